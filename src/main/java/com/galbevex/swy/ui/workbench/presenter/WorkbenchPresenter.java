/*
 * Drives the workbench home screen by fetching from two sources and routing each result to its own
 * view callback. workbenchApi serves the home summary, the agent-state check and the place list,
 * while homeApi serves user basics and order counts. Each request applies the RxSchedulers
 * transformer and subscribes a BaseObserver bound to this presenter and Context. The user and
 * order calls first check UserManager.isLoggedIn() and, when logged out, answer the view directly
 * without a request. onResult carries an integer tag, 0 for order counts and 2 for places, so one
 * callback can tell the two kinds of result apart.
 */
package com.galbevex.swy.ui.workbench.presenter;

import android.content.Context;

import com.galbevex.swy.data.UserCenterModelImpl;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.OrderNumMsg;
import com.galbevex.swy.mvp.bean.PlaceBeans;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.mvp.bean.WorkbenchHomeBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.workbench.contract.WorkbenchHomeContract;
import com.galbevex.swy.ui.workbench.remote.PlaceDataSource;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class WorkbenchPresenter extends BasePresenter<WorkbenchHomeContract.View2> {


    private UserCenterModelImpl homeApi = new UserCenterModelImpl();

    /**
     * This field is package-private, unlike homeApi, so other classes in this package can reach
     * it.
     */
    PlaceDataSource workbenchApi = new PlaceDataSource();

    /**
     * userId is passed to the data source unchanged.
     */
    public void loadHome(Context context, String userId) {
        workbenchApi.getWorkbenchHome(userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<WorkbenchHomeBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<WorkbenchHomeBean> baseBean) {
                        getView().onHomeLoaded(baseBean.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
    }

    public void checkStatus(Context context, String userId) {

        // The Boolean agent state goes to onCheckResult, and failures go to onError(e) with no
        // tag.
        workbenchApi.checkAgentState(userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<Boolean> baseBean) {
                        getView().onCheckResult(baseBean.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);

                    }
                });
    }

    public void loadPlaces(Context context, String cityNo, String longitude, String latitude
            , String searchParams, int pageNum, String storeId) {
        // All search arguments, including pageNum, pass through unchanged, so the caller decides
        // which page to request.
        workbenchApi.getPlaces(cityNo, longitude, latitude
                , searchParams, pageNum, storeId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<PlaceBeans>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<PlaceBeans> baseBean) {
                        // Tag 2 marks place results, and the failure path uses the same tag so the
                        // view can match an error to this request.
                        getView().onResult(baseBean.data, 2);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 2);
                    }
                });
    }

    public void loadUserInfo(Context context) {
        if (UserManager.isLoggedIn()) {
            homeApi.getUserBasic()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<UserBean>>(this, context) {
                        @Override
                        protected void onSuccess(BaseBean<UserBean> baseBean) {
                            getView().onUserLoaded(baseBean.data);
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            getView().onError(e);
                        }
                    });
        } else {
            // When logged out, the view still gets onUserLoaded, with whatever
            // UserManager.getCurrentUser() returns in place of a fetched user.
            getView().onUserLoaded(UserManager.getCurrentUser());
        }
    }

    public void loadOrderNum(Context context, int index) {
        if (UserManager.isLoggedIn()) {
            // index is passed straight to getOrderCount, and that data source defines what it
            // means.
            homeApi.getOrderCount(index)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<OrderNumMsg>>(this, context) {
                        @Override
                        protected void onSuccess(BaseBean<OrderNumMsg> baseBean) {
                            OrderNumMsg orderNumMsg = baseBean.data;
                            getView().onResult(orderNumMsg, 0);
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            getView().onError(e);
                        }
                    });
        } else {
            // When logged out, the view gets a null result with tag 0 instead of an order count.
            // The (Object) cast fixes the static type of null, so overload resolution treats it as
            // an Object argument.
            getView().onResult((Object) null, 0);
        }
    }

}
