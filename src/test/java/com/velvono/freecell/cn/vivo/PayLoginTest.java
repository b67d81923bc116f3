/*
 * Robolectric tests of payment and login through the bridge. They steer the union SDK through
 * static fields on VivoUnionSDK: account, payCode, and the missed and completed order lists.
 * @Before resets those fields because they outlive each test. Results are read from the events the
 * page hears: onPayResult, onMissOrderResult, onLoginResult and onLoginChecked.
 */
package com.velvono.freecell.cn.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.ads.vivo.VivoLogin;
import app.ads.vivo.core.BasePay;
import app.ads.vivo.core.PlatformBridge;

@RunWith(RobolectricTestRunner.class)
public class PayLoginTest {
    /**
     * A complete pay info with name, desc and price; the last pay call shows that leaving out desc
     * and price fails.
     */
    static final String coins = "{\"name\":\"Coins\",\"desc\":\"100 coins\",\"price\":\"600\"}";

    @Before
    public void signedOutAndUnpaid() {
        VivoUnionSDK.account = null;
        // With -100 the pay ends in "fail: pay"; setting 0 makes it succeed.
        VivoUnionSDK.payCode = -100;
        VivoUnionSDK.missedOrders.clear();
        VivoUnionSDK.completedOrders.clear();
    }

    static JSONObject pay(MainActivity activity, String payInfo) throws Exception {
        activity.bridge.callNative("pay", PlatformBridge.json("payInfo", payInfo, "extInfo", "").toString());
        return Game.heard("onPayResult");
    }

    @Test
    public void payIsUnpaidUnlessTheBillingStandInPays() throws Exception {
        MainActivity activity = Game.started();
        JSONObject unpaid = pay(activity, coins);
        assertFalse(unpaid.getBoolean("succ"));
        assertEquals("fail: pay", unpaid.getString("msg"));

        VivoUnionSDK.payCode = 0;
        JSONObject paid = pay(activity, coins);
        assertTrue(paid.getBoolean("succ"));
        assertEquals(coins, paid.getString("payInfo"));
        // A successful pay completes exactly one order.
        assertEquals(1, VivoUnionSDK.completedOrders.size());

        // Pay info missing desc and price fails while being built, before the SDK is called.
        assertEquals("fail: build payinfo", pay(activity, "{\"name\":\"Coins\"}").getString("msg"));
    }

    @Test
    public void missedOrderReachesThePageWhenTheQueryRuns() throws Exception {
        VivoUnionSDK.missedOrders.add(new OrderResultInfo("trans-9", "600"));
        Game.started();
        // The missed-order query runs after a delay: nothing is heard right after start, and it
        // arrives within ten seconds of idling.
        assertNull(Game.heard("onMissOrderResult"));
        Game.idle(10000);
        JSONObject missed = Game.heard("onMissOrderResult");
        assertEquals("playCompleteWithDelay", missed.getString("action"));
        assertTrue(missed.getBoolean("succ"));
        // The reported missed order is also completed with the SDK.
        assertEquals("[trans-9]", VivoUnionSDK.completedOrders.toString());
    }

    @Test
    public void activityResultReachesThePayHandler() {
        MainActivity activity = Game.started();
        final JSONObject[] handled = {null};
        activity.bridge.setPayHandler(new BasePay("vivo", activity, activity.bridge) {
            @Override
            public void pay(String payInfo, String extInfo) {
            }

            @Override
            public void handleResult(JSONObject result) {
                handled[0] = result;
            }
        });
        // Request code 7 with result -1 (RESULT_OK) is passed on, and the handler finds
        // requestCode in the result JSON.
        activity.onActivityResult(7, -1, null);
        assertEquals(7, handled[0].optInt("requestCode"));
    }

    @Test
    public void loginSignsInSavesTheAccountAndReusesAValidToken() throws Exception {
        MainActivity activity = Game.started();
        activity.bridge.callNative("login", "{}");
        // With no SDK account, login reports nothing to the page.
        assertNull(Game.heard("onLoginResult"));

        // The account array holds name, open id and token, in that order.
        VivoUnionSDK.account = new String[]{"alice", "o-1", "token-1"};
        long before = System.currentTimeMillis();
        activity.bridge.callNative("login", "{}");
        JSONObject info = Game.heard("onLoginResult").getJSONObject("info");
        assertEquals("alice", info.getString("nick"));
        assertTrue(info.getString("openid").startsWith("vivo:o-1:alice:"));
        JSONObject saved = ((VivoLogin) activity.bridge.loginHandler).readAccountFile();
        assertEquals("token-1", saved.getString(VivoLogin.authTokenKey));
        assertTrue(saved.getInt(VivoLogin.headIndexKey) >= 0);
        // The saved expiry lies at least 24 hours after the login started.
        assertTrue(saved.getLong(VivoLogin.authTokenExpireKey) >= before + 24 * 3600 * 1000L);

        activity.bridge.callNative("check_login", "{}");
        // check_login is valid only when the active network has the validated capability.
        assertFalse(Game.heard("onLoginChecked").getBoolean("valid"));
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
        activity.bridge.callNative("check_login", "{}");
        assertTrue(Game.heard("onLoginChecked").getBoolean("valid"));

        // With the SDK signed out, a restarted app logs in from the saved token.
        VivoUnionSDK.account = null;
        MainActivity restarted = Game.started();
        ShadowLog.clear();
        restarted.bridge.callNative("login", "{}");
        assertEquals("token-1", Game.heard("onLoginResult").getJSONObject("info").getString("idtoken"));
    }
}
