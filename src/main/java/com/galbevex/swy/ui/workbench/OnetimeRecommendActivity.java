/*
 * Shows a header with three profit totals above a paged list of income and expense records.
 * initData builds the list and sends two presenter requests. Both replies arrive in onSuccess,
 * which tells them apart by type: the totals bean fills the header's text views, and the record
 * page goes to the base class for the list. headerView and the adapter are shared between initList
 * and onSuccess, so initList must run before any reply arrives.
 */
package com.galbevex.swy.ui.workbench;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.BillRecordPageBean;
import com.galbevex.swy.mvp.bean.OneTimeRecommendMoneyBean;
import com.galbevex.swy.ui.workbench.contract.BillRecordContract;
import com.galbevex.swy.ui.workbench.presenter.BillPresenter;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次性推荐
 */
public class OnetimeRecommendActivity extends BaseActivity<BillRecordContract.View2, BillPresenter> implements BillRecordContract.View2 {

    @BindView(R.id.customhead)
    CustomHeadLayout customHead;
    @BindView(R.id.collectplace_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Renders each record row; it is built once in initList and attached to recyclerView.
     */
    private BaseQuickAdapter<BillRecordPageBean.PageBean.RecordsBean, BaseViewHolder> adapter;

    private View headerView;

    /**
     * Starts as the adapter's backing list; onSuccess later points this field at each new page's
     * list.
     */
    private List<BillRecordPageBean.PageBean.RecordsBean> records = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade_record;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void setLoadParams(Object... params) {
        // Ignores the given params and always passes true with the refresh layout id to the base
        // class.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customHead.setLeftClickListener(view -> {
            finish();
        });

        customHead.setText("一次性推荐");

        initList();
        // Requests the totals and the page at the base class's pageIndex; neither result is
        // awaited here.
        presenter.loadRecommendMoney(context);
        presenter.loadBillRecords(context, pageIndex);
    }

    @Override
    protected BillPresenter createPresenter() {
        return new BillPresenter();
    }


    private void initList() {
        initRefreshAndList(refreshLayout, recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<BillRecordPageBean.PageBean.RecordsBean, BaseViewHolder>(R.layout.item_onetime_recommend, records) {
            @Override
            protected void convert(BaseViewHolder helper, BillRecordPageBean.PageBean.RecordsBean item) {
                helper.setText(R.id.wallet_item_title, item.incomesExpensesDescribe);
                helper.setText(R.id.wallect_item_time, item.createTime);
                // Only profitType 1 gets a plus sign and every other value gets a minus. For
                // example, type 1 with value 20 shows "+20", and type 2 shows "-20".
                helper.setText(R.id.wallet_item_money, (item.profitType == 1 ? "+" : "-") + item.value);
                GlideImageUtils.loadResourceImage(helper.getView(R.id.wallet_item_img), item.profitType == 1 ? R.drawable.earnings_icon_shou : R.drawable.earnings_icon_fu);
            }
        };
        // Kept in a field because onSuccess looks up the total views inside it. It is inflated
        // without a parent, so the header root's layout params are not applied.
        headerView = LayoutInflater.from(context).inflate(R.layout.onetime_recommend_header, null);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public <T> void onSuccess(T entity) {
        // Appending "" turns each getter's result into display text.
        if (entity instanceof OneTimeRecommendMoneyBean) {
            OneTimeRecommendMoneyBean bean = (OneTimeRecommendMoneyBean) entity;
            ((TextView) headerView.findViewById(R.id.head_one_time_recommend_shouyi)).setText(bean.getOneTimeInviteProfit() + "");
            ((TextView) headerView.findViewById(R.id.head_one_time_recommend_yingfu)).setText(bean.getOneTimeInvitePayProfit() + "");
            ((TextView) headerView.findViewById(R.id.head_one_time_recommend_yingshou)).setText(bean.getOneTimeInviteReceiveProfit() + "");
        } else if (entity instanceof BillRecordPageBean) {
            records = ((BillRecordPageBean) entity).page.records;
            setListData(records);
            // Emptiness is judged from the adapter's current data after setListData, not from the
            // records field.
            showEmptyIfNoData(adapter.getData());
        }
    }

    @Override
    public void onError(ThdException e) {

    }


}
