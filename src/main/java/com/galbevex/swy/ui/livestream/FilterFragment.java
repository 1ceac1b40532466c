/*
 * Shows a horizontal, single-choice row of eight filter presets. onBundleReady sets a horizontal
 * layout manager, builds the FilterItem list with the first entry preselected, and attaches an
 * anonymous BaseListAdapter using the item_live_filter row layout. Binding paints each row's label
 * color and icon from its selected flag. A tap clears all flags, marks the tapped row and redraws,
 * so one filter is always the selected one.
 */
package com.galbevex.swy.ui.livestream;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.base.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class FilterFragment extends BaseMvpFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.simple_rcv_horizontal;
    }

    @Override
    protected void initData2() {

    }

    @Override
    protected void onBundleReady(Bundle bundle) {
        super.onBundleReady(bundle);
        // recyclerView is used directly here, so binding must have completed before onBundleReady;
        // initData2 is left empty.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        List<FilterItem> items=new ArrayList<>();
        // This entry alone passes true to the four-argument constructor; the other seven start
        // unselected.
        items.add(new FilterItem(R.mipmap.icon_live_beauty_none_uncheck,R.mipmap.icon_live_beauty_none_check,"无",true));
        items.add(new FilterItem(R.mipmap.icon_live_beauty_qx_uncheck,R.mipmap.icon_live_beauty_qx_check,"清新"));
        items.add(new FilterItem(R.mipmap.icon_live_beauty_lm_uncheck,R.mipmap.icon_live_beauty_lm_check,"浪漫"));
        items.add(new FilterItem(R.mipmap.icon_live_beauty_wm_uncheck,R.mipmap.icon_live_beauty_wm_check,"唯美"));
        items.add(new FilterItem(R.mipmap.icon_live_beauty_hj_uncheck,R.mipmap.icon_live_beauty_hj_check,"怀旧"));
        items.add(new FilterItem(R.mipmap.icon_live_beauty_ql_uncheck,R.mipmap.icon_live_beauty_ql_check,"清凉"));
        items.add(new FilterItem(R.mipmap.icon_live_beauty_ld_uncheck,R.mipmap.icon_live_beauty_ld_check,"蓝调"));
        items.add(new FilterItem(R.mipmap.icon_live_beauty_rx_uncheck,R.mipmap.icon_live_beauty_rx_check,"日系"));
        // The filter row layout is read through the same view ids as the beauty rows,
        // item_live_beauty_tv and item_live_beauty_img, so item_live_filter must declare both ids.
        recyclerView.setAdapter(new BaseListAdapter<FilterItem>(items,R.layout.item_live_filter) {
            @Override
            protected void bindItem(CommonViewHolder holder, int position) {
                FilterItem filterItem=getData().get(position);
                holder.setTextAndColor(R.id.item_live_beauty_tv,filterItem.label, Color.parseColor(filterItem.selected?"#36B391":"#666666"));
                holder.setImageRes(R.id.item_live_beauty_img,filterItem.getIconRes());
                // Example: tapping the third row clears all eight flags, sets index 2 to true, and
                // notifyDataSetChanged rebinds every row. Row 2 then shows its checkIcon in the
                // first color, and the old selection returns to uncheckIcon in the second color.
                holder.itemView.setOnClickListener(v->{
                    for(int i=0;i<getData().size();i++){
                        getData().get(i).selected=false;
                    }
                    getData().get(position).selected=true;
                    notifyDataSetChanged();
                });
            }
        });
    }


    /**
     * Pairs two icon resource ids with a label and a selected flag. getIconRes returns checkIcon
     * only while selected is true, and the three-argument constructor leaves selected false.
     */
    static class FilterItem{
        public int uncheckIcon;
        public int checkIcon;
        public String label;
        public boolean selected;

        public FilterItem(int uncheckIcon, int checkIcon,String label) {
            this.label=label;
            this.uncheckIcon = uncheckIcon;
            this.checkIcon = checkIcon;
        }

        public int getIconRes() {
            return selected?checkIcon:uncheckIcon;
        }

        public FilterItem(int uncheckIcon, int checkIcon, String label, boolean selected) {
            this.uncheckIcon = uncheckIcon;
            this.checkIcon = checkIcon;
            this.label = label;
            this.selected = selected;
        }
    }
}
