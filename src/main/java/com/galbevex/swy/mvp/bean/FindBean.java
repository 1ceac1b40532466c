/*
 * Models one content item in a discovery feed: an article, image set or video with author data,
 * counters for comments, favorites and likes, per-user flags, and linked goods and stores. All
 * three classes are Serializable, and the Object-typed fields must hold serializable values
 * whenever an instance is written.
 */
package com.galbevex.swy.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class FindBean implements Serializable {

    /**
     * "articleId": "2424176877241692160", —ID
     * "articleType": 2, —- 类型，0:视频，1：图片，2:文章
     * "title": "9月的第一天！星期三", －－ 标题
     * "clearHTMLContent": "9月的第一天！星期三", —– 内容
     * "favoriteCount": 0, — 点赞数（有则显示）
     * "greatCount": 0, —- 已有收藏数(吸顶导航时显示)
     * "isGreat": 0 —-是否被收藏(0-默认，1-已收藏)
     * <p>
     * "goodsList": [
     * {
     * "spuId": 1026012,
     * "skuId": 15723601,
     * "goodsName": "蒲公英花茶 花草茶组合 玫瑰花洛神花金银花桂花广东凉茶包蒲公英酒店送女友",
     * "price": "110.00",－－原价
     * "score": "100", －－积分（有则显示）
     * "exchangeInfo": "积分+商品，仅限会员可兑换（50积分+4件）",－－兑换信息（有则显示）
     * "givePointList": ["购物送25积分", "直播送10积分"]－－赠送集分宝描述
     * }
     * ],
     */

    public int ptype;
    /**
     * Each linked GoodsBean keeps price and score as strings, so no rounding or parsing happens in
     * this class.
     */
    public List<GoodsBean> goodsList;
    public String articleId;
    public String title;
    public String clearHTMLContent;//文章内容
    public String content;
    public String goodIds;
    public String url;
    public String imgsUrl;// 图片
    public String articleAddress;
    public int associationType;
    public String storeIds;
    public int storeId;
    public String videoTime;// 视频时长
    public String videoUrl;// 可视频地址
    public String cover;
    public String userName;
    public String nickname;
    public int categoryId;
    public int underId;
    public int sort;
    /**
     * A float defaulting to 0 when unset, so any division by it must guard against zero.
     */
    public float ratio;
    public int articleCount;
    public int commentCount;
    public int favoriteCount;
    public String addAddressStr;// 添加地址
    public String appLogo;
    public int isRecommendData;// 1,推荐,0
    public int allowDelete;
    public int createBy;
    public String createTime;
    public String createTimeStr;
    /**
     * Declared Object, so its runtime type depends on what is assigned, and that value must itself
     * be serializable.
     */
    public Object updateBy;
    public String uptTime;
    public String flagDel;
    public String flagHot;
    public String remarks;
    public int userId;
    public String provinceCityDistrict;
    public String headImg;
    public int greatCount;
    public int isGreat;
    public int isFollower;
    public int isFavorite;
    public int approvalStatus;
    public int articleType;
    public boolean isCollect;
    /**
     * A String, unlike the int counters above, so it must be parsed before any arithmetic or
     * numeric comparison.
     */
    public String shareCount;

    /**
     * Stores tied to the item. storeIds and storeId above are separate fields and are not derived
     * from this list.
     */
    public List<StoreBean> storeList;

    public static class GoodsBean implements Serializable {
        public String score; // 积分
        public int skuId;
        public String goodsName;
        public String price;
        public String goodsImg;
        public int isExchange;
        public int spuId;
        public String exchangeInfo;
        public List<String> givePointList;
    }

    public static class StoreBean implements Serializable {
        /**
         * sellerId : 70
         * storeId : 80
         * storeName : 测试数量添加商品
         * storeSales : 0
         */
        public String storeTypeName;
        public int storeSales;
        public int storeLevelId;
        public String storeZy;
        public String storeAvatarUrl;
        public String companyName;
        public int freezeDuration;
        public String storePhone;
        public int storeId;
        public String flagRecommend;
        /**
         * An int, unlike the string prices in GoodsBean.
         */
        public int minPrice;
        public String companyAreaNo;
        public String companyPhone;
        public int sellerId;
        public String latitude;
        public String scopeBusiness;
        public String sellerService;
        public String flagOwnShop;
        public String businessLicenceImageUrl;
        public String areaName;
        public String storeAddress;
        public String storeName;
        public String unifiedSocialCreditCode;
        public String storeEndTime;
        public String hasFoodCirculationPermit;
        /**
         * This field and bankLicence below are Object-typed and must hold serializable values when
         * a FindBean is serialized.
         */
        public Object foodCirculationPermitImageUrl;
        public String remarks;
        public Object bankLicence;
        public int state;
        public int storeCollect;
        public int storeTypeId;
        public String companyAddress;
        public String freezeEndTime;
        public String longitude;
        public String storeLogoUrl;
        public int freezeDurationUnit;
        public String freezeTime;
        public String sellerName;
        public String storeLevelName;
        public String storeNo;
        public String areaNo;
        public String hasBusinessLicence;
        public String freezeReason;

    }
}
