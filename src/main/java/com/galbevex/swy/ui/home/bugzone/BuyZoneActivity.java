/*
 * Screen for a themed shopping zone: a five-span grid list whose header is an auto-playing banner,
 * filled from the home-page modules that the presenter loads by the name "1". onHomeDataLoaded
 * rebuilds the rows, the banner images and the hot-goods tabs from module types 1 to 4, and can
 * send follow-up requests for group and goods details. onDataResult handles those replies by
 * rewriting goodsVals inside customAreaGoodsList and pushing the rows to the adapter again. The
 * app bar's collapse state decides whether pull-to-refresh is enabled. initListAndLoad must run
 * before any presenter callback, because the callbacks use adapter and banner directly.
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
import com.galbevex.swy.mvp.bean.BuyZoneBean;
import com.galbevex.swy.mvp.bean.GiftBagBean;
import com.galbevex.swy.mvp.bean.GoodsInfoProvideBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.MsgTypeBean;
import com.galbevex.swy.ui.home.HomeContract;
import com.galbevex.swy.ui.home.HomeNavigator;
import com.galbevex.swy.ui.home.HomePresenter;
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
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.wheel.dialog.popupwindow.PopupItem;
import com.galbevex.swy.wheel.dialog.popupwindow.PopupMenu;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.tablayout.TabLayout;
import com.galbevex.swy.wheel.viewpager.Banner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BuyZoneActivity
        extends BaseActivity<HomeContract.HomeView, HomePresenter>
        implements HomeContract.HomeView {

    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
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
    @BindView(R.id.zone_root)
    RelativeLayout zoneRoot;

    /**
     * One entry per grid row. The adapter and the span lookup both hold this same list object, so
     * it is cleared and refilled in place and never replaced.
     */
    private List<BuyZoneBean> buyZoneList = new ArrayList<>();
    /**
     * Starts as the empty list given to the banner, and is replaced by each type 1 module. The
     * click listener reads this field at click time, so clicks resolve against the newest list.
     */
    private List<HomeBean.FocusPicAreaListBean> focusPicList;
    /**
     * Set only when a type 3 module is loaded. The tag 5 branch of onDataResult checks it for
     * emptiness before it walks the entries.
     */
    private List<BuyZoneBean.CustomAreaGoodsVoListBean> customAreaGoodsList;

    private PopupMenu popupMenu;
    private String selectedColor;
    private String uncheckedColor;
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    private int scrollOffset;//顶部偏移量
    private HomeBean.HotGoodsAreaBean hotGoodsArea;
    private BuyZoneAdapter adapter;//爆款商品适配器
    /**
     * Starts null, so the first offset callback always stores one of the three states.
     */
    private CollapsingToolbarLayoutState collapseState;//折叠状态
    private Banner banner;

    /**
     * Offset 0 is EXPANDED. An absolute offset at or beyond the total scroll range is COLLAPSED.
     * Anything between is INTERNEDIATE.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,//完全展开
        COLLAPSED,//完全折叠
        INTERNEDIATE//不完全折叠
    }

    /**
     * Pushes the current rows and banner images to the views and ends the refresh. adapter and
     * banner must already exist, which initListAndLoad ensures.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adapter.setNewData(buyZoneList);
            banner.setImages(focusPicList);
            stopRefreshing();
        }
    };

    /**
     * The only place that sets banner and the first focusPicList, so every callback that touches
     * the banner depends on this having run.
     */
    private View createBannerHeader() {
        View headView = LayoutInflater.from(context).inflate(R.layout.buy_zone_banner, recyclerview, false);
        banner = headView.findViewById(R.id.banner);
        focusPicList = new ArrayList<>();
        // The banner starts with no images, and its pages appear only once setImages is given
        // loaded data.
        banner.setAutoPlay(true).setIndicatorStyle(6)
                .setImagesAndHolder(focusPicList, BannerHolder::new)
                .start();
        // The clicked position indexes focusPicList, and that entry's link type, functional type
        // and value are handed to HomeNavigator.
        banner.setOnItemClickListener(positon ->
                HomeNavigator.handleRouteLink(context,
                        focusPicList.get(positon).linkType, focusPicList.get(positon).functionalType,
                        focusPicList.get(positon).value));
        return headView;
    }

    @Override
    protected void setLoadParams(Object... params) {
        // Ignores the params it is given and always passes true and the refresh layout id to the
        // base class.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_bug_zone;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());
        refreshlayout.setEnableLoadMore(false);
        // Creates the adapter and banner and sends the first request, so it has to come before any
        // result can arrive.
        initListAndLoad();
        initPopupMenu();
    }

    @Override
    protected void initListener() {
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh resets the inherited page index and repeats the same request as the
                // first load.
                pageIndex = 1;
                presenter.loadHomeDataByName(context, "1");
            }
        });
        //点击显示popup
        customhead.setRightClickListener1(v -> popupMenu.show(customhead.getRightImg1()));
        //监听标题更改字体颜色
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // For example, with a total scroll range of 300, an offset of -120 gives
                // scrollOffset 120 and INTERNEDIATE, and an offset of -300 gives COLLAPSED.
                scrollOffset = Math.abs(offset);
                if (offset == 0) {
                    if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                        collapseState = CollapsingToolbarLayoutState.EXPANDED;
                    }
                } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                    if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                        collapseState = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        // The two bus events are posted only on the step from COLLAPSED to
                        // INTERNEDIATE, which happens when the user starts to expand a fully
                        // collapsed bar. Entering INTERNEDIATE from EXPANDED posts nothing.
                        if (collapseState == CollapsingToolbarLayoutState.COLLAPSED) {
                            RxBus.get().post("45", "1");
                            RxBus.get().post("46", "0");
                        }
                        collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
                //禁止刷新
                if (collapseState == CollapsingToolbarLayoutState.EXPANDED) {
                    refreshlayout.setEnabled(true);   //启用刷新
                } else {
                    refreshlayout.setEnabled(false);  //禁用刷新
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check covers an onStart that runs before createBannerHeader has set the banner.
        if (banner != null)
            banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null)
            banner.stopAutoPlay();
    }

    @Override
    protected void reload() {
        // Shows the loading state first, then repeats the initial request, whose result comes back
        // through onHomeDataLoaded.
        showLoading();
        presenter.loadHomeDataByName(context, "1");
    }

    private void initPopupMenu() {

        popupMenu = new PopupMenu(this);
        ArrayList<PopupItem> list = new ArrayList<>();
        list.add(new PopupItem(0, R.drawable.pop_message_icon, "消息"));
        list.add(new PopupItem(1, R.drawable.pop_home_icon, "首页"));
        list.add(new PopupItem(2, R.drawable.pop_shopcar_icon, "购物车"));
        list.add(new PopupItem(3, R.drawable.pop_share_icon, "分享"));
        popupMenu.setItems(list);
        // Items are dispatched by their id (0 to 3, as set above), not by the position in the
        // menu.
        popupMenu.setOnMenuItemClickListener((v, popupItem, position) -> {
            switch (popupItem.id) {
                case 0://消息
                    CommonUtils.startActivityIfLogin(context, MessageListActivity.class);
                    break;
                case 1://首页
                    // Posts event "1" with value "0" before MainActivity is started.
                    RxBus.get().post("1", "0");
                    startActivity(new Intent(context, MainActivity.class));
                    break;
                case 2://购物车
                    CommonUtils.startActivityIfLogin(context, ShopCarActivity.class);
                    break;
                case 3://分享
                    // Share opens a dialog with only a confirm button, and confirming just closes
                    // it.
                    new HintDialog2(context, "功能暂未开发", (dialog, hasChecked) -> {
                        dialog.dismiss();
                    }).hideCancelButton().show();
                    break;
            }
        });
    }

    @OnClick(R.id.tv_search)
    public void search(View view) {
        // The binding wires only tv_search to this method, so the switch has that one case.
        switch (view.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;
        }
    }

    protected void initListAndLoad() {
        showLoading();
        // Five spans per row. Each row's width comes from its own spanSize through the lookup
        // below.
        recyclerview.setLayoutManager(new GridLayoutManager(context, 5) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                // Returning a full screen height makes the layout manager lay out that much
                // content beyond the visible area.
                return ScreenUtils.getScreenHeight(context);
            }
        });
        recyclerview.setNestedScrollingEnabled(true);
        adapter = new BuyZoneAdapter(context, buyZoneList, getSupportFragmentManager());
        // The lookup indexes buyZoneList with the position it is given.
        adapter.setSpanSizeLookup((gridLayoutManager, position) -> buyZoneList.get(position).spanSize);
        adapter.addHeaderView(createBannerHeader());
        // inflateLayout inflates without attaching, so the footer is added only by addFooterView.
        adapter.addFooterView(inflateLayout(R.layout.layout_base_color, recyclerview));
        recyclerview.setAdapter(adapter);
        presenter.loadHomeDataByName(context, "1");
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void onHomeDataLoaded(List<HomeBean.HomeDataBean> homeDataBeans) {
        // All three collections are cleared first, so a refresh rebuilds the rows and tabs instead
        // of appending to them.
        buyZoneList.clear();
        tabFragments.clear();
        tabTitles.clear();
        // The title and background come only from the first module's specialAreaConfig.
        if (!ValidateUtils.isEmptyValue(homeDataBeans) && homeDataBeans.size() > 0 && homeDataBeans.get(0).specialAreaConfig != null) {
            String name = homeDataBeans.get(0).specialAreaConfig.specialAreaName;
            String color = homeDataBeans.get(0).specialAreaConfig.backgroundColor;
            try {
                // A color string that parseColor rejects is caught and only logged, and the
                // previous background stays.
                zoneRoot.setBackgroundColor(Color.parseColor(color));
            } catch (Exception e) {
                e.printStackTrace();
            }
            customhead.setText(name == null ? "" : name);
        }
        // Modules are handled in the order received, so the rows appear in that same order.
        for (HomeBean.HomeDataBean homeDataBean : homeDataBeans) {
            //轮播
            if ("1".equals(homeDataBean.moduleType)) {
                focusPicList = GsonUtils.parseJsonArray(homeDataBean.jsonContent, HomeBean.FocusPicAreaListBean.class);
                banner.setImages(focusPicList);
            } else if ("2".equals(homeDataBean.moduleType)) {//特色活动 2
                BuyZoneBean.SpecialAreaListBean specialAreaListBean = GsonUtils.fromJson(homeDataBean.jsonContent, BuyZoneBean.SpecialAreaListBean.class);
                BuyZoneBean bean = new BuyZoneBean(BuyZoneAdapter.TYPE_SPECIAL_AREA,5);
                bean.specialArea=specialAreaListBean;
                buyZoneList.add(bean);
            } else if ("3".equals(homeDataBean.moduleType)) { // 定制专区 3
                // Kept in a field because onDataResult later rewrites the goodsVals of these
                // entries in place.
                customAreaGoodsList = GsonUtils.parseJsonArray(homeDataBean.jsonContent, BuyZoneBean.CustomAreaGoodsVoListBean.class);
                List<GiftBagBean.GroupBean> groupList = new ArrayList<>();//品团
                GoodsInfoProvideBean goodsInfoProvideBean = new GoodsInfoProvideBean();//爆款
                List<Integer> goodsSpuIds = new ArrayList<>();
                // Every custom-area entry adds one TYPE_GOODS_LIST row, whatever its relationType.
                // Only entries of type "2" get customAreaGoodsVoList at this point, and the reply
                // handlers later point all goods rows at the list.
                for (BuyZoneBean.CustomAreaGoodsVoListBean listBean : customAreaGoodsList) {
                    BuyZoneBean bean = new BuyZoneBean(BuyZoneAdapter.TYPE_GOODS_LIST,5);
                    //品团专区
                    if ("1".equals(listBean.relationType)) {//1品团 2专区
                        // Each goods id becomes a group request carrying the entry's num.
                        for (GiftBagBean.ValuesBean vals : listBean.goodsVals) {
                            GiftBagBean.GroupBean groupBean = new GiftBagBean.GroupBean();
                            groupBean.goodsGroupId = vals.id;
                            groupBean.goodsNum = listBean.num;
                            groupList.add(groupBean);
                        }
                    } else if ("2".equals(listBean.relationType)) { //爆款 2
                        for (GiftBagBean.ValuesBean vals : listBean.goodsVals) {
                            goodsSpuIds.add(vals.spuId);
                            // goodsType is overwritten on each pass, so the request carries the
                            // goodsType of the last value of the last type "2" entry.
                            goodsInfoProvideBean.goodsType = vals.goodsType;
                        }
                        bean.customAreaGoodsVoList = customAreaGoodsList;
                    }
                    buyZoneList.add(bean);
                }
                // Each request is sent only when it has something to ask for. onDataResult handles
                // group replies under tag 2 and goods replies under tag 5.
                if (!ValidateUtils.isEmptyValue(groupList)) presenter.loadGiftBagGroups(context, groupList);
                if (!ValidateUtils.isEmptyValue(goodsSpuIds)) {
                    goodsInfoProvideBean.spuIdList = goodsSpuIds;
                    presenter.loadGoodsValues(context, goodsInfoProvideBean);
                    adapter.setNewData(buyZoneList);
                }
            }
            //热卖专区4
            else if ("4".equals(homeDataBean.moduleType)) {
                hotGoodsArea = GsonUtils.fromJson(homeDataBean.jsonContent, HomeBean.HotGoodsAreaBean.class);
                selectedColor = hotGoodsArea.menuSelectedColor;
                uncheckedColor = hotGoodsArea.menuUncheckedColor;
                // For classType 1, each value id is JSON text holding categoryId and
                // categoryLevel. Otherwise the id is used as is and the level stays null.
                for (int i = 0; i < hotGoodsArea.values.size(); i++) {
                    try {
                        String id = null;
                        String categoryLevel = null;
                        if (hotGoodsArea.classType == 1) {
                            JSONObject mJSONObject = new JSONObject(hotGoodsArea.values.get(i).id);
                            id = mJSONObject.getString("categoryId");
                            categoryLevel = mJSONObject.getString("categoryLevel");
                        } else {
                            id = hotGoodsArea.values.get(i).id;
                        }
                        // The title is added only after the id has been parsed, so a JSON failure
                        // skips both the title and the fragment, and titles stay paired with
                        // fragments.
                        tabTitles.add(hotGoodsArea.values.get(i).name);
                        // i is the index in values, so it differs from the tab index once an
                        // earlier value has failed.
                        tabFragments.add(HomeRecomListFragment.newInstance(i, id, categoryLevel, hotGoodsArea.classType));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // One hot-goods row is added after all its tabs are built.
                BuyZoneBean bean = new BuyZoneBean(BuyZoneAdapter.TYPE_HOT_GOODS, 5);
                buyZoneList.add(bean);
            }
        }
        //TabLayout绑定ViewPager
        TitledFragmentStatePagerAdapter pageAdapter = new TitledFragmentStatePagerAdapter(getSupportFragmentManager(), tabFragments, tabTitles);
        // The offscreen limit equals the tab count, so every tab fragment is kept alive.
        viewPager.setOffscreenPageLimit(tabFragments.size());
        viewPager.setAdapter(pageAdapter);
        tablayout.setupWithViewPager(viewPager);
        adapter.setNewData(buyZoneList);
        stopRefreshing();
    }

    /**
     * Shows the content state and ends the refresh animation, which the handler and
     * onHomeDataLoaded both need.
     */
    private void stopRefreshing() {
        showSuccess();
        CommonUtils.finishRefresh(refreshlayout);
    }

    @Override
    public <T, P> void onDataResult(T data, P params, int ofType) {
        // Three-argument results are handed on to HomeViewHelper unchanged.
        HomeViewHelper.bindView(this, data, params, ofType);
    }

    @Override
    public void onSuccess(List<MsgTypeBean> msgTypeBeans) {

    }

    @Override
    public <T> void onDataResult(T data, int tag) {
        // For example, if an entry lists group ids 7 and 9 and only 9 comes back, then id 7 finds
        // no match and sets goodsVals to null. The loop still walks the old list, so id 9 then
        // matches and goodsVals becomes the result goods for 9.
        if (tag == 2) {
            List<GiftBagBean.GroupShopBean> groupList = (List<GiftBagBean.GroupShopBean>) data;
            for (BuyZoneBean.CustomAreaGoodsVoListBean bean : customAreaGoodsList) {
                if ("1".equals(bean.relationType)) {//品团来自后台
                    if (ValidateUtils.isEmptyValue(bean.goodsVals))
                        continue;
                    // 数据填充，一旦匹配成功便不再清空
                    boolean isLoadSuccess = false;
                    //服务器返回的最终商品
                    for (GiftBagBean.ValuesBean vals : bean.goodsVals) {
                        if (!ValidateUtils.isEmptyValue(groupList)) {
                            for (GiftBagBean.GroupShopBean group : groupList) {
                                if (group.goodsGroupId == vals.id) {
                                    isLoadSuccess = true;
                                    bean.goodsVals = group.resultGoods;
                                }
                            }
                        }
                        if (!isLoadSuccess) bean.goodsVals = null;
                    }
                }
            }
            // Points every goods row at the updated list, including rows for group entries that
            // were left without it at build time.
            for (BuyZoneBean mainBean : buyZoneList) {
                if (mainBean.itemType == BuyZoneAdapter.TYPE_GOODS_LIST) {
                    mainBean.customAreaGoodsVoList = customAreaGoodsList;
                }
            }
            adapter.setNewData(buyZoneList);
        } else if (tag == 5) {
            // For each type "2" entry, goodsVals becomes the returned goods whose spuId equals one
            // of its own, in the entry's order. For example, spuIds 3 and 5 with returned 5, 8, 3
            // give goods 3 then goods 5. An entry with no match gets an empty list.
            List<GiftBagBean.ValuesBean> goodsList = (List<GiftBagBean.ValuesBean>) data;
            if (!ValidateUtils.isEmptyValue(customAreaGoodsList)) {
                if (!ValidateUtils.isEmptyValue(goodsList)) {
                    for (BuyZoneBean.CustomAreaGoodsVoListBean bean : customAreaGoodsList) {
                        if ("2".equals(bean.relationType)) {//1品团 2爆款
                            List<GiftBagBean.ValuesBean> hasLoadGoods = new ArrayList<>();
                            for (GiftBagBean.ValuesBean vals : bean.goodsVals) {
                                for (GiftBagBean.ValuesBean goods : goodsList) {
                                    if (vals.spuId == goods.spuId) {
                                        hasLoadGoods.add(goods);
                                    }
                                }
                            }
                            bean.goodsVals = hasLoadGoods;
                        }
                    }
                } else {
                    // An empty reply clears goodsVals on every type "2" entry.
                    for (BuyZoneBean.CustomAreaGoodsVoListBean bean : customAreaGoodsList) {
                        if ("2".equals(bean.relationType)) {//1品团 2爆款
                            bean.goodsVals = null;
                        }
                    }
                }
            }
            for (BuyZoneBean bean : buyZoneList) {
                if (bean.itemType == BuyZoneAdapter.TYPE_GOODS_LIST) {
                    bean.customAreaGoodsVoList = customAreaGoodsList;
                }
            }
            adapter.setNewData(buyZoneList);
        }
        // The refresh is ended for every tag, including tags that change nothing.
        CommonUtils.finishRefresh(refreshlayout);
    }

    @Override
    public void onRequestError(ThdException errInfo, int tag) {
        // Only a failure with tag 0 updates the list state and shows a toast; other tags
        // are ignored.
        if (tag == 0) {
            setListData(true);
            ToastUtil.showShortSafe(errInfo.message);
        }
    }

    @Override
    public void onError(ThdException errInfo) {
        // Ends the refresh and passes the current rows to showErrorIfNoData, so the outcome can
        // depend on whether any rows are shown.
        CommonUtils.finishRefresh(refreshlayout);
        showErrorIfNoData(buyZoneList);
        ToastUtil.showShortSafe(errInfo.message);
    }

    public View inflateLayout(int layoutId, ViewGroup viewGroup) {
        // attachToRoot is false, so the view gets layout params from the parent but is not added
        // to it.
        return LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
    }
}
