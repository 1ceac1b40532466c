/*
 * Declares the after-sale contract. It has a view that gets every result and error through one
 * callback pair keyed by an integer tag. It also has a model whose methods each return an RxJava
 * Observable of a BaseBean wrapper for one after-sale request. AfterSalePresenter joins the two:
 * it subscribes to a model call, then answers the view with a fixed tag per request.
 */
package com.galbevex.swy.ui.aftersale;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.AfterSaleBean;
import com.galbevex.swy.mvp.bean.AfterSaleDetailBean;
import com.galbevex.swy.mvp.bean.AfterSaleListBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.LogisticsCompanyBean;
import com.galbevex.swy.mvp.bean.OrderReasonBean;
import com.galbevex.swy.mvp.bean.ServiceChatBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

/**
 * 售后契约
 */
public interface AfterSaleContract {

    /**
     * One success callback and one failure callback serve every request, so an implementation has
     * to switch on tag to know which request answered, e.g. 7 for the logistics company list.
     */
    interface AfterSaleView extends BaseView {

        /**
         * 请求数据成功
         */
        <T> void showResult(T data, int tag);

        /**
         * Failure counterpart of showResult: the tag equals the one the same request uses on
         * success, e.g. 6 for returnGoods in AfterSalePresenter.
         */
        void showError(ThdException e, int tag);
    }

    interface AfterSaleModel extends BaseModel {

        /**
         * 获取退货原因
         */
        Observable<BaseBean<List<OrderReasonBean>>> getOrderReasons(String reasonType);

        /**
         * 申请售后
         */
        Observable<BaseBean> applyAfterSale(AfterSaleBean.ApplyASBean applyASBean);


        /**
         * 获取售后详情
         */
        Observable<BaseBean<AfterSaleDetailBean>> getAfterSaleDetail(String refundNo);

        /**
         * 获取预估邮费
         */
        Observable<BaseBean<Integer>> getFreight(String orderNo);

        /**
         * 加载售后详情
         */
        Observable<BaseBean<AfterSaleDetailBean>> loadAfterSaleDetail(int afterSaleId, String orderDetailId);

        /**
         * 售后列表
         */
        Observable<BaseBean<AfterSaleListBean>> getAfterSaleList(int current);

        /**
         * 取消售后
         */
        Observable<BaseBean> cancelAfterSale(String afterSaleListId);

        /**
         * 物流公司列表
         */
        Observable<BaseBean<List<LogisticsCompanyBean>>> getLogisticsCompanies();

        /**
         * 退货
         */
        Observable<BaseBean> returnGoods(AfterSaleBean.ReturnGoodsBean returnGoodsBean);

        /**
         * Submits edited after-sale data; AfterSalePresenter reports both outcomes with tag 5.
         */
        Observable<BaseBean> changeAfterSale(AfterSaleBean.ChangeASBean changeASBean);

        /**
         * 服务客服
         */
        Observable<BaseBean<ServiceChatBean>> getServiceChat(String storeId, int skillType);
    }
}
