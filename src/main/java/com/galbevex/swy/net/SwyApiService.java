/*
 * Declares, as a Retrofit service interface, every HTTP call the app makes to its backend: login
 * and user data, goods, cart, orders, coupons, after-sale, wallet and profits, team and agent
 * management, articles, activities and file transfer. Each method's annotations give the verb, the
 * path and how arguments are sent (JSON body, form fields, query, path segment or multipart), and
 * its return type tells the converter what to decode. Most calls yield an RxJava Observable of a
 * BaseBean envelope, while a few yield a bare Gson JsonElement or a raw ResponseBody. The
 * interface holds no state, and no call order is enforced here.
 */
package com.galbevex.swy.net;

import com.google.gson.JsonElement;
import com.galbevex.swy.entity.EvaluateEntity;
import com.galbevex.swy.entity.HouseType;
import com.galbevex.swy.mvp.bean.ActivityBean;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.mvp.bean.AfterSaleBean;
import com.galbevex.swy.mvp.bean.AfterSaleDetailBean;
import com.galbevex.swy.mvp.bean.AfterSaleListBean;
import com.galbevex.swy.mvp.bean.AgentAuditDetailBean;
import com.galbevex.swy.mvp.bean.AgentListBean;
import com.galbevex.swy.mvp.bean.AgentRefuseReasonBean;
import com.galbevex.swy.mvp.bean.AgentUpgradeAgentListBean;
import com.galbevex.swy.mvp.bean.AgentUpgradePageBean;
import com.galbevex.swy.mvp.bean.AgentUpgradeTaskBean;
import com.galbevex.swy.mvp.bean.AllowanceBean;
import com.galbevex.swy.mvp.bean.AllowanceConfig;
import com.galbevex.swy.mvp.bean.AllowanceIncomeDetailBean;
import com.galbevex.swy.mvp.bean.AllowanceRecordPageBean;
import com.galbevex.swy.mvp.bean.AppParameterSettingBean;
import com.galbevex.swy.mvp.bean.ApplyReplenishmentDetailBean;
import com.galbevex.swy.mvp.bean.ApplyReplenishmentHistoryBean;
import com.galbevex.swy.mvp.bean.ApplyReplenishmentInfoBean;
import com.galbevex.swy.mvp.bean.ArticleCollectListBean;
import com.galbevex.swy.mvp.bean.ArticleCountBean;
import com.galbevex.swy.mvp.bean.AuthAgentLevelBean;
import com.galbevex.swy.mvp.bean.AuthValidateBean;
import com.galbevex.swy.mvp.bean.BankAccountBean;
import com.galbevex.swy.mvp.bean.BankBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.BaseListBean1;
import com.galbevex.swy.mvp.bean.BigGiftShopDetailBean;
import com.galbevex.swy.mvp.bean.BillEntity;
import com.galbevex.swy.mvp.bean.BillRecordDetailBean;
import com.galbevex.swy.mvp.bean.BillRecordPageBean;
import com.galbevex.swy.mvp.bean.BuyVipBean;
import com.galbevex.swy.mvp.bean.CJSYDetailBean;
import com.galbevex.swy.mvp.bean.CheckGoodsBean;
import com.galbevex.swy.mvp.bean.CityBean;
import com.galbevex.swy.mvp.bean.CkCenterBean;
import com.galbevex.swy.mvp.bean.CollectBean;
import com.galbevex.swy.mvp.bean.ComboShopBean;
import com.galbevex.swy.mvp.bean.CommentBean;
import com.galbevex.swy.mvp.bean.CommitOrderBean;
import com.galbevex.swy.mvp.bean.CompensateDetailBean;
import com.galbevex.swy.mvp.bean.CompensateDownloadBean;
import com.galbevex.swy.mvp.bean.CouponListBean;
import com.galbevex.swy.mvp.bean.CouponShopBean;
import com.galbevex.swy.mvp.bean.CouponTypeBean;
import com.galbevex.swy.mvp.bean.CustomerManagementListBean;
import com.galbevex.swy.mvp.bean.DeductionOrderNumBean;
import com.galbevex.swy.mvp.bean.EquityDataEntity;
import com.galbevex.swy.mvp.bean.EquityDetailBean;
import com.galbevex.swy.mvp.bean.EquityDetailEntityPgae;
import com.galbevex.swy.mvp.bean.EquityDetailTitleEntity;
import com.galbevex.swy.mvp.bean.EquityOrdereEntity;
import com.galbevex.swy.mvp.bean.EvaluateBean;
import com.galbevex.swy.mvp.bean.EvaluateUnListBean;
import com.galbevex.swy.mvp.bean.EvaluatesInfoBean;
import com.galbevex.swy.mvp.bean.FilterBean;
import com.galbevex.swy.mvp.bean.FindBean;
import com.galbevex.swy.mvp.bean.FindListBean;
import com.galbevex.swy.mvp.bean.FindTabBean;
import com.galbevex.swy.mvp.bean.GiftBagBean;
import com.galbevex.swy.mvp.bean.GiftEquityCouponBean;
import com.galbevex.swy.mvp.bean.GiftMallCrimOrderBean;
import com.galbevex.swy.mvp.bean.GoldEggActivityRuleInfo;
import com.galbevex.swy.mvp.bean.GoldEggActivityUserInfo;
import com.galbevex.swy.mvp.bean.GoldEggResultBean;
import com.galbevex.swy.mvp.bean.GoldEggTypeBean;
import com.galbevex.swy.mvp.bean.GoldRecordBean;
import com.galbevex.swy.mvp.bean.GoodsDiscountPriceInfoBean;
import com.galbevex.swy.mvp.bean.GoodsIsShip;
import com.galbevex.swy.mvp.bean.GroupBookingSuccessBean;
import com.galbevex.swy.mvp.bean.GuessLikeGoodsBean;
import com.galbevex.swy.mvp.bean.HelpBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.HotSaleGoodsBean;
import com.galbevex.swy.mvp.bean.HouseBean;
import com.galbevex.swy.mvp.bean.HouseMoreBean;
import com.galbevex.swy.mvp.bean.HouseTypeBean;
import com.galbevex.swy.mvp.bean.IdeaThemeBean;
import com.galbevex.swy.mvp.bean.InComeBean;
import com.galbevex.swy.mvp.bean.IntegralMallCrimOrderBean;
import com.galbevex.swy.mvp.bean.IntegralShopDetailBean;
import com.galbevex.swy.mvp.bean.InvitationBean;
import com.galbevex.swy.mvp.bean.InviteAgentInfoBean;
import com.galbevex.swy.mvp.bean.InviteAgentLevelBean;
import com.galbevex.swy.mvp.bean.InvitedUserBean;
import com.galbevex.swy.mvp.bean.InvitedUserInfoBean;
import com.galbevex.swy.mvp.bean.LikeBean;
import com.galbevex.swy.mvp.bean.LoansInComeBean;
import com.galbevex.swy.mvp.bean.LogisticsBean;
import com.galbevex.swy.mvp.bean.LogisticsCompanyBean;
import com.galbevex.swy.mvp.bean.MallCrimOrderBean;
import com.galbevex.swy.mvp.bean.MsgBean;
import com.galbevex.swy.mvp.bean.MsgTypeBean;
import com.galbevex.swy.mvp.bean.NearbyStoreBean;
import com.galbevex.swy.mvp.bean.NearbyStoreListBean;
import com.galbevex.swy.mvp.bean.NearbyStoreMapBean;
import com.galbevex.swy.mvp.bean.NormalShopBean;
import com.galbevex.swy.mvp.bean.OneTimeRecommendMoneyBean;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.mvp.bean.OrderFreightPriceBean;
import com.galbevex.swy.mvp.bean.OrderListBean;
import com.galbevex.swy.mvp.bean.OrderNumMsg;
import com.galbevex.swy.mvp.bean.OrderReasonBean;
import com.galbevex.swy.mvp.bean.PTAttendGroupBookingBean;
import com.galbevex.swy.mvp.bean.PTGroupMarqueeBean;
import com.galbevex.swy.mvp.bean.PTShopDetailBean;
import com.galbevex.swy.mvp.bean.PackageRecordListBean;
import com.galbevex.swy.mvp.bean.PacketPoolDataBean;
import com.galbevex.swy.mvp.bean.PacketRecordInfoBean;
import com.galbevex.swy.mvp.bean.PacketRuleBean;
import com.galbevex.swy.mvp.bean.PartnerBean;
import com.galbevex.swy.mvp.bean.PartnerCenterHomeEquityEntity;
import com.galbevex.swy.mvp.bean.PartnerEquityBean;
import com.galbevex.swy.mvp.bean.PartnerMaterialCategoryBean;
import com.galbevex.swy.mvp.bean.PartnerMaterialCenterBean;
import com.galbevex.swy.mvp.bean.PartnerTeamEntity;
import com.galbevex.swy.mvp.bean.PaymentConfigBean;
import com.galbevex.swy.mvp.bean.PersonBean;
import com.galbevex.swy.mvp.bean.PersonalEquityRankEntity;
import com.galbevex.swy.mvp.bean.PlaceBean;
import com.galbevex.swy.mvp.bean.PlaceBeans;
import com.galbevex.swy.mvp.bean.PlaceInfoBean;
import com.galbevex.swy.mvp.bean.PlacePhotoBean;
import com.galbevex.swy.mvp.bean.PosterBean;
import com.galbevex.swy.mvp.bean.ProfitOverEntity;
import com.galbevex.swy.mvp.bean.ProtocolBean;
import com.galbevex.swy.mvp.bean.RecommentBean;
import com.galbevex.swy.mvp.bean.RightCouponListBean;
import com.galbevex.swy.mvp.bean.SearchBean;
import com.galbevex.swy.mvp.bean.ServiceChatBean;
import com.galbevex.swy.mvp.bean.ShopActivityListBean;
import com.galbevex.swy.mvp.bean.ShopCarCategoryBean;
import com.galbevex.swy.mvp.bean.ShopCarCouponBean;
import com.galbevex.swy.mvp.bean.ShopCouponInfoBean;
import com.galbevex.swy.mvp.bean.ShopDetailBean;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.mvp.bean.ShortVideoBean;
import com.galbevex.swy.mvp.bean.SigninConfigBean;
import com.galbevex.swy.mvp.bean.SigninSuccessBean;
import com.galbevex.swy.mvp.bean.StoryListBean;
import com.galbevex.swy.mvp.bean.SubordinateDetailBean;
import com.galbevex.swy.mvp.bean.SubordinateInfoBean;
import com.galbevex.swy.mvp.bean.SureOrderCouponBean;
import com.galbevex.swy.mvp.bean.TakeGoodsConfirmReal2Bean;
import com.galbevex.swy.mvp.bean.TakeGoodsConfirmRealBean;
import com.galbevex.swy.mvp.bean.TaskCenterBean;
import com.galbevex.swy.mvp.bean.TeamEarningsDetailBean;
import com.galbevex.swy.mvp.bean.TeamEarningsListBean;
import com.galbevex.swy.mvp.bean.TeamEquityOrderBean;
import com.galbevex.swy.mvp.bean.TeamRecommendBean;
import com.galbevex.swy.mvp.bean.TeamStatisticsEntity;
import com.galbevex.swy.mvp.bean.ThirdConfigBean;
import com.galbevex.swy.mvp.bean.TradeRecordPageBean;
import com.galbevex.swy.mvp.bean.TransferMoneyValidateBean;
import com.galbevex.swy.mvp.bean.UpgradeMessageEntity;
import com.galbevex.swy.mvp.bean.UpgradeTaskEntity;
import com.galbevex.swy.mvp.bean.UsableDispatchBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.mvp.bean.UserPickUpGoodsBean;
import com.galbevex.swy.mvp.bean.VipClubBean;
import com.galbevex.swy.mvp.bean.VipEquityBean;
import com.galbevex.swy.mvp.bean.VipLevelUpInfoBean;
import com.galbevex.swy.mvp.bean.WalletBean;
import com.galbevex.swy.mvp.bean.WelfareHomeBean;
import com.galbevex.swy.mvp.bean.WithdrawBean;
import com.galbevex.swy.mvp.bean.WithdrawSuccessBean;
import com.galbevex.swy.mvp.bean.WorkBenchPaymentInfoBean;
import com.galbevex.swy.mvp.bean.WorkbenchHomeBean;
import com.galbevex.swy.mvp.bean.WorkbenchOrderNumBean;
import com.galbevex.swy.mvp.bean.WorkbenchShowBean;
import com.galbevex.swy.mvp.bean.WorkerbenchOrderBean;
import com.galbevex.swy.mvp.bean.YoudoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime. A path starting with "/" resolves against the
 * host root of the base URL and drops any base path, while one without it, such as
 * "appUser/appLogin/login", is appended to the base path. Each returned Observable is cold, so
 * nothing is sent until subscription, and every new subscriber triggers a fresh HTTP request.
 */
public interface SwyApiService {

    /*
     * 登录接口
     * */
    @POST("appUser/appLogin/login")
    Observable<BaseBean<UserBean>> login(@Body Map<String, Object> map);

    /*
     * 注册
     * */
    @POST("/appUser/appLogin/register")
    Observable<BaseBean<UserBean>> register(@Body Map<String, Object> map);

    /*
     * 重置密码
     * */
    @POST("/appUser/appLogin/resetPassword")
    Observable<BaseBean> resetPassword(@Body Map<String, Object> map);

    /*
     * 发送验证码
     * */
    @FormUrlEncoded
    @POST("/mc/smsSendRecord/sendSms")
    Observable<BaseBean<String>> sendSmsCode(@FieldMap Map<String, Object> map);

    /*
     * 验证验证码
     * */
    @FormUrlEncoded
    @POST("/mc/smsSendRecord/checkSmsCode")
    Observable<BaseBean> checkSmsCode(@FieldMap Map<String, Object> map);

    /*
     * 登出
     * */
    @POST("appUser/appLogin/logoutByBicheng")
    Observable<BaseBean> logout(@Body Map<String, Object> map);

    /*
     * 获取用户信息
     * */
    @POST("/appUser/appUserInfo/app/api/getUserInfo")
    Observable<BaseBean<UserBean>> getUserInfo(@Body Map<String, Object> map);

    /*验证码登录校验*/
    @POST("/appUser/appLogin/checkCode")
    Observable<BaseBean<UserBean>> checkLoginCode(@Body Map<String, Object> map);

