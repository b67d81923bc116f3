/*
 * Shows a full-screen splash ad and closes itself when the ad is skipped, clicked, runs out or
 * fails to load. onCreate finds the ad container and calls loadSplashAd, whose listener puts the
 * ad view into the container when ready and sends every ending through removeAdView and
 * finishIfActive. The resumed and finishOnResume flags hold back finishing while the activity is
 * paused, and onResume then completes it.
 */
package com.velvono.freecell.cn.vivo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class SplashActivity extends Activity {

    public static String splashPositionId = "YOUR_SPLASH_POSITION_ID";
    public UnifiedVivoSplashAd splashAd = null;
    /**
     * Set true in onCreate before the first onPause, so an ad that ends during startup finishes
     * the activity at once.
     */
    public boolean resumed = true;
    /**
     * Set when an ad ends while paused; the next onResume then calls finish instead of leaving the
     * empty splash on screen.
     */
    public boolean finishOnResume = false;
    public View adView = null;
    public ViewGroup container = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        resumed = true;

        container = findViewById(R.id.container_splash_ad_view);
        loadSplashAd(splashPositionId);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (finishOnResume) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onBackPressed() {
        VivoUnionSDK.exit(this, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                SplashActivity.this.finish();
            }

            @Override
            public void onExitCancel() {
            }
        });
    }

    public final void loadSplashAd(String positionId) {
        AdParams.Builder adParamsBuilder = new AdParams.Builder(positionId);
        adParamsBuilder.setFetchTimeout(3000);
        adParamsBuilder.setSplashOrientation(1);
        UnifiedVivoSplashAdListener splashAdListener = new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdReady(View view) {
                Log.d("ADS", "Reward onAdReady");
                // Kept so removeAdView can take out this exact view later; removeAllViews first
                // clears anything left in the container.
                adView = view;
                container.setVisibility(View.VISIBLE);
                container.removeAllViews();
                container.addView(view);
            }

            @Override
            public void onAdClick() {
                Log.d("ADS", "Reward onAdClick");
                removeAdView();
                finishIfActive(true);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d("ADS", "Reward onAdFailed");
                // A failed load never set adView, so there is nothing to remove and only finishing
                // is needed.
                finishIfActive(false);
            }

            @Override
            public void onAdShow() {
                Log.d("ADS", "Reward onAdShow");
            }

            @Override
            public void onAdSkip() {
                Log.d("ADS", "Reward onAdSkip");
                removeAdView();
                finishIfActive(true);
            }

            @Override
            public void onAdTimeOver() {
                Log.d("ADS", "Reward onAdTimeOver");
                removeAdView();
                finishIfActive(true);
            }
        };
        // The ad object is held in a field for the activity's lifetime; loadAd starts the fetch
        // and results arrive at the listener above.
        splashAd = new UnifiedVivoSplashAd(this, splashAdListener, adParamsBuilder.build());
        splashAd.loadAd();
    }

    public final void removeAdView(){
        // Guarded by adView so a second ending callback does nothing; clearing adView at the end
        // keeps later calls harmless.
        if (adView != null) {
            adView.setVisibility(View.GONE);
            container.removeView(adView);
            container.setVisibility(View.GONE);
            adView = null;
        }
    }

    // Closes the splash in the foreground; in the background it closes on resume.
    public final void finishIfActive(boolean closeSplash) {
        // Example: a skip while paused sets finishOnResume and returns, then the next onResume
        // sees the flag and finishes.
        if (!resumed) {
            finishOnResume = true;
            return;
        }
        finish();
    }
}
