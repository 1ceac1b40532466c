/*
 * Binds each EquityEntity to a chart legend row: the entity's colour string becomes the border of
 * the round marker, and the text shows the profit name with its formatted total.
 */
package com.galbevex.swy.ui.partnercenter.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.EquityEntity;
import com.galbevex.swy.utils.NumberFormatUtils;

import java.util.List;

/**
 * 描述：积分权益图表页面列表适配器
 */
public class IntegralPieChartEquityAdapter extends BaseQuickAdapter<EquityEntity, BaseViewHolder> {
    public IntegralPieChartEquityAdapter(@Nullable List<EquityEntity> data) {
        super(R.layout.item_integral_equity_pie_chart, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquityEntity item) {
        RoundedImageView imageView = helper.getView(R.id.iv_circlu);
        // Color.parseColor throws IllegalArgumentException if the colour string is not in a format
        // it recognises.
        imageView.setBorderColor(Color.parseColor(item.getColor()));
        helper.setText(R.id.tv_name, item.getProfitName());
        // The integral type name is appended after two spaces only when it is non-empty, so no
        // trailing gap appears.
        helper.setText(R.id.tv_content, NumberFormatUtils.formatDecimal(item.getTotalProfit()) + (TextUtils.isEmpty(item.getIntegralTypeName()) ? "" : "  " + item.getIntegralTypeName()));
    }
}
