/*
 * Drives the earnings, goods-payment balance and transfer screens under Robolectric against the
 * stubbed backend, and checks what each screen shows and which screen or request it produces. Each
 * test opens an activity through Bench, then reads text by view id, the next started Intent, or
 * the JSON body recorded for an API path. DebugApp.BACKEND.respond replaces the canned reply for
 * one path so a test can force a refusal or a failure, and clear drops those overrides. The
 * transfer tests share transferTo, which fakes the agent picker's result instead of driving
 * SelectAgentActivity.
 */
package com.galbevex.swy.ui.workbench;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.AgentListBean;
import com.galbevex.swy.ui.order.detail.OrderDetailActivity;
import com.galbevex.swy.ui.bank.withdraw.WithdrawDetailActivity;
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

/** Earnings (price-difference, one-time recommendation, their details) and the goods-payment account. */
@RunWith(RobolectricTestRunner.class)
public class EarningsAndLoansTest {

    @Before
    public void logIn() {
        Bench.loginWithPayPassword();
    }

    @Test
    public void priceDifferenceEarningsAreGroupedByMonthAndOpenTheirDetail() {
        SpreadEarningsActivity activity = Bench.start(SpreadEarningsActivity.class, null);
        Bench.later();
        String shown = Screens.texts(activity);
        // The whole screen text is the failure message, so a missing entry reports what was
        // actually rendered.
        assertTrue(shown, shown.contains("+245.50"));
        assertTrue(shown.contains("收入 ¥165.50"));
        assertTrue(shown.contains("+120.00"));
        // Tapping an entry by its visible title must start CJSYDetailActivity carrying that
        // record's id, 601 in the canned list.
        Bench.tap(Bench.withText(activity.getWindow().getDecorView(), "下级陈一进货价差"));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CJSYDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(601, detail.getIntExtra("id", 0));
    }

    @Test
    public void priceDifferenceDetailShowsEachFieldInItsRow() {
        // The detail is opened straight from an Intent with id 9001 and type 3, so it loads its
        // own record without the list; each field is checked against its own view id, which
        // catches values placed in the wrong row.
        CJSYDetailActivity activity = Bench.start(CJSYDetailActivity.class, new Intent().putExtra("id", 9001).putExtra("type", 3));
        assertEquals("李四", Bench.text(activity, R.id.wallect_d_jyname));
        assertEquals("2024-03-12 10:20:00", Bench.text(activity, R.id.wallect_d_creattime));
        assertEquals("SO202403120001", Bench.text(activity, R.id.wallect_d_orderno));
        assertEquals("T202403120001", Bench.text(activity, R.id.wallect_d_jyno));
        assertEquals("+58.00", Bench.text(activity, R.id.wallect_d_money));
    }

    @Test
    public void oneTimeRecommendationShowsTotalsAndSignedRecords() {
        OnetimeRecommendActivity activity = Bench.start(OnetimeRecommendActivity.class, null);
        String shown = Screens.texts(activity);
        // The two totals may sit anywhere on screen; the list rows are then read by position, with
        // the sign written before each amount.
        assertTrue(shown, shown.contains("200.0") && shown.contains("300.0"));
        RecyclerView list = activity.findViewById(R.id.collectplace_recycler);
        assertEquals("+300.0", Bench.text(Bench.row(list, 1), R.id.wallet_item_money));
        assertEquals("-100.0", Bench.text(Bench.row(list, 2), R.id.wallet_item_money));
    }

    @Test
    public void oneTimeEarningDetailShowsTheRecord() {
        OnceEarningsDetailActivity activity = Bench.start(OnceEarningsDetailActivity.class, new Intent().putExtra("id", 701));
        // The id from the Intent is appended to the path, so 701 must appear in the requested URL.
        assertTrue(Bench.asked("/appUser/profit/admin/api/queryAdminOneTimeInviteProfitDetails/701"));
        assertEquals("一次性推荐奖励", Bench.text(activity, R.id.activity_once_earnings_detail_deal_name));
        assertEquals("300.0", Bench.text(activity, R.id.activity_once_earnings_detail_earnings));
        assertEquals("OT20240508110000001", Bench.text(activity, R.id.activity_once_earnings_detail_jyno));
    }

