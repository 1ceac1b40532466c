/*
 * Row model whose itemType takes one of the three int codes declared first. The same class carries
 * an image URL plus task and exchange lists, all left null unless assigned.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class IntegralBean {


    public static final int Image = 5001;
    public static final int Task = 5002;
    public static final int Exchange = 5003;


    public String title;

    public int itemType;

    public String imageUrl;
    public List<TaskCenterBean.DayDutiesDetailsVOsBean> taskBeanList;
    public List<GiftBagBean.ValuesBean> exchangeBeanList;

    /**
     * The only constructor, so every row is created with its item type.
     */
    public IntegralBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * 任务
     */
    public static class TaskBean {
        public String date;
        public String title;
        public String text;
    }

    /**
     * 福利领取
     */
    public static class ExchangeBean {
        public String title;
        public String price;
        public String oldPrice;
    }
}
