/*
 * Shows a dialog with a close control and a block of explanation text passed to the constructor,
 * which is stored and only rendered once onCreate has inflated the layout and called initView.
 */
package com.galbevex.swy.ui.vipcenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galbevex.swy.R;

public class EquityExplainDialog extends Dialog {

    private Context context;
    private String explainText;

    public EquityExplainDialog(@NonNull Context context, String text) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.explainText = text;
    }

    private void initView() {
        findViewById(R.id.dis).setOnClickListener(v -> dismiss());
        TextView explainView = findViewById(R.id.tv_equity_explain);
        // A null text becomes an empty string, so both Html.fromHtml passes always get a non-null
        // argument and the dialog shows blank rather than failing.
        String explain = explainText == null ? "" : explainText;
        // The text arrives HTML-escaped, so it is decoded once before being rendered as HTML
        explainView.setText(Html.fromHtml(Html.fromHtml(explain).toString()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_equity_explain);
        initView();
    }
}
