/*
 * Renders the newer porcelain row as three titled image tiles, one for each banner module in
 * HomeBean.porcelainList. Tapping a tile routes through HomeNavigator.handleRouteLink with that
 * module's link type, functional type and value.
 */
package com.galbevex.swy.ui.home.provider;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.ui.home.HomeNavigator;
import com.galbevex.swy.utils.GlideImageUtils;

public class HomePorcelainNewAreaProvider extends BaseItemProvider<HomeBean, BaseViewHolder> {

    private Context context;

    public HomePorcelainNewAreaProvider(Context context) {
        this.context = context;
    }

    @Override
    public int layout() {
        return R.layout.home_procelain_new_area;
    }

    @Override
    public int viewType() {
        return HomeBean.PORCELAIN_NEW;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeBean data, int position) {
        // Exactly three modules are needed: indexes 0, 1 and 2 fill tiles one, two and three. Any
        // other count leaves all tiles as they were.
        if (data.porcelainList.size() == 3) {
            HomeBean.SpecialAreaListBean.BannerModuleListBean bean1 = data.porcelainList.get(0);
            HomeBean.SpecialAreaListBean.BannerModuleListBean bean2 = data.porcelainList.get(1);
            HomeBean.SpecialAreaListBean.BannerModuleListBean bean3 = data.porcelainList.get(2);

            helper.setText(R.id.home_porcelain_new_one_title, bean1.title);
            ImageView one_img = helper.getView(R.id.home_porcelain_new_one_img);
            GlideImageUtils.loadImage(one_img, bean1.img);
            // Each lambda captures its own module, so a recycled tile routes to the module of the
            // current bind and replaces any earlier listener.
            one_img.setOnClickListener(v -> HomeNavigator.handleRouteLink(context, bean1.linkType, bean1.functionalType,
                    bean1.value));

            helper.setText(R.id.home_porcelain_new_two_title, bean2.title);
            ImageView two_img = helper.getView(R.id.home_porcelain_new_two_img);
            GlideImageUtils.loadImage(two_img, bean2.img);
            two_img.setOnClickListener(v -> HomeNavigator.handleRouteLink(context, bean2.linkType, bean2.functionalType,
                    bean2.value));

            helper.setText(R.id.home_porcelain_new_three_title, bean3.title);
            ImageView three_img = helper.getView(R.id.home_porcelain_new_three_img);
            GlideImageUtils.loadImage(three_img, bean3.img);
            three_img.setOnClickListener(v -> HomeNavigator.handleRouteLink(context, bean3.linkType, bean3.functionalType,
                    bean3.value));
        }
    }
}
