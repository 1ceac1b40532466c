/*
 * Lists a partner's team members for one month under two tabs, direct and indirect, with paging
 * and a month picker. Every load goes through loadPage, which shows displayMonth in tvTime and
 * asks the presenter for teamType, month and pageIndex. The tabs, the picker and refresh each set
 * some of these fields first. showPartnerTeam takes the reply, fills totals and tab counts only
 * for page 1, and hands the records to the list.
 */
package com.galbevex.swy.ui.partnercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.PartnerTeamEntity;
import com.galbevex.swy.ui.partnercenter.adapter.PantnerTeamAdapter;
import com.galbevex.swy.ui.partnercenter.equity.TeamContract;
import com.galbevex.swy.ui.partnercenter.equity2.TeamDetailPresenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.DateUtils2;
import com.galbevex.swy.utils.NumberFormatUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.loadsir.PartnerTeamEmptyCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.wheelview.WheelView;
import com.galbevex.swy.wheel.wheelview.picker.builder.TimePickerBuilder;
import com.galbevex.swy.wheel.wheelview.picker.listener.CustomLayoutListener;
import com.galbevex.swy.wheel.wheelview.picker.listener.OnTimeSelectListener;
import com.galbevex.swy.wheel.wheelview.picker.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * 战队
 */
