/*
 * Robolectric tests for a single team of a group buy. The screen is opened for groupBookingId 77
 * and loads that team from the TEAM path. The answer's state and members decide what the screen
 * shows: the waiting team with empty seats and a countdown, an invite option when the user is
 * already a member, or the final success or failure. Joining follows the two-tap buy sheet flow
 * and then opens the order screen. Each test queues its team answer through DebugApp.BACKEND
 * before calling open().
 */
package com.galbevex.swy.ui.shop;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.order.downorder.OrderSureActivity;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A team of a group buy, opened from the group-buy detail's marquee and from orders. */
@RunWith(RobolectricTestRunner.class)
public class ClusterDetailActivityTest {

    /**
     * The team screen loads its team from this path.
     */
    private static final String TEAM = "/goods/app/groupBooking/api/attendGroupBooking";

    @After
    public void close() {
        ShopScreens.closeAll();
    }

    private static ClusterDetailActivity open() {
        // All four extras are passed as ints, and purchaseType is 1 at this point even though the
        // joining request asserted below sends 2.
        return start(ClusterDetailActivity.class, "groupBookingId", 77, "marketingActivityId", 9, "purchaseType", 1, "spuId", 1050);
    }

    /**
     * This builds a team answer for three seats with one remaining. state and the joinedUserVos
     * array are the only parts that change. Its fixed start and end times play no part in the
     * assertions that use it.
     */
    private static String team(int state, String members) {
        return "{\"code\":0,\"msg\":\"成功\",\"data\":{\"groupBookingId\":77,\"marketingActivityId\":9,\"state\":" + state
                + ",\"num\":3,\"remainNum\":1,\"startTime\":1893448800000,\"endTime\":1893456000000,\"joinedUserVos\":" + members + "}}";
    }

    private static String text(ClusterDetailActivity activity, int id) {
        // Trimming makes the exact labels comparable with assertEquals.
        return Screens.texts(activity.findViewById(id)).trim();
    }

    @Test
    public void showsTheWaitingTeamWithItsEmptySeatAndCountdown() {
        Screens.login();
        // The team started an hour ago and ends in an hour, so the countdown shows the hour left.
        long now = System.currentTimeMillis();
        DebugApp.BACKEND.respond(TEAM, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"groupBookingId\":77,\"marketingActivityId\":9,\"state\":1,"
                + "\"num\":3,\"remainNum\":1,\"startTime\":" + (now - 3600000) + ",\"endTime\":" + (now + 3600000)
                + ",\"joinedUserVos\":[{\"userId\":21,\"headImg\":\"\"},{\"userId\":22,\"headImg\":\"\"}]}}");
        ClusterDetailActivity activity = open();
        assertTrue(DebugApp.BACKEND.last(TEAM).body.contains("\"groupBookingId\":77"));
        String shown = Screens.texts(activity);
        // "还差1人" comes from remainNum 1, and it is followed by the remaining-time prefix.
        assertTrue(shown, shown.contains("东北松子 500g") && shown.contains("已拼128件") && shown.contains("还差1人拼团成功，剩余"));
        // The two members, 21 and 22, do not include the logged-in user, so the button offers to
        // join.
        assertEquals("我要参团", text(activity, R.id.activity_cluster_detail_commit));
        RecyclerView seats = activity.findViewById(R.id.activity_cluster_detail_rcv);
        // The seat list has num entries: two joined members plus one empty seat, which gives 3.
        assertEquals(3, seats.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String counter = text(activity, R.id.activity_cluster_detail_counter);
        // With endTime set an hour ahead, one idled second leaves 00:59:5x. The last digit is not
        // checked because real time passes between reading now and rendering.
        assertTrue(counter, counter.startsWith("00 : 59 : 5"));
    }

    @Test
    public void joiningSendsTheTeamOrderAndOpensTheOrder() {
        ShopScreens.loginBuyer();
        ClusterDetailActivity activity = open();
        // The first tap opens the buy sheet and the second confirms. Both follow loginBuyer.
        tap(activity.findViewById(R.id.activity_cluster_detail_commit));
        tap(activity.findViewById(R.id.housetype_tv_buy));
        String sent = DebugApp.BACKEND.last("/goods/app/groupBooking/api/queryAttendGroupBookingInfo").body;
        // Joining sends purchaseType 2 together with the team, the SKU, the spu and the activity
        // ids.
        assertTrue(sent, sent.contains("\"groupBookingId\":77") && sent.contains("\"purchaseType\":2") && sent.contains("\"skuId\":5501")
                && sent.contains("\"spuId\":1050") && sent.contains("\"marketingActivityId\":9"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderSureActivity.class.getName(), next.getComponent().getClassName());
        String infos = next.getStringExtra("infos");
        // In the "infos" extra the order screen receives activityOperateType "2" and the team id,
        // both as strings.
        assertTrue(infos, infos.contains("\"activityOperateType\":\"2\"") && infos.contains("\"groupBookingId\":\"77\""));
    }

    @Test
    public void aMemberInvitesFriendsAndAFinishedTeamShowsItsResult() {
        Screens.login();
        // userId 1 is among the members here, and the asserted label shows the screen treating the
        // logged-in user as already joined.
        DebugApp.BACKEND.respond(TEAM, 200, team(1, "[{\"userId\":1,\"headImg\":\"\"},{\"userId\":22,\"headImg\":\"\"}]"));
        ClusterDetailActivity activity = open();
        assertEquals("邀请好友参团", text(activity, R.id.activity_cluster_detail_commit));
        tap(activity.findViewById(R.id.activity_cluster_detail_commit));
        // For a member the button opens a dialog instead of the buy sheet.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // State 2 with all three seats filled renders the success mark and its text.
        DebugApp.BACKEND.respond(TEAM, 200, team(2, "[{\"userId\":21,\"headImg\":\"\"},{\"userId\":22,\"headImg\":\"\"},{\"userId\":23,\"headImg\":\"\"}]"));
        activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_cluster_detail_done).getVisibility());
        assertEquals("恭喜你，拼团成功", text(activity, R.id.activity_cluster_detail_state_tv));

        // State 3 renders the failure text.
        DebugApp.BACKEND.respond(TEAM, 200, team(3, "[{\"userId\":21,\"headImg\":\"\"}]"));
        activity = open();
        assertEquals("该团人数未能凑齐，拼团失败", text(activity, R.id.activity_cluster_detail_state_tv));
        // In this state the waiting section, with its countdown, is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.activity_cluster_detail_waiting).getVisibility());
    }
}
