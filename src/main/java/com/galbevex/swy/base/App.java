/*
 * Sets up process-wide state when the application starts and keeps the app's own registries of
 * open activities. The static block installs default header and footer builders for refresh
 * layouts. attachBaseContext enables multidex and gives WebView a separate data directory in
 * non-main processes. onCreate stores the singleton, context and main-thread handler, registers a
 * lifecycle callback that records the most recently created activity, and starts a background
 * thread that loads preferences, picks the API base URLs, and starts crash reporting and the image
 * picker. Other classes reach this state through the static getters and use two lists:
 * activityStack, which BaseActivity joins in onCreate, and finishingActivities, which callers fill
 * to close a group of screens together.
 */
package com.galbevex.swy.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.multidex.MultiDex;

import com.bun.miitmdid.core.JLibrary;
import com.danikula.videocache.HttpProxyCacheServer;
import com.kingja.loadsir.core.LoadSir;
import com.lzy.ninegrid.NineGridView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.crash.CrashReportInit;
import com.galbevex.swy.dialog.SessionUtils;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.utils.AppUtils;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.LogUtil;
import com.galbevex.swy.utils.PrefsUtils;
import com.galbevex.swy.view.MyBallPulseFooter;
import com.galbevex.swy.wheel.image.ImagePickerManager;
import com.galbevex.swy.wheel.loadsir.CashEquityErrorCallback;
import com.galbevex.swy.wheel.loadsir.Empty1Callback;
import com.galbevex.swy.wheel.loadsir.EmptyAddressCallback;
import com.galbevex.swy.wheel.loadsir.EmptyCallback;
import com.galbevex.swy.wheel.loadsir.EmptyCardCallback;
import com.galbevex.swy.wheel.loadsir.EmptyCollectCallback;
import com.galbevex.swy.wheel.loadsir.EmptyCouponCallback;
import com.galbevex.swy.wheel.loadsir.EmptyDetailCallback;
import com.galbevex.swy.wheel.loadsir.EmptyFansCallback;
import com.galbevex.swy.wheel.loadsir.EmptyFileCallback;
import com.galbevex.swy.wheel.loadsir.EmptyFindCallback;
import com.galbevex.swy.wheel.loadsir.EmptyGoldRecordCallback;
import com.galbevex.swy.wheel.loadsir.EmptyMsgCallback;
import com.galbevex.swy.wheel.loadsir.EmptyOrderCallback;
import com.galbevex.swy.wheel.loadsir.EmptyPacketCallback;
import com.galbevex.swy.wheel.loadsir.EmptySeeCallback;
import com.galbevex.swy.wheel.loadsir.EmptyShopCallback;
import com.galbevex.swy.wheel.loadsir.EmptyVideoCallback;
import com.galbevex.swy.wheel.loadsir.EmptyWelfareCallback;
import com.galbevex.swy.wheel.loadsir.ErrorCallback;
import com.galbevex.swy.wheel.loadsir.IntegralEquityErrorCallback;
import com.galbevex.swy.wheel.loadsir.LoadingCallback;
import com.galbevex.swy.wheel.loadsir.NoPartnerPermissionCallback;
import com.galbevex.swy.wheel.loadsir.NoPremissionCallback;
import com.galbevex.swy.wheel.loadsir.PartnerTeamEmptyCallback;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.SystemUtils;

import java.util.LinkedList;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

/**
 * App 类
 */
public class App extends Application {

