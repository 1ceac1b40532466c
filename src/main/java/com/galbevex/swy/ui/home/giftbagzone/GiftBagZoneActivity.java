/*
 * Shows a zone of gift bags: one request returns the page's modules, then follow-up requests fill
 * the list in. onHomeDataLoaded sets the page colour and title from the first module, binds the
 * header banner, and splits the list module's entries by relationType into goods-group and spu-id
 * requests. onDataResult merges each reply back into the shared zoneItems by id and hands that
 * same list to the adapter, and it also fills the invitation row in the header. The adapter and
 * header views must exist before the first request, so initData builds them first.
 */
package com.galbevex.swy.ui.home.giftbagzone;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.GiftBagBean;
import com.galbevex.swy.mvp.bean.GoodsInfoProvideBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.InvitationBean;
import com.galbevex.swy.mvp.bean.MsgTypeBean;
import com.galbevex.swy.ui.home.HomeContract;
import com.galbevex.swy.ui.home.HomeNavigator;
import com.galbevex.swy.ui.home.HomePresenter;
import com.galbevex.swy.ui.home.HomeViewHelper;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼包专区页面
 */
public class GiftBagZoneActivity extends BaseActivity<HomeContract.HomeView, HomePresenter> implements HomeContract.HomeView {


    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Kept as a field because the banner click listener reads it when clicked, so a later parse
     * also changes where the click goes.
     */
    private GiftBagBean.HeadBean headBean;
    /**
     * Shared between onHomeDataLoaded, which parses it, and onDataResult, which rewrites each
     * entry's values in place and passes this same list to the adapter.
     */
    private List<GiftBagBean.ListBean> zoneItems;
    private GiftBagZoneAdapter adapter;
    /**
     * Nothing in this class adds to this list, so it is still empty when onError passes it to
     * showErrorIfNoData.
     */
    private List<HomeBean> homeBeans = new ArrayList<>();
    private ImageView headBgView;
    private LinearLayout invitationLayout;
    private ImageView userPhotoView;
    private TextView invitationNameView;
    private TextView invitationCodeView;
    private int pageIndex2=0;
    @BindView(R.id.activity_home_gift_bag_zone_root)
    LinearLayout zoneRoot;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_gift_bag_zone;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onReload() {
        // Reloading sends the same request as the first load, so every module and follow-up
        // request runs again.
        showLoading();
        presenter.loadHomeDataByName(context, "3");
    }

