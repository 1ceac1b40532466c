/*
 * Receives WeChat payment callbacks. handleIntent gives each intent to the SDK, which calls
 * onResp. Only responses of type 5 are acted on: success tells an open PayActivity to show its
 * result, and cancel or failure show a toast. Each of these cases finishes this activity.
 */
package com.galbevex.thd.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galbevex.swy.base.App;
import com.galbevex.swy.ui.pay.PayActivity;
import com.galbevex.swy.utils.InputMethodLeakFixer;
import com.galbevex.swy.utils.LogUtil;
import com.galbevex.swy.utils.ToastUtil;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private String tag = WXPayEntryActivity.class.getSimpleName();
    private IWXAPI api;

    private Context context = this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InputMethodLeakFixer.fixInputMethodLeak(context);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    //微信发送取消后回调的函数
    @Override
    public void onResp(BaseResp baseResp) {

        int code = baseResp.errCode;

        // Responses of any other type are ignored and leave the activity open.
        if (baseResp.getType() == 5) {
            //启动后支付时，这里回调
            if (code == 0) {

                finishWithPayResult();
            } else if (code == -2) {
                // -2 is treated as a cancel, and any other non-zero code as a failure.
                ToastUtil.showShort("支付取消");
                finish();
            } else {
                ToastUtil.showShort("支付失败");
                finish();
            }
            LogUtil.logWarning(tag, "  code   " + code + "  errStr   " + baseResp.errStr);
        }
    }

    private void finishWithPayResult() {
        // Finds PayActivity among the activities tracked by App; the result call is skipped if it
        // is absent or finishing, but this activity still finishes.
        Activity activity = App.getInstance().getActivityByClass(PayActivity.class);
        if (activity != null && !activity.isFinishing()) {
            PayActivity payActivity = (PayActivity) activity;

            payActivity.openPayResult("微信支付");
        }
        finish();
    }

    //回调Intent
    private void handleIntent(Intent intent) {
        // As in the login handler, the API is registered again for every intent, and an intent the
        // SDK does not handle closes the activity.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        try {
            boolean b = api.handleIntent(intent, this);
            if (!b) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
