/*
 * Sends a code-480 response for the login-active request through a BaseObserver bound to an
 * activity and checks the HintDialog it raises. stopped() scripts DebugApp.BACKEND's reply,
 * subscribes with callbacks that do nothing and settles so that the dialog is up. HintDialog keeps
 * a static instance field, and it is cleared before each test so that one test's dialog cannot
 * carry over into the next.
 */
package com.galbevex.swy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** HintDialog as BaseObserver shows it for a stopped account (code 480): only its button closes it. */
@RunWith(RobolectricTestRunner.class)
public class HintDialogTest {

    private static final String PATH = "/appUser/appLogin/active";

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void forgetAnEarlierTestsDialog() {
        ReflectionHelpers.setStaticField(HintDialog.class, "instance", null);
    }

    private void stopped() {
        stopped(activity);
    }

    private void stopped(Activity activity) {
        DebugApp.BACKEND.respond(PATH, 200, "{\"code\":480,\"msg\":\"\",\"data\":{\"text\":\"账号已停用，请联系客服\",\"phone\":\"400-800-1234\"}}");
        RetrofitManager.getInstance().createService().appLoginActive()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Object>>(null, activity) {
                    @Override
                    protected void onSuccess(BaseBean<Object> data) {
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
        Screens.settle();
    }

    @Test
    public void theNoticeStaysUntilConfirmedThenSendsTheUserToLogin() {
        Screens.login();
        stopped();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof HintDialog && notice.isShowing());
        // The notice has no cancel button, so back and hint_sure are the only ways out tried.
        assertEquals(View.GONE, notice.findViewById(R.id.hint_cancel).getVisibility());
        notice.onBackPressed();
        assertTrue(notice.isShowing());
        // A second 480 while the notice shows does not stack a new dialog: the latest dialog is
        // the same object.
        stopped();
        assertSame(notice, ShadowDialog.getLatestDialog());

        // Confirming logs the user out, starts LoginActivity and finishes the activity the
        // observer was bound to.
        notice.findViewById(R.id.hint_sure).performClick();
        assertFalse(notice.isShowing());
        assertFalse(UserManager.isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // After confirmation a new 480 builds a fresh notice instead of reusing the dismissed one.
        stopped();
        assertNotSame(notice, ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aScreenClosedUnderTheNoticeLeavesTheNextScreenItsOwnNotice() {
        Screens.login();
        ActivityController<Activity> closed = Robolectric.buildActivity(Activity.class).setup();
        stopped(closed.get());
        Dialog first = ShadowDialog.getLatestDialog();
        // Destroying the screen under the first notice leaves that notice with a dead activity;
        // the next 480 on the live activity must build its own dialog and show it.
        closed.pause().stop().destroy();

        stopped();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotSame(first, notice);
        assertTrue(notice.isShowing());
    }
}
