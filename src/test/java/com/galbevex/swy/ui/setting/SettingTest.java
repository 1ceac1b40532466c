/*
 * Runs the settings and account screens for a logged-in user, checking what they show, which
 * screens they open, and what they send to DebugApp.BACKEND. Each form is first submitted
 * incomplete, to check the order of its validation toasts, and then filled in until a request goes
 * out. respond overrides a single endpoint's answer for one test, and the helpers below start
 * screens with string extras, read back recorded request bodies, and tap the custom header's right
 * action.
 */
package com.galbevex.swy.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.utils.PrefsUtils;
import com.galbevex.swy.ui.setting.changepwd.ChangePwdActivity;
import com.galbevex.swy.ui.setting.setpay.PayPwdActivity;
import com.galbevex.swy.ui.mian.login.VerCodeActivity;
import com.galbevex.swy.ui.setting.changetel.ChangeTelActivity;
import com.galbevex.swy.ui.setting.realname.RealNameActivity;
import com.galbevex.swy.ui.setting.setpay.SetPayActivity;
import com.galbevex.swy.utils.Md5Util;
import com.galbevex.swy.utils.UserManager;
import com.hwangjr.rxbus.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings and account screens of a logged-in user, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Before
    public void login() {
        // PrefsUtils has to be set up before login so that the login state and token have
        // somewhere to be stored.
        PrefsUtils.init(RuntimeEnvironment.getApplication());
        Screens.login();
    }

    private static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras come in key and value pairs; a last key without a value is ignored.
        for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Screens.settle();
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String sent(String path) {
        // Returns null when the path was never requested, so tests can assert that a blocked form
        // sent nothing.
        return DebugApp.BACKEND.last(path) == null ? null : DebugApp.BACKEND.last(path).body;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.settle();
    }

    private static void headerAction(Activity activity) {
        // The header's right-hand text acts as the submit button on these forms.
        click(activity, R.id.customheadlayout_title_right);
    }

    @Test
    public void settingsShowTheServedUserAndLogoutClearsTheToken() {
        SettingActivity setting = start(SettingActivity.class);
        String shown = Screens.texts(setting);
        assertTrue(shown, shown.contains("测试用户") && shown.contains("用户名:13800000000"));
        click(setting, R.id.setting_user);
        assertEquals(AccountActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        click(setting, R.id.setting_accountsafe);
        assertEquals(AccountSafeActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        click(setting, R.id.setting_exit);
        assertFalse(UserManager.isLoggedIn());
        // After logout the token may be null or empty; both count as cleared.
        assertEquals("", UserManager.getToken() == null ? "" : UserManager.getToken());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void profileShowsTheServedUserAndInviter() {
        AccountActivity account = start(AccountActivity.class);
        String shown = Screens.texts(account);
        assertTrue(shown, shown.contains("测试用户") && shown.contains("男") && shown.contains("合作人 张三"));
        // The profile's confirm button stays hidden when nothing has been edited.
        assertEquals(View.GONE, account.findViewById(R.id.account_sure).getVisibility());
    }

    @Test
    public void aNewNicknameIsSentAndStaysShown() {
        AccountActivity account = start(AccountActivity.class);
        click(account, R.id.account_relative_nickname);
        // The nickname editor is a dialog, so its fields are looked up in the dialog window and
        // not in the activity.
        View editor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) editor.findViewById(R.id.editor_dialog_edit)).setText("小张");
        editor.findViewById(R.id.editor_dialog_sure).performClick();
        Screens.settle();
        String sent = sent("/appUser/appUserInfo/app/api/editUserinfo");
        // The edit request carries only the changed field and the logged-in user's id, and the new
        // name is shown without reloading the profile.
        assertTrue(sent, sent.contains("\"nickname\":\"小张\"") && sent.contains("\"appUserId\":1"));
        assertEquals("小张", ((TextView) account.findViewById(R.id.account_nickname)).getText().toString());
    }

    @Test
    public void accountSafetyShowsBindingsAndOpensItsScreens() {
        // The user-info answer is replaced for this test so that Alipay is bound and WeChat is
        // not.
        DebugApp.BACKEND.respond("/appUser/appUserInfo/app/api/getUserInfo", 200,
                "{\"code\":0,\"msg\":\"成功\",\"data\":{\"userId\":1,\"token\":\"token-1\",\"phone\":\"13800000000\",\"flagBandingAli\":1,\"aliUserId\":\"2088\",\"aliNickname\":\"支付宝用户小张\",\"flagBandingWechat\":0}}");
        // SettingActivity is started and thrown away first, so that its user-info request runs
        // against this answer before the account safety screen opens.
        start(SettingActivity.class);
        AccountSafeActivity safe = start(AccountSafeActivity.class);
        String shown = Screens.texts(safe);
        // The phone is masked to its first three and last four digits, and the unbound WeChat row
        // shows its prompt instead of a name.
        assertTrue(shown, shown.contains("138****0000") && shown.contains("支付宝用户小张") && shown.contains("已绑定")
                && shown.contains("请绑定本人微信账号"));
        click(safe, R.id.accsafe_relative_changepwd);
        assertEquals(ChangePwdActivity.class.getName(), shadowOf(safe).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWechatBindAnsweredWithoutDataShowsTheServersMessage() {
        DebugApp.BACKEND.respond("/appUser/appUserInfo/app/api/bandingWechat", 200,
                "{\"code\":0,\"msg\":\"授权已失效，请重新授权\",\"data\":null}");
        AccountSafeActivity safe = start(AccountSafeActivity.class);
        // Posting the authorization JSON on tag "62" hands the screen a WeChat code, as a
        // successful authorization would.
        RxBus.get().post("62", "{\"code\":\"wx-code-1\"}");
        Screens.settle();
        assertTrue(sent("/appUser/appUserInfo/app/api/bandingWechat").contains("\"appUserId\":1"));
        // A reply with code 0 but null data is treated as a failure, and the server's msg is
        // shown.
        assertEquals("授权已失效，请重新授权", ShadowToast.getTextOfLatestToast());
        assertFalse(safe.isFinishing());
    }

    @Test
    public void changePhoneChecksBothCodesAndTheNewNumber() {
        ChangeTelActivity tel = start(ChangeTelActivity.class);
        headerAction(tel);
        // Checks run in a fixed order: old-number code, then new number format, then new-number
        // code.
        assertEquals("请输入原手机验证码", ShadowToast.getTextOfLatestToast());
        type(tel, R.id.changetel_et_oldcode, "1111");
        type(tel, R.id.changetel_et_newtel, "2391234567");
        headerAction(tel);
        // "2391234567" is rejected as a phone number, while "13987654321" passes.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(tel, R.id.changetel_et_newtel, "13987654321");
        headerAction(tel);
        assertEquals("请输入新手机验证码", ShadowToast.getTextOfLatestToast());
        // Nothing is sent until all three checks pass.
        assertNull(sent("/appUser/appUserInfo/app/api/changePhone"));

        click(tel, R.id.changetel_getcode_new);
        // The SMS request goes to the new number and carries it as a form field.
        assertTrue(sent("/mc/smsSendRecord/sendSms").contains("mobile=13987654321"));
        type(tel, R.id.changetel_et_newcode, "2222");
        headerAction(tel);
        String body = sent("/appUser/appUserInfo/app/api/changePhone");
        // Both codes and the new number go out in one request, and success closes the screen.
        assertTrue(body, body.contains("\"lastPhoneCode\":\"1111\"") && body.contains("\"newPhoneCode\":\"2222\"")
                && body.contains("\"phone\":\"13987654321\""));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(tel.isFinishing());
    }

    @Test
    public void realNameChecksTheIdCard() {
        RealNameActivity realName = start(RealNameActivity.class);
        headerAction(realName);
        // The name is checked before the ID card.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(realName, R.id.realname_et_name, "李四");
        type(realName, R.id.realname_et_idcard, "4301011990013012");
        headerAction(realName);
        // The 16-character number is rejected, while the 18-character number ending in X below is
        // accepted.
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertNull(sent("/appUser/appUserInfo/realNameAuth"));
        type(realName, R.id.realname_et_idcard, "43010119900130123X");
        headerAction(realName);
        assertTrue(sent("/appUser/appUserInfo/realNameAuth").contains("\"cardNo\":\"43010119900130123X\""));
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
    }

    private static void enterPayPassword(Activity activity, String digits) {
        GridView keyboard = find((ViewGroup) activity.findViewById(R.id.setpay_payview));
        for (char c : digits.toCharArray()) {
            // Maps a digit to its keypad cell: '1' to '9' take positions 0 to 8 and '0' takes
            // position 10, so "135790" taps 0, 2, 4, 6, 8, 10.
            int position = c == '0' ? 10 : c - '1';
            keyboard.performItemClick(keyboard.getChildAt(position), position, position);
        }
        // Advancing the main looper by 120 ms runs work the pay view posts with a delay after the
        // sixth digit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120));
        Screens.settle();
    }

    private static GridView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof GridView) return (GridView) child;
            // The search is depth-first and returns the first GridView inside the pay view.
            if (child instanceof ViewGroup && find((ViewGroup) child) != null) return find((ViewGroup) child);
        }
        return null;
    }

    @Test
    public void payPasswordIsEnteredTwiceAndMustMatch() {
        SetPayActivity setPay = start(SetPayActivity.class, "title", "设置支付密码");
        enterPayPassword(setPay, "135790");
        // The first six digits are not sent; the screen asks for them again to confirm.
        assertTrue(Screens.texts(setPay).contains("请再次输入，以确认密码"));
        enterPayPassword(setPay, "135791");
        assertEquals("两次输入的密码不一致，请重试", ShadowToast.getTextOfLatestToast());
        // A mismatch sends nothing.
        assertNull(sent("/appUser/appUserInfo/app/api/setPayPwd"));

        // After a mismatch, entry starts over, so two full matching entries are needed.
        enterPayPassword(setPay, "246802");
        enterPayPassword(setPay, "246802");
        // The password is sent as the MD5 hex of the digits, never in plain form, and success
        // marks it as set for the user.
        assertTrue(sent("/appUser/appUserInfo/app/api/setPayPwd").contains("\"payPwd\":\"" + Md5Util.md5("246802") + "\""));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserManager.isPayPasswordSet());
    }

    @Test
    public void changeLoginPasswordByCode() {
        ChangePwdActivity change = start(ChangePwdActivity.class);
        click(change, R.id.changepwd_tv_sure);
        // The code is checked first, before any code has been requested.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        click(change, R.id.changepwd_tv_getcode);
        // The code goes to the logged-in user's phone, not to a typed number.
        assertTrue(sent("/mc/smsSendRecord/sendSms").contains("mobile=13800000000"));
        type(change, R.id.changepwd_et_code, "5566");
        type(change, R.id.changepwd_et_pwd, "Secret88");
        click(change, R.id.changepwd_tv_sure);
        String body = sent("/appUser/appLogin/resetPassword");
        // The reset request names the phone from the login together with the typed code.
        assertTrue(body, body.contains("\"code\":\"5566\"") && body.contains("\"phone\":\"13800000000\""));
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountManagementOpensFromAccountSafetyAndCloses() {
        AccountSafeActivity safe = start(AccountSafeActivity.class);
        click(safe, R.id.accsafe_relative_guanl);
        assertEquals(AccountGlActivity.class.getName(), shadowOf(safe).getNextStartedActivity().getComponent().getClassName());
        AccountGlActivity manage = start(AccountGlActivity.class);
        assertTrue(Screens.texts(manage).contains("微信账号关联"));
        // The header's left image closes the screen.
        click(manage, R.id.customheadlayout_left_img);
        assertTrue(manage.isFinishing());
    }

    @Test
    public void aSetPayPasswordOpensChangeAndRecovery() {
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.setting_paypwd);
        // With the logged-in user, the pay password row opens PayPwdActivity.
        assertEquals(PayPwdActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        PayPwdActivity pay = start(PayPwdActivity.class);
        click(pay, R.id.paypwd_change);
        // The change entry reuses SetPayActivity and only passes a different title.
        assertEquals("修改支付密码", shadowOf(pay).getNextStartedActivity().getStringExtra("title"));
        click(pay, R.id.paypwd_find);
        Intent find = shadowOf(pay).getNextStartedActivity();
        assertEquals(VerCodeActivity.class.getName(), find.getComponent().getClassName());
        // Recovery goes through SMS verification to the logged-in user's phone, passed under
        // "tel".
        assertEquals("13800000000", find.getStringExtra("tel"));
    }
}
