/*
 * Groups two row types: a titled entry with a selection flag, and sectioned product rows.
 */
package com.galbevex.swy.mvp.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CategoryBean {

    public static class CategoryLeftBean {
        public String title;
        public boolean isSelected;
    }

    public static class CategoryShopBean extends SectionEntity<HomeBean.ShopInfoBean> {
        /**
         * Header row for SectionEntity; the other constructor wraps a product item.
         */
        public CategoryShopBean(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public CategoryShopBean(HomeBean.ShopInfoBean shopInfoBean) {
            super(shopInfoBean);
        }
    }


}
