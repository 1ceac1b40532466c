/*
 * Builds BuyVipActivity for card 5 with an optional gift JSON, logging in before each test. It
 * checks what the screen loads, the checks its buy button runs and the order it sends. Submits go
 * through sure, which taps the button, advances the looper 600 ms and settles, so delayed work and
 * the resulting toast or navigation are in place before the asserts. The member form is filled by
 * setting its views directly; the birth date is also changed through the date dialog's wheels.
 */
package com.galbevex.swy.ui.vipcenter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.pay.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a VIP card: the card, the balance deduction, the member form's checks and the order that goes to payment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class BuyVipTest {

    private static final String ORDER = "/order/appOrder/app/api/purchaseVipCardOrder";
    /**
     * Passed as the GiftGoodsSupplyOrderVo extra; its giftGoodsId returns in the order as
     * chooseGiftGoodsId.
     */
    private static final String GIFT = "{\"giftGoodsId\":\"701\",\"giftGoodsName\":\"会员礼盒\"}";

    @Before
    public void login() {
        Screens.login();
    }

    private BuyVipActivity open(String gift) {
        // gift may be null, which the submit check reports as wrong gift data.
        Intent intent = new Intent().putExtra("cardId", "5").putExtra("GiftGoodsSupplyOrderVo", gift);
        BuyVipActivity buy = Robolectric.buildActivity(BuyVipActivity.class, intent).setup().get();
        Screens.settle();
        return buy;
    }

    private static String text(BuyVipActivity buy, int id) {
        return ((TextView) buy.findViewById(id)).getText().toString();
    }

    private static void sure(BuyVipActivity buy) {
        buy.findViewById(R.id.buy_vip_sure).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Screens.settle();
    }

    @Test
    public void cardShowsPriceAddressAndBalanceDeduction() {
        BuyVipActivity buy = open(GIFT);
        // The card id travels as a string in the membership info request.
        assertTrue(DebugApp.BACKEND.last("/admin/appMembershipConfig/app/api/queryOpenMembershipInfo").body.contains("\"cardId\":\"5\""));
        String shown = Screens.texts(buy);
        assertTrue(shown, shown.contains("白银会员年卡") && shown.contains("会员礼盒") && shown.contains("北京市朝阳区建国路88号3单元502"));
        // The balance of 30.00 covers 30.00, so ticking it lowers the pay text from 99.00 to
        // 69.00.
        assertTrue(shown, shown.contains("可用￥30.00，抵扣￥30.00") && shown.contains("会员折扣") && !shown.contains("专属客服"));
        assertEquals("立即支付¥99.00", text(buy, R.id.buy_vip_sure));
        ((CheckBox) buy.findViewById(R.id.activity_buy_vip_box_balance)).setChecked(true);
        assertEquals("立即支付¥69.00", text(buy, R.id.buy_vip_sure));
    }

    @Test
    public void memberFormAndAgreementAreRequired() {
        BuyVipActivity buy = open(GIFT);
        // An empty form fails first. Once name, gender and birth are set, the unticked agreement
        // box fails next, and no order is sent.
        sure(buy);
        assertEquals("请完整填写用户信息", ShadowToast.getTextOfLatestToast());
        ((TextView) buy.findViewById(R.id.card_name)).setText("张三");
        ((RadioButton) buy.findViewById(R.id.card_gender_nv)).setChecked(true);
        ((TextView) buy.findViewById(R.id.card_birth)).setText("1990-05-01");
        sure(buy);
        assertEquals("请先阅读并勾选用户协议", ShadowToast.getTextOfLatestToast());
        assertNull(DebugApp.BACKEND.last(ORDER));

        // The gift check comes before the form check: this screen submits an empty form yet gets
        // the gift message.
        BuyVipActivity noGift = open(null);
        sure(noGift);
        assertEquals("赠品信息不对", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderCarriesTheFormAndGoesToPayment() {
        BuyVipActivity buy = open(GIFT);
        ((TextView) buy.findViewById(R.id.card_name)).setText("张三");
        ((RadioButton) buy.findViewById(R.id.card_gender_nan)).setChecked(true);
        ((TextView) buy.findViewById(R.id.card_birth)).setText("1990-05-01");
        ((CheckBox) buy.findViewById(R.id.activity_buy_vip_box_balance)).setChecked(true);
        ((CheckBox) buy.findViewById(R.id.buyvip_allbox)).setChecked(true);
        sure(buy);
        String body = DebugApp.BACKEND.last(ORDER).body;
        assertTrue(body, body.contains("\"cardId\":\"5\"") && body.contains("\"chooseGiftGoodsId\":\"701\"") && body.contains("\"name\":\"张三\""));
        // gender_nan gives gender 1, and the ticked balance box sets isCheckedPayBalance 1 and
        // usedPayBalanceAmount 30.
        assertTrue(body, body.contains("\"gender\":1") && body.contains("\"birthday\":\"1990-05-01\"") && body.contains("\"isCheckedPayBalance\":1"));
        assertTrue(body, body.contains("\"appUserAddressName\":\"李明\"") && body.contains("\"usedPayBalanceAmount\":30"));
        Intent pay = shadowOf(buy).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen gets money as a string and the order numbers as a list whose first
        // entry is the returned number.
        assertEquals("99.0", pay.getStringExtra("money"));
        assertEquals("VC202403010001", pay.getStringArrayListExtra("orderNo").get(0));
    }

    @Test
    public void turningTheBirthMonthToAShorterMonthKeepsThatMonth() {
        BuyVipActivity buy = open(GIFT);
        TextView birth = buy.findViewById(R.id.card_birth);
        // January 31 forces the day to clamp when the month moves to February: 1990 is not a leap
        // year, so 31 becomes 28.
        birth.setText("1990-01-31");
        birth.performClick();
        Screens.settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's content: the header bar, then the year, month and day wheels.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // The month wheel turned to 2 as a swipe turns it: the value changes and the listener hears it.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, wheels.getChildAt(1), "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, 2), ReflectionHelpers.ClassParameter.from(boolean.class, true));
        ArrayList<View> submit = new ArrayList<>();
        // The confirm button is found by its text 确定 in the dialog window, and the first match is
        // taken.
        picker.getWindow().getDecorView().findViewsWithText(submit, "确定", View.FIND_VIEWS_WITH_TEXT);
        submit.get(0).performClick();
        assertEquals("1990-02-28", birth.getText().toString());
    }

    /**
     * Depth-first search for the first view with the id, or null when none matches.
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
    public void equityRowExplainsTheEquity() {
        BuyVipActivity buy = open(GIFT);
        ((View) first(buy.findViewById(R.id.item_recyclerview), R.id.title).getParent()).performClick();
        String shown = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("全场商品享会员价"));
    }
}
