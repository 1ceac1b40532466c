/* Stand-in for Tencent Bugly's upgrade module (see com.tencent.bugly.Bugly): settings only. */
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.ui.UILifecycleListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Beta {

    /**
     * This and autoCheckUpgrade start false; Bugly's Beta defaults both true.
     */
    public static boolean autoInit;
    public static boolean autoCheckUpgrade;
    public static long upgradeCheckPeriod;
    public static long initDelay;
    public static boolean enableNotification;
    public static final List<Class<?>> canShowUpgradeActs = new ArrayList<>();
    public static int upgradeDialogLayoutId;
    public static File storageDir;
    public static boolean showInterruptedStrategy;
    public static UILifecycleListener<UpgradeInfo> upgradeDialogLifecycleListener;
}
