/*
 * Holds a result with one freight amount, a store id and name, and a list of line items. Each line
 * item carries its own prices, quantity, stock count, weight and volume, limit settings, and a
 * list of per-SKU sub-entries. TakeGoodsConfirmRealBean owns a List of ListBean, and each ListBean
 * owns a List of SkuRelVosBean, so data sits in three levels of plain fields. No method computes
 * or checks anything: each getter returns its field as stored and each setter overwrites it, so
 * callers may set fields in any order. Until set, numbers read 0 or 0.0, booleans false and
 * references null.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

/**
 * Top level of the three-level structure. freightAmount and the store fields sit beside the item
 * list rather than being derived from it, and nothing here keeps them in step with the storeId and
 * storeName held by each item.
 */
public class TakeGoodsConfirmRealBean {

    private double freightAmount;
    /**
     * Null until setList is called, so code reading getList() must handle null as well as an empty
     * list.
     */
    private List<ListBean> list;

    public double getFreightAmount() {
        return freightAmount;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned list are seen by
     * this bean and by anyone else holding the same list.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Reads storeId, which is declared further down; Java lets a method use a field declared later
     * in the class body.
     */
    public int getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setFreightAmount(double freightAmount) {
        this.freightAmount = freightAmount;
    }

    /**
     * Keeps the caller's list reference without copying it, so later edits to that list show up
     * here.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Declared after the accessors, which has no effect on behaviour; reads 0 until setStoreId is
     * called.
     */
    private int storeId;
    private String storeName;

    /**
     * One item in the outer list. Because it is static nested, it can be created without an outer
     * TakeGoodsConfirmRealBean, and it holds its own storeId and storeName independent of the
     * outer fields.
     */
    public static class ListBean {

        private String afterSalesType;
        private double balance;
        private int buyNum;
        /**
         * Typed as Object, like comboGoodsAmount, comboGoodsGroupId, giftRelBasicVos and
         * useCouponNum. Whatever value is assigned is kept without a specific type, so readers
         * must check with instanceof or cast before using it.
         */
        private Object cardVO;
        private String cityAreaNoStr;
        private Object comboGoodsAmount;
        private Object comboGoodsGroupId;
        private String comboGoodsName;
        private String comboGoodsNo;
        private int comboGoodsSkuId;
        private double costPrice;

        private double deductionIntegral;
        /**
         * enabled, goodsStatus, isDispatchArea, isSupportAfterSales, limitPurchasePeriod,
         * limitPurchaseType and pickWay are plain ints. No range or meaning is checked here, so
         * their setters accept any int.
         */
        private int enabled;
        private int freightTemplateId;
        private Object giftRelBasicVos;
        private int goodsId;
        private int goodsStatus;
        private double goodsVolume;
        private double goodsWeight;
        private String identityTypeName;
        private int isDispatchArea;
        /**
         * The getters for this flag and isQueryRightsCoupon are named isIsEnjoyRights and
         * isIsQueryRightsCoupon, adding the is prefix to names that already start with is. Code
         * that looks these up by accessor name must use exactly those names.
         */
        private boolean isEnjoyRights;
        private boolean isQueryRightsCoupon;
        private int isSupportAfterSales;
        private int limitPurchasePeriod;
        private int limitPurchaseType;
        private int pickWay;
        /**
         * Stored as given with no lower bound. buyNum is not compared against it anywhere in this
         * class.
         */
        private int remainRepertory;
        private String sku;
        private int storeId;
        /**
         * Stored independently of retailPrice, buyNum and the other prices; nothing in this class
         * recomputes it when those change.
         */
        private double totalCommodityPrice;
        private Object useCouponNum;
        private String coverImg;

        private double originPrice;
        private double retailPrice;
        private double rightsPrice;
        /**
         * Element type left open as List<?>, so elements read through getGiftGoodsVos come out as
         * Object, and only null can be added through that type.
         */
        private List<?> giftGoodsVos;
        /**
         * Sub-entries of this item; null until setSkuRelVos is called.
         */
        private List<SkuRelVosBean> skuRelVos;
        private String storeName;

        public String getAfterSalesType() {
            return afterSalesType;
        }

        public double getBalance() {
            return balance;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public Object getCardVO() {
            return cardVO;
        }

        public String getCityAreaNoStr() {
            return cityAreaNoStr;
        }

        public Object getComboGoodsAmount() {
            return comboGoodsAmount;
        }

        public Object getComboGoodsGroupId() {
            return comboGoodsGroupId;
        }

        public String getComboGoodsName() {
            return comboGoodsName;
        }

        public String getComboGoodsNo() {
            return comboGoodsNo;
        }

        public int getComboGoodsSkuId() {
            return comboGoodsSkuId;
        }

        public double getCostPrice() {
            return costPrice;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public double getDeductionIntegral() {
            return deductionIntegral;
        }

        public int getEnabled() {
            return enabled;
        }

        public int getFreightTemplateId() {
            return freightTemplateId;
        }

        public List<?> getGiftGoodsVos() {
            return giftGoodsVos;
        }

        public Object getGiftRelBasicVos() {
            return giftRelBasicVos;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public int getGoodsStatus() {
            return goodsStatus;
        }

        public double getGoodsVolume() {
            return goodsVolume;
        }

        public double getGoodsWeight() {
            return goodsWeight;
        }

        public String getIdentityTypeName() {
            return identityTypeName;
        }

        public int getIsDispatchArea() {
            return isDispatchArea;
        }

        public int getIsSupportAfterSales() {
            return isSupportAfterSales;
        }

        public int getLimitPurchasePeriod() {
            return limitPurchasePeriod;
        }

        public int getLimitPurchaseType() {
            return limitPurchaseType;
        }

        public double getOriginPrice() {
            return originPrice;
        }

        public int getPickWay() {
            return pickWay;
        }

        public int getRemainRepertory() {
            return remainRepertory;
        }

        public double getRetailPrice() {
            return retailPrice;
        }

        public double getRightsPrice() {
            return rightsPrice;
        }

        public String getSku() {
            return sku;
        }

        public List<SkuRelVosBean> getSkuRelVos() {
            return skuRelVos;
        }

        public int getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public double getTotalCommodityPrice() {
            return totalCommodityPrice;
        }

        public Object getUseCouponNum() {
            return useCouponNum;
        }

        /**
         * Reads false unless setIsEnjoyRights(true) has been called.
         */
        public boolean isIsEnjoyRights() {
            return isEnjoyRights;
        }

        public boolean isIsQueryRightsCoupon() {
            return isQueryRightsCoupon;
        }

        public void setAfterSalesType(String afterSalesType) {
            this.afterSalesType = afterSalesType;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public void setCardVO(Object cardVO) {
            this.cardVO = cardVO;
        }

        public void setCityAreaNoStr(String cityAreaNoStr) {
            this.cityAreaNoStr = cityAreaNoStr;
        }

        public void setComboGoodsAmount(Object comboGoodsAmount) {
            this.comboGoodsAmount = comboGoodsAmount;
        }

        public void setComboGoodsGroupId(Object comboGoodsGroupId) {
            this.comboGoodsGroupId = comboGoodsGroupId;
        }

        public void setComboGoodsName(String comboGoodsName) {
            this.comboGoodsName = comboGoodsName;
        }

        public void setComboGoodsNo(String comboGoodsNo) {
            this.comboGoodsNo = comboGoodsNo;
        }

        public void setComboGoodsSkuId(int comboGoodsSkuId) {
            this.comboGoodsSkuId = comboGoodsSkuId;
        }

        public void setCostPrice(double costPrice) {
            this.costPrice = costPrice;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public void setDeductionIntegral(double deductionIntegral) {
            this.deductionIntegral = deductionIntegral;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public void setFreightTemplateId(int freightTemplateId) {
            this.freightTemplateId = freightTemplateId;
        }

        public void setGiftGoodsVos(List<?> giftGoodsVos) {
            this.giftGoodsVos = giftGoodsVos;
        }

        public void setGiftRelBasicVos(Object giftRelBasicVos) {
            this.giftRelBasicVos = giftRelBasicVos;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsStatus(int goodsStatus) {
            this.goodsStatus = goodsStatus;
        }

        public void setGoodsVolume(double goodsVolume) {
            this.goodsVolume = goodsVolume;
        }

        public void setGoodsWeight(double goodsWeight) {
            this.goodsWeight = goodsWeight;
        }

        public void setIdentityTypeName(String identityTypeName) {
            this.identityTypeName = identityTypeName;
        }

        public void setIsDispatchArea(int isDispatchArea) {
            this.isDispatchArea = isDispatchArea;
        }

        public void setIsEnjoyRights(boolean isEnjoyRights) {
            this.isEnjoyRights = isEnjoyRights;
        }

        public void setIsQueryRightsCoupon(boolean isQueryRightsCoupon) {
            this.isQueryRightsCoupon = isQueryRightsCoupon;
        }

        public void setIsSupportAfterSales(int isSupportAfterSales) {
            this.isSupportAfterSales = isSupportAfterSales;
        }

        public void setLimitPurchasePeriod(int limitPurchasePeriod) {
            this.limitPurchasePeriod = limitPurchasePeriod;
        }

        public void setLimitPurchaseType(int limitPurchaseType) {
            this.limitPurchaseType = limitPurchaseType;
        }

        public void setOriginPrice(double originPrice) {
            this.originPrice = originPrice;
        }

        public void setPickWay(int pickWay) {
            this.pickWay = pickWay;
        }

        public void setRemainRepertory(int remainRepertory) {
            this.remainRepertory = remainRepertory;
        }

        public void setRetailPrice(double retailPrice) {
            this.retailPrice = retailPrice;
        }

        public void setRightsPrice(double rightsPrice) {
            this.rightsPrice = rightsPrice;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        /**
         * Stores the given list reference as it is, so the bean shares the list with the caller.
         */
        public void setSkuRelVos(List<SkuRelVosBean> skuRelVos) {
            this.skuRelVos = skuRelVos;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setTotalCommodityPrice(double totalCommodityPrice) {
            this.totalCommodityPrice = totalCommodityPrice;
        }

        public void setUseCouponNum(Object useCouponNum) {
            this.useCouponNum = useCouponNum;
        }

        /**
         * Per-SKU data for a ListBean entry. Being static, its instances exist without an
         * enclosing ListBean. buyNum, costPrice, originPrice, remainRepertory and sku repeat names
         * from ListBean but are separate fields, and nothing links the two levels.
         */
        public static class SkuRelVosBean {
            private String barCode;
            private int buyNum;
            private int comboGoodsRelId;
            private double costPrice;
            private double originPrice;
            /**
             * price, originPrice, costPrice and wholesalePrice are four separate doubles, and none
             * is derived from another in this class.
             */
            private double price;
            private int remainRepertory;
            private String sku;
            private int skuId;
            /**
             * skuImg and whiteGroundImg are plain Strings stored without any check.
             */
            private String skuImg;
            private String spu;
            private int spuId;
            private String spuName;
            private String standardName;
            private String whiteGroundImg;
            private double wholesalePrice;

            public String getBarCode() {
                return barCode;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public int getComboGoodsRelId() {
                return comboGoodsRelId;
            }

            public double getCostPrice() {
                return costPrice;
            }

            public double getOriginPrice() {
                return originPrice;
            }

            public double getPrice() {
                return price;
            }

            public int getRemainRepertory() {
                return remainRepertory;
            }

            public String getSku() {
                return sku;
            }

            public int getSkuId() {
                return skuId;
            }

            public String getSkuImg() {
                return skuImg;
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

            public String getStandardName() {
                return standardName;
            }

            public String getWhiteGroundImg() {
                return whiteGroundImg;
            }

            public double getWholesalePrice() {
                return wholesalePrice;
            }

            public void setBarCode(String barCode) {
                this.barCode = barCode;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public void setComboGoodsRelId(int comboGoodsRelId) {
                this.comboGoodsRelId = comboGoodsRelId;
            }

            public void setCostPrice(double costPrice) {
                this.costPrice = costPrice;
            }

            public void setOriginPrice(double originPrice) {
                this.originPrice = originPrice;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setRemainRepertory(int remainRepertory) {
                this.remainRepertory = remainRepertory;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public void setSkuId(int skuId) {
                this.skuId = skuId;
            }

            public void setSkuImg(String skuImg) {
                this.skuImg = skuImg;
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

            public void setStandardName(String standardName) {
                this.standardName = standardName;
            }

            public void setWhiteGroundImg(String whiteGroundImg) {
                this.whiteGroundImg = whiteGroundImg;
            }

            public void setWholesalePrice(double wholesalePrice) {
                this.wholesalePrice = wholesalePrice;
            }
        }
    }
}
