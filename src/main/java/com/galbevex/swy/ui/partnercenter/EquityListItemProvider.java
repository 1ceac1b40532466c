/*
 * Binds one equity-list row of a multi-type list. convert sets up the row's nested RecyclerView as
 * a four-column grid and fills it from the row bean's equityBeanList. Each cell shows the unlocked
 * or the initial icon and the name, and tapping a cell opens the detail screen for that cell's
 * equityId. viewType and layout tell the multi-type adapter which beans and which row layout this
 * provider handles.
 */
package com.galbevex.swy.ui.partnercenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.PartnerEquityBean;
import com.galbevex.swy.utils.GlideImageUtils;

public class EquityListItemProvider extends BaseItemProvider<PartnerEquityBean, BaseViewHolder> {
    private Context context;

    public EquityListItemProvider(Context context) {
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, final PartnerEquityBean equity, int position) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);

        // GridLayoutManager extends LinearLayoutManager, so the vertical orientation set next
        // applies to the grid. Cells fill four per row; for example, six equities give one row of
        // four and a second row of two.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setInitialPrefetchItemCount(5);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        // A new layout manager and adapter are built on every convert, so a recycled row drops
        // whatever it showed before.
        BaseQuickAdapter mAdapter = new BaseQuickAdapter<PartnerEquityBean.EquityBean, BaseViewHolder>(R.layout.partner_equity_item, equity.equityBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, PartnerEquityBean.EquityBean item) {
                // Only the exact string "1" counts as unlocked. Any other value, including null,
                // shows the initial icon.
                if ("1".equals(item.flagUnlock)) {
                    GlideImageUtils.loadImage(helper.getView(R.id.image), item.equityActiveIcon);
                } else {
                    GlideImageUtils.loadImage(helper.getView(R.id.image), item.equityInitIcon);
                }

                helper.setText(R.id.text, item.equityName);
            }
        };

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, PartnerEquityDetailActivity.class);
                // position indexes the same list the adapter was built from, so it maps straight
                // to the tapped equity.
                intent.putExtra("equityId", equity.equityBeanList.get(position).equityId);
                context.startActivity(intent);
            }
        });

        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public int viewType() {
        return PartnerEquityBean.Equity;
    }

    @Override
    public int layout() {
        return R.layout.partner_equity;
    }
}
