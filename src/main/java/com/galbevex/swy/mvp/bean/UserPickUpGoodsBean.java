/*
 * Holds a pick-up goods result as a tree of plain data objects with no behaviour beyond storing
 * and returning values. The root keeps two separate lists: flat disabled SKU records, and usable
 * entries grouped by store. Each usable entry carries store-level strings, its own SKU list and an
 * activity list. Each activity carries discount settings, which carry gift goods, plus a second
 * SKU list of a separate but identically shaped type. Every scalar field is a String and every
 * collection is a List; all start as null and change only through their setters, so no call order
 * is required beyond setting a value before reading it.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

/**
 * Root holder. It declares no constructor, so Java supplies the public no-argument one and both
 * lists start as null. It declares no equals or hashCode, so two roots with equal contents still
 * compare unequal and hash apart. It does not implement Serializable, so writing it with
 * ObjectOutputStream throws NotSerializableException.
 */
public class UserPickUpGoodsBean {

    /**
     * Flat list that is not grouped by store, unlike the usable list below. Each element holds its
     * own storeId and storeName. The field is null until setDisabledSkuVoList runs, so loop over
     * it only after a null check, or a for-each throws NullPointerException.
     */
    private List<DisabledSkuVoListBean> disabledSkuVoList;
    /**
     * Each element bundles one store's identity with that store's SKU list and activity list. The
     * nesting is the only link between a store and its goods; nothing here checks that the storeId
     * of a nested SKU matches the storeId of its entry.
     */
    private List<UseableGoodsVoListBean> useableGoodsVoList;

    /**
     * Returns the stored reference itself, not a copy, so adding to or removing from the returned
     * list changes what this root holds and what later callers see.
     */
    public List<DisabledSkuVoListBean> getDisabledSkuVoList() {
        return disabledSkuVoList;
    }

    /**
     * Returns null when nothing was set; an empty list and a missing list are different states
     * here, and callers that treat them the same must check for both.
     */
    public List<UseableGoodsVoListBean> getUseableGoodsVoList() {
        return useableGoodsVoList;
    }

    /**
     * Keeps the caller's list object as is, with no copy and no null check; passing null puts the
     * field back to its initial state, and later changes the caller makes to its list show through
     * the getter.
     */
    public void setDisabledSkuVoList(List<DisabledSkuVoListBean> disabledSkuVoList) {
        this.disabledSkuVoList = disabledSkuVoList;
    }

    /**
     * Same reference-keeping assignment as the other setter; the two lists are independent, so
     * setting one never clears or touches the other.
     */
    public void setUseableGoodsVoList(List<UseableGoodsVoListBean> useableGoodsVoList) {
        this.useableGoodsVoList = useableGoodsVoList;
    }

    /**
     * Static nested, so it can be created without a root instance, for example new
     * UserPickUpGoodsBean.UseableGoodsVoListBean(). SKUs reach it two ways: directly in
     * skuInfoVoList, and inside each activity's own skuInfoVoList. The two SKU lists use different
     * element types even though the fields match, so one SKU object cannot be placed in both
     * lists.
     */
    public static class UseableGoodsVoListBean {

        /**
         * Held as text, not as a boolean, so tests on it must compare string content with equals;
         * comparing with == checks object identity and can fail for equal text. A null value means
         * the flag was never set.
         */
        private String isCanGetCouponFlag;
        /**
         * Store key for this entry. Nested SKU records carry their own storeId field, and the two
         * are stored separately, so changing this one does not update the SKUs underneath.
         */
        private String storeId;
        /**
         * A single free-text string kept apart from activityInfoVoList; no code derives one from
         * the other, so setting one leaves the other unchanged.
         */
        private String activityInfo;
        private String storeName;
        /**
         * Elements are SkuInfoVoListBeanX objects; a list typed for SkuInfoVoListBean or
         * DisabledSkuVoListBean does not compile here, because the three classes share no common
         * supertype besides Object.
         */
        private List<SkuInfoVoListBeanX> skuInfoVoList;
        /**
         * Each activity keeps its own settings and its own SKU list, so a SKU taking part in an
         * activity may be held both here and in skuInfoVoList as two separate objects.
         */
        private List<ActivityInfoVoListBean> activityInfoVoList;

