/*
 * Robolectric tests for the goods detail screen used for normal goods. Each test opens it through
 * ShopScreens.start with a String spuId, sometimes after overriding a backend reply. It then taps
 * the detail's buttons and checks the rendered text, the bodies the backend recorded, the toasts,
 * dialogs and started activities. The flows covered are pricing, freight, address and reviews on
 * load, and the spec panel shared by add-to-cart and buy-now with its count limits and ladder
 * price. They also cover follow, share, off-shelf and failed replies, video playback, customer
 * service, and an address change arriving over RxBus.
 */
package com.galbevex.swy.ui.shop;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.base.CustomizedMQConversationActivity;
import com.galbevex.swy.dialog.SharePictureDialog;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.ui.evaluate.EvaluateListActivity;
import com.galbevex.swy.ui.order.downorder.OrderSureActivity;

import cn.jzvd.Jzvd;

import com.hwangjr.rxbus.RxBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.galbevex.swy.ui.shop.ShopScreens.loginBuyer;
import static com.galbevex.swy.ui.shop.ShopScreens.start;
import static com.galbevex.swy.ui.shop.ShopScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods detail GoodsJumpUtils opens for normal goods (String extra "spuId"). */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailNewActivityTest {

    @After
    public void close() {
        ShopScreens.closeAll();
    }

    private static final String DETAIL = "/goods/app/shopping/api/queryGoodsDetailBySpuId";

    /**
     * spuId must be a String extra: start() puts any value that is neither Integer nor Boolean as
     * a String.
     */
    private ShopDetailNewActivity open() {
        return start(ShopDetailNewActivity.class, "spuId", "1031");
    }

    private static String text(View root, int id) {
        return Screens.texts(root.findViewById(id)).trim();
    }

    @Test
    public void showsTheGoodsWithPriceFreightAddressAndReview() {
        Screens.login();
        String shown = Screens.texts(open());
        assertTrue(shown, shown.contains("东北黑木耳 250g"));
        assertTrue(shown, shown.contains("32.00 - 58.00"));
        assertTrue(shown, shown.contains("8.00元"));
        assertTrue(shown, shown.contains("北京市朝阳区建国路88号3单元502"));
        assertTrue(shown, shown.contains("商品评价 (2)"));
        assertTrue(shown, shown.contains("满50减5"));
        // The dispatch check uses the area code of the logged-in user's address, 110105.
        assertTrue(DebugApp.BACKEND.last("/goods/app/shopping/api/isUsableDispatch").body.contains("\"areaNo\":\"110105\""));
    }

    @Test
    public void addToCartSendsTheChosenSkuAndCount() {
        Screens.login();
        ShopDetailNewActivity activity = open();
        tap(activity.findViewById(R.id.shopdetail_addcar));
        assertTrue(Screens.texts(activity).contains("已选: 250g ; 袋装"));
        // Opening the panel picks a default spec. Its value ids 11 and 21 are what ask for the SKU
        // shown as 250g ; 袋装.
        assertTrue(DebugApp.BACKEND.last("/goods/app/shopping/api/queryGoodsSkuInfoByStandardInfo").body
                .contains("\"standardValueIdList\":[11,21]"));
        // One tap raises the count from 1 to 2, the buyNum checked below.
        tap(activity.findViewById(R.id.addsub_add));
        tap(activity.findViewById(R.id.housetype_tv_buy));
        String sent = DebugApp.BACKEND.last("/goods/app/api/cart/addCart").body;
        assertTrue(sent, sent.contains("\"skuId\":5001") && sent.contains("\"buyNum\":2") && sent.contains("\"spuId\":\"1031\""));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyNowSendsTheSkuAndOpensTheOrderWithAddressAndCount() {
        loginBuyer();
        ShopDetailNewActivity activity = open();
        tap(activity.findViewById(R.id.shopdetail_buy));
        tap(activity.findViewById(R.id.housetype_tv_buy));
        String sent = DebugApp.BACKEND.last("/goods/app/shopping/api/purchaseNow").body;
        assertTrue(sent, sent.contains("\"skuId\":5001") && sent.contains("\"buyNum\":1"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderSureActivity.class.getName(), next.getComponent().getClassName());
        // infos maps the SKU id to its count, both as strings.
        assertTrue(next.getStringExtra("infos"), next.getStringExtra("infos").contains("\"5001\":\"1\""));
        assertTrue(next.getStringExtra("address").contains("\"areaNo\":\"110105\""));
    }

    @Test
    public void buyNowIsRefusedWithoutBuyPermission() {
        Screens.login();
        ShopDetailNewActivity activity = open();
        tap(activity.findViewById(R.id.shopdetail_buy));
        tap(activity.findViewById(R.id.housetype_tv_buy));
        // Screens.login alone does not set flagBuy to "0", so the screen refuses before any
        // purchase request.
        assertNull(DebugApp.BACKEND.last("/goods/app/shopping/api/purchaseNow"));
        assertTrue(Screens.texts(activity).contains("您暂时没有购买权限，请联系客服"));
    }

    @Test
    public void followSendsTheGoodsOnceAndFlipsTheLabel() {
        Screens.login();
        ShopDetailNewActivity activity = open();
        tap(activity.findViewById(R.id.shopdetail_collect));
        // The follow request is not sent synchronously with the tap, so the test waits for it
        // before reading the label.
        Screens.waitFor(() -> DebugApp.BACKEND.last("/goods/app/api/goods/favorite/addGoodsSpuFavorite") != null);
        assertEquals("已关注", text(activity.getWindow().getDecorView(), R.id.shopdetail_tv_collect));
        String sent = DebugApp.BACKEND.last("/goods/app/api/goods/favorite/addGoodsSpuFavorite").body;
        assertTrue(sent, sent.contains("\"spuId\":[1031]") && sent.contains("\"goodsType\":1"));
    }

    @Test
    public void countIsCappedByStockAndPurchaseLimitAndPricedByLadder() {
        Screens.login();
        ShopDetailNewActivity activity = open();
        tap(activity.findViewById(R.id.shopdetail_addcar));
        View add = activity.findViewById(R.id.addsub_add);
        assertEquals("库存: 20", text(activity.getWindow().getDecorView(), R.id.housetype_tv_inventory));
        // Counts 1 to 4 must each leave the plus button enabled. Four taps then reach 5, the
        // purchase limit.
        for (int i = 1; i < 5; i++) {
            assertTrue("count " + i, add.isEnabled());
            tap(add);
        }
        assertEquals("5", text(activity.getWindow().getDecorView(), R.id.addsub_num));
        assertFalse("the limit of 5 stops the plus button", add.isEnabled());
        // At a count of 5 the ladder price is 29.00, below the 32.00 single price shown on the
        // detail.
        assertTrue(text(activity.getWindow().getDecorView(), R.id.housetype_tv_money).endsWith("29.00"));

        // Registered before reopening, so the next SKU lookup returns stock 2 and price 58.00
        // under the same limit of 5.
        DebugApp.BACKEND.respond("/goods/app/shopping/api/queryGoodsSkuInfoByStandardInfo", 200,
                "{\"code\":0,\"msg\":\"成功\",\"data\":{\"skuId\":5002,\"skuPrice\":\"58.00\",\"stockNum\":2,\"minBuy\":1,\"exchangeLimit\":5}}");
        activity.onBackPressed();
        // Back first closes the spec panel rather than the screen. The wait ends once
        // shopdetail_view is gone, and reopening the panel asks for the SKU again.
        Screens.waitFor(() -> activity.findViewById(R.id.shopdetail_view).getVisibility() == View.GONE);
        tap(activity.findViewById(R.id.shopdetail_addcar));
        // With stock 2 below the limit of 5, stock becomes the cap, so the plus button stays
        // disabled.
        assertFalse("a stock of 2 is below the limit and caps the count it is at", add.isEnabled());
        assertTrue(text(activity.getWindow().getDecorView(), R.id.housetype_tv_money).endsWith("58.00"));
    }

    @Test
    public void freeOrUndeliverableDispatchChangesFreightAndBuyButtons() {
        Screens.login();
        DebugApp.BACKEND.respond("/goods/app/shopping/api/isUsableDispatch", 200,
                "{\"code\":0,\"msg\":\"成功\",\"data\":{\"isSupportDispatch\":false,\"freightPrice\":\"0.00\"}}");
        ShopDetailNewActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertEquals("包邮", text(root, R.id.shopdetail_express));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shopdetail_tv_nosend).getVisibility());
        assertFalse(activity.findViewById(R.id.shopdetail_buy).isEnabled());
        assertFalse(activity.findViewById(R.id.shopdetail_addcar).isEnabled());
    }

    @Test
    public void offShelfGoodsShowTheLabelInsteadOfBuyButtons() {
        // Code 95 still carries data, so the screen renders the goods but swaps the buy buttons
        // for the off-shelf label and locks spec choice.
        DebugApp.BACKEND.respond(DETAIL, 200, "{\"code\":95,\"msg\":\"商品已下架\",\"data\":{\"spuId\":1031,\"spuName\":\"东北黑木耳 250g\","
                + "\"salePriceMin\":\"32.00\",\"salePriceMax\":\"32.00\",\"originPriceMin\":\"0\",\"originPriceMax\":\"0\"}}");
        ShopDetailNewActivity activity = open();
        assertEquals("已下架", text(activity.getWindow().getDecorView(), R.id.shopdetail_sell_out));
        assertEquals(View.GONE, activity.findViewById(R.id.shopdetail_buy).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.shopdetail_addcar).getVisibility());
        assertFalse(activity.findViewById(R.id.shopdetail_relative_specifica).isEnabled());
    }

    @Test
    public void aFailedDetailShowsTheServerMessage() {
        // A non-zero code with null data only toasts msg. The review section never renders.
        DebugApp.BACKEND.respond(DETAIL, 200, "{\"code\":500,\"msg\":\"商品不存在\",\"data\":null}");
        ShopDetailNewActivity activity = open();
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(Screens.texts(activity).contains("商品评价"));
    }

    @Test
    public void shareNeedsLoginAndCopiesTheUsersGoodsLink() {
        // Not logged in, sharing starts the login screen and opens no share dialog.
        ShopDetailNewActivity activity = open();
        tap(activity.findViewById(R.id.shopdetail_share));
        assertEquals("com.galbevex.swy.ui.mian.login.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Screens.login();
        tap(activity.findViewById(R.id.shopdetail_share));
        RecyclerView platforms = ShadowDialog.getLatestDialog().findViewById(R.id.share_recycler);
        // The share item at position 4 copies a link. The link carries the spuId, the logged-in
        // user's id 1 and goodsType 1.
        tap(platforms.findViewHolderForAdapterPosition(4).itemView);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.endsWith("mobile/pages/h5_goods?spuId=1031&h5AppuserId=1&goodsType=1"));
    }

    @Test
    public void choosingAnotherSpecAsksForItsSku() {
        Screens.login();
        ShopDetailNewActivity activity = open();
        tap(activity.findViewById(R.id.shopdetail_addcar));
        RecyclerView specs = activity.findViewById(R.id.housetype_recyclerview);
        // Row 0 of the spec list is the first spec group. Its child 1 is the second value, which
        // swaps id 11 for 12 while keeping 21.
        ViewGroup weights = specs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.housetype_flowlayout);
        tap(weights.getChildAt(1));
        assertTrue(DebugApp.BACKEND.last("/goods/app/shopping/api/queryGoodsSkuInfoByStandardInfo").body
                .contains("\"standardValueIdList\":[12,21]"));
        assertTrue(Screens.texts(activity).contains("已选: 500g ; 袋装"));
    }

    @Test
    public void theReviewsAndThePosterOpenFromTheDetail() {
        Screens.login();
        ShopDetailNewActivity activity = open();
        tap(activity.findViewById(R.id.shopeva_seemore));
        Intent reviews = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluateListActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals("1031", reviews.getStringExtra("spuId"));
        assertEquals(1, reviews.getIntExtra("goodsType", 0));

        tap(activity.findViewById(R.id.shopdetail_share));
        RecyclerView platforms = ShadowDialog.getLatestDialog().findViewById(R.id.share_recycler);
        // The share item at position 3 opens the poster dialog, which appears only after a wait.
        tap(platforms.findViewHolderForAdapterPosition(3).itemView);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SharePictureDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SharePictureDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theGoodsVideoPlaysInTheJiaoZiPlayer() {
        DebugApp.BACKEND.respond(DETAIL, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"spuId\":1031,\"spuName\":\"东北黑木耳 250g\","
                + "\"salePriceMin\":\"32.00\",\"salePriceMax\":\"32.00\",\"originPriceMin\":\"42.00\",\"originPriceMax\":\"42.00\","
                + "\"coverVideo\":\"" + DebugApp.BACKEND.url() + "video/1031.mp4\",\"videoDuration\":15}}");
        ShopDetailNewActivity activity = open();
        View play = activity.findViewById(R.id.tv_play);
        assertEquals(View.VISIBLE, play.getVisibility());
        // Marked as already shown so the tap goes straight to playback instead of stopping at the
        // network tip.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
        tap(play);
        Jzvd player = activity.findViewById(R.id.jz_video);
        assertEquals(player, Jzvd.CURRENT_JZVD);
        // Either preparing or failed to prepare is accepted: both show that the player took the
        // URL and became the current one.
        assertTrue("state " + player.state, player.state == Jzvd.STATE_PREPARING || player.state == Jzvd.STATE_ERROR);
        assertTrue(player.jzDataSource.getCurrentUrl().toString().startsWith("http://127.0.0.1"));
    }

    @Test
    public void customerServiceOpensForGoodsWithoutPictures() {
        Screens.login();
        DebugApp.BACKEND.respond(DETAIL, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"spuId\":1031,\"spuName\":\"东北黑木耳 250g\","
                + "\"salePriceMin\":\"32.00\",\"salePriceMax\":\"32.00\",\"originPriceMin\":\"42.00\",\"originPriceMax\":\"42.00\",\"spuImgList\":[]}}");
        ShopDetailNewActivity activity = open();
        tap(activity.findViewById(R.id.shopdetail_kf));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomizedMQConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("东北黑木耳 250g", chat.getBundleExtra("preSendProductCard").getString("description"));
    }

    @Test
    public void customerServiceGetsTheGoodsCardAndAnotherAddressRechecksDelivery() {
        Screens.login();
        ShopDetailNewActivity activity = open();
        tap(activity.findViewById(R.id.shopdetail_kf));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomizedMQConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("东北黑木耳 250g", chat.getBundleExtra("preSendProductCard").getString("description"));
        assertEquals("1", chat.getStringExtra("customizedId"));

        AddressBean address = new AddressBean();
        address.areaNo = "310115";
        address.areaName = "上海市浦东新区";
        address.address = "世纪大道100号";
        // The screen listens on RxBus tag "25" for a chosen address. It then shows the new address
        // and sends the dispatch check again with its area code.
        RxBus.get().post("25", address);
        // Settles so the bus event's effects reach the views and the backend before checking.
        Screens.settle();
        assertTrue(Screens.texts(activity).contains("上海市浦东新区世纪大道100号"));
        assertTrue(DebugApp.BACKEND.last("/goods/app/shopping/api/isUsableDispatch").body.contains("\"areaNo\":\"310115\""));
    }
}
