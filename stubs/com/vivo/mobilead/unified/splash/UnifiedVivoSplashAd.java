// Stand-in for vivo's ad SDK: a splash that hands over a plain View, shows it and times out shortly after.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoSplashAd {
    public static final long SHOW_MILLIS = 3000;
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        params.answer(listener::onAdFailed, () -> {
            listener.onAdReady(new View(activity));
            listener.onAdShow();
            new Handler(Looper.getMainLooper()).postDelayed(listener::onAdTimeOver, SHOW_MILLIS);
        });
    }
}
