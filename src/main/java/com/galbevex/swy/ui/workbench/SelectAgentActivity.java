/*
 * Shows a refreshable, paged list of agents and returns the one the user taps to the caller.
 * initData sets up the list and requests the page at pageIndex; loadData and reload repeat that
 * request. The presenter answers through onSuccess, which hands the records to setListData and
 * updates the empty state. Tapping a row puts that record as JSON into the "data" extra and
 * finishes with result code 1221.
 */
package com.galbevex.swy.ui.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.AgentListBean;
import com.galbevex.swy.ui.workbench.contract.AgentListContract;
import com.galbevex.swy.ui.workbench.presenter.HomePresenter;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class SelectAgentActivity extends BaseActivity<AgentListContract.View2, HomePresenter> implements AgentListContract.View2 {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.collectplace_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    private BaseQuickAdapter<AgentListBean.RecordsBean, BaseViewHolder> adapter;

    private List<AgentListBean.RecordsBean> records = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());
        customhead.setText("选择合作人");
        initList();

        // pageIndex is a field of BaseActivity and is shared by this call, loadData and reload.
        presenter.loadAgentList(context, pageIndex);
    }

    private void initList() {
        // Passes the refresh layout and list to BaseActivity before the layout manager and adapter
        // are attached here.
        initRefreshAndList(refreshLayout, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<AgentListBean.RecordsBean, BaseViewHolder>(R.layout.item_select_agent, records) {
            @Override
            protected void convert(final BaseViewHolder helper, AgentListBean.RecordsBean item) {
                GlideImageUtils.loadImage((ImageView) helper.getView(R.id.shop_collectsee_img), item.getHeadImg());
                helper.setText(R.id.item_select_agent_name, item.getUserName());
                helper.setText(R.id.item_select_agent_level, item.getLevelName());
                helper.setText(R.id.item_select_agent_phone, item.getPhone());
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        super.loadData(isRefresh);
        presenter.loadAgentList(context, pageIndex);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, LoansTransferActivity.class);
                // Reads from the adapter's current data, so the position matches the row that was
                // tapped.
                intent.putExtra("data", GsonUtils.toJson(adapter.getData().get(position)));
                // The caller must check for result code 1221. The intent names
                // LoansTransferActivity but is not started here; it only carries the extra back.
                setResult(1221, intent);
                finish();
            }
        });
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayoutId() {
        // Reuses the upgrade-record layout, which must contain the three ids bound for this
        // screen.
        return R.layout.activity_upgrade_record;
    }

    @Override
    public <T> void onSuccess(T object) {
        // Results of any other type are ignored, so the list stays as it was.
        if (object instanceof AgentListBean){
            List<AgentListBean.RecordsBean> agents = ((AgentListBean) object).getRecords();
            records = agents;
            setListData(agents);
            showEmptyIfNoData(adapter.getData());
        }
    }

    @Override
    protected void reload() {
        super.reload();
        presenter.loadAgentList(context, pageIndex);
    }

    @Override
    public <T> void onResult(T object, int requestCode) {

    }

    @Override
    public void onError(ThdException e) {

    }

    @Override
    protected void setLoadParams(Object... params) {
        // The passed params are ignored; true and the refresh layout id are always sent on.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
