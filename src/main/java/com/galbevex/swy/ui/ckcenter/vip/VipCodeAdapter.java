/*
 * Binds each CkCenterBean in the list to an item_vipcode row, showing the name and invitation code
 * as text, loading the logo and business-card images from URLs, and showing an area label. The
 * logo and area views are shown only when their values are not empty according to
 * ValidateUtils.isEmptyValue.
 */
package com.galbevex.swy.ui.ckcenter.vip;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.CkCenterBean;
import com.galbevex.swy.utils.ValidateUtils;

import java.util.List;

public class VipCodeAdapter extends BaseListAdapter<CkCenterBean> {

    /**
     * The same list that is handed to the base adapter; bindItem reads each row from it by
     * position.
     */
    private List<CkCenterBean> items;

    public VipCodeAdapter(List<CkCenterBean> items) {
        super(items, R.layout.item_vipcode);
        this.items = items;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {

        holder.setVisible(R.id.vipcode_address, !ValidateUtils.isEmptyValue(items.get(position).areaName));
        holder.setVisible(R.id.vipcode_icon, !ValidateUtils.isEmptyValue(items.get(position).identityLogo));
        holder.setText(R.id.vipcode_name, items.get(position).identityName);
        holder.setText(R.id.vipcode_code, items.get(position).invitationCode);
        holder.setImageUrl(R.id.vipcode_icon, items.get(position).identityLogo);
        holder.setImageUrl(R.id.vipcode_bgimg, items.get(position).identityBusinessCardImg);
        holder.setText(R.id.vipcode_address, items.get(position).areaName);

    }
}
