/*
 * Static helpers shared by the mine-area tests for opening screens, tapping and reading results.
 * openTab and start build activities through Robolectric and let queued work run, and click taps
 * and then settles. lastStarted drains Robolectric's record of started activities, and sent and
 * count read the requests kept by DebugApp.BACKEND. withText and row walk the view tree. fresh
 * resets ClickThrottle's static tap time and belongs at the start of each test, because that
 * static field outlives a single test.
 */
package com.galbevex.swy.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.utils.ClickThrottle;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.StubBackend;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the mine area's tests share: opening screens as their callers do, tapping and reading them. */
public final class MineTests {

    private MineTests() {
    }

    /**
     * Clears the time of the last tap ClickThrottle let through, which an earlier test leaves on
     * its own clock and which would swallow this test's first throttled taps.
     */
    public static void fresh() {
        try {
            // The field is static, so setLong takes null as its target. If lastClickTime is
            // renamed, every caller fails here with IllegalStateException.
            java.lang.reflect.Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens MainActivity as the guide does and switches to a bottom tab. */
    public static MainActivity openTab(int itemId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // initView posts the tabs' set-up 25 ms later on the looper.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Screens.settle();
        ((BottomNavigationView) main.findViewById(R.id.main_navigation)).setSelectedItemId(itemId);
        Screens.settle();
        return main;
    }

    /** Starts a screen with the extras its caller puts in the intent. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass replaces any component in the given intent but keeps its extras, so callers can
        // pass an intent that another screen started.
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        Screens.settle();
        return activity;
    }

    /** The last screen an activity started, after the ones it started on its own. */
    public static Intent lastStarted(Activity activity) {
        Intent last = null;
        // getNextStartedActivity consumes the queue, so each call returns only the last activity
        // started since the previous call, or null when there was none.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) last = next;
        return last;
    }

    /** Taps a view and lets the tap's work (and ButterKnife's tap debounce) run out. */
    public static void click(View view) {
        view.performClick();
        Screens.settle();
    }

    /** Lets the clock run past ClickThrottle's interval, so the next throttled tap counts. */
    public static void pause() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The last request to a path once the n-th has reached the stand-in (the app sends on its own threads). */
    public static StubBackend.Request sent(String path, int n) {
        // Waits until at least n requests to the path are recorded, then returns the most recent
        // one. That request is later than the n-th if more have already arrived.
        Screens.waitFor(() -> count(path) >= n);
        return DebugApp.BACKEND.last(path);
    }

    public static StubBackend.Request sent(String path) {
        return sent(path, 1);
    }

    public static int count(String path) {
        int n = 0;
        // Matches on the exact path string.
        for (StubBackend.Request request : DebugApp.BACKEND.requests()) if (request.path.equals(path)) n++;
        return n;
    }

    public static String shown(Activity activity, int id) {
        // Trimmed so that surrounding whitespace in the joined text does not affect comparisons.
        return Screens.texts(activity.findViewById(id)).trim();
    }

    /** The visible view showing exactly this text, or null. */
    public static TextView withText(View view, String text) {
        // A view that is GONE or INVISIBLE prunes its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            // The search is depth-first in child order, and the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row a view belongs to. */
    public static View row(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    public static TextView withText(Activity activity, String text) {
        // Searches the whole window, and fails the test with the text in the message when no
        // visible view shows it.
        TextView found = withText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, found);
        return found;
    }
}
