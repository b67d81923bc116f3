package com.velvono.freecell.cn.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The start command (README): launches MainActivity in Robolectric as the launcher does and prints what it shows.
// Not a test: its name keeps it out of `mvn test`.
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() {
        MainActivity activity = Game.launch().get();
        // 100 ms gives the first-start consent dialog time to show before it is printed.
        Game.idle(100);
        AlertDialog dialog = Game.dialog();
        // This tells a dialog that was made but is no longer showing apart from one that is
        // showing.
        System.out.println("MainActivity shows: " + (dialog != null && dialog.isShowing() ? "a dialog" : "no dialog"));
        if (dialog != null) {
            System.out.println("  title:   " + shadowOf(dialog).getTitle());
            System.out.println("  message: " + shadowOf(dialog).getMessage());
            for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
                System.out.println("  button:  " + dialog.getButton(button).getText());
            }
        }
        WebView webView = activity.findViewById(R.id.webview);
        System.out.println("game page: " + shadowOf(webView).getLastLoadedUrl());
    }
}
