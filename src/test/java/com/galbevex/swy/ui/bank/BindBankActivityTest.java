/*
 * Drives BindBankActivity after login. A bank is picked through a SelectBankActivity built from
 * the intent the form starts, the four fields are filled, and the sure button is tapped. The
 * fields are validated one at a time, and only a form that passes sends checkBankCard. A true
 * check opens SmsActivity titled for adding a card; entering the code sends addBankCard with the
 * form's data and opens BankSuccessActivity. A false check leaves the user on the form.
 */
package com.galbevex.swy.ui.bank;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.mian.login.SmsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a bank card: the form, the bank list, the SMS step and the success page. */
@RunWith(RobolectricTestRunner.class)
public class BindBankActivityTest {

    private static final String CHECK = "/appUser/appBankCard/app/api/checkBankCard";

    private BindBankActivity activity;

    @Before
    public void open() {
        Screens.login();
        activity = Robolectric.buildActivity(BindBankActivity.class).setup().get();
        Screens.settle();
    }

    /**
     * Each call overwrites all four fields and taps sure, so a series of fills tests one rule at a
     * time in the order the form checks them.
     */
    private void fill(String name, String openingBank, String cardNo, String tel) {
        ((EditText) activity.findViewById(R.id.bindbank_et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.bindbank_et_openingBank)).setText(openingBank);
        ((EditText) activity.findViewById(R.id.bindbank_et_bankNo)).setText(cardNo);
        ((EditText) activity.findViewById(R.id.bindbank_et_tel)).setText(tel);
        activity.findViewById(R.id.bindbank_tv_sure).performClick();
        Screens.settle();
    }

    /**
     * Builds the bank list from the intent the form started and clicks the row at that index; the
     * chosen bank's name then appears on the form.
     */
    private void chooseBank(int row) {
        activity.findViewById(R.id.bindbank_tv_bank).performClick();
        Intent select = shadowOf(activity).getNextStartedActivity();
        SelectBankActivity banks = Robolectric.buildActivity(SelectBankActivity.class, select).setup().get();
        Screens.settle();
        ((RecyclerView) banks.findViewById(R.id.recyclerview)).getChildAt(row).performClick();
        Screens.settle();
    }

    @Test
    public void addsTheCardAfterTheSmsCode() {
        chooseBank(2);
        assertEquals("招商银行", ((TextView) activity.findViewById(R.id.bindbank_tv_bank)).getText().toString());
        fill("张三", "招商银行深圳南山支行", "6225880112346789", "13800000000");
        // The card number reaches checkBankCard only when every field has passed.
        assertTrue(DebugApp.BACKEND.last(CHECK).body.contains("\"bankCardNo\":\"6225880112346789\""));

        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmsActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals("添加银行卡", sms.getStringExtra("title"));
        SmsActivity code = Robolectric.buildActivity(SmsActivity.class, sms).setup().get();
        Screens.settle();
        ((EditText) code.findViewById(R.id.sms_code)).setText("123456");
        Screens.settle();
        String body = DebugApp.BACKEND.last("/appUser/appBankCard/app/api/addBankCard").body;
        // bankInfoId "3" belongs to the bank at row 2 of the list.
        assertTrue(body, body.contains("\"name\":\"张三\"") && body.contains("\"bankInfoId\":\"3\"")
                && body.contains("\"bankCardNo\":\"6225880112346789\"") && body.contains("\"openingBank\":\"招商银行深圳南山支行\"")
                && body.contains("\"mobile\":\"13800000000\"") && body.contains("\"code\":\"123456\""));
        assertEquals(BankSuccessActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void formIsRefusedFieldByField() {
        // The rules fail in this order: a name that is not Chinese, no bank, an empty opening
        // bank, an opening bank outside 2 to 50 characters, a short card number, then a short
        // mobile number.
        fill("Tom", "招商银行深圳南山支行", "6225880112346789", "13800000000");
        assertEquals("请输入2~5个中文姓名", ShadowToast.getTextOfLatestToast());
        fill("张三", "招商银行深圳南山支行", "6225880112346789", "13800000000");
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());
        chooseBank(0);
        fill("张三", "", "6225880112346789", "13800000000");
        assertEquals("请输入开户行信息", ShadowToast.getTextOfLatestToast());
        fill("张三", "招", "6225880112346789", "13800000000");
        assertEquals("请输入2-50位开户行信息", ShadowToast.getTextOfLatestToast());
        fill("张三", "招商银行深圳南山支行", "622588", "13800000000");
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        fill("张三", "招商银行深圳南山支行", "6225880112346789", "1380000");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // None of the rejected forms sent a card check.
        assertNull(DebugApp.BACKEND.last(CHECK));
    }

    @Test
    public void unsupportedCardStaysOnTheForm() {
        // The check returns data false for this card.
        DebugApp.BACKEND.respond(CHECK, 200, "{\"code\":0,\"msg\":\"成功\",\"data\":false}");
        chooseBank(0);
        fill("张三", "工商银行北京海淀支行", "6222020200112233", "13800000000");
        assertTrue(DebugApp.BACKEND.last(CHECK) != null);
        // No SMS screen is started, so the user stays on the form.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
