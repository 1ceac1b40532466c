/*
 * Robolectric tests of the goods detail screen. Each test starts ShopDetailActivity for spu 1031
 * through ShopScreens.start and sets replies on DebugApp.BACKEND where it needs them. It then
 * reads back the texts shown, the requests the screen sent, and any dialog or activity it started.
 * The equity tests share equityShownTo, which saves a user with a chosen identity before the
 * screen opens, so the stored user decides whether the prices request is made at all.
 * ShopScreens.closeAll runs after each test.
 */
package com.galbevex.swy.ui.shop;

import android.app.Dialog;
import android.provider.Settings;
import android.webkit.WebView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.utils.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static com.galbevex.swy.ui.shop.ShopScreens.start;
import static com.galbevex.swy.ui.shop.ShopScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The earlier goods detail and its member-equity dialog (ShopEquityDialog). */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    /**
     * Path of the detail request; equityShownTo sets its reply before it starts the screen.
     */
    private static final String DETAIL = "/goods/app/shopping/api/queryGoodsDetailBySpuId";
    /**
     * Path of the per-spec price request; the tests check only whether the backend recorded a call
     * to it and what that call carried.
     */
    private static final String PRICES = "/goods/app/shopping/api/queryGoodsDiscountPriceInfo";

    @After
    public void close() {
        ShopScreens.closeAll();
    }

    /** A member (identity given) or a plain user opens member-priced goods and taps the member row. */
    private static String equityShownTo(String identity) {
        UserBean user = Screens.login();
        // The identity is saved before the activity starts, because the screen reads the stored
        // user when it loads. A value such as "2" makes the user a member in these tests, and null
        // makes a plain user.
        user.userIdentify = identity;
        UserManager.saveUser(user);
        // The reply's member price 28.80 is salePriceMin 32.00 at the 9折 rate (32.00 × 0.9 =
        // 28.80), and maxGoodsUserDiscountPrice 52.20 is 58.00 × 0.9.
        DebugApp.BACKEND.respond(DETAIL, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"spuId\":1031,\"spuName\":\"东北黑木耳 250g\","
                + "\"salePriceMin\":\"32.00\",\"salePriceMax\":\"58.00\",\"originPriceMin\":\"42.00\",\"originPriceMax\":\"72.00\","
                + "\"isUseUserDiscount\":1,\"identityName\":\"金卡会员\",\"goodsUserDiscountPrice\":\"28.80\",\"minGoodsUserDiscountPrice\":\"28.80\","
                + "\"maxGoodsUserDiscountPrice\":\"52.20\",\"userDiscountStr\":\"9折\",\"equityExplain\":\"金卡会员全场9折\"}}");
        ShopDetailActivity activity = start(ShopDetailActivity.class, "spuId", "1031");
        tap(activity.findViewById(R.id.vip_info));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShopEquityDialog && dialog.isShowing());
        return Screens.texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void showsTheGoods() {
        String shown = Screens.texts(start(ShopDetailActivity.class, "spuId", "1031"));
        // The price range is checked as one string, so the separator between the two prices
        // matters as much as the numbers.
        assertTrue(shown, shown.contains("东北黑木耳 250g") && shown.contains("32.00 - 58.00"));
    }

    @Test
    public void aMemberSeesTheEquityPricesOfEachSpec() {
        String shown = equityShownTo("2");
        // The prices request must carry the spuId quoted as a string.
        assertTrue(DebugApp.BACKEND.last(PRICES).body.contains("\"spuId\":\"1031\""));
        // 55.10 is not in the detail reply, so finding it shows that the dialog also lists rows
        // that come from outside the detail response.
        assertTrue(shown, shown.contains("金卡会员全场9折") && shown.contains("250g 袋装") && shown.contains("28.80") && shown.contains("55.10"));
    }

    @Test
    public void aPlainUserSeesOnlyTheExplanation() {
        String shown = equityShownTo(null);
        assertTrue(shown, shown.contains("金卡会员全场9折") && !shown.contains("250g 袋装"));
        // A plain user causes no prices request at all, rather than a request whose result is
        // merely hidden.
        assertNull(DebugApp.BACKEND.last(PRICES));
    }

    /** A picture of the description that can't be fetched is not saved; the dialog's 设置 opens the settings. */
    @Test
    public void aPictureThatCannotBeSavedOffersTheSettings() {
        ShopDetailActivity activity = start(ShopDetailActivity.class, "spuId", "1031");
        WebView web = activity.findViewById(R.id.shopdetail_web);
        // The hit test result makes the long press look as if it landed on an image whose URL on
        // the backend cannot be fetched.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, DebugApp.BACKEND.url() + "files/none.jpg"));
        // A WebView hands its long press on to the listener through the browser engine, which isn't here.
        shadowOf(web).getOnLongClickListener().onLongClick(web);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.download_picture_view_tv));
        // The save fails only after the fetch, so the test waits for the failure toast before it
        // looks for the next dialog.
        Screens.waitFor(() -> "图片保存失败".equals(ShadowToast.getTextOfLatestToast()));
        // button1 is the positive button of the alert that follows the failure.
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}
