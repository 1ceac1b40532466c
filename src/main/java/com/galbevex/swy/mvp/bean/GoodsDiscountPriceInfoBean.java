/*
 * Public-field holder for one SKU's cost, guiding and sale price strings plus its standard name.
 */
package com.galbevex.swy.mvp.bean;

public class GoodsDiscountPriceInfoBean {
    public String costPriceStr;

    public String guidingPrice;

    public String salePriceStr;

    public String skuId;

    public String standardName;
}
