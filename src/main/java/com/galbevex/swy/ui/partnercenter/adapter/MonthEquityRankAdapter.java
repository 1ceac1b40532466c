/*
 * Renders the monthly ranking list. The first three places show a medal image looked up by rank,
 * and later places show the rank number as text. Each row then shows the display name, the
 * achievement prefixed with ¥ and the avatar.
 */
package com.galbevex.swy.ui.partnercenter.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.PersonalEquityRankEntity;
import com.galbevex.swy.utils.GlideImageUtils;

import java.util.List;

public class MonthEquityRankAdapter extends BaseQuickAdapter<PersonalEquityRankEntity, BaseViewHolder> {
    public MonthEquityRankAdapter(@Nullable List<PersonalEquityRankEntity> data) {
        super(R.layout.item_month_equity_rank, data);
    }

    /**
     * The ranking string is parsed with Integer.parseInt, so a non-numeric value throws
     * NumberFormatException; any rank of 3 or less, including 0, takes the medal branch.
     */
    @Override
    protected void convert(BaseViewHolder helper, PersonalEquityRankEntity item) {
        // 前三名显示奖牌图片，其余显示名次文字
        if (Integer.parseInt(item.getRanking()) <= 3) {
            ImageView imageView = helper.getView(R.id.iv_rank);
            imageView.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.tv_rank, false);
            // The drawable name is built from the raw ranking, e.g. rank "2" gives
            // image_month_rank_2; a name with no matching drawable yields id 0.
            imageView.setImageResource(mContext.getResources().getIdentifier("image_month_rank_" + item.getRanking(), "drawable", mContext.getPackageName()));
        } else {
            helper.setVisible(R.id.iv_rank, false);
            helper.setVisible(R.id.tv_rank, true);
            helper.setText(R.id.tv_rank, item.getRanking());
        }
        // Display name is the nickname, falling back to the user name, with the real name appended
        // in parentheses when present.
        StringBuffer stringBuffer = new StringBuffer("");
        if (TextUtils.isEmpty(item.getNickname())) {
            stringBuffer.append(item.getUserName());
        } else {
            stringBuffer.append(item.getNickname());
        }
        if (!TextUtils.isEmpty(item.getName())) {
            stringBuffer.append("(" + item.getName() + ")");
        }
        helper.setText(R.id.tv_nick_name, stringBuffer.toString());
        helper.setText(R.id.tv_amount, "¥" + item.getAchievement());
        GlideImageUtils.loadImageWithPlaceholder((ImageView) helper.getView(R.id.iv_pic), item.getHeadImg(), R.drawable.default_user_head);
    }
}
