/*
 * Payment outcomes, each forwarded by PlatformBridge to the page as a same-named event.
 */
package app.ads.vivo.core;

public interface PayEventListener {

    void onPayResult(String payInfo, boolean succ, String msg);

    void onMissOrderResult(String action, String payInfo, boolean succ, String msg);
}
