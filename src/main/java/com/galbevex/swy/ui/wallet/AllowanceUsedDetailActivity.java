/*
 * Shows one allowance's total, state, dates and remaining balance, with a paged list of its usage
 * below. initView reads userAllowanceId from the intent, builds the adapter and requests the first
 * page from AllowancePresenter. A type-1 reply in showResult fills the header text, hands the
 * usage records to the list, and hides the usage section when there are none. pageIndex is a
 * base-class field sent unchanged with each request.
 */
package com.galbevex.swy.ui.wallet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.mvp.bean.AllowanceIncomeDetailBean;
import com.galbevex.swy.mvp.bean.TradeRecordPageBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.wallet.adapter.AllowanceOrderUsedAdapter;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.loadsir.EmptyOrderCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;

public class AllowanceUsedDetailActivity extends BaseActivity<WalletContract.WalletContractView, AllowancePresenter> implements WalletContract.WalletContractView {

    @BindView(R.id.customhead)
    CustomHeadLayout headLayout;
    @BindView(R.id.activity_allowance_used_detail_all_money)
    TextView tvAllMoney;
    @BindView(R.id.activity_allowance_used_detail_state)
    TextView tvState;
    @BindView(R.id.activity_allowance_used_detail_deal_type)
    TextView tvDealType;
    @BindView(R.id.activity_allowance_used_detail_deal_time)
    TextView tvDealTime;
    @BindView(R.id.activity_allowance_used_detail_recorded_time)
    TextView tvRecordedTime;
    @BindView(R.id.activity_allowance_used_detail_invalid_time)
    TextView tvInvalidTime;
    @BindView(R.id.activity_allowance_used_detail_surplus)
    TextView tvSurplus;
    @BindView(R.id.activity_allowance_used_detail_rcv)
    RecyclerView recyclerView;
    @BindView(R.id.activity_allowance_used_detail_title)
    TextView tvUseTitle;
    @BindView(R.id.activity_allowance_used_detail_rl)
    RelativeLayout rlUse;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Declared as the base adapter type. showResult reads its data list to decide whether the
     * usage section stays visible.
     */
    private BaseListAdapter adapter;

    /**
     * Read from the intent extra "userAllowanceId". It is -1 when the extra is absent, and is then
     * sent as the string "-1".
     */
    private long userAllowanceId;

    private void loadPage() {
        presenter.loadAllowanceIncomeDetail(context, pageIndex, String.valueOf(userAllowanceId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allowance_used_detail;
    }

    @Override
    protected void setLoadParams(Object... args) {
        // Arguments are ignored, and the base always gets true and the refresh layout's id.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void loadData(boolean isRef) {
        // A refresh empties the list before requesting. The null check covers a call made before
        // initView has created the adapter.
        if (isRef && adapter != null) adapter.getData().clear();
        loadPage();
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(this);
        initRefreshAndList(refreshLayout, recyclerView);
        headLayout.setLeftClickListener(v -> finish());

        userAllowanceId = getIntent().getLongExtra("userAllowanceId", -1);

        // This must exist before loadPage, because showResult reads adapter.getData().
        adapter = new AllowanceOrderUsedAdapter(context, new ArrayList<>());

        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        loadPage();

        // Pull-down refresh is disabled after the first request has been sent. Other settings made
        // by initRefreshAndList are left as they are.
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void onRetry() {
        // Retry restarts from page 1 and shows the loading state, but the list is not cleared
        // here.
        pageIndex = 1;
        showLoading();
        loadPage();
    }

    @Override
    public void showUserInfo(UserBean userBean) {

    }

    @Override
    public void showTradeRecords(TradeRecordPageBean data) {

    }

    @Override
    public <T> void showResult(T data, int type) {
        switch (type) {
            case 1:
                AllowanceIncomeDetailBean bean = (AllowanceIncomeDetailBean) data;
                // Amounts go through formatPrice, and the other fields show the server's strings.
                // The deal-time view shows the valid start date, and the invalid-time view shows
                // the valid end date.
                tvAllMoney.setText(CommonUtils.formatPrice(bean.getTotalAmount()));
                tvState.setText(bean.getStatus());
                tvDealType.setText(bean.getOptType());
                tvDealTime.setText(bean.getValidStartDate());
                tvRecordedTime.setText(bean.getCreateTime());
                tvInvalidTime.setText(bean.getValidEndDate());
                tvSurplus.setText(CommonUtils.formatPrice(bean.getBalance()));
                // setListData is skipped when the usage object is null, which leaves the list as
                // it was.
                if (bean.getUserAllowanceUserByGoodsVOS() != null) {
                    setListData(bean.getUserAllowanceUserByGoodsVOS().records);
                }
                showCallbackIfNoData(adapter.getData(), EmptyOrderCallback.class);
                CommonUtils.finishRefresh(refreshLayout);
                // The usage title and list are hidden when there is no usage object or the list is
                // empty, and nothing in this class shows them again afterwards.
                if (bean.getUserAllowanceUserByGoodsVOS() == null || adapter.getData().size() == 0) {
                    tvUseTitle.setVisibility(View.GONE);
                    rlUse.setVisibility(View.GONE);
                }
                break;
        }
    }
    @Override
    protected AllowancePresenter createPresenter() {
        return new AllowancePresenter();
    }
    @Override
    public void onError(ThdException e) {

    }
}