        /**
         * Returns the raw stored text without any parsing or default, so an unset flag reads as
         * null rather than as a false-like value.
         */
        public String getIsCanGetCouponFlag() {
            return isCanGetCouponFlag;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getActivityInfo() {
            return activityInfo;
        }

        public String getStoreName() {
            return storeName;
        }

        /**
         * Live list reference; sorting or filtering the returned list in place reorders or removes
         * this store's SKUs for every holder of the same entry.
         */
        public List<SkuInfoVoListBeanX> getSkuInfoVoList() {
            return skuInfoVoList;
        }

        /**
         * Null until set; check before iterating, since an entry built without activities leaves
         * this null rather than empty.
         */
        public List<ActivityInfoVoListBean> getActivityInfoVoList() {
            return activityInfoVoList;
        }

        /**
         * Stores the text as given, including null, with no trimming or validation of allowed
         * values.
         */
        public void setIsCanGetCouponFlag(String isCanGetCouponFlag) {
            this.isCanGetCouponFlag = isCanGetCouponFlag;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setActivityInfo(String activityInfo) {
            this.activityInfo = activityInfo;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        /**
         * Keeps the passed list object; two entries given the same list instance share their SKUs,
         * so a change through one shows up in the other.
         */
        public void setSkuInfoVoList(List<SkuInfoVoListBeanX> skuInfoVoList) {
            this.skuInfoVoList = skuInfoVoList;
        }

        /**
         * Reference assignment like the other list setters; passing null drops every activity for
         * this entry.
         */
        public void setActivityInfoVoList(List<ActivityInfoVoListBean> activityInfoVoList) {
            this.activityInfoVoList = activityInfoVoList;
        }

        /**
         * One SKU record inside a store entry. Its fields match SkuInfoVoListBean and
         * DisabledSkuVoListBean name for name, but no class extends another, so moving data
         * between the three means copying each field by hand, and a field added to one must be
         * added to the others to keep them matching.
         */
        public static class SkuInfoVoListBeanX {

            /**
             * Category key and name are two separate strings; nothing here looks one up from the
             * other or checks that they belong together.
             */
            private String categoryId;
            private String storeId;
            private String barCode;
            private String categoryName;
            /**
             * Quantity held as text; to do arithmetic, parse it first. Integer.parseInt throws
             * NumberFormatException on null or on text that is not a whole number, such as "2.0",
             * so guard the call.
             */
            private String buyNum;
            private String identityName;
            /**
             * Stock level kept as text; comparing it with buyNum as strings compares characters,
             * not amounts, so parse both before checking stock against quantity.
             */
            private String remainRepertory;
            /**
             * The sku/skuId and spu/spuId pairs are four unrelated strings at this level; no code
             * derives an id from its name or checks them against each other.
             */
            private String sku;
            private String skuId;
            private String supplierId;
            private String spu;
            private String spuId;
            /**
             * Purchase, cost, replenish and client-order prices are all plain strings with no
             * relation enforced between them; each must be parsed on its own before use.
             */
            private String purchasePrice;
            private String spuName;
            private String supplierPhone;
            private String supplierName;
            private String costPrice;
            private String skuImg;
            /**
             * Minimum quantity as text; enforcing it against buyNum needs both parsed to numbers,
             * since "10".compareTo("9") is negative and would wrongly rank 10 below 9.
             */
            private String minBuy;
            private String freightPrice;
            /**
             * Money as text. Adding two prices with + on these Strings concatenates: "12.5" + "3"
             * gives "12.53", not 15.5. Parsing with new BigDecimal keeps the decimal digits exact,
             * and new BigDecimal(null) throws NullPointerException, so check for null first.
             */
            private String price;
            /**
             * Kept as a string, not a boolean. Boolean.parseBoolean returns true only for "true"
             * in any letter case and false for null or any other text, so that call gives a safe
             * default but hides unexpected values.
             */
            private String enabled;
            private String originPrice;
            private String discountComputeType;
            private String replenishPrice;
            private String calcFreight;
            /**
             * Stored, not computed. With price "10" and buyNum "3" this field still returns
             * whatever was last set, because no code here multiplies or checks it.
             */
            private String skuTotalAmount;
            private String storeName;
            private String clientOrderPrice;
            private String goodsUserDiscountPrice;
            /**
             * Free-form text stored unchanged; no parsing into a list or area structure happens in
             * this class.
             */
            private String dispatchAreaStr;
            /**
             * Discount switch and discount value are separate strings; nothing keeps userDiscount,
             * userDiscountStr and goodsUserDiscountPrice in step when one of them changes.
             */
            private String isUseUserDiscount;
            private String chooseSkuStandardValue;
            private String pickupWay;
            private String freightTemplateId;
            private String userDiscount;
            /**
             * Limit type, count and period are three independent strings; any rule combining them
             * lives outside this class and must parse limitPurchaseNum before counting.
             */
            private String limitPurchaseType;
            private String isSupportAfterSales;
            private String limitPurchaseNum;
            /**
             * Flag-like fields held as text; test them with equals on string content, and treat
             * null as "not set", which these fields hold until a setter runs.
             */
            private String flagOwnShop;
            private String flagAutoReceipt;
            private String afterSalesType;
            private String goodsStatus;
            private String goodsType;
            private String supplierSku;
            private String limitPurchasePeriod;

            /**
             * Element type is String, so point values in it also need parsing before any sum; the
             * list is null until setGivePointList runs.
             */
            private List<String> givePointList;

            /**
             * Typed as GoodsGiveVoListBeanXX, which is distinct from the GoodsGiveVoListBeanX used
             * by SkuInfoVoListBean and from GoodsGiveVoListBean used by DisabledSkuVoListBean; the
             * lists cannot be assigned across types.
             */
            private List<GoodsGiveVoListBeanXX> goodsGiveVoList;

            private String goodsResource;

            /**
             * Declared above its field; Java lets methods use fields declared later in the class
             * body, so moving the field or the method changes nothing. The spelling goodsSocre is
             * shared by field, getter and setter, so the property name is goodsSocre.
             */
            public String getGoodsSocre() {
                return goodsSocre;
            }

            public void setGoodsSocre(String goodsSocre) {
                this.goodsSocre = goodsSocre;
            }

            /**
             * Stored as text like every other scalar here; null until setGoodsSocre runs.
             */
            private String goodsSocre;
            private String goodsUnit;
            /**
             * Stored apart from userDiscount; setting either leaves the other as it was.
             */
            private String userDiscountStr;

            /**
             * Returns the text unchanged, which may be null.
             */
            public String getUserDiscountStr() {
                return userDiscountStr;
            }

            public void setUserDiscountStr(String userDiscountStr) {
                this.userDiscountStr = userDiscountStr;
            }

            /**
             * Getters in this class return the stored field directly and never substitute a
             * default, so any field that was not set reads as null.
             */
            public String getCategoryId() {
                return categoryId;
            }

            public String getStoreId() {
                return storeId;
            }

            public String getBarCode() {
                return barCode;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getBuyNum() {
                return buyNum;
            }

            public String getIdentityName() {
                return identityName;
            }

            public String getRemainRepertory() {
                return remainRepertory;
            }


            /**
             * Returns the stored sku text; no lookup against skuId or spu is made.
             */
            public String getSku() {
                return sku;
            }

            public String getSkuId() {
                return skuId;
            }


            public String getSupplierId() {
                return supplierId;
            }

            public String getSpu() {
                return spu;
            }

            public String getSpuId() {
                return spuId;
            }

            public String getPurchasePrice() {
                return purchasePrice;
            }

            public String getSpuName() {
                return spuName;
            }

            public String getSupplierPhone() {
                return supplierPhone;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public String getCostPrice() {
                return costPrice;
            }

            public String getSkuImg() {
                return skuImg;
            }

            public String getMinBuy() {
                return minBuy;
            }

            public String getFreightPrice() {
                return freightPrice;
            }

            /**
             * Returns the raw price text; the caller decides how to parse it and what to do when
             * it is null or not a number.
             */
            public String getPrice() {
                return price;
            }

            public String getEnabled() {
                return enabled;
            }

            public String getOriginPrice() {
                return originPrice;
            }

            public String getDiscountComputeType() {
                return discountComputeType;
            }

            public String getReplenishPrice() {
                return replenishPrice;
            }

            public String getCalcFreight() {
                return calcFreight;
            }

            /**
             * Returns the stored total as set; it is not recalculated from price and buyNum on
             * read.
             */
            public String getSkuTotalAmount() {
                return skuTotalAmount;
            }

            public String getStoreName() {
                return storeName;
            }

            public String getClientOrderPrice() {
                return clientOrderPrice;
            }

            public String getGoodsUserDiscountPrice() {
                return goodsUserDiscountPrice;
            }

            public String getDispatchAreaStr() {
                return dispatchAreaStr;
            }

            public String getIsUseUserDiscount() {
                return isUseUserDiscount;
            }

            public String getChooseSkuStandardValue() {
                return chooseSkuStandardValue;
            }

            public String getPickupWay() {
                return pickupWay;
            }

            /**
             * Setters in this class assign the argument as given: null is accepted, text is not
             * trimmed, and nothing checks format, so a malformed price is only noticed when a
             * caller parses it.
             */
            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            public void setBarCode(String barCode) {
                this.barCode = barCode;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            /**
             * Accepts any text, including values that are not whole numbers; that is only caught
             * when a caller parses buyNum.
             */
            public void setBuyNum(String buyNum) {
                this.buyNum = buyNum;
            }

            public void setIdentityName(String identityName) {
                this.identityName = identityName;
            }

            public void setRemainRepertory(String remainRepertory) {
                this.remainRepertory = remainRepertory;
            }


            public void setSku(String sku) {
                this.sku = sku;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }


            public void setSupplierId(String supplierId) {
                this.supplierId = supplierId;
            }

            public void setSpu(String spu) {
                this.spu = spu;
            }

            public void setSpuId(String spuId) {
                this.spuId = spuId;
            }

            public void setPurchasePrice(String purchasePrice) {
                this.purchasePrice = purchasePrice;
            }

            public void setSpuName(String spuName) {
                this.spuName = spuName;
            }

            public void setSupplierPhone(String supplierPhone) {
                this.supplierPhone = supplierPhone;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }

            public void setCostPrice(String costPrice) {
                this.costPrice = costPrice;
            }

            public void setSkuImg(String skuImg) {
                this.skuImg = skuImg;
            }

            public void setMinBuy(String minBuy) {
                this.minBuy = minBuy;
            }

            public void setFreightPrice(String freightPrice) {
                this.freightPrice = freightPrice;
            }

            /**
             * No check that price stays at or below originPrice; both are set independently.
             */
            public void setPrice(String price) {
                this.price = price;
            }

            public void setEnabled(String enabled) {
                this.enabled = enabled;
            }

            public void setOriginPrice(String originPrice) {
                this.originPrice = originPrice;
            }

            public void setDiscountComputeType(String discountComputeType) {
                this.discountComputeType = discountComputeType;
            }

            public void setReplenishPrice(String replenishPrice) {
                this.replenishPrice = replenishPrice;
            }

            public void setCalcFreight(String calcFreight) {
                this.calcFreight = calcFreight;
            }

            /**
             * Setting a total here does not adjust price or buyNum, and changing those later does
             * not update this field.
             */
            public void setSkuTotalAmount(String skuTotalAmount) {
                this.skuTotalAmount = skuTotalAmount;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public void setClientOrderPrice(String clientOrderPrice) {
                this.clientOrderPrice = clientOrderPrice;
            }

            public void setGoodsUserDiscountPrice(String goodsUserDiscountPrice) {
                this.goodsUserDiscountPrice = goodsUserDiscountPrice;
            }

            public void setDispatchAreaStr(String dispatchAreaStr) {
                this.dispatchAreaStr = dispatchAreaStr;
            }

            public void setIsUseUserDiscount(String isUseUserDiscount) {
                this.isUseUserDiscount = isUseUserDiscount;
            }

            public void setChooseSkuStandardValue(String chooseSkuStandardValue) {
                this.chooseSkuStandardValue = chooseSkuStandardValue;
            }

            public void setPickupWay(String pickupWay) {
                this.pickupWay = pickupWay;
            }

            /**
             * A second group of getters begins after the setters; member order inside a Java class
             * has no effect on behaviour, so grouping can be rearranged freely.
             */
            public String getFreightTemplateId() {
                return freightTemplateId;
            }

            public String getUserDiscount() {
                return userDiscount;
            }

            public String getLimitPurchaseType() {
                return limitPurchaseType;
            }

            public String getIsSupportAfterSales() {
                return isSupportAfterSales;
            }

            public String getLimitPurchaseNum() {
                return limitPurchaseNum;
            }

            public String getFlagOwnShop() {
                return flagOwnShop;
            }

            public String getFlagAutoReceipt() {
                return flagAutoReceipt;
            }

            public String getAfterSalesType() {
                return afterSalesType;
            }

            public String getGoodsStatus() {
                return goodsStatus;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public String getSupplierSku() {
                return supplierSku;
            }

            /**
             * Returns the live list or null; adding entries to the result changes this record's
             * stored list.
             */
            public List<String> getGivePointList() {
                return givePointList;
            }

            /**
             * Returns the stored GoodsGiveVoListBeanXX list itself, so edits to its elements show
             * in every holder of the same list.
             */
            public List<GoodsGiveVoListBeanXX> getGoodsGiveVoList() {
                return goodsGiveVoList;
            }

            public String getGoodsResource() {
                return goodsResource;
            }

            public String getGoodsUnit() {
                return goodsUnit;
            }

            public void setFreightTemplateId(String freightTemplateId) {
                this.freightTemplateId = freightTemplateId;
            }

            public void setUserDiscount(String userDiscount) {
                this.userDiscount = userDiscount;
            }

            public void setLimitPurchaseType(String limitPurchaseType) {
                this.limitPurchaseType = limitPurchaseType;
            }

            public void setIsSupportAfterSales(String isSupportAfterSales) {
                this.isSupportAfterSales = isSupportAfterSales;
            }

            public void setLimitPurchaseNum(String limitPurchaseNum) {
                this.limitPurchaseNum = limitPurchaseNum;
            }

            public void setFlagOwnShop(String flagOwnShop) {
                this.flagOwnShop = flagOwnShop;
            }

            public void setFlagAutoReceipt(String flagAutoReceipt) {
                this.flagAutoReceipt = flagAutoReceipt;
            }

            public void setAfterSalesType(String afterSalesType) {
                this.afterSalesType = afterSalesType;
            }

            public void setGoodsStatus(String goodsStatus) {
                this.goodsStatus = goodsStatus;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }

            public void setSupplierSku(String supplierSku) {
                this.supplierSku = supplierSku;
            }

            /**
             * Keeps the caller's list reference with no copy, so the caller can still change the
             * contents afterwards.
             */
            public void setGivePointList(List<String> givePointList) {
                this.givePointList = givePointList;
            }

            /**
             * Reference assignment; two SKU records given the same list share its elements.
             */
            public void setGoodsGiveVoList(List<GoodsGiveVoListBeanXX> goodsGiveVoList) {
                this.goodsGiveVoList = goodsGiveVoList;
            }

            public void setGoodsResource(String goodsResource) {
                this.goodsResource = goodsResource;
            }

            public void setGoodsUnit(String goodsUnit) {
                this.goodsUnit = goodsUnit;
            }

            /**
             * Accessor pair placed at the end of the class; like the other getters it returns the
             * raw text or null.
             */
            public String getLimitPurchasePeriod() {
                return limitPurchasePeriod;
            }

            public void setLimitPurchasePeriod(String limitPurchasePeriod) {
                this.limitPurchasePeriod = limitPurchasePeriod;
            }

            /**
             * Seven string fields, the same names as in GoodsGiveVoListBeanX and
             * GoodsGiveVoListBean, yet a separate type; copying between them must go field by
             * field. No equals is declared, so identical contents still compare unequal.
             */
            public static class GoodsGiveVoListBeanXX {

                /**
                 * Id and name are separate strings; updating the id does not change the name, so
                 * keep both in step when editing.
                 */
                private String integralTypeId;
                private String integralTypeName;
                /**
                 * setType, setTypeValue and setValue are three independent strings; this class
                 * neither parses setValue nor checks it against setType.
                 */
                private String setType;
                private String setTypeValue;
                private String setValue;
                /**
                 * Area id and name are stored side by side with no link enforced between them.
                 */
                private String specialAreaId;
                private String specialAreaName;


                /**
                 * Plain return of the stored field, or null when it was never set.
                 */
                public String getIntegralTypeId() {
                    return integralTypeId;
                }

                public String getIntegralTypeName() {
                    return integralTypeName;
                }

                public String getSetType() {
                    return setType;
                }

                public String getSetTypeValue() {
                    return setTypeValue;
                }

                public String getSetValue() {
                    return setValue;
                }

                public String getSpecialAreaId() {
                    return specialAreaId;
                }

                public String getSpecialAreaName() {
                    return specialAreaName;
                }

                /**
                 * Stores the argument unchanged, null included.
                 */
                public void setIntegralTypeId(String integralTypeId) {
                    this.integralTypeId = integralTypeId;
                }

                public void setIntegralTypeName(String integralTypeName) {
                    this.integralTypeName = integralTypeName;
                }

                public void setSetType(String setType) {
                    this.setType = setType;
                }

                public void setSetTypeValue(String setTypeValue) {
                    this.setTypeValue = setTypeValue;
                }

                public void setSetValue(String setValue) {
                    this.setValue = setValue;
                }

                public void setSpecialAreaId(String specialAreaId) {
                    this.specialAreaId = specialAreaId;
                }

                /**
                 * Last setter of this type; like the others it does no validation.
                 */
                public void setSpecialAreaName(String specialAreaName) {
                    this.specialAreaName = specialAreaName;
                }
            }
        }

        /**
         * One activity inside a store entry. It holds a list of settings and a list of SKUs, and
         * nothing here links a setting to particular SKUs. From outside the root class it is named
         * UserPickUpGoodsBean.UseableGoodsVoListBean.ActivityInfoVoListBean unless imported
         * directly.
         */
        public static class ActivityInfoVoListBean {

            /**
             * Key for the activity, kept as text; it is unrelated by code to discountSettingId in
             * the settings below.
             */
            private String discountActivityId;
            /**
             * discountType, calcType and conditionType are all text codes; branching on them needs
             * equals on string content, and each is null until set.
             */
            private String discountType;
            /**
             * Title and name are stored separately and neither is derived from the other.
             */
            private String activityTitle;
            private String activityName;
            private String calcType;
            private String conditionType;
            /**
             * Settings are held in whatever order the list was built in; nothing sorts them by
             * discountLevel or by any threshold.
             */
            private List<SettingListBean> settingList;
            /**
             * Uses SkuInfoVoListBean, not the SkuInfoVoListBeanX of the enclosing store entry, so
             * the two SKU lists need separate handling code.
             */
            private List<SkuInfoVoListBean> skuInfoVoList;

            /**
             * Returns the stored text or null.
             */
            public String getDiscountActivityId() {
                return discountActivityId;
            }

            public String getDiscountType() {
                return discountType;
            }

            public String getActivityTitle() {
                return activityTitle;
            }

            public String getActivityName() {
                return activityName;
            }

            public String getCalcType() {
                return calcType;
            }

            public String getConditionType() {
                return conditionType;
            }

            /**
             * Live list reference; sorting it in place reorders the settings seen by every holder
             * of this activity.
             */
            public List<SettingListBean> getSettingList() {
                return settingList;
            }

            /**
             * Returns the stored list itself, or null when no SKUs were set for this activity.
             */
            public List<SkuInfoVoListBean> getSkuInfoVoList() {
                return skuInfoVoList;
            }

            /**
             * Stores the id text as given.
             */
            public void setDiscountActivityId(String discountActivityId) {
                this.discountActivityId = discountActivityId;
            }

            public void setDiscountType(String discountType) {
                this.discountType = discountType;
            }

            public void setActivityTitle(String activityTitle) {
                this.activityTitle = activityTitle;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public void setCalcType(String calcType) {
                this.calcType = calcType;
            }

            public void setConditionType(String conditionType) {
                this.conditionType = conditionType;
            }

            /**
             * Keeps the passed list reference; null removes every setting.
             */
            public void setSettingList(List<SettingListBean> settingList) {
                this.settingList = settingList;
            }

            /**
             * Keeps the passed list reference without a copy.
             */
            public void setSkuInfoVoList(List<SkuInfoVoListBean> skuInfoVoList) {
                this.skuInfoVoList = skuInfoVoList;
            }

            /**
             * SKU record used only inside activities. Its fields match SkuInfoVoListBeanX and
             * DisabledSkuVoListBean, and here goodsSocre is declared with the other fields, while
             * its accessors sit further down; position does not change behaviour.
             */
            public static class SkuInfoVoListBean {

                /**
                 * Category fields mirror those of the other SKU classes; values are not shared,
                 * since each record stores its own strings.
                 */
                private String categoryId;
                private String storeId;
                private String barCode;
                private String categoryName;
                /**
                 * Quantity as text, so Integer.parseInt is needed before arithmetic, and it throws
                 * NumberFormatException on null or on text that is not a whole number.
                 */
                private String buyNum;
                private String identityName;
                private String remainRepertory;
                private String sku;
                private String skuId;
                private String supplierId;
                private String spu;
                private String spuId;
                private String purchasePrice;
                private String spuName;
                private String supplierPhone;
                private String supplierName;
                private String costPrice;
                private String skuImg;
                private String minBuy;
                private String freightPrice;
                /**
                 * Price as text, so + concatenates: "7" + "3" gives "73". Parse, for example with
                 * BigDecimal, before adding amounts.
                 */
                private String price;
                private String enabled;
                private String originPrice;
                private String discountComputeType;
                private String replenishPrice;
                private String calcFreight;
                /**
                 * Stored total, not computed; price "4" with buyNum "2" does not force this field
                 * to read 8.
                 */
                private String skuTotalAmount;
                private String storeName;
                private String clientOrderPrice;
                private String goodsUserDiscountPrice;
                private String dispatchAreaStr;
                private String isUseUserDiscount;
                private String chooseSkuStandardValue;
                private String pickupWay;
                private String freightTemplateId;
                private String userDiscount;
                /**
                 * Limit fields are independent strings; this class enforces no purchase limit.
                 */
                private String limitPurchaseType;
                private String isSupportAfterSales;
                private String limitPurchaseNum;
                private String flagOwnShop;
                private String flagAutoReceipt;
                private String afterSalesType;
                private String goodsStatus;
                private String goodsType;
                private String supplierSku;
                private String limitPurchasePeriod;
                /**
                 * List of strings, null until setGivePointList runs.
                 */
                private List<String> givePointList;
                /**
                 * Elements are GoodsGiveVoListBeanX, the type nested inside this class, not the XX
                 * type from SkuInfoVoListBeanX.
                 */
                private List<GoodsGiveVoListBeanX> goodsGiveVoList;
                private String goodsResource;
                /**
                 * Declared in line with the other fields here, unlike the two sibling SKU classes;
                 * the spelling matches its getter and setter.
                 */
                private String goodsSocre;
                private String goodsUnit;
                private String userDiscountStr;

                /**
                 * Returns the discount text as stored, independent of userDiscount.
                 */
                public String getUserDiscountStr() {
                    return userDiscountStr;
                }

                public void setUserDiscountStr(String userDiscountStr) {
                    this.userDiscountStr = userDiscountStr;
                }

                /**
                 * Getters here return fields directly with no defaults, so unset values read as
                 * null.
                 */
                public String getCategoryId() {
                    return categoryId;
                }

                public String getStoreId() {
                    return storeId;
                }

                public String getBarCode() {
                    return barCode;
                }

                public String getCategoryName() {
                    return categoryName;
                }

                public String getBuyNum() {
                    return buyNum;
                }

                public String getIdentityName() {
                    return identityName;
                }

                public String getRemainRepertory() {
                    return remainRepertory;
                }


                public String getSku() {
                    return sku;
                }

                public String getSkuId() {
                    return skuId;
                }


                public String getSupplierId() {
                    return supplierId;
                }

                public String getSpu() {
                    return spu;
                }

                public String getSpuId() {
                    return spuId;
                }

                public String getPurchasePrice() {
                    return purchasePrice;
                }

                public String getSpuName() {
                    return spuName;
                }

                public String getSupplierPhone() {
                    return supplierPhone;
                }

                public String getSupplierName() {
                    return supplierName;
                }

                public String getCostPrice() {
                    return costPrice;
                }

                public String getSkuImg() {
                    return skuImg;
                }

                public String getMinBuy() {
                    return minBuy;
                }

                public String getFreightPrice() {
                    return freightPrice;
                }

                /**
                 * Raw price text; parse before comparing, since "9".compareTo("10") is positive
                 * and a string comparison would rank 9 above 10.
                 */
                public String getPrice() {
                    return price;
                }

                public String getEnabled() {
                    return enabled;
                }

                public String getOriginPrice() {
                    return originPrice;
                }

                public String getDiscountComputeType() {
                    return discountComputeType;
                }

                public String getReplenishPrice() {
                    return replenishPrice;
                }

                public String getCalcFreight() {
                    return calcFreight;
                }

                public String getSkuTotalAmount() {
                    return skuTotalAmount;
                }

                public String getStoreName() {
                    return storeName;
                }

                public String getClientOrderPrice() {
                    return clientOrderPrice;
                }

                public String getGoodsUserDiscountPrice() {
                    return goodsUserDiscountPrice;
                }

                public String getDispatchAreaStr() {
                    return dispatchAreaStr;
                }

                public String getIsUseUserDiscount() {
                    return isUseUserDiscount;
                }

                public String getChooseSkuStandardValue() {
                    return chooseSkuStandardValue;
                }

                public String getPickupWay() {
                    return pickupWay;
                }

                /**
                 * Setters here store the argument unchanged, null and malformed text included.
                 */
                public void setCategoryId(String categoryId) {
                    this.categoryId = categoryId;
                }

                public void setStoreId(String storeId) {
                    this.storeId = storeId;
                }

                public void setBarCode(String barCode) {
                    this.barCode = barCode;
                }

                public void setCategoryName(String categoryName) {
                    this.categoryName = categoryName;
                }

                public void setBuyNum(String buyNum) {
                    this.buyNum = buyNum;
                }

                public void setIdentityName(String identityName) {
                    this.identityName = identityName;
                }

                public void setRemainRepertory(String remainRepertory) {
                    this.remainRepertory = remainRepertory;
                }


                public void setSku(String sku) {
                    this.sku = sku;
                }

                public void setSkuId(String skuId) {
                    this.skuId = skuId;
                }


                public void setSupplierId(String supplierId) {
                    this.supplierId = supplierId;
                }

                public void setSpu(String spu) {
                    this.spu = spu;
                }

                public void setSpuId(String spuId) {
                    this.spuId = spuId;
                }

                public void setPurchasePrice(String purchasePrice) {
                    this.purchasePrice = purchasePrice;
                }

                public void setSpuName(String spuName) {
                    this.spuName = spuName;
                }

                public void setSupplierPhone(String supplierPhone) {
                    this.supplierPhone = supplierPhone;
                }

                public void setSupplierName(String supplierName) {
                    this.supplierName = supplierName;
                }

                public void setCostPrice(String costPrice) {
                    this.costPrice = costPrice;
                }

                public void setSkuImg(String skuImg) {
                    this.skuImg = skuImg;
                }

                public void setMinBuy(String minBuy) {
                    this.minBuy = minBuy;
                }

                public void setFreightPrice(String freightPrice) {
                    this.freightPrice = freightPrice;
                }

                /**
                 * No check that this stays consistent with originPrice or the discount fields.
                 */
                public void setPrice(String price) {
                    this.price = price;
                }

                public void setEnabled(String enabled) {
                    this.enabled = enabled;
                }

                public void setOriginPrice(String originPrice) {
                    this.originPrice = originPrice;
                }

                public void setDiscountComputeType(String discountComputeType) {
                    this.discountComputeType = discountComputeType;
                }

                public void setReplenishPrice(String replenishPrice) {
                    this.replenishPrice = replenishPrice;
                }

                public void setCalcFreight(String calcFreight) {
                    this.calcFreight = calcFreight;
                }

                /**
                 * Setting the total leaves price and buyNum untouched, and the reverse also holds.
                 */
                public void setSkuTotalAmount(String skuTotalAmount) {
                    this.skuTotalAmount = skuTotalAmount;
                }

                public void setStoreName(String storeName) {
                    this.storeName = storeName;
                }

                public void setClientOrderPrice(String clientOrderPrice) {
                    this.clientOrderPrice = clientOrderPrice;
                }

                public void setGoodsUserDiscountPrice(String goodsUserDiscountPrice) {
                    this.goodsUserDiscountPrice = goodsUserDiscountPrice;
                }

                public void setDispatchAreaStr(String dispatchAreaStr) {
                    this.dispatchAreaStr = dispatchAreaStr;
                }

                public void setIsUseUserDiscount(String isUseUserDiscount) {
                    this.isUseUserDiscount = isUseUserDiscount;
                }

                public void setChooseSkuStandardValue(String chooseSkuStandardValue) {
                    this.chooseSkuStandardValue = chooseSkuStandardValue;
                }

                public void setPickupWay(String pickupWay) {
                    this.pickupWay = pickupWay;
                }

                /**
                 * Second group of getters follows the setters; reordering members has no runtime
                 * effect.
                 */
                public String getFreightTemplateId() {
                    return freightTemplateId;
                }

                public String getUserDiscount() {
                    return userDiscount;
                }

                public String getLimitPurchaseType() {
                    return limitPurchaseType;
                }

                public String getIsSupportAfterSales() {
                    return isSupportAfterSales;
                }

                public String getLimitPurchaseNum() {
                    return limitPurchaseNum;
                }

                public String getFlagOwnShop() {
                    return flagOwnShop;
                }

                public String getFlagAutoReceipt() {
                    return flagAutoReceipt;
                }

                public String getAfterSalesType() {
                    return afterSalesType;
                }

                public String getGoodsStatus() {
                    return goodsStatus;
                }

                public String getGoodsType() {
                    return goodsType;
                }

                public String getSupplierSku() {
                    return supplierSku;
                }

                /**
                 * Returns the live list or null; modifying it changes this record.
                 */
                public List<String> getGivePointList() {
                    return givePointList;
                }

                /**
                 * Returns the stored GoodsGiveVoListBeanX list itself.
                 */
                public List<GoodsGiveVoListBeanX> getGoodsGiveVoList() {
                    return goodsGiveVoList;
                }

                public String getGoodsResource() {
                    return goodsResource;
                }

                /**
                 * Accessor for the goodsSocre field declared above; it returns null until the
                 * setter runs.
                 */
                public String getGoodsSocre() {
                    return goodsSocre;
                }

                public String getGoodsUnit() {
                    return goodsUnit;
                }

                public void setFreightTemplateId(String freightTemplateId) {
                    this.freightTemplateId = freightTemplateId;
                }

                public void setUserDiscount(String userDiscount) {
                    this.userDiscount = userDiscount;
                }

                public void setLimitPurchaseType(String limitPurchaseType) {
                    this.limitPurchaseType = limitPurchaseType;
                }

                public void setIsSupportAfterSales(String isSupportAfterSales) {
                    this.isSupportAfterSales = isSupportAfterSales;
                }

                public void setLimitPurchaseNum(String limitPurchaseNum) {
                    this.limitPurchaseNum = limitPurchaseNum;
                }

                public void setFlagOwnShop(String flagOwnShop) {
                    this.flagOwnShop = flagOwnShop;
                }

                public void setFlagAutoReceipt(String flagAutoReceipt) {
                    this.flagAutoReceipt = flagAutoReceipt;
                }

                public void setAfterSalesType(String afterSalesType) {
                    this.afterSalesType = afterSalesType;
                }

                public void setGoodsStatus(String goodsStatus) {
                    this.goodsStatus = goodsStatus;
                }

                public void setGoodsType(String goodsType) {
                    this.goodsType = goodsType;
                }

                public void setSupplierSku(String supplierSku) {
                    this.supplierSku = supplierSku;
                }

                /**
                 * Keeps the caller's list reference without copying.
                 */
                public void setGivePointList(List<String> givePointList) {
                    this.givePointList = givePointList;
                }

                /**
                 * Reference assignment; shared lists share their elements between SKU records.
                 */
                public void setGoodsGiveVoList(List<GoodsGiveVoListBeanX> goodsGiveVoList) {
                    this.goodsGiveVoList = goodsGiveVoList;
                }

                public void setGoodsResource(String goodsResource) {
                    this.goodsResource = goodsResource;
                }

                /**
                 * Stores the text as given.
                 */
                public void setGoodsSocre(String goodsSocre) {
                    this.goodsSocre = goodsSocre;
                }

                public void setGoodsUnit(String goodsUnit) {
                    this.goodsUnit = goodsUnit;
                }

                /**
                 * Raw text for the limit period, or null; no parsing happens here.
                 */
                public String getLimitPurchasePeriod() {
                    return limitPurchasePeriod;
                }

                public void setLimitPurchasePeriod(String limitPurchasePeriod) {
                    this.limitPurchasePeriod = limitPurchasePeriod;
                }

                /**
                 * Same seven string fields as the other two give types, but a distinct class, so
                 * lists of it cannot hold GoodsGiveVoListBean or GoodsGiveVoListBeanXX elements.
                 */
                public static class GoodsGiveVoListBeanX {

                    /**
                     * Id and name stored separately with no lookup between them.
                     */
                    private String integralTypeId;
                    private String integralTypeName;
                    /**
                     * Three independent strings; nothing ties setValue to the type fields.
                     */
                    private String setType;
                    private String setTypeValue;
                    private String setValue;
                    private String specialAreaId;
                    private String specialAreaName;


                    /**
                     * Returns the stored text or null.
                     */
                    public String getIntegralTypeId() {
                        return integralTypeId;
                    }

                    public String getIntegralTypeName() {
                        return integralTypeName;
                    }

                    public String getSetType() {
                        return setType;
                    }

                    public String getSetTypeValue() {
                        return setTypeValue;
                    }

                    public String getSetValue() {
                        return setValue;
                    }

                    public String getSpecialAreaId() {
                        return specialAreaId;
                    }

                    public String getSpecialAreaName() {
                        return specialAreaName;
                    }

                    /**
                     * Stores the argument unchanged.
                     */
                    public void setIntegralTypeId(String integralTypeId) {
                        this.integralTypeId = integralTypeId;
                    }

                    public void setIntegralTypeName(String integralTypeName) {
                        this.integralTypeName = integralTypeName;
                    }

                    public void setSetType(String setType) {
                        this.setType = setType;
                    }

                    public void setSetTypeValue(String setTypeValue) {
                        this.setTypeValue = setTypeValue;
                    }

                    public void setSetValue(String setValue) {
                        this.setValue = setValue;
                    }

                    public void setSpecialAreaId(String specialAreaId) {
                        this.specialAreaId = specialAreaId;
                    }

                    public void setSpecialAreaName(String specialAreaName) {
                        this.specialAreaName = specialAreaName;
                    }
                }

            }

            /**
             * One discount tier within an activity. Thresholds, value and level are all text, and
             * the nested gift list is held by reference. Nothing here decides whether a tier
             * applies; that logic must parse these strings.
             */
            public static class SettingListBean {
                /**
                 * titleMatch :
                 * maxLoopTimes :
                 * discountAmountCondition :
                 * discountNumberCondition :
                 * discountSettingId :
                 * discountLevel :
                 * giftGoodsList : []
                 * discountValue :
                 * titleNotMatch :
                 */

                private String titleMatch;
                /**
                 * Loop limit held as text; parse it to an int before using it as a bound, since
                 * Integer.parseInt throws NumberFormatException on null.
                 */
                private String maxLoopTimes;
                /**
                 * Amount and count thresholds are two separate strings, so which applies depends
                 * on code outside this class. Compare them only after parsing: as text,
                 * "50".compareTo("100") is positive, which would treat 50 as larger than 100.
                 */
                private String discountAmountCondition;
                private String discountNumberCondition;
                /**
                 * Gift goods carry their own discountSettingId; no code checks that a gift's id
                 * equals this one, so a mismatch goes unnoticed here.
                 */
                private String discountSettingId;
                /**
                 * Tier level as text; sorting settings by it requires parsing, because string
                 * order puts "10" before "2".
                 */
                private String discountLevel;
                /**
                 * Discount value as text; whether it means an amount or a rate is not fixed by
                 * this class, so callers must use the activity's type fields to interpret it.
                 */
                private String discountValue;
                /**
                 * titleMatch and titleNotMatch are two independent strings; nothing chooses
                 * between them here.
                 */
                private String titleNotMatch;
                private List<GiftGoodsListBean> giftGoodsList;

                /**
                 * Returns stored text or null.
                 */
                public String getTitleMatch() {
                    return titleMatch;
                }

                public String getMaxLoopTimes() {
                    return maxLoopTimes;
                }

                public String getDiscountAmountCondition() {
                    return discountAmountCondition;
                }

                public String getDiscountNumberCondition() {
                    return discountNumberCondition;
                }

                public String getDiscountSettingId() {
                    return discountSettingId;
                }

                public String getDiscountLevel() {
                    return discountLevel;
                }

                public String getDiscountValue() {
                    return discountValue;
                }

                public String getTitleNotMatch() {
                    return titleNotMatch;
                }

                /**
                 * Returns the live gift list or null; check before iterating.
                 */
                public List<GiftGoodsListBean> getGiftGoodsList() {
                    return giftGoodsList;
                }

                /**
                 * Setters here store what they receive, including null.
                 */
                public void setTitleMatch(String titleMatch) {
                    this.titleMatch = titleMatch;
                }

                public void setMaxLoopTimes(String maxLoopTimes) {
                    this.maxLoopTimes = maxLoopTimes;
                }

                public void setDiscountAmountCondition(String discountAmountCondition) {
                    this.discountAmountCondition = discountAmountCondition;
                }

                public void setDiscountNumberCondition(String discountNumberCondition) {
                    this.discountNumberCondition = discountNumberCondition;
                }

                public void setDiscountSettingId(String discountSettingId) {
                    this.discountSettingId = discountSettingId;
                }

                public void setDiscountLevel(String discountLevel) {
                    this.discountLevel = discountLevel;
                }

                public void setDiscountValue(String discountValue) {
                    this.discountValue = discountValue;
                }

                public void setTitleNotMatch(String titleNotMatch) {
                    this.titleNotMatch = titleNotMatch;
                }

                /**
                 * Keeps the passed reference without copying; gifts added later by the caller
                 * appear here.
                 */
                public void setGiftGoodsList(List<GiftGoodsListBean> giftGoodsList) {
                    this.giftGoodsList = giftGoodsList;
                }

                /**
                 * One gift item attached to a discount setting. It holds its own SKU identity
                 * fields rather than a reference to any SKU record, so its identity data is a
                 * separate copy of strings.
                 */
                public static class GiftGoodsListBean {
                    /**
                     * barCode :
                     * discountSettingId :
                     * giftGoodsId :
                     * giftGoodsName :
                     * goodsNumber :
                     * goodsStatus :
                     * sku :
                     * skuId :
                     * skuImg :
                     * spu :
                     * spuId :
                     * standardName :
                     */

                    private String barCode;
                    /**
                     * Copied key back to the parent setting as text; not checked against the
                     * enclosing SettingListBean.
                     */
                    private String discountSettingId;
                    /**
                     * Gift id and name plus sku, skuId, spu and spuId are independent strings;
                     * editing one does not update the others.
                     */
                    private String giftGoodsId;
                    private String giftGoodsName;
                    /**
                     * Gift quantity as text; parse it before arithmetic, since "1" + "1" gives
                     * "11".
                     */
                    private String goodsNumber;
                    /**
                     * Status kept as text; test it with equals on string content.
                     */
                    private String goodsStatus;
                    private String sku;
                    private String skuId;
                    private String skuImg;
                    private String spu;
                    private String spuId;
                    /**
                     * Free text stored unchanged.
                     */
                    private String standardName;

                    /**
                     * Getters here return stored fields directly, null when unset.
                     */
                    public String getBarCode() {
                        return barCode;
                    }

                    public String getDiscountSettingId() {
                        return discountSettingId;
                    }

                    public String getGiftGoodsId() {
                        return giftGoodsId;
                    }

                    public String getGiftGoodsName() {
                        return giftGoodsName;
                    }

                    /**
                     * Returns the raw quantity text.
                     */
                    public String getGoodsNumber() {
                        return goodsNumber;
                    }

                    public String getGoodsStatus() {
                        return goodsStatus;
                    }

                    public String getSku() {
                        return sku;
                    }

                    public String getSkuId() {
                        return skuId;
                    }

                    public String getSkuImg() {
                        return skuImg;
                    }

                    public String getSpu() {
                        return spu;
                    }

                    public String getSpuId() {
                        return spuId;
                    }

                    public String getStandardName() {
                        return standardName;
                    }

                    /**
                     * Setters here assign without checks, null included.
                     */
                    public void setBarCode(String barCode) {
                        this.barCode = barCode;
                    }

                    public void setDiscountSettingId(String discountSettingId) {
                        this.discountSettingId = discountSettingId;
                    }

                    public void setGiftGoodsId(String giftGoodsId) {
                        this.giftGoodsId = giftGoodsId;
                    }

                    public void setGiftGoodsName(String giftGoodsName) {
                        this.giftGoodsName = giftGoodsName;
                    }

                    /**
                     * Accepts any text; a non-numeric quantity only fails when parsed.
                     */
                    public void setGoodsNumber(String goodsNumber) {
                        this.goodsNumber = goodsNumber;
                    }

                    public void setGoodsStatus(String goodsStatus) {
                        this.goodsStatus = goodsStatus;
                    }

                    public void setSku(String sku) {
                        this.sku = sku;
                    }

                    public void setSkuId(String skuId) {
                        this.skuId = skuId;
                    }

                    public void setSkuImg(String skuImg) {
                        this.skuImg = skuImg;
                    }

                    public void setSpu(String spu) {
                        this.spu = spu;
                    }

                    public void setSpuId(String spuId) {
                        this.spuId = spuId;
                    }

                    public void setStandardName(String standardName) {
                        // Last setter of the gift type; it stores the argument as given.
                        this.standardName = standardName;
                    }
                }
            }
        }
    }

    /**
     * Disabled SKU record held directly under the root, not grouped under a store, so its own
     * storeId and storeName are the only store link. Fields match the two SKU classes above, but
     * its give list uses GoodsGiveVoListBean, a third distinct type.
     */
    public static class DisabledSkuVoListBean {

        private String categoryId;
        private String storeId;
        private String barCode;
        private String categoryName;
        /**
         * Quantity as text; Integer.parseInt throws NumberFormatException on null or on text that
         * is not a whole number.
         */
        private String buyNum;
        private String identityName;
        private String remainRepertory;
        private String sku;
        private String skuId;
        private String supplierId;
        private String spu;
        private String spuId;
        private String purchasePrice;
        private String spuName;
        private String supplierPhone;
        private String supplierName;
        private String costPrice;
        private String skuImg;
        private String minBuy;
        private String freightPrice;
        /**
         * Price text; concatenation with + joins characters rather than adding, so parse before
         * any sum.
         */
        private String price;
        /**
         * Text flag; Boolean.parseBoolean yields true only for "true" ignoring case and false for
         * null or anything else.
         */
        private String enabled;
        private String originPrice;
        private String discountComputeType;
        private String replenishPrice;
        private String calcFreight;
        /**
         * Stored total, never recomputed from price and quantity in this class.
         */
        private String skuTotalAmount;
        private String storeName;
        private String clientOrderPrice;
        private String goodsUserDiscountPrice;
        private String dispatchAreaStr;
        private String isUseUserDiscount;
        private String chooseSkuStandardValue;
        private String pickupWay;
        private String freightTemplateId;
        private String userDiscount;
        private String limitPurchaseType;
        private String isSupportAfterSales;
        private String limitPurchaseNum;
        private String flagOwnShop;
        private String flagAutoReceipt;
        private String afterSalesType;
        private String goodsStatus;
        private String goodsType;
        private String supplierSku;
        private String limitPurchasePeriod;

        /**
         * Null until set; strings inside it also need parsing before arithmetic.
         */
        private List<String> givePointList;

        /**
         * Typed as GoodsGiveVoListBean, the type nested in this class.
         */
        private List<GoodsGiveVoListBean> goodsGiveVoList;

        private String goodsResource;

        /**
         * Declared above its field, which Java permits; the field appears a few lines below.
         */
        public String getGoodsSocre() {
            return goodsSocre;
        }

        public void setGoodsSocre(String goodsSocre) {
            this.goodsSocre = goodsSocre;
        }

        /**
         * Stored text, null until setGoodsSocre runs.
         */
        private String goodsSocre;
        private String goodsUnit;
        private String userDiscountStr;

        public String getUserDiscountStr() {
            return userDiscountStr;
        }

        public void setUserDiscountStr(String userDiscountStr) {
            this.userDiscountStr = userDiscountStr;
        }

        /**
         * Getters here return stored fields with no defaults.
         */
        public String getCategoryId() {
            return categoryId;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getBarCode() {
            return barCode;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getBuyNum() {
            return buyNum;
        }

        public String getIdentityName() {
            return identityName;
        }

        public String getRemainRepertory() {
            return remainRepertory;
        }

        public String getSku() {
            return sku;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public String getSpu() {
            return spu;
        }

        public String getSpuId() {
            return spuId;
        }

        public String getPurchasePrice() {
            return purchasePrice;
        }

        public String getSpuName() {
            return spuName;
        }

        public String getSupplierPhone() {
            return supplierPhone;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getCostPrice() {
            return costPrice;
        }

        public String getSkuImg() {
            return skuImg;
        }

        public String getMinBuy() {
            return minBuy;
        }

        public String getFreightPrice() {
            return freightPrice;
        }

        public String getPrice() {
            return price;
        }

        public String getEnabled() {
            return enabled;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public String getDiscountComputeType() {
            return discountComputeType;
        }

        public String getReplenishPrice() {
            return replenishPrice;
        }

        public String getCalcFreight() {
            return calcFreight;
        }

        public String getSkuTotalAmount() {
            return skuTotalAmount;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getClientOrderPrice() {
            return clientOrderPrice;
        }

        public String getGoodsUserDiscountPrice() {
            return goodsUserDiscountPrice;
        }

        public String getDispatchAreaStr() {
            return dispatchAreaStr;
        }

        public String getIsUseUserDiscount() {
            return isUseUserDiscount;
        }

        public String getChooseSkuStandardValue() {
            return chooseSkuStandardValue;
        }

        public String getPickupWay() {
            return pickupWay;
        }

        public String getFreightTemplateId() {
            return freightTemplateId;
        }

        public String getUserDiscount() {
            return userDiscount;
        }

        public String getLimitPurchaseType() {
            return limitPurchaseType;
        }

        public String getIsSupportAfterSales() {
            return isSupportAfterSales;
        }

        public String getLimitPurchaseNum() {
            return limitPurchaseNum;
        }

        public String getFlagOwnShop() {
            return flagOwnShop;
        }

        public String getFlagAutoReceipt() {
            return flagAutoReceipt;
        }

        public String getAfterSalesType() {
            return afterSalesType;
        }

        public String getGoodsStatus() {
            return goodsStatus;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getSupplierSku() {
            return supplierSku;
        }

        /**
         * Returns the live list or null; edits to it change this record.
         */
        public List<String> getGivePointList() {
            return givePointList;
        }

        /**
         * Returns the stored GoodsGiveVoListBean list itself.
         */
        public List<GoodsGiveVoListBean> getGoodsGiveVoList() {
            return goodsGiveVoList;
        }

        public String getGoodsResource() {
            return goodsResource;
        }

        public String getGoodsUnit() {
            return goodsUnit;
        }

        /**
         * Setters here store arguments unchanged, with no validation.
         */
        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setBuyNum(String buyNum) {
            this.buyNum = buyNum;
        }

        public void setIdentityName(String identityName) {
            this.identityName = identityName;
        }

        public void setRemainRepertory(String remainRepertory) {
            this.remainRepertory = remainRepertory;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public void setSpu(String spu) {
            this.spu = spu;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }

        public void setPurchasePrice(String purchasePrice) {
            this.purchasePrice = purchasePrice;
        }

        public void setSpuName(String spuName) {
            this.spuName = spuName;
        }

        public void setSupplierPhone(String supplierPhone) {
            this.supplierPhone = supplierPhone;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public void setCostPrice(String costPrice) {
            this.costPrice = costPrice;
        }

        public void setSkuImg(String skuImg) {
            this.skuImg = skuImg;
        }

        public void setMinBuy(String minBuy) {
            this.minBuy = minBuy;
        }

        public void setFreightPrice(String freightPrice) {
            this.freightPrice = freightPrice;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public void setOriginPrice(String originPrice) {
            this.originPrice = originPrice;
        }

        public void setDiscountComputeType(String discountComputeType) {
            this.discountComputeType = discountComputeType;
        }

        public void setReplenishPrice(String replenishPrice) {
            this.replenishPrice = replenishPrice;
        }

        public void setCalcFreight(String calcFreight) {
            this.calcFreight = calcFreight;
        }

        public void setSkuTotalAmount(String skuTotalAmount) {
            this.skuTotalAmount = skuTotalAmount;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setClientOrderPrice(String clientOrderPrice) {
            this.clientOrderPrice = clientOrderPrice;
        }

        public void setGoodsUserDiscountPrice(String goodsUserDiscountPrice) {
            this.goodsUserDiscountPrice = goodsUserDiscountPrice;
        }

        public void setDispatchAreaStr(String dispatchAreaStr) {
            this.dispatchAreaStr = dispatchAreaStr;
        }

        public void setIsUseUserDiscount(String isUseUserDiscount) {
            this.isUseUserDiscount = isUseUserDiscount;
        }

        public void setChooseSkuStandardValue(String chooseSkuStandardValue) {
            this.chooseSkuStandardValue = chooseSkuStandardValue;
        }

        public void setPickupWay(String pickupWay) {
            this.pickupWay = pickupWay;
        }

        public void setFreightTemplateId(String freightTemplateId) {
            this.freightTemplateId = freightTemplateId;
        }

        public void setUserDiscount(String userDiscount) {
            this.userDiscount = userDiscount;
        }

        public void setLimitPurchaseType(String limitPurchaseType) {
            this.limitPurchaseType = limitPurchaseType;
        }

        public void setIsSupportAfterSales(String isSupportAfterSales) {
            this.isSupportAfterSales = isSupportAfterSales;
        }

        public void setLimitPurchaseNum(String limitPurchaseNum) {
            this.limitPurchaseNum = limitPurchaseNum;
        }

        public void setFlagOwnShop(String flagOwnShop) {
            this.flagOwnShop = flagOwnShop;
        }

        public void setFlagAutoReceipt(String flagAutoReceipt) {
            this.flagAutoReceipt = flagAutoReceipt;
        }

        public void setAfterSalesType(String afterSalesType) {
            this.afterSalesType = afterSalesType;
        }

        public void setGoodsStatus(String goodsStatus) {
            this.goodsStatus = goodsStatus;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public void setSupplierSku(String supplierSku) {
            this.supplierSku = supplierSku;
        }

        /**
         * Keeps the caller's list reference.
         */
        public void setGivePointList(List<String> givePointList) {
            this.givePointList = givePointList;
        }

        /**
         * Reference assignment; passing null clears the give list.
         */
        public void setGoodsGiveVoList(List<GoodsGiveVoListBean> goodsGiveVoList) {
            this.goodsGiveVoList = goodsGiveVoList;
        }

        public void setGoodsResource(String goodsResource) {
            this.goodsResource = goodsResource;
        }

        public void setGoodsUnit(String goodsUnit) {
            this.goodsUnit = goodsUnit;
        }

        /**
         * Raw period text or null.
         */
        public String getLimitPurchasePeriod() {
            return limitPurchasePeriod;
        }

        public void setLimitPurchasePeriod(String limitPurchasePeriod) {
            this.limitPurchasePeriod = limitPurchasePeriod;
        }

        /**
         * Give item for disabled SKUs, with the same seven string fields as its two sibling types;
         * conversion between them is field by field.
         */
        public static class GoodsGiveVoListBean {

            /**
             * Id and name pair with no consistency check.
             */
            private String integralTypeId;
            private String integralTypeName;
            private String setType;
            private String setTypeValue;
            private String setValue;
            private String specialAreaId;
            private String specialAreaName;


            /**
             * Returns stored text or null.
             */
            public String getIntegralTypeId() {
                return integralTypeId;
            }

            public String getIntegralTypeName() {
                return integralTypeName;
            }

            public String getSetType() {
                return setType;
            }

            public String getSetTypeValue() {
                return setTypeValue;
            }

            public String getSetValue() {
                return setValue;
            }

            public String getSpecialAreaId() {
                return specialAreaId;
            }

            public String getSpecialAreaName() {
                return specialAreaName;
            }

            /**
             * Stores the argument as given.
             */
            public void setIntegralTypeId(String integralTypeId) {
                this.integralTypeId = integralTypeId;
            }

            public void setIntegralTypeName(String integralTypeName) {
                this.integralTypeName = integralTypeName;
            }

            public void setSetType(String setType) {
                this.setType = setType;
            }

            public void setSetTypeValue(String setTypeValue) {
                this.setTypeValue = setTypeValue;
            }

            public void setSetValue(String setValue) {
                this.setValue = setValue;
            }

            public void setSpecialAreaId(String specialAreaId) {
                this.specialAreaId = specialAreaId;
            }

            /**
             * Final setter in the tree; like every setter here it assigns without checks, so every
             * field's value is whatever was last passed in.
             */
            public void setSpecialAreaName(String specialAreaName) {
                this.specialAreaName = specialAreaName;
            }
        }
    }
}