    @Override
    protected void setLoadParams(Object... params) {
        // Whatever params arrive, the base class always gets true and the list's id.
        super.setLoadParams(true, R.id.recyclerview);
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * The adapter and its header must be set up before the request goes out, because
     * onHomeDataLoaded writes into the header views and onDataResult calls the adapter.
     */
    protected void initListAndLoad() {
        showLoading();
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        //设置固定大小
        recyclerview.setHasFixedSize(true);
        // The adapter starts with no data, so only the header shows until onDataResult calls
        // setNewData.
        adapter = new GiftBagZoneAdapter(context, R.layout.home_gift_bag_item, null);
        View headerView = createHeaderView();
        adapter.addHeaderView(headerView);
        recyclerview.setAdapter(adapter);
        presenter.loadHomeDataByName(context, "3");
    }

    private View createHeaderView() {
        // The list is passed as the parent so the header's layout params are resolved, and
        // attachToRoot is false because addHeaderView attaches it.
        View headerLayout = LayoutInflater.from(context).inflate(R.layout.gift_bag_zone_header, recyclerview,
        false);
        // The header's child views are kept in fields so the later callbacks can fill them without
        // looking them up again.
        headBgView = headerLayout.findViewById(R.id.head_bg);
        invitationLayout = headerLayout.findViewById(R.id.ll_invitationInfo);
        userPhotoView = headerLayout.findViewById(R.id.user_photo);
        invitationNameView = headerLayout.findViewById(R.id.tv_invitation_name);
        invitationCodeView = headerLayout.findViewById(R.id.tv_invitation_code);
        return headerLayout;
    }

    @Override
    protected void initData(Bundle bundle) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());
        // The back button and status bar are set before the list is built and the first request
        // goes out.
        initListAndLoad();
    }

    @Override
    public void onSuccess(List<MsgTypeBean> result) {

    }

    @Override
    public void onHomeDataLoaded(List<HomeBean.HomeDataBean> list) {
        // For a null or empty list this whole block is skipped, but showSuccess below still runs,
        // leaving the page with just its header.
        if (!ValidateUtils.isEmptyValue(list)) {

            if (list.size()>0
                    &&list.get(0).specialAreaConfig!=null){
                // Only the first module's specialAreaConfig sets the page title and background.
                String specialAreaName=list.get(0).specialAreaConfig.specialAreaName;
                String backgroundColor = list.get(0).specialAreaConfig.backgroundColor;
                // Color.parseColor throws on a null or badly formed string, so the catch leaves
                // the old background in place instead of crashing.
                try {
                    zoneRoot.setBackgroundColor(Color.parseColor(backgroundColor));
                }catch (Exception e){
                    e.printStackTrace();
                }
                customhead.setText(specialAreaName==null?"":specialAreaName);
            }

            for (HomeBean.HomeDataBean homeData :
                    list) {
                // Modules of type "1" set the banner and type "2" fill the list. Any other type is
                // ignored.
                String type = homeData.moduleType;
                if ("1".equals(type)) {//1:头部广告
                    headBean = GsonUtils.fromJson(homeData.jsonContent, GiftBagBean.HeadBean.class);
                    if (!ValidateUtils.isEmptyValue(headBean)) {
                        GlideImageUtils.loadImage(headBgView, headBean.img);
                        headBgView.setOnClickListener(v -> {
                            HomeNavigator.handleRouteLink(context, headBean.linkType, headBean.functionalType, headBean.value);
                        });
                    }
                } else if ("2".equals(type)) {//2:大礼包列表
                    // This is reassigned for each type "2" module, so if there are several, the
                    // field holds the last one parsed.
                    zoneItems = GsonUtils.fromJsonList(homeData.jsonContent, GiftBagBean.ListBean.class);
                    if (!ValidateUtils.isEmptyValue(zoneItems)) {
                        List<GiftBagBean.GroupBean> giftBagGroups = new ArrayList<>();
                        GoodsInfoProvideBean provideBean = new GoodsInfoProvideBean();
                        List<Integer> bigGifts = new ArrayList<>();
                        // A relationType "1" entry becomes one group per value, each taking the
                        // entry's num. For example, values with ids 10 and 11 and num 3 give the
                        // groups (10,3) and (11,3). A relationType "2" entry adds its spuIds to
                        // one shared list for a single goods request.
                        for (int i = 0; i < zoneItems.size(); i++) {
                            GiftBagBean.ListBean listBean = zoneItems.get(i);
                            if (!ValidateUtils.isEmptyValue(listBean.values)) {
                                if ("1".equals(listBean.relationType)) {
                                    for (GiftBagBean.ValuesBean valuesBean : listBean.values) {
                                        GiftBagBean.GroupBean group = new GiftBagBean.GroupBean();
                                        group.goodsGroupId = valuesBean.id;
                                        group.goodsNum = listBean.num;
                                        giftBagGroups.add(group);
                                    }
                                } else if ("2".equals(listBean.relationType)) {
                                    for (GiftBagBean.ValuesBean valuesBean : listBean.values) {
                                        //商商品列表数据
                                        bigGifts.add(valuesBean.spuId);
                                        // This is overwritten for each value, so the request
                                        // carries the goodsType of the last value seen, across all
                                        // entries.
                                        provideBean.goodsType=valuesBean.goodsType;
                                    }
                                }
                            }
                        }

                        // Each request goes out only if it has at least one id, so a zone with
                        // just one kind of entry sends just one request.
                        if (!ValidateUtils.isEmptyValue(giftBagGroups)) {
                            /*请求优惠套餐列表*/
                            presenter.loadGiftBagGroups(context, giftBagGroups);
                        }
                        if (!ValidateUtils.isEmptyValue(bigGifts)) {
                            /*请求商商品列表数据*/
                            provideBean.spuIdList=bigGifts;
                            presenter.loadGoodsValues(context, provideBean);
                        }
                    }
                }
            }
            // The invitation is fetched only for a logged-in user; otherwise the invitation row
            // stays as it was inflated.
            if (UserManager.isLoggedIn()) {
                presenter.loadInvitationInfo(context);
            }
        }
        showSuccess();
    }




    public View inflateItem(int res, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(res, parent, false);
    }

    @Override
    public <T> void onDataResult(T data, int funType) {
        // funType picks the reply: 2 holds goods-group results, 0 holds the invitation info, and 5
        // holds goods details. Each reply updates the view state it belongs to.
        if (funType == 2) {//优惠套餐
            // This is an unchecked raw cast, so a reply of the wrong shape only fails when its
            // elements are read.
            List<GiftBagBean.GroupShopBean> shopBeans = ((List) data);
            for (GiftBagBean.ListBean listBean : zoneItems) {
                if ("1".equals(listBean.relationType)) {
                    if (!ValidateUtils.isEmptyValue(listBean.values)) {
                        // The enhanced for keeps its own iterator over the original values, so it
                        // goes on even after listBean.values is replaced. For ids [10,11] with
                        // only group 11 returned, 10 sets values to null and then 11 sets them to
                        // group 11's goods. If only 10 is returned, 10's goods are kept, because
                        // groupMatched stays true.
                        boolean groupMatched = false;
                        for (GiftBagBean.ValuesBean valuesBean : listBean.values) {
                            if (!ValidateUtils.isEmptyValue(shopBeans)) {
                                for (GiftBagBean.GroupShopBean shopBean : shopBeans) {//有数据
                                    if (shopBean.goodsGroupId==valuesBean.id) {
                                        groupMatched = true;
                                        //重置为返回的通用商品列表
                                        listBean.values = shopBean.resultGoods;
                                    }
                                }
                            }
                            if (!groupMatched) {
                                listBean.values = null;
                            }
                        }
                    }
                }
            }
            // The whole list is rebound, including relationType "2" entries that may still hold
            // values from before their own reply.
            adapter.setNewData(zoneItems);
        } else if (funType == 0) {
            InvitationBean.InvitationInfoBean bean = (InvitationBean.InvitationInfoBean) data;
            // If the bean is empty, the invitation row keeps whatever visibility it had.
            if (!ValidateUtils.isEmptyValue(bean)) {
                if (bean.flagInviteUser) {
                    invitationLayout.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadImageWithPlaceholder(userPhotoView, bean.headImg, R.drawable.default_user_head);
                    String nameStr = bean.name;
                    // The shown name falls back from name to nickname to userName.
                    if (nameStr == null) {
                        if (bean.nickname == null) {
                            nameStr = bean.userName;
                        } else {
                            nameStr = bean.nickname;
                        }
                    }
                    invitationNameView.setText(nameStr + "邀请您成为优品汇合作人");
                    String codeStr = bean.inviteCode == null ? "" : bean.inviteCode;
                    invitationCodeView.setText("邀请码 " + codeStr);
                } else {
                    invitationLayout.setVisibility(View.GONE);
                }
            }
        } else if (funType == 5) {//商品信息
            // Each relationType "2" entry is rebuilt from the returned beans whose spuId matches,
            // in the entry's own id order. For spu ids [5,7] and returned beans [7,9], values
            // becomes [bean 7]. Ids with no match are dropped, and a spuId returned twice is added
            // twice.
            List<GiftBagBean.ValuesBean> bigGifts = (List<GiftBagBean.ValuesBean>) data;
            if (!ValidateUtils.isEmptyValue(bigGifts)) {
                for (GiftBagBean.ListBean listBean : zoneItems) {
                    if ("2".equals(listBean.relationType) && listBean.values != null) {
                        List<GiftBagBean.ValuesBean> valuesBeanList = new ArrayList<>();
                        for (GiftBagBean.ValuesBean valuesBean : listBean.values) {
                            for (GiftBagBean.ValuesBean valuesBean1 : bigGifts) {
                                if (valuesBean.spuId == valuesBean1.spuId) {
                                    valuesBeanList.add(valuesBean1);
                                }
                            }
                        }
                        listBean.values = valuesBeanList;
                    }
                }
            }else {
                // An empty reply removes the goods from every relationType "2" entry, so the
                // adapter shows their rows with no goods.
                for (GiftBagBean.ListBean listBean : zoneItems) {
                    if ("2".equals(listBean.relationType)) {
                        //清空商品列表数据
                        listBean.values = null;
                    }
                }
            }
            adapter.setNewData(zoneItems);
        }
    }

    @Override
    public <T, P> void onDataResult(T data, P inData, int funType) {
        // Replies that also carry their input data are handed as they are to HomeViewHelper, with
        // this activity as the view.
        HomeViewHelper.bindView(this, data, inData, funType);
    }

    @Override
    public void onError(ThdException e) {
        // The error view is chosen from homeBeans, which stays empty, and the message is then
        // shown as a toast.
        showErrorIfNoData(homeBeans);
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void onRequestError(ThdException e, int funType) {
    }
}
