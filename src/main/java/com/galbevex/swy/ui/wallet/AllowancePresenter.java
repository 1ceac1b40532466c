/*
 * Fetches wallet, allowance, integral, task-center, home and gift-bag data, and hands each result
 * to the attached WalletContractView. Each request comes from WalletModel, SigninRepository,
 * HomeModelImpl or the Retrofit service directly, and runs through RxSchedulers.applySchedulers
 * before a BaseObserver receives it. Most results go to showResult with a numeric code, so one
 * view can serve several screens. Failures go either to the view's onError or to a toast,
 * depending on the method. The two task methods check login first and open LoginActivity when the
 * user is logged out, while loadUserInfo finishes the current activity instead.
 */
package com.galbevex.swy.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.galbevex.swy.base.App;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.AllowanceBean;
import com.galbevex.swy.mvp.bean.AllowanceConfig;
import com.galbevex.swy.mvp.bean.AllowanceIncomeDetailBean;
import com.galbevex.swy.mvp.bean.AllowanceRecordPageBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.GiftBagBean;
import com.galbevex.swy.mvp.bean.GoodsInfoProvideBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.TaskCenterBean;
import com.galbevex.swy.mvp.bean.TradeRecordPageBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.mvp.bean.WalletBean;
import com.galbevex.swy.mvp.bean.YoudoBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.home.HomeModelImpl;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.mine.signin.SigninRepository;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the wallet, allowance, task-center and gift-bag screens through one view. Codes passed to
 * showResult: 0 is shared by Youdo info, cash integral info, allowance and wallet detail. 1 is shared by
 * allowance records and income detail. 2 is gift groups, 5 gift values, 10 task center, 11 home
 * data, 22 task reward, 23 duty received and 24 empty state. A view taking more than one result
 * under the same code must tell them apart by type.
 */
public class AllowancePresenter extends BasePresenter<WalletContract.WalletContractView> {

    /**
     * Each presenter instance owns its own models, so no model state is shared between presenters.
     */
    private WalletModel walletModel = new WalletModel();
    private SigninRepository signInModel = new SigninRepository();
    private HomeModelImpl homeModel = new HomeModelImpl();


