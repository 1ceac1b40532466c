/*
 * Shows payment-account cards whose look alternates by row position, and lets the user switch each
 * configured account on or off through a server call, or open the setup screen. A null entry means
 * the account at that position is not configured yet, so the card shows only a setup button. A
 * filled entry shows name, account number, QR code, an enable switch and an edit button. Both
 * buttons open WorkBenchSetPayActivity with payWay set to the position plus one, and editing also
 * passes the entry's id and its JSON.
 */
package com.galbevex.swy.ui.workbench.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.WorkBenchPaymentInfoBean;
import com.galbevex.swy.ui.workbench.WorkBenchSetPayActivity;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTypeSettingAdapter extends BaseListAdapter<WorkBenchPaymentInfoBean> {

    private Context context;
    /**
     * The list that getDataCount and bindItem read; setItems swaps it and redraws.
     */
    private List<WorkBenchPaymentInfoBean> items;

    public PayTypeSettingAdapter(List<WorkBenchPaymentInfoBean> items, Context context) {
        super(items, R.layout.item_set_pay_type);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    public void setItems(List<WorkBenchPaymentInfoBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(final CommonViewHolder holder, final int position) {
        ImageView bj = (ImageView) holder.getView(R.id.item_set_pay_type_bg);
        // Even positions use the 微信 background, logo and label, and odd positions the 支付宝 ones, so
        // row order decides the payment kind.
        GlideImageUtils.loadResourceImage(bj, position % 2 == 0 ? R.drawable.wei_xin_bj : R.drawable.zhifubao_bj);

        ImageView typeImg = (ImageView) holder.getView(R.id.item_set_pay_type_img_type);
        GlideImageUtils.loadResourceImage(typeImg, position % 2 == 0 ? R.drawable.wei_xin_logo_small : R.drawable.zhufubao_logo_small);

        holder.setText(R.id.item_set_pay_type_name_type, position % 2 == 0 ? "微信" : "支付宝");

        // Visibility is set in both branches because the entry at a position can change between
        // binds, for example after setItems.
        if (items.get(position) != null) {

            holder.getView(R.id.item_setpay_type_edit).setVisibility(View.VISIBLE);
            holder.getView(R.id.item_set_pay_type_info).setVisibility(View.VISIBLE);
            holder.getView(R.id.item_setpay_type_code).setVisibility(View.VISIBLE);
            holder.getView(R.id.item_setpay_type_switch).setVisibility(View.VISIBLE);
            holder.getView(R.id.item_set_pay_type_setting).setVisibility(View.GONE);
            holder.setText(R.id.item_set_pay_type_info,
                    items.get(position).getName() + " " + items.get(position).getAccountNumber());
            GlideImageUtils.loadImage((ImageView) holder.getView(R.id.item_setpay_type_code), items.get(position).getQrCodeUrl());

            final Switch switchButton = (Switch) holder.getView(R.id.item_setpay_type_switch);
            switchButton.setThumbResource(position % 2 == 0 ? R.drawable.switch_white_circle_green_selector : R.drawable.switch_white_circle_blue_selector);
            // State 0 means enabled, so the switch is on for 0 and off for any other value.
            switchButton.setChecked(items.get(position).getState() == 0);
            //点击
            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                // True only while onFailure puts the switch back, so that the programmatic
                // setChecked is ignored here.
                private boolean revertingSwitchState;

                @Override
                public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                    if (revertingSwitchState) {
                        return;
                    }
                    // A request goes out only when ClickThrottle allows the click.
                    if (ClickThrottle.isClickAllowed()) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("userId", UserManager.getUserId());
                        // Mirrors the mapping above: turning on sends state 0 and turning off
                        // sends 1; the entry's id and the current user id identify the row.
                        params.put("state", isChecked ? 0 : 1);
                        params.put("id", items.get(position).getId());
                        RetrofitManager.getInstance().createService()
                                .updateReplenishmentEnabledState(params)
                                .compose(RxSchedulers.applySchedulers())
                                .subscribe(new BaseObserver<BaseBean<Boolean>>(null, context) {
                                    @Override
                                    protected void onSuccess(BaseBean<Boolean> baseBean) {
                                        ToastUtil.showShort(baseBean.msg);
                                    }

                                    @Override
                                    protected void onFailure(ThdException e) {
                                        ToastUtil.showShort(e.message);
                                        // The flag is raised around setChecked because that call
                                        // fires this same listener; without it the revert would be
                                        // sent to the server as a new toggle.
                                        revertingSwitchState = true;
                                        switchButton.setChecked(!isChecked);
                                        revertingSwitchState = false;
                                    }
                                });
                    }
                }
            });
        } else {

            holder.getView(R.id.item_setpay_type_edit).setVisibility(View.GONE);
            holder.getView(R.id.item_set_pay_type_info).setVisibility(View.GONE);
            holder.getView(R.id.item_setpay_type_code).setVisibility(View.GONE);
            holder.getView(R.id.item_setpay_type_switch).setVisibility(View.GONE);
            holder.getView(R.id.item_set_pay_type_setting).setVisibility(View.VISIBLE);
        }

        // The setup button is visible only for a null entry; payWay is position plus one, so row 0
        // sends 1 and row 1 sends 2.
        holder.setOnClickListener(R.id.item_set_pay_type_setting, view -> {
            //设置
            Intent intent = new Intent(context, WorkBenchSetPayActivity.class);
            intent.putExtra("payWay", position + 1);
            context.startActivity(intent);
        });

        holder.setOnClickListener(R.id.item_setpay_type_edit, view -> {
            //编辑
            Intent intent = new Intent(context, WorkBenchSetPayActivity.class);
            intent.putExtra("payWay", position + 1);
            // This button is visible only for a configured entry, so items.get(position) is
            // non-null when it is tapped.
            intent.putExtra("id", items.get(position).getId());
            intent.putExtra("data", GsonUtils.toJson(items.get(position)));
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a row's view is not reused for another position
        // and keeps its 微信 or 支付宝 look.
        return position;
    }
}
