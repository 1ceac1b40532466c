/*
 * Shows a task center: a header with the user's exchange integral and either a sign-in card or a
 * login prompt, then up to three task categories whose task rows and reward chips are drawn by
 * nested adapters. initData builds the header through createHeaderView before onBundleReady calls
 * onRetry, because onRetry and showData write to header views held in fields. onRetry asks
 * MinePresenter for the task list and, when logged in, for sign-in config and user info; the
 * answers return through showData keyed by flag. The first config answer after each onRetry
 * triggers an automatic sign-in. Task buttons call RetrofitManager directly, and one
 * LifecycleTicker owned by the fragment drives every task countdown.
 */
package com.galbevex.swy.ui.mine.signin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.ArraySet;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.contract.UserCenterContract;
import com.galbevex.swy.mvp.presenter.MinePresenter;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.itemdecor.RightSpacingDecoration;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.SigninConfigBean;
import com.galbevex.swy.mvp.bean.SigninInfoBean;
import com.galbevex.swy.mvp.bean.SigninSuccessBean;
import com.galbevex.swy.mvp.bean.TaskCenterBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.mine.other.WebViewActivity;
import com.galbevex.swy.ui.setting.AccountActivity;
import com.galbevex.swy.ui.shop.ShopListActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.GradientSpan;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务中心
 */
public class TaskCenterFragment extends BaseMvpFragment<UserCenterContract.UserCenterView, MinePresenter> implements UserCenterContract.UserCenterView {
    /**
     * Kept in a field so the "bt_know" listener built in showData can dismiss whichever success
     * dialog was created last.
     */
    private ChoiceDialog signinSuccessDialog;
    /**
     * Gate for the automatic sign-in. onRetry clears it, and the first SIGN_CONFIG_REQUEST answer
     * after that calls presenter.signIn and then sets it. The config reload that follows a
     * successful sign-in therefore does not sign in again.
     */
    private boolean signinConfigLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_center;
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    /**
     * Ignores the options it is given and always passes true plus the refresh layout id to the
     * base implementation.
     */
    @Override
    protected void setLoadSirOptions(Object... options) {
        super.setLoadSirOptions(true, R.id.smart_refresh_layout);
    }

    /**
     * Order matters here: initData inflates the header and assigns signinCard, noLoginCard and the
     * other header fields, and onRetry dereferences signinCard and noLoginCard straight away.
     */
    @Override
    protected void onBundleReady(Bundle bundle) {
        customhead.setVisibility(View.GONE);
        StatusBarUtils.setStatusBar((Activity) context);
        setupRefreshLayout(refreshLayout, recyclerview);
        // Load-more is switched off because the task list arrives in a single response; loadData
        // switches it off again after every pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        initData();
        onRetry();
    }

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;

    private List<HomeBean.FocusPicAreaListBean> focusPicList;
    private List<HomeBean> homeList = new ArrayList<>();
    private int pageIndex = 0;
    private ArrayList<HomeBean.RecomTabBean> recomTabList = new ArrayList<>();
    /**
     * Outer adapter with one row per task category, filled only by the flag 10 branch of showData.
     */
    private BaseQuickAdapter<TaskCenterBean, BaseViewHolder> taskAdapter;
    private CardView signinCard;
    private CardView noLoginCard;
    private TextView integralNameText;
    private TextView integralText;
    private LinearLayout continuousSigninLayout;
    private LinearLayout onceSigninLayout;
    private TextView lxDayText; //连续签到天数
    private RecyclerView signinRecyclerView;
    private TextView onceSigninInfoText;
    private TextView signinRuleText;
    /**
     * Rebuilt on every bindSigninInfo call and always holds exactly seven entries, day one to day
     * seven in order.
     */
    private List<SigninInfoBean> signinInfoList;
    private BaseQuickAdapter signinAdapter;
    /**
     * Consecutive sign-in count from the server's user sign-in record, set to 0 when that record
     * is absent.
     */
    private int seriesDays;
    /**
     * Rule text from the sign-in config. It stays null until a successful config response arrives,
     * and showSigninRuleDialog shows an empty string in that case.
     */
    private String signinRule;

    /**
     * 任务倒计时
     */
    private LifecycleTicker countDownHelper;

    /**
     * Inflates the list header without attaching it, because addHeaderView attaches it. Header
     * views are cached in fields so that onRetry, showData, showUserInfo and bindSigninInfo can
     * update them later.
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.task_center_header, recyclerview, false);
        signinCard = headerView.findViewById(R.id.ll_signin);
        noLoginCard = headerView.findViewById(R.id.ll_no_login);
        View noLoginView = headerView.findViewById(R.id.task_center_header_no_login);
        // Logged-out users see this card instead of the sign-in card, and tapping it opens
        // LoginActivity directly.
        noLoginView.setOnClickListener(v ->{
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        });

        //关联用户信息

        integralNameText = headerView.findViewById(R.id.tv_topIntegralName);
        // The label is fixed once from CommonUtils.exchangeIntegralName. The amount is written
        // here only when a user is logged in, and showUserInfo overwrites it after each user info
        // load.
        integralText = headerView.findViewById(R.id.tv_topIntegral);
        View viewIntegral = headerView.findViewById(R.id.iv_topIntegral);
        integralNameText.setText("我的" + CommonUtils.exchangeIntegralName);
        // Opens RedEnvelopeWarActivity through CommonUtils.startActivityIfLogin rather than a
        // plain startActivity.
        viewIntegral.setOnClickListener(v -> CommonUtils.startActivityIfLogin(context, RedEnvelopeWarActivity.class));
        if (UserManager.isLoggedIn()) integralText.setText(CommonUtils.trimZeros(UserManager.getExchangeIntegral()));

        //关联签到配置信息
        continuousSigninLayout = headerView.findViewById(R.id.ll_continuous_signin);
        // Both layouts are found here, and the config branch of showData decides which one is
        // visible according to signInType.
        onceSigninLayout = headerView.findViewById(R.id.ll_once_signin);
        lxDayText = headerView.findViewById(R.id.tv_lx_day);
        signinRecyclerView = headerView.findViewById(R.id.signin_recycleView);
        signinRuleText = headerView.findViewById(R.id.signin_rule);
        onceSigninInfoText = headerView.findViewById(R.id.tv_onceSignin_info);
        return headerView;
    }


    /**
     * Reuses the dialog_vipequity layout with its title hidden. The dialog_equity_dis text acts
     * both as the heading, showing "签到规则", and as the close control.
     */
    private void showSigninRuleDialog(){
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_vipequity, null, false);
        ChoiceDialog dialog = new ChoiceDialog(context,contentView);
        dialog.show();
        contentView.findViewById(R.id.dialog_equity_title).setVisibility(View.GONE);
        RelativeLayout dialogEquityRoot = contentView.findViewById(R.id.root);
        TextView disText = contentView.findViewById(R.id.dialog_equity_dis);
        TextView conTet = contentView.findViewById(R.id.dialog_equity_con);

