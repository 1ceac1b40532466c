/*
 * Shows a vertical list of exchange records, where each row displays a date, a title and a price
 * text. initData wires the back button, turns off load-more and builds the list once.
 * Pull-to-refresh only closes the refresh indicator and reloads nothing.
 */
package com.galbevex.swy.ui.home.integralzone;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.ExchangeBean;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;

import java.util.ArrayList;
import java.util.List;

/**兑换记录页面
 */
public class ExchangeRecordActivity extends BaseActivity {


    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * This is replaced by a new adapter each time initList runs.
     */
    private BaseQuickAdapter<ExchangeBean, BaseViewHolder> adapter;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_record;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());
        // Only pull-down refresh stays enabled, so this list has no paging.
        refreshlayout.setEnableLoadMore(false);
        initList();
    }

    @Override
    protected void initListener() {
        // Refresh finishes at once, so the rows built by initList stay unchanged.
        refreshlayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> refreshLayout.finishRefresh());
    }

    /**
     * 展示数据页面
     */
    protected void initList() {

        // The rows are built here rather than requested: five entries that carry the same fixed
        // date, title and price strings.
        List<ExchangeBean> list = new ArrayList<>();
        for (int i=0;i<5;i++){
            ExchangeBean bean = new ExchangeBean();
            bean.dateStr = "2019-01-11 12:23:56";
            bean.title = "桃胶皂米雪燕组合装250g";
            bean.price = "88积分 + 88元";


            list.add(bean);
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerview.setLayoutManager(linearLayoutManager);

        // The guard stops a repeat call of initList from stacking a second divider. The
        // transparent 10 dp decoration works only as a gap between rows.
        if (recyclerview.getItemDecorationCount() == 0) {
            recyclerview.addItemDecoration(new ColorDividerDecoration(getResources().getColor(R.color.transparent), DensityUtils2.dp2px(context, 10.0F)));
        }
        // The list's size does not change after setup, which is what setHasFixedSize assumes.
        recyclerview.setHasFixedSize(true);
        adapter = new BaseQuickAdapter<ExchangeBean, BaseViewHolder>(R.layout.exchange_record_item, list) {
            @Override
            protected void convert(BaseViewHolder helper, ExchangeBean item) {
                helper.setText(R.id.tv_date,item.dateStr);
                helper.setText(R.id.tv_title,item.title);
                helper.setText(R.id.tv_price,item.price);
            }
        };

        recyclerview.setAdapter(adapter);
    }


}
