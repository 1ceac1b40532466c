/*
 * Holds one page of combo goods as plain data, four levels deep: ComboShopBean carries the page
 * counters and a list of RecordsBean, each RecordsBean carries a list of CartCheckedSkuVosBean,
 * and each of those carries a list of GoodsGiveVoListBean. All four classes are private fields
 * with matching getters and setters and no logic, validation or derived values, so whatever fills
 * the tree must set every level before readers walk it from the top down. Unset int fields read as
 * 0 and unset String and List fields read as null, so a reader must null-check each list before
 * iterating it. Lists are stored and handed back as the very references passed in, so the tree
 * shares them with whoever set or reads them.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

/**
 * Outer envelope of one page: four int counters plus the record list, with no check that the
 * counters agree with each other or with the list.
 */
public class ComboShopBean {

    /**
     * current : 1
     * pages : 2
     * size : 10
     * total : 11
     */
    private int current;
    /**
     * Page count kept as received, never computed here. In the sample above, total 11 at size 10
     * gives pages 2, the second page holding one record; a caller deciding whether to request
     * another page should compare current with this value rather than derive it.
     */
    private int pages;
    /**
     * Requested page length. The records list may hold fewer entries than this on the last page,
     * as in the sample where the second page would hold 11 - 10 = 1.
     */
    private int size;
    /**
     * Count over all pages, not over this page's records list; the two differ whenever there is
     * more than one page.
     */
    private int total;
    /**
     * Stays null until setRecords runs, and may be empty on a page with no results, so check both
     * before iterating.
     */
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this bean's contents.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Keeps the caller's list reference as is; later changes the caller makes to that list show up
     * here, and passing null clears the records.
     */
    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One combo entry in the page: identifiers, whole-number prices with their text forms, stock
     * and sales counts, images, and the SKU list in cartCheckedSkuVos.
     */
    public static class RecordsBean {

        /**
         * Same name as CartCheckedSkuVosBean.categoryId, but nothing here requires an entry and
         * its SKUs to share a value.
         */
        private int categoryId;
        /**
         * An int, so it can hold only whole numbers; costPriceStr is a separate text form, and
         * nothing here keeps the two in step.
         */
        private int costPrice;
        /**
         * Kept as a raw int whose values are not defined in this class; the nested SKU bean has a
         * field of the same name that is set independently.
         */
        private int discountComputeType;

        public int getCategoryId() {
            return categoryId;
        }

        public int getCostPrice() {
            return costPrice;
        }

