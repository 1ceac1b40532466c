/*
 * Holds one welfare activity with its draw limits, state and goods, exposed read-only through
 * getters, since the class declares no setters. Its nested RelGiftGoodVo describes one linked
 * goods item, and its static covertBean copies that item's images, price, name and store into a
 * new ShopDetailBean.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class WelfareHomeBean {

    //  福利活动id
    private int activityId;

    //   福利活动名称
    private String activityName;

    //   福利说明(block html文本)
    private String activityRule;

    //抽取时长
    private int drawDuration;

    // 抽取时长单位 0无错误 1天 2周 3月
    private int drawDurationUnit;

    //  最大抽取数量
    private int drawNum;

    // 已抽取数量
    private int drawedNum;

    //身份标签：其他、普通会员、各类合伙人（0-其他 1-普通会员 2-创始合伙人 3-消费合伙人 4-医康康合伙人 6-创富合伙人 7-燕还合伙人 8-卡拉OK 9-头部博主 10-腰部博主 11-产业合伙人）
    private int identityLabelId;

    // 福利活动商品列表
    private List<RelGiftGoodVo> relGiftGoods;

    // 活动状态 //1未开始0进行中2已结束
    private int state;

    public int getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityRule() {
        return activityRule;
    }

    public int getDrawDuration() {
        return drawDuration;
    }

    public int getDrawDurationUnit() {
        return drawDurationUnit;
    }

    public int getDrawNum() {
        return drawNum;
    }

    /**
     * Returned as stored. Nothing here compares it with getDrawNum, so the remaining draws are
     * left to the caller: drawNum 5 and drawedNum 2 leave 3.
     */
    public int getDrawedNum() {
        return drawedNum;
    }

    public int getIdentityLabelId() {
        return identityLabelId;
    }

    /**
     * Returns the list reference itself, or null when it was never set, so changes to the returned
     * list alter this bean's list.
     */
    public List<RelGiftGoodVo> getRelGiftGoods() {
        return relGiftGoods;
    }

    public int getState() {
        return state;
    }


    public static class RelGiftGoodVo {

        //福利活动关联商品id
        public int activityGiftId;
        //福利活动id
        public int giftGoodsId;
        //金蛋活动ID  proposal_gift_treasure.id
        public int goldEggActivityGiftId;
        //金蛋活动库存
        public int remainRepertory;
        //已抽取数量
        public int drawedNum;
        //视频连接
        public String coverVideo;
        //视频时长
        public long videoDuration;
        //spu图片
        public List<BannerBean> spuImgList;
        //sku 图片
        public String skuImg;
        //条形码
        public String barCode;
        //商品名称
        public String name;
        //spu
        public String spu;

        public String sku;

        public int chooseSkuId;

        public String standardName;

        public String skuPrice;
        //商品id
        public int spuId;

        public String detailDesc;
        //店铺名称
        public String storeName;

        //福利活动商品名称
        public String giftGoodsName;

        //转换类型
        public static ShopDetailBean covertBean(RelGiftGoodVo relGiftGoodVo) {
            // The argument must be non-null. ShopDetailBean fields not copied below keep whatever
            // values a new ShopDetailBean starts with.
            ShopDetailBean shopDetailBean = new ShopDetailBean();
            // The image list is shared, not copied, so both objects see later changes to it.
            shopDetailBean.spuImgList = relGiftGoodVo.spuImgList;
            // One price string fills both salePriceMax and salePriceMin, so the two are always
            // equal.
            shopDetailBean.salePriceMax = shopDetailBean.salePriceMin = relGiftGoodVo.skuPrice;
            // The name is taken from giftGoodsName, not from the name field.
            shopDetailBean.spuName = relGiftGoodVo.giftGoodsName;
            shopDetailBean.storeName = relGiftGoodVo.storeName;
            return shopDetailBean;
        }


    }


}
