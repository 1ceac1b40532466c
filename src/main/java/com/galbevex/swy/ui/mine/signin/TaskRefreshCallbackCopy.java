/*
 * Behaves the same as TaskRefreshCallback. A true Boolean result calls owner.fragment.onRetry(),
 * while false, null or a failure shows a short toast.
 */
package com.galbevex.swy.ui.mine.signin;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

class TaskRefreshCallbackCopy extends BaseObserver<BaseBean<Boolean>> {
    final TaskCenterOwner owner;

    TaskRefreshCallbackCopy(TaskCenterOwner owner, BasePresenter presenter, Context context) {
        super(presenter, context);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(BaseBean<Boolean> bean) {
        // The null check keeps a missing data field from throwing during unboxing.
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
