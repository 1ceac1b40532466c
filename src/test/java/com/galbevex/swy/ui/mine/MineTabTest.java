/*
 * Checks the mine tab of MainActivity for a logged-in and a logged-out user. It covers the user
 * and wallet figures from the user-info request, the placeholders and login gating when logged
 * out, and logout through a confirm dialog. It also covers the partner entry's routing by
 * membership and by backend parameters, the drag-versus-tap handling of the upgrade badge, and
 * MineFragment hosted on its own. Each test opens the tab through MineTests.openTab after
 * MineTests.fresh has reset the click throttle. Screen text is read through MineTests.shown, which
 * trims the text Screens.texts gives for a view.
 */
package com.galbevex.swy.ui.mine;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.partnercenter.Partner;
import com.galbevex.swy.ui.partnercenter.PartnerCenterActivity;
import com.galbevex.swy.ui.partnercenter.PartnerEquityActivity;
import com.galbevex.swy.ui.vipcenter.VipClubActivity;
import com.galbevex.swy.utils.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.galbevex.swy.ui.mine.MineTests.click;
import static com.galbevex.swy.ui.mine.MineTests.lastStarted;
import static com.galbevex.swy.ui.mine.MineTests.openTab;
import static com.galbevex.swy.ui.mine.MineTests.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The mine tab (SimplifyMineFragment) as MainActivity shows it. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Before
    public void freshPrefs() {
        // Runs before every test so a throttled tap left over from an earlier test cannot swallow
        // the first tap here.
        MineTests.fresh();
    }

    @Test
    public void loggedInShowsUserAndWallet() {
        Screens.login();
        com.galbevex.swy.ui.mian.MainActivity main = openTab(R.id.item_mine);

        // The profile must be requested for appUserId 1, and the phone must appear with its middle
        // digits masked.
        assertTrue(DebugApp.BACKEND.last("/appUser/appUserInfo/app/api/getUserInfo").body.contains("\"appUserId\":1"));
        assertEquals("138****0000", shown(main, R.id.mine_phone));
        assertEquals("当前等级：普通会员", shown(main, R.id.mine_userlever));
        // The wallet cells put the value and the label on separate lines, for example "1280\n积分",
        // so each assertion compares the whole trimmed text of the cell.
        assertEquals("¥\n1200.5", shown(main, R.id.mine_tv_money));
        assertEquals("1280\n积分", shown(main, R.id.mine_relative_integral));
        assertEquals("356.5\n优豆", shown(main, R.id.mine_relative_deductionIntegral));
        assertEquals("18.8\n红包", shown(main, R.id.mine_relative_redPacket));
        assertEquals("66.6\n津贴", shown(main, R.id.mine_relative_allowance));
        assertEquals("3\n优券", shown(main, R.id.mine_relative_coupon));
        // Logged in, the login prompt is gone and the logout button shows.
        assertEquals(View.GONE, main.findViewById(R.id.go_login).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.logout).getVisibility());
    }

    @Test
    public void loggedOutShowsPlaceholdersAndGatesEntries() {
        com.galbevex.swy.ui.mian.MainActivity main = openTab(R.id.item_mine);

        // Logged out, the user-info request must never have been sent, and every figure shows
        // "--".
        assertNull(DebugApp.BACKEND.last("/appUser/appUserInfo/app/api/getUserInfo"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.go_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.login_yes).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.logout).getVisibility());
        assertEquals("--", shown(main, R.id.mine_tv_money));
        assertEquals("--\n积分", shown(main, R.id.mine_relative_integral));
        assertEquals("--\n优券", shown(main, R.id.mine_relative_coupon));

        // Called once and its result dropped, to drain the activities started during setup, so the
        // next call sees only what the tap starts.
        lastStarted(main);
        click(main.findViewById(R.id.mine_relative_balance));
        // A logged-out tap on the balance entry must open LoginActivity.
        assertEquals(LoginActivity.class.getName(), lastStarted(main).getComponent().getClassName());
    }

    @Test
    public void logoutAfterConfirmShowsLoggedOutState() {
        Screens.login();
        com.galbevex.swy.ui.mian.MainActivity main = openTab(R.id.item_mine);

        click(main.findViewById(R.id.logout));
        // Logout takes effect only after the confirm button of the latest dialog is tapped.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure));

        // After confirming, UserManager reports logged out and the same tab falls back to the
        // placeholders without being reopened.
        assertFalse(UserManager.isLoggedIn());
        assertEquals(View.VISIBLE, main.findViewById(R.id.go_login).getVisibility());
        assertEquals("--\n积分", shown(main, R.id.mine_relative_integral));
    }

    @Test
    public void partnerEntryFollowsConfigAndMemberCheck() {
        Screens.login();
        com.galbevex.swy.ui.mian.MainActivity main = openTab(R.id.item_mine);
        lastStarted(main);
        click(main.findViewById(R.id.mine_ckcenter));
        // An ordinary logged-in user is routed to PartnerEquityActivity.
        assertEquals(PartnerEquityActivity.class.getName(), lastStarted(main).getComponent().getClassName());

        // After Partner.login the tab is opened again as a new MainActivity. The partner now
        // reaches PartnerCenterActivity, and the upgrade badge is hidden.
        Partner.login();
        main = openTab(R.id.item_mine);
        lastStarted(main);
        click(main.findViewById(R.id.mine_ckcenter));
        assertEquals(PartnerCenterActivity.class.getName(), lastStarted(main).getComponent().getClassName());
        assertEquals(View.GONE, main.findViewById(R.id.mine_dragfloat).getVisibility());

        // With both partner_invoke_config and invite_receive_gifts_invoke_config set to "1", a
        // fresh login and a new tab must hide both the partner entry and the invite block.
        DebugApp.BACKEND.respond("/admin/app/sysSettingAdvanced/queryAppParameterSettingVoList", 200,
                "{\"code\":0,\"msg\":\"成功\",\"data\":[{\"paramCode\":\"partner_invoke_config\",\"value\":\"1\"},"
                        + "{\"paramCode\":\"invite_receive_gifts_invoke_config\",\"value\":\"1\"}]}");
        Screens.login();
        main = openTab(R.id.item_mine);
        assertEquals(View.GONE, main.findViewById(R.id.mine_ckcenter).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fragment_mine_invite_root).getVisibility());
    }

    @Test
    public void upgradeBadgeOpensOnATapButNotAfterADragBackToItsEdge() {
        Screens.login();
        com.galbevex.swy.ui.mian.MainActivity main = openTab(R.id.item_mine);
        lastStarted(main);
        View badge = main.findViewById(R.id.mine_dragfloat);
        int[] at = new int[2];
        badge.getLocationInWindow(at);
        // Touches start from the badge's centre in window coordinates, because the events are
        // dispatched to the root view.
        float x = at[0] + badge.getWidth() / 2f, y = at[1] + badge.getHeight() / 2f;
        // Out 100px and back to the edge; the last step, under 5px, comes just before release.
        float[] xs = {x, x - 100, x, x + 2, x + 2};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < xs.length; i++) {
            // All events share one down time and are spaced 20 ms apart. Although the badge ends 2
            // px from where it started, the 100 px excursion makes it a drag, so releasing must
            // not start anything.
            badge.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, actions[i], xs[i], y, 0));
        }
        Screens.settle();
        assertNull(lastStarted(main));

        // A plain tap afterwards still opens VipClubActivity, so the drag left the badge
        // responsive.
        Screens.touch(badge);
        assertEquals(VipClubActivity.class.getName(), lastStarted(main).getComponent().getClassName());
    }

    @Test
    public void unusedMineFragmentShowsTheLoggedInUser() {
        Screens.login();
        // MineFragment is added to a bare FragmentActivity, since MainActivity's mine tab hosts
        // SimplifyMineFragment. commitNow attaches it synchronously before the checks run.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        Screens.settle();

        assertTrue(DebugApp.BACKEND.last("/appUser/appUserInfo/app/api/getUserInfo").body.contains("\"appUserId\":1"));
        assertEquals("张三", shown(host, R.id.mine_username));
        assertEquals("¥\n1200.5", shown(host, R.id.mine_tv_money));
        // Logged in, MineFragment's logged-out panel is gone.
        assertEquals(View.GONE, host.findViewById(R.id.mine_unlogin).getVisibility());
    }
}
