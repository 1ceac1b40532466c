/*
 * Drives the partner equity screens under Robolectric against the app's debug backend, checking
 * both the requests each screen sends and what it shows. A logged-in partner is set up before
 * every test. Helpers then reach into nested lists: the outer equity list's header holds the level
 * picker, its middle rows hold equity grids, and its last row holds the upgrade task cards. Tests
 * open an activity, tap through these nested view holders, and read the started intents to follow
 * navigation into the gift bag, invitation web page and equity detail screens.
 */
package com.galbevex.swy.ui.partnercenter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.home.giftbagzone.GiftBagZoneActivity;
import com.galbevex.swy.ui.mine.other.WebViewActivity;
import com.galbevex.swy.utils.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen qualifier lets every row of the nested lists be laid out, because
 * findViewHolderForAdapterPosition returns null for rows that were never bound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PartnerEquityTest {

    private static final String GUIDANCE = "/admin/appMembershipConfig/app/api/judgeMemberGuidance";

    @Before
    public void logIn() {
        Partner.login();
    }

    /** The upgrade cards' row of the equity list: header, equities, then upgrade. */
    private static View upgrade(PartnerEquityActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Relies on the upgrade row being the adapter's last position, however many equity rows
        // the viewed level has.
        return list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
    }

    private static View card(PartnerEquityActivity activity, int index) {
        // The cards are a second list nested inside the upgrade row and share the outer list's
        // view id, so the lookup is scoped to that row rather than to the activity.
        RecyclerView cards = upgrade(activity).findViewById(R.id.recyclerview);
        return cards.findViewHolderForAdapterPosition(index).itemView;
    }

    private static void pickLevel(PartnerEquityActivity activity, int index) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The level picker sits in the adapter's header layout rather than in a numbered row, so
        // it is reached through getHeaderLayout; tapping a level's image switches the equities and
        // tasks shown.
        RecyclerView levels = ((BaseQuickAdapter) list.getAdapter()).getHeaderLayout().findViewById(R.id.recyclerview);
        Partner.tap(levels.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.img));
    }

    @Test
    public void equityPageShowsTheLevelsEquitiesAndUpgradeTasks() {
        Screens.login();
        PartnerEquityActivity activity = Partner.open(PartnerEquityActivity.class);
        // Opening the page asks the backend about membership guidance for the logged-in user (id
        // 1), then loads the identity types and the equities of level 1.
        assertTrue(DebugApp.BACKEND.last(GUIDANCE).body.contains("\"userId\":1"));
        assertEquals("{\"flagSort\":\"1\",\"userName\":\"13800000000\"}", DebugApp.BACKEND.last("/partner/partnerIdentityType/app/api/getList").body);
        assertTrue(DebugApp.BACKEND.last("/partner/partnerIdentityType/app/api/getIdentityEquityList/1") != null);
        String shown = Screens.texts(activity);
        assertTrue(shown, shown.contains("合作人\n高级 合作人\n合伙人"));
        assertTrue(shown, shown.contains("零售差价\n业绩提成\n积分分红"));
        assertTrue(shown, shown.contains("完成以下任意一个任务即可成功升级至合作人"));

        // Card 1 leads to the gift bag zone, and card 0 opens the invite page in a web view with
        // the user's id appended to its url.
        Partner.tap(card(activity, 1).findViewById(R.id.bt_text));
        assertEquals(GiftBagZoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The main looper is advanced 600 ms between the two taps, and the second started activity
        // is only asserted after that wait.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Partner.tap(card(activity, 0).findViewById(R.id.bt_text));
        Intent invite = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), invite.getComponent().getClassName());
        assertTrue(invite.getStringExtra("url").endsWith("mobile/pages/inviteRegister?userId=1"));
    }

    @Test
    public void upgradeTipAndTasksFollowTheViewedLevel() {
        // A plain partner's own page offers an upgrade to the next level; viewing level 1 instead
        // loads equity list 2, hides the tip and keeps the invite task.
        PartnerEquityActivity own = Partner.open(PartnerEquityActivity.class);
        assertTrue(Screens.texts(upgrade(own)).contains("完成以下任意一个任务即可成功升级至高级合作人"));
        pickLevel(own, 1);
        assertTrue(DebugApp.BACKEND.last("/partner/partnerIdentityType/app/api/getIdentityEquityList/2") != null);
        assertEquals(View.GONE, upgrade(own).findViewById(R.id.tv_upgrade_tip).getVisibility());
        assertEquals("邀请团员", Screens.texts(card(own, 0).findViewById(R.id.bt_text)).trim());

        // Saving the user as a senior partner makes a freshly opened page start on level 2 and
        // point at the top level; looking back at level 0, below the user's own, hides both task
        // buttons.
        UserBean senior = UserManager.getCurrentUser();
        senior.userIdentify = "高级合作人";
        UserManager.saveUser(senior);
        PartnerEquityActivity higher = Partner.open(PartnerEquityActivity.class);
        assertTrue(DebugApp.BACKEND.last("/partner/partnerIdentityType/app/api/getIdentityEquityList/2") != null);
        assertTrue(Screens.texts(upgrade(higher)).contains("完成以下任意一个任务即可成功升级至合伙人"));
        pickLevel(higher, 0);
        assertEquals(View.GONE, card(higher, 0).findViewById(R.id.bt_text).getVisibility());
        assertEquals(View.GONE, card(higher, 1).findViewById(R.id.bt_text).getVisibility());
    }

    @Test
    public void equityDetailOpensOnTheTappedEquityAmongNonEmptyKinds() {
        PartnerEquityActivity equities = Partner.open(PartnerEquityActivity.class);
        RecyclerView list = equities.findViewById(R.id.recyclerview);
        // Position 1 is the first equity row under the header; tapping its first grid item starts
        // the detail screen, which is then opened from the captured intent.
        RecyclerView grid = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyclerview);
        Partner.tap(grid.findViewHolderForAdapterPosition(0).itemView);
        PartnerEquityDetailActivity activity = Partner.open(PartnerEquityDetailActivity.class, shadowOf(equities).getNextStartedActivity());
        assertTrue(DebugApp.BACKEND.last("/admin/equityConfig/app/api/getEquityList/4") != null);
        CommonTabLayout tabs = activity.findViewById(R.id.tablayout);
        // Only three kinds get tabs while the pager keeps more pages: pager page 2 maps to tab 1
        // and page 3 to tab 2, so one of the first two pages has no tab of its own.
        assertEquals("通用权益\n会员权益\n收益权益\n", Screens.texts(tabs));
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(1, tabs.getCurrentTab());
        pager.setCurrentItem(3);
        assertEquals(2, tabs.getCurrentTab());
    }
}
