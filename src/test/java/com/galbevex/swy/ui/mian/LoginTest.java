/*
 * Exercises login by password and by SMS code, registration, the password rules, the password
 * reset, a partner's login and phone binding, against the backend that DebugApp.BACKEND records
 * and answers. Before each test it grants the SMS permissions and zeroes the click throttle's
 * stored time. Every tap goes through click(), which first moves the main looper 600 ms ahead so a
 * tap is not taken as a double tap. Tests fill fields with type(), tap, read the sent body or
 * query through sent() or BACKEND.last(), and follow each started intent into the next activity by
 * hand, reusing that intent.
 */
package com.galbevex.swy.ui.mian;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.utils.PrefsUtils;
import com.galbevex.swy.ui.mian.forget.ForgetActivity;
import com.galbevex.swy.ui.mian.login.BindTelActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.mian.login.RegisterActivity;
import com.galbevex.swy.ui.mian.login.SetPwdActivity;
import com.galbevex.swy.ui.mian.login.VerCodeActivity;
import com.galbevex.swy.ui.mine.MineTests;
import com.galbevex.swy.ui.partnercenter.PartnerCenterActivity;
import com.galbevex.swy.ui.setting.AccountActivity;
import com.galbevex.swy.ui.workbench.WorkBenchActivity;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.Md5Util;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.PhoneCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login by password and by code, registration and the password reset, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void grantSmsAndForgetLastClick() throws Exception {
        PrefsUtils.init(RuntimeEnvironment.getApplication());
        // Both SMS permissions are granted to the application, so screens that check them find
        // them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_SMS", "android.permission.RECEIVE_SMS");
        // ClickThrottle keeps its last click time in a static field, as setLong(null, …) shows. It
        // is reset here so a tap late in one test cannot count against the first tap of the next
        // test.
        Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /**
     * Extras come as name, value pairs. The loop runs while i + 1 < length, so a trailing name
     * without a value is ignored: start(X, "a", "1", "b") puts only a=1.
     */
    private static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Screens.settle();
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a view as a user would, past the app's double-tap guard. */
    private static void click(Activity activity, int id) {
        // Moving the main looper clock 600 ms ahead before each tap lets the throttle see time
        // pass between taps. It also runs any tasks that fall due in that time.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        activity.findViewById(id).performClick();
        Screens.settle();
    }

    /**
     * Returns the body of the newest request to the path, or null when none was sent.
     */
    private static String sent(String path) {
        return DebugApp.BACKEND.last(path) == null ? null : DebugApp.BACKEND.last(path).body;
    }

    @Test
    public void passwordLoginStoresTheUserAndToken() {
        LoginActivity login = start(LoginActivity.class);
        assertTrue(Screens.texts(login).contains("《用户服务协议》"));
        ((CheckBox) login.findViewById(R.id.login_agree_box)).setChecked(true);
        type(login, R.id.login_tel, "13912345678");
        type(login, R.id.login_pwd, "Abc123");
        click(login, R.id.login_sure);

        // The password is sent as the MD5 of the lower-cased input, so typed Abc123 is expected as
        // md5("abc123"). An empty userName and type 1 mark a password login, while code login
        // sends type 2.
        String body = sent("/appUser/appLogin/login");
        assertTrue(body, body.contains("\"phone\":\"13912345678\"") && body.contains("\"userName\":\"\"")
                && body.contains("\"type\":1") && body.contains("\"password\":\"" + Md5Util.md5("abc123") + "\""));
        // The served answer carries token-1 and user 1, and UserManager must now hold them. The
        // login screen then finishes, and a push client id is bound for user 1.
        assertEquals("token-1", UserManager.getToken());
        assertEquals(1, UserManager.getUserId());
        assertTrue(login.isFinishing());
        assertTrue(sent("/appUser/appUserInfo/bindGetuiClientId").contains("\"userId\":1"));
    }

    /**
     * Each check shows its own toast and stops the flow. The order is agreement, empty account,
     * empty password, then the phone format in code mode, and no login request is ever sent.
     */
    @Test
    public void loginFormIsCheckedBeforeAnythingIsSent() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_tel, "13912345678");
        type(login, R.id.login_pwd, "abc123");
        click(login, R.id.login_sure);
        // The agreement box is still unticked, so its toast comes first even though both fields
        // are filled.
        assertEquals("请阅读并同意《注册协议》和《隐私注册》", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.login_agree_box)).setChecked(true);
        type(login, R.id.login_tel, "");
        click(login, R.id.login_sure);
        assertEquals("用户名/手机号不能为空", ShadowToast.getTextOfLatestToast());
        // A user name instead of a phone passes the account check, so the empty password is
        // reported next.
        type(login, R.id.login_tel, "swy_lin");
        type(login, R.id.login_pwd, "");
        click(login, R.id.login_sure);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(DebugApp.BACKEND.last("/appUser/appLogin/login"));

        // Switching to code login renames the button. A ten-digit number is then refused before
        // any registration check is sent.
        click(login, R.id.login_code_lg);
        assertEquals("下一步", ((android.widget.TextView) login.findViewById(R.id.login_sure)).getText().toString());
        type(login, R.id.login_tel, "1391234567");
        click(login, R.id.login_sure);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(DebugApp.BACKEND.last("/appUser/appLogin/checkPhoneRegister"));

        // The registration check is answered with data true, which leads to the not-registered
        // toast, and no SMS is sent.
        DebugApp.BACKEND.respond("/appUser/appLogin/checkPhoneRegister", 200, "{\"code\":0,\"msg\":\"成功\",\"data\":true}");
        type(login, R.id.login_tel, "13912345678");
        click(login, R.id.login_sure);
        assertEquals("手机号暂未注册", ShadowToast.getTextOfLatestToast());
        assertNull(DebugApp.BACKEND.last("/mc/smsSendRecord/sendSms"));
    }

    @Test
    public void codeLoginSendsTheCodeAndLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.login_agree_box)).setChecked(true);
        click(login, R.id.login_code_lg);
        type(login, R.id.login_tel, "13912345678");
        click(login, R.id.login_sure);
        // Code login first checks registration by query and then asks for an SMS with send type 1.
        // The next screen is the code entry, titled for login.
        assertTrue(DebugApp.BACKEND.last("/appUser/appLogin/checkPhoneRegister").query.contains("phone=13912345678"));
        assertTrue(sent("/mc/smsSendRecord/sendSms"), sent("/mc/smsSendRecord/sendSms").contains("smsSendType=1") && sent("/mc/smsSendRecord/sendSms").contains("mobile=13912345678"));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(VerCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录", next.getStringExtra("title"));

        // The started intent is reused, so VerCodeActivity receives every extra the login screen
        // put on it.
        VerCodeActivity verCode = Robolectric.buildActivity(VerCodeActivity.class, next).setup().get();
        Screens.settle();
        ((PhoneCode) verCode.findViewById(R.id.vercode_phonecode)).setCode("246810");
        Screens.settle();
        String body = sent("/appUser/appLogin/login");
        assertTrue(body, body.contains("\"type\":2") && body.contains("\"password\":\"246810\"")
                && body.contains("\"phone\":\"13912345678\""));
        assertEquals("token-1", UserManager.getToken());
        assertTrue(verCode.isFinishing());
    }

    @Test
    public void aPartnersLoginOpensThePartnerCentreAndTheWorkbench() {
        LoginActivity login = start(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.login_agree_box)).setChecked(true);
        type(login, R.id.login_tel, "13800000002");
        type(login, R.id.login_pwd, "abc123");
        click(login, R.id.login_sure);
        // This phone is served as user 2, whose mine tab shows the partner level and balance.
        assertEquals(2, UserManager.getUserId());

        MainActivity main = MineTests.openTab(R.id.item_mine);
        assertEquals("当前等级：合作人", MineTests.shown(main, R.id.mine_userlever));
        assertEquals("¥\n8650.75", MineTests.shown(main, R.id.mine_tv_money));
        MineTests.lastStarted(main);
        MineTests.click(main.findViewById(R.id.mine_ckcenter));
        Intent centre = MineTests.lastStarted(main);
        assertEquals(PartnerCenterActivity.class.getName(), centre.getComponent().getClassName());
        PartnerCenterActivity partner = MineTests.start(PartnerCenterActivity.class, centre);
        // The invite code appears only after the centre has loaded, so the test waits for it
        // before asserting.
        Screens.waitFor(() -> Screens.texts(partner).contains("复制邀请码P2Q3R4"));
        assertTrue(Screens.texts(partner).contains("复制邀请码P2Q3R4"));

        click(partner, R.id.fragment_partner_center_home_yc);
        WorkBenchActivity bench = MineTests.start(WorkBenchActivity.class, MineTests.lastStarted(partner));
        assertEquals("35600.00", MineTests.shown(bench, R.id.fragment_workbench_money));
        // Only the one workbench start came from the tap, so nothing is left to read.
        assertNull(MineTests.lastStarted(partner));
    }

    @Test
    public void registrationGoesThroughCodeAndPasswordToTheProfile() {
        RegisterActivity register = start(RegisterActivity.class);
        ((CheckBox) register.findViewById(R.id.login_agree_box)).setChecked(true);
        type(register, R.id.login_tel, "13800000000");
        click(register, R.id.login_sure);
        // This number is served as already registered, so registration stops at a toast.
        assertEquals("手机号已注册", ShadowToast.getTextOfLatestToast());

        type(register, R.id.login_tel, "13612345678");
        click(register, R.id.login_sure);
        // A new number gets an SMS with send type 2, and the code screen is titled for
        // registration.
        assertTrue(sent("/mc/smsSendRecord/sendSms"), sent("/mc/smsSendRecord/sendSms").contains("smsSendType=2") && sent("/mc/smsSendRecord/sendSms").contains("mobile=13612345678"));
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals("注册", next.getStringExtra("title"));

        VerCodeActivity verCode = Robolectric.buildActivity(VerCodeActivity.class, next).setup().get();
        ((PhoneCode) verCode.findViewById(R.id.vercode_phonecode)).setCode("135790");
        Screens.settle();
        // In the registration flow the code is verified with checkSmsCode before SetPwdActivity
        // starts.
        assertTrue(sent("/mc/smsSendRecord/checkSmsCode"), sent("/mc/smsSendRecord/checkSmsCode").contains("code=135790"));
        Intent toPassword = shadowOf(verCode).getNextStartedActivity();
        assertEquals(SetPwdActivity.class.getName(), toPassword.getComponent().getClassName());

        SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class, toPassword).setup().get();
        // The invite code typed as l8m9n0 is sent as L8M9N0. Pass1234 and pass1234 count as
        // matching, and the password is sent as md5("pass1234") along with the phone and code from
        // the earlier screens.
        type(setPwd, R.id.setpwd_et_userName, "swy_new");
        type(setPwd, R.id.setpwd_et_incode, "l8m9n0");
        type(setPwd, R.id.setpwd_et_pwd, "Pass1234");
        type(setPwd, R.id.setpwd_et_repwd, "pass1234");
        click(setPwd, R.id.setpwd_sure);
        String body = sent("/appUser/appLogin/register");
        assertTrue(body, body.contains("\"phone\":\"13612345678\"") && body.contains("\"code\":\"135790\"")
                && body.contains("\"inviteUserCode\":\"L8M9N0\"") && body.contains("\"userName\":\"swy_new\"")
                && body.contains("\"password\":\"" + Md5Util.md5("pass1234") + "\""));
        // The registration answer's token is stored, and the profile screen opens with type extra
        // 0.
        assertEquals("token-new-10", UserManager.getToken());
        Intent profile = shadowOf(setPwd).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(0, profile.getIntExtra("type", 1));
    }

    @Test
    public void passwordRulesOnRegisterAndReset() {
        // Phone and code extras are put on directly. Each row holds a user name, a password, the
        // repeated password and the expected toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPwdActivity.class)
                .putExtra("tel", "13612345678").putExtra("code", "135790");
        SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class, intent).setup().get();
        // The rows follow the order of the checks: an all-digit name, a name with other
        // characters, then empty, letters-only, five-character and mismatched passwords. An empty
        // user name gets past the name checks.
        String[][] cases = {
                {"123456", "abc123", "abc123", "用户名不可为纯数字"},
                {"张三", "abc123", "abc123", "用户名格式错误，用户名仅支持大小写字母、数字及“_”"},
                {"", "", "", "请输入密码"},
                {"", "abcdef", "abcdef", "请输入6~16位字母和数字组成的密码"},
                {"", "abc12", "abc12", "请输入6~16位字母和数字组成的密码"},
                {"", "abc123", "abc124", "两次输入的密码不一致"},
        };
        for (String[] c : cases) {
            type(setPwd, R.id.setpwd_et_userName, c[0]);
            type(setPwd, R.id.setpwd_et_pwd, c[1]);
            type(setPwd, R.id.setpwd_et_repwd, c[2]);
            click(setPwd, R.id.setpwd_sure);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // No row may reach the register request.
        assertNull(DebugApp.BACKEND.last("/appUser/appLogin/register"));

        // The reset screen reports a missing code before the password. By its toast it accepts 6
        // to 20 characters, where registration accepts 6 to 16, and the all-digit 123456 is
        // refused.
        ForgetActivity forget = start(ForgetActivity.class);
        type(forget, R.id.forget_et_tel, "13912345678");
        click(forget, R.id.forget_tv_sure);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // Asking for a code sends an SMS with send type 7.
        click(forget, R.id.forget_tv_getcode);
        assertTrue(sent("/mc/smsSendRecord/sendSms").contains("smsSendType=7"));
        type(forget, R.id.forget_et_code, "8888");
        type(forget, R.id.forget_et_pwd, "123456");
        click(forget, R.id.forget_tv_sure);
        assertEquals("请输入6~20位字母和数字组成的密码", ShadowToast.getTextOfLatestToast());
        assertNull(DebugApp.BACKEND.last("/appUser/appLogin/resetPassword"));
        type(forget, R.id.forget_et_pwd, "NewPass99");
        click(forget, R.id.forget_tv_sure);
        // The new password is sent lower-cased and hashed. Then the screen finishes, and no user
        // is logged in afterwards.
        assertTrue(sent("/appUser/appLogin/resetPassword").contains("\"password\":\"" + Md5Util.md5("newpass99") + "\""));
        assertEquals("重置密码成功，快来登录吧！", ShadowToast.getTextOfLatestToast());
        assertTrue(forget.isFinishing());
        assertFalse(UserManager.isLoggedIn());
    }

    @Test
    public void wechatAccountBindsAPhoneByCode() {
        // The open id, union id and name arrive as extras. Binding checks the phone, sends a code,
        // and passes the open id on to the code screen with the binding title.
        BindTelActivity bind = start(BindTelActivity.class, "openid", "wx-open-1", "unionid", "wx-union-1", "wxname", "微信用户");
        type(bind, R.id.bindtel_et_tel, "13912345678");
        click(bind, R.id.bindtel_tv_sure);
        assertTrue(DebugApp.BACKEND.last("/appUser/appLogin/checkPhoneRegister").query.contains("13912345678"));
        assertTrue(sent("/mc/smsSendRecord/sendSms").contains("mobile=13912345678"));
        Intent code = shadowOf(bind).getNextStartedActivity();
        assertEquals(VerCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("wx-open-1", code.getStringExtra("openid"));
        assertEquals("绑定手机号", code.getStringExtra("title"));
    }
}