    /*微信登录*/
    @POST("/appUser/appLogin/weiXinLogin")
    Observable<JsonElement> weChatLogin(@Body Map<String, Object> map);

    /**
     * A GET with no parameters whose payload is typed Object. Gson therefore turns any data in the
     * envelope into generic structures (maps, lists, Double, String or Boolean), and a numeric
     * field sent as 5 arrives as the Double 5.0. Callers must check and cast the value before use.
     */
    @GET("/appUser/appLogin/active")
    Observable<BaseBean<Object>> appLoginActive();

    /**
     * Sends the map as a JSON body and decodes the payload into UserBean. Only fields declared on
     * UserBean are filled, and keys in the response that UserBean lacks are dropped by Gson rather
     * than failing the call.
     */
    @POST("/appUser/appUserInfo/app/api/queryUserBrowseRecordNum")
    Observable<BaseBean<UserBean>> queryUserBrowseRecordNum(@Body Map<String, Object> map);

    /*获取抵扣订单数量*/
    @GET("/order/appOrder/app/api/getDeductionOrderNum")
    Observable<BaseBean<DeductionOrderNumBean>> getDeductionOrderNum();

    /*
     * 分页查询消息记录
     * */
    @GET("/message/messageRecord/app/api/appListMessageRecordPage")
    Observable<BaseBean<MsgBean>> queryAppMessageRecordPage(@QueryMap Map<String, Object> map);

    /**
     * Uses the same path, verb, query map and MsgBean payload as queryAppMessageRecordPage, so the
     * two produce identical requests. Map entries become query parameters, so {pageNum=1} yields
     * ?pageNum=1, and Retrofit rejects a null map with an exception before sending.
     */
    @GET("/message/messageRecord/app/api/appListMessageRecordPage")
    Observable<BaseBean<MsgBean>> queryMessageRecordPage(@QueryMap Map<String, Object> map);

    /*消息类型*/
    @GET("/message/messageRecord/app/api/queryTypeMessage")
    Observable<BaseBean<List<MsgTypeBean>>> queryTypeMessage(@QueryMap Map<String, Object> map);

    /*删除消息*/
    @FormUrlEncoded
    @POST("/message/messageRecord/app/api/deleteMessageRecord")
    Observable<BaseBean> deleteMessageRecord(@Field("messageRecordId") int messageRecordId);

    /*获取短视频列表*/
    @GET("/admin/appArticle/getShortVideo")
    Observable<BaseBean<BaseListBean1<ShortVideoBean>>> getShortVideoList(@QueryMap Map<String, Object> map);

    /**
     * POSTs a JSON object and decodes an EquityOrdereEntity page. The body map takes Object
     * values, so numbers and booleans keep their JSON types. This differs from queryProfitPage and
     * queryMyProfit, whose String maps send every value quoted.
     */
    @POST("/appUser/profit/app/api/popularizeOrderPage")
    Observable<BaseBean<EquityOrdereEntity>> queryPopularizeOrderPage(@Body Map<String, Object> map);

    /**
     * The body map is Map<String, String>, so every value is serialized as a JSON string. A page
     * number must be put as "1" and reaches the server as "1", not 1, and no numeric type can be
     * passed at all.
     */
    @POST("/appUser/profit/app/api/profitPage")
    Observable<BaseBean<EquityDetailEntityPgae>> queryProfitPage(@Body Map<String, String> map);

    /**
     * Decodes the payload into PartnerCenterHomeEquityEntity. The Object-valued map lets callers
     * pass numbers and nested objects unquoted, since Gson serializes each value by its runtime
     * type.
     */
    @POST("/appUser/profit/app/api/userProfitStatistics")
    Observable<BaseBean<PartnerCenterHomeEquityEntity>> queryUserProfitStatistics(@Body Map<String, Object> map);

    /**
     * Uses a String-valued body like queryProfitPage, so any numeric filter must be turned into a
     * string first. The payload decodes into EquityDataEntity.
     */
    @POST("/appUser/profit/app/api/myProfit")
    Observable<BaseBean<EquityDataEntity>> queryMyProfit(@Body Map<String, String> map);

    //提交建议
    @FormUrlEncoded
    @POST("/appUser/app/api/advice/add")
    Observable<BaseBean> addAdvice(@FieldMap Map<String, Object> map);

    //建议主题
    @FormUrlEncoded
    @POST("/appUser/app/api/advice/theme/get")
    Observable<BaseBean<List<IdeaThemeBean>>> queryIdeaThemes(@FieldMap Map<String, Object> map);

    /*绑定微信*/
    @POST("/appUser/appUserInfo/app/api/bandingWechat")
    Observable<BaseBean<Boolean>> bindWechat(@Body Map<String, Object> map);

    /*
     * 获取推荐数据
     * */
    @POST("/admin/appArticle/recommendDataInfo")
    Observable<BaseBean<RecommentBean>> queryRecommendData(@Body Map<String, Object> map);

    /*
     * 搜索商品
     * */
    @POST("/goods/app/shopping/api/queryShoppingByKeyWord")
    Observable<BaseBean<ShopListBean>> queryShopByKeyWord(@Body Map<String, Object> map);

    /**
     * Uses the same POST path, body and ShopListBean payload as queryShopByKeyWord, so both
     * methods send identical requests for the same map.
     */
    @POST("/goods/app/shopping/api/queryShoppingByKeyWord")
    Observable<BaseBean<ShopListBean>> searchShopByKeyWord(@Body Map<String, Object> map);

    /*
     * 搜索商品
     * */
    @POST("/goods/app/shopping/api/getSearchGoodsByKeyword")
    Observable<BaseBean<List<SearchBean>>> searchGoodsByKeyword(@Body Map<String, Object> map);

    /*
     * 搜索商铺
     * */
    @GET("/seller/sellerStore/beforeUniqueStorePage")
    Observable<BaseBean<List<SearchBean>>> queryBeforeUniqueStorePage(@Query("searchParameter") String searchParameter);

    /*
     * 搜索文章
     * */
    @POST("/admin/appArticle/queryShoppingByKeyWord")
    Observable<BaseBean<StoryListBean>> queryStoryByKeyWord(@Body Map<String, Object> map);

    /*
     * 搜索商家
     * */
    @POST("/admin/appArticle/appSellerStoreList")
    Observable<BaseBean<StoryListBean>> querySellerStoreList(@Body Map<String, Object> map);

    /*
     * 个性化商品
     */
    @GET("/goods/feign/recommend/goods")
    Observable<BaseBean<List<GuessLikeGoodsBean>>> getRecommendGoods();

    /*
     * 全部个性化商品
     */
    @GET("/goods/feign/recommend/goods/all")
    Observable<BaseBean<List<GuessLikeGoodsBean>>> getAllRecommendGoods();

    /*
     * 获取商品sku信息
     */
    @POST("/goods/app/shopping/api/queryGoodsSkuInfoByStandardInfo")
    Observable<BaseBean<NormalShopBean.GoodsSkuBasicVoBean>> queryGoodsSkuByStandardInfo(@Body Map<String, Object> map);

    /*
     * 获取商品详情
     */
    @POST("/goods/app/shopping/api/queryGoodsDetailBySpu")
    Observable<BaseBean<ShopDetailBean>> getGoodsDetailBySpu(@Body Map<String, Object> map);

    /*
     * 获取商品详情
     */
    @POST("/goods/app/shopping/api/queryGoodsDetailBySpuId")
    Observable<BaseBean<ShopDetailBean>> getGoodsDetailBySpuId(@Body Map<String, Object> map);

    /*
     * 获取秒杀商品详情
     */
    @POST("/goods/app/seckill/api/querySeckillSpuDetail")
    Observable<BaseBean<ShopDetailBean>> getSeckillSpuDetail(@Body Map<String, Object> map);

    /*
     * 立即购买
     * */
    @POST("/goods/app/shopping/api/purchaseNow")
    Observable<BaseBean> purchaseNow(@Body Map<String, Object> map);

    /*
     * 检查 是否 含有 促销
     * */
    @POST("/goods/app/marketingActivity/api/isExistMarketingActivityInfo")
    Observable<BaseBean<CheckGoodsBean>> checkMarketingActivityExists(@Body Map<String, String> map);

    /*
     * 查询购物车商品sku信息
     * */
    @POST("/goods/app/api/cart/getCartSkuInfoBySkuId")
    Observable<BaseBean<NormalShopBean.GoodsBuyNumBean>> getCartSkuInfo(@Body Map<String, Object> map);

    /*发起拼团*/
    @POST("/goods/app/groupBooking/api/createGroupBooking")
    Observable<BaseBean<PTAttendGroupBookingBean>> createGroupBooking(@Body Map<String, Object> map);

    /*
     * 普通商品 清单
     * */
    @POST("/goods/app/shopping/api/queryNormalGoodsList")
    Observable<BaseBean<NormalShopBean>> queryNormalGoodsList(@Body Map<String, Object> map);

    /*
     * 根据规格查询商品sku
     * */
    @POST("/goods/app/shopping/api/queryGoodsSkuInfoByStandardInfo")
    Observable<BaseBean<HouseType>> getGoodsSkuInfoByStandard(@Body Map<String, Object> map);

    /*
     * 商品收藏
     * */
    @POST("/goods/app/api/queryAppUserFavoritePageList")
    Observable<BaseBean<ShopListBean>> queryUserFavoriteGoods(@Body Map<String, Object> map);

    /*
     * 查询促销活动
     * */
    @POST("/goods/app/shopping/api/queryAppActivityVO")
    Observable<BaseBean<ActivityBean>> queryAppActivity(@Body Map<String, Object> map);

    /**
     * Returns one page of activity goods wrapped in ShopActivityListBean. Its nested RecordsBean
     * is also the element type that querySpuListByLimitNum and querySpuListByActivityIds return as
     * plain lists, so paged and list results share one item type.
     */
    @POST("/goods/app/marketingActivity/api/queryActivitySpuListByPage")
    Observable<BaseBean<ShopActivityListBean>> queryActivitySpuPage(@Body Map<String, Object> map);

    /**
     * The payload is a bare list of ShopActivityListBean.RecordsBean with no page wrapper, so
     * callers get no total or page info. If the JSON data is null, Gson yields null rather than an
     * empty list.
     */
    @POST("/goods/app/marketingActivity/api/querySpuListByLimitNum")
    Observable<BaseBean<List<ShopActivityListBean.RecordsBean>>> querySpuListByLimitNum(@Body Map<String, Object> map);

    /**
     * Decodes an activity goods page into ShopListBean rather than ShopActivityListBean. Its items
     * therefore have the general goods-list shape, not the RecordsBean shape of the
     * marketing-activity queries.
     */
    @POST("/goods/app/shopping/api/queryActivityGoodsSpuByPage")
    Observable<BaseBean<ShopListBean>> queryActivityGoodsPage(@Body Map<String, Object> map);

    /**
     * Returns RecordsBean items as a plain list. The body map may carry a List value, which Gson
     * writes as a JSON array such as [3,7].
     */
    @POST("/goods/app/marketingActivity/api/querySpuListByActivityIds")
    Observable<BaseBean<List<ShopActivityListBean.RecordsBean>>> querySpuListByActivityIds(@Body Map<String, Object> map);

    /*
     * 商品分组列表
     * */
    @POST("/goods/goodsGroup/queryAppGoodsGroupList")
    Observable<BaseBean<ShopListBean>> queryGoodsGroupList(@Body Map<String, Object> map);

    @POST("/goods/app/shopping/api/queryHotSalesRank")
    Observable<BaseBean<List<HotSaleGoodsBean>>> queryHotSalesRank();

    /*
     * 收藏商品
     * */
    @POST("/goods/app/api/goods/favorite/addGoodsSpuFavorite")
    Observable<BaseBean> addGoodsSpuFavorite(@Body Map<String, Object> map);

    /*
     * 添加浏览记录
     * */
    @POST("/goods/app/api/goods/favorite/addGoodsFavoriteBrowseRecord")
    Observable<BaseBean> addGoodsBrowseRecord(@Body Map<String, Object> map);

    /*商品浏览记录*/
    @POST("/goods/app/api/goods/favorite/queryGoodsSpuBrowseRecordPageByUser")
    Observable<BaseBean<ShopListBean>> queryGoodsSpuBrowseRecordPage(@Body Map<String, Object> map);

    /*
     * 获取商品分摊的数据
     */
    @POST("/goods/app/shopping/api/queryGoodsInfoProvideUpms")
    Observable<BaseBean<List<GiftBagBean.ValuesBean>>> queryGoodsProvideUpms(@Body Map<String, Object> map);

    /*
     * 查询已发布的专区信息
     * */
    @GET("/admin/specialAreaInfo/app/selectReleaseSpecialAreaInfo")
    Observable<BaseBean<List<HomeBean.HomeDataBean>>> queryReleaseSpecialAreas(@QueryMap Map<String, Object> map);

    /*
     * 查询首页配置
     * */
    @GET("/admin/appIndexSet/app/appIndexSetRelease")
    Observable<BaseBean<List<HomeBean.HomeDataBean>>> queryIndexSetRelease();

    /*积分商品立即购买*/
    @POST("/goods/app/shopping/api/purchaseNowForIntegralGoods")
    Observable<BaseBean> purchaseNowForIntegralGoods(@Body Map<String, Object> map);

    /*
     * 查询积分商品列表
     * */
    @POST("/goods/app/shopping/api/queryIntegralGoodsListForApp")
    Observable<BaseBean<ShopListBean>> queryIntegralGoodsList(@Body Map<String, Object> map);

    /*
     * 查询积分商品详情
     * */
    @POST("/goods/app/shopping/api/queryIntegralGoodsDetailByIdForApp")
    Observable<BaseBean<IntegralShopDetailBean>> getIntegralGoodsDetail(@Body Map<String, Object> map);

    /**
     * Uses a different path from getIntegralGoodsDetail but the same IntegralShopDetailBean
     * payload type, so either response decodes into the same bean. The two differ only in which
     * server endpoint answers.
     */
    @POST("/goods/app/shopping/api/queryIntegralGoodsDetail")
    Observable<BaseBean<IntegralShopDetailBean>> queryIntegralGoodsDetail(@Body Map<String, Object> map);

