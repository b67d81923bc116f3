/*
 * Robolectric tests of the JavaScript bridge between the game page and the platform. They check
 * how the page is loaded and the bridge registered, and what callNative returns for privilege
 * status, the game-center deep link, browser opening and bad requests. They also check how pause
 * and resume reach the page as onNativeEvent calls.
 */
package com.velvono.freecell.cn.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    @Test
    public void startLoadsTheGamePageWithTheBridge() {
        MainActivity activity = Game.started();
        WebView webView = activity.findViewById(R.id.webview);
        // The bridge object itself is registered under "_airGameNative", the name the page uses to
        // call it.
        assertSame(activity.bridge, shadowOf(webView).getJavascriptInterface("_airGameNative"));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The commas in the games list are URL-encoded as %2C in the loaded address.
        assertEquals("file:///android_asset/index.html?game=freecell&games=solitaire%2Cfreecell%2Cspider",
                shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void privilegeStatusFollowsWhereTheAppWasStartedFrom() throws Exception {
        MainActivity activity = Game.started();
        // A launcher start gives need_enter_game_center, and the privilege file records today's
        // date in yyyy-MM-dd form as lastEnterGameDate.
        assertEquals("{\"status\":\"need_enter_game_center\"}", activity.bridge.callNative("get_vivo_privilege_status", "{}"));
        JSONObject saved = activity.bridge.readPrivilegeFile(activity);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), saved.getString("lastEnterGameDate"));

        // A new intent whose fromPackage is the game center's package changes the answer to
        // need_provide_reward.
        activity.onNewIntent(new Intent().putExtra("fromPackage", "com.vivo.game"));
        assertEquals("{\"status\":\"need_provide_reward\"}", activity.bridge.callNative("get_vivo_privilege_status", "{}"));
    }

    @Test
    public void restartFromGameCenterOpensItsDeepLink() {
        MainActivity activity = Game.started();
        // Discards the splash start, so the next read returns the intent made by the action.
        shadowOf(activity).getNextStartedActivity();
        activity.bridge.callNative("restart_from_gamecenter", "{}");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("vivogame://game.vivo.com/openjump?j_type=1&pkgName="));
    }

    @Test
    public void openBrowserOpensTheUrlOrTheDetailPageAndReportsIt() throws Exception {
        MainActivity activity = Game.started();
        shadowOf(activity).getNextStartedActivity();
        activity.bridge.callNative("open_browser", "{\"url\":\"https://example.com/help\"}");
        assertEquals("https://example.com/help", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(Game.heard("onResult").getBoolean("succ"));

        activity.bridge.callNative("open_browser", "{}");
        // With no url, open falls back to pkgName and the app id joined with no separator.
        assertEquals(activity.bridge.pkgName + "YOUR_APP_ID", shadowOf(activity).getNextStartedActivity().getDataString());

        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves, which drives the false result.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.bridge.callNative("open_browser", "{}");
        assertFalse(Game.heard("onResult").getBoolean("succ"));
    }

    @Test
    public void pauseAndResumeReachThePage() throws Exception {
        Game.agreedBefore();
        ActivityController<MainActivity> controller = Game.launch();
        controller.pause();
        WebView webView = controller.get().findViewById(R.id.webview);
        assertTrue(shadowOf(webView).wasOnPauseCalled());
        // Pause reaches the WebView's own onPause and also runs onNativeEvent with empty data.
        assertEquals("onNativeEvent(\"onPause\",{})", shadowOf(webView).getLastEvaluatedJavascript());
        controller.resume();
        assertEquals("onNativeEvent(\"onResume\",{})", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void unknownActionsAndBadDataAnswerWithAnError() throws Exception {
        MainActivity activity = Game.started();
        assertTrue(new JSONObject(activity.bridge.callNative("fly", "{}")).getString("error").contains("unknown action"));
        assertTrue(new JSONObject(activity.bridge.callNative("pay", "not json")).has("error"));
        // show_ad for a posId that was never created answers with an error.
        assertTrue(new JSONObject(activity.bridge.callNative("show_ad", "{\"posId\":\"none\"}")).has("error"));
    }
}
