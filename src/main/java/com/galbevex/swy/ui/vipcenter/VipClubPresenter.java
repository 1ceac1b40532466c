/*
 * Drives the VIP club screens. Each public method starts one request from VipClubModelImpl,
 * CouponModel or OrderRepository, switches threads with RxSchedulers.applySchedulers, and
 * subscribes a BaseObserver tied to this presenter and the given Context. On success the view
 * receives the BaseBean's data field through showData; on failure it receives the ThdException
 * through showError. Both carry a fixed request code per method, which is how the view routes the
 * result.
 */
package com.galbevex.swy.ui.vipcenter;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.data.UserCenterModelImpl;
import com.galbevex.swy.order.OrderRepository;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.BuyVipBean;
import com.galbevex.swy.mvp.bean.CommitOrderBean;
import com.galbevex.swy.mvp.bean.GiftEquityCouponBean;
import com.galbevex.swy.mvp.bean.PackageRecordListBean;
import com.galbevex.swy.mvp.bean.RightCouponListBean;
import com.galbevex.swy.mvp.bean.VipClubBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.coupon.CouponModel;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

/**
 * The request codes in use are 0 centre user, 1 member list, 2 membership info, 3 rights coupon, 4
 * right coupons, 5 and 6 grade equity, 7 package records, card info and card check, 16 addresses,
 * and 18 order commit.
 */
public class VipClubPresenter extends BasePresenter<VipClubContract.View2> {

    /**
     * The models are created once with the presenter and reused for every request it issues.
     */
    private VipClubModelImpl clubModel = new VipClubModelImpl();
    private CouponModel couponModel = new CouponModel();
    private OrderRepository orderModel = new OrderRepository();
    private UserCenterModelImpl goodsModel = new UserCenterModelImpl();

    /**
     * The three int parameters are turned into what the model takes: flagCurrentLevel 1 and
     * membershipId 35 become the strings "1" and "35", while flagEquityCoupon is passed on as an
     * int.
     */
    public void requestMembership(Context context, int flagCurrentLevel, int flagEquityCoupon, int membershipId) {
        clubModel.getMembershipCenterInfo(String.valueOf(flagCurrentLevel), flagEquityCoupon,String.valueOf(membershipId))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<VipClubBean.MembershipBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<VipClubBean.MembershipBean> membershipBeanBaseBean) {
                        // Only the data field of the envelope is forwarded, so the view never sees
                        // the rest of the BaseBean.
                        getView().showData(membershipBeanBaseBean.data, 2);
                    }

