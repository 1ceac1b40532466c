/*
 * Opens the balance screen after login and checks the three amounts from its backend answer, then
 * taps each entry point and reads the started intent. The detail entry opens income detail with
 * detail type 1, and the withdraw record opens earnings detail with Type 3. The withdraw button
 * opens withdrawal, and the question mark beside the frozen amount opens a dialog explaining it.
 */
package com.galbevex.swy.ui.wallet;

import android.content.Intent;
import android.widget.TextView;

import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.bank.withdraw.WithdrawActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {

    @Before
    public void logIn() {
        Screens.login();
    }

    @Test
    public void showsTheBalancesAndLeadsToDetailsAndWithdrawal() {
        // Settling after setup lets the balance answer reach the text views before they are read.
        BalanceActivity activity = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        Screens.settle();
        assertEquals("1200.50", ((TextView) activity.findViewById(R.id.allmoney)).getText().toString());
        assertEquals("58.00", ((TextView) activity.findViewById(R.id.tv_norecorded_mony)).getText().toString());
        assertEquals("322.95", ((TextView) activity.findViewById(R.id.tv_freeze_mony)).getText().toString());

        Tap.on(activity.findViewById(R.id.balance_detail));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(InComeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // getIntExtra falls back to 0, so these checks prove the type extras are actually set.
        assertEquals(1, detail.getIntExtra("detailType", 0));
        Tap.on(activity.findViewById(R.id.withdraw_record));
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(EarningsDetailActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(3, records.getIntExtra("Type", 0));
        Tap.on(activity.findViewById(R.id.withdraw_bt));
        assertEquals(WithdrawActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Tapped last, so the dialog read back is the one this tap opened.
        Tap.on(activity.findViewById(R.id.freeze_question));
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("冻结金额是指暂时无法使用的金额"));
    }
}
