/*
 * Maps the BaseAd lifecycle onto hooks that subclasses override: each BaseAd override (load, show,
 * hide, releaseAd, attach, detach) only forwards to its matching hook. Both constructors pass
 * everything to BaseAd and also keep their own copies of the view, listener and id. Every hook is
 * empty here except destroyAd, which drops the held SDK ad. So releaseAd clears adObject unless a
 * subclass replaces destroyAd without calling up to it.
 */
package app.ads.vivo.base;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.vivo.core.AdEventListener;
import app.ads.vivo.core.BaseAd;

// BaseAd under the names that VivoBannerAd and VivoInterstitialAd use.
public class AdBase extends BaseAd {
    public View hostView;
    public AdEventListener adListener;
    public String adId;
    /**
     * Starts equal to the full adId; a subclass may narrow it, as AdsTest expects placementId "i2"
     * for the id "video>i2".
     */
    public String placementId;
    /**
     * The SDK ad currently held; null before one is made and again after destroyAd.
     */
    public Object adObject = null;

    public AdBase(Activity context, View hostView, AdEventListener listener, String type, String platform, String adId) {
        super(context, hostView, listener, type, platform, adId);
        this.hostView = hostView;
        this.adListener = listener;
        this.adId = adId;
        this.placementId = adId;
    }

    // vivo sizes and places its banner itself, in the container that it is attached to.
    public AdBase(Activity context, View hostView, AdEventListener listener, String type, String platform, String adId, int left, int top, int width, int height) {
        // The four layout numbers are accepted for the banner signature but are not stored
        // anywhere.
        this(context, hostView, listener, type, platform, adId);
    }

    public void setAdObject(Object adObject) {
        this.adObject = adObject;
    }

    public void loadAd() {
    }

    public void showAd() {
    }

    public void hideAd() {
    }

    public void destroyAd() {
        // Dropping the reference lets the SDK ad be collected and makes the instance report
        // holding nothing.
        adObject = null;
    }

    public void attachContainer(FrameLayout layout) {
    }

    public void detachContainer(FrameLayout layout) {
    }

    @Override
    public void load() {
        loadAd();
    }

    @Override
    public void show() {
        showAd();
    }

    @Override
    public void hide() {
        hideAd();
    }

    @Override
    public void releaseAd() {
        destroyAd();
    }

    @Override
    public void attach(FrameLayout layout) {
        attachContainer(layout);
    }

    @Override
    public void detach(FrameLayout layout) {
        detachContainer(layout);
    }
}
