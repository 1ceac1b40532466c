/*
 * Tests for taking goods out of stock, run under Robolectric against a scripted backend that each
 * test reprograms with DebugApp.BACKEND before opening a screen. Most tests open
 * SelectShopActivity and find its NormalShopFragment and ComboShopFragment lists. They tap
 * steppers, the bag, or the commit button, then check the screen text and the request bodies the
 * screen sent. TakeGoodsConfirmActivity is started directly with a hand-built params map.
 * ConsumerOrderSureActivity reaches the picker through pickGoods and gets the picker's result fed
 * back to it. The client-order tests rely on this order: choose a customer first, then pick goods,
 * then commit.
 */
package com.galbevex.swy.ui.workbench;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.workbench.fragment.ComboShopFragment;
import com.galbevex.swy.ui.workbench.fragment.NormalShopFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Taking goods out of the cloud stock: picking goods, the counts and totals, and confirming the pick-up. */
@RunWith(RobolectricTestRunner.class)
public class TakeGoodsTest {

    /**
     * Endpoint paths used by several tests: PICKED for the pick-up list reload, ORDER for placing
     * the order, and CONFIRM for the confirm-screen query.
     */
    private static final String PICKED = "/goods/app/api/pickUpGoods/queryUserPickUpGoods";
    private static final String ORDER = "/order/appOrder/app/api/mallPurchaseOrder";
    private static final String CONFIRM = "/order/appOrder/app/api/mallCrimOrder";

    @Before
    public void logIn() {
        // Every test starts logged in, because the screens under test query user-scoped endpoints
        // as soon as they are created.
        Bench.loginWithPayPassword();
    }

