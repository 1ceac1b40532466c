/*
 * Builds the home screen from a module list loaded by HomePresenter. onHomeDataLoaded turns that
 * list into a five-column RecyclerView with a banner header, and turns every moduleType "6" entry
 * into a tab strip whose tabs are paired with HomeRecomListFragment pages in a ViewPager. Activity
 * rows that come later through onDataResult are slotted into the list in the order set by
 * activityItemTypes. An AppBarLayout offset listener tracks collapse state: it enables
 * pull-to-refresh only while expanded, colours the header from the current banner's bgColor, and
 * posts RxBus events on collapse transitions. initData2 must run before any load result arrives,
 * because it creates the banner and the adapter that later callbacks use.
 */
package com.galbevex.swy.ui.home;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.base.HomeBannerHolder2;
import com.galbevex.swy.base.TitledFragmentStatePagerAdapter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.MsgTypeBean;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.ui.home.adapter.HomeAdapter;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.search.SearchActivity;
import com.galbevex.swy.ui.vipcenter.VipCodeDialog;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ScreenUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomTextView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.tablayout.TabLayout;
import com.galbevex.swy.wheel.viewpager.Banner;
import com.galbevex.swy.wheel.zxing.ui.ZXingScanActivity;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeFragment extends BaseMvpFragment<HomeContract.HomeView, HomePresenter> implements HomeContract.HomeView {
    /**
     * Starts as null, so the first offset callback always moves it into a real state; a first
     * offset of 0 yields EXPANDED without posting any event.
     */
    private CollapsingToolbarLayoutState collapsingState;
    /**
     * Header backdrop view: it shows either a solid colour or an image loaded with Glide, taken
     * from the bgColor of the banner item at bannerIndex.
     */
    @BindView(R.id.test)
    ImageView test;
    @BindView(R.id.relative_head)
    RelativeLayout relative_head;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.tabLayout)
    TabLayout home_tablayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_search)
    CustomTextView tv_search;
    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    @BindView(R.id.tv_scan)
    TextView tv_scan;
    @BindView(R.id.iv_vipcode)
    ImageView iv_vipcode;
    @BindView(R.id.tv_vipcode)
    TextView tv_vipcode;
    @BindView(R.id.statusBar)
    Space statusBar;
    private static final int REQUEST_DEFAULT = 0;
    private static final int REQUEST_SCAN_CODE = 111;
    private Banner banner;
    private HomeAdapter adapter;
    /**
     * Rows backing HomeAdapter. onHomeDataLoaded replaces this reference, and the span lookup
     * reads the field on each call, so span sizes always come from the latest list.
     */
    private List<HomeBean> homeItems = new ArrayList<>();
    private List<HomeBean.HomeDataBean> homeDataList;
    /**
     * Position of the banner page now shown. Only pageSelected and a fresh banner load change it;
     * the header colour is reapplied on the next offset change, resume or unhide.
     */
    private int bannerIndex = 0;

    /**
     * Any message, whatever its contents, rebuilds the page from homeDataList and ends the refresh
     * animation.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onHomeDataLoaded(homeDataList);
            finishRefresh();

        }
    };

    @Override
    public void onSuccess(List<MsgTypeBean> list) {

    }


    /**
     * 创建头部轮播图
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private View createHeaderBanner() {
        // The view is inflated against the RecyclerView for its layout params but not attached,
        // because addHeaderView in initData2 does the attaching.
        View headView = LayoutInflater.from(context).inflate(R.layout.shop_banner, recyclerview, false);
        //背景
        bannerBgView = headView.findViewById(R.id.banner_bg);
        //轮播图
        banner = headView.findViewById(R.id.banner);
        // Starts the banner on an empty list so it can be configured before data arrives. The
        // click listener reads this field at click time, so after a reload it routes with the new
        // list.
        focusPicList = new ArrayList<>();
        banner.setAutoPlay(true)
                .setIndicatorStyle(6)
                .setImagesAndHolder(focusPicList, HomeBannerHolder2::new)
                .start();
        // A tap passes the tapped item's linkType, functionalType and value to HomeNavigator,
        // which decides where to go.
        banner.setOnItemClickListener((position -> HomeNavigator.handleRouteLink(context, focusPicList.get(position).linkType,
                focusPicList.get(position).functionalType, focusPicList.get(position).value)));
        // The header background follows the banner shown.
        banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                bannerIndex = position;
            }
        });
        return headView;
    }

    private List<HomeBean.HotGoodsAreaBean.HotGoodsAreaValuesBean> hotGoodsValues;
    private HomeBean.HotGoodsAreaBean hotGoodsArea;

    /**
     * Styles tabs from last to first. Index i reads recomTabs.get(i), so the tab count must equal
     * recomTabs.size(). setupWithViewPager creates one tab per fragment, and tabs and fragments
     * are always added in pairs, which keeps this true. The first tab hides its separator line and
     * is styled as selected; every other tab is styled as unselected.
     */
    private void setupTabs() {
        for (int i = home_tablayout.getTabCount() - 1; i >= 0; i--) {
            TabLayout.Tab tab = home_tablayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.home_recom_layout_tab_text);
                TextView topTabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_top_text);
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_text);
                View line = tab.getCustomView().findViewById(R.id.line);
                //设置间隔
                if (i == 0) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                //设置列表数据
                topTabTextView.setText(recomTabs.get(i).topText);
                topTabTextView.setText(recomTabs.get(i).topText);
                tabTextView.setText(recomTabs.get(i).text);
                tabTextView.setText(recomTabs.get(i).text);
                if (i == 0) {
                    updateTabStyle(home_tablayout.getTabAt(i), true);
                } else {
                    updateTabStyle(home_tablayout.getTabAt(i), false);
                }
            }
        }
        // Registered only after the initial styling, so that styling triggers no delayed restyle.
        // onHomeDataLoaded removes the listener before rebuilding, so reloads do not stack
        // registrations.
        home_tablayout.addOnTabSelectedListener(tabSelectListener);
    }

    /**
     * 更新头部背景图
     */
    private void updateBackground() {
        // Runs only while both views are bound. The backdrop is set only when banner data exists
        // and the bar has scrolled less than 100dp; 100dp is 300px at density 3. A bgColor
        // starting with "#" is parsed as a colour and clears any image, so "#FF0000" gives a red
        // fill. Any other value goes to Glide as an image source. Errors such as a null or
        // unparsable bgColor are caught and printed. The status bar is reapplied whether or not
        // the backdrop changed.
        if (recyclerview != null && relative_head != null) {
            if (!ValidateUtils.isEmptyValue(focusPicList) && scrollOffset < DensityUtils2.dp2px(context, 100.0F)) {
                try {
                    if (focusPicList.get(bannerIndex).getBgColor().startsWith("#")) {
                        test.setBackgroundColor(Color.parseColor(focusPicList.get(bannerIndex).getBgColor()));
                        test.setImageDrawable(null);
                    } else {
                        Glide.with(context).load(focusPicList.get(bannerIndex).getBgColor()).into(test);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            StatusBarUtils.setStatusBar(getActivity());
        }
    }

    /**
     * Swaps the loading or error page for the content and stops the refresh header.
     */
    private void finishRefresh() {
        showSuccessPage();
        CommonUtils.finishRefresh(refreshlayout);
    }

    /**
     * Absolute app bar offset in pixels, written on each offset change: 0 when fully expanded,
     * growing as the bar collapses.
     */
    private int scrollOffset;
    private View bannerBgView;
    /**
     * Tab text colours from the hot-goods module. When empty, updateTabStyle falls back to
     * resource colours.
     */
    private String menuSelectedColor;
    private String menuUncheckedColor;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateBackground();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden so a hidden fragment does not restyle the shared status bar.
        if (isVisible()) {
            updateBackground();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // banner is null until createHeaderBanner runs from initData2, so autoplay starts only
        // once the header exists. onStop pauses it again.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @OnClick({R.id.tv_search, R.id.ll_scan, R.id.ll_vipcode})
    public void search(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;
            case R.id.ll_scan:
                //添加权限
                AndPermission.with(context)
                        .runtime()
                        .permission(com.yanzhenjie.permission.runtime.Permission.Group.CAMERA, com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                        .onGranted(permissions -> startActivity(new Intent(context, ZXingScanActivity.class)))
                        .onDenied(permissions -> {
                            ToastUtil.showShortSafe("由于您禁止了使用相机和存储权限,无法进行拍照");
                            if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                                AndPermission.with(context)
                                        .runtime()
                                        .setting()
                                        .start(0);
                            }
                        })
                        .start();
                break;
            case R.id.ll_vipcode:
                if (UserManager.isLoggedIn()) {
                    new VipCodeDialog(context).show();
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Handles pager-hosted visibility, where the status bar style must be reapplied each time
        // this page becomes the visible one.
        if (getUserVisibleHint()) {
            StatusBarUtils.setStatusBar(getActivity());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tab_layout;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void setLoadSirOptions(Object... args) {
        // The incoming args are ignored; the state pages are always bound to the refresh layout.
        super.setLoadSirOptions(true, R.id.refreshlayout);
    }

    @Override
    protected void initData2() {
        showLoading();
        // Five spans per row, so a row with spanSize 5 fills the width and spanSize 1 gives five
        // cells per row. The extra layout space equals one screen height, so items up to a screen
        // beyond the viewport are laid out ahead of scrolling.
        recyclerview.setLayoutManager(new GridLayoutManager(context, 5) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return ScreenUtils.getScreenHeight(context);
            }
        });
        recyclerview.setNestedScrollingEnabled(true);
        adapter = new HomeAdapter(context, homeItems, getChildFragmentManager());
        adapter.setSpanSizeLookup((gridLayoutManager, i) -> homeItems.get(i).spanSize);
        adapter.addHeaderView(createHeaderBanner());
        // The header is added before the footer, so the banner stays first and the white footer
        // last.
        adapter.addFooterView(inflateView(R.layout.layout_base_color, recyclerview));
        adapter.getFooterLayout().setBackgroundColor(Color.parseColor("#ffffff"));
        recyclerview.setAdapter(adapter);
        //首页数据请求入口
        presenter.loadHomeData(context);
    }

    /**
     * 首页轮播图、NavBar优选好物（头部）
     */
    private List<HomeBean.FocusPicAreaListBean> focusPicList;
    /**
     * recomTabs and recomFragments are parallel lists: entry k of one belongs to page k of the
     * other. Both are cleared together before each rebuild.
     */
    private List<HomeBean.RecomTabBean> recomTabs = new ArrayList<>();
    private ArrayList<Fragment> recomFragments = new ArrayList<>();

    @Override
    public synchronized void onHomeDataLoaded(List<HomeBean.HomeDataBean> data) {
        //构建首页视图，分装各类型的data跟spanSize
        homeItems = HomeNavigator.buildHomeItems(data, presenter, context);
        for (HomeBean.HomeDataBean homeDataBean : data) {
            /* 头部：轮播图  */
            if ("1".equals(homeDataBean.moduleType)) {
                //设置轮播图数据
                focusPicList = GsonUtils.parseJsonArray(homeDataBean.jsonContent, HomeBean.FocusPicAreaListBean.class);
                // The new images show from the first one.
                bannerIndex = 0;
                // Reuses the banner built in initData2, so this throws if data arrives before that
                // header exists.
                banner.setImages(focusPicList);
            }
        }
        // Old tabs, the listener and both lists are cleared first so repeated refreshes do not
        // append onto the previous set.
        home_tablayout.removeAllTabs();
        home_tablayout.removeOnTabSelectedListener(tabSelectListener);
        recomFragments.clear();
        recomTabs.clear();
        /*  优选好物  */
        for (HomeBean.HomeDataBean homeDataBean : data) {
            if ("6".equals(homeDataBean.moduleType)) {
                hotGoodsArea = GsonUtils.fromJson(homeDataBean.jsonContent, HomeBean.HotGoodsAreaBean.class);
                menuSelectedColor = hotGoodsArea.menuSelectedColor;
                menuUncheckedColor = hotGoodsArea.menuUncheckedColor;
                // Every moduleType "6" entry starts with a fixed recommendation tab whose page is
                // created with index 0 and classType -2. The entry's values follow at indices
                // 1..n.
                HomeBean.RecomTabBean recomTabBean = new HomeBean.RecomTabBean();
                recomTabBean.topText = "小优推荐";
                recomTabBean.text = "精选好物";
                recomTabs.add(recomTabBean);
                recomFragments.add(HomeRecomListFragment.newInstance(0, null, null, -2));
                if (hotGoodsArea.values != null) {
                    for (int i = 0; i < hotGoodsArea.values.size(); i++) {
                        try {
                            HomeBean.RecomTabBean tabBean = new HomeBean.RecomTabBean();
                            tabBean.topText = hotGoodsArea.values.get(i).name;
                            String tabtext = tabBean.text = hotGoodsArea.values.get(i).subheading;
                            // When the first value has no subheading, the fixed tab's subtitle is
                            // blanked as well; updateTabStyle then gives it a transparent
                            // background even while it is selected.
                            if (i == 0 && ValidateUtils.isEmptyValue(tabtext)) {
                                recomTabs.get(0).text = "";
                            }
                            String categoryId;
                            String categoryLevel;
                            // With classType 1, id must be a JSON object holding categoryId and
                            // categoryLevel. A parse failure is caught here before the tab is
                            // added, so that value gets neither a tab nor a page.
                            if (hotGoodsArea.classType == 1) {
                                //id 为包含 categoryId 和 categoryLevel 的 JSON
                                JSONObject json = new JSONObject(hotGoodsArea.values.get(i).id);
                                categoryId = json.getString("categoryId");
                                categoryLevel = json.getString("categoryLevel");
                            } else {
                                categoryId = hotGoodsArea.values.get(i).id;
                                categoryLevel = null;
                            }
                            // The tab is added only after the id has been resolved, so tabs and
                            // pages stay paired.
                            recomTabs.add(tabBean);
                            // The page index is i + 1 because index 0 belongs to the fixed tab.
                            // For example, two values with classType 0 give pages 0, 1 and 2, and
                            // ids are passed through unchanged.
                            recomFragments.add(HomeRecomListFragment.newInstance(i + 1, categoryId, categoryLevel, hotGoodsArea.classType));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        TitledFragmentStatePagerAdapter pagerAdapter = new TitledFragmentStatePagerAdapter(getChildFragmentManager(), recomFragments);
        viewPager.setAdapter(pagerAdapter);
        home_tablayout.setupWithViewPager(viewPager);
        // The limit equals the page count, so once created, every page is kept alive while the
        // user moves between tabs; three pages give a limit of 3.
        viewPager.setOffscreenPageLimit(recomFragments.size());
        setupTabs();
        adapter.setNewData(homeItems);
        finishRefresh();
    }

    @Override
    protected void onViewInit() {
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                presenter.loadHomeData(context);
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when expanded and grows more negative as the bar collapses,
                // down to -getTotalScrollRange().
                scrollOffset = Math.abs(verticalOffset);
                if (verticalOffset == 0) {//更新滑动状态
                    if (collapsingState != CollapsingToolbarLayoutState.EXPANDED) {
                        collapsingState = CollapsingToolbarLayoutState.EXPANDED;
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {//更新滑动状态
                    if (collapsingState != CollapsingToolbarLayoutState.COLLAPSED) {
                        //头部折叠
                        collapsingState = CollapsingToolbarLayoutState.COLLAPSED;
                        // Posted once on entering COLLAPSED, because the state check blocks repeat
                        // posts while the bar stays collapsed.
                        RxBus.get().post("45", "0");
                    }
                } else {//中间状态
                    if (collapsingState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (collapsingState == CollapsingToolbarLayoutState.COLLAPSED) {
                            // Posted only on moving from COLLAPSED to the intermediate range. A
                            // jump straight from COLLAPSED to offset 0 takes the EXPANDED branch
                            // and posts nothing.
                            RxBus.get().post("45", "1");
                            RxBus.get().post("46", "0");
                        }
                        collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
                if (collapsingState == CollapsingToolbarLayoutState.EXPANDED) {
                    refreshlayout.setEnabled(true);
                    // Same backdrop rule as updateBackground, minus the status bar call.
                    if (!ValidateUtils.isEmptyValue(focusPicList) && scrollOffset < DensityUtils2.dp2px(context, 100.0F)) {
                        try {
                            if (focusPicList.get(bannerIndex).getBgColor().startsWith("#")) {
                                test.setBackgroundColor(Color.parseColor(focusPicList.get(bannerIndex).getBgColor()));
                                test.setImageDrawable(null);
                            } else {
                                Glide.with(context).load(focusPicList.get(bannerIndex).getBgColor()).into(test);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Refresh is disabled here. Below 100dp the banner colour still applies. For
                    // example, with a total range of 600px and an offset of -300 at density 3,
                    // scrollOffset 300 is not below 300px, so the head turns white. Here an empty
                    // banner list throws inside the try and is only printed.
                    try {
                        if (scrollOffset < DensityUtils2.dp2px(context, 100.0F)) {
                            if (focusPicList.get(bannerIndex).getBgColor().startsWith("#")) {
                                test.setBackgroundColor(Color.parseColor(focusPicList.get(bannerIndex).getBgColor()));
                                test.setImageDrawable(null);
                            } else {
                                Glide.with(context).load(focusPicList.get(bannerIndex).getBgColor()).into(test);

                            }
                        } else {
                            relative_head.setBackgroundColor(context.getResources().getColor(R.color.white));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    refreshlayout.setEnabled(false);
                }
            }
        });

    }

    @Override
    protected void onRetry() {
        // Shows the loading page again and repeats the same single home request as initData2.
        showLoading();
        presenter.loadHomeData(context);
    }

    //活动模块在列表中的排列顺序
    int[] activityItemTypes = new int[]{HomeBean.BUTTON, HomeBean.NOTIFY, HomeBean.PORCELAIN_NEW, HomeBean.PORCELAIN, HomeBean.HRH, HomeBean.SPECIAL, HomeBean.ACTIVITY_PT, HomeBean.ACTIVITY_MS, HomeBean.POPULAR, HomeBean.ADMENT};

    @Override
    public <T, P> void onDataResult(T data, P activityBean, int tag) {
        if (tag == 12) {
            for (BaseBean bean : (List<BaseBean>) data) {
                // Each row gets its own copy of activityBean, so each keeps its own bean's
                // recordsBeanList. A bean with a null or empty list adds no row.
                HomeBean item = new HomeBean(HomeBean.ACTIVITY_PT, 5);
                item.activityBean = GsonUtils.fromJson(GsonUtils.toJson(activityBean), HomeBean.ActivityBean.class);
                item.activityBean.recordsBeanList = (List) bean.data;
                if (item.activityBean.recordsBeanList != null && item.activityBean.recordsBeanList.size() > 0) {
                    int idx = 0;
                    // The size is re-read for each bean, so a second ACTIVITY_PT row counts the
                    // first one and lands right after it, keeping the beans in their original
                    // order.
                    int adapterSize = adapter.getData().size();
                    for (int i = 0; i < activityItemTypes.length; i++) {
                        for (int j = 0; j < adapterSize; j++) {
                            if (adapter.getData().get(j).itemType == activityItemTypes[i]) {
                                idx++;
                            }
                        }

                        if (activityItemTypes[i] == HomeBean.ACTIVITY_PT) {
                            adapter.addData(idx, item);
                        }
                    }
                }
            }
            // Requested only after every ACTIVITY_PT row is in place. The tag 6 handler fills the
            // first such row with the result.
            presenter.loadGroupBookingSuccess(context);
        } else if (data instanceof List && tag == 13) {
            for (BaseBean bean : (List<BaseBean>) data) {
                HomeBean item = new HomeBean(HomeBean.ACTIVITY_MS, 5);
                item.activityBean = GsonUtils.fromJson(GsonUtils.toJson(activityBean), HomeBean.ActivityBean.class);
                item.activityBean.recordsBeanList = (List) bean.data;
                if (item.activityBean.recordsBeanList != null && item.activityBean.recordsBeanList.size() > 0) {
                    int idx = 0;
                    int adapterSize = adapter.getData().size();
                    for (int i = 0; i < activityItemTypes.length; i++) {
                        for (int j = 0; j < adapterSize; j++) {
                            if (adapter.getData().get(j).itemType == activityItemTypes[i]) {
                                idx++;
                            }
                        }
                        if (activityItemTypes[i] == HomeBean.ACTIVITY_MS) {
                            adapter.addData(idx, item);
                        }
                    }
                }
            }
        } else if (tag == 14) {
            ShopListBean shopListBean = (ShopListBean) data;
            if (shopListBean != null && shopListBean.records.size() > 0) {
                int idx = 0;
                int adapterSize = adapter.getData().size();
                for (int i : activityItemTypes) {
                    for (int j = 0; j < adapterSize; j++) {
                        if (adapter.getData().get(j).itemType == i) {
                            idx++;
                        }
                    }
                    if (i == HomeBean.POPULAR) {
                        HomeBean item = new HomeBean(HomeBean.POPULAR, 5);
                        // This branch uses activityBean itself rather than a copy and sets its
                        // popularShopList before inserting the single row.
                        item.activityBean = (HomeBean.ActivityBean) activityBean;
                        item.activityBean.popularShopList = shopListBean.records;
                        adapter.addData(idx, item);
                    }
                }
            }
        }
    }

    /**
     * 更新Tab选中或未选中时的样式
     */
    private void updateTabStyle(final TabLayout.Tab tab, boolean select) {
        TextView topTabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_top_text);
        TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_text);
        try {
            if (select) {
                if (ValidateUtils.isEmptyValue(tabTextView.getText().toString())) {
                    tabTextView.setBackgroundResource(R.color.transparent);
                } else {
                    tabTextView.setBackgroundResource(R.drawable.rounded_8_bf9d73_bg);
                }
                tabTextView.setTextColor(context.getResources().getColor(R.color.white));
                if (ValidateUtils.isEmptyValue(menuSelectedColor)) {
                    topTabTextView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                } else {
                    topTabTextView.setTextColor(Color.parseColor(menuSelectedColor));
                }
                tabTextView.setSelected(true);
            } else {
                tabTextView.setBackgroundResource(R.color.transparent);
                if (ValidateUtils.isEmptyValue(menuUncheckedColor)) {
                    topTabTextView.setTextColor(context.getResources().getColor(R.color.color_333));
                    tabTextView.setTextColor(context.getResources().getColor(R.color.color_999));
                } else {
                    topTabTextView.setTextColor(Color.parseColor(menuUncheckedColor));
                    tabTextView.setTextColor(Color.parseColor(menuUncheckedColor));
                }
                tabTextView.setSelected(false);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Select and unselect each post their restyle 146 ms later on a new Handler instead of running
     * it inline; reselecting a tab changes nothing.
     */
    private TabLayout.OnTabSelectListener tabSelectListener = new TabLayout.OnTabSelectListener() {
        //选中后的回调方法
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            new Handler().postDelayed(() -> updateTabStyle(tab, true), 146);
        }

        //未被选中的回调方法
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            new Handler().postDelayed(() -> updateTabStyle(tab, false), 146);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    public void onRequestError(ThdException e, int tag) {
        // Only tag 0 is handled: handleResult(true) is called and the server message is shown.
        // Other tags are ignored here.
        if (tag == 0) {
            handleResult(true);
            ToastUtil.showShortSafe(e.message);
        }
    }

    @Override
    public void onError(ThdException e) {
        // Stops the refresh animation and passes homeItems to showListOrError to choose the page
        // shown, then toasts the error message.
        CommonUtils.finishRefresh(refreshlayout);
        showListOrError(homeItems);
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    protected void onBundleReady(Bundle bundle) {
        // Sizes the status bar spacer to the real status bar height, then applies the status bar
        // style.
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        StatusBarUtils.setStatusBar(getActivity());
    }

    @Override
    public <T> void onDataResult(T data, int tag) {
        if (tag == 6) {
            List bookingSuccessList = (List) data;
            int adapterSize = adapter.getData().size();
            for (int j = 0; j < adapterSize; j++) {
                HomeBean row = adapter.getData().get(j);
                if (row.itemType == HomeBean.ACTIVITY_PT) {
                    row.activityBean.bookingSuccessBeans = bookingSuccessList;
                    adapter.setData(j, row);
                    break;
                }
            }
        }
    }

    /**
     * States tracked by the offset listener from the app bar offset: 0, the full scroll range, or
     * anywhere in between.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,//展开状态
        COLLAPSED,//折叠状态
        INTERNEDIATE//中间状态
    }

}
