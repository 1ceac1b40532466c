/*
 * Shows a workbench screen with the login state, the user profile, a pending-payment count, two
 * summary amounts and two server-driven grids of entries whose taps open other screens. initData
 * wires the back button and the scroll-driven header fade, then loadWorkbench runs the access
 * check and fetches the section list. The presenter answers through the View2 callbacks, which
 * fill in the views. A "workbench_access" preference, written by onCheckResult and read by
 * checkWorkbenchAccess, lets later loads go straight to the home figures. Each onResume refreshes
 * the login views and, when a user is logged in, requests the user info and the order count.
 */
package com.galbevex.swy.ui.workbench;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.RxBus;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.OrderNumMsg;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.mvp.bean.WorkbenchHomeBean;
import com.galbevex.swy.mvp.bean.WorkbenchShowBean;
import com.galbevex.swy.mvp.bean.workbenchItemBean;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.vipcenter.VipCodeDialog;
import com.galbevex.swy.ui.workbench.contract.WorkbenchHomeContract;
import com.galbevex.swy.ui.workbench.order.CloudOrderActivity;
import com.galbevex.swy.ui.workbench.presenter.WorkbenchPresenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.PrefsUtils;
import com.galbevex.swy.utils.ScrollFadeHelper;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.Triple;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.LoadingDialog;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the screen and the View2 its own WorkbenchPresenter reports to, so every presenter
 * result comes back through the overridden callbacks below.
 */
