/*
 * Holds a three-level tree of values with no logic of its own: the outer object carries overall
 * figures and a list of per-store entries, and each store entry carries its own figures and a list
 * of per-item entries. Every member is a private field with a getter and setter that read or
 * assign it directly, with no checks, conversion or derived values, so the only state is what
 * callers assign. Totals at one level are never computed from the levels below, so changing a
 * nested entry leaves every outer figure as it was. Callers build the tree by creating the nested
 * objects, filling them and attaching them through the list setters, then read it back the same
 * way.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

/**
 * Primitive fields start at 0 or 0.0 and reference fields at null until a setter runs, so a fresh
 * instance reports zero amounts and a null store list. A zero read back cannot tell an explicit
 * zero from a field that was never set.
 */
public class TakeGoodsConfirmReal2Bean {

    /**
     * Stored as a binary double, so decimal amounts may not be exact: 0.1 + 0.2 evaluates to
     * 0.30000000000000004 in Java, which matters wherever values from this class are added
     * together or compared for equality.
     */
    private double balance;
    /**
     * Declared as Object, so it accepts a value of any type, including a boxed number, a String or
     * null. Readers must cast, and a cast to a type other than the one stored throws
     * ClassCastException.
     */
    private Object couponAmount;
    private double deductionIntegral;
    /**
     * Independent of the item-level field of the same name in SkuInfoVoListBean, which is typed
     * Object; nothing here keeps the two in step or converts between them.
     */
    private double exchangeIntegral;
    /**
     * Not summed from the per-store freightPrice values: if two store entries hold 5.0 and 8.0,
     * this still holds whatever was last set, or 0.0 if it was never set, rather than 13.0.
     */
    private double freightAmount;
    private String identityTypeName;
    /**
     * Kept apart from memberDiscountAmount below, which is a double; the two are set and read
     * independently, and neither is derived from the other.
     */
    private Object memberDiscount;
    private double memberDiscountAmount;
    /**
     * Holds the value exactly as assigned and is not recomputed from storeGoodsTotalPrice of the
     * entries in sellerGoodsVO.
     */
    private double totalCommodityPrice;
    private String userDiscountExplain;
    private double verticalReductionAmount;
    /**
     * Null until setSellerGoodsVO runs, so a loop over it without a null check throws
     * NullPointerException on a fresh instance. An empty list and null are different states here.
     */
    private List<SellerGoodsVOBean> sellerGoodsVO;

    public double getBalance() {
        return balance;
    }

    public Object getCouponAmount() {
        return couponAmount;
    }

    public double getDeductionIntegral() {
        return deductionIntegral;
    }

    public double getExchangeIntegral() {
        return exchangeIntegral;
    }

    public double getFreightAmount() {
        return freightAmount;
    }

    public String getIdentityTypeName() {
        return identityTypeName;
    }

    public Object getMemberDiscount() {
        return memberDiscount;
    }

    public double getMemberDiscountAmount() {
        return memberDiscountAmount;
    }

    public double getTotalCommodityPrice() {
        return totalCommodityPrice;
    }

    public String getUserDiscountExplain() {
        return userDiscountExplain;
    }

    public double getVerticalReductionAmount() {
        return verticalReductionAmount;
    }

    /**
     * Returns the same list object the bean holds, not a copy, so adding or removing entries
     * through the returned list changes this bean's contents.
     */
    public List<SellerGoodsVOBean> getSellerGoodsVO() {
        return sellerGoodsVO;
    }

