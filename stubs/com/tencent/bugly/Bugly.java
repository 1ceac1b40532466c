/*
 * Stand-in for Tencent Bugly (com.tencent.bugly:crashreport_upgrade): crash reporting and in-app
 * upgrades run on Tencent's servers. The served SDK installs a crash handler that ends the process
 * and uploads to those servers, so here it is a plain stand-in: init keeps its settings and
 * reports nothing; no upgrade is ever offered.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean debug, BuglyStrategy strategy) {
    }
}
