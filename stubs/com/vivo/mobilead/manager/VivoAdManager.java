// Stand-in for vivo's ad SDK: keeps the configuration it was started with and answers at once.
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.model.VAdConfig;

public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();
    public VAdConfig config;

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        this.config = config;
        callback.suceess();
    }
}
