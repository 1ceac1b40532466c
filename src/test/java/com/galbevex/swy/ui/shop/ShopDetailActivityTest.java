/*
 * Tests for the older goods detail screen and its member-equity dialog. equityShownTo saves the
 * logged-in user with the given identity, scripts a member-priced detail, opens the screen, taps
 * the member row, asserts the dialog shows, and returns the dialog's text. With a member identity
 * the dialog asks for each spec's discounted price. With a null identity it shows only the
 * explanation and sends no price request.
 */
package com.galbevex.swy.ui.shop;

import android.app.Dialog;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.utils.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.galbevex.swy.ui.shop.ShopScreens.start;
import static com.galbevex.swy.ui.shop.ShopScreens.tap;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The earlier goods detail and its member-equity dialog (ShopEquityDialog). */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    private static final String DETAIL = "/goods/app/shopping/api/queryGoodsDetailBySpuId";
    private static final String PRICES = "/goods/app/shopping/api/queryGoodsDiscountPriceInfo";

    @After
    public void close() {
        ShopScreens.closeAll();
    }

    /** A member (identity given) or a plain user opens member-priced goods and taps the member row. */
    private static String equityShownTo(String identity) {
        UserBean user = Screens.login();
        user.userIdentify = identity;
        // Saved before the screen starts, so the screen reads the changed identity when it opens.
        UserManager.saveUser(user);
        DebugApp.BACKEND.respond(DETAIL, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"spuId\":1031,\"spuName\":\"东北黑木耳 250g\","
                + "\"salePriceMin\":\"32.00\",\"salePriceMax\":\"58.00\",\"originPriceMin\":\"42.00\",\"originPriceMax\":\"72.00\","
                + "\"isUseUserDiscount\":1,\"identityName\":\"金卡会员\",\"goodsUserDiscountPrice\":\"28.80\",\"minGoodsUserDiscountPrice\":\"28.80\","
                + "\"maxGoodsUserDiscountPrice\":\"52.20\",\"userDiscountStr\":\"9折\",\"equityExplain\":\"金卡会员全场9折\"}}");
        ShopDetailActivity activity = start(ShopDetailActivity.class, "spuId", "1031");
        tap(activity.findViewById(R.id.vip_info));
        // getLatestDialog is whatever dialog opened last, so the instanceof check makes sure the
        // tap opened the equity dialog and not some other one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShopEquityDialog && dialog.isShowing());
        return Screens.texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void showsTheGoods() {
        String shown = Screens.texts(start(ShopDetailActivity.class, "spuId", "1031"));
        assertTrue(shown, shown.contains("东北黑木耳 250g") && shown.contains("32.00 - 58.00"));
    }

    @Test
    public void aMemberSeesTheEquityPricesOfEachSpec() {
        String shown = equityShownTo("2");
        assertTrue(DebugApp.BACKEND.last(PRICES).body.contains("\"spuId\":\"1031\""));
        // 55.10 and the spec name 250g 袋装 appear nowhere in the detail reply. Finding them proves
        // the dialog rendered the PRICES reply.
        assertTrue(shown, shown.contains("金卡会员全场9折") && shown.contains("250g 袋装") && shown.contains("28.80") && shown.contains("55.10"));
    }

    @Test
    public void aPlainUserSeesOnlyTheExplanation() {
        String shown = equityShownTo(null);
        assertTrue(shown, shown.contains("金卡会员全场9折") && !shown.contains("250g 袋装"));
        // No PRICES request at all: a plain user never triggers the per-spec lookup.
        assertNull(DebugApp.BACKEND.last(PRICES));
    }
}