        public int getDiscountComputeType() {
            return discountComputeType;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setCostPrice(int costPrice) {
            this.costPrice = costPrice;
        }

        public void setDiscountComputeType(int discountComputeType) {
            this.discountComputeType = discountComputeType;
        }

        /**
         * SKU rows belonging to this entry; null until set and possibly empty, so guard before
         * reading the first element.
         */
        private List<CartCheckedSkuVosBean> cartCheckedSkuVos;
        private String comboGoodsName;
        private String comboGoodsNo;
        /**
         * Text form of a price, shown or passed on as received; it is not parsed into costPrice or
         * checked against it.
         */
        private String costPriceStr;
        private String coverImg;
        /**
         * A String here, while the field of the same name in CartCheckedSkuVosBean is an int, so
         * comparing the two needs an explicit conversion.
         */
        private String flagOwnShop;
        private int goodsId;
        private String identityName;
        /**
         * Stored as an int flag rather than a boolean; which values mean what is not fixed in this
         * class.
         */
        private int isExistCart;
        private int isUseUserDiscount;
        /**
         * Counterpart of minBuy in the SKU bean under a different name; the two are independent
         * fields and no check ties them together.
         */
        private int minQuantity;
        private int originPrice;
        private String originPriceStr;
        /**
         * Spelled pickWay here and pickupWay in the SKU bean; code copying between the two levels
         * must map the names by hand.
         */
        private int pickWay;
        /**
         * Stock count for the entry; the SKU rows carry their own remainRepertory, and nothing
         * sums or compares them.
         */
        private int remainRepertory;
        private int retailPrice;
        private String retailPriceStr;
        /**
         * Whole-number price with rightsPriceStr as its text form; as with the other price pairs,
         * either may be set without the other.
         */
        private int rightsPrice;
        private String rightsPriceStr;
        private int sales;
        private int skuId;
        private int storeId;
        /**
         * Update time kept as plain text exactly as received; nothing here parses or validates its
         * format.
         */
        private String uptTime;
        private String userDiscountStr;
        private String whiteGroundImg;

        /**
         * Hands back the stored list reference, so edits made through it change this entry.
         */
        public List<CartCheckedSkuVosBean> getCartCheckedSkuVos() {
            return cartCheckedSkuVos;
        }

        public String getComboGoodsName() {
            return comboGoodsName;
        }

        public String getComboGoodsNo() {
            return comboGoodsNo;
        }

        public String getCostPriceStr() {
            return costPriceStr;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getFlagOwnShop() {
            return flagOwnShop;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getIdentityName() {
            return identityName;
        }

        public int getIsExistCart() {
            return isExistCart;
        }

        public int getIsUseUserDiscount() {
            return isUseUserDiscount;
        }

        public int getMinQuantity() {
            return minQuantity;
        }

        public int getOriginPrice() {
            return originPrice;
        }

        public String getOriginPriceStr() {
            return originPriceStr;
        }

        public int getPickWay() {
            return pickWay;
        }

        public int getRemainRepertory() {
            return remainRepertory;
        }

        public int getRetailPrice() {
            return retailPrice;
        }

        public String getRetailPriceStr() {
            return retailPriceStr;
        }

        public int getRightsPrice() {
            return rightsPrice;
        }

        public String getRightsPriceStr() {
            return rightsPriceStr;
        }

        public int getSales() {
            return sales;
        }

        public int getSkuId() {
            return skuId;
        }

        public int getStoreId() {
            return storeId;
        }

        public String getUptTime() {
            return uptTime;
        }

        public String getUserDiscountStr() {
            return userDiscountStr;
        }

        public String getWhiteGroundImg() {
            return whiteGroundImg;
        }

        /**
         * Stores the given list reference without copying; null is accepted and will later be
         * returned by the getter.
         */
        public void setCartCheckedSkuVos(List<CartCheckedSkuVosBean> cartCheckedSkuVos) {
            this.cartCheckedSkuVos = cartCheckedSkuVos;
        }

        public void setComboGoodsName(String comboGoodsName) {
            this.comboGoodsName = comboGoodsName;
        }

        public void setComboGoodsNo(String comboGoodsNo) {
            this.comboGoodsNo = comboGoodsNo;
        }

        public void setCostPriceStr(String costPriceStr) {
            this.costPriceStr = costPriceStr;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public void setFlagOwnShop(String flagOwnShop) {
            this.flagOwnShop = flagOwnShop;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setIdentityName(String identityName) {
            this.identityName = identityName;
        }

        public void setIsExistCart(int isExistCart) {
            this.isExistCart = isExistCart;
        }

        public void setIsUseUserDiscount(int isUseUserDiscount) {
            this.isUseUserDiscount = isUseUserDiscount;
        }

        public void setMinQuantity(int minQuantity) {
            this.minQuantity = minQuantity;
        }

        public void setOriginPrice(int originPrice) {
            this.originPrice = originPrice;
        }

        public void setOriginPriceStr(String originPriceStr) {
            this.originPriceStr = originPriceStr;
        }

        public void setPickWay(int pickWay) {
            this.pickWay = pickWay;
        }

        public void setRemainRepertory(int remainRepertory) {
            this.remainRepertory = remainRepertory;
        }

        public void setRetailPrice(int retailPrice) {
            this.retailPrice = retailPrice;
        }

        public void setRetailPriceStr(String retailPriceStr) {
            this.retailPriceStr = retailPriceStr;
        }

        public void setRightsPrice(int rightsPrice) {
            this.rightsPrice = rightsPrice;
        }

        public void setRightsPriceStr(String rightsPriceStr) {
            this.rightsPriceStr = rightsPriceStr;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public void setUptTime(String uptTime) {
            this.uptTime = uptTime;
        }

        public void setUserDiscountStr(String userDiscountStr) {
            this.userDiscountStr = userDiscountStr;
        }

        public void setWhiteGroundImg(String whiteGroundImg) {
            this.whiteGroundImg = whiteGroundImg;
        }

        /**
         * One SKU inside a combo entry, with pricing, stock, purchase limits, supplier details and
         * reward data. Prices and quantities are ints, so any amount a caller derives from them,
         * such as buyNum multiplied by a price, is computed outside this class and can overflow
         * int for very large values.
         */
        public static class CartCheckedSkuVosBean {
            /**
             * afterSalesType : 1
             * barCode :
             * buyNum : 1
             * calcFreight : 0.00
             * categoryId : 35
             * categoryName : 瓶装水
             * chooseSkuStandardValue : ["550ML"]
             * clientOrderPrice : 25
             * costPrice : 20
             * discountComputeType : 3
             * dispatchAreaStr : 诚都,南岸区,奉节
             * enabled : 1
             * flagAutoReceipt : 0
             * flagOwnShop : 0
             * freightPrice : 0
             * freightTemplateId : 0
             * givePointList : ["赠送默认积分20","赠送积分:7*0.05@常用积分"]
             * goodsGiveVoList : [{"integralTypeId":1,"integralTypeName":"默认积分","setType":1,"setTypeValue":5,"setValue":20,"specialAreaId":0,"specialAreaName":""},{"integralTypeId":2,"integralTypeName":"常用积分","setType":2,"setTypeValue":5,"setValue":7,"specialAreaId":28,"specialAreaName":"奉节"}]
             * goodsResource : 2
             * goodsScore : //商品的积分
             * goodsStatus : 1
             * goodsType : 0
             * goodsUnit : 箱
             * goodsUserDiscountPrice :
             * identityName :
             * isSupportAfterSales : 1
             * isUseUserDiscount : 0
             * limitPurchaseNum : 0
             * limitPurchasePeriod : 1
             * limitPurchaseType : 0
             * minBuy : 1
             * originPrice : 25
             * pickupWay : 0
             * price : 25
             * purchasePrice : 20
             * remainRepertory : 198
             * replenishPrice : 0
             * sku : aa
             * skuId : 28
             * skuImg :
             * skuTotalAmount : 198
             * spu : qqq
             * spuId : 28
             * spuName : 22
             * storeId : 6
             * storeName :
             * supplierId : 2
             * supplierName : 冰红茶供给商
             * supplierPhone :
             * supplierSku : aa
             * userDiscount : 20
             * userDiscountStr : 默会对方
             */

            private String afterSalesType;
            /**
             * Can be an empty string rather than null, as in the sample, so test for both before
             * use.
             */
            private String barCode;
            /**
             * Purchase quantity as an int; unset it reads 0, not 1, so a caller needing a default
             * must supply it.
             */
            private int buyNum;
            /**
             * Freight kept as text with decimals, "0.00" in the sample, while freightPrice is an
             * int; the text keeps the fractional part the int cannot hold.
             */
            private String calcFreight;
            private int categoryId;
            private String categoryName;
            /**
             * Another whole-number price; price, originPrice and this field are all 25 in the
             * sample, but nothing here requires them to match.
             */
            private int clientOrderPrice;
            private int costPrice;
            private int discountComputeType;
            private String dispatchAreaStr;
            private int enabled;
            private String flagAutoReceipt;
            /**
             * An int here but a String on RecordsBean under the same name; see the note there.
             */
            private int flagOwnShop;
            private int freightPrice;
            private int freightTemplateId;
            private int goodsResource;
            private String goodsSocre; //商品的积分
            private int goodsStatus;
            private int goodsType;
            private String goodsUnit;
            private String goodsUserDiscountPrice;
            private String identityName;
            private int isSupportAfterSales;
            private int isUseUserDiscount;
            /**
             * Three related ints describing a purchase limit; their values are stored as received,
             * and nothing in this class applies the limit to buyNum.
             */
            private int limitPurchaseNum;
            private int limitPurchasePeriod;
            private int limitPurchaseType;
            /**
             * Lower bound on quantity as received; nothing in this class stops buyNum from being
             * set below it.
             */
            private int minBuy;
            private int originPrice;
            private int pickupWay;
            /**
             * Whole-number selling price; with the int type, fractional amounts must travel in a
             * String field such as calcFreight.
             */
            private int price;
            private int purchasePrice;
            /**
             * Both this field and skuTotalAmount read 198 in the sample, yet they are independent
             * fields and can disagree.
             */
            private int remainRepertory;
            private int replenishPrice;
            private String sku;
            private int skuId;
            private String skuImg;
            private int skuTotalAmount;
            private String spu;
            private int spuId;
            private String spuName;
            private int storeId;
            private String storeName;
            private int supplierId;
            private String supplierName;
            private String supplierPhone;
            private String supplierSku;
            /**
             * Numeric discount with userDiscountStr as its separate display text; neither is
             * derived from the other.
             */
            private int userDiscount;
            private String userDiscountStr;
            /**
             * Chosen specification values as plain strings, one entry in the sample; null until
             * set.
             */
            private List<String> chooseSkuStandardValue;
            /**
             * Ready-made text lines describing the rewards, while goodsGiveVoList carries the same
             * kind of information as structured entries; the two lists are set separately and are
             * not kept in step.
             */
            private List<String> givePointList;
            /**
             * Structured reward entries; the sample holds two, so code must loop rather than read
             * one fixed element.
             */
            private List<GoodsGiveVoListBean> goodsGiveVoList;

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

            /**
             * Returns the stored list itself, so callers that sort or trim it change this bean.
             */
            public List<String> getChooseSkuStandardValue() {
                return chooseSkuStandardValue;
            }

            public int getClientOrderPrice() {
                return clientOrderPrice;
            }

            public int getCostPrice() {
                return costPrice;
            }

            public int getDiscountComputeType() {
                return discountComputeType;
            }

            public String getDispatchAreaStr() {
                return dispatchAreaStr;
            }

            public int getEnabled() {
                return enabled;
            }

            public String getFlagAutoReceipt() {
                return flagAutoReceipt;
            }

            public int getFlagOwnShop() {
                return flagOwnShop;
            }

            public int getFreightPrice() {
                return freightPrice;
            }

            public int getFreightTemplateId() {
                return freightTemplateId;
            }

            /**
             * Same reference-returning behaviour as the other list getters: no defensive copy is
             * made.
             */
            public List<String> getGivePointList() {
                return givePointList;
            }

            /**
             * Returns the live reward list; null if it was never set.
             */
            public List<GoodsGiveVoListBean> getGoodsGiveVoList() {
                return goodsGiveVoList;
            }

            public int getGoodsResource() {
                return goodsResource;
            }

            public String getGoodsSocre() {
                return goodsSocre;
            }

            public int getGoodsStatus() {
                return goodsStatus;
            }

            public int getGoodsType() {
                return goodsType;
            }

            public String getGoodsUnit() {
                return goodsUnit;
            }

            public String getGoodsUserDiscountPrice() {
                return goodsUserDiscountPrice;
            }

            public String getIdentityName() {
                return identityName;
            }

            public int getIsSupportAfterSales() {
                return isSupportAfterSales;
            }

            public int getIsUseUserDiscount() {
                return isUseUserDiscount;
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

            public int getMinBuy() {
                return minBuy;
            }

            public int getOriginPrice() {
                return originPrice;
            }

            public int getPickupWay() {
                return pickupWay;
            }

            public int getPrice() {
                return price;
            }

            public int getPurchasePrice() {
                return purchasePrice;
            }

            public int getRemainRepertory() {
                return remainRepertory;
            }

            public int getReplenishPrice() {
                return replenishPrice;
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

            public int getSkuTotalAmount() {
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

            public String getSupplierName() {
                return supplierName;
            }

            public String getSupplierPhone() {
                return supplierPhone;
            }

            public String getSupplierSku() {
                return supplierSku;
            }

            public int getUserDiscount() {
                return userDiscount;
            }

            public String getUserDiscountStr() {
                return userDiscountStr;
            }

            public void setAfterSalesType(String afterSalesType) {
                this.afterSalesType = afterSalesType;
            }

            public void setBarCode(String barCode) {
                this.barCode = barCode;
            }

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

            /**
             * Stores the reference passed in; the bean and the caller then share one list.
             */
            public void setChooseSkuStandardValue(List<String> chooseSkuStandardValue) {
                this.chooseSkuStandardValue = chooseSkuStandardValue;
            }

            public void setClientOrderPrice(int clientOrderPrice) {
                this.clientOrderPrice = clientOrderPrice;
            }

            public void setCostPrice(int costPrice) {
                this.costPrice = costPrice;
            }

            public void setDiscountComputeType(int discountComputeType) {
                this.discountComputeType = discountComputeType;
            }

            public void setDispatchAreaStr(String dispatchAreaStr) {
                this.dispatchAreaStr = dispatchAreaStr;
            }

            public void setEnabled(int enabled) {
                this.enabled = enabled;
            }

            public void setFlagAutoReceipt(String flagAutoReceipt) {
                this.flagAutoReceipt = flagAutoReceipt;
            }

            public void setFlagOwnShop(int flagOwnShop) {
                this.flagOwnShop = flagOwnShop;
            }

            public void setFreightPrice(int freightPrice) {
                this.freightPrice = freightPrice;
            }

            public void setFreightTemplateId(int freightTemplateId) {
                this.freightTemplateId = freightTemplateId;
            }

            public void setGivePointList(List<String> givePointList) {
                this.givePointList = givePointList;
            }

            /**
             * Stores the given reward list by reference; replacing it here does not affect lists
             * already handed out by the getter.
             */
            public void setGoodsGiveVoList(List<GoodsGiveVoListBean> goodsGiveVoList) {
                this.goodsGiveVoList = goodsGiveVoList;
            }

            public void setGoodsResource(int goodsResource) {
                this.goodsResource = goodsResource;
            }

            public void setGoodsSocre(String goodsSocre) {
                this.goodsSocre = goodsSocre;
            }

            public void setGoodsStatus(int goodsStatus) {
                this.goodsStatus = goodsStatus;
            }

            public void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }

            public void setGoodsUnit(String goodsUnit) {
                this.goodsUnit = goodsUnit;
            }

            public void setGoodsUserDiscountPrice(String goodsUserDiscountPrice) {
                this.goodsUserDiscountPrice = goodsUserDiscountPrice;
            }

            public void setIdentityName(String identityName) {
                this.identityName = identityName;
            }

            public void setIsSupportAfterSales(int isSupportAfterSales) {
                this.isSupportAfterSales = isSupportAfterSales;
            }

            public void setIsUseUserDiscount(int isUseUserDiscount) {
                this.isUseUserDiscount = isUseUserDiscount;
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

            public void setMinBuy(int minBuy) {
                this.minBuy = minBuy;
            }

            public void setOriginPrice(int originPrice) {
                this.originPrice = originPrice;
            }

            public void setPickupWay(int pickupWay) {
                this.pickupWay = pickupWay;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setPurchasePrice(int purchasePrice) {
                this.purchasePrice = purchasePrice;
            }

            public void setRemainRepertory(int remainRepertory) {
                this.remainRepertory = remainRepertory;
            }

            public void setReplenishPrice(int replenishPrice) {
                this.replenishPrice = replenishPrice;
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

            public void setSkuTotalAmount(int skuTotalAmount) {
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

            public void setStoreId(int storeId) {
                this.storeId = storeId;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public void setSupplierId(int supplierId) {
                this.supplierId = supplierId;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }

            public void setSupplierPhone(String supplierPhone) {
                this.supplierPhone = supplierPhone;
            }

            public void setSupplierSku(String supplierSku) {
                this.supplierSku = supplierSku;
            }

            public void setUserDiscount(int userDiscount) {
                this.userDiscount = userDiscount;
            }

            public void setUserDiscountStr(String userDiscountStr) {
                this.userDiscountStr = userDiscountStr;
            }

            /**
             * One reward rule for a SKU: a reward type given by id and name, three int settings,
             * and an optional special area given by id and name.
             */
            public static class GoodsGiveVoListBean {
                /**
                 * integralTypeId : 1
                 * integralTypeName : 默认积分
                 * setType : 1
                 * setTypeValue : 5
                 * setValue : 20
                 * specialAreaId : 0
                 * specialAreaName :
                 */

                private int integralTypeId;
                /**
                 * Name text paired with integralTypeId; both are set separately and not checked
                 * against each other.
                 */
                private String integralTypeName;
                /**
                 * setType, setTypeValue and setValue are raw ints stored as received; this class
                 * attaches no meaning to them and performs no arithmetic with them.
                 */
                private int setType;
                private int setTypeValue;
                private int setValue;
                /**
                 * The sample shows 0 here together with an empty specialAreaName, and a nonzero id
                 * together with a name, but this class does not enforce that pairing.
                 */
                private int specialAreaId;
                /**
                 * May be an empty string rather than null, as in the sample's first entry.
                 */
                private String specialAreaName;

                public int getIntegralTypeId() {
                    return integralTypeId;
                }

                public String getIntegralTypeName() {
                    return integralTypeName;
                }

                public int getSetType() {
                    return setType;
                }

                public int getSetTypeValue() {
                    return setTypeValue;
                }

                public int getSetValue() {
                    return setValue;
                }

                public int getSpecialAreaId() {
                    return specialAreaId;
                }

                public String getSpecialAreaName() {
                    return specialAreaName;
                }

                public void setIntegralTypeId(int integralTypeId) {
                    this.integralTypeId = integralTypeId;
                }

                public void setIntegralTypeName(String integralTypeName) {
                    this.integralTypeName = integralTypeName;
                }

                public void setSetType(int setType) {
                    this.setType = setType;
                }

                public void setSetTypeValue(int setTypeValue) {
                    this.setTypeValue = setTypeValue;
                }

                public void setSetValue(int setValue) {
                    this.setValue = setValue;
                }

                public void setSpecialAreaId(int specialAreaId) {
                    this.specialAreaId = specialAreaId;
                }

                public void setSpecialAreaName(String specialAreaName) {
                    this.specialAreaName = specialAreaName;
                }
            }
        }
    }
}
