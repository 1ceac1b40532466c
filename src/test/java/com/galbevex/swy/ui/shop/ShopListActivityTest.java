/*
 * Robolectric tests for the goods list screen. The screen loads its goods from a search or group
 * endpoint chosen by its extras and sorts them by price. A tapped item either opens the detail
 * that fits its goodsType or, in picking mode, closes the list. The tests check the request bodies
 * the backend recorded and the next started activity. One test overrides the search reply to get
 * goods of other types.
 */
package com.galbevex.swy.ui.shop;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.galbevex.swy.ui.shop.ShopScreens.start;
import static com.galbevex.swy.ui.shop.ShopScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods list opened from categories, goods groups, stores and the home links. */
@RunWith(RobolectricTestRunner.class)
public class ShopListActivityTest {

    private static final String SEARCH = "/goods/app/shopping/api/queryShoppingByKeyWord";

    @After
    public void close() {
        ShopScreens.closeAll();
    }

    private static void tapItem(ShopListActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Needs the item already laid out: findViewHolderForAdapterPosition returns null for a
        // position not bound, and the tap would then throw.
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void showsTheGoodsOfTheCategoryAndSortsThemByPrice() {
        ShopListActivity activity = start(ShopListActivity.class, "title", "商品分类", "id", "7", "level", "2");
        String shown = Screens.texts(activity);
        assertTrue(shown, shown.contains("东北黑木耳 250g") && shown.contains("¥32.00") && shown.contains("宁夏枸杞 500g"));
        String sent = DebugApp.BACKEND.last(SEARCH).body;
        // The String extras id and level reach the search as categoryId and categoryLevel strings.
        assertTrue(sent, sent.contains("\"categoryId\":\"7\"") && sent.contains("\"categoryLevel\":\"2\""));

        Screens.touch(activity.findViewById(R.id.filter_text));
        sent = DebugApp.BACKEND.last(SEARCH).body;
        // The first touch on the price filter sorts descending, and the second flips it to
        // ascending.
        assertTrue(sent, sent.contains("\"orderByField\":\"price\"") && sent.contains("\"isAsc\":\"false\""));
        Screens.touch(activity.findViewById(R.id.filter_text));
        assertTrue(DebugApp.BACKEND.last(SEARCH).body.contains("\"isAsc\":\"true\""));
    }

    @Test
    public void aGoodsGroupLoadsByGroupId() {
        // The int extra type 2 makes the list load from the goods-group endpoint, with id sent as
        // goodsGroupId.
        ShopListActivity activity = start(ShopListActivity.class, "title", "商品分组", "type", 2, "id", "15");
        assertTrue(Screens.texts(activity).contains("宁夏枸杞 500g"));
        assertTrue(DebugApp.BACKEND.last("/goods/goodsGroup/queryAppGoodsByGroupId").body.contains("\"goodsGroupId\":\"15\""));
    }

    @Test
    public void tappingGoodsOpensTheDetailOfItsType() {
        ShopListActivity activity = start(ShopListActivity.class, "id", "7");
        tapItem(activity, 0);
        // A normal goods item first asks whether the spu has a marketing activity, then opens
        // ShopDetailNewActivity with spuId.
        assertTrue(DebugApp.BACKEND.last("/goods/app/marketingActivity/api/isExistMarketingActivityInfo").body.contains("\"spuId\":\"1031\""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1031", next.getStringExtra("spuId"));

        // Goods of type 2 and type 3 skip the spuId and pass their goodsNo under a type-specific
        // extra.
        DebugApp.BACKEND.respond(SEARCH, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"total\":2,\"records\":["
                + "{\"spuId\":1040,\"goodsNo\":\"CG2001\",\"spuName\":\"年货礼盒套装\",\"price\":\"168.00\",\"goodsType\":2},"
                + "{\"spuId\":1033,\"goodsNo\":\"IG3001\",\"spuName\":\"新疆红枣 1kg\",\"price\":\"36.00\",\"goodsType\":3}]}}");
        // A new screen is needed because the override only applies to searches made after it.
        activity = start(ShopListActivity.class, "id", "7");
        tapItem(activity, 0);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BigGiftDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CG2001", next.getStringExtra("comboGoodsNo"));
        tapItem(activity, 1);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntegralDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("IG3001", next.getStringExtra("integralGoodsNo"));
    }

    @Test
    public void aPickingListHandsTheGoodsBackAndCloses() {
        // With isFlag true a tap finishes the list. It starts nothing and skips the
        // marketing-activity check.
        ShopListActivity activity = start(ShopListActivity.class, "id", "7", "isFlag", true);
        tapItem(activity, 1);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(DebugApp.BACKEND.last("/goods/app/marketingActivity/api/isExistMarketingActivityInfo"));
    }
}
