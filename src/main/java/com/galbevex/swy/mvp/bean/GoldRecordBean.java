package com.galbevex.swy.mvp.bean;

public class GoldRecordBean {

    /**
     * goldEggActivityType : 1
     * orderNo :
     * winTime : 2018-12-20 16:33:35
     * rewardLevel : 2
     * giftGoodsName : 金蛋商品奖品C
     * won : 1    1中奖 0不中奖
     * drew : 1    1已领取 0未领取
     * orderState : 0    -1 失败   0 待支付   1 待发货   2 待收货   3 待评价   4 退款中
     * giftGoodsId : 22
     * drawBoonRecordId : 8405
     */

    public String activityName;
    /**
     * Ids held as long, unlike the int ids in most other beans.
     */
    public long appUserId;
    public String userName;
    public int goldEggActivityType;
    public String orderNo;
    public String winTime;
    public int rewardLevel;
    public String giftGoodsName;
    /**
     * 1 means won, 0 means not. drew uses the same 1/0 coding.
     */
    public int won;
    public int drew;
    /**
     * -1 failed, 0 awaiting payment, 1 awaiting shipment, 2 awaiting receipt, 3 awaiting review, 4
     * refund in progress.
     */
    public int orderState;
    public long giftGoodsId;
    public long drawBoonRecordId;

}
