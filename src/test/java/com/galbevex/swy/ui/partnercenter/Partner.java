package com.galbevex.swy.ui.partnercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.UserManager;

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

/** Signs a partner in, as the partner centre's tests need one, and taps views as a user would. */
final class Partner {

    static final String USER_INFO = "/appUser/appUserInfo/app/api/getUserInfo";

    private Partner() {
    }

    /** Logs in a user of identity 合作人, also in the user info the stand-in answers. */
    static UserBean login() {
        UserBean user = Screens.login();
        user.userIdentify = "合作人";
        user.parentIdentityTypeId = 1;
        user.inviteCode = "A1B2C3";
        user.userName = "13800000000";
        user.createTime = "2023-03-15 10:20:00";
        UserManager.saveUser(user);
        try {
            String info = new String(Files.readAllBytes(Paths.get("stubs/backend/api" + USER_INFO + ".json")), StandardCharsets.UTF_8);
            DebugApp.BACKEND.respond(USER_INFO, 200, info.replace("\"userId\":1,", "\"userId\":1,\"userIdentify\":\"合作人\",\"parentIdentityTypeId\":1,"));
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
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
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Screens.settle();
    }

    /** The tab titles of a magic indicator, in order. */
    static List<View> titles(View indicator) {
        List<View> found = new ArrayList<>();
        if (indicator instanceof ClipPagerTitleView) found.add(indicator);
        if (indicator instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) indicator).getChildCount(); i++) found.addAll(titles(((ViewGroup) indicator).getChildAt(i)));
        }
        return found;
    }

    /** Taps a view and lets what the tap posts run, so that the next tap counts too. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }
}
