/*
 * Shows the privacy policy in an AlertDialog and records consent in SharedPreferences. In
 * read-only mode the dialog has only a close button and reports nothing. In consent mode, agreeing
 * writes true under prefsName/agreedKey, which hasAgreed reads back, and each answer is reported
 * to the Callback.
 */
package app.ads.common.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;

import com.velvono.freecell.cn.vivo.R;

// The privacy policy: asking for consent (agree, decline, read the full policy), or read-only with a close button.
public class PrivacyDialog {
    public static String prefsName = "privacy";
    public static String agreedKey = "agreed";

    public interface Callback {
        void showPrivacyPolicy();

        void onPrivacyAgreed(boolean fromDialog);

        void onPrivacyStateChanged(boolean state);
    }

    public Activity activity;
    public boolean askConsent;
    public Callback callback;

    public PrivacyDialog(Activity activity, boolean askConsent, Callback callback) {
        this.activity = activity;
        this.askConsent = askConsent;
        this.callback = callback;
    }

    /**
     * False until the agree button has written true once; declining never writes, so an earlier
     * agreement stays.
     */
    public static boolean hasAgreed(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(agreedKey, false);
    }

    // Shows the dialog over the game's view.
    public void show(WebView webView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.privacy_title);
        if (!askConsent) {
            // With a null listener the close button only dismisses: no callback fires and nothing
            // is stored.
            builder.setMessage(R.string.privacy_policy_text).setPositiveButton(R.string.privacy_close, null).show();
            return;
        }
        // Not cancelable, so back or a touch outside can't close it without an answer.
        AlertDialog dialog = builder.setMessage(R.string.privacy_consent_text).setCancelable(false)
                .setPositiveButton(R.string.privacy_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // apply updates the in-memory preferences at once, so hasAgreed already
                        // returns true inside the callbacks below, while the disk write happens
                        // later.
                        activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(agreedKey, true).apply();
                        callback.onPrivacyStateChanged(true);
                        callback.onPrivacyAgreed(true);
                    }
                })
                .setNegativeButton(R.string.privacy_decline, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onPrivacyStateChanged(false);
                    }
                })
                .setNeutralButton(R.string.privacy_read, null)
                .show();
        // The full policy opens over the consent dialog, which stays until agreed or declined.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set after show because getButton returns null before the dialog
                // is shown; replacing the button's own click listener also skips AlertDialog's
                // dismiss on click.
                callback.showPrivacyPolicy();
            }
        });
    }
}
