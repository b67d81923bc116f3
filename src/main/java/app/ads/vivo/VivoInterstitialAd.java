/*
 * Manages a vivo unified interstitial that is either a plain or a video ad, chosen by the text
 * before '>' in adSpace. The constructor splits adSpace into a type and a placement id, then
 * createAd builds the SDK object and loadAd requests content. Load and show calls are posted to
 * hostView, and each picks the video or the plain SDK method by adType. After each close the ad is
 * rebuilt and reloaded; after a failure, a single rebuild is scheduled 90 seconds later.
 */
package app.ads.vivo;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import app.ads.vivo.base.AdBase;
import app.ads.vivo.core.AdEventListener;

public class VivoInterstitialAd extends AdBase {
    public static String typeVideo="video";
    public static String typeComm="comm";

    public String adType=typeComm;

    public boolean reloadScheduled=false;
    public VivoInterstitialAd(Activity context, View hostView, AdEventListener listener, String adSpace){
        super(context,hostView,listener,"interstitial","vivo",adSpace);
        // adSpace must contain '>'. "video>ID" gives adType "video" and placementId "ID"; without
        // a '>', typeAndId[1] throws ArrayIndexOutOfBoundsException.
        String[] typeAndId= adSpace.split(">");
        this.adType=typeAndId[0];
        this.placementId=typeAndId[1];
        this.reloadScheduled=false;
        createAd();
        loadAd();
    }


    @Override
    public void loadAd(){
        if (adObject == null) return;
        hostView.post(new Runnable() {
            @Override
            public void run() {
                UnifiedVivoInterstitialAd  localAd= (UnifiedVivoInterstitialAd)adObject;
                // Any type other than "video" uses the plain interstitial calls.
                if (adType.equals(typeVideo)) {
                    localAd.loadVideoAd();
                } else {
                    localAd.loadAd();
                }
            }
        });
    }

    @Override
    public void showAd(){
        if (adObject == null) return;
        hostView.post(new Runnable() {
            @Override
            public void run() {
                UnifiedVivoInterstitialAd  localAd= (UnifiedVivoInterstitialAd)adObject;
                if (adType.equals(typeVideo)) {
                    localAd.showVideoAd(activity);
                } else {
                    localAd.showAd();
                }
            }
        });
    }




    public void createAd(){
        // An existing SDK object is first handed to destroyAd and cleared, then replaced by a
        // fresh one built with the current placement id.
        if(adObject!=null){
            destroyAd();
            adObject=null;
        }

        AdParams.Builder builder = new AdParams.Builder(placementId);
        UnifiedVivoInterstitialAdListener listener = new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                adListener.onAdLoaded(adId);
            }

            @Override
            public void onAdShow() {
                adListener.onAdShow(adId);
            }

            @Override
            public void onAdClick() {
                adListener.onAdClick(adId);
            }

            @Override
            public void onAdClose() {
                adListener.onAdClose(adId,true);
                // A closed interstitial is replaced and reloaded at once, so the next showAd has a
                // new ad loading.
                createAd();
                loadAd();
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                adListener.onAdError(adId,vivoAdError.getCode(),vivoAdError.getMsg());
                scheduleReload(90000);
            }
        };

        setAdObject(new UnifiedVivoInterstitialAd(activity, builder.build(), listener));
    }

    public final void scheduleReload(int delay){
        // The flag allows only one pending reload, so further failures before it fires are
        // absorbed. It is cleared before rebuilding so that a new failure can schedule another
        // reload.
        if(reloadScheduled) return;
        reloadScheduled=true;
        hostView.postDelayed(new Runnable() {
            @Override
            public void run() {
                reloadScheduled=false;
                createAd();
                loadAd();
            }
        }, delay);
    }
}
