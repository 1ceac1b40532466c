/*
 * Plain product record with private fields behind getters and setters for name, image, original
 * and current price, and SPU id. Prices stay strings, so any arithmetic needs parsing first, and
 * the SPU id is a long.
 */
package com.galbevex.swy.mvp.bean;

public class GoodsBean {

    private String goodsName;
    private String image;
    private String originPrice;
    private String price;

    /**
     * Public and without accessors, unlike the other fields, so callers read and write it
     * directly.
     */
    public int marketingActivityType;
    private long spuId;

    public String getGoodsName() {
        return goodsName;
    }

    public String getImage() {
        return image;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getPrice() {
        return price;
    }

    public long getSpuId() {
        return spuId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSpuId(long spuId) {
        this.spuId = spuId;
    }
}
