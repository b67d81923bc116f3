package app.ads.vivo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

import app.ads.vivo.core.PlatformBridge;

public class VivoBrowserHandler {
    public Activity activity;
    public PlatformBridge bridge;

    public VivoBrowserHandler(Activity activity, PlatformBridge bridge) {
        this.activity = activity;
        this.bridge = bridge;
    }

    // Opens the url outside the game, or with none the app's own detail page, and reports whether it started.
    public void open(String url) {
        if (TextUtils.isEmpty(url)) url = bridge.pkgName + bridge.appId;
        JSONObject info = PlatformBridge.json("url", url);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            bridge.onResult(true, info);
        } catch (ActivityNotFoundException e) {
            bridge.onResult(false, info);
        }
    }
}
