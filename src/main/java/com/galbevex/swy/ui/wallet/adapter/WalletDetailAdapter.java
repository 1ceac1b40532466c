/*
 * Binds the detail entries of one wallet month: remark, rebate type, time, status label and a
 * signed amount coloured by sign and walletType. A tap opens WalletDetailActivity with the entry
 * serialized to JSON under "bean".
 */
package com.galbevex.swy.ui.wallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.WalletBean;
import com.galbevex.swy.ui.wallet.WalletDetailActivity;
import com.galbevex.swy.utils.GsonUtils;

import java.util.List;

/*
 * 我的钱包明细
 * */
public class WalletDetailAdapter extends BaseListAdapter<WalletBean.DetailListBean> {
    private List<WalletBean.DetailListBean> detailList;
    private Context context;
    /**
     * Both tables are read with fieldStatus - 1, so fieldStatus must be 1, 2 or 3; status 2 has an
     * empty label.
     */
    private String[] statusTexts = {"未入账", "", "不计入"};
    private String[] statusColors = {"#666666", "#666666", "#FF3B49"};
    private int walletType;

    public WalletDetailAdapter(Context context, List<WalletBean.DetailListBean> detailList, int walletType) {
        super(detailList, R.layout.layout_wallet);
        this.detailList = detailList;
        this.context = context;
        this.walletType = walletType;
    }

    @Override
    protected void bindItem(CommonViewHolder mHolder, int position) {
        mHolder.setText(R.id.wallet_item_title, detailList.get(position).remarks);
        mHolder.setText(R.id.wallect_item_info, detailList.get(position).rebateTypeName);
        mHolder.setText(R.id.wallect_item_time, detailList.get(position).createTime);

        mHolder.setText(R.id.wallet_item_state, statusTexts[detailList.get(position).fieldStatus - 1]);
        mHolder.setTextColor(R.id.wallet_item_state, Color.parseColor(statusColors[detailList.get(position).fieldStatus - 1]));

        // The amount is the raw value with "+" when operationType is positive and "-" otherwise;
        // no price formatting is applied.
        mHolder.setText(R.id.wallet_item_money, (detailList.get(position).operationType > 0 ? ("+")
                : "-") + detailList.get(position).value);

        // Wallet type 1 colours incoming amounts with the theme's primary colour and other types
        // use an amber hex; outgoing amounts are dark grey in both cases.
        if (walletType == 1) {
            mHolder.setTextColor(R.id.wallet_item_money, detailList.get(position).operationType > 0 ?
                    context.getResources().getColor(R.color.colorPrimary) : Color.parseColor("#333333"));
        } else {
            mHolder.setTextColor(R.id.wallet_item_money, detailList.get(position).operationType > 0 ?
                    Color.parseColor("#FFA800") : Color.parseColor("#333333"));
        }

        // The listener serializes the entry at the position captured at bind time.
        mHolder.setItemClickListener(v -> {
            Intent intent = new Intent(context, WalletDetailActivity.class);
            intent.putExtra("bean", GsonUtils.toJson(detailList.get(position)));
            context.startActivity(intent);
        });
    }
}
