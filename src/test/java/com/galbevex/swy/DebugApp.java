package com.galbevex.swy;

import android.content.pm.ApplicationInfo;

import com.galbevex.swy.base.App;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.PrefsUtils;

import java.io.File;
import java.io.IOException;

import backend.StubBackend;

/**
 * The app as the tests and the start run it: a debuggable run whose custom API address
 * (app_url_change 4, auto_url) points at the backend stand-in, set before App starts.
 */
public class DebugApp extends App {

    public static final StubBackend BACKEND = startBackend();

    private static StubBackend startBackend() {
        try {
            return new StubBackend(new File("stubs/backend/api"), 0).start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate() {
        BACKEND.clear();
        getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        getSharedPreferences(PrefsUtils.PREF_NAME, MODE_PRIVATE).edit()
                .putInt("Int-app_url_change", 4)
                .putString("String-auto_url", BACKEND.url())
                .commit();
        super.onCreate();
        // App sets its API address on a start-up thread; no request may go out before it is set.
        for (int i = 0; i < 500 && !BACKEND.url().equals(CommonUtils.versionName); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
    }
}