    @Test
    public void goodsPaymentAccountShowsTheBalanceAndItsEntries() {
        MyLoansActivity activity = Bench.start(MyLoansActivity.class, null);
        // Bench.next returns the class name of the activity the last tap started, so each row of
        // the account page is checked against its own target screen.
        assertEquals("35600.00", Bench.text(activity, R.id.activity_my_loans_money));
        Bench.tap(activity.findViewById(R.id.rl_dkhb));
        assertEquals(LoansTransferActivity.class.getName(), Bench.next(activity));
        Bench.tap(activity.findViewById(R.id.rl_szmx));
        assertEquals(LoansInComeActivity.class.getName(), Bench.next(activity));
        Bench.tap(activity.findViewById(R.id.rl_sqbhjl));
        assertEquals(ApplyReplenishmentHistoryActivity.class.getName(), Bench.next(activity));
        Bench.tap(activity.findViewById(R.id.rl_skfs));
        assertEquals(SetPayTypeActivity.class.getName(), Bench.next(activity));
    }

    @Test
    public void incomeRecordsOpenTheIncomeOrTheWithdrawalDetail() {
        LoansInComeActivity activity = Bench.start(LoansInComeActivity.class, null);
        // The income list must ask the records page for type 4 before any row is tapped.
        assertEquals(4, Bench.sent("/appUser/userIncomesExpensesRecord/app/api/incomesExpensesPage").get("type").getAsInt());
        // Which detail opens depends on the record: an earning row opens IncomeDetailActivity with
        // its id, while a withdrawal to a bank card opens WithdrawDetailActivity.
        Bench.tap(Bench.withText(activity.getWindow().getDecorView(), "推荐好友下单收益"));
        Intent income = shadowOf(activity).getNextStartedActivity();
        assertEquals(IncomeDetailActivity.class.getName(), income.getComponent().getClassName());
        assertEquals(101, income.getIntExtra("id", 0));
        Bench.tap(Bench.withText(activity.getWindow().getDecorView(), "提现至招商银行(6789)"));
        assertEquals(WithdrawDetailActivity.class.getName(), Bench.next(activity));

        // The Intent produced by the list is reused to start the detail, so the detail is tested
        // with exactly the id the list passes on, 101.
        IncomeDetailActivity detail = Bench.start(IncomeDetailActivity.class, income);
        assertEquals("128.00", Bench.text(detail, R.id.wallect_d_money));
        assertEquals("订单收益", Bench.text(detail, R.id.wallect_d_jyname));
        Bench.tap(detail.findViewById(R.id.orderDetail));
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("SO20240520001", order.getStringExtra("orderNo"));
    }

    @Test
    public void selectingAnAgentHandsItBack() {
        SelectAgentActivity activity = Bench.start(SelectAgentActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.collectplace_recycler);
        assertEquals("林二", Bench.text(Bench.row(list, 1), R.id.item_select_agent_name));
        Bench.tap(Bench.row(list, 1));
        // The picker returns result code 1221 with the chosen agent as JSON in the data extra and
        // then finishes; transferTo feeds the same code and JSON shape back into the transfer
        // screen.
        assertEquals(1221, shadowOf(activity).getResultCode());
        AgentListBean.RecordsBean agent = GsonUtils.fromJson(shadowOf(activity).getResultIntent().getStringExtra("data"), AgentListBean.RecordsBean.class);
        assertEquals(22, agent.getUserId());
        assertTrue(activity.isFinishing());
    }

