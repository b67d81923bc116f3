// Stand-in for vivo's union SDK (sign-in, payment, exit), which no registry here serves.
// Signed out and unpaid unless a test's own call sets `account` or `payCode`; missed orders are only those a test queues.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class VivoUnionSDK {
    public static boolean privacyAgreed = false;
    public static String[] account = null; // username, openid, authtoken
    public static int payCode = -100;
    public static final List<OrderResultInfo> missedOrders = new ArrayList<>();
    public static final List<String> completedOrders = new ArrayList<>();
    private static VivoAccountCallback accountCallback;
    private static MissOrderEventHandler missOrderHandler;

    public static void onPrivacyAgreed(Context context) {
        privacyAgreed = true;
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity).setMessage("Exit the game?")
                .setPositiveButton("Exit", (d, w) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (d, w) -> callback.onExitCancel())
                .show();
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        if (account != null) {
            accountCallback.onVivoAccountLogin(account[0], account[1], account[2]);
        } else {
            accountCallback.onVivoAccountLoginCancel();
        }
    }

    /**
     * Shows no payment screen, unlike the real SDK: it answers at once with payCode, and only code
     * 0 gets a transNo, so cpOrderNo "42" gives "trans42".
     */
    public static void payV2(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        String transNo = payCode == 0 ? "trans" + info.cpOrderNo : "";
        callback.onVivoPayResult(payCode, new OrderResultInfo(transNo, info.orderAmount));
    }

    public static void reportOrderComplete(List<String> transNos, boolean missOrder) {
        completedOrders.addAll(transNos);
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        missOrderHandler = handler;
    }

    public static void queryMissOrderResult(String openId) {
        if (missOrderHandler == null || missedOrders.isEmpty()) return;
        List<OrderResultInfo> orders = new ArrayList<>(missedOrders);
        missedOrders.clear();
        missOrderHandler.process(orders);
    }
}
