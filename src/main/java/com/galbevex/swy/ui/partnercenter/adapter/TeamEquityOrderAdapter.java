/*
 * Binds team equity order records: goods image, order number, creation date, the ordering member
 * with phone, and item count. It also shows the order, refund, freight and paid amounts, each
 * prefixed with ¥. The class also holds helpers that toggle a detail section's visibility and
 * rotate a view through 180 degrees over half a second.
 */
package com.galbevex.swy.ui.partnercenter.adapter;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.TeamEquityOrderBean;
import com.galbevex.swy.utils.GlideImageUtils;

import java.util.List;

public class TeamEquityOrderAdapter extends BaseQuickAdapter<TeamEquityOrderBean.RecordsBean, BaseViewHolder> {
    public TeamEquityOrderAdapter(@Nullable List<TeamEquityOrderBean.RecordsBean> data) {
        super(R.layout.item_team_earnings_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamEquityOrderBean.RecordsBean item) {
        // The goods image uses the default user head drawable as its placeholder.
        GlideImageUtils.loadImageWithPlaceholder((ImageView) helper.getView(R.id.iv_pic), item.getGoodsImg(), R.drawable.default_user_head);
        helper.setText(R.id.tv_order,"订单号："+item.getOrderNo());
        helper.setText(R.id.tv_create_time,"创建日："+item.getCreateTime());
        helper.setText(R.id.tv_create_personal,"下单会员："+item.getName()+"("+item.getPhone()+")");
        helper.setText(R.id.tv_all,"共"+item.getGoodsSize()+"件商品");
        helper.setText(R.id.tv_equity_profit,"¥"+item.getOrderAmount());
        helper.setText(R.id.tv_equity_back_draw,"¥"+item.getRefundAmount());
        helper.setText(R.id.tv_equity_freight_amount,"¥"+item.getFreightAmount());
        helper.setText(R.id.tv_equity_real_grade,"¥"+item.getPayAmount());
    }
    private String[] profitTypeNames = new String[]{"个人", "团队", "管理"};

    /**
     * The current visibility of cl decides the direction: if it is visible, cl, space and llBottom
     * are hidden together; otherwise all three are shown.
     */
    private void toggleViews(View cl, View space, View h, View llBottom) {
        if (cl.getVisibility() == View.VISIBLE) {
            space.setVisibility(View.GONE);
            cl.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        } else {
            cl.setVisibility(View.VISIBLE);
            space.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Animates rotation from 0 to 180 degrees in 500 ms with ease-in-out; rotateUp runs the same
     * path backwards, so calling the two alternately keeps the view's direction in step.
     */
    private void rotateDown(View rotateDown) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rotateDown, "rotation", 0, 180);
        objectAnimator.setDuration(500);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();
    }

    /**
     * Starts from 180 whatever the view's current rotation is, so calling it twice in a row snaps
     * the view back to 180 before animating.
     */
    private void rotateUp(View rotateUp) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rotateUp, "rotation", 180, 0);
        objectAnimator.setDuration(500);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();
    }
}
