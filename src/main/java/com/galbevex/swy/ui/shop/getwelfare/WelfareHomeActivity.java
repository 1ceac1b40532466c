/*
 * Shows the welfare activity page: a list of gift goods the user may claim, a status line about
 * the user's claims, and a rules dialog. Each onResume asks WelfarePresenter to load the page
 * data. The result returns through onDataLoaded with code 1, which stores the bean, fills the
 * adapter and picks the status text. The stored bean is also what showRuleDialog reads, so the
 * rules button does nothing until a load has succeeded.
 */
package com.galbevex.swy.ui.shop.getwelfare;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.mvp.bean.WelfareHomeBean;
import com.galbevex.swy.ui.home.giftbagzone.GiftBagZoneActivity;
import com.galbevex.swy.ui.shop.getwelfare.adapter.WelfareHomeAdapter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.loadsir.EmptyWelfareCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：福利活动
 */
public class WelfareHomeActivity extends BaseActivity<WelfareContract.View2, WelfarePresenter> implements WelfareContract.View2 {
    @BindView(R.id.customhead)
    CustomHeadLayout customHeadLayout;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rec_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_welfare_home_used)
    TextView tvUserStatus;

    private WelfareHomeAdapter adapter;
    private ChoiceDialog rulesDialog;
    /**
     * Last loaded page data. It is null until the first successful load, and while it is null the
     * rules dialog cannot open.
     */
    private WelfareHomeBean welfareHome;
    /**
     * Backing list given to the adapter once at creation; later data arrives through replaceData
     * rather than through this field.
     */
    private List<WelfareHomeBean.RelGiftGoodVo> relGiftGoods = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(this);
        initRefreshAndList(refreshLayout, recyclerView);
        // initRefreshAndList still does the shared list setup, but pull-to-refresh and load-more
        // are both off, so onResume is the only reload path here.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WelfareHomeAdapter(context, relGiftGoods);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        customHeadLayout.setLeftClickListener(view -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume, not once in initView, refreshes the claim counts when the user
        // comes back to this page.
        presenter.loadWelfareHome(context);
    }

    @OnClick(R.id.activity_welfare_home_rule)
    public void showRuleDialog() {
        if (welfareHome != null) {
            // The dialog is built once and cached, so its rule text comes from the bean held at
            // the first tap; later taps only show it again.
            if (rulesDialog == null) {
                View containerView = LayoutInflater.from(context).inflate(R.layout.dialog_youdo_rules, null, false);

                rulesDialog = new ChoiceDialog(context, containerView);
                rulesDialog.show();

                final RelativeLayout root = (RelativeLayout) containerView.findViewById(R.id.root);

                final TextView tvTitle = (TextView) containerView.findViewById(R.id.dialog_equity_dis);
                final TextView tvRuleContent = (TextView) containerView.findViewById(R.id.dialog_equity_con);

                // Sizes the dialog root to 65% of the width through DensityUtils2.
                DensityUtils2.setWidthPercent(context, root, 0.65f);

                // The title view doubles as the close control.
                tvTitle.setOnClickListener(view -> rulesDialog.dismiss());
                tvTitle.setText("活动规则");

                // Html.fromHtml parses the rule markup, and toString then drops the styling,
                // leaving plain text without tags.
                tvRuleContent.setText(Html.fromHtml(welfareHome.getActivityRule()).toString());
            } else {
                rulesDialog.show();
            }
        }
    }

    @Override
    protected void setLoadParams(Object... os) {
        // Ignores the arguments passed in and always hands true and the refresh layout id to
        // BaseActivity, so load and empty states are placed over that layout.
        super.setLoadParams(true, R.id.smart_refresh_layout);
    }

    @Override
    protected WelfarePresenter createPresenter() {
        return new WelfarePresenter();
    }

    @Override
    public <T> void onDataLoaded(T t, int what) {
        // Only result code 1 is handled; any other code is ignored.
        if (what == 1) {
            welfareHome = (WelfareHomeBean) t;
            // A null bean leaves the screen as it was, but welfareHome is now null, so the rules
            // button stops responding.
            if (welfareHome == null) return;

            showSuccess();

            if (welfareHome != null) {
                // State 1 is the active case; any other state shows the ended message and the
                // empty-welfare layout.
                if (welfareHome.getState() == 1) {
                    adapter.replaceData(welfareHome.getRelGiftGoods());
                    // An empty gift list switches the page to the EmptyWelfareCallback layout.
                    showCallbackIfNoData(adapter.getData(), EmptyWelfareCallback.class);

                    // Claiming needs a positive identity label id and a positive remaining count,
                    // for example label 3 with 0 remaining disables claims; the state test is
                    // always true inside this branch.
                    adapter.setCanGet(welfareHome.getState() == 1 && welfareHome.getIdentityLabelId() > 0 && welfareHome.getDrawNum() > 0);

                    // A label id of zero or less gets the upgrade prompt instead of the counts.
                    if (welfareHome.getIdentityLabelId() <= 0) {
                        final String text = UserManager.getNameOrNicknameOrUserName() + ",您还不是合伙人，立即升级";
                        final SpannableStringBuilder builder = new SpannableStringBuilder(text);
                        // The span covers the last four characters, which are exactly the
                        // four-character upgrade phrase ending the text, so only that phrase is
                        // clickable.
                        builder.setSpan(new GiftBagLinkSpan(), text.length() - 4, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Without LinkMovementMethod the TextView would not pass taps to the
                        // ClickableSpan.
                        tvUserStatus.setMovementMethod(LinkMovementMethod.getInstance());
                        tvUserStatus.setText(builder);

                        tvUserStatus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    } else {
                        // Counts are shown when either number is above zero. For example, 2
                        // claimed with 0 left still shows counts, while 0 and 0 shows the ended
                        // message.
                        if (welfareHome.getDrawedNum() > 0 || welfareHome.getDrawNum() > 0) {
                            // A drawDurationUnit of 2 picks the month word and any other value
                            // picks the week word. The claimed count fills the first %d and the
                            // remaining count the second.
                            tvUserStatus.setText(String.format("%s,本%s已领%d次，剩余%d次", UserManager.getNameOrNicknameOrUserName(), welfareHome.getDrawDurationUnit() == 2 ? "月" : "周", welfareHome.getDrawedNum(), welfareHome.getDrawNum()));
                        } else {
                            tvUserStatus.setText(UserManager.getNameOrNicknameOrUserName() + ",您的福利活动已结束");
                        }
                        tvUserStatus.setTextColor(Color.parseColor("#334AC4"));
                    }
                } else {
                    tvUserStatus.setText(UserManager.getNameOrNicknameOrUserName() + ",您的福利活动已结束");
                    tvUserStatus.setTextColor(Color.parseColor("#334AC4"));

                    showCallback(EmptyWelfareCallback.class);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare_home;
    }

    /**
     * Both error callbacks are empty, so this class shows no message when a load fails.
     */
    @Override
    public void onError(ThdException e, int what) {

    }

    @Override
    public void onError(ThdException e) {

    }

    /**
     * Styles the upgrade phrase and handles taps on it, opening GiftBagZoneActivity through
     * CommonUtils.startActivityIfLogin.
     */
    private class GiftBagLinkSpan extends ClickableSpan {

        @Override
        public void onClick(View textMark) {
            CommonUtils.startActivityIfLogin(context, GiftBagZoneActivity.class);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // setFlags replaces all paint flags with the underline flag alone, rather than adding
            // it to the existing ones.
            ds.setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
            ds.setColor(Color.parseColor("#F72227"));
        }
    }

}
