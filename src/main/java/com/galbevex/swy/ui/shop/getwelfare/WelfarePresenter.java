/*
 * Loads the data for the welfare detail screen. Each load method takes an observable from a model,
 * applies the shared scheduler transformer, and subscribes a BaseObserver bound to this presenter
 * and the given context. Successful results go to the attached view's onDataLoaded: flag 1 for the
 * welfare home, and flag 3 for a single gift good from either of two sources. Other outcomes,
 * including failures, are shown as a toast instead.
 */
package com.galbevex.swy.ui.shop.getwelfare;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.data.UserCenterModelImpl;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.WelfareHomeBean;
import com.galbevex.swy.ui.goldegg.GoldEggModelImpl;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class WelfarePresenter extends BasePresenter<WelfareContract.View2> {
    UserCenterModelImpl requestHelper = new UserCenterModelImpl();
    WelfareModel welfareModel = new WelfareModel();
    /**
     * Supplies gift-good details keyed by a gold-egg winning record rather than by an activity id.
     */
    GoldEggModelImpl goldEggModel = new GoldEggModelImpl();

    WelfarePresenter() {
    }

    public void loadWelfareHome(Context context) {
        welfareModel.getWelfareHome().compose(RxSchedulers.<BaseBean<WelfareHomeBean>>applySchedulers()).subscribe(new BaseObserver<BaseBean<WelfareHomeBean>>(this, context) {
            @Override
            protected void onSuccess(BaseBean<WelfareHomeBean> object) {
                // The home result is accepted whenever data is present, whatever its code; a null
                // payload shows the server message instead.
                if (object.data != null) {
                    WelfarePresenter.this.getView().onDataLoaded(object.data, 1);
                    return;
                }
                ToastUtil.showShortSafe(object.msg);
            }

            @Override
            protected void onFailure(ThdException tr) {
                ToastUtil.showShortSafe(tr.message);
            }
        });
    }

    public void loadGoodsDetail(Context context, String activityId) {
        welfareModel.getGoodsDetail(activityId).compose(RxSchedulers.<BaseBean<WelfareHomeBean.RelGiftGoodVo>>applySchedulers()).subscribe(new BaseObserver<BaseBean<WelfareHomeBean.RelGiftGoodVo>>(this, context) {
            @Override
            protected void onSuccess(BaseBean<WelfareHomeBean.RelGiftGoodVo> object) {
                // Unlike loadWelfareHome, this checks code 0 and passes data on even when it is
                // null; the view's instanceof check then ignores a null payload.
                if (object.code == 0) {
                    WelfarePresenter.this.getView().onDataLoaded(object.data, 3);
                } else {
                    ToastUtil.showShort(object.msg);
                }
            }

            @Override
            protected void onFailure(ThdException tr) {
                ToastUtil.showShort(tr.message);
            }
        });
    }

    public void loadActivityGoods(Context context, String recordId) {
        // Handled exactly like loadGoodsDetail and reported with the same flag 3, so the view
        // cannot tell which source delivered the goods.
        goldEggModel.getRelGiftGoodVo(recordId).compose(RxSchedulers.<BaseBean<WelfareHomeBean.RelGiftGoodVo>>applySchedulers()).subscribe(new BaseObserver<BaseBean<WelfareHomeBean.RelGiftGoodVo>>(this, context) {
            @Override
            protected void onSuccess(BaseBean<WelfareHomeBean.RelGiftGoodVo> object) {
                if (object.code == 0) {
                    WelfarePresenter.this.getView().onDataLoaded(object.data, 3);
                } else {
                    ToastUtil.showShort(object.msg);
                }
            }

            @Override
            protected void onFailure(ThdException tr) {
                ToastUtil.showShort(tr.message);
            }
        });
    }
}
