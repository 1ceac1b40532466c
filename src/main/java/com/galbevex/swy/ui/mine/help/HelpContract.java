/*
 * Declares the contract for the help screens: a data source whose calls return Rx streams of
 * wrapped help responses, and view callbacks that receive either a result or an error tagged with
 * an int code naming the request.
 */
package com.galbevex.swy.ui.mine.help;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.HelpBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface HelpContract {

    interface HelpDataSource extends BaseModel {

        Observable<BaseBean<HelpBean.HelpCenterBean>> getHelpCenter(int helpCenterId);

        Observable<BaseBean<List<HelpBean>>> getHelpItems(int categoryId);

        Observable<BaseBean<List<HelpBean>>> getHelpCategories();
    }

    /**
     * onSuccess is generic so one callback can carry several payload shapes, and the implementer
     * must cast t according to type.
     */
    interface HelpView extends BaseView {

        <T> void onSuccess(T t, int type);

        void onError(ThdException e, int type);
    }
}
