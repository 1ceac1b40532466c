/*
 * Runs the seven-day sign-in screen through SigninPresenter. initView installs an adapter and asks
 * the presenter for the sign-in configuration. showData routes each reply by requestType: config
 * replies go to bindSigninConfig, which turns the flat per-day fields into seven list items, and
 * sign-in replies open the success dialog, which also posts a bus event and reloads the
 * configuration. Pressing the button calls presenter.signIn, and a separate bus subscription on
 * tag "40" marks the button as signed in and disables it. Both error callbacks here do nothing.
 */
package com.galbevex.swy.ui.mine.signin;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.itemdecor.RightSpacingDecoration;
import com.galbevex.swy.mvp.bean.SigninConfigBean;
import com.galbevex.swy.mvp.bean.SigninInfoBean;
import com.galbevex.swy.mvp.bean.SigninSuccessBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 *@desc 签到
 */
public class SigninActivity extends BaseActivity<SigninContract.SigninView, SigninPresenter> implements SigninContract.SigninView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.signin_rule)
    TextView signinRule;
    @BindView(R.id.tv_lx_day)
    TextView tvLxDay;
    @BindView(R.id.switch_signinCaution)
    Switch switchSigninCaution;
    @BindView(R.id.signin_recycleView)
    RecyclerView signinRecyclerView;
    @BindView(R.id.bt_signin)
    Button btSignin;
    /**
     * Kept as a field so the success dialog's button can dismiss it; each successful sign-in
     * replaces it with a new dialog.
     */
    private ChoiceDialog dialog;
    private String signInRule;
    /**
     * Set by bindSigninConfig, or 0 when the reply has no user record; the success dialog reads it
     * to decide whether to show the tomorrow line.
     */
    private int seriesDays; // 连续天数
    private boolean rewardShown = false;
    private SigninAdapter adapter;
    /**
     * Null until the first config reply; each bindSigninConfig call replaces it with a fresh
     * seven-item list.
     */
    List<SigninInfoBean> signinList;

    /**
     * Reuses the VIP equity dialog layout. Its title is hidden, the dis text becomes both the
     * heading and the close control, and the content shows the stored rule, or empty text if no
     * config has arrived or it carried no rule.
     */
    private void showSigninRuleDialog() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_vipequity, null, false);
        ChoiceDialog dialogVip = new ChoiceDialog(context, dialogView);
        dialogVip.show();

        dialogView.findViewById(R.id.dialog_equity_title).setVisibility(View.GONE);
        RelativeLayout rool = (RelativeLayout) dialogView.findViewById(R.id.root);
        TextView tvDis = (TextView) dialogView.findViewById(R.id.dialog_equity_dis);
        TextView tvCon = (TextView) dialogView.findViewById(R.id.dialog_equity_con);
        DensityUtils2.setWidthPercent(context, rool, 0.65f);
        tvDis.setOnClickListener(v -> {
            dialogVip.dismiss();
        });
        tvDis.setText("签到规则");
        tvCon.setText(signInRule == null ? "" : signInRule);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signin;
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }


    @Override
    protected void initView() {
        super.initView();

        signinRecyclerView.addItemDecoration(new RightSpacingDecoration(context));
        // signinList is still null here. The adapter gets real data only through setData in
        // bindSigninConfig, so it must exist before the config request below can answer.
        adapter = new SigninAdapter(context, signinList);
        signinRecyclerView.setAdapter(adapter);
        signinRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSigninRuleDialog();
            }
        });
        presenter.loadSigninConfig(this);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> {
            finish();
        });

    }


    @OnClick(R.id.bt_signin)
    public void onViewClicked() {
        // The reply comes back through showData with TYPE_SUCCESS; the button stays enabled until
        // the tag "40" event disables it.
        presenter.signIn(this);
    }


    @Override
    public <T> void showData(T t, int requestType) {
        // requestType alone decides the cast of t, so the presenter must pair TYPE_CONFIG with a
        // SigninConfigBean and TYPE_SUCCESS with a SigninSuccessBean.
        if (requestType == SigninPresenter.TYPE_CONFIG) {
            bindSigninConfig((SigninConfigBean) t);

        } else if (requestType == SigninPresenter.TYPE_SUCCESS) {
            // A null reply, or one whose isSuccess is false, shows nothing and leaves the list
            // unchanged.
            if (t != null) {
                SigninSuccessBean bean = (SigninSuccessBean) t;
                if (bean.isSuccess()) {

                    // 1.更新已签到状态
                    RxBus.get().post("2", "");
                    // 2.弹出签到成功
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_signin, null, false);
                    // This button only dismisses; the dialog field it reads is assigned below,
                    // before the dialog is shown.
                    dialogView.findViewById(R.id.bt_know).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
                    TextView tvGiftTip = (TextView) dialogView.findViewById(R.id.tv_gift_tip);
                    int rewardType = bean.getRewardType();
                    long integral = bean.getIntegral();
                    bean.getCouponCode();
                    // Type 1 shows points: with integral 20 the text reads 获得 20 followed by the
                    // exchangeIntegralName text, with the number highlighted. Every other type
                    // shows the coupon name on a second line.
                    if (1 == rewardType) {//积分类型
                        tvGiftTip.setText(Html.fromHtml("获得 <font color='#085AC8'>" + integral + "</font> " + CommonUtils.exchangeIntegralName));
                    } else {
                        tvGiftTip.setText("获得优惠券\n" + bean.couponName);
                    }
                    // seriesDays still holds the count from the previous config load, because the
                    // reload is requested only after this check. At 7 the tomorrow line is hidden,
                    // but as INVISIBLE it still takes its space.
                    if (seriesDays == 7) {
                        dialogView.findViewById(R.id.tv_tomorrow).setVisibility(View.INVISIBLE);
                    } else {
                        dialogView.findViewById(R.id.tv_tomorrow).setVisibility(View.VISIBLE);

                    }
                    dialog = new ChoiceDialog(SigninActivity.this, false, dialogView);
                    dialog.show();
                    // 3.更新签到信息
                    presenter.loadSigninConfig(this);
                }
            }
        }
    }

    /**
     * Runs on the main thread for the "40" tag. The posted string is ignored, and the button gets
     * the signed-in text and is disabled.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("40")
            }
    )
    public void setSigninBt(String ids) {
        btSignin.setText("已签到");
        btSignin.setEnabled(false);

    }

    /**
     * Failures are dropped here, so the button and the list stay as they were.
     */
    @Override
    public void onError(ThdException e) {

    }

    @Override
    public void showError(ThdException e, int requestType) {

    }

    @Override
    protected SigninPresenter createPresenter() {
        return new SigninPresenter();
    }


    /**
     * Copies the flat config fields, from one to seven, into seven SigninInfoBean items in day
     * order, so list position 0 is day 1 and position 6 is day 7. A null config returns before
     * anything changes, including seriesDays.
     */
    private void bindSigninConfig(SigninConfigBean configBean) {
        if (configBean == null) {
            return;
        }
        SigninInfoBean day1 = new SigninInfoBean();
        SigninInfoBean day2 = new SigninInfoBean();
        SigninInfoBean day3 = new SigninInfoBean();
        SigninInfoBean day4 = new SigninInfoBean();
        SigninInfoBean day5 = new SigninInfoBean();
        SigninInfoBean day6 = new SigninInfoBean();
        SigninInfoBean day7 = new SigninInfoBean();

        SigninConfigBean.SignInConfigBean signInConfig = configBean.getSignInConfig();
        // Without signInConfig the days keep their default reward fields and the stored rule is
        // left as it was.
        if (signInConfig != null) {
            signInRule = signInConfig.signInRule;

            day1.dayRewardType = signInConfig.oneDayRewardType;
            day1.integral = signInConfig.oneIntegral;
            day1.integralTypeId = signInConfig.oneIntegralTypeId;
            day1.couponName = signInConfig.oneCouponName;
            day1.couponCode = signInConfig.oneCouponCode;

            day2.dayRewardType = signInConfig.twoDayRewardType;
            day2.integral = signInConfig.twoIntegral;
            day2.integralTypeId = signInConfig.twoIntegralTypeId;
            day2.couponName = signInConfig.twoCouponName;
            day2.couponCode = signInConfig.twoCouponCode;

            day3.dayRewardType = signInConfig.threeDayRewardType;
            day3.integral = signInConfig.threeIntegral;
            day3.integralTypeId = signInConfig.threeIntegralTypeId;
            day3.couponName = signInConfig.threeCouponName;
            day3.couponCode = signInConfig.threeCouponCode;

            day4.dayRewardType = signInConfig.fourDayRewardType;
            day4.integral = signInConfig.fourIntegral;
            day4.integralTypeId = signInConfig.fourIntegralTypeId;
            day4.couponName = signInConfig.fourCouponName;
            day4.couponCode = signInConfig.fourCouponCode;

            day5.dayRewardType = signInConfig.fiveDayRewardType;
            day5.integral = signInConfig.fiveIntegral;
            day5.integralTypeId = signInConfig.fiveIntegralTypeId;
            day5.couponName = signInConfig.fiveCouponName;
            day5.couponCode = signInConfig.fiveCouponCode;

            day6.dayRewardType = signInConfig.sixDayRewardType;
            day6.integral = signInConfig.sixIntegral;
            day6.integralTypeId = signInConfig.sixIntegralTypeId;
            day6.couponName = signInConfig.sixCouponName;
            day6.couponCode = signInConfig.sixCouponCode;

            day7.dayRewardType = signInConfig.sevenDayRewardType;
            day7.integral = signInConfig.sevenIntegral;
            day7.integralTypeId = signInConfig.sevenIntegralTypeId;
            day7.couponName = signInConfig.sevenCouponName;
            day7.couponCode = signInConfig.sevenCouponCode;
        }

        SigninConfigBean.UserSignInBean userSignIn = configBean.getUserSignIn();
        // A missing user record counts as 0 days; with 3 days the label reads 已连续签到 3 天, with the
        // number highlighted.
        seriesDays = (userSignIn == null ? 0 : userSignIn.seriesDays);
        String textLx = "已连续签到 <font color='#FFB400'>" + seriesDays + "</font> 天";
        tvLxDay.setText(Html.fromHtml(textLx));

        // Per-day flags and times come only from userSignIn; each day's time is stored in that
        // bean's oneDayTime field, whatever the day.
        if (userSignIn != null) {
            day1.flagDay = userSignIn.flagOneDay;
            day1.oneDayTime = userSignIn.oneDayTime;
            day2.flagDay = userSignIn.flagTwoDay;
            day2.oneDayTime = userSignIn.twoDayTime;
            day3.flagDay = userSignIn.flagThreeDay;
            day3.oneDayTime = userSignIn.threeDayTime;

            day4.flagDay = userSignIn.flagFourDay;
            day4.oneDayTime = userSignIn.fourDayTime;
            day5.flagDay = userSignIn.flagFiveDay;
            day5.oneDayTime = userSignIn.fiveDayTime;
            day6.flagDay = userSignIn.flagSixDay;
            day6.oneDayTime = userSignIn.sixDayTime;
            day7.flagDay = userSignIn.flagSevenDay;
            day7.oneDayTime = userSignIn.sevenDayTime;

        }
        // Day 7 is always marked as the big gift, whatever the server sends.
        day7.isBigGift = true;

        // The unsigned icons cover all seven days; the signed icons are set for days 1 to 6 only.
        day1.signinDayIcon = R.drawable.signin_day1;
        day2.signinDayIcon = R.drawable.signin_day2;
        day3.signinDayIcon = R.drawable.signin_day3;
        day4.signinDayIcon = R.drawable.signin_day4;
        day5.signinDayIcon = R.drawable.signin_day5;
        day6.signinDayIcon = R.drawable.signin_day6;
        day7.signinDayIcon = R.drawable.signin_day7;
        day1.signinedDayIcon = R.drawable.signined_day1;
        day2.signinedDayIcon = R.drawable.signined_day2;
        day3.signinedDayIcon = R.drawable.signined_day3;
        day4.signinedDayIcon = R.drawable.signined_day4;
        day5.signinedDayIcon = R.drawable.signined_day5;
        day6.signinedDayIcon = R.drawable.signined_day6;

        signinList = new ArrayList<>();
        signinList.add(day1);
        signinList.add(day2);
        signinList.add(day3);
        signinList.add(day4);
        signinList.add(day5);
        signinList.add(day6);
        signinList.add(day7);
        // A new list replaces the old one on every load, so the adapter receives seven fresh items
        // each time.
        adapter.setData(signinList);
    }
}
