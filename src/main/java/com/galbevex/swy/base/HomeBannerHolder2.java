/*
 * Home-screen carousel page holder: createView inflates the page layout and stores its ImageView,
 * then bindView loads the focus-picture entry's img URL into it, with a placeholder.
 */
package com.galbevex.swy.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lzy.imagepicker.util.Utils;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.wheel.viewpager.holder.BannerViewHolder;

public class HomeBannerHolder2 implements BannerViewHolder<Object> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        //返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.myhome_item_banner, null);

        imageView = view.findViewById(R.id.banner_img);
        return view;
    }

    @Override
    public void bindView(Context context, int position, Object data) {
        // The cast is unchecked, so any data type other than FocusPicAreaListBean throws
        // ClassCastException here.
        HomeBean.FocusPicAreaListBean info = (HomeBean.FocusPicAreaListBean) data;
        GlideImageUtils.loadRoundedCornersImage(Utils.dp2px(context, 0.0F), imageView, info.img, R.drawable.img_default);
    }

}
