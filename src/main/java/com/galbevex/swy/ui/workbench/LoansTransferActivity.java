/*
 * Moves an agent's amount out of the user's balance to that agent. initData requests the balance
 * and disables the save button. Choosing an agent comes back through onActivityResult, which shows
 * the amount and enables save only if the balance covers it. Save first asks the server to
 * validate the pair of user ids and shows its message. On confirm, the pay password is collected
 * and checked by the presenter; that result arrives in onResult with request code 1 and triggers
 * the transfer, whose own result comes back with code 2.
 */
package com.galbevex.swy.ui.workbench;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.dialog.RemindSuccessDialog;
import com.galbevex.swy.mvp.bean.AgentListBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.TransferMoneyValidateBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.pay.PayDialog;
import com.galbevex.swy.ui.workbench.contract.AgentListContract;
import com.galbevex.swy.ui.workbench.presenter.HomePresenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.CustomTextView;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class LoansTransferActivity extends BaseActivity<AgentListContract.View2, HomePresenter> implements AgentListContract.View2 {


    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.activity_loans_transfer_money)
    TextView tvMoney;
    @BindView(R.id.activity_loans_transfer_transfer)
    MoneyTextView tvTransfer;
    @BindView(R.id.tv_agentName)
    CustomTextView tvAgentName;
    @BindView(R.id.tv_save)
    TextView tvSave;


    private BaseQuickAdapter<Object, BaseViewHolder> adapter;
    /**
     * Null until a Double arrives through onSuccess; while it is null, any agent selection keeps
     * save disabled.
     */
    private Double balance;

    /**
     * Set only in onActivityResult; the save click, the password callback and the success dialog
     * all read its ids and amount.
     */
    private AgentListBean.RecordsBean selectedAgent;

    /**
     * Kept in a field so its own input listener can dismiss it before the password is checked.
     */
    private PayDialog payPasswordDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //代理人信息

        if (requestCode == 1222 && resultCode == 1221) {
            // Only request 1222, sent from the agent-name click and answered with result code
            // 1221, reaches here; the agent record arrives as JSON under the "data" extra.
            selectedAgent = GsonUtils.fromJson(data.getStringExtra("data"), AgentListBean.RecordsBean.class);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            tvTransfer.setText(decimalFormat.format(selectedAgent.getAmount()));
            tvAgentName.setText(selectedAgent.getUserName());
            // With a balance of 100.00, an agent amount of 120.5 shows 120.50 and disables save,
            // while 80 shows 80.00 and enables it. An equal amount is allowed, because only a
            // larger one fails.
            if (balance == null || selectedAgent.getAmount() > balance) {
                tvSave.setText("余额不足，无法划拨");
                tvSave.setClickable(false);
                tvSave.setEnabled(false);
                tvSave.setBackgroundResource(R.drawable.rounded_22_no_d0d0d0_bg);
            } else {
                tvSave.setText("确认划拨");
                tvSave.setClickable(true);
                tvSave.setEnabled(true);
                tvSave.setBackgroundResource(R.drawable.rounded_22_primary_bg);

            }
        }
    }

    @Override
    public <T> void onSuccess(T data) {
        // A Double result is taken as the balance and shown with two decimals; data of any other
        // type is ignored.
        if (data instanceof Double) {
            balance = (Double) data;
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            tvMoney.setText("我的货款余额：" + decimalFormat.format(balance));
        }

    }

    @OnClick({R.id.tv_agentName, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agentName:
                // Choosing an agent requires login; otherwise the login screen opens and no agent
                // result comes back.
                if (UserManager.isLoggedIn()){
                    Intent intent = new Intent(context, SelectAgentActivity.class);
                    startActivityForResult(intent, 1222);
                }else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.tv_save:

                // The validation request sends the chosen agent's id as toUserId and the current
                // user's id as fromUserId.
                Map<String, Object> map = new HashMap<>();
                map.put("toUserId", selectedAgent.getUserId());
                map.put("fromUserId", UserManager.getUserId());

                RetrofitManager.getInstance().createService().validateTransferMoney(map).compose(RxSchedulers.applySchedulers())
                        .subscribe(new BaseObserver<BaseBean<TransferMoneyValidateBean>>(null, context) {
                            @Override
                            protected void onSuccess(BaseBean<TransferMoneyValidateBean> baseBean) {
                                // The hint dialog shows the server's message and closes on its
                                // sure button; only a confirm moves on to payment.
                                new HintDialog2(LoansTransferActivity.this.context, baseBean.data.getMsg(), new HintDialog2.OnHintConfirmListener() {
                                    @Override
                                    public void onConfirm(Dialog dialog, boolean isConfirm) {
                                        if (isConfirm) {
                                            //去输入支付密码
                                            //先判断是否有支付密码
                                            if (UserManager.getCurrentUser().payPasswordStatus == 1) {
                                                // With payPasswordStatus 1 the password is collected
                                                // here; any other value hands off to
                                                // CommonUtils.checkPayPassword and the transfer goes
                                                // no further.
                                                payPasswordDialog = new PayDialog(LoansTransferActivity.this.context, new PayDialog.PayInputListener() {
                                                    @Override
                                                    public void onInputFinished(String psw) {
                                                        payPasswordDialog.dismiss();
                                                        // The Boolean outcome of this check is handled in
                                                        // onResult under request code 1.
                                                        LoansTransferActivity.this.presenter.checkPayPassword(LoansTransferActivity.this.context, psw);
                                                    }
                                                });
                                                payPasswordDialog.show();
                                            } else {
                                                //去修改或设置密码
                                                CommonUtils.checkPayPassword(LoansTransferActivity.this.context);
                                            }
                                        }
                                    }
                                }).setTitleText("确认").dismissOnSure().setSureText("确定划拨").show();

                            }

                            @Override
                            protected void onFailure(ThdException e) {
                            }
                        });


                break;
        }

    }


    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());
        // The balance is requested only here, so it is not reloaded after a transfer.
        presenter.loadBalance(context, UserManager.getUserId() + "");
        // Save stays disabled until an agent is chosen and passes the balance check in
        // onActivityResult.
        tvSave.setClickable(false);
        tvSave.setEnabled(false);
    }

    @Override 
    public <T> void onResult(T result, int requestCode) {
        //1-密码校验，2-货款划拨

        if (requestCode == 1) {
            // On code 1, true sends the transfer of the agent's amount from the current user to
            // the agent; false shows a wrong-password toast.
            if (result instanceof Boolean) {
                if ((Boolean) result) {
                    //输入密码成功

                    presenter.transferFunds(context, selectedAgent.getAmount(), UserManager.getUserId(), selectedAgent.getUserId());
                } else {
                    ToastUtil.showShort("密码错误");
                }
            }
        } else if (requestCode == 2 && result instanceof Boolean) {
            if ((Boolean) result) {
                // The dialog cannot be closed by touching outside it. call() does nothing, so
                // this screen stays open after success.
                Dialog dialog=new RemindSuccessDialog(context, "货款划拨成功，划拨金额：" + CommonUtils.formatPrice(selectedAgent.getAmount()), new RemindSuccessDialog.ConfirmCallback() {
                    @Override
                    public void call() {

                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

            } else {
                ToastUtil.showShort("货款划拨失败");
            }
        }
    }

    @Override
    public void onError(ThdException e) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loans_transfer;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
