/*
 * Implements the VIP club Model by building request parameters and handing them to the shared
 * Retrofit service from RetrofitManager. Most calls put their arguments into a HashMap body, and
 * those tied to the signed-in user add the id read from UserManager at call time. Each method only
 * returns the Observable; scheduling and subscription are left to the presenter.
 */
package com.galbevex.swy.ui.vipcenter;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.BuyVipBean;
import com.galbevex.swy.mvp.bean.GiftEquityCouponBean;
import com.galbevex.swy.mvp.bean.PackageRecordListBean;
import com.galbevex.swy.mvp.bean.VipClubBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipClubModelImpl implements VipClubContract.Model {

    @Override
    public Observable<BaseBean<List<VipClubBean.MemberListBean>>> getMemberList() {
        Map<String, Object> body = new HashMap<>();
        // The status is sent as the string "1", not as a number.
        body.put("configStatus", "1");
        return RetrofitManager.getInstance().createService().queryInstallMembershipConfigList(body);
    }

    @Override
    public Observable<BaseBean<VipClubBean.VipClubCenterUserBean>> getVipCenterUser() {
        Map<String, Object> body = new HashMap<>();
        // The user id is read each time the method is called, so a request built after a login or
        // logout carries the current user.
        body.put("appUserId", UserManager.getUserId());
        return RetrofitManager.getInstance().createService().queryUserCenterBaseInfo(body);
    }

    @Override
    public Observable<BaseBean<BuyVipBean>> getCardInfo(String cardId) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("cardId", cardId);
        paramMap.put("userId", UserManager.getUserId());
        return RetrofitManager.getInstance().createService().queryOpenMembershipInfo(paramMap);
    }

    @Override
    public Observable<BaseBean<GiftEquityCouponBean.RightsCouponInfoBean>> getRightsCoupon() {
        // Unlike the other calls, this one passes the user id straight to the service, converted
        // with String.valueOf, instead of inside a map.
        return RetrofitManager.getInstance().createService().queryRightsCouponInfo(String.valueOf(UserManager.getUserId()));
    }

    @Override
    public Observable<BaseBean<Boolean>> checkCardOwned(String cardId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cardId", cardId);
        params.put("userId", UserManager.getUserId());
        return RetrofitManager.getInstance().createService().checkBuyCard(params);
    }

    @Override
    public Observable<BaseBean<VipClubBean.MembershipBean>> getMembershipCenterInfo(String flagCurrentLevel, int flagEquityCoupon, String membershipId) {
        Map<String, Object> params = new HashMap<>();
        params.put("flagCurrentLevel", flagCurrentLevel);
        params.put("flagEquityCoupon",flagEquityCoupon);
        params.put("membershipId", membershipId);
        params.put("userId", UserManager.getUserId());
        return RetrofitManager.getInstance().createService().queryMembershipCenterInfo(params);
    }

    @Override
    public Observable<BaseBean<List<VipClubBean.GradeEquityBean>>> getGradeEquity(String gradeId) {
        // The grade id goes to the service unchanged, with no user id attached.
        return RetrofitManager.getInstance().createService().getLevelEquityList(gradeId);
    }

    @Override
    public Observable<BaseBean<PackageRecordListBean>> getPackageRecords(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("size", "10");
        map.put("current", page);
        return RetrofitManager.getInstance().createService().queryOrderCouponPackagePage(map);
    }

}
