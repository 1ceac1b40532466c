package com.galbevex.swy.ui.home;

import android.app.Activity;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.home.bugzone.BiChengBuyZoneActivity;
import com.galbevex.swy.ui.home.bugzone.BuyZoneActivity;
import com.galbevex.swy.ui.home.giftbagzone.GiftBagZoneActivity;
import com.galbevex.swy.ui.home.integralzone.IntegralZoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The zones the home links open: each loads its released special area and the goods its modules name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ZonesTest {

    private static final String AREA = "/admin/specialAreaInfo/app/selectReleaseSpecialAreaInfo";

    private static String open(Class<? extends Activity> zone) {
        Activity activity = Robolectric.buildActivity(zone).setup().get();
        Screens.settle();
        return Screens.texts(activity);
    }

    private static void assertShows(String shown, String... texts) {
        for (String text : texts) assertTrue(text + " in\n" + shown, shown.contains(text));
    }

    @Test
    public void buyZoneShowsItsButtonsGroupGoodsAndHotTabs() {
        String shown = open(BuyZoneActivity.class);
        assertEquals("specialType=1", DebugApp.BACKEND.last(AREA).query);
        assertShows(shown, "购物专区", "拼团", "原味夏威夷果 500g", "五常稻花香大米 5kg", "粮油米面", "休闲零食");
        assertEquals("[{\"goodsGroupId\":41,\"goodsNum\":\"4\"}]", DebugApp.BACKEND.last("/goods/goodsGroup/queryAppHomeGoods").body);
        assertTrue(DebugApp.BACKEND.last("/goods/goodsGroup/queryAppGoodsGroupList").body.contains("\"goodsGroupId\":21"));
    }

    @Test
    public void biChengZoneLoadsItsOwnRelease() {
        String shown = open(BiChengBuyZoneActivity.class);
        assertEquals("specialType=5", DebugApp.BACKEND.last(AREA).query);
        assertShows(shown, "秒杀", "香辣小鱼仔 200g");
    }

    @Test
    public void giftBagZoneFillsItsListsFromGroupsAndGoods() {
        String shown = open(GiftBagZoneActivity.class);
        assertEquals("specialType=3", DebugApp.BACKEND.last(AREA).query);
        assertShows(shown, "礼包专区", "超值套餐", "家庭火锅套餐", "节日礼盒", "新春坚果礼盒");
        assertTrue(DebugApp.BACKEND.last("/goods/app/shopping/api/queryGoodsInfoProvideUpms").body.contains("\"spuIdList\":[2001,2002]"));
        assertNull(DebugApp.BACKEND.last("/appUser/appUserInfo/app/api/queryInvitationInfo"));
    }

    @Test
    public void giftBagZoneShowsTheInviterToALoggedInUser() {
        Screens.login();
        assertShows(open(GiftBagZoneActivity.class), "张三邀请您成为优品汇合作人", "邀请码 SWY8866");
    }

    @Test
    public void integralZoneListsIntegralGoods() {
        String shown = open(IntegralZoneActivity.class);
        assertShows(shown, "积分专区", "新疆红枣 1kg");
    }

    @Test
    public void integralZoneShowsALoggedInUserTheirPointsInsteadOfTheLoginLink() {
        Screens.login();
        String shown = open(IntegralZoneActivity.class);
        assertShows(shown, "1280");
        assertTrue(shown, !shown.contains("去登录"));
    }
}
