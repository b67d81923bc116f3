// Stand-in for vivo's ad SDK: its settings.
package com.vivo.mobilead.util;

public class AdSettings {
    private static final AdSettings instance = new AdSettings();
    public boolean externalCacheEnabled = true;

    public static AdSettings getInstance() {
        return instance;
    }

    public boolean isExternalCacheEnabled() {
        return externalCacheEnabled;
    }
}
