/*
 * Sign-in outcomes; PlatformBridge forwards each to the page as a same-named event.
 */
package app.ads.vivo.base;

import org.json.JSONObject;

public interface LoginEventListener {

    void onLoginChecked(boolean valid);

    void onLoginResult(boolean succ, JSONObject info);
}
