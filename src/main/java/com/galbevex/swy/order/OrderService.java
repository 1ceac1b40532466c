/*
 * Declares the two sides of the order feature. OrderCallback delivers results and ThdException
 * errors to the view, each tagged with an int Id so one callback can tell requests apart. OrderApi
 * is the data contract implemented by OrderRepository, and each of its calls returns an RxJava
 * Observable.
 */
package com.galbevex.swy.order;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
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
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface OrderService {
    /**
     * The same Id passed to onResult or onError identifies which request finished. Because result
     * is an unconstrained generic, the receiver decides its type from the Id.
     */
    interface OrderCallback extends BaseView {
        <T> void onResult(T result, int Id);
        void onError(ThdException e, int Id);
    }

    /**
     * Most methods take Object varargs whose positions are fixed by the implementation. In
     * OrderRepository, the two map-taking submit methods pass their map straight to the service.
     */
    interface OrderApi extends BaseModel {
        Observable<BaseBean<List<GiftMallCrimOrderBean.GiftMallCrimeOrderBeanWrap>>> queryGiftMallOrders(Object... obj);

        Observable<BaseBean<MallCrimOrderBean>> queryMallOrders(Object... obj);

        Observable<BaseBean<SureOrderCouponBean>> queryUsableCoupons(Object... obj);

        Observable<BaseBean<SureOrderCouponBean>> queryDisableCoupons(Object... obj);

        /**
         * OrderRepository reads these as tab label, page number, then optionally isOrderCloud,
         * deductionUserType and customerId, in that order.
         */
        Observable<BaseBean<OrderListBean>> queryOrderList(Object... obj);

        Observable<BaseBean> removeOrder(Object... obj);

        Observable<BaseBean> receiveOrder(Object... obj);

        Observable<BaseBean> delayReceiptTime(Object... obj);

        Observable<BaseBean<Object>> commitOrder(CommitOrderBean commitOrderBean);

        Observable<BaseBean<List<OrderReasonBean>>> queryOrderReasons();

        Observable<BaseBean<OrderBean>> queryOrderDetail(Object... obj);

        Observable<BaseBean<IntegralMallCrimOrderBean>> queryIntegralMallOrders(Object... obj);

        Observable<BaseBean<WorkerbenchOrderBean>> submitPurchaseOrder(final Map<String, Object> params);

        Observable<BaseBean<Object>> submitActivityOrder(final Map<String, Object> params);

        Observable<BaseBean<List<AddressBean>>> queryAddresses();

        Observable<BaseBean> cancelOrder(Object... obj);

        Observable<BaseBean<List<OrderFreightPriceBean.FreightPriceBean>>> queryFreightPrices(Object... obj);

        Observable<BaseBean<GoodsIsShip>> checkGoodsShipped(String orderNo);

        Observable<BaseBean<ServiceChatBean>> queryServiceChat(Object... obj);
    }
}
