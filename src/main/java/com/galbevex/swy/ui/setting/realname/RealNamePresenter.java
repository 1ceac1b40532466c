/*
 * Submits the name and card number through RealNameRemoteModel on the schedulers from
 * RxSchedulers. It reports to the view with onSuccess and no payload, or with onError and the
 * ThdException.
 */
package com.galbevex.swy.ui.setting.realname;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class RealNamePresenter extends BasePresenter<RealNameContract.RealNameView> {
    private RealNameRemoteModel model = new RealNameRemoteModel();

    public void verifyRealName(Context context, String name, String cardNo) {

        // Name comes before card number, the order the model reads them in.
        model.authenticate(name, cardNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        getView().onSuccess();
                    }

                    @Override
                    protected void onFailure(ThdException exception) {
                        getView().onError(exception);
                    }
                });
    }
}
