/*
 * Drives the shop list and goods detail screens. It sends requests through a repository, a
 * user-centre model, a cart model, a shared Retrofit service and a place model, then hands each
 * response's data to the attached view with an integer tag. Every request has the same shape:
 * build an observable, compose RxSchedulers.applySchedulers(), and subscribe a BaseObserver that
 * holds this presenter and the caller's context. When a detail loader gets a non-null detail, it
 * starts address, browse-record, spec and sometimes coupon loads, and only then passes the detail
 * itself to the view. Login state read from UserManager decides whether browse records, addresses,
 * user refreshes and chat requests are sent at all, and two refresh methods write the fetched user
 * back into UserManager.
 */
package com.galbevex.swy.ui.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.data.UserCenterModelImpl;
import com.galbevex.swy.entity.HouseType;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.ActivityBean;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.BigGiftShopDetailBean;
import com.galbevex.swy.mvp.bean.GuessLikeGoodsBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.HotSaleGoodsBean;
import com.galbevex.swy.mvp.bean.HouseTypeBean;
import com.galbevex.swy.mvp.bean.IntegralShopDetailBean;
import com.galbevex.swy.mvp.bean.PTAttendGroupBookingBean;
import com.galbevex.swy.mvp.bean.PTGroupMarqueeBean;
import com.galbevex.swy.mvp.bean.PlaceInfoBean;
import com.galbevex.swy.mvp.bean.ServiceChatBean;
import com.galbevex.swy.mvp.bean.ShopCouponInfoBean;
import com.galbevex.swy.mvp.bean.ShopDetailBean;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.mvp.bean.StoryListBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.place.PlaceModel;
import com.galbevex.swy.ui.shopcar.ShopCarModelImpl;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the shop list and detail screens. Every result goes to the one view through
 * onSuccess or onFailure with an int tag, and the view tells requests apart by that tag alone.
 * Several tags are shared: 0 for product lists, 1 for details and group goods, 4 for house type
 * lists, 5 for single house types, 8 for dispatch checks, 9 for purchases and group
 * booking, and 11 for stories, shop infos and the marquee.
 */
public class ShopListPresenter extends BasePresenter<ShopApi.ShopCallback> {

    /**
     * Backs most requests in this class: lists, details, specs, browse records, cart, purchases
     * and dispatch checks. It is created in the constructor and not reassigned anywhere in this
     * class.
     */
    private ShopRepository shopRepository;
    /**
     * Used only by refreshUserInfo and refreshUser to fetch the signed-in user.
     */
    private UserCenterModelImpl userService;
    /**
     * Used only by loadShopInfos, to fetch the store recommendations.
     */
    private ShopCarModelImpl shopInfoService;

    /**
     * Builds all three models eagerly, so each presenter instance owns its own set and nothing is
     * passed in from outside.
     */
    public ShopListPresenter() {
        shopRepository = new ShopRepository();
        userService = new UserCenterModelImpl();
        shopInfoService = new ShopCarModelImpl();
    }