    /**
     * The params map is passed to the model unchanged, so the caller supplies paging and filters.
     * The result goes to the dedicated showTradeRecords callback rather than to showResult.
     */
    public void loadTradeRecords(Context context, Map<String, Object> params) {
        walletModel.getTradeRecordPage(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<TradeRecordPageBean>>(this, context) {
                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }

                    @Override
                    protected void onSuccess(BaseBean<TradeRecordPageBean> baseBean) {
                        // new Handler() binds to the looper of the thread running onSuccess. The
                        // page reaches the view 111 ms after the response arrives rather than
                        // immediately.
                        new Handler().postDelayed(()->{
                                getView().showTradeRecords(baseBean.data);
                        },111);
                    }
                });
    }

    /**
     * The integral amount is sent as the caller's string, without parsing. Only a response whose
     * code is 0 reaches the view, under AllowanceConfig.convertType. Any other code shows the
     * server's msg as a toast. Transport failures also end in a toast and never call onError.
     */
    public void exchangeIntegral(Context context,String integralNum) {
         walletModel.exchangeIntegralForAllowance(integralNum)
                 .compose(RxSchedulers.applySchedulers())
                 .subscribe(new BaseObserver<BaseBean<AllowanceConfig>>(this, context) {
                     @Override
                     protected void onSuccess(BaseBean<AllowanceConfig> bean) {
                         if(bean.code == 0){
                             getView().showResult(bean.data, AllowanceConfig.convertType);
                         }else {
                             ToastUtil.showShortSafe(bean.msg);
                         }
                     }

                     @Override
                     protected void onFailure(ThdException e) {
                         ToastUtil.showShortSafe(e.message);
                     }
                 });
    }

    /**
     * Delivers a YoudoBean under code 0, which is the same type and code that loadCashIntegralInfo
     * uses.
     */
    public void loadYoudoInfo(Context context) {
        walletModel.getYoudoInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<YoudoBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<YoudoBean> baseBean) {
                        getView().showResult(baseBean.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    /**
     * The login check happens before any request is made.
     */
    public void loadUserInfo(Context context) {
        if(UserManager.isLoggedIn()){
            walletModel.getUserInfo()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<UserBean>>(this, context) {
                        @Override
                        protected void onSuccess(BaseBean<UserBean> baseBean) {
                            getView().showUserInfo(baseBean.data);
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            getView().onError(e);
                        }
                    });
        }else {
            // When logged out, no request is sent. The activity that App.getCurrentActivity
            // returns is closed instead of the login screen being opened.
            App.getCurrentActivity().finish();
        }
    }

    /**
     * Calls the service directly rather than through walletModel. Errors only show a toast, and
     * the view's onError is not called.
     */
    public void loadExchangeConfig(Context context) {
        RetrofitManager.getInstance().createService()
                .queryAllowanceIntegral()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<AllowanceConfig>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<AllowanceConfig> baseBean) {
                        // Same bean type as exchangeIntegral, but reported under
                        // AllowanceConfig.type rather than convertType.
                        getView().showResult(baseBean.data,AllowanceConfig.type);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        ToastUtil.showShortSafe(e.message);
                    }
                });
    }

    /**
     * Makes no request at all. It synchronously passes a new empty Object under code 24 so the
     * view can switch to its empty state.
     */
    public void showEmptyState() {
        getView().showResult(new Object(), 24);
    }

    /**
     * A status of 0 leaves the status key out, so records of every status are requested. For
     * example, page 3 with status 2 sends status=2, size=10, current=3 and the current user id.
     * Page size is fixed at 10.
     */
    public void loadAllowanceRecords(Context context,int page, int status) {
        Map<String , Object> params = new HashMap<>();
        if(status != 0){
            params.put("status",status);
        }
        params.put("size",10);
        params.put("current",page);
        params.put("userId", UserManager.getUserId());
        walletModel.getAllowanceRecords(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<AllowanceRecordPageBean>>(this, context) {
                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }

                    @Override
                    protected void onSuccess(BaseBean<AllowanceRecordPageBean> bean) {
                        // The page is delayed 111 ms, the same as trade records. It shares code 1
                        // with the income detail, so the view tells the two apart by
                        // AllowanceRecordPageBean versus AllowanceIncomeDetailBean.
                        new Handler().postDelayed(()->{
                            getView().showResult(bean.data, 1);
                        },111);
                    }
                });
    }

    /**
     * Same bean type and code as loadYoudoInfo, but it comes from the cash-integral endpoint.
     */
    public void loadCashIntegralInfo(Context context) {
        walletModel.getCashIntegralInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<YoudoBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<YoudoBean> baseBean) {
                        getView().showResult(baseBean.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    /**
     * The params are built before the login check. When logged out, LoginActivity is started from
     * mContext and nothing is requested.
     */
    public void loadTaskReward(Context mContext, int dutiesId, int dutiesDetailType) {
        Map<String,Object> params = new HashMap<>();
        params.put("appUserId",UserManager.getUserId());
        params.put("dutiesId",dutiesId);
        params.put("dutiesDetailType",dutiesDetailType);
        if(UserManager.isLoggedIn()){
            RetrofitManager.getInstance().createService()
                    .receiveRedEnvelopDaily(params)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<TaskCenterBean.TaskCenterPackageBean>>(null, mContext) {
                        @Override
                        protected void onSuccess(BaseBean<TaskCenterBean.TaskCenterPackageBean> bean) {
                            // A response with no data counts as refused. Its msg is shown as a
                            // toast and the view gets nothing.
                            if(bean.data  != null){
                                getView().showResult(bean.data, 22);
                            }else {
                                ToastUtil.showShort(bean.msg);
                            }
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            ToastUtil.showShort(e.message);
                        }
                    });
        }else {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));

        }
    }

    /**
     * Paging values are forwarded to the sign-in repository unchanged. The result arrives under
     * code 10.
     */
    public void loadTaskCenter(Context context, int pageIndex, int pageSize) {
        signInModel.fetchTaskCenter(pageIndex, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<TaskCenterBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<TaskCenterBean> taskCenterBeanBaseBean) {
                        getView().showResult(taskCenterBeanBaseBean.data, 10);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    /**
     * Only the page number and id are sent from here, and WalletModel fixes the page size at 10.
     * The result is posted 111 ms later under code 1.
     */
    public void loadAllowanceIncomeDetail(Context context, int page, String id) {
        walletModel.getAllowanceIncomeDetail(page,id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<AllowanceIncomeDetailBean>>(this, context) {
                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }

                    @Override
                    protected void onSuccess(BaseBean<AllowanceIncomeDetailBean> bean) {
                        new Handler().postDelayed(()->{
                            getView().showResult(bean.data, 1);
                        },111);
                    }
                });
    }

    /**
     * The allowance summary is reported under code 0, the code shared with the Youdo, cash
     * integral and wallet detail results.
     */
    public void loadAllowance(Context context) {
        walletModel.getAllowance()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<AllowanceBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<AllowanceBean> baseBean) {
                            getView().showResult(baseBean.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    /**
     * The int id selects one income or expense entry, which is returned as a
     * WalletBean.DetailListBean under code 0.
     */
    public void loadWalletDetail(Context context, int id) {
        walletModel.getWalletDetail(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<WalletBean.DetailListBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<WalletBean.DetailListBean> baseBean) {
                        getView().showResult(baseBean.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    /**
     * The list of home data for the given special type arrives under code 11.
     */
    public void loadHomeData(Context context, String specialType) {
        homeModel.getHomeDataBySpecialType(specialType)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<HomeBean.HomeDataBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<HomeBean.HomeDataBean>> baseBean)
                    {
                        getView().showResult(baseBean.data,11);

                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    //加载礼包组和商品
    public void loadGiftGroups(Context context, List<GiftBagBean.GroupBean> selectedGiftGroups) {
        // The caller's selected groups are passed to getGroupShops as they are. The shop list for
        // those groups arrives under code 2.
        homeModel.getGroupShops(selectedGiftGroups)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<GiftBagBean.GroupShopBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<GiftBagBean.GroupShopBean>> baseBean) {
                        getView().showResult(baseBean.data,2);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    /**
     * The values for the selected gift arrive as a list under code 5.
     */
    public void loadGiftValues(Context context, GoodsInfoProvideBean selectedGift) {

        homeModel.getGiftBagValues(selectedGift)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<GiftBagBean.ValuesBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<GiftBagBean.ValuesBean>> baseBean) {
                        getView().showResult(baseBean.data,5);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    /**
     * Sends the same keys as loadTaskReward plus receiveDutiesType, to a different endpoint. When
     * logged out, it opens LoginActivity instead.
     */
    public void receiveDuty(Context mContext, int dutiesId, int receiveDutiesType,int dutiesDetailType) {
        Map<String,Object> params = new HashMap<>();
        params.put("appUserId",UserManager.getUserId());
        params.put("dutiesId",dutiesId);
        params.put("receiveDutiesType",receiveDutiesType);
        params.put("dutiesDetailType",dutiesDetailType);
        if(UserManager.isLoggedIn()) {
            RetrofitManager.getInstance().createService()
                    .receiveDutiesOrReward(params)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<Boolean>>(null, mContext) {
                        @Override
                        protected void onSuccess(BaseBean<Boolean> bean) {
                            // The null check must come first, because unboxing a null Boolean
                            // throws. A false or missing result shows the server's msg rather than
                            // reaching the view.
                            if(bean.data != null && bean.data ){
                                getView().showResult(bean.data, 23);
                            }else {
                                ToastUtil.showShort(bean.msg);
                            }
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            ToastUtil.showShort(e.message);

                        }
                    });
        }else {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
    }
}
