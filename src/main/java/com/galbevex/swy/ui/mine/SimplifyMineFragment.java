/*
 * Drives the account ("mine") page: it shows the cached user at once, refreshes it from the
 * presenter, and sends each tapped entry to its screen, asking for login where needed. tryLazyLoad
 * draws the user held by UserManager and then calls presenter.loadUserInfo. The result comes back
 * through showUserInfo, which saves and redraws the user and then calls loadJudgeMember. That
 * answer reaches showData with index 9 and sets the partner tag on mine_ckcenter. initData2 fills
 * static CommonUtils flags and point names, which updateUserView reads on every redraw. The view
 * is attached to the presenter in onResume and cleared in onPause.
 */
package com.galbevex.swy.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.makeramen.roundedimageview.RoundedImageView;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.base.CustomizedMQConversationActivity;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.contract.UserCenterContract;
import com.galbevex.swy.mvp.presenter.MinePresenter;
import com.galbevex.swy.mvp.bean.AppParameterSettingBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.OrderNumMsg;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.aftersale.AsOrderActivity;
import com.galbevex.swy.ui.coupon.CouponActivity;
import com.galbevex.swy.ui.find.findhome.FindHomeActivity;
import com.galbevex.swy.ui.goldegg.GoldSelectActivity;
import com.galbevex.swy.ui.message.MessageListActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.mine.help.HelpListActivity;
import com.galbevex.swy.ui.mine.help.MyHelpActivity;
import com.galbevex.swy.ui.mine.other.FeedBackActivity;
import com.galbevex.swy.ui.mine.other.MineInvitedActivity;
import com.galbevex.swy.ui.mine.other.WebViewActivity;
import com.galbevex.swy.ui.mine.seecollect.collect.CollectActivity;
import com.galbevex.swy.ui.mine.seecollect.history.HistoryActivity;
import com.galbevex.swy.ui.mine.signin.TaskRedEnvelopeWorActivity;
import com.galbevex.swy.ui.order.myorder.OrderActivity;
import com.galbevex.swy.ui.partnercenter.PartnerCenterActivity;
import com.galbevex.swy.ui.partnercenter.PartnerEquityActivity;
import com.galbevex.swy.ui.setting.AccountActivity;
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
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.DragFloatView;
import com.galbevex.swy.view.ExplainFooterView;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.view.MyScrollView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SimplifyMineFragment extends BaseMvpFragment<UserCenterContract.UserCenterView, MinePresenter> implements UserCenterContract.UserCenterView {

    /**
     * Its height is set to the status bar height in onBundleReady, so the content starts below the
     * status bar.
     */
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.mine_msg)
    ImageView ivMsg;
    @BindView(R.id.mine_setting)
    ImageView ivSetting;
    /**
     * Only pull-down refresh is used; onBundleReady turns off load-more. Each refresh ends in
     * finishRefresh.
     */
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.mine_userimg)
    RoundedImageView mineUserimg;
    @BindView(R.id.mine_username)
    TextView mineUsername;
    @BindView(R.id.mine_phone)
    TextView minePhone;
    @BindView(R.id.mine_edit_user)
    RelativeLayout mineEditUser;
    @BindView(R.id.mine_userlever)
    TextView mineUserlever;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.mine_relative_balance)
    RelativeLayout mineRelativeWallet;
    @BindView(R.id.mine_relative_integral)
    RelativeLayout mineRelativeIntegral;
    /**
     * Shows the balance. setMoneyText hides its currency icon when the text is the "--"
     * placeholder.
     */
    @BindView(R.id.mine_tv_money)
    MoneyTextView mineTvMoney;
    @BindView(R.id.mine_tv_integral)
    TextView mineTvIntegral;
    @BindView(R.id.mine_tv_deductionIntegral)
    TextView mineTvDeductionIntegral;
    @BindView(R.id.mine_tv_red_package)
    TextView mineTvRedPacket;
    @BindView(R.id.mine_tv_integralname)
    TextView mineTvIntegralname;
    @BindView(R.id.mine_tv_deductionIntegralName)
    TextView mineTvDeductionIntegralName;
    @BindView(R.id.mine_tv_packetName)
    TextView mineTvPacketName;
    @BindView(R.id.mine_relative_level)
    RelativeLayout mineRelativeLevel;
    @BindView(R.id.mine_relative_redPacket)
    RelativeLayout mineRelativeRedPacket;
    @BindView(R.id.mine_tv_coupon)
    TextView mineTvCoupon;
    @BindView(R.id.explain_footer_view)
    ExplainFooterView footerView;
    /**
     * llGoLogin and llLoginYes are toggled as a pair in updateUserView, so exactly one of them is
     * visible after each redraw.
     */
    @BindView(R.id.go_login)
    LinearLayoutCompat llGoLogin;
    @BindView(R.id.login_yes)
    LinearLayoutCompat llLoginYes;
    /**
     * Made visible only in the logged-in branch of updateUserView. It is hidden in onResume when
     * logged out and again after logout is confirmed.
     */
    @BindView(R.id.logout)
    View logout;

    /**
     * Its tag holds either "立即开通" or "合作人中心". onViewClicked uses the tag to pick the target
     * screen, and updateUserView uses it to decide visibility when the partner feature is off.
     */
    @BindView(R.id.mine_ckcenter)
    RelativeLayout mine_ckcenter;
    @BindView(R.id.mine_tv_allowance)
    TextView mineTvAllowance;
    @BindView(R.id.mine_tv_allowanceName)
    TextView mineTvAllowanceName;
    /**
     * Visible only while CommonUtils.inviteGiftsEnabled is true, as set by the parameter request
     * in initData2.
     */
    @BindView(R.id.fragment_mine_invite_root)
    LinearLayout inviteRoot;
    @BindView(R.id.ll_invitation_code)
    LinearLayout ll_invitation_code;

    /**
     * Floating button whose visibility is set from flagUpgradeReminder in showData index 9. A tap
     * opens VipClubActivity on its third tab.
     */
    @BindView(R.id.mine_dragfloat)
    DragFloatView mine_dragfloat;

    /**
     * Stops the pull-to-refresh animation. The null check lets presenter callbacks and tryLazyLoad
     * call it even when refreshlayout is not bound.
     */
    private void finishRefresh() {
        if (refreshlayout != null) refreshlayout.finishRefresh();
    }

    /**
     * Runs each time the page is shown again, from onResume and onHiddenChanged. It ends any
     * refresh still running, reloads the user and sets the host activity's status bar again.
     */
    private void refreshPage() {
        finishRefresh();
        tryLazyLoad();
        StatusBarUtils.setStatusBar(getActivity());
    }

    @Override
    protected void onViewInit() {
        // Builds whose channel is "swy" or "thd", and debuggable builds, open settings directly.
        // All other builds go through the login check first.
        ivSetting.setOnClickListener(v -> {
            if("swy".equals(AppUtils.getChannel(context)) || "thd".equals(AppUtils.getChannel(context)) || AppUtils.isDebuggable(context)) startActivity(new Intent(context, com.galbevex.swy.ui.setting.SettingActivity.class));
            else CommonUtils.startActivityIfLogin(context, com.galbevex.swy.ui.setting.SettingActivity.class);
        });
        ivMsg.setOnClickListener(v -> CommonUtils.startActivityIfLogin(context, MessageListActivity.class));
        // Pull-to-refresh reuses tryLazyLoad. When logged in, the spinner is stopped later by
        // showUserInfo or onError. When logged out, tryLazyLoad stops it at once.
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                tryLazyLoad();
            }
        });
        // setClick takes three listeners in order. The first two open HelpListActivity with help
        // id 4 and 5 behind the login check, and the third offers to dial the service number.
        footerView.setClick(v -> {
            Intent intent = new Intent(context, HelpListActivity.class);
            intent.putExtra("id", 4);
            CommonUtils.startIntentIfLogin(context, intent);
        }, v -> {
            Intent intent = new Intent(context, HelpListActivity.class);
            intent.putExtra("id", 5);
            CommonUtils.startIntentIfLogin(context, intent);
        }, v -> {            // 拨号
            // Nothing happens while servicePhone is empty. ACTION_DIAL only opens the dialer with
            // the number filled in and places no call, so no call permission is needed.
            if (!ValidateUtils.isEmptyValue(CommonUtils.servicePhone)) {
                // The dialog shows the number itself as its message. The dial intent is built only
                // when the user confirms.
                new HintDialog2(context, CommonUtils.servicePhone, (dialog, confirm) -> {
                    if (confirm) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + CommonUtils.servicePhone));
                        startActivity(intent);
                    }
                }).dismissOnSure().show();
            }
        });
    }

    /**
     * Covers show and hide through fragment transactions, where onResume is not called again. When
     * the page becomes visible it reloads, so values changed on other pages appear.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            refreshPage();
    }

    /**
     * Detaches the view so that presenter results no longer reach this fragment while it is
     * paused. onResume attaches it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.clearView();
        }
    }

    /**
     * The view is attached before refreshPage, because refreshPage leads to loadUserInfo, whose
     * result must reach this fragment. The logged-out branch of updateUserView never touches
     * logout, so it is hidden here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.attachView(this);
        }
        if (isVisible()) {
            refreshPage();
        }
        if (!UserManager.isLoggedIn()) {
            logout.setVisibility(View.GONE);
        }
    }

    /**
     * Single ButterKnife click handler for every entry on the page. Most cases use
     * CommonUtils.startActivityIfLogin. Cases that need intent extras, or a dialog, check
     * UserManager.isLoggedIn themselves and open LoginActivity when logged out.
     */
    @OnClick({R.id.mine_userimg, R.id.mine_username, R.id.mine_relative_level, R.id.mine_relative_balance, R.id.mine_relative_integral, R.id.mine_relative_deductionIntegral
            , R.id.mine_relative_allowance, R.id.mine_relative_redPacket, R.id.mine_relative_coupon, R.id.mine_ckcenter
            , R.id.mine_allorder, R.id.mine_aftersale, R.id.tv_wallet, R.id.mine_vip_center
            , R.id.ming_kf, R.id.ming_help, R.id.ming_feedback, R.id.mine_dragfloat, R.id.mine_relative_shopFocus, R.id.mine_relative_stoFocus, R.id.mine_relative_like
            , R.id.mine_relative_seeHistory, R.id.ming_publish, R.id.ll_invitation_code, R.id.fragment_mine_invited, R.id.fragment_mine_inviting,
            R.id.mine_edit_user, R.id.logout, R.id.go_login, R.id.go_gold_egg
    })
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_invitation_code:
                if (UserManager.isLoggedIn()) new VipCodeDialog(context).show();
                else context.startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.logout:
                // On confirm: hide the logout entry, clear the session, redraw through the
                // logged-out branch by passing null, and scroll back to the top.
                new HintDialog2(context, "退出登录", (dialog, confirm) -> {
                    if (confirm) {
                        logout.setVisibility(View.GONE);
                        UserManager.logout();
                        updateUserView(null);
                        scrollView.scrollTo(0, 0);
                    }
                }).dismissOnSure().show();
                break;
            case R.id.go_gold_egg:
                CommonUtils.startActivityIfLogin(context, GoldSelectActivity.class);
                break;

            case R.id.mine_ckcenter:

                // The tag "立即开通" leads to the equity (sign-up) page, and "合作人中心" leads to the
                // partner center. A missing tag, or any other value, makes the tap do nothing.
                if (mine_ckcenter.getTag() != null && "立即开通".equals(mine_ckcenter.getTag().toString().trim())) {
                    CommonUtils.startActivityIfLogin(context, PartnerEquityActivity.class);
                } else if (mine_ckcenter.getTag() != null && "合作人中心".equals(mine_ckcenter.getTag().toString().trim())) {
                    CommonUtils.startActivityIfLogin(context, PartnerCenterActivity.class);
                }
                break;

            case R.id.mine_dragfloat:

                // mCurrent 2 opens VipClubActivity on a particular tab. Logged-out users go to
                // login.
                if (UserManager.isLoggedIn()) {
                    Intent intent = new Intent(context, VipClubActivity.class);
                    intent.putExtra("mCurrent", 2);
                    context.startActivity(intent);
                } else context.startActivity(new Intent(context, LoginActivity.class));

                break;
            // 修改账号信息
            case R.id.mine_edit_user:
                CommonUtils.startActivityIfLogin(context, AccountActivity.class);
                break;
            case R.id.fragment_mine_invited:// 我的邀请
                // The explicit check sends logged-out users to login. startIntentIfLogin then
                // applies its own check to the built intent.
                if (UserManager.isLoggedIn()) {
                    Intent intent = new Intent(context, MineInvitedActivity.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("userId", UserManager.getUserId());
                    CommonUtils.startIntentIfLogin(context, intent);
                } else
                    context.startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.fragment_mine_inviting:// 邀请注册
                Intent intent1 = new Intent(context, WebViewActivity.class);
                // The invite page URL is h5BaseUrl plus the page path plus the current user id,
                // opened in the web view only when logged in.
                intent1.putExtra("url", CommonUtils.h5BaseUrl + "mobile/pages/inviteRegister?userId=" + UserManager.getUserId());
                CommonUtils.startIntentIfLogin(context, intent1);
                break;
            case R.id.mine_relative_level: // 等级中心
            case R.id.mine_vip_center:
                CommonUtils.startActivityIfLogin(context, VipClubActivity.class);
                break;
            // The login prompt, avatar and name all lead to the same screen through the login
            // check.
            case R.id.go_login:
            case R.id.mine_userimg:
            case R.id.mine_username:
                CommonUtils.startActivityIfLogin(context, FindHomeActivity.class);
                break;
            // 优券
            case R.id.mine_relative_coupon:
                CommonUtils.startActivityIfLogin(context, CouponActivity.class);
                break;
            // 余额
            case R.id.mine_relative_balance:
                CommonUtils.startActivityIfLogin(context, com.galbevex.swy.ui.wallet.BalanceActivity.class);
                break;

            case R.id.mine_relative_integral:
                CommonUtils.startActivityIfLogin(context, IntegralActivity.class);
                break;

            case R.id.tv_wallet:
                CommonUtils.startActivityIfLogin(context, WalletActivity.class);
                break;
            case R.id.mine_allorder:
                if (UserManager.isLoggedIn()) {
                    Intent intent = new Intent(context, OrderActivity.class);
                    intent.putExtra("index", 0);
                    context.startActivity(intent);
                } else
                    context.startActivity(new Intent(context, LoginActivity.class));
                break;
            // 售后
            case R.id.mine_aftersale:
                CommonUtils.startActivityIfLogin(context, AsOrderActivity.class);
                break;
            case R.id.mine_relative_redPacket:
                CommonUtils.startActivityIfLogin(context, TaskRedEnvelopeWorActivity.class);
                break;
            case R.id.mine_relative_allowance:
                CommonUtils.startActivityIfLogin(context, AllowanceActivity.class);
                break;
            case R.id.mine_relative_deductionIntegral:
                CommonUtils.startActivityIfLogin(context, YouDoActivity.class);
                break;


            // 关注
            case R.id.mine_relative_shopFocus:
                // All three focus entries open CollectActivity and differ only by tab index: 0
                // here, 1 for store focus, 3 for likes.
                if (UserManager.isLoggedIn()) {
                    Intent intent = new Intent(context, CollectActivity.class);
                    intent.putExtra("index", 0);
                    context.startActivity(intent);
                } else
                    context.startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.mine_relative_stoFocus:
                if (UserManager.isLoggedIn()) {
                    Intent intent = new Intent(context, CollectActivity.class);
                    intent.putExtra("index", 1);
                    context.startActivity(intent);
                } else
                    context.startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.mine_relative_like:
                if (UserManager.isLoggedIn()) {
                    Intent intents = new Intent(context, CollectActivity.class);
                    intents.putExtra("index", 3);
                    context.startActivity(intents);
                } else
                    context.startActivity(new Intent(context, LoginActivity.class));
                break;
            // 历史
            case R.id.mine_relative_seeHistory:
                if (UserManager.isLoggedIn()) {
                    Intent intent = new Intent(context, HistoryActivity.class);
                    context.startActivity(intent);
                } else
                    context.startActivity(new Intent(context, LoginActivity.class));
                break;

            // 发布
            case R.id.ming_publish:
                CommonUtils.startActivityIfLogin(context, FindHomeActivity.class);
                break;
            // 客服
            case R.id.ming_kf:
                // Opens the customer-service chat, passing the user id as the customized client id
                // so the chat is tied to this account.
                if (UserManager.isLoggedIn()) {
                    startActivity(new MQIntentBuilder(getContext(), CustomizedMQConversationActivity.class)
                            .setCustomizedId(String.valueOf(UserManager.getUserId())).build());
                } else
                    context.startActivity(new Intent(context, LoginActivity.class));

                break;
            // 帮助中心
            case R.id.ming_help:
                CommonUtils.startActivityIfLogin(context, MyHelpActivity.class);
                break;
            // 意见反馈
            case R.id.ming_feedback:
                CommonUtils.startActivityIfLogin(context, FeedBackActivity.class);
                break;
        }
    }

    /**
     * Does nothing unless a presenter exists and the page is user-visible. It first draws whatever
     * UserManager holds, so stored values appear at once. If logged in it then asks for fresh
     * data; otherwise there is nothing to wait for, so the refresh ends here.
     */
    public void tryLazyLoad() {
        if (presenter != null && getUserVisibleHint()) {
            updateUserView(UserManager.getCurrentUser());
            if (UserManager.isLoggedIn()) {
                presenter.loadUserInfo(context);
            } else {
                finishRefresh();
            }
        }
    }

    /**
     * Event-bus handler for tag "2", run on the main thread. The action string is not read. It
     * fetches user info only while the page is not user-visible.
     */
    @Subscribe(tags = {@Tag("2")}, thread = EventThread.MAIN_THREAD)
    public void refreshUser(String action) {
        if (!getUserVisibleHint()) {
            presenter.loadUserInfo(context);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_simplify;
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        // The initial tag "立即开通" means the user is treated as not yet a partner until showData
        // index 9 reports flagIdentity 0.
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        refreshlayout.setEnableLoadMore(false);
        mine_ckcenter.setTag("立即开通");
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected void initData2() {

        // Loads the app feature switches. Each of the three known codes counts as enabled when its
        // value, with quotes removed, equals "0". For example "\"0\"" becomes "0" and turns the
        // feature on, while "1" turns it off. Codes that are missing leave their flag unchanged,
        // and a failed request keeps the previous flags.
        RetrofitManager.getInstance().createService().queryAppParameterSettings()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<AppParameterSettingBean>>>(null, context) {

                    @Override
                    protected void onSuccess(BaseBean<List<AppParameterSettingBean>> tBaseBean) {
                        if (tBaseBean.data != null) {
                            for (AppParameterSettingBean bean : tBaseBean.data) {
                                if ("credit_card_repayment_invoke_config".equals(bean.getParamCode())) {
                                    if ("0".equals(bean.getValue().replace("\"", ""))) {
                                        CommonUtils.creditCardRepaymentEnabled = true;
                                        CommonUtils.creditImageUrl = bean.getImageUrl();
                                    } else
                                        CommonUtils.creditCardRepaymentEnabled = false;
                                }

                                if ("invite_receive_gifts_invoke_config".equals(bean.getParamCode())) {
                                    if ("0".equals(bean.getValue().replace("\"", ""))) {
                                        CommonUtils.inviteGiftsEnabled = true;
                                    } else
                                        CommonUtils.inviteGiftsEnabled = false;
                                }

                                if ("partner_invoke_config".equals(bean.getParamCode())) {
                                    if ("0".equals(bean.getValue().replace("\"", ""))) {
                                        CommonUtils.partnerEnabled = true;
                                    } else
                                        CommonUtils.partnerEnabled = false;
                                }
                            }
                        }
                        // Redraws once the flags are set, so the invite row and partner entry
                        // match the new switches. This runs even when data is null.
                        updateUserView(UserManager.getCurrentUser());
                    }

                    @Override
                    protected void onFailure(ThdException e) {

                    }
                });


        // Asks for the names, ids, icons and rules of each point type, with state 2. Results are
        // stored in static CommonUtils fields that other screens and updateUserView read.
        Map<String, Object> map = new HashMap<>();
        map.put("state", 2);
        RetrofitManager.getInstance().createService().queryIntegralType(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<JsonElement>>(new BasePresenter(), context) {
                    @Override
                    protected void onSuccess(BaseBean<JsonElement> baseBean) {
                        try {
                            // data is a Gson JsonElement, so toString gives its JSON text for
                            // org.json. optString returns an empty string for a missing key rather
                            // than throwing.
                            JSONObject jsonObject = new JSONObject(baseBean.data.toString());
                            CommonUtils.exchangeIntegralName = jsonObject.optString("exchangeIntegralName");
                            CommonUtils.exchangeIntegralId = jsonObject.optString("exchangeIntegralId");
                            CommonUtils.exchangeIntegralIcon = jsonObject.optString("exchangeIntegralIcon");
                            CommonUtils.exchangeIntegralRules = jsonObject.optString("exchangeIntegralRules");


                            CommonUtils.beanName = jsonObject.optString("deductionIntegralName");
                            CommonUtils.deductionIntegralId = jsonObject.optString("deductionIntegralId");
                            CommonUtils.deductionIntegralIcon = jsonObject.optString("deductionIntegralIcon");
                            CommonUtils.deductionIntegralRules = jsonObject.optString("deductionIntegralRules");

                            CommonUtils.nearCashIntegralName = jsonObject.optString("nearCashIntegralName");
                            CommonUtils.nearCashIntegralIcon = jsonObject.optString("nearCashIntegralIcon");
                            CommonUtils.nearCashIntegralId = jsonObject.optString("nearCashIntegralId");
                            CommonUtils.nearCashIntegralRules = jsonObject.optString("nearCashIntegralRules");


                            CommonUtils.redEnvelopesIntegralName = jsonObject.optString("redEnvelopesIntegralName");
                            // getString, unlike the optString calls around it, throws when
                            // "redEnvelopesIntegralId" is missing. The catch then runs, so the
                            // fields assigned above keep their new values, the ones below keep
                            // their old values, and exchangeIntegralName is reset to "积分".
                            CommonUtils.redEnvelopesIntegralId = jsonObject.getString("redEnvelopesIntegralId");
                            CommonUtils.redEnvelopesIntegralIcon = jsonObject.optString("redEnvelopesIntegralIcon");
                            CommonUtils.redEnvelopesIntegralRules = jsonObject.optString("redEnvelopesIntegralRules");

                            CommonUtils.allowanceId = jsonObject.optString("allowanceId");
                            CommonUtils.allowanceName = jsonObject.optString("allowanceName");
                            CommonUtils.allowanceIntegralRules = jsonObject.optString("allowanceIntegralRules");
                            CommonUtils.allowanceIntegralIcon = jsonObject.optString("allowanceIntegralIcon");

                        } catch (JSONException e) {
                            // Falls back to "积分" as the exchange point label when the body cannot
                            // be parsed.
                            CommonUtils.exchangeIntegralName = "积分";
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // A failed request leaves all other point fields at their previous values
                        // and only sets the default exchange label.
                        CommonUtils.exchangeIntegralName = "积分";
                    }
                });
    }




    /**
     * Redraws the whole page. The point labels and feature switches come from CommonUtils and are
     * set whatever the login state. The logged-in branch needs both a non-null data and an active
     * session. Otherwise the page shows placeholders.
     */
    private void updateUserView(UserBean data) {
        mineTvIntegralname.setText(CommonUtils.exchangeIntegralName);

        mineTvDeductionIntegralName.setText(CommonUtils.getBeanName());
        mineTvPacketName.setText(CommonUtils.redEnvelopesIntegralName);
        mineTvAllowanceName.setText(CommonUtils.allowanceName);

        if (CommonUtils.inviteGiftsEnabled) {
            inviteRoot.setVisibility(View.VISIBLE);
        } else {
            inviteRoot.setVisibility(View.GONE);
        }

        // When the partner feature is off, the entry stays visible only for a user whose tag was
        // already set to "合作人中心" by showData, so existing partners keep access.
        if (CommonUtils.partnerEnabled) {
            mine_ckcenter.setVisibility(View.VISIBLE);
        } else {
            if ("立即开通".equals(mine_ckcenter.getTag().toString().trim())) {
                mine_ckcenter.setVisibility(View.GONE);
            } else {
                mine_ckcenter.setVisibility(View.VISIBLE);
            }
        }

        if (data != null && UserManager.isLoggedIn()) {
            logout.setVisibility(View.VISIBLE);
            llLoginYes.setVisibility(View.VISIBLE);
            llGoLogin.setVisibility(View.GONE);
            GlideImageUtils.loadImageWithPlaceholder(mineUserimg, data.headImg, R.drawable.default_user_head);
            mineUsername.setText(UserManager.getUserName());
            minePhone.setText(CommonUtils.maskPhone(UserManager.getCurrentUser().phone));
            // userIdentify takes priority over userLevelName. If both are null, mineUserlever
            // keeps whatever text and visibility it had before.
            if (data.userIdentify != null)
                setTextOrHide(mineUserlever, "当前等级：" + data.userIdentify);
            else if (data.userLevelName != null)
                setTextOrHide(mineUserlever, "当前等级：" + data.userLevelName);

            mineUsername.setVisibility(View.VISIBLE);
            minePhone.setVisibility(View.VISIBLE);
            mineEditUser.setVisibility(View.VISIBLE);
            mineRelativeLevel.setVisibility(View.VISIBLE);
            ll_invitation_code.setVisibility(View.VISIBLE);

            mineTvIntegral.setText(CommonUtils.trimZeros(UserManager.getExchangeIntegral()));
            mineTvDeductionIntegral.setText(CommonUtils.trimZeros(UserManager.getDeductionIntegral()));
            mineTvAllowance.setText(CommonUtils.trimZeros(UserManager.getCurrentUser().allowance));
            // Concatenating with "" turns the stored balance and red envelope values into text,
            // which BigDecimal then parses before trimZeros formats it.
            setMoneyText(mineTvMoney, CommonUtils.trimZeros(new BigDecimal("" + UserManager.getCurrentUser().currentBalance)));
            mineTvRedPacket.setText(CommonUtils.trimZeros(new BigDecimal("" + UserManager.getCurrentUser().redEnvelopes)));
            mineTvCoupon.setText(UserManager.getCouponNum() + "");

        } else {

            llLoginYes.setVisibility(View.GONE);
            llGoLogin.setVisibility(View.VISIBLE);
            // Logging out resets the partner tag. A later tap on mine_ckcenter then opens the
            // equity page until showData sets the tag again.
            mine_ckcenter.setTag("立即开通");
            mineUserimg.setImageResource(R.drawable.default_user_head_unlogin);
            mineUsername.setVisibility(View.GONE);
            minePhone.setVisibility(View.GONE);
            mineEditUser.setVisibility(View.GONE);
            mineRelativeLevel.setVisibility(View.GONE);
            ll_invitation_code.setVisibility(View.GONE);

            mineTvIntegral.setText("--");
            mineTvDeductionIntegral.setText("--");
            mineTvAllowance.setText("--");
            setMoneyText (mineTvMoney, "--");
            mineTvRedPacket.setText("--");
            mineTvCoupon.setText("--");
        }
    }

    /**
     * A null bean skips saving and redrawing, but the spinner is still stopped. After a successful
     * redraw it asks for member status and posts "50" with an empty payload on the event bus.
     */
    @Override
    public void showUserInfo(UserBean bean) {
        if (bean != null) {
            // Save before redrawing. updateUserView reads phone, allowance, balance and red
            // envelopes from UserManager.getCurrentUser(), not from the bean passed in.
            UserManager.saveUser(bean);
            updateUserView(bean);
            presenter.loadJudgeMember(context);
            RxBus.get().post("50", "");
        }
        finishRefresh();
    }

    /**
     * Presenter results are told apart by index. Index 9 carries member status and index 10 a user
     * to redraw. Index 0 only casts its data, and other indexes are ignored.
     */
    @Override
    public <T> void showData(T data, int index) {
        if (index == 0) {
            OrderNumMsg num = (OrderNumMsg) data;
        } else if (index == 9) {
            UserBean.JudgeMemberBean bean = (UserBean.JudgeMemberBean) data;
            if (!ValidateUtils.isEmptyValue(bean)) {
                // flagIdentity 0 marks an existing partner. The new tag is read by the next tap
                // and the next updateUserView; it does not trigger a redraw here.
                if (bean.flagIdentity == 0) {
                    mine_ckcenter.setTag("合作人中心");
                } else {
                    mine_ckcenter.setTag("立即开通");
                }
                mine_dragfloat.setVisibility(bean.flagUpgradeReminder == 0 ? View.VISIBLE : View.GONE);
            }
        } else if (index == 10) {
            updateUserView((UserBean) data);
        }
    }

    /**
     * On a failed request the page falls back to the cached user, shows the error message and
     * stops the refresh spinner.
     */
    @Override
    public void onError(ThdException e) {
        updateUserView(UserManager.getCurrentUser());
        ToastUtil.showShortSafe(e.message);
        finishRefresh();
    }

    /**
     * The "null" substring check catches labels built by joining a null value. For example "当前等级："
     * + null gives "当前等级：null", so the label is hidden instead of showing it.
     */
    public void setTextOrHide(TextView textView, CharSequence text) {
        if (text != null && !text.toString().contains("null")) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the view for a count of 0. Any other value, negatives included, is shown as plain
     * text; for example 3 shows "3".
     */
    public void setCountText(TextView textView, int count) {
        if (count == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(count + "");
        }
    }

    /**
     * The icon is hidden only for the exact "--" placeholder. The text goes through trimZeros
     * whichever branch called it.
     */
    public void setMoneyText(MoneyTextView textView, String text) {
        textView.setIconVis(!"--".equals(text));
        textView.setText(CommonUtils.trimZeros(text));
    }
}
