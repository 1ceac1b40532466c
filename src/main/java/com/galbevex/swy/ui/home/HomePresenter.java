/*
 * Loads the home screen's data through several model objects and hands each result to the
 * HomeView. Every load method follows the same path: build an Observable from a model, apply
 * RxSchedulers.applySchedulers(), and subscribe a BaseObserver bound to this presenter. The
 * observer's success branch calls the view, and its failure branch reports the error, shows a
 * toast, or does nothing. Most results reach the view through one onDataResult method, paired with
 * an integer tag that tells the requests apart. Activity lists are fetched as batches combined
 * with zip, and member activities are chained ahead of promotions.
 */
package com.galbevex.swy.ui.home;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.GiftBagBean;
import com.galbevex.swy.mvp.bean.GoodsInfoProvideBean;
import com.galbevex.swy.mvp.bean.GroupBookingSuccessBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.InvitationBean;
import com.galbevex.swy.mvp.bean.MsgTypeBean;
import com.galbevex.swy.mvp.bean.NearbyStoreBean;
import com.galbevex.swy.mvp.bean.NearbyStoreListBean;
import com.galbevex.swy.mvp.bean.ShopActivityListBean;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.data.UserCenterModelImpl;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.message.MessageModelImpl;
import com.galbevex.swy.ui.shop.ShopRepository;
import com.galbevex.swy.ui.shop.activity.ShopActivityListRepository;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Binds the presenter to HomeContract.HomeView; the getView() calls in every callback come from
 * BasePresenter.
 */
public class HomePresenter extends BasePresenter<HomeContract.HomeView> {

    /**
     * Model behind the home-specific requests: home data, invitations, group bookings, nearby
     * stores, gift bags and shop lists.
     */
    private HomeModelImpl homeApi = new HomeModelImpl();

    private MessageModelImpl messageModel = new MessageModelImpl();

    /**
     * Backs the filtered, activity-goods and tag-based shop list requests below.
     */
    private ShopRepository shopModel = new ShopRepository();

    /**
     * Supplies only the user-info request in this class.
     */
    private UserCenterModelImpl goodsModel = new UserCenterModelImpl();


    /**
     * Fetches the home data list and passes it to onHomeDataLoaded without checking the response
     * code, unlike loadGroupBookingSuccess.
     */
    public void loadHomeData(Context context) {
        Observable<BaseBean<List<HomeBean.HomeDataBean>>> homeData = homeApi.getHomeData();
        homeData.compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<HomeBean.HomeDataBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<HomeBean.HomeDataBean>> baseBean) {
                        getView().onHomeDataLoaded(baseBean.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    /**
     * Does nothing for a guest: no request is sent and the view gets no callback. On success the
     * fetched user replaces the stored one, and the view itself is not called.
     */
    public void loadUserInfo(Context context) {
        if (!UserManager.isLoggedIn()) {
            return;
        }
        Observable<BaseBean<UserBean>> userInfo = goodsModel.getUserInfo();

        userInfo.compose(RxSchedulers.applySchedulers()).
                subscribe(new BaseObserver<BaseBean<UserBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<UserBean> data) {
                        UserManager.saveUser(data.data);
                        // Posted after saveUser, so a subscriber to this tag that reads
                        // UserManager already finds the new user.
                        RxBus.get().post("49", "1");
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    /**
     * Unlike most loads here, the data reaches the view only when the response code is 0. Any
     * other code, like any failure, is shown as a short toast instead.
     */
    public void loadGroupBookingSuccess(Context context) {
        Observable<BaseBean<List<GroupBookingSuccessBean>>> bookingSuccess = homeApi.getGroupBookingSuccess();
        bookingSuccess.compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<GroupBookingSuccessBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<GroupBookingSuccessBean>> baseBean) {
                        if (baseBean.code == 0) {
                            getView().onDataResult(baseBean.data, 6);
                        } else {
                            ToastUtil.showShortSafe(baseBean.msg);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        ToastUtil.showShortSafe(e.message);
                    }
                });
    }

    /**
     * Success and failure both report tag 0, the same tag the shop-list loads use.
     */
    public void loadInvitationInfo(Context context) {
        Observable<BaseBean<InvitationBean.InvitationInfoBean>> invitationInfo = homeApi.getInvitationInfo();
        invitationInfo.compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<InvitationBean.InvitationInfoBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<InvitationBean.InvitationInfoBean> baseBean) {
                        getView().onDataResult(baseBean.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onRequestError(e, 0);
                    }
                });
    }

