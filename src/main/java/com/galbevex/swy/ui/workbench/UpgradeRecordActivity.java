/*
 * Shows the current user's agent upgrade records in a RecyclerView inside a pull-to-refresh
 * layout, fetching them page by page through the presenter. initData wires the back button, builds
 * the adapter over the records list, then asks for the first load. The presenter answers through
 * onSuccess, which hands the page's records to the base class list helpers and decides the empty
 * state. A refresh resets the page index to 1 before reloading, while loadData reloads with
 * whatever page index the base class holds. Each row's badge, time label, icon and click behaviour
 * depend on the record's type and state.
 */
package com.galbevex.swy.ui.workbench;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.AgentUpgradePageBean;
import com.galbevex.swy.ui.workbench.contract.AgentUpgradeTaskContract;
import com.galbevex.swy.ui.workbench.presenter.AgentUpgradePresenter2;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class UpgradeRecordActivity extends BaseActivity<AgentUpgradeTaskContract.View2, AgentUpgradePresenter2> implements AgentUpgradeTaskContract.View2 {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.collectplace_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Row adapter, created in initList and null before it, so onSuccess relies on initList having
     * run first in initData.
     */
    private BaseQuickAdapter<AgentUpgradePageBean.RecordsBean, BaseViewHolder> adapter;
    /**
     * Initial backing list for the adapter; onSuccess replaces this reference with the list taken
     * from each response.
     */
    private List<AgentUpgradePageBean.RecordsBean> records = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade_record;
    }

    @Override
    protected AgentUpgradePresenter2 createPresenter() {
        return new AgentUpgradePresenter2();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(view -> finish());
        // The adapter must exist before loadRecords, because onSuccess reads adapter.getData().
        initList();
        loadRecords();
    }

    private void initList() {
        initRefreshAndList(refreshLayout, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // convert fills one row; for types other than 4, state picks the label: 1 shows the
        // application time and makes the row open AgentDetailActivity with its recordId, 2 shows
        // the upgrade time, 3 shows the refusal time plus the remarks as reason.
        adapter = new BaseQuickAdapter<AgentUpgradePageBean.RecordsBean, BaseViewHolder>(R.layout.item_agent_list, records) {
            @Override
            protected void convert(BaseViewHolder helper, AgentUpgradePageBean.RecordsBean item) {
                // recycled rows must not keep the click handler of a previous pending record
                helper.itemView.setOnClickListener(null);
                helper.setText(R.id.item_agent_list_name, item.getDescription());
                helper.setText(R.id.item_agent_list_description, item.getRemarks());
                GlideImageUtils.loadImage((ImageView) helper.getView(R.id.shop_collectsee_img), item.getHeadImg());//图片
                helper.setText(R.id.item_agent_list_upper, "授权人：" + item.getName());//授权人
                // Type is checked before state, so a type 4 record with state 1 still gets no
                // click handler and shows the upgrade time with the grantor line hidden.
                if (item.getType() == 4) {
                    //已授权
                    helper.setText(R.id.item_agent_list_time, "升级时间：" + item.getExamineTime());
                    helper.setText(R.id.tv_save, "已授权");
                    helper.setTextColor(R.id.tv_save, Color.parseColor("#211E1A"));
                    helper.setBackgroundColor(R.id.tv_save, Color.parseColor("#f0f2f5"));
                    helper.setVisible(R.id.item_agent_list_refuse_reason, false);
                    helper.setVisible(R.id.item_agent_list_upper, false);
                    helper.setImageDrawable(R.id.item_agent_list_name_type, ContextCompat.getDrawable(UpgradeRecordActivity.this.context, R.drawable.agent_zi));
                } else {
                    // Shown again here because a recycled row may come from a type 4 record that
                    // hid it.
                    helper.setVisible(R.id.item_agent_list_upper, true);
                    // For a state other than 1, 2 or 3 the time, badge and reason views keep
                    // whatever a recycled row last set.
                    if (item.getState() == 1) {
                        //待审核
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(UpgradeRecordActivity.this.context, AgentDetailActivity.class);
                                intent.putExtra("recordId", item.getRecordId());
                                CommonUtils.startIntentIfLogin(UpgradeRecordActivity.this.context, intent);
                            }
                        });

                        helper.setText(R.id.item_agent_list_time, "申请时间：" + item.getCreateTime());
                        helper.setText(R.id.tv_save, "待审核");
                        helper.setTextColor(R.id.tv_save, Color.parseColor("#FFE4A6"));
                        helper.setBackgroundRes(R.id.tv_save, R.drawable.sure_buy_bg);
                        helper.setVisible(R.id.item_agent_list_refuse_reason, false);
                    } else if (item.getState() == 2) {
                        //已授权
                        helper.setText(R.id.item_agent_list_time, "升级时间：" + item.getExamineTime());
                        helper.setText(R.id.tv_save, "已授权");
                        helper.setTextColor(R.id.tv_save, Color.parseColor("#211E1A"));
                        helper.setBackgroundColor(R.id.tv_save, Color.parseColor("#f0f2f5"));
                        helper.setVisible(R.id.item_agent_list_refuse_reason, false);
                    } else if (item.getState() == 3) {
                        //已拒绝
                        helper.setText(R.id.item_agent_list_time, "拒绝时间：" + item.getUpdateTime());
                        helper.setText(R.id.tv_save, "已拒绝");
                        helper.setTextColor(R.id.tv_save, Color.parseColor("#211E1A"));
                        helper.setBackgroundColor(R.id.tv_save, Color.parseColor("#f0f2f5"));
                        helper.setVisible(R.id.item_agent_list_refuse_reason, true);
                        // The remarks field serves as the refusal reason and is also the text of
                        // the description line above.
                        helper.setText(R.id.item_agent_list_refuse_reason, item.getRemarks());
                    }

                    // The icon follows types 1 to 3; for any other type in this branch the icon
                    // view keeps its previous image.
                    if (item.getType() == 1) {
                        helper.setImageDrawable(R.id.item_agent_list_name_type, ContextCompat.getDrawable(UpgradeRecordActivity.this.context, R.drawable.agent_yao));
                    } else if (item.getType() == 2) {
                        helper.setImageDrawable(R.id.item_agent_list_name_type, ContextCompat.getDrawable(UpgradeRecordActivity.this.context, R.drawable.agent_shen));
                    } else if (item.getType() == 3) {
                        helper.setImageDrawable(R.id.item_agent_list_name_type, ContextCompat.getDrawable(UpgradeRecordActivity.this.context, R.drawable.agent_shou));
                    }
                }

            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void loadRecords() {
        // pageIndex lives in the base class; the request carries it together with the logged-in
        // user's id.
        presenter.loadPage(context, UserManager.getUserId(), pageIndex);
    }

    @Override
    public <T> void onSuccess(T data) {
        // Responses of any other type are ignored.
        if (data instanceof AgentUpgradePageBean) {
            // The assignment swaps the records reference to the response's list before it is
            // handed to setListData.
            setListData(records = ((AgentUpgradePageBean) data).getRecords());
            setListData(records);
            // The empty view is decided from the adapter's data after the list update, so a page
            // with no records shows it.
            showEmptyIfNoData(adapter.getData());
        }
    }

    @Override
    public void onError(ThdException e) {
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Reset so the reload after a pull-to-refresh asks for the first page again.
        pageIndex = 1;
        loadRecords();
    }

    @Override
    protected void setLoadParams(Object... objects) {
        // Whatever arguments arrive are ignored; the base class always gets true and the refresh
        // layout's id.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void loadData(boolean isFrist) {
        super.loadData(isFrist);
        // Unlike refreshData, this does not reset pageIndex, so it requests whatever page the base
        // class currently holds.
        loadRecords();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
