/*
 * Gives each subclass a fixed creation sequence, a presenter bound to the view, LoadSir state
 * pages and paged list loading. onCreate sets the theme, inflates getLayoutId(), registers the
 * activity with App, binds views and attaches the presenter from createPresenter(). It then
 * optionally registers with RxBus and calls initView, initData(Bundle), initListener, initEvent
 * and afterInitData in that order; onDestroy undoes the registrations. initRefreshAndList moves
 * pageIndex on pull or load-more and calls loadData(boolean), while setListData puts the result
 * into the adapter and rolls pageIndex back on empty or failed pages. Starting and finishing
 * screens play the app's slide animations.
 */
package com.galbevex.swy.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.base.Presenter;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.InputMethodLeakFixer;
import com.galbevex.swy.utils.LocationUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.loadsir.EmptyAddressCallback;
import com.galbevex.swy.wheel.loadsir.EmptyCallback;
import com.galbevex.swy.wheel.loadsir.ErrorCallback;
import com.galbevex.swy.wheel.loadsir.LoadingCallback;
import com.galbevex.swy.wheel.rong.RongManager;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 活动基类
 */
public abstract class BaseActivity<V extends BaseView, P extends Presenter<V>> extends AppCompatActivity {


    public String className = "" + this.getClass().getSimpleName();
    public P presenter;
    public Context context = this;

    protected PublishSubject<Object> eventSubject;

    /*-----  UI Components  -----*/

    //布局初始化标志
    private boolean loadSirEnabled = false;
    //加载视图
    private View loadTargetView;
    //加载对象
    private LoadService loadService;
    /**
     * When true at onRestart, this triggers MainActivity.reportDutiesEvent. onRestart consumes it,
     * and onResume clears it, so a flag set while the screen was only paused, not stopped, is
     * dropped.
     */
    public boolean needRefreshOnRestart;
    //刷新布局
    private SmartRefreshLayout refreshLayout;
    //列表
    private RecyclerView recyclerView;
    //页码
    protected int pageIndex = 1;
    //每页数量
    protected int pageSize = 10;
    protected int mCounter;
    private boolean resumed;

