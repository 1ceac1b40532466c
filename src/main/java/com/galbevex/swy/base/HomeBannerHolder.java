/*
 * Banner page for home focus pictures: createView inflates an image and a background view, and
 * bindView loads the picture with 10 dp rounded corners and paints the background with the bean's
 * color.
 */
package com.galbevex.swy.base;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lzy.imagepicker.util.Utils;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.wheel.viewpager.holder.BannerViewHolder;

/**
 * 轮播图样式Holder
 */
public class HomeBannerHolder implements BannerViewHolder<Object> {
    private ImageView bannerImg;
    private View bannerBg;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_banner, null);
        bannerBg = view.findViewById(R.id.banner_bg);
        bannerImg = view.findViewById(R.id.banner_img);
        return view;
    }

    @Override
    public void bindView(Context context, int position, Object data) {
        // Any other data type leaves the page's views unchanged.
        if(data instanceof HomeBean.FocusPicAreaListBean){
            HomeBean.FocusPicAreaListBean  bean = (HomeBean.FocusPicAreaListBean) data;
            GlideImageUtils.loadRoundedCornersImage(Utils.dp2px(context, 10), bannerImg, bean.img, R.drawable.img_default);
            // Color.parseColor throws IllegalArgumentException when getBgColor is not a parseable
            // color string.
            bannerBg.setBackgroundColor(Color.parseColor(bean.getBgColor()));
        }
    }
}
