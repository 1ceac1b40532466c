/*
 * Opens PayResultActivity directly with the extras a balance payment passes and checks what the
 * result shows for each payment type. open starts the screen with a fixed order and amounts, then
 * advances the clock and settles before the assertions. The tests cover the paid sum and gold-egg
 * entry, the see-order link to the order list, and the goods-payment layout that swaps that link
 * for order entries.
 */
package com.galbevex.swy.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.goldegg.GoldMainActivity;
import com.galbevex.swy.ui.order.Taps;
import com.galbevex.swy.ui.order.myorder.OrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The result screen as PayDialog opens it after the server accepted a balance payment. */
@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest {

    @Before
    public void setUp() {
        Screens.login();
    }

    /**
     * Only the type differs between tests; it selects which parts of the screen are shown.
     */
    private static Activity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("money", "48.7");
        intent.putExtra("usedPayBalance", "30");
        intent.putStringArrayListExtra("orderNos", new ArrayList<>(Arrays.asList("SO202405180009")));
        intent.putExtra("sellerOrderType", "1");
        Activity activity = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
        // The clock is moved one second forward so work the screen posts with a delay runs before
        // settling.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.settle();
        return activity;
    }

    @Test
    public void showsThePaidSumThenTheGoldEggChanceOfTheOrder() {
        Activity activity = open("余额支付");
        // The shown sum adds the cash and the balance parts: 48.7 + 30 = 78.70.
        assertTrue(Screens.texts(activity), Screens.texts(activity).contains("78.70"));
        // The gold-egg check is keyed by the first order number.
        assertTrue(DebugApp.BACKEND.last("/largess/goldEgg/api/queryIsGoldEggChance").body.contains("\"orderNo\":\"SO202405180009\""));
        View egg = activity.findViewById(R.id.pay_result_gold_egg);
        assertEquals(View.VISIBLE, egg.getVisibility());
        Taps.tap(egg);
        Intent gold = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoldMainActivity.class.getName(), gold.getComponent().getClassName());
        assertEquals("6", gold.getStringExtra("ActivityId"));
    }

    @Test
    public void seeOrderOpensTheOrderListOnItsSecondTab() {
        Activity activity = open("微信支付");
        Taps.tap(activity.findViewById(R.id.payresult_tv_seeorder));
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        // The order list is opened on the tab at index 2; the default of 0 would show a missing
        // extra.
        assertEquals(2, orders.getIntExtra("index", 0));
    }

    @Test
    public void goodsPaymentShowsTheOrderEntriesInsteadOfSeeOrder() {
        Activity activity = open("货款支付");
        // Visibility is set on the containers, so the test reads the parents of the see-order link
        // and the order entries.
        assertEquals(View.GONE, ((View) activity.findViewById(R.id.payresult_tv_seeorder).getParent()).getVisibility());
        assertEquals(View.VISIBLE, ((View) activity.findViewById(R.id.activity_pay_result_order).getParent()).getVisibility());
        assertTrue(Screens.texts(activity).contains("货款支付"));
    }
}
