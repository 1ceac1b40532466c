/*
 * Shows the user's after-sale orders in a pull-to-refresh RecyclerView. initView attaches an
 * adapter over an empty list and calls initData, which shows loading and asks the presenter for
 * page 1; later loads go through loadData using the inherited pageIndex. The presenter answers
 * through showResult or showError. Request code 3 fills the list and shows the empty-order view
 * when no rows arrive, and each showResult call ends the refresh animation. An event-bus message
 * tagged "30" also reloads from page 1.
 */
package com.galbevex.swy.ui.aftersale;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.AfterSaleListBean;
import com.galbevex.swy.ui.aftersale.adapter.AfterSaleAdapter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.loadsir.EmptyOrderCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class AsOrderActivity extends BaseActivity<AfterSaleContract.AfterSaleView, AfterSalePresenter> implements AfterSaleContract.AfterSaleView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.asorder_recycler)
    RecyclerView    recyclerView;

    private AfterSaleAdapter adapter;
    private List<AfterSaleListBean.AfterSaleList> afterSaleList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asorder;
    }

    @Override
    protected void setLoadParams(Object... loadParams) {
    // The incoming loadParams are ignored; the base class always receives true and the refresh
    // layout's id.
    super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void loadData(boolean isRefresh) {
    // isRefresh is not read; the requested page comes from the inherited pageIndex field.
    presenter.loadAfterSaleList(context,pageIndex);
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(null);
        StatusBarUtils.setStatusBar(this);
        initRefreshAndList(refreshLayout, recyclerView);
        afterSaleList = new ArrayList<>();
        adapter = new AfterSaleAdapter(afterSaleList,context);
        recyclerView.setAdapter(adapter);
        // initData runs last so the adapter is already attached when the first response reaches
        // setListData.
        initData();
    }
    @Override
    protected boolean useEventBus() {
        return true;
    }
    @Override
    protected void initListener() {
        customhead.setLeftClickListener(view -> finish());
    }

    @Override
    protected void initData() {
        showLoading();
        pageIndex=1;
        presenter.loadAfterSaleList(context,1);
    }

  /**
   * Main-thread subscriber for tag "30". It resets pageIndex to 1 so later page loads continue
   * from the first page, but unlike initData it shows no loading view.
   */
  @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("30")})
  public void refresh(String tag) {
    pageIndex=1;
    presenter.loadAfterSaleList(context,1);
  }

    @Override
    public <T> void showResult(T result, int requestCode) {

        // Only request code 3 is treated as an AfterSaleListBean. Other codes skip the cast and go
        // straight to finishing the refresh.
        if (requestCode==3){
            afterSaleList = ((AfterSaleListBean) result).records;
            setListData(afterSaleList);
            showCallbackIfNoData(adapter.getData(), EmptyOrderCallback.class);
        }

    // Runs for every result code, so the refresh indicator stops after any successful reply.
    CommonUtils.finishRefresh(refreshLayout);

    }

    @Override
    protected AfterSalePresenter createPresenter() {
        return new AfterSalePresenter();
    }

    @Override
    public void showError(ThdException e, int requestCode) {
    // The toast uses the exception's message, and showErrorIfNoData is given the adapter's current
    // items.
    setListData(true);
    showErrorIfNoData(adapter.getData());
    ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void onError(ThdException e) {

    }
}
