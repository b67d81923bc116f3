package app.ads.vivo.core;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

// Makes the ads of a network; this build has no network but vivo's, so the base makes none.
public class AdFactory {

    public AdFactory(Activity act, View view, FrameLayout jsLayout) {
    }

    public void prepare(String type) {
    }

    public BaseAd createBannerAd(Activity activity, View view, AdEventListener listener, String type, String posId, int left, int top, int width, int height) {
        return null;
    }

    public BaseAd createInterstitialAd(Activity activity, View view, AdEventListener listener, String type, String posId) {
        return null;
    }

    public BaseAd createRewardAd(Activity activity, View view, AdEventListener listener, String type, String posId) {
        return null;
    }
}
