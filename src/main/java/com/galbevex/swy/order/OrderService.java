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

import io.reactivex.z;

import java.util.List;
import java.util.Map;

/**
 * Order screens call the server through OrderApi and receive results through OrderCallback.
 */
public interface OrderService {
    /**
     * Every result and error carries the Id of the request it answers, so one callback can serve
     * several requests and must branch on Id.
     */
    interface OrderCallback extends BaseView {
        <T> void onResult(T result, int Id);
        void onError(ThdException e, int Id);
    }

    /**
     * Most methods take positional Object arguments. The order and types each one expects are
     * fixed by OrderRepository, and a wrong type fails only at runtime.
     */
    interface OrderApi extends BaseModel {
        z<BaseBean<List<GiftMallCrimOrderBean.GiftMallCrimeOrderBeanWrap>>> queryGiftMallOrders(Object... obj);

        z<BaseBean<MallCrimOrderBean>> queryMallOrders(Object... obj);

        z<BaseBean<SureOrderCouponBean>> queryUsableCoupons(Object... obj);

        z<BaseBean<SureOrderCouponBean>> queryDisableCoupons(Object... obj);

        z<BaseBean<OrderListBean>> queryOrderList(Object... obj);

        z<BaseBean> removeOrder(Object... obj);

        z<BaseBean> receiveOrder(Object... obj);

        z<BaseBean> queryOrderStatus(Object... obj);

        z<BaseBean<Object>> commitOrder(CommitOrderBean commitOrderBean);

        z<BaseBean<List<OrderReasonBean>>> queryOrderReasons();

        z<BaseBean<OrderBean>> queryOrderDetail(Object... obj);

        z<BaseBean<IntegralMallCrimOrderBean>> queryIntegralMallOrders(Object... obj);

        z<BaseBean<WorkerbenchOrderBean>> queryWorkerbenchOrders(final Map<String, Object> params);

        z<BaseBean<Object>> queryOrderInfo(final Map<String, Object> params);

        z<BaseBean<List<AddressBean>>> queryAddresses();

        z<BaseBean> cancelOrder(Object... obj);

        z<BaseBean<List<OrderFreightPriceBean.FreightPriceBean>>> queryFreightPrices(Object... obj);

        z<BaseBean<GoodsIsShip>> checkGoodsShipped(String orderNo);

        z<BaseBean<ServiceChatBean>> queryServiceChat(Object... obj);
    }
}
