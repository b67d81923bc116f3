// Stand-in for vivo's ad SDK: a reward video that plays a zero-length video, earning its reward, when shown.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        params.answer(listener::onAdFailed, listener::onAdReady);
    }

    /**
     * Fires every event at once, without onVideoCompletion, unlike the real SDK, which spaces them
     * over the video's playback and closing.
     */
    public void showAd(Activity activity) {
        listener.onAdShow();
        if (mediaListener != null) mediaListener.onVideoStart();
        listener.onRewardVerify();
        listener.onAdClose();
    }
}
