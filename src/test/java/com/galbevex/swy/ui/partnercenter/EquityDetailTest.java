/*
 * Covers the partner centre's cash and integral equity detail screens and the bill screen they
 * lead to, opening each with the extras its callers pass and checking the JSON bodies sent and the
 * labels drawn from the answers. Each test logs in through Partner.login, whose user id shows up
 * as "userId":"2" in request bodies. The bill test keeps one bill id and swaps the backend's
 * answer for it between opens, so each new activity renders a different entry state; the last open
 * gives no bill id at all.
 */
package com.galbevex.swy.ui.partnercenter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EquityDetailTest {

    /**
     * Profit page request shared by the cash and integral screens; the equity id is only in the
     * body.
     */
    private static final String PAGE = "/appUser/profit/app/api/profitPage";
    /**
     * Bill detail request; the bill id is the last path segment.
     */
    private static final String BILL = "/appUser/profit/app/api/profitDetails/9001";

    @Before
    public void logIn() {
        Partner.login();
    }

    /**
     * Explicit intent as a caller would build it, ready for extras.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Casts the view, so an id that is not a TextView fails with ClassCastException.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cashDetailOpensOnTheTappedEquityAndLeadsToTheBill() {
        // equityId is passed as a string extra and comes back in the body as a string.
        CashEquityDetailActivity activity = Partner.open(CashEquityDetailActivity.class, intent(CashEquityDetailActivity.class).putExtra("equityId", "12"));
        assertTrue(DebugApp.BACKEND.last("/admin/equityConfig/app/api/getCashEquityList") != null);
        // Every value in this body is a string, including current and userId.
        assertEquals("{\"current\":\"1\",\"equityId\":\"12\",\"userId\":\"2\"}", DebugApp.BACKEND.last(PAGE).body);
        assertEquals("2024-03", text(activity, R.id.tv_time));
        // Cash income is prefixed with ¥.
        assertEquals("收入：¥178.50", text(activity, R.id.tv_month_total_income));
        String shown = Screens.texts(activity.findViewById(R.id.recyclerview));
        // A booked row shows type, description, signed amount, then creation and settlement times
        // on one line.
        assertTrue(shown, shown.contains("零售差价(个人)\n会员李四购买礼包\n+¥58.00\n创建日2024-03-12 10:20:00 结算日2024-03-20 00:00:00"));
        // A row without settlement ends with a not-booked marker on its own line in place of the
        // settlement time.
        assertTrue(shown, shown.contains("业绩提成(团队)\n团队业绩提成\n+¥120.50\n创建日2024-03-05 16:00:00\n未入账"));

        RecyclerView rows = activity.findViewById(R.id.recyclerview);
        // findViewHolderForAdapterPosition returns null for an unbound position, so this needs row
        // 0 laid out.
        Partner.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        Intent bill = shadowOf(activity).getNextStartedActivity();
        assertEquals(PartnerBillDetailActivity.class.getName(), bill.getComponent().getClassName());
        // The bill screen gets the tapped entry's id as object and the cash type as type 2.
        assertEquals("9001", bill.getStringExtra("object"));
        assertEquals("2", bill.getStringExtra("type"));
    }

    @Test
    public void integralDetailListsTheIntegralEquities() {
        IntegralEquityDetailActivity activity = Partner.open(IntegralEquityDetailActivity.class, intent(IntegralEquityDetailActivity.class).putExtra("equityId", "22"));
        assertTrue(DebugApp.BACKEND.last("/admin/equityConfig/app/api/getIntegralEquityList") != null);
        assertEquals("{\"current\":\"1\",\"equityId\":\"22\",\"userId\":\"2\"}", DebugApp.BACKEND.last(PAGE).body);
        // Integral income shows the unit name after the amount instead of a ¥ prefix.
        assertEquals("收入：178.50  优豆", text(activity, R.id.tv_month_total_income));
        String shown = Screens.texts(activity.findViewById(R.id.recyclerview));
        assertTrue(shown, shown.contains("零售差价(个人)\n会员李四购买礼包\n+58.00"));
    }

    @Test
    public void billShowsAmountsInTheEntrysUnitAndState() {
        // type 2 marks a cash bill; this first open uses the backend's default bill answer.
        PartnerBillDetailActivity cash = Partner.open(PartnerBillDetailActivity.class,
                intent(PartnerBillDetailActivity.class).putExtra("object", "9001").putExtra("type", "2"));
        assertEquals("已入账", text(cash, R.id.tv_bill_type));
        assertEquals("¥58.00", text(cash, R.id.tv_estimate_profit));
        assertEquals("余额", text(cash, R.id.tv_paytype));
        // The default bill has no remarks, so the remarks row is hidden.
        assertEquals(View.GONE, cash.findViewById(R.id.rl_remarks).getVisibility());
        Partner.tap(cash.findViewById(R.id.tv_order_detail));
        Intent order = shadowOf(cash).getNextStartedActivity();
        assertEquals(EquityOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("SO202403120001", order.getStringExtra("orderNo"));

        // State 1 with an integral unit and remarks, answered to every later open of bill 9001.
        DebugApp.BACKEND.respond(BILL, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"state\":1,\"estimateProfit\":\"30\","
                + "\"integralTypeName\":\"优豆\",\"remarks\":\"待会员确认收货\"}}");
        PartnerBillDetailActivity pending = Partner.open(PartnerBillDetailActivity.class, intent(PartnerBillDetailActivity.class).putExtra("object", "9001"));
        assertEquals("未入账", text(pending, R.id.tv_bill_type));
        // With no type extra, the amount is followed by the unit from the answer: 30 and the unit
        // make 30 plus the unit name.
        assertEquals("30优豆", text(pending, R.id.tv_estimate_profit));
        // An unbooked entry hides both the settlement profit and update time rows.
        assertEquals(View.GONE, pending.findViewById(R.id.rl_settlement_profit).getVisibility());
        assertEquals(View.GONE, pending.findViewById(R.id.rl_update_time).getVisibility());
        assertEquals("待会员确认收货", text(pending, R.id.tv_remarks));

        // State 4 puts the reason text into updateTime.
        DebugApp.BACKEND.respond(BILL, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"state\":4,\"updateTime\":\"订单已退款\"}}");
        PartnerBillDetailActivity excluded = Partner.open(PartnerBillDetailActivity.class, intent(PartnerBillDetailActivity.class).putExtra("object", "9001"));
        assertEquals("不计入", text(excluded, R.id.tv_bill_type));
        // For state 4 the update time row is relabelled as the reason and shows updateTime's text.
        assertEquals("不计入原因", text(excluded, R.id.tv_update_time_content));
        assertEquals("订单已退款", text(excluded, R.id.tv_update_time));
        assertEquals(View.GONE, excluded.findViewById(R.id.rl_settlement_profit).getVisibility());

        // Without an object extra the screen shows an error toast and finishes.
        PartnerBillDetailActivity none = Partner.open(PartnerBillDetailActivity.class, intent(PartnerBillDetailActivity.class));
        assertEquals("订单错误", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }
}
