/*
 * Robolectric tests of the rights coupon screen, its package offer dialog leading to PayActivity,
 * the purchase record list, and the invite-code and level-up dialogs hosted by that screen. Before
 * each test a logged-in user with invite code A1B2C3 is saved, and the invite dialog reads that
 * code. Screens are built through open, which sets the activity up and settles before the test
 * reads its texts or the requests recorded by DebugApp.BACKEND. The tall screen qualifier lets a
 * RecyclerView lay out all its rows, so its count of child views can be compared with its item
 * count.
 */
package com.galbevex.swy.ui.vipcenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.VipLevelUpInfoBean;
import com.galbevex.swy.ui.pay.PayActivity;
import com.galbevex.swy.ui.vipcenter.giftequitycoupon.BuyRecordActivity;
import com.galbevex.swy.ui.vipcenter.giftequitycoupon.GiftEquityCouponActivity;
import com.galbevex.swy.utils.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gift-package rights coupons, buying more of them and the purchase records; the invite-code and level-up dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class GiftEquityCouponTest {

    @Before
    public void login() {
        // The user is saved through UserManager so that screens and dialogs opened later in the
        // test read this invite code.
        com.galbevex.swy.mvp.bean.UserBean user = Screens.login();
        user.inviteCode = "A1B2C3";
        UserManager.saveUser(user);
    }

    private static <T extends Activity> T open(Class<T> type) {
        // setup runs create, start and resume. Screens.settle follows so that callers see the
        // screen after its first load.
        T activity = Robolectric.buildActivity(type).setup().get();
        Screens.settle();
        return activity;
    }

    /**
     * Depth-first, pre-order search: it checks the view itself before its children and visits
     * children by index, so the first match in layout order wins. It returns null when no view in
     * the tree has the id.
     */
    private static View first(View view, int id) {
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void rightsCouponsAndPackagesLeadToPayment() {
        GiftEquityCouponActivity coupons = open(GiftEquityCouponActivity.class);
        // The package query must ask for coupon type "5", sent as a string.
        assertTrue(DebugApp.BACKEND.last("/goods/coupon/queryRightsIncrementCouponPackage").body.contains("\"couponType\":\"5\""));
        String shown = Screens.texts(coupons);
        assertTrue(shown, shown.contains("礼包抵用券") && shown.contains("有效期至2024年12月31日") && shown.contains("增购套餐A") && shown.contains("¥60.00"));

        // Clicks the first root_layout found under the decor view, which opens the package offer
        // dialog.
        first(coupons.getWindow().getDecorView(), R.id.root_layout).performClick();
        Screens.settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String offer = Screens.texts(dialog);
        // The offer splits the ¥60.00 package price into ¥45.00 to pay and ¥15.00 off: 60.00 −
        // 45.00 = 15.00.
        assertTrue(offer, offer.contains("去支付 ¥45.00") && offer.contains("已优惠 ¥15.00") && offer.contains("有效期至:2024-12-31"));
        dialog.findViewById(R.id.topay).performClick();
        Intent pay = shadowOf(coupons).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The chosen package travels to PayActivity as JSON in the purchaseCouponPackage extra,
        // carrying its id 91.
        assertTrue(pay.getStringExtra("purchaseCouponPackage").contains("\"couponPackageId\":91"));
    }

    @Test
    public void purchaseRecordsOpenFromTheHeaderAndListPurchases() {
        GiftEquityCouponActivity coupons = open(GiftEquityCouponActivity.class);
        coupons.findViewById(R.id.customheadlayout_title_right).performClick();
        // Robolectric only records the started intent, so the records screen is then built
        // directly with open.
        assertEquals(BuyRecordActivity.class.getName(), shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());
        BuyRecordActivity records = open(BuyRecordActivity.class);
        String shown = Screens.texts(records);
        assertTrue(shown, shown.contains("增购套餐A(3张)") && shown.contains("购买日期 2024-03-01") && shown.contains("¥120.00"));
        // The record list asks for its first page with current=1.
        assertTrue(DebugApp.BACKEND.last("/order/appOrder/app/api/orderCouponPackagePage").query.contains("current=1"));
    }

    @Test
    public void inviteCodeDialogShowsAndCopiesTheCode() {
        Activity host = open(GiftEquityCouponActivity.class);
        // The dialog is built directly over the coupon screen, since it needs only a host
        // activity.
        VipCodeDialog code = new VipCodeDialog(host);
        code.show();
        Screens.settle();
        View dialog = code.getWindow().getDecorView();
        assertTrue(Screens.texts(dialog).contains("邀请码 A1B2C3"));
        // The scene is sent URL-encoded, %3D being "=", so the query holds inviteCode=A1B2C3.
        assertTrue(DebugApp.BACKEND.last("/appUser/miniProgram/saveMiniProgramScene").query.contains("inviteCode%3DA1B2C3"));
        dialog.findViewById(R.id.order_other_copy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void levelUpDialogLeadsToTheClub() {
        Activity host = open(GiftEquityCouponActivity.class);
        // Only levelName is set, and the dialog is shown from this bean alone.
        VipLevelUpInfoBean level = new VipLevelUpInfoBean();
        level.levelName = "黄金会员";
        new VipLevelUpDialog(host, level).show();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.texts(dialog).contains("黄金会员"));
        dialog.findViewById(R.id.tv_tosee).performClick();
        assertEquals(VipClubActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefreshWithoutRightsInfoKeepsNoStaleRows() {
        org.robolectric.android.controller.ActivityController<GiftEquityCouponActivity> screen = Robolectric.buildActivity(GiftEquityCouponActivity.class).setup();
        Screens.settle();
        RecyclerView list = screen.get().findViewById(R.id.recyclerview);
        // The first load lays out three rows.
        assertEquals(3, list.getChildCount());
        // For the refresh, the rights query replies with null data and the package query fails
        // with code 500.
        DebugApp.BACKEND.respond("/goods/coupon/queryRightsCouponInfo", 200, "{\"code\":0,\"msg\":\"成功\",\"data\":null}");
        DebugApp.BACKEND.respond("/goods/coupon/queryRightsIncrementCouponPackage", 200, "{\"code\":500,\"msg\":\"服务繁忙\",\"data\":null}");
        // Pausing and resuming the screen makes it load again with the new replies.
        screen.pause().resume();
        Screens.settle();
        // After the reload, the list shows as many child views as the adapter reports, so no rows
        // from the earlier data stay on screen.
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
    }
}
