/*
 * Checks the VIP club screen: which membership level it requests for the user, what it shows for
 * that level, the link from the used-coupon row and the buy-card check in the upgrade guide. Tests
 * log in and may override the user-info answer before opening. open then waits until a level
 * equity list has been requested, which marks the level as resolved. Request bodies are read back
 * from DebugApp.BACKEND by path and matched as JSON text.
 */
package com.galbevex.swy.ui.vipcenter;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.vipcenter.giftequitycoupon.GiftEquityCouponActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The VIP club: the member's level and its cards, the level rule, and the upgrade guide's buy-card bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class VipClubTest {

    /**
     * Path of the user-info request whose levelExperience decides which level the club asks for.
     */
    private static final String USER = "/appUser/appUserInfo/app/api/queryUserCenterBaseInfo";
    /**
     * Path of the membership-centre request; its body carries the membership id and the
     * current-level flag.
     */
    private static final String MEMBERSHIP = "/admin/appMembershipConfig/app/api/queryMembershipCenterInfoByMembershipId";

    @Before
    public void login() {
        Screens.login();
    }

    /**
     * Waits on either the level-2 or the level-3 equity list, because which one is requested
     * depends on the user's experience: the default user lands on 2, the top-level test on 3.
     */
    private VipClubActivity open() {
        VipClubActivity club = Robolectric.buildActivity(VipClubActivity.class).setup().get();
        Screens.waitFor(() -> DebugApp.BACKEND.last("/admin/equityConfig/app/api/getLevelEquityList/2") != null
                || DebugApp.BACKEND.last("/admin/equityConfig/app/api/getLevelEquityList/3") != null);
        return club;
    }

    @Test
    public void homeShowsTheMembersLevelAndItsCards() {
        VipClubActivity club = open();
        String body = DebugApp.BACKEND.last(MEMBERSHIP).body;
        // With the default user, membership 2 is requested with flag 0.
        assertTrue(body, body.contains("\"membershipId\":\"2\"") && body.contains("\"flagCurrentLevel\":\"0\""));
        String shown = Screens.texts(club);
        assertTrue(shown, shown.contains("白银会员") && shown.contains("当前等级") && shown.contains("还有150点升级"));
        assertTrue(shown, shown.contains("累计已用 2张/6张") && shown.contains("生日礼包") && shown.contains("会员折扣"));
        assertTrue(shown, shown.contains("完成以下任意一个任务即可成功升级至下一级黄金会员"));
    }

    @Test
    public void exclusiveCouponRowOpensTheGiftCoupons() {
        VipClubActivity club = open();
        ArrayList<View> used = new ArrayList<>();
        club.getWindow().getDecorView().findViewsWithText(used, "累计已用", View.FIND_VIEWS_WITH_TEXT);
        // Screens.touch is used on the first view whose text contains the used-count label; get(0)
        // throws if none is found.
        Screens.touch(used.get(0));
        Intent next = shadowOf(club).getNextStartedActivity();
        assertEquals(GiftEquityCouponActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void topLevelIsAskedForWithItsOwnFlag() {
        // Must be set before open, since the club reads the user info while it starts; 350
        // experience puts the user at membership 3 with flag 3.
        DebugApp.BACKEND.respond(USER, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"userId\":1,\"levelExperience\":350,\"registrationDays\":\"300\"}}");
        VipClubActivity club = open();
        String body = DebugApp.BACKEND.last(MEMBERSHIP).body;
        assertTrue(body, body.contains("\"membershipId\":\"3\"") && body.contains("\"flagCurrentLevel\":\"3\""));
        assertTrue(Screens.texts(club).contains("已达成最高等级"));
    }

    @Test
    public void upgradeGuideBuysACardOnlyWhenNotAlreadyHeld() {
        VipClubActivity club = open();
        ((BottomNavigationView) club.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.vip_club_item_upgrade);
        Screens.settle();
        VipClubUpgradeFragment guide = null;
        // Scans the attached fragments for the visible upgrade guide; guide stays null, and
        // pushToBuyCard throws, if the tab switch did not show it.
        for (Fragment f : club.getSupportFragmentManager().getFragments()) {
            if (f instanceof VipClubUpgradeFragment && f.isVisible()) guide = (VipClubUpgradeFragment) f;
        }
        assertTrue(DebugApp.BACKEND.last("/appUser/getH5UrlByType/2") != null);
        // The first call uses the default checkBuyCard answer, which lets the purchase go on and
        // starts BuyVipActivity with the card id.
        guide.pushToBuyCard("5");
        Screens.settle();
        assertTrue(DebugApp.BACKEND.last("/admin/appMembershipConfig/checkBuyCard").body.contains("\"cardId\":\"5\""));
        Intent buy = shadowOf(club).getNextStartedActivity();
        assertEquals(BuyVipActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("5", buy.getStringExtra("cardId"));

        // Answering false marks the card as already held, so the second call shows a toast instead
        // of starting the purchase.
        DebugApp.BACKEND.respond("/admin/appMembershipConfig/checkBuyCard", 200, "{\"code\":0,\"msg\":\"成功\",\"data\":false}");
        guide.pushToBuyCard("5");
        Screens.settle();
        assertEquals("您已是该会员，无需购买", ShadowToast.getTextOfLatestToast());
    }
}
