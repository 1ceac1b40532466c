/*
 * Shows the integral zone: a header with an auto-playing banner and either a login prompt or the
 * available integral, above a two-column grid of goods. initData builds the list and header, then
 * loadData asks HomePresenter for the zone's home modules and the first shop page. The results
 * come back through the HomeView callbacks and are told apart by a type number. onHomeDataLoaded
 * sets the title and banner and starts follow-up gift-bag requests, whose replies rewrite
 * giftBagList. Pull-to-refresh reloads only the shop list, and an event-bus message rebuilds the
 * integral text.
 */
package com.galbevex.swy.ui.home.integralzone;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.mvp.bean.GiftBagBean;
import com.galbevex.swy.mvp.bean.GoodsInfoProvideBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.MsgTypeBean;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.ui.home.HomeContract;
import com.galbevex.swy.ui.home.HomePresenter;
import com.galbevex.swy.ui.home.HomeViewHelper;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.shop.IntegralDetailActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ScrollFadeHelper;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.viewpager.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分专区页面
 */

public class IntegralZoneActivity extends BaseActivity<HomeContract.HomeView, HomePresenter> implements HomeContract.HomeView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    /**
     * Set in createHeaderView and null before that, which is why onStart and onStop check it.
     */
    private Banner banner;
    private BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder> shopAdapter;

    /**
     * Starts empty so the banner can be started before data arrives. onHomeDataLoaded replaces it
     * with the parsed banner items.
     */
    private List<HomeBean.FocusPicAreaListBean> focusPicList;

    private LinearLayout loggedInLayout,noLoginLayout;
    /**
     * Handed to shopAdapter when the adapter is created. Each shop-list reply then points this
     * field at the reply's records, which go on to setListData.
     */
    private List<HomeBean.ShopInfoBean> shopList = new ArrayList<>();
    /**
     * Holds the gift-bag sections parsed from module type "2". The replies of type 2 and type 5 in
     * onDataResult later rewrite each section's values.
     */
    private List<GiftBagBean.ListBean> giftBagList;
    private List<HomeBean> homeList = new ArrayList<>();
    /**
     * Running sum of the vertical scroll deltas, giving how far the list has moved from its top.
     */
    private int scrollOffset = 0;
    private TextView integralText;

    /**
     * 创建头部视图并绑定数据
     */
    private View createHeaderView() {

        // Inflated against recyclerview without attaching, so the header gets layout params that
        // fit the list while the adapter adds it itself.
        View headerLayout = LayoutInflater.from(context).inflate(R.layout.integral_zone_banner, recyclerview, false);

        banner = headerLayout.findViewById(R.id.banner);
        loggedInLayout = headerLayout.findViewById(R.id.ll_logined);
        noLoginLayout = headerLayout.findViewById(R.id.ll_noLogin);
        headerLayout.findViewById(R.id.tv_toLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, LoginActivity.class));
            }
        });

        // The same visibility switch runs again in onResume, so the header keeps following the
        // login state.
        if (UserManager.isLoggedIn()){
            loggedInLayout.setVisibility(View.VISIBLE);
            noLoginLayout.setVisibility(View.GONE);
        }else {
            noLoginLayout.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
        }

        focusPicList = new ArrayList<>();
        banner.setAutoPlay(true).setIndicatorStyle(6).setImagesAndHolder(focusPicList,BannerImageLoader::new).start();


        integralText = headerLayout.findViewById(R.id.tv_integral_text);
        // The label with the integral name and the UserManager balance passed through
        // CommonUtils.trimZeros go to colorSpan together with the colour #CF9662.
        integralText.setText(CommonUtils.colorSpan("可用"+ CommonUtils.exchangeIntegralName +" ",CommonUtils.trimZeros(UserManager.getExchangeIntegral()),"#CF9662"));

        return headerLayout;
    }

    private void initRecyclerView() {

        // A two-column grid that replaces the linear manager set in initListAndLoad.
        GridLayoutManager gm = new GridLayoutManager(context, 2);
        recyclerview.setLayoutManager(gm);
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        shopAdapter = new BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder>(R.layout.item_shopgrid_1, shopList) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBean.ShopInfoBean item) {
                ImageView item_water_mark = helper.getView(R.id.item_water_mark);
                GlideImageUtils.loadImage(item_water_mark, UiConstants.URL_WATERMARK_IMG);
                // The sold-out mark shows only when remainRepertory is exactly the string "0". A
                // null value or "00" leaves it hidden.
                helper.setVisible(R.id.tv_sellOut, "0".equals(item.remainRepertory));
                // The flow, own-shop and VIP-discount parts of the shared item layout are always
                // hidden on this screen.
                helper.setVisible(R.id.shoplist_flow, false);
                helper.setVisible(R.id.ownShop, false);
                helper.setVisible(R.id.vip_discount, false);
                ImageView imgView = helper.getView(R.id.shoplist_img);
                GlideImageUtils.loadImage(imgView, item.coverImg);
                helper.setText(R.id.shoplist_title, item.spuName);
                helper.setText(R.id.shoplist_money, item.salePriceStr);
            }
        };
        // The header is built only after shopAdapter exists, and it is added as the adapter's
        // header so it scrolls with the grid.
        shopAdapter.addHeaderView(createHeaderView());

        recyclerview.setAdapter(shopAdapter);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());
        initListAndLoad();
    }

    @Override
    protected void initListener() {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Summing dy tracks the absolute position: scrolling down 30 px and then up 10 px
                // leaves scrollOffset at 20, and that value drives the colour fade of customhead.
                scrollOffset += dy;
                ScrollFadeHelper.fadeHeadLayoutColors(
                        IntegralZoneActivity.this.context,
                        scrollOffset,
                        customhead);
            }
        });

        // This needs shopAdapter, so initRecyclerView must have run before the listener is set.
        shopAdapter.setOnItemClickListener((adapter, view, position) -> {

            //跳积分商品详情页
            Intent intent = new Intent(context, IntegralDetailActivity.class);
            intent.putExtra("integralGoodsNo", ((HomeBean.ShopInfoBean) adapter.getData().get(position)).integralGoodsNo);
            context.startActivity(intent);

        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // loadUserInfo is requested only once integralText exists, that is, after the header has
        // been built.
        if (UserManager.isLoggedIn()) {
            loggedInLayout.setVisibility(View.VISIBLE);
            noLoginLayout.setVisibility(View.GONE);
            if (integralText != null) {
                presenter.loadUserInfo(context);
            }
        }else {
            noLoginLayout.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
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

    @Override
    protected void loadData() {
        showLoading();
        // Requests the home modules by the name "2", and the reply arrives in onHomeDataLoaded.
        presenter.loadHomeDataByName(context, "2");
        loadShopList();
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // A refresh reloads only the shop list, so the banner, the title and the gift-bag data
        // stay as first loaded.
        loadShopList();
    }

    private void loadShopList() {
        // Uses the base class's pageIndex with empty filter strings and an empty list. The reply
        // is handled under type 0 in onDataResult and onRequestError.
        presenter.loadShopListByTags(false, context, pageIndex, "", "", "", new ArrayList<>());
    }

    @Override
    public void onHomeDataLoaded(List<HomeBean.HomeDataBean> bean) {

        // Only the first module's specialAreaConfig sets the title, and a null name gives an empty
        // title.
        if (!ValidateUtils.isEmptyValue(bean) && bean.size() > 0) {

            if (bean.get(0).specialAreaConfig!=null) {

                String content = bean.get(0).specialAreaConfig.specialAreaName;
                if (content == null) {
                    content = "";
                }
                customhead.setText(content);
            }
        }

        for (HomeBean.HomeDataBean homeDataBean : bean) {
            // Module type "1" carries the banner items as JSON, and each such module replaces the
            // banner images.
            if ("1".equals(homeDataBean.moduleType)) {
                focusPicList = GsonUtils.parseJsonArray(homeDataBean.jsonContent, HomeBean.FocusPicAreaListBean.class);
                banner.setImages(focusPicList);
            }

            // For module type "2", sections with relationType "1" turn each value into a GroupBean
            // that carries the section's num. Sections with relationType "2" add their spu ids to
            // a single GoodsInfoProvideBean. For example, sections {type 1, num 3, ids 7 and 8}
            // and {type 2, spuIds 11 and 12} send the groups (7,3) and (8,3) and the spu list [11,
            // 12].
            if ("2".equals(homeDataBean.moduleType)) {
                giftBagList = GsonUtils.parseJsonArray(homeDataBean.jsonContent, GiftBagBean.ListBean.class);

                if (ValidateUtils.isEmptyValue(giftBagList)) {
                    continue;
                }

                List<GiftBagBean.GroupBean> groupList  = new ArrayList<>();
                GoodsInfoProvideBean goodsInfoProvideBean = new GoodsInfoProvideBean();
                List<Integer> spuIdList = new ArrayList<>();

                for (GiftBagBean.ListBean listBean : giftBagList) {
                    if (ValidateUtils.isEmptyValue(listBean.values)) {
                        continue;
                    }

                    if ("1".equals(listBean.relationType)) {
                        for (GiftBagBean.ValuesBean value : listBean.values) {
                            GiftBagBean.GroupBean groupBean = new GiftBagBean.GroupBean();
                            groupBean.goodsGroupId = value.id;
                            groupBean.goodsNum = listBean.num;

                            groupList.add(groupBean);
                        }
                    } else if ("2".equals(listBean.relationType)) {
                        for (GiftBagBean.ValuesBean value : listBean.values) {
                            spuIdList.add(value.spuId);
                            // goodsType is overwritten for each value, so the request carries the
                            // goodsType of the last type-"2" value seen.
                            goodsInfoProvideBean.goodsType = value.goodsType;
                        }
                    }
                }

                if (!ValidateUtils.isEmptyValue(groupList)) {
                    // Each request is sent only when it has entries, and its reply is handled as
                    // type 2 or type 5 in onDataResult.
                    presenter.loadGiftBagGroups(context, groupList);
                }
                if (!ValidateUtils.isEmptyValue(spuIdList)) {

                    goodsInfoProvideBean.spuIdList = spuIdList;
                    presenter.loadGoodsValues(context, goodsInfoProvideBean);
                }
            }
        }
        // Clears the loading state once the modules are processed, without waiting for the
        // follow-up requests.
        showSuccess();
    }

    /**
     * 刷新积分
     */
    @Subscribe(tags = {@Tag("49")}, thread = EventThread.MAIN_THREAD)
    public void refreshIntegralZone(String empty) {
        integralText.setText(CommonUtils.colorSpan("可用"+ CommonUtils.exchangeIntegralName +" ",CommonUtils.trimZeros(UserManager.getExchangeIntegral()),"#CF9662"));
    }

    protected void initListAndLoad() {
        showLoading();
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setHasFixedSize(true);
        // The base class prepares refresh and list handling first. After that, initRecyclerView
        // creates shopAdapter and the header, and loadData sends the first requests.
        initRefreshAndList(refreshlayout, recyclerview);

        initRecyclerView();
        loadData();
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void setLoadParams(Object... objects) {
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_integral_zone;
    }

    @Override
    public void onSuccess(List<MsgTypeBean> list) {

    }

    public View inflateView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    @Override
    public <T> void onDataResult(T data, int type) {

        // For each relationType "1" section, values becomes the resultGoods of a reply whose
        // goodsGroupId matches a value's id, or null if no value has matched yet. isEmpty is set
        // only once per section, so for ids [7, 8] with a reply for 7 alone, the section keeps 7's
        // goods. The loop keeps walking the original list even after the field is reassigned.
        if (type == 2) {
            List<GiftBagBean.GroupShopBean> shopBeans  = (List<GiftBagBean.GroupShopBean>) data;
            for (GiftBagBean.ListBean listBean : giftBagList) {
                if (!"1".equals(listBean.relationType) || ValidateUtils.isEmptyValue(listBean.values)) {
                    continue;
                }

                boolean isEmpty = true;
                for (GiftBagBean.ValuesBean value : listBean.values) {

                    if (!ValidateUtils.isEmptyValue(shopBeans)) {

                        for (GiftBagBean.GroupShopBean shop : shopBeans) {
                            if (shop.goodsGroupId == value.id) {
                                isEmpty = false;
                                listBean.values = shop.resultGoods;
                            }
                        }
                    }

                    if (isEmpty) {
                        listBean.values = null;
                    }

                }

            }
        }else if (type==5) {
            // Each relationType "2" section keeps the reply entries whose spuId matches one of its
            // values, in the section's own order: values [12, 11] give [entry 12, entry 11]. An
            // empty reply sets those sections' values to null.
            List<GiftBagBean.ValuesBean> provideList  = (List<GiftBagBean.ValuesBean>) data;
            if (!ValidateUtils.isEmptyValue(provideList)) {
                for (GiftBagBean.ListBean listBean : giftBagList) {
                    if (!"2".equals(listBean.relationType)) {
                        continue;
                    }

                    List<GiftBagBean.ValuesBean> values = new ArrayList<>();
                    for (GiftBagBean.ValuesBean value : listBean.values) {
                        for (GiftBagBean.ValuesBean provide : provideList) {
                            if (value.spuId==provide.spuId) {
                                values.add(provide);
                            }
                        }
                    }
                    listBean.values = values;
                }
            }else {
                for (GiftBagBean.ListBean listBean : giftBagList) {
                    if (!"2".equals(listBean.relationType))
                        continue;
                    listBean.values = null;
                }
            }

        }else if (type==0) {
            // A shop page's records go to setListData. The empty view shows when the adapter holds
            // no items, and the refresh indicator then closes.
            ShopListBean shopListBean  = (ShopListBean) data;
            shopList =shopListBean.records;
            setListData(shopList);
            showEmptyIfNoData(shopAdapter.getData());
            CommonUtils.finishRefresh(refreshlayout);
        }
    }

    @Override
    public void onRequestError(ThdException ex, int requestType) {
        // Only failures of the shop-list request are handled, and failures of other request types
        // show nothing here.
        if (requestType == 0){
            setListData(true);
            showErrorIfNoData(shopAdapter.getData());
            ToastUtil.showShortSafe(ex.message);
        }
    }

    @Override
    public void onError(ThdException e) {
        // The loading view is cleared first, so the error view can replace it when no shops have
        // been loaded.
        showSuccess();
        showErrorIfNoData(shopAdapter.getData());
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public <T, P> void onDataResult(T data, P data2, int type) {
        // Results that carry two payloads are handed to HomeViewHelper together with this
        // activity.
        HomeViewHelper.bindView(this, data, data2, type);
    }
}
