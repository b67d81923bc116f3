// Stand-in for vivo's ad SDK: an ad request. answer() is the stand-in's own: every ad answers its load through it.
package com.vivo.mobilead.unified.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Consumer;

public class AdParams {
    public final String positionId;
    public int fetchTimeout, splashOrientation, refreshIntervalSeconds;

    private AdParams(String positionId) {
        this.positionId = positionId;
    }

    // On the main thread: a failure for an empty position id, else the ad is ready.
    public void answer(final Consumer<VivoAdError> failed, final Runnable ready) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(positionId)) {
                failed.accept(new VivoAdError(40218, "empty position id"));
            } else {
                ready.run();
            }
        });
    }

    public static class Builder {
        private final AdParams params;

        public Builder(String positionId) { params = new AdParams(positionId); }

        public Builder setFetchTimeout(int ms) { params.fetchTimeout = ms; return this; }

        public Builder setSplashOrientation(int orientation) { params.splashOrientation = orientation; return this; }

        public Builder setRefreshIntervalSeconds(int seconds) { params.refreshIntervalSeconds = seconds; return this; }

        public AdParams build() { return params; }
    }
}
