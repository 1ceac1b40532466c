/*
 * Drives the withdrawal screen against the backend held by DebugApp, whose recorded requests
 * (last) the tests read and whose answers (respond) they set. Every test logs in, and open()
 * reaches the screen the way a user does, through the balance page's withdraw button. Tests then
 * type an amount, pick an account radio button and submit. They check the validate request, the
 * confirm and password dialogs, the apply request and the activity started next. A validate call
 * always comes before any apply call, and the apply call waits for the six-digit pay password.
 */
package com.galbevex.swy.ui.bank.withdraw;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galbevex.swy.DebugApp;
import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.bank.BindBankActivity;
import com.galbevex.swy.ui.bank.MyBankActivity;
import com.galbevex.swy.ui.mine.other.AuthorityWebViewActivity;
import com.galbevex.swy.ui.setting.setpay.SetPayActivity;
import com.galbevex.swy.ui.wallet.BalanceActivity;
import com.galbevex.swy.utils.Md5Util;
import com.galbevex.swy.ui.wallet.Tap;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.MoneyTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    /**
     * Validation endpoint that a submitted amount is posted to first; tests assert on its body or
     * on its absence.
     */
    private static final String VALIDATE = "/appUser/appWithdrawApply/app/api/validateWithdraw";
    /**
     * Application endpoint, reached only after the confirm dialog and the pay password.
     */
    private static final String APPLY = "/appUser/appWithdrawApply/app/api/applyWithdraw";

    /**
     * Set by open() and used by the helpers, so each test must call open() before submit() or
     * enterPassword().
     */
    private WithdrawActivity activity;
    /**
     * The amount field. submit() writes into it with setText, and the amount test shows that this
     * runs the screen's input limits just as typing would.
     */
    private EditText money;

    @Before
    public void logIn() {
        Screens.login();
    }

    /** Opens the screen as the balance page does, after that page has loaded the user. */
    private void open() {
        // The settle before the tap lets the balance page finish loading the user, so the withdraw
        // button acts on loaded data.
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        Screens.settle();
        Tap.on(balance.findViewById(R.id.withdraw_bt));
        Intent intent = shadowOf(balance).getNextStartedActivity();
        activity = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        Screens.settle();
        money = activity.findViewById(R.id.withdraw_money);
    }

    /**
     * Sets the amount, taps confirm and settles, so the test can read the request or the dialog
     * straight after.
     */
    private void submit(String amount) {
        money.setText(amount);
        Tap.on(activity.findViewById(R.id.withdraw_sure));
        Screens.settle();
    }

    private void enterPassword() {
        // The latest dialog is the password keypad. Tapping grid positions 0 to 5 enters the six
        // digits that the apply body is later matched against as md5("123456").
        GridView keys = ShadowDialog.getLatestDialog().findViewById(R.id.gv_keybord);
        for (int i = 0; i < 6; i++) keys.performItemClick(null, i, i);
        Screens.settle();
    }

    @Test
    public void withdrawsToTheFirstCardAfterThePayPassword() {
        open();
        assertTrue(Screens.texts(activity).contains("提现至(招商银行6789)"));
        assertEquals("1200.50", ((MoneyTextView) activity.findViewById(R.id.allMoney)).getText());

        submit("200");
        // The amount goes to the server as the typed string "200", not as a formatted number.
        assertTrue(DebugApp.BACKEND.last(VALIDATE).body.contains("\"withdrawAmount\":\"200\""));
        Dialog confirm = ShadowDialog.getLatestDialog();
        String shown = Screens.texts(confirm.getWindow().getDecorView());
        // The confirm dialog shows the amount and the fee to two decimals: 200.00 and 2.00.
        assertTrue(shown, shown.contains("200.00元") && shown.contains("2.00元"));
        Tap.on(confirm.findViewById(R.id.dialog_continue));
        Screens.settle();

        enterPassword();
        String body = DebugApp.BACKEND.last(APPLY).body;
        // The apply body carries the raw amount, the full card number, withdrawType 1 for the bank
        // card, and the MD5 of the entered password instead of the digits.
        assertTrue(body, body.contains("\"withdrawAmount\":\"200\"") && body.contains("\"bankCardNo\":\"6225880112346789\"")
                && body.contains("\"withdrawType\":1") && body.contains(Md5Util.md5("123456")));
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawSuccessActivity.class.getName(), success.getComponent().getClassName());
        // withdrawExamine "1" is passed on to the success screen, where it selects the
        // waiting-for-the-bank text.
        assertEquals("1", success.getStringExtra("withdrawExamine"));
    }

    /**
     * Amount rules traced: "0" keeps submit off. Appending "5" to "12.34" is dropped as a third
     * decimal, and a second point is dropped too, which leaves 12.34 with submit on. 5000 is cut
     * back to the 1200.50 balance with a toast, and the all button fills in the whole balance.
     */
    @Test
    public void amountIsKeptWithinTheBalanceAndTwoDecimals() {
        open();
        View sure = activity.findViewById(R.id.withdraw_sure);
        money.setText("0");
        assertFalse(sure.isEnabled());

        money.setText("");
        money.append("12.34");
        money.append("5");
        assertEquals("12.34", money.getText().toString());
        money.append(".");
        assertEquals("12.34", money.getText().toString());
        assertTrue(sure.isEnabled());

        money.setText("5000");
        assertEquals("1200.50", money.getText().toString());
        assertEquals("金额已超过可提现余额", ShadowToast.getTextOfLatestToast());

        money.setText("");
        Tap.on(activity.findViewById(R.id.withdraw_all));
        assertEquals("1200.50", money.getText().toString());
    }

    /**
     * A lone point is not an amount, so submit stays off, and switching the account type does not
     * turn it on; a real number such as 12 does.
     */
    @Test
    public void aLoneDecimalPointLeavesSubmitOff() {
        open();
        View sure = activity.findViewById(R.id.withdraw_sure);
        money.setText(".");
        assertFalse(sure.isEnabled());
        ((RadioGroup) activity.findViewById(R.id.radioGroup)).check(R.id.rb_zfb);
        assertFalse(sure.isEnabled());
        money.setText("12");
        assertTrue(sure.isEnabled());
    }

    @Test
    public void serverRefusalShowsInlineAndOpensNoDialog() {
        // The canned refusal has code 1, so its msg must appear in the inline tip and no dialog
        // fragment may be added.
        DebugApp.BACKEND.respond(VALIDATE, 200, "{\"code\":1,\"msg\":\"单笔提现金额不能低于10.00元\",\"data\":null}");
        open();
        submit("5");
        TextView tip = activity.findViewById(R.id.withdraw_errTip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("单笔提现金额不能低于10.00元", tip.getText().toString());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void payPasswordIsRequiredBeforeTheApplication() {
        open();
        // The flag is cleared only after open(), so the screen has to read it from the saved user
        // when confirming. The hint then leads to SetPayActivity and no apply request is sent.
        UserBean user = UserManager.getCurrentUser();
        user.payPasswordStatus = 0;
        UserManager.saveUser(user);
        submit("200");
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_continue));
        Screens.settle();

        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(hint.getWindow().getDecorView()).contains("您还没有设置支付密码"));
        Tap.on(hint.findViewById(R.id.hint_sure));
        assertEquals(SetPayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(DebugApp.BACKEND.last(APPLY));
    }

    @Test
    public void accountChoiceDecidesWhereTheMoneyGoes() {
        open();
        RadioGroup group = activity.findViewById(R.id.radioGroup);
        group.check(R.id.rb_wx);
        submit("100");
        assertEquals("请先绑定微信账号", ShadowToast.getTextOfLatestToast());
        group.check(R.id.rb_zfb);
        submit("100");
        assertEquals("请先绑定支付宝账号", ShadowToast.getTextOfLatestToast());
        assertNull(DebugApp.BACKEND.last(VALIDATE));

        group.check(R.id.rb_union);
        // Choosing another card goes through MyBankActivity, built from the intent that was
        // started. Tapping its second row hands that card back, and both the label and the next
        // validate body switch to it.
        Tap.on(activity.findViewById(R.id.withdraw_linear_bank));
        Intent cards = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyBankActivity.class.getName(), cards.getComponent().getClassName());
        MyBankActivity myBank = Robolectric.buildActivity(MyBankActivity.class, cards).setup().get();
        Screens.settle();
        androidx.recyclerview.widget.RecyclerView list = myBank.findViewById(R.id.recyclerview);
        Tap.on(list.getChildAt(1));
        Screens.settle();
        assertTrue(Screens.texts(activity).contains("提现至(中国工商银行2233)"));
        submit("100");
        assertTrue(DebugApp.BACKEND.last(VALIDATE).body.contains("\"bankCardNo\":\"6222020200112233\""));
    }

    @Test
    public void withoutACardTheBankChoiceLeadsToBinding() {
        // An empty card list for user 1 makes the bank row offer to add a card, and submitting
        // then opens BindBankActivity instead of validating.
        DebugApp.BACKEND.respond("/appUser/appBankCard/app/api/getBankCards/1", 200, "{\"code\":0,\"msg\":\"成功\",\"data\":[]}");
        open();
        assertTrue(Screens.texts(activity).contains("立即添加银行卡"));
        submit("100");
        assertEquals(BindBankActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(DebugApp.BACKEND.last(VALIDATE));
    }

    @Test
    public void serverModesDecideTheOfferedAccounts() {
        // A config listing only modes 3 and 2 hides the bank rows and the quick-bank button, shows
        // the WeChat row and preselects the Alipay button.
        DebugApp.BACKEND.respond("/appUser/appWithdrawConfig/app/api/getWithdrawConfig/", 200,
                "{\"code\":0,\"msg\":\"成功\",\"data\":{\"withdrawExamine\":\"0\",\"withdrawMode\":[3,2]}}");
        open();
        assertEquals(R.id.rb_zfb, ((RadioGroup) activity.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bank).getVisibility());
        assertFalse(activity.findViewById(R.id.withdraw_bankInfo).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.rb_union_third).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_wx).getVisibility());
    }

    @Test
    public void quickBankWithdrawWaitsForTheSigning() {
        // With the identity query answering 2, the quick-bank choice is not kept. The group falls
        // back to rb_union, and the signing page opens with the address in its url extra.
        DebugApp.BACKEND.respond("/appUser/appUserInfo/app/api/queryUserIdentityCard", 200, "{\"code\":0,\"msg\":\"\",\"data\":2}");
        open();
        RadioGroup group = activity.findViewById(R.id.radioGroup);
        group.check(R.id.rb_union_third);
        Screens.settle();
        assertEquals(R.id.rb_union, group.getCheckedRadioButtonId());
        Intent sign = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthorityWebViewActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("https://pay.example.com/withdraw/sign", sign.getStringExtra("url"));
    }

    @Test
    public void weChatAccountIsBoundFromItsAuthorizationAndThenUsed() {
        open();
        // The authorization result arrives as an RxBus post with the "62" tag. The screen then
        // binds its openid for user 1 and shows the nickname.
        RxBus.get().post("62", "{\"nickname\":\"阿明\",\"openid\":\"wx-openid-1\"}");
        Screens.settle();
        String bind = DebugApp.BACKEND.last("/appUser/appUserInfo/app/api/bandingWechat").body;
        assertTrue(bind, bind.contains("\"openid\":\"wx-openid-1\"") && bind.contains("\"appUserId\":1"));
        assertEquals("提现至微信(阿明)", ((TextView) activity.findViewById(R.id.withdraw_wx_info)).getText().toString());

        ((RadioGroup) activity.findViewById(R.id.radioGroup)).check(R.id.rb_wx);
        submit("100");
        String body = DebugApp.BACKEND.last(VALIDATE).body;
        // A WeChat withdrawal sends withdrawType 2 and the bound openid instead of a card number.
        assertTrue(body, body.contains("\"withdrawType\":2") && body.contains("\"openid\":\"wx-openid-1\""));
    }

    @Test
    public void alipayAccountIsBoundWithTheAuthorizationCode() {
        open();
        Tap.on(activity.findViewById(R.id.withdraw_zfb_modify));
        Screens.settle();
        assertTrue(DebugApp.BACKEND.last("/pay/auth/aliPayAuthSign") != null);

        // The refreshed user info must carry aliNickname before bindAlipayAuth runs, because after
        // binding the info line shows that nickname.
        DebugApp.BACKEND.respond("/appUser/appUserInfo/app/api/getUserInfo", 200,
                "{\"code\":0,\"msg\":\"成功\",\"data\":{\"userId\":1,\"token\":\"token-1\",\"aliUserId\":\"2088001\",\"aliNickname\":\"小张\"}}");
        activity.bindAlipayAuth("auth-code-1");
        Screens.settle();
        assertTrue(DebugApp.BACKEND.last("/pay/auth/aliPayBanding").body.contains("\"authCode\":\"auth-code-1\""));
        assertEquals("提现至支付宝(小张)", ((TextView) activity.findViewById(R.id.withdraw_zfb_info)).getText().toString());
    }
}
