/*
 * Shows a paged list of points income records, split into equity tabs drawn by a MagicIndicator.
 * initData reads the starting equityId or integralTypeId from the intent, builds the empty tabs
 * and list, and asks the presenter for the tab titles. showTitles fills the tabs, picks the
 * starting tab and requests page 1 of bills, and showEquityDetail fills the list and the month
 * header. Tab clicks and onReload reset pageIndex and the month summaries before requesting again.
 * While scrolling, the header follows the month of the first visible record.
 */
package com.galbevex.swy.ui.partnercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.galbevex.swy.ui.partnercenter.adapter.IntegralEquityDetailAdapter;
import com.galbevex.swy.ui.partnercenter.equity.EquityPageContract;
import com.galbevex.swy.ui.partnercenter.equity2.IntegralDetailPresenter;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.CommonUtils;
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
 * description: 积分权益明细
 *
 */
public class IntegralEquityDetailActivity extends BaseActivity<EquityPageContract.EquityPageView, IntegralDetailPresenter> implements EquityPageContract.EquityPageView {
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
     * Stays null until showTitles runs, so getCount reports 0 tabs while the titles are still
     * loading.
     */
    private List<EquityDetailTitleEntity> equityTitles;//标题
    /**
     * Selects tabs by index directly, so the indicator needs no ViewPager.
     */
    private FragmentContainerHelper magicIndicatorHelper = new FragmentContainerHelper();
    private IntegralEquityDetailAdapter adapter = new IntegralEquityDetailAdapter(null);
    /**
     * Sent as the month filter with each bill request, and written back to tvTime whenever paging
     * resets.
     */
    private String currentMonth = "";
    //权益id
    private String equityId = "";
    /**
     * Used to choose the starting tab only when no equityId extra was given.
     */
    private String integralTypeId = "";
    /**
     * The month summaries (month and total income) taken from the first non-empty response. The
     * scroll header reads its income from this list.
     */
    private List<EquityDetailEntityPgae.MonthBills> monthBills=null;


