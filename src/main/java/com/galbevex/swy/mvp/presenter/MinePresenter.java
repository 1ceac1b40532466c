/*
 * Loads and syncs the data behind the user's own page. Each method subscribes to one of three
 * models through RxSchedulers.applySchedulers and passes the result to UserCenterView, mostly
 * through showData with an integer request code; failures go to onError. Several methods first
 * check UserManager.isLoggedIn, then skip the request or show null. syncUserCounts and
 * syncUserFlags copy chosen server fields into the user held by UserManager and save it back.
 * Request codes are shared: 1 by loadInvitationInfo and loadCkCenter, 10 by syncUserCounts and
 * loadTaskCenter. So the code alone does not tell which call produced a given result.
 */
package com.galbevex.swy.mvp.presenter;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CkCenterBean;
import com.galbevex.swy.mvp.bean.InvitationBean;
import com.galbevex.swy.mvp.bean.OrderNumMsg;
import com.galbevex.swy.mvp.bean.SigninConfigBean;
import com.galbevex.swy.mvp.bean.SigninSuccessBean;
import com.galbevex.swy.mvp.bean.TaskCenterBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.contract.UserCenterContract;
import com.galbevex.swy.data.UserCenterModelImpl;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.home.HomeModelImpl;
import com.galbevex.swy.ui.mine.signin.SigninRepository;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class MinePresenter extends BasePresenter<UserCenterContract.UserCenterView> {

    /**
     * Serves user edits, basic info, the member check, counts, flags, order and refund counts, and
     * getCkCenter.
     */
    private UserCenterModelImpl mineService = new UserCenterModelImpl();
    /**
     * Sign-in posts, the sign-in config and the task centre all come from this repository.
     */
    private final SigninRepository signinModel = new SigninRepository();
    /**
     * Used only by loadInvitationInfo.
     */
    private HomeModelImpl invitationModel = new HomeModelImpl();

    /**
     * type and the varargs objects go to editUserInfo unchanged. Success is an empty handler, so
     * the view is not told when an edit is saved.
     */
    public void editUserInfo(Context context, String type, Object... objects) {
        mineService.editUserInfo(type, objects)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {

                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // This is the only failure handler in the class that checks isViewAttached
                        // before using the view.
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }
                });
    }

    public void loadUserInfo(Context context) {
        // When logged out, no request is made and the view gets whatever getCurrentUser returns.
        if (!UserManager.isLoggedIn()) {
            getView().showUserInfo(UserManager.getCurrentUser());
            return;
        } else {
            // When logged in, the fresh basic info goes to the view. Unlike the sync methods, it
            // is not saved into UserManager.
            mineService.getUserBasic()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<UserBean>>(this, context) {
                        @Override
                        protected void onSuccess(BaseBean<UserBean> userBeanBaseBean) {
                            getView().showUserInfo(userBeanBaseBean.data);
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            getView().onError(e);
                        }

                    });
        }

    }

    public void loadJudgeMember(Context context) {
        mineService.getJudgeMember()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<UserBean.JudgeMemberBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<UserBean.JudgeMemberBean> judgeMemberBaseBean) {
                        // Code 9 marks the member check result.
                        getView().showData(judgeMemberBaseBean.data, 9);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });

    }

    /**
     * Request code for sign-in results. Its value, 222, is not used as a code by any other method
     * here.
     */
    public static final int SIGN_SUCCESS_REQUEST = 222;

    /**
     * There is no login check; the sign-in request is sent whatever UserManager holds.
     */
    public void signIn(Context context) {
        signinModel.postSignin()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<SigninSuccessBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<SigninSuccessBean> signinSuccessBaseBean) {
                        getView().showData(signinSuccessBaseBean.data, SIGN_SUCCESS_REQUEST);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    /**
     * Request code for the sign-in config, kept apart from 222 and from the small codes used by
     * the other loaders.
     */
    public static final int SIGN_CONFIG_REQUEST = 111;

    public void loadSigninConfig(Context context) {
        signinModel.fetchSigninConfig()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<SigninConfigBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<SigninConfigBean> tSigninConfigBeanBaseBean) {
                        getView().showData(tSigninConfigBeanBaseBean.data, SIGN_CONFIG_REQUEST);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    public void loadInvitationInfo(Context context) {
        invitationModel.getInvitationInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<InvitationBean.InvitationInfoBean>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<InvitationBean.InvitationInfoBean> infoBeanBaseBean) {
                        // Same code as loadCkCenter, but the object passed is an
                        // InvitationInfoBean, not a CkCenterBean.
                        getView().showData(infoBeanBaseBean.data, 1);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    /**
     * 同步收藏数、浏览记录数及发布内容数
     */
    public void syncUserCounts(Context context) {
        // When logged out, no request is made and the view gets null with code 10.
        if (UserManager.isLoggedIn()) {
            mineService.getUserDetail()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<UserBean>>(this, context) {
                        @Override
                        protected void onSuccess(BaseBean<UserBean> userBeanBaseBean) {
                            // A response with null data changes nothing, and the view is not
                            // called.
                            if (userBeanBaseBean.data != null) {

                                UserBean currentUser = UserManager.getCurrentUser();
                                // With no stored user there is nothing to copy into, so the
                                // server counts are dropped.
                                if (currentUser == null) {
                                    return;
                                }
                                // Only these four counts are copied; every other field of the
                                // stored user is left as it was.
                                currentUser.browseHistory = userBeanBaseBean.data.browseHistory;
                                currentUser.contentNum = userBeanBaseBean.data.contentNum;
                                currentUser.goodsNum = userBeanBaseBean.data.goodsNum;
                                currentUser.storeNum = userBeanBaseBean.data.storeNum;

                                // The user is saved before showData, so the view gets the same
                                // object that is now stored.
                                UserManager.saveUser(currentUser);
                                getView().showData(currentUser, 10);
                            }
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            getView().onError(e);
                        }
                    });
        } else {
            getView().showData(null, 10);
        }
    }

    /**
     * 同步用户的各项标志
     */
    public void syncUserFlags(Context context) {
        // When logged out, nothing happens at all, not even a view call, unlike syncUserCounts.
        if (UserManager.isLoggedIn()) {
            mineService.getUserInfo()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<UserBean>>(this, context) {
                        @Override
                        protected void onSuccess(BaseBean<UserBean> userBeanBaseBean) {
                            if (userBeanBaseBean.data != null) {
                                UserBean currentUser = UserManager.getCurrentUser();
                                if (currentUser == null) {
                                    return;
                                }
                                // Six flags are copied and saved. Nothing is shown; the update
                                // only lands in UserManager.
                                currentUser.flagBuy = userBeanBaseBean.data.flagBuy;
                                currentUser.flagDel = userBeanBaseBean.data.flagDel;
                                currentUser.flagSpeak = userBeanBaseBean.data.flagSpeak;
                                currentUser.payPasswordStatus = userBeanBaseBean.data.payPasswordStatus;
                                currentUser.flagBandingAli = userBeanBaseBean.data.flagBandingAli;
                                currentUser.flagBandingWechat = userBeanBaseBean.data.flagBandingWechat;
                                UserManager.saveUser(currentUser);
                            }
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            getView().onError(e);
                        }
                    });
        }

    }


    /**
     * type is passed to getOrderCount unchanged.
     */
    public void loadOrderNum(final Context context, int type) {
        if (UserManager.isLoggedIn()) {
            mineService.getOrderCount(type)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<OrderNumMsg>>(this, context) {
                        @Override
                        protected void onSuccess(BaseBean<OrderNumMsg> orderNumMsgBaseBean) {
                            // Held in a local variable so that the refund callback below can later
                            // write into this same object.
                            OrderNumMsg data = orderNumMsgBaseBean.data;
                            // The view is updated twice: first with the order counts, then again
                            // once the refund count has been written into orderState5.
                            getView().showData(data, 0);

                            // 再取售后数，写入 orderState5 后重新显示
                            mineService.getRefundCount()
                                    .compose(RxSchedulers.applySchedulers())
                                    .subscribe(new BaseObserver<BaseBean<Integer>>(MinePresenter.this, context) {

                                        // The refund request starts only after the order counts
                                        // have arrived and been shown. MinePresenter.this is
                                        // passed above because plain this would be the outer
                                        // observer.
                                        @Override
                                        protected void onSuccess(BaseBean<Integer> integerBaseBean) {
                                            // data is the outer response's object. If it is null,
                                            // the second update is skipped and the refund count
                                            // is lost.
                                            if (data != null) {
                                                data.orderState5 = integerBaseBean.data;
                                                getView().showData(data, 0);
                                            }
                                        }

                                        @Override
                                        protected void onFailure(ThdException e) {
                                            // A refund failure calls onError even though the order
                                            // counts are already on screen.
                                            getView().onError(e);
                                        }
                                    });
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            getView().onError(e);
                        }
                    });
        } else {
            // When logged out, the view gets null with code 0 and no request is made.
            getView().showData(null, 0);
        }
    }

    public void loadCkCenter(Context context) {
        // When logged out, there is no request and no view call.
        if (UserManager.isLoggedIn()) {
            mineService.getCkCenter()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<CkCenterBean>>(this, context) {

                        @Override
                        protected void onSuccess(BaseBean<CkCenterBean> ckCenterBeanBaseBean) {
                            getView().showData(ckCenterBeanBaseBean.data, 1);
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            getView().onError(e);
                        }
                    });
        }
    }

    /**
     * dutiesGroupId and dutiesType go to fetchTaskCenter unchanged. The result shares code 10 with
     * syncUserCounts.
     */
    public void loadTaskCenter(Context context, int dutiesGroupId, int dutiesType) {
        // Unlike loadCkCenter, this method has no login check.
        signinModel.fetchTaskCenter(dutiesGroupId, dutiesType)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<TaskCenterBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<TaskCenterBean> taskCenterBaseBean) {
                        getView().showData(taskCenterBaseBean.data, 10);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }
}
