/*
 * Declares the request surface for the VIP club screens: Model lists the network calls, each
 * returning an RxJava Observable of a BaseBean envelope, and View2 receives the results. A
 * presenter subscribes to a Model call and forwards either the unwrapped data or the failure to
 * View2, tagging both with the same integer request code.
 */
package com.galbevex.swy.ui.vipcenter;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.BuyVipBean;
import com.galbevex.swy.mvp.bean.GiftEquityCouponBean;
import com.galbevex.swy.mvp.bean.PackageRecordListBean;
import com.galbevex.swy.mvp.bean.VipClubBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface VipClubContract {

    /**
     * Every method builds a single request and returns it unsubscribed, so nothing is sent until a
     * caller subscribes.
     */
    interface Model extends BaseModel {

        Observable<BaseBean<List<VipClubBean.MemberListBean>>> getMemberList();

        Observable<BaseBean<VipClubBean.VipClubCenterUserBean>> getVipCenterUser();

        Observable<BaseBean<BuyVipBean>> getCardInfo(String cardId);

        Observable<BaseBean<GiftEquityCouponBean.RightsCouponInfoBean>> getRightsCoupon();

        Observable<BaseBean<Boolean>> checkCardOwned(String cardId);

        Observable<BaseBean<VipClubBean.MembershipBean>> getMembershipCenterInfo(String flagCurrentLevel, int flagEquityCoupon, String membershipId);

        Observable<BaseBean<List<VipClubBean.GradeEquityBean>>> getGradeEquity(String gradeId);

        Observable<BaseBean<PackageRecordListBean>> getPackageRecords(int current);
    }

    /**
     * Results of every kind arrive through these two callbacks, so an implementation tells them
     * apart only by requestCode.
     */
    interface View2 extends BaseView {
        /**
         * The requestCode matches the one passed to showData for the same request, so an error can
         * be tied back to the call that failed.
         */
        void showError(ThdException exception, int requestCode);

        <T> void showData(T t, int requestCode);
    }
}
