/*
 * Shows a shop-info list screen whose adapter starts with null data, which the adapter library
 * treats as empty, and whose convert binds nothing, so only the header row is added. The loading
 * paths, loadData, initData2, onRetry and onResume, reset the page number at most and switch to
 * the content page; no request is sent. A tap on any row opens AgentDetailActivity through the
 * login check.
 */
package com.galbevex.swy.ui.workbench.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.ui.workbench.AgentDetailActivity;
import com.galbevex.swy.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class AgentListFragment extends BaseMvpFragment {

    @BindView(R.id.collectplace_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    private List<HomeBean.ShopInfoBean> shops = new ArrayList<>();
    private BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder> adapter;

    private int fragmentType;
    /**
     * Every load path ends here and only swaps to the content page.
     */
    private void showContentPage()
    {
        showSuccessPage();
    }


    @Override
    protected void loadData(boolean isFirstVisible) {
        showContentPage();

    }

    @Override
    protected void onViewInit() {

        // Position is not used, so every row opens the same detail screen.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonUtils.startActivityIfLogin(context, AgentDetailActivity.class);
            }
        });

    }

    @Override
    protected void initData2() {
        pageNum = 1;

        showContentPage();
    }

        @Override
    protected void onRetry() {
        // The loading page is shown and then replaced right away by the content page, since
        // nothing is fetched in between.
        showLoading();
        pageNum = 1;
        showContentPage();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a fragment currently shown runs the retry path on resume.
        if (isVisible())
        {
            onRetry();
        }
    }



    /**
     * The type goes into the field and the bundle under "type", so onBundleReady can restore it
     * after recreation.
     */
    public static  AgentListFragment newInstance(int fragmentType){
        AgentListFragment  fragment = new AgentListFragment();
        fragment.fragmentType = fragmentType;
        Bundle bundle = new Bundle();
        bundle.putSerializable("type",fragmentType);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subordinate;
    }

    @Override
    protected void setLoadSirOptions(Object... objects) {
        super.setLoadSirOptions(true);
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        if (getArguments()!=null) {
            // When arguments exist they must hold "type", or the null value makes the int cast
            // throw.
            fragmentType = (int) getArguments().getSerializable("type");
        }

        setupRefreshLayout(refreshLayout,recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));


        adapter = new BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder>(R.layout.item_agent_list,null) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBean.ShopInfoBean item) {

            }
        };
        adapter.addHeaderView(inflateView(R.layout.layout_base_color, recyclerView));
        recyclerView.setAdapter(adapter);
        showLoading();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

}