    /*获取积分商品规格参数*/
    @POST("/goods/app/shopping/api/querySkuInfoByStandardInfoForIntegralGoods")
    Observable<BaseBean<HouseType>> queryIntegralSkuByStandardInfo(@Body Map<String, Object> map);

    /**
     * Returns the standard options as a list of HouseTypeBean. The single-sku lookups such as
     * queryIntegralSkuByStandardInfo decode into HouseType instead, so the list element and the
     * sku result are separate classes.
     */
    @POST("/goods/app/shopping/api/queryGoodsStandardListByIntegerGoodsNo")
    Observable<BaseBean<List<HouseTypeBean>>> queryGoodsStandardListByIntegerGoodsNo(@Body Map<String, Object> map);

    /*积分商品立即下单*/
    @POST("/order/appOrder/app/api/mallCrimOrder")
    Observable<BaseBean<IntegralMallCrimOrderBean>> queryIntegralMallCrimOrder(@Body Map<String, Object> map);

    /*
     * 认证代理等级
     * */
    @GET("/partner/manageTeam/getAgentAuthAgentListVO/{phone}")
    Observable<BaseBean<List<AuthAgentLevelBean>>> getAgentAuthAgentList(@Path("phone") String phone);

    /*
     * 代理可升级的等级列表
     * */
    @GET("/partner/manageTeam/getAgentUpgradeAgentListVO/{userId}")
    Observable<BaseBean<List<AgentUpgradeAgentListBean>>> getAgentUpgradeAgentList(@Path("userId") String userId);

    /*
     * 关注用户
     * */
    @POST("/appUser/app/api/userFollower")
    Observable<BaseBean<Boolean>> checkUserFollower(@Body Map<String, Object> map);

    /*
     * 收藏商铺
     * */
    @POST("/seller/sellerStoreCollectRecord/app/api/collectStore")
    Observable<BaseBean<CollectBean>> collectStore(@Body Map<String, Object> map);

    /*
     * 删除浏览记录
     * */
    @POST("/goods/app/api/goods/favorite/cleanBrowseRecordData")
    Observable<BaseBean<Boolean>> cleanBrowseRecord(@Body Map<String, Object> map);

    /*
     * 查询组合商品详情
     * */
    @POST("/goods/app/shopping/api/queryComboGoodsDetailByIdForApp")
    Observable<BaseBean<BigGiftShopDetailBean>> getComboGoodsDetailById(@Body Map<String, Object> map);

    /*查询组合商品列表*/
    @POST("/goods/app/shopping/api/queryComboGoodsList")
    Observable<BaseBean<ComboShopBean>> queryComboGoodsList(@Body Map<String, Object> map);

    /**
     * Belongs to the same combo-goods area as queryComboGoodsList but decodes into the generic
     * ShopListBean instead of ComboShopBean. Its results therefore have the general goods-list
     * shape.
     */
    @POST("/goods/app/shopping/api/queryComboGoodsListForApp")
    Observable<BaseBean<ShopListBean>> queryComboGoodsListForApp(@Body Map<String, Object> map);

    /*
     * 查询组合商品详情
     * */
    @POST("/goods/app/shopping/api/queryComboGoodsDetail")
    Observable<BaseBean<BigGiftShopDetailBean>> queryComboGoodsDetail(@Body Map<String, Object> map);

    /*
     * 查询已成团信息
     * */
    @POST("/goods/app/groupBooking/api/queryFinishedGroupInfoVoByActivityId")
    Observable<BaseBean<PTGroupMarqueeBean>> queryFinishedGroupByActivityId(@Body Map<String, Object> map);

    /*
     * 查询参团信息
     * */
    @POST("/goods/app/groupBooking/api/queryAttendGroupBookingInfo")
    Observable<BaseBean<PTAttendGroupBookingBean>> queryAttendGroupBookingInfo(@Body Map<String, Object> map);

    /*
     * 计算运费
     * */
    @POST("/goods/app/shopping/api/calFreightPriceByOrderNew")
    Observable<BaseBean<List<OrderFreightPriceBean.FreightPriceBean>>> calculateFreightPrice(@Body List<OrderFreightPriceBean> orderFreightPriceBeans);

    /*
     * 购物车推荐
     * */
    @POST("/goods/app/shopping/api/queryIndexRecommendByCart")
    Observable<BaseBean<List<HomeBean.ShopInfoBean>>> queryIndexRecommendByCart();

    /**
     * Returns a bare list of HomeBean.ShopInfoBean. queryIndexRecommendByCart and
     * queryGoodsBySkuBarCode use the same element type, so all three results share one item class.
     */
    @POST("/goods/app/shopping/api/queryGoodsListByStoreRecommend")
    Observable<BaseBean<List<HomeBean.ShopInfoBean>>> queryGoodsListByStoreRecommend(@Body Map<String, Object> map);

    /**
     * Posts the map as JSON and decodes a ShopListBean page. Keyword search, favourites and browse
     * history use the same wrapper.
     */
    @POST("/goods/app/shopping/api/queryHotRecommendGoodsForIndex")
    Observable<BaseBean<ShopListBean>> queryHotRecommendGoodsForIndex(@Body Map<String, Object> map);

    /**
     * Returns the same HouseTypeBean list payload as queryGoodsStandardListByIntegerGoodsNo, but
     * the goods are chosen by the body map sent to this spu path.
     */
    @POST("/goods/app/shopping/api/queryGoodsStandardListBySpuId")
    Observable<BaseBean<List<HouseTypeBean>>> queryGoodsStandardListBySpuId(@Body Map<String, Object> map);

    //获取商铺列表页面
    @GET("/seller/sellerStore/uniqueStorePage")
    @Headers("Cache-Control: public, max-age=600")
    Observable<BaseBean<PlaceBeans>> queryUniqueStoreList(@QueryMap Map<String, Object> map);

    //获取连锁门店分页
    @POST("/admin/sysChainStore/queryAppSysChainStorePage")
    Observable<BaseBean<NearbyStoreListBean>> queryChainStorePage(@Body Map<String, Object> map);

    //商铺详情页
    @GET("/seller/sellerStore/uniqueStoreDetails")
    @Headers("Cache-Control: public, max-age=0")
    Observable<BaseBean<PlaceInfoBean>> queryUniqueStoreDetails(@QueryMap Map<String, Object> map);

    //获取商铺地图信息
    @POST("/admin/sysChainStore/queryAppChainStoreMapByNo")
    Observable<BaseBean<NearbyStoreMapBean>> queryChainStoreMapByNo(@Body Map<String, Object> map);

    //根据编号获取门店
    @POST("/admin/sysChainStore/queryAppChainStoreByNo")
    Observable<BaseBean<NearbyStoreBean>> queryChainStoreByNo(@Body Map<String, Object> map);

    /**
     * Uses the same GET path and PlaceBeans payload as queryUniqueStoreList but omits its
     * Cache-Control request header. If a cache is configured, this call gives no request-side
     * allowance to reuse a stored response up to 600 seconds old, so caching follows the server's
     * response headers alone.
     */
    @GET("/seller/sellerStore/uniqueStorePage")
    Observable<BaseBean<PlaceBeans>> queryUniqueStorePage(@QueryMap Map<String, Object> map);

    /*
     * 获取店铺相册
     * */
    @GET("/seller/sellerAlbum/appAlbumPage")
    Observable<BaseBean<PlacePhotoBean>> queryPlaceAlbumPage(@QueryMap Map<String, Object> map);

    /*店铺浏览记录*/
    @POST("/seller/sellerStoreCollectRecord/app/api/getBrowseRecord")
    Observable<BaseBean<PlaceBeans>> getStoreBrowseRecord(@Body Map<String, Object> map);

    /*添加店铺浏览记录*/
    @POST("/seller/sellerStoreCollectRecord/app/api/addBrowseRecord")
    Observable<BaseBean> addStoreBrowseRecord(@Body Map<String, Object> map);

    /*收藏的店铺*/
    @GET("/seller/sellerStore/queryUserStoreFavoritePage")
    Observable<BaseBean<PlaceBeans>> queryUserStoreFavoritePage(@QueryMap Map<String, Object> map);

    /**
     * Returns PlaceInfoBean, the same type as queryUniqueStoreDetails, but by POST with a JSON
     * body instead of a GET with query parameters. OkHttp's cache stores GET responses only, so
     * this reply is never served from cache.
     */
    @POST("/seller/sellerStore/queryCommonSettingInfoByStoreId")
    Observable<BaseBean<PlaceInfoBean>> queryCommonSettingInfoByStoreId(@Body Map<String, Object> map);

    //获取权益类型
    @GET("/admin/equityConfig/app/api/getEquityTypes")
    Observable<BaseBean<List<Integer>>> getEquityTypes();

    /*
     * 根据类型 获取 权益列表
     * */
    @GET("/admin/equityConfig/app/api/getEquityList/{equityClassification}")
    Observable<BaseBean<List<EquityDetailBean>>> getEquityListByClassification(@Path("equityClassification") String classification);

    /*
     * 获取等级权益列表
     * */
    @GET("/admin/equityConfig/app/api/getLevelEquityList/{levelId}")
    Observable<BaseBean<List<VipClubBean.GradeEquityBean>>> getLevelEquityList(@Path("levelId") String levelId);

    /*
     * 获取现金权益标题列表
     * */
    @GET("/admin/equityConfig/app/api/getCashEquityList")
    Observable<BaseBean<List<EquityDetailTitleEntity>>> getCashEquityList();

    /*
     * 获取积分权益标题列表
     * */
    @GET("/admin/equityConfig/app/api/getIntegralEquityList")
    Observable<BaseBean<List<EquityDetailTitleEntity>>> getIntegralEquityList();

    /*
     * 代理等级列表
     * */
    @GET("/partner/manageTeam/levelList")
    Observable<BaseBean<List<InviteAgentLevelBean>>> queryInviteAgentLevels();

    /*
     * --------------------------邀请接口-------------------------------------------------------------
     * */

    /*
     * 邀请页面
     * */
    @POST("/appUser/appUserInfo/app/api/queryInvitationInfo")
    Observable<BaseBean<InvitationBean.InvitationInfoBean>> queryInvitationInfoDetail(@Body Map<String, Object> map);

    /*
     *普通邀请记录详情
     * */
    @POST("/appUser/dutiesRecord/inviteRecordinfo")
    Observable<BaseBean<List<InvitationBean.InviteInfoBean.InviteUserInfosBean>>> queryInviteRecordInfo(@Body Map<String, Object> map);

    /*
     *邀请有礼信息
     * */
    @POST("/appUser/dutiesRecord/inviteCourtesyInfo")
    Observable<BaseBean<InvitationBean.InviteInfoBean>> queryInviteCourtesyInfo(@Body Map<String, Object> map);

    /*邀请海报列表*/
    @POST("/admin/invitationPoster/queryInvitationPosterList")
    Observable<BaseBean<PosterBean>> queryInvitationPosterList(@Body Map<String, Object> map);

    /*
     * 获取已启用的支付配置
     * */
    @GET("/admin/paymentSetting/queryEnabledPaymentInfo")
    Observable<BaseBean<PaymentConfigBean>> getEnabledPaymentInfo();

    //查询邀请信息
    @POST("/appUser/appUserInfo/app/api/queryInvitationInfo")
    Observable<BaseBean<CkCenterBean>> queryCkInvitationInfo(@Body Map<String, Object> map);

    /**
     * Adds an entry to the pick-up list and returns a Boolean payload. Gson leaves that Boolean
     * null if the envelope carries no data, and unboxing a null Boolean throws
     * NullPointerException.
     */
    @POST("/goods/app/api/pickUpGoods/addPickUpGoods")
    Observable<BaseBean<Boolean>> addPickUpGoods(@Body Map<String, Object> map);

    /*查询提货清单*/
    @POST("/goods/app/api/pickUpGoods/queryUserPickUpGoods")
    Observable<BaseBean<UserPickUpGoodsBean>> queryUserPickUpGoods(@Body Map<String, Object> map);

    /**
     * Posts the JSON map to the pick-up list's quantity path. queryUserPickUpGoods reads the list
     * this call writes to, and deleteGoodsForPickUp removes an entry outright. All three live
     * under /goods/app/api/pickUpGoods.
     */
    @POST("/goods/app/api/pickUpGoods/updateGoodsNumForPickUp")
    Observable<BaseBean<Boolean>> updatePickUpGoodsNum(@Body Map<String, Object> map);

    /*
     *  确认收货
     * */
    @FormUrlEncoded
    @POST("/order/appOrder/app/api/confirmReceipt")
    Observable<BaseBean> confirmReceipt(@FieldMap Map<String, Object> map);

    /*延长收货时间*/
    @FormUrlEncoded
    @POST("/order/appOrder/app/api/delayedReceiptTime")
    Observable<BaseBean> delayedReceiptTime(@FieldMap Map<String, Object> map);

    /*订单列表*/
    @GET("/order/appOrder/app/api/listPageOrders")
    @Headers("Cache-Control: public, max-age=0")
    Observable<BaseBean<OrderListBean>> queryOrderListPage(@QueryMap Map<String, Object> map);

    /*物流信息*/
    @GET("/order/appOrder/app/api/queryLogisticsByOrderNo")
    @Headers("Cache-Control: public, max-age=60")
    Observable<BaseBean<LogisticsBean>> queryLogisticsByOrderNo(@QueryMap Map<String, Object> map);

    /*
     * 删除提货清单
     * */
    @POST("/goods/app/api/pickUpGoods/delGoodsForPickUp")
    Observable<BaseBean<Boolean>> deleteGoodsForPickUp(@Body Map<String, Object> map);

    /*订单券包分页*/
    @GET("/order/appOrder/app/api/orderCouponPackagePage")
    Observable<BaseBean<PackageRecordListBean>> queryOrderCouponPackagePage(@QueryMap Map<String, Object> map);

    /*选择支付方式*/
    @FormUrlEncoded
    @POST("/order/appOrder/app/api/choosePaymentMethod")
    Observable<BaseBean> choosePaymentMethod(@FieldMap Map<String, Object> map);

    /*
     * 查询下属接口
     * */
    @POST("/appUser/manageTeam/myTeamPage")
    Observable<BaseBean<SubordinateInfoBean>> queryMyTeamPage(@Body Map<String, Object> map);

