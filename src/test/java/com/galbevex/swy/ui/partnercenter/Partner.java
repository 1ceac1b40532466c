/*
 * Helpers shared by the partner centre tests: logging a user in from a stored login answer,
 * opening screens and running the looper until they settle, collecting magic indicator tab titles,
 * and tapping views. login also resets two static click guards, so taps from one test never
 * throttle or disable taps in the next. open and tap both end in settle, so callers can assert
 * straight after them.
 */
package com.galbevex.swy.ui.partnercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.UserManager;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Signs the stand-in's partner in, as the partner centre's tests need one, and taps views as a user would. */
public final class Partner {

    /**
     * User info request path, counted by the home tests to see how often user info reloads.
     */
    static final String USER_INFO = "/appUser/appUserInfo/app/api/getUserInfo";

    private Partner() {
    }

    /** Logs in the stand-in's partner (phone 13800000002, user 2), stored as the login answer leaves it. */
    public static UserBean login() {
        // Default partner, whose user id is 2.
        return login("13800000002");
    }

    /** Logs in the stand-in's user of this phone, stored as the login answer leaves it. */
    static UserBean login(String phone) {
        UserBean user;
        try {
            // Reads the stored login answer relative to the working directory; a missing file
            // surfaces as IllegalStateException wrapping the IOException.
            String answer = new String(Files.readAllBytes(Paths.get("stubs/backend/api/appUser/appLogin/login/phone=" + phone + ".json")), StandardCharsets.UTF_8);
            // Only the answer's data member is mapped to the user and saved.
            user = new Gson().fromJson(JsonParser.parseString(answer).getAsJsonObject().get("data"), UserBean.class);
            UserManager.saveUser(user);
            // Static flag read through reflection and set back to true, so a click left blocked by
            // an earlier test still registers.
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // Zeroing the static last click time makes the first tap of a test count however soon
            // it follows an earlier test's tap.
            Field lastClick = ClickThrottle.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return user;
    }

    /** Starts a screen as its caller does and lets it load, with what it posts on the looper. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start and resume before settling.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Runs the looper, delayed posts included, until no request is in flight. */
    static void settle() {
        Screens.settle();
        // Idling 300 ms runs posts delayed up to then; settling on both sides catches requests
        // those posts start.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Screens.settle();
    }

    /** The tab titles of a magic indicator, in order. */
    static List<View> titles(View indicator) {
        // Depth-first over the children, so titles come back in layout order; a title that is
        // itself a ViewGroup is still searched inside.
        List<View> found = new ArrayList<>();
        if (indicator instanceof ClipPagerTitleView) found.add(indicator);
        if (indicator instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) indicator).getChildCount(); i++) found.addAll(titles(((ViewGroup) indicator).getChildAt(i)));
        }
        return found;
    }

    /** Taps a view and lets what the tap posts run, so that the next tap counts too. */
    static void tap(View view) {
        // Idling the main looper right after the click runs what the click posted before settle
        // waits on requests.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }
}
