/*
 * Builds the workbench tab: a header with the user's name, identity and avatar, two amount
 * figures, a pending-payment count, and two lists of function buttons taken from a server
 * response. initData2 fetches the button groups and builds one adapter per group, and each item
 * click is routed to a screen by its functionValue string. Showing the fragment or resuming it
 * calls refreshState, which asks the presenter for user info and the order count when logged in;
 * answers come back through onUserLoaded, onResult and onError. The access check caches a true
 * answer under "workbench_access" and then requests the figures that onHomeLoaded formats.
 */
package com.galbevex.swy.ui.workbench.fragment;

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
import com.galbevex.swy.base.BaseMvpFragment;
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
import com.galbevex.swy.ui.workbench.AddAuthorizationActivity;
import com.galbevex.swy.ui.workbench.AgentAuditActivity;
import com.galbevex.swy.ui.workbench.ConsumerOrderSureActivity;
import com.galbevex.swy.ui.workbench.CustomerManagementActivity;
import com.galbevex.swy.ui.workbench.InviteAgentsActivity;
import com.galbevex.swy.ui.workbench.MyLoansActivity;
import com.galbevex.swy.ui.workbench.OnetimeRecommendActivity;
import com.galbevex.swy.ui.workbench.SelectShopActivity;
import com.galbevex.swy.ui.workbench.SpreadEarningsActivity;
import com.galbevex.swy.ui.workbench.WorkbenchMyTeamActivity;
import com.galbevex.swy.ui.workbench.WorkbenchUpgradeActivity;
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
 * The presenter is created by createPresenter, and its callbacks arrive through the View2 methods
 * implemented below, so the view fields they touch must already be bound by then.
 */
