/*
 * Robolectric tests for two goods lists that share the R.id.recyclerview id. The gift list is
 * built from the ids in its "goodsIds" extra, and the integral list is built from a category "id".
 * Both tests check the request body and the rendered rows. They then tap a row through tapItem and
 * check which detail screen, and which extra, the tap starts.
 */
package com.galbevex.swy.ui.shop;

import android.app.Activity;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gift goods list (from a coupon or a collected category) and the integral goods list. */
@RunWith(RobolectricTestRunner.class)
public class GiftAndIntegralShopListTest {

    @After
    public void close() {
        ShopScreens.closeAll();
    }

    /**
     * Both list screens use the same RecyclerView id, so this helper works for either one. It
     * returns null when the tap starts nothing.
     */
    private static Intent tapItem(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aCouponsGiftListSendsItsGoodsAndOpensAGift() {
        // goodsIds is passed as a JSON array string.
        GiftShopListActivity activity = start(GiftShopListActivity.class, "goodsIds", "[2001,2002]");
        String shown = Screens.texts(activity);
        assertTrue(shown, shown.contains("年货礼盒套装") && shown.contains("¥168.00") && shown.contains("山珍菌菇礼盒"));
        // The id array is forwarded unchanged as goodsIds in the combo list request.
        assertTrue(DebugApp.BACKEND.last("/goods/app/shopping/api/queryComboGoodsListForApp").body.contains("\"goodsIds\":[2001,2002]"));
        Intent next = tapItem(activity, 1);
        assertEquals(BigGiftDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 belongs to the second combo, so the detail opens with comboGoodsNo CG2002.
        assertEquals("CG2002", next.getStringExtra("comboGoodsNo"));
    }

    @Test
    public void theIntegralListSortsByPointsAndOpensTheGoods() {
        // The category id is passed as a String extra and sent back as a string.
        IntegralShopListActivity activity = start(IntegralShopListActivity.class, "id", "6");
        String shown = Screens.texts(activity);
        // "积分排序" is the sort control shown above the list.
        assertTrue(shown, shown.contains("新疆红枣 1kg") && shown.contains("36.00") && shown.contains("积分排序"));
        assertTrue(DebugApp.BACKEND.last("/goods/app/shopping/api/queryIntegralGoodsListForApp").body.contains("\"categoryId\":\"6\""));
        tap(activity.findViewById(R.id.filter_money));
        String sent = DebugApp.BACKEND.last("/goods/app/shopping/api/queryIntegralGoodsListForApp").body;
        // Tapping filter_money requests a sort on price with isAsc "false", which means
        // descending.
        assertTrue(sent, sent.contains("\"orderByField\":\"price\"") && sent.contains("\"isAsc\":\"false\""));
        Intent next = tapItem(activity, 0);
        assertEquals(IntegralDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row 0 opens the integral detail for its goods number IG3001.
        assertEquals("IG3001", next.getStringExtra("integralGoodsNo"));
    }
}
