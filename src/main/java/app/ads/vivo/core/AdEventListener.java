package app.ads.vivo.core;

// Every event of an ad, for the page: banner, interstitial and reward video alike.
public interface AdEventListener {

    void onAdSize(String posId, int width, int height);

    void onAdLoaded(String posId);

    void onAdReady(String posId);

    void onAdShow(String posId);

    void onAdClick(String posId);

    void onVideoStart(String posId);

    void onAdClose(String posId, boolean rewarded);

    void onAdError(String posId, int code, String msg);

    void onAdFailed(String posId, int code, String msg);
}
