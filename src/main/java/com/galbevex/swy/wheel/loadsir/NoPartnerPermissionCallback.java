/*
 * Shows the no-permission layout with a partner-specific message and turns its button into a
 * contact step. A tap fetches supervisor info, a "label:number" string, for the current user. The
 * number is highlighted in a confirmation dialog. Confirming asks for the CALL_PHONE permission,
 * and once it is granted the dialer opens with that number.
 */
package com.galbevex.swy.wheel.loadsir;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.kingja.loadsir.callback.Callback;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.utils.OnSingleClickListener;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.yanzhenjie.permission.AndPermission;

public class NoPartnerPermissionCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_yunc_no_premission;
    }

    /**
     * Returning true consumes taps on this state view, so LoadSir does not pass them on to the
     * page's reload listener. Only the button wired below reacts.
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {

        return true;
    }

    @Override
    public void onAttach(final Context context, View view) {
        super.onAttach(context, view);
        final TextView emptyButton = view.findViewById(R.id.empty_btn);
        TextView textView = view.findViewById(R.id.permission_content);
        // This replaces the text in the shared layout. It is the one visible difference from
        // NoPremissionCallback, which uses the same layout and leaves the text unchanged.
        textView.setText("抱歉，您还不可以使用合作人");
        emptyButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Every tap sends a new request keyed by the current user id as a string. Nothing
                // from an earlier response is reused.
                RetrofitManager.getInstance().createService()
                        .getSupervisorInfo(String.valueOf(UserManager.getUserId()))
                        .compose(RxSchedulers.<BaseBean<String>>applySchedulers())
                        .subscribe(new BaseObserver<BaseBean<String>>(null, context) {
                            @Override
                            protected void onSuccess(BaseBean<String> stringBaseBean) {
                                String s = stringBaseBean.data;
                                //冒号后为电话号码
                                String[] split = s.split(":");
                                // If there is no colon, or nothing after it, no dialog appears.
                                // Because split drops trailing empty strings, both "abc:" and ""
                                // give a single piece.
                                if (split.length < 2) {
                                    return;
                                }
                                Spannable span = new SpannableString(s);
                                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                                // The span runs from just after the first colon to the end. For
                                // "abc:123", split[0] has length 3, so indices 4 to 7 are
                                // coloured, which is "123". For "a:1:2" the colour covers "1:2".
                                span.setSpan(colorSpan, split[0].length() + 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                HintDialog2 hintDialog = new HintDialog2(context, R.style.BaseDialog, span, new HintDialog2.OnHintConfirmListener() {
                                    @Override
                                    public void onConfirm(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            // The permission is requested through the application
                                            // context. If it is denied, nothing happens.
                                            AndPermission.with(App.getAppContext())
                                                    .runtime()
                                                    .permission(Manifest.permission.CALL_PHONE)
                                                    .onGranted(data -> {
                                                        Intent intent = new Intent();
                                                        intent.setAction(Intent.ACTION_DIAL);
                                                        // Only split[1], the text between the first and
                                                        // second colon, is dialled. ACTION_DIAL opens the
                                                        // dialer with it and does not place the call.
                                                        intent.setData(Uri.parse("tel:" + split[1]));
                                                        context.startActivity(intent);
                                                    })
                                                    .onDenied(data -> {

                                                    })
                                                    .start();
                                        }
                                    }
                                }).dismissOnSure();
                                hintDialog.show();
                            }

                            // Request failures end here silently, so the tap shows no response
                            // from this callback.
                            @Override
                            protected void onFailure(ThdException e) {

                            }
                        });
            }
        });
    }
}