                    @Override
                    protected void onFailure(ThdException exception) {
                        getView().showError(exception, 2);
                    }
                });
    }

    /**
     * The view receives the list of member configurations under code 1.
     */
    public void requestMemberList(Context context) {
        clubModel.getMemberList().compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<VipClubBean.MemberListBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<VipClubBean.MemberListBean>> baseBean) {
                        getView().showData(baseBean.data, 1);
                    }

                    @Override
                    protected void onFailure(ThdException exception) {
                        getView().showError(exception, 1);
                    }
                });
    }

    /**
     * The rights coupon info for the current user reaches the view under code 3.
     */
    public void requestRightsCoupon(Context context) {
        clubModel.getRightsCoupon().compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<GiftEquityCouponBean.RightsCouponInfoBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<GiftEquityCouponBean.RightsCouponInfoBean> listBaseBean) {
                        getView().showData(listBaseBean.data, 3);
                    }

                    @Override
                    protected void onFailure(ThdException exception) {
                        getView().showError(exception, 3);
                    }
                });
    }

    /**
     * The centre's basic user info reaches the view under code 0.
     */
    public void requestVipCenter(Context context) {
        clubModel.getVipCenterUser().compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<VipClubBean.VipClubCenterUserBean>>(this, context) {

            @Override
            protected void onSuccess(BaseBean<VipClubBean.VipClubCenterUserBean> vipClubCenterUserBeanBaseBean) {
                getView().showData(vipClubCenterUserBeanBaseBean.data, 0);
            }

            @Override
            protected void onFailure(ThdException exception) {
                getView().showError(exception, 0);
            }
        });
    }

    /**
     * The page number goes through unchanged to the model, which requests pages of ten records;
     * the result reaches the view under code 7.
     */
    public void requestPackageRecords(Context context, int page) {
        clubModel.getPackageRecords(page).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<PackageRecordListBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<PackageRecordListBean> packageRecordListBeanBaseBean) {
                        getView().showData(packageRecordListBeanBaseBean.data, 7);
                    }

                    @Override
                    protected void onFailure(ThdException exception) {
                        getView().showError(exception, 7);
                    }
                });
    }

    /**
     * 获取会员等级的权益
     */
    public void requestGradeEquity(Context context, String gradeId) {
        clubModel.getGradeEquity(gradeId).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<List<VipClubBean.GradeEquityBean>>>(this, context) {

            @Override
            protected void onSuccess(BaseBean<List<VipClubBean.GradeEquityBean>> listBaseBean) {
                getView().showData(listBaseBean.data, 5);
            }

            @Override
            protected void onFailure(ThdException exception) {
                getView().showError(exception, 5);
            }
        });
    }

    /**
     * Same request as requestGradeEquity but reported under code 6, so its result and any error
     * reach the view apart from those of code 5.
     */
    public void requestGradeEquityDetail(Context context, String gradeId) {
        clubModel.getGradeEquity(gradeId).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<List<VipClubBean.GradeEquityBean>>>(this, context) {

            @Override
            protected void onSuccess(BaseBean<List<VipClubBean.GradeEquityBean>> listBaseBean) {
                getView().showData(listBaseBean.data, 6);
            }

            @Override
            protected void onFailure(ThdException exception) {
                getView().showError(exception, 6);
            }
        });
    }

    /**
     * 购买会员卡
     */
    public void loadCardInfo(Context context, String cardId) {
        clubModel.getCardInfo(cardId).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<BuyVipBean>>(this, context) {

            @Override
            protected void onSuccess(BaseBean<BuyVipBean> buyVipBeanBaseBean) {
                getView().showData(buyVipBeanBaseBean.data, 7);
            }

            @Override
            protected void onFailure(ThdException exception) {
                getView().showError(exception, 7);
            }
        });
    }

    /**
     * 检查能否购买这张会员卡
     */
    public void checkCard(Context context, String cardId) {
        // The observer is built with the extra true argument, which commitOrder also passes and
        // the other requests here do not. The Boolean data reaches the view under code 7.
        clubModel.checkCardOwned(cardId).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<Boolean>>(this, context, true) {

            @Override
            protected void onSuccess(BaseBean<Boolean> baseBeanBaseBean) {
                getView().showData(baseBeanBaseBean.data, 7);
            }

            @Override
            protected void onFailure(ThdException exception) {
                getView().showError(exception, 7);
            }
        });
    }

    /**
     * Delegates to CouponModel with the page and the coupon type as given; the result reaches the
     * view under code 4.
     */
    public void requestRightCoupons(Context context, int page, String couponType) {
        couponModel.getRightCoupons(page, couponType).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<RightCouponListBean>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<RightCouponListBean> rightCouponListBeanBaseBean) {
                        getView().showData(rightCouponListBeanBaseBean.data, 4);
                    }

                    @Override
                    protected void onFailure(ThdException exception) {
                        getView().showError(exception, 4);
                    }
                });
    }

    /**
     * Loads the user's saved addresses through OrderRepository and reports the list under code 16.
     */
    public void requestAddresses(Context context) {
        orderModel.queryAddresses().compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<AddressBean>>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<List<AddressBean>> listBaseBean) {
                        getView().showData(listBaseBean.data, 16);
                    }

                    @Override
                    protected void onFailure(ThdException exception) {
                        getView().showError(exception, 16);
                    }
                });
    }

    /**
     * Submits the order built by the caller; whatever data the server returns reaches the view
     * untyped, as an Object, under code 18.
     */
    public void commitOrder(Context context, CommitOrderBean commitOrderBean) {
        orderModel.commitOrder(commitOrderBean).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Object>>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean<Object> objectBaseBean) {
                        getView().showData(objectBaseBean.data, 18);
                    }

                    @Override
                    protected void onFailure(ThdException exception) {
                        getView().showError(exception, 18);
                    }
                });
    }
}
