/*
 * Asks the server whether the user has just been upgraded. If the reply carries an identity type
 * name, it shows UpgradeSuccessDialog with that data, and when the dialog closes it notifies the
 * callback set through setDismissCallback. The callback has to be set before the dialog is
 * dismissed for that dismissal to be reported. The failure handler here does nothing.
 */
package com.galbevex.swy.ui.partnercenter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.UpgradeMessageEntity;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class UpgradeMessageChecker {
    private Context context;
    private View rootView;
    private TextView nameView;
    private TextView numView;
    private TextView contentView;
    private OnDismissCallback dismissCallback;
    private String message;

    public UpgradeMessageChecker(Context context, View rootView) {
        this.context = context;
        init();
    }

    private void init() {

    }

    public void checkUpgrade() {
        RetrofitManager.getInstance().createService().queryOrderProfitComputeReturn().compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<UpgradeMessageEntity>>(new BasePresenter(), context) {
                    @Override
                    protected void onSuccess(BaseBean<UpgradeMessageEntity> info) {
                        // A reply with null data or an empty identity type name means there is no
                        // upgrade to announce. In that case no dialog is shown and the dismiss
                        // callback never fires.
                        if (info.data != null && !TextUtils.isEmpty(info.data.getIdentityTypeName())) {
                            UpgradeMessageEntity upgradeInfo = info.data;
                            UpgradeSuccessDialog dialog = new UpgradeSuccessDialog(context, info.data);
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // The callback is read when the dialog closes, not when the
                                    // request starts, so a callback set in between is still used.
                                    // Without one, the dismissal goes unreported.
                                    if (dismissCallback != null) {
                                        dismissCallback.onDismissed();
                                    }
                                }
                            });
                            dialog.show();
                        }
                    }

                    @Override
                    protected void onFailure(ThdException wrongMsg) {

                    }
                });

    }

    public void setDismissCallback(OnDismissCallback callback) {
        this.dismissCallback = callback;
    }

    /**
     * Implemented by the caller to run work once the upgrade dialog has been dismissed.
     */
    public interface OnDismissCallback {
        void onDismissed();
    }
}
