/*
 * Shows the invite-friends page: a list with a rules header, a footer and up to five section rows,
 * plus a bottom button that shares an invite link. initData sets up the list and then starts two
 * requests: loadData for the invite info and requestShareUrl for the link. When the invite info
 * arrives (requestType 3), bindInviteInfo builds the section rows and a shop-list request follows.
 * That request's result (requestType 0) fills the fourth row, held in fourthItem, and refreshes
 * the list. The share URL is stored in shareUrl and is needed only when the user taps the button.
 */
package com.galbevex.swy.ui.home.invitationzone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.InvitationBean;
import com.galbevex.swy.mvp.bean.MsgTypeBean;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.home.HomeContract;
import com.galbevex.swy.ui.home.HomePresenter;
import com.galbevex.swy.ui.home.HomeViewHelper;
import com.galbevex.swy.ui.mian.AgreementActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ScrollFadeHelper;
import com.galbevex.swy.utils.SocialShareUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc  邀请有礼界面
 */
public class InvitationZoneActivity extends BaseActivity<HomeContract.HomeView, HomePresenter> implements HomeContract.HomeView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;


    private static final int PAGE_AREA = 1;

    /**
     * Starts with no data; bindInviteInfo supplies its rows.
     */
    private InvitationAdapter invitationAdapter;
    /**
     * This is null until requestShareUrl succeeds; onViewClicked requests it again while it is null.
     */
    private String shareUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_invitation_zone;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private View createHeaderView() {
        View view = LayoutInflater.from(context).inflate(R.layout.invitation_zone_header, recyclerview, false);
        // The rules link passes article protocol type "15" and a fixed title to AgreementActivity.
        view.findViewById(R.id.invite_rules).setOnClickListener(v -> {
            Intent i = new Intent(context, AgreementActivity.class);
            i.putExtra("articleProtocolType", "15");
            i.putExtra("title", "活动规则");
            startActivity(i);
        });
        return view;
    }

    private void requestShareUrl() {
        RetrofitManager.getInstance().createService().getH5UrlByType(1)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<String>>(new BasePresenter(), context) {
                    @Override
                    protected void onSuccess(BaseBean<String> data) {
                        // data.data can itself be null, and in that case the next button tap
                        // requests the URL again.
                        shareUrl = data.data;
                    }

                    @Override
                    protected void onFailure(ThdException exception) {
                        // On failure shareUrl keeps its previous value, so while it is null each
                        // tap of the button retries.
                        ToastUtil.showShortSafe(exception.message);
                    }
                });
    }

    /**
     * Running total of vertical scroll since the listener was added. For example, scrolling down
     * 120 and then up 40 leaves 80. The total drives the header shade.
     */
    private int scrollOffset = 0;

    @Override
    protected void initListener() {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                ScrollFadeHelper.updateStatusBarShade(context, scrollOffset, customhead);
            }
        });
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void setLoadParams(Object... params) {
        // Params are ignored; the base class always receives true and the recycler view's id.
        super.setLoadParams(true, R.id.recyclerview);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());

        // Pull-to-refresh and load-more are both off, so the page loads only once, from initData.
        refreshlayout.setEnableRefresh(false);
        refreshlayout.setEnableLoadMore(false);

        showLoading();

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setHasFixedSize(true);
        // Passed null data; the rows arrive later from bindInviteInfo through setNewData.
        invitationAdapter = new InvitationAdapter(context, null);
        invitationAdapter.addHeaderView(createHeaderView());
        invitationAdapter.addFooterView(LayoutInflater.from(context).inflate(R.layout.invitation_zone_footer, recyclerview, false));
        recyclerview.setAdapter(invitationAdapter);

        loadData();
        // Fetched at startup next to the invite info; onViewClicked asks again if it has not
        // arrived.
        requestShareUrl();
    }

    @OnClick(R.id.bottom_bt)
    public void onViewClicked() {
        // A logged-out user is sent to LoginActivity instead of sharing.
        if (UserManager.isLoggedIn()) {
            if (shareUrl == null) {
                // The share URL is not available yet, so request it again and open no dialog.
                requestShareUrl();
                return;
            }
            UserBean user = UserManager.getCurrentUser();

            // name and identityName are URI-encoded, while inviteCode and headImg are appended as
            // they are. For example, with shareUrl u and inviteCode c the link starts
            // u?name=…&inviteCode=c.
            String shareURL = shareUrl + "?name=" + Uri.encode(UserManager.getMaskedName())
                    + "&inviteCode=" + user.inviteCode
                    + "&headImg=" + UserManager.getHeadImg()
                    + "&identityName=" + Uri.encode(user.userLevelName);

            String title = "乐购坊" + user.userLevelName + UserManager.getMaskedName() + "邀您加入";
            // The index of the chosen SHARE_TITLES_WX entry goes to shareWebpageAsync together
            // with the link, the title and the share_friend_d text; the fourth text argument is
            // empty.
            new ChoiceDialog(context, R.layout.dialog_share, UiConstants.SHARE_TITLES_WX,
                        index -> SocialShareUtils.shareWebpageAsync((Activity) context, shareURL, title,
                                context.getResources().getString(R.string.share_friend_d)
                                , "", index)).show();
        } else  {
            Intent i = new Intent(context, LoginActivity.class);
            context.startActivity(i);
        }
    }

    @Override
    protected void loadData() {
        showLoading();
        // onDataResult reads requestType 3 as an InviteInfoBean and builds the rest of the page
        // from it.
        presenter.loadInviteInfo(context, 0);
    }

    public View createItemView(int resId, ViewGroup group) {
        return LayoutInflater.from(context).inflate(resId, group, false);
    }

    /**
     * Holds the Fourth row built by bindInviteInfo so the later shop-list result can fill it in
     * place; it stays null until bindInviteInfo runs.
     */
    private InvitationBean fourthItem;

    private String inviteTitle;

    @Override
    public <T> void onDataResult(T entity, int requestType) {

        // Every result ends the loading state, whichever request it answers.
        showSuccess();

        if (requestType == 3) {
            InvitationBean.InviteInfoBean inviteInfoBean = (InvitationBean.InviteInfoBean) entity;

            // An empty invite info leaves the list unchanged and skips the shop-list request.
            if (!ValidateUtils.isEmptyValue(inviteInfoBean)) {

                bindInviteInfo(inviteInfoBean);
                // Sent only after bindInviteInfo has set fourthItem, which the requestType 0
                // branch depends on.
                presenter.loadShopListByTags(false, context, PAGE_AREA, "", "", "", new ArrayList<>());
            }

        } else if (requestType == 0) {
            ShopListBean shopListBean = (ShopListBean) entity;

            if (!ValidateUtils.isEmptyValue(shopListBean)) {
                if (!ValidateUtils.isEmptyValue(shopListBean.records)) {
                    // Keeps at most three products. For example, five records leave the first
                    // three, as a subList view over records.
                    if (shopListBean.records.size() > 3) {
                        fourthItem.fourthBeanList = shopListBean.records.subList(0, 3);
                    } else {
                        fourthItem.fourthBeanList = shopListBean.records;
                    }
                }

                // Refreshes even when there are no records, so the fourth row is redrawn with
                // whatever list it already had.
                invitationAdapter.notifyDataSetChanged();
            }
        }
    }

    private void bindInviteInfo(InvitationBean.InviteInfoBean inviteInfoBean) {

        List<InvitationBean> invitationBeans = new ArrayList<>();

        // The First row exists only when at least one reward flag is set. A side whose flag is
        // unset keeps a null amount and type, and FirstItemProvider hides that side.
        if (inviteInfoBean.flagPersonRewards || inviteInfoBean.flagFriendRewards) {
            InvitationBean first = new InvitationBean(InvitationBean.Fist);
            InvitationBean.FirstBean firstBean = new InvitationBean.FirstBean();

            if (inviteInfoBean.flagPersonRewards) {
                firstBean.youNum = CommonUtils.trimZeros(inviteInfoBean.personalRewardsIntegral);
                firstBean.youType = CommonUtils.exchangeIntegralName;
            }
            if (inviteInfoBean.flagFriendRewards) {
                firstBean.friendNum = CommonUtils.trimZeros(inviteInfoBean.friendRewardsIntegral);
                firstBean.friendType = CommonUtils.exchangeIntegralName;
            }

            first.firstBean = firstBean;
            invitationBeans.add(first);
        }

        // The Second row carries no data of its own.
        InvitationBean second = new InvitationBean(InvitationBean.Second);
        invitationBeans.add(second);

        InvitationBean third = new InvitationBean(InvitationBean.Third);
        InvitationBean.ThirdBean thirdBean = new InvitationBean.ThirdBean();
        // For example, an inviteUserNumber of 7 becomes "7".
        thirdBean.successInvateNum = String.valueOf(inviteInfoBean.inviteUserNumber);
        thirdBean.reward = CommonUtils.trimZeros(inviteInfoBean.totalRewardsIntegral);

        third.thirdBean = thirdBean;
        invitationBeans.add(third);

        // Added here without products; the shop-list result fills in fourthBeanList later.
        fourthItem = new InvitationBean(InvitationBean.Fourth);
        invitationBeans.add(fourthItem);

        InvitationBean fifth = new InvitationBean(InvitationBean.Fifth);

        List<InvitationBean.InviteInfoBean.InviteUserInfosBean> inviteUserInfosBeanList = new ArrayList<>();
        if (!ValidateUtils.isEmptyValue(inviteInfoBean.inviteUserInfos)) {
            for (InvitationBean.InviteInfoBean.InviteUserInfosBean itemBean : inviteInfoBean.inviteUserInfos) {
                // Only invitees with at least one cumulative invite join the ranking. For example,
                // counts 3, 0, 5 keep the first and third entries in their original order.
                if (itemBean.cumulativeInviteUser > 0) {
                    inviteUserInfosBeanList.add(itemBean);
                }
            }
        }

        fifth.fifthBeanList = inviteUserInfosBeanList;
        invitationBeans.add(fifth);

        // Replaces every row at once, so a repeated load rebuilds all the sections.
        invitationAdapter.setNewData(invitationBeans);
    }

    @Override
    public void onRequestError(ThdException exception, int requestType) {
        // Failures of other requests, such as the shop list, end the loading state without any
        // message.
        showSuccess();
        if (requestType == 3) {
            showErrorIfNoData(invitationAdapter.getData());
            ToastUtil.showShortSafe(exception.message);
        }
    }


    @Override
    public <T, P> void onDataResult(T entity, P parameter, int requestType) {
        HomeViewHelper.bindView(this, entity, parameter, requestType);
    }

    @Override
    public void onError(ThdException exception) {

    }

    @Override
    public void onHomeDataLoaded(List<HomeBean.HomeDataBean> datas) {

    }

    @Override
    public void onSuccess(List<MsgTypeBean> respResult) {

    }
}
