/*
 * Checks the partner's promotion order list: the body sent when opened with an order number, how
 * each order's profit line is composed from its state, and how the tabs and the search box change
 * state and searchParams. Both tests open through Partner, which logs in user 2 and settles the
 * looper after each open and tap.
 */
package com.galbevex.swy.ui.partnercenter;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class EquityOrderTest {

    /**
     * Promotion order page request; filters travel in the JSON body.
     */
    private static final String ORDERS = "/appUser/profit/app/api/popularizeOrderPage";

    @Before
    public void logIn() {
        Partner.login();
    }

    @Test
    public void ordersShowTheirProfitByState() {
        EquityOrderActivity activity = Partner.open(EquityOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EquityOrderActivity.class).putExtra("orderNo", "SO202403120001"));
        // The orderNo extra becomes searchParams with state 0; current is a string here while
        // userId is a number.
        assertEquals("{\"current\":\"1\",\"state\":\"0\",\"userId\":2,\"searchParams\":\"SO202403120001\"}", DebugApp.BACKEND.last(ORDERS).body);
        String shown = Screens.texts(activity);
        // An ongoing order lists each profit part and an estimated total; a settled one shows a
        // settled total.
        assertTrue(shown, shown.contains("订单号：SO202403120001\n进行中\n创建日：2024-03-12 10:20:00\n零售差价 38.00 直推奖励 20.00 预计总收益: 58.00"));
        assertTrue(shown, shown.contains("订单号：SO202402150001\n已结算\n创建日：2024-02-15 10:20:00\n业绩提成 120.50 结算收益: 120.50"));
        // An expired order lists only its profit part with no total.
        assertTrue(shown, shown.contains("订单号：SO202401080003\n已失效\n创建日：2024-01-08 09:00:00\n零售差价 0.00\n"));
    }

    @Test
    public void tabsFilterByStateAndSearchStartsOverOnAll() {
        EquityOrderActivity activity = Partner.open(EquityOrderActivity.class);
        // Tapping the third tab title asks for state 2 with an empty search.
        Partner.tap(Partner.titles(activity.findViewById(R.id.magic_indicator)).get(2));
        assertEquals("{\"current\":\"1\",\"state\":\"2\",\"userId\":2,\"searchParams\":\"\"}", DebugApp.BACKEND.last(ORDERS).body);
        EditText search = activity.findViewById(R.id.et_search);
        // Surrounding spaces are trimmed, and searching resets state to 0 although tab 2 was
        // selected.
        search.setText(" SO2024 ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Partner.settle();
        assertEquals("{\"current\":\"1\",\"state\":\"0\",\"userId\":2,\"searchParams\":\"SO2024\"}", DebugApp.BACKEND.last(ORDERS).body);
    }
}
