/*
 * Drives a screen for a pooled red-envelope event: it loads the pool from the server, renders one
 * of five layouts chosen by the pool's getIsDrawAward value, lets the user draw a share and shows
 * the event rules in a dialog. Control runs from initData into loadPacketPool, whose success
 * stores packetPoolData and drawAwardState and calls renderPool to switch on the state. State 0
 * starts a CountDownTimer whose finish reloads the pool. Tapping the open button requests a draw,
 * plays a shrink animation and then shows a win dialog whose button reloads the pool again. Rules
 * are fetched on first request and the dialog is cached in rulesDialog for later taps.
 */
package com.galbevex.swy.ui.mine.signin;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.PacketPoolDataBean;
import com.galbevex.swy.mvp.bean.PacketRuleBean;
import com.galbevex.swy.ui.home.giftbagzone.GiftBagZoneActivity;
import com.galbevex.swy.ui.vipcenter.VipClubActivity;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.view.RoundBackgroundColorSpan;
import com.galbevex.swy.view.SimpleViewTarget;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen is populated entirely from server responses; until the first pool load succeeds, the
 * layout shows its inflated defaults and the click handlers that read packetPoolData do nothing.
 */
public class RedEnvelopeWarActivity extends BaseActivity {

    @BindView(R.id.activity_red_envelope_war_center_title)
    TextView centerTitle;
    @BindView(R.id.activity_red_envelope_war_back)
    AppCompatImageView back;
    @BindView(R.id.activity_red_envelope_war_content)
    TextView tvContent;
    @BindView(R.id.activity_red_envelope_war_no_permission1)
    TextView noPermissionOne;
    @BindView(R.id.activity_red_envelope_war_no_permission2)
    TextView noPermissionTwo;
    @BindView(R.id.activity_red_envelope_war_time)
    TextView tvTime;
    @BindView(R.id.activity_red_envelope_war_num)
    TextView tvNum;
    @BindView(R.id.activity_red_envelope_war_money)
    MoneyTextView tvMoney;
    @BindView(R.id.temp)
    ImageView temp;
    @BindView(R.id.activity_red_envelope_war_finish_money)
    MoneyTextView finishMoney;
    @BindView(R.id.activity_red_envelope_war_root)
    ConstraintLayout clRoot;
    @BindView(R.id.activity_red_envelope_war_btn)
    ImageView btnOpen;

    @BindView(R.id.activity_red_envelope_war_finish_cl)
    ConstraintLayout clFinish;
    @BindView(R.id.activity_red_envelope_war_finish_not_money)
    ConstraintLayout clNotMoney;

    @BindView(R.id.img_gif)
    ImageView imgGif;
    @BindView(R.id.activity_red_envelope_war_balance)
    TextView tvBalance;
    @BindView(R.id.activity_finish_gone)
    Group groupActivityFinish;
    @BindView(R.id.time_over_show)
    Group groupTimeOver;
    @BindView(R.id.activity_red_envelope_war_finish_content)
    TextView finishContent;
    @BindView(R.id.is_not_activity)
    Group notActivity;

    @BindView(R.id.activity_red_envelope_war_shadow)
    ImageView ivShadow;

    @BindView(R.id.customhead)
    CustomHeadLayout customHeadLayout;

    /**
     * Assigned only after a rules query succeeds, so a failed or empty query leaves it null and
     * the next tap queries again; once set, the same dialog is re-shown without a new request.
     */
    private ChoiceDialog rulesDialog;
    /**
     * Latest non-null pool payload; stays null until loadPacketPool succeeds, which is why the
     * no-permission click checks it before use.
     */
    private PacketPoolDataBean packetPoolData;
    /**
     * Mirror of getIsDrawAward from the latest pool payload, sent as the "isDrawAward" argument of
     * the rules query; it is 0 until the first successful load.
     */
    private int drawAwardState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_envelope_war;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        StatusBarUtils.setStatusBar(this);
        // The header's right icon behaves exactly like the in-page rule button: build the rules
        // dialog on first use, otherwise re-show the cached one.
        customHeadLayout.setLeftClickListener(view -> finish());
        customHeadLayout.setRightClickListener1(view -> {
            if (rulesDialog == null) {
                showRule();
            } else {
                rulesDialog.showAnimated();
            }
        });