    /*获取上级信息*/
    @GET("/appUser/manageTeam/getSupervisorInfo/{userId}")
    Observable<BaseBean<String>> getSupervisorInfo(@Path("userId") String userId);

    /*查询是否有权限查看下线详情*/
    @GET("/appUser/manageTeam/access/{userId}")
    Observable<BaseBean<Boolean>> checkTeamAccess(@Path("userId") String userId);

    /*查询下线详情*/
    @GET("/appUser/manageTeam/memberDetails/{userId}")
    Observable<BaseBean<SubordinateDetailBean>> getSubordinateDetail(@Path("userId") String userId);

    /*工作台提交采购订单*/
    @POST("/order/appOrder/app/api/mallPurchaseOrder")
    Observable<BaseBean<WorkerbenchOrderBean>> queryWorkerOrder(@Body Map<String, Object> map);

    /*查询订单详情*/
    @FormUrlEncoded
    @POST("/order/appOrder/app/api/queryOrderDetails")
    Observable<BaseBean<OrderBean>> getOrderDetails(@FieldMap Map<String, Object> map);

    /*代理审核详情*/
    @GET("/partner/manageTeam/agentAuditDetails/{recordId}")
    Observable<BaseBean<AgentAuditDetailBean>> getAgentAuditDetail(@Path("recordId") String recordId);

    /*获取拼团轮播*/
    @POST("/goods/app/groupBooking/api/queryGroupBookingSuccRollInfoByIndex")
    Observable<BaseBean<List<GroupBookingSuccessBean>>> queryGroupBookingSuccessRoll();

    /**
     * Uses the same path as getWebsitePhone but adds a request Cache-Control of max-age=1800. With
     * an OkHttp cache installed, a stored answer up to 1800 seconds (30 minutes) old may be
     * returned without contacting the server.
     */
    @GET("/appUser/get/website/phone")
    @Headers("Cache-Control: public, max-age=1800")
    Observable<BaseBean<String>> getCachedWebsitePhone();

    /*
     * 查询店铺客服类型
     * */
    @GET("/mc/im/rong/app/api/queryCustomerInfoSkillType")
    @Headers("Cache-Control: public, max-age=120")
    Observable<BaseBean<ServiceChatBean>> queryCustomerSkillType(@Query("storeId") Object storeId, @Query("skillType") Object skillType);

    /*获取im客服信息*/
    @GET("/mc/im/rong/app/api/queryImCustomerInfoMap")
    @Headers("Cache-Control: public, max-age=300")
    Observable<BaseBean<ServiceChatBean>> queryImCustomerInfoMap(@Query("imUserId") String imUserId);

    /*获取im用户信息*/
    @GET("/mc/im/rong/app/api/queryImUserInfo")
    Observable<JsonElement> queryImUserInfo(@Query("imUserId") String imUserId);

    /*查询平台收款账户*/
    @GET("/order/appOrder/app/api/queryPlatformCollection")
    @Headers("Cache-Control: public, max-age=1800")
    Observable<BaseBean<BankAccountBean>> getPlatformCollection();

    /*检查身份是否可以升级*/
    @GET("/appUser/appUserInfo/app/api/checkIdentityUpgrade/{userId}")
    Observable<BaseBean<String>> checkIdentityUpgrade(@Path("userId") String userId);

    /*申请升级*/
    @GET("/appUser/appUserInfo/app/api/identityUpgrade/{userId}")
    Observable<BaseBean<Boolean>> upgradeIdentity(@Path("userId") String userId);

    /*收益账单*/
    @GET("/appUser/profitBillInfo/app/api/queryUserIdBillNoList")
    Observable<BaseBean<List<TeamEarningsListBean>>> queryUserIdBillNoList();

    /*
     * 获取账单详情
     * /appUser/profitBillInfo/app/api/appProfitBillInfoDetail
     * */
    @GET("/appUser/profitBillInfo/app/api/appProfitBillInfoDetail")
    Observable<BaseBean<TeamEarningsDetailBean>> getProfitBillInfoDetail(@QueryMap Map<String, Integer> map);

    /*
     * 收益账单订单
     * /appUser/profitBillInfo/app/api/appProfitBillInfoUserOrderList
     * */
    @POST("/appUser/profitBillInfo/app/api/appProfitBillInfoUserOrderList")
    Observable<BaseBean<TeamEquityOrderBean>> queryTeamEquityOrderList(@Body Map<String, Object> map);

    /*查询下线升级*/
    @POST("/partner/manageTeam/agentAuditPage2")
    Observable<BaseBean<AgentUpgradePageBean>> queryAgentAuditPage2(@Body Map<String, Object> map);

    /*查询审核情况*/
    @POST("/partner/manageTeam/agentAuditPage1")
    Observable<BaseBean<AgentUpgradePageBean>> queryAgentAuditPage1(@Body Map<String, Object> map);

    /*代理升级分页*/
    @POST("/partner/manageTeam/agentUpgradePage")
    Observable<BaseBean<AgentUpgradePageBean>> queryAgentUpgradePage(@Body Map<String, Object> map);

    /*代理审核校验*/
    @POST("/partner/manageTeam/agentAuditValidate")
    Observable<BaseBean<AuthValidateBean>> validateAgentAudit(@Body Map<String, Object> map);

    /*代理审核*/
    @POST("/partner/manageTeam/agentAudit")
    Observable<BaseBean<Boolean>> submitAgentAudit(@Body Map<String, Object> map);

    /*添加到购物车*/
    @POST("/goods/app/api/cart/addCart")
    Observable<BaseBean> addCart(@Body Map<String, Object> map);

    /*删除购物车中的商品*/
    @POST("/goods/app/api/cart/delGoodsFromCart")
    Observable<BaseBean> deleteGoodsFromCart(@Body Map<String, Object> map);

    /*修改购物车商品数量*/
    @POST("/goods/app/api/cart/updateCartNum")
    Observable<BaseBean> updateCartNum(@Body Map<String, Object> map);

    /*购物车商品数量*/
    @POST("/goods/app/api/cart/countCartGoodsNum")
    Observable<BaseBean<Integer>> countCartGoodsNum();

    /*查询购物车商品*/
    @POST("/goods/app/api/cart/queryCartList")
    Observable<BaseBean<ShopCarCategoryBean>> queryCartList();

    /**
     * Posts the cart selection as a JSON body. The raw BaseBean return has no type argument, so
     * callers can read the envelope but get no typed payload.
     */
    @POST("/goods/app/api/cart/goAccount")
    Observable<BaseBean> goToCartAccount(@Body Map<String, Object> map);

    /*
     *------------------- 立即下单 --------------------------------------------------
     * */

    /*提交商城订单*/
    @POST("/order/appOrder/app/api/mallPurchaseOrder")
    Observable<BaseBean<Object>> submitMallOrder(@Body CommitOrderBean order);

    /*购买会员卡订单*/
    @POST("/order/appOrder/app/api/purchaseVipCardOrder")
    Observable<BaseBean<Object>> submitVipCardOrder(@Body CommitOrderBean order);

    /*购买会员卡订单V2*/
    @POST("/order/appOrder/app/api/purchaseVipCardOrderV2")
    Observable<BaseBean<Object>> submitVipCardOrderV2(@Body CommitOrderBean order);

    /*提交活动订单*/
    @POST("/order/appOrder/app/api/activity/order")
    Observable<BaseBean<Object>> submitActivityOrder(@Body Map<String, Object> map);

    /*会员卡支付*/
    @POST("/order/appCard/app/api/cardPay")
    Observable<BaseBean> cardPay(@Body Map<String, Object> map);

    /**
     * A second card-payment endpoint beside cardPay. Both send the map as JSON and return a raw
     * BaseBean, so switching between them changes only the path, not the caller's handling.
     */
    @POST("/order/appCard/app/api/cardPayV2")
    Observable<BaseBean> cardPayV2(@Body Map<String, Object> map);

    /*
     * 参与拼团
     * */
    @POST("/goods/app/groupBooking/api/attendGroupBooking")
    Observable<BaseBean<PTAttendGroupBookingBean>> attendGroupBooking(@Body Map<String, Object> map);

    /*
     * 检查拼团是否支持售后
     * */
    @POST("/goods/app/groupBooking/api/checkIsSupportAfterSaleForGroupBooking")
    Observable<BaseBean> checkGroupBookingAfterSaleSupport(@Body Map<String, Object> map);

    /*根据赠品商品id查询商品详情*/
    @GET("/goods/app/shopping/api/queryGoodsDetailByGiftGoodsId/{giftGoodsId}")
    Observable<BaseBean<ShopDetailBean>> getGiftGoodsDetail(@Path("giftGoodsId") String giftGoodsId);

    /*删除订单*/
    @FormUrlEncoded
    @POST("/order/appOrder/app/api/removeOrder")
    Observable<BaseBean> removeOrder(@FieldMap Map<String, Object> map);

    /*取消订单理由*/
    @GET("/order/appOrder/app/api/queryCancelReasonList")
    @Headers("Cache-Control: public, max-age=120")
    Observable<BaseBean<List<OrderReasonBean>>> queryOrderCancelReasons();

    /*取消订单*/
    @FormUrlEncoded
    @POST("/order/appOrder/app/api/cancelOrderNo")
    Observable<BaseBean> cancelOrder(@FieldMap Map<String, Object> options);

    /**
     * A GET with no parameters that decodes an UpgradeMessageEntity. Nothing in the request itself
     * names an order or a user.
     */
    @GET("/order/appOrder/app/api/queryOrderProfitComputeReturn")
    Observable<BaseBean<UpgradeMessageEntity>> queryOrderProfitComputeReturn();

    /*可领取优惠券*/
    @POST("/goods/coupon/queryCanGetCouponListBySpuId")
    Observable<BaseBean<CouponShopBean>> queryCanGetCouponListBySpuId(@Body Map<String, Object> map);

    /*购物车店铺可领取优惠券*/
    @POST("/goods/coupon/app/api/queryCartGetCouponListByStoreId")
    Observable<BaseBean<CouponShopBean>> queryCartCouponListByStoreId(@Body Map<String, Object> map);

    /**
     * The body is a List of maps, which Gson writes as a JSON array of objects such as
     * [{"k":1},{"k":2}]. An empty list sends [], and the raw BaseBean gives the reply no typed
     * payload.
     */
    @POST("/goods/coupon/app/api/queryCartCouponInfoListByStoreIdList")
    Observable<BaseBean> queryCartCouponInfoList(@Body List<Map<String, Object>> list);

    /**
     * The single-store counterpart of queryCartCouponInfoList: one JSON object goes in and a typed
     * ShopCarCouponBean comes out, whereas the list variant returns an untyped payload.
     */
    @POST("/goods/coupon/app/api/queryCartCouponInfoByStoreId")
    Observable<BaseBean<ShopCarCouponBean>> queryCartCouponInfoByStoreId(@Body Map<String, Object> map);

    /*立即领取优惠券*/
    @POST("/goods/coupon/app/api/getCouponNow")
    Observable<BaseBean<Integer>> getCouponNow(@Body Map<String, Object> map);

    /*商品优惠信息*/
    @POST("/goods/coupon/queryPreferentialInfoBySpuId")
    Observable<BaseBean<ShopCouponInfoBean>> queryPreferentialInfoBySpuId(@Body Map<String, Object> map);

    /*新用户大礼包*/
    @POST("/goods/coupon/app/api/queryNewUserBigGift")
    Observable<BaseBean<List<CouponShopBean.CouponBean>>> queryNewUserBigGift();

    /*优惠券列表*/
    @POST("/goods/coupon/app/api/queryUserCouponListByType")
    Observable<BaseBean<CouponListBean>> queryUserCouponListByType(@Body Map<String, Object> map);

    /**
     * Returns the coupon counts as the nested CouponTypeBean.CouponNumBean, while
     * queryUserCouponListByType returns the coupon list itself.
     */
    @POST("/goods/coupon/app/api/queryUserCouponTotal")
    Observable<BaseBean<CouponTypeBean.CouponNumBean>> queryUserCouponTotal(@Body Map<String, Object> map);

    /*
     * 各状态订单数量
     * */
    @GET("/order/appOrder/app/api/orderListAPPCount")
    Observable<BaseBean<OrderNumMsg>> getOrderCountByStatus(@QueryMap Map<String, Integer> map);

    /*补货订单记录分页*/
    @POST("/appUser/manageMoney/replenishOrderRecordPageList")
    Observable<BaseBean<ApplyReplenishmentHistoryBean>> queryReplenishOrderRecordPage(@Body Map<String, Object> map);

    /*订单确认信息*/
    @POST("/order/appOrder/app/api/mallCrimOrder")
    Observable<BaseBean<List<TakeGoodsConfirmRealBean>>> queryMallCrimOrderList(@Body Map<String, Object> map);

    /*订单确认信息*/
    @POST("/order/appOrder/app/api/mallCrimOrder")
    Observable<BaseBean<TakeGoodsConfirmReal2Bean>> queryMallCrimOrderConfirm(@Body Map<String, Object> map);

    /*上传图片*/
    @Multipart
    @POST("/file/commonFile/uploadImages")
    Observable<BaseBean> uploadImage(@Query("source") String source,
                            @Query("fileParentType") String fileParentType,
                            @Query("fileName") String fileName,
                            @Query("fileParentId") String fileParentId, @Part MultipartBody.Part file);

    @Multipart
    @POST("/file/commonFile/uploadVideo")
    Observable<BaseBean> uploadVideo(@Query("source") String source,
                            @Query("fileParentType") String fileParentType,
                            @Query("fileName") String fileName,
                            @Query("fileParentId") String fileParentId, @Part MultipartBody.Part file);

    /*上传多个图片*/
    @Multipart
    @POST("/file/commonFile/batchUploadImages")
    Observable<BaseBean> batchUploadImages(@Query("source") String source,
                                  @Query("fileParentType") String fileParentType,
                                  @Query("fileNames") String fileNames,
                                  @Query("fileParentId") String fileParentId,
                                  @PartMap Map<String, RequestBody> map);

    /*修改用户信息*/
    @POST("/appUser/appUserInfo/app/api/editUserinfo")
    Observable<BaseBean> editUserInfo(@Body Map<String, Object> map);

    /*补货支付*/
    @POST("/appUser/manageMoney/replenishToPay")
    Observable<BaseBean<ApplyReplenishmentInfoBean>> replenishToPay(@Body ApplyReplenishmentInfoBean bean);

