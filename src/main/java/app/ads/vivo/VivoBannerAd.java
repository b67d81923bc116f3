/*
 * Wraps a vivo unified banner ad that starts loading as soon as it is built and is shown inside a
 * FrameLayout supplied by the host. The constructor builds the SDK banner with a 30-second
 * refresh, passes it to setAdObject, and then calls hideAd and loadAd. The SDK listener forwards
 * ready, show, click, close and failure events to the AdEventListener under adId. When the banner
 * view arrives, its size is reported and the view is put into adContainer, so attachContainer
 * should have supplied a container by then. All view changes are posted to hostView to run on its
 * UI thread.
 */
package app.ads.vivo;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import app.ads.vivo.base.AdBase;
import app.ads.vivo.core.AdEventListener;

public  class VivoBannerAd extends AdBase {

    public View bannerView=null;
    public FrameLayout adContainer=null;
    public int screenWidth=720;

    public  VivoBannerAd(Activity context, View hostView, AdEventListener listener, String placementId, int left, int top, int width, int height){
        super(context,hostView,listener,"banner","vivo",placementId,left,top,width,height);
        // If adObject is already non-null once the base constructor returns, that SDK banner is
        // destroyed and cleared before a new one is built.
        if(adObject!=null){
            ((UnifiedVivoBannerAd) adObject).destroy();
            adObject=null;
            bannerView=null;
        }

        // Screen width in pixels feeds the fallback banner size; the 720 default stays if no
        // WindowManager is returned.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if(wm!=null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
            this.screenWidth = outMetrics.widthPixels;
        }

        AdParams adParam = new AdParams.Builder(placementId)
                .setRefreshIntervalSeconds(30)
                .build();

        UnifiedVivoBannerAd vivoAdBanner = new UnifiedVivoBannerAd(activity, adParam, new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdReady(View view) {
                bannerView=view;
                if(bannerView!=null) {
                    int width = bannerView.getWidth();
                    int height = bannerView.getHeight();
                    Log.d("Ads", "banner size:" + width + "," + height);
                    // A view can report zero size before layout, so the fallback is full screen
                    // width at a 113:720 ratio. For example, a 1080-pixel screen gives
                    // 1080*113/720 = 169 after integer division.
                    if (width <= 0 || height <= 0) {
                        width = VivoBannerAd.this.screenWidth;
                        height=VivoBannerAd.this.screenWidth*113/720;
                    }
                    adListener.onAdSize(adId, width, height);
                    // The banner is added to the container hidden and stays invisible until showAd
                    // runs.
                    VivoBannerAd.this.hostView.post(new Runnable() {
                        @Override
                        public void run() {
                            adContainer.removeAllViews();
                            adContainer.addView(bannerView);
                            adContainer.setVisibility(View.INVISIBLE);
                        }
                    });
                }
                // onAdLoaded is reported even when the SDK passes a null view; in that case no
                // size is reported and nothing is added.
                adListener.onAdLoaded(adId);
            }

            @Override
            public void onAdShow() {
                adListener.onAdShow(adId);
            }

            @Override
            public void onAdClick() {
                adListener.onAdClick(adId);
            }

            @Override
            public void onAdClose() {
                adListener.onAdClose(adId,true);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                adListener.onAdError(adId,vivoAdError.getCode(),vivoAdError.getMsg());
            }
        });
        setAdObject(vivoAdBanner);
        // hideAd returns at once here because bannerView is still null; loadAd posts the real load
        // request.
        hideAd();
        loadAd();
    }

    @Override
    public void attachContainer(final FrameLayout layout){
        // Ignored when there is no SDK object; otherwise the container is stored and hidden on the
        // UI thread.
        if(adObject==null) return;
        this.adContainer=layout;
        hostView.post(new Runnable() {
            @Override
            public void run() {
                if(adContainer!=null) adContainer.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void destroyAd(){
        if(adObject==null) return;
        // Destruction is deferred to the UI thread, so adObject stays non-null, and other calls
        // still post work, until the task runs.
        hostView.post(new Runnable() {
            @Override
            public void run() {
                ((UnifiedVivoBannerAd) adObject).destroy();
                adObject = null;
                bannerView = null;
            }
        });

    }

    @Override
    public void hideAd(){
        if(adObject==null) return;
        // hideAd, showAd and detachContainer need bannerView, so they have no effect until
        // onAdReady delivers a view.
        if(bannerView==null) return;
        hostView.post(new Runnable() {
            @Override
            public void run() {
                adContainer.setVisibility(View.INVISIBLE);
                bannerView.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void loadAd(){
        if(adObject==null) return;
        hostView.post(new Runnable() {
            @Override
            public void run() {
                ((UnifiedVivoBannerAd) adObject).loadAd();

            }
        });
    }

    @Override
    public void detachContainer(final FrameLayout layout){
        if(adObject==null) return;
        if(bannerView==null) return;
        hostView.post(new Runnable() {
            @Override
            public void run() {
                // Only the child views are removed and adContainer keeps its reference, so a later
                // onAdReady can reuse the same container.
                if(adContainer!=null) adContainer.removeAllViews();
            }
        });
    }

    @Override
    public void showAd(){
        if(adObject==null) return;
        if(bannerView==null) return;
        hostView.post(new Runnable() {
            @Override
            public void run() {
                // Making both visible undoes hideAd and the invisible state set in onAdReady.
                adContainer.setVisibility(View.VISIBLE);
                bannerView.setVisibility(View.VISIBLE);
            }
        });
    }

}
