/*
 * Checks the earnings tab of the partner centre: which date range and earnings type it requests
 * from the profit endpoint, how it sums and lists the per-equity earnings, and how it draws them
 * as a pie. Each test opens the centre and switches to the earnings fragment through the bottom
 * navigation. A test may replace the canned profit reply before tapping a period or tab, so that
 * the next request gets the new data. The pie is read by drawing it onto a recording canvas, which
 * turns the slices into a list of angles that can be compared exactly.
 */
package com.galbevex.swy.ui.partnercenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalEquityTest {

    private static final String PROFIT = "/appUser/profit/app/api/myProfit";

    @Before
    public void logIn() {
        Partner.login();
    }

    /** The partner centre on its earnings tab, as the bottom navigation opens it. */
    private static Fragment earnings(PartnerCenterActivity activity) {
        // The fragment is looked up with its class name as tag, so it is found only after the
        // navigation item is selected and pending work has run.
        activity.selectNavItem(R.id.partner_center_item_earnings);
        Partner.settle();
        return activity.getSupportFragmentManager().findFragmentByTag(PersonalEquityFragment.class.getName());
    }

    private static String range(LocalDate start, LocalDate end) {
        // Month and day are written without zero padding, so single-digit values have no leading
        // zero, and the range runs from 00:00:00 on the start day to 23:59:59 on the end day.
        return "\"startTime\":\"" + start.getYear() + "-" + start.getMonthValue() + "-" + start.getDayOfMonth() + " 00:00:00\","
                + "\"endTime\":\"" + end.getYear() + "-" + end.getMonthValue() + "-" + end.getDayOfMonth() + " 23:59:59\"";
    }

    /** The sweep of each slice the chart draws, in degrees. */
    private static List<Float> slices(PieChart chart) {
        List<Float> sweeps = new ArrayList<>();
        // Bitmap.createBitmap rejects a zero width or height, so a chart that was never measured
        // still gets a one-pixel bitmap to draw on.
        chart.draw(new Canvas(Bitmap.createBitmap(Math.max(1, chart.getWidth()), Math.max(1, chart.getHeight()), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                // Only arcs are recorded and nothing is painted; rounding to whole degrees absorbs
                // float error, so lists such as 216 and 144 compare with equals.
                sweeps.add((float) Math.round(sweepAngle));
            }
        });
        return sweeps;
    }

    @Test
    public void cashTabShowsTheMonthsEarningsAsPieAndList() {
        PartnerCenterActivity activity = Partner.open(PartnerCenterActivity.class);
        View page = earnings(activity).getView();
        LocalDate today = LocalDate.now();
        String body = DebugApp.BACKEND.last(PROFIT).body;
        // Type 1 is the cash tab shown first, and its default period runs from the first of the
        // current month to today.
        assertTrue(body, body.contains("\"type\":\"1\"") && body.contains(range(today.withDayOfMonth(1), today)));
        String shown = Screens.texts(page);
        assertTrue(shown, shown.contains("零售差价\n900.00\n团队收益\n600.00"));
        assertTrue(shown, shown.contains("个人收益\n600.00\n已到账：400.00\n未到账：200.00"));
        // The canned data give retail 900 and team 600 out of 1500, so the slices are 900/1500×360
        // = 216 and 600/1500×360 = 144 degrees.
        assertEquals(Arrays.asList(216f, 144f), slices(page.findViewById(R.id.chart)));

        RecyclerView rows = page.findViewById(R.id.rl);
        // Row 0's more link opens the cash equity detail with equity id 11, row 1's opens the team
        // earnings list, and row 0's icon also leads to equity id 11.
        Partner.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_more));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CashEquityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("11", detail.getStringExtra("equityId"));
        Partner.tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_more));
        assertEquals(TeamEarningsListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Partner.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv));
        assertEquals("11", shadowOf(activity).getNextStartedActivity().getStringExtra("equityId"));
    }

    @Test
    public void eachPeriodAsksForItsOwnDaysAndRedrawsTheSums() {
        PartnerCenterActivity activity = Partner.open(PartnerCenterActivity.class);
        View page = earnings(activity).getView();
        LocalDate today = LocalDate.now();
        // Entries whose total is zero, here the commission entry and the type 8 entry, are left
        // out of the list and the pie, leaving 10 of 40 as a 90-degree slice and 30 of 40 as a
        // 270-degree slice.
        DebugApp.BACKEND.respond(PROFIT, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"totalProfit\":\"40\",\"profitList\":["
                + "{\"equityId\":\"11\",\"equityType\":\"4\",\"personalProfit\":10,\"totalProfit\":10,\"profitName\":\"零售差价\"},"
                + "{\"equityId\":\"12\",\"equityType\":\"5\",\"personalProfit\":0,\"teamProfit\":0,\"totalProfit\":0,\"profitName\":\"业绩提成\"},"
                + "{\"equityId\":\"13\",\"equityType\":\"7\",\"teamProfit\":30,\"totalProfit\":30,\"profitName\":\"直推奖励\"},"
                + "{\"equityId\":\"14\",\"equityType\":\"8\",\"manageProfit\":5,\"totalProfit\":0,\"profitName\":\"\"}]}}");
        // Tapping today asks for a one-day range; the selected period's button becomes disabled
        // while the others stay enabled.
        Partner.tap(page.findViewById(R.id.tv_today));
        assertTrue(DebugApp.BACKEND.last(PROFIT).body.contains(range(today, today)));
        assertEquals(Arrays.asList(90f, 270f), slices(page.findViewById(R.id.chart)));
        RecyclerView rows = page.findViewById(R.id.rl);
        assertEquals(2, rows.getAdapter().getItemCount());
        String shown = Screens.texts(rows);
        assertTrue(shown, shown.contains("零售差价") && shown.contains("直推奖励") && !shown.contains("业绩提成"));
        assertTrue(!page.findViewById(R.id.tv_today).isEnabled() && page.findViewById(R.id.tv_month).isEnabled());

        Partner.tap(page.findViewById(R.id.tv_week));
        // The week starts on Monday: with(DayOfWeek.MONDAY) moves today back within its ISO week,
        // or keeps it if today is a Monday.
        assertTrue(DebugApp.BACKEND.last(PROFIT).body.contains(range(today.with(DayOfWeek.MONDAY), today)));
        // An empty profit list with total 0 still draws one full 360-degree slice rather than no
        // pie.
        DebugApp.BACKEND.respond(PROFIT, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"totalProfit\":\"0\",\"profitList\":[]}}");
        Partner.tap(page.findViewById(R.id.tv_month));
        assertTrue(DebugApp.BACKEND.last(PROFIT).body.contains(range(today.withDayOfMonth(1), today)));
        assertEquals(Arrays.asList(360f), slices(page.findViewById(R.id.chart)));
    }

    @Test
    public void integralTabAsksForIntegralEarnings() {
        PartnerCenterActivity activity = Partner.open(PartnerCenterActivity.class);
        View page = earnings(activity).getView();
        DebugApp.BACKEND.respond(PROFIT, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":{\"totalProfit\":\"320\",\"profitList\":["
                + "{\"equityId\":\"21\",\"equityType\":\"20\",\"personalProfit\":320,\"personalArrivalAccount\":300,"
                + "\"personalOutstandingAccount\":20,\"totalProfit\":320,\"integralTypeName\":\"优豆\",\"profitName\":\"积分分红\"}]}}");
        // The second indicator title is the integral tab, which requests type 2 and shows each
        // amount followed by the integral type name from the reply.
        Partner.tap(Partner.titles(page.findViewById(R.id.magic_indicator)).get(1));
        assertTrue(DebugApp.BACKEND.last(PROFIT).body.contains("\"type\":\"2\""));
        String shown = Screens.texts(page);
        assertTrue(shown, shown.contains("积分分红\n320.00  优豆") && shown.contains("已到账：300.00优豆"));
    }
}