    /**
     * Returns the first attached fragment that is an instance of type. It fails with an
     * AssertionError named after the type when the activity has not attached one, so a missing tab
     * reads clearly instead of surfacing as a NullPointerException further on.
     */
    private static <F extends Fragment> F fragment(SelectShopActivity activity, Class<F> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void pickingShowsTheGoodsAndTotalsBothKindsOfPickedGoods() {
        SelectShopActivity activity = Bench.start(SelectShopActivity.class, null);
        // The normal-goods tab asks for manageGoodsType 1; the combo side uses 2, as the
        // client-order stepper test shows.
        assertEquals(1, Bench.sent("/goods/app/shopping/api/queryNormalGoodsList").get("manageGoodsType").getAsInt());
        RecyclerView normal = fragment(activity, NormalShopFragment.class).getView().findViewById(R.id.collectplace_recycler);
        assertEquals("黑茶千两茶", Bench.text(Bench.row(normal, 0), R.id.item_shop_select_new_name));
        assertEquals("库存:120盒", Bench.text(Bench.row(normal, 0), R.id.item_shop_select_new_kc));
        assertEquals("2", Bench.text(Bench.row(normal, 1), R.id.addsub_num));
        // Row 2 is the goods with specifications, which shows the extra image label instead of an
        // inline stepper.
        assertTrue(Bench.row(normal, 2).findViewById(R.id.item_shop_select_new_img_tv).isShown());
        RecyclerView combo = fragment(activity, ComboShopFragment.class).getView().findViewById(R.id.collectplace_recycler);
        assertEquals("养生茶礼包", Bench.text(Bench.row(combo, 0), R.id.item_shop_select_new_name));

        // Two stores' lists of the same two goods (2 x 98.00 and 1 x 168.00) for normal and for combo goods.
        assertEquals("6", Bench.text(activity, R.id.ordersure_goodsNum));
        // Each kind comes to 2 × 98.00 + 168.00 = 364.00 over 3 pieces, so both kinds together
        // give 6 pieces and 728.00.
        assertEquals("728.00", Bench.text(activity, R.id.ordersure_tv_money));
    }

    @Test
    public void nothingPickedShowsZeroAndConfirmsNothing() {
        // An empty useableGoodsVoList drives the zero totals and the no-op commit below.
        DebugApp.BACKEND.respond(PICKED, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"useableGoodsVoList\":[]}}");
        SelectShopActivity activity = Bench.start(SelectShopActivity.class, null);
        assertEquals("0", Bench.text(activity, R.id.ordersure_goodsNum));
        assertEquals("0.00", Bench.text(activity, R.id.ordersure_tv_money));
        Bench.tap(activity.findViewById(R.id.ordersure_commit));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With nothing picked, the commit neither opens the confirm screen nor runs the combo
        // purchase check.
        assertFalse(Bench.asked("/goods/app/shopping/api/purchaseNowForComboGoodsByCloud"));
    }

    @Test
    public void confirmingSplitsNormalAndComboGoodsIntoTheirOwnPickUps() {
        SelectShopActivity activity = Bench.start(SelectShopActivity.class, null);
        Bench.tap(activity.findViewById(R.id.ordersure_commit));
        Bench.later();
        // The split dialog shows the normal half on its own: 364.0 is half of the 728.00 grand
        // total.
        assertEquals("普通商品（共2件）", Bench.text(activity, R.id.dialog_buy_split_pt_count));
        assertEquals("364.0", Bench.text(activity, R.id.dialog_buy_split_pt_price));
        Bench.tap(activity.findViewById(R.id.dialog_buy_split_pt_commit));
        Intent normal = shadowOf(activity).getNextStartedActivity();
        assertEquals(TakeGoodsConfirmActivity.class.getName(), normal.getComponent().getClassName());
        assertEquals("normal", normal.getStringExtra("where_from"));
        // params travels as a Serializable map, and sellerOrderType 1 marks the normal pick-up.
        Map<String, Object> params = (Map<String, Object>) normal.getSerializableExtra("params");
        assertEquals(1, params.get("sellerOrderType"));
        Map<String, Object> first = ((List<Map<String, Object>>) params.get("listGoodSkuParam")).get(0);
        assertEquals("3021", first.get("skuId"));
        // skuIdBuyNum maps the sku id string to its count as a string, here 2 of sku 3021.
        assertEquals("2", ((Map<String, Object>) first.get("skuIdBuyNum")).get("3021"));

        Bench.tap(activity.findViewById(R.id.ordersure_commit));
        Bench.later();
        Bench.tap(activity.findViewById(R.id.dialog_buy_split_lb_commit));
        // Choosing the combo half first posts the chosen combos to
        // purchaseNowForComboGoodsByCloud. The confirm screen then opens with sellerOrderType 2.
        JsonArray checked = Bench.sent("/goods/app/shopping/api/purchaseNowForComboGoodsByCloud").getAsJsonArray("purchaseGoodsDtos");
        assertEquals("SPU302", checked.get(0).getAsJsonObject().get("comboGoodsNo").getAsString());
        Intent combo = shadowOf(activity).getNextStartedActivity();
        assertEquals("combo", combo.getStringExtra("where_from"));
        assertEquals(2, ((Map<String, Object>) combo.getSerializableExtra("params")).get("sellerOrderType"));
    }

    @Test
    public void theCartListsThePickedGoodsWithTheirTotals() {
        SelectShopActivity activity = Bench.start(SelectShopActivity.class, null);
        Bench.tap(activity.findViewById(R.id.iv_bag));
        Bench.later();
        // The cart header counts rows (4), not pieces, which is why it differs from the 6 pieces
        // on the bottom bar.
        View cart = Bench.withText(activity.getWindow().getDecorView(), "共4件");
        assertTrue(cart != null);
        RecyclerView rows = activity.findViewById(R.id.layout_shop_car_list_rcv);
        assertEquals(4, rows.getAdapter().getItemCount());
        Bench.tap(Bench.row(rows, 1).findViewById(R.id.addsub_sub));
        JsonObject deleted = Bench.sent("/goods/app/api/pickUpGoods/delGoodsForPickUp");
        // Removing row 1 sends its sku 3011 in skuIdList and goodsType "1" in paramDtos.
        assertEquals(3011, deleted.getAsJsonArray("skuIdList").get(0).getAsInt());
        assertEquals("1", deleted.getAsJsonArray("paramDtos").get(0).getAsJsonObject().get("goodsType").getAsString());
        // The deleted row leaves the cart list straight away, without reopening the cart.
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void emptyingACartRowRecountsTheCart() {
        SelectShopActivity activity = Bench.start(SelectShopActivity.class, null);
        Bench.tap(activity.findViewById(R.id.iv_bag));
        Bench.later();
        RecyclerView rows = activity.findViewById(R.id.layout_shop_car_list_rcv);
        // The title and bottom bar checked below are looked up inside the cart panel, which is the
        // list's parent, not in the activity.
        View cart = (View) rows.getParent();
        Bench.tap(Bench.row(rows, 1).findViewById(R.id.addsub_sub));
        // Row 1 held one piece at 168.00, so removing it gives 6 − 1 = 5 pieces and 728.00 −
        // 168.00 = 560.0.
        assertEquals("共3件", Bench.text(cart, R.id.layout_shop_car_list_title_num));
        assertEquals("5", Bench.text(cart, R.id.ordersure_goodsNum));
        assertEquals("560.0", Bench.text(cart, R.id.ordersure_tv_money));
    }

    @Test
    public void goodsWithSpecificationsAreChosenInTheSkuPanel() {
        SelectShopActivity activity = Bench.start(SelectShopActivity.class, null);
        RecyclerView normal = fragment(activity, NormalShopFragment.class).getView().findViewById(R.id.collectplace_recycler);
        View withSpecs = Bench.row(normal, 2);
        // Goods with specifications have no inline stepper; tapping add opens the SKU panel
        // instead.
        assertFalse(withSpecs.findViewById(R.id.item_shop_select_new_choose_num).isShown());
        Bench.tap(withSpecs.findViewById(R.id.item_shop_select_new_add));
        Bench.later();
        // The panel looks up SKUs by the row's spuId, 303.
        assertEquals(303, Bench.sent("/goods/app/shopping/api/queryGoodsSkuInfoByStandardInfo").get("spuId").getAsInt());
        assertEquals("库存:20", Bench.text(activity, R.id.layout_cart_choose_type_stock));
        assertEquals("湘莲礼盒", Bench.text(activity, R.id.layout_cart_choose_type_name));
        View stepper = activity.findViewById(R.id.layout_cart_choose_type_add);
        assertEquals("2", Bench.text(stepper, R.id.addsub_num));
        Bench.tap(stepper.findViewById(R.id.addsub_add));
        JsonObject update = Bench.sent("/goods/app/api/pickUpGoods/updateGoodsNumForPickUp");
        // The panel stepper starts at the picked count 2, so one add sends buyNum 3 for sku 5001.
        assertEquals(3, update.get("buyNum").getAsInt());
        assertEquals(5001, update.get("skuId").getAsInt());

        // Clearing the backend record means the check below sees only requests made after the
        // panel is committed.
        DebugApp.BACKEND.clear();
        Screens.touch(activity.findViewById(R.id.layout_cart_choose_type_commit));
        Bench.later();
        assertTrue(Bench.asked("/goods/app/shopping/api/queryNormalGoodsList"));
        // Committing the panel reloads the normal goods list and closes the panel.
        assertFalse(stepper.isShown());
    }

    @Test
    public void aLaterPageWithoutDataKeepsTheGoodsAndEndsTheLoading() {
        SelectShopActivity activity = Bench.start(SelectShopActivity.class, null);
        NormalShopFragment goods = fragment(activity, NormalShopFragment.class);
        RecyclerView normal = goods.getView().findViewById(R.id.collectplace_recycler);
        SmartRefreshLayout layout = goods.getView().findViewById(R.id.refreshlayout);
        // A later page answering data null must not wipe the three rows already loaded.
        DebugApp.BACKEND.respond("/goods/app/shopping/api/queryNormalGoodsList", 200, "{\"code\":0,\"msg\":\"成功\",\"data\":null}");
        layout.autoLoadMore();
        // Waits until the fragment has asked for page 2, because autoLoadMore runs asynchronously.
        Screens.waitFor(() -> Bench.sent("/goods/app/shopping/api/queryNormalGoodsList").get("current").getAsInt() == 2);
        assertEquals(3, normal.getAdapter().getItemCount());
        // isOpening false means the load-more state was finished and not left spinning.
        assertFalse(layout.getState().isOpening);
    }

    @Test
    public void aFailedLaterPageIsToldAndEndsTheLoading() {
        SelectShopActivity activity = Bench.start(SelectShopActivity.class, null);
        NormalShopFragment goods = fragment(activity, NormalShopFragment.class);
        SmartRefreshLayout layout = goods.getView().findViewById(R.id.refreshlayout);
        // The HTTP status is 200, but body code 500 counts as a failure and its msg is shown as a
        // toast.
        DebugApp.BACKEND.respond("/goods/app/shopping/api/queryNormalGoodsList", 200, "{\"code\":500,\"msg\":\"服务繁忙\",\"data\":null}");
        layout.autoLoadMore();
        Screens.waitFor(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(layout.getState().isOpening);
        // The failed page also leaves the three loaded rows in place.
        assertEquals(3, ((RecyclerView) goods.getView().findViewById(R.id.collectplace_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void theSkuPanelOffersOneAddControlAndNoneAfterAFailedLookup() {
        SelectShopActivity activity = Bench.start(SelectShopActivity.class, null);
        RecyclerView normal = fragment(activity, NormalShopFragment.class).getView().findViewById(R.id.collectplace_recycler);
        Bench.tap(Bench.row(normal, 2).findViewById(R.id.item_shop_select_new_add));
        Bench.later();
        View stepper = activity.findViewById(R.id.layout_cart_choose_type_add);
        View addButton = activity.findViewById(R.id.layout_cart_choose_type_add1);
        assertTrue(stepper.isShown());
        // After a successful lookup the panel shows the stepper and hides the plain add button, so
        // only one add control is visible.
        assertFalse(addButton.isShown());

        // A failed lookup for another specification hides both controls, so nothing can be added
        // for an unknown SKU.
        DebugApp.BACKEND.respond("/goods/app/shopping/api/queryGoodsSkuInfoByStandardInfo", 500, "");
        Bench.tap(Bench.withText(activity.getWindow().getDecorView(), "500g"));
        Bench.later();
        assertFalse(stepper.isShown());
        assertFalse(addButton.isShown());
    }

    /** Adds goods through the picker that the order screen opens, and hands back its intent. */
    private static Intent pickGoods(ConsumerOrderSureActivity activity) {
        // Taps add on the order screen, then opens the picker with the exact intent the screen
        // started for a result, so the picker sees its ztype and from extras.
        Bench.tap(activity.findViewById(R.id.tv_shop_add));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        SelectShopActivity picker = Bench.start(SelectShopActivity.class, pick);
        Bench.tap(picker.findViewById(R.id.ordersure_commit));
        Bench.later();
        // Chooses the normal half in the split dialog, which finishes the picker with a result.
        Bench.tap(picker.findViewById(R.id.dialog_buy_split_pt_commit));
        // Robolectric does not deliver results between activities by itself, so the picker's
        // result code and intent are fed back by hand before settling.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.settle();
        return pick;
    }

    /**
     * Builds the minimal start intent: params holds only sellerOrderType in a HashMap, because the
     * extra must be Serializable, and where_from is "normal" or "combo".
     */
    private static TakeGoodsConfirmActivity confirm(String from, int sellerOrderType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sellerOrderType", sellerOrderType);
        return Bench.start(TakeGoodsConfirmActivity.class, new Intent().putExtra("params", params).putExtra("where_from", from));
    }

    @Test
    public void confirmingNormalGoodsOrdersThemFromTheGoodsPayment() {
        TakeGoodsConfirmActivity activity = confirm("normal", 1);
        // Opening the confirm screen queries mallCrimOrder with the default address's area code.
        assertEquals("110105", Bench.sent("/order/appOrder/app/api/mallCrimOrder").get("areaNo").getAsString());
        assertTrue(Bench.text(activity, R.id.tv_name_phone).contains("138****0000"));
        assertEquals("128.50", Bench.text(activity, R.id.ordersure_tv_money));
        // The label shows the remaining goods payment, which is checked against the total when
        // committing.
        assertEquals("剩余：35600.0", Bench.text(activity, R.id.activity_takegoods_confirm_money));
        RecyclerView rows = activity.findViewById(R.id.recyclerview);
        assertEquals("x2", Bench.text(Bench.row(rows, 0), R.id.tv_buyNum));

        Bench.tap(activity.findViewById(R.id.ordersure_commit));
        JsonObject order = Bench.sent(ORDER);
        // sellerOrderType and areaCode are sent as strings in the order body.
        assertEquals("1", order.get("sellerOrderType").getAsString());
        assertEquals("110105", order.get("areaCode").getAsString());
        JsonObject store = order.getAsJsonArray("listMallStore").get(0).getAsJsonObject();
        assertEquals(2, store.getAsJsonArray("listOrderGoodsDetail").size());
        // A placed order goes on to the payment dialog.
        assertTrue(Bench.dialog() != null && Bench.dialog().findViewById(R.id.dialog_pay_view) != null);
    }

    @Test
    public void confirmingComboGoodsTotalsRetailPriceTimesCount() {
        TakeGoodsConfirmActivity activity = confirm("combo", 2);
        // For combo goods the total is built from retail price times count rather than the normal
        // price.
        assertEquals("1066.00", Bench.text(activity, R.id.ordersure_tv_money));
        Bench.tap(activity.findViewById(R.id.ordersure_commit));
        JsonObject order = Bench.sent(ORDER);
        assertEquals("2", order.get("sellerOrderType").getAsString());
        JsonArray combos = order.getAsJsonArray("comboPurchaseDTO").get(0).getAsJsonObject().getAsJsonArray("listComboDetailParamDTO");
        // Each combo line is sent under comboPurchaseDTO, two details in this case.
        assertEquals(2, combos.size());
    }

    @Test
    public void pickUpIsRefusedWithoutAddressMoneyOrDelivery() {
        // With an empty address list, commit stops at a prompt that there is no consignee.
        DebugApp.BACKEND.respond("/appUser/app/api/address", 200, "{\"code\":0,\"msg\":\"成功\",\"data\":[]}");
        TakeGoodsConfirmActivity noAddress = confirm("normal", 1);
        Bench.tap(noAddress.findViewById(R.id.ordersure_commit));
        assertTrue(Bench.dialogText().contains("没有收货人信息"));

        DebugApp.BACKEND.clear();
        // A replenishAmount of 128.49 is one cent short of the 128.50 total, so commit is refused
        // for lack of goods payment.
        DebugApp.BACKEND.respond("/appUser/manageTeam/homePage/1", 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"replenishAmount\":128.49}}");
        TakeGoodsConfirmActivity shortOfMoney = confirm("normal", 1);
        Bench.tap(shortOfMoney.findViewById(R.id.ordersure_commit));
        assertTrue(Bench.dialogText().contains("货款不够"));

        DebugApp.BACKEND.clear();
        // The one SKU has isDispatchArea 1, which counts it as outside the delivery area and
        // blocks the order.
        DebugApp.BACKEND.respond("/order/appOrder/app/api/mallCrimOrder", 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"totalCommodityPrice\":39.9,"
                + "\"sellerGoodsVO\":[{\"storeId\":10,\"storeName\":\"绿源生鲜旗舰店\",\"storeGoodsTotalPrice\":39.9,\"skuInfoVoList\":["
                + "{\"skuId\":5001,\"spuId\":3001,\"spuName\":\"有机红富士苹果 5斤装\",\"price\":39.9,\"buyNum\":1,\"isDispatchArea\":1}]}]}}");
        TakeGoodsConfirmActivity outOfArea = confirm("normal", 1);
        Bench.tap(outOfArea.findViewById(R.id.ordersure_commit));
        assertTrue(Bench.dialogText().contains("你有1件商品不再配送区域"));
        // None of the three refusals reaches the order endpoint.
        assertFalse(Bench.asked(ORDER));
    }

    @Test
    public void addressListForPickUpLoadsTheUsersOwnAddresses() {
        TakeGoodsConfirm1Activity activity = Bench.start(TakeGoodsConfirm1Activity.class, null);
        // The address list asks for the user's own addresses with isOwn 2.
        assertEquals(2, Bench.sent("/appUser/app/api/address").get("isOwn").getAsInt());
        RecyclerView list = activity.findViewById(R.id.address_recycler);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void stepperPairsAddUpdateAndDeleteOnThePickUpList() {
        SelectShopActivity activity = Bench.start(SelectShopActivity.class, null);
        RecyclerView normal = fragment(activity, NormalShopFragment.class).getView().findViewById(R.id.collectplace_recycler);
        View stepper = Bench.row(normal, 0).findViewById(R.id.item_shop_select_new_choose_num);
        // Clearing first makes the PICKED check below prove that adding caused a reload.
        DebugApp.BACKEND.clear();
        Bench.tap(stepper.findViewById(R.id.addsub_add));
        JsonObject added = Bench.sent("/goods/app/api/pickUpGoods/addPickUpGoods");
        // The first add on an unpicked row creates the entry with buyNum 1; later steps update it.
        assertEquals(1, added.get("buyNum").getAsInt());
        assertEquals(1, added.get("manageGoodsType").getAsInt());
        assertEquals(3011, added.get("skuId").getAsInt());
        assertEquals(301, added.get("spuId").getAsInt());
        assertTrue("picked goods reload", Bench.asked(PICKED));
        Bench.tap(stepper.findViewById(R.id.addsub_add));
        assertEquals(2, Bench.sent("/goods/app/api/pickUpGoods/updateGoodsNumForPickUp").get("buyNum").getAsInt());
        Bench.tap(stepper.findViewById(R.id.addsub_sub));
        assertEquals(1, Bench.sent("/goods/app/api/pickUpGoods/updateGoodsNumForPickUp").get("buyNum").getAsInt());
        // Going from 2 down to 1 is an update, not a delete; only stepping down from 1 deletes.
        assertFalse(Bench.asked("/goods/app/api/pickUpGoods/delGoodsForPickUp"));
        Bench.tap(stepper.findViewById(R.id.addsub_sub));
        JsonObject deleted = Bench.sent("/goods/app/api/pickUpGoods/delGoodsForPickUp");
        assertEquals(3011, deleted.getAsJsonArray("skuIdList").get(0).getAsInt());
        assertEquals("3011", deleted.getAsJsonArray("paramDtos").get(0).getAsJsonObject().get("skuId").getAsString());
        // In the default mode the stepper only uses pick-up endpoints, never the client-order
        // ones.
        assertFalse(Bench.asked("/goods/app/api/clientOrder/addGoodsForClientsOrder"));
    }

    @Test
    public void stepperForAClientOrderPairsWithTheClientOrderList() {
        // ztype 2 plus a from naming ConsumerOrderSureActivity switches the picker to the
        // client-order list, so PICKED is never queried.
        SelectShopActivity activity = Bench.start(SelectShopActivity.class, new Intent().putExtra("ztype", 2)
                .putExtra("from", ConsumerOrderSureActivity.class.toString()));
        assertTrue(Bench.asked("/goods/app/api/clientOrder/queryGoodsForClientsOrder"));
        assertFalse(Bench.asked(PICKED));
        RecyclerView combo = fragment(activity, ComboShopFragment.class).getView().findViewById(R.id.collectplace_recycler);
        View stepper = Bench.row(combo, 0).findViewById(R.id.item_shop_select_new_choose_num);
        Bench.tap(stepper.findViewById(R.id.addsub_add));
        JsonObject added = Bench.sent("/goods/app/api/clientOrder/addGoodsForClientsOrder");
        // Combo goods are sent with goodsType 2 and manageGoodsType 2.
        assertEquals(2, added.get("goodsType").getAsInt());
        assertEquals(2, added.get("manageGoodsType").getAsInt());
        assertEquals(4011, added.get("skuId").getAsInt());
        Bench.tap(stepper.findViewById(R.id.addsub_add));
        assertEquals(2, Bench.sent("/goods/app/api/clientOrder/updateGoodsNumForClientsOrder").get("buyNum").getAsInt());
        Bench.tap(stepper.findViewById(R.id.addsub_sub));
        Bench.tap(stepper.findViewById(R.id.addsub_sub));
        // Two subs take 2 → 1 through an update, then 1 → 0 through the client-order delete.
        assertEquals(4011, Bench.sent("/goods/app/api/clientOrder/delGoodsForClientOrder").getAsJsonArray("skuIdList").get(0).getAsInt());
        assertFalse(Bench.asked("/goods/app/api/pickUpGoods/delGoodsForPickUp"));

        Bench.tap(activity.findViewById(R.id.ordersure_commit));
        Bench.later();
        Bench.tap(activity.findViewById(R.id.dialog_buy_split_pt_commit));
        // In client-order mode, commit hands back result code 5566 with type "first" and finishes,
        // instead of opening the confirm screen.
        assertEquals(5566, shadowOf(activity).getResultCode());
        assertEquals("first", shadowOf(activity).getResultIntent().getStringExtra("type"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aClientOrderTakesACustomerAndGoodsAndIsPaidFromTheGoodsPayment() {
        ConsumerOrderSureActivity activity = Bench.start(ConsumerOrderSureActivity.class, null);
        Bench.tap(activity.findViewById(R.id.ordersure_commit));
        // Commit without a customer is refused first, before any goods check.
        assertTrue(Bench.dialogText().contains("还未选择收货人信息"));
        Bench.dialog().dismiss();

        Bench.tap(activity.findViewById(R.id.tv_contacts));
        assertEquals(CartCustomerChooseActivity.class.getName(), Bench.next(activity));
        CartCustomerChooseActivity customers = Bench.start(CartCustomerChooseActivity.class, null);
        Bench.tap(Bench.row(customers.findViewById(R.id.collectplace_recycler), 1));
        // Choosing row 1 in the customer list fills the name and phone and reveals the address
        // field.
        assertEquals("刘女士 13700000011", Bench.text(activity, R.id.et_cus_name));
        assertTrue(activity.findViewById(R.id.et_rec_address).isShown());
        Bench.tap(activity.findViewById(R.id.ordersure_commit));
        // With a customer but no goods, commit is refused next.
        assertTrue(Bench.dialogText().contains("先选择商品"));
        Bench.dialog().dismiss();

        // The picker is opened in client-order mode, ztype 2.
        assertEquals(2, pickGoods(activity).getIntExtra("ztype", 0));
        assertEquals("共3件商品", Bench.text(activity, R.id.ordersure_sum_num));
        assertEquals("364.00", Bench.text(activity, R.id.ordersure_tv_money));

        RecyclerView rows = activity.findViewById(R.id.recyclerview);
        Bench.tap(Bench.row(rows, 0).findViewById(R.id.addsub_add));
        assertEquals(3, Bench.sent("/goods/app/api/clientOrder/updateGoodsNumForClientsOrder").get("buyNum").getAsInt());
        assertEquals("共4件商品", Bench.text(activity, R.id.ordersure_sum_num));
        // Row 0 is the 98.00 goods: 2 → 3 pieces raises the total from 364.00 to 462.00 and the
        // count from 3 to 4.
        assertEquals("462.00", Bench.text(activity, R.id.ordersure_tv_money));
        Bench.tap(Bench.row(rows, 1).findViewById(R.id.addsub_sub));
        JsonObject floor = Bench.sent("/goods/app/api/clientOrder/updateGoodsNumForClientsOrder");
        assertEquals(3011, floor.get("skuId").getAsInt());
        // Row 1 has one piece, so sub sends buyNum 1 again rather than deleting: the row stays and
        // the piece count is unchanged.
        assertEquals(1, floor.get("buyNum").getAsInt());
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("共4件商品", Bench.text(activity, R.id.ordersure_sum_num));

        Bench.tap(activity.findViewById(R.id.ordersure_commit));
        JsonObject order = Bench.sent(ORDER);
        // The order carries the chosen customer, id 11, with that customer's area code and street
        // address.
        assertEquals(11, order.getAsJsonObject("customerInfoDTO").get("id").getAsInt());
        assertEquals("430102", order.get("areaCode").getAsString());
        assertEquals("五一大道100号", order.get("appUserAddress").getAsString());
        assertTrue(Bench.dialog().findViewById(R.id.dialog_pay_view) != null);
    }

    @Test
    public void aClientOrderIsConfirmedWithTheChangedCountsAndNotAfterClearing() {
        ConsumerOrderSureActivity activity = Bench.start(ConsumerOrderSureActivity.class, null);
        CartCustomerChooseActivity customers = Bench.start(CartCustomerChooseActivity.class, null);
        Bench.tap(Bench.row(customers.findViewById(R.id.collectplace_recycler), 1));
        pickGoods(activity);

        Bench.tap(Bench.row(activity.findViewById(R.id.recyclerview), 0).findViewById(R.id.addsub_add));
        Bench.tap(activity.findViewById(R.id.ordersure_commit));
        JsonObject sku = Bench.sent(CONFIRM).getAsJsonArray("listGoodSkuParam").get(0).getAsJsonObject();
        // The confirm query sends the stepped count 3 under the sku's own id key.
        assertEquals("3", sku.getAsJsonObject("skuIdBuyNum").get(sku.get("skuId").getAsString()).getAsString());

        Bench.tap(activity.findViewById(R.id.tv_shop_clear));
        Bench.tap(activity.findViewById(R.id.ordersure_commit));
        // Clearing the goods brings back the refusal to commit without goods.
        assertTrue(Bench.dialogText().contains("先选择商品"));
    }
}
