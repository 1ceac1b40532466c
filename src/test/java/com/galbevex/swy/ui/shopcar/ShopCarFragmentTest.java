/*
 * Starts MainActivity, switches the bottom navigation to the cart tab and exercises
 * ShopCarFragment's view against the backend's cart list. openCart sets the login and its flagBuy
 * before the activity is built, then waits for the fragments and rows. It stores the activity and
 * the fragment's root view in the fields every helper reads, so it must run first in each test.
 * Helpers read the totals, press buttons and let the looper settle; all gathers repeated row views
 * in layout order, and the tests index into that list to pick goods.
 */
package com.galbevex.swy.ui.shopcar;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.home.HomeFragment;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.order.downorder.OrderSureActivity;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.MoneyTextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart tab of the home screen: its list, selection and totals, checkout gate, delete and move to favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ShopCarFragmentTest {

    private static final String CART = "/goods/app/api/cart/queryCartList";
    private static final String ACCOUNT = "/goods/app/api/cart/goAccount";

    private FragmentActivity main;
    private View cart;

    private void openCart(String flagBuy) {
        // null leaves the user logged out. Otherwise the saved user's flagBuy is changed before
        // the fragment starts: "1" blocks checkout and "0" allows it, as the tests show.
        if (flagBuy != null) {
            UserBean user = Screens.login();
            user.flagBuy = flagBuy;
            UserManager.saveUser(user);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the home fragment to be added before switching tabs.
        Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()) != null);
        ((BottomNavigationView) main.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.item_car);
        Screens.settle();
        // Fragments are looked up with their class name as tag.
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(ShopCarFragment.class.getName());
        cart = fragment.getView();
        // Polls up to 20 times for the first goods checkbox; a logged-out cart never loads rows,
        // so the wait is skipped.
        for (int i = 0; i < 20 && UserManager.isLoggedIn() && all(cart, R.id.shopcar_child_box, new ArrayList<>()).isEmpty(); i++) {
            Screens.settle();
        }
    }

    private static List<View> all(View view, int id, List<View> found) {
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), id, found);
        }
        return found;
    }

    private String money() {
        // Read as a String formatted with two decimals, like "242.30".
        return ((MoneyTextView) cart.findViewById(R.id.shopcar_money)).getText();
    }

    private String sure() {
        return ((TextView) cart.findViewById(R.id.shopcar_sure)).getText().toString();
    }

    private void click(int id) {
        cart.findViewById(id).performClick();
        Screens.settle();
    }

    @Test
    public void cartTabShowsStoresGoodsAndInvalidGroup() {
        openCart("1");
        String shown = Screens.texts(cart);
        // The cart loads as the tab opens, with its valid stores, an invalid-goods group and the
        // store's full-reduction label.
        assertNotNull(DebugApp.BACKEND.last(CART));
        assertTrue(shown, shown.contains("鲜果旗舰店") && shown.contains("赣南脐橙5斤装") && shown.contains("海南香蕉"));
        assertTrue(shown, shown.contains("茶叶专营店") && shown.contains("西湖龙井250g"));
        assertTrue(shown, shown.contains("失效商品1件") && shown.contains("阳澄湖大闸蟹礼盒"));
        assertTrue(shown, shown.contains("店铺满减") && shown.contains("满100元减10元"));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.shopcar_relative_bottom).getVisibility());
        assertEquals("结算", sure());
    }

    @Test
    public void loggedOutCartLoadsNothing() {
        openCart(null);
        // With nobody logged in, the cart request is never sent and the checkout bar stays gone.
        assertNull(DebugApp.BACKEND.last(CART));
        assertEquals(View.GONE, cart.findViewById(R.id.shopcar_relative_bottom).getVisibility());
    }

    @Test
    public void selectionDrivesTotalsDiscountAndSelectAll() {
        openCart("1");
        CheckBox all = cart.findViewById(R.id.shopcar_allbox);
        click(R.id.shopcar_allbox);
        // 39.9 x 2 + 29.5 + 15 + 128 = 252.3, less 10 off for the 109.3 in the 100-threshold activity
        assertEquals("242.30", money());
        assertEquals("结算(4)", sure());
        assertEquals("店铺减¥10.00", ((TextView) cart.findViewById(R.id.shopcar_discAll)).getText().toString());
        assertTrue(all.isChecked());

        // Box indices follow layout order; index 1 is the 29.5 item in the activity, so unticking
        // it lowers the total and removes the discount together.
        List<View> boxes = all(cart, R.id.shopcar_child_box, new ArrayList<>());
        boxes.get(1).performClick();
        Screens.settle();
        // the activity falls to 79.8, under its threshold: no discount, and the store and all boxes untick
        assertEquals("222.80", money());
        assertEquals("结算(3)", sure());
        assertFalse(all.isChecked());
        assertFalse(((CheckBox) all(cart, R.id.shopcar_box, new ArrayList<>()).get(0)).isChecked());

        // Ticking it again restores every row, and the select-all box follows; a second tap on
        // select-all clears everything to 0.00.
        all(cart, R.id.shopcar_child_box, new ArrayList<>()).get(1).performClick();
        Screens.settle();
        assertTrue(all.isChecked());
        click(R.id.shopcar_allbox);
        assertEquals("0.00", money());
        assertEquals("结算", sure());
    }

    @Test
    public void checkoutIsGatedOnSelectionAndBuyPermission() {
        openCart("1");
        // With no goods selected, checkout refuses with a toast before any request.
        click(R.id.shopcar_sure);
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());

        click(R.id.shopcar_allbox);
        click(R.id.shopcar_sure);
        // flagBuy "1" makes checkout show the no-buy dialog and send no goAccount request.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains(main.getString(R.string.nobuy)));
        assertNull(DebugApp.BACKEND.last(ACCOUNT));
    }

    @Test
    public void checkoutSendsCheckedGoodsAndOpensOrder() {
        openCart("0");
        // Rows 0 and 3 are sku 101 (quantity 2) and sku 104; row 1, sku 102, stays unticked.
        all(cart, R.id.shopcar_child_box, new ArrayList<>()).get(0).performClick();
        all(cart, R.id.shopcar_child_box, new ArrayList<>()).get(3).performClick();
        Screens.settle();
        click(R.id.shopcar_sure);
        String body = DebugApp.BACKEND.last(ACCOUNT).body;
        assertTrue(body, body.contains("\"skuId\":101") && body.contains("\"buyNum\":2") && body.contains("\"skuId\":104"));
        assertFalse(body, body.contains("\"skuId\":102"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderSureActivity.class.getName(), next.getComponent().getClassName());
        // The infos extra carries skuId as a JSON string ("104"), unlike the numbers in the
        // request body.
        assertTrue(next.getStringExtra("infos").contains("\"skuId\":\"104\""));
        assertEquals(0, next.getIntExtra("flag", -1));
    }

    @Test
    public void checkoutRefusalsByCode() {
        openCart("0");
        click(R.id.shopcar_allbox);
        // Code 98 shows its msg in a dialog and does not open the order screen.
        DebugApp.BACKEND.respond(ACCOUNT, 200, "{\"code\":98,\"msg\":\"部分商品库存不足\"}");
        click(R.id.shopcar_sure);
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("部分商品库存不足"));
        assertNull(shadowOf(main).getNextStartedActivity());

        // Code 92 toasts its msg and reloads the cart, which shows as more cart requests than
        // before.
        int loads = count(CART);
        DebugApp.BACKEND.respond(ACCOUNT, 200, "{\"code\":92,\"msg\":\"商品价格已变动\"}");
        click(R.id.shopcar_sure);
        assertEquals("商品价格已变动", ShadowToast.getTextOfLatestToast());
        assertTrue(count(CART) > loads);
    }

    /**
     * Counts the recorded requests whose toString holds the path preceded by a space.
     */
    private static int count(String path) {
        int n = 0;
        for (Object r : DebugApp.BACKEND.requests()) if (r.toString().contains(" " + path)) n++;
        return n;
    }

    @Test
    public void headerEditButtonSwitchesEditMode() {
        openCart("1");
        TextView edit = cart.findViewById(R.id.customheadlayout_title_right);
        assertEquals("整理", edit.getText().toString());
        // Edit mode swaps the checkout button for delete, and a second touch swaps it back.
        Screens.touch(edit);
        assertEquals("完成", edit.getText().toString());
        assertTrue(cart.findViewById(R.id.shopcar_delete).isShown());
        assertFalse(cart.findViewById(R.id.shopcar_sure).isShown());
        Screens.touch(edit);
        assertEquals("整理", edit.getText().toString());
        assertTrue(cart.findViewById(R.id.shopcar_sure).isShown());
    }

    @Test
    public void editModeDeletesAndMovesToFavourites() {
        openCart("1");
        all(cart, R.id.shopcar_child_box, new ArrayList<>()).get(3).performClick();
        Screens.settle();
        // Delete asks for confirmation; after hint_sure, only the ticked sku 104 is sent.
        click(R.id.shopcar_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure).performClick();
        Screens.settle();
        String body = DebugApp.BACKEND.last("/goods/app/api/cart/delGoodsFromCart").body;
        assertTrue(body, body.contains("\"skuId\":104") && !body.contains("\"skuId\":101"));

        // Row 0 is then ticked and moved to favourites; the request body carries 201, and a toast
        // confirms.
        all(cart, R.id.shopcar_child_box, new ArrayList<>()).get(0).performClick();
        Screens.settle();
        click(R.id.shopcar_tocollecte);
        assertTrue(DebugApp.BACKEND.last("/goods/app/api/goods/favorite/addGoodsSpuFavorite").body.contains("201"));
        assertEquals("商品已移入收藏夹", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invalidGoodsAreClearedTogether() {
        openCart("1");
        // The invalid group's clear button shares the shopcar_getcoupon id with the store headers
        // and comes last in layout order.
        List<View> heads = all(cart, R.id.shopcar_getcoupon, new ArrayList<>());
        TextView clear = (TextView) heads.get(heads.size() - 1);
        assertEquals("清空失效宝贝", clear.getText().toString());
        clear.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure).performClick();
        Screens.settle();
        String body = DebugApp.BACKEND.last("/goods/app/api/cart/delGoodsFromCart").body;
        // Clearing sends only the invalid sku 105, never the valid goods.
        assertTrue(body, body.contains("\"skuId\":105") && !body.contains("\"skuId\":101"));
    }

    @Test
    public void quantityStepperSendsNewCount() {
        openCart("1");
        // The first plus raises sku 101 from 2 to 3 and ticks it: 39.9 x 3 = 119.7, over the 100
        // threshold, so less 10 gives 109.70.
        all(cart, R.id.addsub_add, new ArrayList<>()).get(0).performClick();
        Screens.settle();
        String body = DebugApp.BACKEND.last("/goods/app/api/cart/addCart").body;
        assertTrue(body, body.contains("\"buyNum\":3") && body.contains("\"skuId\":101"));
        assertTrue(((CheckBox) all(cart, R.id.shopcar_child_box, new ArrayList<>()).get(0)).isChecked());
        assertEquals("109.70", money());
    }
}
