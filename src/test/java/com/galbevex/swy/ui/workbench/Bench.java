/*
 * Static helpers that the workbench tests share. They start activities and fragments, tap views,
 * read list rows, dialogs and texts, and look up requests recorded by DebugApp.BACKEND. Before
 * every tap, tap resets two static click-throttling fields by reflection, so back-to-back taps
 * across a test are never dropped. Dialog helpers work on ShadowDialog's latest dialog and need it
 * to still be showing; pickPicture needs the activity to have just started something for a result.
 */
package com.galbevex.swy.ui.workbench;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.utils.ClickThrottle;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import backend.StubBackend;
import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/** Drives the workbench screens as a user would: starts them, taps, reads lists and dialogs. */
final class Bench {

    private Bench() {
    }

    /** Logs a user in who has set a pay password. */
    static UserBean loginWithPayPassword() {
        // The flag is set on the logged-in user and saved back, so screens that read the stored
        // user see a pay password as set.
        UserBean user = Screens.login();
        user.payPasswordStatus = 1;
        UserManager.saveUser(user);
        return user;
    }

    /** A small picture in the app's cache, as the image picker hands back. */
    static String picture() {
        // The file name is fixed, so each call overwrites the same cache file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pz.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 20 by 20 PNG is enough for the picker result. The quality argument of 100 is
            // ignored for lossless PNG.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // The IOException is wrapped so that callers need no throws clause.
            throw new IllegalStateException(e);
        }
        return file.getPath();
    }

    /** Answers the picker a screen started last with one picture, as the image picker does (1004). */
    static void pickPicture(Activity activity) {
        // The pending for-result start is consumed here; without one there is nothing to read and
        // the call fails.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> items = new ArrayList<>();
        items.add(picture());
        // The result is delivered with request code 1004 and a one-item path list under
        // "extra_result_items".
        shadowOf(activity).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", items));
        Screens.settle();
    }

    /** Starts a screen with the given extras (or none) and lets it load from the backend. */
    static <T extends Activity> T start(Class<T> screen, Intent extras) {
        // A caller's intent is reused, and setClass changes that same object.
        Intent intent = extras == null ? new Intent() : extras;
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Screens.settle();
        return activity;
    }

    /** Lets the screen's short delays (a few hundred milliseconds) pass, and settles. */
    static void later() {
        // Idling for 500 ms lets delayed main-looper work of up to that length run before the
        // settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Screens.settle();
    }

    /** Hosts a fragment in a plain activity and lets it load. */
    static <F extends Fragment> F host(F fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and creates its view at once, so the settle and
        // getView() calls that follow see it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Screens.settle();
        return fragment;
    }

    /** Taps a view, or the nearest parent that takes taps, as a later tap of a user, and settles. */
    static void tap(View view) {
        set(ClickThrottle.class, "lastClickTime", 0L);
        set(DebouncingOnClickListener.class, "enabled", true);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        // The throttle fields were reset just above, and the loop climbed to the nearest clickable
        // ancestor, so a text inside a row or dialog still reaches the handler. If nothing up to
        // the root is clickable, the click lands on the topmost view reached.
        view.performClick();
        // Idling the looper and then settling lets both the click's posted work and any resulting
        // requests finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.settle();
    }

    /** The row view of a list at an adapter position, laid out on screen. */
    static View row(RecyclerView list, int position) {
        // Pending adapter updates are run first so the layout sees the current data.
        shadowOf(Looper.getMainLooper()).idle();
        // An exact 1080 by 6000 size lays out enough rows that most positions get a view holder
        // without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A row beyond the laid-out area has no holder, so the list scrolls to it and looks again.
        // If it is still missing, the next line throws NullPointerException.
        if (holder == null) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    /** The first shown view in a tree that reads the given text. */
    static TextView withText(View root, String text) {
        return com.galbevex.swy.ui.order.Taps.withText(root, text);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        View view = root.findViewById(id);
        // A MoneyTextView is read through its own getText, which yields the string directly. Any
        // other id must be a TextView.
        return view instanceof MoneyTextView ? ((MoneyTextView) view).getText() : ((TextView) view).getText().toString();
    }

    /** The dialog on top, or null when none is showing. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, and then this returns null rather than a
        // stale dialog.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static String dialogText() {
        Dialog dialog = dialog();
        // With no dialog, the result is an empty string, so contains checks fail instead of
        // throwing.
        return dialog == null ? "" : Screens.texts(dialog.getWindow().getDecorView());
    }

    /** Taps the button of the dialog on top that reads the given text. */
    static void press(String button) {
        // A dialog must be showing; otherwise dialog() is null and this throws.
        tap(withText(dialog().getWindow().getDecorView(), button));
    }

    /** Taps the hint dialog's confirm button. */
    static void confirm() {
        tap(dialog().findViewById(R.id.hint_sure));
    }

    /** Enters the pay password 123456 on the pay keypad on top. */
    static void enterPayPassword() {
        GridView keys = dialog().findViewById(R.id.gv_keybord);
        // Items 0 to 5 are clicked with ids 0 to 5 and a null view, and the keypad's adapter
        // decides which digit each position stands for.
        for (int i = 0; i < 6; i++) keys.performItemClick(null, i, i);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.settle();
    }

    /** The JSON body the app last sent to a path, or null when it sent nothing there. */
    static JsonObject sent(String path) {
        StubBackend.Request request = DebugApp.BACKEND.last(path);
        // The body must parse as a JSON object; other bodies throw.
        return request == null ? null : JsonParser.parseString(request.body).getAsJsonObject();
    }

    static boolean asked(String path) {
        return DebugApp.BACKEND.last(path) != null;
    }

    static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, so callers can assert that no screen opened.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void set(Class<?> owner, String name, Object value) {
        try {
            // Only static fields can be set this way, because null is passed as the target, and
            // setAccessible allows private ones.
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
