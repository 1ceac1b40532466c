/*
 * Binds each EquityEntity into an item_equity row: the profit name as a label, a colour swatch
 * built from the entity's colour string, and a nested vertical list of its sub-entries drawn by
 * EquityIntegralDetailedAdapter. Taps on the more text and on the icon are registered as child
 * clicks, so the host handles them through the adapter's child-click listener.
 */
package com.galbevex.swy.ui.partnercenter.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.EquityEntity;

import java.util.List;

/**
 * 用途：权益积分页面的列表适配器
 */

public class IntegralEquityAdapter extends BaseQuickAdapter<EquityEntity, BaseViewHolder> {

    public IntegralEquityAdapter(@Nullable List<EquityEntity> data) {
        super(R.layout.item_equity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquityEntity item) {
        RoundedImageView imageView = helper.getView(R.id.iv_circul);
        helper.setText(R.id.tv_name, item.getProfitName());
        // mutate() gives this row its own drawable state, so setting the colour does not recolour
        // other views that share the same resource.
        GradientDrawable gradientDrawable = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.bg_fc8266_corners2).mutate();
        gradientDrawable.setColor(Color.parseColor(item.getColor()));
        imageView.setBackground(gradientDrawable);
        RecyclerView recyclerView = helper.getView(R.id.rl);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new EquityIntegralDetailedAdapter(item.getEquitItemyEntities()));
        helper.addOnClickListener(R.id.tv_more);
        helper.addOnClickListener(R.id.iv);
    }
}
