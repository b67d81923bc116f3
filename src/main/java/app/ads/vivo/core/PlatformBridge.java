/*
 * Dispatches the page's JSON requests to native handlers and pushes native outcomes back as script
 * calls. callNative runs handleAction on the UI thread and blocks its caller until the answer is
 * ready. handleAction routes each action to the login, pay, browser or ad handler set after
 * construction, and keeps created ads in a map by posId. The listener methods, onResult, pause and
 * resume all end in sendEvent, so a request's real outcome arrives later as an event, not in its
 * answer.
 */
package app.ads.vivo.core;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.vivo.VivoBrowserHandler;
import app.ads.vivo.base.LoginAdBase;
import app.ads.vivo.base.LoginEventListener;

// Joins the game page to the native parts: the page calls callNative(action, data) on "_airGameNative",
// and hears every result and event through its function onNativeEvent(name, json).
public class PlatformBridge implements AdEventListener, PayEventListener, LoginEventListener {
    public static String logTag = "PlatformBridge";
    public static String gamePage = "file:///android_asset/index.html";

    public AppCompatActivity activity;
    public WebView webView;
    public FrameLayout jsLayout;
    public String pkgName;
    public String appId = "";
    /**
     * Each handler stays null until its setter runs; an action that needs an unset handler throws
     * NullPointerException, which callNative returns as an error.
     */
    public VivoBrowserHandler browserHandler = null;
    public BasePay payHandler = null;
    public AdFactory adHandler = null;
    public LoginAdBase loginHandler = null;
    public Map<String, BaseAd> ads = new HashMap<>();

    public PlatformBridge(AppCompatActivity activity, WebView webView, FrameLayout jsLayout, String pkgName, String platform) {
        this.activity = activity;
        this.webView = webView;
        this.jsLayout = jsLayout;
        this.pkgName = pkgName;
        // The page's scripts, including the onNativeEvent calls made by sendEvent, only run with
        // JavaScript on.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBrowserHandler(VivoBrowserHandler browserHandler) {
        this.browserHandler = browserHandler;
    }

    public void setPayHandler(BasePay payHandler) {
        this.payHandler = payHandler;
    }

    public void setAdHandler(AdFactory adHandler) {
        this.adHandler = adHandler;
    }

    public void setLoginHandler(LoginAdBase loginHandler) {
        this.loginHandler = loginHandler;
        // Login results from the handler then reach the page through this bridge's onLoginChecked
        // and onLoginResult.
        loginHandler.loginListener = this;
    }

