/*
 * Shows the payment methods returned by PaymentPresenter in a RecyclerView laid out as two fixed
 * slots. initData requests the data, and onResult with what 1 resets paymentList to two null
 * slots. It then fills slot 0 with payWay 1 and slot 1 with payWay 2 and attaches a new adapter.
 * Events tagged "58" reload the list.
 */
package com.galbevex.swy.ui.workbench;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.WorkBenchPaymentInfoBean;
import com.galbevex.swy.ui.workbench.adapter.PayTypeSettingAdapter;
import com.galbevex.swy.ui.workbench.contract.ActionContract;
import com.galbevex.swy.ui.workbench.presenter.PaymentPresenter;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置支付方式
 */
public class SetPayTypeActivity extends BaseActivity<ActionContract.View2, PaymentPresenter> implements ActionContract.View2 {
    //控件
    @BindView(R.id.customhead)
    CustomHeadLayout customHeadLayout;
    @BindView(R.id.activity_set_pay_type_rcv)
    RecyclerView recyclerView;

    private PayTypeSettingAdapter adapter;
    //支付方式集合
    private List<WorkBenchPaymentInfoBean> paymentList = new ArrayList<>();

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pay_type;
    }

    /**
     * 处理支付方式数据
     */
    private void applyPaymentInfo(List<WorkBenchPaymentInfoBean> list) {
        // Null or empty input leaves both slots null.
        if (ValidateUtils.isEmptyValue(list)) {
            return;
        }
        for (WorkBenchPaymentInfoBean bean : list) {
            // Insert then remove keeps the size at two: [null, null] with a payWay 1 bean becomes
            // [bean, null, null], then [bean, null]. A later bean with the same payWay replaces
            // the earlier one, and other payWay values are ignored.
            if (bean.getPayWay() == 1) {
                paymentList.add(0, bean);
                paymentList.remove(1);
            } else if (bean.getPayWay() == 2) {
                paymentList.add(1, bean);
                paymentList.remove(2);
            }
        }
    }

    /**
     * 请求支付方式数据
     */
    private void loadPaymentInfos() {
        presenter.loadPaymentInfos(context);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        loadPaymentInfos();
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(this);
        customHeadLayout.setLeftClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Any event tagged "58" reloads the payment data; msg is not used.
     */
    @Subscribe(tags = {@Tag("58")}, thread = EventThread.MAIN_THREAD)
    public void setPaySuccess(String msg) {
        loadPaymentInfos();
    }

    @Override
    protected PaymentPresenter createPresenter() {

        return new PaymentPresenter();
    }

    /**
     * 处理支付方式数据
     *
     * @param datas 支付方式列表
     * @param what  请求标识
     */
    @Override
    public <T> void onResult(T datas, int what) {
        if (what == 1) {
            List<WorkBenchPaymentInfoBean> payList = (List<WorkBenchPaymentInfoBean>) datas;

            // Both null placeholders must exist before applyPaymentInfo, whose index-based inserts
            // and removes assume a list of size two.
            paymentList.clear();
            paymentList.add(null);
            paymentList.add(null);
            applyPaymentInfo(payList);
            // A new adapter is made for each result, so a reload replaces the old one.
            adapter = new PayTypeSettingAdapter(paymentList, context);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onError(ThdException e) {

    }

}
