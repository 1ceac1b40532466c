/*
 * Hosts five bottom-navigation tabs, swapping fragments in one container by hiding and showing
 * them, so each tab keeps its state once created. initView delays fragment creation and the
 * startup requests by a short post. Tab changes come from the navigation listener or from bus
 * events, and selectTab then updates the fragment, the checked item and the swapped icons. Startup
 * requests fill static fields on CommonUtils that other screens read, and a count request drives a
 * badge on the cart tab. The back key needs a second press within two seconds to close every
 * activity.
 */
package com.galbevex.swy.ui.mian;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.igexin.sdk.PushManager;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.ThirdConfigBean;
import com.galbevex.swy.ui.find.FindFragment;
import com.galbevex.swy.ui.home.HomeFragment;
import com.galbevex.swy.ui.mine.SimplifyMineFragment;
import com.galbevex.swy.ui.mine.signin.TaskCenterFragment;
import com.galbevex.swy.ui.partnercenter.PartnerCenterActivity;
import com.galbevex.swy.ui.shopcar.ShopCarFragment;
import com.galbevex.swy.ui.workbench.fragment.WorkbenchFragment;
import com.galbevex.swy.utils.RomUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    /**
     * Assigned by MainActivity_ViewBinding from the layout's main_navigation view and set back to
     * null on unbind.
     */
    @BindView(R.id.main_navigation)
    BottomNavigationView mainNavigation;

    /**
     * Tab fragments in navigation order (home, find, task, cart, mine). A list index is the same
     * index used by selectTab, the menu items and both icon arrays. Null until the delayed
     * initFragments runs.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Index of the tab shown last. selectTab reads it to put the unselected icon back on the
     * previous item before overwriting it.
     */
    private int currentIndex = 0;

    /**
     * Time in milliseconds of the back press that showed the exit hint. It starts at zero, so the
     * first press always falls outside the two-second window.
     */
    private long lastBackPressTime = 0;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        // A null tint list makes the menu show the drawables' own colours, which selectTab's
        // swapping between selected and unselected drawables relies on.
        mainNavigation.setItemIconTintList(null);
        // Fragment creation and startup requests run 25 ms after this post. Their order matters:
        // loadInitialData ends with refreshCarNum, which writes into the badge view that
        // initFragments inflates.
        getWindow().getDecorView().postDelayed(() -> {
            initFragments();
            loadInitialData();
        }, 25);
    }

    @Override
    protected void initEvent() {
        // Each menu id maps to the fragment index of its position. isClicked true lets selectTab
        // ignore a tap on the tab already shown. Returning false for any other id leaves the
        // selection unchanged.
        mainNavigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.item_home:
                    selectTab(0, true);
                    return true;
                case R.id.item_find:
                    selectTab(1, true);
                    return true;
                case R.id.item_task:
                    selectTab(2, true);
                    return true;
                case R.id.item_car:
                    selectTab(3, true);
                    return true;
                case R.id.item_mine:
                    selectTab(4, true);
                    return true;
            }
            return false;
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with lastBackPressTime 0, a press at t=10000 ms shows the hint and stores
            // 10000. A press at 11500 (1500 ms later) closes all activities. One at 12500 (2500 ms
            // later) shows the hint again and restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtil.showShortSafe("再按一次退出" + getText(R.string.appswy_name));
            } else {
                App.getInstance().finishAllActivities();
            }
            // Returning true consumes the back key in both branches, so the default finish of this
            // activity does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeHook();
    }

    private void onResumeHook() {
    }

    @Subscribe(tags = {@Tag("27_9")}, thread = EventThread.MAIN_THREAD)
    public void refreshCarNum(String data) {
        if (UserManager.isLoggedIn()) {
            RetrofitManager.getInstance().createService().countCartGoodsNum()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<Integer>>(new BasePresenter(), context) {
                        @Override
                        protected void onSuccess(BaseBean<Integer> bean) {
                            // cartCountView is assigned only in initFragments, so each branch
                            // checks it for null before touching it.
                            if (cartCountView == null) {
                                return;
                            }

                            // Example: data 3 shows "3". Data 0, a negative number or null hides
                            // the badge instead of showing a count.
                            if (bean.data != null && bean.data > 0) {
                                cartCountView.setVisibility(View.VISIBLE);
                                cartCountView.setText(bean.data.toString());
                            } else {
                                cartCountView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            // A request error hides the badge rather than leaving the previous
                            // count visible.
                            if (cartCountView != null) {
                                cartCountView.setVisibility(View.GONE);
                            }
                        }
                    });
        } else {
            // Logged-out users get no request and a hidden badge.
            if (cartCountView != null) {
                cartCountView.setVisibility(View.GONE);
            }
        }

    }

    @Subscribe(tags = {@Tag("32")}, thread = EventThread.MAIN_THREAD)
    public void giftBag(String data) {
        // The new-user gift query starts 1200 ms after the event. Its result is handled by
        // CouponListCallback, which receives this activity.
        new Handler().postDelayed(() -> RetrofitManager.getInstance().createService().queryNewUserBigGift()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CouponListCallback(this, new BasePresenter<>(), context)), 1200);
    }

    @Subscribe(tags = {@Tag("1")}, thread = EventThread.MAIN_THREAD)
    public void rxBusMain(String position) {
        // position must be a decimal tab index; parseInt throws NumberFormatException on anything
        // else, and that exception is not caught here. isClicked false makes selectTab re-show the
        // tab even if it is already current.
        selectTab(Integer.parseInt(position), false);
    }

    /**
     * 上报浏览记录及任务完成情况
     */
    public void reportDutiesEvent() {
        // One map serves both requests, so when both run, the task record also carries the
        // articleId or goodsSpuId key put for the browse record.
        Map<String, Object> map = new HashMap<>();

        // Pages 3 and 4 report a browse record keyed by CommonUtils.browsedItemId. This request goes
        // out before the login check, so it is sent even for logged-out users.
        if (CommonUtils.dutiesDetailType == 3 || CommonUtils.dutiesDetailType == 4) {
            if (CommonUtils.dutiesDetailType == 3) {
                map.put("articleId", CommonUtils.browsedItemId);
            } else if (CommonUtils.dutiesDetailType == 4) {
                map.put("goodsSpuId", CommonUtils.browsedItemId);
            }
            RetrofitManager.getInstance().createService().addGoodsBrowseRecord(map)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean>(new BasePresenter(), context) {
                        @Override
                        protected void onSuccess(BaseBean bean) {
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                        }
                    });
        }

        // The task report needs a nonzero page and a login. When logged out, dutiesDetailType and
        // browsedItemId are left as they are.
        if (CommonUtils.dutiesDetailType == 0 || !UserManager.isLoggedIn()) return;

        map.put("appUserId", UserManager.getUserId());
        map.put("dutiesDetailType", CommonUtils.dutiesDetailType);
        // The pending task is cleared before the request goes out. A repeated call does nothing
        // until dutiesDetailType is set again, and a failed request is not retried.
        CommonUtils.dutiesDetailType = 0;
        CommonUtils.browsedItemId = "";

        // Both outcomes of this request are ignored.
        RetrofitManager.getInstance().createService().saveDutiesRecord(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(new BasePresenter(), context) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
    }

    /**
     * Holds the fragment last passed to showFragment. Before the first call it is a plain Fragment
     * that was never added.
     */
    private Fragment currentFragment = new Fragment();

    /**
     * Each fragment is added once, tagged with its class name, and after that only hidden and
     * shown. It keeps its views and state across tab switches.
     */
    private void showFragment(Fragment fragment) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.frameContent, fragment, fragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(fragment);
        }

        // checkWorkbenchAccess runs 100 ms later, not inline, because the transaction committed
        // below runs asynchronously after commit.
        if (fragment instanceof WorkbenchFragment) {
            new Handler().postDelayed(() -> {
                WorkbenchFragment workbenchFragment = (WorkbenchFragment) fragment;
                workbenchFragment.checkWorkbenchAccess();
            }, 100);

        }

        currentFragment = fragment;

        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved. The cost is that the change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Text view inside the badge attached to the cart tab; null until initFragments runs.
     */
    private TextView cartCountView;

    /**
     * Shows fragments[index], checks its menu item, gives it the selected icon, then gives the
     * previous item its unselected icon. Example: moving from 0 to 3 sets car_select on item 3 and
     * home_unselect on item 0.
     */
    public void selectTab(int index, boolean isClicked) {
        // A tap on the tab already shown does nothing. Bus calls pass false and always go through.
        if (index == currentIndex && isClicked) {
            return;
        }
        // Exceptions, including those raised while fragments is still null before initFragments,
        // are printed and swallowed. currentIndex is updated afterwards either way.
        try {
            if (index >= 0 && fragments.size() > index) {
                showFragment(fragments.get(index));
                mainNavigation.getMenu().getItem(index).setChecked(true);
                mainNavigation.getMenu().getItem(index).setIcon(selectedIconIds[index]);
                //恢复上一页图标为未选中
                if (currentIndex != index) {
                    mainNavigation.getMenu().getItem(currentIndex).setIcon(getResources().getDrawable(unselectedIconIds[currentIndex]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        currentIndex = index;
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new FindFragment());
        fragments.add(new TaskCenterFragment());
        fragments.add(new ShopCarFragment());
        fragments.add(new SimplifyMineFragment());
        // The home tab is shown and checked directly, without selectTab. This matches currentIndex
        // starting at 0.
        showFragment(fragments.get(0));
        mainNavigation.getMenu().getItem(0).setChecked(true);
        mainNavigation.getMenu().getItem(0).setIcon(selectedIconIds[0]);

        // The menu view is the navigation view's first child. Its item view at index 3 is the cart
        // tab, matching ShopCarFragment at index 3 in fragments.
        BottomNavigationMenuView bottomNavigationMenuView
                = (BottomNavigationMenuView) mainNavigation.getChildAt(0);

        BottomNavigationItemView itemView
                = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(3);

        //添加角标
        View badge = LayoutInflater.from(context)
                .inflate(R.layout.tab_item_count, mainNavigation, false);
        // With attachToRoot false, mainNavigation only supplies layout parameters. The badge is
        // then added to the cart item view itself.
        cartCountView = badge.findViewById(R.id.tab_item_count);
        itemView.addView(badge);
    }

    private void loadInitialData() {
        // On Huawei devices the launcher badge count is reset to 0 through the push SDK.
        if (RomUtils.isHuawei()) {
            PushManager.getInstance().setHwBadgeNum(this, 0);
        }
        RetrofitManager.getInstance().createService().getLauncherH5Url()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(new BasePresenter(), context) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        // The cast expects data to be a String. The value is stored in CommonUtils
                        // for other screens to read.
                        CommonUtils.launcherH5Url = (String) bean.data;
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // A failed request leaves an empty launcher H5 URL, never the previous value.
                        CommonUtils.launcherH5Url = "";
                    }
                });
        Map<String, Object> param = new HashMap();
        // Requests point types with state 2, then copies each type's name, id, icon and rules into
        // CommonUtils static fields.
        param.put("state", 2);
        RetrofitManager.getInstance().createService().queryIntegralType(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<JsonElement>>(new BasePresenter(), context) {
                    @Override
                    protected void onSuccess(BaseBean<JsonElement> bean) {
                        try {
                            // optString yields "" for a missing key, but getString throws
                            // JSONException when redEnvelopesIntegralId is absent. The catch then
                            // sets exchangeIntegralName to the default label, while fields
                            // assigned before the throw keep their new values.
                            JSONObject bd = new JSONObject(bean.data.toString());
                            CommonUtils.exchangeIntegralName = bd.optString("exchangeIntegralName");
                            CommonUtils.exchangeIntegralId = bd.optString("exchangeIntegralId");
                            CommonUtils.exchangeIntegralIcon = bd.optString("exchangeIntegralIcon");
                            CommonUtils.exchangeIntegralRules = bd.optString("exchangeIntegralRules");

                            CommonUtils.beanName = bd.optString("deductionIntegralName");
                            CommonUtils.deductionIntegralId = bd.optString("deductionIntegralId");
                            CommonUtils.deductionIntegralIcon = bd.optString("deductionIntegralIcon");
                            CommonUtils.deductionIntegralRules = bd.optString("deductionIntegralRules");

                            CommonUtils.nearCashIntegralName = bd.optString("nearCashIntegralName");
                            CommonUtils.nearCashIntegralIcon = bd.optString("nearCashIntegralIcon");
                            CommonUtils.nearCashIntegralId = bd.optString("nearCashIntegralId");
                            CommonUtils.nearCashIntegralRules = bd.optString("nearCashIntegralRules");

                            CommonUtils.redEnvelopesIntegralName = bd.optString("redEnvelopesIntegralName");
                            CommonUtils.redEnvelopesIntegralId = bd.getString("redEnvelopesIntegralId");
                            CommonUtils.redEnvelopesIntegralIcon = bd.optString("redEnvelopesIntegralIcon");
                            CommonUtils.redEnvelopesIntegralRules = bd.optString("redEnvelopesIntegralRules");

                            CommonUtils.allowanceId = bd.optString("allowanceId");
                            CommonUtils.allowanceName = bd.optString("allowanceName");
                            CommonUtils.allowanceIntegralRules = bd.optString("allowanceIntegralRules");
                            CommonUtils.allowanceIntegralIcon = bd.optString("allowanceIntegralIcon");
                        } catch (JSONException e) {
                            CommonUtils.exchangeIntegralName = "积分";
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // A failed request gets the same default label as a parse failure.
                        CommonUtils.exchangeIntegralName = "积分";
                    }
                });
        // Only a user with a positive id is checked for an identity upgrade.
        if (UserManager.getUserId() > 0) {
            RetrofitManager.getInstance().createService().checkIdentityUpgrade(String.valueOf(UserManager.getUserId()))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<String>>(new BasePresenter(), context) {
                        @Override
                        protected void onSuccess(BaseBean<String> bean) {
                            final String gradeTitle = bean.data;
                            // A title that ValidateUtils treats as empty means no upgrade. Any
                            // other title is shown in a popup centred over the navigation bar.
                            if (!ValidateUtils.isEmptyValue(gradeTitle)) {
                                final CustomPopWindow popup = new CustomPopWindow.PopupWindowBuilder(context)
                                        .setView(R.layout.layout_partner_level_up)
                                        .setFocusable(true)
                                        .setOutsideTouchable(false)
                                        .enableBackgroundDark(true)
                                        .create();
                                View view = popup.getPopupWindow().getContentView();
                                TextView tvName = view.findViewById(R.id.tv_name);
                                TextView tvContent = view.findViewById(R.id.tv_content);
                                View tvUpgrade = view.findViewById(R.id.tv_upgrade);
                                // The upgrade button starts the partner-center check and then
                                // dismisses the popup. Outside touches do not dismiss it.
                                tvUpgrade.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // 升级合伙人
                                        checkPartnerCenter();
                                        popup.dissmiss();
                                    }
                                });
                                // Consumes back-key events that reach the popup's content view, so
                                // back does not close it from there.
                                view.setOnKeyListener(new View.OnKeyListener() {
                                    @Override
                                    public boolean onKey(View view, int i, KeyEvent keyEvent) {
                                        if (i == KeyEvent.KEYCODE_BACK) {
                                            return true;
                                        }
                                        return false;
                                    }
                                });

                                tvName.setText(gradeTitle);
                                // The grade title fills the %s on the second line of the message.
                                tvContent.setText(String.format("恭喜\n升级成为%s", gradeTitle));
                                popup.showAtLocation(mainNavigation, Gravity.CENTER, 0, 0);
                            }
                        }

                        @Override
                        protected void onFailure(ThdException e) {

                        }
                    });
        }
        RetrofitManager.getInstance().createService().getEnvironmentConfig()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ThirdConfigBean>>(new BasePresenter(), this) {
                    @Override
                    protected void onSuccess(BaseBean<ThirdConfigBean> bean) {
                        // The server's key is used only when code is 0, data is present and the
                        // key is non-empty. Any other response, or a failed request, starts
                        // statistics with the fixed key string instead.
                        if (bean.code == 0 && bean.data != null && !ValidateUtils.isEmptyValue(bean.data.getBaiduAndroidAppKeys())) {
                            initBaiduStat(App.getAppContext(), bean.data.getBaiduAndroidAppKeys());
                        } else {
                            initBaiduStat(App.getAppContext(), "YOUR_BAIDU_APP_KEY");
                        }

                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        initBaiduStat(App.getAppContext(), "YOUR_BAIDU_APP_KEY");
                    }
                });

        // Login activity is reported only for logged-in users, and its response is ignored.
        if (UserManager.isLoggedIn()) {
            RetrofitManager.getInstance().createService().appLoginActive()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<Object>>(new BasePresenter(), this) {
                        @Override
                        protected void onSuccess(BaseBean<Object> bean) {

                        }

                        @Override
                        protected void onFailure(ThdException e) {

                        }
                    });
        }
        // Runs last, after initFragments has created the badge view in the same post.
        refreshCarNum("");
    }

    // 选中与未选中图标按底部tab顺序一一对应

    private final int[] selectedIconIds = new int[]{R.drawable.home_select, R.drawable.find_select, R.drawable.task_select, R.drawable.car_select, R.drawable.mine_select};
    /**
     * selectTab resolves these ids through getResources().getDrawable, while the selected ids go
     * straight to setIcon as resource ids.
     */
    private final int[] unselectedIconIds = new int[]{R.drawable.home_unselect, R.drawable.find_unselect, R.drawable.task_unselect, R.drawable.car_unselect, R.drawable.mine_unselect};


    /**
     * Statistics use an application context; an Activity passed in is replaced by its application
     * context. The key, channel, MAC collection, start and automatic tracing are applied in that
     * order. The OAID follows later from the MdidSdkHelper callback.
     */
    private void initBaiduStat(Context context, String baiduKey) {
        Context app;
        if (context instanceof Application) {
            app = context;
        } else {
            app = context.getApplicationContext();
        }
        StatService.getTestDeviceId(app);
        StatService.setAppKey(baiduKey);
        StatService.setDebugOn(false);

        StatService.setAppChannel(app, "baidu market", true);

        StatService.enableDeviceMac(app, true);

        StatService.start(app);

        StatService.autoTrace(app, true, false);
        // InitSdk receives this activity, while setOaid receives the context passed in. The OAID
        // is set only when a supplier is present and reports support.
        MdidSdkHelper.InitSdk(this, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean b, IdSupplier idSupplier) {
                if (idSupplier != null && idSupplier.isSupported()) {
                    StatService.setOaid(context, idSupplier.getOAID());
                }
            }
        });
    }

    /**
     * Scans the running-service list for an entry whose class name equals cls's name. A null or
     * empty list returns false, as does no match.
     */
    public static boolean isServiceRunning(Class<?> cls, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service without a cap.
        List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(Integer.MAX_VALUE);
        if (serviceList == null || serviceList.size() == 0) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : serviceList) {
            if (info.service.getClassName().equals(cls.getName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 检测合伙人是否可以进入合伙人中心
     */
    private void checkPartnerCenter() {
        // Asks the server whether this user may upgrade. If true, opens PartnerCenterActivity
        // through startActivityIfLogin; false or a failure does nothing.
        RetrofitManager.getInstance().createService().upgradeIdentity(String.valueOf(UserManager.getUserId()))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Boolean>>(new BasePresenter(), context) {
                    @Override
                    protected void onSuccess(BaseBean<Boolean> bean) {
                        if (bean.data) {
                            CommonUtils.startActivityIfLogin(context, PartnerCenterActivity.class);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {

                    }
                });
    }
}