    /**
     * Opens the transfer screen and answers its picker request with code 1221 and a hand-built
     * agent JSON whose amount becomes the amount to transfer, so 9000 shows as 9000.00.
     */
    private static LoansTransferActivity transferTo(int userId, double amount) {
        LoansTransferActivity activity = Bench.start(LoansTransferActivity.class, null);
        Bench.tap(activity.findViewById(R.id.tv_agentName));
        Intent select = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectAgentActivity.class.getName(), select.getComponent().getClassName());
        shadowOf(activity).receiveResult(select, 1221, new Intent().putExtra("data",
                "{\"userId\":" + userId + ",\"userName\":\"陈一\",\"amount\":" + amount + "}"));
        Screens.settle();
        return activity;
    }

    @Test
    public void aTransferAboveTheBalanceCannotBeConfirmed() {
        // The canned balance is 6800.00: asking for 9000 replaces the button text and disables it,
        // while exactly 6800 stays allowed, so only an amount above the balance is blocked.
        LoansTransferActivity activity = transferTo(22, 9000);
        assertEquals("我的货款余额：6800.00", Bench.text(activity, R.id.activity_loans_transfer_money));
        assertEquals("9000.00", Bench.text(activity, R.id.activity_loans_transfer_transfer));
        assertEquals("余额不足，无法划拨", Bench.text(activity, R.id.tv_save));
        assertFalse(activity.findViewById(R.id.tv_save).isEnabled());

        LoansTransferActivity exact = transferTo(21, 6800);
        assertEquals("确认划拨", Bench.text(exact, R.id.tv_save));
        assertTrue(exact.findViewById(R.id.tv_save).isEnabled());
    }

    @Test
    public void aTransferIsSentOnlyAfterThePayPasswordIsAccepted() {
        // With checkPayPwd answering false the flow must stop at the toast and transferMoney must
        // never be sent.
        DebugApp.BACKEND.respond("/appUser/appUserInfo/checkPayPwd", 200, "{\"code\":0,\"msg\":\"成功\",\"data\":false}");
        LoansTransferActivity wrong = transferTo(21, 3000);
        Bench.tap(wrong.findViewById(R.id.tv_save));
        Bench.press("确定划拨");
        Bench.enterPayPassword();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(Bench.asked("/appUser/manageMoney/transferMoney"));

        // Dropping the override lets the default password reply through for the second attempt.
        DebugApp.BACKEND.clear();
        LoansTransferActivity activity = transferTo(21, 3000);
        Bench.tap(activity.findViewById(R.id.tv_save));
        // The button first validates a transfer to the receiving user and only then shows the
        // confirm dialog; the password is asked after its confirm button.
        assertEquals(21, Bench.sent("/appUser/manageMoney/transferMoneyValidate").get("toUserId").getAsInt());
        assertTrue(Bench.dialogText().contains("将从您的货款中划拨给对方"));
        Bench.press("确定划拨");
        Bench.enterPayPassword();
        JsonObject sent = Bench.sent("/appUser/manageMoney/transferMoney");
        assertEquals(3000.0, sent.get("amount").getAsDouble(), 0);
        assertEquals(21, sent.get("toUserId").getAsInt());
        // fromUserId is 1, the same user id that ends the per-user paths used by the other tests.
        assertEquals(1, sent.get("fromUserId").getAsInt());
        // With the default reply the transfer fails and a toast says so; the same activity is then
        // retried after the reply is switched to success, so a failure must leave the screen
        // usable.
        assertEquals("货款划拨失败", ShadowToast.getTextOfLatestToast());

        DebugApp.BACKEND.respond("/appUser/manageMoney/transferMoney", 200, "{\"code\":0,\"msg\":\"成功\",\"data\":true}");
        Bench.tap(activity.findViewById(R.id.tv_save));
        Bench.press("确定划拨");
        Bench.enterPayPassword();
        // The success dialog repeats the amount with two decimals, 3000 becoming 3000.00.
        assertTrue(Bench.dialogText().contains("货款划拨成功，划拨金额：3000.00"));
    }
}
