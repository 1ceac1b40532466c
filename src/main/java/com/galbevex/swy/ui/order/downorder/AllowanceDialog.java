/*
 * Shows a dismissible allowance dialog whose rule text is built from the caller's amount when the
 * dialog is created.
 */
package com.galbevex.swy.ui.order.downorder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galbevex.swy.R;

public class AllowanceDialog extends Dialog {
    private Context context;
    private String amount;

    /**
     * The amount is stored as given and read only in onCreate, where it fills the single %s of the
     * rule text; a null amount would print as null.
     */
    public AllowanceDialog(@NonNull Context context, String amount) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.amount=amount;
    }

    /**
     * Runs after setContentView, because findViewById needs the inflated layout to find the dis
     * view.
     */
    private void setDismissListener() {
        findViewById(R.id.dis).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_allowance);
        ((TextView) findViewById(R.id.tv_equity_explain1)).setText(String.format("1、%s津贴可抵扣1元；\n2、津贴支持最小抵扣0.01元",amount));
        setDismissListener();
    }

}
