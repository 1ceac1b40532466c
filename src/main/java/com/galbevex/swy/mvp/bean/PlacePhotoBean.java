/*
 * A BaseListBean1 of named photo groups, each holding its images as BannerBean entries.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class PlacePhotoBean extends BaseListBean1<PlacePhotoBean.RecordsBean> {

    public static class RecordsBean {
        public String name;
        public List<BannerBean> imgs;
    }
}
