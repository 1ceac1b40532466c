/*
 * Checks CommonUtils and UserManager gates on a bare Robolectric activity. next pops the next
 * intent the activity started and writes it as short class name plus extras, and showing returns
 * the latest dialog only while it is still up. Screens.login logs a user in for the tests that
 * need one, and the logout test registers this object on RxBus so onLoggedOut can count the post.
 */
package com.galbevex.swy.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.wallet.WalletActivity;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gates the screens rest on: login, buy permission, pay password, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class GatesTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own activity and an empty runs
     * list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Boolean> runs = new ArrayList<>();
    private int loggedOutPosts;

    private String next() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Popping consumes the intent, so each call sees the next one started; null means nothing
        // more was started.
        return next == null ? null : next.getComponent().getShortClassName() + " " + next.getExtras();
    }

    private static Dialog showing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog is still the latest one, so it only counts while isShowing is true.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void theLoginGateOpensLoginInsteadWhileLoggedOut() {
        CommonUtils.startActivityIfLogin(activity, WalletActivity.class);
        // Logged out, both forms of the call go to login, and the requested screen and its extras
        // are dropped.
        assertEquals(".ui.mian.login.LoginActivity null", next());
        CommonUtils.startIntentIfLogin(activity, new Intent(activity, WalletActivity.class).putExtra("tab", 2));
        assertEquals(".ui.mian.login.LoginActivity null", next());

        Screens.login();
        CommonUtils.startActivityIfLogin(activity, WalletActivity.class);
        assertEquals(".ui.wallet.WalletActivity null", next());
        CommonUtils.startIntentIfLogin(activity, new Intent(activity, WalletActivity.class).putExtra("tab", 2));
        // Logged in, the caller's intent goes through with its extras.
        assertEquals(".ui.wallet.WalletActivity Bundle[{tab=2}]", next());
    }

    @Test
    public void theBuyGateRunsOnlyForAUserWhoMayBuy() {
        // Logged out, the action does not run and a dialog is shown instead; dismissing it keeps
        // it from passing for the next check.
        CommonUtils.checkLoginAndRun(activity, "0", runs::add);
        assertTrue(runs.isEmpty());
        showing().dismiss();

        UserBean user = Screens.login();
        // flagBuy "1" blocks buying; the change only counts once saved through UserManager.
        user.flagBuy = "1";
        UserManager.saveUser(user);
        CommonUtils.checkLoginAndRun(activity, "0", runs::add);
        assertTrue(runs.isEmpty());
        Dialog refusal = showing();
        assertTrue(Screens.texts(refusal.getWindow().getDecorView()).contains("您暂时没有购买权限，请联系客服"));
        // The refusal has no cancel button, only the confirm button that closes it.
        assertEquals(View.GONE, refusal.findViewById(R.id.hint_cancel).getVisibility());
        refusal.findViewById(R.id.hint_sure).performClick();
        assertNull(showing());

        user.flagBuy = "0";
        UserManager.saveUser(user);
        CommonUtils.checkLoginAndRun(activity, "0", runs::add);
        // With flagBuy "0" the action runs once with true, and no dialog appears.
        assertEquals("[true]", runs.toString());
        assertNull(showing());
    }

    @Test
    public void thePayPasswordGateSendsAUserWithoutOneToSetIt() {
        UserBean user = Screens.login();
        // A new login has no pay password, so the check fails and asks the user to set one.
        assertFalse(CommonUtils.checkPayPassword(activity));
        Dialog ask = showing();
        String shown = Screens.texts(ask.getWindow().getDecorView());
        assertTrue(shown, shown.contains("您还没有设置支付密码") && shown.contains("去设置"));
        ask.findViewById(R.id.hint_sure).performClick();
        // Confirming opens the set-password screen with its title as an extra and closes the
        // dialog.
        assertEquals(".ui.setting.setpay.SetPayActivity Bundle[{title=设置支付密码}]", next());
        assertNull(showing());

        UserManager.setPayPasswordStatus(true);
        // Once the status is set, the check passes with no dialog and no new screen.
        assertTrue(CommonUtils.checkPayPassword(activity));
        assertNull(showing());
        assertNull(next());
    }

    /**
     * Counts posts on the "27_9" tag, delivered on the main thread.
     */
    @Subscribe(tags = {@Tag("27_9")}, thread = EventThread.MAIN_THREAD)
    public void onLoggedOut(String empty) {
        loggedOutPosts++;
    }

    @Test
    public void logoutForgetsTheUserAndTellsTheScreens() {
        Screens.login();
        PrefsUtils.putBoolean("workbench_access", true);
        // Registered only around logout, and unregistered in finally, so a failure cannot leave
        // this test instance on the shared bus.
        RxBus.get().register(this);
        try {
            UserManager.logout();
            // Delivery is on the main thread, so its looper must be idled before the count is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RxBus.get().unregister(this);
        }
        assertFalse(UserManager.isLoggedIn());
        assertNull(UserManager.getCurrentUser());
        // Logout also clears the workbench_access preference set above.
        assertFalse(PrefsUtils.getBoolean("workbench_access"));
        assertEquals(1, loggedOutPosts);
        CommonUtils.startActivityIfLogin(activity, WalletActivity.class);
        assertEquals(".ui.mian.login.LoginActivity null", next());
    }
}
