/*
 * Adds no behaviour: the constructor passes the list straight to IntegralPieChartEquityAdapter,
 * which does all legend row binding.
 */
package com.galbevex.swy.ui.partnercenter.adapter;

import androidx.annotation.Nullable;

import com.galbevex.swy.mvp.bean.EquityEntity;

import java.util.List;

/**
 * 描述：现金权益图表页面列表适配器，图例行与积分权益图表相同
 */
public class CashPieChartEquityAdapter extends IntegralPieChartEquityAdapter {

    public CashPieChartEquityAdapter(@Nullable List<EquityEntity> data) {
        super(data);
    }
}
