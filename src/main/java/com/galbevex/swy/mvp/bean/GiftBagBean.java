package com.galbevex.swy.mvp.bean;

import java.util.List;

/**
 * Gift bag page data: one header plus a list of sections.
 */
public class GiftBagBean {

    public HeadBean headBean;
    public List<ListBean> listBean;

    public static class HeadBean {
        /**
         * name : 商品测试
         * functionalType : 2  1详情页 2商品对象  3商品组
         * linkType : 2 1url  2 goodsId  3 goodsGroup
         * title : 测试1
         * value : 2   如果是 url：为链接  goodsId商品id  goodsGroup商品级别id     如果是商品：1商品标题  2商品标题 + buttoni跳到详情i页   如果是商品组:
         */

        public String img;
        /**
         * Sample codes: "1" detail page, "2" goods object, "3" goods group. Stored as a string.
         */
        public String functionalType;
        /**
         * Sample codes: "1" url, "2" goodsId, "3" goodsGroup. How value is read depends on this.
         */
        public String linkType;
        public String title;
        /**
         * Holds a url, goods id or goods group id, depending on linkType.
         */
        public String value;
        public String name;
    }

    public static class ListBean {
        /**
         * relationType : 1  1：商品2：商品组
         * title : 商品测试
         * sort : 1
         * values : [{"names":"测试食品","num":"商品id测试：1，商品id测试：2，商品id测试：3，商品id测试：4，商品id测试：5"}]
         */

        public String relationType;
        public String title;
        public String img;
        public String sort;
        public String names;
        public String num;

        /**
         * Not one of the sample keys.
         */
        public List<HomeBean.ShopInfoBean> shopInfoBeans;
        public List<ValuesBean> values;
    }

    public static class GroupBean {
        public int goodsGroupId;
        public String goodsNum;
    }

    public static class GroupShopBean {

        /**
         * values : [{"id":79,"name":"冻原牛","sales":0,"storeId":1,"whiteGroundImg":"upload/mobile-header-image/1591675527610.png","goodsId":709,"goodsType":1,"isUsable":0,"remainRepertory":50,"rightsPrice":0,"goodsCategoryId":1,"weight":0,"price":123,"fuel":"feef","flagAutoShelves":1,"goodsCategoryIdTmp":1017,"cover":"upload/mobile-header-image/1591675520421.jpg","createUserId":1,"specifyGoodsType":0,"flagDel":0,"brandId":72,"uptTime":"2020-06-09 11:19:47","originPrice":233,"spuName":"冻原牛","spuId":79,"taste":"beed","titlePrice":123}]
         * goodsGroupId : 358
         * goodsGroupName : 持久行品牌组
         * 更多组
         */

        public int goodsGroupId;// id
        /**
         * The sample shows the goods under the key "values".
         */
        public List<ValuesBean> resultGoods;

    }

    public static class ValuesBean {
        /**
         * cover : 商品图片
         * name : 商品名称
         * id : 10   id
         * originPrice : 0 原本价格
         * price : 300     现在价格
         * spu : agsdg    编码
         * <p>
         * remainRepertory : 98  剩余库存数
         */
        public int sales;
        public String cover;
        public String name;
        public int id;
        /**
         * Prices are strings. originPrice is the original price and price the current one.
         */
        public String originPrice;
        public String price;
        public String spu;
        public String spuName;
        /**
         * 1 means rights pricing may be used, 0 means it may not.
         */
        public int isUsable;//是否可以用权益:1,是,0,否
        public String rightsPriceStr;// 商品价格:权益价,有值为使用权益价格
        public String flagOwnShop; // 1：是自营店的商品 0:不是
        public String whiteGroundImg; // 展示图片
        public int spuId;
        public int storeId;
        public int goodsType;
        public int remainRepertory; // 剩余库存数

    }
}
