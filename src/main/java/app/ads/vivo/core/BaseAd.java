/*
 * One ad, stored by PlatformBridge under its posId and driven by the page's show, hide and destroy
 * actions. Every action method here is empty, so a subclass that doesn't override one ignores that
 * action; codeId starts equal to posId, and releaseAd only drops the reference set by setAd.
 */
package app.ads.vivo.core;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

// One ad as the bridge drives it; each kind overrides what it can do.
public class BaseAd {
    public Activity activity;
    public View view;
    public AdEventListener listener;
    public String posId;
    public String codeId;
    public Object ad = null;

    public BaseAd(Activity activity, View view, AdEventListener listener, String type, String platform, String posId) {
        this.activity = activity;
        this.view = view;
        this.listener = listener;
        this.posId = posId;
        this.codeId = posId;
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }

    public void releaseAd() {
        ad = null;
    }

    public void load() {
    }

    public void show() {
    }

    public void hide() {
    }

    public void attach(FrameLayout layout) {
    }

    public void detach(FrameLayout layout) {
    }
}
