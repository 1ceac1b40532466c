/*
 * Starts WeChat and Alipay payments, and Alipay authorization, for one Activity, and reports
 * successes to a PayListener. WeChat requests are built from server-supplied parameters and handed
 * to the WeChat SDK. Alipay calls block, so runTask runs them on a daemon thread and posts the
 * result map to a main-looper Handler. That Handler turns resultStatus into a listener call or a
 * toast. release() drops queued results and clears the Activity and listener.
 */
package com.galbevex.swy.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.galbevex.swy.AppBuildConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 微信支付、支付宝支付和支付宝授权。微信支付的结果由 WXPayEntryActivity 接收；支付宝的结果只有
 * 在 SDK 返回成功时才回调 listener(支付成功回调 "支付宝支付"，授权成功回调 auth_code)。
 */
public class PayUtils {

    /**
     * Message.what values that tell the Handler whether the map is a payment result or an
     * authorization result.
     */
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_AUTH_FLAG = 2;

    private Activity activity;
    private PayListener listener;
    private Handler handler;

    public PayUtils(Activity activity, PayListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // After release() the listener is null, so late results are dropped. A null or
                // non-Map obj is also ignored.
                if (PayUtils.this.listener == null || !(msg.obj instanceof Map)) {
                    return;
                }
                Map<String, String> result = (Map<String, String>) msg.obj;
                String resultStatus = result.get("resultStatus");
                if (msg.what == SDK_AUTH_FLAG) {
                    String authCode = getAuthCode(result.get("result"));
                    // Authorization succeeds only when resultStatus is "9000" and the result text
                    // yields an auth_code with result_code 200. Anything else shows a failure
                    // toast.
                    if ("9000".equals(resultStatus) && !TextUtils.isEmpty(authCode)) {
                        PayUtils.this.listener.onResult(authCode);
                    } else {
                        ToastUtil.showShortSafe("授权失败");
                    }
                } else if ("9000".equals(resultStatus)) {
                    PayUtils.this.listener.onResult("支付宝支付");
                } else if ("6001".equals(resultStatus)) {
                    ToastUtil.showShortSafe("支付取消");
                } else {
                    ToastUtil.showShortSafe("支付失败");
                }
            }
        };
    }

    /**
     * 服务端返回的微信预支付参数：appid、partnerid、prepayid、package、noncestr、timestamp、sign
     */
    public void payWechat(Object data) {
        if (activity == null || data == null) {
            return;
        }
        Gson gson = new Gson();
        // data may be a JSON string or any object Gson serializes to a JSON object. A JSON array
        // or primitive throws.
        JsonObject json = data instanceof String
                ? gson.fromJson((String) data, JsonObject.class)
                : gson.toJsonTree(data).getAsJsonObject();
        // An appid sent by the server wins; the built-in id is used only when the key is absent.
        String appId = json.has("appid") ? json.get("appid").getAsString() : AppBuildConfig.WECHAT_APP_ID;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showShortSafe("您还未安装微信客户端");
            return;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = getString(json, "partnerid");
        req.prepayId = getString(json, "prepayid");
        req.packageValue = getString(json, "package");
        req.nonceStr = getString(json, "noncestr");
        req.timeStamp = getString(json, "timestamp");
        req.sign = getString(json, "sign");
        api.sendReq(req);
    }

    /**
     * 支付宝支付，flag 决定结果按支付(1)还是授权(2)处理
     */
    public void payAli(String orderInfo, int flag) {
        if (activity == null || TextUtils.isEmpty(orderInfo)) {
            return;
        }
        // flag becomes Message.what and alone decides how the Handler reads the result map.
        runTask(() -> new PayTask(activity).payV2(orderInfo, true), flag);
    }

    /**
     * 支付宝授权，成功时回调 auth_code
     */
    public void authAli(String authInfo, int flag) {
        if (activity == null || TextUtils.isEmpty(authInfo)) {
            return;
        }
        runTask(() -> new AuthTask(activity).authV2(authInfo, true), flag);
    }

    public void release() {
        if (handler != null) {
            // Drops results already posted but not yet handled. A thread still inside the SDK
            // posts later, and that message is ignored by the null-listener check.
            handler.removeCallbacksAndMessages(null);
        }
        activity = null;
        listener = null;
    }

    private void runTask(AliTask task, int flag) {
        Thread thread = new Thread(() -> {
            Map<String, String> result = task.run();
            Message msg = Message.obtain();
            msg.what = flag;
            msg.obj = result;
            handler.sendMessage(msg);
        });
        thread.setDaemon(true);
        thread.start();
    }

    private static String getString(JsonObject json, String key) {
        // Missing keys and JSON null values become "", so PayReq fields set from here are never
        // null.
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    /**
     * "success=true&result_code=200&auth_code=xxx&user_id=yyy" 里的 auth_code，result_code 不是 200 时为 null
     */
    private static String getAuthCode(String result) {
        // Splits on '&' and strips quotes. For example, result_code="200"&auth_code="abc" gives
        // abc, while result_code=400&auth_code=x gives null, as does text with no result_code
        // pair.
        if (result == null) {
            return null;
        }
        String authCode = null;
        boolean ok = false;
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                ok = "200".equals(pair.substring("result_code=".length()).replace("\"", ""));
            } else if (pair.startsWith("auth_code=")) {
                authCode = pair.substring("auth_code=".length()).replace("\"", "");
            }
        }
        return ok ? authCode : null;
    }

    /**
     * A blocking Alipay SDK call that returns its result map, run by runTask off the main thread.
     */
    private interface AliTask {
        Map<String, String> run();
    }

    /**
     * 支付或授权成功
     */
    public interface PayListener {
        /**
         * Invoked only from the main-looper Handler, so it runs on the main thread.
         */
        void onResult(String result);
    }
}
