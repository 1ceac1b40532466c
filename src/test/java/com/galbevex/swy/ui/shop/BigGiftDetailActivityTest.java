/*
 * Opens BigGiftDetailActivity through ShopScreens.start with a combo number in the "comboGoodsNo"
 * extra. It checks what the screen shows, what it sends to the backend and where buying leads.
 * Each test logs in first, one of them through ShopScreens.loginBuyer, and ShopScreens.closeAll
 * runs after every test. Replies come from DebugApp.BACKEND; the last test replaces the detail
 * reply to turn on the gift preference and limit the stock.
 */
package com.galbevex.swy.ui.shop;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.order.downorder.GiftGoodOrderSureActivity;
import com.galbevex.swy.ui.partnercenter.PartnerEquityActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.galbevex.swy.ui.shop.ShopScreens.start;
import static com.galbevex.swy.ui.shop.ShopScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The combo gift detail, opened with the String extra "comboGoodsNo". */
@RunWith(RobolectricTestRunner.class)
public class BigGiftDetailActivityTest {

    /**
     * Used both to read the detail request body and to replace the detail reply.
     */
    private static final String DETAIL = "/goods/app/shopping/api/queryComboGoodsDetail";

    @After
    public void close() {
        ShopScreens.closeAll();
    }

    private static String text(BigGiftDetailActivity activity, int id) {
        // Trimmed so that line breaks at the ends do not affect equality.
        return Screens.texts(activity.findViewById(id)).trim();
    }

    @Test
    public void showsTheGiftWithItsPriceGiftsAndFreight() {
        Screens.login();
        BigGiftDetailActivity activity = start(BigGiftDetailActivity.class, "comboGoodsNo", "CG2001");
        String shown = Screens.texts(activity);
        // Both prices are shown with two decimals, and the original price carries its label
        // prefix.
        assertTrue(shown, shown.contains("年货礼盒套装") && shown.contains("168.00") && shown.contains("原价199.00"));
        assertTrue(shown, shown.contains("定制手提袋 X 1") && shown.contains("新年贺卡 X 2"));
        assertTrue(shown, shown.contains("包邮") && shown.contains("立即购买"));
        assertTrue(DebugApp.BACKEND.last(DETAIL).body.contains("\"comboGoodsNo\":\"CG2001\""));
        // The dispatch check must send area number 110105 for the logged-in account.
        assertTrue(DebugApp.BACKEND.last("/goods/app/shopping/api/isUsableDispatchForComboGoods").body.contains("\"areaNo\":\"110105\""));
    }

    @Test
    public void aMemberWithoutAnIdentityIsOfferedThePartnerEquity() {
        Screens.login();
        BigGiftDetailActivity activity = start(BigGiftDetailActivity.class, "comboGoodsNo", "CG2001");
        View offer = activity.findViewById(R.id.ll_openPartner);
        assertEquals("开通合作人享受更多权益", Screens.texts(offer).trim());
        // The offer is scrolled into view so that a real touch, not performClick, reaches it.
        offer.requestRectangleOnScreen(new Rect(0, 0, offer.getWidth(), offer.getHeight()), true);
        Screens.touch(offer);
        assertEquals(PartnerEquityActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyingSendsTheCountAndOpensTheGiftOrder() {
        ShopScreens.loginBuyer();
        BigGiftDetailActivity activity = start(BigGiftDetailActivity.class, "comboGoodsNo", "CG2001");
        // Opens the buy panel, raises the count from 1 to 2, then confirms; the purchase body must
        // carry buyNum 2.
        tap(activity.findViewById(R.id.shopdetail_buy));
        tap(activity.findViewById(R.id.addsub_add));
        tap(activity.findViewById(R.id.housetype_tv_buy));
        String sent = DebugApp.BACKEND.last("/goods/app/shopping/api/purchaseNowForComboGoods").body;
        assertTrue(sent, sent.contains("\"comboGoodsNo\":\"CG2001\"") && sent.contains("\"buyNum\":2"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GiftGoodOrderSureActivity.class.getName(), next.getComponent().getClassName());
        // The order screen gets the combo as JSON text under "infos" and the store id as the
        // string "12".
        assertTrue(next.getStringExtra("infos"), next.getStringExtra("infos").contains("\"goodsId\":2001"));
        assertTrue(next.getStringExtra("infos").contains("\"buyNum\":2"));
        assertEquals("12", next.getStringExtra("storeId"));
    }

    @Test
    public void aGiftPreferenceSellsAtTheRightsPriceAndStockCapsTheCount() {
        Screens.login();
        // With flagHaveGiftPreferential true, rightsPrice 150.0 is expected in place of
        // retailPrice 168.0, and remainRepertory 2 caps the count.
        DebugApp.BACKEND.respond(DETAIL, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"goodsId\":2001,\"comboGoodsNo\":\"CG2001\","
                + "\"comboGoodsName\":\"年货礼盒套装\",\"flagHaveGiftPreferential\":true,\"retailPrice\":168.0,\"rightsPrice\":150.0,"
                + "\"originPrice\":199.0,\"remainRepertory\":2,\"evaluateNum\":0,\"storeId\":12}}");
        BigGiftDetailActivity activity = start(BigGiftDetailActivity.class, "comboGoodsNo", "CG2001");
        assertEquals("权益价购买", text(activity, R.id.go_buyText));
        assertTrue(Screens.texts(activity).contains("150.00"));
        tap(activity.findViewById(R.id.shopdetail_buy));
        assertTrue(text(activity, R.id.housetype_tv_money).endsWith("150.00"));
        // The count starts at 1, below the stock of 2, so add is enabled. One add reaches 2 and
        // disables it, and one subtract back to 1 enables it again.
        View add = activity.findViewById(R.id.addsub_add);
        assertTrue(add.isEnabled());
        tap(add);
        assertFalse("a stock of 2 stops the count at 2", add.isEnabled());
        tap(activity.findViewById(R.id.addsub_sub));
        assertTrue("one taken off lets the count rise again", add.isEnabled());
    }
}
