/*
 * Lists the goods of an order, showing each one's image and name. The evaluate button on a row
 * opens EvaluateActivity and passes that row's orderNo under the "orderNo" extra.
 */
package com.galbevex.swy.ui.evaluate.adapter;

import android.content.Context;
import android.content.Intent;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.ui.evaluate.EvaluateActivity;

import java.util.List;

public class OrderGoodsAdapter extends BaseListAdapter<OrderBean.OrderInfo> {

    private Context context;
    private List<OrderBean.OrderInfo> orders;

    public OrderGoodsAdapter(Context context,List<OrderBean.OrderInfo> orders){
        super(orders,R.layout.item_evawin);
        this.orders=orders;
        this.context=context;
    }

    @Override
    protected void bindItem(CommonViewHolder commonViewHolder, int i) {

        commonViewHolder.setImageUrl(R.id.evawin_img,orders.get(i).goodsImage);
        commonViewHolder.setText(R.id.evawin_title,orders.get(i).goodsName);

        // The list is read when the button is clicked, so the order number comes from whatever
        // entry sits at index i at that moment.
        commonViewHolder.setOnClickListener(R.id.evawin_pjsd,v -> {
            Intent intent =new Intent(context, EvaluateActivity.class);
            intent.putExtra("orderNo",orders.get(i).orderNo);
            context.startActivity(intent);
        });
    }
}