    /*补货审核*/
    @POST("/appUser/manageMoney/replenishmentAudit")
    Observable<BaseBean> replenishmentAudit(@Body Map<String, Object> map);

    /*查询身份是否开通*/
    @GET("/partner/partnerIdentity/app/api/identityOpenCloud")
    Observable<BaseBean<Boolean>> checkIdentityOpenCloud();

    /*申请补偿*/
    @POST("/order/app/compensate/app/apply")
    Observable<BaseBean<Boolean>> applyCompensate(@Body Map<String, Object> map);

    /*补偿详情*/
    @GET("/order/compensate/{compensateId}")
    Observable<BaseBean<CompensateDetailBean>> getCompensateDetail(@Path("compensateId") String compensateId);

    /*取消补偿申请*/
    @POST("/order/app/compensate/app/applyCancel/{compensateApplyId}")
    Observable<BaseBean<Boolean>> cancelCompensateApply(@Path("compensateApplyId") String compensateApplyId);

    /*修改补偿申请*/
    @POST("/order/app/compensate/app/applyUpdate")
    Observable<BaseBean<Boolean>> applyCompensateUpdate(@Body Map<String, Object> map);

    /*查询补偿素材*/
    @GET("/order/app/compensate/materialQuery")
    Observable<BaseBean<List<CompensateDownloadBean>>> queryCompensateMaterials();

    /*素材加载*/
    @POST("/order/app/compensate/app/materialLoad")
    Observable<BaseBean<Boolean>> loadCompensateMaterial(@Body Map<String, Object> map);

    /*检查手机号是否已注册*/
    @GET("/appUser/appLogin/checkPhoneRegister")
    Observable<BaseBean<Boolean>> checkPhoneRegistered(@QueryMap Map<String, Object> map);

    /*验证支付密码*/
    @POST("/appUser/appUserInfo/checkPayPwd")
    Observable<BaseBean> checkPayPassword(@Body Map<String, Object> map);

    /*修改支付密码*/
    @POST("/appUser/appUserInfo/app/api/editPayPwd")
    Observable<BaseBean> editPayPassword(@Body Map<String, Object> map);

    /*设置支付密码*/
    @POST("/appUser/appUserInfo/app/api/setPayPwd")
    Observable<BaseBean> setPayPassword(@Body Map<String, Object> map);

    /*重置支付密码*/
    @POST("/appUser/appUserInfo/app/api/restPaypwd")
    Observable<BaseBean> resetPayPassword(@Body Map<String, Object> map);

    /*获取第三方信息*/
    @GET("/appUser/appLogin/environment")
    Observable<BaseBean<ThirdConfigBean>> getEnvironmentConfig();

    /*查询用户状态*/
    @POST("/appUser/appUserInfo/app/api/queryUserStatus")
    Observable<BaseBean<UserBean>> queryUserStatus(@Body Map<String, Object> map);

    /*解绑支付宝*/
    @POST("/appUser/appUserInfo/app/api/disassociateAliPay")
    Observable<BaseBean<Boolean>> unbindAliPay(@Body Map<String, Object> map);

    /**
     * Mirrors unbindAliPay for the WeChat binding, with the same JSON-body style and Boolean
     * payload. A null payload unboxed to boolean throws NullPointerException.
     */
    @POST("/appUser/appUserInfo/app/api/disassociateWechat")
    Observable<BaseBean<Boolean>> unbindWechat(@Body Map<String, Object> map);

    //获取拼团详情
    @POST("/goods/app/groupBooking/api/querySpuDetailByActivityId")
    Observable<BaseBean<ShopDetailBean>> getGroupBookingSpuDetail(@Body Map<String, Object> map);

    //获取拼团简短详情
    @POST("/goods/app/groupBooking/api/queryShortDetailsById")
    Observable<BaseBean<PTShopDetailBean>> getGroupBookingShortDetails(@Body Map<String, Object> map);

    /*根据spuId列表查询商品*/
    @POST("/admin/appArticle//queryGoodsSpuListBySpuIdList")
    Observable<BaseBean<Boolean>> queryGoodsSpuListBySpuIdList(@Body Map<String, Object> map);

    /*查询首页分组商品*/
    @POST("/goods/goodsGroup/queryAppHomeGoods")
    Observable<BaseBean<List<GiftBagBean.GroupShopBean>>> queryGroupGoodsList(@Body List<GiftBagBean.GroupBean> groupBeans);

    /*
     * ---------------- 钱包账户明细接口----------------------------------------
     * */
    //钱包详情
    @POST("/appUser/app/api/payDetail")
    Observable<BaseBean<List<WalletBean>>> queryPayDetail(@Body Map<String, Object> map);

    /*收支明细详情*/
    @GET("/appUser/userIncomesExpensesRecord/app/api/incomesExpensesDetails/{id}")
    Observable<BaseBean<WalletBean.DetailListBean>> getIncomesExpensesDetail(@Path("id") int id);

    /*银行列表*/
    @GET("/appUser/appBankInfo/getAll")
    @Headers("Cache-Control: public, max-age=3600")
    Observable<BaseBean<List<BankBean>>> getAllBanks();

    /**
     * The Long id fills the {id} segment, so 42L becomes
     * /appUser/appBankCard/app/api/getBankCards/42. Retrofit rejects a null value with
     * IllegalArgumentException before sending. The payload is the same BankBean list type as
     * getAllBanks.
     */
    @GET("/appUser/appBankCard/app/api/getBankCards/{id}")
    Observable<BaseBean<List<BankBean>>> getBankCards(@Path("id") Long id);

    /*更新身份证信息*/
    @POST("/appUser/appUserInfo/app/api/updateUserIdentityCard")
    Observable<BaseBean<Object>> updateUserIdentityCard(@Body Map<String, Object> map);

    /*查询身份证信息*/
    @POST("/appUser/appUserInfo/app/api/queryUserIdentityCard")
    Observable<BaseBean<Object>> getUserIdentityCard();

    //补货收益总额
    @POST("/appUser/profit/app/api/getReplenishProfitTotal")
    Observable<BaseBean<Double>> getReplenishProfitTotal(@Body Map<String, Object> map);

    //补货收益分页
    @POST("/appUser/profit/app/api/queryReplenishProfitPage")
    Observable<BaseBean<BillRecordPageBean>> queryReplenishProfitPage(@Body Map<String, Object> map);

    /**
     * A POST with no body, for which Retrofit sends an empty one. The payload is typed Object, so
     * Gson yields generic maps and lists that callers must inspect by key.
     */
    @POST("/admin/app/sysSettingAdvanced/queryAppSysSettingAdvancedVoByIndex")
    Observable<BaseBean<Object>> queryAppSettingByIndex();

    /**
     * Returns the parameter settings as a list of AppParameterSettingBean. It is sent as a POST
     * with an empty body, so OkHttp never caches it, even where the GET calls are cached.
     */
    @POST("/admin/app/sysSettingAdvanced/queryAppParameterSettingVoList")
    Observable<BaseBean<List<AppParameterSettingBean>>> queryAppParameterSettings();

    /*提现配置*/
    @POST("/appUser/appWithdrawConfig/app/api/getWithdrawConfig/")
    Observable<BaseBean<WithdrawBean>> getWithdrawConfig(@Body Map<String, Object> map);

    /*提现校验*/
    @POST("/appUser/appWithdrawApply/app/api/validateWithdraw")
    Observable<BaseBean<String>> validateWithdraw(@Body Map<String, Object> map);

    /*申请提现*/
    @POST("/appUser/appWithdrawApply/app/api/applyWithdraw")
    Observable<BaseBean<WithdrawSuccessBean>> applyWithdraw(@Body Map<String, Object> map);

    /**
     * Uses the same path as queryTradeRecordPage but decodes the payload into LoansInComeBean
     * instead of TradeRecordPageBean. For the same map both receive the same JSON, and each fills
     * only the fields its own bean declares.
     */
    @POST("/appUser/userIncomesExpensesRecord/app/api/incomesExpensesPage")
    Observable<BaseBean<LoansInComeBean>> queryLoansIncomePage(@Body Map<String, Object> map);

    /**
     * Posts the map as JSON and decodes an InComeBean. The path carries no id, so any filter must
     * travel in the body map.
     */
    @POST("/appUser/app/api/someIncomeOverview")
    Observable<BaseBean<InComeBean>> queryIncomeOverview(@Body Map<String, Object> map);

    /*
     * -------------------补贴-------------------------------
     * */
    /*获取积分配置*/
    @POST("/appUser/userAllowance/app/api/queryIntegral")
    Observable<BaseBean<AllowanceConfig>> queryAllowanceIntegral();

    /*售后列表*/
    @POST("/afterSale/sellerAfterSaleList/app/api/afterSalePage")
    Observable<BaseBean<AfterSaleListBean>> queryAfterSalePage(@Body Map<String, Object> map);

    /*用户退款数量*/
    @FormUrlEncoded
    @POST("/afterSale/sellerAfterSaleList/app/api/queryUserRefundCount")
    Observable<BaseBean<Integer>> queryUserRefundCount(@Field("userId") int userId);

    /*订单明细退款状态*/
    @FormUrlEncoded
    @POST("/afterSale/sellerAfterSaleList/app/api/orderDetailsRefundState")
    Observable<BaseBean<Integer>> queryOrderDetailsRefundState(@Field("orderNo") String orderNo);

    /**
     * 售后详情
     */
    @GET("/afterSale/sellerAfterSaleList/app/api/afterSaleDetails/{id}")
    Observable<BaseBean<AfterSaleDetailBean>> getAfterSaleDetail(@Path("id") int id);

    /**
     * Looks up after-sale data by the order-detail id in the path and decodes it into
     * AfterSaleDetailBean. getAfterSaleDetail (int id) and findAfterSaleByRefundNo (refund number)
     * decode into the same class, so three different keys lead to one result type.
     */
    @GET("/afterSale/sellerAfterSaleList/app/api/querySellerAfterSaleListInfo/{orderDetailsId}")
    Observable<BaseBean<AfterSaleDetailBean>> querySellerAfterSaleListInfo(@Path("orderDetailsId") String orderDetailsId);

    /*商品是否已经发货*/
    @GET("/order/appOrder/app/api/queryGoodsIsShip")
    Observable<BaseBean<GoodsIsShip>> queryGoodsShipStatus(@Query("ordersDetaild") String ordersDetaild);

    /*代理拒绝原因*/
    @GET("/admin/sysAfterSale/queryCancelReasonList?type=9")
    Observable<BaseBean<List<AgentRefuseReasonBean>>> queryAgentRefuseReasons();

    /*申请售后*/
    @POST("/afterSale/sellerAfterSaleList/app/api/applyAfterSale")
    Observable<BaseBean> applyAfterSale(@Body AfterSaleBean.ApplyASBean applyASBean);

    /*编辑售后订单*/
    @POST("/afterSale/sellerAfterSaleList/app/api/edit")
    Observable<BaseBean> editAfterSale(@Body AfterSaleBean.ChangeASBean changeASBean);

    /*退货*/
    @POST("/afterSale/sellerAfterSaleList/app/api/returnGoods")
    Observable<BaseBean> returnGoods(@Body AfterSaleBean.ReturnGoodsBean returnGoodsBean);

    /*根据退款单号查询售后*/
    @GET("/afterSale/sellerAfterSaleList/app/api/findByRefundNo/{refundNo}")
    Observable<BaseBean<AfterSaleDetailBean>> findAfterSaleByRefundNo(@Path("refundNo") String refundNo);

    /*
     * 取消售后
     * */
    @GET("/afterSale/sellerAfterSaleList/app/api/cancel/{id}")
    Observable<BaseBean> cancelAfterSale(@Path("id") String id);

    /*订单保险明细*/
    @GET("/order/insurance/order/detail/list/{orderNo}")
    Observable<BaseBean<List<OrderBean.OrderInfo>>> getOrderInsuranceDetails(@Path("orderNo") String orderNo);

    /*补贴收入账单详情*/
    @POST("/appUser/userAllowance/app/api/incomesBillDetails")
    Observable<BaseBean<AllowanceIncomeDetailBean>> queryIncomesBillDetail(@Body Map<String, Object> map);

    /*补贴明细*/
    @POST("/appUser/userAllowance/app/api/incomeDetail")
    Observable<BaseBean<AllowanceRecordPageBean>> queryAllowanceIncomeDetail(@Body Map<String, Object> map);

    /*收支记录*/
    @POST("/appUser/userIncomesExpensesRecord/app/api/incomesExpensesPage")
    Observable<BaseBean<TradeRecordPageBean>> queryTradeRecordPage(@Body Map<String, Object> map);

    //代理列表
    @POST("/appUser/manageMoney/agentListPage")
    Observable<BaseBean<AgentListBean>> queryAgentListPage(@Body Map<String, Object> map);

    //获取补货申请信息
    @GET("/appUser/manageMoney/getApplyReplenishmentInfo/{userId}")
    Observable<BaseBean<ApplyReplenishmentInfoBean>> getReplenishmentInfo(@Path("userId") int userId);

    /*根据类型获取H5地址*/
    @GET("/appUser/getH5UrlByType/{type}")
    Observable<BaseBean<String>> getH5UrlByType(@Path("type") int type);

    //获取线下支付信息
    @GET("/appUser/replenishPaymentSetting/getOfflinePaymentInfo")
    Observable<BaseBean<Object>> getOfflinePaymentInfo();

    //新增或编辑补货收款设置
    @POST("/appUser/replenishPaymentSetting/addOrEditReplenishPaymentSetting")
    Observable<BaseBean<Boolean>> saveReplenishPaymentSetting(@Body Map<String, Object> map);

    //查询收款方式
    @GET("/appUser/replenishPaymentSetting/getReplenishPaymentSettingList/{userId}")
    Observable<BaseBean<List<WorkBenchPaymentInfoBean>>> getReplenishPaymentSettings(@Path("userId") int userId);

    /*
     * 待审核及订单数量
     * */
    @GET("/partner/partnerIdentity/app/api/pendingReviewOrOrderNum")
    Observable<BaseBean<WorkbenchOrderNumBean>> getPendingReviewOrderNum();

