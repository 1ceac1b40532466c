/*
 * Binds each team member record to one list row: the avatar and identity icon load through
 * GlideImageUtils, and the amounts are turned into strings and passed through DecimalUtils. The
 * period word in two labels comes from billCycleMode, which is set once in the constructor and
 * shared by every row. Tapping a row's show view opens TeamEquityOrderActivity for that record's
 * bill.
 */
package com.galbevex.swy.ui.partnercenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.TeamRecommendBean;
import com.galbevex.swy.ui.partnercenter.TeamEquityOrderActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DecimalUtils;
import com.galbevex.swy.utils.GlideImageUtils;

import java.util.List;

/**
 * 团队推荐列表适配器
 */
public class TeamRecommendAdapter extends BaseQuickAdapter<TeamRecommendBean.RecordsBean, BaseViewHolder> {
    /**
     * Looked up by billCycleMode, so the mode must be 0 to 3 or binding throws
     * ArrayIndexOutOfBoundsException. Mode 2 yields "本周团队业绩", mode 1 or 3 yields "本月团队业绩", and
     * mode 0 yields "本团队业绩".
     */
    private String[] cycleUnits = {"", "月", "周", "月"};
    private int billCycleMode;
    private Context context;

    /**
     * The mode applies to every row and to every screen opened from this adapter. The context
     * builds the Intent and starts the activity.
     */
    public TeamRecommendAdapter(Context context, @Nullable List<TeamRecommendBean.RecordsBean> data, int billCycleMode) {
        super(R.layout.item_team_recommend_detail, data);
        this.context = context;
        this.billCycleMode = billCycleMode;
    }

    /**
     * BaseQuickAdapter calls this each time a row is bound, including when a recycled view gets a
     * new item.
     */
    @Override
    protected void convert(BaseViewHolder helper, TeamRecommendBean.RecordsBean item) {
        // 用户头像
        GlideImageUtils.loadImageWithPlaceholder(
                (ImageView) helper.getView(R.id.item_team_recommend_detail_head),
                item.getHeadImg(),
                R.drawable.default_user_head);
        helper.setText(R.id.item_team_recommend_detail_name, item.getName());
        helper.setText(R.id.item_team_recommend_detail_type, item.getIdentityTypeName());
        GlideImageUtils.loadImage(
                (ImageView) helper.getView(R.id.item_team_recommend_detail_type_iv),
                item.getIdentityTypeIcon());
        helper.setText(R.id.item_team_recommend_detail_team_total, DecimalUtils.formatTwoDecimals(String.valueOf(item.getCumulativeAchievement())));
        helper.setText(R.id.item_team_recommend_detail_team_money_t, "本" + cycleUnits[billCycleMode] + "团队业绩");
        helper.setText(R.id.item_team_recommend_detail_team_money, DecimalUtils.formatTwoDecimals(String.valueOf(item.getTeamAchievement())));
        // The ratio goes through Double.valueOf and CommonUtils.trimZeros, then gets a percent
        // sign appended.
        helper.setText(R.id.item_team_recommend_detail_team_ratio, CommonUtils.trimZeros(Double.valueOf(item.getRatio())) + "%");
        helper.setText(R.id.item_team_recommend_detail_all_t, "本" + cycleUnits[billCycleMode] + "团队总收益：");
        helper.setText(R.id.item_team_recommend_detail_all, "¥" + DecimalUtils.formatTwoDecimals(String.valueOf(item.getTotalIncomeAmount())));
        helper.setText(R.id.item_team_recommend_detail_num, "团队" + item.getTeamCount() + "人");
        helper.setText(R.id.item_team_recommend_detail_phone, item.getPhone());
        // The listener is replaced on every bind and captures this item, so a recycled row opens
        // the bill of the record it now shows.
        helper.getView(R.id.item_team_recommend_detail_show).setOnClickListener(v -> {
            Intent intent = new Intent(context, TeamEquityOrderActivity.class);
            // The adapter-wide mode is sent, not a per-record value. isSubordinate is always 1
            // from this list, and the achievement id is converted to a String.
            intent.putExtra("billCycleMode", billCycleMode);
            // 账单开始时间
            intent.putExtra("billCycleStart", item.getBillCycleStart());
            // 账单结束时间
            intent.putExtra("billCycleEnd", item.getBillCycleEnd());
            // 是否是下级权益单
            intent.putExtra("isSubordinate", 1);
            // 账单权益单id
            intent.putExtra("achievementId", String.valueOf(item.getBillAchievementId()));
            // 获取用户名
            intent.putExtra("userNames", item.getUserName());
            context.startActivity(intent);
        });
    }
}