    /**
     * 开始LoadSir
     */
    private void initLoadSir() {
        // setLoadParams() with no arguments changes nothing, so the values come from a subclass
        // override that passes one or two arguments. If enabled, LoadSir wraps either the whole
        // activity content or loadTargetView, and retry clicks go to onRetry. When LoadSir is not
        // enabled, loadService stays null, so the show helpers below are only for screens that
        // enable it.
        setLoadParams();
        if (loadSirEnabled) {
            loadService = LoadSir.getDefault().register(loadTargetView == null ? this : loadTargetView,
                    v -> onRetry());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the reverse of the startActivity animation; it has to follow super.finish()
        // directly to apply to this transition.
        overridePendingTransition(R.anim.activity_in_from_left, R.anim.activity_out_from_right);
    }

    @Override
    public Resources getResources() {
        // Reapplies AutoSize's density conversion each time resources are requested, before
        // returning them.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }

    /**
     * 数据为空
     *
     * @param list
     */
    public void showEmptyIfNoData(List list) {
        // Null and empty lists both count as no data; the other list helpers below use the same
        // test.
        if (list != null && list.size() > 0) {
            showSuccess();
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    /**
     * 地址数据为空
     *
     * @param list
     */
    public void showEmptyAddressIfNoData(List list) {
        if (list != null && list.size() > 0) {
            showSuccess();
        } else {
            loadService.showCallback(EmptyAddressCallback.class);
        }
    }

    /**
     * 数据为空时显示错误视图
     *
     * @param list
     */
    public void showErrorIfNoData(List list) {
        if (list != null && list.size() > 0) {
            showSuccess();
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * 显示成功视图
     */
    public void showSuccess() {
        loadService.showSuccess();
    }

    /**
     * 隐藏软键盘
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null while the window has no decor yet, and in that case there is
        // no window token to hide the keyboard from.
        View decorView = getWindow().peekDecorView();
        if (decorView != null) {
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so it applies to the inflated
        // views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setTheme(R.style.AppTheme8);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#fcfcfc"));
        }
        super.onCreate(savedInstanceState);

        // The layout must exist before ButterKnife.bind and before initLoadSir, which may look up
        // loadTargetView by id.
        setContentView(getLayoutId());
        App.getInstance().addActivity(this);
        ButterKnife.bind(this);
        presenter = createPresenter();
        if (presenter != null) {
            // Unchecked cast: the subclass must implement V for the presenter to work with it.
            presenter.attachView((V) this);
        }
        if (useEventBus()) {
            RxBus.get().register(this);
        }
        // LoadSir is registered after the presenter is attached and before initView, so subclasses
        // can call the show helpers from any init hook.
        initLoadSir();
        initView();
        initData(savedInstanceState);
        initListener();
        initEvent();
        afterInitData();
        RongManager.reconnect();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Undoes each registration made in onCreate and removes this activity from both App
        // registries.
        if (useEventBus()) {
            RxBus.get().unregister(this);
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        App.getInstance().removeActivity(this);
        App.getInstance().removeFinishingActivity(this);
        InputMethodLeakFixer.fixInputMethodLeak(context);
        LocationUtil.getInstance().destroy();
        RongManager.init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared first, so only one refresh is posted per restart. After 200 ms
        // MainActivity is looked up in App's registry and told to report only if it exists and is
        // not finishing.
        if (needRefreshOnRestart) {
            needRefreshOnRestart = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Activity activity = App.getInstance().getActivityByClass(MainActivity.class);
                    if (activity != null && !activity.isFinishing()) {
                        ((MainActivity) activity).reportDutiesEvent();
                    }
                }
            }, 200L);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        needRefreshOnRestart = false;
        resumed = true;
    }

    /**
     * 显示空视图
     */
    public void showEmpty() {
        loadService.showCallback(EmptyCallback.class);
    }

    /**
     * 显示错误视图
     */
    public void showError() {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_from_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_from_left);
    }

    /**
     * 显示加载视图
     */
    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    /**
     * 创建LoadSir初始化参数
     */
    protected void setLoadParams(Object... params) {
        // One argument enables or disables LoadSir for the whole activity; two arguments add a
        // view id whose view becomes the wrapped target. Any other count leaves the earlier
        // values, and arguments of the wrong type throw ClassCastException.
        if (params.length == 1) {
            loadSirEnabled = (boolean) params[0];
            loadTargetView = null;
        } else if (params.length == 2) {
            loadSirEnabled = (boolean) params[0];
            loadTargetView = findViewById((int) params[1]);
        }
    }

    /**
     * 初始化刷新控件和列表
     *
     * @param refreshLayout 刷新控件
     * @param recyclerView  需要加载更多的列表控件
     */
    protected void initRefreshAndList(SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        // Stores both views for setListData, so this must be called before setListData.
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                // A pull-to-refresh restarts at page 1 and re-enables load more, which setListData
                // may have turned off at the end of the data.
                layout.setEnableLoadMore(true);
                pageIndex = 1;
                loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                // The page number is advanced before loading, and setListData moves it back if the
                // page comes back empty or fails.
                pageIndex++;
                loadData(false);
            }
        });
    }

    /**
     * @param obj 需要展示的列表数据
     */
    protected void setListData(Object obj) {
        // obj is either the page list or Boolean.TRUE for a failed request; anything else only
        // ends the refresh animation.
        if (obj instanceof List) {
            List list = (List) obj;
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                if (adapter instanceof BaseListAdapter) {
                    BaseListAdapter listAdapter = (BaseListAdapter) recyclerView.getAdapter();
                    // Page 1 replaces the adapter contents and scrolls to the top if anything is
                    // shown; later pages are appended.
                    if (pageIndex == 1) {
                        listAdapter.replaceData(list);
                        if (listAdapter.getData().size() > 0) {
                            recyclerView.scrollToPosition(0);
                        }
                    } else {
                        listAdapter.addItems(list);
                    }
                } else if (adapter instanceof BaseQuickAdapter) {
                    BaseQuickAdapter listAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
                    if (pageIndex == 1) {
                        listAdapter.setNewData(list);
                        if (listAdapter.getData().size() > 0) {
                            recyclerView.scrollToPosition(0);
                        }
                    } else {
                        listAdapter.addData(list);
                    }
                }
            }
            // Example: loading page 3 returns an empty list, so pageIndex goes back to 2 and load
            // more is disabled until the next pull-to-refresh. An empty first page leaves load
            // more enabled.
            if (ValidateUtils.isEmptyValue(list)) {
                if (pageIndex > 1) {
                    pageIndex--;
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        } else if (obj instanceof Boolean && (Boolean) obj) {
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
        // Reached on every path, including an adapter of another type or an unknown obj.
        CommonUtils.finishRefresh(refreshLayout);
    }

    /**
     * 延时显示加载成功效果
     *
     * @param delayMillis 延时时长
     */
    public void showSuccessDelayed(long delayMillis) {
        // new Handler() binds to the calling thread's looper, so this must be called from the main
        // thread or another looper thread.
        new Handler().postDelayed(() -> loadService.showSuccess(), delayMillis);
    }

    /**
     * 显示自定义的回调页
     */
    public void showCallback(Class<? extends Callback> callback) {
        loadService.showCallback(callback);
    }

    /**
     * 显示自定义的回调页
     */
    public void setCallbackIfNoData(List list, Transport transport) {
        if (list != null && list.size() > 0) {
            showSuccess();
        } else {
            // Unlike the other helpers, an empty list hands transport to the EmptyAddressCallback
            // page through setCallBack instead of calling showCallback.
            loadService.setCallBack(EmptyAddressCallback.class, transport);
        }
    }

    /**
     * 显示自定义的回调页
     */
    public void showCallbackIfNoData(List list, Class<? extends Callback> callback) {
        if (list != null && list.size() > 0) {
            showSuccess();
        } else {
            loadService.showCallback(callback);
        }
    }

    /**
     * Returning null, as the default does, skips attaching and detaching the presenter in onCreate
     * and onDestroy.
     */
    protected P createPresenter() {
        return null;
    }

    protected void initView() {
    }

    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Called by the refresh listeners with true for pull-to-refresh and false for load more;
     * pageIndex has already been updated when it runs.
     */
    protected void loadData(boolean isFromRefresh) {
    }

    /**
     * Return true to have the activity registered with RxBus in onCreate and unregistered in
     * onDestroy.
     */
    protected boolean useEventBus() {
        return false;
    }

    protected void afterInitData() {

    }

    protected abstract int getLayoutId();

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void initEvent() {
    }

    protected void requestData() {
    }

    /**
     * 重试
     */
    protected void onRetry() {
        // Retry clicks pass through onReload, reload, reloadData and refreshData to the no-arg
        // loadData, so overriding any step in that chain intercepts the retry.
        onReload();
    }

    protected void onReload() {
        reload();
    }

    protected void reload() {
        reloadData();
    }

    protected void reloadData() {
        refreshData();
    }

    protected void refreshData() {
        loadData();
    }

    protected void loadData() {
    }
}
