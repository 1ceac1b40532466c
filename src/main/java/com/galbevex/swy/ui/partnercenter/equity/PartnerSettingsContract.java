/*
 * Declares the partner settings model: a Boolean partner flag and a String partner code, each
 * wrapped in BaseBean.
 */
package com.galbevex.swy.ui.partnercenter.equity;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;

import io.reactivex.Observable;

public interface PartnerSettingsContract {
    interface PartnerSettingsModel extends BaseModel {
        Observable<BaseBean<Boolean>> isPartner();

        Observable<BaseBean<String>> getPartnerCode();
    }

    /**
     * Declares no methods, so only BaseView's members apply.
     */
    interface PartnerSettingsView extends BaseView {
    }
}
