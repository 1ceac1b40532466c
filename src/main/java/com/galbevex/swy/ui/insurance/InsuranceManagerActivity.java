/*
 * Shows the orders of one policy in a list and opens finished PDF downloads in a preview screen.
 * initView reads the orderNo extra and builds an adapter over orderInfos that also receives the
 * presenter. Each onResume asks the presenter for orders, and onResult either replaces the list
 * (request code 0) or reloads it (request code 1). The activity registers with Aria in initView
 * and unregisters in onDestroy so that the two annotated download handlers receive task events.
 */
package com.galbevex.swy.ui.insurance;

import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.wxcameraview.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class InsuranceManagerActivity extends BaseActivity<CompensateContract.CompensateView, InsuranceClaimPresenter> implements CompensateContract.CompensateView {

    @BindView(R.id.customhead)
    CustomHeadLayout customHeadLayout;
    @BindView(R.id.activity_insurance_manager_rcv)
    RecyclerView recyclerView;

    /**
     * This list is given to the adapter at construction. Later loads reach the adapter through
     * replaceData instead of this field.
     */
    private List<OrderBean.OrderInfo> orderInfos = new ArrayList<>();
    private InsuranceOrderAdapter adapter;
    private String orderNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_manager;
    }

    @Override
    protected InsuranceClaimPresenter createPresenter() {
        return new InsuranceClaimPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(this);
        RxBus.get().register(this);
        customHeadLayout.setText("保单详情");
        // Paired with unRegister in onDestroy. Between the two calls, this activity's annotated
        // download handlers receive Aria task events.
        Aria.download(this).register();
        customHeadLayout.setLeftClickListener(v -> finish());

        // This is null when the extra is absent, and update and onResult then skip loading.
        orderNo = getIntent().getStringExtra("orderNo");

        // The adapter gets the same presenter instance that this activity uses.
        adapter = new InsuranceOrderAdapter(this, orderInfos, presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, including the first time after
        // initView.
        update("");
    }

    /**
     * Loads only when orderNo came with the intent and the presenter exists. Otherwise nothing
     * happens.
     */
    public void update(String companyId) {
        if (orderNo != null && presenter != null) {
            presenter.loadOrders(this, orderNo);
        }
    }

    @Override
    public <T> void onResult(T data, int requestCode) {
        if (requestCode == 0) {
            // The cast assumes the presenter sends a List of OrderBean.OrderInfo for request code
            // 0. The adapter's contents are then replaced with it.
            List<OrderBean.OrderInfo> list = (List<OrderBean.OrderInfo>) data;
            adapter.replaceData(list);
        } else if (requestCode == 1) {
            if (orderNo != null && presenter != null) {
                presenter.loadOrders(this, orderNo);
            }
        }

    }

    @Override
    public void onError(ThdException exception) {

    }

    @Override
    public void onError(ThdException exception, int requestCode) {

    }

    @Download.onTaskComplete
    void onDownloadComplete(DownloadTask task) {
        // Files saved to the public Downloads folder are not opened for preview
        if (task.getFilePath().contains(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath())) {
            return;
        }
        Logger.log("devlog", "onTaskComplete");
        // Any other completed path is passed to PdfPreviewActivity in the "file" extra, which that
        // screen opens as the PDF.
        Intent intent = new Intent(context, PdfPreviewActivity.class);
        intent.putExtra("file", task.getFilePath());
        startActivity(intent);
    }

    @Download.onTaskFail
    void onDownloadFail(DownloadTask task) {
        // Any failure shows the same short toast. The task itself is not inspected.
        ToastUtil.showShortSafe("file is bad");
    }
}
