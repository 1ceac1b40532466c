/*
 * Drives the my-orders screen under Robolectric against a scripted backend, checking the list
 * query, what each row shows for an order state, and which request or screen each row button leads
 * to. Every test logs in first, then either keeps the backend's default answer for the list path
 * or replaces it through serve before open builds the activity, so the first load already sees the
 * scripted page. Rows are read by flattening a RecyclerView child, buttons are found by label
 * anywhere in the window, and sent form bodies are URL-decoded before comparison. The very tall
 * screen qualifier lets every served order be laid out as a child, which row relies on.
 */
package com.galbevex.swy.ui.order.myorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.evaluate.EvaluateActivity;
import com.galbevex.swy.ui.insurance.InsuranceManagerActivity;
import com.galbevex.swy.ui.logistics.LogisticsActivity;
import com.galbevex.swy.ui.logistics.OrderTrackingActivity;
import com.galbevex.swy.ui.order.Taps;
import com.galbevex.swy.ui.pay.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders: the five tabs, each order's state and buttons, and what the buttons send or open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class OrderListTest {

    /**
     * List endpoint path, used both to script the answer in serve and to look up the last list
     * request.
     */
    private static final String LIST = "/order/appOrder/app/api/listPageOrders";

    /**
     * Runs before every test, so a later serve call in a test body scripts the list on top of the
     * signed-in state.
     */
    @Before
    public void setUp() {
        Screens.login();
    }

    /**
     * setup takes the activity through create, start and resume, and settle then lets the first
     * list request answer, so rows exist when the caller reads them.
     */
    private static Activity open() {
        Activity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        Screens.settle();
        return activity;
    }

    /** Serves one page of orders, each given as its JSON fields without the braces. */
    private static void serve(String... orders) {
        // Collects the served orders as comma-joined JSON objects for the records array.
        StringBuilder records = new StringBuilder();
        for (String order : orders) {
            // A comma is written only once the builder holds a record; each order gets the same
            // store, sellerOrderType 1 and one goods line before the caller's fields, so a caller
            // giving sellerOrderType (order D below) puts that key in twice, after the default.
            // Example: serve with the single field orderNo A yields one record whose text ends in
            // "orderNo":"A"}.
            records.append(records.length() == 0 ? "" : ",").append("{\"storeName\":\"绿源生鲜旗舰店\",\"sellerOrderType\":1,")
                    .append("\"orderGoodsDetailsList\":[{\"goodsName\":\"东北五常大米 5kg\",\"buyNum\":1}],").append(order).append('}');
        }
        // total equals the number of orders given and pages is 1, so the list is a single page;
        // the body must be registered before open, because open triggers the load.
        DebugApp.BACKEND.respond(LIST, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"records\":[" + records
                + "],\"total\":" + orders.length + ",\"size\":10,\"current\":1,\"pages\":1}}");
    }

    /**
     * index counts laid-out children of the RecyclerView, not adapter positions, so it matches
     * serve order only while every row fits on screen.
     */
    private static String row(Activity activity, int index) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        return Screens.texts(list.getChildAt(index));
    }

    /**
     * Searches from the decor view, so the match can sit in any row; tests pick which order is hit
     * by serving only orders that show the label once.
     */
    private static View button(Activity activity, String label) {
        return Taps.withText(activity.getWindow().getDecorView(), label);
    }

    /**
     * Request bodies are form-encoded; decoding as UTF-8 lets Chinese reasons and commas be
     * compared as typed.
     */
    private static String form(String body) throws Exception {
        return URLDecoder.decode(body, "UTF-8");
    }

    @Test
    public void listsEveryOrderWithItsStateGoodsAndSum() {
        Activity activity = open();
        // The all tab asks for page 1, size 10, ordersState 0, in exactly this parameter order.
        assertEquals("current=1&isOrderCloud=1&size=10&ordersState=0", DebugApp.BACKEND.last(LIST).query);
        String first = row(activity, 0);
        // The first default order is awaiting payment: item count, sum, goods name and both pay
        // and cancel buttons must appear in one row's text.
        assertTrue(first, first.contains("等待买家付款") && first.contains("共3件商品") && first.contains("¥128.50")
                && first.contains("有机红富士苹果 5斤装") && first.contains("立即付款") && first.contains("取消订单"));
        String second = row(activity, 1);
        assertTrue(second, second.contains("商家已发货") && second.contains("确认收货") && second.contains("延长收货") && second.contains("查看物流"));
        String third = row(activity, 2);
        assertTrue(third, third.contains("交易完成") && third.contains("评价") && third.contains("删除订单"));
    }

    @Test
    public void eachTabAsksForItsOwnStates() {
        Activity activity = open();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Expected ordersState lists for tabs 1 to 4, indexed by tab minus 1; tab 0 is covered by
        // the previous test.
        String[] states = {"1,9,10,11", "2,3,12,13,14", "4,13", "6,7,8"};
        for (int tab = 1; tab <= 4; tab++) {
            pager.setCurrentItem(tab, false);
            Screens.settle();
            boolean asked = false;
            for (Object request : DebugApp.BACKEND.requests()) {
                // Query commas are percent-encoded, so "1,9,10,11" is searched as 1%2C9%2C10%2C11;
                // requests() accumulates over the whole test, so a match from any earlier load
                // counts.
                asked |= request.toString().contains("ordersState=" + states[tab - 1].replace(",", "%2C"));
            }
            assertTrue("tab " + tab + " " + DebugApp.BACKEND.requests(), asked);
        }
        // The last list request, made for the final tab, must also filter on goodsEvaluateState 0.
        assertTrue(DebugApp.BACKEND.last(LIST).query.contains("goodsEvaluateState=0"));
    }

    @Test
    public void buttonsFollowTheOrderState() {
        // One order per row, in this order: A state 13 with ltype 1 and two packages, B the same
        // state with ltype 2 and none, C state 6 already evaluated, D state 7 with seller type 4,
        // E state 6 with a refund, F state 3 in a group buy, G state 15.
        serve("\"orderNo\":\"A\",\"orderState\":13,\"ltype\":1,\"packagesNumber\":2",
                "\"orderNo\":\"B\",\"orderState\":13,\"ltype\":2,\"packagesNumber\":0",
                "\"orderNo\":\"C\",\"orderState\":6,\"goodsEvaluateState\":1",
                "\"orderNo\":\"D\",\"orderState\":7,\"sellerOrderType\":4",
                "\"orderNo\":\"E\",\"orderState\":6,\"refundState\":1",
                "\"orderNo\":\"F\",\"orderState\":3,\"groupBargainingState\":1",
                "\"orderNo\":\"G\",\"orderState\":15");
        Activity activity = open();
        String partlyShipped = row(activity, 0);
        // Order A shows the partial shipping label and logistics but neither confirm receipt nor
        // delete.
        assertTrue(partlyShipped, partlyShipped.contains("部分发货") && partlyShipped.contains("查看物流")
                && !partlyShipped.contains("确认收货") && !partlyShipped.contains("删除订单"));
        // With ltype 2 and zero packages, order B offers no logistics button.
        assertFalse(row(activity, 1).contains("查看物流"));
        assertTrue(row(activity, 2).contains("删除订单") && !row(activity, 2).contains("评价"));
        // sellerOrderType 4 removes the delete button even for state 7.
        assertFalse(row(activity, 3).contains("删除订单"));
        assertTrue(row(activity, 4).contains("删除订单") && !row(activity, 4).contains("评价"));
        assertTrue(row(activity, 5).contains("待成团") && !row(activity, 5).contains("删除订单"));
        // State 15 shows the after-sales-finished label and can be deleted.
        assertTrue(row(activity, 6).contains("售后完成") && row(activity, 6).contains("删除订单"));
    }

    @Test
    public void cancelSendsTheChosenReasonAndReloads() throws Exception {
        Activity activity = open();
        // Uses the default list, whose only cancel button belongs to the first order.
        Taps.tap(button(activity, "取消订单"));
        Screens.settle();
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Picking a reason in the dialog is what sends the request; no separate confirm step
        // follows.
        Taps.tap(Taps.withText(reasons.getWindow().getDecorView(), "信息填写错误，重新下单"));
        Screens.settle();
        String sent = form(DebugApp.BACKEND.last("/order/appOrder/app/api/cancelOrderNo").body);
        // The body carries the order number and the reason text exactly as listed in the dialog.
        assertTrue(sent, sent.contains("orderNo=SO202405180001") && sent.contains("cancelReason=信息填写错误，重新下单"));
        assertEquals(activity.getString(R.string.order_cancel), ShadowToast.getTextOfLatestToast());
        // (?s) lets the dot cross newlines, so this only passes if a list request was recorded
        // after the cancel request, meaning the list reloaded.
        assertTrue(DebugApp.BACKEND.requests().toString().matches("(?s).*cancelOrderNo.*listPageOrders.*"));
    }

    @Test
    public void receiptIsConfirmedOrExtendedOnlyAfterTheUserAgrees() throws Exception {
        Activity activity = open();
        Taps.tap(button(activity, "确认收货"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming receipt first shows a question dialog; nothing is sent on the tap itself.
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).contains("请确定是否收货？"));
        Taps.tap(confirm.findViewById(R.id.hint_cancel));
        Screens.settle();
        // Tapping the dialog's cancel sends no confirmReceipt request, so last returns null.
        assertEquals(null, DebugApp.BACKEND.last("/order/appOrder/app/api/confirmReceipt"));
        Taps.tap(button(activity, "确认收货"));
        // The second confirm tap uses the newly shown dialog, whose sure button sends the request.
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure));
        Screens.settle();
        assertEquals("orderNo=SO202405150002", form(DebugApp.BACKEND.last("/order/appOrder/app/api/confirmReceipt").body));
        // Extending receipt goes through the same kind of dialog and ends in a toast.
        Taps.tap(button(activity, "延长收货"));
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure));
        Screens.settle();
        assertEquals("orderNo=SO202405150002", form(DebugApp.BACKEND.last("/order/appOrder/app/api/delayedReceiptTime").body));
        assertEquals("已延长收货时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payNowHandsTheCashAndTheDeductionsAlreadyUsedToPay() {
        // Cash 96.5 with 20.00 of balance and 300 of integral used and a zero allowance; for this
        // mix the pay screen must get paytype 5,3.
        serve("\"orderNo\":\"SO202405180003\",\"orderState\":1,\"orderCashPayment\":96.5,\"orderTimeOut\":\"0:0:20:0\","
                + "\"usedBalanceAmount\":\"20.00\",\"usedDeductedIntegral\":\"300\",\"usedDeductedAllowanceAmount\":\"0\"");
        Activity activity = open();
        Taps.tap(button(activity, "立即付款"));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // money is passed as the string received, so 96.5 stays 96.5 rather than a two-decimal
        // form.
        assertEquals("96.5", pay.getStringExtra("money"));
        assertEquals("5,3", pay.getStringExtra("paytype"));
        // Order numbers travel as a string list, here of one.
        assertEquals("[SO202405180003]", pay.getStringArrayListExtra("orderNo").toString());
        // The seller type comes from serve's default field.
        assertEquals("1", pay.getStringExtra("sellerOrderType"));
    }

    @Test
    public void reviewDeleteAndLogisticsButtonsLeadOn() throws Exception {
        // The first order can be reviewed and deleted; the second has two packages, which sends
        // logistics to the package list rather than straight to tracking.
        serve("\"orderNo\":\"SO202405100003\",\"orderState\":6,\"goodsEvaluateState\":0",
                "\"orderNo\":\"SO202405150002\",\"orderState\":4,\"ltype\":1,\"packagesNumber\":2");
        Activity activity = open();
        Taps.tap(button(activity, "评价"));
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("SO202405100003", review.getStringExtra("orderNo"));
        // Default 0 makes a missing goodsType extra fail the check.
        assertEquals(1, review.getIntExtra("goodsType", 0));
        Taps.tap(button(activity, "查看物流"));
        Intent packages = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogisticsActivity.class.getName(), packages.getComponent().getClassName());
        assertEquals("SO202405150002", packages.getStringExtra("orderNo"));
        Taps.tap(button(activity, "删除订单"));
        // Deleting also waits for the dialog's sure button.
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure));
        Screens.settle();
        assertEquals("orderNo=SO202405100003", form(DebugApp.BACKEND.last("/order/appOrder/app/api/removeOrder").body));
    }

    @Test
    public void anInsuredOrderOpensItsPolicies() {
        // The default list holds an insured order with a policy button.
        Activity activity = open();
        Taps.tap(button(activity, "查看保单"));
        Intent policies = shadowOf(activity).getNextStartedActivity();
        assertEquals(InsuranceManagerActivity.class.getName(), policies.getComponent().getClassName());
        // The started intent is reused to build the policy screen as its caller would, so it loads
        // the detail list for the order number in the path.
        Activity shown = Robolectric.buildActivity(InsuranceManagerActivity.class, policies).setup().get();
        Screens.settle();
        assertTrue(DebugApp.BACKEND.last("/order/insurance/order/detail/list/SO20240520001") != null);
        assertTrue(Screens.texts(shown), Screens.texts(shown).contains("PICC2024052000123"));
    }

    @Test
    public void onePackageOpensItsTrackingDirectly() {
        // With packagesNumber 1 the logistics button skips the package list and opens tracking
        // directly.
        serve("\"orderNo\":\"SO202405150002\",\"orderState\":4,\"ltype\":1,\"packagesNumber\":1");
        Activity activity = open();
        Taps.tap(button(activity, "查看物流"));
        assertEquals(OrderTrackingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
