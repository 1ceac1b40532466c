/*
 * Sectioned page model that serves two roles: an instance is a list row tagged with an itemType
 * code and a spanSize grid width, and it also carries the optional section payloads, each null
 * until assigned. Nested static classes give those sections their shapes, and several banner types
 * repeat the same string fields (img, linkType, name, sort, title, value) under different class
 * names. The int constants tag rows, while the string constants are link type codes meant to be
 * compared with the linkType strings.
 */
package com.galbevex.swy.mvp.bean;

import android.text.TextUtils;

import java.util.List;

public class HomeBean {

    //type的类型
    public static final int BUTTON = 6602;
    /**
     * The twelve row codes cover 6602 to 6613 with no gaps or duplicates, though WYST and RECOM
     * are declared out of numeric order.
     */
    public static final int ADMENT = 6603;
    public static final int HRH = 6604;
    public static final int SPECIAL = 6605;
    public static final int RECOM = 6607;
    public static final int WYST = 6606;
    public static final int ACTIVITY_PT = 6608;
    public static final int ACTIVITY_MS = 6609;
    public static final int PORCELAIN = 6610;
    public static final int POPULAR = 6611;
    public static final int PORCELAIN_NEW = 6612;
    public static final int NOTIFY = 6613;

    //linkType的类型
    public static final String STR_BUTTON = "2";
    /**
     * These codes are strings from "2" to "10", each used once, so they must be matched with
     * equals rather than ==.
     */
    public static final String STR_SPECIAL = "5";
    public static final String STR_HRH = "4";
    public static final String STR_CATEGORY = "6";
    public static final String STR_ACTIVITY_PT_MS = "7";
    public static final String STR_PORCELAIN = "8";
    public static final String STR_NOTIFY = "9";
    public static final String STR_PORCELAIN_NEW = "10";

    public static final String STR_ADMENT = "3";


    /**
     * Holds one of the int codes above; the constructor sets it, but the field is public, so it
     * can be changed later.
     */
    public int itemType;

    public int spanSize;//占用的格子数

    /**
     * The only constructor, so every instance is built with an item type and a span size, stored
     * without checks. For example, new HomeBean(HomeBean.BUTTON, 4) gives a BUTTON row four grid
     * cells wide.
     */
    public HomeBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public List<FocusPicAreaListBean> focusPicAreaList;//首页顶部轮播图


    /**
     * These three lists share HRHListBean, so one item layout can bind any of them.
     */
    public List<HRHListBean> profitRecommendAreaList;//商创收益
    public List<HRHListBean> popularRecommendAreaList;//网赚人气
    public List<HRHListBean> bestGoodsRecommendAreaList;//精品推荐

    /**
     * A single object, not a list; its entries sit in bannerModuleList.
     */
    public SpecialAreaListBean specialArea;//特色专区
    public List<AdvertAreaListBean> advertAreaList;//首页广告位

    public List<ShopRecommendAreaListBean> shopRecommendAreaList;//商品推荐区


    public List<CustomAreaGoodsVoListBean> customAreaGoodsVoList;//自定义区域数据

    public HotGoodsAreaBean hotGoodsArea;//热销专区

    /**
     * Its entries are FocusPicAreaListBean, so they also get the getBgColor fallback colour.
     */
    public NotifyBannerModule notifyBannerModule;//通知滚动条

    public ActivityBean activityBean;

    /**
     * Raw module records whose jsonContent stays an unparsed string.
     */
    public List<HomeDataBean> homeDataBeans;

    /**
     * Reuses the special-area banner type for its entries.
     */
    public List<SpecialAreaListBean.BannerModuleListBean> porcelainList;

    public static class FocusPicAreaListBean {
        public String bgColor;
        public String functionalType;
        public String img;
        public String linkType;
        public String name;
        public String sort;
        public String title;
        public String value;

        /**
         * Returns the stored colour, first replacing a null or empty value with "#085AC8" and
         * writing it back to the field. After one call with bgColor "", both this getter and
         * direct reads of bgColor give "#085AC8", while "#FFFFFF" is returned unchanged.
         */
        public String getBgColor() {
            if (TextUtils.isEmpty(bgColor)) {
                this.bgColor = "#085AC8";
            }
            return bgColor;
        }
    }

