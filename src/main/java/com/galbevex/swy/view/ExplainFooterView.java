/*
 * A footer RelativeLayout that inflates app_footer_bottom and exposes its about, info and call
 * areas. The host supplies their click handlers through setClick.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galbevex.swy.R;

public class ExplainFooterView extends RelativeLayout {
    private View aboutView;
    private View infoView;
    private View callView;

    public ExplainFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.app_footer_bottom, this);

        aboutView = findViewById(R.id.app_footer_about);
        infoView = findViewById(R.id.app_footer_info);
        callView = findViewById(R.id.app_footer_call);
    }

    private Context context;

    /**
     * Each listener goes to one area in argument order. A null argument leaves that area with no
     * click listener, which is how the platform treats a null listener. Call this after
     * construction, because the views are found in initView.
     */
    public void setClick(OnClickListener onClickAbout,
                         OnClickListener onClickInfo,
                         OnClickListener onClickCall) {
        aboutView.setOnClickListener(onClickAbout);
        infoView.setOnClickListener(onClickInfo);
        callView.setOnClickListener(onClickCall);
    }
}
