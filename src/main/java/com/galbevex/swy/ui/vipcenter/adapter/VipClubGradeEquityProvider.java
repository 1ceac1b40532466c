/*
 * Binds the grade-equity row: a four-column grid of equity icons built from
 * item.gradeEquityBeanList, with a "more" link and a per-item tap that both open
 * PartnerEquityDetailActivity. A new inner adapter is created on each bind, while divider setup
 * happens only on the first bind of a recycled holder.
 */
package com.galbevex.swy.ui.vipcenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.swy.R;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.VipClubBean;
import com.galbevex.swy.ui.partnercenter.PartnerEquityDetailActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;

/**
 * 等级权益
 */
public class VipClubGradeEquityProvider extends BaseItemProvider<VipClubBean, BaseViewHolder> {

    private Context context;
    public VipClubGradeEquityProvider(Context context) {
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, VipClubBean item, int position) {

        // 查看更多
        helper.setOnClickListener(R.id.tv_more, v ->
                CommonUtils.startActivityIfLogin(mContext,PartnerEquityDetailActivity.class));

        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // GridLayoutManager extends LinearLayoutManager, so the variable type fits; the grid has 4
        // columns.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(context,4);
        linearLayoutManager.setInitialPrefetchItemCount(5);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The holder's RecyclerView is reused across binds, so this check keeps dividers from
        // stacking; the 5dp transparent divider, the nested-scroll setting and the fixed-size
        // setting are applied only once.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ColorDividerDecoration(
                    context.getResources().getColor(R.color.transparent), com.lzy.imagepicker.util.Utils.dp2px(context, 5.0F)));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
        }
        // Wraps the row's list directly, so it reflects the list as it is at this bind.
        BaseQuickAdapter adapter = new BaseQuickAdapter<VipClubBean.GradeEquityBean, BaseViewHolder>(R.layout.vip_club_grade_quity_item, item.gradeEquityBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, VipClubBean.GradeEquityBean data) {
                // Only the string "1" counts as unlocked; any other value, including null, shows
                // the initial icon.
                if ("1".equals(data.flagUnlock)) {
                    GlideImageUtils.loadImage((ImageView) helper.getView(R.id.image),data.equityActiveIcon);
                } else {
                    GlideImageUtils.loadImage((ImageView) helper.getView(R.id.image),data.equityInitIcon);
                }
                helper.setText(R.id.text,data.equityName);
            }
        };
        adapter.setOnItemClickListener((adapter1,view,position1) -> {
            Intent intent = new Intent(context,PartnerEquityDetailActivity.class);
            // The id is read from the adapter data at tap time and turned into a String by
            // concatenation before it is put in the extra.
            intent.putExtra("equityId",""+ ((VipClubBean.GradeEquityBean)adapter.getData().get(position1)).equityId);
            context.startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int viewType() {
        return VipClubBean.GradeEquity;
    }

    @Override
    public int layout() {
        return R.layout.vip_club_grade_quity;
    }
}