public class WorkbenchFragment
    extends BaseMvpFragment<WorkbenchHomeContract.View2, WorkbenchPresenter>
    implements WorkbenchHomeContract.View2 {

  /**
   * Receives the HTML-formatted pending-payment count built in onResult for tag 0.
   */
  @BindView(R.id.fragment_workbench_num) TextView tvOrderNum;

  @BindView(R.id.fragment_workbench_scrollview) NestedScrollView scrollView;

  Unbinder unbinder2;
  @BindView(R.id.fragment_workbench_money) TextView tvMoney;
  @BindView(R.id.fragment_workbench_month) TextView tvMonth;

  @BindView(R.id.fragment_workbench_invite) LinearLayout llInvite;
  /**
   * Holds the first server group minus functionValue "7"; secondAdapter holds the second group
   * unfiltered; both are rebuilt each time initData2 succeeds.
   */
  private BaseQuickAdapter<WorkbenchShowBean.ListBean, BaseViewHolder> firstAdapter;
  private BaseQuickAdapter<WorkbenchShowBean.ListBean, BaseViewHolder> secondAdapter;
  @BindView(R.id.fragment_workbench_gr_title) TextView tvGRTitle;

  @BindView(R.id.fragment_workbench_gq_title) TextView tvGQTitle;

  /**
   * Running sum of vertical scroll deltas; scrolling down 120 px and then back up 40 px leaves 80,
   * which drives the header fade.
   */
  private int scrollDistance = 0;
  @BindView(R.id.customhead) CustomHeadLayout customhead;
  @BindView(R.id.refreshlayout) SmartRefreshLayout refreshlayout;
  @BindView(R.id.tv_username) TextView tvUsername;
  @BindView(R.id.tv_toLogin) TextView tv_toLogin;
    @BindView(R.id.tv_identity)
    TextView identity;
    @BindView(R.id.iv_photo)
    RoundedImageView ivPhoto;

  @BindView(R.id.gr_recyclerView) RecyclerView gr_recyclerView;
  @BindView(R.id.gq_recyclerView) RecyclerView gq_recyclerView;

  @BindView(R.id.fragment_workbench_invite_con1) TextView tvInvite1;
  @BindView(R.id.fragment_workbench_invite_con2) TextView tvInvite2;

  private LoadingDialog loadingDialog;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_workbench;
  }

  @Override
  protected void onViewInit() {

  }

  /**
   * Only the invite panel checks login here, opening the code dialog or the login screen; the
   * three order rows go through startActivityIfLogin, and tv_toLogin always opens the login
   * screen.
   */
  @OnClick({ R.id.fragment_workbench_invite, R.id.ll_order_deal, R.id.ll_take_goods, R.id.tv_toLogin, R.id.ll_dk_orderSure }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.fragment_workbench_invite:
        if (UserManager.isLoggedIn()) {
          new VipCodeDialog(context).show();
        } else {
          context.startActivity(new Intent(context, LoginActivity.class));
        }
        break;
      case R.id.ll_order_deal:
        CommonUtils.startActivityIfLogin(context,CloudOrderActivity.class);
        break;
      case R.id.ll_take_goods:
        CommonUtils.startActivityIfLogin(context,SelectShopActivity.class);
        break;
      case R.id.tv_toLogin:
        context.startActivity(new Intent(context, LoginActivity.class));
        break;
      case R.id.ll_dk_orderSure:
        CommonUtils.startActivityIfLogin(context,ConsumerOrderSureActivity.class);
        break;
    }
  }

  private void stopRefresh() {
    // The bound view can be null before binding, so the refresh is finished only when the layout
    // exists.
    if (refreshlayout != null) {
      refreshlayout.finishRefresh();
    }
  }

  /**
   * Hide and show transactions do not call onResume, so returning to this tab refreshes the header
   * here instead.
   */
  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      refreshState();
    }
  }

  @Override public void onResume() {
    super.onResume();
    // isVisible is false for a hidden fragment, so a tab sitting behind another one sends no
    // requests when the activity resumes.
    if (isVisible()) {
      // Asks the server for workbench access on every visible resume, and its answer is handled in
      // onCheckResult.
      presenter.checkStatus(context,String.valueOf(UserManager.getUserId()));
      refreshState();
    }
  }

  /**
   * Sets the status bar style, then swaps the login prompt and the name view; a logged-in user
   * also gets fresh user info and the order count, so both refresh on each visible resume.
   */
  private void refreshState() {
    StatusBarUtils.setStatusBar(getActivity());
    if (UserManager.isLoggedIn()) {
      presenter.loadUserInfo(context);
      tv_toLogin.setVisibility(View.GONE);
      tvUsername.setVisibility(View.VISIBLE);

      // The second argument is passed to the presenter as is; the count is expected back in
      // onResult with tag 0.
      presenter.loadOrderNum(context, 2);

    } else {
      tv_toLogin.setVisibility(View.VISIBLE);
      tvUsername.setVisibility(View.GONE);
    }
  }

  /**
   * Fetches the function-button groups once and fills both lists; the first element of the
   * response feeds the upper grid and the second feeds the lower list.
   */
  @Override
  protected void initData2() {
    RetrofitManager.getInstance()
        .createService()
        .queryIndexFunctionButtons()
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new BaseObserver<BaseBean<List<WorkbenchShowBean>>>(null, context) {
          @Override
          protected void onSuccess(BaseBean<List<WorkbenchShowBean>> t) {
            List<WorkbenchShowBean> listBeans=t.data;
            // Requires at least one group in the response; index 1 is read further down for the
            // second list.
            WorkbenchShowBean listBean=listBeans.get(0);
            tvGRTitle.setText(listBean.getName());

            // The invite panel is made visible only when the group carries invitation data.
            if (listBean.getInvitationRegister() != null) {
              listBean.getInvitationRegister();
              llInvite.setVisibility(View.VISIBLE);
            }

            // Any exception thrown while starting the icon load, such as from a null invitation
            // object, is caught here, so the colour and lists below are still set.
            try {
              Glide.with(context).load(listBean.getInvitationRegister().getIconImg()).into(new CustomViewTarget<View, Drawable>(llInvite) {
                @Override public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                  // The loaded icon becomes the panel's background, since the target is a
                  // LinearLayout rather than an ImageView.
                  view.setBackground(resource.getCurrent());
                }

                @Override public void onLoadFailed(@Nullable Drawable errorDrawable) {

                }

                @Override protected void onResourceCleared(@Nullable Drawable placeholder) {

                }
              });
            } catch (Exception e) {
              e.printStackTrace();
            }


            GradientDrawable drawable = new GradientDrawable();//创建drawable
            // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
            // IllegalArgumentException on anything else, so bgImage must hold a colour string.
            drawable.setColor(Color.parseColor(listBean.getBgImage()));
            drawable.setCornerRadius(20);
            gr_recyclerView.setBackground(drawable);

            List<WorkbenchShowBean.ListBean> firstItems=new ArrayList<>();
            // Drops every entry whose functionValue is "7"; equals is called on the value, so each
            // entry must have a non-null functionValue.
            for(int i=0;i<listBean.getList().size();i++){
              if(!listBean.getList().get(i).getFunctionValue().equals("7")){
                firstItems.add(listBean.getList().get(i));
              }
            }


            // Three columns, so five remaining buttons lay out as a row of three and a row of two.
            GridLayoutManager gridLayoutManager1 = new GridLayoutManager(context, 3);
            gridLayoutManager1.setOrientation(GridLayoutManager.VERTICAL);
            gridLayoutManager1.setInitialPrefetchItemCount(5);
            gr_recyclerView.setLayoutManager(gridLayoutManager1);
            // Turning off nested scrolling lets the outer NestedScrollView handle all scrolling,
            // so the grid never scrolls on its own.
            gr_recyclerView.setNestedScrollingEnabled(false);
            gr_recyclerView.setHasFixedSize(true);
            firstAdapter =new BaseQuickAdapter<WorkbenchShowBean.ListBean, BaseViewHolder>(R.layout.workbench_item,firstItems) {

              @Override
              protected void convert(BaseViewHolder holder, WorkbenchShowBean.ListBean item) {

                GlideImageUtils.loadImage((ImageView) holder.getView(R.id.image),item.getIconImg());
                holder.setText(R.id.text1,item.getFunctionTitle());
                holder.setText(R.id.text2,item.getRemarks());

                // Values "1" to "6" each open one screen through the login check, and any other
                // value is ignored on click.
                holder.itemView.setOnClickListener(v -> {
                  if (item.getFunctionValue().equals("6")) { //我的团队
                    CommonUtils.startActivityIfLogin(context,WorkbenchMyTeamActivity.class);
                  } else if(item.getFunctionValue().equals("1")) { //邀请合作人
                    CommonUtils.startActivityIfLogin(context,InviteAgentsActivity.class);
                  }else if(item.getFunctionValue().equals("4")) { // 合作人审核
                    CommonUtils.startActivityIfLogin(context, AgentAuditActivity.class);
                  }else if(item.getFunctionValue().equals("3")) { // 代客授权
                    CommonUtils.startActivityIfLogin(context,AddAuthorizationActivity.class);
                  }else if(item.getFunctionValue().equals("2")) { //我要升级
                    CommonUtils.startActivityIfLogin(context,WorkbenchUpgradeActivity.class);
                  }else if(item.getFunctionValue().equals("5")) { //客户管理
                    CommonUtils.startActivityIfLogin(context,CustomerManagementActivity.class);
                  }
                });
              }
            };
            gr_recyclerView.setAdapter(firstAdapter);


            // The second group fills the lower list, and its background is left untouched.
            WorkbenchShowBean listBean1=listBeans.get(1);
            tvGQTitle.setText(listBean1.getName());
            GridLayoutManager gridLayoutManager2 = new GridLayoutManager(context, 3);
            // The lower group is shown as a single vertical column through a LinearLayoutManager.
            gq_recyclerView.setLayoutManager(new LinearLayoutManager(context));
            gq_recyclerView.setNestedScrollingEnabled(false);
            secondAdapter = new BaseQuickAdapter<WorkbenchShowBean.ListBean, BaseViewHolder>(R.layout.workbench_item1,listBean1.getList()) {

              @Override
              protected void convert(BaseViewHolder holder, WorkbenchShowBean.ListBean item) {

                GlideImageUtils.loadImage((ImageView) holder.getView(R.id.image),item.getIconImg());
                holder.setText(R.id.text1,item.getFunctionTitle());
                holder.setText(R.id.text2,item.getRemarks());

                holder.itemView.setOnClickListener(v -> {
                  // "8", "9" and "11" open screens, while "10", "12" and "13" show a hint dialog
                  // whose only button dismisses it.
                  if (item.getFunctionValue().equals("8")) { //我的货款
                    CommonUtils.startActivityIfLogin(context,MyLoansActivity.class);
                  } else if(item.getFunctionValue().equals("9")) { //差价收益
                    CommonUtils.startActivityIfLogin(context,SpreadEarningsActivity.class);
                  }else if(item.getFunctionValue().equals("10")) {
                    new HintDialog2(context, "暂未开通，敬请期待").dismissOnSure().hideCancelButton().show();
                  }else if(item.getFunctionValue().equals("11")) { // 一次性推荐
                    CommonUtils.startActivityIfLogin(context,OnetimeRecommendActivity.class);
                  }else if(item.getFunctionValue().equals("12")) {
                    new HintDialog2(context, "暂未开通，敬请期待").dismissOnSure().hideCancelButton().show();
                  }else if(item.getFunctionValue().equals("13")) {
                    new HintDialog2(context, "暂未开通，敬请期待").dismissOnSure().hideCancelButton().show();
                  }
                });
              }

            };
            gq_recyclerView.setAdapter(secondAdapter);
          }

          // On failure nothing is shown, so the titles keep their layout text and both lists stay
          // empty.
          @Override
          protected void onFailure(ThdException e) {

          }
        });

    List<workbenchItemBean> items=new ArrayList<>();
    items.add(new workbenchItemBean(R.drawable.yqdl,"邀请合作人","邀请推荐下级"));
    items.add(new workbenchItemBean(R.drawable.wysj,"我要升级","合作人等级升级"));
    items.add(new workbenchItemBean(R.drawable.xzsq,"代客授权","授权下级合作人"));
    items.add(new workbenchItemBean(R.drawable.dlsh,"合作人审核","合作人申请审核"));
    items.add(new workbenchItemBean(R.drawable.khgl,"客户管理","我的销售客户"));
    items.add(new workbenchItemBean(R.drawable.wdtd,"我的团队","团队合作人管理"));

    List<Triple<String, String, Integer>>grTriples = new ArrayList<>();
    grTriples.add(Triple.of("我的货款", "货款收支记录", R.drawable.icon_mine_loans));
    grTriples.add(Triple.of("价差收益", "进货零售差价", R.drawable.icon_profit));
    grTriples.add(Triple.of("团队业绩", "月度团队业绩管理", R.drawable.icon_team_performance));
    grTriples.add(Triple.of("一次性推荐", "一次性推荐奖励", R.drawable.icon_once_recommand));
    grTriples.add(Triple.of("推荐业绩", "月度推荐业绩奖", R.drawable.icon_recommand_performance));
    grTriples.add(Triple.of("季度销售", "个人季度销售业绩", R.drawable.icon_quarterly_sales));


  }

  @Override protected boolean isEventBusEnabled() {
    return true;
  }

  /**
   * When the stored flag reads false, the no-permission page shows at once while the server is
   * asked again; otherwise the home figures load directly without a server check.
   */
  public void checkWorkbenchAccess() {
    if (!PrefsUtils.getBoolean("workbench_access")) {
      StatusBarUtils.setStatusBar((Activity) context);
      showNoPermission();
      presenter.checkStatus(context,String.valueOf(UserManager.getUserId()));
    } else {
      presenter.loadHome(getContext(), String.valueOf(UserManager.getUserId()));
    }
  }

  /**
   * A null answer changes nothing on screen; a false one shows the no-permission page.
   */
  @Override public void onCheckResult(Boolean hasAccess) {
    if (hasAccess != null) {
      if (hasAccess) {
        showSuccessPage();
        // Only a true result is cached. A false result leaves the stored flag untouched, so a
        // later checkWorkbenchAccess asks the server again.
        PrefsUtils.putBoolean("workbench_access", hasAccess);
        presenter.loadHome(getContext(), String.valueOf(UserManager.getUserId()));
      } else {
        StatusBarUtils.setStatusBar((Activity) context);
        showNoPermission();
      }
    }
  }

  @Override
  protected void loadData(boolean reload) {

  }

  @Override protected WorkbenchPresenter createPresenter() {
    return new WorkbenchPresenter();
  }

  @Override protected void onRetry() {
  }

  @Override protected void setLoadSirOptions(Object... args) {
    // The passed arguments are ignored, and the base options are always set with true and the fl1
    // container.
    super.setLoadSirOptions(true, R.id.fl1);
  }

  @Override protected void onBundleReady(Bundle savedInstanceState) {
    // Only pull-to-refresh is used; load-more is switched off.
    refreshlayout.setEnableLoadMore(false);
    customhead.initHead();

    scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Adding each delta instead of reading scrollY alone keeps the total tied to the events
        // already received.
        scrollDistance += (scrollY - oldScrollY);
        ScrollFadeHelper.fadeHeadLayoutColors(context, scrollDistance, customhead);
      }
    });
  }


  @Override
  public void onError(ThdException e) {

  }

  @Override
  public void onUserLoaded(UserBean userBean) {
    // The name falls back from name to nickname to userName, and the identity from userIdentify to
    // userLevelName; when every candidate is null the old text stays.
    if (userBean != null) {
      if (userBean.name != null) {
        tvUsername.setText(userBean.name);
      } else if (userBean.nickname != null) {
        tvUsername.setText(userBean.nickname);
      } else if (userBean.userName != null) {
        tvUsername.setText(userBean.userName);
      }
      if (userBean.userIdentify != null) {
        identity.setText(userBean.userIdentify);
      } else if (userBean.userLevelName != null) {
          identity.setText(userBean.userLevelName);
      }
      // The user is stored before the avatar load and the bus post, so anything reacting to the
      // post can read the saved user.
      UserManager.saveUser(userBean);
      GlideImageUtils.loadImageWithPlaceholder(ivPhoto, userBean.headImg, R.drawable.default_user_head);
      // Posts an empty string under tag "50" on the RxBus.
      RxBus.get().post("50", "");
    }
  }

  @Override
  public void onHomeLoaded(WorkbenchHomeBean homeBean) {
    if (homeBean != null) {
      // Both amounts show two decimals, so 12.5 becomes "12.50"; String.format uses the default
      // locale, so some locales show a comma as the separator.
      tvMoney.setText(String.format("%.2f",Double.valueOf(homeBean.getReplenishAmount())));
      tvMonth.setText(String.format("%.2f",Double.valueOf(homeBean.getMonthReplenishAmount())));
    }
  }

  @Override
  public <T> void onResult(T t, int tag) {
    // Tag 0 carries an OrderNumMsg; orderState1 is wrapped in a red font tag, so a count of 3
    // renders as the label followed by a red 3.
    if (tag == 0) {//获取待付款单数
      OrderNumMsg numMsg = (OrderNumMsg) t;
      String content = "待付款数:<font color='#F02525'>" + numMsg.orderState1 + "</font>";
      tvOrderNum.setText(Html.fromHtml(content));
    }
    // The pull-to-refresh is finished for every tag, not only the order count.
    CommonUtils.finishRefresh(refreshlayout);
  }

  @Override
  public void onError(ThdException e, int tag) {
    // Only order-count errors (tag 0) show a toast; errors with other tags are silent.
    if (tag==0) {
      ToastUtil.showShortSafe(e.message);
    }
  }
}
