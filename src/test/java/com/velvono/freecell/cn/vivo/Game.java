/*
 * Test helper shared by the app tests: it starts MainActivity as the launcher does and can store
 * privacy consent beforehand. It also moves the main looper forward by a given time, returns the
 * latest alert dialog, and reads back what the bridge sent to the page. heard depends on each
 * onNativeEvent script being logged under PlatformBridge.logTag, so it sees only events logged
 * since the log was last cleared.
 */
package com.velvono.freecell.cn.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.ads.common.ui.dialog.PrivacyDialog;
import app.ads.vivo.core.PlatformBridge;

// Test helper: starts the app as the launcher does and reads what the page hears.
final class Game {

    static ActivityController<MainActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent gives MainActivity the same start as a real launch, with no
        // fromPackage extra.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    // As if the privacy terms had been agreed to on an earlier start.
    static void agreedBefore() {
        // commit writes synchronously, so the flag is stored before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(PrivacyDialog.prefsName, Context.MODE_PRIVATE)
                .edit().putBoolean(PrivacyDialog.agreedKey, true).commit();
    }

    static MainActivity started() {
        agreedBefore();
        return launch().get();
    }

    static void idle(long millis) {
        // Runs the tasks that fall due within that span while advancing the clock; zero runs only
        // what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Drains the looper so the click's handlers and anything they post have run.
        idle(0);
    }

    // The data of the last onNativeEvent(name, ...) sent to the page, or null.
    static JSONObject heard(String name) throws Exception {
        // For the name onAdShow the prefix is onNativeEvent("onAdShow", and the JSON data follows
        // it.
        String prefix = "onNativeEvent(" + JSONObject.quote(name) + ",";
        JSONObject last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(PlatformBridge.logTag)) {
            if (item.msg.startsWith(prefix)) {
                // Cuts off the prefix and the final ")" to leave the data; each later match
                // overwrites, so the last one wins.
                last = new JSONObject(item.msg.substring(prefix.length(), item.msg.length() - 1));
            }
        }
        return last;
    }
}
