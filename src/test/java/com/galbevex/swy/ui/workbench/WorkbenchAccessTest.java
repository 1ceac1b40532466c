/*
 * Robolectric tests for opening the cloud warehouse and for the workbench access check. Each test
 * starts logged in, builds its activity with setup(), and calls Screens.settle so the replies set
 * on DebugApp.BACKEND arrive before the assertions. The checks look at toasts, started intents and
 * the requests DebugApp.BACKEND recorded. The opening screen must refuse until its agreement box
 * is ticked, and must then obey the server's yes or no. The workbench stores a granted access in
 * the "workbench_access" preference, so a later launch skips the access request and goes straight
 * to the homePage figures; its grids and shortcuts must each start their own screen.
 */
package com.galbevex.swy.ui.workbench;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.mian.AgreementActivity;
import com.galbevex.swy.ui.workbench.fragment.WorkbenchFragment;
import com.galbevex.swy.ui.workbench.order.CloudOrderActivity;
import com.galbevex.swy.utils.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening the cloud warehouse and the workbench access gate. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchAccessTest {

    /**
     * Runs before every test, so every screen opens with a user already logged in.
     */
    @Before
    public void logIn() {
        Screens.login();
    }

    /**
     * Delegates to Bench.tap, so every test here clicks views the same way.
     */
    static void tap(View view) {
        Bench.tap(view);
    }

    @Test
    public void openingNeedsTheAgreementAndThenLeadsToTheWorkbench() {
        OpenWorkbenchActivity activity = Robolectric.buildActivity(OpenWorkbenchActivity.class).setup().get();
        tap(activity.findViewById(R.id.activity_open_workbench_btn));
        // The button alone is refused: the toast asks for the agreement to be ticked first, and no
        // identityOpenCloud request was recorded, because last returns null for a path it has not
        // seen.
        assertEquals("请先勾选同意云仓协议", ShadowToast.getTextOfLatestToast());
        assertNull(DebugApp.BACKEND.last("/partner/partnerIdentity/app/api/identityOpenCloud"));

        // Tapping the agreement text opens AgreementActivity with articleProtocolType "18" instead
        // of ticking the box, which is why the box is ticked directly below.
        tap(activity.findViewById(R.id.activity_open_workbench_check_tv));
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("18", agreement.getStringExtra("articleProtocolType"));

        activity.<android.widget.CheckBox>findViewById(R.id.activity_open_workbench_check).setChecked(true);
        tap(activity.findViewById(R.id.activity_open_workbench_btn));
        // settle lets the identityOpenCloud reply arrive; with the default reply a dialog appears,
        // and its open button starts WorkBenchActivity and finishes this screen.
        Screens.settle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_workbench_open_btn));
        assertEquals(WorkBenchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openingRefusedShowsTheServersMessage() {
        // The reply has code 0 but data false, so a successful call is not enough: the msg is
        // shown as a toast and no activity is started.
        DebugApp.BACKEND.respond("/partner/partnerIdentity/app/api/identityOpenCloud", 200,
                "{\"code\":0,\"msg\":\"您暂不满足开通条件\",\"data\":false}");
        OpenWorkbenchActivity activity = Robolectric.buildActivity(OpenWorkbenchActivity.class).setup().get();
        activity.<android.widget.CheckBox>findViewById(R.id.activity_open_workbench_check).setChecked(true);
        tap(activity.findViewById(R.id.activity_open_workbench_btn));
        Screens.settle();
        assertEquals("您暂不满足开通条件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void workbenchAsksTheServerUntilAccessIsGrantedAndThenRemembersIt() {
        WorkBenchActivity activity = Robolectric.buildActivity(WorkBenchActivity.class).setup().get();
        Screens.settle();
        // The first launch has no remembered access, so it asks access/1; the granted reply is
        // saved under "workbench_access", and the three figures are then filled from the homePage
        // reply.
        assertTrue(DebugApp.BACKEND.last("/appUser/manageTeam/access/1") != null);
        assertTrue(PrefsUtils.getBoolean("workbench_access"));
        assertEquals("35600.00", ((TextView) activity.findViewById(R.id.fragment_workbench_money)).getText().toString());
        assertEquals("1280.50", ((TextView) activity.findViewById(R.id.fragment_workbench_month)).getText().toString());
        assertEquals("待付款数:2", ((TextView) activity.findViewById(R.id.fragment_workbench_num)).getText().toString());

        // After clear, the second launch records no access request but still requests homePage/1,
        // which proves the remembered preference replaced the server check.
        DebugApp.BACKEND.clear();
        Robolectric.buildActivity(WorkBenchActivity.class).setup();
        Screens.settle();
        assertNull(DebugApp.BACKEND.last("/appUser/manageTeam/access/1"));
        assertTrue(DebugApp.BACKEND.last("/appUser/manageTeam/homePage/1") != null);
    }

    @Test
    public void accessRefusedLoadsNoFiguresAndIsAskedAgain() {
        // Code 0 with data false counts as refused: homePage is never requested, the preference
        // stays false, and the money field stays empty.
        DebugApp.BACKEND.respond("/appUser/manageTeam/access/1", 200, "{\"code\":0,\"msg\":\"成功\",\"data\":false}");
        WorkBenchActivity activity = Robolectric.buildActivity(WorkBenchActivity.class).setup().get();
        Screens.settle();
        assertNull(DebugApp.BACKEND.last("/appUser/manageTeam/homePage/1"));
        assertFalse(PrefsUtils.getBoolean("workbench_access"));
        assertEquals("", ((TextView) activity.findViewById(R.id.fragment_workbench_money)).getText().toString());
    }

    @Test
    public void functionGridsOpenTheirScreens() {
        WorkBenchActivity activity = Robolectric.buildActivity(WorkBenchActivity.class).setup().get();
        Screens.settle();
        assertEquals("团队管理", ((TextView) activity.findViewById(R.id.fragment_workbench_gr_title)).getText().toString());
        RecyclerView upper = activity.findViewById(R.id.gr_recyclerView);
        assertEquals(6, upper.getAdapter().getItemCount());
        String[] upperTitles = new String[6];
        Class<?>[] upperScreens = {InviteAgentsActivity.class, WorkbenchUpgradeActivity.class, AddAuthorizationActivity.class,
                AgentAuditActivity.class, CustomerManagementActivity.class, WorkbenchMyTeamActivity.class};
        // The upper grid lays out all six items, so holders are fetched by position without
        // scrolling; getNextStartedActivity consumes each started intent, so each pass sees only
        // its own tap.
        for (int i = 0; i < 6; i++) {
            View item = upper.findViewHolderForAdapterPosition(i).itemView;
            upperTitles[i] = ((TextView) item.findViewById(R.id.text1)).getText().toString();
            tap(item);
            assertEquals(upperScreens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals("邀请合作人", upperTitles[0]);

        RecyclerView lower = activity.findViewById(R.id.gq_recyclerView);
        // A null entry marks the item that starts nothing and instead shows a dialog saying the
        // function is not open yet.
        Class<?>[] lowerScreens = {MyLoansActivity.class, ApplyReplenishmentActivity.class, ApplyReplenishmentSubordinateHistoryActivity.class,
                SpreadEarningsActivity.class, null, OnetimeRecommendActivity.class};
        for (int i = 0; i < 6; i++) {
            // Each lower item is scrolled to and the main looper idled first, because
            // findViewHolderForAdapterPosition returns null for an item that is not laid out.
            lower.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            tap(lower.findViewHolderForAdapterPosition(i).itemView);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (lowerScreens[i] == null) {
                assertNull(next);
                assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("暂未开通，敬请期待"));
            } else {
                assertEquals(lowerScreens[i].getName(), next.getComponent().getClassName());
            }
        }
    }

    @Test
    public void workbenchTabChecksAccessTheSameWay() {
        DebugApp.BACKEND.respond("/appUser/manageTeam/access/1", 200, "{\"code\":0,\"msg\":\"成功\",\"data\":false}");
        // The fragment is hosted through Bench.host and checkWorkbenchAccess is called directly,
        // so the tab goes through the same refused-then-granted sequence as the activity.
        WorkbenchFragment tab = Bench.host(new WorkbenchFragment());
        tab.checkWorkbenchAccess();
        Screens.settle();
        assertFalse(PrefsUtils.getBoolean("workbench_access"));
        assertNull(DebugApp.BACKEND.last("/appUser/manageTeam/homePage/1"));

        // After clear the refusing reply no longer applies, so the second check is granted: it
        // saves the preference, fills the figures and the grid title, and the take-goods row
        // starts SelectShopActivity.
        DebugApp.BACKEND.clear();
        tab.checkWorkbenchAccess();
        Screens.settle();
        assertTrue(PrefsUtils.getBoolean("workbench_access"));
        assertEquals("35600.00", ((TextView) tab.getView().findViewById(R.id.fragment_workbench_money)).getText().toString());
        assertEquals("团队管理", ((TextView) tab.getView().findViewById(R.id.fragment_workbench_gr_title)).getText().toString());
        tap(tab.getView().findViewById(R.id.ll_take_goods));
        assertEquals(SelectShopActivity.class.getName(), shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void workbenchShortcutsOpenOrdersPickUpAndClientOrders() {
        WorkBenchActivity activity = Robolectric.buildActivity(WorkBenchActivity.class).setup().get();
        Screens.settle();
        // The shortcuts are found by their visible text and paired by index with the activity each
        // one must start.
        String[] words = {"云仓订单", "提货", "代客下单"};
        Class<?>[] screens = {CloudOrderActivity.class, SelectShopActivity.class, ConsumerOrderSureActivity.class};
        for (int i = 0; i < words.length; i++) {
            TextView entry = Bench.withText(activity.getWindow().getDecorView(), words[i]);
            // requestRectangleOnScreen scrolls the entry into view first, so Screens.touch lands
            // on a view that is on screen.
            entry.requestRectangleOnScreen(new Rect(0, 0, entry.getWidth(), entry.getHeight()), true);
            Screens.touch(entry);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
