/*
 * Tests the partner centre's home: the earnings, upgrade tasks and materials it shows, its
 * shortcut links, the gate that turns away logged-out users, plain members and partners without
 * access, and the level-up popup. Most tests log in user 2 through Partner.login, then script
 * backend answers before opening PartnerCenterActivity, since the home loads everything on open.
 * The gate test switches users mid-test and clears recorded requests before the last one so its
 * null checks see only that user's traffic.
 */
package com.galbevex.swy.ui.partnercenter;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.partnercenter.material.MaterialCenterActivity;
import com.galbevex.swy.utils.UserManager;
import com.hwangjr.rxbus.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PartnerCenterHomeTest {

    /**
     * Upgrade task request; the body holds only the user name.
     */
    private static final String TASK = "/partner/partnerIdentityType/app/api/getUpgradeTask";

    @Before
    public void logIn() {
        Partner.login();
    }

    /**
     * The home fragment is registered under its class name as tag; a missing fragment makes this
     * return null.
     */
    private static PartnerCenterHomeFragment home(PartnerCenterActivity activity) {
        return (PartnerCenterHomeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PartnerCenterHomeFragment.class.getName());
    }

    /**
     * Casts the view, so the id must belong to a TextView.
     */
    private static String text(PartnerCenterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheEarningsTasksAndMaterialsOfThePartner() {
        PartnerCenterActivity activity = Partner.open(PartnerCenterActivity.class);
        String shown = Screens.texts(activity);
        assertTrue(shown, shown.contains("复制邀请码P2Q3R4\n共28人"));
        assertTrue(shown, shown.contains("8650.75") && shown.contains("本月个人收益") && shown.contains("优豆"));
        // Two of five recommended partners, a prompt to continue, and one recommended member with
        // the day they qualified.
        assertTrue(shown, shown.contains("推荐合作人：2/5人\n继续完成\n小李\n2024-03-02已达标"));
        assertTrue(shown, shown.contains("一次性购买199元礼包") && shown.contains("累计购买礼包：150/1000元"));
        // Only some of the materials appear on the home; the training one is left out.
        assertTrue(shown, shown.contains("产品手册") && shown.contains("价格表") && !shown.contains("培训资料"));
        assertEquals("3", text(activity, R.id.fragment_partner_center_home_order_deal_with));
        // The task request carries only the user name.
        assertEquals("{\"userName\":\"13800000002\"}", DebugApp.BACKEND.last(TASK).body);

        Partner.tap(activity.findViewById(R.id.fragment_partner_center_home_wl_more));
        assertEquals(MaterialCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Partner.tap(activity.findViewById(R.id.tv_order_more));
        assertEquals(EquityOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The equities link shows nothing checkable here, so the test looks for the profit request
        // it triggers.
        Partner.tap(activity.findViewById(R.id.tv_equity_more));
        assertTrue(DebugApp.BACKEND.last("/appUser/profit/app/api/myProfit") != null);
    }

    @Test
    public void upgradeTaskRowsFollowTheirTargets() {
        // No recommended members against a target of 3, a single purchase target of 99.5, and 0.5
        // of 99.9 bought.
        DebugApp.BACKEND.respond(TASK, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"recommendedIdentityTypeName\":\"\","
                + "\"recommendedMemberNum\":3,\"recommendedMembers\":[],\"singlePurchaseGiftAmount\":99.5,"
                + "\"cusumPurchaseGiftAmount\":99.9,\"alreadyPurchaseGiftAmount\":0.5}}");
        PartnerCenterActivity activity = Partner.open(PartnerCenterActivity.class);
        assertEquals("推荐合作人：0/3人", text(activity, R.id.tv_recommended));
        assertEquals("去完成", text(activity, R.id.tv_recommended_share));
        // An empty member list hides the recommended members list.
        assertEquals(View.GONE, activity.findViewById(R.id.task_recyclerview).getVisibility());
        assertEquals("一次性购买99.5元礼包", text(activity, R.id.tv_single));
        assertEquals("累计购买礼包：0.5/99.9元", text(activity, R.id.tv_cusum));
        // The progress bar's int maximum drops the fraction of 99.9, giving 99.
        assertEquals(99, ((ProgressBar) activity.findViewById(R.id.pb_consume)).getMax());
        assertEquals("去完成", text(activity, R.id.tv_cusume_more));

        // All targets zero hide the whole upgrade task block.
        DebugApp.BACKEND.respond(TASK, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"recommendedMemberNum\":0,"
                + "\"singlePurchaseGiftAmount\":0,\"cusumPurchaseGiftAmount\":0}}");
        activity = Partner.open(PartnerCenterActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_upgrade_task).getVisibility());
    }

    @Test
    public void partnerGateKeepsOutUsersWithoutIdentityOrAccess() {
        // Logged out, the home sends the user to the login screen.
        UserManager.logout();
        PartnerCenterActivity loggedOut = Partner.open(PartnerCenterActivity.class);
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        Screens.login();
        // A plain member sees no header and triggers no task request.
        PartnerCenterActivity member = Partner.open(PartnerCenterActivity.class);
        assertEquals(View.GONE, member.findViewById(R.id.customhead).getVisibility());
        assertNull(DebugApp.BACKEND.last(TASK));
        // The event tagged 50 with an empty payload makes the screen start the main screen with
        // FLAG_ACTIVITY_CLEAR_TOP.
        RxBus.get().post("50", "");
        Partner.settle();
        Intent main = shadowOf(member).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Clears earlier users' requests so the next null check concerns only the following user.
        DebugApp.BACKEND.clear();
        // User 3 is a partner without access, so no pending review or order count is asked for.
        Partner.login("13800000003");
        PartnerCenterActivity partner = Partner.open(PartnerCenterActivity.class);
        assertNull(DebugApp.BACKEND.last("/partner/partnerIdentity/app/api/pendingReviewOrOrderNum"));
        Partner.tap(partner.findViewById(R.id.fragment_partner_center_home_open_yc));
        PartnerCenterHomeFragment fragment = home(partner);
        // The fragment's popup field is read directly to check the no-permission popup is up.
        assertTrue(fragment.noPermissionPopup.popupWindow.isShowing());
        Partner.tap(fragment.noPermissionPopup.popupWindow.getContentView().findViewById(R.id.dialog_workebch_no_premission_btn));
        // The popup's button asks for the user's supervisor and shows a hotline dialog.
        assertTrue(DebugApp.BACKEND.last("/appUser/manageTeam/getSupervisorInfo/3") != null);
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("服务热线:4008123456"));
        // CALL_PHONE is granted before sure is tapped, so the tap can start the dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Partner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure));
        Intent dial = shadowOf(partner).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008123456", dial.getDataString());
        // The popup is dismissed once the dial starts.
        assertTrue(!fragment.noPermissionPopup.popupWindow.isShowing());
    }

    @Test
    public void levelUpPopupConfirmsTheUpgrade() {
        // A non-empty identity name in the upgrade check for user 2 brings up the congratulation
        // popup on open.
        DebugApp.BACKEND.respond("/appUser/appUserInfo/app/api/checkIdentityUpgrade/2", 200, "{\"code\":0,\"msg\":\"成功\",\"data\":\"高级合作人\"}");
        PartnerCenterActivity activity = Partner.open(PartnerCenterActivity.class);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("恭喜您\n升级成为高级合作人", ((TextView) popup.getContentView().findViewById(R.id.tv_content)).getText().toString());
        // Counts user info loads before confirming, so exactly one extra reload after the upgrade
        // can be checked.
        int userInfoLoads = count(Partner.USER_INFO);
        Partner.tap(popup.getContentView().findViewById(R.id.tv_upgrade));
        assertTrue(DebugApp.BACKEND.last("/appUser/appUserInfo/app/api/identityUpgrade/2") != null);
        assertEquals(userInfoLoads + 1, count(Partner.USER_INFO));
    }

    /**
     * Counts recorded requests whose text holds the path right after a space, so a path that only
     * ends with this one is not counted.
     */
    private static int count(String path) {
        int n = 0;
        for (Object request : DebugApp.BACKEND.requests()) {
            if (request.toString().contains(" " + path)) n++;
        }
        return n;
    }
}
