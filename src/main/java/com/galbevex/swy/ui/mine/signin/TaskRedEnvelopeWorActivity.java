/*
 * Shows the user's red-envelope balance and a paged list of envelope records, and lets the user
 * exchange part of the balance. loadPacketRecords fetches ten records of page pageIndex and
 * updates the balance text. It shows each exchange button only when the server flag allows it, and
 * it passes the records to the base list handling. Either exchange button opens an InputDialog
 * when the stored balance is positive. Confirming calls submitExchange with type 2 for balance or
 * 1 for beans, which checks the amount, posts the exchange and, on success, reloads from page one.
 */
package com.galbevex.swy.ui.mine.signin;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.dialog.InputDialog;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.PacketRecordInfoBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.loadsir.EmptyPacketCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TaskRedEnvelopeWorActivity extends BaseActivity {
    @BindView(R.id.customhead)
    CustomHeadLayout customHeadLayout;
    @BindView(R.id.activity_task_red_envelope_wor_rcv)
    RecyclerView recyclerView;
    @BindView(R.id.activity_task_red_envelope_wor_rf)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.activity_task_red_envelope_wor_balance)
    TextView tvBalance;
    @BindView(R.id.activity_task_red_envelope_wor_convert_balance)
    TextView tvBtnBalance;
    @BindView(R.id.activity_task_red_envelope_wor_convert_cd)
    TextView tvBtnCd;

    /**
     * Created with an empty list in initData; its rows come from loadPacketRecords.
     */
    private BaseListAdapter<PacketRecordInfoBean.AppUserPacketRecordVo.RecordBean> recordAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_red_envelope_wor;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        StatusBarUtils.setStatusBar(this);
        // Refresh and list handling come from the base class and need both views bound at this
        // point.
        initRefreshAndList(refreshLayout, recyclerView);
        customHeadLayout.setLeftClickListener(view -> finish());
        // The label of the bean exchange button uses the bean name from CommonUtils.
        tvBtnCd.setText("兑" + CommonUtils.getBeanName());

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recordAdapter = new BaseListAdapter<PacketRecordInfoBean.AppUserPacketRecordVo.RecordBean>(new ArrayList<>(), R.layout.item_task_red_envelope_wor) {
            @Override
            protected void bindItem(CommonViewHolder holder, int position) {
                // The row is read from recordAdapter itself. The
                // field is assigned before the adapter is attached, so it is set by the time rows
                // bind.
                PacketRecordInfoBean.AppUserPacketRecordVo.RecordBean data = recordAdapter.getData().get(position);
                ImageView imageView = holder.getImageView(R.id.item_task_red_envelope_wor_img);
                // Types 1 and 2 share the red-envelope icon, and types 3 and 4 each have their
                // own.
                switch (data.getPacketRecordType()){
                    case 1:
                    case 2:
                        GlideImageUtils.loadResourceImage(imageView, R.drawable.icon_red_envelope_wor_hb);
                        break;
                    case 3:
                        GlideImageUtils.loadResourceImage(imageView, R.drawable.icon_red_envelope_wor_ye);
                        break;
                    case 4:
                        GlideImageUtils.loadResourceImage(imageView, R.drawable.icon_red_envelope_wor_cd);
                        break;
                }
                // 收入、支出
                if (data.getOperateType()==1){
                    holder.setTextAndColor(R.id.item_task_red_envelope_wor_money,  "+" + data.getPacketAmount(),Color.parseColor("#FF1F39"));
                }else {
                    holder.setTextAndColor(R.id.item_task_red_envelope_wor_money,  "-" + data.getPacketAmount(),Color.parseColor("#333333"));
                }

                holder.setText(R.id.item_task_red_envelope_wor_name, data.getPacketRecordTypeStr());
                holder.setText(R.id.item_task_red_envelope_wor_time, data.getCreateTimeStr());
            }
        };
        recyclerView.setAdapter(recordAdapter);

        // 兑换余额
        balanceConvertListener = (dialog, confirm, inputText) -> {
            if (confirm) submitExchange(dialog, inputText, 2);
        };
        // 兑换豆
        cdConvertListener = (dialog, confirm, inputText) -> {
            if (confirm) {
                submitExchange(dialog, inputText, 1);
            }
        };

        // First page load; later loads come through loadData and after a successful exchange.
        loadPacketRecords();
    }

    @Override
    protected void setLoadParams(Object... params) {
        // Any arguments passed in are ignored; the base always receives true and the record list
        // id.
        super.setLoadParams(true, R.id.activity_task_red_envelope_wor_rcv);
    }

    @Override
    protected void loadData(boolean progress) {
        super.loadData(progress);
        loadPacketRecords();
    }

    private void loadPacketRecords() {
        Map<String, Object> map = new HashMap<>();
        // pageIndex is kept by the base class, and each request asks for ten records of that page.
        map.put("current", pageIndex);
        map.put("size", 10);
        RetrofitManager.getInstance().createService()
                .queryUserPacketRecord(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<PacketRecordInfoBean>>(null, context) {
                    @Override
                    protected void onSuccess(BaseBean<PacketRecordInfoBean> data) {
                        // All updates happen only when the response carries data.
                        if (data.data != null) {
                            CommonUtils.finishRefresh(refreshLayout);
                            // Stored for the positive-balance check in click. The same value is
                            // formatted into tvBalance, which submitExchange later parses.
                            userPacketAmount = data.data.getUserPacketAmount(); // 红包余额
                            tvBalance.setText(CommonUtils.formatPrice(String.valueOf(data.data.getUserPacketAmount())));
                            // A flag equal to 1 shows its exchange button, and any other value
                            // hides it.
                            tvBtnBalance.setVisibility(data.data.getIsExchangeBalance() == 1 ? View.VISIBLE : View.GONE); // 是否可兑换余额
                            tvBtnCd.setVisibility(data.data.getIsExchangeCBean() == 1 ? View.VISIBLE : View.GONE); // 是否可兑换豆
                            setListData(data.data.getAppUserPacketRecordVos().getRecords());
                            // When the adapter ends up empty, the empty-envelope placeholder is
                            // shown.
                            showCallbackIfNoData(recordAdapter.getData(), EmptyPacketCallback.class);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // A failed load only stops the refresh indicator, and the balance and list
                        // keep their last values.
                        CommonUtils.finishRefresh(refreshLayout);
                    }
                });
    }


    /**
     * Set in initData and handed to each new InputDialog, so click depends on initData having run.
     */
    private InputDialog.InputConfirmListener balanceConvertListener;
    private InputDialog.InputConfirmListener cdConvertListener;
    private double userPacketAmount;

    @OnClick({R.id.activity_task_red_envelope_wor_convert_balance,
            R.id.activity_task_red_envelope_wor_convert_cd})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.activity_task_red_envelope_wor_convert_balance: // 转兑余额

                // A zero or negative balance shows a toast instead of a dialog. Otherwise the
                // dialog opens pre-filled with the formatted balance.
                if (userPacketAmount > 0.0D) {
                    new InputDialog(context, null, balanceConvertListener).setTitleText("转兑余额").setAmount(CommonUtils.formatPrice(String.valueOf(userPacketAmount))).show();
                } else {
                    ToastUtil.showShort("红包余额不足");
                }

                break;
            case R.id.activity_task_red_envelope_wor_convert_cd: // 转兑豆

                if (userPacketAmount > 0.0D) {
                    new InputDialog(context, null, cdConvertListener).setTitleText("转兑" + CommonUtils.getBeanName()).setAmount(CommonUtils.formatPrice(String.valueOf(userPacketAmount))).show();
                } else {
                    ToastUtil.showShort("红包余额不足");
                }

                break;
        }
    }

    // 用户红包转兑
    private void submitExchange(Dialog dialog, String inputText, int type) {
        // Each failed check shows a toast and returns without dismissing the dialog, so the user
        // can correct the amount.
        if (ValidateUtils.isEmptyValue(inputText)) {
            ToastUtil.showShort("输入为空");
            return;
        }

        // 输入的金额
        double price;
        try {
            price = Double.parseDouble(inputText);
        } catch (NumberFormatException e) {
            ToastUtil.showShort("输入金额格式错误");
            return;
        }
        // 余额
        double balance = Double.parseDouble(tvBalance.getText().toString());

        // With a balance of 10, input 0.5 is rejected as below the minimum of 1 and 12 is rejected
        // as over the balance. Input 5 passes and is submitted, and exactly 1 or exactly 10 is
        // also accepted.
        if (price < 1) ToastUtil.showShort("最小兑换金额不能低于1元");
        else if (price > balance){
            ToastUtil.showShort("输入金额超过余额");
        }
        else {
            // The dialog closes before the request is sent, so a failed exchange is reported only
            // by a toast.
            dialog.dismiss();
            Map<String, Object> map = new HashMap<>();
            map.put("userId", UserManager.getUserId());
            map.put("exchangeType", type);
            map.put("exchangeAmount", price);

            RetrofitManager.getInstance().createService()
                    .exchangePacket(map)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<Boolean>>(null, context) {
                        @Override
                        protected void onSuccess(BaseBean<Boolean> data) {
                            // Only a true result counts as success; it resets to page one and
                            // reloads, which refreshes the balance and the list together.
                            if (data.data != null && data.data){
                                ToastUtil.showShort("兑换成功");
                                pageIndex = 1;
                                loadPacketRecords();
                            }
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            // The message from the failure exception is shown unchanged.
                            ToastUtil.showShort(e.message);
                        }
                    });
        }
    }
}