    /**
     * 加载新的活动数据列表
     *
     * @param context
     * @param recordsList
     * @param activityBean
     */
    public void loadActivityListWithType(Context context, List<Observable<BaseBean<List<ShopActivityListBean.RecordsBean>>>> recordsList, HomeBean.ActivityBean activityBean) {
        // zip waits for one emission from every request and hands the results over as an Object[]
        // in the same order as recordsList. An error in any request fails the whole batch, and an
        // empty recordsList completes without emitting, so the view is then never called.
        Observable<List<BaseBean<List<ShopActivityListBean.RecordsBean>>>> listz = Observable.zip(recordsList, objects -> {
            List<BaseBean<List<ShopActivityListBean.RecordsBean>>> list = new ArrayList<>();
            for (Object object : objects) {
                Gson gson = new Gson();
                // The untyped zip results are serialized to JSON and parsed back with
                // ActivityListTypeToken to recover BaseBean<List<RecordsBean>>. A new Gson
                // instance is built for each element.
                String json = GsonUtils.toJson(object);
                BaseBean<List<ShopActivityListBean.RecordsBean>> resultBean = gson.fromJson(json, new ActivityListTypeToken().getType());
                list.add(resultBean);
            }
            return list;
        });
        listz.compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<List<BaseBean<List<ShopActivityListBean.RecordsBean>>>>(this, context) {
                    @Override
                    protected void onSuccess(List<BaseBean<List<ShopActivityListBean.RecordsBean>>> baseBeanList) {
                        // The whole batch goes to the view with tag 13, together with the activity
                        // bean, which loadPromotions sets to the first entry of the list that
                        // built the requests.
                        getView().onDataResult(baseBeanList, activityBean, 13);
                    }

                    @Override
                    protected void onFailure(ThdException e) {

                    }
                });
    }

    /**
     * Like loadUserInfo, this skips guests entirely. Failures are dropped, so the view hears only
     * about a successful load, through onSuccess.
     */
    public void loadMsgTypes(Context context) {
        if (!UserManager.isLoggedIn()) {
            return;
        }
        Observable<BaseBean<List<MsgTypeBean>>> msgTypes = messageModel.getMsgTypes("1", "2");
        msgTypes.compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<List<MsgTypeBean>>>(this, context) {
            @Override
            protected void onSuccess(BaseBean<List<MsgTypeBean>> baseBean) {
                getView().onSuccess(baseBean.data);
            }

            @Override
            protected void onFailure(ThdException e) {

            }
        });
    }

    /**
     * 我的好友
     *
     * @param context
     */
    public void loadInviteUsers(Context context, int page) {
        // page is forwarded unchanged; success and error both use tag 4.
        Observable<BaseBean<List<InvitationBean.InviteInfoBean.InviteUserInfosBean>>> allUserInfos = homeApi.getInviteUserInfos(page);
        allUserInfos.compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<InvitationBean.InviteInfoBean.InviteUserInfosBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<InvitationBean.InviteInfoBean.InviteUserInfosBean>> baseBean) {
                        getView().onDataResult(baseBean.data, 4);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onRequestError(e, 4);
                    }
                });
    }

    /**
     * Member activities take priority. When memberList has entries they load first, and promotions
     * are started from their success callback; promotions load on their own only when memberList
     * is null or empty. If both lists are null or empty, nothing is requested. Example: a
     * memberList of 2 and promotions of 3 gives a zip of at most 2 requests reported as tag 12,
     * then a zip of at most 3 reported as tag 13.
     */
    public void loadPromotions(Context context, List<HomeBean.ActivityBean> memberList, List<HomeBean.ActivityBean> promotions) {
        if (memberList != null && memberList.size() > 0) {
            // Only the first entry is forwarded, as the bean paired with the whole batch of
            // results.
            HomeBean.ActivityBean activityBean = memberList.get(0);
            List<Observable<BaseBean<List<ShopActivityListBean.RecordsBean>>>> requestList = buildActivityRequests(memberList);
            loadActivitiesThenPromotions(context, requestList, activityBean, promotions);
        } else if (promotions != null && promotions.size() > 0) {
            HomeBean.ActivityBean activityBean = promotions.get(0);
            List<Observable<BaseBean<List<ShopActivityListBean.RecordsBean>>>> requestList = buildActivityRequests(promotions);
            loadActivityListWithType(context, requestList, activityBean);
        }


    }

    /**
     * 获取附近门店
     *
     * @param context
     * @param storeNo
     */
    public void loadNearbyStore(Context context, String storeNo) {
        // storeNo is forwarded unchanged; the result is reported with tag 7 and failures go to
        // onError.
        Observable<BaseBean<NearbyStoreBean>> nearbyStore = homeApi.getNearbyStore(storeNo);

        nearbyStore.compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<NearbyStoreBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<NearbyStoreBean> baseBean) {
                        getView().onDataResult(baseBean.data, 7);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    /**
     * Maps each activity to one request according to its selectedType. Type 1 queries by the
     * activity's num and promotion type, and type 2 queries by the ids collected from its
     * promotion module list. Any other type adds no request, so the returned list can be shorter
     * than the input, or empty, and result positions then stop matching input positions.
     */
    public List<Observable<BaseBean<List<ShopActivityListBean.RecordsBean>>>> buildActivityRequests(List<HomeBean.ActivityBean> requestList) {
        List<Observable<BaseBean<List<ShopActivityListBean.RecordsBean>>>> recordsList = new ArrayList<>();
        for (HomeBean.ActivityBean activityBean : requestList) {
            if (activityBean.getSelectedType() == 1) {
                // A new repository is created for each request.
                Observable<BaseBean<List<ShopActivityListBean.RecordsBean>>> listBeanz = new ShopActivityListRepository().queryActivityList(activityBean.getNum(), activityBean.getPromotionType());
                recordsList.add(listBeanz);
            } else if (activityBean.getSelectedType() == 2) {
                // A null module list yields an empty id list; the request is still added.
                List<String> list = new ArrayList<>();
                if (activityBean.getPromotionModuleList() != null) {
                    for (HomeBean.ActivityBean.PromotionModuleListBean promotionModuleListBean : activityBean.getPromotionModuleList()) {
                        list.add(promotionModuleListBean.getValue());
                    }
                }
                Observable<BaseBean<List<ShopActivityListBean.RecordsBean>>> listBeanz = new ShopActivityListRepository().queryActivityListByIds(list, activityBean.getPromotionType());
                recordsList.add(listBeanz);
            }

        }
        return recordsList;
    }

    /**
     * 加载活动，完成后加载后续活动列表
     *
     * @param context
     * @param recordsList
     * @param nextActivityBean
     * @param nextActivityList
     */
    public void loadActivitiesThenPromotions(Context context, List<Observable<BaseBean<List<ShopActivityListBean.RecordsBean>>>> recordsList, HomeBean.ActivityBean nextActivityBean, List<HomeBean.ActivityBean> nextActivityList) {
        // Uses the same zip-and-convert step as loadActivityListWithType, with an anonymous
        // TypeToken subclass in place of ActivityListTypeToken; both describe the same type.
        Observable<List<BaseBean<List<ShopActivityListBean.RecordsBean>>>> listz = Observable.zip(recordsList, objects -> {
            List<BaseBean<List<ShopActivityListBean.RecordsBean>>> list = new ArrayList<>();
            for (Object object : objects) {
                Gson gson = new Gson();
                String json = GsonUtils.toJson(object);
                BaseBean<List<ShopActivityListBean.RecordsBean>> resultBean = gson.fromJson(json,
                        new TypeToken<BaseBean<List<ShopActivityListBean.RecordsBean>>>() {
                        }.getType());
                list.add(resultBean);
            }
            return list;
        });
        listz.compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<List<BaseBean<List<ShopActivityListBean.RecordsBean>>>>(this, context) {
                    @Override
                    protected void onSuccess(List<BaseBean<List<ShopActivityListBean.RecordsBean>>> baseBeanList) {
                        // The member batch is handed to the view with tag 12 before the follow-up
                        // list is started.
                        getView().onDataResult(baseBeanList, nextActivityBean, 12);
                        // The follow-up batch is built and sent only here, so it starts after
                        // every request in the first batch has emitted. If the first batch fails,
                        // onFailure does nothing and the follow-up is never requested.
                        if (nextActivityList != null && nextActivityList.size() > 0) {
                            HomeBean.ActivityBean activityBean = nextActivityList.get(0);
                            List<Observable<BaseBean<List<ShopActivityListBean.RecordsBean>>>> records = buildActivityRequests(nextActivityList);
                            loadActivityListWithType(context, records, activityBean);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {

                    }
                });
    }

    /**
     * Follows the same flow as loadHomeData, but the request is narrowed by the given type, and
     * results also go to onHomeDataLoaded.
     */
    public void loadHomeDataByName(Context context, String type) {
        Observable<BaseBean<List<HomeBean.HomeDataBean>>> homeData = homeApi.getHomeDataBySpecialType(type);
        homeData.compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<HomeBean.HomeDataBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<HomeBean.HomeDataBean>> baseBean) {
                        getView().onHomeDataLoaded(baseBean.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    /**
     * 获取礼包分组商品
     *
     * @param context
     * @param groupList
     */
    public void loadGiftBagGroups(Context context, List<GiftBagBean.GroupBean> groupList) {
        // groupList is handed to the model as is; tag 2 is used for both outcomes.
        Observable<BaseBean<List<GiftBagBean.GroupShopBean>>> groupShops = homeApi.getGroupShops(groupList);
        groupShops.compose(RxSchedulers.applySchedulers()).
                subscribe(new BaseObserver<BaseBean<List<GiftBagBean.GroupShopBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<GiftBagBean.GroupShopBean>> baseBean) {
                        getView().onDataResult(baseBean.data, 2);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onRequestError(e, 2);
                    }
                });
    }

    /**
     * 首页购物分类
     *
     * @param context
     * @param into
     * @param type
     */
    public void loadShopListByRange(boolean showLoading, Context context, int type, int into) {
        // showLoading is passed to BaseObserver, unlike the two-argument observers above; type and
        // into go to the model in that order.
        Observable<BaseBean<ShopListBean>> shopList = homeApi.getShopList(type, into);
        shopList.compose(RxSchedulers.applySchedulers()).
                subscribe(new BaseObserver<BaseBean<ShopListBean>>(this, context, showLoading) {
                    @Override
                    protected void onSuccess(BaseBean<ShopListBean> baseBean) {
                        getView().onDataResult(baseBean.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onRequestError(e, 0);
                    }
                });
    }

    /**
     * 获取兑换商品
     *
     * @param context
     * @param giftBagDataBean
     */
    public void loadGoodsValues(Context context, GoodsInfoProvideBean giftBagDataBean) {
        // The bean is forwarded as the request input; tag 5 marks both the result and the error.
        Observable<BaseBean<List<GiftBagBean.ValuesBean>>> giftBagValues = homeApi.getGiftBagValues(giftBagDataBean);
        giftBagValues.compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<GiftBagBean.ValuesBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<GiftBagBean.ValuesBean>> baseBean) {
                        getView().onDataResult(baseBean.data, 5);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onRequestError(e, 5);
                    }
                });
    }

    /**
     * 获取滤镜后的店铺列表
     */
    public void loadShopListByFilters(boolean showLoading, Context context, int pp, String storeTypeOne, String storeTypeTwo, String areaNumber, String consumptionMethod, String feeTypeMethod) {
        // All filter values pass unchanged to the shop repository. Success and error share tag 0
        // with the other shop-list loads, so the view handles them the same way.
        Observable<BaseBean<ShopListBean>> second = shopModel.getRecommendShopList(pp, storeTypeOne, storeTypeTwo, areaNumber, consumptionMethod, feeTypeMethod);
        second.compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ShopListBean>>(this, context, showLoading) {
                    @Override
                    protected void onSuccess(BaseBean<ShopListBean> baseBean) {
                        getView().onDataResult(baseBean.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onRequestError(e, 0);
                    }
                });
    }

    /**
     * 首页购物分类
     *
     * @param context
     * @param type
     */
    public void loadShopListByType(boolean showLoading, Context context, int type) {
        // Requests one page by type only; results and errors are reported with tag 0.
        Observable<BaseBean<ShopListBean>> shopList = homeApi.getShopListPage(type);
        shopList.compose(RxSchedulers.applySchedulers()).
                subscribe(new BaseObserver<BaseBean<ShopListBean>>(this, context, showLoading) {
                    @Override
                    protected void onSuccess(BaseBean<ShopListBean> baseBean) {
                        getView().onDataResult(baseBean.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onRequestError(e, 0);
                    }
                });
    }

    public void loadShopActivityGoods(boolean showLoading, Context context, int pp, String storeTypeOne, String storeTypeTwo, String areaNumber, String organiseNumber, HomeBean.ActivityBean activityBean) {
        // activityBean must be non-null, because its num is read to build the request. pp is boxed
        // and num is converted with Long.valueOf before the call.
        Observable<BaseBean<ShopListBean>> beanz = shopModel.getActivityGoodsPage(Integer.valueOf(pp), storeTypeOne, storeTypeTwo, areaNumber, organiseNumber, Long.valueOf(activityBean.getNum()));
        beanz.compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ShopListBean>>(this, context, showLoading) {
                    @Override
                    protected void onSuccess(BaseBean<ShopListBean> baseBean) {
                        // Success is reported with tag 14 and the activity bean, while errors are
                        // reported with tag 1.
                        getView().onDataResult(baseBean.data, activityBean, 14);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onRequestError(e, 1);
                    }
                });
    }

    /**
     * 获取邀请信息
     *
     * @param context
     * @param type
     */
    public void loadInviteInfo(Context context, int type) {
        // type is forwarded unchanged; success and error both use tag 3.
        Observable<BaseBean<InvitationBean.InviteInfoBean>> inviteInfo = homeApi.getInviteInfo(type);
        inviteInfo.compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<InvitationBean.InviteInfoBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<InvitationBean.InviteInfoBean> baseBean) {
                        getView().onDataResult(baseBean.data, 3);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onRequestError(e, 3);
                    }
                });
    }

    /**
     * 首页购物分类
     *
     * @param context
     * @param type
     */
    public void loadShopListByTags(boolean showLoading, Context context, int type, String one, String two, String three, List<String> four) {
        // The values one through four pass straight to getIntegralGoodsList, with four as a list;
        // all outcomes use tag 0.
        Observable<BaseBean<ShopListBean>> beanz = shopModel.getIntegralGoodsList(type, one, two, three, four);
        beanz.compose(RxSchedulers.applySchedulers()).
                subscribe(new BaseObserver<BaseBean<ShopListBean>>(this, context, showLoading) {
                    @Override
                    protected void onSuccess(BaseBean<ShopListBean> baseBean) {
                        getView().onDataResult(baseBean.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onRequestError(e, 0);
                    }
                });
    }

    /**
     * 附近商家
     *
     * @param context
     * @param page
     * @param longitude
     * @param latitute
     */
    public void loadNearbyStores(Context context, int page, String longitude, String latitute) {
        // Coordinates are passed as strings exactly as received. The result is reported with tag
        // 6, and failures go to onError rather than onRequestError.
        Observable<BaseBean<NearbyStoreListBean>> nearbyStoreList = homeApi.getNearbyStoreList(page, longitude, latitute);
        nearbyStoreList.compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<NearbyStoreListBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<NearbyStoreListBean> baseBean) {
                        getView().onDataResult(baseBean.data, 6);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });

    }
}
