/*
 * Shows wallet history grouped by month. Each row has the month, an income/expense summary whose
 * format depends on walletType, and a nested WalletDetailAdapter for that month's detail list.
 * When the list is empty, one placeholder row is reported so a no-data view can appear.
 */
package com.galbevex.swy.ui.wallet.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.WalletBean;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.ValidateUtils;

import java.util.List;

/*
 * 我的钱包
 *
 * */
public class WalletAdapter extends BaseListAdapter<WalletBean> {
    private List<WalletBean> walletList;
    private Context context;
    private RecyclerView recyclerView;
    private int walletType;

    public WalletAdapter(Context context, List<WalletBean> walletList, int walletType) {
        super(walletList, R.layout.item_wallet);
        this.walletList = walletList;
        this.context = context;
        this.walletType = walletType;
    }

    @Override
    protected void bindItem(CommonViewHolder mHolder, int position) {

        // When the list is empty, the single row shows the no-data view and hides the header and
        // details; otherwise the reverse.
        mHolder.setVisible(R.id.wallet_item_nodata, ValidateUtils.isEmptyValue(walletList));
        mHolder.setVisible(R.id.wallet_item_head, !ValidateUtils.isEmptyValue(walletList));
        mHolder.setVisible(R.id.wallet_item_recyclerview, !ValidateUtils.isEmptyValue(walletList));

        if (!ValidateUtils.isEmptyValue(walletList)) {
            mHolder.setText(R.id.wallet_item_time, DateUtils.toYearMonth(walletList.get(position).time));

            // Type 1 prefixes the amounts with a currency sign, type 2 shows bare numbers, and
            // type 3 shows income only; any other type leaves the amount text unset.
            if (walletType == 1) {
                mHolder.setText(R.id.wallet_item_money, "收入 ¥" + walletList.get(position).income + "  支出 ¥" + walletList.get(position).expend);
            } else if (walletType == 2) {
                mHolder.setText(R.id.wallet_item_money, "收入 " + walletList.get(position).income + "  支出 " + walletList.get(position).expend);
            } else if (walletType == 3) {
                mHolder.setText(R.id.wallet_item_money, "收入 ¥" + walletList.get(position).income);
            }
            //明细布局
            setupRecyclerView(mHolder, position);
        }

    }

    @Override
    public int getDataCount() {
        // Returning 1 for an empty list keeps one row alive so bindItem can show the placeholder.
        return ValidateUtils.isEmptyValue(walletList) ? 1 : walletList.size();
    }

    private void setupRecyclerView(CommonViewHolder mHolder, int position) {
        // The field keeps only the nested list from the most recent bind. A new detail adapter is
        // created on every bind and receives walletType for its colouring.
        recyclerView = (RecyclerView) mHolder.getView(R.id.wallet_item_recyclerview);
        recyclerView.setHasFixedSize(true);

        WalletDetailAdapter walletDetailListAdapter = new WalletDetailAdapter(context, walletList.get(position).detailList,
                walletType);
        recyclerView.setAdapter(walletDetailListAdapter);
    }
}
