/*
 * Binds order rows whose state label and record text cycle by position through three parallel
 * arrays; the item data itself is not read.
 */
package com.galbevex.swy.ui.livestream.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.mvp.bean.BaseBean;

import java.util.List;

public class OrderPushAdapter extends BaseListAdapter<BaseBean> {


    /**
     * The four arrays are indexed together by position % 3, so each needs three entries in the
     * same order.
     */
    private int[] stateBackgrounds = new int[]{
            R.drawable.rounded_4_f5f5f5_no_bg,
            R.drawable.rounded_4_fff2de_no_bg,
            R.drawable.rounded_4_dffff6_no_bg
    };
    private String[] stateTexts = new String[]{
            "已失效",
            "已付款",
            "已结算",
    };
    private String[] stateColors = new String[]{
            "#999999",
            "#FF8E20",
            "#36B391",
    };

    private String[] recordTexts = new String[]{
            "2019-10-23 10:21:24付款 \n2019-10-23 10:21:24付款 \n2019-10-23 10:21:24付款",
            "2019-10-23 10:21:24付款 \n2019-10-23 10:21:24付款",
            "2019-10-23 10:21:24付款",
    };

    public OrderPushAdapter(List<BaseBean> datas, int layoutId) {
        super(datas, layoutId);
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        TextView stateView = holder.getView(R.id.item_live_order_push_state);
        // For example, position 4 gives 4 % 3 = 1, so the row takes the second color, background,
        // state text and record text.
        stateView.setTextColor(Color.parseColor(stateColors[position % 3]));
        stateView.setBackgroundResource(stateBackgrounds[position % 3]);
        stateView.setText(stateTexts[position % 3]);
        TextView recordView = holder.getView(R.id.item_live_order_push_records);
        recordView.setText(recordTexts[position % 3]);
    }
}
