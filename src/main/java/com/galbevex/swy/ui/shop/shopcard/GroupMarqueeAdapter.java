/*
 * Supplies group entries to an XMarqueeView, each showing a shortened group name, how many people
 * are still needed, up to two head images and a countdown. The constructor registers an
 * AdapterRefreshListener on the given ticker. Each tick then calls refreshItemViews, which walks
 * the views remembered by onBindView and moves every item's countdown one step forward. Taps on
 * the owner button go to an optional OnOwnerClickListener together with the row position.
 */
package com.galbevex.swy.ui.shop.shopcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.PTGroupMarqueeBean;
import com.galbevex.swy.ui.mine.signin.LifecycleTicker;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.TextFormatUtil;
import com.galbevex.swy.view.RoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMarqueeAdapter extends XMarqueeViewAdapter<PTGroupMarqueeBean.FinishedGroupVosBean> {

    /**
     * Maps each bound position to the view last bound there; onBindView fills it and every tick
     * reads it.
     */
    private Map<Integer, View> itemViews = new HashMap<>();

    public GroupMarqueeAdapter(List<PTGroupMarqueeBean.FinishedGroupVosBean> datas, Context context, LifecycleTicker ticker) {
        super(datas);
        this.context = context;
        ticker.addListener(new AdapterRefreshListener(this));
    }

    public List<PTGroupMarqueeBean.FinishedGroupVosBean> getItems() {
        return mDatas;
    }

    /**
     * Each key is used as an index into mDatas, so the data list must still hold every position
     * that has been bound.
     */
    public void refreshItemViews() {
        for (Integer key : itemViews.keySet()) {
            View itemView = itemViews.get(key);
            updateCountdown(itemView, mDatas.get(key));
        }
    }

    private Context context;

    /**
     * startTime serves as the current clock and the item is changed in place. While it is below
     * endTime, each call shows endTime - startTime and adds 1000 to startTime. For example, start
     * 0 and end 3000 show 3000, then 2000, then 1000. On the fourth tick start equals end, so the
     * row reads "已结束" and hides the button.
     */
    private void updateCountdown(View view, PTGroupMarqueeBean.FinishedGroupVosBean item) {
        TextView tvText = (TextView) view.findViewById(R.id.item_cluster_banner_owner_time);
        if (item.getStartTime() >= item.getEndTime()) {//已经结束了
            tvText.setText("已结束");
            view.findViewById(R.id.item_cluster_banner_owner_btn).setVisibility(View.GONE);
        } else if (item.getEndTime() > item.getStartTime()) {
            tvText.setText("仅剩余 " + TextFormatUtil.formatDuration(item.getEndTime() - item.getStartTime(), "#00000000", "#333333", 0));
            item.setStartTime(item.getStartTime() + 1000);
            if (item.getStartTime() >= item.getEndTime()) {
            }
        } else {
            updateCountdown(view, item);
        }
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        // With a null root, the layout attributes on the root of item_cluster_banner are not
        // applied when it is inflated.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cluster_banner, null);
    }

    private OnOwnerClickListener clickListener;

    public void setClickListener(OnOwnerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindView(View parent, View view, int position) {
        ((TextView) view.findViewById(R.id.item_cluster_banner_owner_time)).setText("");
        // Restores the button that an ended item may have hidden in this reused view; the time
        // text cleared above gets filled on the next tick.
        view.findViewById(R.id.item_cluster_banner_owner_btn).setVisibility(View.VISIBLE);
        itemViews.put(position, view);
        ((TextView) view.findViewById(R.id.item_cluster_banner_owner_name)).setText(CommonUtils.ellipsize(mDatas.get(position).getGroupName(), 5));
        ((TextView) view.findViewById(R.id.item_cluster_banner_owner_num)).setText(CommonUtils.htmlWrap(String.valueOf(mDatas.get(position).getRemainNum()), "还差", "人成团", "#B98349"));
        RoundImageView owner = (RoundImageView) view.findViewById(R.id.item_cluster_banner_owner_iv);
        ImageView part = (RoundImageView) view.findViewById(R.id.item_cluster_banner_part_iv1);
        // With one head image, only the owner image is loaded and the second image and dot are
        // hidden. With two or more, the first two are loaded. With a null or empty list, neither
        // branch runs and the images and dot keep whatever the earlier bind left.
        if (mDatas.get(position).getGroupHeadImgs() != null && mDatas.get(position).getGroupHeadImgs().size() == 1) {
            part.setVisibility(View.GONE);
            view.findViewById(R.id.item_cluster_banner_part_dot).setVisibility(View.GONE);
            GlideImageUtils.loadImageWithPlaceholder(owner, mDatas.get(position).getGroupHeadImgs().get(0), R.drawable.default_user_head);
        } else if (mDatas.get(position).getGroupHeadImgs() != null && mDatas.get(position).getGroupHeadImgs().size() > 1) {
            part.setVisibility(View.VISIBLE);
            view.findViewById(R.id.item_cluster_banner_part_dot).setVisibility(View.VISIBLE);
            GlideImageUtils.loadImageWithPlaceholder(owner, mDatas.get(position).getGroupHeadImgs().get(0), R.drawable.default_user_head);
            GlideImageUtils.loadImageWithPlaceholder(part, mDatas.get(position).getGroupHeadImgs().get(1), R.drawable.default_user_head);
        }
        // The listener field is read at tap time, so setClickListener may be called after views
        // are bound.
        view.findViewById(R.id.item_cluster_banner_owner_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onOwnerClick(v, position);
                }
            }
        });
    }

    public interface OnOwnerClickListener {
        void onOwnerClick(View v, int position);
    }
}
