/*
 * Wraps a vivo unified reward video ad as a BaseAd. The constructor builds and loads an SDK ad
 * object at once. Each close reports whether the reward was verified and then builds a fresh ad.
 * Load failures schedule a single delayed rebuild. load and show are posted onto the host view's
 * message queue rather than run directly.
 */
package app.ads.vivo;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import app.ads.vivo.core.AdEventListener;
import app.ads.vivo.core.BaseAd;

public class RewardVideoAd extends BaseAd {

    /**
     * True while a delayed rebuild is queued, so repeated failures do not queue more than one.
     */
    public boolean delayPending = false;
    /**
     * Cleared whenever a new ad is built, set by onRewardVerify, and passed to the listener on
     * close.
     */
    public boolean rewardVerified = false;

    public RewardVideoAd(Activity activity, View view, AdEventListener listener, String posId) {
        super(activity, view, listener, "reward", "vivo", posId);
        //加载广告
        this.delayPending = false;
        this.loadAd();
    }


    @Override
    public void load() {
        if (ad == null)return;
        // Runs the SDK call on the thread of the view's message queue, so callers may invoke load
        // from any thread.
        view.post(new Runnable() {
            @Override
            public void run() {
                ((UnifiedVivoRewardVideoAd)ad).loadAd();
            }
        });
    }


    @Override
    public void show() {
        if (ad == null)return;
        view.post(new Runnable() {
            @Override
            public void run() {
                ((UnifiedVivoRewardVideoAd)ad).showAd(activity);
            }
        });

    }

    public final void loadAd() {
        // The previous SDK object is released before a new one is built, so at most one is held.
        if (ad != null) {
            releaseAd();
            ad = null;
        }
        AdParams.Builder builder = new AdParams.Builder(codeId);


        UnifiedVivoRewardVideoAd rewardVideoAd = new UnifiedVivoRewardVideoAd(activity, builder.build(), new UnifiedVivoRewardVideoAdListener() {
            //广告展示成功
            @Override
            public void onAdShow() {
                Log.d("ADS", "Reward onAdShow");
            }

            // 点击广告
            @Override
            public void onAdClick() {
                Log.d("ADS", "Reward onAdClick");
            }

            //广告关闭，重新加载下一个广告
            @Override
            public void onAdClose() {
                Log.d("ADS", "Reward onAdClose");
                // This must run before loadAd, because loadAd resets rewardVerified to false.
                listener.onAdClose(posId,rewardVerified);
                loadAd();
            }


            /**
             * 成功加载广告
             */
            @Override
            public void onAdReady() {
                listener.onAdReady(posId);
            }


            /**
             * 广告加载失败
             *
             * @param adError 失败原因
             */
            @Override
            public void onAdFailed(final VivoAdError adError) {
                listener.onAdFailed(posId,adError.getCode(),adError.getMsg());
                // Waits 60000 + 5000 = 65000 ms (65 seconds) before rebuilding.
                scheduleReload(60000+5000);
            }

            //奖励验证通过
            @Override
            public void onRewardVerify() {
                rewardVerified = true;
            }

        });

        rewardVideoAd.setMediaListener(new MediaListener() {
            /**
             * 开始播放
             */
            @Override
            public void onVideoStart() {
                listener.onVideoStart(posId);
            }

            /**
             * 视频暂停
             */
            @Override
            public void onVideoPause() {
                Log.d("ADS", "Reward onVideoPause");
            }

            /**
             * 播放中
             */
            @Override
            public void onVideoPlay() {
                Log.d("ADS", "Reward onVideoPause");
            }

            /**
             * 播放完成
             */
            @Override
            public void onVideoCompletion() {
                Log.d("ADS", "Reward onVideoCompletion");
            }

            /**
             * 加载视频素材完成
             */
            @Override
            public void onVideoCached() {
                Log.d("ADS", "Reward onVideoCached");
            }

            /**
             * 播放错误
             */
            @Override
            public void onVideoError(VivoAdError adError) {
                // Playback errors are reported as failures, but unlike load failures they do not
                // schedule a rebuild.
                listener.onAdFailed(posId,adError.getCode(),adError.getMsg());
            }
        });
        // The flag is reset before loading, so a reward from the previous ad cannot carry over.
        rewardVerified = false;
        this.setAd(rewardVideoAd);
        this.load();

    }

    /**
     * A call made while a rebuild is pending is ignored; for example, two failures within 65
     * seconds cause one rebuild.
     */
    public final void scheduleReload(int delay) {
        if (this.delayPending) return;
        this.delayPending = true;
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared before loadAd, so a failure of this new load can schedule
                // another rebuild.
                delayPending = false;
                loadAd();
            }
        }, delay);
    }
}
