/*
 * Adds no behaviour: the constructor passes the list straight to IntegralEquityAdapter, so all row
 * binding lives there.
 */
package com.galbevex.swy.ui.partnercenter.adapter;

import androidx.annotation.Nullable;

import com.galbevex.swy.mvp.bean.EquityEntity;

import java.util.List;

/**
 * 用途：现金权益页面的列表适配器，行与积分权益列表相同（权益名称、色块、个人/团队/管理收益明细）
 */
public class CashEquityAdapter extends IntegralEquityAdapter {

    public CashEquityAdapter(@Nullable List<EquityEntity> data) {
        super(data);
    }
}
