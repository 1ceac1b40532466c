/*
 * Starts the WeChat pay and login entry activities from a bare Intent that carries no SDK answer.
 * It then calls their onResp with hand-built responses, and reads the toast shown, whether the
 * screen finished, and whether it started another screen.
 */
package com.galbevex.swy.wxapi;

import android.content.Intent;

import com.galbevex.swy.Screens;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The WeChat entries: what they do with the SDK's answers (the SDK itself sends none here). */
@RunWith(RobolectricTestRunner.class)
public class WXEntryTest {

    private static <T extends android.app.Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        Screens.settle();
        return activity;
    }

    @Test
    public void payResultIsNeverTakenAsPaidWithoutTheSdkAnswer() {
        WXPayEntryActivity entry = start(WXPayEntryActivity.class);
        assertTrue("a launch without a WeChat answer closes", entry.isFinishing());

        String[] toasts = {"支付取消", "支付失败"};
        int[] codes = {BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM};
        // The two arrays are paired by index: user cancel expects the cancel toast, and ERR_COMM
        // expects the failure toast.
        for (int i = 0; i < codes.length; i++) {
            PayResp resp = new PayResp();
            resp.errCode = codes[i];
            // Each answer goes to a freshly started entry, so no response lands on a screen that
            // an earlier one has already finished.
            start(WXPayEntryActivity.class).onResp(resp);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        WXPayEntryActivity noPayScreen = start(WXPayEntryActivity.class);
        // ERR_OK on an entry that was launched without a pay screen finishes it and starts no
        // screen at all.
        noPayScreen.onResp(paid);
        assertTrue(noPayScreen.isFinishing());
        assertNull(shadowOf(noPayScreen).getNextStartedActivity());
    }

    @Test
    public void loginAnswersOtherThanOkCloseWithTheirNotice() {
        WXEntryActivity entry = start(WXEntryActivity.class);
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        entry.onResp(denied);
        assertEquals("拒绝了微信登录", ShadowToast.getTextOfLatestToast());
        SendAuth.Resp unknown = new SendAuth.Resp();
        unknown.errCode = -5;
        start(WXEntryActivity.class).onResp(unknown);
        // The expected toast puts the raw code after the generic text, here -5.
        assertEquals("未知错误 -5", ShadowToast.getTextOfLatestToast());
    }
}