    /**
     * Posts a JSON map and returns a Boolean. It shares the /appUser/replenishPaymentSetting
     * prefix with saveReplenishPaymentSetting and getReplenishPaymentSettings.
     */
    @POST("/appUser/replenishPaymentSetting/enabledState")
    Observable<BaseBean<Boolean>> updateReplenishmentEnabledState(@Body Map<String, Object> map);

    /*
     * 关于我们
     * */
    //查询服务电话
    @GET("/appUser/get/website/phone")
    Observable<BaseBean<String>> getWebsitePhone();

    /*获取协议*/
    @GET("/admin/appArticle/queryArticleProtocol")
    Observable<BaseBean<ProtocolBean>> queryArticleProtocol(@QueryMap Map<String, Object> map);

    /*帮助中心*/
    @GET("/admin/appArticle/app/api/helpCenterList")
    @Headers("Cache-Control: public, max-age=120")
    Observable<BaseBean<List<HelpBean>>> queryHelpCenterList();

    /**
     * The int categoryId is a primitive, so it is always sent, and 0 becomes ?categoryId=0. The
     * 120-second request max-age lets a configured cache answer repeated requests for the same
     * category.
     */
    @GET("/admin/appArticle/app/api/helpCenterAllList")
    @Headers("Cache-Control: public, max-age=120")
    Observable<BaseBean<List<HelpBean>>> queryHelpCenterAllList(@Query("categoryId") int categoryId);

    /**
     * Fetches the detail for one help entry, decoded into the nested HelpBean.HelpCenterBean. The
     * int helpCenterId is always present in the query, and the same 120-second cache hint applies
     * as for the help list calls.
     */
    @GET("/admin/appArticle/app/api/helpCenterDetails")
    @Headers("Cache-Control: public, max-age=120")
    Observable<BaseBean<HelpBean.HelpCenterBean>> getHelpCenterDetail(@Query("helpCenterId") int helpCenterId);

    /*获取文章列表*/
    @GET("/admin/appArticle/appArticleList")
    Observable<BaseBean<FindListBean>> queryArticleList(@QueryMap Map<String, Object> map);

    /*获取文章详情*/
    @GET("/admin/appArticle/appGetArticleIdDetails")
    @Headers("Cache-Control: public, max-age=0")
    Observable<BaseBean<FindBean>> getArticleDetails(@Query("articleId") String articleId);

    /*获取文章分类*/
    @GET("/admin/appArticle/queryArticleCategoryList")
    Observable<BaseBean<List<FindTabBean>>> queryArticleCategoryList(@QueryMap Map<String, Object> map);

    /*获取文章热门评论*/
    @GET("/admin/appArticle/queryArticleTopComment")
    @Headers("Cache-Control: public, max-age=0")
    Observable<BaseBean<BaseListBean1<CommentBean>>> queryArticleTopComment(@QueryMap Map<String, Object> map);

    /*获取二级评论*/
    @GET("/admin/appArticle/queryArticleSecondComment")
    @Headers("Cache-Control: public, max-age=0")
    Observable<BaseBean<List<CommentBean>>> queryArticleSecondComment(@Query("commentId") String commentId);

    /*添加评论*/
    @FormUrlEncoded
    @POST("/admin/appArticle/app/api/addArticleComment")
    Observable<BaseBean> addArticleComment(@FieldMap Map<String, Object> map);

    /*创建文章*/
    @POST("/admin/appArticle/app/api/addAppArticle")
    Observable<BaseBean<FindBean>> addArticle(@Body Map<String, Object> map);

    /*我的创作数量*/
    @GET("/admin/appArticle/queryMyArticleCount")
    Observable<BaseBean<ArticleCountBean>> queryMyArticleCount();

    /*我的创作*/
    @GET("/admin/appArticle/queryMyArticle")
    Observable<BaseBean<FindListBean>> queryMyArticles(@QueryMap Map<String, Object> map);

    /*用户文章列表*/
    @POST("/admin/appArticle/app/api/queryUserArticleList")
    Observable<BaseBean<FindListBean>> queryUserArticleList(@Body Map<String, Object> map);

    /*文章点赞*/
    @GET("/admin/appArticle/app/api/addOrCanalGreat")
    @Headers("Cache-Control: public, max-age=0")
    Observable<BaseBean<LikeBean>> toggleArticleLike(@Query("id") String articleId);

    /*文章收藏*/
    @GET("/admin/appArticle/app/api/addOrCanalFavorite")
    @Headers("Cache-Control: public, max-age=0")
    Observable<BaseBean<CollectBean>> toggleArticleFavorite(@Query("articleId") String articleId);

    /*文章收藏列表*/
    @GET("/admin/appArticle/app/api/queryUserFavoritePage")
    Observable<BaseBean<ArticleCollectListBean>> queryUserFavoritePage(@QueryMap Map<String, Object> map);

    /*浏览记录*/
    @GET("/admin/appArticle/app/api/queryUserBrowsePage")
    @Headers("Cache-Control: public, max-age=0")
    Observable<BaseBean<List<FindBean>>> queryUserBrowsePage(@QueryMap Map<String, Object> map);

    /*删除文章*/
    @POST("/admin/appArticle/delMyArticle")
    Observable<BaseBean<Boolean>> deleteMyArticle(@Body Map<String, Object> map);

    /*删除文章*/
    @FormUrlEncoded
    @POST("/admin/appArticle/app/api/delUserArticle")
    Observable<BaseBean> deleteUserArticle(@FieldMap Map<String, Object> map);

    /*文章分享记录*/
    @POST("/admin/appActivity/sysArticleShare/insertArticleShare")
    Observable<BaseBean> insertArticleShare(@Body Map<String, Object> map);

    /*我的粉丝数*/
    @GET("/appUser/app/api/queryUserFollowerInfo")
    Observable<BaseBean<ArticleCountBean>> queryUserFollowerInfo(@QueryMap Map<String, Object> map);

    /*我的关注*/
    @GET("/appUser/app/api/queryMyFollowerPage")
    Observable<BaseBean<PersonBean>> queryMyFollowerPage(@QueryMap Map<String, Object> map);

    /*收益详情*/
    @GET("/appUser/profit/app/api/profitDetails/{incomesExpensesRecordId}")
    Observable<BaseBean<CJSYDetailBean>> getProfitDetail(@Path("incomesExpensesRecordId") int incomesExpensesRecordId);

    /**
     * Returns the one-time invite profit total as OneTimeRecommendMoneyBean, while
     * queryOneTimeInviteProfitPage returns pages of records as BillRecordPageBean.
     */
    @POST("/appUser/profit/app/api/getOneTimeInviteProfitTotal")
    Observable<BaseBean<OneTimeRecommendMoneyBean>> getOneTimeInviteProfitTotal(@Body Map<String, Object> map);

    /*获取历史收益*/
    @POST("/appUser/profit/app/api/queryOneTimeInviteProfitPage")
    Observable<BaseBean<BillRecordPageBean>> queryOneTimeInviteProfitPage(@Body Map<String, Object> map);

    /*历史收益详情*/
    @GET("/appUser/profit/app/api/profitDetails/{incomesExpensesRecordId}")
    Observable<BaseBean<BillEntity>> getBillDetail(@Path("incomesExpensesRecordId") String incomesExpensesRecordId);

    /*
     * admin账户历史收益详情
     * */
    @GET("/appUser/profit/admin/api/queryAdminOneTimeInviteProfitDetails/{incomesExpensesRecordId}")
    Observable<BaseBean<BillRecordDetailBean>> getAdminOneTimeInviteProfitDetail(@Path("incomesExpensesRecordId") int incomesExpensesRecordId);

    /**
     * Takes a String-valued body map, so page numbers and ids must be put as strings ("1", not 1).
     * The payload decodes into PartnerTeamEntity. The path differs from
     * /appUser/manageTeam/myTeamPage, which queryMyTeamPage uses.
     */
    @POST("/appUser/profit/app/api/myTeamPage")
    Observable<BaseBean<PartnerTeamEntity>> queryProfitTeamPage(@Body Map<String, String> map);

    /*首页功能按钮*/
    @GET("/admin/feign/queryIndexFunctionBtn")
    Observable<BaseBean<List<WorkbenchShowBean>>> queryIndexFunctionButtons();

    /*
     * 查询邀请人信息
     * */
    @POST("/appUser/appUserInfo/app/api/getInviteUserInfo")
    Observable<BaseBean<InvitedUserInfoBean>> getInviteUserInfo(@Body Map<String, Object> map);

    /*邀请列表查看*/
    @POST("/appUser/appUserInfo/app/api/invitedUserPageList")
    Observable<BaseBean<InvitedUserBean>> queryInvitedUserPage(@Body Map<String, Object> map);

    /*启动页h5*/
    @Headers("url_type:launcher")
    @GET("/appUser/getH5UrlByType/2")
    Observable<BaseBean<String>> getLauncherH5Url();

    /*客户信息详情*/
    @POST("/appUser/customerInfo/app/api/customerInfoDetails")
    Observable<BaseBean<CustomerManagementListBean>> getCustomerInfoDetails(@Body Map<String, Object> map);

    /*客户信息列表*/
    @POST("/appUser/customerInfo/app/api/queryCustomerInfoList")
    Observable<BaseBean<List<CustomerManagementListBean>>> queryCustomerInfoList(@Body Map<String, Object> map);

    /*保存客户信息*/
    @POST("/appUser/customerInfo/app/api/saveAppCustomerInfo")
    Observable<BaseBean<Boolean>> saveCustomerInfo(@Body Map<String, Object> map);

    /*删除客户信息*/
    @POST("/appUser/customerInfo/app/api/delAppCustomerInfo")
    Observable<BaseBean<Boolean>> deleteCustomerInfo(@Body Map<String, Object> map);

    /*好友邀请列表*/
    @FormUrlEncoded
    @POST("/appUser/app/api/invite/register/get")
    Observable<BaseBean<List<UserBean>>> queryInviteRegisterUsers(@FieldMap Map<String, Object> map);

    /*保存成员*/
    @POST("/appUser/manageTeam/saveMember")
    Observable<BaseBean<Boolean>> saveTeamMember(@Body Map<String, Object> map);

    /*代理检查是否可用邀请他人*/
    @POST("/partner/manageTeam/inInviteLine")
    Observable<BaseBean<Boolean>> checkInInviteLine(@Body Map<String, Object> map);

    /**
     * Fetches invite data for the user id in the path segment. A null id makes Retrofit throw
     * before any request, and because the path is not marked encoded, a "/" inside the value is
     * percent-encoded to %2F.
     */
    @GET("/partner/manageTeam/getInviteInfo/{userId}")
    Observable<BaseBean<InviteAgentInfoBean>> getInviteAgentInfo(@Path("userId") String userId);

    /*
     * 代理认证校验
     * */
    @POST("/partner/manageTeam/agentAuthValidate")
    Observable<BaseBean<AuthValidateBean>> validateAgentAuth(@Body Map<String, Object> body);

    /*
     * 代理认证
     * */
    @POST("/partner/manageTeam/agentAuth")
    Observable<BaseBean<Boolean>> submitAgentAuth(@Body Map<String, Object> body);

    /*下级业绩分页*/
    @POST("/appUser/profitBillInfo/app/api/appBillAchievementChildrenPage")
    Observable<BaseBean<TeamRecommendBean>> queryBillAchievementChildren(@Body Map<String, Object> map);

    /**
     * 客户订单商品清单
     */

    /*添加进提货清单*/
    @POST("/goods/app/api/clientOrder/addGoodsForClientsOrder")
    Observable<BaseBean<Boolean>> addGoodsToClientOrder(@Body Map<String, Object> map);

    /*查询所有提货清单*/
    @POST("/goods/app/api/clientOrder/queryGoodsForClientsOrder")
    Observable<BaseBean<UserPickUpGoodsBean>> queryClientOrderGoods(@Body Map<String, Object> body);

    /*修改商品数量*/
    @POST("/goods/app/api/clientOrder/updateGoodsNumForClientsOrder")
    Observable<BaseBean<Boolean>> updateClientOrderGoodsNum(@Body Map<String, Object> body);

    /*删除商品*/
    @POST("/goods/app/api/clientOrder/delGoodsForClientOrder")
    Observable<BaseBean<Boolean>> deleteGoodsForClientOrder(@Body Map<String, Object> map);

    /**
     * A GET with no parameters that returns WelfareHomeBean. Its nested RelGiftGoodVo is also the
     * payload of getActivityGiftGood and getGoldEggActivityGift, so welfare and gold-egg gifts
     * share one class.
     */
    @GET("/largess/activity/activitys")
    Observable<BaseBean<WelfareHomeBean>> getWelfareActivities();

    /*查询某个福利详情*/
    @GET("/largess/activity/activity/{activityGiftId}")
    Observable<BaseBean<WelfareHomeBean.RelGiftGoodVo>> getActivityGiftGood(@Path("activityGiftId") String activityGiftId);

    /*添加银行卡*/
    @POST("/appUser/appBankCard/app/api/addBankCard")
    Observable<BaseBean> addBankCard(@Body Map<String, Object> map);

    /*删除银行卡*/
    @DELETE("/appUser/appBankCard/app/api/delBankCard/{id}")
    Observable<BaseBean<Boolean>> deleteBankCard(@Path("id") Long id);

    /**
     * Posts card details as JSON and returns a Boolean result. checkBindStatus below takes a
     * bank-info id in the path instead of a body.
     */
    @POST("/appUser/appBankCard/app/api/checkBankCard")
    Observable<BaseBean<Boolean>> checkBankCard(@Body Map<String, Object> map);

    /*校验银行卡绑定状态*/
    @GET("/appUser/appBankCard/app/api/checkBindStatus/{bankInfoId}")
    Observable<BaseBean<Boolean>> checkBindStatus(@Path("bankInfoId") Long bankInfoId);

    /**
     * A GET keyed by a Long path id that returns SigninConfigBean. A null id throws
     * IllegalArgumentException before sending, and signIn below takes the same kind of id with
     * POST.
     */
    @GET("/appUser/appSignInConfig/app/api/get/{id}")
    Observable<BaseBean<SigninConfigBean>> getSignInConfig(@Path("id") Long id);

    /**
     * A POST whose only input is the path id, so Retrofit sends an empty body. Each subscription
     * sends the sign-in request again.
     */
    @POST("/appUser/appSignIn/app/api/signIn/{id}")
    Observable<BaseBean<SigninSuccessBean>> signIn(@Path("id") Long id);

