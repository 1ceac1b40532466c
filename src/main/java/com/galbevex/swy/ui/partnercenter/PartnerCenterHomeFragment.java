/*
 * Drives the partner-center home screen. Showing or refreshing it starts parallel requests for
 * team access, app parameter settings and, when a user is stored, the user profile through the
 * presenter. The presenter's showUser callback then starts the equity, profit overview, upgrade
 * task and material loads. Each show callback fills one section and hides it when its data is
 * empty, and showUpgradeTask or the no-identity branch of showUser ends the refresh and replaces
 * the loading page. Material rows are paired with Aria downloads by file name in the
 * position-keyed downloadTasks map, which the Aria handlers update in place.
 */
package com.galbevex.swy.ui.partnercenter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zhouwei.library.CustomPopWindow;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.popup2.CustomPopupWindow;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.AppParameterSettingBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.PartnerCenterHomeEquityEntity;
import com.galbevex.swy.mvp.bean.PartnerMaterialCenterBean;
import com.galbevex.swy.mvp.bean.ProfitOverEntity;
import com.galbevex.swy.mvp.bean.UpgradeTaskEntity;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.mvp.bean.WorkbenchOrderNumBean;
import com.galbevex.swy.ui.home.giftbagzone.GiftBagZoneActivity;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.mine.other.WebViewActivity;
import com.galbevex.swy.ui.partnercenter.equity.HomeContract;
import com.galbevex.swy.ui.partnercenter.equity2.PartnerCenterPresenter;
import com.galbevex.swy.ui.partnercenter.material.FileDownloadAdapter;
import com.galbevex.swy.ui.partnercenter.material.MaterialCenterActivity;
import com.galbevex.swy.ui.vipcenter.VipCodeDialog;
import com.galbevex.swy.ui.wallet.BalanceActivity;
import com.galbevex.swy.ui.workbench.AgentAuditActivity;
import com.galbevex.swy.ui.workbench.ApplyReplenishmentSubordinateHistoryActivity;
import com.galbevex.swy.ui.workbench.OpenWorkbenchActivity;
import com.galbevex.swy.ui.workbench.WorkBenchActivity;
import com.galbevex.swy.ui.workbench.order.CloudOrderActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.NumberFormatUtils;
import com.galbevex.swy.utils.ScrollFadeHelper;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.LoadingDialog;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.wxcameraview.util.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the HomeView for PartnerCenterPresenter, which hands loaded data to showUser,
 * showHomeEquity, showProfitOverview, showUpgradeTask and showMaterialCenter.
 */
