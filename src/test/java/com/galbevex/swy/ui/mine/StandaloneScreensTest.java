/*
 * Starts the mine area's standalone screens directly through MineTests.start, after resetting the
 * click throttle and logging in, then checks their text and the requests they send. Views are
 * found by visible text through withText, which fails the test when the text is absent, so a bare
 * withText call is itself an assertion. The tall screen configuration lets more list rows be laid
 * out, and so makes them findable by text.
 */
package com.galbevex.swy.ui.mine;

import android.content.Intent;
import android.webkit.WebView;

import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.mine.other.InvitedActivity;
import com.galbevex.swy.ui.mine.other.InvitedSubrodinateActivity;
import com.galbevex.swy.ui.mine.other.ServiceActivity;
import com.galbevex.swy.ui.mine.other.WebViewNoTitleActivity;
import com.galbevex.swy.ui.mine.seecollect.see.SeeActivity;
import com.galbevex.swy.ui.mine.signin.SigninActivity;
import com.galbevex.swy.ui.mine.signin.TaskCenterActivity;
import com.galbevex.swy.utils.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.galbevex.swy.ui.mine.MineTests.click;
import static com.galbevex.swy.ui.mine.MineTests.row;
import static com.galbevex.swy.ui.mine.MineTests.sent;
import static com.galbevex.swy.ui.mine.MineTests.start;
import static com.galbevex.swy.ui.mine.MineTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The area's screens that are started without extras or from a list of their own. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class StandaloneScreensTest {

    /**
     * Path of the invited-user page list, requested by both InvitedActivity and
     * InvitedSubrodinateActivity.
     */
    private static final String INVITED = "/appUser/appUserInfo/app/api/invitedUserPageList";

    @Before
    public void logIn() {
        MineTests.fresh();
        Screens.login();
    }

    @Test
    public void taskCentreScreenHostsTheTaskCentre() {
        TaskCenterActivity tasks = start(TaskCenterActivity.class, new Intent());
        withText(tasks, "任务中心");
        withText(tasks, "每日领红包");
        // The task-list request carries only the logged-in user's id.
        assertEquals("{\"userId\":1}", sent("/appUser/dutiesDetailConfig/queryDutiesDetailList").body);
    }

    @Test
    public void invitedUsersAreCountedPerTabAndListed() {
        InvitedActivity invited = start(InvitedActivity.class, new Intent());
        // Tab titles carry their counts in parentheses, and a row shows the masked phone and the
        // date together in one text.
        withText(invited, "全部(3)");
        withText(invited, "直邀(2)");
        withText(invited, "136****0021  2024年03月02日");
        // Tapping the row's recommend count must start a screen that carries that invitee's userId
        // as an int extra.
        click(withText(invited, "推荐1人"));
        Intent opened = shadowOf(invited).getNextStartedActivity();
        assertEquals(21, opened.getIntExtra("userId", 0));

        start(InvitedSubrodinateActivity.class, opened);
        // The started intent is reused as is. The test waits for a third request to the invited
        // list, counting the earlier ones, and the latest must carry userId 21.
        assertTrue(sent(INVITED, 3).body.contains("\"userId\":21"));
    }

    @Test
    public void seenStoresAreListed() {
        SeeActivity see = start(SeeActivity.class, new Intent());
        withText(see, "江南茶叶铺");
        assertTrue(sent("/seller/sellerStoreCollectRecord/app/api/getBrowseRecord").body.contains("\"appUserId\":1"));
    }

    @Test
    public void collectedTabListsFollowedStores() {
        SeeActivity see = start(SeeActivity.class, new Intent());
        click(see.findViewById(R.id.seecollect_rb_collect));
        // The collect radio button moves the pager to page 1, where the followed store is listed.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) see.findViewById(R.id.seecollect_viewpager)).getCurrentItem());
        withText(see, "东北粮油专营店");
    }

    @Test
    public void serviceTopicsOpenTheirPage() {
        ServiceActivity service = start(ServiceActivity.class, new Intent());
        click(service.findViewById(R.id.service_order));
        // The order topic passes its title as the string extra "title".
        assertEquals("订单问题", shadowOf(service).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void signinScreenShowsTheWeekAndSignsIn() {
        SigninActivity signin = start(SigninActivity.class, new Intent());
        withText(signin, "已连续签到 2 天");
        withText(signin, "神秘大礼");
        click(signin.findViewById(R.id.bt_signin));
        // Signing in sends the user id in the path, and the latest dialog's text must then include
        // the reward.
        sent("/appUser/appSignIn/app/api/signIn/1");
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("获得 5"));
    }

    @Test
    public void pageWithoutTitleLoadsTheGivenAddress() {
        // The address is built on CommonUtils.h5BaseUrl and must reach the WebView unchanged.
        String url = CommonUtils.h5BaseUrl + "mobile/pages/notice";
        WebViewNoTitleActivity web = start(WebViewNoTitleActivity.class, new Intent().putExtra("url", url));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_mywebview)).getLastLoadedUrl());
    }
}