    /*地址*/
    @POST("/appUser/app/api/address")
    Observable<BaseBean<List<AddressBean>>> queryAddressList(@Body Map<String, Object> map);

    /**
     * Adds an address from the JSON map. The raw BaseBean reply carries no typed list, so a caller
     * needing the updated addresses must fetch them again through queryAddressList.
     */
    @POST("/appUser/app/api/address/add")
    Observable<BaseBean> addAddress(@Body Map<String, Object> map);

    /**
     * Deletes an address in the same JSON-body, untyped-reply style as addAddress and editAddress,
     * so success can be judged from the envelope alone.
     */
    @POST("/appUser/app/api/address/del")
    Observable<BaseBean> deleteAddress(@Body Map<String, Object> map);

    /**
     * Edits an address with a JSON body. All three address writes sit under
     * /appUser/app/api/address at the host root.
     */
    @POST("/appUser/app/api/address/edit")
    Observable<BaseBean> editAddress(@Body Map<String, Object> map);

    /*查询升级任务*/
    @POST("/partner/manageTeam/getUpgradeTask")
    Observable<BaseBean<AgentUpgradeTaskBean>> getAgentUpgradeTask(@Body Map<String, Object> map);

    /*升级*/
    @POST("/partner/manageTeam/agentUpgrade")
    Observable<BaseBean<Boolean>> submitAgentUpgrade(@Body Map<String, Object> map);

    /*获取会员信息*/
    @POST("/admin/appMembershipConfig/app/api/queryMembershipCenterInfoByMembershipId")
    Observable<BaseBean<VipClubBean.MembershipBean>> queryMembershipCenterInfo(@Body Map<String, Object> map);

    /**
     * Returns VipLevelUpInfoBean for the membership configuration chosen by the body map.
     */
    @POST("/admin/appMembershipConfig/app/api/queryMembershipConfigByCardId")
    Observable<BaseBean<VipLevelUpInfoBean>> queryMembershipConfigByCardId(@Body Map<String, Object> map);

    /**
     * Decodes into BuyVipBean. The order-submitting calls submitVipCardOrder and
     * submitVipCardOrderV2 take a typed CommitOrderBean body instead of a map.
     */
    @POST("/admin/appMembershipConfig/app/api/queryOpenMembershipInfo")
    Observable<BaseBean<BuyVipBean>> queryOpenMembershipInfo(@Body Map<String, Object> map);

    /**
     * The payload decodes into the nested UserBean.JudgeMemberBean, not UserBean itself, so only
     * that inner class's fields are filled.
     */
    @POST("/admin/appMembershipConfig/app/api/judgeMemberGuidance")
    Observable<BaseBean<UserBean.JudgeMemberBean>> judgeMemberGuidance(@Body Map<String, Object> map);

    /**
     * Sits under /admin/appMembershipConfig like its neighbours but without the /app/api segment.
     * It returns a Boolean, which is null if the envelope holds no data.
     */
    @POST("/admin/appMembershipConfig/checkBuyCard")
    Observable<BaseBean<Boolean>> checkBuyCard(@Body Map<String, Object> map);

    /**
     * Returns the nested VipClubBean.VipClubCenterUserBean. The path is under the user-info
     * module, but the payload belongs to the VipClubBean family used by the membership calls.
     */
    @POST("/appUser/appUserInfo/app/api/queryUserCenterBaseInfo")
    Observable<BaseBean<VipClubBean.VipClubCenterUserBean>> queryUserCenterBaseInfo(@Body Map<String, Object> map);

    /*会员配置列表*/
    @GET("/admin/appMembershipConfig/app/api/queryInstallMembershipConfigList")
    Observable<BaseBean<List<VipClubBean.MemberListBean>>> queryInstallMembershipConfigList(@QueryMap Map<String, Object> map);

    //收益概览
    @POST("/appUser/profit/app/api/userProfitOverview")
    Observable<BaseBean<List<ProfitOverEntity>>> queryUserProfitOverview(@Body Map<String, Object> map);

    /*下属统计*/
    @GET("/appUser/profit/app/api/teamStatistics/{userId}")
    Observable<BaseBean<TeamStatisticsEntity>> getTeamStatistics(@Path("userId") String userId);

    /*下属成就排名*/
    @GET("/appUser/profit/app/api/teamAchievementRanking/{userId}")
    Observable<BaseBean<List<PersonalEquityRankEntity>>> getTeamAchievementRanking(@Path("userId") String userId);

    /*获取升级信息*/
    @POST("/partner/partnerIdentityType/app/api/getUpgradeTask")
    Observable<BaseBean<UpgradeTaskEntity>> getPartnerUpgradeTask(@Body Map<String, Object> map);

    /*获取代理等级权益列表*/
    @POST("/partner/partnerIdentityType/app/api/getList")
    Observable<BaseBean<List<PartnerEquityBean>>> queryIdentityEquityList(@Body Map<String, Object> map);

    /**
     * Returns only the inner PartnerEquityBean.EquityBean list for one identity type id, while
     * queryIdentityEquityList returns whole PartnerEquityBean entries. The String id fills the
     * path, and a null id throws.
     */
    @GET("/partner/partnerIdentityType/app/api/getIdentityEquityList/{identityTypeId}")
    Observable<BaseBean<List<PartnerEquityBean.EquityBean>>> getIdentityEquityList(@Path("identityTypeId") String identityTypeId);

    //我的粉丝
    @POST("/partner/partnerIdentity/app/api/myFansPage")
    Observable<BaseBean<PartnerBean>> queryMyFansPage(@Body Map<String, Object> map);

    /**
     * Returns CkCenterBean entries as a list. queryCkInvitationInfo returns the same class as a
     * single object.
     */
    @POST("/partner/partnerIdentity/app/api/identityList")
    Observable<BaseBean<List<CkCenterBean>>> queryPartnerIdentityList(@Body Map<String, Object> map);

    /**
     * Uses the same body style and payload type as queryPartnerIdentityList and differs only in
     * the path, appIdentityList versus identityList.
     */
    @POST("/partner/partnerIdentity/app/api/appIdentityList")
    Observable<BaseBean<List<CkCenterBean>>> queryAppIdentityList(@Body Map<String, Object> map);

    /**
     * 小程序分享
     */
    @POST("/appUser/miniProgram/getMiniProgramCode")
    Observable<ResponseBody> getMiniProgramCode(@Body Map<String, String> map);

    /**
     * With encoded = true, map keys and values go into the URL exactly as given. A value
     * containing "&" or "=" is not escaped and would split into extra parameters, so callers must
     * percent-encode first, for example passing "a b" as "a%20b".
     */
    @GET("/appUser/miniProgram/saveMiniProgramScene")
    Observable<BaseBean<String>> saveMiniProgramScene(@QueryMap(encoded = true) Map<String, String> map);

    /*下载文件*/
    @GET
    @Streaming
    Observable<ResponseBody> downloadFileStream(@Url String url);

    /*请求任意地址*/
    @GET
    Observable<JsonElement> requestJsonByUrl(@Url String url);

    /**
     * Behaves like requestJsonByUrl: a bodiless GET to whatever URL is passed, either absolute or
     * relative to the base URL. The reply is parsed into a Gson tree outside the BaseBean
     * envelope, and a null url makes Retrofit throw.
     */
    @GET
    Observable<JsonElement> getJsonByUrl(@Url String url);

