/*
 * Drives the coupon dialog under Robolectric in two modes. In the first it is opened from the
 * cart's claim button, and the test checks the request sent to the fake backend and the claim
 * flow. In the second it is built with CouponDialog.newInstance as an order's coupon picker, and
 * the tests check tab counts, the selection rules and the JSON posted back over RxBus. Each test
 * logs in, shows the dialog, waits with Screens.settle, then reads texts through dialogView. The
 * Chosen and ChosenGoods subscribers are registered just before the confirm tap and unregistered
 * in a finally block, so a failing test leaves no handler on the shared bus.
 */
package com.galbevex.swy.ui.coupon;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.home.HomeFragment;
import com.galbevex.swy.ui.mian.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.galbevex.swy.ui.coupon.CouponActivityTest.all;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The coupon dialog: claiming a store's coupons from the cart, and choosing an order's coupons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CouponDialogTest {

    /**
     * Looks the latest dialog up again on every call, so views read after a re-render come from
     * the dialog as it now stands.
     */
    private static View dialogView() {
        // Uses the decor view so that text scans and id lookups cover the whole dialog window, not
        // just its content area.
        Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void cartStoreCouponsAreClaimed() {
        Screens.login();
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is switched only once HomeFragment is attached, meaning MainActivity has
        // finished placing its first fragment.
        Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()) != null);
        ((BottomNavigationView) main.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.item_car);
        Screens.settle();
        // The cart fragment is found by its class name used as the fragment tag.
        main.getSupportFragmentManager().findFragmentByTag("com.galbevex.swy.ui.shopcar.ShopCarFragment").getView()
                .findViewById(R.id.shopcar_getcoupon).performClick();
        Screens.settle();
        // The store id and the three spu ids must come from the cart's fake data for store 11.
        String body = DebugApp.BACKEND.last("/goods/coupon/app/api/queryCartGetCouponListByStoreId").body;
        assertTrue(body, body.contains("\"storeId\":\"11\"") && body.contains("\"spuIdList\":[201,202,203]"));
        String shown = Screens.texts(dialogView());
        assertTrue(shown, shown.contains("鲜果旗舰店满100减15") && shown.contains("立即领取") && shown.contains("茶叶专营店满200减30"));

        // The all helper collects every view with id coupon_sure into the list; index 0 is the
        // first coupon's claim button.
        all(dialogView(), R.id.coupon_sure, new ArrayList<>()).get(0).performClick();
        // Polls until the toast appears, because the claim answer arrives after the click returns.
        Screens.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(DebugApp.BACKEND.last("/goods/coupon/app/api/getCouponNow").body.contains("\"couponCode\":\"CP20231\""));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // After the claim the test expects no "立即领取" label left anywhere in the dialog.
        assertFalse(Screens.texts(dialogView()).contains("立即领取"));
    }

    /**
     * Order payload with a limit of two and three usable coupons. Coupons 51 and 52 (values 10 and
     * 5) belong to store 11 and coupon 53 (value 8) to store 12, and none is chosen yet. The
     * usable and disabled counts feed the tab titles.
     */
    private static final String ORDER = "{\"maxSelectNum\":2,\"userUsableCouponNum\":3,\"userDisableCouponNum\":2,\"usableUseCouponUseIds\":[51,52,53],"
            + "\"userUsableCouponVos\":["
            + "{\"couponId\":51,\"couponName\":\"鲜果满50减10\",\"couponValue\":10,\"couponValueStr\":\"10\",\"storeId\":11,\"isChoose\":0,\"isSelected\":true},"
            + "{\"couponId\":52,\"couponName\":\"鲜果满30减5\",\"couponValue\":5,\"couponValueStr\":\"5\",\"storeId\":11,\"isChoose\":0,\"isSelected\":true},"
            + "{\"couponId\":53,\"couponName\":\"茶叶满100减8\",\"couponValue\":8,\"couponValueStr\":\"8\",\"storeId\":12,\"isChoose\":0,\"isSelected\":true}]}";
    /**
     * Order query passed as the dialog's second argument; its store 11 reappears in the
     * disabled-coupon request checked below.
     */
    private static final String QUERY = "{\"userId\":1,\"goodsDtos\":[{\"storeId\":11,\"orderTotalAmout\":\"109.30\",\"spuPriceDtos\":[{\"spuId\":201,\"skuId\":101,\"buyNum\":2,\"goodsTotalPrice\":\"79.80\"}]}]}";

    /**
     * Captures the String the dialog posts on the RxBus tag "39" when the order picker is
     * confirmed.
     */
    public static class Chosen {
        String json;

        @Subscribe(tags = {@Tag("39")})
        public void chosen(String value) {
            json = value;
        }
    }

    @Test
    public void orderCouponsSplitUsableAndUnusableAndLimitTheChoice() {
        Screens.login();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Type 2 is the order picker, whose confirmation the test expects on tag "39".
        CouponDialog.newInstance(2, QUERY, ORDER).show(host.getSupportFragmentManager());
        Screens.settle();
        String shown = Screens.texts(dialogView());
        assertTrue(shown, shown.contains("可用优惠券(3)") && shown.contains("不可用优惠券(2)") && shown.contains("鲜果满50减10"));

        List<View> cards = all(dialogView(), R.id.my_card_View, new ArrayList<>());
        // Selects card 0, coupon 51 from store 11.
        cards.get(0).performClick();
        Screens.settle();
        // Card 1 is coupon 52, also from store 11. It is refused with a toast even though the
        // limit of two is not reached, so in this mode a store takes only one coupon.
        all(dialogView(), R.id.my_card_View, new ArrayList<>()).get(1).performClick();
        assertEquals("请先取消已勾选优惠券再进行选择", ShadowToast.getTextOfLatestToast());
        // Card 2 is coupon 53 from store 12, which is accepted.
        all(dialogView(), R.id.my_card_View, new ArrayList<>()).get(2).performClick();
        Screens.settle();
        TextView info = dialogView().findViewById(R.id.tv_userCouponInfo);
        // Two coupons, 10 + 8 = 18, shown as "¥18.00".
        assertEquals("使用优惠券2张，共抵扣¥18.00", info.getText().toString());

        // Registration comes before the confirm tap, since the post happens during that click.
        Chosen chosen = new Chosen();
        RxBus.get().register(chosen);
        try {
            dialogView().findViewById(R.id.dialog_dis).performClick();
            Screens.settle();
        } finally {
            RxBus.get().unregister(chosen);
        }
        // The [^}]* in the pattern keeps the match inside coupon 53's own object, so isChoose 1 is
        // tied to that coupon; coupon 51 is only checked for presence.
        assertTrue(chosen.json, chosen.json.contains("\"couponId\":51,") && chosen.json.matches(".*\"couponId\":53,[^}]*\"isChoose\":1.*"));
    }

    /**
     * Same capture as Chosen, but on tag "53", which the goods-coupon mode posts to.
     */
    public static class ChosenGoods {
        String json;

        @Subscribe(tags = {@Tag("53")})
        public void chosen(String value) {
            json = value;
        }
    }

    @Test
    public void goodsCouponsLimitOnlyTheCount() {
        Screens.login();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Type 7 with query "0" is the goods-coupon mode; the limit is lowered to one by rewriting
        // the payload.
        CouponDialog.newInstance(7, "0", ORDER.replace("\"maxSelectNum\":2", "\"maxSelectNum\":1")).show(host.getSupportFragmentManager());
        Screens.settle();
        assertTrue(Screens.texts(dialogView()).contains("可用商品券(3)"));
        // Selects card 2, coupon 53.
        all(dialogView(), R.id.my_card_View, new ArrayList<>()).get(2).performClick();
        Screens.settle();
        // Card 0 is coupon 51 from the other store, yet it is refused: here only the count of one
        // limits the choice, not the store.
        all(dialogView(), R.id.my_card_View, new ArrayList<>()).get(0).performClick();
        assertEquals("请先取消已勾选优惠券再进行选择", ShadowToast.getTextOfLatestToast());

        ChosenGoods chosen = new ChosenGoods();
        RxBus.get().register(chosen);
        try {
            dialogView().findViewById(R.id.dialog_dis).performClick();
            Screens.settle();
        } finally {
            RxBus.get().unregister(chosen);
        }
        // Coupon 53 must carry isChoose 1 and coupon 51 must not.
        assertTrue(chosen.json, chosen.json.matches(".*\"couponId\":53,[^}]*\"isChoose\":1.*") && !chosen.json.matches(".*\"couponId\":51,[^}]*\"isChoose\":1.*"));
    }

    @Test
    public void unusableTabAsksForTheOrdersDisabledCoupons() {
        Screens.login();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CouponDialog dialog = CouponDialog.newInstance(2, QUERY, ORDER);
        dialog.show(host.getSupportFragmentManager());
        Screens.settle();
        ((ViewPager) dialogView().findViewById(R.id.dialog_viewpager)).setCurrentItem(1);
        Screens.settle();
        String body = DebugApp.BACKEND.last("/goods/coupon/queryDisableCouponListByOrder").body;
        // The ids come from ORDER's usableUseCouponUseIds and the store from QUERY, so the dialog
        // forwards both arguments.
        assertTrue(body, body.contains("\"usableCouponUseIds\":[51,52,53]") && body.contains("\"storeId\":11"));
        String shown = Screens.texts(dialogView());
        assertTrue(shown, shown.contains("凑单后可使用(1)") && shown.contains("差190.70元可用该券") && shown.contains("未到使用时间(1)"));
    }
}