    /**
     * Has the same seven string fields as AdvertAreaListBean and BannerModuleListBean, but is a
     * separate type, so instances do not convert between them.
     */
    public static class HRHListBean {
        public String functionalType;
        public String img;
        public String linkType;
        public String name;
        public String sort;
        public String title;
        public String value;
    }

    public static class NotifyBannerModule {
        public List<FocusPicAreaListBean> bannerModuleList;

        /**
         * This bgColor has no fallback; only the entries' getter supplies one.
         */
        public String bgColor;
        public String textColor;
    }

    public static class SpecialAreaListBean {
        public String bgColor;
        public String textColor;
        public List<BannerModuleListBean> bannerModuleList;

        public static class BannerModuleListBean {

            public String functionalType;
            public String img;
            public String linkType;
            public String name;
            public String sort;
            public String title;
            public String value;
        }
    }

    public static class AdvertAreaListBean {
        public String functionalType;
        public String img;
        public String linkType;
        public String name;
        public String sort;
        public String title;
        public String value;
    }

    /**
     * spuId is a String here while ShopInfoBean.spuId is an int, so matching them needs a
     * conversion.
     */
    public static class DiscountDetailInfoVO {
        public String discountType;
        public String spuId;
    }

    /**
     * Product card referenced by several section types; prices and stock arrive as strings,
     * integral exchange minimums as doubles, and ids as ints.
     */
    public static class ShopInfoBean {
        public String coverImg;//商品主图
        public String discountType;
        public String exchangeInfo;
        public String integralGoodsNo;
        public String priceStr;
        public String remainRepertory;
        public String retailPriceStr;
        public String salePriceStr;
        public String userDiscountStr;//根据自身用户级别得到的相应折扣！
        public String uptTimeStr;//商品上架时间
        public String categoryId;
        public String comboGoodsName;
        public String comboGoodsNo;

        public int discountComputeType;
        public int isExchange;
        /**
         * Both booleans default to false until set.
         */
        public boolean isSelected;
        public boolean isShow;

        public DiscountDetailInfoVO discountDetailInfoVO;

        public String cover;//视频封面
        public String flagOwnShop;//是否是自营商品
        public String goodsNo;
        public int goodsSpuFavoriteId;
        public List<String> givePointList;

        public String maxPrice;
        public String originPrice;
        public String price;

        public String spuName;//商品名字
        public String subhead;//商品副标题
        public double minExchangeAmount;//积分礼包→最小兑换金额
        public double minExchangeIntegral;//积分礼包→最小兑换积分

        public int goodsId;
        public String goodsName;
        public String unit;
        public String whiteGroundImg;//详情宣传图
        public int marketingActivityType;
        public int spuId;

        public int selectedSpuId;

        public int isUsable;

        public int isUseUserDiscount;

        public int sales;

        public int goodsType;

        public StoryListBean.StoreBean storeBean;

        /**
         * Kept as an int code; only the accessor below turns it into a boolean.
         */
        private int isSourceAuth;
        /**
         * True only when the code is 1; the default 0 and any other value give false.
         */
        public boolean isSourceAuth() {
            return isSourceAuth == 1;
        }
    }

    /**
     * Two parallel lists; ListAdvertisingDetailsBean has no title field, unlike
     * IndexSetDetailsBean.
     */
    public static class CustomAreaGoodsVoListBean {

        public List<IndexSetDetailsBean> indexSetDetailsList;
        public List<ListAdvertisingDetailsBean> listAdvertisingDetailsList;

        public static class ListAdvertisingDetailsBean {

            public String functionalType;
            public String img;
            public String linkType;
            public String name;
            public String sort;
            public String value;

        }

        public static class IndexSetDetailsBean {

            public String functionalType;
            public String img;
            public String linkType;
            public String name;
            public String sort;
            public String title;
            public String value;
        }
    }

    public static class RecomTabBean {
        public String text;
        public String topText;
    }

