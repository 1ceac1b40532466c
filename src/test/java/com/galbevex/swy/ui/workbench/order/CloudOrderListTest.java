/*
 * Robolectric tests for the cloud order list, opened through CloudScreens either for customer "88"
 * or, with null, for all customers. row returns the visible text of one order by index, button
 * finds a view with a given text inside that row, and tab switches the status tab. As the row
 * checks show, each argument to serve sets fields of the order at the same index. The tests check
 * the list query of each tab, the buttons each order state gets, the request each button sends
 * once its dialog is confirmed, the intents started, and the reload that follows a tag "22" RxBus
 * post.
 */
package com.galbevex.swy.ui.workbench.order;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.evaluate.EvaluateActivity;
import com.galbevex.swy.ui.logistics.LogisticsActivity;
import com.galbevex.swy.ui.logistics.OrderTrackingActivity;
import com.galbevex.swy.ui.order.Taps;
import com.galbevex.swy.ui.pay.PayActivity;
import com.galbevex.swy.ui.pay.PayDialog;
import com.galbevex.swy.utils.UserManager;
import com.hwangjr.rxbus.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.galbevex.swy.ui.workbench.order.CloudScreens.LIST;
import static com.galbevex.swy.ui.workbench.order.CloudScreens.button;
import static com.galbevex.swy.ui.workbench.order.CloudScreens.form;
import static com.galbevex.swy.ui.workbench.order.CloudScreens.open;
import static com.galbevex.swy.ui.workbench.order.CloudScreens.row;
import static com.galbevex.swy.ui.workbench.order.CloudScreens.serve;
import static com.galbevex.swy.ui.workbench.order.CloudScreens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cloud orders: the status tabs, each order's buttons by its state, and what they send or open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class CloudOrderListTest {

    /**
     * Runs before every test, so the list always loads for a logged-in user.
     */
    @Before
    public void setUp() {
        Screens.login();
    }

    @After
    public void tearDown() {
        // Closes whatever CloudScreens opened, after every test.
        CloudScreens.close();
    }

    @Test
    public void listsTheCustomersCloudOrders() {
        FragmentActivity activity = open("88");
        String query = DebugApp.BACKEND.last(LIST).query;
        // For one customer the list asks for cloud orders (isOrderCloud=2) in all states
        // (ordersState=0) with customerId, and without deductionUserType, which only the
        // promoted-orders page sends.
        assertTrue(query, query.contains("isOrderCloud=2") && query.contains("customerId=88")
                && query.contains("ordersState=0") && !query.contains("deductionUserType"));
        String own = row(activity, 0);
        // Row 0 is the user's own self-pickup order and row 1 an order placed for a customer, so
        // both the orderer text and the kind of retail order are checked; row 3 shows points and
        // cash in one price.
        assertTrue(own, own.contains("订单号：YC202406010001") && own.contains("等待买家付款") && own.contains("共2件商品")
                && own.contains("下单人：自己") && own.contains("零售单（自提订单）") && own.contains("¥88.00")
                && own.contains("高山绿茶 250g"));
        String forCustomer = row(activity, 1);
        assertTrue(forCustomer, forCustomer.contains("下单人：李丽") && forCustomer.contains("零售单（代客下单）")
                && forCustomer.contains("共4件商品") && forCustomer.contains("商家已发货"));
        assertTrue(row(activity, 3), row(activity, 3).contains("500积分+¥20.00"));
    }

    @Test
    public void eachStatusTabAsksForItsOwnStates() {
        FragmentActivity activity = open(null);
        // With no customer, the query leaves customerId out entirely rather than sending it empty.
        assertFalse(DebugApp.BACKEND.last(LIST).query.contains("customerId"));
        // The states are URL-encoded lists: "1%2C9%2C10%2C11" is 1,9,10,11 for tab 1, and tab 4
        // asks for 6,7,8.
        String[] states = {"1%2C9%2C10%2C11", "2%2C3%2C12%2C13%2C14", "4%2C13", "6%2C7%2C8"};
        for (int tab = 1; tab <= 4; tab++) {
            tab(activity, tab);
            String query = DebugApp.BACKEND.last(LIST).query;
            assertTrue("tab " + tab + ": " + query, query.contains("ordersState=" + states[tab - 1]) && query.contains("isOrderCloud=2"));
        }
        // The last tab, tab 4, also sends goodsEvaluateState=0.
        assertTrue(DebugApp.BACKEND.last(LIST).query.contains("goodsEvaluateState=0"));
    }

    @Test
    public void buttonsFollowTheOrderState() {
        // Traced per row: state 11 still offers paying and cancelling; state 3 waits for shipping
        // and offers neither; state 4 with ltype 2 gets confirm and extend but no tracking; states
        // 5, 6 with sellerOrderType 3, and 8 already evaluated only offer deleting; state 13 is
        // partly shipped, with tracking and no delete; state 15 reads as after-sale done.
        serve("\"orderState\":11",
                "\"orderState\":3",
                "\"orderState\":4,\"ltype\":2,\"packagesNumber\":1",
                "\"orderState\":5",
                "\"orderState\":6,\"goodsEvaluateState\":0,\"sellerOrderType\":3",
                "\"orderState\":8,\"goodsEvaluateState\":1",
                "\"orderState\":13",
                "\"orderState\":15");
        FragmentActivity activity = open(null);
        assertTrue(row(activity, 0).contains("立即付款") && row(activity, 0).contains("取消订单"));
        String waiting = row(activity, 1);
        assertTrue(waiting, waiting.contains("等待商家发货") && !waiting.contains("取消订单") && !waiting.contains("立即付款"));
        String noTracking = row(activity, 2);
        assertTrue(noTracking, noTracking.contains("确认收货") && noTracking.contains("延长收货") && !noTracking.contains("查看物流"));
        assertTrue(row(activity, 3).contains("删除订单") && !row(activity, 3).contains("评价"));
        assertTrue(row(activity, 4).contains("删除订单") && !row(activity, 4).contains("评价"));
        assertTrue(row(activity, 5).contains("删除订单") && !row(activity, 5).contains("评价"));
        String partly = row(activity, 6);
        assertTrue(partly, partly.contains("部分发货") && partly.contains("查看物流") && !partly.contains("删除订单"));
        assertTrue(row(activity, 7), row(activity, 7).contains("售后完成"));
    }

    @Test
    public void cancelSendsTheChosenReasonAndReloads() throws Exception {
        FragmentActivity activity = open("88");
        // The cancel button of row 0 is tapped; the reason dialog exists only after settle.
        Taps.tap(button(activity, 0, "取消订单"));
        Screens.settle();
        Dialog reasons = ShadowDialog.getLatestDialog();
        Taps.tap(Taps.withText(reasons.getWindow().getDecorView(), "商家缺货"));
        Screens.settle();
        // The form body carries the row's order number and the chosen reason text.
        String sent = form(DebugApp.BACKEND.last("/order/appOrder/app/api/cancelOrderNo").body);
        assertTrue(sent, sent.contains("orderNo=YC202406010001") && sent.contains("cancelReason=商家缺货"));
        assertEquals(activity.getString(R.string.order_cancel), ShadowToast.getTextOfLatestToast());
        // Requests are recorded in the order they were sent, so the (?s) pattern proves the list
        // was requested again after the cancel, not only before it.
        assertTrue(DebugApp.BACKEND.requests().toString().matches("(?s).*cancelOrderNo.*listPageOrders.*"));
    }

    @Test
    public void receiptIsConfirmedOrExtendedOnlyAfterTheUserAgrees() throws Exception {
        FragmentActivity activity = open("88");
        Taps.tap(button(activity, 1, "确认收货"));
        // hint_cancel closes the dialog without any request; only hint_sure sends confirmReceipt.
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.hint_cancel));
        Screens.settle();
        assertNull(DebugApp.BACKEND.last("/order/appOrder/app/api/confirmReceipt"));
        Taps.tap(button(activity, 1, "确认收货"));
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure));
        Screens.settle();
        assertEquals("orderNo=YC202405280002", form(DebugApp.BACKEND.last("/order/appOrder/app/api/confirmReceipt").body));
        assertEquals(activity.getString(R.string.order_sure), ShadowToast.getTextOfLatestToast());
        // Extending uses the same confirm dialog and sends delayedReceiptTime for the same order.
        Taps.tap(button(activity, 1, "延长收货"));
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure));
        Screens.settle();
        assertEquals("orderNo=YC202405280002", form(DebugApp.BACKEND.last("/order/appOrder/app/api/delayedReceiptTime").body));
        assertEquals("已延长收货时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteSendsTheOrderAfterConfirming() throws Exception {
        FragmentActivity activity = open("88");
        Taps.tap(button(activity, 2, "删除订单"));
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure));
        Screens.settle();
        // removeOrder receives the order number of row 2.
        assertEquals("orderNo=YC202405200003", form(DebugApp.BACKEND.last("/order/appOrder/app/api/removeOrder").body));
        assertEquals(activity.getString(R.string.order_delete), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payNowGoesToCashPayOrToThePasswordGate() {
        // YC1 still has 66.5 to pay in cash after using balance and points; YC2 has nothing left
        // to pay in cash, with 30.00 taken from balance.
        serve("\"orderNo\":\"YC1\",\"orderState\":1,\"orderCashPayment\":66.5,\"orderTimeOut\":\"0:0:20:0\","
                        + "\"usedBalanceAmount\":\"12.00\",\"usedExchangeIntegral\":300,\"usedDeductedIntegral\":\"200\"",
                "\"orderNo\":\"YC2\",\"orderState\":1,\"orderCashPayment\":0,\"usedBalanceAmount\":\"30.00\"");
        FragmentActivity activity = open(null);
        Taps.tap(button(activity, 0, "立即付款"));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // A cash amount starts PayActivity with money as a string, pay types "5,4,3", the timeout
        // passed through unchanged, and the order number as a one-item list.
        assertEquals("66.5", pay.getStringExtra("money"));
        assertEquals("5,4,3", pay.getStringExtra("paytype"));
        assertEquals("0:0:20:0", pay.getStringExtra("time"));
        assertEquals("[YC1]", pay.getStringArrayListExtra("orderNo").toString());

        // A zero-cash order starts no activity; without a payment password it shows a prompt
        // dialog that is not a PayDialog.
        Taps.tap(button(activity, 1, "立即付款"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog gate = ShadowDialog.getLatestDialog();
        assertFalse(gate instanceof PayDialog);
        assertTrue(Screens.texts(gate.getWindow().getDecorView()).contains("您还没有设置支付密码"));
        gate.dismiss();

        // Once payPasswordStatus is 1 and saved, the same tap opens a PayDialog, still without
        // starting an activity.
        UserBean user = UserManager.getCurrentUser();
        user.payPasswordStatus = 1;
        UserManager.saveUser(user);
        Taps.tap(button(activity, 1, "立即付款"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void reviewLogisticsAndGoodsLeadOn() {
        // Three rows: a done order not yet reviewed, an order with ltype 1 and two packages, and a
        // partly shipped order with one package.
        serve("\"orderNo\":\"YC3\",\"orderState\":6,\"goodsEvaluateState\":0",
                "\"orderNo\":\"YC4\",\"orderState\":4,\"ltype\":1,\"packagesNumber\":2",
                "\"orderNo\":\"YC5\",\"orderState\":13,\"packagesNumber\":1");
        FragmentActivity activity = open(null);
        Taps.tap(button(activity, 0, "评价"));
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("YC3", review.getStringExtra("orderNo"));
        // The review screen receives goodsType 1; a missing extra would read as the default 0.
        assertEquals(1, review.getIntExtra("goodsType", 0));
        Taps.tap(button(activity, 1, "查看物流"));
        assertEquals(LogisticsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Row 1 with two packages starts LogisticsActivity; row 2 with one package starts
        // OrderTrackingActivity with its order number.
        Taps.tap(button(activity, 2, "查看物流"));
        Intent tracking = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderTrackingActivity.class.getName(), tracking.getComponent().getClassName());
        assertEquals("YC5", tracking.getStringExtra("orderNo"));

        // On tab 3 (states 4 and 13), tapping the goods of row 1, YC4, opens
        // CloudOrderDetailActivity with type 3.
        tab(activity, 3);
        Taps.tap(button(activity, 1, "高山绿茶 250g"));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CloudOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("YC4", detail.getStringExtra("orderNo"));
        assertEquals(3, detail.getIntExtra("type", -1));
    }

    @Test
    public void aChangedOrderReloadsOnlyTheTabOfItsStatus() {
        FragmentActivity activity = open(null);
        tab(activity, 3);
        int before = DebugApp.BACKEND.requests().size();
        // The post names tab type "3" while tab 3 is shown, so exactly one new request is
        // recorded, and it asks for states 4 and 13.
        RxBus.get().post("22", "3");
        Screens.settle();
        assertEquals(before + 1, DebugApp.BACKEND.requests().size());
        assertTrue(DebugApp.BACKEND.last(LIST).query.contains("ordersState=4%2C13"));
    }

    @Test
    public void aFailedLoadIsToldAndShowsNoList() {
        // A code 500 list reply is toasted, and the list view stays hidden.
        DebugApp.BACKEND.respond(LIST, 200, "{\"code\":500,\"msg\":\"服务繁忙，请稍后再试\",\"data\":null}");
        FragmentActivity activity = open("88");
        assertEquals("服务繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(CloudScreens.list(activity).isShown());
    }
}
