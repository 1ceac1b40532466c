/*
 * Points the app at a local backend for each run. The backend is started once when the class
 * loads. Every onCreate empties it, stores its address in preferences, resets static state left
 * behind by a previous run, starts App, and then blocks until App has picked up the address.
 */
package com.galbevex.swy;

import android.content.pm.ApplicationInfo;

import com.bumptech.glide.Glide;
import com.galbevex.swy.base.App;
import com.galbevex.swy.dialog.HintDialog;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.OnSingleClickListener;
import com.galbevex.swy.utils.PrefsUtils;
import com.hwangjr.rxbus.RxBus;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;

import backend.StubBackend;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The app as the tests and the start run it: a debuggable run whose custom API address
 * (app_url_change 4, auto_url) points at the backend stand-in, set before App starts.
 */
public class DebugApp extends App {

    public static final StubBackend BACKEND = startBackend();

    private static StubBackend startBackend() {
        try {
            // A start failure becomes an IllegalStateException, so class loading fails rather than
            // running with no backend.
            return new StubBackend(new File("stubs/backend/api"), 0).start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate() {
        BACKEND.clear();
        getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // commit, not apply, writes the preferences before super.onCreate runs.
        getSharedPreferences(PrefsUtils.PREF_NAME, MODE_PRIVATE).edit()
                .putInt("Int-app_url_change", 4)
                .putString("String-auto_url", BACKEND.url())
                .commit();
        // Static state that outlives a test: the previous test's API address, preferences, event
        // bus subscribers and notice dialog, the click guards' last tap time (each test starts
        // the clock over), and Glide with its caches of the previous test's pictures.
        CommonUtils.apiUrl = null;
        Glide.tearDown();
        clear(RxBus.class, "sBus", null);
        clear(HintDialog.class, "instance", null);
        PrefsUtils.init(this);
        clear(ClickThrottle.class, "lastClickTime", 0L);
        clear(OnSingleClickListener.class, "lastClickTime", 0L);
        clear(DebouncingOnClickListener.class, "enabled", true);
        super.onCreate();
        // App sets its API address on a start-up thread; no request may go out before it is set
        // (a minute at most, for a busy machine).
        for (int i = 0; i < 6000 && !BACKEND.url().equals(CommonUtils.apiUrl); i++) {
            // Sleeps in 10 ms steps, 6000 at most. An interrupt ends the wait, and App keeps
            // starting either way.
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    /**
     * Sets a static field by reflection, whether or not it is private. A missing field fails with
     * IllegalStateException, so a renamed field shows up at once.
     */
    private static void clear(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
