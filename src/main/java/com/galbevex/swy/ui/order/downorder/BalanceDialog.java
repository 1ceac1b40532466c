/*
 * Shows the fixed dialog_balance layout, with no data passed in, and only dismisses itself when
 * the dis view is tapped.
 */
package com.galbevex.swy.ui.order.downorder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galbevex.swy.R;

public class BalanceDialog extends Dialog {
    private Context context;

    public BalanceDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog);
        this.context = context;
    }

    /**
     * Must follow setContentView in onCreate; before the layout is inflated, findViewById finds no
     * dis view.
     */
    private void setDismissListener() {
        findViewById(R.id.dis).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_balance);
        setDismissListener();
    }

}
