/*
 * Renders the fourth section of the invitation list, a row of goods built from the bean's
 * fourthBeanList plus a "more" link. The multi-type adapter picks this provider for items whose
 * type equals InvitationBean.Fourth, inflates home_invitation_fourth for them and then calls
 * convert on every bind, so all setup in convert runs again each time a recycled view is reused.
 */
package com.galbevex.swy.ui.home.invitationzone;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lzy.imagepicker.util.Utils;
import com.galbevex.swy.R;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.InvitationBean;
import com.galbevex.swy.ui.home.integralzone.IntegralZoneActivity;
import com.galbevex.swy.utils.CommonUtils;

/**
 * Describe:第四部分，积分商品
 */
public class InvitationFourthProvider extends BaseItemProvider<InvitationBean, BaseViewHolder> {
    /**
     * Used both to build the layout manager, decoration and adapter and to start the integral zone
     * screen from the click listener.
     */
    private Context context;

    public InvitationFourthProvider(Context context) {
        this.context = context;
    }

    @Override
    public int viewType() {
        return InvitationBean.Fourth;
    }


    @Override
    public void convert(BaseViewHolder helper, final InvitationBean item, int position) {
        RecyclerView recyclerview = helper.getView(R.id.recyclerview);
        // Returning false from canScrollHorizontally keeps the row fixed, so goods that do not fit
        // the width cannot be reached by swiping.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        layoutManager.setInitialPrefetchItemCount(5);
        recyclerview.setLayoutManager(layoutManager);
        // Views are recycled and convert runs on every bind, so without this check each bind would
        // add another 10dp transparent gap and the spacing would keep growing.
        if (recyclerview.getItemDecorationCount() == 0) {
            recyclerview.addItemDecoration(new ColorDividerDecoration(context.getResources().getColor(R.color.transparent), Utils.dp2px(context, 10.0f)));
        }
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setHasFixedSize(true);
        // A fresh adapter is built on every bind from the current item's list.
        IntegralGoodsAdapter integralGoodsAdapter = new IntegralGoodsAdapter(context,
                item.fourthBeanList);
        recyclerview.setAdapter(integralGoodsAdapter);
        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.startActivityIfLogin(context, IntegralZoneActivity.class);
            }
        });
    }

    @Override
    public int layout() {
        return R.layout.home_invitation_fourth;
    }
}
