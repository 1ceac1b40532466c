/*
 * Bottom-sheet confirmation for a withdrawal, showing the amount and fee passed to newInstance.
 * onCreate sets the animation, position and size, then reads the two arguments. convertView fills
 * the texts and wires the close and continue buttons. Continue posts an RxBus event tagged "54" to
 * subscribers of that tag and dismisses the dialog. Every dismissal also notifies the optional
 * OnDismissListener.
 */
package com.galbevex.swy.ui.bank.withdraw;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.dialog.BaseDialog;
import com.galbevex.swy.utils.CommonUtils;

/**
 * desc : 提现
 */
public class WithdrawDialog extends BaseDialog {

    //提现多少钱
    private String money;
    /**
     * The fee text, read from the "charge" argument in onCreate.
     */
    private String charge;

    public WithdrawDialog() {

    }

    /**
     * withdrawMoney is the amount and charge the fee. Both go into the arguments, so they are
     * restored with the fragment.
     */
    public static WithdrawDialog newInstance(String withdrawMoney, String charge) {
        WithdrawDialog dialog = new WithdrawDialog();
        Bundle args = new Bundle();
        args.putString("withdrawMoney", withdrawMoney);
        args.putString("charge", charge);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_withdraw;
    }

    @Override
    public void convertView(CommonViewHolder holder, BaseDialog dialog) {
        // A missing argument shows "0.00元" rather than passing null to formatPrice.
        holder.setText(R.id.withdraw_money, money == null ? "0.00元" : CommonUtils.formatPrice(money) + "元");
        holder.setText(R.id.withdraw_service_charge, charge == null ? "0.00元" : (CommonUtils.formatPrice(charge) + "元"));
        holder.setOnClickListener(R.id.dialog_iv_dis, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawDialog.this.dismiss();
            }
        });
        holder.setOnClickListener(R.id.dialog_continue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payload is an empty string, so subscribers act on the tag alone.
                RxBus.get().post("54", "");
                WithdrawDialog.this.dismiss();
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Style and size are set before super.onCreate. Width is passed as 0 and height as a
        // quarter of the screen.
        setAnimStyle(R.style.AnimBottom).setShowBottom(true);
        setSize(0, getScreenHeight(context) / 4);
        super.onCreate(savedInstanceState);
        // Without arguments, money and charge stay null, and convertView then shows 0.00 for both.
        if (getArguments() != null) {
            money = getArguments().getString("withdrawMoney");
            charge = getArguments().getString("charge");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Calls the listener after the base dismissal logic, so the close and continue buttons both
     * reach it.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @OnClick(R.id.dialog_iv_dis)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Optional. While it is null, dismissals notify no one.
     */
    private OnDismissListener dismissListener;

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
