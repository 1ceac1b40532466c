/*
 * Binds one banner page: createView inflates the page layout and keeps its image view, then
 * bindView chooses how to load an image into that view from the runtime type of the page item.
 * Three item types are handled, and each uses the same default drawable as its placeholder.
 */
package com.galbevex.swy.ui.home.integralzone;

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

/**
 * Use one instance per banner page. imageView holds the view made by createView, and bindView
 * writes to it.
 */
public class BannerImageLoader implements BannerViewHolder<Object> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // With a null parent, the root layout params from the XML are not applied to the inflated
        // page.
        View view = LayoutInflater.from(context).inflate(R.layout.integral_zone_item_banner, null);
        imageView = view.findViewById(R.id.banner_img);
        return view;
    }

    /**
     * This must follow createView on the same instance, because imageView is only set there. An
     * item of any other type leaves the image view as it was.
     */
    @Override
    public void bindView(Context context, int position, Object object) {

        if (object instanceof BannerBean) {
            final BannerBean bean = (BannerBean) object;

            GlideImageUtils.loadImageWithPlaceholder(
                    imageView,
                    bean.fileLocation,
                    R.drawable.img_default);

        } else if (object instanceof HomeBean.FocusPicAreaListBean) {
            HomeBean.FocusPicAreaListBean poster = (HomeBean.FocusPicAreaListBean) object;
            GlideImageUtils.loadImageWithPlaceholder(imageView, poster.img, R.drawable.img_default);

        } else if (object instanceof String) {
            String posterImg = (String) object;

            // A plain String item is treated as the image URL and goes through the rounded-corner
            // loader with a 0 dp radius.
            GlideImageUtils.loadRoundedCornersImage(Utils.dp2px(context, 0.0F), imageView, posterImg, R.drawable.img_default);

        }


    }
}
