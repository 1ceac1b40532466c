/*
 * Drives a Robolectric main looper together with real time. settle idles the looper until the
 * backend's request count and the app's HTTP calls stay still. wait and waitFor advance the looper
 * clock and the wall clock in 50 ms steps. touch sends a tap through the root view, and texts and
 * png read what an activity and its latest dialog show. Every action ends with settle, so callers
 * can assert straight after.
 */
package com.galbevex.swy;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.utils.UserManager;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.robolectric.Shadows.shadowOf;

/** What the tests and the start need to drive screens: settle, read and picture them. */
public final class Screens {

    private Screens() {
    }

    /** Logs a user in, as a login would leave it stored. */
    public static UserBean login() {
        UserBean user = new UserBean();
        user.userId = 1;
        user.token = "token-1";
        user.phone = "13800000000";
        user.userName = "13800000000";
        user.nickname = "测试用户";
        UserManager.saveUser(user);
        return user;
    }

    /** Runs the main looper until the app has no request in flight and nothing left to do. */
    public static void settle() {
        int quiet = 0;
        int seen = -1;
        // Settled means four rounds in a row with an unchanged request count and no call running;
        // one change resets the count. At 300 rounds of at least 50 ms it gives up after about 15
        // seconds, and a last idle runs in any case.
        for (int i = 0; i < 300 && quiet < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            int count = DebugApp.BACKEND.requests().size();
            // seen starts at -1, so the first round never counts as quiet.
            quiet = count == seen && callsInFlight() == 0 ? quiet + 1 : 0;
            seen = count;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's HTTP calls not answered yet. */
    private static int callsInFlight() {
        try {
            Field field = RetrofitManager.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            // Reads RetrofitManager's private retrofit field; a null field counts as no calls.
            Retrofit retrofit = (Retrofit) field.get(RetrofitManager.getInstance());
            return retrofit == null ? 0 : ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets time run on, on the looper's clock and on the Rx timers' real one, then settles. */
    public static void wait(Duration duration) {
        long end = System.currentTimeMillis() + duration.toMillis();
        // Each tick moves the looper 50 ms and sleeps 50 ms of real time, so Rx timers on real
        // threads advance too. An interrupt stops early.
        while (System.currentTimeMillis() < end && tick()) {
        }
        settle();
    }

    /**
     * Lets time run on, as wait does, until the state holds, however slow the machine (for a
     * minute at most, so that a state that never comes fails the caller's assertion), then settles.
     */
    public static void waitFor(BooleanSupplier state) {
        long end = System.currentTimeMillis() + 60_000;
        // The state is checked before each tick, so a state that already holds costs no time.
        while (!state.getAsBoolean() && System.currentTimeMillis() < end && tick()) {
        }
        settle();
    }

    /** Runs the looper 50 ms on and sleeps as long; false when interrupted. */
    private static boolean tick() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(50);
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    /** Touches the screen where a view shows, as a finger would: the view that lies there takes it. */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Touches the view's centre in window coordinates: a 200 × 100 view at (40, 300) is
        // touched at (140, 350). Down and up come 50 ms apart, which makes a tap and not a long
        // press.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The texts a view tree shows, in order, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Invisible and gone views hide their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are skipped, and inner line breaks become spaces so each text stays on
            // one line.
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** What an activity shows, with the dialog on top of it, if one is showing. */
    public static String texts(Activity activity) {
        // Only the latest dialog is read, and only while it is showing; its texts follow the
        // activity's.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = texts(activity.getWindow().getDecorView());
        if (dialog != null && dialog.isShowing()) shown += texts(dialog.getWindow().getDecorView());
        return shown;
    }

    /** Draws an activity, and the dialog on top of it, into a PNG file. */
    public static void png(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // Sizes below 1 are raised to 1, so a window that is not laid out still yields a bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            // The dialog is drawn aligned to the bottom: in a 1920 px window, a 600 px dialog is
            // drawn from 1320 down.
            canvas.translate(0, decor.getHeight() - top.getHeight());
            top.draw(canvas);
        }
        // Parent folders are created first. PNG is lossless, so the quality of 100 has no effect.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
