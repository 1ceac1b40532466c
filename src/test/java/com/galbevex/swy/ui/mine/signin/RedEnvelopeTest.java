/*
 * Robolectric tests for the red-envelope pool screen and the red-envelope wallet. pool() swaps in
 * a pool answer built from the draw state, identity limit, user power and start and end stamps,
 * and keeps the other numbers fixed. Each test uses it to choose which branch the screen renders.
 * idle() moves the paused main looper's clock, so countdown ticks and delayed posts run only when
 * a test advances time. The logged-in user is kept in a field so a test can raise its level, save
 * it and restart the screen.
 */
package com.galbevex.swy.ui.mine.signin;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.mine.MineTests;
import com.galbevex.swy.ui.vipcenter.VipClubActivity;
import com.galbevex.swy.utils.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.galbevex.swy.ui.mine.MineTests.click;
import static com.galbevex.swy.ui.mine.MineTests.count;
import static com.galbevex.swy.ui.mine.MineTests.lastStarted;
import static com.galbevex.swy.ui.mine.MineTests.sent;
import static com.galbevex.swy.ui.mine.MineTests.shown;
import static com.galbevex.swy.ui.mine.MineTests.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The red-envelope pool (RedEnvelopeWarActivity) and the red-envelope wallet (TaskRedEnvelopeWorActivity). */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeTest {

    /**
     * The screen asks for this on start, and the tests see it again when the countdown runs out
     * and after the won-packet dialog closes.
     */
    private static final String POOL = "/appUser/app/api/packetPoolActivity/queryAppPacketPoolDataInfo";
    /**
     * The tests count requests here to prove that refused amounts never send an exchange.
     */
    private static final String EXCHANGE = "/appUser/app/api/packetPoolActivity/exchangePacket";

    /**
     * Holds the user that login returns. Changing it and calling UserManager.saveUser changes what
     * a screen started afterwards sees.
     */
    private UserBean user;

    @Before
    public void logIn() {
        MineTests.fresh();
        user = Screens.login();
    }

    /**
     * state becomes isDrawAward, limit becomes the quoted string identityTypeLimit and power
     * becomes userObtainPower. The fixed numbers are 128 attendees, 10000 total, 5600 total power,
     * 21.43 share and 25.5 packet amount, and the assertions below match them.
     */
    private static void pool(int state, String limit, int power, long start, long end) {
        DebugApp.BACKEND.respond(POOL, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"isDrawAward\":" + state
                + ",\"identityTypeLimit\":\"" + limit + "\",\"attendedNum\":128,\"totalAmount\":10000,\"totalComputingPower\":5600,"
                + "\"userObtainPower\":" + power + ",\"userDivideUpPacket\":21.43,\"userPacketAmount\":25.5,"
                + "\"startTimeStamp\":" + start + ",\"endTimeStamp\":" + end + "}}");
    }

    /**
     * Runs every main-looper task due within the given time, which includes countdown ticks and
     * postDelayed work.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void runningPoolCountsDownAndReloadsWhenTimeIsUp() {
        // The stamps are 3000 ms apart, which is enough for a few one-second ticks.
        pool(0, "0", 12, 1716163200000L, 1716163203000L);
        RedEnvelopeWarActivity war = start(RedEnvelopeWarActivity.class, new Intent());

        assertEquals("当前总算力 5600，已贡献算力 12 可分红包 21.43", shown(war, R.id.activity_red_envelope_war_content));
        assertEquals("已有128人参加", shown(war, R.id.activity_red_envelope_war_num));
        String first = shown(war, R.id.activity_red_envelope_war_time);
        // The first text may read 03 or 04 seconds, so either is accepted.
        assertTrue(first, first.matches("剩余时间：00时00分0[34]秒"));
        idle(1000);
        // Takes the digit before the last character and subtracts one. For example, "…03秒" gives
        // '3', so left is 2 and the expected text is "…02秒".
        int left = first.charAt(first.length() - 2) - '0' - 1;
        assertEquals("剩余时间：00时00分0" + left + "秒", shown(war, R.id.activity_red_envelope_war_time));
        // 4100 ms more takes the countdown past its end. The screen then reloads the pool, which
        // is the second request awaited next.
        idle(4100);
        sent(POOL, 2);
        // Exactly two loads: the first load and one reload, with no repeated reloads.
        assertEquals(2, count(POOL));
    }

    @Test
    public void onlyEligibleUsersSeeTheirShare() {
        // With limit "2" the default user's level is not enough, so the share line is hidden and
        // the upgrade hint is shown. With both stamps at 0, the time line shows the ended text.
        pool(0, "2", 12, 0, 0);
        RedEnvelopeWarActivity war = start(RedEnvelopeWarActivity.class, new Intent());
        assertEquals(View.GONE, war.findViewById(R.id.activity_red_envelope_war_content).getVisibility());
        assertEquals("升级315会员即可参与瓜分红包", shown(war, R.id.activity_red_envelope_war_no_permission2));
        assertEquals("已结束", shown(war, R.id.activity_red_envelope_war_time));
        click(war.findViewById(R.id.activity_red_envelope_war_no_permission2));
        Intent opened = lastStarted(war);
        assertEquals(VipClubActivity.class.getName(), opened.getComponent().getClassName());
        // Tapping the hint opens the VIP club with mCurrent 2.
        assertEquals(2, opened.getIntExtra("mCurrent", 0));

        // The user is raised to level 2 and saved before the restart, so the same limit now shows
        // the share and hides the hint.
        user.userLevelId = 2;
        UserManager.saveUser(user);
        war = start(RedEnvelopeWarActivity.class, new Intent());
        assertEquals(View.VISIBLE, war.findViewById(R.id.activity_red_envelope_war_content).getVisibility());
        assertEquals(View.GONE, war.findViewById(R.id.activity_red_envelope_war_no_permission2).getVisibility());

        // Limit "1" still shows the other hint, even for the level-2 user.
        pool(0, "1", 12, 0, 0);
        war = start(RedEnvelopeWarActivity.class, new Intent());
        assertEquals("购买礼包升级合作人即可参与瓜分红包", shown(war, R.id.activity_red_envelope_war_no_permission2));
        assertEquals(View.VISIBLE, war.findViewById(R.id.activity_red_envelope_war_no_permission2).getVisibility());
    }

    @Test
    public void openingAPacketShowsTheAmountWon() {
        pool(2, "0", 12, 0, 0);
        RedEnvelopeWarActivity war = start(RedEnvelopeWarActivity.class, new Intent());
        // State 2 switches the content line to the total-amount-and-attendees form.
        assertEquals("本期瓜分金额 10000 已有 128人参加", shown(war, R.id.activity_red_envelope_war_content));

        click(war.findViewById(R.id.activity_red_envelope_war_btn));
        // Opening a packet sends the draw request. The win dialog appears only after the 700 ms
        // idle that follows.
        sent("/appUser/app/api/packetPoolActivity/drawAwardByUser");
        idle(700);
        Dialog won = ShadowDialog.getLatestDialog();
        // The amount view's texts are a currency sign and the amount on separate lines. trim drops
        // the surrounding whitespace.
        assertEquals("¥\n8.88", Screens.texts(won.findViewById(R.id.dialog_red_war_get_money)).trim());
        // The loads are counted before the close button is pressed, so the reload it triggers can
        // be awaited as request loads + 1.
        int loads = count(POOL);
        click(won.findViewById(R.id.dialog_red_war_get_btn));
        sent(POOL, loads + 1);
        assertTrue(count(POOL) > loads);
    }

    @Test
    public void rulesListEachTaskAndItsPower() {
        RedEnvelopeWarActivity war = start(RedEnvelopeWarActivity.class, new Intent());
        click(war.findViewById(R.id.activity_red_envelope_war_show_rule));
        // The rules request carries the draw state from the default pool answer as the query
        // "isDrawAward=0".
        assertEquals("isDrawAward=0", sent("/appUser/app/api/packetPoolActivity/queryActivityRuleInfo").query);
        String shown = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Each task line gives its step, such as every 5 invites or every 100 spent, and the power
        // it earns.
        assertTrue(shown, shown.contains("邀请好友每满 5人，可获得10算力;\n消费每满 100元，可获得5算力;"));
    }

    @Test
    public void walletListsRecordsAndExchangesWithinTheBalance() {
        TaskRedEnvelopeWorActivity wallet = start(TaskRedEnvelopeWorActivity.class, new Intent());
        // The balance is shown with two decimals.
        assertEquals("25.50", shown(wallet, R.id.activity_task_red_envelope_wor_balance));
        String shown = Screens.texts(wallet.findViewById(R.id.activity_task_red_envelope_wor_rcv));
        // Records show signed amounts: "+" for a share received and "-" for an exchange to
        // balance, with its time.
        assertTrue(shown, shown.contains("瓜分红包") && shown.contains("+21.43") && shown.contains("转兑余额\n2024-05-24 09:12:30") && shown.contains("-10.00"));

        click(wallet.findViewById(R.id.activity_task_red_envelope_wor_convert_balance));
        Dialog input = ShadowDialog.getLatestDialog();
        EditText amount = input.findViewById(R.id.editor_dialog_edit);
        // Each pair is an input and the toast it must raise, tried in order: empty, below the 1
        // minimum, then above the balance.
        String[][] refused = {{"", "输入为空"}, {"0.5", "最小兑换金额不能低于1元"}, {"30", "输入金额超过余额"}};
        for (String[] entry : refused) {
            amount.setText(entry[0]);
            click(input.findViewById(R.id.editor_dialog_sure));
            assertEquals(entry[1], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, count(EXCHANGE));

        // 10 lies within both limits, so it is sent as exchangeAmount 10.0 with exchangeType 2,
        // and the success toast follows.
        amount.setText("10");
        click(input.findViewById(R.id.editor_dialog_sure));
        String body = sent(EXCHANGE).body;
        assertTrue(body, body.contains("\"exchangeType\":2") && body.contains("\"exchangeAmount\":10.0") && body.contains("\"userId\":1"));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
    }
}
