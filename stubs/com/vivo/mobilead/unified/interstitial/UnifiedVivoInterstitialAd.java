// Stand-in for vivo's ad SDK: an interstitial, plain or video, that plays a zero-length ad when shown.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoInterstitialAd {
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    public boolean video = false;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        params.answer(listener::onAdFailed, listener::onAdReady);
    }

    public void loadVideoAd() {
        video = true;
        loadAd();
    }

    public void showAd() {
        listener.onAdShow();
        listener.onAdClose();
    }

    public void showVideoAd(Activity activity) {
        showAd();
    }
}
