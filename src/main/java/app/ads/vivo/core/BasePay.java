/*
 * Base for a payment handler: PlatformBridge calls pay for the page's "pay" action and
 * handleResult with activity result codes, and outcomes go back through listener.
 */
package app.ads.vivo.core;

import android.app.Activity;

import org.json.JSONObject;

public abstract class BasePay {
    public Activity activity;
    public PayEventListener listener;

    public BasePay(String platform, Activity activity, PayEventListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public abstract void pay(String payInfo, String extInfo);

    public abstract void handleResult(JSONObject result);
}
