/*
 * Shows a special buy-zone screen: a refreshable 5-column grid whose header is an auto-playing
 * image banner, with a tab strip and ViewPager of category list fragments below. Its rows come
 * from the home-data modules the presenter returns for the name "5". onHomeDataLoaded clears and
 * rebuilds buyZoneItems, the banner images and the tab fragments from each module. It may then ask
 * the presenter for gift-bag groups and for goods by SPU id, and onDataResult merges those replies
 * into the shared customAreaGoods list before refreshing the adapter. initData must run before any
 * data callback, because it creates the adapter and the banner those callbacks write into.
 */
package com.galbevex.swy.ui.home.bugzone;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.base.TitledFragmentStatePagerAdapter;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.mvp.bean.BuyZoneBean;
import com.galbevex.swy.mvp.bean.GiftBagBean;
import com.galbevex.swy.mvp.bean.GoodsInfoProvideBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.MsgTypeBean;
import com.galbevex.swy.ui.home.HomeContract;
import com.galbevex.swy.ui.home.HomePresenter;
import com.galbevex.swy.ui.home.HomeNavigator;
import com.galbevex.swy.ui.home.HomeRecomListFragment;
import com.galbevex.swy.ui.home.HomeViewHelper;
import com.galbevex.swy.ui.message.MessageListActivity;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.search.SearchActivity;
import com.galbevex.swy.ui.shopcar.ShopCarActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ScreenUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.dialog.popupwindow.PopupItem;
import com.galbevex.swy.wheel.dialog.popupwindow.PopupMenu;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.tablayout.TabLayout;
import com.galbevex.swy.wheel.viewpager.Banner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Presenter replies are routed by mark: 2 carries gift-bag group contents, 5 carries goods looked
 * up by SPU id, and only mark 0 errors are reacted to in onRequestError.
 */