        loadPacketPool();
    }

    /**
     * Each call re-renders the whole screen from the server response; it is invoked from initData,
     * from the countdown's onFinish and from the win dialog's button. A null payload or a failed
     * request leaves the current views untouched, with no message shown.
     */
    private void loadPacketPool() {
        RetrofitManager.getInstance().createService().getPacketPoolData()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<PacketPoolDataBean>>(null, context) {
                    @Override
                    protected void onSuccess(BaseBean<PacketPoolDataBean> result) {
                        if (result.data != null) {
                            // The not-started group is hidden before every render; state 4 in
                            // renderPool is the only path that shows it again.
                            notActivity.setVisibility(View.GONE);
                            packetPoolData = result.data;
                            // renderPool reads the state from the payload itself, so updating
                            // drawAwardState afterwards does not change what is rendered.
                            renderPool(result.data);
                            drawAwardState = result.data.getIsDrawAward();
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
    }

    /**
     * One handler for four views, dispatched on the clicked view's id.
     */
    @OnClick({R.id.activity_red_envelope_war_show_rule, R.id.activity_red_envelope_war_show, R.id.activity_red_envelope_war_btn, R.id.activity_red_envelope_war_no_permission2})
    public void click(View view) {
        Intent intent = null;
        switch (view.getId()) {
            // "2" is tested before "1", so a limit string containing both, such as "1,2", opens
            // VipClubActivity with mCurrent 2; a string with neither starts no activity.
            case R.id.activity_red_envelope_war_no_permission2:
                if (packetPoolData != null) {
                    if (packetPoolData.getIdentityTypeLimitStr().contains("2")) {
                        intent = new Intent(context, VipClubActivity.class);
                        intent.putExtra("mCurrent", 2);
                    } else if (packetPoolData.getIdentityTypeLimitStr().contains("1")) {
                        intent = new Intent(context, GiftBagZoneActivity.class);
                    }
                    if (intent != null) context.startActivity(intent);
                }
                break;
            case R.id.activity_red_envelope_war_btn:  //展示红包 点击开始拆红包

                // The draw request is sent only when ClickThrottle.isClickAllowed() returns true;
                // otherwise the tap is ignored.
                if (ClickThrottle.isClickAllowed()) {
                    RetrofitManager.getInstance().createService().drawPacketAward()
                            .compose(RxSchedulers.applySchedulers())
                            .subscribe(new BaseObserver<BaseBean<Double>>(null, context) {
                                @Override
                                protected void onSuccess(BaseBean<Double> result) {
                                    // A null amount means no award was produced, and the server's
                                    // message is shown instead of animating.
                                    if (result.data != null) {
                                        // The infinite pulse and shadow animations started in
                                        // state 2 are cleared first so the shrink animation below
                                        // can take over btnOpen.
                                        btnOpen.clearAnimation();
                                        ivShadow.clearAnimation();
                                        // Shrinks the button from full size to nothing around its
                                        // own centre; its 600 ms end callback is what opens the
                                        // win dialog, so the dialog appears only after the shrink
                                        // completes.
                                        ScaleAnimation animation1 = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                        ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
                                            @Override
                                            public void onAnimationUpdate(ValueAnimator animation) {
                                                Log.e("czyy", animation.getAnimatedValue() + "==" + new Date().getTime() % 1000);
                                            }
                                        };
                                        // This animator only feeds the log listener above with its
                                        // values and a millisecond-of-second stamp; it changes no
                                        // view and its 2500 ms run does not gate the dialog.
                                        ValueAnimator valueAnimator = ValueAnimator.ofInt(10, 100, 500, 50);
                                        valueAnimator.setDuration(2500);
                                        valueAnimator.addUpdateListener(animatorUpdateListener);
                                        valueAnimator.start();
                                        animation1.setDuration(600);
                                        animation1.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                showWinDialog(result.data);
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                        btnOpen.startAnimation(animation1);
                                    } else {
                                        ToastUtil.showShort(result.msg);
                                    }
                                }

                                // A failed draw leaves the button and its pulse animations
                                // running, with nothing shown to the user.
                                @Override
                                protected void onFailure(ThdException e) {

                                }
                            });
                }
                break;
            case R.id.activity_red_envelope_war_show:
                startActivity(new Intent(context, TaskRedEnvelopeWorActivity.class));
                break;
            // Same lazy build-or-reshow logic as the header's right icon.
            case R.id.activity_red_envelope_war_show_rule:  //展示规则
                if (rulesDialog == null) {
                    showRule();
                } else {
                    rulesDialog.showAnimated();
                }
                break;
        }
    }

    /**
     * 展示规则
     */
    private void showRule() {
        // The current draw state is sent so the server can choose which rules to return; since
        // drawAwardState is 0 before the first pool load, an early tap queries with 0.
        Map<String, Object> args = new HashMap<>();
        args.put("isDrawAward", drawAwardState);
        RetrofitManager.getInstance().createService().queryPacketActivityRules(args)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<PacketRuleBean>>>(null, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<PacketRuleBean>> result) {
                        if (result.data != null) {
                            // createRuleView runs before this assignment, but its close button
                            // reads rulesDialog only when clicked, by which time the field holds
                            // this dialog.
                            rulesDialog = new ChoiceDialog(context, false, createRuleView(result.data));
                            rulesDialog.setCanceledOnTouchOutside(false);
                            rulesDialog.showAnimated();
                        } else {
                            ToastUtil.showShort(result.msg);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // A transport or server failure shows a fixed toast rather than the server
                        // message used for a null payload.
                        ToastUtil.showShort("暂无活动");
                    }
                });
    }

    /**
     * 规则弹窗内容
     */
    private View createRuleView(List<PacketRuleBean> data) {
        // Inflated with no parent because the view is handed to ChoiceDialog as its content.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_red_war_rule, null);
        inflate.findViewById(R.id.dialog_red_war_rule_btn).setOnClickListener(v -> rulesDialog.dismiss());
        RecyclerView rcvRule = inflate.findViewById(R.id.dialog_red_war_rule_rcv);
        rcvRule.setLayoutManager(new LinearLayoutManager(context));
        // One row per rule, in the order the server returned them; each row's text comes from
        // buildRuleSpan.
        rcvRule.setAdapter(new BaseQuickAdapter<PacketRuleBean, BaseViewHolder>(R.layout.item_dialog_war_rule, data) {

            @Override
            protected void convert(BaseViewHolder helper, PacketRuleBean item) {
                helper.setText(R.id.item_dialog_war_rule_content, buildRuleSpan(item));
            }
        });

        return inflate;
    }

    /**
     * Builds name + "每满 " + value + unit label + "，可获得" + power + "算力;" and colours the condition
     * value and the power number. For name "邀请", value 5, unit 1 and power 10 the text is "邀请每满
     * 5人，可获得10算力;", 16 chars long.
     */
    private Spannable buildRuleSpan(PacketRuleBean bean) {
        // Unit code 0 gives no label, 1 gives "人" and 2 gives "元"; the modulo wraps larger codes,
        // so 4 is shown like 1.
        String[] labels = {"", "人", "元"};
        String text = bean.taskTypeName + "每满 " + bean.taskConditionValue + labels[bean.taskConditionUnit % 3] + "，可获得" + bean.computingPowerValue + "算力;";
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // "每满 " is three chars, so the value starts at name length + 3; in the example above that
        // is 2 + 3 = 5, and the span covers index 5 to 6, the "5".
        int firstStart = bean.taskTypeName.length() + 3;
        int firstEnd = firstStart + String.valueOf(bean.taskConditionValue).length();
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1F39")), firstStart, firstEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The text always ends with the three chars "算力;", so the power number ends three chars
        // before the end; in the example 16 - 3 - 2 = 11, and the span covers 11 to 13, the "10".
        int secondStart = text.length() - 3 - String.valueOf(bean.computingPowerValue).length();
        int secondEnd = secondStart + String.valueOf(bean.computingPowerValue).length();
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1F39")), secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Cancelling stops further ticks writing to tvTime and keeps onFinish from reloading the pool
     * after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    /**
     * 已结束
     */
    private Spannable buildEndedSpan() {
        // The spaces on both sides fall inside the styled range, so they widen the area that
        // receives the RoundBackgroundColorSpan colours around the label.
        String str = "      已结束       ";
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        // the last trailing space is left outside the spans
        builder.setSpan(new RelativeSizeSpan(0.9f), 0, str.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#7B0006"), Color.parseColor("#FFEFDA")), 0, str.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }


    /**
     * Splits the remaining time into days, hours, minutes and seconds, for example 90,061,000 ms
     * is 90,061 s, which gives 1 day, 1 hour, 1 minute and 1 second. With at least one day the
     * text is "剩余时间：01天01时01分" and seconds are dropped; otherwise hours, minutes and seconds are
     * shown.
     */
    private Spannable formatCountdown(long millisUntilFinished) {
        int second = (int) (millisUntilFinished / 1000 % 60);
        int minute = (int) (millisUntilFinished / 1000 / 60 % 60);
        int hour = (int) (millisUntilFinished / 1000 / 60 / 60 % 24);
        int day = (int) (millisUntilFinished / 1000 / 60 / 60 / 24);
        if (day > 0) {
            String s1 = String.format("%02d", day) + "天";
            String s2 = String.format("%02d", hour) + "时";
            String s3 = String.format("%02d", minute) + "分";
            String formatStr = "剩余时间：" + s1 + s2 + s3;
            SpannableStringBuilder builder = new SpannableStringBuilder(formatStr);
            // The five-char prefix "剩余时间：" puts the first field at index 5, and each span stops
            // one char short of its segment so only the digits are styled, not the unit char.
            // Offsets come from each segment's own length, so a three-digit day count such as
            // "120天" still lines up.
            builder.setSpan(new RelativeSizeSpan(0.9f), 5, 5 + s1.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#7B0006"), Color.parseColor("#FFEFDA")), 5, 5 + s1.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(0.9f), 5 + s1.length(), 5 + s1.length() + s2.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#7B0006"), Color.parseColor("#FFEFDA")), 5 + s1.length(), 5 + s1.length() + s2.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(0.9f), 5 + s1.length() + s2.length(), 5 + s1.length() + s2.length() + s3.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#7B0006"), Color.parseColor("#FFEFDA")), 5 + s1.length() + s2.length(), 5 + s1.length() + s2.length() + s3.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        } else {
            String s1 = String.format("%02d", hour) + "时";
            String s2 = String.format("%02d", minute) + "分";
            String s3 = String.format("%02d", second) + "秒";
            String formatStr = "剩余时间：" + s1 + s2 + s3;
            SpannableStringBuilder builder = new SpannableStringBuilder(formatStr);
            builder.setSpan(new RelativeSizeSpan(0.9f), 5, 5 + s1.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#7B0006"), Color.parseColor("#FFEFDA")), 5, 5 + s1.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(0.9f), 5 + s1.length(), 5 + s1.length() + s2.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#7B0006"), Color.parseColor("#FFEFDA")), 5 + s1.length(), 5 + s1.length() + s2.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(0.9f), 5 + s1.length() + s2.length(), 5 + s1.length() + s2.length() + s3.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#7B0006"), Color.parseColor("#FFEFDA")), 5 + s1.length() + s2.length(), 5 + s1.length() + s2.length() + s3.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        }
    }

    /**
     * Created only in state 0 when the end time lies after the start time; it is the sole timer
     * onDestroy can cancel.
     */
    private CountDownTimer countDownTimer;

    /**
     * Sets the parts shared by all states, hides the three status texts, then lets the state
     * switch turn on only what that state needs.
     */
    private void renderPool(PacketPoolDataBean data) {
        // The balance is shown the same way in every state, before the switch runs.
        tvBalance.setText(CommonUtils.formatPrice(String.valueOf(data.getUserPacketAmount())));
        noPermissionTwo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Same priority as the click handler: "2" wins over "1", and a string with neither leaves
        // the link text as inflated.
        if (data.getIdentityTypeLimitStr().contains("2")) {
            noPermissionTwo.setText("升级315会员即可参与瓜分红包");
        } else if (data.getIdentityTypeLimitStr().contains("1")) {
            noPermissionTwo.setText("购买礼包升级合作人即可参与瓜分红包");
        }
        tvContent.setVisibility(View.GONE);
        noPermissionOne.setVisibility(View.GONE);
        noPermissionTwo.setVisibility(View.GONE);
        // Handles states 0 to 4; any other value keeps only the shared setup above, with the
        // status texts hidden.
        switch (data.getIsDrawAward()) {
            case 0:
                // The user qualifies when the limit string contains "0", or contains "2" and
                // userLevelId is above 1, or contains "1" and userIdentify is non-empty. For limit
                // "1,2", level 1 and an empty identity none match, so the no-permission texts
                // show. The same test is repeated in states 2 and 3 and must be changed in all
                // places together.
                if (data.getIdentityTypeLimitStr().contains("0") || (data.getIdentityTypeLimitStr().contains("2") && UserManager.getCurrentUser().userLevelId > 1) || (data.getIdentityTypeLimitStr().contains("1") && !ValidateUtils.isEmptyValue(UserManager.getCurrentUser().userIdentify))) {
                    noPermissionOne.setVisibility(View.GONE);
                    noPermissionTwo.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(buildPowerStatsSpan(String.valueOf(data.getTotalComputingPower()), String.valueOf(data.getUserObtainPower()), CommonUtils.trimZeros(data.getUserDivideUpPacket() + "")));
                } else {
                    noPermissionOne.setVisibility(View.VISIBLE);
                    noPermissionTwo.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                }

                groupActivityFinish.setVisibility(View.VISIBLE);
                groupTimeOver.setVisibility(View.VISIBLE);
                GlideImageUtils.loadResourceImage(imgGif, R.drawable.bg_red_envelope_war_gif1);
                tvNum.setText("已有" + data.getAttendedNum() + "人参加");
                tvMoney.setText(CommonUtils.trimZeros(data.getTotalAmount()));
                temp.setImageResource(R.drawable.bg_red_packet_before);

                // The countdown length comes from the two server timestamps alone, not from the
                // device clock, so it measures end minus start as sent in the payload.
                long timeDistance = data.getEndTimeStamp() - data.getStartTimeStamp();
                if (timeDistance > 0) {
                    // The timer runs one second longer than the start–end gap; a 5,000 ms gap
                    // gives a 6,000 ms timer ticking every second. When it finishes, the pool is
                    // reloaded so the server decides the next state.
                    countDownTimer = new CountDownTimer(data.getEndTimeStamp() + 1000 - data.getStartTimeStamp(), 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvTime.setText(formatCountdown(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            loadPacketPool();
                        }
                    };
                    countDownTimer.start();
                } else {
                    // A start–end gap of zero or less is shown as ended straight away, without
                    // starting a timer.
                    tvTime.setText(buildEndedSpan());
                }
                break;
            // Finished with a share: the ended label, the pool totals and the user's amount are
            // shown, and the root background is swapped for the finish image once Glide delivers
            // it.
            case 1:
                tvTime.setText(buildEndedSpan());
                finishContent.setText(buildAmountStatsSpan(String.valueOf(data.getTotalAmount()), String.valueOf(data.getAttendedNum())));
                finishMoney.setText(String.valueOf(data.getUserDivideUpPacket()));
                groupActivityFinish.setVisibility(View.GONE);
                groupTimeOver.setVisibility(View.GONE);
                clFinish.setVisibility(View.VISIBLE);
                // Any exception thrown while starting the Glide load is printed and the previous
                // background stays.
                try {
                    Glide.with(context).load(R.drawable.bg_red_packet_finish)
                            .into(new SimpleViewTarget<View, Drawable>(clRoot) {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    // getCurrent() is set rather than the loaded drawable itself,
                                    // so for a container drawable only its current frame or layer
                                    // is used.
                                    view.setBackground(resource.getCurrent());
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // A positive obtained power means the user can still open an envelope, so the open
                // button is shown; otherwise the screen falls through to the no-money finish
                // panel.
                if (data.getUserObtainPower() > 0) {
                    tvTime.setText(buildEndedSpan());
                    if (data.getIdentityTypeLimitStr().contains("0") || (data.getIdentityTypeLimitStr().contains("2") && UserManager.getCurrentUser().userLevelId > 1) || (data.getIdentityTypeLimitStr().contains("1") && !ValidateUtils.isEmptyValue(UserManager.getCurrentUser().userIdentify))) {
                        noPermissionOne.setVisibility(View.GONE);
                        noPermissionTwo.setVisibility(View.GONE);
                        tvContent.setVisibility(View.VISIBLE);
                        tvContent.setText(buildAmountStatsSpan(String.valueOf(data.getTotalAmount()), String.valueOf(data.getAttendedNum())));
                    } else {
                        noPermissionOne.setVisibility(View.VISIBLE);
                        noPermissionTwo.setVisibility(View.VISIBLE);
                        tvContent.setVisibility(View.GONE);
                    }
                    groupTimeOver.setVisibility(View.GONE);
                    btnOpen.setVisibility(View.VISIBLE);
                    // Pulses the button between 80% and full size around its centre, one second
                    // each way, forever; the draw success handler clears it before playing the
                    // shrink.
                    ScaleAnimation animation = new ScaleAnimation(0.8f, 1, 0.8f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(1000);
                    animation.setRepeatCount(Animation.INFINITE);
                    animation.setRepeatMode(Animation.REVERSE);
                    animation.setFillAfter(true);
                    btnOpen.startAnimation(animation);
                    temp.setImageResource(R.mipmap.bg_red_packet_before_1);
                    // The shadow fades between 10% and full opacity with the same one-second
                    // reversing cadence as the button pulse.
                    AlphaAnimation shadowAnimation = new AlphaAnimation(0.1f, 1f);
                    shadowAnimation.setDuration(1000);
                    shadowAnimation.setRepeatCount(Animation.INFINITE);
                    shadowAnimation.setRepeatMode(Animation.REVERSE);
                    shadowAnimation.setFillAfter(true);
                    ivShadow.startAnimation(shadowAnimation);
                } else {
                    tvTime.setText(buildEndedSpan());
                    if (data.getIdentityTypeLimitStr().contains("0") || (data.getIdentityTypeLimitStr().contains("2") && UserManager.getCurrentUser().userLevelId > 1) || (data.getIdentityTypeLimitStr().contains("1") && !ValidateUtils.isEmptyValue(UserManager.getCurrentUser().userIdentify))) {
                        noPermissionOne.setVisibility(View.GONE);
                        noPermissionTwo.setVisibility(View.GONE);
                        tvContent.setVisibility(View.VISIBLE);
                        tvContent.setText(buildAmountStatsSpan(String.valueOf(data.getTotalAmount()), String.valueOf(data.getAttendedNum())));
                    } else {
                        noPermissionOne.setVisibility(View.VISIBLE);
                        noPermissionTwo.setVisibility(View.VISIBLE);
                        tvContent.setVisibility(View.GONE);
                    }
                    finishContent.setVisibility(View.VISIBLE);
                    finishContent.setText(buildAmountStatsSpan(String.valueOf(data.getTotalAmount()), String.valueOf(data.getAttendedNum())));
                    groupActivityFinish.setVisibility(View.GONE);
                    groupTimeOver.setVisibility(View.GONE);

                    clFinish.setVisibility(View.GONE);
                    clNotMoney.setVisibility(View.VISIBLE);
                    try {
                        Glide.with(context).load(R.drawable.bg_red_packet_finish)
                                .into(new SimpleViewTarget<View, Drawable>(clRoot) {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        view.setBackground(resource.getCurrent());
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Same finished panel as state 2 without power, except tvContent shows the power
            // statistics instead of the amount statistics.
            case 3:
                tvTime.setText(buildEndedSpan());
                if (data.getIdentityTypeLimitStr().contains("0") || (data.getIdentityTypeLimitStr().contains("2") && UserManager.getCurrentUser().userLevelId > 1) || (data.getIdentityTypeLimitStr().contains("1") && !ValidateUtils.isEmptyValue(UserManager.getCurrentUser().userIdentify))) {
                    noPermissionOne.setVisibility(View.GONE);
                    noPermissionTwo.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(buildPowerStatsSpan(String.valueOf(data.getTotalComputingPower()), String.valueOf(data.getUserObtainPower()), CommonUtils.trimZeros(data.getUserDivideUpPacket() + "")));
                } else {
                    noPermissionOne.setVisibility(View.VISIBLE);
                    noPermissionTwo.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                }
                finishContent.setVisibility(View.VISIBLE);
                finishContent.setText(buildAmountStatsSpan(String.valueOf(data.getTotalAmount()), String.valueOf(data.getAttendedNum())));
                groupActivityFinish.setVisibility(View.GONE);
                groupTimeOver.setVisibility(View.GONE);
                clFinish.setVisibility(View.GONE);
                clNotMoney.setVisibility(View.VISIBLE);
                try {
                    Glide.with(context).load(R.drawable.bg_red_packet_finish)
                            .into(new SimpleViewTarget<View, Drawable>(clRoot) {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    view.setBackground(resource.getCurrent());
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Not started: the header's right icon is hidden, so the rules can still be opened
            // only through the in-page rule button.
            case 4:
                tvTime.setText("未开始");
                groupActivityFinish.setVisibility(View.VISIBLE);

                customHeadLayout.getRightImg1().setVisibility(View.GONE);
                groupTimeOver.setVisibility(View.GONE);
                temp.setImageResource(R.mipmap.bg_red_packet_before_1);
                // loadPacketPool hides this group before rendering, so it stays visible only while
                // the server keeps reporting state 4.
                notActivity.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps tvContent's layout space so the constrained
                // views around it do not shift.
                tvContent.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Hides the button and the in-progress views right away, then shows a new, uncached dialog
     * with the drawn amount; touching outside does not close it.
     */
    private void showWinDialog(Double data) {
        btnOpen.setVisibility(View.GONE);
        groupActivityFinish.setVisibility(View.GONE);
        tvContent.setVisibility(View.GONE);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_red_war_get, null, false);
        ChoiceDialog choiceDialog = new ChoiceDialog(context, false, inflate);
        choiceDialog.setCanceledOnTouchOutside(false);
        MoneyTextView money = inflate.findViewById(R.id.dialog_red_war_get_money);
        money.setText(CommonUtils.trimZeros(data + ""));
        // Reloading before dismissing makes the screen re-render from the server, usually into a
        // finished state, rather than staying in the post-draw layout.
        inflate.findViewById(R.id.dialog_red_war_get_btn).setOnClickListener(v -> {
            loadPacketPool();
            choiceDialog.dismiss();
        });
        choiceDialog.showAnimated();
    }

    /**
     * Colours the three numbers of "当前总算力 T，已贡献算力 U\n可分红包 D". For T "120", U "30" and D "2.5" the
     * text is 27 chars and the spans cover 6–9, 16–18 and 24–27.
     */
    private Spannable buildPowerStatsSpan(String totalComputingPower, String userObtainPower, String divideUpPacket) {
        String text = "当前总算力 " + totalComputingPower + "，已贡献算力 " + userObtainPower + "\n可分红包 " + divideUpPacket;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // "当前总算力 " is six chars, so the total power always starts at index 6.
        int firstStart = 6;
        int firstEnd = firstStart + totalComputingPower.length();
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1F39")), firstStart, firstEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // "，已贡献算力 " is seven chars, so the user's power starts seven past the end of the total.
        int secondStart = firstEnd + 7;
        int secondEnd = secondStart + userObtainPower.length();
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1F39")), secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The packet amount ends the text, so its span is measured back from the end.
        int thirdStart = text.length() - divideUpPacket.length();
        int thirdEnd = text.length();
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1F39")), thirdStart, thirdEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Colours the amount and the participant count in "本期瓜分金额 A\n已有 N人参加". If the trimmed amount
     * is "88" and N is "12", the spans cover 7–9 and 13–15.
     */
    private Spannable buildAmountStatsSpan(String totalAmount, String attendedNum) {
        String text = "本期瓜分金额 " + CommonUtils.trimZeros(totalAmount) + "\n已有 " + attendedNum + "人参加";
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // "本期瓜分金额 " is seven chars; trimZeros is applied again when measuring, so the span length
        // matches the trimmed text placed in the string.
        int firstStart = 7;
        int firstEnd = firstStart + CommonUtils.trimZeros(totalAmount).length();
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1F39")), firstStart, firstEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // "\n已有 " is four chars, so the count starts four past the end of the amount.
        int secondStart = firstEnd + 4;
        int secondEnd = secondStart + attendedNum.length();
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1F39")), secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

}
