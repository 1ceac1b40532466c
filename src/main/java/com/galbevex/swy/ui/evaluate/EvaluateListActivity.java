/*
 * Shows one goods item's paged evaluations, with a header for the total count and the score. The
 * spuId and goods type come from the launching Intent. refreshData and loadData both call
 * presenter.loadEvaluateList with the inherited pageIndex. showResult with code 0 fills the header
 * and hands the page records to setListData, and showError with code 0 shows the error state only
 * when the list is empty.
 */
package com.galbevex.swy.ui.evaluate;

import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.EvaluateBean;
import com.galbevex.swy.ui.evaluate.adapter.EvaluateListAdapter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class EvaluateListActivity extends BaseActivity<EvaluateContract.EvaluateView, EvaluatePresenter>
        implements EvaluateContract.EvaluateView {

    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.evaluatelist_num)
    TextView tv_num;
    @BindView(R.id.evaluatelist_score)
    TextView tv_score;
    private EvaluateListAdapter evaluateAdapter;
    private List<EvaluateBean.GoodsEvaluateBean.EvaluateConBean> evaluateList = new ArrayList<>();
    private String spuId;
    private int goodsType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluatelist;
    }

    @Override
    protected void setLoadParams(Object... args) {
        // The load and empty states are drawn over the refresh layout.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void loadData(boolean isLoadMore) {
        // Called by the base class for paging, so it uses whatever pageIndex the base currently
        // holds.
        presenter.loadEvaluateList(context, spuId, pageIndex, goodsType);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        initRefreshAndList(refreshlayout, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new ColorDividerDecoration());
        evaluateAdapter = new EvaluateListAdapter(context, evaluateList);
        recyclerView.setAdapter(evaluateAdapter);

        // spuId and goodsType are read before refreshData, which sends them in the request.
        spuId = getIntent().getStringExtra("spuId");
        goodsType = getIntent().getIntExtra("goodsType", 1);
        refreshData();
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> finish());
    }

    @Override
    protected void refreshData() {
        showLoading();
        presenter.loadEvaluateList(context, spuId, pageIndex, goodsType);
    }

    @Override
    public <T> void showResult(T data, int code) {
        if (code == 0) {
            EvaluateBean bean = (EvaluateBean) data;
            // The count is drawn in #333333 and the score in #ffae00, each after an "&ensp "
            // spacer.
            tv_num.setText(CommonUtils.htmlWrap("&ensp " + bean.goodsEvaluateNum, "评价总数", "", "#333333"));
            tv_score.setText(CommonUtils.htmlWrap("&ensp " + bean.goodsScore, "商品评分", "", "#ffae00"));
            // The evaluateList field is replaced with this page's records; the adapter was
            // constructed with the earlier list.
            setListData(evaluateList = bean.goodsEvaluateVoPage.records);
            showEmptyIfNoData(evaluateAdapter.getData());
        }
        // The refresh or load-more indicator is stopped for every code, not only code 0.
        CommonUtils.finishRefresh(refreshlayout);
    }

    @Override
    protected EvaluatePresenter createPresenter() {
        return new EvaluatePresenter();
    }

    @Override
    public void showError(ThdException e, int code) {
        // Errors for other codes are ignored here.
        if (code == 0) {
            setListData(true);
            showErrorIfNoData(evaluateAdapter.getData());
            ToastUtil.showShortSafe(e.message);
        }
    }

    @Override
    public void onError(ThdException e) {


    }
}
