/*
 * Turns view requests about orders, coupons, addresses, user data and client goods into network
 * calls and hands the results back to the attached view. Each public method builds its parameters,
 * calls a repository that returns an observable, applies RxSchedulers.applySchedulers() and
 * subscribes a BaseObserver bound to this presenter and the given context. On success most methods
 * pass data.data, and a few pass the whole BaseBean, to getView().onResult with a fixed integer
 * tag. Failures go to onError with the same tag, to onError without a tag, to a toast, or nowhere,
 * depending on the method. The two user-refresh methods write into UserManager instead of
 * notifying the view, and loadOrderList rewrites each order record before delivery.
 */
package com.galbevex.swy.order;

import android.content.Context;

import com.galbevex.swy.data.UserCenterModelImpl;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CommitOrderBean;
import com.galbevex.swy.mvp.bean.CouponListBean;
import com.galbevex.swy.mvp.bean.GiftMallCrimOrderBean;
import com.galbevex.swy.mvp.bean.GoodsIsShip;
import com.galbevex.swy.mvp.bean.IntegralMallCrimOrderBean;
import com.galbevex.swy.mvp.bean.MallCrimOrderBean;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.mvp.bean.OrderFreightPriceBean;
import com.galbevex.swy.mvp.bean.OrderListBean;
import com.galbevex.swy.mvp.bean.OrderReasonBean;
import com.galbevex.swy.mvp.bean.PTAttendGroupBookingBean;
import com.galbevex.swy.mvp.bean.RightCouponListBean;
import com.galbevex.swy.mvp.bean.ServiceChatBean;
import com.galbevex.swy.mvp.bean.SureOrderBean;
import com.galbevex.swy.mvp.bean.SureOrderCouponBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.mvp.bean.WorkerbenchOrderBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.coupon.CouponModel;
import com.galbevex.swy.ui.shop.activity.ShopActivityListRepository;
import com.galbevex.swy.ui.workbench.remote.ShopDataSource;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each request reports back to the view through onResult or onError with an integer tag that names
 * the call. Some tags are shared: 17 by the three submit*Order calls, 18 by submitPurchaseOrder and
 * commitOrder, 23 by loadFreightPrice and one loadCouponList case, 30 by the two prize orders. A
 * view that issues more than one of these must tell them apart by payload type.
 */
public class OrderPresenter extends BasePresenter<OrderService.OrderCallback> {

    /**
     * Each repository is created along with the presenter, so every presenter instance has its own
     * set; this one serves most of the order calls.
     */
    private OrderRepository orderRepository = new OrderRepository();
    /**
     * Used only by loadCouponList and getRightCouponList.
     */
    private CouponModel couponRepository = new CouponModel();
    /**
     * Used only by refreshUserFlags and refreshUserInfo, whose results go to UserManager rather
     * than to the view.
     */
    private UserCenterModelImpl userRepository = new UserCenterModelImpl();
    /**
     * Used only by the three client-goods calls, which report with tags 10001 to 10003 and ignore
     * failures.
     */
    private ShopDataSource workbenchRepository = new ShopDataSource();

    /**
     * Always sends four values, which is the same request loadFilteredOrderPage makes with a null
     * customerId; results arrive with tag 7 after loadOrderList adds gift rows.
     */
    public void loadOrderPage(Context context, String type, int currentPage, int isOrderCloud, int deductionUserType) {
        // The repository reads these values by position, so the order type, currentPage, isOrderCloud,
        // deductionUserType must not change.
        loadOrderList(context, new Object[]{type, currentPage, isOrderCloud, deductionUserType});
    }

