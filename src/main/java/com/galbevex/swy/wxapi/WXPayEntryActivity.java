/*
 * Receives WeChat payment callbacks. Each intent from onCreate or onNewIntent goes to
 * IWXAPI.handleIntent, which calls onResp. Only responses of the pay type are acted on. On
 * success, the running PayActivity, found through App's activity lookup, is asked to show its
 * result. Cancel and any other error code show a toast. Each handled pay response finishes this
 * activity.
 */
package com.galbevex.swy.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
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
    private String tag = "WXPayEntryActivity";
    private Context context = this;
    private IWXAPI wxApi;

    private void handleIntent(Intent intent) {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        try {
            // A false return means the intent was not for the SDK, so the activity closes. An
            // exception is only printed.
            if (!wxApi.handleIntent(intent, this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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

    @Override
    public void onResp(BaseResp resp) {
        int resCode = resp.errCode;
        // Other response types are ignored here.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resCode == BaseResp.ErrCode.ERR_OK) {
                onPaySucceeded();
            } else if (resCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.showShort("支付取消");
                finish();
            } else {
                ToastUtil.showShort("支付失败");
                finish();
            }
            // The code and errStr are logged after every pay response, whatever its outcome.
            LogUtil.logWarning(tag, "  code   " + resCode + "  errStr   " + resp.errStr);
        }
    }

    private void onPaySucceeded() {
        // The payment result is delivered only if a PayActivity is still running and not
        // finishing. Otherwise it is dropped, but this activity still closes.
        Activity activity = App.getInstance().getActivityByClass(PayActivity.class);
        if (activity != null && !activity.isFinishing()) {
            ((PayActivity)activity).openPayResult("微信支付");
        }

        finish();
    }
}