    static {
        // Runs once when the class loads, before any activity inflates a SmartRefreshLayout, so
        // layouts that set no header of their own get a MaterialHeader tinted with colorPrimary
        // over a transparent background.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {

            layout.setPrimaryColorsId(new int[]{R.color.transparent});//全局设置主题颜色

            return new MaterialHeader(context).setColorSchemeColors
                    (context.getResources().getColor(R.color.colorPrimary));
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {

            layout.setPrimaryColorsId(new int[]{R.color.transparent});//全局设置主题颜色
            // Lets the footer scroll along with the content once the layout is flagged as having
            // no more data.
            layout.setEnableFooterFollowWhenNoMoreData(true);

            return new MyBallPulseFooter(context).setNormalColor(context.getResources().
                    getColor(R.color.colorPrimary)).setAnimatingColor(context.getResources().
                    getColor(R.color.colorPrimary));
        });

    }

    String logTag = "App-Lifecycle";
    private static App instance;
    private static Context appContext;
    /**
     * Created in onCreate, which runs on the main thread, so the no-arg Handler is bound to the
     * main looper; it is null before onCreate.
     */
    private static Handler mainHandler;
    /**
     * Activities registered through addActivity, kept in insertion order with no duplicates, and
     * used to look up or finish screens by class.
     */
    private List<Activity> activityStack;
    /**
     * A separate group that callers add to so they can later close them all with
     * finishAllFinishingActivities; BaseActivity removes its entry in onDestroy.
     */
    private List<Activity> finishingActivities;
    /**
     * Only written in onActivityCreated, so it holds the most recently created activity, not
     * necessarily the one in the foreground, and a destroyed activity stays referenced until
     * another one is created.
     */
    private Activity currentActivity;
    /**
     * Built lazily by getVideoCacheProxy and then reused for as long as this App instance lives.
     */
    private HttpProxyCacheServer videoCacheProxy;
    
    
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // SessionUtils is notified only when a different activity instance is created than the
            // one last recorded.
            if (currentActivity != activity) {
                SessionUtils.onActivityChanged();
            }
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * Loads nine-grid image cells through Glide with img_default as the placeholder; getCacheImage
     * returns null, so no cached bitmap is supplied from here.
     */
    private class NineGridImageLoader implements NineGridView.ImageLoader {

        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            GlideImageUtils.loadImageWithPlaceholder(imageView, url, R.drawable.img_default);
        }

        @Override
        public Bitmap getCacheImage(String url) {
            return null;
        }
    }



    
    /**
     * Depends on onCreate having set instance, and returns null until the first activity has been
     * created.
     */
    public static Activity getCurrentActivity() {
        return getInstance().currentActivity;
    }
    
    public static Context getAppContext() { return appContext; }

    public static Handler getMainHandler() {
        return mainHandler;
    }
    
    /**
     * Set at the start of onCreate, so it is null if called earlier, for example from
     * attachBaseContext.
     */
    public static App getInstance() { return instance; }

    private void configureAutoSize() {
        // Enables AutoSize's custom adaptation for fragments and leaves the system font scale out
        // of its size calculation.
        AutoSizeConfig.getInstance().setCustomFragment(true).setExcludeFontScale(true);
    }

    private void initImageLoader() {
        NineGridView.setImageLoader(new NineGridImageLoader());
    }

    private void initRongIM() {
        if (getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(getApplicationContext()))) {
            RongIM.init(instance);
            RongIM.setUserInfoProvider(imUserId -> {
                RetrofitManager.getInstance().createService().queryImUserInfo(imUserId)
                        .compose(RxSchedulers.applySchedulers()).subscribe(new UserInfoObserver(App.this));
                return null;
            }, true);
        }
    }

    /**
     * AutoSize and LoadSir are configured synchronously on the main thread because BaseActivity
     * calls LoadSir.getDefault() as soon as a screen is created. The remaining setup runs on a
     * low-priority background thread so onCreate can return without waiting for it.
     */
    private void initStartupTasks() {
        configureAutoSize();
        initLoadSir();

        new Thread() {
            @Override
            public void run() {
                super.run();
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                // One try block covers every step. If one step throws, the steps after it are
                // skipped and the exception is only printed; for example, a failure in
                // configureApiUrls leaves crash reporting and the image picker uninitialised.
                try {
                    // 1. 初始化偏好设置
                    PrefsUtils.init(instance);
                    
                    // 2. 配置 API 地址（依赖 PrefsUtils）
                    configureApiUrls();
                    
                    CrashReportInit.init();
                    
                    ImagePickerManager.getInstance().configurePicker();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Writes the static base URLs in CommonUtils, starting from the release values. Only when
     * AppUtils reports the channel "swy", or the build is debuggable, does the stored preference
     * app_url_change override them. Its default of 1 selects the test branch, so such a build with
     * no saved choice uses the test servers. Because this runs on the startup thread, code that
     * reads CommonUtils before it finishes sees the earlier values.
     */
    private void configureApiUrls() {
        CommonUtils.apiUrl = "https://api.mall.example/";
        CommonUtils.webUrl = "http://admin.partner.example/h5/home?";
        CommonUtils.h5BaseUrl = "https://mobile.mall.example/";
        if ("swy".equals(AppUtils.getChannel(appContext)) || AppUtils.isDebuggable(this)) {
            switch (PrefsUtils.getInt("app_url_change", 1)) {
                case 0: // 开发环境
                    CommonUtils.apiUrl = "http://api.dev.example/";
                    CommonUtils.webUrl = "http://192.168.50.254:8081/h5/home?";
                    CommonUtils.h5BaseUrl = "http://h5.dev.example/";
                    break;
                case 1: // 测试环境
                    CommonUtils.apiUrl = "http://api.test.example/";
                    CommonUtils.webUrl = "http://192.168.50.254:8081/h5/home?";
                    CommonUtils.h5BaseUrl = "http://h5.test.example/";
                    break;
                case 2: // 预发布环境
                    CommonUtils.apiUrl = "https://cb.beta.example/";
                    CommonUtils.webUrl = "http://admin.partner.example/h5/home?";
                    CommonUtils.h5BaseUrl = "https://h5.beta.example/";
                    break;
                // Takes the API base from the saved auto_url string, falling back to the release
                // API value when nothing is stored.
                case 4: // 自定义 URL
                    CommonUtils.apiUrl = PrefsUtils.getString("auto_url", "https://api.mall.example/");
                    CommonUtils.webUrl = "http://192.168.50.254:8081/h5/home?";
                    // String.replace swaps every occurrence of "api" in the URL for "h5", not only
                    // the one in the host.
                    CommonUtils.h5BaseUrl = CommonUtils.apiUrl.replace("api", "h5");
                    break;
                // Any other stored value, including 3, falls back to the release API and H5 bases.
                default:
                    CommonUtils.apiUrl = "https://api.mall.example/";
                    CommonUtils.webUrl = "http://192.168.50.254:8081/h5/home?";
                    CommonUtils.h5BaseUrl = "https://mobile.mall.example/";
                    break;
            }
        }
    }

    private HttpProxyCacheServer createVideoCacheProxy() {
        return new HttpProxyCacheServer(this);
    }
    
    /**
     * Registers each custom state page with the global LoadSir builder. commit makes this the
     * default configuration used by BaseActivity, so only callback classes added here are
     * available to services obtained from LoadSir.getDefault().
     */
    private void initLoadSir() {
        LoadSir.beginBuilder()
                .addCallback(new NoPremissionCallback())
                .addCallback(new NoPartnerPermissionCallback())
                .addCallback(new EmptyShopCallback())
                .addCallback(new EmptyWelfareCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new Empty1Callback())
                .addCallback(new EmptyPacketCallback())
                .addCallback(new EmptyAddressCallback())
                .addCallback(new EmptySeeCallback())
                .addCallback(new EmptyCollectCallback())
                .addCallback(new EmptyMsgCallback())
                .addCallback(new EmptyOrderCallback())
                .addCallback(new EmptyGoldRecordCallback())
                .addCallback(new EmptyFansCallback())
                .addCallback(new EmptyFindCallback())
                .addCallback(new EmptyVideoCallback())
                .addCallback(new EmptyCouponCallback())
                .addCallback(new EmptyDetailCallback())
                .addCallback(new EmptyCardCallback())
                .addCallback(new CashEquityErrorCallback())
                .addCallback(new IntegralEquityErrorCallback())
                .addCallback(new PartnerTeamEmptyCallback())
                .addCallback(new EmptyFileCallback())
                .commit();
    }
    
    
    /**
     * Runs before onCreate. MultiDex.install comes right after super so classes in secondary dex
     * files can load on platform versions without native multidex support.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
        
        // 非主进程的 WebView 使用独立的数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android P a WebView data directory cannot be shared between processes, so each
            // non-main process gets its own process name as a suffix. The main process, whose name
            // equals the package name, keeps the default directory.
            String processName = getProcessName(base);
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }
    
    
    @Override
    public void onCreate() {
        super.onCreate();
        
        // 基础初始化
        instance = this;
        // instance must already be set when initStartupTasks starts, because its thread passes
        // instance to PrefsUtils.init.
        appContext = getApplicationContext();
        mainHandler = new Handler();
        // Both registries start empty and are not synchronised; the shown callers use them from
        // activity lifecycle methods on the main thread.
        activityStack = new LinkedList<>();
        finishingActivities = new LinkedList<>();
        
        // 第三方服务初始化
        JLibrary.InitEntry(this);

        // Registered before any activity exists, so the first launched activity already updates
        // currentActivity.
        registerActivityLifecycleCallbacks(lifecycleCallbacks);

        initStartupTasks();

        initImageLoader();
    }

    /**
     * The context's application context must be this App, or the cast throws ClassCastException.
     * The proxy is created on the first call, and the same instance is returned on every later
     * call.
     */
    public static HttpProxyCacheServer getVideoCacheProxy(Context context) {
        App app = (App) context.getApplicationContext();
        HttpProxyCacheServer proxy = app.videoCacheProxy;
        return (proxy == null) ? (app.videoCacheProxy = app.createVideoCacheProxy()) : proxy;
    }
    
    public void removeFinishingActivity(Activity act) {
        if (finishingActivities.contains(act)) {
            finishingActivities.remove(act);
        }
    }
    
    /**
     * Ignores null and activities that are already finishing, so callers can pass the result of a
     * lookup that found nothing.
     */
    public void finishIfRunning(Activity act) {
        if ((act != null) && !act.isFinishing()) {
            act.finish();
        }
    }
    
    /**
     * The contains check keeps each activity in the group at most once.
     */
    public void addFinishingActivity(Activity act) {
        if (!finishingActivities.contains(act)) {
            finishingActivities.add(act);
        }
    }

    /**
     * Finds this process's name by matching the current pid among the running app processes.
     * Returns null for a null context or when no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }
    
    /**
     * Finishes every activity in the group, skipping null entries, then empties the list. finish
     * only requests destruction, so onDestroy runs later and its removeFinishingActivity call then
     * finds nothing to remove.
     */
    public void finishAllFinishingActivities() {
        for (Activity act : finishingActivities) {
            if (act != null) {
                act.finish();
            }
        }
        finishingActivities.clear();
    }
    
    public void addActivity(Activity act) {
        if (!activityStack.contains(act)) {
            activityStack.add(act);
        }
    }
    
    /**
     * Matches the exact runtime class, so subclasses do not match. With several instances the loop
     * keeps overwriting, so the last one added wins: with [A1, B, A2] and class A the result is
     * A2. Returns null when nothing matches.
     */
    public Activity getActivityByClass(Class cls) {
        Activity activity = null;
        for (Activity act : activityStack) {
            if (act.getClass().equals(cls)) {
                activity = act;
            }
        }
        
        return activity;
    }
    
    /**
     * Picks the instance the same way as getActivityByClass, and finishes it only if one was found
     * and it is not already finishing.
     */
    public void finishActivityByClass(Class<?> cls) {
        Activity activity = null;
        for (Activity act : activityStack) {
            if (act.getClass().equals(cls)) {
                activity = act;
            }
        }
        
        finishIfRunning(activity);
    }
    
    /**
     * Logs and finishes each tracked activity, then clears the list, so the removeActivity calls
     * from their later onDestroy are no-ops.
     */
    public void finishAllActivities() {
        for (Activity act : activityStack) {
            if (act != null) {
                LogUtil.logWarning(logTag, "activity   " + act.toString());
                act.finish();
            }
        }
        activityStack.clear();
    }
    
    public void removeActivity(Activity act) {
        if (activityStack.contains(act)) {
            activityStack.remove(act);
        }
    }
}