    /**
     * The view gets the whole BaseBean rather than data.data, so it can read the server's code and
     * msg under tag 13.
     */
    public void deleteOrder(Context context, String orderNo) {
        orderRepository.removeOrder(orderNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        getView().onResult(data, 13);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 13);

                    }
                });
    }

    /**
     * Reports the whole BaseBean with tag 12 on success and the error with tag 12 on failure;
     * cancelReason is passed to the repository without any check.
     */
    public void cancelOrder(Context context, String orderNo, String cancelReason) {
        orderRepository.cancelOrder(orderNo, cancelReason)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        getView().onResult(data, 12);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 12);

                    }
                });
    }

    /**
     * Unwraps the response and gives the view only the GoodsIsShip payload under tag 19.
     */
    public void loadGoodsShipStatus(Context context, String orderNo) {
        orderRepository.checkGoodsShipped(orderNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<GoodsIsShip>>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean<GoodsIsShip> data) {
                        getView().onResult(data.data, 19);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 19);

                    }
                });
    }

    /**
     * With customerId null this is the same as loadOrderPage; for example customerId "42" adds a
     * fifth value "42" after deductionUserType.
     */
    public void loadFilteredOrderPage(Context context, String type, int currentPage, int isOrderCloud, int deductionUserType, String customerId) {

        // The customerId is sent only when it is non-null. The repository therefore receives either 5
        // or 4 positional values, with customerId always last when present.
        if (customerId != null) {
            loadOrderList(context, new Object[]{type, currentPage, isOrderCloud, deductionUserType, customerId});
        } else {
            loadOrderList(context, new Object[]{type, currentPage, isOrderCloud, deductionUserType});
        }

    }

    /**
     * This shares tag 17 with loadGiftMallOrder and loadIntegralMallOrder, but its payload is a
     * MallCrimOrderBean.
     */
    public void loadMallOrder(Context context, String areaNo, List<SureOrderBean> bean, int sellerOrderType) {
        // Unlike the mutating calls, this uses the two-argument BaseObserver constructor; the
        // SureOrderBean list goes to the repository as it is.
        orderRepository.queryMallOrders(areaNo, bean, sellerOrderType)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<MallCrimOrderBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<MallCrimOrderBean> data) {
                        getView().onResult(data.data, 17);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 17);

                    }
                });
    }

    /**
     * Receipt confirmation reports the whole BaseBean with tag 14, in the same way as deleteOrder
     * and cancelOrder.
     */
    public void confirmOrder(Context context, String orderNo) {
        orderRepository.receiveOrder(orderNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        getView().onResult(data, 14);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 14);

                    }
                });
    }

    /**
     * Does nothing when no user is logged in, and the view gets no callback in that case. On
     * success it also stays silent and only updates stored state.
     */
    public void refreshUserFlags(Context context) {

        if (UserManager.isLoggedIn())
            userRepository.getUserBasic()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<UserBean>>(this, context) {
                        @Override
                        protected void onSuccess(BaseBean<UserBean> data) {

                            if (data.data != null) {
                                // Merges just four fields into the stored user and keeps
                                // everything else, unlike refreshUserInfo, which replaces the
                                // stored user with the whole response.
                                UserBean userBean = UserManager.getCurrentUser();
                                userBean.flagBuy = data.data.flagBuy;
                                userBean.flagDel = data.data.flagDel;
                                userBean.flagSpeak = data.data.flagSpeak;
                                userBean.payPasswordStatus = data.data.payPasswordStatus;
                                // Saving the merged object makes the new flags visible to later
                                // UserManager.getCurrentUser() reads.
                                UserManager.saveUser(userBean);
                            }
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            // The untagged onError overload means the view cannot match this
                            // failure to a request tag.
                            getView().onError(e);

                        }
                    });

    }

    /**
     * Decorates every order record before the view sees it, then reports the whole page with tag
     * 7. data.data is cast to OrderListBean, so the repository must return that type for every
     * argument shape that loadOrderPage and loadFilteredOrderPage pass in.
     */
    private void loadOrderList(Context context, final Object... objects) {
        // Passing an existing Object[] to the varargs parameter hands over that array directly, so
        // the repository sees four or five elements and not one nested array.
        orderRepository.queryOrderList(objects)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        // Each record gets two passes: order-level gifts are added first, then
                        // per-item gifts, and both kinds are appended to orderGoodsDetailsList.
                        for (OrderBean r : ((OrderListBean) data.data).records) {
                            /**处理购物满送*/
                            if (!ValidateUtils.isEmptyValue(r.discountActivityGiftRelList)) {
                                for (OrderBean.GiftGoodsBean g : r.discountActivityGiftRelList) {
                                    OrderBean.OrderInfo orderInfo = new OrderBean.OrderInfo();
                                    orderInfo.goodsName = g.giftGoodsName;
                                    orderInfo.goodsImage = g.skuImg;
                                    orderInfo.buyNum = g.giftGoodsNumber;
                                    // isGift marks the added rows, so the view can tell them apart
                                    // from the purchased goods that share the same list.
                                    orderInfo.isGift = true;
                                    r.orderGoodsDetailsList.add(orderInfo);
                                }
                            }
                            // 处理赠品
                            if (!ValidateUtils.isEmptyValue(r.orderGoodsDetailsList)) {
                                // collected first so the list is not modified while it is iterated
                                List<OrderBean.OrderInfo> gifts = new ArrayList<>();
                                for (OrderBean.OrderInfo info : r.orderGoodsDetailsList) {
                                    if (!ValidateUtils.isEmptyValue(info.listGiftGoodsRel)) {
                                        for (OrderBean.GiftGoodsBean g : info.listGiftGoodsRel) {
                                            OrderBean.OrderInfo orderInfo = new OrderBean.OrderInfo();
                                            orderInfo.goodsName = g.giftGoodsName;
                                            // Per-item gifts read goodsImage and giftGoodsNum,
                                            // which are different source fields from the skuImg
                                            // and giftGoodsNumber used in the order-level pass.
                                            orderInfo.goodsImage = g.goodsImage;
                                            orderInfo.buyNum = Integer.valueOf(g.giftGoodsNum);
                                            orderInfo.isGift = true;
                                            gifts.add(orderInfo);
                                        }
                                    }
                                }
                                // Final order is purchased goods, then order-level gifts, then
                                // per-item gifts. For example, goods A with two gifts, goods B and
                                // one order gift G give A, B, G, A-gift1, A-gift2.
                                r.orderGoodsDetailsList.addAll(gifts);
                            }

                        }
                        // Delivers the same OrderListBean instance that was just changed in place,
                        // so the view receives the decorated records.
                        getView().onResult(data.data, 7);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 7);

                    }
                });
    }

    /**
     * Silent when no user is logged in. On success it stores the returned user as a whole and does
     * not notify the view, and a null payload leaves the stored user unchanged.
     */
    public void refreshUserInfo(Context context) {
        if (UserManager.isLoggedIn()) {
            userRepository.getUserInfo()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<UserBean>>(this, context) {
                        @Override
                        protected void onSuccess(BaseBean<UserBean> data) {
                            if (data.data != null) {
                                UserManager.saveUser(data.data);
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
     * Reduces each reason to its afterSaleName and keeps the server's order. A null list gives an
     * empty list, so the view always receives a non-null List<String> under tag 15.
     */
    public void loadCancelReasons(Context context) {
        orderRepository.queryOrderReasons()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        // The unchecked cast relies on the repository returning a list of
                        // OrderReasonBean for this endpoint.
                        List<OrderReasonBean> list = (List<OrderReasonBean>) data.data;
                        List<String> results = new ArrayList<>();
                        if (list != null) {
                            for (OrderReasonBean bean : list) {
                                results.add(bean.afterSaleName);
                            }
                        }
                        getView().onResult(results, 15);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 15);
                    }
                });
    }

    /**
     * The caller chooses the third BaseObserver argument through showLoading, unlike the other calls,
     * which fix it.
     */
    public void loadOrderDetail(Context context, String id, boolean showLoading) {
        // Tag 8 carries the unwrapped OrderBean; id is passed to the repository unchanged.
        orderRepository.queryOrderDetail(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<OrderBean>>(this, context, showLoading) {
                    @Override
                    protected void onSuccess(BaseBean<OrderBean> data) {
                        getView().onResult(data.data, 8);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 8);
                    }
                });
    }

    /**
     * Extending the receipt time reports the whole BaseBean with tag 11, as the other order-state
     * changes do.
     */
    public void delayReceipt(Context context, String orderNo) {
        orderRepository.delayReceiptTime(orderNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        getView().onResult(data, 11);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 11);
                    }
                });
    }


    /**
     * Sends the same fields as addClientOrderGoods, including the logged-in userId, but to a different
     * endpoint and with tag 10003. A failure is swallowed, so the view hears nothing and must not
     * wait on a reply.
     */
    public void updateClientOrderGoodsNum(Context context, int buyNum, int goodsType, int manageGoodsType, int skuId, int spuId) {
        // userId is read from UserManager at call time, so the request always carries whoever is
        // logged in when the call is made.
        Map<String, Object> map = new HashMap<>();
        map.put("buyNum", buyNum);
        map.put("goodsType", goodsType);
        map.put("manageGoodsType", manageGoodsType);
        map.put("skuId", skuId);
        map.put("spuId", spuId);
        map.put("userId", UserManager.getUserId());

        // Success passes the server's Boolean under tag 10003, and the onFailure below is empty.
        workbenchRepository.submitGoodsTypeTwo(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<Boolean> data) {
                        getView().onResult(data.data, 10003);
                    }

                    @Override
                    protected void onFailure(ThdException e) {

                    }
                });
    }

    /**
     * Tag 16 carries the address list exactly as the server returned it, with no filtering or
     * sorting.
     */
    public void loadAddressList(Context context) {
        orderRepository.queryAddresses()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<AddressBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<AddressBean>> data) {
                        getView().onResult(data.data, 16);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 16);
                    }
                });
    }

    /**
     * Here the payload under tag 17 is a list of GiftMallCrimeOrderBeanWrap, and the request items
     * are raw maps rather than SureOrderBean objects.
     */
    public void loadGiftMallOrder(Context context, String areaNo, List<Map<String, Object>> bean, int sellerOrderType) {

        orderRepository.queryGiftMallOrders(areaNo, bean, sellerOrderType)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<GiftMallCrimOrderBean.GiftMallCrimeOrderBeanWrap>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<GiftMallCrimOrderBean.GiftMallCrimeOrderBeanWrap>> data) {
                        getView().onResult(data.data, 17);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 17);
                    }
                });
    }

    /**
     * Tag 17 again, here carrying an IntegralMallCrimOrderBean built from a single
     * IntegralSureOrderBean rather than a list.
     */
    public void loadIntegralMallOrder(Context context, String areaNo, SureOrderBean.IntegralSureOrderBean bean, int sellerOrderType) {
        orderRepository.queryIntegralMallOrders(areaNo, bean, sellerOrderType)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<IntegralMallCrimOrderBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<IntegralMallCrimOrderBean> data) {
                        getView().onResult(data.data, 17);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 17);
                    }
                });
    }

    /**
     * The caller's map goes to the repository unchanged. Success delivers a WorkerbenchOrderBean
     * under tag 18.
     */
    public void submitPurchaseOrder(Context context, Map<String, Object> map) {
        orderRepository.submitPurchaseOrder(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<WorkerbenchOrderBean>>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean<WorkerbenchOrderBean> data) {
                        getView().onResult(data.data, 18);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 18);
                    }
                });
    }

    /**
     * Builds the request from the three arguments plus a fixed ordersFrom1 value of "android". No
     * path of this method calls onError, so the view learns about problems only through toasts.
     */
    public void submitActivityGiftOrder(Context context, String activityGiftId, String addressId, String receiverMessage) {
        Map<String, Object> map = new HashMap<>();
        map.put("activityGiftId", activityGiftId);
        map.put("addressId", addressId);
        map.put("receiverMessage", receiverMessage);
        map.put("ordersFrom1", "android");
        orderRepository.submitActivityOrder(map).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Object>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<Object> data) {
                        // Only code 0 reaches the view, with tag 30. Any other code shows msg as a
                        // short toast and gives no callback.
                        if (data.code == 0) {
                            getView().onResult(data.data, 30);
                        } else
                            ToastUtil.showShortSafe(data.msg);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // Network or server failures are shown as e.message in a toast and are not
                        // passed to the view.
                        ToastUtil.showShortSafe(e.message);
                    }
                });
    }

    /**
     * Tag 18 carries an untyped payload here, while submitPurchaseOrder uses the same tag for a
     * WorkerbenchOrderBean.
     */
    public void commitOrder(Context context, CommitOrderBean bean) {
        // The CommitOrderBean goes to the repository as it is, with the three-argument
        // BaseObserver constructor as in the other submitting calls.
        orderRepository.commitOrder(bean)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Object>>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean<Object> data) {
                        getView().onResult(data.data, 18);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 18);
                    }
                });
    }

    /**
     * Tag 0 carries the ServiceChatBean. The empty onFailure means a failed lookup leaves the view
     * without any reply.
     */
    public void loadServiceChat(Context context, int storeId, int skillType) {
        orderRepository.queryServiceChat(storeId, skillType)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ServiceChatBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<ServiceChatBean> data) {
                        getView().onResult(data.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {

                    }
                });
    }

    /**
     * Tag 20 carries the SureOrderCouponBean for the given query bean, and failures use the same
     * tag.
     */
    public void loadUsableCoupons(Context context, SureOrderCouponBean.QueryUseableCouponBean bean) {
        orderRepository.queryUsableCoupons(bean)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<SureOrderCouponBean>>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean<SureOrderCouponBean> data) {
                        getView().onResult(data.data, 20);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 20);
                    }
                });
    }

    /**
     * Success uses tag 23, which loadCouponList also uses when spuInfo is "[7]".
     */
    public void loadFreightPrice(Context context, List<OrderFreightPriceBean> bean) {
        orderRepository.queryFreightPrices(bean)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<OrderFreightPriceBean.FreightPriceBean>>>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean<List<OrderFreightPriceBean.FreightPriceBean>> data) {
                        // The view gets the list of FreightPriceBean entries unchanged.
                        getView().onResult(data.data, 23);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 23);
                    }
                });
    }

    /**
     * The first scope argument is fixed at "1", and the other arguments go to
     * getUsableCouponsByScope in the order they are received.
     */
    public void loadCouponList(Context context, String total, int orderType, String spuInfo, String resourceType, String couponType, List<Integer> classifyIds) {
        couponRepository.getUsableCouponsByScope("1", total, orderType, spuInfo, resourceType, couponType, classifyIds)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<CouponListBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<CouponListBean> data) {
                        // The match is exact, and "[7]".equals also accepts a null spuInfo. For
                        // example "[7]" gives tag 23, while "[7,8]", "[ 7]" or null give 21.
                        // Failures always use 21, even when spuInfo is "[7]".
                        if ("[7]".equals(spuInfo))
                            getView().onResult(data.data, 23);
                        else
                            getView().onResult(data.data, 21);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 21);
                    }
                });
    }

    /**
     * current is passed through as the page index, and tag 22 is used for both success and
     * failure.
     */
    public void getRightCouponList(Context context, int current, String couponType) {
        couponRepository.getRightCoupons(current, couponType)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<RightCouponListBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<RightCouponListBean> data) {
                        getView().onResult(data.data, 22);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 22);
                    }
                });
    }

    /**
     * Builds the same six-key map as updateClientOrderGoodsNum but calls purchaseGoodsTypeTwo and
     * reports with tag 10001. Failures are ignored.
     */
    public void addClientOrderGoods(Context context, int buyNum, int goodsType, int manageGoodsType, int skuId, int spuId) {
        Map<String, Object> map = new HashMap<>();
        map.put("buyNum", buyNum);
        map.put("goodsType", goodsType);
        map.put("manageGoodsType", manageGoodsType);
        map.put("skuId", skuId);
        map.put("spuId", spuId);
        map.put("userId", UserManager.getUserId());

        workbenchRepository.purchaseGoodsTypeTwo(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<Boolean> data) {
                        getView().onResult(data.data, 10001);
                    }

                    @Override
                    protected void onFailure(ThdException e) {

                    }
                });
    }

    /**
     * Both lists go to the repository unchanged. Success reports the Boolean under tag 10002, and
     * the empty onFailure drops errors.
     */
    public void deleteClientOrderGoods(Context context, List<Map<String, String>> paramDtos, List<Integer> skuIds) {
        workbenchRepository.deleteClientOrderGoods(paramDtos, skuIds)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<Boolean> data) {
                        getView().onResult(data.data, 10002);
                    }

                    @Override
                    protected void onFailure(ThdException e) {

                    }
                });
    }


    /**
     * A new ShopActivityListRepository is created on each call instead of being kept as a field.
     * The two ids are boxed into the request map as Long values.
     */
    public void loadGroupBookingAttend(Context context, long marketingActivityId, long groupBookingId) {
        Map<String, Object> map = new HashMap<>();
        map.put("marketingActivityId", marketingActivityId);
        map.put("groupBookingId", groupBookingId);
        new ShopActivityListRepository().joinGroupBooking(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<PTAttendGroupBookingBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<PTAttendGroupBookingBean> data) {
                        // A response with null data shows msg as a toast instead of calling the
                        // view, so tag 3 always carries a non-null PTAttendGroupBookingBean.
                        if (data.data != null)
                            getView().onResult(data.data, 3);
                        else ToastUtil.showShortSafe(data.msg);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        ToastUtil.showShortSafe(e.message);
                    }
                });
    }

    /**
     * Works the same way as submitActivityGiftOrder, but keyed by goldEggWinerRecordId and using a
     * different endpoint. Both deliver an untyped data.data under tag 30, so the view cannot tell
     * them apart by payload type.
     */
    public void submitGoldEggOrder(Context context, String goldEggWinerRecordId, String addressId, String receiverMessage) {
        Map<String, Object> map = new HashMap<>();
        map.put("goldEggWinerRecordId", goldEggWinerRecordId);
        map.put("addressId", addressId);
        map.put("receiverMessage", receiverMessage);
        map.put("ordersFrom1", "android");
        orderRepository.submitGoldEggOrder(map).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Object>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<Object> data) {
                        // As in the activity gift order, only code 0 reaches the view, and other
                        // codes and failures end in a toast.
                        if (data.code == 0) {
                            getView().onResult(data.data, 30);
                        } else
                            ToastUtil.showShortSafe(data.msg);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        ToastUtil.showShortSafe(e.message);
                    }
                });
    }
}
