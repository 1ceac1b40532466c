/*
 * Base fragment that inflates a layout once, binds ButterKnife views, attaches an optional
 * presenter and can wrap its root in a LoadSir service for loading, empty, error and permission
 * pages. In order, onAttach stores the context, onCreate builds the presenter, onCreateView
 * inflates and registers RxBus and LoadSir, onViewCreated binds views, attaches the presenter and
 * calls onBundleReady then onViewInit, and onActivityCreated starts lazy loading. Paged lists use
 * setupRefreshLayout, whose pull and load-more callbacks set pageNum and call loadData. Results go
 * through handleResult, which fills the RecyclerView's adapter and steps pageNum back on an empty
 * page or a Boolean true.
 */
package com.galbevex.swy.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.base.Presenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.InputMethodLeakFixer;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.loadsir.EmptyCallback;
import com.galbevex.swy.wheel.loadsir.ErrorCallback;
import com.galbevex.swy.wheel.loadsir.LoadingCallback;
import com.galbevex.swy.wheel.loadsir.NoPartnerPermissionCallback;
import com.galbevex.swy.wheel.loadsir.NoPremissionCallback;

import java.util.List;

/**
 * 功能描述：fragment 基类
 */
public abstract class BaseMvpFragment<V extends BaseView, P extends Presenter<V>> extends Fragment
        implements View.OnTouchListener {

    /**
     * Set in onAttach; used by inflateView and passed to the input-method cleanup in onDestroy.
     */
    public Context context;

    public String logTag = "" + getClass().getSimpleName();

    private Unbinder unbinder;
    public P presenter;
    /**
     * Kept for the fragment's life: onCreateView inflates only while this is null, so a recreated
     * view reuses it.
     */
    private View rootView;
    // 是否使用LoadSir
    private boolean useLoadSir = false;
    // LoadSir 的父布局ID 默认为整个布局
    private int loadSirTargetId = -1;
    // LoadSir对象
    private LoadService loadService;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    // 模拟懒加载，设置是否已加载
    private boolean viewCreated = false;
    /**
     * Set once initData2 has run. A subclass resetting it to false makes the next visible pass
     * call initData2 again.
     */
    protected boolean dataLoaded = false;

    /**
     * 1-based page that loadData requests. Page 1 replaces the list in handleResult, and later
     * pages append.
     */
    protected int pageNum = 1;
    protected int pageSize = 10;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lazy loading needs both this flag and the visible hint, so whichever of this callback or
        // setUserVisibleHint(true) comes last starts it.
        viewCreated = true;
        tryLazyLoad();
    }

    /**
     * 试图加载数据，处理懒加载
     */
    private void tryLazyLoad() {
        // onLazyLoad runs on every qualifying call, while initData2 runs only while dataLoaded is
        // false.
        if (getUserVisibleHint() && viewCreated) {
            onLazyLoad();
        }
        if (getUserVisibleHint() && viewCreated && !dataLoaded) {
            initData2();

            dataLoaded = true;
        }

    }

    /**
     * 界面可见时加载数据
     */
    protected void onLazyLoad() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default createPresenter returns null, and each presenter use below is null-checked.
        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }

        // Paired with the unregister in onDestroy; both read isEventBusEnabled, so an override
        // must return the same value throughout.
        if (isEventBusEnabled()) {
            RxBus.get().register(this);
        }


        // Called with no arguments, which changes nothing in the base version. A subclass override
        // can call super.setLoadSirOptions(true) or (true, targetId) to enable LoadSir before
        // registration below.
        setLoadSirOptions();

        // Without LoadSir, loadService stays null. Only showLoading checks for that; the other
        // show methods need LoadSir enabled.
        if (!useLoadSir) {return rootView;}

        // With no target id the whole root is covered, otherwise only the child with that id;
        // retry clicks on callback pages go to onRetry.
        loadService = LoadSir.getDefault().register(-1 == loadSirTargetId ? rootView : rootView.findViewById(loadSirTargetId), view -> BaseMvpFragment.this.onRetry());

        // With the whole root registered, LoadSir's load layout becomes the fragment view. With a
        // target, LoadSir wraps just that child inside rootView, so rootView is returned.
        return -1 == loadSirTargetId ? loadService.getLoadLayout() : rootView;
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unbinding, unregistering and detaching happen here rather than when the view is
        // destroyed, matching rootView being kept for the fragment's life.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        if (isEventBusEnabled()) {
            RxBus.get().unregister(this);
        }

        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }

        InputMethodLeakFixer.fixInputMethodLeak(context);


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 防止点击穿透
        view.setOnTouchListener(this);

        // Binds to rootView rather than view, since with whole-root LoadSir the view passed in is
        // the load layout wrapping rootView.
        unbinder = ButterKnife.bind(this, rootView);

        if (presenter != null) {
            // Unchecked cast: the subclass must itself implement V.
            presenter.attachView((V) this);
        }

        // Views are bound and the presenter attached before onBundleReady and onViewInit run.
        onBundleReady(savedInstanceState);

        onViewInit();
    }

    protected void onBundleReady(Bundle bundle) {

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 防止穿透到下层页面
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers loading; hiding does nothing.
        if (isVisibleToUser) {
            tryLazyLoad();
        }
    }


    /**
     * 跳转新Activity
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        if (getActivity() == null) {return;}
        // The slide transition is applied after the start and skipped when the fragment is
        // detached.
        getActivity().overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_from_left);
    }

    /**
     * @param id     需替换布局的Id
     * @param parent 需替换布局的父控件
     * @return 替换的界面
     */
    public View inflateView(int id, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(id, parent, false);
    }

    /**
     * 设置LoadSir
     *
     * @param params 参数
     */
    protected void setLoadSirOptions(Object... params) {
        // params must be a Boolean, then optionally an Integer view id. Other argument counts
        // change nothing, and wrong types throw ClassCastException.
        if (params.length == 1) {
            useLoadSir = (Boolean) params[0];
        } else if (params.length == 2) {
            useLoadSir = (Boolean) params[0];
            loadSirTargetId = (Integer) params[1];
        }
    }


    /**
     * 空页面，失败页（一般重试情况点击会用到）
     */
    protected void onRetry() {

    }

    /**
     * 显示加载中界面
     */
    public void showLoading() {
        if (loadService == null) {return;}
        loadService.showCallback(LoadingCallback.class);
    }
    /**
     * 显示加载成功
     */
    public void showSuccessPage() {
        loadService.showSuccess();
    }

    /**
     * 显示指定回调页面
     *
     * @param callBack 回调
     */
    public void showCallback(Class<? extends Callback> callBack) {
        loadService.showCallback(callBack);
    }

    /**
     * 根据数据源是否为空，显示成功页面或指定回调页面
     *
     * @param callBack 回调
     */
    public void showListCallback(List dataList, Class<? extends Callback> callBack) {
        // A non-empty list shows the content page; a null or empty one shows the given callback
        // page.
        if (dataList != null && dataList.size() > 0) {
            showSuccessPage();
        } else {
            loadService.showCallback(callBack);
        }
    }


    /**
     * 错误页面
     */
    public void showError() {
        loadService.showCallback(ErrorCallback.class);
    }

    /**
     * 空页面
     */
    public void showEmpty() {
        loadService.showCallback(EmptyCallback.class);
    }

    /**
     * 没有权限页面
     */
    public void showNoPermission() {
        loadService.showCallback(NoPremissionCallback.class);
    }

    public void showNoPartnerPermission() {
        loadService.showCallback(NoPartnerPermissionCallback.class);
    }

    /**
     * 根据数据源是否为空，显示列表页面或空页面
     *
     * @param data 数据源
     */
    public void showListOrEmpty(List data) {
        if (data != null && data.size() > 0) {
            showSuccessPage();
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    /**
     * 根据数据源是否为空，显示列表页面或错误页面
     *
     * @param data 数据源
     */
    public void showListOrError(List data) {
        if (data != null && data.size() > 0) {
            showSuccessPage();
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }


    /**
     * 数据回调并处理
     *
     * @param obj
     */
    protected void handleResult(Object obj) {
        // Lists are routed by adapter type: page 1 replaces the data and scrolls to the top, later
        // pages append, and other adapter types are skipped.
        if (obj instanceof List) {
            List dataList = (List) obj;
            // setupRefreshLayout must have run first, since recyclerView and refreshLayout are
            // only set there.
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                if (adapter instanceof BaseListAdapter) {
                    BaseListAdapter baseListAdapter = (BaseListAdapter) recyclerView.getAdapter();
                    if (pageNum == 1) {
                        baseListAdapter.replaceData(dataList);
                        recyclerView.scrollToPosition(0);
                    } else {
                        baseListAdapter.addItems(dataList);
                    }
                } else if (adapter instanceof BaseQuickAdapter) {
                    BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
                    if (pageNum == 1) {
                        baseQuickAdapter.setNewData(dataList);
                        recyclerView.scrollToPosition(0);
                    } else {
                        baseQuickAdapter.addData(dataList);
                    }
                }
            }

            // An empty page after page 1 means there is no more data. pageNum returns to the last
            // page that had data (3 becomes 2), and load-more stays off until a pull refresh turns
            // it back on.
            if (ValidateUtils.isEmptyValue(dataList)) { // 没有更多数据了
                if (pageNum > 1) {
                    pageNum--;
                    refreshLayout.setEnableLoadMore(false);
                }
            }

        } else if (obj instanceof Boolean) {
            // A Boolean true steps pageNum back, never below 1, so the next load-more requests the
            // same page again.
            if ((boolean) obj) {
                if (pageNum > 1) {
                    pageNum--;
                }
            }
        }
        // Ends the refresh or load-more state in every branch, including for other result types.
        CommonUtils.finishRefresh(refreshLayout);
    }

    /**
     * 创建presenter
     *
     * @return
     */
    protected P createPresenter() {
        return null;
    }

    /**
     * 布局ID
     *
     * @return
     */
    protected abstract int getLayoutId();

    protected void onViewInit() {

    }

    /**
     * 初始化数据
     */
    protected abstract void initData2();

    /**
     * 设置刷新控件
     */
    protected void setupRefreshLayout(SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;

        // 设置下拉监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                // A pull refresh turns load-more back on after handleResult turned it off, and
                // restarts at page 1.
                refreshLayout1.setEnableLoadMore(true);
                pageNum = 1;
                loadData(true);
            }
        });

        // 设置加载更多监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout1) {
                // Incremented before loadData, so loadData reads the page it should fetch.
                pageNum++;
                loadData(false);
            }
        });
    }

    /**
     * 加载数据（刷新和加载更多都走这里，根据pageNum区分）
     */
    protected void loadData(boolean isRefresh) {

    }


}
