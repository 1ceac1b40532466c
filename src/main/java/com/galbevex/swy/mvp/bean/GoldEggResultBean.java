/*
 * Result of one egg smash: whether it won, the record id, the prize name, the gift goods and the
 * level text.
 */
package com.galbevex.swy.mvp.bean;

public class GoldEggResultBean {
    public boolean won;
    public String goldEggWinerRecordId;
    public String rewardName;
    public WelfareHomeBean.RelGiftGoodVo giftGoodsVo;
    public String rewardLeve;
}
