/*
 * Collects what a submitted order needs by assigning public fields; several fields get fixed
 * defaults at construction, and the user id and name are read from UserManager at that moment.
 * Store purchases go in listMallStore, combo purchases per store with their coupon codes in
 * comboPurchaseDTO, a points purchase in integralPurchaseDTO, and card purchase details either at
 * top level or in vipCardPurchaseDto.
 */
package com.galbevex.swy.mvp.bean;

import com.galbevex.swy.utils.UserManager;

import java.util.List;

public class CommitOrderBean {

    public String name;
    public String areaCode;
    public String birthday;
    public String cardId;
    public String chooseGiftGoodsId;
    public int gender;
    /**
     * Repeats cardId, name, gender, birthday and chooseGiftGoodsId from the top level; the two
     * copies are independent, so filling one leaves the other null.
     */
    public VipCardPurchaseDto vipCardPurchaseDto;
    /**
     * Defaults of 1 for these numeric codes and "android" for the source apply to every new
     * instance unless a caller overwrites them.
     */
    public int ordersType = 1;
    public String ordersFrom1 = "android";
    public int sellerOrderType;
    public int paymentClientType = 1;
    public int orderPayType = 1;
    /**
     * Evaluated once per new instance, before any constructor body runs, so an instance keeps the
     * user id and name it got at creation even if UserManager later reports another user.
     */
    public int appUserId = UserManager.getUserId();
    public String appUserName = UserManager.getUserName();
    public int isOrderCloud = 1;
    public int isOrderRalet = 1;
    public int isCheckedPayBalance;
    /**
     * A double amount, unlike the String totals in BuyGoodsBean, so mixing them needs parsing.
     */
    public double usedPayBalanceAmount;
    public int isCheckedPayAllowance;
    public String appUserAddress;
    public String appUserAddressPhone;
    public String appUserAddressName;
    public List<BuyGoodsBean> listMallStore;
    public double usedCashPaymentAmount;
    /**
     * Starts at 0, while the other preset flags above start at 1.
     */
    public int isCheckedPayDeductionIntegral = 0;//是否使用积分专区积分
    public List<ComboPurchaseWrapDTOBean> comboPurchaseDTO;
    public IntegralPurchaseDTOBean integralPurchaseDTO;


    /**
     * 传参多个购物券码
     */
    public static class ComboPurchaseWrapDTOBean{

        /**
         * 传参店铺id
         */
        public int storeId;

        /**
         * Holds ComboPurchaseDTOBean entries, a different class from
         * BuyGoodsBean.ListComboDetailParamDTO and one with more fields.
         */
        public List<ComboPurchaseDTOBean> listComboDetailParamDTO;

        /**
         * 传参优惠券码
         */
        public List<CouponUseCodeDTOBean>  couponUseCodeList;
    }

    public static class BuyGoodsBean {
        public int storeId;
        public String storeName;

        public int businessTypeValue;
        public String receiverMessage;
        public String couponUseCode;
        public String storeGoodsTotalPrice;
        public List<GoodsDetailBean> listOrderGoodsDetail;
        public List<SureOrderListBean.ListOrderDiscountActivityVOBean> listOrderDiscountActivityVO;
        public List<ListComboDetailParamDTO> listComboDetailParamDTO;

        /**
         * Private fields behind setters and getters, unlike the other nested classes here, so
         * values must go through setGoodsId, setBuyNum and the rest.
         */
        public static class ListComboDetailParamDTO{
            private String notos;

            /**
             * 商品id
             */
            private int goodsId;

            /**
             * 购买数量
             */
            private int buyNum;

            /**
             * 是否购买购物券
             */
            private int isBuyCouponPackage;

            public void setNotos(String notos) {
                this.notos = notos;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public void setIsBuyCouponPackage(int isBuyCouponPackage) {
                this.isBuyCouponPackage = isBuyCouponPackage;
            }

            public String getNotos() {
                return notos;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public int getIsBuyCouponPackage() {
                return isBuyCouponPackage;
            }


        }


        public static class GoodsDetailBean {
            /**
             * activityOperateType : 1
             * goodsSpuId : 4
             * goodsSkuId : 1
             * spu : s
             * mcount : 4
             * discountAvgAmount : 2.000
             * memberDiscountAvgAmount : 2.000
             * flagOwnShop : 1
             * goodsTotalPrice : 2.000
             */
            /**
             *  notos : 商品留言
             */
            public String notos;


            public int activityOperateType;
            public int goodsSpuId;
            public int goodsSkuId;
            /**
             * Not in the sample list above; an unset int field stays 0.
             */
            public int groupBookingId;
            public String spu;
            public int mcount;
            /**
             * Per-unit amounts and the total are text; parse them before doing arithmetic.
             */
            public String discountAvgAmount;
            public String memberDiscountAvgAmount;
            public int flagOwnShop;
            public String goodsTotalPrice;
            /**
             * 营销活动id
             */
            public int marketingActivityId;
        }
    }


    public static class VipCardPurchaseDto{
        public String cardId;
        public String name;
        public int gender;
        public String birthday;
        public String chooseGiftGoodsId;
    }



    public static class IntegralPurchaseDTOBean{

        /**
         * notos : 商品留言
         */
        public int buyNum;
        public int goodsId;
        public String notos;
        public int skuId;
        public int spuId;
        public int storeId;
        public String receiverMessage;
        public String storeName;
    }
    public static class CouponUseCodeDTOBean{
        /**
         * couponCodeType:优惠券码使用类型
         */
        public int couponCodeType;
        public String couponUseCode;
    }

    public static class ComboPurchaseDTOBean{
        /**
         * 是否购买购物券
         */
        public int isBuyCouponPackage;
        public int buyNum;
        public int goodsId;
        public String notos;
        /**
         * 是否为购物券升级
         */
        public int isUpgrade;
        public String receiverMessage;
        public String storeName;
        public int storeId;
    }

}
