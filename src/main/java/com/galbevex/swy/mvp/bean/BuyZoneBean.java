/*
 * Describes one block of a mixed grid list: the constructor fixes an item type and a span size,
 * while the content fields are public and stay null until a caller assigns them. The nested
 * classes mirror nested content: a hot goods area holds value tabs that each carry a list of
 * ShopInfoBean products, and a shop recommend area holds DetailVoListBean entries. Colours, sort
 * orders and link types stay as text.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class BuyZoneBean {

    /**
     * Six consecutive distinct values from 6602 to 6607, so each can be passed as itemType and
     * told apart from the others in a switch.
     */
    public static final int BUTTON = 6602;
    public static final int ADMENT = 6603;
    public static final int HRH = 6604;
    public static final int SPECIAL = 6605;
    public static final int WYST = 6606;
    public static final int RECOM = 6607;

   public List<HomeBean.HomeDataBean> homeDataBeans;
    /**
     * Column span for the block; the constructor is the only place in this class that sets it,
     * though the field is public and can be changed later.
     */
    public int spanSize;
    public int itemType;

    /**
     * Both arguments are int, so passing them as (spanSize, itemType) compiles without error and
     * yields a wrong block; keep itemType first.
     */
    public BuyZoneBean( int itemType,int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public SpecialAreaListBean specialArea;
    public List<FocusPicAreaListBean> focusPicAreaList;
    public HotGoodsAreaBean hotGoodsArea;
    public List<CustomAreaGoodsVoListBean> customAreaGoodsVoList;
    public List<ShopRecommendAreaListBean> shopRecommendAreaList;

    public static class RecomTabBean {
        /**
         * topText : 201用户正在选购佳品
         * text : 精选社区大集、推荐你最受欢迎的佳品服饰、厨房好物、个护家清、数码家电、美食零嘴、水果鲜花、海鲜、牙膏牙刷、酒水茶饮、肉禽蛋 
         */

        public String topText;
        public String text;
    }

    public static class SpecialAreaListBean {
        /**
         * textColor : #FFFFFFFF
         * bgColor : #-15263744
         */

        public List<BannerModuleListBean> specialAreaCommList;
        /**
         * Colours stay as strings like the sample above; turning them into a colour value is left
         * to the caller.
         */
        public String textColor;
        public String bgColor;

        public static class BannerModuleListBean {
            /**
             * name : 右滑
             * title : 标题
             * sort : 0
             * linkType :
             * functionalType : 0
             * value :
             */

            public String img;
            public String name;
            public String title;
            public String sort;
            public String linkType;
            public String functionalType;
            public String value;
        }
    }

    public static class FocusPicAreaListBean {
        /**
         * name : 标题
         * sort : 111
         * linkType :
         * functionalType : 0
         * value :
         * title :
         * bgColor : #FFFFFFFF
         */

        public String img;
        public String name;
        public String sort;
        public String linkType;
        public String functionalType;
        public String value;
        public String title;
        public String bgColor;
    }

    public static class HotGoodsAreaBean {
        /**
         * classType : right
         * isRefresh : true
         * names : [{"name":"111","level":1,"label":"至尊1佳品","id":1}]
         */

        public String classType;

        /**
         * Defaults to false when the data leaves it out.
         */
        public boolean isRefresh;
        public List<HotGoodsAreaValuesBean> values;
        /**
         * Kept as one String; the typed tab entries are in values.
         */
        public String names;
        /**
         * menuUncheckedColor : #ffA9A9A9
         * menuSelectedColor : #ffffffff
         * postion : 0
         */

        public String menuUncheckedColor;
        public String menuSelectedColor;
        /**
         * An int that starts at 0 when unset, matching the sample value.
         */
        public int postion;


        public static class HotGoodsAreaValuesBean {
            /**
             * name : 111
             * level : 1
             * label : 至尊1佳品
             * id : 1
             * subheading : 大厂质心，奢华典雅
             * value : 111
             */

            public String name;
            public String level;
            public String label;
            public String id;
            public String subheading;
            public String value;
            /**
             * Products for this tab, each a ShopInfoBean defined at the bottom of this class.
             */
            public List<ShopInfoBean> indexRecommendList;
        }
    }

    public static class CustomAreaGoodsVoListBean {
        /**
         * value : 0
         * num : 0
         * sort : 0
         * linkType :
         * functionalType : 0
         * relationType : SPU
         * goodsNames : [{"id":1,"name":"premium membership","spuId":1,"spu":"premium membership1"}]
         */

        public String value;
        public String num;
        public String img;
        public String sort;
        public String linkType;
        public String linkName;
        public String linkValue;
        public String functionalType;
        public String relationType;
        public String goodsNames;
        /**
         * Typed as GiftBagBean.ValuesBean, not the nested GoodsValsBean below, so the two shapes
         * are separate.
         */
        public List<GiftBagBean.ValuesBean> goodsVals;

        public static class GoodsValsBean {
            /**
             * spuId : 1
             * spu : 整机铺货
             * spuName : premium membership
             * price : 1.0000
             * id : 1
             */

            public String spuId;
            public String spu;
            public String spuName;
            public String name;
            public String cover;
            public String price;
            public String id;
        }
    }

    public static class ShopRecommendAreaListBean {
        /**
         * moduleSubTitle : 标题
         * moduleName : 套餐
         * operateType : 1
         * operateValue : 1
         * detailVoList : [{}]
         */

        public String imageUrl;
        public String moduleSubTitle;
        public String moduleName;
        public int moduleType;
        public int operateType;
        public String operateValue;
        public List<DetailVoListBean> detailVoList;
    }

    /**
     * Nested directly in BuyZoneBean rather than in ShopRecommendAreaListBean, which refers to it
     * through detailVoList.
     */
    public static class DetailVoListBean {
        /**
         * detailValue : 1
         * setDetailId : 1
         * detailType : 1
         */

        public String spuMainImg;
        public String detailValue;
        public String imageUrl;
        public int setDetailId;
        public int detailType;
    }
    public static class ShopInfoBean {
        public String price;
        public int spuId;
        public String spuName;
        public String cover;
        public String subhead;
        public String exchangeInfo;
        public String whiteGroundImg;
        public int isUsable;
        public int isExchange;
        public StoryListBean.StoreBean storeBean;
        public List<String> givePointList;


        /**
         * Defaults to false and is a plain public field, so code that flips it changes this object
         * for every list holding the same reference.
         */
        public boolean isSelected;


    }
}
