/*
 * A list adapter that shows one product parameter per row, putting each entry's filterName and
 * filterValue into the title and info text views of item_shopparam.
 */
package com.galbevex.swy.dialog;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.ShopDetailBean;

import java.util.List;

/**
 * 商品参数列表适配器
 */

public class ShopParamAdapter extends BaseListAdapter<ShopDetailBean.ShopParamBean> {
    private List<ShopDetailBean.ShopParamBean> params;
    public ShopParamAdapter(List<ShopDetailBean.ShopParamBean> data) {
        super(data, R.layout.item_shopparam);
        this.params = data;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        // Reads rows by position from the list given to the constructor.
        holder.setText(R.id.param_title, params.get(position).filterName);
        holder.setText(R.id.param_info, params.get(position).filterValue);

    }
}