    /**
     * Menu colours, a position, a refresh flag and the tab values, each value carrying its own
     * product list.
     */
    public static class HotGoodsAreaBean {
        public String menuSelectedColor;
        public String menuUncheckedColor;
        public String names;
        public int postion;
        public boolean isRefresh;
        public int classType;
        public List<HotGoodsAreaValuesBean> values;

        public static class HotGoodsAreaValuesBean {

            public String id;
            public String level;
            public String name;
            public String subheading;
            public String value;
            /**
             * Nests ShopInfoBean, so each tab value carries its own product list.
             */
            public List<ShopInfoBean> indexRecommendList;
        }

    }

    public static class ShopRecommendAreaListBean {
        public String moduleName;
        public String moduleSubTitle;
        public String imageUrl;
        public int operateType;
        public int moduleType;
        public String operateValue;

        /**
         * Elements are the top-level DetailVoListBean, not a nested type.
         */
        public List<DetailVoListBean> detailVoList;
    }

    /**
     * detailType and setDetailId are ints while detailValue is a string.
     */
    public static class DetailVoListBean {
        public int setDetailId;
        public String spuMainImg;
        public String imageUrl;
        public String detailValue;
        public int detailType;
    }

    /**
     * Mixes private fields behind accessors with public lists that are read directly; num is a
     * long.
     */
    public static class ActivityBean {
        private String img;
        private long num;
        private int promotionType;
        private List<PromotionModuleListBean> promotionModuleList;
        private boolean isShowTitle;

        private String title;
        private int selectedType;

        public List<ShopInfoBean> popularShopList;//有人气专区，人气专区下方的推荐商品
        public List<GroupBookingSuccessBean> bookingSuccessBeans;

        //店铺拼团的列表
        public List<ShopActivityListBean.RecordsBean> recordsBeanList;

        private String selectGoodsGroup;//根据活动Id得到一组拼团商品或者门店商品

        public String getImg() {
            return img;
        }

        /**
         * Named getIsShowTitle to pair with setIsShowTitle for the isShowTitle field.
         */
        public boolean getIsShowTitle() {
            return isShowTitle;
        }

        public long getNum() {
            return num;
        }


        public List<PromotionModuleListBean> getPromotionModuleList() {
            return promotionModuleList;
        }

        public int getPromotionType() {
            return promotionType;
        }

        public String getSelectGoodsGroup() {
            return selectGoodsGroup;
        }

        public int getSelectedType() {
            return selectedType;
        }

        public String getTitle() {
            return title;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIsShowTitle(boolean showTitle) {
            isShowTitle = showTitle;
        }

        public void setNum(long num) {
            this.num = num;
        }

        public void setPromotionModuleList(List<PromotionModuleListBean> promotionModuleList) {
            this.promotionModuleList = promotionModuleList;
        }

        public void setPromotionType(int promotionType) {
            this.promotionType = promotionType;
        }

        public void setSelectedType(int selectedType) {
            this.selectedType = selectedType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Here functionalType and linkType are ints, unlike the String fields of the other banner
         * types, so the STR_ link codes need parsing before any comparison.
         */
        public static class PromotionModuleListBean {
            private int functionalType;
            private String img;
            private int linkType;
            private String name;
            private String value;

            public int getFunctionalType() {
                return functionalType;
            }

            public String getImg() {
                return img;
            }

            public int getLinkType() {
                return linkType;
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public void setFunctionalType(int functionalType) {
                this.functionalType = functionalType;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setLinkType(int linkType) {
                this.linkType = linkType;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

    }

    public static class SpecialAreaConfig {
        public String backgroundColor;
        public String specialAreaName;
    }

    /**
     * Every field is a String, including id and sort. Ordering by sort as text puts "10" before
     * "9", so numeric order needs parsing.
     */
    public static class HomeDataBean {
        public String createTime;
        public String flagDel;
        public String functionalJsonType;
        public String id;
        public String indexSetId;
        public String jsonContent;

        public String moduleName;
        public String moduleType;
        public String sort;
        public String updateTime;

        /**
         * The only typed sub-object here; it adds a background colour and a name for a special
         * area.
         */
        public SpecialAreaConfig specialAreaConfig;
    }

}
