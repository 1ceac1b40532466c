/*
 * Robolectric tests for the integral goods detail opened for IG3001. The detail renders the points
 * price, the cash price, the exchange remark and freight. The exchange flow, wrapped in
 * exchange(count), opens the buy sheet, raises the count one step per tap and confirms. One unit
 * leads to a purchase request and the integral order screen. Two units are refused on the device
 * before anything is sent.
 */
package com.galbevex.swy.ui.shop;

import android.content.Intent;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.order.downorder.IntegralGoodOrderSureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.galbevex.swy.ui.shop.ShopScreens.start;
import static com.galbevex.swy.ui.shop.ShopScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The integral goods detail, opened with the String extra "integralGoodsNo". */
@RunWith(RobolectricTestRunner.class)
public class IntegralDetailActivityTest {

    /**
     * When this path has no recorded request, it shows the exchange was blocked before reaching
     * the server.
     */
    private static final String EXCHANGE = "/goods/app/shopping/api/purchaseNowForIntegralGoods";

    @After
    public void close() {
        ShopScreens.closeAll();
    }

    /** A buyer opens the goods and confirms the given count (the stand-in's user holds 1280 points). */
    private IntegralDetailActivity exchange(int count) {
        // loginBuyer is needed because the confirm step checks the user's points.
        ShopScreens.loginBuyer();
        IntegralDetailActivity activity = start(IntegralDetailActivity.class, "integralGoodsNo", "IG3001");
        tap(activity.findViewById(R.id.shopdetail_buy));
        // The sheet starts at 1, so count - 1 taps are needed. For count 2 that is a single tap.
        for (int i = 1; i < count; i++) tap(activity.findViewById(R.id.addsub_add));
        tap(activity.findViewById(R.id.housetype_tv_buy));
        return activity;
    }

    @Test
    public void showsTheGoodsWithPriceRemarkAndFreight() {
        Screens.login();
        IntegralDetailActivity activity = start(IntegralDetailActivity.class, "integralGoodsNo", "IG3001");
        String shown = Screens.texts(activity);
        // "36.00" is the points price, and "价格 ¥46.00" is the cash price shown next to it.
        assertTrue(shown, shown.contains("新疆红枣 1kg") && shown.contains("36.00") && shown.contains("价格 ¥46.00"));
        // The no-return remark and the freight of 6.00元 come from the detail answer.
        assertTrue(shown, shown.contains("积分兑换商品一经兑换不支持退换。") && shown.contains("6.00元"));
        assertTrue(DebugApp.BACKEND.last("/goods/app/shopping/api/queryIntegralGoodsDetail").body.contains("\"integralGoodsNo\":\"IG3001\""));
    }

    @Test
    public void exchangingSendsTheSkuAndOpensTheIntegralOrder() {
        IntegralDetailActivity activity = exchange(1);
        String sent = DebugApp.BACKEND.last(EXCHANGE).body;
        // The purchase request sends the goods number, SKU 5301 and the count of 1.
        assertTrue(sent, sent.contains("\"integralGoodsNo\":\"IG3001\"") && sent.contains("\"skuId\":5301") && sent.contains("\"buyNum\":1"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntegralGoodOrderSureActivity.class.getName(), next.getComponent().getClassName());
        // The "infos" extra for the order screen carries both the SKU and goodsId 3001.
        assertTrue(next.getStringExtra("infos"), next.getStringExtra("infos").contains("\"skuId\":5301"));
        assertTrue(next.getStringExtra("infos").contains("\"goodsId\":3001"));
    }

    @Test
    public void anExchangeBeyondTheUsersPointsIsRefused() {
        // With two units the total exceeds the user's points. The assertions show a toast and no
        // request or screen change.
        IntegralDetailActivity activity = exchange(2);
        assertEquals("当前账户积分不足", ShadowToast.getTextOfLatestToast());
        assertNull(DebugApp.BACKEND.last(EXCHANGE));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
