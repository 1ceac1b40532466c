/*
 * Opens each home zone activity, lets it load, and checks the special-area query it sends, the
 * goods requests its modules cause and the text it shows. open builds the activity, settles it and
 * flattens all of its text, and assertShows checks substrings in any order. showZoneRows and
 * goodsRows skip the network: they bind BuyZoneBean rows straight into a BuyZoneAdapter in a bare
 * FragmentActivity to test row rendering by itself. The h1200dp qualifier gives a tall screen so
 * that more rows are laid out and their text can be read.
 */
package com.galbevex.swy.ui.home;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.BuyZoneBean;
import com.galbevex.swy.ui.home.bugzone.BuyZoneAdapter;
import com.galbevex.swy.ui.home.bugzone.BiChengBuyZoneActivity;
import com.galbevex.swy.ui.home.bugzone.BuyZoneActivity;
import com.galbevex.swy.ui.home.giftbagzone.GiftBagZoneActivity;
import com.galbevex.swy.ui.home.integralzone.IntegralZoneActivity;
import com.galbevex.swy.utils.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The zones the home links open: each loads its released special area and the goods its modules name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ZonesTest {

    /**
     * Every zone asks this endpoint for its release, and the zones differ only in the specialType
     * query value.
     */
    private static final String AREA = "/admin/specialAreaInfo/app/selectReleaseSpecialAreaInfo";

    private static String open(Class<? extends Activity> zone) {
        // Only the text is returned, so a test that needs views builds the activity itself, as the
        // sideways-scroll test does.
        Activity activity = Robolectric.buildActivity(zone).setup().get();
        Screens.settle();
        return Screens.texts(activity);
    }

    private static void assertShows(String shown, String... texts) {
        // The message carries the full text, so a failure shows what was actually there.
        for (String text : texts) assertTrue(text + " in\n" + shown, shown.contains(text));
    }

    /** What a zone's list shows for the given rows. */
    private static String showZoneRows(BuyZoneBean... rows) {
        // A plain host gives the adapter a context and a fragment manager without any zone logic.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // The rows are copied into a new ArrayList so the adapter gets a list that can grow and
        // shrink, which Arrays.asList alone is not.
        list.setAdapter(new BuyZoneAdapter(host, new ArrayList<>(Arrays.asList(rows)), host.getSupportFragmentManager()));
        // The list must be the content view to be measured and laid out; settle then lets the
        // first layout pass bind the rows.
        host.setContentView(list);
        Screens.settle();
        return Screens.texts(list);
    }

    /** One goods row per custom area, each holding the whole list, as the zones build them. */
    private static BuyZoneBean[] goodsRows() {
        List<BuyZoneBean.CustomAreaGoodsVoListBean> areas = GsonUtils.parseJsonArray(
                "[{\"goodsVals\":[{\"spuId\":1,\"spuName\":\"有机小米 1kg\",\"price\":\"9.90\"}]},"
                        + "{\"goodsVals\":[{\"spuId\":2,\"spuName\":\"土鸡蛋 30枚\",\"price\":\"29.90\"}]}]",
                BuyZoneBean.CustomAreaGoodsVoListBean.class);
        // Both SPECIAL rows get the same two-area list. If both showed the first area, the second
        // goods name would be missing from the text.
        BuyZoneBean[] rows = {new BuyZoneBean(BuyZoneBean.SPECIAL, 5), new BuyZoneBean(BuyZoneBean.SPECIAL, 5)};
        for (BuyZoneBean row : rows) row.customAreaGoodsVoList = areas;
        return rows;
    }

    @Test
    public void zoneButtonModuleWithNoButtonsLeavesTheRowsBelowShowing() {
        BuyZoneBean buttons = new BuyZoneBean(BuyZoneBean.BUTTON, 5);
        // With an empty specialAreaCommList the button row has nothing to show, yet the goods rows
        // after it must still render.
        buttons.specialArea = GsonUtils.fromJson("{\"specialAreaCommList\":[]}", BuyZoneBean.SpecialAreaListBean.class);
        BuyZoneBean[] goods = goodsRows();
        assertShows(showZoneRows(buttons, goods[0], goods[1]), "有机小米 1kg", "土鸡蛋 30枚");
    }

    @Test
    public void zoneGoodsRowsAtTheTopOfTheListEachShowTheirOwnArea() {
        // The same goods rows with no button row before them, so they start at adapter position 0.
        assertShows(showZoneRows(goodsRows()), "有机小米 1kg", "土鸡蛋 30枚");
    }

    @Test
    public void zoneButtonsBeyondTenScrollSidewaysUnderTheirIndicator() {
        StringBuilder buttons = new StringBuilder();
        // Builds twelve button objects, with commas between them but none before the first, so
        // there are more than ten buttons.
        for (int i = 1; i <= 12; i++) buttons.append(i == 1 ? "" : ",").append("{\"title\":\"按钮").append(i).append("\"}");
        // jsonContent is sent as a quoted string, so the module JSON is encoded once more with
        // GsonUtils.toJson.
        DebugApp.BACKEND.respond(AREA, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":[{\"moduleType\":\"2\",\"jsonContent\":"
                + GsonUtils.toJson("{\"specialAreaCommList\":[" + buttons + "]}") + "}]}");
        Activity zone = Robolectric.buildActivity(BuyZoneActivity.class).setup().get();
        Screens.settle();
        SeekBar indicator = zone.findViewById(R.id.slide_indicator_point);
        // The grid is found through the indicator's parent, so it is the button grid beside the
        // indicator and not another list with the same id.
        RecyclerView grid = ((View) indicator.getParent()).findViewById(R.id.recyclerview);
        // A sideways scroll of 300 px that must move the indicator's progress above 0.
        grid.scrollBy(300, 0);
        Screens.settle();
        assertTrue(indicator.getVisibility() == View.VISIBLE && indicator.getProgress() > 0);
    }

    @Test
    public void buyZoneShowsItsButtonsGroupGoodsAndHotTabs() {
        String shown = open(BuyZoneActivity.class);
        // Each zone class sends its own specialType: the buy zone 1, the bi-cheng zone 5 and the
        // gift-bag zone 3.
        assertEquals("specialType=1", DebugApp.BACKEND.last(AREA).query);
        assertShows(shown, "购物专区", "拼团", "原味夏威夷果 500g", "五常稻花香大米 5kg", "粮油米面", "休闲零食");
        // The exact body asks for group 41, with goodsNum sent as the string "4".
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
    public void buyZonesAskForTheGoodsOfTheirSingleGoodsAreas() {
        for (Class<? extends Activity> zone : Arrays.asList(BuyZoneActivity.class, BiChengBuyZoneActivity.class)) {
            // Cleared between zones so that last() returns this zone's request and not the
            // previous zone's.
            DebugApp.BACKEND.clear();
            open(zone);
            // String.valueOf turns a missing request into "null", so the assertion fails with that
            // message and does not throw.
            String sent = String.valueOf(DebugApp.BACKEND.last("/goods/app/shopping/api/queryGoodsInfoProvideUpms"));
            assertTrue(sent, sent.contains("\"spuIdList\":[1001,1002]") && sent.contains("\"goodsType\":1"));
        }
    }

    @Test
    public void giftBagZoneFillsItsListsFromGroupsAndGoods() {
        String shown = open(GiftBagZoneActivity.class);
        assertEquals("specialType=3", DebugApp.BACKEND.last(AREA).query);
        assertShows(shown, "礼包专区", "超值套餐", "家庭火锅套餐", "节日礼盒", "新春坚果礼盒");
        assertTrue(DebugApp.BACKEND.last("/goods/app/shopping/api/queryGoodsInfoProvideUpms").body.contains("\"spuIdList\":[2001,2002]"));
        // With no login, the invitation lookup is never requested.
        assertNull(DebugApp.BACKEND.last("/appUser/appUserInfo/app/api/queryInvitationInfo"));
    }

    @Test
    public void giftBagZoneShowsTheInviterToALoggedInUser() {
        Screens.login();
        // Once logged in, the same zone also shows the inviter line and the invitation code.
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
        // The login link text must be gone once the points are shown.
        assertTrue(shown, !shown.contains("去登录"));
    }
}
