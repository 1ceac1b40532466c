/*
 * Extends GoodsBean with a cover image string and an int total sales count, both behind plain
 * accessors.
 */
package com.galbevex.swy.mvp.bean;

/**
 * <p>类描述：热卖专区商品实体类</p>
 */
public class HotSaleGoodsBean extends GoodsBean {

    private String cover;
    private int totalSales;

    public String getCover() {
        return cover;
    }

    public int getTotalSales() {
        return totalSales;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setTotalSales(int totalSales) {
        this.totalSales = totalSales;
    }
}
