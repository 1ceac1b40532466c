/*
 * Robolectric tests for the wallet screen. Each test logs in, opens WalletActivity through open,
 * reads TextViews by id and taps views through Tap.on so that repeated taps all count. They check
 * three things: the two masked amounts toggling, the screen each row starts, and the binding route
 * when the backend reports no bound cards.
 */
package com.galbevex.swy.ui.wallet;

import android.widget.TextView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.bank.BindBankActivity;
import com.galbevex.swy.ui.bank.MyBankActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @Before
    public void logIn() {
        Screens.login();
    }

    /**
     * The activity is built through setup and settled before it is returned, so the texts read
     * afterwards are the loaded values rather than the layout defaults.
     */
    private WalletActivity open() {
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        Screens.settle();
        return activity;
    }

    /**
     * The cast assumes the id names a TextView; any other view type throws ClassCastException.
     */
    private static String text(WalletActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAssetsWithTheCurrentAmountsMasked() {
        WalletActivity activity = open();
        assertEquals("1523.45", text(activity, R.id.tv_balance));
        assertEquals("2张", text(activity, R.id.tv_bankNum));
        assertEquals("3张", text(activity, R.id.tv_couponNum));
        assertEquals("1280", text(activity, R.id.tv_exchangeIntegral));
        assertEquals("356.5", text(activity, R.id.tv_deductionIntegral));
        assertEquals("66.6", text(activity, R.id.tv_allowance));
        // Only these two amounts start masked, while every other asset field already shows its
        // value.
        assertEquals("***", text(activity, R.id.tv_currentBalance));
        assertEquals("***", text(activity, R.id.tv_hongbao));

        // The same toggle is tapped twice. The first tap reveals the real amounts and the second
        // masks them again, which only works because Tap.on lets the click handler reopen between
        // taps.
        Tap.on(activity.findViewById(R.id.activity_wallet_show));
        assertEquals("1200.50", text(activity, R.id.tv_currentBalance));
        assertEquals("18.8", text(activity, R.id.tv_hongbao));
        Tap.on(activity.findViewById(R.id.activity_wallet_show));
        assertEquals("***", text(activity, R.id.tv_currentBalance));
    }

    @Test
    public void rowsOpenTheirScreens() {
        WalletActivity activity = open();
        // The two arrays are paired by index and must stay the same length and order. A row added
        // to one array without the other shifts every later assertion.
        int[] rows = {R.id.ll_curBalance, R.id.rl_allowance, R.id.rl_nearCashIntegral, R.id.rl_deductionIntegral, R.id.ll_card, R.id.ll_bank_card};
        Class<?>[] screens = {BalanceActivity.class, AllowanceActivity.class, CoinActivity.class, YouDoActivity.class, CardActivity.class, MyBankActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Tap.on(activity.findViewById(rows[i]));
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the activity its own tap started.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void withoutABoundCardTheCardRowLeadsToBinding() {
        // The user info answer is overridden before open so that the screen loads with bangNum 0.
        // The row then shows "0张", and the same row that leads to MyBankActivity in
        // rowsOpenTheirScreens leads to BindBankActivity instead.
        DebugApp.BACKEND.respond("/appUser/appUserInfo/app/api/getUserInfo", 200,
                "{\"code\":0,\"msg\":\"成功\",\"data\":{\"userId\":1,\"token\":\"token-1\",\"bangNum\":0}}");
        WalletActivity activity = open();
        assertEquals("0张", text(activity, R.id.tv_bankNum));
        Tap.on(activity.findViewById(R.id.ll_bank_card));
        assertEquals(BindBankActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
