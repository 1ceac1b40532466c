/*
 * Serves only as a namespace for three cart shapes: a per-store order total, a discount summary
 * and one goods line. The outer class has no fields, and all members are public, so values are
 * read and written directly. Money is mixed: totals and discounts are doubles, while
 * goodsTotalPrice, discountAvgAmount and memberDiscountAvgAmount are strings, so combining them
 * needs parsing.
 */
package com.galbevex.swy.mvp.bean;

public class ShopCarBean {
    public static class AllStoreCouponMoney {
        public int storeId;
        public String orderTotalAmount;
    }

    public static class DiscountDetailBean {
        public double totalPrice;
        public double storeDiscount;
        public double vipDiscount;
        public double totalDiscount;
        public double realTotalPrice;
    }

    public static class GoodsInfoBean {
        public int skuId;
        public int spuId;
        public String spu;
        public String spuName;
        public String skuImg;
        public int categoryId;
        public String chooseSkuStandardValue;
        public String identityName;
        public String userDiscountStr;
        public int isUseUserDiscount;
        public double price;
        public int buyNum;
        public String goodsTotalPrice;
        public String discountAvgAmount;
        public String memberDiscountAvgAmount;
        public int isExchange;
        public double exchangeAmount;
        public double exchangeIntegral;
        public String exchangeInfo;
        public String integralTypeName;
        public int flagOwnShop;
        public int isDispatchArea;
        public int isSupportAfterSales;
        public int isStockLack;
        /**
         * A real boolean, unlike int flags such as isStockLack beside it, so it is tested directly
         * rather than compared with a number.
         */
        public boolean isGift;
        public int operateType;
        public int groupBookingId;
        public int marketingActivityId;
    }
}
