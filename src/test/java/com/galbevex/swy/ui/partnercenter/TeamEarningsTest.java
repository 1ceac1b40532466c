/*
 * Follows a team earnings bill from the yearly list to its detail and on to the orders and
 * subordinate pages the detail opens, asserting both the request each screen sends and the text it
 * shows. The detail helper walks the path a user takes: it opens the list, goes to the first year
 * row and taps the first bill's button, then uses the captured intent to open the detail activity.
 * Later screens are opened the same way from the intent their predecessor starts, so the extras
 * passed along decide what the next request contains.
 */
package com.galbevex.swy.ui.partnercenter;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets every nested list row be laid out, so view holder lookups by position do
 * not return null.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TeamEarningsTest {

    private static final String DETAIL = "/appUser/profitBillInfo/app/api/appProfitBillInfoDetail";
    private static final String ORDERS = "/appUser/profitBillInfo/app/api/appProfitBillInfoUserOrderList";

    @Before
    public void logIn() {
        Partner.login();
    }

    /** The detail of the first bill, opened from the earnings list as a user opens it. */
    private static TeamEarningsDetailActivity detail() {
        TeamEarningsListActivity list = Partner.open(TeamEarningsListActivity.class);
        RecyclerView years = list.findViewById(R.id.recyclerview);
        // Each year row holds its own nested list of bills, so the bill is found inside that row's
        // view.
        RecyclerView bills = years.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_team_earnings_one_rcv);
        Partner.tap(bills.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_team_earnings_two_btn));
        return Partner.open(TeamEarningsDetailActivity.class, shadowOf(list).getNextStartedActivity());
    }

    /**
     * Casts without checking, so the id must belong to a TextView in the activity's layout.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void billsAreListedByYearAndOpenTheirDetail() {
        TeamEarningsListActivity list = Partner.open(TeamEarningsListActivity.class);
        String shown = Screens.texts(list);
        assertTrue(shown, shown.contains("2024年\n2024年2月团队收益\n2024-03-01\n820.50"));
        assertTrue(shown, shown.contains("2023年\n2023年12月团队收益\n2024-01-01\n498.80"));

        TeamEarningsDetailActivity activity = detail();
        // The bill id travels as a query parameter, not in a request body.
        assertEquals("billId=31", DebugApp.BACKEND.last(DETAIL).query);
        shown = Screens.texts(activity);
        assertTrue(shown, shown.contains("2024年2月团队收益\n820.50\n统计周期(按月)\n本月团队总业绩\n11800.00\n2024-02-01至2024-02-29\n36800.00"));
        assertTrue(shown, shown.contains("本月个人业绩\n3200.00\n本月推荐业绩\n8600.00"));
        // The ratio is shown with a percent sign and keeps its decimal, 5.5 becoming 5.5%; the
        // whole ratio 3 in the weekly test appears as 3% with no decimal.
        assertEquals("5.5%", text(activity, R.id.activity_team_earnings_detail_earnings_ratio));
        assertTrue(shown, shown.contains("1293.50\n473.00\n820.50\nB202402001\nP202403050001\n2024-03-05"));
    }

    @Test
    public void weeklyBillsNameTheirPeriodByWeek() {
        // billCycleMode 2 switches the labels from month to week and shows the cycle name followed
        // by the earnings suffix; paymentAmount 88 is shown with two decimals.
        DebugApp.BACKEND.respond(DETAIL, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"billCycle\":\"2024年第9周\",\"billType\":2,"
                + "\"billCycleMode\":2,\"paymentAmount\":88,\"ratio\":3}}");
        TeamEarningsDetailActivity activity = Partner.open(TeamEarningsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamEarningsDetailActivity.class).putExtra("billId", 40));
        String shown = Screens.texts(activity);
        assertTrue(shown, shown.contains("2024年第9周收益\n88.00\n统计周期(按周)\n本周团队总业绩"));
        assertTrue(shown, shown.contains("本周应结收益") && shown.contains("3%"));
    }

    @Test
    public void performanceLeadsToTheBillsOrders() {
        TeamEarningsDetailActivity detail = detail();
        Partner.tap(detail.findViewById(R.id.activity_team_earnings_detail_performance_m));
        TeamEquityOrderActivity orders = Partner.open(TeamEquityOrderActivity.class, shadowOf(detail).getNextStartedActivity());
        // The order request carries the bill's cycle dates, bill number and member user name, with
        // isSubordinate 0, starting at page 1 with 10 orders per page.
        assertEquals("{\"current\":1,\"size\":10,\"billCycleEnd\":\"2024-02-29\",\"userNames\":[\"13800000002\"],"
                + "\"billCycleStart\":\"2024-02-01\",\"billNo\":\"B202402001\",\"isSubordinate\":0}", DebugApp.BACKEND.last(ORDERS).body);
        String shown = Screens.texts(orders);
        assertTrue(shown, shown.contains("订单号：SO202402150001\n创建日：2024-02-15 10:20:00\n下单会员：李四(13900000001)\n共3件商品\n¥599.00\n¥0.00\n¥10.00\n¥609.00"));

        EditText search = orders.findViewById(R.id.et_search);
        // Searching with an empty field only raises a toast; the keyword is sent once text is
        // present and pending work has run.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容!", ShadowToast.getTextOfLatestToast());
        search.setText("SO202402200002");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Partner.settle();
        assertTrue(DebugApp.BACKEND.last(ORDERS).body.contains("\"keyword\":\"SO202402200002\""));
    }

    @Test
    public void recommendationsLeadToTheSubordinatesOrders() {
        TeamEarningsDetailActivity detail = detail();
        Partner.tap(detail.findViewById(R.id.activity_team_earnings_detail_recommend_m));
        TeamRecommendListActivity list = Partner.open(TeamRecommendListActivity.class, shadowOf(detail).getNextStartedActivity());
        // The recommendation page asks for the children of user 2 over the bill's cycle, paged
        // like the orders.
        assertEquals("{\"current\":1,\"size\":10,\"billCycleEnd\":\"2024-02-29\",\"billCycleStart\":\"2024-02-01\",\"userId\":2}",
                DebugApp.BACKEND.last("/appUser/profitBillInfo/app/api/appBillAchievementChildrenPage").body);
        String shown = Screens.texts(list);
        assertTrue(shown, shown.contains("李四\n合作人\n18600.00\n本月团队业绩\n5600.00\n3.5%\n本月团队总收益：\n¥196.00\n团队8人"));

        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Opening a subordinate's orders passes isSubordinate 1 along with the row's achievement
        // id and user name, so the order page queries that member rather than the bill.
        Partner.tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_team_recommend_detail_show));
        Intent orders = shadowOf(list).getNextStartedActivity();
        assertEquals(TeamEquityOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("isSubordinate", 0));
        assertEquals("502", orders.getStringExtra("achievementId"));
        assertEquals("13900000002", orders.getStringExtra("userNames"));
    }
}