        // Sets the dialog root width to a 0.65 fraction through DensityUtils2.
        DensityUtils2.setWidthPercent(context,dialogEquityRoot,0.65f);
        disText.setOnClickListener(v -> {dialog.dismiss();});
        disText.setText("签到规则");
        conTet.setText(signinRule == null ? "" : signinRule);
    }

    /**
     * Wires the outer list, creates the shared countdown ticker and builds the three-level adapter
     * tree: categories, then tasks, then reward chips. It must run before anything touches the
     * header fields or countDownHelper.
     */
    protected void initData() {

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setHasFixedSize(true);
        // One ticker for the whole fragment, created with this fragment and 1000. Each inner task
        // adapter registers itself on it when constructed, see the instance initializer below.
        countDownHelper = new LifecycleTicker(this, 1000);

        (taskAdapter = new BaseQuickAdapter<TaskCenterBean, BaseViewHolder>(R.layout.task_center_item,null) {

            // Binds one category row. Each TaskCenterBean built in showData carries exactly one of
            // the three lists, so only one branch below runs. It then either creates the inner
            // task adapter or hands the new list to the existing one.
            @Override
            protected void convert(BaseViewHolder helper, TaskCenterBean item) {
                //加载任务信息

                List<TaskCenterBean.DayDutiesDetailsVOsBean> dataList = new ArrayList<>();

                // A daily list longer than three entries can collapse, and the cb_more checkbox
                // holds the expanded state. For example, five daily tasks show the first three
                // while unchecked and all five once checked.
                if (!ValidateUtils.isEmptyValue(item.dayDutiesDetailsVOs)){
                    helper.setText(R.id.tv_categoryName, "日常任务");
                    //判断是否需要显示cb_more
                    if (item.dayDutiesDetailsVOs.size()>3) {
                        CheckBox cb_more = helper.getView(R.id.cb_more);
                        if (cb_more.isChecked()) {
                            dataList.addAll(item.dayDutiesDetailsVOs);
                        } else {
                            List<TaskCenterBean.DayDutiesDetailsVOsBean> list = item.dayDutiesDetailsVOs;
                            dataList.addAll(list.subList(0,3));
                        }
                        helper.setGone(R.id.cb_more, true);
                        // Tapping ll_more flips the checkbox and rebinds the whole outer list with
                        // notifyDataSetChanged, so this branch runs again and rebuilds dataList
                        // with the new state. The listener is replaced on every bind.
                        helper.setOnClickListener(R.id.ll_more, v->{cb_more.setChecked(!cb_more.isChecked());notifyDataSetChanged();});
                    } else {
                        helper.setGone(R.id.cb_more, false);
                        dataList.addAll(item.dayDutiesDetailsVOs);
                    }
                }

                else if (!ValidateUtils.isEmptyValue(item.grownDutiesDetailVOs)){
                    // Growth and newcomer lists have no collapse and always show every entry.
                    helper.setText(R.id.tv_categoryName, "成长任务");
                    dataList.addAll(item.grownDutiesDetailVOs);
                }

                else if (!ValidateUtils.isEmptyValue(item.newhandDutiesDetailVOs)){
                    helper.setText(R.id.tv_categoryName, "新手任务");
                    dataList.addAll(item.newhandDutiesDetailVOs);
                }

                // The inner RecyclerView lives inside a recycled row, so setup work is guarded to
                // run only once per view.
                RecyclerView itemRv = helper.getView(R.id.item_recyclerview);
                // Checking the decoration count stops rebinds from stacking another divider and
                // layout manager onto the same view. The divider is #EEEEEE and 0.5dp thick.
                if (itemRv.getItemDecorationCount()==0) {
                    itemRv.setLayoutManager(new LinearLayoutManager(context));
                    ColorDividerDecoration decoration = new ColorDividerDecoration(Color.parseColor("#EEEEEE"),DensityUtils2.dp2px(context,0.5f));
                    itemRv.addItemDecoration(decoration);
                }
                // An inner adapter is created only the first time this view binds. Later binds go
                // to the else branch and swap data through setNewData, so each inner RecyclerView
                // registers at most one ticker listener.
                if (itemRv.getAdapter() == null) {
                    itemRv.setAdapter(new TaskCenterOwner(TaskCenterFragment.this, R.layout.tast_center_tast_item,dataList){

                        // Holders currently bound on screen, which onTick repaints. convert adds
                        // them and onViewRecycled removes them, and ArraySet keeps a holder that
                        // rebinds from appearing twice.
                        ArraySet<BaseViewHolder> holders = new ArraySet<>();
                        {
                            // The instance initializer runs at construction, so this adapter is
                            // registered on countDownHelper through a CountdownTickAdapter before
                            // any row binds.
                            countDownHelper.addListener(new CountdownTickAdapter(this));
                        }

                        // For every tracked holder, reads the task at that holder's layout
                        // position and passes it to updateCountDown. Each call lowers that task's
                        // countDown by one and refreshes the label.
                        public void onTick() {
                            for (BaseViewHolder holder : holders) {
                                int position = holder.getLayoutPosition();
                                TaskCenterBean.DayDutiesDetailsVOsBean dayDutiesDetailsVOsBean = getData().get(position);
                                updateCountDown(holder, dayDutiesDetailsVOsBean);
                            }
                        }

                        @Override
                        public void onViewRecycled(@NonNull BaseViewHolder holder) {
                            super.onViewRecycled(holder);
                            holders.remove(holder);
                        }

                        @Override
                        protected void convert(BaseViewHolder helper, TaskCenterBean.DayDutiesDetailsVOsBean item) {
                            // Registers the holder so later ticks keep its countdown label
                            // current.
                            holders.add(helper);
                            //加载任务数据
                            GlideImageUtils.loadImage(helper.getView(R.id.iv_icon),item.dutiesIcons);
                            helper.setText(R.id.tv_title,item.dutiesName);

                            // Paints the countdown straight away instead of waiting for the next
                            // tick.
                            updateCountDown(helper, item);

                            TextView tv_status = helper.getView(R.id.tv_status);
                            RecyclerView rv = helper.getView(R.id.task_center_task_item_rcv);
                            // A new reward adapter is created on every bind and fed from
                            // getAppDutiesRewardDetailList for this task.
                            rv.setAdapter(new BaseQuickAdapter<TaskCenterBean.DayDutiesDetailsVOsBean.TaskAwardListBean.TaskAwardBean,BaseViewHolder>(R.layout.task_center_task_child_item,item.getAppDutiesRewardDetailList()) {

                                @Override
                                protected void convert(BaseViewHolder helper, TaskCenterBean.DayDutiesDetailsVOsBean.TaskAwardListBean.TaskAwardBean child) {
                                    // Chip text depends on flagEquityCoupon: 1 gives "+N元", 0
                                    // gives "xN", 3 gives the reward name with "xN" through
                                    // htmlWrap in #aaaaaa, and any other value gives "+N". For two
                                    // type-3 rewards A and B, the first chip shows its icon and A,
                                    // and the second hides its icon and adds a "/" before B, so
                                    // they read as one run.
                                    if (child.flagEquityCoupon == 1){
                                        //券 +10元
                                        helper.setText(R.id.tv_item_task_integral, "+" + child.rewardValue + "元");
                                    }
                                    else if (child.flagEquityCoupon == 0){
                                        //voucher x10

                                        helper.setText(R.id.tv_item_task_integral, "x" + child.rewardValue);
                                    }
                                    else if (child.flagEquityCoupon == 3){
                                        TextView view = helper.getView(R.id.tv_item_task_integral);
                                        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                                        linearLayoutParams.rightMargin = 0;
                                        view.setLayoutParams(linearLayoutParams);
                                        if (helper.getAdapterPosition() == 0) {
                                            helper.setGone(R.id.icon_item_task_integral, true);
                                            helper.setText(R.id.tv_item_task_integral, CommonUtils.htmlWrap(child.rewardName, "", "x" + child.rewardValue, "#aaaaaa"));
                                        }  else {
                                            helper.setGone(R.id.icon_item_task_integral, false);
                                            helper.setText(R.id.tv_item_task_integral, CommonUtils.htmlWrap("/" + child.rewardName, "", "x" + child.rewardValue, "#aaaaaa"));
                                        }
                                    } else {
                                        //integrl +10
                                        helper.setText(R.id.tv_item_task_integral, "+" + child.rewardValue);
                                    }
                                    // The icon is loaded for every reward type and falls back to
                                    // the coupon drawable when rewardImg cannot be loaded.
                                    GlideImageUtils.loadImageWithPlaceholder(helper.getView(R.id.icon_item_task_integral),child.rewardImg,R.drawable.icon_item_task_coupon);
                                }
                            });

                            // dutiesState selects the button: 1 claims the task, 2 goes to
                            // complete it, 3 claims the reward, and 4 and 5 are disabled end
                            // states. In states 1, 2 and 3, detail type 11 always goes through
                            // completeTask, the daily red-envelope endpoint, instead of
                            // receiveTaskReward.
                            if (item.dutiesState == 1){ //领取任务
                                if (item.dutiesDetailType == 11) {
                                    //类型 11 点击后直接完成任务
                                    tv_status.setOnClickListener(v -> {
                                        completeTask(item.dutiesId,item.dutiesDetailType);
                                    });
                                    tv_status.setText("领取");
                                } else {
                                    tv_status.setOnClickListener(v -> {
                                        // dutyType 0 claims the task itself. Result handling
                                        // belongs to the TaskRefreshCallback built with this
                                        // adapter.
                                        receiveTaskReward(item.dutiesId,0,item.dutiesDetailType,new TaskRefreshCallback(this,null,context));
                                    });
                                    tv_status.setText("领取任务");
                                }
                                tv_status.setBackgroundResource(R.drawable.rounded_2_no_primary_bg);
                                tv_status.setTextColor(getResources().getColor(R.color.white));
                                tv_status.setEnabled(true);
                            }
                            else if (item.dutiesState == 2){ //去完成
                                // Type 11 keeps the same "领取" look as in state 1 even while in the
                                // go-complete state.
                                if (item.dutiesDetailType == 11){
                                    tv_status.setOnClickListener(v -> {
                                        completeTask(item.dutiesId,item.dutiesDetailType);
                                    });
                                    tv_status.setText("领取");
                                    tv_status.setBackgroundResource(R.drawable.rounded_2_no_primary_bg);
                                    tv_status.setTextColor(getResources().getColor(R.color.white));
                                    tv_status.setEnabled(true);
                                } else {
                                    tv_status.setText("去完成");
                                    tv_status.setBackgroundResource(R.drawable.rounded_2_no_f6e4d7_bg);
                                    tv_status.setTextColor(getResources().getColor(R.color.colorPrimary));
                                    tv_status.setEnabled(true);
                                    // The destination depends on dutiesDetailType: 1 opens the
                                    // invite page, 2, 3 and 5 post "1" on RxBus tag "1" and open
                                    // MainActivity, 4 opens ShopListActivity, 7 opens
                                    // AccountActivity, and 12 posts "0" on tag "1" before opening
                                    // MainActivity. Any other type does nothing on tap.
                                    tv_status.setOnClickListener(v -> {
                                        //点击 去完成 任务
                                        int dutiesDetailType = item.dutiesDetailType;
                                        if (dutiesDetailType == 1){
                                            Intent intent = new Intent(context, WebViewActivity.class);
                                            // The H5 address is CommonUtils.h5BaseUrl followed by
                                            // the inviteRegister path and the current user id as a
                                            // query value.
                                            intent.putExtra("url",CommonUtils.h5BaseUrl + "mobile/pages/inviteRegister?userId=" + UserManager.getUserId());
                                            CommonUtils.startIntentIfLogin(context, intent);
                                        } else if (dutiesDetailType == 2){
                                            RxBus.get().post("1", "1");
                                            CommonUtils.startActivityIfLogin(context, MainActivity.class);
                                        } else if (dutiesDetailType == 3){
                                            RxBus.get().post("1", "1");
                                            CommonUtils.startActivityIfLogin(context, MainActivity.class);
                                        } else if (dutiesDetailType == 4){
                                            CommonUtils.startActivityIfLogin(context, ShopListActivity.class);
                                        } else if (dutiesDetailType == 5){
                                            RxBus.get().post("1", "1");
                                            CommonUtils.startActivityIfLogin(context, MainActivity.class);
                                        } else if (dutiesDetailType == 7){
                                            CommonUtils.startActivityIfLogin(context, AccountActivity.class);
                                        } else if (dutiesDetailType == 12){
                                            RxBus.get().post("1", "0");
                                            CommonUtils.startActivityIfLogin(context, MainActivity.class);
                                        }
                                    });

                                }
                            }
                            else if (item.dutiesState == 3){//待领取
                                // dutyType 1 claims the reward of a finished task, and the result
                                // goes to TaskRefreshCallbackCopy instead of TaskRefreshCallback.
                                tv_status.setOnClickListener(v -> {
                                    if (item.dutiesDetailType == 11){
                                        completeTask(item.dutiesId,item.dutiesDetailType);
                                    } else {
                                        receiveTaskReward(item.dutiesId,1,item.dutiesDetailType,new TaskRefreshCallbackCopy(this,null,context));
                                    }
                                });
                                tv_status.setText("领取奖励");
                                tv_status.setBackgroundResource(R.drawable.rounded_2_no_primary_bg);
                                tv_status.setTextColor(getResources().getColor(R.color.white));
                                tv_status.setEnabled(true);
                            }
                            else if (item.dutiesState == 4){ //已完成 灰色
                                // States 4 and 5 set no listener. Disabling the button keeps any
                                // listener left from an earlier bind of this recycled view from
                                // firing.
                                tv_status.setText("已完成");
                                tv_status.setBackgroundResource(R.drawable.rounded_2_no_eee_bg);
                                tv_status.setTextColor(getResources().getColor(R.color.color_999));
                                tv_status.setEnabled(false);
                            }
                            else if (item.dutiesState == 5){//已失效
                                tv_status.setText("已失效");
                                tv_status.setBackgroundResource(R.drawable.rounded_2_no_eee_bg);
                                tv_status.setTextColor(getResources().getColor(R.color.color_999));
                                tv_status.setEnabled(false);
                            }

                            // Progress "已完成x/y" appears only for tasks repeated more than once,
                            // and values of 999999 or more are excluded. For example, frequnence 2
                            // with frequnencePerDuties 5 shows "已完成2/5", but only while the task
                            // is neither completed nor expired.
                            if (item.frequnencePerDuties>1 && item.frequnencePerDuties<999999){
                                if (item.dutiesState == 4 || item.dutiesState == 5) {
                                    helper.setGone(R.id.tv_progress,false);
                                } else {
                                    helper.setGone(R.id.tv_progress,true);
                                    helper.setText(R.id.tv_progress,"已完成" + item.frequnence +"/" + item.frequnencePerDuties);

                                }
                            } else {
                                helper.setGone(R.id.tv_progress,false);
                            }
                        }
                    });
                } else {
                    // Reuses the adapter made on the first bind. setNewData swaps in the freshly
                    // built list, and the ticker registration from the first creation stays in
                    // place.
                    BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) itemRv.getAdapter();
                    baseQuickAdapter.setNewData(dataList);
                }
            }
        }).addHeaderView(createHeaderView());
        // The header added above is the first item of the outer adapter, ahead of the category
        // rows.
        recyclerview.setAdapter(taskAdapter);
        showSuccessPage();
    }


    /**
     * Reloads whenever the fragment is shown again after being hidden, for example when switching
     * between fragments that are shown and hidden instead of replaced.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            onRetry();
        }
    }
    /**
     * The isVisible check keeps a hidden fragment from sending requests when its activity resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()){
            onRetry();
        }
    }

    /**
     * 刷新
     */
    @Override
    protected void loadData(boolean isRefresh) {
        // Pull-to-refresh follows the same path as a retry, which reloads config, user info and
        // tasks.
        super.loadData(isRefresh);
        refreshLayout.setEnableLoadMore(false);
        onRetry();
    }

    @Override
    protected void onRetry() {
        // Clearing the gate lets the next config answer trigger presenter.signIn again, so every
        // reload tries an automatic sign-in.
        signinConfigLoaded = false;
        // Config and user info are requested only for logged-in users, and logged-out users see
        // the login card instead of the sign-in card. The task list is requested in both cases.
        if (UserManager.isLoggedIn()) {
            presenter.loadSigninConfig(context);
            presenter.loadUserInfo(context);
            signinCard.setVisibility(View.VISIBLE);
            noLoginCard.setVisibility(View.GONE);
        }
        else {
            signinCard.setVisibility(View.GONE);
            noLoginCard.setVisibility(View.VISIBLE);
        }
        presenter.loadTaskCenter(context,0,0);
    }


    /**
     * 绑定签到信息
     */
    private void bindSigninInfo(SigninConfigBean signinConfigBean) {
        //用 7个对象 映射
        if (null == signinConfigBean){
            // A null config leaves the previous grid and seriesDays unchanged.
            return;
        }
        // Seven fixed beans map the seven per-day fields of the config, so the grid always has
        // seven cells. Without a SignInConfig the cells keep their default field values.
        SigninInfoBean day1 = new SigninInfoBean();
        SigninInfoBean day2 = new SigninInfoBean();
        SigninInfoBean day3 = new SigninInfoBean();
        SigninInfoBean day4 = new SigninInfoBean();
        SigninInfoBean day5 = new SigninInfoBean();
        SigninInfoBean day6 = new SigninInfoBean();
        SigninInfoBean day7 = new SigninInfoBean();

        SigninConfigBean.SignInConfigBean signInConfig = signinConfigBean.getSignInConfig();
        if (signInConfig != null) {
            day1.dayRewardType = signInConfig.oneDayRewardType;
            day1.integral = signInConfig.oneIntegral;
            day1.integralTypeId = signInConfig.oneIntegralTypeId;
            // couponName carries the day label shown in each cell's tv_day, not a coupon name.
            day1.couponName = "第一天";
            day1.couponCode = signInConfig.oneCouponCode;

            day2.dayRewardType = signInConfig.twoDayRewardType;
            day2.integral = signInConfig.twoIntegral;
            day2.integralTypeId = signInConfig.twoIntegralTypeId;
            day2.couponName = "第二天";
            day2.couponCode = signInConfig.twoCouponCode;

            day3.dayRewardType = signInConfig.threeDayRewardType;
            day3.integral = signInConfig.threeIntegral;
            day3.integralTypeId = signInConfig.threeIntegralTypeId;
            day3.couponName = "第三天";
            day3.couponCode = signInConfig.threeCouponCode;

            day4.dayRewardType = signInConfig.fourDayRewardType;
            day4.integral = signInConfig.fourIntegral;
            day4.integralTypeId = signInConfig.fourIntegralTypeId;
            day4.couponName = "第四天";
            day4.couponCode = signInConfig.fourCouponCode;

            day5.dayRewardType = signInConfig.fiveDayRewardType;
            day5.integral = signInConfig.fiveIntegral;
            day5.integralTypeId = signInConfig.fiveIntegralTypeId;
            day5.couponName = "第五天";
            day5.couponCode = signInConfig.fiveCouponCode;

            day6.dayRewardType = signInConfig.sixDayRewardType;
            day6.integral = signInConfig.sixIntegral;
            day6.integralTypeId = signInConfig.sixIntegralTypeId;
            day6.couponName = "第六天";
            day6.couponCode = signInConfig.sixCouponCode;

            day7.dayRewardType = signInConfig.sevenDayRewardType;
            day7.integral = signInConfig.sevenIntegral;
            day7.integralTypeId = signInConfig.sevenIntegralTypeId;
            day7.couponName = "第七天";
            day7.couponCode = signInConfig.sevenCouponCode;

        }

        SigninConfigBean.UserSignInBean userSignInBean = signinConfigBean.getUserSignIn();

        // Example: seriesDays 3 renders as "已连续签到 3 天" with the number colored #422918 through
        // Html.fromHtml.
        seriesDays = userSignInBean == null ? 0 :userSignInBean.seriesDays;
        String sSeriesDays = "已连续签到 <font color='#422918'>" + seriesDays+"</font> 天";
        lxDayText.setText(Html.fromHtml(sSeriesDays));

        // Without a user record, flagDay stays unset on every cell, and the adapter then draws all
        // seven as not signed.
        if (userSignInBean != null) {
            day1.flagDay = userSignInBean.flagOneDay;
            day1.oneDayTime = userSignInBean.oneDayTime;

            day2.flagDay = userSignInBean.flagTwoDay;
            day2.oneDayTime = userSignInBean.twoDayTime;

            day3.flagDay = userSignInBean.flagThreeDay;
            day3.oneDayTime = userSignInBean.threeDayTime;

            day4.flagDay = userSignInBean.flagFourDay;
            day4.oneDayTime = userSignInBean.fourDayTime;

            day5.flagDay = userSignInBean.flagFiveDay;
            day5.oneDayTime = userSignInBean.fiveDayTime;

            day6.flagDay = userSignInBean.flagSixDay;
            day6.oneDayTime = userSignInBean.sixDayTime;

            day7.flagDay = userSignInBean.flagSevenDay;
            day7.oneDayTime = userSignInBean.sevenDayTime;
        }

        signinInfoList = new ArrayList<>();
        signinInfoList.add(day1);
        signinInfoList.add(day2);
        signinInfoList.add(day3);
        signinInfoList.add(day4);
        signinInfoList.add(day5);
        signinInfoList.add(day6);
        signinInfoList.add(day7);

        // signinInfoList always has seven entries at this point, so the card is made visible
        // whenever this method gets this far.
        if (signinCard != null)
            signinCard.setVisibility(ValidateUtils.isEmptyValue(signinInfoList) ? View.GONE : View.VISIBLE);
        // The guard stops repeated binds from adding another spacing decoration.
        if (signinRecyclerView.getItemDecorationCount()==0) {
            RightSpacingDecoration rightSpacingDecoration = new RightSpacingDecoration(context);
            signinRecyclerView.addItemDecoration(rightSpacingDecoration);
        }
        // A new adapter is built on each bind, replacing the old one on signinRecyclerView.
        signinAdapter = new BaseQuickAdapter<SigninInfoBean, BaseViewHolder>(R.layout.item_signin, signinInfoList) {
            @Override
            protected void convert(BaseViewHolder helper, SigninInfoBean item) {
                String flagDay = item.flagDay;
                // Only flagDay "1" counts as signed and gets the dark cell background; any other
                // value, null included, gets the light one. Within each look, dayRewardType 1
                // shows "+amount" in a circle, and other types show a gift drawable with no text.
                if ("1".equals(flagDay)) { //已签到 选中
                    helper.getView(R.id.signin_item_root).setBackground(context.getResources().getDrawable(R.drawable.rounded_2_no_dbcdc5_bg));
                    TextView textView = helper.getView(R.id.tv_award);
                    if (1 == item.dayRewardType){ //金额
                        textView.setBackgroundResource(R.drawable.circle_bf9d73_bg);
                        textView.setTextColor(getResources().getColor(R.color.white));
                        textView.setText("+" + CommonUtils.trimZeros(item.integral));
                    } else {
                        textView.setBackgroundResource(R.drawable.signined_gift);
                        textView.setTextColor(getResources().getColor(R.color.white));
                        textView.setText("");
                    }
                    helper.setText(R.id.tv_day,item.couponName);
                    helper.setTextColor(R.id.tv_day,Color.parseColor("#ffffff"));
                } else {
                    helper.getView(R.id.signin_item_root).setBackground(context.getResources().getDrawable(R.drawable.rounded_2_no_efeeee_bg));
                    TextView textView = helper.getView(R.id.tv_award);
                    if (1 == item.dayRewardType){ //金额
                        textView.setBackgroundResource(R.drawable.circle_no_white_bg);
                        textView.setTextColor(getResources().getColor(R.color.colorPrimary));
                        textView.setText("+" + CommonUtils.trimZeros(item.integral));
                    } else {
                        textView.setBackgroundResource(R.drawable.signin_item_gift);
                        textView.setTextColor(getResources().getColor(R.color.colorPrimary));
                        textView.setText("");
                    }
                    helper.setText(R.id.tv_day,item.couponName);
                    helper.setTextColor(R.id.tv_day,getResources().getColor(R.color.colorPrimary));
                }
            }
        };
        signinRecyclerView.setAdapter(signinAdapter);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Shows the remaining time only while countDown is positive and the task is not in state 4,
     * and lowers countDown by one on each call from convert or onTick. Example: countDown 61 shows
     * "剩余01分01秒" and leaves 60. When it reaches 0, a Handler posts onRetry after 2000 ms so the
     * server state is reloaded.
     */
    private void updateCountDown(BaseViewHolder holder, TaskCenterBean.DayDutiesDetailsVOsBean item) {
        TextView tvTaskCountDown = holder.getView(R.id.tv_count_time);
        if (item.countDown>0 && item.dutiesState != 4){
            tvTaskCountDown.setVisibility(View.VISIBLE);
            if (item.countDown > 0){
                tvTaskCountDown.setText(formatCountDown(item.countDown));
                item.countDown = item.countDown-1;
                if (item.countDown == 0) {
                    //延迟两秒 刷新页面
                    new Handler().postDelayed(this::onRetry, 2000L);
                }
            } else {
                updateCountDown(holder,item); //自己调自己
            }
        } else {
            // A task with no countdown left, or one already completed, hides the label so a
            // recycled row shows no leftover time.
            tvTaskCountDown.setVisibility(View.GONE);
        }
    }

    /**
     * Kept in a field because the "bt_know" listener, created before the dialog exists, dismisses
     * it through this reference.
     */
    private ChoiceDialog envelopeDialog; /// 红包领取成功
    /**
     * Builds the success dialog for a daily red envelope from the seven per-day amounts in the
     * package. seriesDays is the day just claimed, and the code relies on it being 0 through 7
     * because it is used as a list index.
     */
    private void showEnvelopeDialog(TaskCenterBean.TaskCenterPackageBean packageBean) {
        View dialogRedEnvelope = inflateView(R.layout.dialog_receive_envelope,null);
        //点击 我知道了 关闭弹窗
        dialogRedEnvelope.findViewById(R.id.bt_know).setOnClickListener(v -> {
            //关闭弹窗
            envelopeDialog.dismiss();
        });
        RecyclerView rcv = dialogRedEnvelope.findViewById(R.id.dialog_receive_envelope_rcv);
        // Seven grid columns place the seven day cells in a single row.
        rcv.setLayoutManager(new GridLayoutManager(context,7));
        List<Double> sevenDayNums = new ArrayList<>();
        sevenDayNums.add(packageBean.getFirstDayIntegral());
        sevenDayNums.add(packageBean.getSecondDayIntegral());
        sevenDayNums.add(packageBean.getThirdDayIntegral());
        sevenDayNums.add(packageBean.getFourthDayIntegral());
        sevenDayNums.add(packageBean.getFifthDayIntegral());
        sevenDayNums.add(packageBean.getSixthDayIntegral());
        sevenDayNums.add(packageBean.getSeventhDayIntegral());

        TextView p_title = dialogRedEnvelope.findViewById(R.id.dialog_receive_envelope_title);
        // seriesDays 3 reads index 2, so the title shows the third day's amount. With 0 the title
        // keeps its layout text.
        if (packageBean.getSeriesDays() > 0) {
            p_title.setText("领取成功，获得" + sevenDayNums.get(packageBean.getSeriesDays() - 1) + "元");
        }
        TextView p_tomorrow = dialogRedEnvelope.findViewById(R.id.dialog_receive_envelope_tomorrow);
        // On the seventh day the tomorrow line says to come back tomorrow. Otherwise index
        // seriesDays is the next day, so seriesDays 3 shows the fourth amount.
        if (packageBean.getSeriesDays() == sevenDayNums.size()) {
            p_tomorrow.setText("今日已领，明日再来");
        } else {
            p_tomorrow.setText("明日可领" + sevenDayNums.get(packageBean.getSeriesDays()) + "元");
        }
        rcv.setAdapter(new BaseQuickAdapter<Double, BaseViewHolder>(R.layout.item_receive_envelope, sevenDayNums) {
            @Override
            protected void convert(BaseViewHolder helper, Double item) {
                TextView viewById = helper.getView(R.id.item_receive_envelope_num);
                // String.valueOf turns the Double into text such as "2.0" before
                // CommonUtils.trimZeros formats it.
                viewById.setText("+" + CommonUtils.trimZeros(String.valueOf(item)));
                View line_left = helper.getView(R.id.item_receive_envelope_line_left);
                View line_right = helper.getView(R.id.item_receive_envelope_line_right);
                line_left.setVisibility(View.VISIBLE);
                line_right.setVisibility(View.VISIBLE);
                // Both connector lines are reset first because views are recycled. Then the first
                // cell hides its left line and the last cell hides its right line.
                if (helper.getLayoutPosition() == 0) {
                    line_left.setVisibility(View.INVISIBLE);
                }
                if (helper.getLayoutPosition() == getData().size() - 1) {
                    line_right.setVisibility(View.INVISIBLE);
                }
                ImageView img = helper.getView(R.id.item_receive_envelope_img);
                // Cells before seriesDays−1 are claimed, the cell at seriesDays−1 was just claimed
                // and keeps its right line grey, and later cells are unclaimed. With seriesDays 3,
                // positions 0 and 1 are claimed, 2 is current, and 3 to 6 are unclaimed.
                if (helper.getLayoutPosition() < packageBean.getSeriesDays() - 1) {  //已领  高亮
                    viewById.setTextColor(Color.parseColor("#FFB400"));
                    line_left.setBackgroundColor(Color.parseColor("#FFB400"));
                    line_right.setBackgroundColor(Color.parseColor("#FFB400"));
                    img.setImageResource(R.drawable.dialog_receive_envelope_success);
                }
                //刚领
                else if (helper.getLayoutPosition() == packageBean.getSeriesDays() - 1) {  //当次领  高亮
                    viewById.setTextColor(Color.parseColor("#FFB400"));
                    line_left.setBackgroundColor(Color.parseColor("#FFB400"));
                    line_right.setBackgroundColor(Color.parseColor("#f4f4f4"));
                    img.setImageResource(R.drawable.dialog_receive_envelope_success);
                } else {    //未领 普通
                    viewById.setTextColor(Color.parseColor("#cccccc"));
                    line_left.setBackgroundColor(Color.parseColor("#f4f4f4"));
                    line_right.setBackgroundColor(Color.parseColor("#f4f4f4"));
                    img.setImageResource(R.drawable.dialog_receive_envelope_un_success);
                }
                // The "double" marker is visible only on the last two cells: with seven items,
                // positions 5 and 6 show it and positions 0 to 4 hide it.
                if (getData().size() - helper.getLayoutPosition() > 2) {  //普通
                    helper.setVisible(R.id.item_receive_envelope_double, false);
                } else {
                    helper.setVisible(R.id.item_receive_envelope_double, true);
                }
            }
        });

        envelopeDialog = new ChoiceDialog(context,false,dialogRedEnvelope);
        // Touching outside does not dismiss the dialog, so it closes only through the "bt_know"
        // button.
        envelopeDialog.setCanceledOnTouchOutside(false);
        envelopeDialog.showAnimated();
    }

    /**
     * 接口调用 -- 领取任务 / 领取任务奖励
     *
     * @param dutiesId id
     * @param dutyType 0-领取任务 1-完成后领取奖励
     * @param detailType 任务类型
     */
    private void receiveTaskReward(int dutiesId, int dutyType, int detailType, BaseObserver<BaseBean<Boolean>> observer){
        // The parameters are built before the login check. When logged out, they are dropped and
        // LoginActivity opens instead of a request.
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", UserManager.getUserId());
        params.put("dutiesId", dutiesId);
        params.put("receiveDutiesType", dutyType); //0-任务领取 1-任务完成领取
        params.put("dutiesDetailType", detailType);

        if (!UserManager.isLoggedIn()){
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            // The request goes through RxSchedulers.applySchedulers() and reports to the observer
            // the caller passes in, so each button decides how the result refreshes the list.
            RetrofitManager.getInstance().createService().receiveDutiesOrReward(params).compose(RxSchedulers.applySchedulers())
                    .subscribe(observer);
        }
    }

    /**
     * 接口调用 -- 完成任务
     * @param dutiesId  id
     * @param detailType 任务类型
     */
    private void completeTask(int dutiesId, int detailType){
        // Same login rule as receiveTaskReward, but it calls the daily red-envelope endpoint and
        // handles the result here.
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", UserManager.getUserId());
        params.put("dutiesId", dutiesId);
        params.put("dutiesDetailType", detailType);

        if (!UserManager.isLoggedIn()){
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            RetrofitManager.getInstance().createService().receiveRedEnvelopDaily(params).compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<TaskCenterBean.TaskCenterPackageBean>>(null, context) {
                        @Override
                        protected void onSuccess(BaseBean<TaskCenterBean.TaskCenterPackageBean> data) {
                            // A package in the response opens the envelope dialog and reloads the
                            // page. An empty data field shows the server message as a toast
                            // instead.
                            if (data.data != null) {
                                showEnvelopeDialog(data.data);
                                onRetry();
                            } else {
                                ToastUtil.showShort(data.msg);
                            }
                        }

                        @Override
                        protected void onFailure(ThdException error) {
                            ToastUtil.showShort(error.message);
                        }
                    });
        }
    }

    /**
     * 格式化倒计时，天数大于 0 显示 天/时，小时大于 0 显示 时/分，否则显示 分/秒
     */
    private Spannable formatCountDown(long seconds) {
        // Splits seconds into days, hours, minutes and seconds and shows only the two largest
        // units: days with hours, or hours with minutes, or minutes with seconds. Example: 90061
        // gives 1 day and 1 hour, so "剩余01天01时". 3725 gives "剩余01时02分". 59 gives "剩余00分59秒".
        long left = seconds;
        long s = 0, m = 0, h = 0, d = 0;
        // Each stage runs only while some quotient is left, so a small input leaves the larger
        // units at 0.
        if (left > 0) {
            s = left % 60;
            left = left / 60;
        }
        if (left > 0) {
            m = left % 60;
            left = left / 60;
        }
        if (left > 0) {
            h = left % 24;
            left = left / 24;
        }
        // A zero or negative input leaves every unit at 0 and ends up as "剩余00分00秒".
        if (left <= 0) {
            left = 0;
        }
        if (left > 0) {
            d = left;
        }
        // %02d pads to at least two digits, and a value of 100 or more simply uses more digits.
        String ds = String.format("%02d", d) + "天";
        String ms = String.format("%02d", m) + "分";
        String ss = String.format("%02d", s) + "秒";
        String hs = String.format("%02d", h) + "时";

        if (left > 0) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("剩余" + ds + hs);
            int preLength = "剩余".length();
            // Each span runs from a unit's first digit to its length minus one, so it covers the
            // digits and leaves the unit character unstyled. "01天" after the two-character prefix
            // gives the range 2 to 4.
            spannableStringBuilder.setSpan(new GradientSpan(Color.parseColor("#00000000"), Color.parseColor("#ffb620")), preLength, preLength + ds.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new GradientSpan(Color.parseColor("#00000000"), Color.parseColor("#ffb620")), preLength + ds.length(), preLength + ds.length() + hs.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableStringBuilder;
        }
        // Reached only when there are no days left, so h > 0 means at least an hour remains.
        if (h > 0) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("剩余" + hs + ms);
            int preLength = "剩余".length();
            spannableStringBuilder.setSpan(new GradientSpan(Color.parseColor("#00000000"), Color.parseColor("#ffb620")), preLength, preLength + hs.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new GradientSpan(Color.parseColor("#00000000"), Color.parseColor("#ffb620")), preLength + hs.length(), preLength + hs.length() + ms.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableStringBuilder;
        }
        // Fallback for under one hour, including a zero or negative input.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("剩余" + ms + ss);
        int preLength = "剩余".length();
        spannableStringBuilder.setSpan(new GradientSpan(Color.parseColor("#00000000"), Color.parseColor("#ffb620")), preLength, preLength + ms.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new GradientSpan(Color.parseColor("#00000000"), Color.parseColor("#ffb620")), preLength + ms.length(), preLength + ms.length() + ss.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }


    /**
     * Inflates without attaching to parent. showEnvelopeDialog passes null so the view can become
     * the dialog content.
     */
    @Override
    public View inflateView(int viewId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(viewId,parent,false);
    }

    @Override
    public void showUserInfo(UserBean userBean) {
        // A null user leaves the stored user and the integral text as they are. integralText is
        // null only before the header is built.
        if (null != userBean) {
            UserManager.saveUser(userBean);
            if (integralText != null)
                integralText.setText(CommonUtils.trimZeros(UserManager.getExchangeIntegral()));
        }
    }

    /**
     * Single entry point for presenter results, dispatched by flag. Every branch ends in
     * showSuccessPage, and the pull-to-refresh indicator is closed first whatever the flag.
     */
    @Override
    public <T> void showData(T data, int flag) {
        CommonUtils.finishRefresh(refreshLayout);
        if (flag == MinePresenter.SIGN_CONFIG_REQUEST) {  //获取签到配置

            if (null != data) {

                SigninConfigBean signinConfigBean = (SigninConfigBean) data;
                // An unsuccessful config answer changes nothing in the header, but it still passes
                // through the auto sign-in gate below.
                if (signinConfigBean.isSuccess()) {
                    SigninConfigBean.SignInConfigBean signInConfig = signinConfigBean.getSignInConfig();
                    if (signInConfig != null) {
                        signinRule = signInConfig.signInRule;
                        // signInType 2 shows the seven-day grid. Any other value shows the
                        // single-reward line, whose text depends on singleDayRewardType.
                        if (2 == signInConfig.signInType) { //连续签到
                            continuousSigninLayout.setVisibility(View.VISIBLE);
                            onceSigninLayout.setVisibility(View.GONE);
                            bindSigninInfo(signinConfigBean);
                        } else { //单次签到
                            // Only the amount case switches the layouts. In the coupon case just
                            // the text is set, and layout visibility is left as it was.
                            if (1 == signInConfig.singleDayRewardType) {  //金额
                                String sIntegral = "获得 <font color='#422918'>" + CommonUtils.trimZeros(signInConfig.integral) + "</font> " + signInConfig.integralTypeName;
                                onceSigninInfoText.setText(Html.fromHtml(sIntegral));
                                onceSigninLayout.setVisibility(View.VISIBLE);
                                continuousSigninLayout.setVisibility(View.GONE);
                            } else {
                                //礼券奖励
                                onceSigninInfoText.setText("获得优惠券");
                            }
                        }

                        signinRuleText.setOnClickListener(v -> { //显示明细
                            showSigninRuleDialog();
                        });
                    }
                }
                // The first config answer after onRetry signs in automatically. The flag is set
                // even when the answer was not a success, so the sign-in is attempted once per
                // cycle.
                if (!signinConfigLoaded) {
                    presenter.signIn(context);
                }
                signinConfigLoaded = true;
            }

        } else if (flag == MinePresenter.SIGN_SUCCESS_REQUEST) {
            // After a sign-in attempt, whether it succeeded or not, the config is reloaded so the
            // grid and streak show the new state. Because the gate is already set, that reload
            // does not sign in again.
            if (null != data) {
                SigninSuccessBean signinSuccessBean = (SigninSuccessBean) data;
                if (signinSuccessBean.isSuccess()) {
                    // Posts an empty string on RxBus tag "2" so other subscribers learn of the
                    // sign-in.
                    RxBus.get().post("2", "");

                    //成功 -- 弹窗给与反馈
                    View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_signin, null, false);
                    inflate.findViewById(R.id.bt_know).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != signinSuccessDialog) {
                                signinSuccessDialog.dismiss();
                            }
                        }
                    });
                    TextView textView = inflate.findViewById(R.id.tv_gift_tip);
                    int rewardType = signinSuccessBean.getRewardType();
                    long integral = signinSuccessBean.getIntegral();
                    String couponCode = signinSuccessBean.getCouponCode();
                    // rewardType 1 shows the integral amount and its type name. Any other type
                    // shows the coupon text with couponName on a second line.
                    if (1 == rewardType) {
                        textView.setText(Html.fromHtml("获得 <font color='#422918'>" + CommonUtils.trimZeros(integral) + "</font> " + signinSuccessBean.getIntegralTypeName()));
                    } else { //礼券
                        textView.setText("获得优惠券" + "\n" + signinSuccessBean.couponName);
                    }
                    inflate.findViewById(R.id.tv_tomorrow).setVisibility(View.VISIBLE);
                    // A new dialog is created for each success and kept in the field that the
                    // button listener reads.
                    signinSuccessDialog = new ChoiceDialog(context, false, inflate);
                    signinSuccessDialog.show();
                }
                presenter.loadSigninConfig(context);
            }

        } else if(flag == 10){ //加载任务
            // Splits the response into at most three single-category beans, always in the order
            // daily, growth, newcomer. A category is added only when its list is non-empty and its
            // enabled flag is 0. A null response leaves the current list on screen.
            TaskCenterBean taskCenterBean= (TaskCenterBean)data;
            if (taskCenterBean != null) {
                List<TaskCenterBean> dataList = new ArrayList<>();
                if (!ValidateUtils.isEmptyValue(taskCenterBean.dayDutiesDetailsVOs) && taskCenterBean.dayEnabled == 0){
                    //展示日常任务（0-不隐藏）
                    TaskCenterBean taskCenterBeanDay = new TaskCenterBean();
                    taskCenterBeanDay.dayDutiesDetailsVOs = taskCenterBean.dayDutiesDetailsVOs;
                    dataList.add(taskCenterBeanDay);
                }

                if (!ValidateUtils.isEmptyValue(taskCenterBean.grownDutiesDetailVOs) && taskCenterBean.grownEnabled == 0){
                    //展示成长任务（0-不隐藏）
                    TaskCenterBean taskCenterBeanDay = new TaskCenterBean();
                    taskCenterBeanDay.grownDutiesDetailVOs = taskCenterBean.grownDutiesDetailVOs;
                    dataList.add(taskCenterBeanDay);
                }

                if (!ValidateUtils.isEmptyValue(taskCenterBean.newhandDutiesDetailVOs) && taskCenterBean.newhandEnabled == 0){
                    //展示新手任务（0-不隐藏）
                    TaskCenterBean taskCenterBeanDay = new TaskCenterBean();
                    taskCenterBeanDay.newhandDutiesDetailVOs = taskCenterBean.newhandDutiesDetailVOs;
                    dataList.add(taskCenterBeanDay);
                }
                // Replacing the data rebinds the category rows. Inner adapters that already exist
                // receive the new task lists through setNewData in convert.
                taskAdapter.setNewData(dataList);
            }
        }
        showSuccessPage();
    }

    /**
     * The message "今日已签到" from a failed automatic sign-in is handled as a normal state: the config
     * is reloaded so the grid shows today as signed. Any other error shows the error page after
     * the toast.
     */
    @Override
    public void onError(ThdException e) {
        showSuccessPage();
        ToastUtil.showShortSafe(e.message);
        if ("今日已签到".equals(e.message)) {
            presenter.loadSigninConfig(context);
        } else {
            showError();
        }
    }

    @Override
    protected void initData2() {

    }

    protected void initEvent() {

    }
}
