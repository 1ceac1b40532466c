/*
 * Detail of one integral-exchange product. The nested SpuDetailVoBean holds the description,
 * prices, store and images, while the outer fields add ids, a remark, a price string and a
 * favourite flag.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

/**
 * description:  积分详情
 **/
public class IntegralShopDetailBean {

    /**
     * 商品描述
     */
    public SpuDetailVoBean spuDetailVo;
    public int spuId;
    public int goodsId;
    public String integralExchangeRemark;
    public String priceStr;
    public String integralGoodsNo;
    /**
     * An int rather than a boolean, so favourite checks compare numbers.
     */
    public int isFavorited;

    public static class SpuDetailVoBean {

        public String salePriceMin; // 最低售价
        public String salePriceMax; // 最高售价
        public int storeId;         // 商城id
        public String originPriceMin; // 最低原价
        public String originPriceMax; // 最高原价
        public String storeName; // 商城名字
        public int videoDuration;
        public String flagOwnShop; // 平台判断
        public int spuId;   // 商品id
        public String spuName; // 商品名字
        /**
         * Fields typed Object have no declared shape and must be checked and cast before use.
         */
        public Object salesNum;
        public String detailDesc; // 商品描述
        public Object exceptDesc;
        public String coverVideo;
        public String spu;
        public Object spuSubHead;
        public Object otherDesc;
        public String storeNo;
        public Object standardVoList;
        public Object goodsStandardValueVoList;
        public Object expenseDesc;
        public List<BannerBean> spuImgList;
        public List<ShopDetailBean.ShopParamBean> goodsPropertiesVoList;
    }
}
