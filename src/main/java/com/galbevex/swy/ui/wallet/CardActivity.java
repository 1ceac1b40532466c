/*
 * Runs the card-wallet screen, and every path shown here ends on the empty-card state: loading,
 * resuming and reloading each call showEmptyCardPage, and nothing is requested from the presenter.
 * initView sets the header title and back action, hands the refresh layout and list to the base
 * class, and gives the list a vertical layout. The CollectPresenter created here only comes back
 * through showData, which just stops the refresh indicator.
 */
package com.galbevex.swy.ui.wallet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.ui.mine.collect.CollectContract;
import com.galbevex.swy.ui.mine.collect.CollectPresenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.loadsir.EmptyCardCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

/**
 * 卡包页面
 */
public class CardActivity extends BaseActivity<CollectContract.CollectView, CollectPresenter> implements CollectContract.CollectView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    // 显示空卡包页
    private void showEmptyCardPage() {
        showCallback(EmptyCardCallback.class);
    }

    @Override
    protected void setLoadParams(Object... args) {
        // args are ignored; the base class is always given true and the refresh layout's id.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void loadData(boolean isShowDialog) {
        // isShowDialog is ignored and nothing is fetched, so each load only shows the empty-card
        // state.
        showEmptyCardPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);

        customhead.setText("卡包");
        customhead.setLeftClickListener(v -> finish());

        initRefreshAndList(refreshLayout, recyclerView);
        // The list gets a vertical layout manager, but no adapter is set on it in this class.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied again on each return to the screen, so the empty-card state is shown after
        // coming back.
        showEmptyCardPage();
    }

    @Override
    protected void onReload() {
        super.onReload();
        // Same result as a normal load: a reload shows the empty-card state again and fetches
        // nothing.
        showEmptyCardPage();
    }

    @Override
    protected CollectPresenter createPresenter() {
        return new CollectPresenter();
    }

    @Override
    public <T> void showData(T data, int tag) {
        // Only stops the refresh indicator; the data and tag passed in are not shown or read.
        CommonUtils.finishRefresh(refreshLayout);
    }

    @Override
    public void onError(ThdException error) {
    }

    @Override
    public void showError(ThdException error, int tag) {
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
