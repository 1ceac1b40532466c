/*
 * Builds and fills one page of the equity detail banner: createView inflates the page layout and
 * keeps its icon, name, tag flow and explanation views, and bindView later writes one
 * EquityDetailBean into them, adding one identity chip to the flow for each entry in equityObjs.
 */
package com.galbevex.swy.ui.partnercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.EquityDetailBean;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.view.FlowLayout;
import com.galbevex.swy.wheel.viewpager.holder.BannerViewHolder;

/**
 * One instance backs one banner page. createView caches the child views in fields, and bindView
 * writes into them, so bindView must never run before createView.
 */
public class EquityDetailBannerHolder implements BannerViewHolder<EquityDetailBean> {
    private ImageView iconView;
    private TextView nameText;
    private FlowLayout flowLayout;
    private TextView explainText;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_quity_detail, null);

        iconView = view.findViewById(R.id.image);
        nameText = view.findViewById(R.id.text);
        flowLayout = view.findViewById(R.id.partner_flow);
        explainText = view.findViewById(R.id.tv_explain);

        return view;
    }

    @Override
    public void bindView(Context context, int position, EquityDetailBean data) {
        GlideImageUtils.loadImage(iconView, data.equityActiveIcon);
        nameText.setText(data.equityName);

        // A page can be bound again with different data, so the earlier chips are cleared first.
        // Without this, the chips from the previous bind would pile up next to the new ones.
        flowLayout.removeAllViews();
        for (int i = 0; i < data.equityObjs.size(); i++) {
            // Each chip is inflated with a null parent and attachToRoot false, so the addView call
            // below is what attaches it. An empty equityObjs leaves the flow with no chips.
            View rootview = LayoutInflater.from(context).inflate(R.layout.partner_indentity, null, false);
            RoundedImageView imageView = rootview.findViewById(R.id.image);
            GlideImageUtils.loadImageWithPlaceholder(imageView, data.equityObjs.get(i).identityTypeIcon, R.drawable.detail_bg);
            TextView textView = rootview.findViewById(R.id.text);
            textView.setText(data.equityObjs.get(i).gradeName);

            flowLayout.addView(rootview);
        }

        explainText.setText(data.equityExplain);
    }
}
