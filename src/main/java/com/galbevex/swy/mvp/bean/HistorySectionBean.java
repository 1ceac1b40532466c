/*
 * SectionEntity row for a sectioned list adapter: either a header carrying text, or a content row
 * wrapping one ShopInfoBean.
 */
package com.galbevex.swy.mvp.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HistorySectionBean extends SectionEntity<HomeBean.ShopInfoBean> {
    public HistorySectionBean(boolean isHeader, String header) {
        super(isHeader,header);
    }

    public HistorySectionBean(HomeBean.ShopInfoBean t) {
        super(t);
    }
}
