/*
 * Follows the app from its launcher intent. The splash shows a consent dialog; agreeing leads
 * through the guide to the main screen on a first launch and straight to main later. Declining
 * finishes the splash, and a splash ad is fetched once and shown from the next start on. splash()
 * starts SplashActivity from the package's launch intent, and next() builds whatever activity the
 * previous one started, from that same intent, so a single test can walk the whole chain. A second
 * splash() within the same test sees what the first run stored.
 */
package com.galbevex.swy.ui.mian;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.utils.PrefsUtils;
import com.galbevex.swy.ui.home.HomeFragment;
import com.galbevex.swy.ui.mine.SimplifyMineFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch chain: consent, the guide on the first launch only, the home screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Asks the package manager for the package's launch intent, so the splash starts the way the
     * launcher would start it.
     */
    private static Intent launcher() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    private static Activity splash() {
        PrefsUtils.init(RuntimeEnvironment.getApplication());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        Screens.settle();
        return splash;
    }

    /**
     * Turns the activity's next started intent into a running activity. The class is loaded by the
     * name in the intent's component, and a class that cannot be found becomes an assertion
     * failure instead of a checked exception.
     */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with the starting activity's name when it started nothing, instead of with a
        // NullPointerException on the lines below.
        assertTrue(from.getClass().getSimpleName() + " started nothing", intent != null);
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

    @Test
    public void agreeLeadsThroughGuideToMainOnFirstLaunchOnly() throws Exception {
        Activity splash = splash();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertTrue(Screens.texts(splash).contains("隐私政策"));
        consent.findViewById(R.id.dialog_protocol_agree).performClick();
        // The guide has not started yet when the click returns, so the test waits.
        // peekNextStartedActivity leaves the intent in place for next() to take.
        Screens.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity guide = next(splash);
        assertEquals(GuideActivity.class, guide.getClass());
        assertTrue(splash.isFinishing());

        guide.findViewById(R.id.guide_bt_enter).performClick();
        Activity main = next(guide);
        assertEquals(MainActivity.class, main.getClass());
        // These are the goods names from the served recommendation file. The main screen must show
        // at least one of them once its home tab has loaded.
        List<String> served = servedGoods();
        Screens.waitFor(() -> served.stream().anyMatch(Screens.texts(main)::contains));
        // Tab fragments are found by their class name, which is used as their tag.
        Fragment home = ((MainActivity) main).getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        assertTrue(home.isVisible());
        assertTrue("home shows a served goods name", served.stream().anyMatch(Screens.texts(main)::contains));

        BottomNavigationView tabs = main.findViewById(R.id.main_navigation);
        // Selecting the mine tab must show its fragment and hide home's fragment, which stays in
        // the manager.
        tabs.setSelectedItemId(R.id.item_mine);
        Screens.settle();
        Fragment mine = ((MainActivity) main).getSupportFragmentManager().findFragmentByTag(SimplifyMineFragment.class.getName());
        assertTrue(mine.isVisible());
        assertFalse(home.isVisible());

        // On the second launch consent is already stored, so no consent dialog shows and the
        // splash goes straight to MainActivity without the guide.
        Activity again = splash();
        Dialog latest = ShadowDialog.getLatestDialog();
        // The latest dialog can still be the earlier one, now dismissed, so the check passes
        // unless a consent dialog is showing.
        assertFalse(latest.isShowing() && latest.findViewById(R.id.dialog_protocol_agree) != null);
        Screens.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class, next(again).getClass());
    }

    @Test
    public void theSplashAdIsFetchedOnceAndShownFromTheNextStartOn() {
        Activity splash = splash();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_protocol_agree).performClick();
        // The ad shows from the next start on once Glide has written it to its disk cache.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        // The test waits for two things: the splash must be finishing, and the disk cache folder
        // must hold a file whose name ends in .0.
        Screens.waitFor(() -> splash.isFinishing() && cache.list() != null
                && Arrays.stream(cache.list()).anyMatch(name -> name.endsWith(".0")));
        // The ad image must have been requested from the backend during the first run.
        assertTrue(DebugApp.BACKEND.last("/files/splash-ad.png") != null);
        assertTrue(splash.isFinishing());

        Activity again = splash();
        // On the second start the skip label must become visible, which shows the ad screen is up.
        Screens.waitFor(() -> again.findViewById(R.id.splash_tv_jump).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.splash_tv_jump).getVisibility());
    }

    @Test
    public void declineClosesTheApp() {
        Activity splash = splash();
        // Declining finishes the splash after a delay, so the test waits 2.5 seconds before
        // checking. Nothing may have been started.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_protocol_confuse).performClick();
        Screens.wait(Duration.ofMillis(2500));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Reads the recommendation file straight from disk, relative to the working directory, and
     * collects every record's spuName. A missing file or missing key throws, so the test fails.
     */
    private static List<String> servedGoods() throws Exception {
        String served = new String(Files.readAllBytes(Paths.get(
                "stubs/backend/api/goods/app/shopping/api/queryHotRecommendGoodsForIndex.json")), StandardCharsets.UTF_8);
        JSONArray records = new JSONObject(served).getJSONObject("data").getJSONArray("records");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < records.length(); i++) names.add(records.getJSONObject(i).getString("spuName"));
        return names;
    }
}
