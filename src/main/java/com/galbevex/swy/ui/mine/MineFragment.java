/*
 * Shows the user's account page: profile header, order-state badges, wallet figures, collection
 * counts, partner entry and feature cards, and routes taps on them to other screens. Presenter
 * callbacks (showUserInfo, showData, onError) and static fields in CommonUtils and UserManager
 * feed updateUserView, which redraws the whole page from whatever those fields hold at that
 * moment. tryLazyLoad starts each reload. It runs on resume while visible, on unhide, and on
 * pull-to-refresh. onPause detaches the presenter and onResume reattaches it before reloading, so
 * replies can reach the view. initData2 fetches feature switches and integral names into
 * CommonUtils statics, which later calls to updateUserView read.
 */
package com.galbevex.swy.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonElement;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.base.MeiqiaChatLauncher;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.contract.UserCenterContract;
import com.galbevex.swy.mvp.presenter.MinePresenter;
import com.galbevex.swy.mvp.bean.AppParameterSettingBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.OrderNumMsg;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.aftersale.AsOrderActivity;
import com.galbevex.swy.ui.coupon.CouponActivity;
import com.galbevex.swy.ui.find.findhome.FindHomeActivity;
import com.galbevex.swy.ui.message.MessageListActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.mine.help.MyHelpActivity;
import com.galbevex.swy.ui.mine.other.FeedBackActivity;
import com.galbevex.swy.ui.mine.other.MineInvitedActivity;
import com.galbevex.swy.ui.mine.other.WebViewActivity;
import com.galbevex.swy.ui.mine.other.WebViewNoTitleActivity;
import com.galbevex.swy.ui.mine.seecollect.collect.CollectActivity;
import com.galbevex.swy.ui.mine.seecollect.history.HistoryActivity;
import com.galbevex.swy.ui.mine.signin.TaskRedEnvelopeWorActivity;
import com.galbevex.swy.ui.order.myorder.OrderActivity;
import com.galbevex.swy.ui.partnercenter.PartnerCenterActivity;
import com.galbevex.swy.ui.partnercenter.PartnerEquityActivity;
import com.galbevex.swy.ui.setting.SettingActivity;
import com.galbevex.swy.ui.vipcenter.VipClubActivity;
import com.galbevex.swy.ui.vipcenter.VipCodeDialog;
import com.galbevex.swy.ui.wallet.AllowanceActivity;
import com.galbevex.swy.ui.wallet.BalanceActivity;
import com.galbevex.swy.ui.wallet.IntegralActivity;
import com.galbevex.swy.ui.wallet.WalletActivity;
import com.galbevex.swy.ui.wallet.YouDoActivity;
import com.galbevex.swy.utils.AppUtils;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.PrefsUtils;
import com.galbevex.swy.utils.ScrollFadeHelper;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.CustomTextView;
import com.galbevex.swy.view.DragFloatView;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.view.MyScrollView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Butterknife binds the fields below to the fragment_mine layout. The fragment is also the
 * presenter's view, so MinePresenter answers through showUserInfo, showData and onError.
 */
public class MineFragment extends BaseMvpFragment<UserCenterContract.UserCenterView,MinePresenter> implements UserCenterContract.UserCenterView {

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.mine_userimg)
    RoundedImageView mineUserimg;
    @BindView(R.id.mine_username)
    TextView mineUsername;
    @BindView(R.id.mine_userlever)
    TextView mineUserlever;
    @BindView(R.id.mine_level)
    ImageView mineLevel;
    @BindView(R.id.mine_unlogin)
    TextView mineUnlogin;
    @BindView(R.id.mine_tv_integral)
    TextView mineTvIntegral;
    @BindView(R.id.mine_tv_money)
    MoneyTextView mineTvMoney;
    @BindView(R.id.mine_tv_coupon)
    TextView mineTvCoupon;
    @BindView(R.id.mine_tv_point_dfk)
    TextView mineTvPointDfk;
    @BindView(R.id.mine_tv_point_dfh)
    TextView mineTvPointDfh;
    @BindView(R.id.mine_tv_point_dsh)
    TextView mineTvPointDsh;
    @BindView(R.id.mine_tv_point_dpj)
    TextView mineTvPointDpj;
    @BindView(R.id.mine_tv_point_tk)
    TextView mineTvPointTk;
    @BindView(R.id.mine_allorder)
    TextView mineAllorder;
    @BindView(R.id.mine_signin)
    TextView mineSignin;
    @BindView(R.id.mine_partner_img)
    ImageView mine_partner_img;
    /**
     * The text shown on this button also acts as state. onViewClicked, updateUserView and showData
     * all compare it with "立即开通" or "合作人中心" to decide navigation and visibility.
     */
    @BindView(R.id.mine_ckcenter)
    CustomTextView mine_ckcenter;
    @BindView(R.id.mine_ckcentermsg)
    TextView mine_ckcentermsg;
    @BindView(R.id.mine_ckcentermsg_tip)
    TextView mine_ckcentermsg_tip;
    @BindView(R.id.mine_tv_shopFocus)
    TextView mine_tv_shopFocus;
    @BindView(R.id.mine_tv_stoFocus)
    TextView mine_tv_stoFocus;
    @BindView(R.id.mine_tv_like)
    TextView mine_tv_like;
    @BindView(R.id.mine_tv_seeHistory)
    TextView mine_tv_seeHistory;
    /**
     * This container holds the partner block. Its visibility depends on CommonUtils.partnerEnabled
     * together with the current text of mine_ckcenter.
     */
    @BindView(R.id.mine_relative)
    RelativeLayout mineRelative;
    /**
     * onBundleReady hides this view, and nothing in this class makes it visible again.
     */
    @BindView(R.id.mine_tv_signin_point)
    View mineTvSigninPoint;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.mine_tv_allowance)
    TextView mineTvAllowance;
    @BindView(R.id.mine_tv_allowanceName)
    TextView mineTvAllowanceName;
    @BindView(R.id.mine_tv_deductionIntegral)
    TextView mineTvDeductionIntegral;
    @BindView(R.id.mine_tv_deductionIntegralName)
    TextView mineTvDeductionIntegralName;
    @BindView(R.id.mine_tv_integralname)
    TextView mineTvIntegralname;
    @BindView(R.id.mine_linear_num)
    LinearLayout mineLinearNum;

    @BindView(R.id.mine_relative_head)
    RelativeLayout mineRelativeHead;

