/*
 * Robolectric tests for the cart's order confirmation. open starts the screen with two skus and
 * their counts, and settle waits out the preview request and the delayed recompute. serve swaps
 * fields in the preview JSON before open. The tests read the shown texts and the bottom amount,
 * tap the deduction boxes, coupons, commit and rule icons, and check request bodies and pay screen
 * extras.
 */
package com.galbevex.swy.ui.order.downorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.order.Taps;
import com.galbevex.swy.ui.pay.PayActivity;
import com.galbevex.swy.ui.pay.PayDialog;
import com.galbevex.swy.ui.setting.setpay.SetPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order confirmation as the cart opens it: goods 128.50, freight 8, a chosen 10 coupon, 500
 * beans (100 to the yuan, at most 10% of the goods, in hundreds), 10 of allowance and a balance
 * of 30 leave 81.50 to pay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class OrderSureTest {

    /**
     * The preview prices the order and the commit places it. Changing coupons asks the freight
     * endpoint again.
     */
    private static final String PREVIEW = "/order/appOrder/app/api/mallCrimOrder";
    private static final String COMMIT = "/order/appOrder/app/api/mallPurchaseOrder";
    private static final String FREIGHT = "/goods/app/shopping/api/calFreightPriceByOrderNew";

    @Before
    public void setUp() {
        Screens.login();
    }

    private static Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSureActivity.class);
        // infos is a JSON array of per-store maps from sku to count, here 5001 ×2 and 5002 ×1. The
        // preview echoes it as listGoodSkuParam.
        intent.putExtra("infos", "[{\"skuIdBuyNum\":{\"5001\":\"2\",\"5002\":\"1\"}}]");
        intent.putExtra("flag", 0);
        Activity activity = Robolectric.buildActivity(OrderSureActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** The box listeners recompute the prices 200 ms after a change. */
    private static void settle() {
        // The first settle lets the preview arrive, the one-second idle runs the 200 ms recompute,
        // and the second settle handles whatever that recompute posts in turn.
        Screens.settle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.settle();
    }

    private static void serve(String... replacements) throws Exception {
        // The replacements work as (old, new) pairs with String.replace, which changes every
        // occurrence of the old text.
        String json = new String(Files.readAllBytes(Paths.get("stubs/backend/api" + PREVIEW + ".json")), "UTF-8");
        for (int i = 0; i < replacements.length; i += 2) json = json.replace(replacements[i], replacements[i + 1]);
        DebugApp.BACKEND.respond(PREVIEW, 200, json);
    }

    /** The amount the bottom bar shows to pay, without its currency sign. */
    private static String toPay(Activity activity) {
        // The last line of the money view is the bare amount.
        String[] shown = Screens.texts(activity.findViewById(R.id.ordersure_tv_money)).trim().split("\n");
        return shown[shown.length - 1];
    }

    private static void untick(Activity activity, int box) {
        Taps.tap(activity.findViewById(box));
        // The tap only schedules a recompute, so settle must run before the amount is read.
        settle();
    }

    @Test
    public void pricesTheOrderWithCouponBeansAllowanceAndBalance() {
        Activity activity = open();
        String asked = DebugApp.BACKEND.last(PREVIEW).body;
        assertTrue(asked, asked.contains("\"areaNo\":\"110105\"") && asked.contains("\"listGoodSkuParam\":[{\"skuIdBuyNum\":{\"5001\":\"2\",\"5002\":\"1\"}}]"));
        String shown = Screens.texts(activity);
        // The beans line is worked out as 500 at 100 to the yuan, giving 5.00; that stays under
        // 10% of 128.50 = 12.85. The allowance line gives 20.00 at 2 to the yuan, so 10.00 comes
        // off.
        for (String part : new String[]{"李明  138****0000", "绿源生鲜旗舰店", "¥128.50", "+¥8.00", "优惠¥10.00",
                "共500.00，可用500.00,抵扣5.00元", "共20.00，可用20.00，抵扣￥10.00", "共¥30.00，可用¥30.00"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
        assertTrue(shown, !shown.contains("不在配送区域"));
        assertEquals("81.50", toPay(activity));
    }

    @Test
    public void aStoreOfSeveralGoodsShowsItsCountAndAmount() {
        Activity activity = open();
        assertEquals("共2件商品", ((TextView) activity.findViewById(R.id.buygoods_num)).getText().toString());
        // 136.50 is goods 128.50 plus freight 8.00, before any deduction.
        assertEquals("¥136.50", ((TextView) activity.findViewById(R.id.buygoods_money)).getText().toString());
    }

    @Test
    public void confirmingTheCouponsAgainAsksFreightOnTheSameStoreTotal() {
        Activity activity = open();
        // Opening and confirming the coupon dialog twice checks that a repeat does not take the
        // coupon off the store total a second time.
        for (int i = 0; i < 2; i++) {
            Taps.tap(activity.findViewById(R.id.buygoods_relative_coupon));
            settle();
            Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_dis));
            settle();
        }
        String asked = DebugApp.BACKEND.last(FREIGHT).body;
        // 118.50 is 128.50 minus the 10.00 coupon, with freight left out.
        assertTrue(asked, asked.contains("\"orderTotalAmount\":\"118.50\""));
    }

    @Test
    public void untickedDeductionsGoBackToCash() {
        Activity activity = open();
        // Each untick adds its deduction back while coupon and freight stay. Beans add 5.00 to
        // reach 86.50, balance adds 30.00 to reach 116.50, and allowance adds 10.00 to reach
        // 126.50.
        untick(activity, R.id.box_cd);
        assertEquals("86.50", toPay(activity));
        untick(activity, R.id.box_balance);
        assertEquals("116.50", toPay(activity));
        untick(activity, R.id.box_allowance);
        assertEquals("126.50", toPay(activity));
    }

    @Test
    public void beansNeedTheOrderMinimumAndTheBalanceLeavesFreightToCash() throws Exception {
        // A beans minimum of 200 is above the 128.50 goods, so the beans box is hidden and only
        // coupon, allowance and balance apply, giving 86.50.
        serve("\"deductionIntegralOrderAmountGreat\":50", "\"deductionIntegralOrderAmountGreat\":200");
        Activity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.box_cd).getVisibility());
        assertEquals("86.50", toPay(activity));
        // With a balance of 105, the usable part is 136.50 − 10 − 5 − 10 − 8 = 103.50. The balance
        // covers goods after the other deductions but not freight, so 8.00 stays to pay.
        serve("\"balance\":30.0", "\"balance\":105.0");
        activity = open();
        assertEquals("balance 105 covers all but the 8 of freight", "8.00", toPay(activity));
        assertTrue(Screens.texts(activity).contains("共¥105.00，可用¥103.50"));
    }

    @Test
    public void commitSendsTheOrderAndHandsTheRestToPay() {
        Activity activity = open();
        Taps.tap(activity.findViewById(R.id.ordersure_commit));
        Screens.settle();
        String sent = DebugApp.BACKEND.last(COMMIT).body;
        // Amounts go as numbers and each ticked box as 1. The first sku travels as goodsSkuId with
        // mcount 2, next to the chosen coupon code.
        for (String part : new String[]{"\"usedCashPaymentAmount\":81.5", "\"usedPayBalanceAmount\":30.0", "\"isCheckedPayBalance\":1",
                "\"isCheckedPayDeductionIntegral\":1", "\"isCheckedPayAllowance\":1", "\"appUserAddressName\":\"李明\"",
                "\"goodsSkuId\":5001", "\"mcount\":2", "\"couponUseCode\":\"U9001\""}) {
            assertTrue(part + " in " + sent, sent.contains(part));
        }
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("81.50", pay.getStringExtra("money"));
        // Pay gets the money as two-decimal text, the codes 3,5,8 as one string, and the order
        // numbers as a string list.
        assertEquals("3,5,8", pay.getStringExtra("paytype"));
        assertEquals("[SO202405180001]", pay.getStringArrayListExtra("orderNo").toString());
    }

    @Test
    public void anOrderTheBalanceCoversNeedsAPayPasswordBeforeItIsSent() throws Exception {
        // A balance of 500 leaves 0.00 to pay. With payPasswordStatus 0, commit stops at a dialog
        // and sends nothing, and the dialog's sure button opens SetPayActivity.
        serve("\"balance\":30.0", "\"balance\":500.0");
        DebugApp.BACKEND.respond("/appUser/appUserInfo/app/api/getUserInfo", 200,
                "{\"code\":0,\"msg\":\"成功\",\"data\":{\"userId\":1,\"phone\":\"13800000000\",\"token\":\"token-1\",\"payPasswordStatus\":0}}");
        Activity activity = open();
        assertEquals("0.00", toPay(activity));
        Taps.tap(activity.findViewById(R.id.ordersure_commit));
        Screens.settle();
        assertNull(DebugApp.BACKEND.last(COMMIT));
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(hint.getWindow().getDecorView()).contains("您还没有设置支付密码"));
        Taps.tap(hint.findViewById(R.id.hint_sure));
        assertEquals(SetPayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Once the status reads 1, a fresh screen commits with cash 0.0 and then shows a
        // PayDialog.
        DebugApp.BACKEND.respond("/appUser/appUserInfo/app/api/getUserInfo", 200,
                "{\"code\":0,\"msg\":\"成功\",\"data\":{\"userId\":1,\"phone\":\"13800000000\",\"token\":\"token-1\",\"payPasswordStatus\":1}}");
        activity = open();
        Taps.tap(activity.findViewById(R.id.ordersure_commit));
        Screens.settle();
        assertTrue(DebugApp.BACKEND.last(COMMIT).body.contains("\"usedCashPaymentAmount\":0.0"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);
    }

    @Test
    public void goodsThatCannotReachTheAddressBlockTheOrder() throws Exception {
        // The match spans the whole goods entry up to isDispatchArea, so only that one entry flips
        // from 0 to 1. Commit is then refused with a dialog naming those goods, and no commit
        // request is sent.
        serve("\"spuName\":\"云南蓝莓 125g*4盒\",\"skuImg\":\"\",\"categoryId\":11,\"chooseSkuStandardValue\":\"4盒装\",\"price\":48.7,\"buyNum\":1,\"goodsTotalPrice\":\"48.70\",\"isDispatchArea\":0",
                "\"spuName\":\"云南蓝莓 125g*4盒\",\"skuImg\":\"\",\"categoryId\":11,\"chooseSkuStandardValue\":\"4盒装\",\"price\":48.7,\"buyNum\":1,\"goodsTotalPrice\":\"48.70\",\"isDispatchArea\":1");
        Activity activity = open();
        Taps.tap(activity.findViewById(R.id.ordersure_commit));
        Screens.settle();
        assertNull(DebugApp.BACKEND.last(COMMIT));
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("商品【云南蓝莓 125g*4盒】配送范围无法覆盖您选择的收货地址"));
    }

    @Test
    public void ruleDialogsExplainBeansAllowanceAndThePayWay() {
        Activity activity = open();
        Taps.tap(activity.findViewById(R.id.cd_question));
        String beans = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The beans dialog quotes the preview's rules: a 50.00 order minimum, at least 100 beans,
        // and the 10.00% cap.
        assertTrue(beans, beans.contains("订单金额须大于或等于50.00元") && beans.contains("数量须大于或等于100.00个") && beans.contains("10.00%"));
        Taps.tap(activity.findViewById(R.id.allowance_question));
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("1、2津贴可抵扣1元"));
        Taps.tap(activity.findViewById(R.id.balance_question));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BalanceDialog);
        // The pay-way row opens a dialog listing online payment, which is read only after a
        // settle.
        Taps.tap(activity.findViewById(R.id.ordersure_relative_pay));
        Screens.settle();
        String payWay = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(payWay, payWay.contains("支付方式") && payWay.contains("在线支付"));
    }
}
