/*
 * Drives the task-centre tab of MainActivity against scripted backend answers. It covers the
 * sign-in display, the daily task list and its labels, task and reward claims, the daily red
 * envelope, and the countdown that reloads the list. dailyTasks builds task-list JSON from int
 * arrays, so a test can set each task's detail type, state and remaining seconds. Tests register
 * answers with DebugApp.BACKEND.respond before calling openTab, so the tab's first load already
 * sees them. Many assertions compare the joined text from Screens.texts, so they also depend on
 * the order in which the views are laid out.
 */
package com.galbevex.swy.ui.mine;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.galbevex.swy.ui.mine.MineTests.click;
import static com.galbevex.swy.ui.mine.MineTests.count;
import static com.galbevex.swy.ui.mine.MineTests.lastStarted;
import static com.galbevex.swy.ui.mine.MineTests.openTab;
import static com.galbevex.swy.ui.mine.MineTests.sent;
import static com.galbevex.swy.ui.mine.MineTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task centre tab (TaskCenterFragment): sign-in, task list, claims and countdowns. */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterTest {

    @Before
    public void freshPrefs() {
        MineTests.fresh();
    }

    /**
     * Task-list path. Comparing count(TASKS) before and after an action tells whether the list was
     * reloaded.
     */
    private static final String TASKS = "/appUser/dutiesDetailConfig/queryDutiesDetailList";
    /**
     * Sign-in answer with a non-zero code. signinResultRules shows that the tab then toasts its
     * msg instead of opening a reward dialog.
     */
    private static final String SIGNED = "{\"code\":1,\"msg\":\"今日已签到\"}";

    /** A task list of daily tasks only, each given as id, detail type, state and seconds left. */
    private static String dailyTasks(int[]... tasks) {
        StringBuilder list = new StringBuilder();
        for (int[] t : tasks) {
            // A comma goes only between entries, so one task yields a one-element array and no
            // tasks yield an empty one.
            if (list.length() > 0) list.append(',');
            list.append("{\"dutiesId\":").append(t[0]).append(",\"dutiesName\":\"任务").append(t[0])
                    .append("\",\"dutiesDetailType\":").append(t[1]).append(",\"dutiesState\":").append(t[2])
                    .append(",\"frequnencePerDuties\":1,\"restTime\":").append(t[3]).append('}');
        }
        // Wraps the tasks in dayDutiesDetailsVOs with dayEnabled 0 and success code 0.
        return "{\"code\":0,\"msg\":\"成功\",\"data\":{\"dayEnabled\":0,\"dayDutiesDetailsVOs\":[" + list + "]}}";
    }

    @Test
    public void loggedInShowsSigninDaysAndTasks() {
        Screens.login();
        MainActivity main = openTab(R.id.item_task);

        // Logged in, the task-list request carries the user id, and the sign-in call for user 1 is
        // made as the tab opens.
        assertEquals("{\"userId\":1}", DebugApp.BACKEND.last(TASKS).body);
        assertNotNull(DebugApp.BACKEND.last("/appUser/appSignIn/app/api/signIn/1"));
        String shown = Screens.texts(main);
        // Joined text is compared in screen order, so these checks also fix the order of the
        // sign-in header, the day rewards and the task rows.
        assertTrue(shown, shown.contains("我的积分\n1280\n已连续签到 2 天\n+5\n第一天"));
        assertTrue(shown, shown.contains("日常任务\n每日领红包\n+0.5\n领取\n浏览商品\n剩余01时02分\n+10\n已完成2/5\n去完成"));
        assertTrue(shown, shown.contains("获得 5 积分"));
    }

    @Test
    public void loggedOutShowsLoginCardAndGatesClaims() {
        MainActivity main = openTab(R.id.item_task);

        // Logged out, the list is still fetched with an empty JSON body, and no sign-in call is
        // made.
        assertEquals("{}", DebugApp.BACKEND.last(TASKS).body);
        assertNull(DebugApp.BACKEND.last("/appUser/appSignIn/app/api/signIn/1"));
        assertEquals(View.GONE, taskHeaderOf(main).findViewById(R.id.ll_signin).getVisibility());
        assertEquals(View.VISIBLE, taskHeaderOf(main).findViewById(R.id.ll_no_login).getVisibility());

        lastStarted(main);
        // A logged-out claim opens LoginActivity and never sends the red-envelope claim.
        click(withText(main, "领取"));
        assertEquals(LoginActivity.class.getName(), lastStarted(main).getComponent().getClassName());
        assertNull(DebugApp.BACKEND.last("/appUser/dutiesRecord/receiveRedEnvelopDaily"));
    }

    private static View taskHeaderOf(MainActivity main) {
        // The header root is taken as two parents above the login prompt's text view. A change in
        // the header's nesting breaks this lookup.
        return (View) withText(main, "登录后签到领奖励，去登录").getParent().getParent();
    }

    @Test
    public void claimsSendTheirTypeAndReloadTheList() {
        Screens.login();
        // Task 7 in state 1 shows the task-claim button and task 8 in state 3 the reward-claim
        // button. Each tap must send its own claim and trigger one list reload.
        DebugApp.BACKEND.respond(TASKS, 200, dailyTasks(new int[]{7, 5, 1, 0}, new int[]{8, 4, 3, 0}));
        MainActivity main = openTab(R.id.item_task);

        // Loads are counted after opening, so each claim must add exactly one reload.
        int loads = count(TASKS);
        click(withText(main, "领取任务"));
        String sent = sent("/appUser/dutiesRecord/receiveDutiesOrReward").body;
        // Both claims go to the same path. receiveDutiesType 0 claims the task itself, and the
        // second claim, type 1, claims the reward.
        assertTrue(sent, sent.contains("\"dutiesId\":7") && sent.contains("\"receiveDutiesType\":0") && sent.contains("\"dutiesDetailType\":5"));
        assertEquals(loads + 1, count(TASKS));

        click(withText(main, "领取奖励"));
        // Passing n = 2 waits for the second claim request before reading the latest body.
        sent = sent("/appUser/dutiesRecord/receiveDutiesOrReward", 2).body;
        assertTrue(sent, sent.contains("\"dutiesId\":8") && sent.contains("\"receiveDutiesType\":1"));
        assertEquals(loads + 2, count(TASKS));
    }

    @Test
    public void dailyEnvelopeShowsTodaysAndTomorrowsAmount() {
        Screens.login();
        DebugApp.BACKEND.respond("/appUser/appSignIn/app/api/signIn/1", 200, SIGNED);
        // Task 101, of detail type 11, is the daily red-envelope row here.
        DebugApp.BACKEND.respond(TASKS, 200, dailyTasks(new int[]{101, 11, 1, 0}));
        MainActivity main = openTab(R.id.item_task);

        click(withText(main, "领取"));
        assertTrue(sent("/appUser/dutiesRecord/receiveRedEnvelopDaily").body.contains("\"dutiesId\":101"));
        String shown = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // With the default envelope answer, the dialog states today's amount, 0.8, and tomorrow's,
        // 1.0.
        assertTrue(shown, shown.contains("领取成功，获得0.8元") && shown.contains("明日可领1.0元"));

        // With seriesDays 7, the dialog shows the seventh-day amount 2.0. A come-back-tomorrow
        // line replaces tomorrow's amount.
        DebugApp.BACKEND.respond("/appUser/dutiesRecord/receiveRedEnvelopDaily", 200, "{\"code\":0,\"msg\":\"成功\",\"data\":"
                + "{\"seriesDays\":7,\"firstDayIntegral\":0.5,\"secondDayIntegral\":0.6,\"thirdDayIntegral\":0.8,"
                + "\"fourthDayIntegral\":1.0,\"fifthDayIntegral\":1.2,\"sixthDayIntegral\":1.5,\"seventhDayIntegral\":2.0}}");
        // Closes the first result dialog before claiming again, so the dialog read next is the new
        // one.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_know));
        click(withText(main, "领取"));
        shown = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("领取成功，获得2.0元") && shown.contains("今日已领，明日再来"));
    }

    @Test
    public void countdownTicksEverySecondAndReloadsWhenItEnds() {
        // No login here. Task 9 of type 4 in state 2 with 2 seconds left shows a
        // minutes-and-seconds countdown.
        DebugApp.BACKEND.respond(TASKS, 200, dailyTasks(new int[]{9, 4, 2, 2}));
        MainActivity main = openTab(R.id.item_task);
        withText(main, "剩余00分02秒");

        // One second of main-looper time moves the countdown down by one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        withText(main, "剩余00分01秒");
        int loads = count(TASKS);
        // Another 2.1 s passes zero with some margin, and reaching zero must trigger exactly one
        // list reload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Screens.settle();
        assertEquals(loads + 1, count(TASKS));
    }

    @Test
    public void rowReboundToAnAwaitedRewardCanBeTapped() {
        Screens.login();
        // State 4 first shows the row as finished. The list is then rescripted to state 3, and the
        // tab is reselected through home and back, so the row is rebound to an awaiting reward
        // whose button must be enabled.
        DebugApp.BACKEND.respond(TASKS, 200, dailyTasks(new int[]{9, 4, 4, 0}));
        MainActivity main = openTab(R.id.item_task);
        withText(main, "已完成");

        DebugApp.BACKEND.respond(TASKS, 200, dailyTasks(new int[]{9, 4, 3, 0}));
        BottomNavigationView tabs = main.findViewById(R.id.main_navigation);
        tabs.setSelectedItemId(R.id.item_home);
        Screens.settle();
        tabs.setSelectedItemId(R.id.item_task);
        Screens.waitFor(() -> withText(main.getWindow().getDecorView(), "领取奖励") != null);
        assertTrue(withText(main, "领取奖励").isEnabled());
    }

    @Test
    public void stateRewardAndProgressLabels() {
        DebugApp.BACKEND.respond("/appUser/appSignIn/app/api/signIn/1", 200, SIGNED);
        // Three tasks cover the label rules. Integral rewards are joined as name x value with a
        // slash. A coupon with flagEquityCoupon 1 shows as a yuan amount, and one with 0 shows as
        // x count. Progress shows frequnence over frequnencePerDuties, and state 5 with a quota of
        // 999999 shows only the expired label, without progress.
        DebugApp.BACKEND.respond(TASKS, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"dayEnabled\":0,\"dayDutiesDetailsVOs\":["
                + "{\"dutiesId\":1,\"dutiesName\":\"甲\",\"dutiesDetailType\":12,\"dutiesState\":4,\"frequnence\":3,\"frequnencePerDuties\":3,"
                + "\"appDutiesRewardDetailVO\":{\"rewardIntegralDetailList\":[{\"rewardName\":\"积分\",\"rewardValue\":\"5\"},{\"rewardName\":\"优豆\",\"rewardValue\":\"2\"}]}},"
                + "{\"dutiesId\":2,\"dutiesName\":\"乙\",\"dutiesDetailType\":4,\"dutiesState\":2,\"frequnence\":2,\"frequnencePerDuties\":5,"
                + "\"appDutiesRewardDetailVO\":{\"rewardCouponDetailVOList\":[{\"rewardName\":\"券\",\"rewardValue\":\"5\",\"flagEquityCoupon\":1},"
                + "{\"rewardName\":\"权益\",\"rewardValue\":\"2\",\"flagEquityCoupon\":0}]}},"
                + "{\"dutiesId\":3,\"dutiesName\":\"丙\",\"dutiesDetailType\":4,\"dutiesState\":5,\"frequnence\":1,\"frequnencePerDuties\":999999,"
                + "\"appDutiesRewardDetailVO\":{\"rewardIntegralDetailList\":[{\"rewardName\":\"积分\",\"rewardValue\":\"8\"}]}}]}}");
        Screens.login();
        MainActivity main = openTab(R.id.item_task);

        String shown = Screens.texts(main);
        assertTrue(shown, shown.contains("甲\n积分x5\n/优豆x2\n已完成\n乙\n+5元\nx2\n已完成2/5\n去完成\n丙\n+8\n已失效"));
    }

    @Test
    public void signinResultRules() {
        Screens.login();
        // A rewardType 2 answer makes the sign-in dialog name the coupon from couponName.
        DebugApp.BACKEND.respond("/appUser/appSignIn/app/api/signIn/1", 200, "{\"code\":0,\"msg\":\"成功\",\"data\":"
                + "{\"success\":true,\"rewardType\":2,\"couponName\":\"满50减5券\"}}");
        MainActivity main = openTab(R.id.item_task);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("获得优惠券 满50减5券"));
        click(dialog.findViewById(R.id.bt_know));

        // On a second opening with the already-signed answer, a toast carries the server's msg and
        // the task list still shows.
        DebugApp.BACKEND.respond("/appUser/appSignIn/app/api/signIn/1", 200, SIGNED);
        main = openTab(R.id.item_task);
        // The sign-in config for user 1 has been fetched at least twice across the two openings.
        int configs = count("/appUser/appSignInConfig/app/api/get/1");
        assertTrue(withText(main, "每日领红包").isShown());
        assertEquals("今日已签到", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(configs >= 2);
    }

}
