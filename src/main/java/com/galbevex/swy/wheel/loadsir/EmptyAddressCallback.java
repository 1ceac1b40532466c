/*
 * LoadSir state that inflates layout_emptyaddress and turns its button into a shortcut to
 * AddAddressActivity, passing a title extra.
 */
package com.galbevex.swy.wheel.loadsir;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.galbevex.swy.R;
import com.galbevex.swy.ui.mine.address.AddAddressActivity;
import com.galbevex.swy.utils.OnSingleClickListener;

public class EmptyAddressCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_emptyaddress;
    }

    /**
     * Returning true marks the tap as handled, so LoadSir never forwards it to the page's reload
     * listener.
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }

    @Override
    public void onAttach(final Context context, View view) {
        super.onAttach(context, view);
        // The layout must contain a TextView with id empty_btn. If it is missing, findViewById
        // returns null and the next call throws.
        TextView addAddress = (TextView) view.findViewById(R.id.empty_btn);
        addAddress.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(context, AddAddressActivity.class);
                intent.putExtra("title", "新增收货地址");
                context.startActivity(intent);
            }
        });
    }


}
