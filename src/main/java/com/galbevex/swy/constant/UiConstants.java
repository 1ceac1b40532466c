/*
 * UI constants: request codes, string keys, tab names, menu and order-state lookup tables, and H5
 * page URLs. Literal int and String fields are inlined into callers. Fields built from
 * CommonUtils, R arrays or Math.random() are computed once, when the interface is first
 * initialized. The arrays come in parallel groups in which the same index selects a label and its
 * icon, color or background.
 */
package com.galbevex.swy.constant;

import com.galbevex.swy.R;
import com.galbevex.swy.utils.CommonUtils;

public interface UiConstants {

    int REQUEST_CODE_LOGIN = 2001;

    String EXTRA_OBJECT = "object";
    String EXTRA_INDEX = "index";// 数据索引
    String EXTRA_TYPE = "type";// 类型

    String TAB_HOME = "HOME";
    String HOME_BANNER_KEY = "HOME_BANNER";
    String TAB_SHOP_CAR = "SHOP_CAR";// 购物车

    String SP_KEY_USER = "thd_user";
    String SP_KEY_USER_H5 = "USER_H5_KEY";
    String SP_KEY_USER_H5_TOKEN = "USER_H5_TOKEN";
    String SP_KEY_HISTORY_CITY = "thd_hiscity";// 历史访问的城市
    String SP_KEY_SEARCH_HISTORY = "search_history";//历史搜索


    int REQUEST_CODE_CAMERA = 9001;
    int REQUEST_CODE_ALBUM = 9002;

    String[] SHARE_TITLES_WX = {"微信好友", "朋友圈"};
    String[] SHARE_PLATFORM_NAMES = {"微信好友", "朋友圈", "QQ", "分享图片", "复制链接"};

    /**
     * The value is built once, when this interface is initialized. Later changes to
     * CommonUtils.h5BaseUrl are not seen.
     */
    String URL_HOME = CommonUtils.h5BaseUrl + "home.html";//首页
    /**
     * Each id-based URL ends in a query key and "=", so the id is appended directly; for example,
     * spuId 123 yields h5BaseUrl + "mobile/pages/h5_goods?spuId=123".
     */
    String URL_GOODS_DETAIL = CommonUtils.h5BaseUrl + "mobile/pages/h5_goods?spuId=";//商品详情
    String URL_GROUP_GOODS = CommonUtils.h5BaseUrl + "mobile/pages/group_goods?spuId=";//拼团商品
    String URL_GIFT_GOODS = CommonUtils.h5BaseUrl + "mobile/pages/giftsGoods?giftGoodsId=";
    String URL_COMBO_GOODS = CommonUtils.h5BaseUrl + "mobile/pages/h5_lbgoods?comboGoodsNo=";
    String URL_INTEGRAL_GOODS = CommonUtils.h5BaseUrl + "mobile/pages/h5_jfgoods?integralGoodsNo=";
    String URL_ARTICLE = CommonUtils.h5BaseUrl + "mobile/pages/article?articleId=";//文章
    String URL_VIDEO = CommonUtils.h5BaseUrl + "mobile/pages/video?articleId=";//视频
    String URL_STORE_DETAIL = CommonUtils.h5BaseUrl + "mobile/pages/baseDetails?storeId=";//店铺详情
    /**
     * These URLs use apiUrl, not h5BaseUrl, and Math.random() runs only once at initialization, so
     * randomStr keeps the same value for every read in the process.
     */
    String URL_AUTH_IMG1 = CommonUtils.apiUrl + "admin/sysSetting/outLogoImg?type=authImg1&randomStr=" + Math.random();
    String URL_AUTH_IMG2 = CommonUtils.apiUrl + "admin/sysSetting/outLogoImg?type=authImg2&randomStr=" + Math.random();
    String URL_WATERMARK_IMG = CommonUtils.apiUrl + "admin/sysSetting/outLogoImg?type=imgWaterMark&randomStr=" + Math.random();//水印

    String URL_INVITE_REGISTER = CommonUtils.h5BaseUrl + "mobile/pages/inviteRegister?userId=";

    /**
     * The trailing comma adds no element, so the seven names line up by index with the seven icons
     * below.
     */
    String[] MINE_MENU_NAMES = {"创客中心", "我的粉丝", "会员专属码", "浏览收藏", "联系客服", "帮助中心", "意见反馈",};
    int[] MINE_MENU_ICONS = {R.drawable.ck_center_icon, R.drawable.fans_icon, R.drawable.vipcode_icon1,
            R.drawable.lc_icon, R.drawable.kf_icon, R.drawable.help_icon, R.drawable.feedback_icon};
    /**
     * ORDER_STATUS_NAMES and ORDER_STATUS_ICONS each have five entries and pair by index.
     * ORDER_FILTER_NAMES starts with an all-orders entry, so it is shifted by one: filter index 2
     * matches status index 1.
     */
    String[] ORDER_STATUS_NAMES = {"待付款", "待发货", "待收货", "待评价", "退款/售后"};
    String[] ORDER_FILTER_NAMES = {"全部", "待付款", "待发货", "待收货", "待评价"};
    int[] ORDER_STATUS_ICONS = new int[]{R.drawable.order_pay, R.drawable.order_send, R.drawable.order_rec,
            R.drawable.order_eva, R.drawable.order_aftersale};
    String[] PHOTO_CHOICE_NAMES = {"拍照", "从相册选择"};

    /**
     * The three order-state tables each hold 16 entries indexed by the same state number. For
     * example, state 3 gives "等待商家发货", R.color.order_wait_red and R.drawable.orderd_ws_bg. A
     * negative state or one of 16 or more throws ArrayIndexOutOfBoundsException, and a new state
     * needs an entry in all three tables.
     */
    String[] ORDER_STATE_DESCRIPTIONS = {"", "等待买家付款", "", "等待商家发货", "商家已发货", "交易关闭", "交易完成", "已取消", "交易完成", "", "", "等待买家付款", "", "部分发货", "", "售后完成"};
    int[] ORDER_STATE_COLORS = {R.color.white, R.color.order_red, R.color.white, R.color.order_wait_red, R.color.colorPrimary, R.color.color_999, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.white, R.color.white, R.color.order_red, R.color.white, R.color.colorPrimary, R.color.white, R.color.colorPrimary};
    String[] GROUP_STATUS_NAMES = {"", "待成团", "已成团", "拼团失败"};
    int[] ORDER_STATE_BACKGROUNDS = {0, R.drawable.orderd_wp_bg, 0, R.drawable.orderd_ws_bg, R.drawable.orderd_wr_bg, R.drawable.orderd_dis_bg, R.drawable.orderd_success_bg, R.drawable.orderd_success_bg, R.drawable.orderd_success_bg, 0, 0, R.drawable.orderd_wp_bg, 0, R.drawable.orderd_ws_bg, 0, R.drawable.orderd_success_bg};
    /**
     * The six entries repeat a three-step cycle, so indexes i and i+3 give the same color.
     * GIVE_BACKGROUNDS repeats the same cycle.
     */
    int[] GIVE_COLORS = {R.color.shop_give_one, R.color.shop_give_two, R.color.shop_give_three, R.color.shop_give_one, R.color.shop_give_two, R.color.shop_give_three};
    int[] GIVE_BACKGROUNDS = {R.drawable.give_one_bg, R.drawable.give_two_bg, R.drawable.give_three_bg, R.drawable.give_one_bg, R.drawable.give_two_bg, R.drawable.give_three_bg};
}
