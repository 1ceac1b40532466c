/*
 * Turns numeric codes into display labels and loads a single bill. loadBill sends the model's
 * request through the shared scheduler transform, then hands bean.data to showBill or the error to
 * onError. The label arrays are only read, so the name lookups keep no state between calls.
 */
package com.galbevex.swy.ui.partnercenter.equity2;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.BillEntity;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.partnercenter.equity.BillContract;
import com.galbevex.swy.ui.partnercenter.model.BillModel;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

/**
 * 账单
 */
public class BillPresenter extends BasePresenter<BillContract.BillView> {

    /**
     * Read by statusName with a 1-based code: 1 gives the first label and 5 the last.
     */
    private String[] statusNames = {"进行中", "已完成", "交易成功", "不计入", "待审核"};
    private String[] payTypeNames = {"余额", "积分", "微信", "支付宝"};
    private String[] incomeTypeNames = {"个人收益", "团队收益", "管理收益"};
    /**
     * Indexed from 0 by profitTypeName, unlike the other arrays, whose lookups subtract one.
     */
    private String[] profitTypeNames = {"积分分红", "零售差价", "业绩提成", "直推奖励", "奖金收益","推广收益"};

    private BillContract.BillModel model;

    public BillPresenter() {
        model = new BillModel();
    }

    private String profitTypeName(int rewardType) {
        if (-1 < rewardType && rewardType < profitTypeNames.length) {
            return profitTypeNames[rewardType];
        }
        return "";
    }

    public String statusName(int typeIndex) {
        // A code above the array length, such as 6 here, returns an empty string; codes up to the
        // length map to position code minus one.
        if (typeIndex <= statusNames.length) {
            return statusNames[typeIndex - 1];
        }
        return "";
    }

    public void loadBill(Context context, String id) {
        model.getBill(id).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<BillEntity>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<BillEntity> bean) {
                        getView().showBill(bean.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    public String incomeTypeName(int typeIndex) {
        // Same 1-based rule as statusName: 3 gives the third income label and 4 gives an empty
        // string.
        if (typeIndex <= incomeTypeNames.length) {
            return incomeTypeNames[typeIndex - 1];
        }
        return "";
    }

    public String payTypeName(int typeIndex) {
        // Same 1-based rule: 4 gives the last pay label and 5 gives an empty string.
        if (typeIndex <= payTypeNames.length) {
            return payTypeNames[typeIndex - 1];
        }
        return "";
    }

}
