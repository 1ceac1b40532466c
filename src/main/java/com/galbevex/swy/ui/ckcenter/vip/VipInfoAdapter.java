/*
 * Binds the equity entries of a VipEquityBean to item_vipinfo rows, showing the logo image, the
 * name, and the content text after it is parsed by Html.fromHtml and stripped of tags by
 * ValidateUtils.
 */
package com.galbevex.swy.ui.ckcenter.vip;

import android.text.Html;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.VipEquityBean;
import com.galbevex.swy.utils.ValidateUtils;

import java.util.List;

public class VipInfoAdapter extends BaseListAdapter<VipEquityBean.EquityInfoVOsBean> {

    private List<VipEquityBean.EquityInfoVOsBean> items;

    public VipInfoAdapter(List<VipEquityBean.EquityInfoVOsBean> items) {
        super(items, R.layout.item_vipinfo);
        this.items = items;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {

        holder.setImageUrl(R.id.vipinfo_img, items.get(position).equityLogo);
        holder.setText(R.id.vipinfo_name, items.get(position).equityName);
        holder.setText(R.id.vipinfo_title, ValidateUtils.stripHtmlTags(Html.fromHtml(items.get(position).equityContent)));

    }

    /**
     * Replaces the list that bindItem indexes into and asks the adapter to redraw every row, so
     * later binds read from the new list.
     */
    public void updateItems(List<VipEquityBean.EquityInfoVOsBean> list) {
        items = list;
        notifyDataSetChanged();
    }
}
