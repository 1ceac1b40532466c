/*
 * Handles the result of a service hotline request whose data is a label and a phone number joined
 * by a colon. onSuccess colors everything after the first colon and shows it in a confirm dialog.
 * On confirm it asks for the CALL_PHONE permission; once that is granted, it switches MainActivity
 * to its first tab and opens the dialer with the number. Denial, refusal and success each dismiss
 * the fragment's noPermissionPopup. onFailure does nothing.
 */
package com.galbevex.swy.ui.partnercenter;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.yanzhenjie.permission.AndPermission;

class ServiceHotlineObserver extends BaseObserver<BaseBean<String>> {
    /**
     * The fragment supplies the resources, context, popup and activity that the dialog callbacks
     * use, so it has to be attached when the user answers.
     */
    final PartnerCenterHomeFragment fragment;

    ServiceHotlineObserver(final PartnerCenterHomeFragment partnerCenterHomeFragment, BasePresenter basePresenter, Context context) {
        super(basePresenter, context);
        this.fragment = partnerCenterHomeFragment;
    }

    @Override
    protected void onSuccess(BaseBean<String> bean) {
        final String data = bean.data;
        final String[] split = data.split(":");
        // Data without a colon splits into one piece, and the method returns without showing a
        // dialog.
        if (split.length < 2) {
            return;
        }
        SpannableString s = new SpannableString(data);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(fragment.getResources().getColor(R.color.colorPrimaryDark));
        // The span starts just after the first colon and runs to the end of the string. For
        // "Hotline:12345" the first piece has 7 characters, so coloring starts at index 8 and
        // covers the number.
        s.setSpan(colorSpan, split[0].length() + 1, data.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        new HintDialog2(fragment.context, R.style.BaseDialog, s, new HintDialog2.OnHintConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean isConfirm) {
                if (isConfirm) {
                    AndPermission.with(App.getAppContext())
                            .runtime().permission(Manifest.permission.CALL_PHONE)
                            .onGranted(permissions -> {
                                fragment.noPermissionPopup.dismissPopup();
                                if (fragment.getActivity() instanceof MainActivity) {
                                    ((MainActivity) fragment.getActivity()).selectTab(0, false);
                                }
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_DIAL);
                                // Only the second piece is dialed, so any text after a further
                                // colon is dropped.
                                intent.setData(Uri.parse("tel:" + split[1]));
                                fragment.startActivity(intent);
                            }).onDenied(permissions -> {
                        // Means user rejected.
                        fragment.noPermissionPopup.dismissPopup();
                    }).start();
                } else {
                    fragment.noPermissionPopup.dismissPopup();
                }
            }
        }).dismissOnSure().show();
    }

    @Override
    protected void onFailure(ThdException wrongMsg) {
    }
}