public class PartnerCenterHomeFragment extends BaseMvpFragment<HomeContract.HomeView, PartnerCenterPresenter> implements HomeContract.HomeView
{

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.userimg)
    RoundedImageView userimg;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.rl_team)
    RelativeLayout rlTeam;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_team_num)
    TextView tvTeamNum;
    @BindView(R.id.ll_partner_card)
    LinearLayout llPartnerCard;
    @BindView(R.id.rlv_equity)
    RecyclerView mEquityRecyclerView;
    @BindView(R.id.rl_equity)
    LinearLayout rlEquity;
    @BindView(R.id.tv_recommended)
    TextView tvRecommended;
    @BindView(R.id.pb_recommended)
    ProgressBar pbRecommended;
    @BindView(R.id.tv_recommended_share)
    TextView tvRecommendedShare;
    @BindView(R.id.tv_single)
    TextView tvSingle;
    @BindView(R.id.tv_cusum)
    TextView tvCusum;
    @BindView(R.id.pb_consume)
    ProgressBar pbConsume;
    @BindView(R.id.tv_cusume_more)
    TextView tvCusumeMore;
    @BindView(R.id.affiche_recyclerview)
    RecyclerView affiche_recyclerview;
    @BindView(R.id.to_upgrade)
    TextView to_upgrade;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.fragment_partner_center_home_order_deal_with)
    TextView numOrderDealWith;
    @BindView(R.id.fragment_partner_center_home_authorization_wait_audit)
    TextView numAuthorizationAudit;
    @BindView(R.id.fragment_partner_center_home_goods_wait_audit)
    TextView numGoodsAudit;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.task_recyclerview)
    RecyclerView task_recyclerview;
    @BindView(R.id.tv_cumulative_profit)
    MoneyTextView tvCumulativeProfit;
    @BindView(R.id.tv_sure_equity)
    MoneyTextView tvSureEquity;
    @BindView(R.id.tv_imminent_arrival)
    MoneyTextView tvImminentArrival;
    @BindView(R.id.tv_today_payment_order_num)
    MoneyTextView tvTodayPaymentOrderNum;
    @BindView(R.id.tv_today_predict_profit)
    MoneyTextView tvTodayPredictProfit;
    @BindView(R.id.tv_today_settlement_profit)
    MoneyTextView tvTodaySettlementProfit;
    @BindView(R.id.ll_single)
    LinearLayout llSingle;
    @BindView(R.id.ll_consume)
    LinearLayout llConsume;
    @BindView(R.id.ll_recommended)
    LinearLayout llRecommended;
    @BindView(R.id.ll_upgrade_task)
    LinearLayout llUpgradeTask;
    /**
     * Not bound by ButterKnife; showNoPermissionDialog builds it on first use and reuses it
     * afterwards.
     */
    LoadingDialog noPermissionPopup;
    @BindView(R.id.fragment_partner_center_home_wl)
    LinearLayout wlLinearLayout;
    @BindView(R.id.fragment_partner_center_home_open_yc)
    ImageView openYC;
    @BindView(R.id.recyclerview_wl)
    RecyclerView wlRecyclerView;
    @Download.onTaskStart
    void handleTaskStart(DownloadTask task)
    {
        Logger.log("dev", "onTaskStart");
        String info = task.getTaskName() + ", " + task.getState();
        updateDownloadItem(task);
    }

    @Download.onTaskStop
    void handleTaskStop(DownloadTask task)
    {
        Logger.log("dev", "onTaskStop");
        updateDownloadItem(task);
    }

    @Download.onTaskRunning
    void handleTaskRunning(DownloadTask task)
    {
        Logger.log("dev", "onTaskRunning");
        updateDownloadItem(task);
    }

    @Download.onTaskFail
    void handleTaskFail(DownloadTask task)
    {
        Logger.log("dev", "onTaskFail");
        // Failures without a task or entity are skipped, because updateDownloadItem reads
        // task.getEntity().getKey().
        if (task == null || task.getEntity() == null)
        {
            return;
        }
        updateDownloadItem(task);
    }

    @Download.onTaskCancel
    void handleTaskCancel(DownloadTask task)
    {
        Logger.log("dev", "onTaskCancel");
        updateDownloadItem(task);
    }

    @Download.onTaskResume
    void handleTaskResume(DownloadTask task)
    {
        Logger.log("dev", "onTaskResume");
        String info = task.getTaskName() + ", " + task.getState();
        updateDownloadItem(task);
    }

    @Download.onTaskComplete
    void handleTaskComplete(DownloadTask task)
    {
        Logger.log("dev", "onTaskComplete");
        updateDownloadItem(task);
    }

    @Download.onWait
    void handleWait(DownloadTask task)
    {
        Logger.log("dev", "onWait");
        updateDownloadItem(task);
    }

    @Download.onPre
    void handlePre(DownloadTask task)
    {
        Logger.log("dev", "onPre");
        updateDownloadItem(task);
        String info = task.getTaskName() + ", " + task.getState();

    }

    /**
     * Material list adapter; its rows and their download states come from materialRecords and
     * downloadTasks.
     */
    private BaseQuickAdapter<PartnerMaterialCenterBean.RecordBean, BaseViewHolder> materialAdapter;
    /**
     * Holds at most three records, refilled by showMaterialCenter.
     */
    private List<PartnerMaterialCenterBean.RecordBean> materialRecords = new ArrayList<>();
    /**
     * Maps each material row position to the Aria entity for that row's file, or to null when no
     * task matches. syncDownloadTasks rebuilds it and updateDownloadItem updates it.
     */
    private Map<Integer, AbsEntity> downloadTasks = new HashMap<>();
    /**
     * Last entity passed to showUpgradeTask; the explain icons in onViewClicked read their text
     * from it.
     */
    private UpgradeTaskEntity upgradeTask;

    /**
     * Called from onError, showUpgradeTask and the no-identity branch of showUser, so a
     * pull-to-refresh ends on failure and on either success path.
     */
    private void finishRefresh()
    {
        if (refreshlayout != null)
        {
            refreshlayout.finishRefresh();
        }
    }


    //loadfail
    @Override
    public void onError(ThdException e)
    {
        // A failure only stops the refresh; the sections keep what they showed before.
        finishRefresh();
    }

    @Override
    public void showError(ThdException e, int type)
    {
    }

    @Override
    public <T> void showResult(T data, int type)
    {
    }

    /**
     * Runs only after checkTeamAccess returned true. A null payload shows the openYC overlay,
     * which leads to OpenWorkbenchActivity. Otherwise the overlay hides and the three pending
     * counts are shown.
     */
    private void loadWorkbenchOrderNum()
    {
        RetrofitManager.getInstance().createService().getPendingReviewOrderNum()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<WorkbenchOrderNumBean>>(null, context)
                {
                    @Override
                    protected void onSuccess(BaseBean<WorkbenchOrderNumBean> bean)
                    {
                        if (bean.data == null)
                        {
                            openYC.setVisibility(View.VISIBLE);
                            openYC.setOnClickListener(view -> startActivity(new Intent(context, OpenWorkbenchActivity.class)));
                        } else
                        {
                            openYC.setVisibility(View.GONE);
                            // Appending an empty string turns each count into text; setText with a
                            // plain int would be read as a string resource id.
                            numOrderDealWith.setText(bean.data.getOrderNum() + "");
                            numAuthorizationAudit.setText(bean.data.getReviewNum() + "");
                            numGoodsAudit.setText(bean.data.getApplyReplenishOrderNum() + "");

                        }

                    }

                    @Override
                    protected void onFailure(ThdException msg)
                    {

                    }
                });
    }

    @Override
    protected void onRetry()
    {
        // The loading page stays until showSuccessPage runs from showUpgradeTask or from the
        // no-identity branch of showUser.
        showLoading();
        loadHomeData();
    }

    @Override
    protected void initData2()
    {
        // Same start as onRetry: the loading page stays until the request chain reaches
        // showSuccessPage.
        showLoading();
        loadHomeData();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the header colours are restored from the saved
        // scrollOffset and every section is reloaded.
        if (!hidden)
        {
            ScrollFadeHelper.fadeHeadLayoutColors(context,
                    scrollOffset, customhead);
            loadHomeData();
        }
    }

    /**
     * Total vertical scroll in pixels, summed from the deltas in onViewInit; lets the header fade
     * be reapplied when the fragment comes back.
     */
    private int scrollOffset = 0;

    @Override
    public void onResume()
    {
        super.onResume();
        // Only reapplies the fade while the fragment is on screen; a hidden fragment gets it in
        // onHiddenChanged instead.
        if (this.isVisible())
        {
            ScrollFadeHelper.fadeHeadLayoutColors(context,
                    scrollOffset, customhead);
        }
    }

    @Override
    protected void setLoadSirOptions(Object... datas)
    {
        // The passed values are ignored; the options are always true and the fl1 container.
        super.setLoadSirOptions(true, R.id.fl1);
    }

    /**
     * Starts three independent requests with no order between them: team access, which may chain
     * to loadWorkbenchOrderNum; app parameters; and, when a user is stored, the presenter's user
     * load. The user load's showUser callback triggers the other section loads. Called on first
     * load, retry, pull-to-refresh and whenever the fragment is shown again.
     */
    private void loadHomeData()
    {
        RetrofitManager.getInstance().createService().checkTeamAccess(UserManager.getUserId() + "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Boolean>>(null, context)
                {
                    @Override
                    protected void onSuccess(BaseBean<Boolean> bean)
                    {
                        // A null payload counts as no access, the same as false; the overlay then
                        // opens the no-permission dialog instead of loading counts.
                        if (bean.data != null && bean.data)
                        {
                            loadWorkbenchOrderNum();
                        } else
                        {
                            openYC.setVisibility(View.VISIBLE);
                            openYC.setOnClickListener(view -> showNoPermissionDialog());
                        }

                    }

                    @Override
                    protected void onFailure(ThdException msg)
                    {

                    }
                });

        RetrofitManager.getInstance().createService().queryAppParameterSettings()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<AppParameterSettingBean>>>(null, context)
                {
                    @Override
                    protected void onSuccess(BaseBean<List<AppParameterSettingBean>> bean)
                    {
                        if (bean.data != null)
                        {
                            for (AppParameterSettingBean appParameterSettingBean : bean.data)
                            {
                                // Only the cloud_repository_invoke_config entry is used.
                                // Double-quote characters are stripped from its value first, so a
                                // JSON-quoted 0 and a bare 0 both show rl_yc, and any other value
                                // hides it.
                                if ("cloud_repository_invoke_config".equals(appParameterSettingBean.getParamCode()))
                                {
                                    if ("0".equals(appParameterSettingBean.getValue().replace("\"","")))
                                    {
                                        getView().findViewById(R.id.rl_yc).setVisibility(View.VISIBLE);
                                    }else
                                    {
                                        getView().findViewById(R.id.rl_yc).setVisibility(View.GONE);
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    protected void onFailure(ThdException msg)
                    {

                    }
                });
        // Without a stored user the presenter call is skipped, so showUser and the section loads
        // that follow it never run.
        if (UserManager.getCurrentUser() != null)
        {
            presenter.loadUserInfo(context);
        }
    }

    @Override
    protected boolean isEventBusEnabled()
    {
        return true;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_partner_center_home;
    }

    @Override
    protected void onViewInit()
    {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener()
        {
            @Override
            public void onScrollChange(NestedScrollView view, int x, int y, int oldx, int oldy)
            {
                // y - oldy is the change since the last callback, so the sum tracks the total
                // scroll. For example, moves from 0 to 40 and then from 40 to 25 give 40 and then
                // 25.
                scrollOffset = scrollOffset + (y - oldy);
                ScrollFadeHelper.fadeHeadLayoutColors(context, scrollOffset
                        , customhead);
            }
        });
        rlTeam.setOnClickListener(view -> CommonUtils.startActivityIfLogin(context, PartnerTeamActivity.class));
    }

    @Override
    protected PartnerCenterPresenter createPresenter()
    {
        return new PartnerCenterPresenter();
    }

    private BaseQuickAdapter<ProfitOverEntity, BaseViewHolder> mAdapter;

    @Override
    protected void onBundleReady(Bundle args)
    {
        // Registers this fragment with Aria so the @Download handlers receive events. Pulling to
        // refresh reloads every section, and load-more is turned off.
        Aria.download(this).register();
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                loadHomeData();
            }
        });
        // The header back button finishes the host activity, not just this fragment.
        customhead.setLeftClickListener(view -> getActivity().finish());
        // The adapters are created before bindUserInfo runs. A user who is not logged in is sent
        // to LoginActivity instead of having the header filled.
        initRecyclerViews();
        if (UserManager.isLoggedIn())
        {
            bindUserInfo();
        } else
        {
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * Sets up four lists: upgrade-task members, materials, a notice list whose rows bind nothing,
     * and a two-column equity grid. The member and equity adapters start with null data and get
     * their rows later through setNewData.
     */
    private void initRecyclerViews()
    {
        task_recyclerview.setHasFixedSize(true);
        task_recyclerview.setLayoutManager(new LinearLayoutManager(context));
        task_recyclerview.addItemDecoration(new ColorDividerDecoration(Color.parseColor("#FFFFFF"), DensityUtils2.dp2px(context, 5.0f)));
        BaseQuickAdapter<UpgradeTaskEntity.RecommendedMemberEntity, BaseViewHolder> recommendedAdapter = new BaseQuickAdapter<UpgradeTaskEntity.RecommendedMemberEntity, BaseViewHolder>(R.layout.partner_center_task_item, null)
        {
            @Override
            protected void convert(BaseViewHolder helper, UpgradeTaskEntity.RecommendedMemberEntity item)
            {
                // Rows alternate by index: even positions (0, 2, …) get the rounded grey drawable,
                // odd positions plain white.
                if (getData().indexOf(item) % 2 == 0)
                {
                    helper.setBackgroundRes(R.id.root_layout, R.drawable.rounded_22_no_f8f8f8_bg);
                } else
                {
                    helper.setBackgroundColor(R.id.root_layout, getResources().getColor(R.color.white));
                }
                RoundedImageView iv = helper.getView(R.id.iv);
                GlideImageUtils.loadImageWithPlaceholder(iv, item.getHeadImg(), R.drawable.default_user_head);
                // The name falls back from nickname to name to user name, and the first non-empty
                // one is shown.
                if (!TextUtils.isEmpty(item.getNickname()))
                {
                    helper.setText(R.id.tv_name, item.getNickname());
                } else if (!TextUtils.isEmpty(item.getName()))
                {
                    helper.setText(R.id.tv_name, item.getName());
                } else
                {
                    helper.setText(R.id.tv_name, item.getUserName());
                }
                helper.setText(R.id.tv_time, item.getCreateTime() + "已达标");
            }
        };
        task_recyclerview.setAdapter(recommendedAdapter);

        wlRecyclerView.setHasFixedSize(true);
        wlRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        wlRecyclerView.addItemDecoration(new ColorDividerDecoration(Color.parseColor("#EEEEEE"), DensityUtils2.dp2px(context, 0.5f)));
        // FileDownloadAdapter is given materialRecords and downloadTasks, which this fragment
        // refills and updates before calling the adapter's notify methods.
        materialAdapter = new FileDownloadAdapter(context, materialRecords, downloadTasks);
        wlRecyclerView.setAdapter(materialAdapter);

        affiche_recyclerview.setHasFixedSize(true);
        affiche_recyclerview.setLayoutManager(new LinearLayoutManager(context));
        affiche_recyclerview.addItemDecoration(new ColorDividerDecoration(Color.parseColor("#EEEEEE"), DensityUtils2.dp2px(context, 0.5f)));
        BaseQuickAdapter<String, BaseViewHolder> partnerAfficheAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.partner_center_affiche_item, null)
        {
            @Override
            protected void convert(BaseViewHolder holder, String item)
            {
            }
        };
        affiche_recyclerview.setAdapter(partnerAfficheAdapter);
        mEquityRecyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<ProfitOverEntity, BaseViewHolder>(R.layout.item_partner_center_equity, null)
        {
            @Override
            protected void convert(BaseViewHolder holder, ProfitOverEntity item)
            {
                String profits = item.getThisMonthProfit();
                MoneyTextView textView = holder.getView(R.id.tv_cash);
                // Without an integral type name the amount shows the currency icon with decimals
                // enabled. With a name, the label shows it, the icon hides and setIsdecimals is
                // set to false.
                if (ValidateUtils.isEmptyValue(item.getIntegralTypeName()))
                {
                    holder.setVisible(R.id.tv_youdou, false);
                    textView.setIconVis(true);
                    textView.setIsdecimals(true);
                } else
                {
                    holder.setVisible(R.id.tv_youdou, true);
                    holder.setText(R.id.tv_youdou, item.getIntegralTypeName());
                    textView.setIconVis(false);
                    textView.setIsdecimals(false);
                }
                textView.setText(profits);
                holder.setText(R.id.tv_type, "本月" + item.getProfitName());
            }
        };
        mEquityRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Fills the header card from the stored user: avatar, name, background image, invite code and
     * upgrade entry. Runs at start and again from showUser after the profile is saved, so the card
     * follows the most recently saved user.
     */
    private void bindUserInfo()
    {
        GlideImageUtils.loadImageWithPlaceholder(userimg, UserManager.getHeadImg(), R.drawable.default_user_head);
        userName.setText(UserManager.getNameOrNicknameOrUserName());

        try
        {
            // partnerBgColor is loaded as a bitmap and becomes the card background when Glide
            // delivers it. The try block covers only starting the load, not the later callback.
            Glide.with(context).asBitmap().load(UserManager.getCurrentUser().partnerBgColor).into(new SimpleTarget<Bitmap>()
            {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition)
                {

                    BitmapDrawable drawable = new BitmapDrawable(getResources(), resource);
                    llPartnerCard.setBackground(drawable);
                }
            });
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        tvInviteCode.setText("复制邀请码" + UserManager.getCurrentUser().inviteCode);

        // The upgrade entry shows only when parentIdentityTypeId is non-zero and CommonUtils.partnerEnabled
        // is true.
        to_upgrade.setVisibility(UserManager.getCurrentUser().parentIdentityTypeId != 0 && CommonUtils.partnerEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * 没有权限
     */
    private void showNoPermissionDialog()
    {
        // Built once; later calls only show the same popup again, so the click listener and size
        // settings are not repeated.
        if (noPermissionPopup == null)
        {
            View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_workbench_no_premission, null);
            layout.findViewById(R.id.dialog_workebch_no_premission_btn).setOnClickListener(v ->
            {
                // The button requests the supervisor info for the current user and passes the
                // response to ServiceHotlineObserver.
                RetrofitManager.getInstance().createService().getSupervisorInfo(String.valueOf(UserManager.getUserId()))
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ServiceHotlineObserver(this, null, context));
            });
            noPermissionPopup = new LoadingDialog(getActivity(), getView(), layout, () ->
            {
            });
            noPermissionPopup.popupWindow.setOutsideTouchable(true);
            noPermissionPopup.popupWindow.setFocusable(true);
            // The popup fills the screen in both directions.
            noPermissionPopup.popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            noPermissionPopup.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        noPermissionPopup.show();
    }

    /**
     * Asks the server whether the user can be upgraded; an empty payload means no dialog.
     * Otherwise the payload text fills the dialog. A confirmed upgrade reloads the user, which
     * runs showUser and this check again, so the check repeats after each upgrade until the server
     * answers empty.
     */
    private void showLevelUpDialog()
    {
        RetrofitManager.getInstance().createService().checkIdentityUpgrade(String.valueOf(UserManager.getUserId()))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<String>>(new BasePresenter(),context)
                {
                    @Override
                    protected void onSuccess(BaseBean<String> bean)
                    {
                        String desc = bean.data;
                        if (ValidateUtils.isEmptyValue(desc))
                        {
                            return;
                        }
                        CustomPopWindow popup = new CustomPopWindow.PopupWindowBuilder(context)
                                .setView(R.layout.layout_partner_level_up)
                                .setFocusable(true)
                                .setOutsideTouchable(false)
                                .enableBackgroundDark(true)
                                .create();
                        TextView tvName = popup.getPopupWindow().getContentView().findViewById(R.id.tv_name);
                        TextView tvContent = popup.getPopupWindow().getContentView().findViewById(R.id.tv_content);
                        popup.getPopupWindow().getContentView().findViewById(R.id.tv_upgrade).setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // The popup closes before the upgrade request is sent. On success
                                // the user is reloaded through the presenter; a failure does
                                // nothing.
                                popup.dissmiss();
                                RetrofitManager.getInstance().createService().upgradeIdentity(String.valueOf(UserManager.getUserId()))
                                        .compose(RxSchedulers.applySchedulers())
                                        .subscribe(new BaseObserver<BaseBean<Boolean>>(new BasePresenter(),context)
                                        {
                                            @Override
                                            protected void onSuccess(BaseBean<Boolean> bean)
                                            {
                                                presenter.loadUserInfo(context);
                                            }
                                            @Override
                                            protected void onFailure(ThdException msg)
                                            {

                                            }
                                        });
                            }
                        });
                        popup.getPopupWindow().getContentView().setOnKeyListener(new View.OnKeyListener()
                        {
                            @Override
                            public boolean onKey(View v, int keyCode, KeyEvent event)
                            {
                                // Consuming the back key, with outside touch turned off, leaves
                                // the upgrade button as the way to close the dialog.
                                return keyCode == KeyEvent.KEYCODE_BACK;
                            }
                        });
                        tvName.setText(desc);
                        // The content is a fixed two-line message with the payload inserted into
                        // the second line.
                        tvContent.setText(String.format("恭喜您\n升级成为%s", desc));
                        popup.showAtLocation(customhead, Gravity.CENTER, 0, 0);
                    }
                    @Override
                    protected void onFailure(ThdException msg)
                    {

                    }
                });
    }

    /**
     * Saves and rebinds the profile, then branches on userIdentify. A non-empty identity starts
     * the four section loads and the level-up check and shows the header. An empty identity resets
     * the status bar, hides the header and ends loading here, because showUpgradeTask, which
     * normally ends it, is never requested. A null user changes nothing.
     */
    @Override
    public void showUser(UserBean data)
    {
        if (data != null)
        {
            UserManager.saveUser(data);
            bindUserInfo();
            if (data.userIdentify != null && data.userIdentify.length() > 0)
            {
                presenter.loadHomeEquity(context);
                presenter.loadProfitOverview(context);
                presenter.loadUpgradeTask(context);
                presenter.loadMaterials(context, pageNum, "");
                showLevelUpDialog();
                customhead.setVisibility(View.VISIBLE);
            } else
            {
                StatusBarUtils.setStatusBar((Activity) context);
                customhead.setVisibility(View.GONE);
                finishRefresh();
                showSuccessPage();
            }
        }
    }

    @Override
    public void showHomeEquity(PartnerCenterHomeEquityEntity bean)
    {
        // Every value goes through valueOrZero, so a missing amount shows as zero. The two
        // today-profit values are also price-formatted, and the team count is wrapped in fixed
        // text.
        tvCumulativeProfit.setText(NumberFormatUtils.valueOrZero(bean.getCumulativeProfit()));
        tvSureEquity.setText(NumberFormatUtils.valueOrZero(bean.getSureWithdraw()));
        tvImminentArrival.setText(NumberFormatUtils.valueOrZero(bean.getImminentArrival()));
        tvTeamNum.setText("共" + NumberFormatUtils.valueOrZero(bean.getTeamNum()) + "人");
        tvTodayPaymentOrderNum.setText(NumberFormatUtils.valueOrZero(bean.getTodayPaymentOrder()));
        tvTodayPredictProfit.setText(CommonUtils.formatPrice(NumberFormatUtils.valueOrZero(bean.getTodayPredictProfit())));
        tvTodaySettlementProfit.setText(CommonUtils.formatPrice(NumberFormatUtils.valueOrZero(bean.getTodaySettlementProfit())));
    }

    @Override
    public void showProfitOverview(List<ProfitOverEntity> data)
    {
        // An empty or missing list hides the whole equity section; new data replaces the earlier
        // rows.
        if (ValidateUtils.isEmptyValue(data))
        {
            rlEquity.setVisibility(View.GONE);
        } else
        {
            rlEquity.setVisibility(View.VISIBLE);
            mAdapter.setNewData(data);
        }
    }

    @OnClick({R.id.invite_friend, R.id.tv_recommended_share, R.id.tv_single_more, R.id.tv_cusume_more,
            R.id.tv_task_more, R.id.iv_recommend, R.id.iv_single, R.id.iv_consume, R.id.fragment_partner_center_home_order_deal_with_ll,
            R.id.fragment_partner_center_home_authorization_wait_audit_ll, R.id.fragment_partner_center_home_goods_wait_audit_ll,
            R.id.tv_order_more, R.id.tv_equity_more, R.id.tv_balance, R.id.fragment_partner_center_home_yc,
            R.id.fragment_partner_center_home_wl_more,R.id.iv_showInviteCodePic, R.id.to_upgrade, R.id.tv_invite_code
    })
    public void onViewClicked(View view)
    {
        // Most navigation goes through the CommonUtils IfLogin helpers. The explain icons open a
        // popup instead, and the invite code is copied to the clipboard.
        Intent intent;
        switch (view.getId())
        {
            // tv_single_more has no body and falls through, so both more-links open
            // GiftBagZoneActivity.
            case R.id.tv_single_more:

            case R.id.tv_cusume_more:
                CommonUtils.startActivityIfLogin(context, GiftBagZoneActivity.class);
                break;
            // invite_friend falls through to the share link, so both open the invite page in
            // WebViewActivity.
            case R.id.invite_friend:

            case R.id.tv_recommended_share:
                intent = new Intent(context, WebViewActivity.class);
                // The invite page URL is h5BaseUrl followed by the page path and the current user
                // id as the userId query value.
                intent.putExtra("url", CommonUtils.h5BaseUrl + "mobile/pages/inviteRegister?userId=" + UserManager.getUserId());
                CommonUtils.startIntentIfLogin(context, intent);
                break;
            // Casting the context requires the host to be PartnerCenterActivity. This entry
            // selects the host's earnings nav item instead of starting an activity.
            case R.id.tv_equity_more:
                ((PartnerCenterActivity) context).selectNavItem(R.id.partner_center_item_earnings);
                break;
            case R.id.tv_order_more:
                CommonUtils.startActivityIfLogin(context, EquityOrderActivity.class);
                break;
            case R.id.tv_balance:
                CommonUtils.startActivityIfLogin(context, BalanceActivity.class);
                break;
            case R.id.fragment_partner_center_home_order_deal_with_ll:
                // 待处理订单
                CommonUtils.startActivityIfLogin(context, CloudOrderActivity.class);
                break;
            case R.id.fragment_partner_center_home_authorization_wait_audit_ll:
                // 待授权审核
                CommonUtils.startActivityIfLogin(context, AgentAuditActivity.class);
                break;
            case R.id.fragment_partner_center_home_goods_wait_audit_ll:
                // 待处理下级代理商补货申请
                CommonUtils.startActivityIfLogin(context, ApplyReplenishmentSubordinateHistoryActivity.class);
                break;
            case R.id.fragment_partner_center_home_wl_more:
                // 跳转至素材列表
                CommonUtils.startActivityIfLogin(context, MaterialCenterActivity.class);
                break;

            case R.id.fragment_partner_center_home_yc:
                CommonUtils.startActivityIfLogin(context,WorkBenchActivity.class);
                break;

            // The explain texts come from the last upgradeTask, and showEquityExplain ignores
            // empty ones.
            case R.id.iv_single:
                showEquityExplain(upgradeTask.getSinglePurchaseUpExplain(), view);
                break;
            case R.id.iv_consume:
                showEquityExplain(upgradeTask.getCusumPurchaseUpExplain(), view);
                break;
            case R.id.iv_recommend:
                showEquityExplain(upgradeTask.getRecommendedMemberUpExplain(), view);
                break;

           case R.id.iv_showInviteCodePic:
               // Unlike the other entries, this one checks login itself and opens LoginActivity
               // directly.
               if (UserManager.isLoggedIn())
               {
                   new VipCodeDialog(context).show();
               }else
               {
                   context.startActivity(new Intent(context, LoginActivity.class));
               }
               break;
            // The upgrade entry and the task more-link both open PartnerEquityActivity.
            case R.id.to_upgrade:
                CommonUtils.startActivityIfLogin(context, PartnerEquityActivity.class);
                break;
            case R.id.tv_task_more:
                CommonUtils.startActivityIfLogin(context, PartnerEquityActivity.class);
                break;
            // The invite code is read from UserManager at click time.
            case R.id.tv_invite_code:
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("Label", UserManager.getCurrentUser().inviteCode));
                ToastUtil.showShortSafe("复制成功");
                break;
        }
    }

    /**
     * RxBus handler for tag 50, run on the main thread; the String payload is not read. If the
     * stored user has no identity and the fragment's flag argument is not -6, MainActivity is
     * restarted with CLEAR_TOP so the activities above it are removed. Without arguments the flag
     * is 0, so the restart still happens.
     */
    @Subscribe(tags = @Tag("50"), thread = EventThread.MAIN_THREAD)
    public void refreshPartner(String p)
    {
        int fragmentFlag = getArguments() != null ? getArguments().getInt("flag") : 0;

        if (TextUtils.isEmpty(UserManager.getCurrentUser().userIdentify) && fragmentFlag != -6)
        {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /*Download material*/

    private void syncDownloadTasks()
    {
        List<DownloadEntity> allNotCompleteTask = Aria.download(this).getTaskList();
        downloadTasks.clear();
        for (int i = 0; i < materialAdapter.getData().size(); i++)
        {
            DownloadEntity downloadEntity = null;
            // A null or empty task list leaves every row mapped to null.
            if (allNotCompleteTask != null && allNotCompleteTask.size() > 0)
            {
                for (DownloadEntity entity : allNotCompleteTask)
                {
                    if (materialAdapter.getData().get(i).getFileName().equals(entity.getFileName()))
                    {
                        downloadEntity = entity;
                    }
                }
            }
            downloadTasks.put(i, downloadEntity);
        }
    }

    /**
     * An empty record list hides the material section. Otherwise at most the first three records
     * replace the old ones; for example, five records keep positions 0 to 2. The download map is
     * rebuilt before notifyDataSetChanged so each redrawn row finds its entry by position.
     */
    @Override
    public void showMaterialCenter(PartnerMaterialCenterBean bean)
    {
        if (bean.getRecords().size() == 0)
        {
            wlLinearLayout.setVisibility(View.GONE);
        } else
        {
            materialRecords.clear();
            int i = 0;
            for (PartnerMaterialCenterBean.RecordBean item : bean.getRecords())
            {
                if (i == 3)
                {
                    break;
                }
                materialRecords.add(item);
                i++;
            }
            syncDownloadTasks();
            materialAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the three upgrade conditions: recommended members, single gift purchase and cumulative
     * gift purchase. Each condition shows only when its target is above zero, and the whole block
     * hides when all three are hidden.
     */
    @Override
    public void showUpgradeTask(UpgradeTaskEntity upgradeTask)
    {
        this.upgradeTask = upgradeTask;
        // finishRefresh runs here and on load failure, so the refresh layout is handled whether the
        // request chain ends in success or failure.
        finishRefresh();
        showSuccessPage();

        // 达标订单开始
        if (upgradeTask.getRecommendedMemberNum() > 0)
        {
            llRecommended.setVisibility(View.VISIBLE);
            task_recyclerview.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(upgradeTask.getRecommendedIdentityTypeName()))
            {
                // The default is written into the entity itself, so later reads of the name see it
                // too.
                upgradeTask.setRecommendedIdentityTypeName("合作人");
            }
            // Progress is the size of the member list, not a separate count; a null list counts as
            // 0.
            int current = upgradeTask.getRecommendedMembers() == null ? 0 : upgradeTask.getRecommendedMembers().size();
            SpannableString ss = new SpannableString("推荐" + upgradeTask.getRecommendedIdentityTypeName() + "：" + current + "/" + upgradeTask.getRecommendedMemberNum() + "人");
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#CD9C5D"));
            // The highlight covers the current count. The text is two fixed characters, then the
            // type name, then one separator, so the count starts at 3 plus the name length. With
            // the three-character default name and a current count of 12, startIndex is 6 and the
            // span covers 6 to 8.
            int startIndex = 3 + upgradeTask.getRecommendedIdentityTypeName().length(); //startIndex是字符串开始位置
            ss.setSpan(span, startIndex, startIndex + String.valueOf(current).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvRecommended.setText(ss);
            pbRecommended.setMax(upgradeTask.getRecommendedMemberNum());
            pbRecommended.setProgress(current);
            tvRecommendedShare.setText(current == 0 ? "去完成" : "继续完成");
            if (upgradeTask.getRecommendedMembers() == null || upgradeTask.getRecommendedMembers().isEmpty())
            {
                task_recyclerview.setVisibility(View.GONE);
            } else
            {
                // The cast relies on initRecyclerViews having set the member adapter on
                // task_recyclerview.
                BaseQuickAdapter<UpgradeTaskEntity.RecommendedMemberEntity, BaseViewHolder> adapter = (BaseQuickAdapter<UpgradeTaskEntity.RecommendedMemberEntity, BaseViewHolder>) task_recyclerview.getAdapter();
                adapter.setNewData(upgradeTask.getRecommendedMembers());
            }
        } else
        {
            llRecommended.setVisibility(View.GONE);
            task_recyclerview.setVisibility(View.GONE);
        }
        //  达标订单结尾
        if (upgradeTask.getSinglePurchaseGiftAmount() > 0)
        {
            // The pattern uses no grouping and drops trailing zeros; for example, 398.0 formats as
            // 398 and 398.5 as 398.5. Fractions longer than eleven digits are rounded.
            DecimalFormat df = new DecimalFormat("###################.###########");
            tvSingle.setText(String.format("一次性购买%s元礼包", df.format(upgradeTask.getSinglePurchaseGiftAmount())));
            llSingle.setVisibility(View.VISIBLE);
        } else
        {
            llSingle.setVisibility(View.GONE);
        }
        if (upgradeTask.getCusumPurchaseGiftAmount() > 0)
        {
            DecimalFormat df = new DecimalFormat("###################.###########");
            String curr = df.format(upgradeTask.getAlreadyPurchaseGiftAmount());
            String goal = df.format(upgradeTask.getCusumPurchaseGiftAmount());
            SpannableString ss = new SpannableString("累计购买礼包：" + curr + "/" + goal + "元");
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#CD9C5D"));
            // The fixed prefix is seven characters, so the highlight starts at index 7 and covers
            // the current amount. For example, a current amount of 150 spans 7 to 10.
            ss.setSpan(span, 7, 7 + curr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCusum.setText(ss);
            // Both amounts are truncated to int for the progress bar; for example, 299.9 of 500.0
            // shows as 299 of 500. The button text also uses the truncated value, so any amount
            // below 1 still gets the first label.
            pbConsume.setMax((int) upgradeTask.getCusumPurchaseGiftAmount());
            pbConsume.setProgress((int) upgradeTask.getAlreadyPurchaseGiftAmount());
            tvCusumeMore.setText((int) upgradeTask.getAlreadyPurchaseGiftAmount() == 0 ? "去完成" : "继续完成");
            llConsume.setVisibility(View.VISIBLE);
        } else
        {
            llConsume.setVisibility(View.GONE);
        }
        // Reads the visibilities set just above, so the block hides only when all three conditions
        // are hidden.
        if (llRecommended.getVisibility() == View.GONE && llSingle.getVisibility() == View.GONE && llConsume.getVisibility() == View.GONE)
        {
            llUpgradeTask.setVisibility(View.GONE);
        } else
        {
            llUpgradeTask.setVisibility(View.VISIBLE);
        }
    }

    private void showEquityExplain(String upExplain, View rView)
    {
        // Empty text shows nothing. Otherwise a new popup is built on every call and shown centred
        // in the window of the tapped view.
        if (TextUtils.isEmpty(upExplain))
        {
            return;
        }
        CustomPopupWindow popupWindow =
                new CustomPopupWindow.Builder(context)
                        .setContentViewId(R.layout.layout_partner_equity_upgrade_content)
                        .setTouchable(true)
                        .create();
        TextView tv_content = popupWindow.getContentView().findViewById(R.id.tv_content);
        tv_content.setText(upExplain);
        popupWindow.getContentView().findViewById(R.id.tv_cancel).setOnClickListener(view -> popupWindow.dismiss());
        popupWindow.showAtLocation(rView, Gravity.CENTER, 0, 0);
    }

    /**
     * Finds rows whose stored entity has the same Aria key as the task's entity, stores the task's
     * current entity there and redraws only those rows. Rows mapped to null by syncDownloadTasks
     * are skipped, so a download that was not matched at sync time changes no row until the next
     * sync.
     */
    private void updateDownloadItem(DownloadTask task)
    {
        Logger.log("dev", task.getState() + "");
        for (Integer i : downloadTasks.keySet())
        {
            if (downloadTasks.get(i) != null && downloadTasks.get(i).getKey().equals(task.getEntity().getKey()))
            {
                downloadTasks.put(i, task.getEntity());
                materialAdapter.notifyItemChanged(i);
            }
        }
    }
}
