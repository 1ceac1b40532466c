/*
 * Sends the login-active request through Retrofit to DebugApp.BACKEND with a scripted status and
 * body, and records what a BaseObserver bound to a bare activity reported. The tests cover which
 * envelope codes succeed, the 480 notice, the -10 update dialog with and without forcing, messages
 * for HTTP errors, and the 479 logout that also disposes pending subscriptions held by
 * DisposableRegistry.
 */
package com.galbevex.swy.net;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.disposable.DisposableRegistry;
import com.galbevex.swy.utils.PrefsUtils;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** BaseObserver's rules for the envelope and the HTTP status, on a real request to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    private static final String PATH = "/appUser/appLogin/active";

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Set by the callbacks as "success <code>" or "failure <code> <message>"; request() resets it,
     * so null afterwards means neither callback ran.
     */
    private String result;

    private void request(int status, String body) {
        result = null;
        DebugApp.BACKEND.respond(PATH, status, body);
        RetrofitManager.getInstance().createService().appLoginActive()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Object>>(null, activity) {
                    @Override
                    protected void onSuccess(BaseBean<Object> data) {
                        result = "success " + data.code;
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        result = "failure " + e.code + " " + e.message;
                    }
                });
        // Settling lets the scheduled network call and its delivery on the main thread complete
        // before result is read.
        Screens.settle();
    }

    @Test
    public void codesZeroNinetyFourAndNinetyFiveSucceedOthersFail() {
        // Codes 0, 94 and 95 all count as success, each reported with its own code.
        for (int code : new int[]{0, 94, 95}) {
            request(200, "{\"code\":" + code + ",\"msg\":\"成功\",\"data\":{}}");
            assertEquals("success " + code, result);
        }
        // Any other code, such as 7, fails with the envelope's code and msg: "failure 7 库存不足".
        request(200, "{\"code\":7,\"msg\":\"库存不足\"}");
        assertEquals("failure 7 库存不足", result);
        assertEquals(PATH, DebugApp.BACKEND.last(PATH).path);
    }

    @Test
    public void code480ShowsTheNoticeWithoutCallback() {
        request(200, "{\"code\":480,\"msg\":\"\",\"data\":{\"text\":\"账号已停用，请联系客服\",\"phone\":\"400-800-1234\"}}");
        // 480 calls neither callback; the notice shows data.text and data.phone instead.
        assertEquals(null, result);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        String shown = Screens.texts(notice.getWindow().getDecorView());
        assertTrue(shown, shown.contains("账号已停用") && shown.contains("400-800-1234"));
    }

    @Test
    public void codeMinus10ShowsTheUpdateDialogForcedWhenAsked() {
        request(200, "{\"code\":-10,\"msg\":\"修复已知问题\",\"android_version_num\":\"2.1.0\",\"s_force_update\":0}");
        assertEquals(null, result);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(Screens.texts(update.getWindow().getDecorView()).contains("2.1.0"));
        // s_force_update 0 keeps the cancel button; 1 hides it.
        assertEquals(View.VISIBLE, update.findViewById(R.id.hint_cancel).getVisibility());
        // The first dialog is dismissed so that the next getLatestDialog returns the forced one.
        update.dismiss();

        request(200, "{\"code\":-10,\"msg\":\"重要更新\",\"android_version_num\":\"2.2.0\",\"s_force_update\":1}");
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(forced.isShowing() && Screens.texts(forced.getWindow().getDecorView()).contains("重要更新"));
        assertEquals(View.GONE, forced.findViewById(R.id.hint_cancel).getVisibility());
    }

    @Test
    public void anHttpFailureOfAnUnnamedStatusCarriesTheServersMsg() {
        // An HTTP status with no special handling fails with the status as code and the body's msg
        // as message.
        request(422, "{\"msg\":\"库存不足\"}");
        assertEquals("failure 422 库存不足", result);
    }

    @Test
    public void http481ShowsItsOwnBodysTextNeverAnEarlierOne() {
        request(481, "{\"data\":{\"text\":\"今日兑换次数已用完\"}}");
        assertEquals("failure 481 今日兑换次数已用完", result);
        // A body that is not JSON gives a message starting with "HTTP 481", not the text of the
        // previous 481 response.
        request(481, "<html>Bad Gateway</html>");
        assertTrue(result, result.startsWith("failure 481 HTTP 481"));
    }

    @Test
    public void http479LogsOutDropsPendingRequestsAndOpensLogin() {
        PrefsUtils.init(RuntimeEnvironment.getApplication());
        Screens.login();
        // Observable.never keeps this subscription open until something disposes it; registering
        // it shows that the 479 handling clears the registry.
        Disposable pending = Observable.never().subscribe();
        DisposableRegistry.getInstance().add(pending);
        request(479, "{\"msg\":\"登录过期\"}");
        assertTrue(result, result.startsWith("failure 479"));
        assertTrue(pending.isDisposed());
        assertFalse(UserManager.isLoggedIn());
        // The toast uses the app's own message, not the body's msg 登录过期.
        assertEquals("登录过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
