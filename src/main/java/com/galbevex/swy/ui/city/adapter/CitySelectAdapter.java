/*
 * Shows each city's areaName in an item_selectcity row, reading from the same list it passes to
 * BaseListAdapter. It adds no click handling of its own.
 */
package com.galbevex.swy.ui.city.adapter;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.CityBean;

import java.util.List;

public class CitySelectAdapter extends BaseListAdapter<CityBean> {

    private List<CityBean> cities;

    public CitySelectAdapter(List<CityBean> cities) {
        super(cities, R.layout.item_selectcity);
        this.cities = cities;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {

        holder.setText(R.id.province_name, cities.get(position).areaName);
    }
}
