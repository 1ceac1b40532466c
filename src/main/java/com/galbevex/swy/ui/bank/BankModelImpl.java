/*
 * Builds the request for each BankModel call and hands it to the Retrofit service from
 * RetrofitManager. It returns the Observable without subscribing, so nothing is sent until a
 * presenter subscribes. Most calls collect their parameters in a HashMap keyed by the server's
 * field names and add the current user id from UserManager, so that id must be available when the
 * method runs. withdrawByBalance and submitWithdrawWithBank share one endpoint, applyWithdraw, and
 * differ only in which keys they fill.
 */
package com.galbevex.swy.ui.bank;

import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.mvp.bean.BankBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.WithdrawBean;
import com.galbevex.swy.mvp.bean.WithdrawSuccessBean;
import com.galbevex.swy.utils.Md5Util;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankModelImpl implements BankContract.BankModel {

    /**
     * 检查银行卡是否支持
     */
    @Override
    public Observable<BaseBean<Boolean>> checkBankCardSupport(String bankCardNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("appUserId", UserManager.getUserId());
        map.put("bankCardNo",bankCardNo);
        return RetrofitManager.getInstance().createService()
                .checkBankCard(map);
    }

    @Override
    public Observable<BaseBean<Boolean>> checkBindStatus(Long bankInfoId) {
        return RetrofitManager.getInstance().createService()
                .checkBindStatus(bankInfoId);
    }

    /**
     *
     * 提现
     */
    @Override
    public Observable<BaseBean<WithdrawBean>> getWithdrawInfo(int accountType, String doorStoreNo){
        Map<String, Object> map = new HashMap<>();
        map.put("appUserId", UserManager.getUserId());
        map.put("accountType",accountType);
        map.put("doorStoreNo",doorStoreNo);
        return RetrofitManager.getInstance().createService()
                .getWithdrawConfig(map);
    }


    /**
     * 获取可用的银行卡
     */
    @Override
    public Observable<BaseBean<List<BankBean>>> getBankCards() {
        return RetrofitManager.getInstance().createService()
                .getAllBanks();
    }

    /**
     * 绑定银行卡
     */
    @Override
    public Observable<BaseBean> addBankCard(Object... params) {
        // params is positional and unchecked. It must hold at least six values in the order name,
        // openingBank, mobile, code, bankInfoId, bankCardNo, or the indexing throws
        // ArrayIndexOutOfBoundsException; any extra values are ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("appUserId", UserManager.getUserId());
        map.put("name",params[0]);//户名
        map.put("openingBank",params[1]);//开户银行
        map.put("mobile",params[2]);//手机号
        map.put("code",params[3]);//验证码
        map.put("bankInfoId",params[4]);//绑定的id
        map.put("bankCardNo",params[5]);//绑定的卡号
        return RetrofitManager.getInstance().createService().addBankCard(map);
    }

    /**
     * 查询用户银行卡
     */
    @Override
    public Observable<BaseBean<List<BankBean>>> getUserBankCards() {
        // Unlike the map-based calls, the user id goes as a Long argument rather than as an
        // appUserId map entry.
        return RetrofitManager.getInstance().createService()
                .getBankCards(Long.valueOf(UserManager.getUserId()));
    }

    /**
     * 提现
     */
    @Override
    public Observable<BaseBean<WithdrawSuccessBean>> withdrawByBalance(int accountType, String withdrawAmount, String bankCardNo, String doorStoreNo, String payPwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("appUserId", UserManager.getUserId());
        map.put("accountType",accountType);
        map.put("withdrawAmount",withdrawAmount);
        map.put("bankCardNo",bankCardNo);
        map.put("doorStoreNo",doorStoreNo);
        // The password is sent as the result of Md5Util.md5, not as typed; submitWithdrawWithBank
        // does the same.
        map.put("payPwd", Md5Util.md5(payPwd));
        // withdrawApplySource is always 1 from both submit methods in this class.
        map.put("withdrawApplySource",1);
        return RetrofitManager.getInstance().createService()
                .applyWithdraw(map);
    }

    /**
     * 提现
     */
    @Override
    public Observable<BaseBean<String>> validateWithdraw(int accountType, int withdrawType, String withdrawAmount, String bankCardNo, String doorStoreNo, String openid, String aliUserId, String bankName, String reserveBankMobile) {
        Map<String, Object> map = new HashMap<>();
        // bankName and reserveBankMobile are sent only when withdrawType is 4; for any other type
        // they are dropped even if non-null. All keys are distinct, so putting these before the
        // common fields changes nothing in the map.
        if (withdrawType == 4) {
            map.put("bankName", bankName);
            map.put("reserveBankMobile", reserveBankMobile);
        }
        map.put("appUserId", UserManager.getUserId());
        map.put("accountType",accountType);
        map.put("withdrawType",withdrawType);
        map.put("withdrawAmount",withdrawAmount);
        map.put("bankCardNo",bankCardNo);
        map.put("doorStoreNo",doorStoreNo);
        // openid and aliUserId go in for every withdrawType. HashMap keeps null values, so a null
        // argument still becomes an entry.
        map.put("openid",openid);
        map.put("aliUserId",aliUserId);

        return RetrofitManager.getInstance().createService()
                .validateWithdraw(map);
    }

    /**
     * 提现
     */
    @Override
    public Observable<BaseBean<WithdrawSuccessBean>> submitWithdrawWithBank(int accountType, int withdrawType, String withdrawAmount, String bankCardNo, String doorStoreNo, String openid, String aliUserId, String payPwd, String openingBank, String bankName, String reserveBankMobile) {
        Map<String, Object> map = new HashMap<>();
        if (withdrawType == 4) {
            map.put("bankName", bankName);
            map.put("reserveBankMobile", reserveBankMobile);
        }
        map.put("appUserId", UserManager.getUserId());
        map.put("accountType",accountType);
        map.put("withdrawType",withdrawType);
        map.put("withdrawAmount",withdrawAmount);
        map.put("bankCardNo",bankCardNo);
        map.put("doorStoreNo",doorStoreNo);
        map.put("openid",openid);
        map.put("aliUserId",aliUserId);
        // Beyond the fields validateWithdraw sends, this adds payPwd, openingBank and
        // withdrawApplySource, then posts to the same applyWithdraw endpoint as withdrawByBalance.
        map.put("payPwd",Md5Util.md5(payPwd));
        map.put("openingBank",openingBank);
        map.put("withdrawApplySource",1);
        return RetrofitManager.getInstance().createService()
                .applyWithdraw(map);
    }
}
