/*
 * Implements the help data source by forwarding each call to the shared Retrofit service and
 * returning its Observable unsubscribed, so the caller chooses threading and subscription.
 */
package com.galbevex.swy.ui.mine.help;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.HelpBean;
import com.galbevex.swy.net.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

public class HelpModel implements HelpContract.HelpDataSource {

    @Override
    public Observable<BaseBean<List<HelpBean>>> getHelpItems(int categoryId) {
        // categoryId is handed to the service as is, and no request is sent until the returned
        // Observable is subscribed.
        return RetrofitManager.getInstance().createService().queryHelpCenterAllList(categoryId);
    }

    @Override
    public Observable<BaseBean<HelpBean.HelpCenterBean>> getHelpCenter(int helpCenterId) {
        return RetrofitManager.getInstance().createService().getHelpCenterDetail(helpCenterId);
    }

    @Override
    public Observable<BaseBean<List<HelpBean>>> getHelpCategories() {
        return RetrofitManager.getInstance().createService().queryHelpCenterList();
    }
}
