/*
 * Checks the two integral accounts after login: each screen loads its figures, shows them, and
 * opens the income-detail records for its own integral id. The coin screen passes detail type 2
 * with the near-cash id. The YouDo screen passes the deduction id, and its bind_bankCard view
 * opens the rules dialog.
 */
package com.galbevex.swy.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.utils.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cash-integral ("coin") and deduction-integral ("YouDo") accounts. */
@RunWith(RobolectricTestRunner.class)
public class IntegralAccountsTest {

    @Before
    public void logIn() {
        Screens.login();
    }

    /**
     * Reads a view's text by id, throwing if the view is missing or not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void coinAccountShowsItsAmountsAndRecords() {
        CoinActivity activity = Robolectric.buildActivity(CoinActivity.class).setup().get();
        Screens.settle();
        assertEquals("88", text(activity, R.id.allmoney));
        assertEquals("可用金币", text(activity, R.id.tv_balance_text));
        assertEquals("36.00", text(activity, R.id.tv_norecorded_mony));
        assertEquals("520.00", text(activity, R.id.tv_freeze_mony));

        Tap.on(activity.findViewById(R.id.withdraw_record));
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(InComeDetailActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(2, records.getIntExtra("detailType", 0));
        // Compared with the CommonUtils constant itself, so the check follows that value wherever
        // it is set.
        assertEquals(CommonUtils.nearCashIntegralId, records.getStringExtra("integralId"));
    }

    @Test
    public void youDoAccountShowsItsAmountsAndRules() {
        YouDoActivity activity = Robolectric.buildActivity(YouDoActivity.class).setup().get();
        Screens.settle();
        String shown = Screens.texts(activity);
        // The available amount and the second figure are only checked as shown text, not by view
        // id.
        assertTrue(shown, shown.contains("可用优豆") && shown.contains("356.5") && shown.contains("980.50"));

        // On this screen the bind_bankCard view opens the rules dialog.
        Tap.on(activity.findViewById(R.id.bind_bankCard));
        String rules = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(rules, rules.contains("优豆规则") && rules.contains("每单最多抵扣订单金额的10%"));
        Tap.on(activity.findViewById(R.id.withdraw_record));
        // Records for this account are keyed by the deduction integral id.
        assertEquals(CommonUtils.deductionIntegralId, shadowOf(activity).getNextStartedActivity().getStringExtra("integralId"));
    }
}