public class BiChengBuyZoneActivity extends BaseActivity<HomeContract.HomeView, HomePresenter> implements HomeContract.HomeView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.relative_head)
    RelativeLayout relative_head;
    @BindView(R.id.tabLayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.zone_root)
    RelativeLayout zoneRoot;

    /**
     * 界面实体
     */
    private List<BuyZoneBean> buyZoneItems = new ArrayList<>();

    private BuyZoneAdapter buyZoneAdapter;
    /**
     * Replaced on every module "1" load. The banner click listener reads this field at click time,
     * so a clicked position indexes the latest list.
     */
    private List<HomeBean.FocusPicAreaListBean> focusPics;
    private PopupMenu popupWindow;
    private int appBarOffset;//中间层高度（AppBarLayout滚动时候的高度）
    /**
     * Starts null, so the first offset callback always assigns a state.
     */
    private CollapsingToolbarLayoutState collapseState;
    /**
     * Replaced from module "3" in onHomeDataLoaded. Both onDataResult branches rewrite each
     * entry's goodsVals in place, and every TYPE_GOODS_LIST row ends up pointing at this same
     * list.
     */
    private List<BuyZoneBean.CustomAreaGoodsVoListBean> customAreaGoods;
    private HomeBean.HotGoodsAreaBean hotGoodsArea;
    private ArrayList<String> tabTitles = new ArrayList<>();
    private Banner banner;
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    private String tabSelectedColor, tabUncheckedColor;

    /**
     * AppBarLayout状态改变Enum
     */
    private enum CollapsingToolbarLayoutState {
        /**
         * 展开状态
         */
        EXPANDED,
        /**
         * 折叠状态
         */
        COLLAPSED,
        /**
         * 中间状态
         */
        INTERNEDIATE
    }

    /****************************** 布局 ****************************/

    private View createBannerHeader() {
        // Inflated without attaching, because the adapter adds it as a header itself.
        View view = LayoutInflater.from(context).inflate(R.layout.buy_zone_banner, recyclerview, false);

        banner = view.findViewById(R.id.banner);
        // Starts empty so the banner can start before any data exists; onHomeDataLoaded later
        // swaps in the parsed list.
        this.focusPics = new ArrayList<HomeBean.FocusPicAreaListBean>();

        banner.setAutoPlay(true)
                .setIndicatorStyle(6)
                .setImagesAndHolder(focusPics, BannerHolder::new).start();
        // Routes a tapped image through HomeNavigator using that item's linkType, functionalType
        // and value.
        banner.setOnItemClickListener(position -> HomeNavigator.handleRouteLink(context, focusPics.get(position).linkType, focusPics.get(position).functionalType, focusPics.get(position).value));
        return view;
    }

    private void initPopupMenu() {
        // The item ids 0 to 3 given below, not list positions, select the action in the click
        // switch.
        popupWindow = new PopupMenu(this);
        ArrayList<PopupItem> menus = new ArrayList<PopupItem>();
        menus.add(new PopupItem(0, R.drawable.pop_message_icon, "消息"));
        menus.add(new PopupItem(1, R.drawable.pop_home_icon, "首页"));
        menus.add(new PopupItem(2, R.drawable.pop_shopcar_icon, "购物车"));
        menus.add(new PopupItem(3, R.drawable.pop_share_icon, "分享"));
        popupWindow.setItems(menus);

        popupWindow.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, PopupItem item, int pos) {
                switch (item.id) {
                    case 0:
                        // Messages and the cart open through CommonUtils.startActivityIfLogin
                        // rather than a plain intent.
                        CommonUtils.startActivityIfLogin(context, MessageListActivity.class);
                        break;
                    case 1:
                        RxBus.get().post("1", "0");
                        BiChengBuyZoneActivity.this.startActivity(new Intent(BiChengBuyZoneActivity.this.context, MainActivity.class));
                        break;
                    case 2:
                        CommonUtils.startActivityIfLogin(context, ShopCarActivity.class);
                        break;
                    case 3:
                        // Share shows only a hint dialog with the cancel button hidden; its
                        // callback just dismisses it.
                        new HintDialog2(context, "功能暂未开发", (dialog, withTask) -> dialog.dismiss()).hideCancelButton().show();
                        break;
                }
            }
        });
    }

    /**
     * Ends a full reload: takes the base view out of the loading state and stops the refresh
     * animation.
     */
    private void finishRefresh() {
        showSuccess();
        CommonUtils.finishRefresh(refreshlayout);
    }


    /****************************** 初始化 ****************************/

    @Override
    protected void initEvent() {
        // Load-more is off, so only a pull-down refresh reloads, and it reloads the whole zone.
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // pageIndex, inherited from the base class, is reset before the same "5" request
                // used at start-up.
                pageIndex = 1;

                presenter.loadHomeDataByName(context, "5");

            }
        });

        customhead.setRightClickListener1((view) -> {
            // popupWindow is built in initPopupMenu during initData and is anchored to the
            // header's right icon.
            popupWindow.show(customhead.getRightImg1());
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // verticalOffset is 0 when expanded and negative while collapsing, so the absolute
                // value is stored.
                appBarOffset = Math.abs(verticalOffset);
                // Example with a total scroll range of 300: offset 0 gives EXPANDED, -300 gives
                // COLLAPSED, and -120 gives INTERNEDIATE.
                if (verticalOffset == 0) {
                    if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                        collapseState = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                        collapseState = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                    }
                } else {
                    if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        // The RxBus events fire only on the move from COLLAPSED to INTERNEDIATE,
                        // not when entering INTERNEDIATE from EXPANDED or from the initial null.
                        if (collapseState == CollapsingToolbarLayoutState.COLLAPSED) {
                            RxBus.get().post("45", "1");
                            RxBus.get().post("46", "0");
                        }
                        collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;
                        ///修改状态标记为中间
                    }
                }


                // Pull-to-refresh can start only while the app bar is fully expanded; in any
                // partly or fully collapsed state it is disabled.
                if (collapseState == CollapsingToolbarLayoutState.EXPANDED) {
                    refreshlayout.setEnabled(true);
                } else {
                    refreshlayout.setEnabled(false);
                }

            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because banner is assigned only once createBannerHeader has run.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Auto-play stops while the activity is not visible and restarts in onStart.
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    protected void loadData() {
        // Shows the loading view first, then requests the same module set as pull-to-refresh.
        showLoading();
        presenter.loadHomeDataByName(context, "5");
    }

    @OnClick(R.id.tv_search)
    public void search(View view) {
        // tv_search is the only id bound to this method, so the switch has one case.
        switch (view.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            buyZoneAdapter.setNewData(buyZoneItems);
            banner.setImages(focusPics);
            finishRefresh();
        }
    };

    /**
     * 初始化页面布局
     */
    protected void initListAndLoad() {
        showLoading();

        // Each row's width comes from its spanSize; every item created in onHomeDataLoaded uses 5
        // and so takes a full row.
        recyclerview.setLayoutManager(new GridLayoutManager(this.context, 5) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State from) {
                // Lays out an extra screen height beyond the visible area, so off-screen rows are
                // prepared before they scroll in.
                return ScreenUtils.getScreenHeight(context);
            }
        });

        recyclerview.setNestedScrollingEnabled(true);

        buyZoneAdapter = new BuyZoneAdapter(context, buyZoneItems, getSupportFragmentManager());

        buyZoneAdapter.setSpanSizeLookup((gridLayoutManager, i) -> buyZoneItems.get(i).spanSize);

        // Also assigns banner, which onHomeDataLoaded, onStart and the handler use.
        buyZoneAdapter.addHeaderView(createBannerHeader());
        buyZoneAdapter.addFooterView(inflateView(R.layout.layout_base_color, recyclerview));
        recyclerview.setAdapter(buyZoneAdapter);

        // Issued only after the adapter is attached, so the callback can write into it.
        presenter.loadHomeDataByName(context, "5");

    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void setLoadParams(Object... params) {
        // Ignores the arguments given and always passes true and the refresh layout id to the base
        // class.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);

        // Order matters: initListAndLoad creates the adapter and banner used by the data
        // callbacks, and initPopupMenu must run before the right icon is tapped.
        customhead.setLeftClickListener((view) -> {
            finish();
        });
        refreshlayout.setEnableLoadMore(false);
        initListAndLoad();
        initPopupMenu();
    }

    @Override
    public void onHomeDataLoaded(List<HomeBean.HomeDataBean> Data) {

        //大专区处理
        buyZoneItems.clear();
        // All three lists are cleared first, so a reload replaces rows and tabs instead of
        // appending to them.
        tabFragments.clear();
        tabTitles.clear();

        // The zone title and background come only from the first entry's specialAreaConfig.
        if (!ValidateUtils.isEmptyValue(Data) && Data.size() > 0 && Data.get(0).specialAreaConfig != null) {
            String title = Data.get(0).specialAreaConfig.specialAreaName;
            String backgroundColor = Data.get(0).specialAreaConfig.backgroundColor;
            try {
                // Color.parseColor throws on a missing or malformed value; the catch leaves the
                // current background as it is.
                zoneRoot.setBackgroundColor(Color.parseColor(backgroundColor));
            } catch (Exception e) {
                e.printStackTrace();
            }

            customhead.setText(title == null ? "" : title);
        }

        // Each module is handled by its moduleType, and types other than "1" to "4" add nothing.
        for (HomeBean.HomeDataBean item : Data) {
            if ("1".equals(item.moduleType)) {

                // The field is reassigned as well as passed to the banner, so the click listener
                // sees the new list.
                focusPics = GsonUtils.parseJsonArray(item.jsonContent, HomeBean.FocusPicAreaListBean.class);
                banner.setImages(focusPics);

            } else if ("2".equals(item.moduleType)) {
                //专区精选
                BuyZoneBean.SpecialAreaListBean specialArea = GsonUtils.fromJson(item.jsonContent, BuyZoneBean.SpecialAreaListBean.class);
                // Adds one full-width special-area row per module "2".
                BuyZoneBean buyZoneBean = new BuyZoneBean(BuyZoneAdapter.TYPE_SPECIAL_AREA, 5);
                buyZoneBean.specialArea = specialArea;
                buyZoneItems.add(buyZoneBean);
            } else if ("3".equals(item.moduleType)) {
                //专区爆款
                customAreaGoods = GsonUtils.parseJsonArray(item.jsonContent, BuyZoneBean.CustomAreaGoodsVoListBean.class);
                // Example: entry A with type "1", value ids 7 and 8 and num 2, plus entry B with
                // type "2" and SPU ids 11 and 12, give groupIds {7,2},{8,2}, spuIdsSequ [11,12],
                // and two goods-list rows.
                List<GiftBagBean.GroupBean> groupIds = new ArrayList<>();
                GoodsInfoProvideBean selectedGoodsInfo = new GoodsInfoProvideBean();
                List<Integer> spuIdsSequ = new ArrayList<>();
                for (BuyZoneBean.CustomAreaGoodsVoListBean customAreaGood : customAreaGoods) {

                    BuyZoneBean buyZoneBean = new BuyZoneBean(BuyZoneAdapter.TYPE_GOODS_LIST, 5);

                    //关联类型relationType：1组合，2单品
                    if ("1".equals(customAreaGood.relationType)) {
                        for (GiftBagBean.ValuesBean customAreaGoodsVal : customAreaGood.goodsVals) {
                            GiftBagBean.GroupBean group = new GiftBagBean.GroupBean();
                            group.goodsGroupId = customAreaGoodsVal.id;
                            group.goodsNum = customAreaGood.num;
                            groupIds.add(group);
                        }
                    } else if ("2".equals(customAreaGood.relationType)) {
                        for (GiftBagBean.ValuesBean customAreaGoodsVal : customAreaGood.goodsVals) {
                            spuIdsSequ.add(customAreaGoodsVal.spuId);
                            // Overwritten for each value, so the request carries the goodsType of
                            // the last single-product value seen.
                            selectedGoodsInfo.goodsType = customAreaGoodsVal.goodsType;
                        }
                        // Only type "2" rows get the list here; onDataResult later assigns it to
                        // every goods-list row.
                        buyZoneBean.customAreaGoodsVoList = customAreaGoods;

                    }

                    buyZoneItems.add(buyZoneBean);
                }

                if (!ValidateUtils.isEmptyValue(groupIds)) {

                    // The reply arrives in onDataResult with mark 2.
                    presenter.loadGiftBagGroups(context, groupIds);
                }

                if (!ValidateUtils.isEmptyValue(spuIdsSequ)) {

                    selectedGoodsInfo.spuIdList = spuIdsSequ;
                    // The reply arrives in onDataResult with mark 5.
                    presenter.loadGoodsValues(context, selectedGoodsInfo);
                    buyZoneAdapter.setNewData(buyZoneItems);
                }

            } else if ("4".equals(item.moduleType)) {
                //专区综合商品
                hotGoodsArea = GsonUtils.fromJson(item.jsonContent, HomeBean.HotGoodsAreaBean.class);
                tabSelectedColor = hotGoodsArea.menuSelectedColor;
                tabUncheckedColor = hotGoodsArea.menuUncheckedColor;

                for (int i = 0; i < hotGoodsArea.values.size(); i++) {

                    try {
                        String categoryId, categoryLevel = null;
                        // With classType 1 the value id is a JSON text holding categoryId and
                        // categoryLevel. Otherwise the id is used directly and no level is
                        // passed.
                        if (hotGoodsArea.classType == 1) {
                            JSONObject categoryIds = new JSONObject(hotGoodsArea.values.get(i).id);
                            categoryId = categoryIds.getString("categoryId");
                            categoryLevel = categoryIds.getString("categoryLevel");
                        } else {
                            categoryId = hotGoodsArea.values.get(i).id;
                        }
                        // The title and fragment are added only after the id parses, so a value
                        // whose JSON fails is skipped whole and titles stay aligned with
                        // fragments.
                        tabTitles.add(hotGoodsArea.values.get(i).name);
                        //新建viewHolder Fragment 准备填充数据
                        tabFragments.add(HomeRecomListFragment.newInstance(i, categoryId, categoryLevel, hotGoodsArea.classType));


                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }

                // Adds one full-width row for the hot-goods area, whatever the number of tabs.
                BuyZoneBean buyZoneBean = new BuyZoneBean(BuyZoneAdapter.TYPE_HOT_GOODS, 5);
                buyZoneItems.add(buyZoneBean);

            }
        }

        // A new pager adapter is built on every load from the freshly filled lists.
        TitledFragmentStatePagerAdapter adapter = new TitledFragmentStatePagerAdapter(getSupportFragmentManager(), tabFragments, tabTitles);
        // Keeps every tab fragment alive; ViewPager raises values below 1 to 1 when there are no
        // tabs.
        viewPager.setOffscreenPageLimit(tabFragments.size());

        viewPager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewPager);

        // Final push of all rows built above, followed by the end of the refresh.
        buyZoneAdapter.setNewData(buyZoneItems);
        finishRefresh();

    }

    //填充视图
    public View inflateView(int resId, ViewGroup parent) {
        // Not attached; the parent only supplies layout params.
        return LayoutInflater.from(context).inflate(resId, parent, false);
    }

    @Override
    public <T> void onDataResult(T val, int mark) {

        if (mark == 2) {//加载HomeData下商品组合

            // Relies on the presenter delivering a GroupShopBean list for mark 2.
            List<GiftBagBean.GroupShopBean> list = (List<GiftBagBean.GroupShopBean>) val;

            // For each type "1" entry, goodsVals becomes the resultGoods of the reply group whose
            // goodsGroupId equals a value's id. For example, value id 7 with group 7 holding
            // [g1,g2] gives [g1,g2].
            for (BuyZoneBean.CustomAreaGoodsVoListBean customAreaGood : customAreaGoods) {
                boolean groupMatched = false;
                if ("1".equals(customAreaGood.relationType) && !ValidateUtils.isEmptyValue(customAreaGood.goodsVals)) {
                    for (GiftBagBean.ValuesBean customAreaGoodsVal : customAreaGood.goodsVals) {
                        if (!ValidateUtils.isEmptyValue(list)) {

                            for (GiftBagBean.GroupShopBean groupShopBean : list) {
                                if (groupShopBean.goodsGroupId == customAreaGoodsVal.id) {
                                    groupMatched = true;

                                    customAreaGood.goodsVals = groupShopBean.resultGoods;
                                }
                            }
                        }

                        // groupMatched is kept per entry, not per value, so once any value
                        // matched, a later unmatched value does not clear the entry. An entry with
                        // no match at all is set to null.
                        if (!groupMatched) {
                            customAreaGood.goodsVals = null;
                        }
                    }
                }
            }


            //找出一样的

            for (BuyZoneBean buyZoneBea : buyZoneItems) {
                // Every goods-list row is pointed at the shared list so the adapter shows the
                // merged goods.
                if (buyZoneBea.itemType == BuyZoneAdapter.TYPE_GOODS_LIST) {
                    buyZoneBea.customAreaGoodsVoList = customAreaGoods;
                }
            }
            buyZoneAdapter.setNewData(buyZoneItems);

        } else if (mark == 5) {//加载普通列表接口

            List<GiftBagBean.ValuesBean> GoodsList = (List<GiftBagBean.ValuesBean>) val;
            if (!ValidateUtils.isEmptyValue(customAreaGoods)) {


                if (!ValidateUtils.isEmptyValue(GoodsList)) {

                    // Rebuilds each type "2" entry in its own SPU order from the reply. For
                    // example, entry SPUs [12,11] and reply [11,12] give [bean 12, bean 11]. SPUs
                    // missing from the reply drop out, and duplicate reply SPUs appear twice.
                    for (BuyZoneBean.CustomAreaGoodsVoListBean customAreaGood : customAreaGoods) {
                        if ("2".equals(customAreaGood.relationType)) {

                            List<GiftBagBean.ValuesBean> resultGoods = new ArrayList<GiftBagBean.ValuesBean>();
                            for (GiftBagBean.ValuesBean customAreaGoodsVal : customAreaGood.goodsVals) {

                                for (GiftBagBean.ValuesBean valuesBean : GoodsList) {
                                    if (customAreaGoodsVal.spuId == valuesBean.spuId) {

                                        resultGoods.add(valuesBean);
                                    }
                                }
                            }

                            customAreaGood.goodsVals = resultGoods;

                        }
                    }
                } else {

                    // An empty reply clears the goods of every type "2" entry.
                    for (BuyZoneBean.CustomAreaGoodsVoListBean customAreaGood : customAreaGoods) {
                        if ("2".equals(customAreaGood.relationType)) {

                            customAreaGood.goodsVals = null;

                        }
                    }

                }
            }

            //找出一样的

            for (BuyZoneBean buyZoneBea : buyZoneItems) {
                if (buyZoneBea.itemType == BuyZoneAdapter.TYPE_GOODS_LIST) {
                    buyZoneBea.customAreaGoodsVoList = customAreaGoods;
                }
            }

            buyZoneAdapter.setNewData(buyZoneItems);
        }


        // Runs for every mark, including ones neither branch handles.
        CommonUtils.finishRefresh(refreshlayout);

    }

    @Override
    public void onRequestError(ThdException e, int mark) {

        if (mark == 0) {
            // Only mark 0 errors are handled; other marks are ignored here.
            setListData(true);
            ToastUtil.showShortSafe(e.message);
        }
    }

    @Override
    public void onError(ThdException e) {
        // Stops the refresh and passes buyZoneItems so the base class can choose whether to show
        // the error view.
        CommonUtils.finishRefresh(refreshlayout);
        showErrorIfNoData(buyZoneItems);
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public <T, P> void onDataResult(T t, P p, int mark) {
        // Three-argument results are handed to HomeViewHelper together with this activity.
        HomeViewHelper.bindView(this, t, p, mark);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_bug_zone;
    }

    @Override
    protected boolean useEventBus() {
        // Returns true, opting this screen into the base class's event-bus handling.
        return true;
    }

    @Override
    public void onSuccess(List<MsgTypeBean> list) {

    }
}
