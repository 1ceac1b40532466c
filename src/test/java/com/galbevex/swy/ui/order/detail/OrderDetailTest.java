/*
 * Robolectric tests that open the order detail for one order number and check what it shows and
 * which requests or screens its buttons trigger. Each test logs in, may change the backend's reply
 * with serve or respond, and only then calls open, because the detail is fetched while the
 * activity is set up. Buttons are found by their label through button and pressed with Taps.tap.
 */
package com.galbevex.swy.ui.order.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.aftersale.AsDetailActivity;
import com.galbevex.swy.ui.aftersale.AsTypeActivity;
import com.galbevex.swy.ui.aftersale.AsWriteActivity;
import com.galbevex.swy.ui.order.Taps;
import com.galbevex.swy.ui.pay.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order detail as the order list opens it (an order's goods tapped), with its buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class OrderDetailTest {

    private static final String DETAIL = "/order/appOrder/app/api/queryOrderDetails";

    @Before
    public void setUp() {
        Screens.login();
    }

    /**
     * Passes the order number and type 0 that the screen reads, then settles so the detail request
     * and its reply are handled before any assertion.
     */
    private static Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("orderNo", "SO202405150002");
        intent.putExtra("type", 0);
        Activity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        Screens.settle();
        return activity;
    }

    /** The stand-in's order detail with some of its fields replaced. */
    private static void serve(String... replacements) throws Exception {
        // Reads the detail JSON under stubs/backend/api and applies the replacements as (old, new)
        // pairs, so their count must be even. String.replace changes every occurrence, so each old
        // text must be specific enough to hit only the intended field.
        String json = new String(Files.readAllBytes(Paths.get("stubs/backend/api" + DETAIL + ".json")), "UTF-8");
        for (int i = 0; i < replacements.length; i += 2) json = json.replace(replacements[i], replacements[i + 1]);
        DebugApp.BACKEND.respond(DETAIL, 200, json);
    }

    private static View button(Activity activity, String label) {
        return Taps.withText(activity.getWindow().getDecorView(), label);
    }

    @Test
    public void showsAddressLogisticsGoodsSumsAndTheShippedOrdersButtons() {
        Activity activity = open();
        // The detail request sends the order number as a form body, not as a query.
        assertEquals("orderNo=SO202405150002", DebugApp.BACKEND.last(DETAIL).body);
        String shown = Screens.texts(activity);
        for (String part : new String[]{"商家已发货", "张三  138****0000", "您的快件已到达杭州西湖区文三路营业点", "竹纤维抽纸 24包",
                "申请售后", "售后中", "-¥10.00", "SO202405150002", "确认收货", "延长收货", "查看物流"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
    }

    @Test
    public void afterSaleAsksWhetherTheGoodsShippedThenOffersTheTypesOrRefundOnly() {
        Activity activity = open();
        // The first tap uses the backend's default goods-shipped reply, and the type choice screen
        // opens with info holding carriedIsShip 2.
        Taps.tap(button(activity, "申请售后"));
        Screens.settle();
        assertEquals("ordersDetaild=201", DebugApp.BACKEND.last("/order/appOrder/app/api/queryGoodsIsShip").query);
        Intent types = shadowOf(activity).getNextStartedActivity();
        assertEquals(AsTypeActivity.class.getName(), types.getComponent().getClassName());
        assertTrue(types.getStringExtra("info"), types.getStringExtra("info").contains("\"carriedIsShip\":2"));

        // A reply with goodsIsShi 1 and ltype 1 makes the same button skip the type choice and
        // open the write form with the refund-only title. The form is then built from that intent
        // to check its cap of 59.00 with 0.00 postage.
        DebugApp.BACKEND.respond("/order/appOrder/app/api/queryGoodsIsShip", 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"goodsIsShi\":1,\"ltype\":1}}");
        Taps.tap(button(activity, "申请售后"));
        Screens.settle();
        Intent refund = shadowOf(activity).getNextStartedActivity();
        assertEquals(AsWriteActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("仅退款", refund.getStringExtra("title"));
        assertTrue(refund.getStringExtra("info").contains("\"orderDetailId\":\"201\""));
        Activity form = Robolectric.buildActivity(AsWriteActivity.class, refund).setup().get();
        Screens.settle();
        assertTrue(Screens.texts(form), Screens.texts(form).contains("最多¥59.00，含发货邮费¥0.00"));
    }

    @Test
    public void anAllowanceOrderWarnsBeforeTheAfterSaleOfOneOfItsGoods() throws Exception {
        // Raising usedDeductedAllowanceAmount from 0 to 5.00 makes the first tap show a warning
        // dialog only. The goods-shipped query goes out only after its sure button is tapped.
        serve("\"usedDeductedAllowanceAmount\":\"0\"", "\"usedDeductedAllowanceAmount\":\"5.00\"");
        Activity activity = open();
        Taps.tap(button(activity, "申请售后"));
        Screens.settle();
        assertNull(DebugApp.BACKEND.last("/order/appOrder/app/api/queryGoodsIsShip"));
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        Screens.settle();
        assertEquals("ordersDetaild=201", DebugApp.BACKEND.last("/order/appOrder/app/api/queryGoodsIsShip").query);
    }

    @Test
    public void anAfterSaleUnderWayOpensItsDetail() {
        Activity activity = open();
        Taps.tap(button(activity, "售后中"));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The under-way after-sale passes detail id 202, a different id from the 201 that the
        // apply button sends.
        assertEquals("202", detail.getStringExtra("orderDetailId"));
    }

    @Test
    public void confirmedReceiptClosesTheDetail() {
        Activity activity = open();
        // Confirming receipt asks first in a dialog. The request goes out only after hint_sure,
        // and success toasts and finishes the activity.
        Taps.tap(button(activity, "确认收货"));
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure));
        Screens.settle();
        assertEquals("orderNo=SO202405150002", DebugApp.BACKEND.last("/order/appOrder/app/api/confirmReceipt").body);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnpaidOrderOffersPayAndCancel() throws Exception {
        // Including the following ltype key limits the replacement to that one orderState entry,
        // turning state 4 into 1.
        serve("\"orderState\":4,\"ltype\"", "\"orderState\":1,\"ltype\"");
        Activity activity = open();
        String shown = Screens.texts(activity);
        assertTrue(shown, shown.contains("立即付款") && shown.contains("取消订单") && !shown.contains("确认收货"));
        Taps.tap(button(activity, "立即付款"));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // Pay receives the amount as the string 59.0, not formatted to two decimal places.
        assertEquals("59.0", pay.getStringExtra("money"));
    }

    @Test
    public void aFailedLoadShowsTheErrorPageWithoutButtons() {
        // The error reply is set before open, so the very first load fails. Its msg is toasted and
        // the bottom button bar stays gone.
        DebugApp.BACKEND.respond(DETAIL, 200, "{\"code\":500,\"msg\":\"订单不存在\",\"data\":null}");
        Activity activity = open();
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.orderdetail_bottom).getVisibility());
    }
}
