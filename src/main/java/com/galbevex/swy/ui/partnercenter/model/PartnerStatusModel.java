/*
 * Runs two checks for the signed-in user and returns each unsubscribed Observable. Each check
 * sends the user's id, converted to a string, as its only argument.
 */
package com.galbevex.swy.ui.partnercenter.model;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.partnercenter.equity.PartnerSettingsContract;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

public class PartnerStatusModel implements PartnerSettingsContract.PartnerSettingsModel {
    @Override
    public Observable<BaseBean<Boolean>> isPartner() {
        return RetrofitManager.getInstance().createService().checkTeamAccess(String.valueOf(UserManager.getUserId()));
    }

    @Override
    public Observable<BaseBean<String>> getPartnerCode() {
        // The String result comes from the identity-upgrade check, which takes the same id
        // argument as isPartner.
        return RetrofitManager.getInstance().createService().checkIdentityUpgrade(String.valueOf(UserManager.getUserId()));
    }
}
