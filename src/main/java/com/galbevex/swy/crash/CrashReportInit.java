/*
 * Sets up crash reporting and in-app upgrade checks through Bugly. init() first fills the static
 * Beta upgrade settings, then builds a reporting strategy from the app's channel, version, package
 * and process, and then initializes CrashReport and Bugly with it. The Beta fields are static and
 * Bugly reads them when it starts, so configureBeta() must run before Bugly.init().
 * configureBeta() also installs a dialog lifecycle listener that fills the custom upgrade dialog
 * with the new version name.
 */
package com.galbevex.swy.crash;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.ui.UILifecycleListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.utils.AppUtils;

public class CrashReportInit {
    /**
     * Reads the application context from App, so App must already hold it when this runs. Uploads
     * are allowed only when the process name is unknown (null) or equals the package name. For
     * example, a secondary process named "com.galbevex.swy:push" gives false, so only the main
     * process uploads reports.
     */
    public static void init(){
        Context context = App.getAppContext();
        // Runs before any Bugly call because the static Beta fields it sets are read at
        // initialization.
        configureBeta();

        String packageName = context.getPackageName();
        // App的包名
        String processName = AppUtils.getProcessName(Process.myPid());
        // 获取当前进程名

        BuglyStrategy strategy = new CrashReport.UserStrategy(context);
        // 获取CrashReport的策略接口对象
        strategy.setAppChannel(AppUtils.getChannel(context));
        //设置用户App渠道
        strategy.setAppVersion(AppUtils.getVersionName(context));
        //设置App的版本号
        strategy.setAppPackageName(packageName);
        //设置App的包名，当默认的App包名错误时，应通过该接口赋值
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        //只在主进程上报

        CrashReport.initCrashReport(context,"YOUR_BUGLY_APP_ID",true);
        //调用Bugly初始化接口
        CrashReport.setIsDevelopmentDevice(context, false);
        // 设置App的版本类型

        Bugly.init(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * Sets the static upgrade options. The check period is 45 000 ms and the start delay is 2 000
     * ms. The upgrade dialog may appear only over MainActivity and uses the app's own layout.
     * Downloads go to the public Downloads directory.
     */
    private static void configureBeta() {
        // 设置是否自动初始化
        Beta.autoInit = true;
        // 设置是否自动检测版本
        Beta.autoCheckUpgrade = true;
        // 设置升级间隔（可选）
        Beta.upgradeCheckPeriod = 45 * 1000;
        // 设置启动延时
        Beta.initDelay = 2 * 1000;
        // 设置是否显示通知栏
        Beta.enableNotification = true;
        // 只在MainActivity上显示升级弹窗
        Beta.canShowUpgradeActs.add(MainActivity.class);
        // 设置默认提示框布局
        Beta.upgradeDialogLayoutId = R.layout.layout_update_dialog;
        // 设置临时文件存储目录
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.showInterruptedStrategy = true;
        // Only onResume does any work. The other lifecycle callbacks are left empty.
        Beta.upgradeDialogLifecycleListener = new UILifecycleListener<UpgradeInfo>() {
            @Override
            public void onCreate(Context context, View view, UpgradeInfo upgradeInfo) {
            }
            @Override
            public void onStart(Context context, View view, UpgradeInfo upgradeInfo) {
            }
            @Override
            public void onResume(Context context, View view, UpgradeInfo upgradeInfo) {
                // These ids must exist in layout_update_dialog, or findViewById returns null and
                // the calls below throw.
                TextView versions = view.findViewById(R.id.update_versions);
                TextView sure = view.findViewById(R.id.update_sure);
                TextView cancel = view.findViewById(R.id.update_cancel);
                // Prefixes the version, so a versionName of "2.3.1" shows as "V 2.3.1".
                versions.setText("V " + upgradeInfo.versionName);
                Handler handler = new Handler();
                Runnable runnable = () -> {
                    if (cancel.getVisibility()==View.VISIBLE) {
                        sure.setBackgroundResource(R.drawable.update_sure_bg);
                    } else {
                        sure.setBackgroundResource(R.drawable.update_sure_bg1);
                    }
                };
                // The background check runs 100 ms after onResume, not at once, so it reads the
                // cancel button's visibility at that later moment. A visible cancel button gives
                // update_sure_bg; a hidden or gone one gives update_sure_bg1.
                handler.postDelayed(runnable,100);
            }
            @Override
            public void onPause(Context context, View view, UpgradeInfo upgradeInfo) {
            }
            @Override
            public void onStop(Context context, View view, UpgradeInfo upgradeInfo) {
            }
            @Override
            public void onDestroy(Context context, View view, UpgradeInfo upgradeInfo) {
            }
        };
    }
}