    // The page's one way in. It runs on the UI thread and answers handleAction's JSON, or {"error": ...}.
    @JavascriptInterface
    public String callNative(final String action, final String data) {
        // A JavaScript interface is called on a WebView background thread, so the work is posted
        // to the UI thread and task.get blocks this thread until it finishes.
        FutureTask<String> task = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // data must be a JSON object string, such as "{}" for actions without arguments;
                // anything else throws JSONException here, which becomes the error answer.
                return handleAction(action, new JSONObject(data)).toString();
            }
        });
        activity.runOnUiThread(task);
        try {
            return task.get();
        } catch (Exception e) {
            // task.get wraps the thrown exception, so its cause is reported: show_ad for an
            // unknown posId "x" answers {"error":"java.lang.IllegalArgumentException: no ad: x"}.
            return json("error", String.valueOf(e.getCause())).toString();
        }
    }

    public JSONObject handleAction(String action, JSONObject data) {
        String posId = data.optString("posId");
        switch (action) {
            case "login":
                loginHandler.startLogin();
                break;
            case "check_login":
                loginHandler.refreshLogin();
                break;
            case "pay":
                payHandler.pay(data.optString("payInfo"), data.optString("extInfo"));
                break;
            case "open_browser":
                browserHandler.open(data.optString("url"));
                break;
            case "create_ad":
                createAd(data);
                break;
            case "show_ad":
                findAd(posId).show();
                break;
            case "hide_ad":
                findAd(posId).hide();
                break;
            case "destroy_ad":
                findAd(posId).detach(jsLayout);
                // findAd has already thrown if the posId is unknown, so remove always returns an
                // ad here, and detach runs before the ad leaves the map.
                ads.remove(posId).releaseAd();
                break;
            default:
                throw new IllegalArgumentException("unknown action: " + action);
        }
        // The answer only echoes the request; the outcome of login, pay and open_browser comes
        // later as an event.
        return data;
    }

    public final void createAd(JSONObject data) {
        String kind = data.optString("kind"), type = data.optString("type"), posId = data.optString("posId");
        adHandler.prepare(type);
        BaseAd ad;
        if (kind.equals("banner")) {
            // Missing position or size fields read as 0 through optInt.
            ad = adHandler.createBannerAd(activity, webView, this, type, posId,
                    data.optInt("left"), data.optInt("top"), data.optInt("width"), data.optInt("height"));
        } else if (kind.equals("interstitial")) {
            ad = adHandler.createInterstitialAd(activity, webView, this, type, posId);
        } else if (kind.equals("reward")) {
            ad = adHandler.createRewardAd(activity, webView, this, type, posId);
        } else {
            throw new IllegalArgumentException("unknown ad kind: " + kind);
        }
        // The base AdFactory returns null for every kind, so with it every create_ad ends here; an
        // ad is attached to jsLayout only once created, and before it is stored.
        if (ad == null) throw new IllegalArgumentException("no ads of type: " + type);
        ad.attach(jsLayout);
        ads.put(posId, ad);
    }

    public final BaseAd findAd(String posId) {
        BaseAd ad = ads.get(posId);
        if (ad == null) throw new IllegalArgumentException("no ad: " + posId);
        return ad;
    }

    // Opens the game page with the main game and the list of games in its query.
    public void loadGames(String game, String[] games) {
        // Uri.encode escapes the commas too: game "a" with games {"a","b"} loads
        // index.html?game=a&games=a%2Cb.
        webView.loadUrl(gamePage + "?game=" + Uri.encode(game) + "&games=" + Uri.encode(TextUtils.join(",", games)));
    }

    public void pause() {
        webView.onPause();
        sendEvent("onPause", json());
    }

    public void resume() {
        webView.onResume();
        sendEvent("onResume", json());
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the two codes reach the payment handler; the result Intent is not passed on.
        payHandler.handleResult(json("requestCode", requestCode, "resultCode", resultCode));
    }

    public void onResult(boolean succ, JSONObject info) {
        // Used by VivoBrowserHandler, with info nested as an object, e.g.
        // {"succ":true,"info":{"url":"..."}}.
        sendEvent("onResult", json("succ", succ, "info", info));
    }

    // The one way back to the page: onNativeEvent(name, json), on the UI thread.
    public void sendEvent(String name, JSONObject info) {
        // quote makes the name a JavaScript string literal, and info's JSON text is a valid object
        // literal, so onAdShow for "b1" runs onNativeEvent("onAdShow",{"posId":"b1"}).
        final String script = "onNativeEvent(" + JSONObject.quote(name) + "," + info + ")";
        Log.d(logTag, script);
        // WebView methods must be called on the UI thread, so the script is posted there whichever
        // thread sends the event.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }

    /**
     * Reads the arguments as key, value pairs: json("a", 1, "b", true) gives {"a":1,"b":true} and
     * json() gives {}. A null value leaves its key out, an odd count throws
     * ArrayIndexOutOfBoundsException, and a JSONException is swallowed, returning the pairs put so
     * far.
     */
    public static JSONObject json(Object... keysAndValues) {
        JSONObject obj = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                obj.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
        }
        return obj;
    }

    /**
     * Each listener method below forwards its arguments unchanged as an event named after the
     * method, with posId naming the ad.
     */
    @Override
    public void onAdSize(String posId, int width, int height) {
        sendEvent("onAdSize", json("posId", posId, "width", width, "height", height));
    }

    @Override
    public void onAdLoaded(String posId) {
        sendEvent("onAdLoaded", json("posId", posId));
    }

    @Override
    public void onAdReady(String posId) {
        sendEvent("onAdReady", json("posId", posId));
    }

    @Override
    public void onAdShow(String posId) {
        sendEvent("onAdShow", json("posId", posId));
    }

    @Override
    public void onAdClick(String posId) {
        sendEvent("onAdClick", json("posId", posId));
    }

    @Override
    public void onVideoStart(String posId) {
        sendEvent("onVideoStart", json("posId", posId));
    }

    @Override
    public void onAdClose(String posId, boolean rewarded) {
        sendEvent("onAdClose", json("posId", posId, "rewarded", rewarded));
    }

    @Override
    public void onAdError(String posId, int code, String msg) {
        sendEvent("onAdError", json("posId", posId, "code", code, "msg", msg));
    }

    @Override
    public void onAdFailed(String posId, int code, String msg) {
        sendEvent("onAdFailed", json("posId", posId, "code", code, "msg", msg));
    }

    @Override
    public void onPayResult(String payInfo, boolean succ, String msg) {
        sendEvent("onPayResult", json("payInfo", payInfo, "succ", succ, "msg", msg));
    }

    @Override
    public void onMissOrderResult(String action, String payInfo, boolean succ, String msg) {
        sendEvent("onMissOrderResult", json("action", action, "payInfo", payInfo, "succ", succ, "msg", msg));
    }

    @Override
    public void onLoginChecked(boolean valid) {
        sendEvent("onLoginChecked", json("valid", valid));
    }

    @Override
    public void onLoginResult(boolean succ, JSONObject info) {
        // info is nested as an object, and a null info leaves the key out.
        sendEvent("onLoginResult", json("succ", succ, "info", info));
    }
}
