/*
 * Holds the data for confirming an order of one combo good: store and freight, prices, a card with
 * its coupons, the bundled SKUs, purchase limits and the rules for paying with balance and points.
 * Two fields map JSON keys spelled differently through Gson's SerializedName, and their getters
 * turn null into zero. getRatio derives a float ratio from two private balance limits.
 * GiftMallCrimeOrderBeanWrap groups several such beans under one store.
 */
package com.galbevex.swy.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class GiftMallCrimOrderBean {
    public int storeId;
    public String storeName;
    /**
     * Money here is double, while the two allowance amounts below are BigDecimal, so combining
     * them needs an explicit conversion such as BigDecimal.valueOf.
     */
    public double freightAmount;//运费

    /**
     * freightTemplateId  是否存在运费模板 , 大于 0 存在其他不存在
     * cityAreaNoStr  市的区域标识
     */
    public int freightTemplateId;
    public String cityAreaNoStr;
    public double balance;
    public double rightsPrice;
    public double retailPrice;
    public int goodsId;
    public double originPrice;
    public Object giftRelBasicVos;
    public String coverImg;
    public String afterSalesType;
    public List<BigGiftShopDetailBean.GiftGoodsVosBean> giftGoodsVos;
    public String comboGoodsNo;
    public int comboGoodsSkuId;
    public Object comboGoodsGroupId;//null 加量包、32、31、5 vip、 4 
    public String comboGoodsName;
    public double comboGoodsAmount;
    public double costPrice;
    public CardVOBean cardVO; // 卡信息
// 确认订单信息

    public int buyNum;//购买数量

    /**
     * comboGoodsSkuId : 1700
     * supplyPrice : 314.00
     * skuId : 533
     * spuName : 灵宠传  限定谟
     * spuId : 140
     * standardName : 0
     * comboGoodsRelId : 130
     * buyNum : 1
     */

    public List<SkuRelVosBean> skuRelVos;

    /**
     * allowanceCashThanMax"： 5,项目收益配置
     * "allowanceCashThanMin"： 1,
     * "balance"： 200,代表可使用滋源币额
     * "deductionIntegralCashthan"： 1,              代表可使用的集分宝兑换的滋源币比例（1个集分宝抵多少滋源币）
     * "deductionIntegralExceedAmountThan"： 1.00做多返回订单金额的抵扣比例（ 60 %），如果 Amount 属性大于这个，在返回当前属性是为当前属性的值
     * "score"： 100,当前用户总集分宝
     * "deductionIntegralMinUseNum"： 100，最小集分宝使用数量
     * "deductionIntegralOrderAmountGreat"： 0.01
     * 订单金额至少达到（ 100 ）元才能使用集分宝
     */

    private int allowanceCashThanMax;//余额使用上限总共几份
    /**
     * Private with no getter or setter; both limits are read only through getRatio.
     */
    private int allowanceCashThanMin;//余额使用下限抵厂多少余额
    public int useCouponNum;//优惠券可用数量
    public double deductionIntegralCashthan;//可使用的集分宝兑换的滋源币比例（1个集分宝抵多少滋源币）
    public double deductionIntegralMinUseNum;//最小集分宝使用数量
    public double deductionIntegralOrderAmountGreat;//订单金额至少达到（ 100 ）元才能使用集分宝
    public int isOpeningUseAllowance;//是否开启余额使用 2.0项目收益 0,未开启 1,开启
    public int isDispatchArea;
    public String identityTypeName;
    /**
     * Gson binds the JSON key useableAllowance to this field. The field can be renamed, but the
     * annotation value must keep the server's spelling.
     */
    @SerializedName("useableAllowance")
    private BigDecimal usableAllowance;//可用余额
    @SerializedName("useableAllowanceDeductionAmount")
    private BigDecimal usableAllowanceDeductionAmount;//可用余额抵扣（金额）
    public double totalCommodityPrice;//商品总价(已使用权益价格)

    public double deductionIntegral;//集分宝抵扣
    public double deductionIntegralExceedAmountThan;

    public boolean isEnjoyRights;//false表示不可享受权益
    public boolean isQueryRightsCoupon;
    public int isMinusenumMulriple;// 存在多个商品可以扣减积分：1，是，0否
    public int pickWay;// 0,配送,1,自提
    public int isSupportAfterSales;//是否支持退换货
    public double goodsWeight;//商品重量
    public double goodsVolume;//商品体积

    /**
     * An int code; values 1 to 3 are listed below, and an unset field reads 0.
     */
    public int limitPurchaseType;
    //1.每天限购	1
    //2.周一至周日限购	2
    //3..周期限购	3
    //(周一-每天限购：xx-xx，周日-周期：xx-xx）
    public int limitPurchasePeriod;


    /**
     * Returns allowanceCashThanMax divided by allowanceCashThanMin as a float. For example, 5 and
     * 1 give 5.0, and 3 and 2 give 1.5, while a min of 0 returns 0 without dividing. Multiplying
     * by 1.0f first forces float division, since int division would turn 3/2 into 1.
     */
    public float getRatio(){
        try{
            return allowanceCashThanMin == 0 ? 0f : allowanceCashThanMax * 1.0f / allowanceCashThanMin;
        }catch (ArithmeticException e){
            e.printStackTrace();
            return 0f;
        }
    }

    /**
     * 可用余额
     * @return 可用余额
     */
    public BigDecimal getUsableAllowance() {
        // Returns zero instead of null, so callers can compare and subtract without a null check.
        // Each call on a null field creates a new zero.
        return usableAllowance ==null?new BigDecimal("0"): usableAllowance;
    }

    /**
     * 可用余额抵扣金额
     * @return 可用余额抵扣金额
     */
    public BigDecimal getUsableAllowanceDeductionAmount() {
        // Same null-to-zero rule as getUsableAllowance, applied to the deduction amount.
        return usableAllowanceDeductionAmount==null? new BigDecimal("0") : usableAllowanceDeductionAmount;
    }

    public static class CardVOBean {
        public Long cardId;
        public String cardName;
        public String cardSubheading;
        public double cardPrice;
        public double cardOriginalPrice;
        public double cardBuyPrice;
        public Integer cardType;
        public String cardImg;
        public String remarks;
        public Integer effective;
        public String createTime;
        public Long createBy;
        public String updateTime;
        public Long updateBy;
        public List<CardCouponVOBean> listCardCoupon;

    }

    public static class CardCouponVOBean {
        public Long couponId;
        public String couponCode;
        public String couponName;
        public Integer couponType;
        public String couponContent;
        public String couponTypeStr;
        public String useScopeStr;
        public String storeName;
        public Integer remainNum;
        public int giveNum;
    }

    public static class SkuRelVosBean {
        public double price;
        public String spuName;
        public String sku;
        public String skuImg;
        public double originPrice;
        public int skuId;
        public int spuId;
        public String standardName;
        public int comboGoodsRelId;
        public int buyNum;
        public String whiteGroundImg;
        public String barCode;
        public double costPrice;
        public int remainRepertory;
        public double wholesalePrice;
        public String spu;
    }

    // 扩展的一个包裹类，主要用于UI的显示
    public static class GiftMallCrimeOrderBeanWrap {
        /**
         * Repeats storeId, storeName and freightAmount next to the list of order beans, and
         * nothing here keeps those values equal to the ones inside the list.
         */
        public int storeId;
        public String storeName;
        public double freightAmount;
        public List<GiftMallCrimOrderBean> list;
    }
}
