/*
 * Screen with a paged list of bought coupon packages, supporting pull-to-refresh through a
 * SmartRefreshLayout. initData sets the header, hands the refresh layout and list to the base
 * class, builds the adapter and then makes the first request. Later refresh and paging calls come
 * back through loadData, which reuses loadRecords with the base class's pageIndex. Results arrive
 * in showData, errors in showError, and both route the list through setListData before the empty
 * or error check.
 */
package com.galbevex.swy.ui.vipcenter.giftequitycoupon;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.PackageRecordListBean;
import com.galbevex.swy.ui.vipcenter.VipClubContract;
import com.galbevex.swy.ui.vipcenter.VipClubPresenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买记录
 */
public class BuyRecordActivity extends BaseActivity<VipClubContract.View2, VipClubPresenter> implements VipClubContract.View2 {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    private BaseQuickAdapter<PackageRecordListBean.PackageRecordBean, BaseViewHolder> adapter;
    /**
     * The adapter is built over this list. showData then points the field at each response's list
     * instead of filling it in place, so new records reach the adapter through setListData.
     */
    private List<PackageRecordListBean.PackageRecordBean> records = new ArrayList<>();//购买记录

    private void loadRecords() {
        // pageIndex belongs to the base class, which decides the page for refresh and load-more
        // requests.
        presenter.requestPackageRecords(context, pageIndex);
    }


    @Override
    protected void setLoadParams(Object... params) {
        // Whatever params arrive, the base receives true together with the refresh layout id.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void loadData(boolean pullRefresh) {
        // The base class calls this for pull refresh and paging, and both use the same request as
        // the first load.
        loadRecords();
    }

    @Override
    protected void requestData() {
        super.requestData();
        // The loading state is shown only for the initial request, not for later refresh or paging
        // calls.
        showLoading();
        loadRecords();


    }

    protected void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        // Adds the 1dp #EFF0F3 divider only once, even if initList runs again on the same view.
        if (recyclerview.getItemDecorationCount() == 0) {
            recyclerview.addItemDecoration(new ColorDividerDecoration(Color.parseColor("#EFF0F3"), DensityUtils2.dp2px(context, 1.0f)));
        }
        recyclerview.setHasFixedSize(true);


        adapter = new BaseQuickAdapter<PackageRecordListBean.PackageRecordBean, BaseViewHolder>(R.layout.buy_record_item, records) {


            @Override
            protected void convert(BaseViewHolder helper, PackageRecordListBean.PackageRecordBean item) {

                // For example, couponOrderName "Pack" with couponNum 3 displays as "Pack(3张)".
                helper.setText(R.id.tv_title, item.couponOrderName + "(" + item.couponNum + "张)");
                // payTime is reduced to a yyyy-MM-dd date before the "购买日期 " prefix is added.
                String date = DateUtils.reformatDate(item.payTime, "yyyy-MM-dd");
                helper.setText(R.id.tv_date, "购买日期 " + date);
                helper.setText(R.id.tv_price, "¥" + CommonUtils.formatPrice(item.orderAmount));


            }
        };


        recyclerview.setAdapter(adapter);


    }

    @Override
    protected void initData(Bundle bundle) {
        StatusBarUtils.setStatusBar(this);
        customhead.setText("购买记录");
        customhead.setLeftClickListener(view -> finish());
        initRefreshAndList(refreshlayout, recyclerview);
        initList();
        requestData();

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_record;
    }

    @Override
    protected VipClubPresenter createPresenter() {
        return new VipClubPresenter();
    }

    @Override
    public <T> void showData(T data, int type) {
        // Assumes every callback to this screen carries a PackageRecordListBean, whatever the
        // type.
        PackageRecordListBean packageRecordListBean = (PackageRecordListBean) data;
        records = packageRecordListBean.records;
        setListData(records);
        showEmptyIfNoData(adapter.getData());
        // Stops the refresh or load-more indicator after the list has been updated.
        CommonUtils.finishRefresh(refreshlayout);

    }

    @Override
    public void onError(ThdException thdException) {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(ThdException e, int type) {
        // An empty data state is passed first, so the error view can appear over an empty adapter.
        // The message is then shown as a toast.
        setListData(true);
        showErrorIfNoData(adapter.getData());
        ToastUtil.showShortSafe(e.message);

    }

}
