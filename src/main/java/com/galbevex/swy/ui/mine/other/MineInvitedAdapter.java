/*
 * Fills each row of the invited-users list from an InvitedUserInfoVO. Each row shows an avatar, a
 * display name, a level or identity badge, the phone, an order count and an order amount.
 * BaseQuickAdapter inflates item_mine_invited and calls convert for every bound row. Every view is
 * set on each call because recycled holders would otherwise show an earlier user's values.
 */
package com.galbevex.swy.ui.mine.other;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.InvitedUserInfoBean;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.NumberFormatUtils;

import java.util.List;

public class MineInvitedAdapter extends BaseQuickAdapter<InvitedUserInfoBean.InvitedUserInfoVO, BaseViewHolder> {


    public MineInvitedAdapter(@Nullable List<InvitedUserInfoBean.InvitedUserInfoVO> data) {
        super(R.layout.item_mine_invited, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, InvitedUserInfoBean.InvitedUserInfoVO bean) {
        GlideImageUtils.loadImageWithPlaceholder((ImageView) holder.getView(R.id.iv_pic), bean.getHeadUrl(), R.drawable.default_user_head);
        // The name is the nickname, or userName when the nickname is empty, followed by the real
        // name in brackets when present; nickname "Ann" and name "Li" give "Ann(Li)".
        StringBuffer buffer = new StringBuffer("");
        if (!TextUtils.isEmpty(bean.getNickName())) {
            buffer.append(bean.getNickName());
        } else {
            buffer.append(bean.getUserName());
        }
        if (!TextUtils.isEmpty(bean.getName())) {
            buffer.append("(");
            buffer.append(bean.getName());
            buffer.append(")");
        }
        holder.setText(R.id.tv_name, buffer.toString());
        // With no identity type, the badge shows the level logo and level name on the top-right
        // background. Otherwise the identity icon and identity name replace them on the other
        // background.
        if (TextUtils.isEmpty(bean.getIdentityTypeName())) {
            GlideImageUtils.loadImage((ImageView) holder.getView(R.id.iv_level), bean.getLevelLogo());
            holder.setText(R.id.tv_level_name, bean.getLevelName());
            holder.setBackgroundRes(R.id.rl_level, R.drawable.rounded_8_f1f1f1_toprightbg);

        } else {
            GlideImageUtils.loadImage((ImageView) holder.getView(R.id.iv_level), bean.getIdentityTypeIcon());
            holder.setText(R.id.tv_level_name, bean.getIdentityTypeName());
            holder.setBackgroundRes(R.id.rl_level, R.drawable.rounded_8_f1f1f1_bg);
        }
        holder.setText(R.id.tv_id, bean.getPhone());
        // tv_team_num is cleared on every bind, so a recycled row never keeps an old value there.
        holder.setText(R.id.tv_team_num, "");
        // The order count goes to the view labelled total achievement, and the order amount,
        // formatted to two decimals, goes to the month view.
        holder.setText(R.id.tv_total_achievement, String.valueOf(bean.getUserOrderCount()));
        holder.setText(R.id.tv_month_achievement, NumberFormatUtils.formatTwoDecimals(NumberFormatUtils.valueOrZero(bean.getUserOrderAmt())));
    }
}
