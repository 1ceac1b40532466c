/*
 * Robolectric tests for the group-buy detail of spu 1050 in activity 9. activity(state, inMillis)
 * queues a detail answer whose start and end are set relative to now, so the countdowns can be
 * checked after idling the main looper. The screen can start a new team, buy alone through the
 * normal purchase, join an open team from the marquee banner, or show the rules. Before the start,
 * the team controls and the marquee are hidden and no finished-team query is made.
 */
package com.galbevex.swy.ui.shop;

import android.content.Intent;
import android.view.View;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.order.downorder.OrderSureActivity;
import com.galbevex.swy.ui.shop.activity.PTShopDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.galbevex.swy.ui.shop.ShopScreens.start;
import static com.galbevex.swy.ui.shop.ShopScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The group-buy detail GoodsJumpUtils opens for jumpType 2 (extras "spuId", "marketingActivityId"). */
@RunWith(RobolectricTestRunner.class)
public class PTShopDetailActivityTest {

    /**
     * This is the path that the detail, including its state and its times, is loaded from.
     */
    private static final String DETAIL = "/goods/app/groupBooking/api/querySpuDetailByActivityId";

    @After
    public void close() {
        ShopScreens.closeAll();
    }

    private static PTShopDetailActivity open() {
        // spuId is passed as a String and marketingActivityId as an int. The cluster screen
        // receives spuId as an int instead.
        return start(PTShopDetailActivity.class, "spuId", "1050", "marketingActivityId", 9);
    }

    /** The stand-in's group buy in the given state, its end (or start) the given time from now. */
    private static void activity(int state, long inMillis) {
        // The times are built from the real clock so that the countdowns read predictable values.
        long now = System.currentTimeMillis();
        // A state 0 activity starts inMillis from now. Any other state started an hour ago.
        long start = state == 0 ? now + inMillis : now - 3_600_000L;
        // endTimeStamp is now + inMillis + 3_600_000 × (1 − state). For activity(1, 2h) the
        // activity runs from an hour ago to two hours ahead. For activity(0, 1h) it starts in one
        // hour and ends in two.
        DebugApp.BACKEND.respond(DETAIL, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"spuId\":1050,\"spuName\":\"东北松子 500g\","
                + "\"minPrice\":\"69.90\",\"singleMinPrice\":\"89.00\",\"salePriceMin\":\"69.90\",\"salePriceMax\":\"69.90\","
                + "\"originPriceMin\":\"89.00\",\"originPriceMax\":\"89.00\",\"num\":3,\"limitPurchaseNum\":2,\"state\":" + state
                + ",\"startTimeStamp\":" + start + ",\"endTimeStamp\":" + (now + inMillis + 3_600_000L * (1 - state)) + ",\"storeId\":12}}");
    }

    private static String text(PTShopDetailActivity activity, int id) {
        return Screens.texts(activity.findViewById(id)).trim();
    }

    @Test
    public void showsTheRunningGroupBuyWithOpenTeamsAndCountdowns() {
        Screens.login();
        activity(1, 2 * 3_600_000L);
        PTShopDetailActivity activity = open();
        // One idled second makes the countdown tick, so the end two hours ahead reads 01:59:5x.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String shown = Screens.texts(activity);
        assertTrue(shown, shown.contains("东北松子 500g") && shown.contains("赵**的团") && shown.contains("距拼购结束还剩："));
        assertTrue(text(activity, R.id.layout_shop_info_cluster_time).startsWith("01 : 59 : 5"));
        String team = text(activity, R.id.layout_shop_info_cluster_banner);
        // The banner shows the first open team's remaining time and its missing member count.
        assertTrue(team, team.contains("仅剩余 01 : 15 : 00") && team.contains("还差1人成团"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        team = text(activity, R.id.layout_shop_info_cluster_banner);
        // Another idled second lowers the team's countdown by exactly one second.
        assertTrue(team, team.contains("仅剩余 01 : 14 : 59"));
    }

    @Test
    public void startingATeamSendsTheGroupOrderAndAddsTheUserToTheTeam() {
        ShopScreens.loginBuyer();
        PTShopDetailActivity activity = open();
        tap(activity.findViewById(R.id.shopdetail_pt_team_buy));
        // The team buy button labels the sheet's confirm button "发起拼团".
        assertEquals("发起拼团", text(activity, R.id.housetype_tv_buy));
        tap(activity.findViewById(R.id.housetype_tv_buy));
        String sent = DebugApp.BACKEND.last("/goods/app/groupBooking/api/attendGroupBooking").body;
        assertTrue(sent, sent.contains("\"skuId\":5501") && sent.contains("\"spuId\":1050") && sent.contains("\"marketingActivityId\":9")
                && sent.contains("\"activityType\":1") && !sent.contains("groupBookingId"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderSureActivity.class.getName(), next.getComponent().getClassName());
        // The "groupInfo" extra lists the team members, and it already includes the current user,
        // userId 1.
        assertTrue(next.getStringExtra("groupInfo"), next.getStringExtra("groupInfo").contains("{\"userId\":1"));
        // Starting a team is marked with activityOperateType "1". Joining an existing team uses
        // "2".
        assertTrue(next.getStringExtra("infos").contains("\"activityOperateType\":\"1\""));
    }

    @Test
    public void buyingAloneUsesTheNormalPurchase() {
        ShopScreens.loginBuyer();
        PTShopDetailActivity activity = open();
        tap(activity.findViewById(R.id.shopdetail_pt_single_buy));
        // Buying alone labels the confirm button "单独购买".
        assertEquals("单独购买", text(activity, R.id.housetype_tv_buy));
        tap(activity.findViewById(R.id.housetype_tv_buy));
        assertTrue(DebugApp.BACKEND.last("/goods/app/shopping/api/purchaseNow").body.contains("\"spuId\":\"1050\""));
        // A single purchase goes only to the normal purchaseNow path and never touches the group
        // booking path.
        assertNull(DebugApp.BACKEND.last("/goods/app/groupBooking/api/attendGroupBooking"));
        assertEquals(OrderSureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void joiningAnOpenTeamOpensItsDetailAndTheRulesShowLineByLine() {
        Screens.login();
        PTShopDetailActivity activity = open();
        // The owner button inside the banner opens that team's detail.
        tap(activity.findViewById(R.id.layout_shop_info_cluster_banner).findViewById(R.id.item_cluster_banner_owner_btn));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClusterDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(77, next.getIntExtra("groupBookingId", -1));
        assertEquals(9, next.getIntExtra("marketingActivityId", -1));
        // All three extras are ints here, including spuId, which the detail itself received as a
        // string.
        assertEquals(1050, next.getIntExtra("spuId", -1));

        tap(activity.findViewById(R.id.activity_cluster_detail_rule));
        String rules = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The rules render as numbered lines joined by newlines.
        assertTrue(rules, rules.contains("2. 邀请好友参团，人满即成团\n3. 未成团自动退款"));
    }

    @Test
    public void beforeTheStartTheTeamButtonIsHiddenAndTheStartCountsDown() {
        activity(0, 3_600_000L);
        PTShopDetailActivity activity = open();
        // Before the start, both the team buy button and the open-team marquee are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.shopdetail_pt_team_buy).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.activity_shop_detail_pt_marquee).getVisibility());
        assertTrue(Screens.texts(activity).contains("距拼购开始还剩："));
        // No request for open teams is made before the activity starts.
        assertNull(DebugApp.BACKEND.last("/goods/app/groupBooking/api/queryFinishedGroupInfoVoByActivityId"));
    }
}
