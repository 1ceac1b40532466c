/*
 * Renders each BankBean as one item_bank row, showing its name and loading its logo into the row's
 * ImageView. BaseQuickAdapter calls convert once per bound item.
 */
package com.galbevex.swy.ui.bank;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.BankBean;
import com.galbevex.swy.utils.GlideImageUtils;

public class SelectBankAdapter extends BaseQuickAdapter<BankBean, BaseViewHolder> {
    public SelectBankAdapter() {
        super(R.layout.item_bank);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankBean bean) {
        helper.setText(R.id.bank_name, bean.bankName);
        GlideImageUtils.loadImage((ImageView) helper.getView(R.id.bank_logo), bean.bankLogo);
    }
}
