/*
 * Shows a tabbed list of cash equity income records with a header for the month of the first
 * visible row. initData reads the equityId extra, builds an empty tab strip and asks the presenter
 * for equity titles. showTitles adds a "全部" tab with id "0", selects the matching tab and requests
 * bills through loadBills, and showEquityDetail receives each page of records and month summaries.
 * Tab clicks and onReload both set pageIndex back to 1 and clear monthBills before loading again,
 * so the next response supplies fresh month summaries.
 */
package com.galbevex.swy.ui.partnercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.EquityDetailEntity;
import com.galbevex.swy.mvp.bean.EquityDetailEntityPgae;
import com.galbevex.swy.mvp.bean.EquityDetailTitleEntity;
import com.galbevex.swy.ui.partnercenter.adapter.CashEquityDetailAdapter;
import com.galbevex.swy.ui.partnercenter.equity.EquityDetailContract;
import com.galbevex.swy.ui.partnercenter.equity2.EquityDetailPresenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * 现金股权明细
 */
public class CashEquityDetailActivity extends BaseActivity<EquityDetailContract.EquityDetailView, EquityDetailPresenter> implements EquityDetailContract.EquityDetailView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.tv_month_total_income)
    TextView tvMonthTotalIncome;

    /**
     * Moves the indicator line to the selected tab; handlePageSelected is called both on tab click
     * and after titles arrive.
     */
    private FragmentContainerHelper indicatorHelper = new FragmentContainerHelper();
    /**
     * Starts with no data; rows arrive through setListData in showEquityDetail, and the item click
     * and scroll listeners read them back by position.
     */
    private CashEquityDetailAdapter adapter = new CashEquityDetailAdapter(null);
    /**
     * Sent as the month argument of every bill request and written into tvTime on each reset; no
     * line here assigns it a new value.
     */
    private String currentMonth = "";
    /**
     * Filter for the bill request: starts from the intent extra, is replaced by the matched tab's
     * id in showTitles and by the clicked tab's id; "0" is the prepended all tab.
     */
    private String equityId = "";
    /**
     * Null until showTitles runs; the navigator adapter reports 0 tabs while it is null.
     */
    private List<EquityDetailTitleEntity> equityTitles;
    /**
     * Month summaries kept from the first response after a reset; clearing it makes
     * showEquityDetail take the next response's list instead.
     */
    private List<EquityDetailEntityPgae.MonthBills> monthBills = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_equity_detail;
    }

    @Override
    protected EquityDetailPresenter createPresenter() {
        return new EquityDetailPresenter();
    }

    @Override
    protected void setLoadParams(Object... params) {
        // Ignores the incoming params and always passes true with the refresh layout's id to the
        // base class.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void onReload() {
        showLoading();
        if (equityTitles != null) {
            equityTitles.clear();
        }
        if (monthBills != null) {
            monthBills.clear();
        }
        // Page 1 makes showEquityDetail treat the next response as a first page: header rewritten
        // and adapter reset.
        pageIndex = 1;
        tvTime.setText(currentMonth);
        // Bills are not requested here; showTitles calls loadBills once the titles come back.
        presenter.loadEquityTitles(this);
    }

    /**
     * Looks up a month's income in the current month summaries; the scroll listener uses the same
     * presenter lookup for the header.
     */
    public String getMonthIncome(String month) {
        return presenter.getMonthIncome(monthBills, month);
    }

    @Override
    protected void loadData(boolean showDialog) {
        // showDialog is not used; the current equityId, month and pageIndex are requested.
        loadBills();
    }

    /**
     * 初始化magic_indicator
     */
    private void initTabs() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(false);
        // The adapter reads equityTitles each time it is asked, so notifyDataSetChanged in
        // showTitles rebuilds the tabs from the new list.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return equityTitles == null ? 0 : equityTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ClipPagerTitleView pagerTitleView = new ClipPagerTitleView(context);
                pagerTitleView.setTextColor(getResources().getColor(R.color.color_222));
                pagerTitleView.setClipColor(getResources().getColor(R.color.color_222));
                pagerTitleView.setTextSize(Utils.dp2px(context, 14.0F));
                // Falls back to an empty label when the list or that title's name is empty.
                pagerTitleView.setText((ValidateUtils.isEmptyValue(equityTitles) || ValidateUtils.isEmptyValue(equityTitles.get(index).getEquityName())) ? "" : equityTitles.get(index).getEquityName());
                pagerTitleView.setOnClickListener(view -> {
                    // 点击title 下标改变
                    indicatorHelper.handlePageSelected(index);
                    // Switches the filter to this tab's equity and restarts at page 1 with cleared
                    // month summaries; titles are not reloaded.
                    equityId = equityTitles.get(index).getEquityId();
                    pageIndex = 1;
                    tvTime.setText(currentMonth);
                    if (monthBills != null) {
                        monthBills.clear();
                    }
                    loadBills();
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#C9934B"));
                // fixed line width mode
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(Utils.dp2px(context, 2.0F));
                // With MODE_EXACTLY the line stays 25dp wide whatever the title width.
                indicator.setLineWidth(Utils.dp2px(context, 25.0F));
                return indicator;
            }
        });


        magicIndicator.setNavigator(commonNavigator);

        // 设置导航
        indicatorHelper.attachMagicIndicator(magicIndicator);
    }

    /**
     * 请求股权收益列表。
     */
    private void loadBills() {
        // pageIndex is sent as a string, for example "1" for the first page after any reset.
        presenter.loadEquityDetail(this, equityId, currentMonth, String.valueOf(pageIndex));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtils.setStatusBar(this);

        customhead.setLeftClickListener(v -> finish());

        Intent intent = getIntent();
        // showTitles later overwrites this with the id of the tab the presenter picks.
        equityId = intent.getStringExtra("equityId");

        initRefreshAndList(refreshlayout, mRecyclerView);
        // Built before any titles exist, so it shows zero tabs until showTitles notifies the
        // navigator.
        initTabs();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The record id goes to PartnerBillDetailActivity as "object" with type "2",
                // started through startIntentIfLogin.
                String recordId = ((EquityDetailEntity) adapter.getData().get(position)).getIncomesExpensesRecordId();
                Intent intent = new Intent(CashEquityDetailActivity.this, PartnerBillDetailActivity.class);
                intent.putExtra("object", recordId);
                intent.putExtra("type", "2");
                CommonUtils.startIntentIfLogin(CashEquityDetailActivity.this, intent);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //第一个可见的item
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Checked only when the scroll state changes, such as when a drag or fling starts
                // or ends, not on every scrolled pixel.
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // NO_POSITION comes back when no row is visible, such as an empty list, and there
                // is no record to read a month from.
                if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                String bindTime = tvTime.getText().toString().trim();
                //绑定日期
                String currentTime = ((EquityDetailEntity) ((BaseQuickAdapter) recyclerView.getAdapter()).getData().get(firstVisibleItemPosition)).getMonth();
                // The header and income lookup change only when the first visible row's month
                // differs from the month already shown.
                if (!bindTime.equals(currentTime)) {
                    tvTime.setText(currentTime);
                    // Income comes from monthBills, so it reflects the summaries stored from the
                    // first page after the last reset.
                    tvMonthTotalIncome.setText("收入：¥" + presenter.getMonthIncome(monthBills, currentTime));
                }
            }
        });

        // First titles request; bill loading follows from showTitles.
        presenter.loadEquityTitles(this);
    }

    @Override
    public void onError(ThdException e) {
        // 加载列表数据失败
        showError();
    }

    @Override
    public void showTitles(List<EquityDetailTitleEntity> list) {
        // 添加全部
        EquityDetailTitleEntity detailEntity = new EquityDetailTitleEntity();
        detailEntity.setEquityName("全部");
        detailEntity.setEquityId("0");
        // The all tab sits at index 0, so each real equity moves one tab to the right; the
        // presenter's list itself is changed.
        list.add(0, detailEntity);

        this.equityTitles = list;
        // The returned index is used both to read from list and to select the tab, so it must fall
        // in 0..size-1.
        int i = presenter.indexOfEquityId(equityId, list);
        // Stores the id of the tab actually selected, so an unmatched extra still yields a valid
        // filter such as "0".
        equityId = list.get(i).getEquityId();
        magicIndicator.getNavigator().notifyDataSetChanged();
        indicatorHelper.handlePageSelected(i);
        // The first bill request for this title list, made only after the tabs exist.
        loadBills();
    }

    @Override
    public void showError(ThdException e, int action) {

    }

    @Override
    public <T> void showResult(T data, int code) {

    }

    @Override
    public void showEquityDetail(EquityDetailEntityPgae equityDetail) {
        // 显示股权收益标题月份
        if (monthBills == null || monthBills.isEmpty()) {
            // Only the first page after a reset supplies summaries: on page 2 monthBills is
            // already non-empty and is kept.
            monthBills = equityDetail.getMonthBills();
        }
        // 第一个月是否有收益 有就展示
        if (monthBills != null && monthBills.size() != 0) {
            // The month header is shown only while stored month summaries exist.
            mRelativeLayout.setVisibility(View.VISIBLE);

        } else {
            mRelativeLayout.setVisibility(View.GONE);
        }
        // On a first page with summaries, the header shows the first month and its total income,
        // and the adapter is reset before the page's records are handed to setListData.
        if (pageIndex == 1 && equityDetail.getMonthBills() != null && !equityDetail.getMonthBills().isEmpty()) {
            tvTime.setText(equityDetail.getMonthBills().get(0).getMonth());
            tvMonthTotalIncome.setText("收入：¥" + equityDetail.getMonthBills().get(0).getTotalIncome());
            adapter.reset();
        } else if (pageIndex == 1 && (equityDetail.getMonthBills() == null || equityDetail.getMonthBills().isEmpty())) {
            // A first page without summaries hides the header even if earlier ones were stored.
            mRelativeLayout.setVisibility(View.GONE);
        }
        // 显示股权收益明细
        if (!ValidateUtils.isEmptyValue(equityDetail.getPage()))
            setListData(equityDetail.getPage().getRecords());
        // Checked after the records are added, against everything the adapter now holds.
        showEmptyIfNoData(adapter.getData());
    }
}
