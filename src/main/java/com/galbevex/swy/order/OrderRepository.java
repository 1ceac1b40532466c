/*
 * Builds request parameters for order, coupon, address and freight calls and hands them to the
 * service from RetrofitManager, returning its Observable for the caller to subscribe to. Most
 * methods take untyped varargs whose positions are a fixed contract with callers. A wrong count or
 * type throws a cast or index exception, except in the three try-guarded checkout queries, which
 * still send whatever parameters were set before the failure. Parameter maps are built fresh on
 * each call, and the class keeps no fields.
 */
package com.galbevex.swy.order;

import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CommitOrderBean;
import com.galbevex.swy.mvp.bean.GiftMallCrimOrderBean;
import com.galbevex.swy.mvp.bean.GoodsIsShip;
import com.galbevex.swy.mvp.bean.IntegralMallCrimOrderBean;
import com.galbevex.swy.mvp.bean.MallCrimOrderBean;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.mvp.bean.OrderFreightPriceBean;
import com.galbevex.swy.mvp.bean.OrderListBean;
import com.galbevex.swy.mvp.bean.OrderReasonBean;
import com.galbevex.swy.mvp.bean.ServiceChatBean;
import com.galbevex.swy.mvp.bean.SureOrderCouponBean;
import com.galbevex.swy.mvp.bean.WorkerbenchOrderBean;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderRepository implements OrderService.OrderApi {

    /**
     * obj[0] is the postal code (a String), sent as both areaNo and appPostalCode; obj[1] is the
     * combo parameter object and obj[2] is sellerOrderType. If an argument is missing or obj[0] is
     * not a String, the exception is logged and the request still goes out with isOrderCloud and
     * any keys put before the failure.
     */
    @Override
    public Observable<BaseBean<List<GiftMallCrimOrderBean.GiftMallCrimeOrderBeanWrap>>> queryGiftMallOrders(Object... obj) {
        Map<String, Object> params = new HashMap<>();
        params.put("isOrderCloud", 1);
        try {
            String postalCode = (String) obj[0];
            params.put("areaNo", postalCode);
            params.put("appPostalCode", postalCode);

            params.put("comboParamDTO", obj[1]);
            params.put("sellerOrderType", obj[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return RetrofitManager.getInstance().createService().queryGiftMallCrimOrder(params);
    }

    /**
     * Same argument layout as queryGiftMallOrders, with obj[1] sent as listGoodSkuParam.
     */
    @Override
    public Observable<BaseBean<MallCrimOrderBean>> queryMallOrders(Object... obj) {
        Map<String, Object> params = new HashMap<>();
        params.put("isOrderCloud", 1);
        try {
            String postalCode = (String) obj[0];
            params.put("areaNo", postalCode);
            params.put("appPostalCode", postalCode);

            params.put("listGoodSkuParam", obj[1]);
            params.put("sellerOrderType", obj[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitManager.getInstance().createService().queryMallCrimOrder(params);
    }

    /**
     * obj[0] must be a QueryUseableCouponBean; it is passed straight to the service.
     */
    @Override
    public Observable<BaseBean<SureOrderCouponBean>> queryUsableCoupons(Object... obj) {
        return RetrofitManager.getInstance().createService().queryUsableCouponListByOrder((SureOrderCouponBean.QueryUseableCouponBean) obj[0]);
    }

    /**
     * Not declared in OrderApi, so it is reachable only through an OrderRepository reference.
     */
    public Observable<BaseBean<Object>> submitGoldEggOrder(Map<String, Object> params) {
        return RetrofitManager.getInstance().createService().submitGoldEggOrder(params);
    }

    /**
     * obj[0] is the tab label, mapped to a comma-separated ordersState filter. The 待评价 tab also
     * sends goodsEvaluateState 0, and an unmatched label sends no state filter. obj[1] is the page
     * number, and the page size is fixed at 10.
     */
    @Override
    public Observable<BaseBean<OrderListBean>> queryOrderList(Object... obj) {
        Map<String, Object> params = new HashMap<>();
        String name = (String) obj[0];
        if ("全部".equals(name)) {
            params.put("ordersState", "0");
        } else if ("待付款".equals(name)) {
            params.put("ordersState", "1,9,10,11");
        } else if ("待发货".equals(name)) {
            params.put("ordersState", "2,3,12,13,14");
        } else if ("待收货".equals(name)) {
            params.put("ordersState", "4,13");
        } else if ("待评价".equals(name)) {
            params.put("ordersState", "6,7,8");
            params.put("goodsEvaluateState", "0");
        }

        // With 4 or 5 arguments, obj[2] is isOrderCloud and obj[3] must be an Integer, sent as
        // deductionUserType only when it is not 1. A fifth argument adds customerId, and any other
        // count skips all three. Example: ("全部", 2, 1, 3) sends ordersState 0, current 2, size 10,
        // isOrderCloud 1 and deductionUserType 3.
        if (obj.length == 4) {
            params.put("isOrderCloud", obj[2]);

            if ((int) obj[3] != 1) {
                params.put("deductionUserType", obj[3]);
            }
        } else if (obj.length == 5) {
            params.put("isOrderCloud", obj[2]);

            if ((int) obj[3] != 1) {
                params.put("deductionUserType", obj[3]);
            }

            params.put("customerId", obj[4]);
        }

        params.put("current", obj[1]);
        params.put("size", "10");
        return RetrofitManager.getInstance().createService().queryOrderListPage(params);
    }

    @Override
    public Observable<BaseBean> removeOrder(Object... obj) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", obj[0]);
        return RetrofitManager.getInstance().createService().removeOrder(params);
    }

    @Override
    public Observable<BaseBean> receiveOrder(Object... obj) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", obj[0]);
        return RetrofitManager.getInstance().createService().confirmReceipt(params);
    }

    /**
     * cardId is checked first, so a bean with both cardId and vipCardPurchaseDto goes to
     * submitVipCardOrder. With neither set, it is submitted as a mall order.
     */
    @Override
    public Observable<BaseBean<Object>> commitOrder(CommitOrderBean commitOrderBean) {
        if (commitOrderBean.cardId != null) {
            return RetrofitManager.getInstance().createService().submitVipCardOrder(commitOrderBean);
        } else if (commitOrderBean.vipCardPurchaseDto != null) {
            return RetrofitManager.getInstance().createService().submitVipCardOrderV2(commitOrderBean);
        } else
            return RetrofitManager.getInstance().createService().submitMallOrder(commitOrderBean);
    }

    @Override
    public Observable<BaseBean<List<OrderReasonBean>>> queryOrderReasons() {
        return RetrofitManager.getInstance().createService().queryOrderCancelReasons();
    }

    @Override
    public Observable<BaseBean<OrderBean>> queryOrderDetail(Object... obj) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", obj[0]);
        return RetrofitManager.getInstance().createService().getOrderDetails(params);
    }

    @Override
    public Observable<BaseBean<WorkerbenchOrderBean>> submitPurchaseOrder(final Map<String, Object> params) {
        return RetrofitManager.getInstance().createService().queryWorkerOrder(params);
    }

    /**
     * Same argument layout as queryGiftMallOrders, with obj[1] sent as integralGoodsQueryDTO.
     */
    @Override
    public Observable<BaseBean<IntegralMallCrimOrderBean>> queryIntegralMallOrders(Object... obj) {//汇米订单
        Map<String, Object> params = new HashMap<>();
        params.put("isOrderCloud", 1);
        try {
            String postalCode = (String) obj[0];
            params.put("areaNo", postalCode);
            params.put("appPostalCode", postalCode);
            params.put("integralGoodsQueryDTO", obj[1]);
            params.put("sellerOrderType", obj[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitManager.getInstance().createService().queryIntegralMallCrimOrder(params);
    }

    @Override
    public Observable<BaseBean<Object>> submitActivityOrder(final Map<String, Object> params) {
        return RetrofitManager.getInstance().createService().submitActivityOrder(params);
    }

    /**
     * Scoped to the current user id from UserManager, with isOwn fixed at 2.
     */
    @Override
    public Observable<BaseBean<List<AddressBean>>> queryAddresses() {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", UserManager.getUserId());
        params.put("isOwn", 2);
        return RetrofitManager.getInstance().createService().queryAddressList(params);
    }

    /**
     * obj[0] is the order number and obj[1] the chosen cancel reason.
     */
    @Override
    public Observable<BaseBean> cancelOrder(Object... obj) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", obj[0]);
        params.put("cancelReason", obj[1]);
        return RetrofitManager.getInstance().createService().cancelOrder(params);
    }

    /**
     * obj[0] is cast to a raw List and sent without element checks.
     */
    @Override
    public Observable<BaseBean<List<OrderFreightPriceBean.FreightPriceBean>>> queryFreightPrices(Object... obj) {
        return RetrofitManager.getInstance().createService().calculateFreightPrice((List) obj[0]);
    }

    @Override
    public Observable<BaseBean> delayReceiptTime(Object... obj) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", obj[0]);
        return RetrofitManager.getInstance().createService().delayedReceiptTime(params);
    }

    @Override
    public Observable<BaseBean<GoodsIsShip>> checkGoodsShipped(String orderNo) {
        return RetrofitManager.getInstance().createService().queryGoodsShipStatus(orderNo);
    }

    @Override
    public Observable<BaseBean<SureOrderCouponBean>> queryDisableCoupons(Object... obj) {
        return RetrofitManager.getInstance().createService().queryDisableCouponListByOrder((SureOrderCouponBean.QueryDisableCouponBean) obj[0]);
    }

    /**
     * obj[0] and obj[1] are passed positionally to queryCustomerSkillType.
     */
    @Override
    public Observable<BaseBean<ServiceChatBean>> queryServiceChat(Object... obj) {
        return RetrofitManager.getInstance().createService().queryCustomerSkillType(obj[0], obj[1]);
    }

}
