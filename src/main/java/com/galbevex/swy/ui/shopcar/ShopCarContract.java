/*
 * Declares the MVP contract for the cart screen. The view receives every result through one
 * success callback and one error callback, both tagged with a request code, while the model
 * exposes each cart request as an RxJava Observable of BaseBean.
 */
package com.galbevex.swy.ui.shopcar;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.ShopCarBean;
import com.galbevex.swy.mvp.bean.ShopCarCategoryBean;
import com.galbevex.swy.mvp.bean.ShopCarCouponBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface ShopCarContract {

    interface ShopCarView extends BaseView {
        /**
         * @param data 根据requestCode 解析
         */
        <T> void onSuccess(T data, int requestCode);

        void onError(ThdException exception, int requestCode);

    }

    interface ShopCarModel extends BaseModel {
        Observable<BaseBean<ShopCarCategoryBean>> getShopCar();

        Observable<BaseBean<ShopCarCouponBean>> getCoupon(String storeId, String orderTotalAmount);

        Observable<BaseBean<List<HomeBean.ShopInfoBean>>> getShopRecommend();

        /**
         * postCart, settleAccount and deleteCartSkus take untyped varargs, so the meaning and
         * order of arguments is set only by the implementing model.
         */
        Observable<BaseBean> postCart(Object... object);

        Observable<BaseBean> settleAccount(Object... object);

        Observable<BaseBean> deleteCartSkus(Object... object);

        Observable<BaseBean> submitCouponMoney(List<ShopCarBean.AllStoreCouponMoney> allStoreCouponMoney);
    }

}