/**
 * Shown only while CommonUtils.creditCardRepaymentEnabled is true. Its image is
 * CommonUtils.cardImageUrl, and tapping it opens a web page built from stored H5 parameters.
 */
@BindView(R.id.fragment_mine_other)
ImageView cardModule;//名片相关
    @BindView(R.id.mine_relative_integral)
    RelativeLayout mineRelativeIntegral;
    @BindView(R.id.mine_relative_level)
    RelativeLayout mineRelativeLevel;
    @BindView(R.id.mine_relative_balance)
    RelativeLayout mineRelativeWallet;//余额

    /**
     * Visible only in the logged-in branch of updateUserView.
     */
    @BindView(R.id.ll_invitation_code)
    LinearLayout ll_invitation_code;//邀请码

    @BindView(R.id.mine_tv_packetName)
    TextView mineTvPacketName;//名称
    @BindView(R.id.mine_tv_red_package)
    TextView mineTvRedPacket;//红包金额
    @BindView(R.id.mine_relative_redPacket)
    RelativeLayout mineRelativeRedPacket;//红包跳转

    /**
     * Visibility follows CommonUtils.inviteGiftsEnabled on every updateUserView call, whatever the
     * login state.
     */
    @BindView(R.id.fragment_mine_invite_root)
    LinearLayout inviteRoot;
    @BindView(R.id.fragment_mine_invite_num)
    TextView inviteNum;

    /**
     * Floating entry whose visibility is set only by showData action 9, from flagUpgradeReminder.
     */
    @BindView(R.id.mine_dragfloat)
    DragFloatView mine_dragfloat;

    @BindView(R.id.ming_aftersale)
    LinearLayout mingAftersale;
    @BindView(R.id.ming_ck_center)
    LinearLayout mingCkCenter;
    @BindView(R.id.ming_eva)
    LinearLayout mingEva;
    @BindView(R.id.ming_feedback)
    LinearLayout mingFeedback;
    @BindView(R.id.ming_help)
    LinearLayout mingHelp;
    @BindView(R.id.ming_kf)
    LinearLayout mingKf;
    @BindView(R.id.ming_pay)
    LinearLayout mingPay;
    @BindView(R.id.ming_rec)
    LinearLayout mingRec;
    @BindView(R.id.ming_send)
    LinearLayout mingSend;
    @BindView(R.id.ming_vipcode)
    LinearLayout mingVipcode;

    private int pageIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        // Only pull-down refresh is wired on this page. Load-more is switched off so the footer
        // gesture never fires.
        refreshlayout.setEnableLoadMore(false);
        //滑动顶部颜色渐变
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Adds each scroll delta to a running total. Because the delta is scrollY minus
                // oldScrollY, moves from 0 to 120 and then from 120 to 80 leave scrollOffset at
                // 80. That equals the current position as long as every change since setup reaches
                // this listener.
                scrollOffset += (scrollY-oldScrollY);
                // The helper receives the running offset and recolors the header for that
                // distance.
                ScrollFadeHelper.fadeHeadLayoutColors(context, scrollOffset, customhead);
            }
        });

        mineTvSigninPoint.setVisibility(View.GONE);

    }

    /**
     * Ends any running refresh animation first, then starts a fresh load through tryLazyLoad and
     * reapplies the status-bar styling. onHiddenChanged and onResume both call it.
     */
    private void refreshAll() {
        finishRefreshing();
        tryLazyLoad();
        StatusBarUtils.setStatusBar(getActivity());
    }

    @Override
    protected void onViewInit() {
        customhead.setRightClickListener2(v -> {
            // On the "swy" or "thd" channels, or in a debuggable build, Settings opens with no
            // login check. On every other channel it goes through
            // CommonUtils.startActivityIfLogin.
            if ("swy".equals(AppUtils.getChannel(context))||"thd".equals(AppUtils.getChannel(context))||AppUtils.isDebuggable(context)){
                startActivity(new Intent(context, SettingActivity.class));
            }
            else{
                CommonUtils.startActivityIfLogin(context, SettingActivity.class);
            }



        });
        customhead.setRightClickListener1(v -> {
            // The message list is reached only through the login-checking helper.
            CommonUtils.startActivityIfLogin(context,MessageListActivity.class);
        });
        //下按刷新方法
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                tryLazyLoad();

            }
        });

        //名片跳转
        cardModule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is CommonUtils.webUrl followed by every stored H5 parameter except
                // "merchant". Each pair is written as key=value and followed by "&". For example,
                // {a:1, b:2} gives webUrl+"a=1&b=2&", with pairs in the map's key-set order.
                if (UserManager.isLoggedIn()){
                    Intent intent = new Intent(context,WebViewNoTitleActivity.class);
                    StringBuffer sb = new StringBuffer();
                    // The H5 parameters come from a JSON map saved in preferences under
                    // "USER_H5_KEY". The default is an empty string when nothing is stored.
                    Map<String, String> h5Params = GsonUtils.fromJsonToMap(PrefsUtils.getString("USER_H5_KEY", ""));
                    Set<String> keys = h5Params.keySet();
                    for (String key : keys) {
                        if (!"merchant".equals(key))
                        sb.append(key+"="+h5Params.get(key).toString()+"&");
                    }
                    intent.putExtra("url", CommonUtils.webUrl+sb.toString());

                    intent.putExtra("jump","other-module-useless");
                    CommonUtils.startIntentIfLogin(context, intent);

                }else {
                    // Logged-out users are sent straight to the login screen instead of the card
                    // page.
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });

    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshAll();
        }

    }
    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.clearView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view must be attached before refreshAll below, otherwise the reload's results would
        // have no view to arrive at.
        if (presenter != null) {
            presenter.attachView(this);
        }
        // A fragment hidden behind another tab is not reloaded here. Its reload happens in
        // onHiddenChanged once it is shown.
        if (isVisible()) {
            refreshAll();
        }

    }
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * A single Butterknife handler serves every listed id and dispatches by view id. Targets that
     * need login use one of two patterns. Some check UserManager.isLoggedIn themselves and fall
     * back to LoginActivity. Others hand the check to CommonUtils.startActivityIfLogin or
     * startIntentIfLogin.
     */
    @OnClick({R.id.mine_userimg, R.id.mine_username, R.id.mine_level, R.id.ming_publish, R.id.mine_tv_money, R.id.tv_wallet, R.id.mine_allorder, R.id.ming_pay, R.id.ming_send, R.id.ming_rec, R.id.ming_eva, R.id.ming_aftersale, R.id.ming_feedback, R.id.ming_help, R.id.ming_kf, R.id.mine_unlogin, R.id.ming_invitation, R.id.mine_dragfloat,R.id.mine_ckcenter,R.id.ming_ck_center,R.id.mine_relative_coupon,R.id.mine_relative_level,R.id.mine_relative_integral,R.id.mine_relative_balance,R.id.mine_relative_allowance,R.id.mine_relative_shopFocus,R.id.mine_relative_stoFocus,R.id.mine_relative_like,R.id.mine_relative_seeHistory,R.id.mine_relative_redPacket,R.id.mine_relative_deductionIntegral,
    R.id.fragment_mine_inviting_cl, R.id.fragment_mine_invited_cl,R.id.ming_vipcode,R.id.ll_invitation_code})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.mine_dragfloat:
                if (UserManager.isLoggedIn()) {
                    Intent intent1 = new Intent(context, VipClubActivity.class);
                    // VipClubActivity receives "mCurrent" 2 as its starting position.
                    intent1.putExtra("mCurrent",2);
                    context.startActivity(intent1);
                }
                else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.fragment_mine_inviting_cl:
                // Builds the invite-registration page from CommonUtils.h5BaseUrl plus the current
                // user id. The ming_invitation case builds the same URL.
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", CommonUtils.h5BaseUrl+"mobile/pages/inviteRegister?userId="+UserManager.getUserId());
                CommonUtils.startIntentIfLogin(context, intent);
                break;
            case R.id.fragment_mine_invited_cl:
                // The list of invited users opens with "index" 0 and the current user id.
                if (UserManager.isLoggedIn()) {
                    intent = new Intent(context, MineInvitedActivity.class);
                    intent.putExtra("index",0);
                    intent.putExtra("userId",UserManager.getUserId());
                    CommonUtils.startIntentIfLogin(context, intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.mine_relative_deductionIntegral:
                CommonUtils.startActivityIfLogin(context, YouDoActivity.class);
                break;
            //全部订单
            case R.id.mine_allorder:
                // OrderActivity's "index" extra picks the starting tab. The five order entries use
                // 0 to 4 in the order of these cases: all, to pay, to ship, to receive, to review.
                if (UserManager.isLoggedIn()) {
                    intent = new Intent(context, OrderActivity.class);
                    intent.putExtra("index", 0);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            //待支付
            case R.id.ming_pay:
                if (UserManager.isLoggedIn()) {
                    intent = new Intent(context, OrderActivity.class);
                    intent.putExtra("index", 1);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            //待发货
            case R.id.ming_send:
                if (UserManager.isLoggedIn()) {
                    intent = new Intent(context, OrderActivity.class);
                    intent.putExtra("index", 2);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            //待收货
            case R.id.ming_rec:
                if (UserManager.isLoggedIn()) {
                    intent = new Intent(context, OrderActivity.class);
                    intent.putExtra("index", 3);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            //评价
            case R.id.ming_eva:
                if (UserManager.isLoggedIn()) {
                    intent = new Intent(context, OrderActivity.class);
                    intent.putExtra("index", 4);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            //售后服务
            case R.id.ming_aftersale:
                // After-sale, feedback and help screens rely entirely on the login-checking
                // helper.
                CommonUtils.startActivityIfLogin(context, AsOrderActivity.class);
                break;
            //反馈建议
            case R.id.ming_feedback:
                CommonUtils.startActivityIfLogin(context, FeedBackActivity.class);
                break;
            //帮助中心
            case R.id.ming_help:
                CommonUtils.startActivityIfLogin(context, MyHelpActivity.class);
                break;
            //邀请码
            case R.id.ming_vipcode:
                // The ming_vipcode and ll_invitation_code entries both open the same
                // invitation-code dialog for logged-in users.
                if (UserManager.isLoggedIn()) {
                    VipCodeDialog vipCodeDialog = new VipCodeDialog(context);
                    vipCodeDialog.show();
                }
                else{
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.ll_invitation_code:
                if (UserManager.isLoggedIn()) {
                    VipCodeDialog vipCodeDialog = new VipCodeDialog(context);
                    vipCodeDialog.show();
                }
                else{
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            //邀请链接
            case R.id.ming_invitation:

                 intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", CommonUtils.h5BaseUrl+"mobile/pages/inviteRegister?userId="+UserManager.getUserId());
                CommonUtils.startIntentIfLogin(context, intent);
                break;
            case R.id.ming_kf:
                if (UserManager.isLoggedIn()) {
                  // context is cast to Activity, so this branch needs the fragment's context to be
                  // an Activity. A different context type would throw ClassCastException.
                  MeiqiaChatLauncher launcher = new MeiqiaChatLauncher((Activity) context, null);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            // The user name and the avatar share this case, and both open the same screen as
            // ming_publish.
            case R.id.mine_username:
            case R.id.mine_userimg:
                CommonUtils.startActivityIfLogin(context, FindHomeActivity.class);

                break;
            case R.id.mine_unlogin:
                context.startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.ming_publish:
                CommonUtils.startActivityIfLogin(context, FindHomeActivity.class);
                break;
            case R.id.ming_ck_center:
                CommonUtils.startActivityIfLogin(context, VipClubActivity.class);
                break;
            case R.id.mine_ckcenter:
                // The action depends on the button's current text, which updateUserView and
                // showData action 9 set. "立即开通" opens the equity page, "合作人中心" opens the partner
                // center, and any other text does nothing.
                if ("立即开通".equals(mine_ckcenter.getText().toString().trim())) {
                    CommonUtils.startActivityIfLogin(context, PartnerEquityActivity.class);
                } else if ("合作人中心".equals(mine_ckcenter.getText().toString().trim())) {
                    CommonUtils.startActivityIfLogin(context, PartnerCenterActivity.class);
                }
                break;
            case R.id.mine_level:
                CommonUtils.startActivityIfLogin(context, VipClubActivity.class);
                break;
            case R.id.mine_tv_money:

                break;
            case R.id.tv_wallet:
                CommonUtils.startActivityIfLogin(context, WalletActivity.class);

                break;
            case R.id.mine_relative_coupon:
                CommonUtils.startActivityIfLogin(context, CouponActivity.class);
                break;
            case R.id.mine_relative_level:
                CommonUtils.startActivityIfLogin(context, VipClubActivity.class);
                break;
            case R.id.mine_relative_integral:
                CommonUtils.startActivityIfLogin(context, IntegralActivity.class);
                break;
            case R.id.mine_relative_balance:
                CommonUtils.startActivityIfLogin(context, BalanceActivity.class);
                break;
            case R.id.mine_relative_allowance:
                CommonUtils.startActivityIfLogin(context, AllowanceActivity.class);
                break;
            case R.id.mine_relative_shopFocus:
                if (UserManager.isLoggedIn()) {
                    // CollectActivity's "index" values used here are 0 for goods, 1 for stores and
                    // 3 for liked content.
                    intent = new Intent(context, CollectActivity.class);
                    intent.putExtra("index", 0);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.mine_relative_stoFocus:
                if (UserManager.isLoggedIn()) {
                    intent = new Intent(context, CollectActivity.class);
                    intent.putExtra("index", 1);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.mine_relative_like:
                if (UserManager.isLoggedIn()) {
                    intent = new Intent(context, CollectActivity.class);
                    intent.putExtra("index", 3);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.mine_relative_seeHistory:
                if (UserManager.isLoggedIn()) {
                    intent=new Intent(context,HistoryActivity.class);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.mine_relative_redPacket:
                // The red-envelope row opens its task screen through the login-checking helper,
                // like the other wallet rows above.
                CommonUtils.startActivityIfLogin(context, TaskRedEnvelopeWorActivity.class);
                break;
            default:

                break;
        }
    }

    /**
     * Clears the header's dot, then works only when a presenter exists and the fragment is
     * user-visible. It requests order counts with type 1 and redraws straight away from the cached
     * user, so the page never waits blank. A logged-out user ends the refresh at once. Otherwise a
     * user-info request follows, and its reply in showUserInfo or onError ends the refresh.
     */
    public void tryLazyLoad() {
        customhead.setPoint(false);

        if (presenter != null
                && getUserVisibleHint()) {

            // Order counts are requested even when logged out. The reply reaches showData as
            // action 0.
            presenter.loadOrderNum(context, 1);
            updateUserView(UserManager.getCurrentUser());

            if (!UserManager.isLoggedIn()) {
                finishRefreshing();
            } else {
                presenter.loadUserInfo(context);
            }
        }

    }

    @Subscribe(tags = {@Tag("2")}, thread = EventThread.MAIN_THREAD)
    public void refreshUser(String msg) {

        if (!getUserVisibleHint()) {
            //不可见时候通过RxBus方法来请求信息
            presenter.loadUserInfo(context);
        }
    }

    /**
     * Running total of vertical scroll deltas, read by the scroll listener in onBundleReady to
     * fade the header.
     */
    private int scrollOffset = 0;
    @Override
    protected void initData2() {

        RetrofitManager.getInstance().
                createService().
        queryAppParameterSettings().
                compose(RxSchedulers.applySchedulers()).
                subscribe(new BaseObserver<BaseBean<List<AppParameterSettingBean>>>(null, context) {

                    @Override
                    protected void onSuccess(BaseBean<List<AppParameterSettingBean>> Base) {
                        List<AppParameterSettingBean> appSettingBean = Base.data;
                       // When the response carries no list, every switch keeps its earlier value
                       // and the page is not redrawn.
                       if (appSettingBean != null ) {
                            for (AppParameterSettingBean bean:appSettingBean) {
                                if ("credit_card_repayment_invoke_config".equals(bean.getParamCode())){
                                   // A switch is on when its value, with double quotes stripped,
                                   // equals "0". For example, "\"0\"" becomes "0" and turns the
                                   // feature on, while "1" turns it off. Parameter codes not
                                   // checked here leave all three switches untouched.
                                   if ("0".equals(bean.getValue().replace("\"",""))){
                                       CommonUtils.creditCardRepaymentEnabled = true;
                                       // The card image URL is updated only when the card feature
                                       // is on. When it is off, the earlier URL is kept but the
                                       // card is hidden.
                                       CommonUtils.cardImageUrl = bean.getImageUrl();
                                   }else {
                                       CommonUtils.creditCardRepaymentEnabled = false;
                                   }
                                }
                                //邀请送礼功能开关
                                if ("invite_receive_gifts_invoke_config".equals(bean.getParamCode())){
                                    if ("0".equals(bean.getValue().replace("\"",""))){
                                        CommonUtils.inviteGiftsEnabled = true;
                                    }else {
                                        CommonUtils.inviteGiftsEnabled = false;
                                    }
                                }
                                //合作人功能
                                if ("partner_invoke_config".equals(bean.getParamCode())){
                                    if ("0".equals(bean.getValue().replace("\"",""))){
                                        CommonUtils.partnerEnabled = true;
                                    }else {
                                        CommonUtils.partnerEnabled = false;
                                    }
                               }
                            }
                            // One redraw after the whole list is read, so card, invite and partner
                            // visibility reflect all new switches together.
                            updateUserView(UserManager.getCurrentUser());
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {

                    }
                });

        HashMap<String, Object> params = new HashMap<>();
        // Requests integral types with "state" 2.
        params.put("state", 2);
        RetrofitManager.getInstance().
                createService().
        queryIntegralType(params).
                compose(RxSchedulers.applySchedulers()).
                subscribe(new BaseObserver<BaseBean<JsonElement>>(new BasePresenter(), context) {
                    @Override
                    protected void onSuccess(BaseBean<JsonElement> Base) {
                        try {
                            // The response data is turned into a JSON string and parsed as an
                            // object. Data that is not a JSON object throws JSONException and goes
                            // to the catch below.
                            JSONObject jsonObjects = new JSONObject(Base.data.toString());
                            // optString returns an empty string for a missing key, so an absent
                            // name shows as blank text rather than falling back to a default.
                            CommonUtils.exchangeIntegralName = jsonObjects.optString("exchangeIntegralName");
                            CommonUtils.exchangeIntegralId = jsonObjects.optString("exchangeIntegralId");
                            CommonUtils.exchangeIntegralIcon = jsonObjects.optString("exchangeIntegralIcon");
                            CommonUtils.exchangeIntegralRules = jsonObjects.optString("exchangeIntegralRules");
                            CommonUtils.beanName = jsonObjects.optString("deductionIntegralName");
                            CommonUtils.deductionIntegralId = jsonObjects.optString("deductionIntegralId");
                            CommonUtils.deductionIntegralIcon = jsonObjects.optString("deductionIntegralIcon");
                            CommonUtils.deductionIntegralRules = jsonObjects.optString("deductionIntegralRules");
                            CommonUtils.nearCashIntegralName = jsonObjects.optString("nearCashIntegralName");
                            CommonUtils.nearCashIntegralIcon = jsonObjects.optString("nearCashIntegralIcon");
                            CommonUtils.nearCashIntegralId = jsonObjects.optString("nearCashIntegralId");
                            CommonUtils.nearCashIntegralRules = jsonObjects.optString("nearCashIntegralRules");
                            CommonUtils.redEnvelopesIntegralName = jsonObjects.optString("redEnvelopesIntegralName");
                            // getString, unlike the optString calls around it, throws when
                            // redEnvelopesIntegralId is absent. The catch then resets exchangeIntegralName to
                            // "积分", keeps the fields assigned above, and leaves every field below
                            // this line at its earlier value.
                            CommonUtils.redEnvelopesIntegralId=jsonObjects.getString("redEnvelopesIntegralId");
                            CommonUtils.redEnvelopesIntegralIcon=jsonObjects.optString("redEnvelopesIntegralIcon");
                            CommonUtils.redEnvelopesIntegralRules=jsonObjects.optString("redEnvelopesIntegralRules");
                            CommonUtils.allowanceId=jsonObjects.optString("allowanceId");
                            CommonUtils.allowanceName=jsonObjects.optString("allowanceName");
                            CommonUtils.allowanceIntegralRules=jsonObjects.optString("allowanceIntegralRules");
                            CommonUtils.allowanceIntegralIcon=jsonObjects.optString("allowanceIntegralIcon");

                        }catch (JSONException e){
                            CommonUtils.exchangeIntegralName = "积分";
                            e.printStackTrace();
                        }

                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // On a failed request only exchangeIntegralName gets the "积分" fallback; the other
                        // names keep their earlier values.
                        CommonUtils.exchangeIntegralName = "积分";
                    }
                });
    }

    /**
     * Applies the integral names and the three feature switches from CommonUtils whatever the
     * login state. It then fills either the logged-in values or "--" placeholders. It reads
     * mine_ckcenter's text as partner state, so callers that change that text must do so before
     * calling here.
     */
    private void updateUserView(UserBean userBean) {
        //共用自定义变更名字
        mineTvIntegralname.setText(CommonUtils.exchangeIntegralName);
        //抵扣积分
        mineTvDeductionIntegralName.setText(CommonUtils.getBeanName());
        // 红包
        mineTvPacketName.setText(CommonUtils.redEnvelopesIntegralName);
        //补贴
        mineTvAllowanceName.setText(CommonUtils.allowanceName);

        //名片
        if(CommonUtils.creditCardRepaymentEnabled){
            cardModule.setVisibility(View.VISIBLE);
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(24))
                    .error(R.drawable.card_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            try {
                Glide.with(context).asBitmap().apply(options).load(CommonUtils.cardImageUrl).into(cardModule);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            cardModule.setVisibility(View.GONE);
        }

        //邀请模块可见性
        if (CommonUtils.inviteGiftsEnabled){
            inviteRoot.setVisibility(View.VISIBLE);
        }else {
            inviteRoot.setVisibility(View.GONE);
        }

        //合作人入口
        if (CommonUtils.partnerEnabled){
            mine_ckcenter.setVisibility(View.VISIBLE);
        }else{
            if ("立即开通".equals(mine_ckcenter.getText().toString().trim())){
                mineRelative.setVisibility(View.GONE);
            }else {
                mineRelative.setVisibility(View.VISIBLE);
            }
        }

        // Real figures appear only with both a user object and a logged-in state. A cached user
        // after logout gets the placeholder branch.
        if (userBean != null && UserManager.isLoggedIn()) {
            GlideImageUtils.loadImageWithPlaceholder(mineUserimg,userBean.headImg,R.drawable.default_user_head);

            // The level icon's visibility depends on levelLogo, but the loaded image prefers
            // partnerIdentityTypeIcon whenever it is non-null. A partner icon with an empty
            // levelLogo therefore loads into a hidden view.
            mineLevel.setVisibility((!ValidateUtils.isEmptyValue(userBean.levelLogo)) ? View.VISIBLE : View.GONE);
            GlideImageUtils.loadImageWithPlaceholder(mineLevel,userBean.partnerIdentityTypeIcon==null?userBean.levelLogo:userBean.partnerIdentityTypeIcon,R.drawable.vip_icon);

            mineUsername.setText(UserManager.getNameOrNicknameOrUserName());
            // userIdentify takes priority over userLevelName. When both are null, the label keeps
            // its previous text and visibility.
            if (userBean.userIdentify != null) {
                setTextOrHide(mineUserlever, userBean.userIdentify);
            } else if (userBean.userLevelName != null) {
                setTextOrHide(mineUserlever, userBean.userLevelName);
            }
            mineUnlogin.setVisibility(View.GONE);
            mineUsername.setVisibility(View.VISIBLE);
            mineRelativeLevel.setVisibility(View.VISIBLE);

            ll_invitation_code.setVisibility(View.VISIBLE);

            // These figures come from UserManager's current user, not the userBean argument, so
            // showData action 10 still shows the cached values for them. Balance and red-envelope
            // amounts become BigDecimal through their string form before trimZeros formats them.
            mineTvIntegral.setText(CommonUtils.trimZeros(UserManager.getExchangeIntegral()));
            mineTvDeductionIntegral.setText(CommonUtils.trimZeros(UserManager.getDeductionIntegral()));
            mineTvAllowance.setText(CommonUtils.trimZeros(UserManager.getCurrentUser().allowance));
            setMoneyText(mineTvMoney, CommonUtils.trimZeros(new BigDecimal(""+UserManager.getCurrentUser().currentBalance)));
            mineTvRedPacket.setText(CommonUtils.trimZeros(new BigDecimal(""+UserManager.getCurrentUser().redEnvelopes)));
            mineTvCoupon.setText(""+UserManager.getCouponNum());//优惠卷;
            mine_tv_shopFocus.setText(UserManager.getGoodsNum());
            mine_tv_stoFocus.setText(UserManager.getStoreNum());
            mine_tv_like.setText(UserManager.getContentNum());
            mine_tv_seeHistory.setText(UserManager.getBrowseHistory());
            // The invite count is shown with the "人" suffix, for example 3 becomes "3人".
            inviteNum.setText(userBean.getDirectorInvitedUsersNum()+"人");

        } else {

        //合作人跳转
        GlideImageUtils.loadResourceImage(mine_partner_img, R.drawable.partner_center_home_select);

            // The logged-out branch always resets the partner block to the not-yet-partner state.
            // Since the text was just set to "立即开通", the check below always hides the container
            // when the feature is off and shows it when on.
            mine_ckcentermsg.setText("开通合作人享受更多权益");
            mine_ckcentermsg_tip.setVisibility(View.VISIBLE);
            mine_ckcenter.setText("立即开通");
            mine_ckcenter.setDrawableRight(R.drawable.ck_center_arrow_right);
            if(CommonUtils.partnerEnabled){
                mineRelative.setVisibility(View.VISIBLE);
            }else{
                if ("立即开通".equals(mine_ckcenter.getText().toString().trim())){
                    mineRelative.setVisibility(View.GONE);
                }else {
                    mineRelative.setVisibility(View.VISIBLE);
                }
            }

            mineUserimg.setImageResource(R.drawable.default_user_head_unlogin);
            mineUnlogin.setVisibility(View.VISIBLE);
            mineUsername.setVisibility(View.GONE);
            mineLevel.setVisibility(View.GONE);
            mineRelativeLevel.setVisibility(View.GONE);

            ll_invitation_code.setVisibility(View.GONE);

            // Placeholder "--" replaces every figure. setMoneyText also hides the currency icon
            // for this exact value.
            mineTvIntegral.setText("--");
            mineTvDeductionIntegral.setText("--");
            mineTvAllowance.setText("--");
            setMoneyText(mineTvMoney, "--");
            mineTvRedPacket.setText("--");
            mineTvCoupon.setText("--");
            mine_tv_shopFocus.setText("--");
            mine_tv_stoFocus.setText("--");
            mine_tv_like.setText("--");
            mine_tv_seeHistory.setText("--");

            inviteNum.setText("0人");
        }
    }

    //获取到用户信息
    @Override
    public void showUserInfo(UserBean user) {

        if (user != null) {
            UserManager.setCurrentUser(user);
            updateUserView(user);
            presenter.loadCkCenter(context);
            presenter.syncUserCounts(context);
            RxBus.get().post("50","");

        }

        finishRefreshing();
    }

    @Override
    public <T> void showData(T data, int action) {
        if (action == 0) {
            showOrderNum((OrderNumMsg) data);
        } else if (action == 9) {//合作人
            UserBean.JudgeMemberBean judgeMemberBean = (UserBean.JudgeMemberBean) data;
            if (!ValidateUtils.isEmptyValue(judgeMemberBean)) {

                // flagIdentity 0 switches the block to the partner-center look using the user's
                // identity icon and label. Any other value resets it to the "立即开通" offer.
                if (judgeMemberBean.flagIdentity==0) {
                    GlideImageUtils.loadImageWithPlaceholder(mine_partner_img, UserManager.getCurrentUser().partnerIdentityTypeIcon, R.drawable.partner_center_home_select);

                    mine_ckcentermsg.setText(UserManager.getCurrentUser().userIdentify == null ? "" : UserManager.getCurrentUser().userIdentify);

                    mine_ckcenter.setText("合作人中心");

                    mine_ckcentermsg_tip.setVisibility(View.GONE);
                } else {
                    GlideImageUtils.loadResourceImage(mine_partner_img, R.drawable.partner_center_home_select);

                    mine_ckcentermsg.setText("开通合作人享受更多权益");
                    mine_ckcenter.setText("立即开通");
                    mine_ckcentermsg_tip.setVisibility(View.VISIBLE);
                }
                // The redraw comes after the button text is set, because updateUserView's partner
                // visibility check reads that text.
                updateUserView(UserManager.getCurrentUser());

                // The floating entry shows only when flagUpgradeReminder is 0.
                mine_dragfloat.setVisibility(judgeMemberBean.flagUpgradeReminder==0?View.VISIBLE:View.GONE);

            }
        } else if (action == 10) {
            updateUserView((UserBean) data);
        }
    }

    @Override
    public void onError(ThdException e) {

        // Redraws from the cached user so the page stays consistent after a failed request, shows
        // the error message, then ends the refresh.
        updateUserView(UserManager.getCurrentUser());
        ToastUtil.showShortSafe(e.message);

        finishRefreshing();
    }

    private void finishRefreshing() {
        // The null check guards against a missing binding, such as a callback arriving after the
        // view is gone.
        if (null != refreshlayout) {
            refreshlayout.finishRefresh();
        }
    }

    private void showOrderNum(OrderNumMsg orderNumMsg) {
        // orderState1 to orderState5 feed the to-pay, to-ship, to-receive, to-review and refund
        // badges. A null message hides all five, because 0 hides a badge.
        setCountText(mineTvPointDfk, orderNumMsg == null ? 0 : orderNumMsg.orderState1);
        setCountText(mineTvPointDfh, orderNumMsg == null ? 0 : orderNumMsg.orderState2);
        setCountText(mineTvPointDsh, orderNumMsg == null ? 0 : orderNumMsg.orderState3);
        setCountText(mineTvPointDpj, orderNumMsg == null ? 0 : orderNumMsg.orderState4);
        setCountText(mineTvPointTk, orderNumMsg == null ? 0 : orderNumMsg.orderState5);
    }

    public void setTextOrHide(TextView textView, CharSequence text) {
        // Hides the label when the text is null or contains "null" anywhere. For example, "VIP
        // null" is hidden, and so is any text with that substring inside a word.
        if (text == null || text.toString().contains("null")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    public void setCountText(TextView textView, int count) {
        // Zero hides the badge. Any other value, negative included, is shown as its decimal text.
        if (count == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(count + "");
        }
    }

    public void setMoneyText(MoneyTextView textView, String moneyText) {
        // The currency icon is hidden only for the exact "--" placeholder. The text always passes
        // through trimZeros, placeholder included.
        textView.setIconVis(!"--".equals(moneyText));
        textView.setText(CommonUtils.trimZeros(moneyText));
    }



}
