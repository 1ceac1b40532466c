/*
 * Fills each item_address row from an AddressBean. A row shows the name with a masked phone, the
 * area name plus the street address, and a default marker. Its edit button opens
 * AddAddressActivity to edit that address. bindItem reads from the list passed to the constructor,
 * so changes must go into that same list for the rows to show them.
 */
package com.galbevex.swy.ui.mine.address.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.ui.mine.address.AddAddressActivity;
import com.galbevex.swy.utils.ValidateUtils;

import java.util.List;

public class AddressListAdapter extends BaseListAdapter<AddressBean> {

    private List<AddressBean> addresses;
    private Context context;

    public AddressListAdapter(Context context, List<AddressBean> data) {
        super(data, R.layout.item_address);
        this.addresses = data;
        this.context = context;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, final int position) {
        holder.setText(R.id.address_nametel, addresses.get(position).name + "    " + ValidateUtils.maskMobile(addresses.get(position).phone));
        holder.setText(R.id.address_content, addresses.get(position).areaName + " " + addresses.get(position).address);

        // The marker shows only when flagDefault equals "1"; a null flagDefault throws
        // NullPointerException here.
        if(addresses.get(position).flagDefault.equals("1")){
            holder.setVisible(R.id.address_default, true);
        } else {
            holder.setVisible(R.id.address_default, false);
        }

        // position is fixed when the row is bound. The bean goes to AddAddressActivity as the
        // serializable extra "address", together with the edit title.
        holder.setOnClickListener(R.id.address_editor, v -> {
            Intent intent = new Intent(context, AddAddressActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("address", addresses.get(position));
            intent.putExtra("title", "编辑收货地址");
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }
}
