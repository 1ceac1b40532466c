/*
 * Runs the welfare gift screens under Robolectric, logged in before each test, against responses
 * from DebugApp.BACKEND and the requests it records. The home list decides from partner status,
 * draws and activity state whether a gift may open its detail. The detail passes the gift as JSON
 * to the claim order screen, which posts to the activity or gold-egg endpoint chosen by form_flag
 * and then opens the success page. Helpers build each screen and let pending work settle, walk the
 * view tree for repeated row views, and reopen the click throttle between submits.
 */
package com.galbevex.swy.ui.shop.getwelfare;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.order.myorder.OrderActivity;
import com.galbevex.swy.utils.ClickThrottle;
import com.hwangjr.rxbus.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Welfare gifts: the partner's weekly gift list, a gift's detail, claiming it to an address, and the success page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WelfareTest {

    private static final String HOME = "/largess/activity/activitys";

    @Before
    public void login() {
        Screens.login();
    }

    /** Opens the click throttle, which a tap earlier in the same test has shut for 500 ms of clock. */
    private static void throttleOpen() throws Exception {
        // Reflection reaches a static field, so null is the receiver; writing 0 makes the next tap
        // look far later than any earlier one.
        Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Screens.settle();
        return activity;
    }

    /**
     * Collects every view with the id, each parent before its children, so index 0 is the first
     * row laid out; one list is passed down and returned.
     */
    private static List<View> all(View view, int id, List<View> found) {
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), id, found);
        }
        return found;
    }

    private static String status(Activity home) {
        return ((TextView) home.findViewById(R.id.activity_welfare_home_used)).getText().toString();
    }

    @Test
    public void giftListShowsCountsAndOpensAGiftInStock() {
        WelfareHomeActivity home = open(WelfareHomeActivity.class, null);
        String shown = Screens.texts(home);
        assertTrue(shown, shown.contains("有机小米2斤") && shown.contains("已领8/剩余12") && shown.contains("土鸡蛋30枚"));
        assertEquals("测试用户,本周已领1次，剩余1次", status(home));
        List<View> get = all(home.getWindow().getDecorView(), R.id.goods_get, new ArrayList<>());
        // The second gift's button starts nothing, while the first, gift 71, opens its detail with
        // the id as a string extra.
        get.get(1).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        get.get(0).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(WelfareShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("71", detail.getStringExtra("activityGiftId"));
    }

    private WelfareHomeActivity homeWith(String drawNum, String identity, String state) {
        // With drawDurationUnit 2 the status reads 本月 where the default list's status read 本周.
        // drawNum, identityLabelId and state are spliced in as raw JSON numbers. The response must
        // be registered before open, because the screen loads during setup.
        DebugApp.BACKEND.respond(HOME, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"drawDurationUnit\":2,\"drawNum\":" + drawNum
                + ",\"drawedNum\":0,\"identityLabelId\":" + identity + ",\"state\":" + state
                + ",\"relGiftGoods\":[{\"activityGiftId\":71,\"giftGoodsName\":\"有机小米2斤\",\"remainRepertory\":12,\"skuPrice\":\"36.00\"}]}}");
        return open(WelfareHomeActivity.class, null);
    }

    @Test
    public void claimingNeedsPartnerStatusDrawsAndAnOpenActivity() {
        // identityLabelId 0 yields the not-a-partner status, and its gift button starts nothing.
        WelfareHomeActivity home = homeWith("0", "0", "1");
        assertEquals("测试用户,您还不是合伙人，立即升级", status(home));
        all(home.getWindow().getDecorView(), R.id.goods_get, new ArrayList<>()).get(0).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        // With identity 3 but drawNum 0 the status reads as ended, and the tap is still refused.
        home = homeWith("0", "3", "1");
        assertEquals("测试用户,您的福利活动已结束", status(home));
        all(home.getWindow().getDecorView(), R.id.goods_get, new ArrayList<>()).get(0).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        // drawNum 2 with drawedNum 0 reads as 0 claimed and 2 left.
        home = homeWith("2", "3", "1");
        assertEquals("测试用户,本月已领0次，剩余2次", status(home));

        // state 0 reads as ended even with draws left.
        home = homeWith("2", "3", "0");
        assertEquals("测试用户,您的福利活动已结束", status(home));
    }

    @Test
    public void giftDetailLeadsToTheClaimOrder() {
        // The gift id arrives as a string extra.
        WelfareShopDetailActivity detail = open(WelfareShopDetailActivity.class, new Intent().putExtra("activityGiftId", "71"));
        assertEquals("有机小米2斤", ((TextView) detail.findViewById(R.id.goods_name)).getText().toString());
        assertEquals("2斤装", ((TextView) detail.findViewById(R.id.goods_standard)).getText().toString());
        detail.findViewById(R.id.shop_detail_buy).performClick();
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(WelfareOrderSureActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1, order.getIntExtra("form_flag", 0));
        assertTrue(order.getStringExtra("shop_data").contains("\"activityGiftId\":71"));
    }

    private WelfareOrderSureActivity order(int formFlag, String recordId, String gift) {
        // recordId may be null for activity claims; form_flag 1 posts to the activity path and 2
        // to the gold-egg path.
        Intent intent = new Intent().putExtra("shop_data", gift).putExtra("form_flag", formFlag).putExtra("goldEggWinerRecordId", recordId);
        return open(WelfareOrderSureActivity.class, intent);
    }

    private void submit(WelfareOrderSureActivity order, String message) throws Exception {
        // A tap within 500 ms of an earlier one would be swallowed, so the throttle is reopened
        // before every commit.
        throttleOpen();
        ((EditText) order.findViewById(R.id.buygoods_et_msg)).setText(message);
        order.findViewById(R.id.ordersure_commit).performClick();
        // Advances the main looper 600 ms so that work the commit posted for later runs and the
        // confirmation dialog exists; its hint_sure button then sends the order.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure).performClick();
        Screens.settle();
    }

    @Test
    public void claimOrderGoesToTheFirstAddressAndEndsOnSuccess() throws Exception {
        // No address extra is passed, so the screen takes the first entry of the saved list,
        // address 31.
        WelfareOrderSureActivity order = order(1, null, "{\"activityGiftId\":71,\"giftGoodsName\":\"有机小米2斤\",\"standardName\":\"2斤装\",\"storeName\":\"粮油专营店\"}");
        String shown = Screens.texts(order);
        assertTrue(shown, shown.contains("北京市朝阳区建国路88号3单元502") && shown.contains("有机小米2斤") && shown.contains("粮油专营店"));
        submit(order, "请周末送达");
        String body = DebugApp.BACKEND.last("/order/appOrder/app/api/activity/order").body;
        // Ids go out as JSON strings ("71", "31"), though the gift JSON holds 71 as a number.
        assertTrue(body, body.contains("\"activityGiftId\":\"71\"") && body.contains("\"addressId\":\"31\"") && body.contains("\"receiverMessage\":\"请周末送达\""));
        assertEquals(SuccessActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());

        order = order(2, "7001", "{\"goldEggActivityGiftId\":91,\"giftGoodsName\":\"压榨花生油5L\"}");
        submit(order, "");
        body = DebugApp.BACKEND.last("/order/appOrder/app/api/goldEgg/order").body;
        assertTrue(body, body.contains("\"goldEggWinerRecordId\":\"7001\"") && body.contains("\"addressId\":\"31\""));
    }

    @Test
    public void deletingThePassedAddressSendsTheClaimToASavedOne() throws Exception {
        Intent intent = new Intent().putExtra("shop_data", "{\"activityGiftId\":71,\"giftGoodsName\":\"有机小米2斤\"}").putExtra("form_flag", 1)
                .putExtra("address", "{\"addressId\":31,\"areaName\":\"北京市朝阳区\",\"address\":\"建国路88号3单元502\",\"name\":\"李明\",\"phone\":\"13800000000\"}");
        WelfareOrderSureActivity order = open(WelfareOrderSureActivity.class, intent);
        // This response is registered after the screen opened with address 31, so only the reload
        // triggered below sees a list that holds 32 alone.
        DebugApp.BACKEND.respond("/appUser/app/api/address", 200, "{\"code\":0,\"msg\":\"成功\",\"data\":[{\"addressId\":32,"
                + "\"areaName\":\"上海市浦东新区\",\"address\":\"世纪大道100号\",\"name\":\"王芳\",\"phone\":\"13900000000\"}]}");
        // The event on tag 5_5 with an empty payload is what makes the screen refetch its
        // addresses; waitFor then polls until the new address text appears, so submit sees address
        // 32.
        RxBus.get().post("5_5", "");
        Screens.waitFor(() -> Screens.texts(order).contains("上海市浦东新区世纪大道100号"));
        submit(order, "");
        String body = DebugApp.BACKEND.last("/order/appOrder/app/api/activity/order").body;
        assertTrue(body, body.contains("\"addressId\":\"32\""));
    }

    @Test
    public void claimOrderWithoutAddressIsRefused() {
        // An empty address list leaves nothing to send: the commit stops at a toast, and no order
        // request is recorded.
        DebugApp.BACKEND.respond("/appUser/app/api/address", 200, "{\"code\":0,\"msg\":\"成功\",\"data\":[]}");
        WelfareOrderSureActivity order = order(1, null, "{\"activityGiftId\":71,\"giftGoodsName\":\"有机小米2斤\"}");
        order.findViewById(R.id.ordersure_commit).performClick();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertNull(DebugApp.BACKEND.last("/order/appOrder/app/api/activity/order"));
    }

    @Test
    public void successPageOpensTheOrders() {
        SuccessActivity success = open(SuccessActivity.class, null);
        success.findViewById(R.id.activity_welfare_success_show).performClick();
        Intent orders = shadowOf(success).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(2, orders.getIntExtra("index", 0));
    }
}
