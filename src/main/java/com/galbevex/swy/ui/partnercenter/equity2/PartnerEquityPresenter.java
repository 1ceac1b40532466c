/*
 * Loads four kinds of partner equity lists and reports them all through one view method,
 * showResult, tagged with an integer that tells the view which list arrived. The tags are 1 for
 * the partner list, 2 for the equity list, 3 for equity details and 5 for reward types. Failures
 * of the first three go to showError with the same tag. Reward types bypass the model and call the
 * Retrofit service directly, reporting problems only as toasts. indexOfCurrentIdentity finds the
 * current user's identity within a loaded partner list.
 */
package com.galbevex.swy.ui.partnercenter.equity2;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.EquityDetailBean;
import com.galbevex.swy.mvp.bean.PartnerEquityBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.partnercenter.equity.EquityListContract;
import com.galbevex.swy.ui.partnercenter.model.PartnerEquityModel;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

public class PartnerEquityPresenter extends BasePresenter<EquityListContract.EquityListView>{

    private PartnerEquityModel model;

    public PartnerEquityPresenter() {
        this.model = new PartnerEquityModel();
    }

    public void loadEquityList(Context context, String typeId) {
        // This is the only observer here built with the extra true argument; its data is tagged 2.
        model.getEquityList(typeId).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<List<PartnerEquityBean.EquityBean>>>(this,context,true) {
            @Override
            protected void onSuccess(BaseBean<List<PartnerEquityBean.EquityBean>> bean) {
                getView().showResult(bean.data, 2);
            }

            @Override
            protected void onFailure(ThdException e) {
                getView().showError(e, 2);
            }
        });
    }

    public void loadPartnerList(Context context, String flagSort) {
        model.getPartnerEquity(flagSort).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<List<PartnerEquityBean>>>(this, context) {
            @Override
            protected void onSuccess(BaseBean<List<PartnerEquityBean>> bean) {
                getView().showResult(bean.data, 1);
            }

            @Override
            protected void onFailure(ThdException e) {
                getView().showError(e, 1);
            }
        });
    }

    public void loadEquityDetailList(Context context, int equityType) {
        // The int type is sent as a string: 3 becomes "3".
        model.getEquityDetails("" + equityType).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<List<EquityDetailBean>>>(this, context) {
            @Override
            protected void onSuccess(BaseBean<List<EquityDetailBean>> bean) {
                getView().showResult(bean.data, 3);
            }

            @Override
            protected void onFailure(ThdException e) {
                getView().showError(e, 3);
            }
        });
    }

    public void loadRewardTypes(Context context) {
        RetrofitManager
                .getInstance()
                .createService()
                .getEquityTypes()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<Integer>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<Integer>> bean) {
                        // A success callback can still carry a nonzero code or null data; then the
                        // server message is shown as a toast and the view gets nothing.
                        if (bean.data == null || bean.code != 0) {
                            ToastUtil.showShort(bean.msg);
                            return;
                        }
                        getView().showResult(bean.data, 5);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // Failures here also only toast, unlike the other loads, so showError is
                        // never called with tag 5.
                        ToastUtil.showShort(e.message);
                    }
                });
    }

    /**
     * Returns the first position whose identityTypeName equals the current user's userIdentify, or
     * 0 when none matches or the list is empty. equities must not be null, and
     * UserManager.getCurrentUser() must return a user.
     */
    public int indexOfCurrentIdentity(List<PartnerEquityBean> equities) {
        int size = equities.size();
        for (int i = 0; i < size; i++) {
            if (equities.get(i).identityTypeName.equals(UserManager.getCurrentUser().userIdentify)) {
                return i;
            }
        }
        return 0;
    }
}
