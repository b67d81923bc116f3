/*
 * Robolectric tests that drive each ad kind through the bridge's callNative actions, the way the
 * page does, and then check the events the page hears back. The call helper sends a JSON request
 * and drains the main looper, so posted callbacks have run before any assertion; Game.heard then
 * reads the last matching event from the log. The tests cover banner placement and visibility, the
 * fresh interstitial and reward ads made after a show, and the delayed reload after a failed load,
 * which they reach by idling the looper past the delay.
 */
package com.velvono.freecell.cn.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.ads.vivo.RewardVideoAd;
import app.ads.vivo.VivoBannerAd;
import app.ads.vivo.VivoInterstitialAd;
import app.ads.vivo.core.PlatformBridge;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Every request carries the same banner frame, 720 by 113 at top 600, whatever its kind.
     */
    static void call(PlatformBridge bridge, String action, String kind, String posId) {
        bridge.callNative(action, PlatformBridge.json("kind", kind, "type", "vivo", "posId", posId,
                "left", 0, "top", 600, "width", 720, "height", 113).toString());
        // Idling for zero runs everything already posted to the main looper, so callbacks the SDK
        // or bridge posted have fired.
        Game.idle(0);
    }

    @Test
    public void factoryStartsTheAdSdkWithTheMediaId() throws Exception {
        MainActivity activity = Game.started();
        assertEquals("YOUR_APP_SECRET", VivoAdManager.getInstance().config.mediaId);
        // Type "tt" has no factory in this build, so create_ad answers with an error instead of
        // making an ad.
        JSONObject answer = new JSONObject(activity.bridge.callNative("create_ad", "{\"kind\":\"banner\",\"type\":\"tt\",\"posId\":\"t\"}"));
        assertTrue(answer.getString("error").contains("no ads of type"));
    }

    @Test
    public void bannerLoadsIntoTheBannerLayoutHiddenUntilShown() throws Exception {
        MainActivity activity = Game.started();
        FrameLayout layout = activity.findViewById(R.id.ads_banner);
        call(activity.bridge, "create_ad", "banner", "b1");
        JSONObject size = Game.heard("onAdSize");
        assertEquals("b1", size.getString("posId"));
        // The reported height keeps the 720:113 ratio of the request, using integer division: a
        // width of 720 gives 113.
        assertEquals(size.getInt("width") * 113 / 720, size.getInt("height"));
        assertEquals("b1", Game.heard("onAdLoaded").getString("posId"));
        assertEquals(1, layout.getChildCount());
        // The loaded banner is already a child of the layout, but the layout stays INVISIBLE until
        // show_ad.
        assertEquals(View.INVISIBLE, layout.getVisibility());

        call(activity.bridge, "show_ad", null, "b1");
        assertEquals(View.VISIBLE, layout.getVisibility());
        call(activity.bridge, "hide_ad", null, "b1");
        assertEquals(View.INVISIBLE, layout.getVisibility());

        // The SDK object is read before destroy_ad, because destroyAd sets adObject to null.
        UnifiedVivoBannerAd sdkAd = (UnifiedVivoBannerAd) ((VivoBannerAd) activity.bridge.ads.get("b1")).adObject;
        call(activity.bridge, "destroy_ad", null, "b1");
        assertEquals(0, layout.getChildCount());
        assertTrue(sdkAd.destroyed);
        assertTrue(activity.bridge.ads.isEmpty());
    }

    @Test
    public void interstitialShowsPlainOrVideoAndMakesTheNextOne() throws Exception {
        MainActivity activity = Game.started();
        // The part before ">" picks plain or video; the later "video>i2" case shows that it is
        // stripped from placementId and yields a video SDK ad.
        call(activity.bridge, "create_ad", "interstitial", "comm>i1");
        assertEquals("comm>i1", Game.heard("onAdLoaded").getString("posId"));
        VivoInterstitialAd plain = (VivoInterstitialAd) activity.bridge.ads.get("comm>i1");
        Object shown = plain.adObject;
        // Clearing the log means heard sees only the events caused by this show.
        ShadowLog.clear();
        call(activity.bridge, "show_ad", null, "comm>i1");
        assertNotNull(Game.heard("onAdShow"));
        assertEquals("comm>i1", Game.heard("onAdClose").getString("posId"));
        // Closing makes a new SDK ad and loads it, so adObject changes and onAdLoaded is heard
        // again.
        assertNotSame(shown, plain.adObject);
        assertNotNull(Game.heard("onAdLoaded"));

        call(activity.bridge, "create_ad", "interstitial", "video>i2");
        VivoInterstitialAd video = (VivoInterstitialAd) activity.bridge.ads.get("video>i2");
        assertEquals("i2", video.placementId);
        assertTrue(((UnifiedVivoInterstitialAd) video.adObject).video);

        // An empty placement makes the next load fail; createAd and then loadAd rebuild the ad
        // from that id.
        video.placementId = "";
        video.createAd();
        video.loadAd();
        Game.idle(0);
        assertEquals("video>i2", Game.heard("onAdError").getString("posId"));
        assertTrue(video.reloadScheduled);
        Object failed = video.adObject;
        // Ninety seconds of idling passes the reload delay, so a fresh SDK ad replaces the failed
        // one.
        Game.idle(90000);
        assertNotSame(failed, video.adObject);
    }

    @Test
    public void rewardVideoReportsTheRewardAndLoadsTheNext() throws Exception {
        MainActivity activity = Game.started();
        call(activity.bridge, "create_ad", "reward", "r1");
        assertEquals("r1", Game.heard("onAdReady").getString("posId"));
        RewardVideoAd reward = (RewardVideoAd) activity.bridge.ads.get("r1");
        Object shown = reward.ad;
        call(activity.bridge, "show_ad", null, "r1");
        assertNotNull(Game.heard("onVideoStart"));
        assertTrue(Game.heard("onAdClose").getBoolean("rewarded"));
        assertNotSame(shown, reward.ad);
        // rewardVerified is reset after the close, so the next video starts out unrewarded.
        assertFalse(reward.rewardVerified);
    }

    @Test
    public void emptyPositionIdFailsToThePageAndSchedulesAReload() throws Exception {
        MainActivity activity = Game.started();
        // An empty posId still creates and registers the ad, but its load fails to the page.
        call(activity.bridge, "create_ad", "reward", "");
        JSONObject failed = Game.heard("onAdFailed");
        assertEquals("", failed.getString("posId"));
        assertTrue(failed.getString("msg").length() > 0);
        RewardVideoAd reward = (RewardVideoAd) activity.bridge.ads.get("");
        assertTrue(reward.delayPending);
        Object failedAd = reward.ad;
        // Sixty-five seconds of idling passes the reload delay, so the failed ad is replaced.
        Game.idle(65000);
        assertNotSame(failedAd, reward.ad);
    }
}
