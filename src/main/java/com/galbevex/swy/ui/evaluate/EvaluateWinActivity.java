/*
 * Shown after an evaluation is submitted; it pages through the list of goods still awaiting
 * evaluation. initView registers the activity for group finishing and loads page pageIndex. The
 * home button and the back key both go through onBackPressed. The header's left button only closes
 * the registered activities. showResult and showError both end in showSuccess, so this screen
 * never stays in its error state.
 */
package com.galbevex.swy.ui.evaluate;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.EvaluateUnListBean;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.ui.evaluate.adapter.OrderGoodsAdapter;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论完成
 */
public class EvaluateWinActivity extends BaseActivity<EvaluateContract.EvaluateView, EvaluatePresenter>
        implements EvaluateContract.EvaluateView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.evaluatewin_recycler)
    RecyclerView recyclerView;

    private OrderGoodsAdapter evaluateWinAdapter;
    private List<OrderBean.OrderInfo> orderList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluatewin;
    }

    @Override
    protected void setLoadParams(Object... args) {
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void loadData(boolean isLoadMore) {
        presenter.loadUnEvaluateList(context, pageIndex);
    }

    @OnClick(R.id.evaluatewin_home)
    public void goHome() {
        onBackPressed();
    }

    @Override
    protected void initView() {
        // Removing the window background leaves the layout's own background as the only one drawn.
        getWindow().setBackgroundDrawable(null); // 移除窗口背景
        StatusBarUtils.setStatusBar(this);
        // Registering lets finishAllFinishingActivities close this screen together with the
        // evaluation screen.
        App.getInstance().addFinishingActivity(this);
        showLoading();

        //  初始化刷新控件与列表
        initRefreshAndList(refreshLayout, recyclerView);

        evaluateWinAdapter = new OrderGoodsAdapter(context, orderList);
        recyclerView.setAdapter(evaluateWinAdapter);

        // The first load calls the presenter directly rather than refreshData, so pageIndex keeps
        // the base class's initial value.
        presenter.loadUnEvaluateList(context, pageIndex);
        customhead.setLeftClickListener(v -> App.getInstance().finishAllFinishingActivities());
    }

    @Override
    public void onBackPressed() {
        // Posts "1" on the RxBus with tag "0", opens MainActivity, and only then finishes the
        // registered activities, so the main screen is started before this stack closes.
        super.onBackPressed();
        RxBus.get().post("1", "0");
        startActivity(new Intent(context, MainActivity.class));
        App.getInstance().finishAllFinishingActivities();
    }

    @Override
    protected void refreshData() {
        // A pull-to-refresh starts again from page 1.
        pageIndex = 1;
        showLoading();
        presenter.loadUnEvaluateList(context, pageIndex);
    }

    @Override
    protected EvaluatePresenter createPresenter() {
        return new EvaluatePresenter();
    }

    @Override
    public <T> void showResult(T data, int tag) {
        // The tag is not checked; every result is treated as an EvaluateUnListBean. A null bean
        // leaves the list untouched but still stops the refresh.
        EvaluateUnListBean bean = (EvaluateUnListBean) data;
        if (bean != null) {
            setListData(orderList = bean.records);
        }
        CommonUtils.finishRefresh(refreshLayout);
        showSuccess();
    }

    @Override
    public void showError(ThdException e, int tag) {
        // The error is shown as a toast, and showSuccess then lifts the loading state instead of
        // showing an error page.
        setListData(true);
        ToastUtil.showShortSafe(e.message);
        showSuccess();
    }

    @Override
    public void onError(ThdException e) {


    }
}
