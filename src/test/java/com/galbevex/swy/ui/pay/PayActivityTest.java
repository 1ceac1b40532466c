/*
 * Drives PayActivity under Robolectric the way an order confirmation starts it, answers its
 * requests from DebugApp.BACKEND, and checks what each pay path sends and shows. The static
 * helpers build the launch intent, start the screen, pick a channel row and decode form bodies,
 * and PayDialogTest reuses form. Every pay test ends in assertNoPayResult, which drains the
 * activities the screen started to show that no channel outcome tested here reaches the result
 * screen.
 */
package com.galbevex.swy.ui.pay;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.order.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pay screen as the order confirmation opens it: channels, countdown and the pay gates. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    /**
     * Path of the order pay request; tests read its last recorded body or set its answer before
     * the screen opens.
     */
    private static final String PAY = "/order/appOrder/app/api/choosePaymentMethod";

    @Before
    public void setUp() {
        Screens.login();
    }

    /** The extras OrderSureActivity passes after a committed order that still owes cash. */
    static Intent orderIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        // The extras describe a committed order: flag true makes the screen query the order
        // timeout, which the card test shows is skipped when it is false.
        intent.putExtra("flag", true);
        intent.putExtra("money", "81.50");
        intent.putExtra("usedPayBalance", "30.0");
        intent.putStringArrayListExtra("orderNo", new ArrayList<>(Arrays.asList("SO202405180001")));
        intent.putExtra("sellerOrderType", "1");
        // The screen sends this list back with the chosen channel code appended, so row 0 becomes
        // "3,5,8,1" and row 1 becomes "3,5,8,2".
        intent.putExtra("paytype", "3,5,8");
        return intent;
    }

    static Activity open(Intent intent) {
        // setup() takes the activity through create, start and resume, and the settle that follows
        // comes before any assertion reads the screen.
        Activity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        Screens.settle();
        return activity;
    }

    /** Chooses the channel in row i and taps pay, as the user does. */
    static void pay(Activity activity, int row) {
        // The row is a child position of the RecyclerView, not an adapter position, so it counts
        // only laid-out rows; in these tests row 0 is WeChat and row 1 is Alipay.
        RecyclerView channels = activity.findViewById(R.id.pay_recyclerview);
        Taps.tap(channels.getChildAt(row));
        Taps.tap(activity.findViewById(R.id.pay_sure));
        Screens.settle();
    }

    static String form(String body) {
        try {
            // Bodies are form-encoded, and decoding them lets assertions match plain text such as
            // the commas in paymentClientType.
            return URLDecoder.decode(body, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this checked exception cannot occur and is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    /** No channel report, no order state and no client-side flag may open the result screen. */
    static void assertNoPayResult(Activity activity) {
        // Each call pops one started intent, so the loop checks every start since the last read,
        // not only the latest one.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertFalse(next.toString(), PayResultActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void showsEnabledChannelsAmountAndTimeLeft() {
        Activity activity = open(orderIntent());
        String shown = Screens.texts(activity);
        assertTrue(shown, shown.contains("微信支付") && shown.contains("支付宝支付"));
        assertTrue(shown, shown.contains("81.50"));
        assertTrue(shown, shown.contains("支付剩余时间 29分"));
        // The timeout query carries only the order number, taken from the first entry of the
        // orderNo list.
        assertEquals("orderNo=SO202405180001", DebugApp.BACKEND.last("/order/appOrder/app/api/queryOrderTimeOut").query);
    }

    @Test
    public void wechatPaySendsChannelCodeAndWaitsForTheWechatReply() {
        Activity activity = open(orderIntent());
        pay(activity, 0);
        String sent = form(DebugApp.BACKEND.last(PAY).body);
        assertTrue(sent, sent.contains("paymentClientType=3,5,8,1"));
        assertTrue(sent, sent.contains("orderNos=SO202405180001"));
        // The prepay parameters go to the WeChat client; without its answer nothing counts as paid.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // The WeChat path fails without the client installed, and the only started activities are
        // checked, so a failed hand-off must not count as paid.
        assertNoPayResult(activity);
    }

    @Test
    public void alipayPayHandsTheOrderStringToAlipayAndOpensNoResultWithoutItsSuccess() {
        // The data field is the order string the screen passes on to the Alipay SDK; its content
        // is not checked here.
        DebugApp.BACKEND.respond(PAY, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":\"app_id=2021000000000000&biz_content=%7B%7D&sign=x\"}");
        Activity activity = open(orderIntent());
        pay(activity, 1);
        assertTrue(form(DebugApp.BACKEND.last(PAY).body).contains("paymentClientType=3,5,8,2"));
        // The SDK answers on its own thread; without its success the channel shows a failure.
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNoPayResult(activity);
    }

    @Test
    public void refusedPayOpensNoResult() {
        // A refusal arrives as HTTP 200 with a non-zero code, and the screen shows its msg as the
        // toast.
        DebugApp.BACKEND.respond(PAY, 200, "{\"code\":500,\"msg\":\"订单已超时\",\"data\":null}");
        Activity activity = open(orderIntent());
        pay(activity, 0);
        assertEquals("订单已超时", ShadowToast.getTextOfLatestToast());
        assertNoPayResult(activity);
    }

    @Test
    public void withNoChannelEnabledPayStopsAtChoosingOne() {
        // With both flags answered as "1" the list offers no channel, so pay has nothing selected.
        DebugApp.BACKEND.respond("/admin/paymentSetting/queryEnabledPaymentInfo", 200,
                "{\"code\":0,\"msg\":\"成功\",\"data\":{\"enabledWechat\":\"1\",\"enabledAliPay\":\"1\"}}");
        Activity activity = open(orderIntent());
        Taps.tap(activity.findViewById(R.id.pay_sure));
        Screens.settle();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // No pay request may leave before a channel is chosen.
        assertNull(DebugApp.BACKEND.last(PAY));
        assertNoPayResult(activity);
    }

    @Test
    public void countdownEndsInTimeout() {
        // The assertions fit a 65-second remainder: the screen shows 1 minute, 10 seconds later 55
        // seconds (or 54 if a tick lands on the edge), and 60 seconds more passes zero.
        DebugApp.BACKEND.respond("/order/appOrder/app/api/queryOrderTimeOut", 200,
                "{\"code\":0,\"msg\":\"成功\",\"data\":{\"orderTimeOut\":\"0:0:1:5\"}}");
        Activity activity = open(orderIntent());
        assertTrue(Screens.texts(activity).contains("支付剩余时间 1分"));
        // Advancing the main looper clock runs the countdown ticks without waiting in real time.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(Screens.texts(activity), Screens.texts(activity).matches("(?s).*支付剩余时间 5[45]秒.*"));
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(Screens.texts(activity).contains("支付超时，订单已自动取消"));
    }

    @Test
    public void cardPurchasePaysItsFirstOrderWithoutCountdown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        // flag false marks a card purchase: no timeout query, no countdown text, and payment goes
        // to the card endpoint.
        intent.putExtra("flag", false);
        intent.putExtra("money", "199.0");
        intent.putExtra("cardId", "7");
        intent.putExtra("sellerOrderType", "4");
        intent.putExtra("mapCardCouponPackage", "4");
        intent.putStringArrayListExtra("orderNo", new ArrayList<>(Arrays.asList("VC202405180007", "VC202405180008")));
        Activity activity = open(intent);
        assertNull(DebugApp.BACKEND.last("/order/appOrder/app/api/queryOrderTimeOut"));
        assertFalse(Screens.texts(activity).contains("支付剩余时间"));
        pay(activity, 0);
        // The card request is JSON with channel code 1 and only the first of the two order
        // numbers; the order pay path stays unused.
        assertEquals("{\"paymentClientType\":\"1\",\"orderNo\":\"VC202405180007\"}", DebugApp.BACKEND.last("/order/appCard/app/api/cardPayV2").body);
        assertNull(DebugApp.BACKEND.last(PAY));
        assertNoPayResult(activity);
    }

    @Test
    public void couponPackageIsPricedAndBoughtByItsOwnRequest() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        intent.putExtra("money", "1.00");
        // The package price comes from purchasePrice in this JSON, so the screen shows 29.90 and
        // not the money extra of 1.00.
        intent.putExtra("purchaseCouponPackage", "{\"couponPackageId\":12,\"couponNum\":3,\"purchasePrice\":29.9}");
        Activity activity = open(intent);
        assertTrue(Screens.texts(activity).contains("29.90"));
        pay(activity, 0);
        // The purchase body is JSON, so it is read raw without form decoding.
        String sent = DebugApp.BACKEND.last("/order/appOrder/app/api/mallPurchaseCouponPackage").body;
        assertTrue(sent, sent.contains("\"couponPackageId\":12") && sent.contains("\"paymentClientType\":\"1\""));
        assertNoPayResult(activity);
    }
}
