/*
 * Bottom-sheet dialog that shows a title and a block of detail text, both passed through the
 * arguments bundle by newInstance. The confirm view posts the checkbox state on RxBus under tag
 * "38" and then dismisses. The close icon only dismisses. Every dismissal then notifies an
 * optional DismissListener.
 */
package com.galbevex.swy.ui.order.downorder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.dialog.BaseDialog;

/**
 * @Description: 折扣说明或权益说明
 */
public class DiscountInfoDialog extends BaseDialog {
    private String title, discountDetail;
    private DismissListener dismissListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_discount_vip;
    }

    /**
     * The detail text is stored under the key "discountDetailBeanStr", which onCreate reads back.
     */
    public static DiscountInfoDialog newInstance(String title, String discountDetail) {
        DiscountInfoDialog fragment = new DiscountInfoDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("discountDetailBeanStr", discountDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setAnimStyle(R.style.AnimBottom).setShowBottom(true);
        // Height is one sixth of the screen; for example, a 1920px screen gives 320px.
        setSize(0, getScreenHeight(context) / 6);
        super.onCreate(savedInstanceState);
        // Without arguments, title and discountDetail stay null.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            discountDetail = getArguments().getString("discountDetailBeanStr");
        }
    }

    @Override
    public void convertView(CommonViewHolder holder, BaseDialog dialog) {
        holder.setText(R.id.tv_title, title);
        CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
        holder.setOnClickListener(R.id.dialog_dis, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers to tag "38" receive whether the box was checked, and they receive it
                // before the dialog closes.
                RxBus.get().post("38", checkBox.isChecked());
                dismiss();
            }
        });
        holder.setText(R.id.text_use, discountDetail);
        // dialog_iv_dis also gets a handler through @OnClick below; both paths just call dismiss.
        holder.setOnClickListener(R.id.dialog_iv_dis, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface DismissListener {

        void onDismiss();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the base dismissal handling; a missing listener is skipped.
        if (null != dismissListener) dismissListener.onDismiss();
    }

    @OnClick(R.id.dialog_iv_dis)
    public void onViewClicked() {
        dismiss();
    }
}
