/*
 * Drives the gold egg screen. Each public load method asks the model for one Observable, applies
 * the shared RxSchedulers transformer, and subscribes a BaseObserver built from this presenter and
 * the caller's context. A response with code 0 goes to the attached view's showResult with a fixed
 * code per request. Any other code, or a failed request, shows the server or exception message as
 * a short toast instead. The methods share no state besides the model.
 */
package com.galbevex.swy.ui.goldegg;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.BaseListBean1;
import com.galbevex.swy.mvp.bean.GoldEggActivityRuleInfo;
import com.galbevex.swy.mvp.bean.GoldEggActivityUserInfo;
import com.galbevex.swy.mvp.bean.GoldEggResultBean;
import com.galbevex.swy.mvp.bean.GoldEggTypeBean;
import com.galbevex.swy.mvp.bean.GoldRecordBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

public class GoldEggPresenter extends BasePresenter<GoldEggContract.GoldEggView> {

    /**
     * Typed as the implementation rather than the contract interface because loadGoldRecords needs
     * getGoldRecords, which only the implementation declares.
     */
    private GoldEggModelImpl model = new GoldEggModelImpl();

    public void loadGoldEggTypes(Context context) {
        model.getGoldEggTypes().compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<List<GoldEggTypeBean>>>(this,context) {
            @Override
            protected void onSuccess(BaseBean<List<GoldEggTypeBean>> basebean) {
                // Unlike the other callbacks, this one checks only the code, so a code-0 response
                // with a null list still reaches the view as null.
                if (basebean.code == 0) {
                    getView().showResult(basebean.data, 0);
                } else {
                    ToastUtil.showShort(basebean.msg);
                }
            }
            @Override
            protected void onFailure(ThdException e) {
                // A failed request shows the exception's message and leaves the view untouched.
                ToastUtil.showShort(e.message);
            }
        });
    }

    public void loadUserInfo(Context context, String activityId) {
        // A null activity id ends the call with no request, no toast and no view callback;
        // loadActivityRule behaves the same way.
        if (activityId == null) return;
        model.getActivityUserInfo(activityId).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<GoldEggActivityUserInfo>>(this,context) {
            @Override
            protected void onSuccess(BaseBean<GoldEggActivityUserInfo> basebean) {
                if (basebean.code == 0 && basebean.data != null) {
                    getView().showResult(basebean.data, 2);
                } else {
                    ToastUtil.showShort(basebean.msg);
                }
            }
            @Override
            protected void onFailure(ThdException e) {
                ToastUtil.showShort(e.message);
            }
        });
    }

    public void drawGoldEgg(Context context, String activityId) {
        // There is no null check on activityId here, so the id goes to the model as given.
        model.getDrawResult(activityId).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<GoldEggResultBean>>(this,context) {
            @Override
            protected void onSuccess(BaseBean<GoldEggResultBean> basebean) {
                if (basebean.code == 0 && basebean.data != null) {
                    getView().showResult(basebean.data, 3);
                } else {
                    ToastUtil.showShort(basebean.msg);
                }
            }
            @Override
            protected void onFailure(ThdException e) {
                ToastUtil.showShort(e.message);
            }
        });
    }

    public void loadActivityRule(Context context, String activityId) {
        if (activityId == null) return;
        model.getActivityRule(activityId).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<GoldEggActivityRuleInfo>>(this,context) {
            @Override
            protected void onSuccess(BaseBean<GoldEggActivityRuleInfo> basebean) {
                if (basebean.code == 0 && basebean.data != null) {
                    getView().showResult(basebean.data, 1);
                } else {
                    ToastUtil.showShort(basebean.msg);
                }
            }
            @Override
            protected void onFailure(ThdException e) {
                ToastUtil.showShort(e.message);
            }
        });
    }

    public void loadGoldRecords(Context context, int type, int pageIndex) {
        // type and pageIndex go straight to the model, where a type of 0 means no type filter and
        // each page holds 10 records.
        model.getGoldRecords(type, pageIndex).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<BaseListBean1<GoldRecordBean>>>(this,context) {
            @Override
            protected void onSuccess(BaseBean<BaseListBean1<GoldRecordBean>> basebean) {
                if (basebean.code == 0 && basebean.data != null) {
                    getView().showResult(basebean.data, 4);
                } else {
                    ToastUtil.showShort(basebean.msg);
                }
            }

            @Override
            protected void onFailure(ThdException e) {
                ToastUtil.showShort(e.message);
            }
        });
    }
}
