/*
 * Shows that opening BankSuccessActivity makes an already open WithdrawActivity fetch the cards
 * again. The withdrawal first loads an empty card list and prompts to add one. Then the request
 * log is cleared and the success page is set up. After that, exactly one cards request is recorded
 * and the withdrawal shows the card.
 */
package com.galbevex.swy.ui.bank;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.bank.withdraw.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BankSuccessActivityTest {

    private static final String CARDS = "/appUser/appBankCard/app/api/getBankCards/1";

    @Test
    public void newCardReachesTheWithdrawalThatHadNone() {
        Screens.login();
        // This override makes the first cards load return no cards.
        DebugApp.BACKEND.respond(CARDS, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":[]}");
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        Screens.settle();
        assertTrue(Screens.texts(withdraw).contains("立即添加银行卡"));

        // Clearing makes the count below cover only what the success page causes. The refreshed
        // screen then shows a card, so the empty-list override no longer applies after clear.
        DebugApp.BACKEND.clear();
        Robolectric.buildActivity(BankSuccessActivity.class).setup();
        Screens.settle();
        // Exactly one refetch is expected; a second request or none fails the test.
        assertEquals(1, DebugApp.BACKEND.requests().stream().filter(r -> r.path.equals(CARDS)).count());
        assertTrue(Screens.texts(withdraw).contains("提现至(招商银行6789)"));
    }
}
