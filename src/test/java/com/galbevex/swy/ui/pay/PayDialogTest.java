/*
 * Checks the six-digit pay password dialog that the order list opens for an order whose balance
 * already covers it. setUp logs in and answers the order list with one such order, openDialog taps
 * its pay entry, and type drives the dialog's digit grid. The tests follow the two outcomes: an
 * accepted balance payment opens PayResultActivity, and a wrong password shows a hint that offers
 * a retry or a reset by SMS.
 */
package com.galbevex.swy.ui.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.mian.login.SmsActivity;
import com.galbevex.swy.ui.order.Taps;
import com.galbevex.swy.ui.order.myorder.OrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 6-digit pay password dialog, opened as the order list opens it for an order its balance
 * already covers ("立即付款" with no cash left to pay).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PayDialogTest {

    /**
     * Same pay path as in PayActivityTest; balance payments also use it.
     */
    private static final String PAY = "/order/appOrder/app/api/choosePaymentMethod";

    @Before
    public void setUp() {
        Screens.login();
        // The one order has orderCashPayment 0 and a used balance equal to its 48.7 amount, which
        // makes its pay entry open the password dialog and not the pay screen.
        DebugApp.BACKEND.respond("/order/appOrder/app/api/listPageOrders", 200,
                "{\"code\":0,\"msg\":\"成功\",\"data\":{\"records\":[{\"orderNo\":\"SO202405180009\",\"storeName\":\"绿源生鲜旗舰店\","
                        + "\"sellerOrderType\":1,\"orderState\":1,\"orderAmount\":48.7,\"orderCashPayment\":0,\"usedBalanceAmount\":\"48.70\","
                        + "\"orderGoodsDetailsList\":[{\"goodsName\":\"云南蓝莓 125g*4盒\",\"buyNum\":1,\"goodsActualUnitPrice\":48.7}]}],"
                        + "\"total\":1,\"size\":10,\"current\":1,\"pages\":1}}");
    }

    private Activity openDialog() {
        Activity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        Screens.settle();
        // The pay entry is found by its button text anywhere in the window's view tree.
        Taps.tap(Taps.withText(orders.getWindow().getDecorView(), "立即付款"));
        Screens.settle();
        return orders;
    }

    private static void type(Dialog dialog, String digits) {
        GridView keys = dialog.findViewById(R.id.gv_keybord);
        for (char digit : digits.toCharArray()) {
            // The grid holds 1 to 9 at positions 0 to 8 and 0 at position 10, so '1' taps position
            // 0, '6' taps 5 and '0' taps 10.
            int position = digit == '0' ? 10 : digit - '1';
            keys.performItemClick(null, position, position);
        }
        Screens.settle();
    }

    @Test
    public void sixDigitsPayFromBalanceAndTheServerAnswerOpensTheResult() {
        Activity orders = openDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, "12345");
        // The request goes out only when the sixth digit is entered.
        assertEquals("five digits send nothing", null, DebugApp.BACKEND.last(PAY));
        type(dialog, "6");
        String sent = PayActivityTest.form(DebugApp.BACKEND.last(PAY).body);
        assertTrue(sent, sent.contains("paymentClientType=5"));
        // The password is not sent as the typed digits; the asserted value is the fixed form
        // expected for 123456.
        assertTrue(sent, sent.contains("payPwd=e10adc3949ba59abbe56e057f20f883e"));
        assertTrue(sent, sent.contains("orderNos=SO202405180009") && sent.contains("sellerOrderType=1"));
        // The result screen is started by the dialog on the order list activity, and its money
        // extra is the order's usedBalanceAmount string.
        Intent result = shadowOf(orders).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("余额支付", result.getStringExtra("type"));
        assertEquals("48.70", result.getStringExtra("money"));
    }

    @Test
    public void wrongPasswordOffersRetryOrResetBySms() {
        // Code 11 is the answer this test uses for a wrong password; its msg appears in the hint
        // dialog.
        DebugApp.BACKEND.respond(PAY, 200, "{\"code\":11,\"msg\":\"支付密码错误\",\"data\":null}");
        Activity orders = openDialog();
        Dialog pay = ShadowDialog.getLatestDialog();
        type(pay, "000000");
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(hint.getWindow().getDecorView()).contains("支付密码错误"));
        // The slots are cleared after a short delay, so the clock is advanced before reading them.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("the entry is cleared for a retry", "", slots(pay));
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertTrue(next == null || !PayResultActivity.class.getName().equals(next.getComponent().getClassName()));
        // The cancel button of the hint is the reset path: it starts SMS verification with the
        // phone number of the logged-in user.
        Taps.tap(hint.findViewById(R.id.hint_cancel));
        Intent sms = shadowOf(orders).getNextStartedActivity();
        assertNotNull(sms);
        assertEquals(SmsActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals("短信验证", sms.getStringExtra("title"));
        assertEquals("13800000000", sms.getStringExtra("tel"));
    }

    /** The six password slots of the dialog, read together. */
    private static String slots(Dialog dialog) {
        // Slot order matters: the text is read left to right, so a cleared entry reads as "".
        int[] slots = {R.id.tv_pass1, R.id.tv_pass2, R.id.tv_pass3, R.id.tv_pass4, R.id.tv_pass5, R.id.tv_pass6};
        StringBuilder text = new StringBuilder();
        for (int slot : slots) text.append(((TextView) dialog.findViewById(slot)).getText());
        return text.toString();
    }
}
