/* Stand-in for Tencent Bugly (see com.tencent.bugly.Bugly): crash reports go nowhere. */
package com.tencent.bugly.crashreport;

import android.content.Context;

import com.tencent.bugly.BuglyStrategy;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean debug) {
    }

    /**
     * Does nothing in this stub, whereas Bugly marks later reports as coming from a development
     * device.
     */
    public static void setIsDevelopmentDevice(Context context, boolean development) {
    }

    public static class UserStrategy extends BuglyStrategy {

        public UserStrategy(Context context) {
        }
    }
}
