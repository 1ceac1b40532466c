/*
 * Loads the data behind the wallet dashboard: point balance, Youdo info and status, the user
 * profile, a bill page, a CJSY detail, home data and gift bags. Each loader sends one request
 * through one of the data sources created in the constructor and subscribes a BaseObserver bound
 * to this presenter and context. Every failure goes to the view's onError. Results of different
 * types share onResult, told apart by an int tag: -1 for the balance, 0 for Youdo info, Youdo
 * status and CJSY detail, 11 for home data and 12 for gift bags. The balance and bill page results
 * reach the view only after a short delay.
 */
package com.galbevex.swy.ui.workbench.presenter;

import android.content.Context;
import android.os.Handler;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.BillRecordPageBean;
import com.galbevex.swy.mvp.bean.CJSYDetailBean;
import com.galbevex.swy.mvp.bean.GiftBagBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.mvp.bean.YoudoBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.home.HomeModelImpl;
import com.galbevex.swy.ui.mine.signin.SigninRepository;
import com.galbevex.swy.ui.workbench.contract.WalletContract;
import com.galbevex.swy.ui.workbench.remote.WalletDataSource;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;
import java.util.Map;

public class DashboardPresenter extends BasePresenter<WalletContract.View2> {
    /**
     * Serves the balance, Youdo, user, bill page and CJSY requests.
     */
    private WalletDataSource profileApi;
    private SigninRepository signInApi;
    /**
     * Serves the home data and gift bag requests.
     */
    private HomeModelImpl homeDataApi;

    public DashboardPresenter() {
        profileApi = new WalletDataSource();
        signInApi = new SigninRepository();
        homeDataApi = new HomeModelImpl();
    }

    public void loadPointBalance(Context context, int userId) {
        profileApi.getWalletBalance(userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Double>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<Double> t) {
                        // The no-argument Handler binds to the Looper of the thread running
                        // onSuccess, so the balance reaches the view 111 ms later on that same
                        // thread; tag -1 marks it as the balance.
                        new Handler().postDelayed(() -> {
                            getView().onResult(t.data, -1);
                        }, 111);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    public void loadYoudoInfo(Context context) {
        profileApi.getYoudoInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<YoudoBean>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<YoudoBean> t) {
                        // Tag 0 is shared with loadYoudoStatus and loadCjsyDetail, so the view
                        // must tell these results apart by the type of the data.
                        getView().onResult(t.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    // 用户信息
    public void loadUserInfo(Context context) {
        // A logged-in user is fetched from the server; otherwise the user held by UserManager goes
        // to the view at once, with no request and no onError path.
        if (UserManager.isLoggedIn())
            profileApi.getUserInfo()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<UserBean>>(this, context) {

                        @Override
                        protected void onSuccess(BaseBean<UserBean> t) {
                            getView().onUserLoaded(t.data);
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            getView().onError(e);
                        }
                    });
        else
            getView().onUserLoaded(UserManager.getCurrentUser());
    }

    public void loadBillPage(Context context, Map<String, Object> params) {
        // params is forwarded as given, so the caller supplies every key of the bill page request.
        profileApi.getBillPage(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<BillRecordPageBean>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<BillRecordPageBean> t) {
                        // Delayed like the balance, 111 ms on the Looper of the thread that
                        // delivered the result, but sent to onBillPageLoaded instead of onResult.
                        new Handler().postDelayed(() -> {
                            getView().onBillPageLoaded(t.data);
                        }, 111);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    public void loadCjsyDetail(Context context, int id) {
        profileApi.getCjsyDetail(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<CJSYDetailBean>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<CJSYDetailBean> t) {
                        getView().onResult(t.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    public void loadYoudoStatus(Context context) {
        // Calls getYoudoDetail rather than getYoudoInfo, yet yields the same YoudoBean type and
        // tag 0 as loadYoudoInfo, so the view cannot tell the two results apart by tag or type.
        profileApi.getYoudoDetail()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<YoudoBean>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<YoudoBean> t) {
                        getView().onResult(t.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    // 首页数据
    public void loadHomeData(Context context, String t) {
        // The method's t is the special type sent to getHomeDataBySpecialType; inside the callback
        // the observer's own parameter t shadows it.
        homeDataApi.getHomeDataBySpecialType(t)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<HomeBean.HomeDataBean>>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<List<HomeBean.HomeDataBean>> t) {
                        getView().onResult(t.data, 11);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    public void loadGiftBags(Context context, List<GiftBagBean.GroupBean> params) {
        // The group list is sent unchanged; the reply is a list of group shops, tagged 12.
        homeDataApi.getGroupShops(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<GiftBagBean.GroupShopBean>>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<List<GiftBagBean.GroupShopBean>> t) {
                        getView().onResult(t.data, 12);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }
}
