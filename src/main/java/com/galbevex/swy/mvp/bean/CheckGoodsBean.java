package com.galbevex.swy.mvp.bean;

/**
 * 检测已选中商品
 */
public class CheckGoodsBean {

    /**
     * 商品类型
     */
    public int jumpType;

    /**
     * spuid
     */
    public int spuId;

    /**
     * 营销活动id
     */
    public int marketingActivityId;
}
