/*
 * Fills the team detail list using the same item_pantner_team layout and the same field mapping as
 * the team list adapter. That covers the avatar with a default placeholder, display name, badge,
 * platform-present flag and phone. It also shows the coloured team size and two-decimal
 * achievement totals.
 */
package com.galbevex.swy.ui.partnercenter.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.PartnerTeamEntity;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.NumberFormatUtils;

import java.util.List;

public class PartnerTeamDetailAdapter extends BaseQuickAdapter<PartnerTeamEntity.PartnerTeamItemEntity, BaseViewHolder> {
    public PartnerTeamDetailAdapter(@Nullable List<PartnerTeamEntity.PartnerTeamItemEntity> data) {
        super(R.layout.item_pantner_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerTeamEntity.PartnerTeamItemEntity item) {
        GlideImageUtils.loadImageWithPlaceholder((ImageView) helper.getView(R.id.iv_pic),item.getHeadImg(), R.drawable.default_user_head);
        // Display name rule: the nickname if non-empty, else the user name, then "(real name)"
        // appended only when a name exists.
        StringBuffer stringBuffer = new StringBuffer("");
        if (TextUtils.isEmpty(item.getNickname())) {
            stringBuffer.append(item.getUserName());
        } else {
            stringBuffer.append(item.getNickname());
        }
        if (!TextUtils.isEmpty(item.getName())) {
            stringBuffer.append("(");
            stringBuffer.append(item.getName());
            stringBuffer.append(")");
        }
        helper.setText(R.id.tv_name, stringBuffer.toString());
        // An empty identity type name selects the level icon, level name and top-right rounded
        // background; otherwise the identity icon and name are used with the plain rounded
        // background.
        if (TextUtils.isEmpty(item.getIdentityTypeName())) {
            GlideImageUtils.loadImage(((ImageView) helper.getView(R.id.iv_level)), item.getLevelIcon());
            helper.setText(R.id.tv_level_name, item.getLevelName());
            helper.setBackgroundRes(R.id.rl_level, R.drawable.rounded_8_f1f1f1_toprightbg);
        } else {
            GlideImageUtils.loadImage(((ImageView) helper.getView(R.id.iv_level)), item.getIdentityTypeIcon());
            helper.setText(R.id.tv_level_name, item.getIdentityTypeName());
            helper.setBackgroundRes(R.id.rl_level, R.drawable.rounded_8_f1f1f1_bg);
        }
        // Only the exact string "1" shows the flag icon.
        helper.setVisible(R.id.iv_flag_platform_present, "1".equals(item.getFlagPlatformPresent()));
        helper.setText(R.id.tv_id, item.getPhone());
        // Colour runs from index 2, right after 团队, for as many characters as the count has
        // digits; teamNum 5 colours only index 2 in 团队5人.
        SpannableString spannableString = new SpannableString("团队" + item.getTeamNum() + "人");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#C9934B")), 2
                , String.valueOf(item.getTeamNum()).length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_team_num, spannableString);
        // Both totals pass through valueOrZero and are then formatted to two decimals.
        helper.setText(R.id.tv_total_achievement, NumberFormatUtils.formatTwoDecimals(NumberFormatUtils.valueOrZero(item.getTotalAchievement())));
        helper.setText(R.id.tv_month_achievement, NumberFormatUtils.formatTwoDecimals(NumberFormatUtils.valueOrZero(item.getMonthAchievement())));
    }
}
