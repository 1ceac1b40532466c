/*
 * Connects the evaluation screen's view to EvaluateModel. Each public method takes an observable
 * from the model, moves it onto the schedulers from RxSchedulers.applySchedulers(), and subscribes
 * a BaseObserver. That observer hands either the response payload or a ThdException to the view.
 * The int sent with showResult and showError tells which request answered: 0 is the goods
 * evaluation list, 1 is one order's evaluation info, 2 is a submission and 3 is the
 * not-yet-evaluated list. The view must switch on that tag to know how to cast the data. One model
 * instance, created in the constructor, serves every call.
 */
package com.galbevex.swy.ui.evaluate;

import android.content.Context;

import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.entity.EvaluateEntity;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.EvaluateBean;
import com.galbevex.swy.mvp.bean.EvaluateUnListBean;
import com.galbevex.swy.mvp.bean.EvaluatesInfoBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class EvaluatePresenter extends BasePresenter<EvaluateContract.EvaluateView> {

    /**
     * Created once per presenter and reused by all four requests.
     */
    private EvaluateModel model;

    public EvaluatePresenter() {
        this.model = new EvaluateModel();
    }

    /**
     * 查询评价列表
     *
     * @param spuId
     * @param current
     * @param goodsType
     */
    public void loadEvaluateList(Context mContext, String spuId, int current, int goodsType) {
        model.getEvaluateList(spuId, current, goodsType)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<EvaluateBean>>(this, mContext) {

                    @Override
                    protected void onSuccess(BaseBean<EvaluateBean> resultBean) {
                        // Tag 0 marks an EvaluateBean page, so the view can tell it apart from the
                        // other results arriving through the same callback.
                        getView().showResult(resultBean.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 0);
                    }
                });
    }

    /**
     * 订单评价信息
     *
     * @param orderNo
     */
    public void loadEvaluatesInfo(Context mContext, String orderNo) {
        model.getEvaluateInfo(orderNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<EvaluatesInfoBean>>(this, mContext) {
                    @Override
                    protected void onSuccess(BaseBean<EvaluatesInfoBean> resultBean) {
                        // Tag 1 carries an EvaluatesInfoBean for the order number that was
                        // requested.
                        getView().showResult(resultBean.data,1);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e,1);
                    }
                });
    }

    /**
     * 提交评价
     *
     * @param evaluateEntity
     */
    public void submitEvaluate(Context mContext, EvaluateEntity evaluateEntity) {
        model.submitEvaluate(evaluateEntity)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, mContext, true) {
                    @Override
                    protected void onSuccess(BaseBean resultBean) {
                        getView().showResult(resultBean.data, 2);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 2);
                    }
                });
    }

    /**
     * 未评价商品列表
     *
     * @param current
     */
    public void loadUnEvaluateList(Context mContext, int current) {
        model.getUnEvaluatedList(current)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<EvaluateUnListBean>>(this, mContext) {
                    @Override
                    protected void onSuccess(BaseBean<EvaluateUnListBean> resultBean) {
                        // Tag 3 carries an EvaluateUnListBean for the requested page number.
                        getView().showResult(resultBean.data, 3);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 3);
                    }
                });
    }
}