    /*获取融云token*/
    @FormUrlEncoded
    @POST("http://api-cn.ronghub.com/user/getToken.json")
    Observable<JsonElement> getRongToken(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /*
     * 查询自己开的商铺
     * /seller/sellerStore/app/api/findUserBindStore
     * */
    @POST("/seller/sellerStore/app/api/findUserBindStore")
    Observable<BaseBean<PlaceBean>> queryUserBindStore(@Body Map<String, Object> map);

    /**
     * Returns a list of VipEquityBean from a partner-identity path, reusing the vip payload class.
     */
    @POST("/partner/partnerIdentity/app/api/equityIntroduce")
    Observable<BaseBean<List<VipEquityBean>>> queryEquityIntroduce(@Body Map<String, Object> map);

    /**
     * Posts identity upgrade data and returns a raw BaseBean. upgradeIdentity and
     * checkIdentityUpgrade use GET with a path user id instead.
     */
    @POST("/partner/partnerIdentity/app/api/identityUpgradeInfo")
    Observable<BaseBean> submitIdentityUpgradeInfo(@Body Map<String, Object> map);

    //红包池数据
    @POST("/appUser/app/api/packetPoolActivity/queryAppPacketPoolDataInfo")
    Observable<BaseBean<PacketPoolDataBean>> getPacketPoolData();

    //查询用户红包记录
    @POST("/appUser/app/api/packetPoolActivity/queryUserPacketRecordInfo")
    Observable<BaseBean<PacketRecordInfoBean>> queryUserPacketRecord(@Body Map<String, Object> map);

    //领取红包奖励
    @POST("/appUser/app/api/packetPoolActivity/drawAwardByUser")
    Observable<BaseBean<Double>> drawPacketAward();

    //查询活动规则
    @POST("/appUser/app/api/packetPoolActivity/queryActivityRuleInfo")
    Observable<BaseBean<List<PacketRuleBean>>> queryPacketActivityRules(@QueryMap Map<String, Object> map);

    //兑换红包
    @POST("/appUser/app/api/packetPoolActivity/exchangePacket")
    Observable<BaseBean<Boolean>> exchangePacket(@Body Map<String, Object> map);

    //转账
    @POST("/appUser/manageMoney/transferMoney")
    Observable<BaseBean<Boolean>> transferMoney(@Body Map<String, Object> map);

    //验证转账
    @POST("/appUser/manageMoney/transferMoneyValidate")
    Observable<BaseBean<TransferMoneyValidateBean>> validateTransferMoney(@Body Map<String, Object> map);

    /**
     * This call, getReplenishmentSetting and getReplenishHome all decode into WorkbenchHomeBean.
     * Each fills only the fields its response carries and leaves the rest unset.
     */
    @GET("/appUser/manageTeam/homePage/{userId}")
    Observable<BaseBean<WorkbenchHomeBean>> getWorkbenchHome(@Path("userId") String userId);

    /**
     * Fetches one replenish payment setting by the id in the path, decoded into WorkbenchHomeBean.
     * The path has no action segment, only the id, as in /appUser/replenishPaymentSetting/7.
     */
    @GET("/appUser/replenishPaymentSetting/{id}")
    Observable<BaseBean<WorkbenchHomeBean>> getReplenishmentSetting(@Path("id") String id);

    /**
     * Returns the same WorkbenchHomeBean payload as getWorkbenchHome but from the manageMoney
     * module, keyed by the user id in the path.
     */
    @GET("/appUser/manageMoney/homePage/{userId}")
    Observable<BaseBean<WorkbenchHomeBean>> getReplenishHome(@Path("userId") String userId);

    /**
     * Returns the amount as a boxed Double, so a JSON value like 12.5 becomes the nearest double.
     * A null payload unboxed to double throws NullPointerException.
     */
    @GET("/appUser/manageMoney/getUserReplenishAmount/{userId}")
    Observable<BaseBean<Double>> getUserReplenishAmount(@Path("userId") String userId);

    /*抽奖黄金蛋活动类型*/
    @GET("/largess/goldEgg/api/queryGoldEggActivityTypes")
    Observable<BaseBean<List<GoldEggTypeBean>>> queryGoldEggActivityTypes();

    /*抽奖黄金蛋活动配置*/
    @GET("/largess/goldEgg/api/querySmashGoldEggIndex")
    Observable<BaseBean<List<GoldEggTypeBean>>> querySmashGoldEggIndex();

    /*抽奖黄金蛋活动详情*/
    @GET("/largess/goldEgg/api/querySmashGoldEggActivityInfo/{activityId}")
    Observable<BaseBean<GoldEggActivityRuleInfo>> getSmashGoldEggActivityInfo(@Path("activityId") String activityId);

    /*抽奖黄金蛋参与活动用户信息*/
    @GET("/largess/goldEgg/api/querySmashGoldEggNumAndRecord/{activityId}")
    Observable<BaseBean<GoldEggActivityUserInfo>> getSmashGoldEggRecord(@Path("activityId") String activityId);

    /*抽奖黄金蛋砸黄金蛋*/
    @POST("/largess/goldEgg/smashGoldEgg/{goldEggActivityId}")
    Observable<BaseBean<GoldEggResultBean>> smashGoldEgg(@Path("goldEggActivityId") String activityId);

    /*抽奖黄金蛋砸黄金蛋收获*/
    @GET("/largess/goldEgg/goldEggActivityGift/{goldEggWinerRecordId}")
    Observable<BaseBean<WelfareHomeBean.RelGiftGoodVo>> getGoldEggActivityGift(@Path("goldEggWinerRecordId") String goldEggWinerRecordId);

    /*获取黄金蛋获取记录*/
    @POST("/largess/goldEgg/api/queryGoldEggChance")
    Observable<BaseBean<BaseListBean1<GoldRecordBean>>> queryGoldEggChance(@Body Map<String, Object> map);

    /*开始抽奖之前*/
    @POST("/largess/goldEgg/api/queryIsGoldEggChance")
    Observable<BaseBean<Object>> queryIsGoldEggChance(@Body Map<String, Object> map);

    /*抽奖结束跳转*/
    @POST("/order/appOrder/app/api/goldEgg/order")
    Observable<BaseBean<Object>> submitGoldEggOrder(@Body Map<String, Object> map);

    /*快递公司列表*/
    @GET("/order/appOrder/app/api/queryExpressInfoList")
    @Headers("Cache-Control: public, max-age=120")
    Observable<BaseBean<List<LogisticsCompanyBean>>> queryExpressCompanies();

    /*积分兑换补贴*/
    @POST("/appUser/userAllowance/app/api/integralExchangeAllowance")
    Observable<BaseBean<AllowanceConfig>> exchangeIntegralForAllowance(@Body Map<String, Object> map);

    /*补贴详情*/
    @GET("/appUser/userAllowance/app/api/detail/{userId}")
    Observable<BaseBean<AllowanceBean>> getAllowanceDetail(@Path("userId") int userId);

    /*抵扣积分信息*/
    @GET("/appUser/appUserAssets/app/api/getDeductionIntegralInfo/{userId}")
    Observable<BaseBean<YoudoBean>> getDeductionIntegralInfo(@Path("userId") int userId);

    /*现金积分信息*/
    @GET("/appUser/appUserAssets/app/api/getCashIntegralInfo/{userId}")
    Observable<BaseBean<YoudoBean>> getCashIntegralInfo(@Path("userId") int userId);

    /*积分类型*/
    @GET("/appUser/appUserInfo/queryIntegralType")
    Observable<BaseBean<JsonElement>> queryIntegralType(@QueryMap Map<String, Object> map);

    /*查询城市*/
    @GET("/admin/sysGlobalArea/getCityList")
    Observable<BaseBean<List<CityBean>>> queryCityList();

    /*获取区域*/
    @GET("/admin/sysGlobalArea/getAreaListByPNo")
    Observable<BaseBean<List<CityBean>>> queryAreaListByParentNo(@Query("pAreaNo") String pAreaNo);

    /*按类型查询取消原因*/
    @GET("/admin/sysAfterSale/queryCancelReasonList")
    @Headers("Cache-Control: public, max-age=120")
    Observable<BaseBean<List<OrderReasonBean>>> queryOrderCancelReasonsByType(@Query("type") String type);


    /*查询活动商品规格*/
    @POST("/goods/app/groupBooking/api/queryMarketingActivityStandardVoInfo")
    Observable<BaseBean<List<HouseTypeBean>>> queryMarketingActivityStandard(@Body Map<String, Object> map);


    /**
     * The marketing-activity counterpart of querySeckillSkuInfoByStandardInfo and
     * getGoodsSkuInfoByStandard, with the same HouseType payload. One sku class therefore serves
     * normal, seckill, integral and activity standard lookups.
     */
    @POST("/goods/app/groupBooking/api/queryMarketingActivitySkuInfoByStandardInfo")
    Observable<BaseBean<HouseType>> queryMarketingSkuByStandardInfo(@Body Map<String, Object> map);

    /**
     * This integral check, checkComboGoodsDispatchUsable and checkDispatchUsable all decode into
     * UsableDispatchBean and differ only in path. Callers choose the method by which kind of goods
     * they hold.
     */
    @POST("/goods/app/shopping/api/isUsableDispatchForIntegralGoods")
    Observable<BaseBean<UsableDispatchBean>> checkIntegralGoodsDispatchUsable(@Body Map<String, Object> map);

    /**
     * The combo-goods variant of the dispatch check, with the same JSON map input and
     * UsableDispatchBean output.
     */
    @POST("/goods/app/shopping/api/isUsableDispatchForComboGoods")
    Observable<BaseBean<UsableDispatchBean>> checkComboGoodsDispatchUsable(@Body Map<String, Object> map);


    /**
     * The dispatch check whose path has no goods-kind suffix. It posts the map as JSON and returns
     * UsableDispatchBean.
     */
    @POST("/goods/app/shopping/api/isUsableDispatch")
    Observable<BaseBean<UsableDispatchBean>> checkDispatchUsable(@Body Map<String, Object> map);

    /*查询订单超时*/
    @GET("/order/appOrder/app/api/queryOrderTimeOut")
    Observable<BaseBean<JsonElement>> queryOrderTimeOut(@Query("orderNo") String orderNo);

    /**
     * Posts the map as JSON and decodes a RightCouponListBean. queryRightsCouponInfo below reads a
     * single nested info bean instead.
     */
    @POST("/goods/coupon/queryRightsIncrementCouponPackage")
    Observable<BaseBean<RightCouponListBean>> queryRightsIncrementCouponPackage(@Body Map<String, Object> map);

    /**
     * A POST whose only input is a URL query, not a body, so Retrofit sends an empty body. A null
     * userId is left out of the URL rather than sent as "null".
     */
    @POST("/goods/coupon/queryRightsCouponInfo")
    Observable<BaseBean<GiftEquityCouponBean.RightsCouponInfoBean>> queryRightsCouponInfo(@Query("userId") String userId);

    /**
     * Posts the map to the coupon-package purchase path and returns a raw BaseBean with no typed
     * payload.
     */
    @POST("/order/appOrder/app/api/mallPurchaseCouponPackage")
    Observable<BaseBean> purchaseCouponPackage(@Body Map<String, Object> map);

    /**
     * One of five methods on /order/appOrder/app/api/mallCrimOrder, with
     * queryIntegralMallCrimOrder, queryMallCrimOrderList, queryMallCrimOrderConfirm and
     * queryGiftMallCrimOrder. Each declares a different payload, so the caller must pick the one
     * matching what the server returns for its map. Otherwise Gson fails with JsonSyntaxException,
     * for example when a JSON array is read as an object.
     */
    @POST("/order/appOrder/app/api/mallCrimOrder")
    Observable<BaseBean<MallCrimOrderBean>> queryMallCrimOrder(@Body Map<String, Object> map);

    /**
     * Returns the goods of one group as a ShopListBean page. queryGroupGoodsList instead takes a
     * list of group beans as its body and returns grouped results.
     */
    @POST("/goods/goodsGroup/queryAppGoodsByGroupId")
    Observable<BaseBean<ShopListBean>> queryGoodsByGroupId(@Body Map<String, Object> map);

    /**
     * Returns a raw Gson JsonElement, not a BaseBean, so callers read the sign data from the tree
     * by field name. bindAliPay below shares the /pay/auth prefix.
     */
    @GET("/pay/auth/aliPayAuthSign")
    Observable<JsonElement> getAliPayAuthSign();

    /**
     * Posts a JSON map and returns a Boolean, which is null when the envelope has no data.
     */
    @POST("/pay/auth/aliPayBanding")
    Observable<BaseBean<Boolean>> bindAliPay(@Body Map<String, Object> map);

    /*
     * 扫码查询商品
     * */
    @POST("/goods/app/shopping/api/queryGoodsInfoByScanSkuBarCode")
    Observable<BaseBean<List<HomeBean.ShopInfoBean>>> queryGoodsBySkuBarCode(@Body Map<String, Object> map);

    /*
     * H5设置密码
     * */
    @POST("/appUser/appLogin/H5SetPassword")
    Observable<BaseBean<Boolean>> setH5Password(@Body Map<String, Object> map);

    /**
     * A GET with no parameters that returns a String payload. It sits under the /pay/withdraw
     * prefix, apart from the /appUser withdraw calls.
     */
    @GET("/pay/withdraw/app/api/getUrlH5")
    Observable<BaseBean<String>> getWithdrawH5Url();

    //查询商品优惠价格信息
    @POST("/goods/app/shopping/api/queryGoodsDiscountPriceInfo")
    Observable<BaseBean<List<GoodsDiscountPriceInfoBean>>> queryGoodsDiscountPriceInfo(@Body Map<String, Object> map);

    //订单不可用优惠券
    @POST("/goods/coupon/queryDisableCouponListByOrder")
    Observable<BaseBean<SureOrderCouponBean>> queryDisableCouponListByOrder(@Body SureOrderCouponBean.QueryDisableCouponBean bean);

    //订单可用优惠券
    @POST("/goods/coupon/queryUsableCouponListByOrder")
    Observable<BaseBean<SureOrderCouponBean>> queryUsableCouponListByOrder(@Body SureOrderCouponBean.QueryUseableCouponBean bean);
    /*
     * 赠送积分
     * */
    @POST("/largess/largess/app/api/largessIntegral")
    Observable<BaseBean> addLargessIntegral(@Body Map<String, Object> map);

    /**
     * Returns the nested TaskCenterBean.TaskCenterPackageBean, while queryDutiesDetailList returns
     * the whole TaskCenterBean.
     */
    @POST("/appUser/dutiesRecord/receiveRedEnvelopDaily")
    Observable<BaseBean<TaskCenterBean.TaskCenterPackageBean>> receiveRedEnvelopDaily(@Body Map<String, Object> map);

    /**
     * Decodes the task list into TaskCenterBean from the dutiesDetailConfig path. saveDutiesRecord
     * and receiveDutiesOrReward post to the sibling dutiesRecord path.
     */
    @POST("/appUser/dutiesDetailConfig/queryDutiesDetailList")
    Observable<BaseBean<TaskCenterBean>> queryDutiesDetailList(@Body Map<String, Object> map);

    /**
     * Posts the map under /appUser/dutiesRecord and returns a raw BaseBean with no typed payload.
     */
    @POST("/appUser/dutiesRecord/saveDutiesRecord")
    Observable<BaseBean> saveDutiesRecord(@Body Map<String, Object> map);

    /**
     * Returns a Boolean payload, and unboxing a null one throws NullPointerException.
     */
    @POST("/appUser/dutiesRecord/receiveDutiesOrReward")
    Observable<BaseBean<Boolean>> receiveDutiesOrReward(@Body Map<String, Object> map);

    /**
     * Another payload shape for mallCrimOrder: a list of
     * GiftMallCrimOrderBean.GiftMallCrimeOrderBeanWrap. If the server returns an object for this
     * map, decoding fails rather than producing an empty list.
     */
    @POST("/order/appOrder/app/api/mallCrimOrder")
    Observable<BaseBean<List<GiftMallCrimOrderBean.GiftMallCrimeOrderBeanWrap>>> queryGiftMallCrimOrder(@Body Map<String, Object> map);

    /*
     * 添加商品评价
     * */
    @POST("/goods/app/api/goods/evaluate/add")
    Observable<BaseBean> addGoodsEvaluate(@Body EvaluateEntity evaluateEntity);

    /*
     * 查询待评价推荐列表
     * */
    @GET("/order/appOrder/app/api/queryOrderGoodsEvalRecommendList")
    Observable<BaseBean<EvaluateUnListBean>> queryOrderGoodsEvalRecommendList(@QueryMap Map<String, Object> map);

    /*
     *查询商品已被评价的评论
     * */
    @POST("/goods/app/goodsEvaluate/api/evaluate/queryGoodsEvaluateListBySpuId")
    Observable<BaseBean<EvaluateBean>> queryGoodsEvaluateListBySpuId(@Body Map<String, Object> map);

    /*
     * 查询订单商品评价信息
     * */
    @FormUrlEncoded
    @POST("/order/appOrder/app/api/queryOrderGoodsEvaluateInfo")
    Observable<BaseBean<EvaluatesInfoBean>> getOrderGoodsEvaluateInfo(@FieldMap Map<String, Object> map);

    /*
     * 补货记录详情
     * */
    @GET("/appUser/manageMoney/getApplyReplenishDetailVO/{orderId}")
    Observable<BaseBean<ApplyReplenishmentDetailBean>> getApplyReplenishDetail(@Path("orderId") String orderId);

    /*
     * 查询拼团信息
     * */
    @POST("/goods/app/groupBooking/api/queryGroupBookingVoInfo")
    Observable<BaseBean<PTAttendGroupBookingBean>> queryGroupBookingInfo(@Body Map<String, Object> map);

    /**
     * 秒杀
     */

    /*
     * 查询秒杀规格
     * */
    @POST("/goods/app/seckill/api/querySeckillStandardVoInfo")
    Observable<BaseBean<List<HouseTypeBean>>> querySeckillStandardVoInfo(@Body Map<String, Object> map);

    /*
     * 根据规格查询秒杀sku
     * */
    @POST("/goods/app/seckill/api/querySeckillSkuInfoByStandardInfo")
    Observable<BaseBean<HouseType>> querySeckillSkuInfoByStandardInfo(@Body Map<String, Object> map);

    /*
     * 是否能购买秒杀商品
     * */
    @POST("/goods/app/seckill/api/isPurchaseSeckillGoods")
    Observable<BaseBean<Integer>> isPurchaseSeckillGoods(@Body Map<String, Object> map);

    /**
     * The combo-goods buy-now call, posting the map as JSON. purchaseNowForComboGoodsByCloud
     * differs only in path, and both return a raw BaseBean.
     */
    @POST("/goods/app/shopping/api/purchaseNowForComboGoods")
    Observable<BaseBean> purchaseNowForComboGoods(@Body Map<String, Object> map);

    /**
     * The cloud variant of purchaseNowForComboGoods, with the same JSON map body and an untyped
     * reply.
     */
    @POST("/goods/app/shopping/api/purchaseNowForComboGoodsByCloud")
    Observable<BaseBean> purchaseNowForComboGoodsByCloud(@Body Map<String, Object> map);

    /**
     * Returns a Boolean and posts the map as JSON under /appUser/appUserInfo. updateUserInfo
     * shares that prefix, but its path tail is supplied by the caller.
     */
    @POST("/appUser/appUserInfo/bindGetuiClientId")
    Observable<BaseBean<Boolean>> bindGetuiClientId(@Body Map<String, Object> map);

    /*
     * 更新用户信息
     * */
    @POST("/appUser/appUserInfo/{sourceUrl}")
    Observable<BaseBean> updateUserInfo(@Path(value = "sourceUrl", encoded = true) String sourceUrl, @Body Map<String, Object> map);

    /*房源筛选条件*/
    @POST("/goods/app/roomResource/api/room/queryRoomFilterConditionList")
    Observable<BaseBean<List<FilterBean>>> getFilter();

    /**
     * Returns a HouseMoreBean. queryBaseRoomListByStoreId returns a plain HouseBean list instead,
     * and getFilter supplies the FilterBean list from a bodiless POST.
     */
    @POST("/goods/app/roomResource/api/room/queryRoomListByStoreIdAndCondition")
    Observable<BaseBean<HouseMoreBean>> queryRoomListByStoreIdAndCondition(@Body Map<String, Object> map);

    /**
     * Returns a bare list of HouseBean with no paging wrapper. A JSON null data field yields null,
     * not an empty list.
     */
    @POST("/goods/app/roomResource/api/room/queryBaseRoomListByStoreId")
    Observable<BaseBean<List<HouseBean>>> queryBaseRoomListByStoreId(@Body Map<String, Object> map);

    /*素材分类*/
    @GET("/partner/partnerMaterialsCategory/queryEnableMaterialCategoryList")
    Observable<BaseBean<List<PartnerMaterialCategoryBean>>> queryEnableMaterialCategoryList();

    /*素材中心列表*/
    @POST("/partner/partnerMaterials/queryPartnerMaterialsCenterList")
    Observable<BaseBean<PartnerMaterialCenterBean>> queryPartnerMaterialsCenterList(@Body Map<String, Object> map);
}
