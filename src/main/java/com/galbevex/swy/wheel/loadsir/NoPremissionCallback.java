/*
 * Shows the no-permission layout with the layout's own text and turns its button into a way to
 * contact a supervisor. A tap requests supervisor info for the current user as "label:number"
 * text, colours the number and shows the text in a confirmation dialog. On confirmation the
 * CALL_PHONE permission is requested, and if granted the dialer opens with the number.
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

public class NoPremissionCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_yunc_no_premission;
    }

    /**
     * A true result means LoadSir treats the tap as handled and never calls the page's reload
     * listener. The empty_btn listener is the only action.
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {

        return true;
    }

    @Override
    public void onAttach(final Context context, View view) {
        super.onAttach(context, view);
        // Only the button is looked up, so the message stays exactly as layout_yunc_no_premission
        // defines it.
        TextView emptyButton = view.findViewById(R.id.empty_btn);
        emptyButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A fresh getSupervisorInfo call goes out on each tap, keyed by the current user
                // id as a string, and nothing is cached.
                RetrofitManager.getInstance().createService()
                        .getSupervisorInfo(String.valueOf(UserManager.getUserId()))
                        .compose(RxSchedulers.<BaseBean<String>>applySchedulers())
                        .subscribe(new BaseObserver<BaseBean<String>>(null, context) {
                            @Override
                            protected void onSuccess(BaseBean<String> stringBaseBean) {
                                String s = stringBaseBean.data;
                                //冒号后为电话号码
                                String[] split = s.split(":");
                                // Text with no colon, or with an empty tail such as "abc:", splits
                                // into one element because split removes trailing empty strings.
                                // It returns without a dialog.
                                if (split.length < 2) {
                                    return;
                                }
                                Spannable span = new SpannableString(s);
                                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                                // The colour starts one character past the first colon and runs to
                                // the end. For "abc:123" that is indices 4 to 7, which is "123".
                                // For "a:1:2" it covers "1:2".
                                span.setSpan(colorSpan, split[0].length() + 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                HintDialog2 hintDialog = new HintDialog2(context, R.style.BaseDialog, span, new HintDialog2.OnHintConfirmListener() {
                                    @Override
                                    public void onConfirm(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            // If the user declines, the onDenied handler does
                                            // nothing, so no dialer opens.
                                            AndPermission.with(App.getAppContext())
                                                    .runtime()
                                                    .permission(Manifest.permission.CALL_PHONE)
                                                    .onGranted(data -> {
                                                        Intent intent = new Intent();
                                                        intent.setAction(Intent.ACTION_DIAL);
                                                        // The tel: URI uses split[1] alone, so any text
                                                        // after a second colon is dropped. ACTION_DIAL only
                                                        // pre-fills the dialer.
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

                            // This failure handler is empty, so a failed request leaves the screen
                            // unchanged.
                            @Override
                            protected void onFailure(ThdException e) {

                            }
                        });
            }
        });
    }
}
