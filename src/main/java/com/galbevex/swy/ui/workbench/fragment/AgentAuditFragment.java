/*
 * Lists agent upgrade records of one kind, chosen by the int fragmentType, and opens the agent
 * detail screen when a row is tapped. The type travels in the arguments bundle, and onBundleReady
 * reads it back, wires the refresh layout and row adapter, and shows the loading page. Every page
 * request goes through loadPage to AgentUpgradePresenter. The reply comes back in onSuccess, which
 * passes the records to handleResult and then shows the list or the empty page. onRetry, onResume
 * and initData2 all restart from page 1, while loadData keeps the current page number.
 */
package com.galbevex.swy.ui.workbench.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.mvp.bean.AgentUpgradePageBean;
import com.galbevex.swy.ui.workbench.AgentDetailActivity;
import com.galbevex.swy.ui.workbench.contract.AgentUpgradeContract;
import com.galbevex.swy.ui.workbench.presenter.AgentUpgradePresenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class AgentAuditFragment extends BaseMvpFragment<AgentUpgradeContract.View2, AgentUpgradePresenter> implements AgentUpgradeContract.View2 {

    @BindView(R.id.collectplace_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Starts empty and becomes the adapter's backing list at construction.
     */
    private List<AgentUpgradePageBean.RecordsBean> records = new ArrayList<>();
    private BaseQuickAdapter<AgentUpgradePageBean.RecordsBean, BaseViewHolder> adapter;

    /**
     * Sent as the last argument of every page request; newInstance sets it directly and
     * onBundleReady restores it from the arguments.
     */
    private int fragmentType;
    private void loadPage()
    {
        // Switches to the content page before the request goes out; pageNum belongs to the base
        // class and selects the page that is fetched.
        showSuccessPage();
        presenter.loadUpgradePage(context,pageNum, UserManager.getUserId(),fragmentType);
    }
    @Override
    protected void onRetry() {
        // Shows the loading page and resets to page 1 before reloading, so a retry always starts
        // from the top of the list.
        showLoading();
        pageNum = 1;
        loadPage();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a fragment that is currently shown reloads on resume; a hidden or detached one
        // keeps its data until it is shown.
        if (isVisible())
        {
            onRetry();
        }
    }



    @Override
    public <T> void onSuccess(T result) {
        // Results of any other type are ignored and leave the page unchanged.
        if(result instanceof AgentUpgradePageBean)
        {
            // The records field is reassigned, but the adapter keeps the list it was built with,
            // so rows are updated through handleResult.
            this.records = ((AgentUpgradePageBean) result).getRecords();
            handleResult(records);
            // The check reads the adapter's own data after handleResult, so the empty page appears
            // only when no rows are held.
            showListOrEmpty(adapter.getData());

        }

    }

    /**
     * The type is stored both in the field, for immediate use, and in the bundle under "type", so
     * it can be restored after the system recreates the fragment.
     */
    public static  AgentAuditFragment newInstance(int fragmentType){
        AgentAuditFragment  fragment = new AgentAuditFragment();
        fragment.fragmentType = fragmentType;
        Bundle bundle = new Bundle();
        bundle.putSerializable("type",fragmentType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData(boolean isFirstVisible) {
        // Fetches whichever page pageNum points at, unlike onRetry and initData2, which reset it
        // to 1 first.
        loadPage();
    }

    @Override
    protected void onViewInit() {



    }

    @Override
    protected void initData2() {
        pageNum = 1;

        loadPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subordinate;
    }

    @Override
    protected AgentUpgradePresenter createPresenter() {
        return new AgentUpgradePresenter();
    }

    @Override
    protected void setLoadSirOptions(Object... objects) {
        // The arguments passed in are ignored, and true is always forwarded to the base class.
        super.setLoadSirOptions(true);
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // When arguments exist they must hold "type", because a missing key gives null and the
            // int cast would then throw.
            fragmentType = (int) getArguments().getSerializable("type");
        }

        setupRefreshLayout(refreshLayout, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));


        // convert rebinds every field it uses on each call, so recycled rows take on the new
        // item's values.
        adapter = new BaseQuickAdapter<AgentUpgradePageBean.RecordsBean, BaseViewHolder>(R.layout.item_agent_list, records) {
            @Override
            protected void convert(BaseViewHolder helper, AgentUpgradePageBean.RecordsBean item) {
                // The listener is set again on each bind, so a recycled row opens the item it now
                // shows, not the one it showed before.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转代理商详情页面
                        Intent intent = new Intent(context, AgentDetailActivity.class);
                        // The detail screen gets the record id and state, and it is opened only
                        // through the login-checking helper.
                        intent.putExtra("recordId", item.getRecordId());
                        intent.putExtra("state", item.getState());
                        CommonUtils.startIntentIfLogin(context, intent);

                    }
                });

                helper.setText(R.id.item_agent_list_name, item.getName());
                helper.setText(R.id.item_agent_list_description, item.getDescription());

                GlideImageUtils.loadImageWithPlaceholder(helper.getView(R.id.shop_collectsee_img), item.getHeadImg(), R.drawable.default_user_head);
                // The authorizer line is a fixed string, not a field of the item.
                helper.setText(R.id.item_agent_list_upper, "授权人：weizhiziduan");
                // Type 4 rows are styled without looking at state: they show the examine time, the
                // 已授权 label in dark text on the f0f2f5 background, and the agent_zi badge. The
                // refuse-reason and authorizer lines get the opposite setGone flag from other
                // types.
                if (item.getType() == 4) {
                    helper.setText(R.id.item_agent_list_time, "升级时间：" + item.getExamineTime());
                    helper.setText(R.id.tv_save, "已授权");
                    helper.setTextColor(R.id.tv_save, Color.parseColor("#211E1A"));
                    helper.setBackgroundRes(R.id.tv_save, R.drawable.rounded_12_no_f0f2f5_bg);
                    helper.setGone(R.id.item_agent_list_refuse_reason,true);
                    helper.setGone(R.id.item_agent_list_upper, true);
                    helper.setImageDrawable(R.id.item_agent_list_name_type,ContextCompat.getDrawable(context, R.drawable.agent_zi));
                } else {
                    // Other types style the row by state, and each state from 1 to 3 sets both the
                    // time line and the button, so those rows never keep a recycled row's label.
                    helper.setGone(R.id.item_agent_list_upper, false);
                    helper.setGone(R.id.item_agent_list_refuse_reason,false);
                    // 状态 1审核中 2 已通过 3 已拒绝
                    if (item.getState() == 1) {
                        // State 1 uses the creation time, with white text on the ffb51f
                        // background.
                        helper.setText(R.id.item_agent_list_time, "申请时间：" + item.getCreateTime());
                        helper.setText(R.id.tv_save, "待审核");
                        helper.setTextColor(R.id.tv_save, Color.parseColor("#FFFFFF"));
                        helper.setBackgroundRes(R.id.tv_save, R.drawable.rounded_12_no_ffb51f_bg);
                    } else if (item.getState() == 2) {
                        // States 2 and 3 both show updateTime, and both use the dark label on the
                        // f0f2f5 background.
                        helper.setText(R.id.item_agent_list_time, "升级时间：" + item.getUpdateTime());
                        helper.setText(R.id.tv_save, "已授权");
                        helper.setTextColor(R.id.tv_save, Color.parseColor("#211E1A"));
                        helper.setBackgroundRes(R.id.tv_save, R.drawable.rounded_12_no_f0f2f5_bg);
                    } else if (item.getState() == 3) {
                        helper.setText(R.id.item_agent_list_time, "拒绝时间：" + item.getUpdateTime());
                        helper.setText(R.id.tv_save, "已拒绝");
                        helper.setTextColor(R.id.tv_save, Color.parseColor("#211E1A"));
                        helper.setBackgroundRes(R.id.tv_save, R.drawable.rounded_12_no_f0f2f5_bg);
                        // Only state 3 writes the item's remarks into the refuse-reason line.
                        helper.setGone(R.id.item_agent_list_refuse_reason,false);
                        helper.setText(R.id.item_agent_list_refuse_reason, item.getRemarks());

                    }
                    // Types 1 to 3 choose the badge drawable; any other type sets no badge in this
                    // branch.
                    if (item.getType() == 1) {
                        helper.setImageDrawable(R.id.item_agent_list_name_type,ContextCompat.getDrawable(context, R.drawable.agent_yao));
                    } else if (item.getType() == 2) {
                        helper.setImageDrawable(R.id.item_agent_list_name_type,ContextCompat.getDrawable(context, R.drawable.agent_shen));
                    } else if (item.getType() == 3) {
                        helper.setImageDrawable(R.id.item_agent_list_name_type,ContextCompat.getDrawable(context, R.drawable.agent_shou));
                    }
                }
            }
        };
        // The header is an adapter row of its own, shown above the records.
        adapter.addHeaderView(inflateView(R.layout.layout_base_color, recyclerView));
        recyclerView.setAdapter(adapter);
        // The loading page stays until the first loadPage switches to the content page.
        showLoading();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }


    @Override
    public void onError(ThdException e) {

    }
}
