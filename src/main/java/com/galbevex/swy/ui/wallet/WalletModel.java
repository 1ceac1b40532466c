/*
 * Builds the Retrofit requests for wallet and allowance data. Each method fetches the service from
 * RetrofitManager.getInstance().createService() at call time and returns the Observable without
 * subscribing to it. Threading is left to the presenter, which applies
 * RxSchedulers.applySchedulers. Methods that need the user read UserManager.getUserId() each time
 * they are called, so a later login is picked up without rebuilding the model.
 */
package com.galbevex.swy.ui.wallet;

import com.galbevex.swy.mvp.bean.AllowanceBean;
import com.galbevex.swy.mvp.bean.AllowanceConfig;
import com.galbevex.swy.mvp.bean.AllowanceIncomeDetailBean;
import com.galbevex.swy.mvp.bean.AllowanceRecordPageBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.TradeRecordPageBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.mvp.bean.WalletBean;
import com.galbevex.swy.mvp.bean.YoudoBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletModel implements WalletContract.WalletContractModel {
    @Override
    public Observable<BaseBean<List<WalletBean>>> getWalletList(Map<String, Object> params) {
        // The params map is forwarded to queryPayDetail unchanged.
        return RetrofitManager.getInstance().createService().queryPayDetail(params);
    }

    public Observable<BaseBean<AllowanceRecordPageBean>> getAllowanceRecords(Map<String, Object> params) {
        // Allowance records are read from the queryAllowanceIncomeDetail endpoint, and the
        // caller's map already holds the paging values and userId.
        return RetrofitManager.getInstance().createService().queryAllowanceIncomeDetail(params);
    }
    public Observable<BaseBean<AllowanceBean>> getAllowance() {
        // The user id is passed as a direct argument here, not inside a params map.
        return RetrofitManager.getInstance().createService().getAllowanceDetail(UserManager.getUserId());
    }

    @Override
    public Observable<BaseBean<UserBean>> getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        // User info sends the id under "appUserId", while exchangeIntegralForAllowance sends it as "userId".
        // The keys are not interchangeable between endpoints.
        params.put("appUserId", UserManager.getUserId());
        return RetrofitManager.getInstance().createService().getUserInfo(params);
    }
    /**
     * integralNum is sent as the given string without any parsing or range check. The user id is
     * sent under the key "userId".
     */
    public Observable<BaseBean<AllowanceConfig>> exchangeIntegralForAllowance(String integralNum) {
        Map<String,Object> params = new HashMap<>();
        params.put("integralNum",integralNum);
        params.put("userId",UserManager.getUserId());
        return RetrofitManager.getInstance().createService().exchangeIntegralForAllowance(params);
    }

    @Override
    public Observable<BaseBean<TradeRecordPageBean>> getTradeRecordPage(Map<String, Object> params) {
        return RetrofitManager.getInstance().createService().queryTradeRecordPage(params);
    }

    /**
     * The page size is fixed at 10. For example, page 2 sends the given id with current=2 and
     * size=10.
     */
    public Observable<BaseBean<AllowanceIncomeDetailBean>> getAllowanceIncomeDetail(int page, String id) {
        Map<String,Object> params = new HashMap<>();
        params.put("id", id);
        params.put("current",page);
        params.put("size",10);
        return RetrofitManager.getInstance().createService().queryIncomesBillDetail(params);
    }

    @Override
    public Observable<BaseBean<WalletBean.DetailListBean>> getWalletDetail(int id) {
        // The int id is passed straight to getIncomesExpensesDetail.
        return RetrofitManager.getInstance().createService().getIncomesExpensesDetail(id);
    }

    @Override
    public Observable<BaseBean<YoudoBean>> getYoudoInfo() {
        // Returns the same YoudoBean type as getCashIntegralInfo, but from the deduction-integral
        // endpoint.
        return RetrofitManager.getInstance().createService().getDeductionIntegralInfo(UserManager.getUserId());
    }

    @Override
    public Observable<BaseBean<YoudoBean>> getCashIntegralInfo() {
        // Keyed by the current user id, read when the call is built.
        return RetrofitManager.getInstance().createService().getCashIntegralInfo(UserManager.getUserId());
    }
}
