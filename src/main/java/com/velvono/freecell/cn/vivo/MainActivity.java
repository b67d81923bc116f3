/*
 * Hosts the game in a WebView once the player has accepted the privacy terms. onCreate calls
 * checkPrivacy, which either goes straight to onPrivacyAgreed or shows a consent dialog with this
 * activity as its callback. onPrivacyAgreed informs the union SDK, builds the GamePrivilegeManager
 * bridge in initGame and, for consent stored earlier, opens SplashActivity on top. The bridge
 * stays null until initGame runs, so each lifecycle and result forwarder checks it first.
 */
package com.velvono.freecell.cn.vivo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.common.ui.dialog.PrivacyDialog;
import app.ads.vivo.GamePrivilegeManager;
import app.ads.vivo.PrivilegeCallback;

import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class MainActivity extends AppCompatActivity implements PrivilegeCallback, PrivacyDialog.Callback {

    /**
     * Created in initGame and null before consent, so every forwarding method below guards against
     * null.
     */
    public GamePrivilegeManager bridge = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        checkPrivacy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (bridge != null) bridge.updateStatusFromIntent(intent);
        // setIntent stores the new intent so that, if the bridge does not exist yet, initGame
        // still picks it up through getIntent.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bridge != null) bridge.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bridge != null) bridge.resume();
    }

    @Override
    public void showPrivacyPolicy() {
        WebView webView = findViewById(R.id.webview);
        // Unlike the consent dialog in checkPrivacy, this one gets false and no callback, for
        // viewing the policy on request.
        PrivacyDialog privacyDialog = new PrivacyDialog(this, false, null);
        privacyDialog.show(webView);
    }

    @Override
    public void onPrivacyAgreed(boolean fromDialog) {
        VivoUnionSDK.onPrivacyAgreed(this);
        initGame();
        // Within this class false comes only from checkPrivacy's already-agreed branch, so the
        // splash ad opens on later launches while fresh consent from the dialog skips it.
        if (!fromDialog) {
            startActivity(new Intent(this, SplashActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (bridge != null) bridge.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Exit goes through the SDK's exit prompt; only onExitConfirm finishes, and cancelling
        // leaves the activity open.
        VivoUnionSDK.exit(this, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                MainActivity.this.finish();
            }

            @Override
            public void onExitCancel() {
            }
        });
    }

    @Override
    public void onPrivacyStateChanged(boolean state) {
    }

    @Override
    public void onPrivilegeResult(boolean result) {
    }

    @Override
    public void onPrivacyRequested() {
        showPrivacyPolicy();
    }

    // Starts the game right away if the privacy terms were accepted before, otherwise asks first.
    public final void checkPrivacy() {
        if (PrivacyDialog.hasAgreed(this)) {
            onPrivacyAgreed(false);
        } else {
            // Handler() binds to the calling thread's looper, here the main thread, so the dialog
            // is shown 100 ms later rather than inside onCreate.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    WebView webView = findViewById(R.id.webview);
                    PrivacyDialog privacyDialog = new PrivacyDialog(MainActivity.this, true, MainActivity.this);
                    privacyDialog.show(webView);
                }
            }, 100L);
        }
    }

    public final void initGame() {
        WebView webView = findViewById(R.id.webview);
        FrameLayout adsBanner = findViewById(R.id.ads_banner);
        bridge = new GamePrivilegeManager(this, webView, adsBanner, this,
                "https://h5coml.vivo.com.cn/h5coml/appdetail_h5/browser_v2/index.html?appId=",
                "YOUR_APP_ID", "YOUR_APP_KEY", "YOUR_APP_SECRET");
        // Added before loadGames because a WebView exposes a newly added JavaScript object only to
        // pages loaded afterwards; page scripts reach the bridge as _airGameNative.
        webView.addJavascriptInterface(bridge, "_airGameNative");
        bridge.updateStatusFromIntent(getIntent());
        bridge.loadGames("freecell", new String[]{"solitaire", "freecell", "spider"});
    }
}
