/*
 * Supplies the page views for the banner. createView inflates one page layout and keeps its image
 * view in a field, and bindView then loads the item's image into that view, so both calls must be
 * made on the same holder. A BannerBean gets a plain load with a placeholder. A focus-picture bean
 * or a plain URL string gets 5dp rounded corners. Any other object leaves the image unchanged.
 */
package com.galbevex.swy.ui.home.bugzone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lzy.imagepicker.util.Utils;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.BannerBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.wheel.viewpager.holder.BannerViewHolder;

public class BannerHolder implements BannerViewHolder<Object> {
    /**
     * Set by createView and reused by every later bindView on this holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // 返回自定义视图
        View view = LayoutInflater.from(context).inflate(R.layout.buy_zone_item_banner, null);
        imageView = view.findViewById(R.id.banner_img);
        return view;
    }

    @Override
    public void bindView(Context context, int position, Object data) {

        // 绑定数据、更新视图
        if (data instanceof BannerBean) {
            GlideImageUtils.loadImageWithPlaceholder(imageView, ((BannerBean) data).fileLocation, R.drawable.img_default);
        } else if (data instanceof HomeBean.FocusPicAreaListBean) {
            // The corner radius is converted from 5dp to pixels for the current display on every
            // bind.
            GlideImageUtils.loadRoundedCornersImage(Utils.dp2px(context, 5.0F), imageView, ((HomeBean.FocusPicAreaListBean) data).img, R.drawable.img_default);
        } else if (data instanceof String) {
            GlideImageUtils.loadRoundedCornersImage(Utils.dp2px(context, 5.0F), imageView, (String) data, R.drawable.img_default);
        }

    }
}
