/*
 * Fills one item_fans row per fan record. The region line and the identity logo are shown only
 * when their fields are not empty. The phone is masked, the effective time is cut at its first
 * dot, and a missing nickname is replaced by fixed text.
 */
package com.galbevex.swy.ui.mine.other;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.PartnerBean;
import com.galbevex.swy.utils.ValidateUtils;

import java.util.List;

public class FansAdapter extends BaseListAdapter<PartnerBean.FansBean> {
    /**
     * bindItem reads each row by position from this reference, which is the list given to the
     * constructor.
     */
    private List<PartnerBean.FansBean> fans;

    public FansAdapter(List<PartnerBean.FansBean> datas) {
        super(datas, R.layout.item_fans);
        fans = datas;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        holder.setVisible(R.id.invite_address, !ValidateUtils.isEmptyValue(fans.get(position).areaName));
        holder.setVisible(R.id.invite_userlogo, !ValidateUtils.isEmptyValue(fans.get(position).identityLogo));
        holder.setImageUrl(R.id.invite_userimg, fans.get(position).headPortraitUrl, 0);
        holder.setImageUrl(R.id.invite_userlogo, fans.get(position).identityLogo);
        holder.setText(R.id.invite_usertype, fans.get(position).identityName);
        holder.setText(R.id.invite_num, fans.get(position).recommendNum + "");
        holder.setText(R.id.invite_tel, ValidateUtils.maskMobile(fans.get(position).userName));
        // Keeps only the text before the first dot, so "12:30:45.0" becomes "12:30:45". A value
        // with no dot is shown whole, and a null value throws.
        holder.setText(R.id.invite_time, fans.get(position).takeEffectTime.split("\\.")[0]);
        holder.setText(R.id.invite_address, "所属地区：" + fans.get(position).areaName);
        // An empty nickname shows the fixed "no nickname" text instead.
        holder.setText(R.id.invite_username, ValidateUtils.isEmptyValue(fans.get(position).nickname) ? "没有昵称" : fans.get(position).nickname);
    }
}
