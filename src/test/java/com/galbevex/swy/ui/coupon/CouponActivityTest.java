/*
 * Checks the coupon screens against the test backend. It covers CouponActivity's tabs, their
 * counts from the total request and the list request each tab sends, where tapping a coupon leads,
 * and the history screen for used and expired coupons. All list requests go to one endpoint, and
 * tabs differ only in isUsed and the coupon type fields of the body. A failed count request leaves
 * the tab titles without counts and shows the server's message in a toast.
 */
package com.galbevex.swy.ui.coupon;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.home.giftbagzone.GiftBagZoneActivity;
import com.galbevex.swy.ui.shop.ShopListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My coupons: the counts in the tabs, each tab's list, routing a coupon to where it is used, and the history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CouponActivityTest {

    /**
     * Shared list endpoint for both screens; tests read its last body to see which tab asked.
     */
    private static final String LIST = "/goods/coupon/app/api/queryUserCouponListByType";

    /**
     * Depth-first walk that adds every shown view with the given id to found and returns it, so
     * the list follows layout order.
     */
    static List<View> all(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown()) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), id, found);
        }
        return found;
    }

    private CouponActivity open() {
        Screens.login();
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        Screens.settle();
        return activity;
    }

    @Test
    public void tabsCarryCountsAndEachTabLoadsItsCouponTypes() {
        CouponActivity activity = open();
        String shown = Screens.texts(activity);
        assertTrue(shown, shown.contains("全部(3)") && shown.contains("店铺优惠券(2)") && shown.contains("礼包权益券(1)") && shown.contains("商品券(0)"));
        assertTrue(shown, shown.contains("鲜果旗舰店满100减15") && shown.contains("茶叶专营店满200减30") && shown.contains("礼包权益券"));
        String body = DebugApp.BACKEND.last(LIST).body;
        // The all tab asks for unused coupons on page 1 with no type filter.
        assertTrue(body, body.contains("\"isUsed\":\"0\"") && body.contains("\"current\":1") && !body.contains("couponType"));

        ((ViewPager) activity.findViewById(R.id.coupon_viewpager)).setCurrentItem(1);
        Screens.settle();
        // The store tab filters with couponTypes [1,2].
        assertTrue(DebugApp.BACKEND.last(LIST).body.contains("\"couponTypes\":[1,2]"));
        ((ViewPager) activity.findViewById(R.id.coupon_viewpager)).setCurrentItem(2);
        Screens.settle();
        body = DebugApp.BACKEND.last(LIST).body;
        // The gift tab sends a single couponType 5 with storeId "0".
        assertTrue(body, body.contains("\"couponType\":5") && body.contains("\"storeId\":\"0\""));
    }

    @Test
    public void couponTapOpensWhereItCanBeUsed() {
        CouponActivity activity = open();
        // Collects the use buttons in layout order: index 0 is a store coupon and index 2 the
        // gift-bag coupon.
        List<View> cards = all(activity.getWindow().getDecorView(), R.id.coupon_sure, new ArrayList<>());
        cards.get(0).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopListActivity.class.getName(), store.getComponent().getClassName());
        // A store coupon opens that store's shop list, passing its storeId 11.
        assertEquals("11", store.getStringExtra("storeId"));
        cards.get(2).performClick();
        assertEquals(GiftBagZoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyShowsUsedAndExpiredCoupons() {
        CouponActivity activity = open();
        activity.findViewById(R.id.ll_toHistory).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CouponHistoryActivity.class.getName(), intent.getComponent().getClassName());
        CouponHistoryActivity history = Robolectric.buildActivity(CouponHistoryActivity.class, intent).setup().get();
        Screens.settle();
        // The history tabs ask for isUsed "1" and "2", which the screen shows as 已使用 and 已过期.
        assertTrue(DebugApp.BACKEND.last(LIST).body.contains("\"isUsed\":\"1\""));
        String shown = Screens.texts(history);
        assertTrue(shown, shown.contains("已使用") && shown.contains("鲜果旗舰店满100减15"));
        ((ViewPager) history.findViewById(R.id.coupon_viewpager)).setCurrentItem(1);
        Screens.settle();
        assertTrue(DebugApp.BACKEND.last(LIST).body.contains("\"isUsed\":\"2\""));
        assertTrue(Screens.texts(history).contains("已过期"));
    }

    @Test
    public void failedCountShowsTheMessage() {
        // Code 500 counts as a failure: its msg is shown in a toast and the tab titles get no
        // counts.
        DebugApp.BACKEND.respond("/goods/coupon/app/api/queryUserCouponTotal", 200, "{\"code\":500,\"msg\":\"服务繁忙\"}");
        CouponActivity activity = open();
        assertEquals("服务繁忙", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.texts(activity).indexOf("全部(") < 0);
    }
}
