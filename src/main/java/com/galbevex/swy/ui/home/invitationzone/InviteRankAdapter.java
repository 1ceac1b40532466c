/*
 * Binds the invitee ranking rows shown inside the Fifth section. Each row gets a rank badge, the
 * masked phone number and the cumulative invite count. The list passed in is read by position, so
 * its order is the rank order.
 */
package com.galbevex.swy.ui.home.invitationzone;

import android.content.Context;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.InvitationBean;
import com.galbevex.swy.utils.ValidateUtils;

import java.util.List;

public class InviteRankAdapter extends BaseListAdapter<InvitationBean.InviteInfoBean.InviteUserInfosBean>{

    private List<InvitationBean.InviteInfoBean.InviteUserInfosBean> items;
    private Context context;

    public InviteRankAdapter(Context context, List<InvitationBean.InviteInfoBean.InviteUserInfosBean> items) {

        super(items, R.layout.item_fifth);
        this.items = items;
        this.context = context;
    }



    @Override
    protected void bindItem(CommonViewHolder helper, int position) {

        // The first three positions show medal images and hide the rank text; later positions do
        // the reverse. Each branch sets the visibility of both views, so neither one depends on
        // the layout default.
        if (position == 0) {
            helper.setVisible(R.id.item_ranking_img, true);
            helper.setVisible(R.id.item_ranking_text, false);
            helper.setImageRes(R.id.item_ranking_img,  R.drawable.ranking01);
        } else if (position == 1) {
            helper.setVisible(R.id.item_ranking_img, true);
            helper.setVisible(R.id.item_ranking_text, false);
            helper.setImageRes(R.id.item_ranking_img,  R.drawable.ranking02);
        } else if (position == 2) {
            helper.setVisible(R.id.item_ranking_img, true);
            helper.setVisible(R.id.item_ranking_text, false);
            helper.setImageRes(R.id.item_ranking_img, R.drawable.ranking03);
        } else {
            helper.setVisible(R.id.item_ranking_img, false);
            helper.setVisible(R.id.item_ranking_text, true);
            // The rank text is "0" followed by the one-based position; for example, position 3
            // gives "04".
            helper.setText(R.id.item_ranking_text, "0" + (position + 1));
        }

        helper.setText(R.id.item_userName, ValidateUtils.maskMiddle(items.get(position).phone, 3, 4));
        // For example, a count of 12 reads 累计邀请12人.
        helper.setText(R.id.item_inviteNum, "累计邀请" + items.get(position).cumulativeInviteUser + "人");

        helper.setOnClickListener(R.id.item_linear, v -> {
        });
    }

    @Override
    public int getItemViewType(int position) {

        // Each position reports itself as its view type, so rows at different positions never
        // share a type.
        return position;
    }
}
