/*
 * Binds one wallet record row: a payment-method logo when the record carries withdrawal info,
 * title and type text, a state badge, the signed amount and the creation time. A tap opens a
 * detail screen. The badge comes from one of two tables. A record with no withdrawInfo and state 1
 * uses the first incomeStateLabels entry; every other record is driven by withdrawInfo.state
 * through withdrawStateLabels. Taps on incomesExpensesType 5 or 51 open the withdrawal detail with
 * the record as JSON; other types pass the record id and recordType to the wallet detail screen.
 */
package com.galbevex.swy.ui.wallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.mvp.bean.TradeRecordPageBean;
import com.galbevex.swy.ui.bank.withdraw.WithdrawDetailActivity;
import com.galbevex.swy.ui.wallet.WalletDetailActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ValidateUtils;

import java.util.List;

public class WalletRecordAdapter extends BaseListAdapter<TradeRecordPageBean.PageBean.RecordsBean> {

    private List<TradeRecordPageBean.PageBean.RecordsBean> records;
    private Context context;
    /**
     * Only index 0 is read, for the state-1 badge on records without withdrawal info.
     */
    private String[] incomeStateLabels = {"未入账", "", "不计入"};
    /**
     * Index 0 colours the state-1 income badge and withdraw states 1, 2 and 5; index 1 colours
     * every other state, including the -1 case.
     */
    private String[] stateColors = {"#FF9D00", "#999999"};
    /**
     * Indexed by withdrawInfo.state minus one, so states 1 to 5 map to positions 0 to 4; states 2
     * and 5 share a label.
     */
    private String[] withdrawStateLabels = {"待审核", "待打款", "提现成功", "提现失败", "待打款"};
    private int recordType;

    public WalletRecordAdapter(Context context, List<TradeRecordPageBean.PageBean.RecordsBean> records, int recordType) {
        super(records, R.layout.layout_wallet);
        this.records = records;
        this.context = context;
        this.recordType = recordType;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        TradeRecordPageBean.PageBean.RecordsBean.WithdrawInfoBean withdrawInfo = records.get(position).withdrawInfo;
        // Without withdrawInfo the logo visibility is not touched, so a recycled row keeps the
        // logo state from its previous binding.
        if (withdrawInfo != null) {
            holder.setVisible(R.id.layout_wallet_logo, true);

            // withdrawType is a string code: "1" to "4" each load one of four circular
            // payment-method drawables, and any other code hides the logo.
            switch (records.get(position).withdrawInfo.withdrawType) {
                case "1":
                    GlideImageUtils.loadResourceImage(holder.getView(R.id.layout_wallet_logo), R.drawable.pay_bank_card_circle);

                    break;
                case "2":
                    GlideImageUtils.loadResourceImage(holder.getView(R.id.layout_wallet_logo), R.drawable.pay_wx_circle);

                    break;
                case "3":
                    GlideImageUtils.loadResourceImage(holder.getView(R.id.layout_wallet_logo), R.drawable.pay_ali_new_circle);

                    break;
                case "4":
                    GlideImageUtils.loadResourceImage(holder.getView(R.id.layout_wallet_logo), R.drawable.pay_bank_card_third_circle);

                    break;

                default:
                    holder.setVisible(R.id.layout_wallet_logo, false);

            }

        }

        holder.setText(R.id.wallet_item_title, records.get(position).incomesExpensesDescribe);

        holder.setText(R.id.wallect_item_info, records.get(position).rebateTypeName);


        // Example: no withdrawInfo and state 1 gives the first income label in orange. No
        // withdrawInfo with any other state falls to the else branch with withdrawState -1 and a
        // hidden badge.
        if (records.get(position).withdrawInfo == null && records.get(position).state == 1) {
            holder.setText(R.id.wallet_item_state, incomeStateLabels[0]);
            holder.setVisible(R.id.wallet_item_state, true);
            holder.setTextColor(R.id.wallet_item_state, Color.parseColor(stateColors[0]));
        } else {
            // -1 stands for "no withdrawInfo". It falls outside 1..5, so the label is hidden and the
            // colour is grey.
            int withdrawState = -1;
            if (records.get(position).withdrawInfo != null) {
                withdrawState = records.get(position).withdrawInfo.state;
            }
            // Example: state 4 picks index 3 and shows it grey. State 3 gets its label set but is
            // then hidden by the visibility check below.
            if (withdrawState > 0 && withdrawState <= 5) {
                holder.setText(R.id.wallet_item_state, withdrawStateLabels[withdrawState - 1]);
            }
            // State 3 and values outside 1..5, including -1, hide the label.
            holder.setVisible(R.id.wallet_item_state, withdrawState > 0 && withdrawState <= 5 && withdrawState != 3);

            holder.setTextColor(R.id.wallet_item_state, Color.parseColor(withdrawState == 1 || withdrawState == 2 || withdrawState == 5 ? stateColors[0] : stateColors[1]));
        }

        String money;
        // profitType 10 displays exceptValue; all other profit types display value.
        if (records.get(position).profitType == 10) {
            money = records.get(position).exceptValue;
        } else {
            money = records.get(position).value;
        }
        // A positive operationType prefixes "+"; zero or negative prefixes "-".
        holder.setText(R.id.wallet_item_money, (records.get(position).operationType > 0 ? "+" : "-") + CommonUtils.formatPrice(money));
        // The type tag is hidden when its string is empty, yet its text is set either way.
        holder.setVisible(R.id.wallect_typeStr, !ValidateUtils.isEmptyValue(records.get(position).incomesExpensesTypeStr));
        holder.setText(R.id.wallect_typeStr, records.get(position).incomesExpensesTypeStr);
        holder.setText(R.id.wallect_item_time, formatCreateTime(position));
        // Positive amounts are orange-red and the rest dark grey, matching the sign chosen above.
        holder.setTextColor(R.id.wallet_item_money, records.get(position).operationType > 0 ? Color.parseColor("#FF572A") : Color.parseColor("#333333"));
        // The listener reads records at the captured position when tapped, so it uses the list
        // contents at click time.
        holder.setItemClickListener(v -> {
            // Types 5 and 51 hand the withdrawal detail screen the whole record serialized with
            // Gson under the key "bean".
            if (records.get(position).incomesExpensesType == 5 ||
                    records.get(position).incomesExpensesType == 51) {
                Intent intent = new Intent(context, WithdrawDetailActivity.class);
                intent.putExtra("bean", GsonUtils.toJson(records.get(position)));
                context.startActivity(intent);
            } else {
                // Every other record passes only its id and the adapter's recordType.
                Intent intent = new Intent(context, WalletDetailActivity.class);

                intent.putExtra("id", records.get(position).incomesExpensesRecordId);
                intent.putExtra("type", recordType);
                context.startActivity(intent);
            }
        });
    }

    private String formatCreateTime(int position) {
        // createTime is reformatted by DateUtils into the "yyyy-MM-dd HH:mm" pattern.
        return DateUtils.reformatDate(records.get(position).createTime, "yyyy-MM-dd HH:mm");
    }
}
