/*
 * Handles the server reply after a shop choice on SelectShopActivity. When the activity was opened
 * from the order-confirm screen, it sends the "second" selection back as JSON with result code
 * 5566 and closes. Any other caller goes on to the combo confirmation with the list given at
 * construction, and a failure shows its message as a short toast.
 */
package com.galbevex.swy.ui.workbench;

import android.content.Context;
import android.content.Intent;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

/**
 * 选择店铺回调：从确认订单页进入时带回选择结果，否则继续后续流程
 */

class SelectShopCallback extends BaseObserver<BaseBean> {
    final SelectShopActivity activity;
    /**
     * Raw list passed through unchanged to goToComboConfirm; it is not read on the result-return
     * path.
     */
    final List list;

    SelectShopCallback(SelectShopActivity selectShopActivity, BasePresenter basePresenter, Context context, List list) {
        super(basePresenter, context);
        activity = selectShopActivity;
        this.list = list;
    }

    @Override
    protected void onSuccess(BaseBean baseBean) {
        // Class.toString() yields "class " plus the full name, so the caller must have put that
        // same form in the "from" extra; a getName() value would never match.
        if (ConsumerOrderSureActivity.class.toString().equals(activity.getIntent().getStringExtra("from"))) {
            // The launching intent is reused as the result, so its original extras return to the
            // caller along with type and data.
            Intent intent = activity.getIntent();
            intent.putExtra("type", "second");
            intent.putExtra("data", GsonUtils.toJson(activity.selectedGoods.get("second")));
            activity.setResult(5566, intent);
            activity.finish();
        } else {
            activity.goToComboConfirm(list);
        }
    }

    @Override
    protected void onFailure(ThdException e) {
        ToastUtil.showShort(e.message);
    }
}