    private void initTabs() {
        CommonNavigator mCommonNavigator = new CommonNavigator(context);
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Zero until showTitles stores the titles, so the navigator built in initData
                // starts with no tabs.
                return equityTitles == null ? 0 : equityTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.color_222));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.color_222));
                clipPagerTitleView.setTextSize(Utils.dp2px(context, 14));
                clipPagerTitleView.setText(ValidateUtils.isEmptyValue(equityTitles) ? "" : equityTitles.get(index).getEquityName());
                // A tab click restarts paging at page 1 for the new equity. It empties monthBills
                // so the next response refills them for that equity.
                clipPagerTitleView.setOnClickListener(view -> {
                    magicIndicatorHelper.handlePageSelected(index);
                    equityId = equityTitles.get(index).getEquityId();
                    pageIndex = 1;
                    tvTime.setText(currentMonth);
                    if (monthBills!=null) {
                        monthBills.clear();
                    }

                    loadBills();
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(Color.parseColor("#C9934B"));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(Utils.dp2px(context, 2));
                linePagerIndicator.setLineWidth(Utils.dp2px(context, 25));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(mCommonNavigator);
        magicIndicatorHelper.attachMagicIndicator(magicIndicator);


    }

    /**
     * The page number is sent as a string. pageIndex belongs to the base activity and is advanced
     * or reset by the paging code.
     */
    private void loadBills() {
        presenter.loadIntegralDetail(this, currentMonth, equityId, String.valueOf(pageIndex));
    }

    /**
     * Resets paging and reloads the titles, not the bills, so the tab choice is resolved again
     * before bills are fetched.
     */
    @Override protected void onReload() {
        showLoading();
        pageIndex = 1;
        tvTime.setText(currentMonth);
        if (monthBills!=null) {
            monthBills.clear();
        }
        presenter.loadIntegralTitles(this);

    }

    /**
     * Looks up a month's income in the stored month summaries, which hold data only after the
     * first bill response.
     */
    public String getMonthIncome(String month){
        return presenter.getMonthIncome(this.monthBills,month);
    }

    /**
     * Each load through this hook requests the current pageIndex for the selected equity, with the
     * same month filter.
     */
    @Override
    protected void loadData(boolean isFreshenobtainLive) {
        loadBills();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_equity_detail;
    }

    @Override
    protected IntegralDetailPresenter createPresenter() {
        return new IntegralDetailPresenter();
    }

    @Override
    public void showTitles(List<EquityDetailTitleEntity> titles) {
        equityTitles = titles;
        int position = 0;
        // An equityId from the intent takes priority over integralTypeId. With neither one, the
        // first tab (position 0) is used.
        if (!TextUtils.isEmpty(equityId)){
            position = presenter.indexOfEquityId(equityId,titles);   //初始化指示器的时候，根据传过来的权益ID，确定当前权益
        } else if (!TextUtils.isEmpty(integralTypeId)){
            position = presenter.indexOfIntegralTypeId(integralTypeId,titles);
        }
        magicIndicator.getNavigator().notifyDataSetChanged();
        // A single equity needs no tab strip, so the indicator is hidden.
        if (titles.size() == 1) {
            magicIndicator.setVisibility(View.GONE);
        }
        // Stores the resolved tab's own id, so later requests use an equity id even when the start
        // was chosen by integralTypeId.
        equityId = titles.get(position).getEquityId();

        // The tab must be selected before loadBills, so the indicator matches the equity being
        // requested.
        magicIndicatorHelper.handlePageSelected(position);
        loadBills();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());
        customhead.setText("积分收益明细");
        // Either extra may be absent and so null. showTitles checks them with TextUtils.isEmpty,
        // which treats null as empty.
        equityId = getIntent().getStringExtra("equityId");
        integralTypeId = getIntent().getStringExtra("integralTypeId");
        initRefreshAndList(refreshlayout, mRecyclerView);
        // The navigator is built before any titles exist, and showTitles later calls
        // notifyDataSetChanged to fill it.
        initTabs();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter   );

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is cast to EquityDetailEntity, so the adapter's data must hold that
                // type.
                EquityDetailEntity equityDetailEntity = (EquityDetailEntity) adapter.getData().get(position);
                String id = equityDetailEntity.getIncomesExpensesRecordId();
                Intent intent = new Intent(IntegralEquityDetailActivity.this, PartnerBillDetailActivity.class);
                intent.putExtra("object", id);
                // The bill detail screen is opened with the record id and type "1". It starts only
                // when CommonUtils.startIntentIfLogin allows it.
                intent.putExtra("type", "1");
                CommonUtils.startIntentIfLogin(IntegralEquityDetailActivity.this, intent);
            }
        });


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearmanager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Despite its name, this holds the first visible position, so the header tracks
                // the record at the top of the list.
                int lastVisibleItem = linearmanager.findFirstVisibleItemPosition();

                String currentTime = tvTime.getText().toString().trim();
                BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
                List<EquityDetailEntity> pageData = adapter.getData();
                // no data item is visible, e.g. while the list is empty
                if (lastVisibleItem < 0 || lastVisibleItem >= pageData.size()) {
                    return;
                }
                String month = pageData.get(lastVisibleItem).getMonth();
                // The header changes only when the top record's month differs from the shown
                // month. Scrolling from month A into month B rewrites the month label and its
                // income once, not on every scroll stop.
                if (!currentTime.equals(month)) {
                    tvTime.setText(month);
                    tvMonthTotalIncome.setText("收入："+presenter.getMonthIncome(monthBills,month)+"  "+pageData.get(lastVisibleItem).getIntegralTypeNam());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        presenter.loadIntegralTitles(this);
    }

    @Override protected void setLoadParams(Object... args) {
        // Ignores the given arguments and always passes true and the refresh layout id to the base
        // class.
        super.setLoadParams(true, R.id.refreshlayout);
    }


    @Override public void showEquityDetail(EquityDetailEntityPgae entitypage) {
        // Later pages keep the summaries from the first non-empty response. They are replaced only
        // after being cleared by a tab click or a reload.
        if (monthBills==null||monthBills.isEmpty()) {
            monthBills=entitypage.getMonthBills();
        }
        if (monthBills==null||monthBills.size()==0){
            mRelativeLayout.setVisibility(View.GONE);
        }else {
            mRelativeLayout.setVisibility(View.VISIBLE);
        }
        // Only page 1 resets the header, to the first month summary and the first record's type
        // name. For example, a first summary with income 120 gives "收入：120" followed by two spaces
        // and the type name. The adapter's month cache is cleared for the new list.
        if (pageIndex==1&&entitypage.getMonthBills()!=null&&!entitypage.getMonthBills().isEmpty()) {
            tvTime.setText(entitypage.getMonthBills().get(0).getMonth());
            tvMonthTotalIncome.setText("收入："+entitypage.getMonthBills().get(0).getTotalIncome()+"  "+(ValidateUtils.isEmptyValue(entitypage.getPage())||ValidateUtils.isEmptyValue(entitypage.getPage().getRecords()) ? "" : entitypage.getPage().getRecords().get(0).getIntegralTypeNam()));
            adapter.resetMonthCache();
        }
        if (!ValidateUtils.isEmptyValue(entitypage.getPage())) {
            setListData(entitypage.getPage().getRecords());
        }
        // Runs on every response, so the empty state reflects the whole adapter list, not just
        // this page.
        showEmptyIfNoData(adapter.getData());
    }

    @Override public <T> void showResult(T result, int requestType) {

    }

    /**
     * Load failures go to the base activity's error view. Both of the other callbacks below are
     * left empty.
     */
    @Override public void onError(ThdException e) {
        showError();

    }

    @Override public void showError(ThdException e, int requestType) {

    }
}
