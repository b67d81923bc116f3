/*
 * Plain holder for the app name, secret, id and package name. The public fields are set directly,
 * and each getter returns its field unchanged, which is null until assigned.
 */
package app.config.info;

import com.bytedance.sdk.openadsdk.TTAdConfig;

import app.config.AppInfo;

public class TtConfigInfo implements AppInfo<TTAdConfig> {
    public String appName;
    public String appSecret;
    public String appId;
    public String packageName;

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getAppSecret() {
        return appSecret;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }
}
