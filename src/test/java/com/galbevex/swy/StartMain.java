/*
 * Drives the app from its launch intent through the consent dialog, the guide and every
 * bottom-navigation tab of the main screen, saving a numbered PNG and printing the visible texts
 * of each screen. Each hop takes the intent the previous activity started, loads its class by name
 * and builds it through the full lifecycle before letting queued work settle. The shot counter is
 * the only shared state, so file numbers follow the order of show calls.
 */
package com.galbevex.swy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the app the way the launcher does, against the backend stand-in, agrees to
 * the protocol, goes through the guide to the home screen and its five tabs, and prints what each
 * screen shows, with a PNG of each in target/screens. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartMain {

    /**
     * Incremented before each screenshot, so the first file is named 01-<activity>.png and later
     * ones count up from there.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + DebugApp.BACKEND.url());
        android.content.Context context = RuntimeEnvironment.getApplication();
        Activity splash = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        show(splash);
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.dialog_protocol_agree).performClick();
        // Agreeing starts the guide asynchronously, so this wait keeps next() from failing with
        // "started nothing".
        Screens.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity guide = next(splash);
        show(guide);
        guide.findViewById(R.id.guide_bt_enter).performClick();
        Screens.settle();
        Activity main = next(guide);
        // Gives the main screen's delayed work a second to run before any tab is switched.
        Screens.wait(Duration.ofSeconds(1));
        BottomNavigationView tabs = main.findViewById(R.id.main_navigation);
        // Selects each item in menu order, so the tab screenshots follow the order of the
        // navigation menu.
        for (int i = 0; i < tabs.getMenu().size(); i++) {
            tabs.setSelectedItemId(tabs.getMenu().getItem(i).getItemId());
            Screens.wait(Duration.ofSeconds(1));
            show(main);
        }
        System.out.println("requests the app sent:");
        for (Object request : DebugApp.BACKEND.requests()) System.out.println("  " + request);
    }

    private Activity next(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so each started activity is
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        return launch(intent);
    }

    private Activity launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            Screens.settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        // The screens.dir system property overrides the output directory; %02d keeps file names
        // sorted up to 99 shots.
        File png = new File(System.getProperty("screens.dir", "target/screens"),
                String.format("%02d-%s.png", ++shot, name));
        Screens.png(activity, png);
        System.out.println("== " + name + " (" + png + ")");
        System.out.print(Screens.texts(activity));
    }
}
