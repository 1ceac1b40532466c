/*
 * Binds CkCenterBean items to item_viprank cells showing the name, card image and logo, and adds
 * spacer views at the two ends of the list.
 */
package com.galbevex.swy.ui.ckcenter.vip;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.CkCenterBean;

import java.util.List;

public class VipRankAdapter extends BaseListAdapter<CkCenterBean> {

    private List<CkCenterBean> items;

    public VipRankAdapter(List<CkCenterBean> items) {
        super(items, R.layout.item_viprank);
        this.items = items;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {


        // The left spacer shows only on the first item and the right spacer only on the last, so a
        // list with a single item shows both.
        holder.setVisible(R.id.viprank_space_left, position == 0);
        holder.setVisible(R.id.viprank_space_right, position == items.size() - 1);
        // This checks only for null, so an empty logo string still leaves the icon view visible.
        holder.setVisible(R.id.viprank_icon, items.get(position).identityLogo != null);
        holder.setText(R.id.viprank_name, items.get(position).identityName);
        holder.setImageUrl(R.id.viprank_img, items.get(position).identityBusinessCardImg);
        holder.setImageUrl(R.id.viprank_icon, items.get(position).identityLogo);

    }
}
