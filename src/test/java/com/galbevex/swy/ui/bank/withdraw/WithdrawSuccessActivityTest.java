/*
 * Opens the withdrawal result screen straight from an intent carrying the result JSON and the
 * review flag. It checks how the screen formats amounts, names the destination and chooses its
 * status text, for a reviewed bank withdrawal and for an unreviewed Alipay one.
 */
package com.galbevex.swy.ui.bank.withdraw;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.ui.wallet.Tap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WithdrawSuccessActivityTest {

    @Before
    public void logIn() {
        Screens.login();
    }

    /**
     * Builds the screen with the two extras the withdraw screen passes, WithdrawSuccessBeanStr and
     * withdrawExamine, then settles.
     */
    private static WithdrawSuccessActivity open(String bean, String examine) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawSuccessActivity.class)
                .putExtra("WithdrawSuccessBeanStr", bean).putExtra("withdrawExamine", examine);
        WithdrawSuccessActivity activity = Robolectric.buildActivity(WithdrawSuccessActivity.class, intent).setup().get();
        Screens.settle();
        return activity;
    }

    private static String text(WithdrawSuccessActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bankWithdrawalUnderReviewWaitsForTheBank() {
        // Amounts given as "200" and "2" are shown with a yuan sign and two decimals. A bank
        // result names the bank with its last four digits in brackets, and review "1" hides the
        // middle step row.
        WithdrawSuccessActivity activity = open("{\"withdrawType\":1,\"applyPrice\":\"200\",\"serviceFee\":\"2\",\"bankName\":\"招商银行\",\"tailCode\":\"6789\"}", "1");
        assertEquals("¥200.00", text(activity, R.id.tv_money));
        assertEquals("¥2.00", text(activity, R.id.tv_service_charge));
        assertEquals("招商银行(6789)", text(activity, R.id.tv_to_bank));
        assertEquals("等待银行处理", text(activity, R.id.withd_suc_text));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_mid_name).getVisibility());
    }

    @Test
    public void walletWithdrawalWithoutReviewNamesTheWallet() {
        // For withdrawType 3 the destination name comes from the saved user's aliNickname, so that
        // is set before opening.
        UserBean user = UserManager.getCurrentUser();
        user.aliNickname = "小张";
        UserManager.saveUser(user);
        WithdrawSuccessActivity activity = open("{\"withdrawType\":3,\"applyPrice\":\"50.5\",\"serviceFee\":\"0\"}", "0");
        assertEquals("支付宝处理", text(activity, R.id.tv_mid_name));
        assertEquals("支付宝(小张)", text(activity, R.id.tv_to_bank));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_mid_name).getVisibility());
        Tap.on(activity.findViewById(R.id.withd_suc_sure));
        assertEquals(true, activity.isFinishing());
    }
}
