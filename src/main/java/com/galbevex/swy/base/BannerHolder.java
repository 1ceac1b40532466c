/*
 * Supplies the page view for an image carousel: createView inflates the item layout and keeps its
 * ImageView, and bindView later loads one image URL into that same view. The URL comes from a
 * banner bean, a plain string or a gift-shop cover image. createView must run before bindView on
 * the same instance, because bindView writes into the stored field.
 */
package com.galbevex.swy.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.BannerBean;
import com.galbevex.swy.mvp.bean.BigGiftShopDetailBean;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.wheel.viewpager.holder.BannerViewHolder;

public class BannerHolder implements BannerViewHolder<Object> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        //返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
        imageView = view.findViewById(R.id.banner_img);
        return view;
    }

    @Override
    public void bindView(Context context, int position, Object data) {
        // Any other data type loads nothing, so the view keeps whatever image it last showed.
        if(data instanceof BannerBean) {
            GlideImageUtils.loadImageWithPlaceholder(imageView, ((BannerBean) data).fileLocation, R.drawable.img_default);
        }else if (data instanceof String){
            GlideImageUtils.loadImageWithPlaceholder(imageView, (String) data, R.drawable.img_default);
        }else if (data instanceof BigGiftShopDetailBean.CoverImgsBean){
            GlideImageUtils.loadImageWithPlaceholder(imageView, ((BigGiftShopDetailBean.CoverImgsBean) data).fileLocation, R.drawable.img_default);
        }
    }
}