    /**
     * Accepts any double, including negative values, NaN and the infinities; no range check is
     * made before the value is stored.
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }

    /**
     * Accepts null, which a later getCouponAmount call returns unchanged.
     */
    public void setCouponAmount(Object couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setDeductionIntegral(double deductionIntegral) {
        this.deductionIntegral = deductionIntegral;
    }

    public void setExchangeIntegral(double exchangeIntegral) {
        this.exchangeIntegral = exchangeIntegral;
    }

    public void setFreightAmount(double freightAmount) {
        this.freightAmount = freightAmount;
    }

    public void setIdentityTypeName(String identityTypeName) {
        this.identityTypeName = identityTypeName;
    }

    public void setMemberDiscount(Object memberDiscount) {
        this.memberDiscount = memberDiscount;
    }

    public void setMemberDiscountAmount(double memberDiscountAmount) {
        this.memberDiscountAmount = memberDiscountAmount;
    }

    /**
     * Setting this does not touch any store or item entry, and changing those entries later does
     * not update this value.
     */
    public void setTotalCommodityPrice(double totalCommodityPrice) {
        this.totalCommodityPrice = totalCommodityPrice;
    }

    public void setUserDiscountExplain(String userDiscountExplain) {
        this.userDiscountExplain = userDiscountExplain;
    }

    public void setVerticalReductionAmount(double verticalReductionAmount) {
        this.verticalReductionAmount = verticalReductionAmount;
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to that list
     * show up here. Passing null detaches the whole tree below this level.
     */
    public void setSellerGoodsVO(List<SellerGoodsVOBean> sellerGoodsVO) {
        this.sellerGoodsVO = sellerGoodsVO;
    }

    /**
     * Declared static, so instances can be created with new
     * TakeGoodsConfirmReal2Bean.SellerGoodsVOBean() without an outer instance, and they hold no
     * reference back to the outer object that lists them.
     */
    public static class SellerGoodsVOBean {

        /**
         * A double here while the item-level freightPrice is an Object; the two fields are
         * unrelated in code and hold different types, so moving a value between them needs a cast
         * or conversion.
         */
        private double freightPrice;
        private Object listOrderDiscountActivityVO;
        /**
         * Not summed from goodsTotalPrice of the items in skuInfoVoList: for items of 10.0 and
         * 15.5 this still reports only what was last set, not 25.5.
         */
        private double storeGoodsTotalPrice;
        /**
         * An int, so an id that has not been set reads as 0. Each item also carries its own
         * storeId, and nothing checks that the two match.
         */
        private int storeId;
        private String storeName;
        /**
         * Null until set, and held by reference like the outer store list, so an empty list and
         * null must be told apart by callers.
         */
        private List<SkuInfoVoListBean> skuInfoVoList;

        public double getFreightPrice() {
            return freightPrice;
        }

        public Object getListOrderDiscountActivityVO() {
            return listOrderDiscountActivityVO;
        }

        public double getStoreGoodsTotalPrice() {
            return storeGoodsTotalPrice;
        }

        public int getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        /**
         * Hands out the held list itself; edits made through it change this store entry directly.
         */
        public List<SkuInfoVoListBean> getSkuInfoVoList() {
            return skuInfoVoList;
        }

        public void setFreightPrice(double freightPrice) {
            this.freightPrice = freightPrice;
        }

        public void setListOrderDiscountActivityVO(Object listOrderDiscountActivityVO) {
            this.listOrderDiscountActivityVO = listOrderDiscountActivityVO;
        }

        /**
         * No comparison with the items' totals is made; any double is stored as given.
         */
        public void setStoreGoodsTotalPrice(double storeGoodsTotalPrice) {
            this.storeGoodsTotalPrice = storeGoodsTotalPrice;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        /**
         * Keeps the passed reference rather than a copy, so the caller and this entry share one
         * list.
         */
        public void setSkuInfoVoList(List<SkuInfoVoListBean> skuInfoVoList) {
            this.skuInfoVoList = skuInfoVoList;
        }

        /**
         * Also static, so item entries can exist and be filled without any store entry; an item is
         * linked to a store only by being placed in a list passed to setSkuInfoVoList.
         */
        public static class SkuInfoVoListBean {

            private String afterSalesType;
            private String barCode;
            /**
             * An int count: zero and negative values are stored as given, and the largest value it
             * can hold is 2147483647.
             */
            private int buyNum;
            private String calcFreight;
            private int categoryId;
            private String categoryName;
            private String chooseSkuStandardValue;
            private double costPrice;
            private Object discountAvgAmount;
            private String dispatchAreaStr;
            /**
             * An int rather than a boolean, so any int value may be stored; an unset field reads
             * 0, the same as an explicit 0.
             */
            private int enabled;
            private Object exchangeAmount;
            private Object exchangeInfo;
            private Object exchangeIntegral;
            private Object exchangeIntegralDeductAmount;
            private Object exchangeIntegralName;
            private Object exchangeIntegralTypeId;
            private Object flagAutoReceipt;
            private int flagOwnShop;
            /**
             * Typed Object, unlike the double freightPrice of the store entry, so readers must
             * cast and must handle null.
             */
            private Object freightPrice;
            private int freightTemplateId;
            private Object givePointList;
            private Object goodsGiveVoList;
            private int goodsResource;
            private Object goodsSalePrice;
            private String goodsSocre;
            private int goodsStatus;
            /**
             * Not computed from price and buyNum: with price 12.5 and buyNum 3 this still holds
             * only what was set, not 37.5.
             */
            private double goodsTotalPrice;
            private String goodsUnit;
            private Object goodsUserDiscountPrice;
            private Object identityName;
            private Object integralTypeName;
            private int isDispatchArea;
            private Object isExchange;
            private Object isExistLadder;
            private Object isStockLack;
            /**
             * Like the other int flags in this class, it takes any int and reads 0 when unset, so
             * 0 cannot mark a missing value.
             */
            private int isSupportAfterSales;
            private int isUseUserDiscount;
            private Object ladderVoList;
            /**
             * The three limitPurchase fields are set independently; nothing in this class relates
             * them to buyNum or to each other.
             */
            private int limitPurchaseNum;
            private int limitPurchasePeriod;
            private int limitPurchaseType;
            private Object memberDiscountAvgAmount;
            private Object minBuy;
            /**
             * Independent of price below; nothing here keeps one above or below the other.
             */
            private double originPrice;
            private int pickupWay;
            private double price;
            private Object purchasePrice;
            /**
             * Never compared with buyNum in this class, so a buyNum larger than this value is
             * stored without any error.
             */
            private int remainRepertory;
            private String sku;
            private Object skuBuyPriceVo;
            /**
             * The int skuId and the String sku are separate fields with no link enforced between
             * them.
             */
            private int skuId;
            private String skuImg;
            private Object skuTotalAmount;
            private String spu;
            private int spuId;
            private String spuName;
            /**
             * Duplicates the storeId of the enclosing store entry in name only; the two are set
             * separately and may differ.
             */
            private int storeId;
            private String storeName;
            private int supplierId;
            private Object supplierName;
            private Object supplierPhone;
            private Object supplierSku;
            private Object userDiscount;
            /**
             * Both userDiscount and this field are Object and are set separately, so a caller
             * cannot assume one is a text form of the other.
             */
            private Object userDiscountStr;

            public String getAfterSalesType() {
                return afterSalesType;
            }

            public String getBarCode() {
                return barCode;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public String getCalcFreight() {
                return calcFreight;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getChooseSkuStandardValue() {
                return chooseSkuStandardValue;
            }

            public double getCostPrice() {
                return costPrice;
            }

            public Object getDiscountAvgAmount() {
                return discountAvgAmount;
            }

            public String getDispatchAreaStr() {
                return dispatchAreaStr;
            }

            public int getEnabled() {
                return enabled;
            }

            public Object getExchangeAmount() {
                return exchangeAmount;
            }

            public Object getExchangeInfo() {
                return exchangeInfo;
            }

            /**
             * Returns Object, unlike the double getExchangeIntegral of the outer class; code
             * moving values between levels needs a cast, and unboxing a null after that cast
             * throws NullPointerException.
             */
            public Object getExchangeIntegral() {
                return exchangeIntegral;
            }

            public Object getExchangeIntegralDeductAmount() {
                return exchangeIntegralDeductAmount;
            }

            public Object getExchangeIntegralName() {
                return exchangeIntegralName;
            }

            public Object getExchangeIntegralTypeId() {
                return exchangeIntegralTypeId;
            }

            public Object getFlagAutoReceipt() {
                return flagAutoReceipt;
            }

            public int getFlagOwnShop() {
                return flagOwnShop;
            }

            /**
             * Returns whatever Object was stored, possibly null; callers that need a number must
             * check its runtime type before casting.
             */
            public Object getFreightPrice() {
                return freightPrice;
            }

            public int getFreightTemplateId() {
                return freightTemplateId;
            }

            public Object getGivePointList() {
                return givePointList;
            }

            public Object getGoodsGiveVoList() {
                return goodsGiveVoList;
            }

            public int getGoodsResource() {
                return goodsResource;
            }

            public Object getGoodsSalePrice() {
                return goodsSalePrice;
            }

            public String getGoodsSocre() {
                return goodsSocre;
            }

            public int getGoodsStatus() {
                return goodsStatus;
            }

            /**
             * Returns only the stored figure; callers wanting a product of price and buyNum must
             * compute it themselves.
             */
            public double getGoodsTotalPrice() {
                return goodsTotalPrice;
            }

            public String getGoodsUnit() {
                return goodsUnit;
            }

            public Object getGoodsUserDiscountPrice() {
                return goodsUserDiscountPrice;
            }

            public Object getIdentityName() {
                return identityName;
            }

            public Object getIntegralTypeName() {
                return integralTypeName;
            }

            public int getIsDispatchArea() {
                return isDispatchArea;
            }

            public Object getIsExchange() {
                return isExchange;
            }

            public Object getIsExistLadder() {
                return isExistLadder;
            }

            public Object getIsStockLack() {
                return isStockLack;
            }

            public int getIsSupportAfterSales() {
                return isSupportAfterSales;
            }

            public int getIsUseUserDiscount() {
                return isUseUserDiscount;
            }

            public Object getLadderVoList() {
                return ladderVoList;
            }

            public int getLimitPurchaseNum() {
                return limitPurchaseNum;
            }

            public int getLimitPurchasePeriod() {
                return limitPurchasePeriod;
            }

            public int getLimitPurchaseType() {
                return limitPurchaseType;
            }

            public Object getMemberDiscountAvgAmount() {
                return memberDiscountAvgAmount;
            }

            public Object getMinBuy() {
                return minBuy;
            }

            public double getOriginPrice() {
                return originPrice;
            }

            public int getPickupWay() {
                return pickupWay;
            }

            public double getPrice() {
                return price;
            }

            public Object getPurchasePrice() {
                return purchasePrice;
            }

            public int getRemainRepertory() {
                return remainRepertory;
            }

            public String getSku() {
                return sku;
            }

            public Object getSkuBuyPriceVo() {
                return skuBuyPriceVo;
            }

            public int getSkuId() {
                return skuId;
            }

            public String getSkuImg() {
                return skuImg;
            }

            public Object getSkuTotalAmount() {
                return skuTotalAmount;
            }

            public String getSpu() {
                return spu;
            }

            public int getSpuId() {
                return spuId;
            }

            public String getSpuName() {
                return spuName;
            }

            public int getStoreId() {
                return storeId;
            }

            public String getStoreName() {
                return storeName;
            }

            public int getSupplierId() {
                return supplierId;
            }

            public Object getSupplierName() {
                return supplierName;
            }

            public Object getSupplierPhone() {
                return supplierPhone;
            }

            public Object getSupplierSku() {
                return supplierSku;
            }

            public Object getUserDiscount() {
                return userDiscount;
            }

            public Object getUserDiscountStr() {
                return userDiscountStr;
            }

            public void setAfterSalesType(String afterSalesType) {
                this.afterSalesType = afterSalesType;
            }

            public void setBarCode(String barCode) {
                this.barCode = barCode;
            }

            /**
             * Stores the count without comparing it against remainRepertory, limitPurchaseNum or
             * minBuy.
             */
            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public void setCalcFreight(String calcFreight) {
                this.calcFreight = calcFreight;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public void setChooseSkuStandardValue(String chooseSkuStandardValue) {
                this.chooseSkuStandardValue = chooseSkuStandardValue;
            }

            public void setCostPrice(double costPrice) {
                this.costPrice = costPrice;
            }

            public void setDiscountAvgAmount(Object discountAvgAmount) {
                this.discountAvgAmount = discountAvgAmount;
            }

            public void setDispatchAreaStr(String dispatchAreaStr) {
                this.dispatchAreaStr = dispatchAreaStr;
            }

            public void setEnabled(int enabled) {
                this.enabled = enabled;
            }

            public void setExchangeAmount(Object exchangeAmount) {
                this.exchangeAmount = exchangeAmount;
            }

            public void setExchangeInfo(Object exchangeInfo) {
                this.exchangeInfo = exchangeInfo;
            }

            public void setExchangeIntegral(Object exchangeIntegral) {
                this.exchangeIntegral = exchangeIntegral;
            }

            public void setExchangeIntegralDeductAmount(Object exchangeIntegralDeductAmount) {
                this.exchangeIntegralDeductAmount = exchangeIntegralDeductAmount;
            }

            public void setExchangeIntegralName(Object exchangeIntegralName) {
                this.exchangeIntegralName = exchangeIntegralName;
            }

            public void setExchangeIntegralTypeId(Object exchangeIntegralTypeId) {
                this.exchangeIntegralTypeId = exchangeIntegralTypeId;
            }

            public void setFlagAutoReceipt(Object flagAutoReceipt) {
                this.flagAutoReceipt = flagAutoReceipt;
            }

            public void setFlagOwnShop(int flagOwnShop) {
                this.flagOwnShop = flagOwnShop;
            }

            /**
             * Accepts any Object, so different instances may hold a String, a Number or null here;
             * readers that cast need to test the runtime type first.
             */
            public void setFreightPrice(Object freightPrice) {
                this.freightPrice = freightPrice;
            }

            public void setFreightTemplateId(int freightTemplateId) {
                this.freightTemplateId = freightTemplateId;
            }

            public void setGivePointList(Object givePointList) {
                this.givePointList = givePointList;
            }

            public void setGoodsGiveVoList(Object goodsGiveVoList) {
                this.goodsGiveVoList = goodsGiveVoList;
            }

            public void setGoodsResource(int goodsResource) {
                this.goodsResource = goodsResource;
            }

            public void setGoodsSalePrice(Object goodsSalePrice) {
                this.goodsSalePrice = goodsSalePrice;
            }

            public void setGoodsSocre(String goodsSocre) {
                this.goodsSocre = goodsSocre;
            }

            public void setGoodsStatus(int goodsStatus) {
                this.goodsStatus = goodsStatus;
            }

            public void setGoodsTotalPrice(double goodsTotalPrice) {
                this.goodsTotalPrice = goodsTotalPrice;
            }

            public void setGoodsUnit(String goodsUnit) {
                this.goodsUnit = goodsUnit;
            }

            public void setGoodsUserDiscountPrice(Object goodsUserDiscountPrice) {
                this.goodsUserDiscountPrice = goodsUserDiscountPrice;
            }

            public void setIdentityName(Object identityName) {
                this.identityName = identityName;
            }

            public void setIntegralTypeName(Object integralTypeName) {
                this.integralTypeName = integralTypeName;
            }

            public void setIsDispatchArea(int isDispatchArea) {
                this.isDispatchArea = isDispatchArea;
            }

            public void setIsExchange(Object isExchange) {
                this.isExchange = isExchange;
            }

            public void setIsExistLadder(Object isExistLadder) {
                this.isExistLadder = isExistLadder;
            }

            public void setIsStockLack(Object isStockLack) {
                this.isStockLack = isStockLack;
            }

            public void setIsSupportAfterSales(int isSupportAfterSales) {
                this.isSupportAfterSales = isSupportAfterSales;
            }

            public void setIsUseUserDiscount(int isUseUserDiscount) {
                this.isUseUserDiscount = isUseUserDiscount;
            }

            public void setLadderVoList(Object ladderVoList) {
                this.ladderVoList = ladderVoList;
            }

            public void setLimitPurchaseNum(int limitPurchaseNum) {
                this.limitPurchaseNum = limitPurchaseNum;
            }

            public void setLimitPurchasePeriod(int limitPurchasePeriod) {
                this.limitPurchasePeriod = limitPurchasePeriod;
            }

            public void setLimitPurchaseType(int limitPurchaseType) {
                this.limitPurchaseType = limitPurchaseType;
            }

            public void setMemberDiscountAvgAmount(Object memberDiscountAvgAmount) {
                this.memberDiscountAvgAmount = memberDiscountAvgAmount;
            }

            public void setMinBuy(Object minBuy) {
                this.minBuy = minBuy;
            }

            public void setOriginPrice(double originPrice) {
                this.originPrice = originPrice;
            }

            public void setPickupWay(int pickupWay) {
                this.pickupWay = pickupWay;
            }

            /**
             * Any double is accepted, including values below originPrice or below zero.
             */
            public void setPrice(double price) {
                this.price = price;
            }

            public void setPurchasePrice(Object purchasePrice) {
                this.purchasePrice = purchasePrice;
            }

            /**
             * Changing this does not adjust buyNum or any other field.
             */
            public void setRemainRepertory(int remainRepertory) {
                this.remainRepertory = remainRepertory;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public void setSkuBuyPriceVo(Object skuBuyPriceVo) {
                this.skuBuyPriceVo = skuBuyPriceVo;
            }

            public void setSkuId(int skuId) {
                this.skuId = skuId;
            }

            public void setSkuImg(String skuImg) {
                this.skuImg = skuImg;
            }

            public void setSkuTotalAmount(Object skuTotalAmount) {
                this.skuTotalAmount = skuTotalAmount;
            }

            public void setSpu(String spu) {
                this.spu = spu;
            }

            public void setSpuId(int spuId) {
                this.spuId = spuId;
            }

            public void setSpuName(String spuName) {
                this.spuName = spuName;
            }

            /**
             * Does not update the storeId of the store entry that lists this item, nor the
             * reverse.
             */
            public void setStoreId(int storeId) {
                this.storeId = storeId;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public void setSupplierId(int supplierId) {
                this.supplierId = supplierId;
            }

            public void setSupplierName(Object supplierName) {
                this.supplierName = supplierName;
            }

            public void setSupplierPhone(Object supplierPhone) {
                this.supplierPhone = supplierPhone;
            }

            public void setSupplierSku(Object supplierSku) {
                this.supplierSku = supplierSku;
            }

            /**
             * The value is kept as given; no conversion to or from userDiscountStr takes place.
             */
            public void setUserDiscount(Object userDiscount) {
                this.userDiscount = userDiscount;
            }

            /**
             * Accepts any Object, not only a String, and stores it unchanged.
             */
            public void setUserDiscountStr(Object userDiscountStr) {
                this.userDiscountStr = userDiscountStr;
            }
        }
    }
}
