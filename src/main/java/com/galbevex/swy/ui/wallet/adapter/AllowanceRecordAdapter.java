/*
 * Binds each allowance grant within a month, serving as the nested list inside
 * AllowanceMonthAdapter rows. Each row shows when the grant was obtained, its title, its amount
 * and a coloured status, and tapping it opens AllowanceUsedDetailActivity for that grant.
 */
package com.galbevex.swy.ui.wallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.mvp.bean.UserAllowanceDetailBean;
import com.galbevex.swy.ui.wallet.AllowanceUsedDetailActivity;
import com.galbevex.swy.utils.OnSingleClickListener;
import com.galbevex.swy.adapter.CommonViewHolder;

import java.util.List;

public class AllowanceRecordAdapter extends BaseListAdapter<UserAllowanceDetailBean> {
    private Context context;
    private String[] sourceTexts = new String[]{"", "购买产业礼包" , "系统赠送", "积分兑换"};
    public AllowanceRecordAdapter(Context context,List<UserAllowanceDetailBean> list) {
        super(list, R.layout.item_allowance_record_child);
        this.context = context;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        UserAllowanceDetailBean item = getData().get(position);
        holder.setText(R.id.layout_wallet_logo,item.getObtainTime());//获得时间
        holder.setText(R.id.allowance_item_title,item.getTitle());
        holder.setText(R.id.allowance_item_money,item.totalAmount);//补贴金额
        // The status colour arrives as a string from the bean, so it must be in a form
        // Color.parseColor accepts, such as #RRGGBB, or parsing throws.
        holder.setTextAndColor(R.id.allowance_item_state, (CharSequence) item.getStatus(), Color.parseColor(item.getStatusC()));//过期/有余额
        //入账时间  过期时间
        if(item.status == 1){
            holder.setText(R.id.allowance_item_time,"入账时间 "+item.validStartDate);
        }else{
            holder.setText(R.id.allowance_item_time,"过期时间 "+item.validEndDate);
        }
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(context, AllowanceUsedDetailActivity.class);
                // Only the grant's id is passed, under the key userAllowanceId.
                intent.putExtra("userAllowanceId",item.userAllowanceId);
                context.startActivity(intent);
            }
        });
    }
}
