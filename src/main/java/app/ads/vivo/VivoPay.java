/*
 * Handles payments through the vivo union SDK. The constructor registers a missed-order handler,
 * which also sets payReady. pay builds a signed VivoPayInfo from the JSON payInfo using a random
 * order number, calls payV2 and maps the result code to the listener. Missed orders are reported
 * to the listener and acknowledged, and a query for them is posted 10 seconds after registration.
 */
package app.ads.vivo;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import app.ads.vivo.core.BasePay;
import app.ads.vivo.core.PayEventListener;

public class VivoPay extends BasePay {
    public String appId = "";
    public String signKey = "";
    /**
     * Set only by registerMissOrderHandler; pay refuses any request while it is false.
     */
    public boolean payReady = false;
    public boolean handlerRegistered = false;

    public VivoPay(Activity activity, PayEventListener listener, String appId, String signKey) {
        super("vivo", activity, listener);
        this.appId = appId;
        this.signKey = signKey;
        payReady = false;
        handlerRegistered = false;
        registerMissOrderHandler();
    }

    @Override
    public void pay(final String payInfo, final String extInfo) {
        // If not ready, the handler is registered when needed, but this request still fails.
        if (!payReady) {
            if (!handlerRegistered)
                registerMissOrderHandler();
            listener.onPayResult(payInfo, false, "fail: env not ready");
            return;
        }

        // A random UUID with its dashes removed, giving 32 hex characters.
        String orderNumber = UUID.randomUUID().toString().replaceAll("-", "");
        VivoPayInfo vivoPayInfo = buildPayInfo(orderNumber, payInfo);
        if (vivoPayInfo == null) {
            listener.onPayResult(payInfo, false, "fail: build payinfo");
            return;
        }
        VivoUnionSDK.payV2(activity, vivoPayInfo, new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {
                switch (code) {
                    // Code 0 is success: the listener is told first, then the transaction number
                    // is reported complete, if one is present.
                    case 0:
                        //支付成功
                        listener.onPayResult(payInfo, true, "succ");
                        if(!TextUtils.isEmpty(orderResultInfo.getTransNo())){
                            List<String> transNos=new ArrayList<>();
                            transNos.add(orderResultInfo.getTransNo());
                            VivoUnionSDK.reportOrderComplete(transNos,false);
                        }
                        break;
                    // -1 means the user cancelled; any other code is a plain failure.
                    case -1:
                        //支付取消
                        listener.onPayResult(payInfo, false, "fail: user cancel");
                        break;
                    default:
                        //支付失败
                        listener.onPayResult(payInfo, false, "fail: pay");
                        break;
                }
            }
        });

    }

    @Override
    public void handleResult(JSONObject result) {

    }


    /**
     * payInfo must be JSON with string fields "name", "desc" and "price"; a missing field throws
     * and the method returns null. The whole payInfo string is also sent as extInfo and covered by
     * the signature.
     */
    public final VivoPayInfo buildPayInfo(String orderId, String payInfo) {
        try {
            JSONObject json = new JSONObject(payInfo);
            String name = json.getString("name");
            String desc = json.getString("desc");
            String price = json.getString("price");

            Map<String, String> params = new HashMap();
            params.put("appId", this.appId);
            params.put("cpOrderNumber", orderId);
            params.put("extInfo", payInfo);
            params.put("productName", name);
            params.put("productDesc", desc);
            params.put("orderAmount", price);

            // The six fields are signed after empty values are filtered out, so an empty appId is
            // left out of the signature.
            String signature = SignUtils.sign(params, this.signKey);

            return new VivoPayInfo.Builder()
                    .setAppId(this.appId)
                    .setCpOrderNo(orderId)
                    .setProductName(name)
                    .setProductDesc(desc)
                    .setOrderAmount(price)
                    .setExtInfo(payInfo)
                    .setVivoSignature(signature)
                    .setExtUid("")    //提供CP帐号
                    .build();
        } catch (Exception e) {

        }
        return null;

    }

    public final void registerMissOrderHandler(){
    // The flags are set before registering, so pay treats the environment as ready from here on.
    handlerRegistered=true;
    payReady=true;
    VivoUnionSDK.registerMissOrderEventHandler(activity, new MissOrderEventHandler() {
        @Override
        public void process(List orderList) {
            List<String> transNos = new ArrayList<>();
            for (int i=0;i<orderList.size();i++){
                OrderResultInfo orderResultInfo= (OrderResultInfo) orderList.get(i);
                // Each missed order is reported as a success under the fixed label
                // "playCompleteWithDelay" with its product price.
                listener.onMissOrderResult("playCompleteWithDelay",orderResultInfo.getProductPrice(), true, "succ");
                transNos.add(orderResultInfo.getTransNo());
            }
            if(!transNos.isEmpty()){
                // All transaction numbers in the batch are acknowledged together, and only when
                // there is at least one.
                VivoUnionSDK.reportOrderComplete(transNos,true);
            }

        }
    });

    // new Handler() binds to the calling thread's Looper, so this method must run on a thread that
    // has one; the query follows 10000 ms later.
    new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
            VivoUnionSDK.queryMissOrderResult(null);
        }
    },10000);
}
}