public class WorkBenchActivity extends BaseActivity<WorkbenchHomeContract.View2, WorkbenchPresenter> implements WorkbenchHomeContract.View2 {

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.fragment_workbench_scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.fragment_workbench_num)
    TextView tvOrderNum;
    @BindView(R.id.fragment_workbench_invite)
    LinearLayout llInvite;
    @BindView(R.id.fragment_workbench_invite_con1)
    TextView tvInvite1;
    @BindView(R.id.fragment_workbench_invite_con2)
    TextView tvInvite2;
    @BindView(R.id.fragment_workbench_money)
    TextView tvMoney;
    @BindView(R.id.fragment_workbench_month)
    TextView tvMonth;
    @BindView(R.id.fragment_workbench_gr_title)
    TextView tvGRTitle;
    @BindView(R.id.gr_recyclerView)
    RecyclerView gr_recyclerView;
    @BindView(R.id.fragment_workbench_gq_title)
    TextView tvGQTitle;
    @BindView(R.id.gq_recyclerView)
    RecyclerView gq_recyclerView;
    /**
     * Both adapters are rebuilt from scratch each time the section list arrives; functionAdapter
     * feeds the upper grid and serviceAdapter the lower list.
     */
    private BaseQuickAdapter<WorkbenchShowBean.ListBean, BaseViewHolder> functionAdapter, serviceAdapter;
    /**
     * Running total of vertical scroll deltas, kept in step with the scroll view so the header
     * fade can be driven from one number.
     */
    private int scrollY = 0;
    Unbinder unbinder;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_identity)
    TextView identity;
    @BindView(R.id.iv_photo)
    RoundedImageView ivPhoto;
    @BindView(R.id.tv_toLogin)
    TextView tv_toLogin;

    /**
     * 加载框
     */
    private LoadingDialog loadingDialog;

    /**
     * A null result is ignored. True caches the flag in preferences, so later checkWorkbenchAccess
     * calls skip checkStatus, and then requests the home figures. False only resets the status
     * bar.
     */
    @Override
    public void onCheckResult(Boolean hasAccess) {
        if(hasAccess!=null) {
            if (hasAccess) {
                showSuccess();
                PrefsUtils.putBoolean("workbench_access", hasAccess);
                presenter.loadHome(this, String.valueOf(UserManager.getUserId()));
            } else {
                StatusBarUtils.setStatusBar((Activity) context);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_workbench;
    }

    /**
     * 刷新加载
     */
    private void finishRefresh() {
        if (refreshlayout != null) {
            refreshlayout.finishRefresh();
        }
    }

    @Override
    protected void initListener() {

    }



    @Override
    protected void loadData(boolean tag) {
    }

    /**
     * Runs on every onResume, so coming back from the login screen switches from the login prompt
     * to the username without recreating the activity. User info and the order count are only
     * requested when logged in; the order count answer arrives in onResult with type 0.
     */
    private void refreshLoginState() {
        if (UserManager.isLoggedIn()) {
            presenter.loadUserInfo(context);
            tv_toLogin.setVisibility(View.GONE);
            tvUsername.setVisibility(View.VISIBLE);
            presenter.loadOrderNum(context, 2);
        } else {
            tv_toLogin.setVisibility(View.VISIBLE);
            tvUsername.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setStatusBar(this);
        refreshLoginState();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onRetry() {

    }

    /**
     * The invite card is the only target that decides by hand: logged-in users get the code
     * dialog, others go to login. The order screens go through startActivityIfLogin instead.
     */
    @OnClick({R.id.fragment_workbench_invite, R.id.ll_order_deal, R.id.ll_take_goods, R.id.tv_toLogin, R.id.ll_dk_orderSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_workbench_invite:
                if (UserManager.isLoggedIn()) {
                    new VipCodeDialog(context).show();
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.ll_order_deal:
                CommonUtils.startActivityIfLogin(context, CloudOrderActivity.class);
                break;
            case R.id.ll_take_goods:
                CommonUtils.startActivityIfLogin(context, SelectShopActivity.class);
                break;
            case R.id.tv_toLogin:
                context.startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.ll_dk_orderSure:
                CommonUtils.startActivityIfLogin(context, ConsumerOrderSureActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Called once from initData.
     */
    protected void loadWorkbench() {
        // Every call checks access (which loads the home figures) and requests the section list. The list response
        // rebuilds both adapters.
        checkWorkbenchAccess();
        RetrofitManager.getInstance().createService().queryIndexFunctionButtons()
                .compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<List<WorkbenchShowBean>>>(null, context) {
            @Override
            protected void onSuccess(BaseBean<List<WorkbenchShowBean>> bean) {
                // The response must hold at least two sections: index 0 fills the upper grid and
                // index 1 the lower list.
                List<WorkbenchShowBean> list = bean.data;
                WorkbenchShowBean entity = list.get(0);
                tvGRTitle.setText(entity.getName());
                // The invite card is only ever made visible here, never hidden, so it keeps
                // whatever visibility the layout gives it when there is no invitation entry.
                if (entity.getInvitationRegister() != null) {
                    entity.getInvitationRegister();
                    llInvite.setVisibility(View.VISIBLE);
                }
                // When getInvitationRegister() is null the chained call throws, and the catch
                // leaves the card's background unchanged instead of aborting the rest of
                // onSuccess.
                try {
                    Glide.with(context).load(entity.getInvitationRegister().getIconImg()).into(new CustomViewTarget<View, Drawable>(llInvite) {
                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {

                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The loaded icon becomes the card's background rather than an image
                            // inside it; failure and clear callbacks leave the current background
                            // alone.
                            view.setBackground(resource.getCurrent());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                GradientDrawable drawable = new GradientDrawable();
                // bgImage is used as a color string such as "#FFFFFF", not an image URL, and is
                // painted as a rounded fill behind the upper grid.
                drawable.setColor(Color.parseColor(entity.getBgImage()));//颜色值
                drawable.setCornerRadius(20.f);
                gr_recyclerView.setBackground(drawable);
                // Copies every entry of the first section except function value "7" into the list
                // the grid shows; getFunctionValue() must be non-null for each entry.
                List<WorkbenchShowBean.ListBean> firstItems = new ArrayList<>();
                for (int i = 0; i < entity.getList().size(); i++) {
                    if (!entity.getList().get(i).getFunctionValue().equals("7")) {
                        firstItems.add(entity.getList().get(i));
                    }
                }
                // Three columns, so for example five entries lay out as two rows of three and two.
                GridLayoutManager grLayoutManager = new GridLayoutManager(context, 3);
                grLayoutManager.setOrientation(LinearLayout.VERTICAL);
                grLayoutManager.setInitialPrefetchItemCount(5);
                gr_recyclerView.setLayoutManager(grLayoutManager);
                // Disabling nested scrolling lets the outer NestedScrollView scroll the whole
                // page, so the grid does not scroll on its own.
                gr_recyclerView.setNestedScrollingEnabled(false);
                gr_recyclerView.setHasFixedSize(true);
                functionAdapter = new BaseQuickAdapter<WorkbenchShowBean.ListBean, BaseViewHolder>(R.layout.workbench_item, firstItems) {
                    @Override
                    protected void convert(BaseViewHolder helper, WorkbenchShowBean.ListBean item) {
                        GlideImageUtils.loadImage((ImageView) helper.getView(R.id.image), item.getIconImg());
                        helper.setText(R.id.text1, item.getFunctionTitle());
                        helper.setText(R.id.text2, item.getRemarks());
                        // Routing is by function value, not by position, so the server can reorder
                        // entries freely; values without a branch do nothing when tapped.
                        helper.itemView.setOnClickListener(v -> {
                            if (item.getFunctionValue().equals("6")) {
                                CommonUtils.startActivityIfLogin(context, WorkbenchMyTeamActivity.class);
                            } else if (item.getFunctionValue().equals("1")) {
                                //邀请合作人
                                CommonUtils.startActivityIfLogin(context, InviteAgentsActivity.class);
                            } else if (item.getFunctionValue().equals("4")) {
                                //合作人审核
                                CommonUtils.startActivityIfLogin(context, AgentAuditActivity.class);
                            } else if (item.getFunctionValue().equals("3")) {
                                //代客授权
                                CommonUtils.startActivityIfLogin(context, AddAuthorizationActivity.class);
                            } else if (item.getFunctionValue().equals("2")) {
                                //我要升级
                                CommonUtils.startActivityIfLogin(context, WorkbenchUpgradeActivity.class);
                            } else if (item.getFunctionValue().equals("5")) {
                                //客户管理
                                CommonUtils.startActivityIfLogin(context, CustomerManagementActivity.class);
                            }
                        });
                    }
                };
                gr_recyclerView.setAdapter(functionAdapter);

                WorkbenchShowBean entity2 = list.get(1);
                tvGQTitle.setText(entity2.getName());

                GridLayoutManager grLayoutManager1 = new GridLayoutManager(context, 3);
                // The second section is shown as a one-column vertical list.
                gq_recyclerView.setLayoutManager(new LinearLayoutManager(context));
                gq_recyclerView.setNestedScrollingEnabled(false);
                // Moves the "14" entry to index 1 and the "15" entry to index 2. Example: for [A,
                // B, C, X14], add(1, X14) gives [A, X14, B, C, X14], and remove(4) drops the old
                // copy, leaving [A, X14, B, C]. If the entry already sits at or before the target
                // index, the add and remove cancel out.
                for (int i = 0; i < entity2.getList().size(); i++) {
                    if ("14".equals(entity2.getList().get(i).getFunctionValue())) {
                        entity2.getList().add(1, entity2.getList().get(i));
                        entity2.getList().remove(i + 1);
                    }
                    if ("15".equals(entity2.getList().get(i).getFunctionValue())) {
                        entity2.getList().add(2, entity2.getList().get(i));
                        entity2.getList().remove(i + 1);
                    }
                }
                serviceAdapter = new BaseQuickAdapter<WorkbenchShowBean.ListBean, BaseViewHolder>(R.layout.workbench_item1, entity2.getList()) {
                    @Override
                    protected void convert(BaseViewHolder helper, WorkbenchShowBean.ListBean item) {
                        GlideImageUtils.loadImage((ImageView) helper.getView(R.id.image), item.getIconImg());
                        helper.setText(R.id.text1, item.getFunctionTitle());
                        helper.setText(R.id.text2, item.getRemarks());
                        // Values "10", "12" and "13" show the same not-yet-available notice, which
                        // only has a confirm button; values without a branch do nothing.
                        helper.itemView.setOnClickListener(v -> {
                            if (item.getFunctionValue().equals("8")) {
                                //我的货款
                                CommonUtils.startActivityIfLogin(context, MyLoansActivity.class);
                            } else if (item.getFunctionValue().equals("9")) {
                                //进货收益
                                CommonUtils.startActivityIfLogin(context, SpreadEarningsActivity.class);
                            } else if (item.getFunctionValue().equals("10")) {
                                new HintDialog2(context, "暂未开通，敬请期待").dismissOnSure().hideCancelButton().show();
                            } else if (item.getFunctionValue().equals("11")) {
                                //一次性推荐
                                CommonUtils.startActivityIfLogin(context, OnetimeRecommendActivity.class);
                            } else if (item.getFunctionValue().equals("12")) {
                                new HintDialog2(context, "暂未开通，敬请期待").dismissOnSure().hideCancelButton().show();
                            } else if (item.getFunctionValue().equals("13")) {
                                new HintDialog2(context, "暂未开通，敬请期待").dismissOnSure().hideCancelButton().show();
                            } else if ("14".equals(item.getFunctionValue())) {
                                //申请补货
                                CommonUtils.startActivityIfLogin(context, ApplyReplenishmentActivity.class);
                            } else if ("15".equals(item.getFunctionValue())) {
                                //下级补货
                                CommonUtils.startActivityIfLogin(context, ApplyReplenishmentSubordinateHistoryActivity.class);
                            }
                        });
                    }
                };
                gq_recyclerView.setAdapter(serviceAdapter);
            }

            @Override
            protected void onFailure(ThdException e) {

            }
        });


        List<workbenchItemBean> list = new ArrayList<>();
        list.add(new workbenchItemBean(R.drawable.yqdl, "邀请合作人", "邀请推荐下级"));
        list.add(new workbenchItemBean(R.drawable.wysj, "我要升级", "合作人等级升级"));
        list.add(new workbenchItemBean(R.drawable.xzsq, "代客授权", "授权下级合作人"));
        list.add(new workbenchItemBean(R.drawable.dlsh, "合作人审核", "合作人申请审核"));
        list.add(new workbenchItemBean(R.drawable.khgl, "客户管理", "我的销售客户"));
        list.add(new workbenchItemBean(R.drawable.wdtd, "我的团队", "团队合作人管理"));

        List<Triple<String, String, Integer>> list3 = new ArrayList<>();
        list3.add(Triple.of("我的货款", "货款收支记录", R.drawable.icon_mine_loans));
        list3.add(Triple.of("价差收益", "进货零售差价", R.drawable.icon_profit));
        list3.add(Triple.of("团队业绩", "月度团队业绩管理", R.drawable.icon_team_performance));
        list3.add(Triple.of("一次性推荐", "一次性推荐奖励", R.drawable.icon_once_recommand));
        list3.add(Triple.of("推荐业绩", "月度推荐业绩奖", R.drawable.icon_recommand_performance));
        list3.add(Triple.of("季度销售", "个人季度销售业绩", R.drawable.icon_quarterly_sales));
    }

    /**
     * Reads the cached flag: when it is absent or false, the status check runs and onCheckResult
     * loads the home figures on success; when it is true, loadHome is called directly.
     */
    public void checkWorkbenchAccess() {
        if(!PrefsUtils.getBoolean("workbench_access")){
            presenter.checkStatus(context, String.valueOf(UserManager.getUserId()));
        }else{
            presenter.loadHome(this, String.valueOf(UserManager.getUserId()));
        }
    }

    @Override
    protected WorkbenchPresenter createPresenter() {
        return new WorkbenchPresenter();
    }

    @Override
    protected void setLoadParams(Object... params) {
        // The incoming params are ignored and the same fixed pair is always passed to the base
        // class.
        super.setLoadParams(true, R.id.fl1);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only pull-to-refresh is kept; load-more is switched off because the page has no paging.
        refreshlayout.setEnableLoadMore(false);
        customhead.setLeftClickListener(view -> finish());
        // Adding scrollY - oldScrollY on each event keeps the field equal to the current offset.
        // Example: scrolling 0→120 then 120→80 adds 120 and then -40, giving 80, and the header
        // colors follow that value.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                WorkBenchActivity.this.scrollY += scrollY - oldScrollY;
                ScrollFadeHelper.fadeHeadLayoutColors(WorkBenchActivity.this.context, WorkBenchActivity.this.scrollY, customhead);
            }
        });
        loadWorkbench();
    }

    @Override
    public void onError(ThdException e, int type) {
        // Only type 0 errors raise a toast; every other type is dropped silently.
        if (type == 0) {
            ToastUtil.showShortSafe(e.message);
        }
    }

    @Override
    public void onError(ThdException e) {

    }

    /**
     * 获取用户信息
     */
    @Override
    public void onUserLoaded(UserBean user) {
        if (user != null) {
            tvUsername.setText(UserManager.getNameOrNicknameOrUserName());
            if (user.userIdentify != null) {
                identity.setText(user.userIdentify);
            } else {
                if (user.userLevelName != null) {
                    identity.setText(user.userLevelName);
                }
            }
            UserManager.saveUser(user);
            GlideImageUtils.loadImageWithPlaceholder(ivPhoto, user.headImg, R.drawable.default_user_head);
            RxBus.get().post("50", "");
        }
    }

    @Override
    public void onHomeLoaded(WorkbenchHomeBean bean) {
        if (bean != null) {
            // Both amounts go through Double.valueOf and are then rounded to two decimals, e.g.
            // 1234.5 becomes "1234.50". The separator follows the default locale because no Locale
            // is passed.
            tvMoney.setText(String.format("%.2f", Double.valueOf(bean.getReplenishAmount())));
            tvMonth.setText(String.format("%.2f", Double.valueOf(bean.getMonthReplenishAmount())));
        }
    }

    @Override
    public <T> void onResult(T data, int type) {
        // Type 0 carries an OrderNumMsg; orderState1 is put inside a red font tag and rendered
        // through Html.fromHtml.
        if (type == 0) {
            OrderNumMsg msg = (OrderNumMsg) data;
            String num = "待付款数:<font color='#F02525'>" + msg.orderState1 + "</font>";
            tvOrderNum.setText(Html.fromHtml(num));
        }
        // Stops the refresh animation for every result type, not only the order count.
        CommonUtils.finishRefresh(refreshlayout);
    }
}
