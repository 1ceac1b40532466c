/*
 * Banner page holder for VipEquityBean. createView inflates item_vipequity and keeps its four
 * child views in fields, and bindView then fills those stored views for one bean. Because bindView
 * writes to the fields that createView sets, createView must run first on the same instance, and
 * each instance serves only the view it last created.
 */
package com.galbevex.swy.ui.ckcenter.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.VipEquityBean;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.viewpager.holder.BannerViewHolder;

public class VipEquityHolder implements BannerViewHolder<VipEquityBean> {

    private ImageView cardImage;
    private ImageView logoImage;
    private TextView nameText;
    private ImageView statusImage;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vipequity, null);
        cardImage = (ImageView) view.findViewById(R.id.vipequity_img);
        logoImage = (ImageView) view.findViewById(R.id.vipequity_logo);
        nameText = (TextView) view.findViewById(R.id.vipequity_name);
        statusImage = (ImageView) view.findViewById(R.id.vipequity_isopen);
        return view;
    }

    @Override
    public void bindView(Context context, int i, VipEquityBean bean) {

        nameText.setText(bean.identityName);
        GlideImageUtils.loadImage(cardImage, bean.identityBusinessCardImg);
        // The logo view is set to GONE when the logo value is empty, but the load below still
        // runs, with vip_icon passed as its placeholder.
        logoImage.setVisibility(!ValidateUtils.isEmptyValue(bean.identityLogo) ? View.VISIBLE : View.GONE);
        GlideImageUtils.loadImageWithPlaceholder(logoImage, bean.identityLogo, R.drawable.vip_icon);
        // Only flagHave == 1 shows open_icon; 0 or any other value shows unopen_icon.
        if (bean.flagHave == 1){
            statusImage.setImageResource(R.drawable.open_icon);
        }else{
            statusImage.setImageResource(R.drawable.unopen_icon);
        }

    }
}
