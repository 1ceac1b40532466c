/*
 * Shows a horizontal, single-choice row of beauty options. onBundleReady sets a horizontal layout
 * manager on recyclerView, builds a fixed list of five BeautyItem entries with the first one
 * preselected, and attaches an anonymous BaseListAdapter. Each bound row shows its label and icon
 * in the selected or unselected style. A tap clears every item's flag, sets the tapped one and
 * redraws the list, so exactly one item is selected after any tap.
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

public class BeautyFragment extends BaseMvpFragment {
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
        // The setup lives in onBundleReady while initData2 stays empty, and recyclerView is
        // dereferenced directly, so it must already be bound when this runs.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        List<BeautyItem> items=new ArrayList<>();
        // Only this entry uses the four-argument constructor with true, so the list opens with the
        // 原图 item selected and the other four false.
        items.add(new BeautyItem(R.mipmap.icon_live_beauty_master_uncheck,R.mipmap.icon_live_beauty_master_check,"原图",true));
        items.add(new BeautyItem(R.mipmap.icon_live_beauty_skin_uncheck,R.mipmap.icon_live_beauty_skin_check,"美白"));
        items.add(new BeautyItem(R.mipmap.icon_live_beauty_buffing_uncheck,R.mipmap.icon_live_beauty_buffing_check,"磨皮"));
        items.add(new BeautyItem(R.mipmap.icon_live_beauty_ruddy_uncheck,R.mipmap.icon_live_beauty_ruddy_check,"红润"));
        items.add(new BeautyItem(R.mipmap.icon_live_beauty_light_uncheck,R.mipmap.icon_live_beauty_light_check,"亮度"));
        recyclerView.setAdapter(new BaseListAdapter<BeautyItem>(items,R.layout.item_live_beauty) {
            @Override
            protected void bindItem(CommonViewHolder holder, int position) {
                BeautyItem beautyItem=getData().get(position);
               holder.setTextAndColor(R.id.item_live_beauty_tv,beautyItem.label, Color.parseColor(beautyItem.selected?"#36B391":"#666666"));
               holder.setImageRes(R.id.item_live_beauty_img,beautyItem.getIconRes());
                // The listener captures the position given to this bind and marks the item at that
                // index. notifyDataSetChanged then rebinds every row, so both the previously
                // selected row and the new one repaint their color and icon.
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
     * Holds two icon resource ids, a label and a selection flag, and getIconRes picks checkIcon
     * when selected, otherwise uncheckIcon. The three-argument constructor leaves selected at
     * Java's default false.
     */
    static class BeautyItem{
        public int uncheckIcon;
        public int checkIcon;
        public String label;
        public boolean selected;

        public BeautyItem(int uncheckIcon, int checkIcon,String label) {
            this.label=label;
            this.uncheckIcon = uncheckIcon;
            this.checkIcon = checkIcon;
        }

        public int getIconRes() {
            return selected?checkIcon:uncheckIcon;
        }

        public BeautyItem(int uncheckIcon, int checkIcon, String label, boolean selected) {
            this.uncheckIcon = uncheckIcon;
            this.checkIcon = checkIcon;
            this.label = label;
            this.selected = selected;
        }
    }
}
