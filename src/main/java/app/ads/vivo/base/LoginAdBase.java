/*
 * Base for a sign-in handler: startLogin starts a sign-in, refreshLogin rechecks it, and results
 * go to loginListener, which PlatformBridge.setLoginHandler sets.
 */
package app.ads.vivo.base;

import androidx.appcompat.app.AppCompatActivity;

public abstract class LoginAdBase {
    public AppCompatActivity activity;
    public LoginEventListener loginListener = null;

    public LoginAdBase(String platform, AppCompatActivity activity, AdConfig adConfig) {
        this.activity = activity;
    }

    public abstract void refreshLogin();

    public abstract void startLogin();
}
