/*
 * Declares the view and model sides of the bank-card and withdrawal screens. A presenter calls
 * BankModel methods, each returning an RxJava Observable of a BaseBean envelope, and reports back
 * to BankView. Results arrive through one generic showData and errors through showError, both
 * tagged with an int requestCode so a single view can tell which call answered.
 */
package com.galbevex.swy.ui.bank;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BankBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.mvp.bean.WithdrawBean;
import com.galbevex.swy.mvp.bean.WithdrawSuccessBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface BankContract {
    interface BankView extends BaseView {
        void showUserInfo(UserBean data);
        /**
         * requestCode carries the same value that the matching showData call would have used, so a
         * view can route the failure to the step that failed.
         */
        void showError(ThdException e, int requestCode);
        <T> void showData(T data, int requestCode);

    }

    interface  BankModel extends BaseModel{
        /**
         * 查询用户银行卡
         */
        Observable<BaseBean<List<BankBean>>> getUserBankCards();

        //提现
        Observable<BaseBean<String>> validateWithdraw(int accountType, int withdrawType, String withdrawAmount, String bankCardNo, String doorStoreNo, String openid, String aliUserId, String bankName, String reserveBankMobile);

        //提现
        Observable<BaseBean<WithdrawSuccessBean>> submitWithdrawWithBank(int accountType, int withdrawType, String withdrawAmount, String bankCardNo, String doorStoreNo, String openid, String aliUserId, String payPwd, String openingBank, String bankName, String reserveBankMobile);

        //提现
        Observable<BaseBean<WithdrawSuccessBean>> withdrawByBalance(int accountType, String withdrawAmount, String bankCardNo, String doorStoreNo, String payPwd);
        /**
         * 校验银行卡绑定状态
         */
        Observable<BaseBean<Boolean>> checkBindStatus(Long bankInfoId);

        Observable<BaseBean<WithdrawBean>> getWithdrawInfo(int accountType, String doorStoreNo);


        /**
         * 获取可用的银行卡
         */
        Observable<BaseBean<List<BankBean>>> getBankCards();

        /**
         * 绑定银行卡
         *  @param params name,openingBank,mobile, code,bankInfoId,bankCardNo
         */
        Observable<BaseBean> addBankCard(Object... params);

        /**
         * 校验银行卡是否支持
         */
        Observable<BaseBean<Boolean>> checkBankCardSupport(String bankCardNo);
    }
}
