/*
 * Drives the router's two entry points from a bare Robolectric activity and checks which screen
 * each resulting intent names and which extras it carries. Each test calls route or
 * handleQuickAction, then takes the intent that call queued from the shadow of the same host
 * activity. A null intent means the link opened nothing. Login state comes from Screens.login and
 * UserManager, so member links are checked first logged out and then logged in, and the order of
 * those steps within a test matters.
 */
package com.galbevex.swy.ui.home;

import android.app.Activity;
import android.content.Intent;

import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.home.bugzone.BiChengBuyZoneActivity;
import com.galbevex.swy.ui.home.bugzone.BuyZoneActivity;
import com.galbevex.swy.ui.home.giftbagzone.GiftBagZoneActivity;
import com.galbevex.swy.ui.home.integralzone.IntegralZoneActivity;
import com.galbevex.swy.ui.home.nearbystore.NearbyStoresListActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.mine.other.WebViewActivity;
import com.galbevex.swy.ui.partnercenter.PartnerCenterActivity;
import com.galbevex.swy.ui.partnercenter.PartnerEquityActivity;
import com.galbevex.swy.ui.place.detail.PlaceDetailActivity;
import com.galbevex.swy.ui.shop.BigGiftDetailActivity;
import com.galbevex.swy.ui.shop.IntegralDetailActivity;
import com.galbevex.swy.ui.shop.ShopListActivity;
import com.galbevex.swy.ui.vipcenter.VipClubActivity;
import com.galbevex.swy.ui.wallet.InComeDetailActivity;
import com.galbevex.swy.utils.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The server-driven router: each link opens its screen with the extras the link gives. */
@RunWith(RobolectricTestRunner.class)
public class HomeNavigatorTest {

    /**
     * Host every route starts from. It is rebuilt before each test, so no started intent carries
     * over from one test to the next.
     */
    private Activity from;

    @Before
    public void setUp() {
        // setup takes the activity through create, start and resume, so it can start other
        // activities the way a visible screen would.
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs one link through the router and returns the intent it started, or null when it started
     * none. getNextStartedActivity takes the intent off the shadow's queue, so consecutive calls
     * each see only their own start. For example, route("2", "1", "") yields null because nothing
     * was queued.
     */
    private Intent route(String linkType, String functionalType, String value) {
        HomeNavigator.handleRouteLink(from, linkType, functionalType, value);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Compares by class name because the intent carries only a component, not a class object.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void anyLinkTypeButOneOpensItsValueAsAWebPage() {
        // Link type "2" is not "1", so the value is taken as a page address and passed on as the
        // "url" extra.
        Intent web = route("2", "1", "https://m.shop.test/act/12");
        assertOpens(WebViewActivity.class, web);
        assertEquals("https://m.shop.test/act/12", web.getStringExtra("url"));
        // An empty value starts nothing, even for a web link.
        assertNull(route("2", "1", ""));
    }

    @Test
    public void inAppRoutesOpenTheirScreensWithTheLinkExtras() {
        // With link type "1", the functional type picks a family and the value picks a screen
        // within it. Type "1" covers fixed app screens, "2" the zones, "3" a goods group, "4" a
        // goods detail, "5" a category, "6" an activity list and "8" a store.
        assertOpens(NearbyStoresListActivity.class, route("1", "1", "6"));
        assertOpens(HotSellActivity.class, route("1", "1", "17"));
        assertOpens(GuessLikeActivity.class, route("1", "1", "16"));
        assertEquals("商品分类", route("1", "1", "3").getStringExtra("title"));
        assertOpens(BuyZoneActivity.class, route("1", "2", "1"));
        assertOpens(IntegralZoneActivity.class, route("1", "2", "2"));
        assertOpens(GiftBagZoneActivity.class, route("1", "2", "3"));
        // Zone value "4" has no screen, so nothing starts.
        assertNull(route("1", "2", "4"));
        assertOpens(BiChengBuyZoneActivity.class, route("1", "2", "5"));

        Intent group = route("1", "3", "12");
        assertOpens(ShopListActivity.class, group);
        assertEquals("12", group.getStringExtra("id"));
        // A goods group opens the shop list with type 2 and the value as its id. getIntExtra's
        // default of 0 would show the extra was missing.
        assertEquals(2, group.getIntExtra("type", 0));

        // Category values are JSON. The assertion below shows that a value without categoryLevel
        // starts nothing, so both fields must be present.
        Intent category = route("1", "5", "{\"categoryId\":\"7\",\"categoryLevel\":\"2\"}");
        assertEquals("7", category.getStringExtra("id"));
        assertEquals("2", category.getStringExtra("level"));
        assertNull(route("1", "5", "{\"categoryId\":\"7\"}"));

        Intent activity = route("1", "6", "101");
        assertOpens(ActivityListActivity.class, activity);
        assertEquals("101", activity.getStringExtra("discountActivityId"));

        Intent store = route("1", "8", "11");
        assertOpens(PlaceDetailActivity.class, store);
        assertEquals("11", store.getStringExtra("storeId"));

        // goodsType chooses both the detail screen and the extra the spu goes into: 2 gives the
        // gift detail with comboGoodsNo, and 3 gives the integral detail with integralGoodsNo.
        Intent gift = route("1", "4", "{\"goodsType\":2,\"spu\":\"G2001\"}");
        assertOpens(BigGiftDetailActivity.class, gift);
        assertEquals("G2001", gift.getStringExtra("comboGoodsNo"));
        Intent integral = route("1", "4", "{\"goodsType\":3,\"spu\":\"JF1071\"}");
        assertOpens(IntegralDetailActivity.class, integral);
        assertEquals("JF1071", integral.getStringExtra("integralGoodsNo"));
    }

    @Test
    public void memberRoutesAskForLoginUntilLoggedIn() {
        // While logged out, all three member links divert to login instead of opening their own
        // screen.
        assertOpens(LoginActivity.class, route("1", "1", "4"));
        assertOpens(LoginActivity.class, route("1", "1", "5"));
        assertOpens(LoginActivity.class, route("1", "1", "14"));

        // Screens.login returns the stored user, whose userId the invite link must carry.
        UserBean user = Screens.login();
        assertOpens(VipClubActivity.class, route("1", "1", "4"));
        Intent wallet = route("1", "1", "14");
        assertOpens(InComeDetailActivity.class, wallet);
        assertEquals(1, wallet.getIntExtra("detailType", 0));
        // Value "9" opens a web page whose address ends with the invite path and this user's id.
        assertTrue(route("1", "1", "9").getStringExtra("url").endsWith("inviteRegister?userId=" + user.userId));
        assertOpens(PartnerEquityActivity.class, route("1", "1", "5"));
        // The user is saved back through UserManager after userIdentify changes. With identify
        // "2", the same partner link opens the partner center instead of partner equity.
        user.userIdentify = "2";
        UserManager.saveUser(user);
        assertOpens(PartnerCenterActivity.class, route("1", "1", "5"));
    }

    @Test
    public void quickActionsOpenStoreAndCategoryByPosition() {
        // Quick actions are chosen by position. Position 2 opens a store with the value as
        // storeId. Position 4 opens the shop list for a category, and the name passed last becomes
        // the title extra.
        HomeNavigator.handleQuickAction(from, 2, "11");
        assertEquals("11", shadowOf(from).getNextStartedActivity().getStringExtra("storeId"));
        HomeNavigator.handleQuickAction(from, 4, "7", "粮油米面");
        Intent category = shadowOf(from).getNextStartedActivity();
        assertOpens(ShopListActivity.class, category);
        assertEquals("粮油米面", category.getStringExtra("title"));
    }
}
