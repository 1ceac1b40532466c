/*
 * Observer for a Boolean-result request. A true result calls onRetry on the owner's fragment;
 * otherwise the server message, or the error message on failure, is shown as a toast.
 */
package com.galbevex.swy.ui.mine.signin;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

class TaskRefreshCallback extends BaseObserver<BaseBean<Boolean>> {
    final TaskCenterOwner owner;

    TaskRefreshCallback(TaskCenterOwner owner, BasePresenter presenter, Context context) {
        super(presenter, context);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(BaseBean<Boolean> bean) {
        // Checking for null first guards the unboxing of bean.data. Null and false both fall
        // through to the toast of bean.msg.
        if (bean.data != null && bean.data) {
            owner.fragment.onRetry();
        } else {
            ToastUtil.showShortSafe(bean.msg);
        }
    }

    @Override
    protected void onFailure(ThdException e) {
        ToastUtil.showShortSafe(e.message);
    }
}
