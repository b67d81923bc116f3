/*
 * Supplies vivo ad implementations to the base AdFactory. The constructor starts the vivo ad SDK
 * with the given media id and a custom controller. Each create method returns a vivo banner,
 * interstitial or reward ad when the type is "vivo", and otherwise defers to the base factory.
 * prepare is skipped for the "vivo" type.
 */
package app.ads.vivo;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;

import app.ads.vivo.core.AdEventListener;
import app.ads.vivo.core.AdFactory;
import app.ads.vivo.core.BaseAd;

public class VivoAdFactory extends AdFactory {

    public String mediaId = "";


    public VivoAdFactory(Activity act, View view, FrameLayout jsLayout,  String mediaId) {
        super(act, view, jsLayout);

        this.mediaId = mediaId;

        // SDK debug mode is off here, and SDK logging is turned off after init.
        VAdConfig config = new VAdConfig.Builder().setMediaId(mediaId).setDebug(false)
                .setCustomController(new VCustomController() {
            // The controller allows location, phone-state and external-write use, but returns null
            // for the location and for the IMEI.
            @Override
            public boolean isCanUseLocation() {
                return true;
            }

            @Override
            public VLocation getLocation() {
                return null;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }

            @Override
            public String getImei() {
                return null;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return true;
            }
        }).build();

        // Starts the SDK with the application context; both init callbacks are empty, so success
        // or failure is not observed here.
        VivoAdManager.getInstance().init(act.getApplication(), config, new VInitCallback() {
            @Override
            public void suceess() {

            }

            @Override
            public void failed(VivoAdError adError) {

            }
        });
        VOpenLog.setEnableLog(false);
    }

    @Override
    public void prepare(String type) {
        // The "vivo" type needs no preparation step; any other type goes to the base
        // implementation.
        if (type.equals("vivo")) { //免准备
        } else {
            super.prepare(type);
        }
    }

    @Override
    public BaseAd createBannerAd(Activity activity, View view, AdEventListener listener, String type,String posId, int left, int top, int width, int height ) {
        if (type.equals("vivo")) {
            // The banner position and size are passed through unchanged.
            return new VivoBannerAd(activity,view,  listener, posId, left, top, width, height);
        }
        return super.createBannerAd(activity, view,  listener, type, posId, left, top, width, height);
    }

    @Override
    public BaseAd createInterstitialAd(Activity activity, View view, AdEventListener listener, String type, String posId) {
        if (type.equals("vivo")) {
            return new VivoInterstitialAd(activity,view,  listener, posId);
        }
        return super.createInterstitialAd(activity, view, listener, type, posId);
    }


    @Override
    public BaseAd createRewardAd(Activity activity, View view, AdEventListener listener, String type,String posId) {
        if (type.equals("vivo")) {
            // RewardVideoAd starts loading in its own constructor, so the returned ad is already
            // fetching.
            return new RewardVideoAd(activity,view,  listener, posId);
        }
        return super.createRewardAd(activity, view,  listener, type, posId);
    }






}
