/*
 * Robolectric tests of app start-up: the privacy consent dialog on first start and what each of
 * its buttons does, the splash activity's timing, the back-button confirmation, and where the game
 * page sits. Game.launch starts MainActivity with the launcher intent. Game.started first stores
 * consent, so the game loads at once. Dialogs are read as the latest AlertDialog and pressed
 * through Game.click, which also drains the looper.
 */
package com.velvono.freecell.cn.vivo;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ads.common.ui.dialog.PrivacyDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartAsksConsentAndAgreeingStartsTheGame() {
        MainActivity activity = Game.launch().get();
        // The consent dialog is posted with a delay, so none exists right after launch; idling 100
        // ms brings it up.
        assertNull(Game.dialog());
        Game.idle(100);
        AlertDialog consent = Game.dialog();
        assertTrue(consent.isShowing());

        // Agreeing stores consent and also passes it on to the union SDK before the page loads.
        Game.click(consent, BUTTON_POSITIVE);
        assertTrue(PrivacyDialog.hasAgreed(activity));
        assertTrue(VivoUnionSDK.privacyAgreed);
        WebView webView = activity.findViewById(R.id.webview);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("file:///android_asset/index.html?game=freecell"));
        // After consent on a first start, no splash activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void decliningLeavesTheGameStopped() {
        MainActivity activity = Game.launch().get();
        Game.idle(100);
        Game.click(Game.dialog(), BUTTON_NEGATIVE);
        assertFalse(PrivacyDialog.hasAgreed(activity));
        // Declining never creates the bridge, so the game stays unset.
        assertNull(activity.bridge);
    }

    @Test
    public void laterStartOpensTheGameAndTheSplash() {
        MainActivity activity = Game.started();
        assertTrue(activity.bridge != null);
        // With consent stored earlier, launch starts SplashActivity as its next activity.
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGamePageStartsBelowTheActionBar() {
        MainActivity activity = Game.started();
        int[] location = new int[2];
        activity.findViewById(R.id.webview).getLocationInWindow(location);
        // The web view's top edge in the window equals the action bar height, so the bar covers
        // none of the page.
        assertEquals(activity.getActionBar().getHeight(), location[1]);
    }

    @Test
    public void fullPolicyOpensReadOnlyFromTheConsentDialogAndFromThePage() {
        Game.launch();
        Game.idle(100);
        AlertDialog consent = Game.dialog();
        // The neutral button opens the full policy on top; the consent dialog keeps showing behind
        // it.
        Game.click(consent, BUTTON_NEUTRAL);
        AlertDialog policy = Game.dialog();
        assertNotSame(consent, policy);
        assertTrue(consent.isShowing());
        Game.click(policy, BUTTON_POSITIVE);
        assertFalse(policy.isShowing());

        MainActivity activity = Game.started();
        activity.bridge.callNative("show_privacy_page", "{}");
        AlertDialog fromPage = Game.dialog();
        assertTrue(fromPage.isShowing());
        // The page opens the same policy text, but with the negative button hidden, so that copy
        // can only be read.
        assertEquals(shadowOf(policy).getMessage(), shadowOf(fromPage).getMessage());
        assertFalse(fromPage.getButton(BUTTON_NEGATIVE).isShown());
    }

    @Test
    public void splashShowsItsAdAndClosesWhenItEnds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Game.idle(0);
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.container_splash_ad_view)).getChildCount());
        assertFalse(splash.isFinishing());
        // Idling for SHOW_MILLIS lets the splash ad end, and the activity then finishes.
        Game.idle(UnifiedVivoSplashAd.SHOW_MILLIS);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashEndedInTheBackgroundClosesOnResumeAndOnAFailedLoad() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // While paused, the ad ending does not finish the activity; the finish happens on resume.
        controller.pause();
        Game.idle(UnifiedVivoSplashAd.SHOW_MILLIS);
        assertFalse(controller.get().isFinishing());
        controller.resume();
        assertTrue(controller.get().isFinishing());

        String positionId = SplashActivity.splashPositionId;
        // An empty position id makes the splash load fail; the finally block restores the static
        // value for later tests.
        SplashActivity.splashPositionId = "";
        try {
            SplashActivity failed = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Game.idle(0);
            assertTrue(failed.isFinishing());
        } finally {
            SplashActivity.splashPositionId = positionId;
        }
    }

    @Test
    public void backAsksBeforeLeaving() {
        Activity[] activities = {Game.started(), Robolectric.buildActivity(SplashActivity.class).setup().get()};
        for (Activity activity : activities) {
            activity.onBackPressed();
            // Negative cancels leaving and positive leaves, checked for both the game and the
            // splash activity.
            Game.click(Game.dialog(), BUTTON_NEGATIVE);
            assertFalse(activity.isFinishing());
            activity.onBackPressed();
            Game.click(Game.dialog(), BUTTON_POSITIVE);
            assertTrue(activity.isFinishing());
        }
    }
}