    /**
     * 加载推荐故事列表
     */
    public void loadStories(boolean isShowLoadingDialog, Context context, int pageNum, String keyWord, List<String> storeIds) {
        // Passes the page number, keyword and store id list to the repository unchanged, and hands
        // isShowLoadingDialog straight to the BaseObserver constructor. Stories report under tag
        // 11, which loadShopInfos and loadGroupMarquee also use, so a view that makes more than
        // one of these requests must track which one it made.
        shopRepository
                .getStoryList(
                        pageNum,
                        keyWord,
                        storeIds)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<StoryListBean>>(this, context, isShowLoadingDialog) {
                    @Override
                    protected void onSuccess(BaseBean<StoryListBean> datas) {
                        // Only the data field is forwarded. The response code and msg never reach
                        // the view on this path.
                        getView().onSuccess(datas.data, 11);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onFailure(e, 11);
                    }
                });
    }

    /**
     * 加载展示商品列表
     */
    public void loadIntegralGoodsList(boolean isShowLoadingDialog, Context context, int pageNum, String categoryId, String orderByField, String isAsc, List<String> spuIds) {
        // Pages products by category, sort field and sort direction, with an optional list of spu
        // ids as a filter. isAsc is a String and is sent as given. Both outcomes use tag 0, like
        // the other list loaders.
        shopRepository
                .getIntegralGoodsList(
                        pageNum,
                        categoryId,
                        orderByField,
                        isAsc,
                        spuIds)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ShopListBean>>(this, context, isShowLoadingDialog) {
                    @Override
                    protected void onSuccess(BaseBean<ShopListBean> datas) {
                        getView().onSuccess(datas.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onFailure(e, 0);
                    }
                });
    }

    /**
     * 加载商品详情
     */
    public void loadShopDetail(Context context, String spuId, String spu) {
        // Both spuId and spu go to the repository. The follow-up loads below use the spuId taken
        // from the response, not this argument.
        shopRepository
                .getShopDetailBySpu(spuId, spu)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ShopDetailBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<ShopDetailBean> datas) {
                        // Follow-up loads start only when a detail body exists. A response with
                        // null data still reaches the view below, but no addresses, specs, coupons
                        // or browse record are requested for it.
                        if (datas.data != null) {
                            // This local shadows the method's spuId parameter. String.valueOf
                            // turns the response id into the string form the follow-ups take, so
                            // an id of 1024 becomes "1024".
                            String spuId = String.valueOf(datas.data.spuId);
                            // For a logged-out user, loadAddresses calls the view with null under
                            // tag 6 right away. That call happens before the tag 1 call below, so
                            // the view sees tag 6 first.
                            loadAddresses(context);
                            // Type "1" is shared by the three spu-based detail loaders. The big
                            // gift loaders pass "2" and the integral loaders pass "3". For a
                            // logged-out user the call returns without a request.
                            recordBrowse(context, spuId, "1");
                            // The spec list reports under tag 4 and the coupon info under tag 10,
                            // each as a separate request with its own callbacks.
                            loadHouseTypesBySpuId(context, spuId);
                            loadCouponInfo(context, spuId);
                        }
                        // For codes 95 and 94 the code itself becomes the tag instead of 1, so the
                        // view gets the detail under tag 95 or 94. Any other code, 0 for example,
                        // gives tag 1.
                        if (datas.code == 95 || datas.code == 94) {
                            getView().onSuccess(datas.data, datas.code);
                        } else {
                            getView().onSuccess(datas.data, 1);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // On failure, the same two codes show a dialog with the exception message
                        // and no cancel button instead of calling the view. For these codes the
                        // view gets no onFailure at all.
                        if (e.code == 95 || e.code == 94) {
                            // The listener acts only on the submit button. The cast requires the
                            // context to be an Activity, or confirming throws ClassCastException.
                            new HintDialog2(context, e.message, (dialog, isSubmitBtn) -> {
                                if (isSubmitBtn) {
                                    // The dialog is dismissed before the activity finishes, so it
                                    // closes first.
                                    dialog.dismiss();
                                    ((Activity) context).finish();
                                }
                            })
                                    .hideCancelButton()
                                    .show();
                        } else {
                            // Every other failure goes to the view under tag 1, the same tag as a
                            // successful detail. The view tells them apart by which callback
                            // fires, not by the tag.
                            getView().onFailure(e, 1);
                        }
                    }
                });
    }

    /**
     * 加载大额商品详情
     */
    public void loadBigGiftDetail(Context context, String goodsId) {
        // Looks up a big gift detail by goodsId. Unlike the spu-based loaders, it requests no spec
        // list and no coupon info.
        shopRepository
                .getBigGiftShopDetail(goodsId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<BigGiftShopDetailBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<BigGiftShopDetailBean> datas) {
                        if (datas.data != null) {
                            // The underscore keeps this local apart from the goodsId parameter.
                            // The browse record and its type "2" use the id from the response, not
                            // the argument.
                            String _goodsId = String.valueOf(datas.data.goodsId);
                            loadAddresses(context);
                            recordBrowse(context, _goodsId, "2");
                        }
                        // Same 95/94 rule as loadShopDetail: those codes become the tag, and
                        // anything else reports under tag 1.
                        if (datas.code == 95 || datas.code == 94) {
                            getView().onSuccess(datas.data, datas.code);
                        } else {
                            getView().onSuccess(datas.data, 1);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // On failure, codes 95 and 94 get the closing dialog instead of a view
                        // callback, as in the other detail loaders.
                        if (e.code == 95 || e.code == 94) {
                            new HintDialog2(context, e.message, (dialog, isSubmitBtn) -> {
                                if (isSubmitBtn) {
                                    dialog.dismiss();
                                    ((Activity) context).finish();
                                }
                            })
                                    .hideCancelButton()
                                    .show();
                        } else {
                            getView().onFailure(e, 1);
                        }
                    }
                });
    }

    /**
     * 加载商家商品详情
     */
    public void loadSpuDetail(Context context, long activityId, int activityType, String spuId) {
        // Fetches an activity's detail for an activity id, activity type and spu. On a non-null
        // body it requests the activity's own spec list instead of the plain one, and it makes no
        // coupon request.
        shopRepository
                .getActivityShopDetail(activityId, activityType, spuId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ShopDetailBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<ShopDetailBean> datas) {
                        if (datas.data != null) {
                            // Shadows the spuId parameter with the id from the response, converted
                            // with String.valueOf.
                            String spuId = String.valueOf(datas.data.spuId);
                            loadAddresses(context);
                            recordBrowse(context, spuId, "1");
                            // activityId and activityType come from this call's arguments, while
                            // spuId comes from the response.
                            loadActivityHouseTypes(context, activityId, activityType, spuId);
                        }
                        if (datas.code == 95 || datas.code == 94) {
                            getView().onSuccess(datas.data, datas.code);
                        } else {
                            getView().onSuccess(datas.data, 1);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        if (e.code == 95 || e.code == 94) {
                            new HintDialog2(context, e.message, (dialog, isSubmitBtn) -> {
                                if (isSubmitBtn) {
                                    dialog.dismiss();
                                    ((Activity) context).finish();
                                }
                            })
                                    .hideCancelButton()
                                    .show();
                        } else {
                            // Failures without code 95 or 94 report under tag 1.
                            getView().onFailure(e, 1);
                        }
                    }
                });
    }

    /**
     * 商品预览
     */
    public void loadShopDetailById(Context context, String spuId) {
        // Preview fetch. It makes no follow-up requests and writes no browse record, and codes 95
        // and 94 get no special handling. Success uses tag 14, which no other method here uses.
        shopRepository
                .getShopDetail(spuId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ShopDetailBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<ShopDetailBean> datas) {
                        getView().onSuccess(datas.data, 14);
                    }

                    // Failures are dropped, so the view gets no callback when the preview fails.
                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
    }

    /**
     * 加载主题配置
     */
    public void loadHouseTypes(Context context, String integralGoodsNo) {
        // Spec list keyed by an integral goods number. The two integral detail loaders call it
        // with their goodsCode or spuCode argument.
        shopRepository
                .getHouseTypes(integralGoodsNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<HouseTypeBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<HouseTypeBean>> datas) {
                        // Tag 4 is shared with the other house-type loaders and with
                        // loadSeckillHouseTypes.
                        getView().onSuccess(datas.data, 4);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // Failure also uses tag 4. A view must handle onFailure(e, 4) from any of
                        // the four spec loaders: this one, loadActivityHouseTypes,
                        // loadHouseTypesBySpuId and loadSeckillHouseTypes.
                        getView().onFailure(e, 4);
                    }
                });
    }

    /**
     * 加载积分商品详情
     */
    public void loadIntegralDetail(Context context, String goodsCode) {
        // Integral detail by goods code. The type "3" browse record uses the spuId from the
        // response, but the spec list is keyed by the goodsCode argument, not by that spuId.
        shopRepository
                .getIntegralShopInfo(goodsCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<IntegralShopDetailBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<IntegralShopDetailBean> datas) {
                        if (datas.data != null) {
                            String spuId = String.valueOf(datas.data.spuId);
                            loadAddresses(context);
                            recordBrowse(context, spuId, "3");
                            // goodsCode is passed as loadHouseTypes' integral goods number.
                            loadHouseTypes(context, goodsCode);
                        }
                        if (datas.code == 95 || datas.code == 94) {
                            getView().onSuccess(datas.data, datas.code);
                        } else {
                            getView().onSuccess(datas.data, 1);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // Codes 95 and 94 lead to the closing dialog. Every other failure reports
                        // under tag 1.
                        if (e.code == 95 || e.code == 94) {
                            new HintDialog2(context, e.message, (dialog, isSubmitBtn) -> {
                                if (isSubmitBtn) {
                                    dialog.dismiss();
                                    ((Activity) context).finish();
                                }
                            })
                                    .hideCancelButton()
                                    .show();
                        } else {
                            getView().onFailure(e, 1);
                        }
                    }
                });
    }

    /**
     * 根据code获取积分商品详情
     */
    public void loadIntegralDetailByCode(Context context, String spuCode) {
        // Differs from loadIntegralDetail only in the repository call. The spuCode argument also
        // serves as the integral goods number for the spec list.
        shopRepository
                .getIntegralShopDetail(spuCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<IntegralShopDetailBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<IntegralShopDetailBean> datas) {
                        if (datas.data != null) {
                            String spuId = String.valueOf(datas.data.spuId);
                            loadAddresses(context);
                            recordBrowse(context, spuId, "3");
                            // The spec request uses spuCode, while the browse record above uses
                            // the spuId returned in the body.
                            loadHouseTypes(context, spuCode);
                        }
                        if (datas.code == 95 || datas.code == 94) {
                            getView().onSuccess(datas.data, datas.code);
                        } else {
                            getView().onSuccess(datas.data, 1);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        if (e.code == 95 || e.code == 94) {
                            new HintDialog2(context, e.message, (dialog, isSubmitBtn) -> {
                                if (isSubmitBtn) {
                                    dialog.dismiss();
                                    ((Activity) context).finish();
                                }
                            })
                                    .hideCancelButton()
                                    .show();
                        } else {
                            getView().onFailure(e, 1);
                        }
                    }
                });
    }

    /**
     * 加载筛选商品列表
     */
    public void loadFilteredShopList(boolean isShowLoadingDialog, Context context, int pageNum, String storeId, String categoryId, String categoryLevel, String orderByField, String isAsc, String equityId, List<Integer> spuIds, List<Integer> categoryIds) {
        // Passes all nine filters to getRecommendShopList in the order they are declared. Here spu
        // ids and category ids are integer lists, unlike the String list in loadIntegralGoodsList
        // and loadActivityGoodsPage.
        shopRepository
                .getRecommendShopList(
                        pageNum,
                        storeId,
                        categoryId,
                        categoryLevel,
                        orderByField,
                        isAsc,
                        equityId,
                        spuIds,
                        categoryIds)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ShopListBean>>(this, context, isShowLoadingDialog) {
                    @Override
                    protected void onSuccess(BaseBean<ShopListBean> datas) {
                        // Both outcomes use tag 0, the tag shared with the other list loaders.
                        getView().onSuccess(datas.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onFailure(e, 0);
                    }
                });
    }

    /**
     * 加载商家设置的户型
     */
    public void loadHouseType(Context context, long activityId, List<Integer> standardValueIds, String spuId) {
        // Gets the price data for one combination of chosen standard value ids within an activity.
        // Success reports a HouseType under tag 5.
        shopRepository
                .getActivitySpecPrice(activityId, standardValueIds, spuId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<HouseType>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<HouseType> datas) {
                        getView().onSuccess(datas.data, 5);
                    }

                    // Failures are dropped, so the view gets nothing under tag 5 when this request
                    // fails.
                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
    }

    /**
     * 加载商品详情
     */
    public void loadShopDetailWithState(Context context, long activityId, int activityType, String spuId) {
        // Activity detail whose follow-up loads depend on the state field of the returned body.
        // The 95/94 and failure handling matches the other detail loaders.
        shopRepository
                .getActivityGoodsDetail(activityId, activityType, spuId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ShopDetailBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<ShopDetailBean> datas) {
                        if (datas.data != null) {
                            // Shadows the spuId parameter with the id from the response.
                            String spuId = String.valueOf(datas.data.spuId);
                            loadAddresses(context);
                            recordBrowse(context, spuId, "1");
                            // State 0 takes the ordinary path with house types and coupons. Any
                            // other state loads the seckill house types instead. Both branches report to
                            // the view under tag 4.
                            if (datas.data.state == 0) {
                                loadHouseTypesBySpuId(context, spuId);
                                loadCouponInfo(context, spuId);
                            } else {
                                // The activity type is fixed at 2 here, whatever activityType this
                                // method received, while activityId passes through. With
                                // activityType 1 and state 3, the request still goes out with type
                                // 2.
                                loadSeckillHouseTypes(context, activityId, 2, spuId);
                            }
                        }
                        if (datas.code == 95 || datas.code == 94) {
                            getView().onSuccess(datas.data, datas.code);
                        } else {
                            getView().onSuccess(datas.data, 1);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        if (e.code == 95 || e.code == 94) {
                            new HintDialog2(context, e.message, (dialog, isSubmitBtn) -> {
                                if (isSubmitBtn) {
                                    dialog.dismiss();
                                    ((Activity) context).finish();
                                }
                            })
                                    .hideCancelButton()
                                    .show();
                        } else {
                            getView().onFailure(e, 1);
                        }
                    }
                });
    }

    /**
     * 浏览记录
     */
    public void recordBrowse(Context context, String spuId, String type) {
        // A logged-out user records nothing and the view gets no callback. Callers pass ids
        // already converted to strings.
        if (!UserManager.isLoggedIn()) {
            return;
        }
        // Success reports the response data under tag 3. Failures are dropped.
        shopRepository
                .addBrowseRecord(spuId, type)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean datas) {
                        getView().onSuccess(datas.data, 3);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
    }

    /**
     * Loads a big gift detail by spu code instead of goodsId. It then follows the same path as
     * loadBigGiftDetail: an address load, a type "2" browse record keyed by the returned goodsId,
     * and the 95/94 handling.
     */
    public void loadBigGiftDetailBySpu(Context context, String spuCode) {
        shopRepository
                .getBigGiftShopInfo(spuCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<BigGiftShopDetailBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<BigGiftShopDetailBean> datas) {
                        if (datas.data != null) {
                            String _goodsId = String.valueOf(datas.data.goodsId);
                            loadAddresses(context);
                            recordBrowse(context, _goodsId, "2");
                        }
                        if (datas.code == 95 || datas.code == 94) {
                            getView().onSuccess(datas.data, datas.code);
                        } else {
                            getView().onSuccess(datas.data, 1);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        if (e.code == 95 || e.code == 94) {
                            new HintDialog2(context, e.message, (dialog, isSubmitBtn) -> {
                                if (isSubmitBtn) {
                                    dialog.dismiss();
                                    ((Activity) context).finish();
                                }
                            })
                                    .hideCancelButton()
                                    .show();
                        } else {
                            getView().onFailure(e, 1);
                        }
                    }
                });
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo(Context context) {
        // Does nothing when the user is logged out. Even when logged in, success never calls the
        // view. Only failures reach it, through onError rather than onFailure.
        if (UserManager.isLoggedIn()) {
            userService
                    .getUserBasic()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<UserBean>>(this, context) {
                        @Override
                        protected void onSuccess(BaseBean<UserBean> datas) {
                            if (datas.data != null) {
                                // Merges four flags into the cached user instead of replacing it,
                                // so every other cached field stays as it was.
                                UserBean currentUser = UserManager.getCurrentUser();
                                currentUser.flagBuy = datas.data.flagBuy;
                                currentUser.flagDel = datas.data.flagDel;
                                currentUser.flagSpeak = datas.data.flagSpeak;
                                currentUser.payPasswordStatus = datas.data.payPasswordStatus;
                                // Saving after the four assignments persists the merged user
                                // through UserManager.
                                UserManager.saveUser(currentUser);
                            }
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            getView().onError(e);
                        }
                    });
        }
    }

    /**
     * 加载某分类搜索商品列表
     */
    public void loadComboGoodsList(boolean isShowLoadingDialog, Context context, int pageNum, String categoryId, String orderByField, String isAsc, List<Integer> goodsIds) {
        // Same paging shape as loadIntegralGoodsList, but with integer goods ids and
        // getComboGoodsList. Both outcomes use tag 0.
        shopRepository
                .getComboGoodsList(
                        pageNum,
                        categoryId,
                        orderByField,
                        isAsc,
                        goodsIds)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ShopListBean>>(this, context, isShowLoadingDialog) {
                    @Override
                    protected void onSuccess(BaseBean<ShopListBean> datas) {
                        getView().onSuccess(datas.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onFailure(e, 0);
                    }
                });
    }

    /**
     * 加载商家设置的户型
     */
    public void loadActivityHouseTypes(Context context, long marketingActivityId, int activityType, String spuId) {
        // Spec list set up for one marketing activity. loadSpuDetail calls it once a detail body
        // arrives.
        shopRepository
                .getActivitySpecList(marketingActivityId, activityType, spuId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<HouseTypeBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<HouseTypeBean>> datas) {
                        getView().onSuccess(datas.data, 4);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onFailure(e, 4);
                    }
                });
    }

    /**
     * 获取商品可用户型选项
     */
    public void loadHouseTypesBySpuId(Context context, String spuId) {
        // Plain spec list for a spu. loadShopDetail and the state-0 branch of
        // loadShopDetailWithState call it, each together with loadCouponInfo.
        shopRepository
                .getHouseTypeList(spuId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<HouseTypeBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<HouseTypeBean>> datas) {
                        getView().onSuccess(datas.data, 4);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onFailure(e, 4);
                    }
                });
    }

    /**
     * 加载爆品牛货
     */
    public void loadHotSaleGoods(Context context) {

        // Goes straight to the Retrofit service instead of the repository. The view hears of
        // success only when the code is 0 and isEmptyValue reports the data as non-empty.
        // Otherwise the server message is shown as a toast and the view gets nothing, so code 0
        // with an empty list produces a toast, not an empty tag 0 result.
        RetrofitManager.getInstance()
                .createService()
                .queryHotSalesRank().compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<HotSaleGoodsBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<HotSaleGoodsBean>> datas) {
                        if (datas.code == 0 && !ValidateUtils.isEmptyValue(datas.data)) {
                            getView().onSuccess(datas.data, 0);
                        } else {
                            ToastUtil.showShortSafe(datas.msg);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // Request failures use tag -1, not the tag 0 that the success path uses.
                        getView().onFailure(e, -1);
                    }
                });
    }

    /**
     * 加载排序的商品列表
     */
    public void loadActivityGoodsPage(boolean isShowLoadingDialog, Context context, int pageNum, String categoryId, String orderByField, String isAsc, List<String> spuIds, int discountActivityId) {
        // Adds discountActivityId to the sort and filter parameters of loadIntegralGoodsList. Both
        // outcomes use tag 0.
        shopRepository
                .getActivityGoodsPage(
                        pageNum,
                        categoryId,
                        orderByField,
                        isAsc,
                        spuIds,
                        discountActivityId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ShopListBean>>(this, context, isShowLoadingDialog) {
                    @Override
                    protected void onSuccess(BaseBean<ShopListBean> datas) {
                        getView().onSuccess(datas.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onFailure(e, 0);
                    }
                });
    }

    /**
     * 获取商品可用户型选项
     */
    public void loadSeckillHouseTypes(Context context, long marketingActivityId, int activityType, String spuId) {
        // The result is reported under tag 4, the same tag as the other house types.
        shopRepository
                .getActivityHouseTypes(marketingActivityId, activityType, spuId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean datas) {
                        // BaseBean is raw here, so the data reaches the view untyped and the view
                        // must cast it itself.
                        getView().onSuccess(datas.data, 4);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onFailure(e, 4);
                    }
                });
    }

    /**
     * 获取地址
     */
    public void loadAddresses(Context context) {
        // Every detail loader except the preview calls this once a detail body arrives.
        if (UserManager.isLoggedIn()) {
            shopRepository
                    .getAddressList()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<List<AddressBean>>>(this, context) {
                        @Override
                        protected void onSuccess(BaseBean<List<AddressBean>> datas) {
                            getView().onSuccess(datas.data, 6);
                        }

                        // A failed address load is silent, so nothing arrives under tag 6.
                        @Override
                        protected void onFailure(ThdException e) {
                        }
                    });
        } else {
            // A logged-out user gets a synchronous null under tag 6 and no request is sent, so the
            // view's tag 6 handler must accept null.
            getView().onSuccess(null, 6);
        }
    }

    /**
     * 购物车所有商家首页信息
     */
    public void loadShopInfos(Context context) {
        // Fetches store recommendations from the cart model and reports them under tag 11.
        shopInfoService
                .getShopRecommend()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<HomeBean.ShopInfoBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<HomeBean.ShopInfoBean>> datas) {
                        getView().onSuccess(datas.data, 11);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onFailure(e, 0);
                    }
                });
    }

    /**
     * 分页获取优惠活动列表
     */
    public void loadActivities(boolean isShowLoadingDialog, Context context, int pageNum, String categoryId, int discountActivityId) {
        // Pages the discount activity list with a category filter. Both outcomes use tag 0, so an
        // ActivityBean arrives on the same tag where other methods send a ShopListBean.
        shopRepository
                .getActivityInfo(
                        pageNum,
                        categoryId,
                        discountActivityId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ActivityBean>>(this, context, isShowLoadingDialog) {
                    @Override
                    protected void onSuccess(BaseBean<ActivityBean> datas) {
                        getView().onSuccess(datas.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onFailure(e, 0);
                    }
                });
    }

    /**
     * 刷新用户信息
     */
    public void refreshUser(Context context) {
        // Replaces the whole cached user with the fetched user info, unlike refreshUserInfo, which
        // patches four flags. A null body leaves the cached user untouched.
        if (UserManager.isLoggedIn()) {
            userService
                    .getUserInfo()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<UserBean>>(this, context) {
                        @Override
                        protected void onSuccess(BaseBean<UserBean> datas) {
                            if (datas.data != null) {
                                UserManager.saveUser(datas.data);
                            }
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            // As in refreshUserInfo, only failures reach the view, through
                            // onError.
                            getView().onError(e);
                        }
                    });
        }
    }

    /**
     * 获取拼团跑马灯
     */
    public void loadGroupMarquee(Context context, long mActivityId, int mSubActivity, String mSpuId) {
        // Neither outcome calls onFailure. A null body shows the server message as a toast, and a
        // failure shows the exception message as a toast.
        shopRepository.getGroupMarquee(mActivityId, mSubActivity, mSpuId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<PTGroupMarqueeBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<PTGroupMarqueeBean> datas) {
                        if (datas.data != null) {
                            // A non-null marquee goes to the view under tag 11, the tag also used
                            // by loadStories and loadShopInfos.
                            getView().onSuccess(datas.data, 11);
                        } else {
                            ToastUtil.showShort(datas.msg);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        ToastUtil.showShort(e.message);
                    }
                });
    }

    /**
     * 获取参与的拼团
     */
    public void purchaseNow(Context context, int skuId, String spuId, int buyNum) {
        // Sends one sku of a spu with a quantity, and passes true as BaseObserver's loading flag.
        // Both outcomes use tag 9.
        shopRepository.purchaseNow(skuId, spuId, buyNum)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean datas) {
                        getView().onSuccess(datas.data, 9);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onFailure(e, 9);
                    }
                });
    }

    /**
     * 加载为你推荐
     */
    public void addFavorite(Context context, List<Integer> spuIds, int goodsType) {
        // The third argument is always 2, while goodsType comes from the caller. Success uses tag
        // 2 and failures are dropped.
        shopRepository.addGoodsSpuFavorite(spuIds,
                goodsType,
                2)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean datas) {
                        getView().onSuccess(datas.data, 2);
                    }

                    @Override
                    protected void onFailure(ThdException e) {

                    }
                });
    }

    /**
     * 秒杀商品购买前校验
     */
    public void checkSeckillPurchase(Context context, int groupBookingId, long marketingActivityId, int purchaseType, int skuId, int spuId, int buyNum) {
        // Builds the request body as a map. The int and long ids are boxed as numbers, not
        // converted to strings.
        Map<String, Object> params = new HashMap<>();
        params.put("skuId", skuId);
        params.put("spuId", spuId);
        params.put("buyNum", buyNum);
        // activityType is fixed at 2 for this check, while submitPtBooking sends 1.
        params.put("activityType", 2);
        params.put("purchaseType", purchaseType);
        // A groupBookingId of -1 leaves groupBookingId out of the body entirely. Any other value is
        // sent as the group booking id.
        if (groupBookingId != -1)
            params.put("groupBookingId", groupBookingId);
        // marketingActivityId is always included, even when groupBookingId is left out.
        params.put("marketingActivityId", marketingActivityId);
        shopRepository.isPurchaseSeckillGoods(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Integer>>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean<Integer> datas) {
                        // Only code 0 reaches the view, under tag 9. Any other code, code 1 for
                        // example, gives just a toast with the server message.
                        if (datas.code == 0)
                            getView().onSuccess(datas.data, 9);
                        else
                            ToastUtil.showShort(datas.msg);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // Failures reach the view under tag 9, unlike a non-zero code, which only
                        // toasts.
                        getView().onFailure(e, 9);
                    }
                });
    }

    /**
     * 分页查询携带标签的商品
     */
    public void loadHouseTypeItems(Context context, int buyNum, String integralGoodsNo, String spuId, List<Integer> standardValueIds) {
        // Fetches the spec for the chosen standard values, together with a quantity and an
        // integral goods number. Both outcomes use tag 5, with an untyped body.
        shopRepository.getHouseType(buyNum,
                integralGoodsNo,
                spuId,
                standardValueIds)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean datas) {
                        getView().onSuccess(datas.data, 5);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onFailure(e, 5);
                    }
                });
    }

    /**
     * 分页查询携带标签的商品
     */
    public void loadHouseTypeByStandard(Context context, String spuId, List<Integer> standardValueIds) {
        // Like loadHouseTypeItems but without a quantity or goods number. Both outcomes also use
        // tag 5.
        shopRepository.getHouseTypeDetail(spuId,
                standardValueIds)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean datas) {
                        getView().onSuccess(datas.data, 5);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onFailure(e, 5);
                    }
                });
    }

    /**
     * 查询商户设置的户型
     */
    public void loadActivityHouseType(Context context, long marketingActivityId, List<Integer> standardValueIds, String spuId) {
        // Activity spec value lookup through getActivitySpecValue. Success uses tag 5 and failures
        // are dropped, as in loadHouseType.
        shopRepository.getActivitySpecValue(marketingActivityId, standardValueIds, spuId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<HouseType>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<HouseType> datas) {
                        getView().onSuccess(datas.data, 5);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
    }

    /**
     * 加入购物车
     */
    public void addCart(Context context, int skuId, String spuId, int buyNum) {
        // Add-to-cart results report under tag 7, and they always show the loading dialog.
        shopRepository.addCart(skuId,
                spuId,
                buyNum)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean datas) {
                        getView().onSuccess(datas.data, 7);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // Failures also report under tag 7.
                        getView().onFailure(e, 7);
                    }
                });
    }

    /**
     * 根据组织编码获取接入组织的真实姓名和手机号
     */
    public void checkDispatchUsable(Context context, String spuId, String areaNo, String skuId, String skuPrice) {
        // A null or empty areaNo stops here. The view gets no callback.
        if (ValidateUtils.isEmptyValue(areaNo)) {
            return;
        }
        // An areaNo shorter than 4 characters is also dropped without notice. "abc" sends nothing,
        // while "abcd" is submitted.
        if (areaNo.length() < 4) {
            return;
        }
        // Only areaNo is validated. spuId, skuId and skuPrice are sent as given. Success uses tag
        // 8 and failures are dropped.
        shopRepository.checkDispatchUsable(spuId, areaNo, skuId, skuPrice)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean datas) {
                        getView().onSuccess(datas.data, 8);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
    }

    /**
     * 查询商品详情页面优惠卷信息
     */
    public void loadCouponInfo(Context context, String spuId) {
        // Coupon info for a spu, reported under tag 10 for both outcomes. loadShopDetail and the
        // state-0 branch of loadShopDetailWithState trigger it.
        shopRepository.getShopCouponInfo(spuId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ShopCouponInfoBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<ShopCouponInfoBean> datas) {
                        getView().onSuccess(datas.data, 10);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onFailure(e, 10);
                    }
                });
    }

    /**
     * 提交表单
     */
    public void checkComboGoodsDispatchUsable(Context context, String comboGoodsNo, String retailPrice, String areaNo) {
        // The areaNo must be non-empty and at least 4 characters long, or nothing is sent and the
        // view is not told.
        if (ValidateUtils.isEmptyValue(areaNo)) {
            return;
        }
        if (areaNo.length() < 4) {
            return;
        }
        // The values are passed positionally: comboGoodsNo, then retailPrice, then areaNo.
        shopRepository.checkComboGoodsDispatchUsable(new Object[]{comboGoodsNo, retailPrice, areaNo})
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean datas) {
                        // Success uses tag 8, the same tag as checkDispatchUsable. Failures are
                        // dropped.
                        getView().onSuccess(datas.data, 8);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
    }

    /**
     * 提交表单带搬家信息
     */
    public void checkIntegralGoodsDispatchUsable(Context context, String integralGoodsNo, String skuPrice, String areaNo, String skuId, String spuId) {
        // Same length rule as checkComboGoodsDispatchUsable. An areaNo of 3 or fewer characters returns without a
        // request.
        if (ValidateUtils.isEmptyValue(areaNo)) {
            return;
        }
        if (areaNo.length() < 4) {
            return;
        }
        // Success shares tag 8 with the other dispatch checks. Failures are dropped.
        shopRepository.checkIntegralGoodsDispatchUsable(integralGoodsNo, skuPrice, areaNo, skuId, spuId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean datas) {
                        getView().onSuccess(datas.data, 8);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
    }

    /**
     * 套餐商品立即购买
     */
    public void purchaseNowForComboGoods(Context context, String comboGoodsNo, int buyNum) {
        // The result uses tag 9, shared with the group booking and other purchase calls.
        shopRepository.purchaseNowForComboGoods(comboGoodsNo, buyNum)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean datas) {
                        getView().onSuccess(datas.data, 9);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onFailure(e, 9);
                    }
                });
    }

    /**
     * 积分商品立即购买
     */
    public void purchaseNowForIntegralGoods(Context context, String integralGoodsNo, int buyNum, int skuId) {
        // Like purchaseNow, but keyed by an integral goods number with skuId last. It also passes
        // true as the loading flag, and both outcomes use tag 9.
        shopRepository.purchaseNowForIntegralGoods(integralGoodsNo, buyNum, skuId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean datas) {
                        getView().onSuccess(datas.data, 9);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onFailure(e, 9);
                    }
                });
    }

    /**
     * 参与拼团
     */
    public void submitPtBooking(Context context, int groupBookingId, long marketingActivityId, int purchaseType, int skuId, int spuId, int buyNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("skuId", skuId);
        params.put("spuId", spuId);
        params.put("buyNum", buyNum);
        // The same body as checkSeckillPurchase, but with activityType 1 and the attend endpoint. An
        // groupBookingId of -1 again omits groupBookingId.
        params.put("activityType", 1);
        params.put("purchaseType", purchaseType);
        if (groupBookingId != -1)
            params.put("groupBookingId", groupBookingId);
        params.put("marketingActivityId", marketingActivityId);
        // The attend endpoint returns a typed booking bean. true goes to BaseObserver's loading
        // flag, as in the other purchase calls.
        shopRepository.attendGroupBooking(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<PTAttendGroupBookingBean>>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean<PTAttendGroupBookingBean> datas) {
                        // Unlike checkSeckillPurchase, any success response reaches the view,
                        // without a code check.
                        getView().onSuccess(datas.data, 9);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // Failures use tag 9, as they do in checkSeckillPurchase.
                        getView().onFailure(e, 9);
                    }
                });
    }

    /**
     * 打开客服
     */
    public void openServiceChat(Context context, int storeId, int skillType) {
        // A logged-out user is sent to LoginActivity and no request is made. The view gets no
        // callback either way.
        if (!UserManager.isLoggedIn()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        // storeId and skillType are boxed with Integer.valueOf before the call.
        shopRepository.getServiceChat(Integer.valueOf(storeId), Integer.valueOf(skillType))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ServiceChatBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<ServiceChatBean> datas) {
                        if (datas.data != null) {
                            ServiceChatBean bean = datas.data;
                            // Opens a private chat through RongIM with the returned IM user id and
                            // display name.
                            RongIM.getInstance().startPrivateChat(context, bean.imUserId, bean.imName);
                        } else {
                            // A null body and a failure show the same fixed toast.
                            ToastUtil.showShort("没有客服");
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        ToastUtil.showShort("没有客服");
                    }
                });
    }

    /**
     * Loads the goods of a goods group. The page number is boxed before the call. Results share tag 1
     * with the detail loaders.
     */
    public void loadGroupGoods(boolean isShowLoadingDialog, Context context, int pageNum, String goodsGroupId, String goodsType, String orderByField, String isAsc) {
        shopRepository.getGoodsByGroupId(Integer.valueOf(pageNum), goodsGroupId, goodsType, orderByField, isAsc)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ShopListBean>>(this, context, isShowLoadingDialog) {
                    @Override
                    protected void onSuccess(BaseBean<ShopListBean> datas) {
                        getView().onSuccess(datas.data, 1);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onFailure(e, 1);
                    }
                });
    }

    /**
     * 加载猜你喜欢
     */
    public void loadGuessLike(Context context) {
        // Same rule as loadHotSaleGoods. Success needs code 0 and non-empty data, otherwise the
        // server message is toasted, and failures go to tag -1.
        RetrofitManager.getInstance()
                .createService()
                .getAllRecommendGoods()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<GuessLikeGoodsBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<GuessLikeGoodsBean>> datas) {
                        if (datas.code == 0 && !ValidateUtils.isEmptyValue(datas.data)) {
                            getView().onSuccess(datas.data, 0);
                        } else {
                            ToastUtil.showShortSafe(datas.msg);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onFailure(e, -1);
                    }
                });
    }

    /**
     * 获取普通模式商品详情
     */
    public void loadPlaceInfo(Context context, String id) {
        // Creates a new PlaceModel on each call rather than using a field. Success uses tag 13,
        // and failures go to onError, not onFailure, so the view's tag-based failure handling
        // never sees them.
        new PlaceModel().getStoreInfo(id)
                .compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<PlaceInfoBean>>(this, context) {
            @Override
            protected void onSuccess(BaseBean<PlaceInfoBean> datas) {
                getView().onSuccess(datas.data, 13);
            }

            @Override
            protected void onFailure(ThdException e) {
                getView().onError(e);
            }
        });
    }
}
