/*
 * Shows a customer's addresses as checkable rows and keeps at most one checked after a tap. The
 * check state lives on the address beans themselves (isCheck), so whoever owns the list sees the
 * same flags, and bindItem only mirrors them onto the checkbox. The constructor pre-checks each
 * entry whose flagDefault is "1". A tap clears every flag, marks the tapped row and rebinds all
 * rows. It then posts two events on the RxBus tag "25": first a Pair of the customer and the
 * position, then the tapped address bean.
 */
package com.galbevex.swy.ui.workbench.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.mvp.bean.CustomerManagementListBean;

import java.util.List;

public class AddressAdapter extends BaseListAdapter<CustomerManagementListBean.UserAddressListBean> {
    private List<CustomerManagementListBean.UserAddressListBean> addresses;
    private Context context;
    private CustomerManagementListBean customer;

    public AddressAdapter(Context context, List<CustomerManagementListBean.UserAddressListBean> datas,CustomerManagementListBean customer) {
        super(datas, R.layout.item_cart_address);
        this.context = context;
        this.addresses = datas;
        this.customer = customer;

        // If several entries carry flagDefault "1", all of them start checked; the first tap
        // clears them down to one.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getFlagDefault().equals("1")) {
                datas.get(i).isCheck = true;
            }
        }
    }


    /**
     * Resets isCheck on every bean. It runs before the tapped row is marked, so exactly one row is
     * checked after a click.
     */
    private void clearChecked(List<CustomerManagementListBean.UserAddressListBean> addressList) {
        for (int i = 0; i < addressList.size(); i++) {
            addressList.get(i).isCheck = false;
        }
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        View itemView = holder.itemView;
        TextView addressTxt = itemView.findViewById(R.id.item_cart_address_address);
        CheckBox check = itemView.findViewById(R.id.item_cart_address_check);
        TextView mrTxt = itemView.findViewById(R.id.item_cart_address_mr);
        TextView nameTxt = itemView.findViewById(R.id.item_cart_address_name);

        addressTxt.setText(addresses.get(position).getAreaName() + addresses.get(position).getAddress());
        nameTxt.setText(addresses.get(position).getName());
        if (addresses.get(position).getFlagDefault().equals("1")) {
            mrTxt.setVisibility(View.VISIBLE);
        } else {
            mrTxt.setVisibility(View.GONE);
        }
        // The lambda captures the position of this bind. notifyDataSetChanged rebinds every row
        // and sets a fresh listener each time, so the captured value matches the row's current
        // position.
        itemView.setOnClickListener(v -> {
            clearChecked(addresses);
            addresses.get(position).isCheck = true;
            notifyDataSetChanged();

            RxBus.get().post("25", new Pair(customer,position));
            RxBus.get().post("25", addresses.get(position));
        });

        // Set on every bind so that a recycled row never keeps the check state of the row it
        // showed before.
        check.setChecked(addresses.get(position).isCheck);
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {

        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
