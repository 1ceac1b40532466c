/*
 * Runnable that builds a minimal ShopDetailBean from the cluster detail activity's shopDetail when
 * it runs, then shows it in a SharePictureDialog with the title given at construction.
 */
package com.galbevex.swy.ui.shop;

import com.galbevex.swy.dialog.SharePictureDialog;
import com.galbevex.swy.mvp.bean.BannerBean;
import com.galbevex.swy.mvp.bean.ShopDetailBean;

import java.util.ArrayList;

class ClusterDetailShowTask implements Runnable {
    final ClusterDetailActivity activity;
    final String title;

    ClusterDetailShowTask(ClusterDetailActivity clusterDetailActivity, String str) {
        this.activity = clusterDetailActivity;
        this.title = str;
    }

    @Override
    public void run() {
        ShopDetailBean bean = new ShopDetailBean();
        bean.spuName = this.activity.shopDetail.getSpuName();
        bean.salePriceMin = this.activity.shopDetail.getPrice();
        // The max field takes getSinglePrice while the min field takes getPrice, so the two prices
        // come from different getters.
        bean.salePriceMax = this.activity.shopDetail.getSinglePrice();
        bean.spuImgList = new ArrayList<>();
        bean.spuImgList.add(new BannerBean(this.activity.shopDetail.getCover()));
        new SharePictureDialog(this.activity.context, bean, this.title).show();
    }
}
