/*
 * Binds tracking entries as a timeline on the order-tracking screen. Each row gets the entry's
 * time, and its text is styled by CommonUtils.setStatusText, which also receives the row position.
 */
package com.galbevex.swy.ui.logistics.adapter;

import android.content.Context;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.LogisticsBean;
import com.galbevex.swy.utils.CommonUtils;

import java.util.List;

public class LogisticsInfoAdapter extends BaseListAdapter<LogisticsBean.LogisticsGoodsBean.LogisticsInfoBean> {

    private Context context;
    private List<LogisticsBean.LogisticsGoodsBean.LogisticsInfoBean> infoList;

    public LogisticsInfoAdapter(Context context, List<LogisticsBean.LogisticsGoodsBean.LogisticsInfoBean> list) {
        super(list, R.layout.item_ordertracking);
        this.infoList = list;
        this.context = context;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int i) {
        // Both views are set on every bind so recycled rows reset. Row 0 hides the point image and
        // shows the top spacer. For example, at i = 2 the point image is shown and the spacer is
        // not.
        holder.setGone(R.id.ordertracking_pointimg, i == 0);
        holder.setVisible(R.id.ordertracking_space_t, i == 0);
        holder.setText(R.id.ordertracking_time, this.infoList.get(i).time);
        CommonUtils.setStatusText(this.context, holder.getTextView(R.id.ordertracking_title), this.infoList.get(i).context, i);
    }
}
