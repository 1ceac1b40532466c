/*
 * Shows an invited-user summary and a list filtered by order status and month, with data supplied
 * through InvitedPresenter. Four fields hold the query: status from the tapped tab, queryDate and
 * dateLabel from the month picker, and the inherited pageIndex. Tab clicks, the picker, retry and
 * loadData all end in loadPage, which shows dateLabel and asks the presenter for that status,
 * month and page. The presenter answers through showData with index 0. On page 1 this also updates
 * the totals and the counts shown in the tab titles.
 */
package com.galbevex.swy.ui.mine.other;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.imagepicker.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.InvitedUserInfoBean;
import com.galbevex.swy.utils.DateUtils2;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.NumberFormatUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.UserManager;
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

public class MineInvitedActivity extends BaseActivity<InvitedContract.InvitedView, InvitedPresenter> implements InvitedContract.InvitedView {
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_total_achievement)
    TextView tvTotalAchievement;
    @BindView(R.id.tv_month_achievement)
    TextView tvMonthAchievement;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.rl)
    RecyclerView mRecyclerView;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    /**
     * Starts with null data; rows arrive through setListData in showData.
     */
    private MineInvitedAdapter adapter = new MineInvitedAdapter(null);

    private FragmentContainerHelper indicatorHelper = new FragmentContainerHelper();
    /**
     * The tab position becomes the status sent to the presenter: 0 is 全部, 1 is 已下单 and 2 is 未下单.
     */
    private String[] titles = new String[]{"全部", "已下单", "未下单"};
    private TimePickerView timePicker;
    private String status = "0";
    /**
     * The initial label comes from DateUtils2, e.g. month M and year Y give "M月   Y年". Picked
     * months use formatDateLabel instead, which produces "MM月yyyy年".
     */
    private String dateLabel = DateUtils2.getMonth() + "月   " + DateUtils2.getYear() + "年";
    private String queryDate = DateUtils.reformatDate(DateUtils2.getYear() + "-" + DateUtils2.getMonth(), "yyyy-MM");
    /**
     * These stay empty until the first page arrives, so the titles first read "全部()" and so on.
     */
    private String allCount = "";
    private String placedCount = "";
    private String unplacedCount = "";

    /**
     * Resets pageIndex and the month to the current one, dropping any picked month but keeping the
     * selected status; isShow controls only the loading view.
     */
    private void refreshData(boolean isShow) {
        if (isShow) {
            showLoading();
        }
        pageIndex = 1;
        queryDate = DateUtils.reformatDate(DateUtils2.getYear() + "-" + DateUtils2.getMonth(), "yyyy-MM");
        dateLabel = DateUtils2.getMonth() + "月   " + DateUtils2.getYear() + "年";
        loadPage();
    }

    private void setupIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
                simplePagerTitleView.setTextColor(getResources().getColor(R.color.color_666));
                simplePagerTitleView.setClipColor(getResources().getColor(R.color.color_222));
                // ClipPagerTitleView takes its text size in pixels, so 14dp is converted first.
                simplePagerTitleView.setTextSize(Utils.dp2px(context, 14));

                // Index 0 shows allCount, index 1 shows placedCount, and any other index shows
                // unplacedCount.
                simplePagerTitleView.setText(titles[index] + "(" + (index == 0 ? allCount : index == 1 ? placedCount : unplacedCount) + ")");
                // A tap selects the tab and turns its index into status, e.g. index 2 gives "2".
                // It then reloads from page 1 with the current month.
                simplePagerTitleView.setOnClickListener(v -> {
                    indicatorHelper.handlePageSelected(index);
                    status = index + "";
                    pageIndex = 1;
                    loadPage();
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#FF9756"));
                // MODE_EXACTLY draws the line at the fixed 25dp width set here, rather than a
                // width taken from the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(Utils.dp2px(context, 3));
                indicator.setLineWidth(Utils.dp2px(context, 25.f));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Attaching the indicator lets indicatorHelper.handlePageSelected move it when a title is
        // tapped.
        indicatorHelper.attachMagicIndicator(magicIndicator);

    }

    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        // getCreateTime must split on "-" into at least two numeric parts, year then month;
        // otherwise indexing or parsing throws.
        String[] date = UserManager.getCreateTime().split("-");
        // Calendar months start at 0 and day 0 rolls back one day. So month text "05" sets month 5
        // (June) and lands on the last day of May, which means the range starts in the month
        // written in the string.
        startDate.set(Integer.parseInt(date[0]), Integer.parseInt(date[1]), 0);
        Calendar endDate = Calendar.getInstance();
        // The same rule applies to the end date built from DateUtils2, which setDate also uses as
        // the initially selected date.
        endDate.set(DateUtils2.getYear(), DateUtils2.getMonth(), 0);
        // Builds a picker that shows only the year and month wheels, is limited to startDate
        // through endDate, and does not wrap around.
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A picked month is formatted as "yyyy-MM" for the request and as "MM月yyyy年" for
                // the label. The status is kept and paging restarts at 1.
                queryDate = formatMonth(date);
                dateLabel = formatDateLabel(date);
                pageIndex = 1;
                loadPage();
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomLayoutListener() {
            @Override
            public void customLayout(View v) {
                TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.iv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the wheels' date to onTimeSelect above before the
                        // dialog closes; cancel only closes it.
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setRangeDate(startDate, endDate)
                .setContentTextSize(20)
                .setCyclic(false).setDate(endDate)
                .setDividerType(WheelView.DividerType.WRAP)
                .setLineSpacingMultiplier(2.5f)
                .setCenterLabel(true)
                .build();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // timePicker is created by initTimePicker inside initData, and this click relies on that
        // having already happened.
        tvTime.setOnClickListener(v -> {
            timePicker.show();
        });
    }

    @Override
    protected void onRetry() {
        // Retry goes through refreshData, so it also resets the month to the current one.
        refreshData(true);
    }

    protected void loadPage() {
        tvTime.setText(dateLabel);
        presenter.loadInvitedUserInfo(this, status, queryDate, pageIndex + "");
    }

    @Override
    protected void loadData(boolean pullToRefresh) {
        // pullToRefresh is ignored; the current status, month and page are simply requested again.
        loadPage();
    }

    @Override
    protected InvitedPresenter createPresenter() {
        return new InvitedPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_invited;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());
        setupIndicator();
        initRefreshAndList(refreshlayout, mRecyclerView);
        // With both gestures switched off after initRefreshAndList, pulling neither refreshes nor
        // loads more. New data comes from tab, picker and retry actions.
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setEnableRefresh(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        tvTime.setText(dateLabel);
        initTimePicker();
        showLoading();
        loadPage();
    }

    private String formatMonth(Date date) {
        // SimpleDateFormat formats with the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(date);
    }

    private String formatDateLabel(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月yyyy年");
        return sdf.format(date);
    }

    @Override
    protected void setLoadParams(Object... objects) {
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    public <T> void showData(T data, int index) {
        // Only index 0 is handled; other indices are ignored.
        if (index == 0) {
            InvitedUserInfoBean bean = (InvitedUserInfoBean) data;
            showSuccess();
            // Totals and tab counts come from the first page only; later pages go straight to the
            // list.
            if (pageIndex == 1) {
                tvTotalAchievement.setText(NumberFormatUtils.formatDecimal(bean.getTotalAmt()));
                tvMonthAchievement.setText(NumberFormatUtils.formatDecimal(bean.getMonthAmt()));
                allCount = String.valueOf(bean.getYesPlaceNum() + bean.getNoPlaceNum());
                placedCount = String.valueOf(bean.getYesPlaceNum());
                unplacedCount = String.valueOf(bean.getNoPlaceNum());
                // Rebuilding the navigator recreates the title views so that they pick up the new
                // counts.
                magicIndicator.getNavigator().notifyDataSetChanged();
            }

            setListData(bean.getInvitedUserInfoVO());
            adapter.notifyDataSetChanged();
            // When the adapter ends up empty, the PartnerTeamEmptyCallback view is shown.
            showCallbackIfNoData(adapter.getData(), PartnerTeamEmptyCallback.class);
        }
    }

    @Override
    public void onError(ThdException error) {
        showError();
    }

    @Override
    public void showError(ThdException exception, int index) {

    }
}