public class PartnerTeamActivity extends BaseActivity<TeamContract.TeamView, TeamDetailPresenter> implements TeamContract.TeamView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.rl)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_total_achievement)
    TextView tvTotalAchievement;
    @BindView(R.id.tv_month_achievement)
    TextView tvMonthAchievement;

    /**
     * Created without data; rows arrive through setListData in showPartnerTeam.
     */
    private PantnerTeamAdapter adapter = new PantnerTeamAdapter(null);
    private FragmentContainerHelper magicIndicatorHelper = new FragmentContainerHelper();
    /**
     * Tab labels: tab index i sends teamType i + 1, so 直推 sends "1" and 间推 sends "2".
     */
    private String[] teamTypes = new String[]{"直推", "间推"};
    private String teamType = "1";
    /**
     * Label only, built from DateUtils2's current month and year with the month first.
     */
    private String displayMonth = DateUtils2.getMonth() + "月   " + DateUtils2.getYear() + "年";
    /**
     * Month sent to the server, in the same "yyyy-MM" pattern that formatMonth gives picked dates.
     */
    private String month = DateUtils.reformatDate(DateUtils2.getYear() + "-" + DateUtils2.getMonth(), "yyyy-MM");
    /**
     * Counts shown in brackets on the tabs; empty until the first page 1 reply, so the labels read
     * 直推() at first.
     */
    private String directNum = "";
    private String indirectNum = "";
    /**
     * Built in initData before the first load; tvTime's click shows it.
     */
    private TimePickerView timePicker;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_team;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // timePicker is read at click time, so it only has to exist by then.
        tvTime.setOnClickListener(v -> timePicker.show());
    }

    /**
     * Pull to refresh drops any picked month and reloads page 1 of the current month for the
     * active tab.
     */
    @Override
    protected void refreshData() {
        resetAndLoad(true);
    }


    /**
     * The single request path; it relies on teamType, month and pageIndex already being set by the
     * caller.
     */
    protected void loadPage() {
        tvTime.setText(displayMonth);
        presenter.loadTeamDetail(this, teamType, month, String.valueOf(pageIndex));
    }

    /**
     * Resets both month fields to the current month so the request and the label stay in step.
     */
    private void resetAndLoad(boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        pageIndex = 1;
        month = DateUtils.reformatDate(DateUtils2.getYear() + "-" + DateUtils2.getMonth(), "yyyy-MM");
        displayMonth = DateUtils2.getMonth() + "月   " + DateUtils2.getYear() + "年";
        loadPage();
    }

    /**
     * Unlike refreshData, this keeps the current tab, month and page.
     */
    @Override
    protected void loadData(boolean isShowLoadSir) {
        loadPage();
    }

    @Override
    protected TeamDetailPresenter createPresenter() {
        return new TeamDetailPresenter();
    }

    /**
     * The indicator, list and picker are set up before the first loadPage, so the reply has an
     * adapter and titles to update.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());
        setupIndicator();

        initRefreshAndList(refreshlayout, mRecyclerView);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen gets the active tab's type and the tapped row; the login check
                // runs in startIntentIfLogin.
                Intent intent = new Intent(context, PartnerTeamDetailActivity.class);
                intent.putExtra("type", teamType);
                intent.putExtra("object", (PartnerTeamEntity.PartnerTeamItemEntity) adapter.getData().get(position));
                CommonUtils.startIntentIfLogin(context, intent);
            }
        });

        tvTime.setText(displayMonth);
        initTimePicker();
        showLoading();
        loadPage();
    }

    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode with a weight of 1 per title spreads the two tabs evenly.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return teamTypes == null ? 0 : teamTypes.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.color_666));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.color_222));
                clipPagerTitleView.setTextSize(Utils.dp2px(context, 14.0f));
                // For example, with directNum "5" the first tab reads 直推(5).
                clipPagerTitleView.setText(teamTypes[index] + "(" + (index == 0 ? directNum : indirectNum) + ")");
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moves the indicator, switches teamType to "1" or "2", and reloads from
                        // page 1 while keeping the chosen month.
                        magicIndicatorHelper.handlePageSelected(index);
                        teamType = String.valueOf(index + 1);
                        pageIndex = 1;
                        loadPage();
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#C9934B"));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(Utils.dp2px(context, 3.0f));
                indicator.setLineWidth(Utils.dp2px(context, 25f));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int i) {
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        magicIndicatorHelper.attachMagicIndicator(magicIndicator);
    }

    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        // The picker range starts at the account's creation month, read from the first two '-'
        // parts of the creation time. Calendar months count from 0 and day 0 rolls back one day,
        // so a month part of 03 gives set(y, 3, 0): day 0 of April, which is the last day of
        // March.
        String[] split = UserManager.getCreateTime().split("-");
        startDate.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]), 0);
        Calendar endDate = Calendar.getInstance();
        // The end of the range is built the same way from DateUtils2's year and month, and is also
        // the wheel's initial position.
        endDate.set(DateUtils2.getYear(), DateUtils2.getMonth(), 0);

        // Only the year and month wheels are shown, non-cyclic, limited to the range from the
        // creation month to the current month.
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // month feeds the request and displayMonth the label; loadPage writes the label
                // to tvTime.
                month = formatMonth(date);
                displayMonth = formatMonthLabel(date);
                pageIndex = 1;
                loadPage();
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomLayoutListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData delivers the wheel values to onTimeSelect before the dialog
                        // closes; cancel only closes it.
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker.dismiss();
                    }
                });
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setRangeDate(startDate, endDate)
                .setContentTextSize(20)
                .setCyclic(false)
                .setDate(endDate)
                .setDividerType(WheelView.DividerType.WRAP)
                .setLineSpacingMultiplier(2.5f).isDialog(true)
                .build();
    }

    /**
     * Request form of a picked date: a date in March gives the four-digit year followed by "-03".
     */
    private String formatMonth(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    /**
     * Label form with a zero-padded month first, such as "03月" followed by the four-digit year and
     * 年.
     */
    private String formatMonthLabel(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM月   yyyy年");
        return format.format(date);
    }

    @Override
    protected void setLoadParams(Object... loadSirParams) {
        // Loading, error and empty overlays cover the refresh layout.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    public void showPartnerTeam(PartnerTeamEntity partnerTeamEntity) {
        showSuccess();
        // Totals and counts come only with the first page, so later pages leave them as they are.
        if (pageIndex == 1) {
            // Both achievements are shown with two decimals through NumberFormatUtils.
            tvTotalAchievement.setText(NumberFormatUtils.formatTwoDecimals(partnerTeamEntity.getTotalAchievement()));
            tvMonthAchievement.setText(NumberFormatUtils.formatTwoDecimals(partnerTeamEntity.getMonthAchievement()));
            directNum = String.valueOf(partnerTeamEntity.getDirectSubordinatesNum());
            indirectNum = String.valueOf(partnerTeamEntity.getIndirectSubordinateNum());

            //更新标题tab
            magicIndicator.getNavigator().notifyDataSetChanged();
        }
        // A reply without page data skips setListData but still refreshes the adapter and runs the
        // empty-state check.
        if (!ValidateUtils.isEmptyValue(partnerTeamEntity.getPage())) {
            setListData(partnerTeamEntity.getPage().getRecords());
        }
        adapter.notifyDataSetChanged();

        // Passes the adapter's rows to showCallbackIfNoData with PartnerTeamEmptyCallback for the
        // empty state.
        showCallbackIfNoData(adapter.getData(), PartnerTeamEmptyCallback.class);
    }


    @Override
    public void showError(ThdException e, int flag) {

    }

    @Override
    public <T> void showResult(T dataMap, int flag) {

    }

    @Override
    public void onError(ThdException e) {
        // Request failures reported by the presenter land here and show the error page.
        showError();
    }


}
