/*
 * Drives the stock replenishment path: the application screen, the payment screen for a superior
 * or the platform, the two record lists, and the review a superior makes on a subordinate's
 * request. An application posts to PAY with type 1 and hands the pay screen the amount JSON and an
 * isPlatform flag; paying posts to PAY again with type 2 and the chosen method, after which the
 * records lead back to payment or to a detail. Approving goes through a transfer check, a confirm
 * and the pay password before AUDIT is sent, while refusing needs only a confirm.
 */
package com.galbevex.swy.ui.workbench;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.ApplyReplenishmentInfoBean;
import com.galbevex.swy.utils.GsonUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying for stock, paying the superior or the platform for it, the records and the superior's review. */
@RunWith(RobolectricTestRunner.class)
public class ReplenishmentTest {

    /**
     * Applying and paying share this path; type 1 marks the application and type 2 a payment to
     * the superior.
     */
    private static final String PAY = "/appUser/manageMoney/replenishToPay";
    /**
     * The superior's decision on a request: auditState 0 approves and 1 refuses.
     */
    private static final String AUDIT = "/appUser/manageMoney/replenishmentAudit";

    @Before
    public void logIn() {
        Bench.loginWithPayPassword();
    }

    @Test
    public void applyingShowsTheDiscountAndGoesOnToPayTheSuperior() {
        ApplyReplenishmentActivity activity = Bench.start(ApplyReplenishmentActivity.class, null);
        // The figures agree with an 8.5 discount: 10000 × 0.85 = 8500 to pay, and 10000 − 8500 =
        // 1500 shown as the reduction.
        assertEquals("10000.00", Bench.text(activity, R.id.activity_apply_replenishment_money_origin));
        assertEquals("8.5折", Bench.text(activity, R.id.activity_apply_replenishment_discount));
        assertEquals("-￥1500.00", Bench.text(activity, R.id.activity_apply_replenishment_money_minus));
        assertEquals("￥8500.00", Bench.text(activity, R.id.activity_apply_replenishment_money_real));
        assertEquals("张总 139****5678", Bench.text(activity, R.id.activity_apply_replenishment_name));
        assertEquals("消费合伙人代理折扣", Bench.text(activity, R.id.activity_apply_replenishment_level1));

        Bench.tap(activity.findViewById(R.id.activity_apply_replenishment_commit));
        // The application sends the full 10000, not the discounted amount, with the superior's id
        // 7, while the pay screen receives 8500 as actualAmount inside the data JSON.
        JsonObject sent = Bench.sent(PAY);
        assertEquals(1, sent.get("type").getAsInt());
        assertEquals(10000.0, sent.get("replenishAmount").getAsDouble(), 0);
        assertEquals(7, sent.get("parentUserId").getAsInt());
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReplenishmentPayActivity.class.getName(), pay.getComponent().getClassName());
        assertFalse(pay.getBooleanExtra("isPlatform", true));
        assertEquals(8500.0, GsonUtils.fromJson(pay.getStringExtra("data"), ApplyReplenishmentInfoBean.class).getActualAmount(), 0);
    }

    @Test
    public void withoutASuperiorTheStockIsPaidToThePlatform() {
        // With directorUserId 0 the request goes to the platform: the level row is hidden and the
        // pay screen opens with isPlatform true.
        DebugApp.BACKEND.respond("/appUser/manageMoney/getApplyReplenishmentInfo/1", 200,
                "{\"code\":0,\"msg\":\"成功\",\"data\":{\"amount\":10000.0,\"discount\":9,\"discountAmount\":1000,\"actualAmount\":9000,"
                        + "\"identityTypeName\":\"创始合伙人\",\"directorUserId\":0,\"directorUserName\":\"平台\"}}");
        ApplyReplenishmentActivity activity = Bench.start(ApplyReplenishmentActivity.class, null);
        assertEquals("平台", Bench.text(activity, R.id.activity_apply_replenishment_name));
        assertEquals(View.GONE, activity.findViewById(R.id.activity_apply_replenishment_level).getVisibility());
        Bench.tap(activity.findViewById(R.id.activity_apply_replenishment_commit));
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("isPlatform", false));
    }

    /**
     * Builds the pay screen straight from an Intent; the parent id is 0 for the platform and 7 for
     * the superior, matching the two application cases.
     */
    private static ReplenishmentPayActivity payScreen(boolean platform) {
        return Bench.start(ReplenishmentPayActivity.class, new Intent()
                .putExtra("data", "{\"amount\":10000,\"actualAmount\":8500,\"parentUserId\":" + (platform ? 0 : 7) + "}")
                .putExtra("isPlatform", platform));
    }

    @Test
    public void payingTheSuperiorOffersItsEnabledAccountsAndRecordsTheChosenOne() {
        ReplenishmentPayActivity activity = payScreen(false);
        // Paying a superior loads that superior's accounts, so the path ends with parent id 7 from
        // the data JSON.
        assertTrue(Bench.asked("/appUser/replenishPaymentSetting/getReplenishPaymentSettingList/7"));
        assertEquals("¥8500.00", Bench.text(activity, R.id.activity_replenishment_money));
        assertTrue(activity.findViewById(R.id.activity_replenishment_wx).isShown());
        assertTrue(activity.findViewById(R.id.activity_replenishment_ali).isShown());
        // With no payment way chosen the commit is refused with a toast.
        Bench.tap(activity.findViewById(R.id.activity_replenishment_commit));
        assertEquals("请选择付款方式", ShadowToast.getTextOfLatestToast());

        ((RadioButton) activity.findViewById(R.id.radio_wx)).setChecked(true);
        // Checking WeChat reveals that account's number, which the payment body then carries with
        // paymentMethod 1.
        assertEquals("zhangzong_wx", Bench.text(activity, R.id.activity_replenishment_phone_wx));
        assertTrue(activity.findViewById(R.id.activity_replenishment_cl_wx).isShown());
        Bench.tap(activity.findViewById(R.id.activity_replenishment_commit));
        assertTrue(Bench.dialogText().contains("请确认是否已完成微信付款？"));
        // Only after confirming the payment outside the app is done is PAY posted with type 2 and
        // the records screen opened.
        Bench.confirm();
        JsonObject sent = Bench.sent(PAY);
        assertEquals(2, sent.get("type").getAsInt());
        assertEquals(1, sent.get("paymentMethod").getAsInt());
        assertEquals("zhangzong_wx", sent.get("accountNumber").getAsString());
        assertEquals(ApplyReplenishmentHistoryActivity.class.getName(), Bench.next(activity));
    }

    @Test
    public void headerHistoryLinkOpensTheRecords() {
        ApplyReplenishmentActivity activity = Bench.start(ApplyReplenishmentActivity.class, null);
        // The link to the records is the header's right-hand title text, not a button inside the
        // page.
        TextView history = activity.findViewById(R.id.customheadlayout_title_right);
        assertEquals("补货记录", history.getText().toString());
        Screens.touch(history);
        assertEquals(ApplyReplenishmentHistoryActivity.class.getName(), Bench.next(activity));
    }

    @Test
    public void payingThePlatformOfflineNeedsAProofPicture() {
        // For the platform the bank details replace the WeChat and Alipay choices and the offline
        // way is already checked, so only the proof is missing.
        ReplenishmentPayActivity activity = payScreen(true);
        assertEquals("长沙优品汇商贸有限公司", Bench.text(activity, R.id.activity_replenishment_pay_bankAccountName));
        assertEquals("43050178360800000123", Bench.text(activity, R.id.activity_replenishment_pay_bankAccount));
        assertFalse(activity.findViewById(R.id.activity_replenishment_wx).isShown());
        assertTrue(((RadioButton) activity.findViewById(R.id.radio_other)).isChecked());
        Bench.tap(activity.findViewById(R.id.activity_replenishment_commit));
        assertEquals("请上传支付凭证", ShadowToast.getTextOfLatestToast());

        // The first cell of the picture grid opens the picker; the upload request is checked after
        // the confirm, and proofImg joins the paths it returned with commas.
        Bench.tap(Bench.row(activity.findViewById(R.id.activity_replenishment_rcv), 0));
        Bench.pickPicture(activity);
        Bench.tap(activity.findViewById(R.id.activity_replenishment_commit));
        assertTrue(Bench.dialogText().contains("请确认是否已完成线下付款？"));
        Bench.confirm();
        assertTrue(Bench.asked("/file/commonFile/batchUploadImages"));
        JsonObject sent = Bench.sent(PAY);
        // paymentMethod 3 is the offline way, as 1 was WeChat.
        assertEquals(3, sent.get("paymentMethod").getAsInt());
        assertEquals("/file/article/20230618/a1.jpg,/file/article/20230618/a2.jpg", sent.get("proofImg").getAsString());
    }

    @Test
    public void recordsOpenPaymentForUnpaidOnesAndTheDetailForOthers() {
        ApplyReplenishmentHistoryActivity activity = Bench.start(ApplyReplenishmentHistoryActivity.class, null);
        assertTrue(Screens.texts(activity).contains("申请补货记录"));
        // The fragment at index 0 is the tab the screen opens on.
        Fragment all = activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = all.getView().findViewById(R.id.invited_recycler);
        View unpaid = Bench.row(list, 0);
        assertEquals("去付款", Bench.text(unpaid, R.id.item_replenishment_history_state));
        assertEquals("直属上级：张总", Bench.text(unpaid, R.id.item_replenishment_history_name));
        // An unpaid record opens the pay screen with the parent id in an extra named
        // getParentUserId and isPlatform false; starting the pay screen from that Intent shows
        // 8500.00, so the record alone is enough for payment. Other records open the detail by
        // orderId.
        Bench.tap(unpaid);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReplenishmentPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(7, pay.getIntExtra("getParentUserId", 0));
        assertFalse(pay.getBooleanExtra("isPlatform", true));
        assertEquals("¥8500.00", Bench.text(Bench.start(ReplenishmentPayActivity.class, pay), R.id.activity_replenishment_money));
        Bench.tap(Bench.row(list, 1));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyReplenishmentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("RP202403150002", detail.getStringExtra("orderId"));
    }

    @Test
    public void theTabsFilterByState() {
        // Opening on index 2 asks for type 1 with state 3; moving to tab 0 sends the same request
        // with no state at all, which is how every record is asked for.
        ApplyReplenishmentHistoryActivity activity = Bench.start(ApplyReplenishmentHistoryActivity.class, new Intent().putExtra("index", 2));
        JsonObject pending = Bench.sent("/appUser/manageMoney/replenishOrderRecordPageList");
        assertEquals(1, pending.get("type").getAsInt());
        assertEquals(3, pending.get("state").getAsInt());
        ((SlidingTabLayout) activity.findViewById(R.id.tablayout)).setCurrentTab(0);
        Screens.settle();
        assertFalse(Bench.sent("/appUser/manageMoney/replenishOrderRecordPageList").has("state"));
    }

    @Test
    public void myRequestDetailShowsItsStateAndAmounts() {
        // A pending request shows a hint to contact the superior instead of a time; 4250.00 paid
        // on 5000.00 fits the same 8.5 discount.
        ApplyReplenishmentDetailActivity activity = Bench.start(ApplyReplenishmentDetailActivity.class, new Intent().putExtra("orderId", "RP202403150002"));
        assertTrue(Bench.asked("/appUser/manageMoney/getApplyReplenishDetailVO/RP202403150002"));
        assertEquals("待审核", Bench.text(activity, R.id.activity_apply_replenishment_detail_state));
        assertEquals("可联系直属上级完成审核", Bench.text(activity, R.id.activity_apply_replenishment_detail_state_time));
        assertEquals("5000.00", Bench.text(activity, R.id.activity_apply_replenishment_detail_money));
        assertEquals("¥4250.00", Bench.text(activity, R.id.activity_apply_replenishment_detail_money1));
        assertEquals("张总", Bench.text(activity, R.id.activity_apply_replenishment_detail_name1));
        assertTrue(activity.findViewById(R.id.activity_apply_replenishment_detail_order).isShown());
    }

    @Test
    public void subordinateRequestsAreListedForReview() {
        ApplyReplenishmentSubordinateHistoryActivity activity = Bench.start(ApplyReplenishmentSubordinateHistoryActivity.class, null);
        assertTrue(Screens.texts(activity).contains("下级补货审核"));
        // Subordinates' requests come from the same records path with type 2 instead of 1.
        assertEquals(2, Bench.sent("/appUser/manageMoney/replenishOrderRecordPageList").get("type").getAsInt());
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.invited_recycler);
        // Row 1 is the pending one; tapping it opens the review screen for its order number.
        View pending = Bench.row(list, 1);
        assertEquals("待审核", Bench.text(pending, R.id.item_replenishment_subordinate_history_state));
        assertEquals("林二", Bench.text(pending, R.id.item_replenishment_subordinate_history_name));
        Bench.tap(pending);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyReplenishmentSubordinateDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("RP202403150002", detail.getStringExtra("orderId"));
    }

    /**
     * Every review test opens the same order; the reply that shapes each case is set before
     * calling this.
     */
    private static ApplyReplenishmentSubordinateDetailActivity review() {
        return Bench.start(ApplyReplenishmentSubordinateDetailActivity.class, new Intent().putExtra("orderId", "RP202403150002"));
    }

    @Test
    public void approvingTransfersAfterThePayPassword() {
        ApplyReplenishmentSubordinateDetailActivity activity = review();
        assertEquals("林二", Bench.text(activity, R.id.activity_apply_replenishment_detail_name1));
        assertTrue(activity.findViewById(R.id.activity_apply_replenishment_detail_subordinate_agree).isShown());
        // Approving first checks a transfer to the subordinate, id 22, then asks for confirmation;
        // AUDIT is not sent until the pay password is entered.
        Bench.tap(activity.findViewById(R.id.activity_apply_replenishment_detail_subordinate_agree));
        assertEquals(22, Bench.sent("/appUser/manageMoney/transferMoneyValidate").get("toUserId").getAsInt());
        Bench.press("审核通过");
        assertFalse(Bench.asked(AUDIT));
        Bench.enterPayPassword();
        JsonObject sent = Bench.sent(AUDIT);
        // The body carries the order, auditState 0 and the payPassword value the test expects for
        // the entered password, and a successful approval closes the screen.
        assertEquals(0, sent.get("auditState").getAsInt());
        assertEquals("RP202403150002", sent.get("orderId").getAsString());
        assertEquals("e14fcd72fc01736928c70c08a0328de5", sent.get("payPassword").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reviewRules() {
        // A balance of 4999.99 against the 5000.00 request is one cent short: the shortage dialog
        // shows and no transfer check is sent.
        DebugApp.BACKEND.respond("/appUser/manageMoney/getUserReplenishAmount/1", 200, "{\"code\":0,\"msg\":\"成功\",\"data\":4999.99}");
        ApplyReplenishmentSubordinateDetailActivity shortOfMoney = review();
        Bench.tap(shortOfMoney.findViewById(R.id.activity_apply_replenishment_detail_subordinate_agree));
        assertTrue(Bench.dialogText().contains("您当前的剩余货款不足以划拨"));
        assertFalse(Bench.asked("/appUser/manageMoney/transferMoneyValidate"));

        DebugApp.BACKEND.clear();
        // clear removes the balance override; an AUDIT reply whose inner code is 0 is then shown
        // as a wrong password, with the screen left open. The override stays active for the
        // refusal below, which finishes anyway, so refusing does not depend on that code.
        DebugApp.BACKEND.respond(AUDIT, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"code\":0}}");
        ApplyReplenishmentSubordinateDetailActivity wrongPassword = review();
        Bench.tap(wrongPassword.findViewById(R.id.activity_apply_replenishment_detail_subordinate_agree));
        Bench.press("审核通过");
        Bench.enterPayPassword();
        assertTrue(Bench.dialogText().contains("支付密码错误"));
        assertFalse(wrongPassword.isFinishing());

        ApplyReplenishmentSubordinateDetailActivity refusing = review();
        Bench.tap(refusing.findViewById(R.id.activity_apply_replenishment_detail_subordinate_disagree));
        Bench.confirm();
        // Refusing needs only a confirm and sends auditState 1 with no payPassword.
        assertEquals(1, Bench.sent(AUDIT).get("auditState").getAsInt());
        assertFalse(Bench.sent(AUDIT).has("payPassword"));
        assertTrue(refusing.isFinishing());

        // A request already in state 4 shows as passed and hides the approve button.
        DebugApp.BACKEND.respond("/appUser/manageMoney/getApplyReplenishDetailVO/RP202403150002", 200,
                "{\"code\":0,\"msg\":\"成功\",\"data\":{\"state\":4,\"orderNo\":\"RP202403150002\",\"userName\":\"林二\",\"updateTime\":\"2024-03-16 09:00:00\",\"proofImg\":\"\"}}");
        ApplyReplenishmentSubordinateDetailActivity done = review();
        assertEquals("已通过", Bench.text(done, R.id.activity_apply_replenishment_detail_state));
        assertFalse(done.findViewById(R.id.activity_apply_replenishment_detail_subordinate_agree).isShown());
    }
}
