/*
 * Connects LoginActivity's annotated fields and handlers to the views under a root view, and
 * reverses the binding in unbind. The constructor looks up each required view by id and casts it
 * into the matching target field. For every view that gets a listener, it keeps the view in one of
 * the numbered view fields so unbind can detach that listener later. Click targets use
 * DebouncingOnClickListener, and the show-password box uses a checked-change listener that passes
 * its new state. unbind may run only once; a second call throws IllegalStateException.
 */
package com.galbevex.swy.ui.mian.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is also how a later
     * unbind call detects that the bindings are already cleared.
     */
    private LoginActivity target;

    /**
     * These view fields are read only in unbind, to remove the listener that the constructor set
     * on each one. Views bound only as fields need no such reference.
     */
    private View view2131298995;
    private View view2131298323;
    private View view2131298334;
    private View view2131298326;
    private View view2131298329;
    private View view2131298333;
    private View view2131298330;
    private View view2131298337;
    private View view2131298324;
    private View view2131298327;

    /**
     * Uses the activity's decor view as the root, so ids are searched across the whole window.
     */
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not found or the view has the wrong type; the
        // quoted text names the field in that error.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        // A view that is both a field and a click target is looked up once and then cast, so one
        // lookup serves both uses.
        view = Utils.findRequiredView(source, R.id.login_agreement, "field 'tv_agreement' and method 'onViewClicked'");
        target.tv_agreement = Utils.castView(view, R.id.login_agreement, "field 'tv_agreement'", TextView.class);
        view2131298323 = view;
        // Both agreement links call the same onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.registProtocol, "field 'tv_registProtocol' and method 'onViewClicked'");
        target.tv_registProtocol = Utils.castView(view, R.id.registProtocol, "field 'tv_registProtocol'", TextView.class);
        view2131298995 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.et_tel = Utils.findRequiredViewAsType(source, R.id.login_tel, "field 'et_tel'", EditText.class);
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'et_pwd'", EditText.class);
        // The confirm button's clicks go to codeAndLogin, which chooses between password login and
        // code mode from this view's text.
        view = Utils.findRequiredView(source, R.id.login_sure, "field 'tv_sure' and method 'codeAndLogin'");
        target.tv_sure = Utils.castView(view, R.id.login_sure, "field 'tv_sure'", TextView.class);
        view2131298334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.codeAndLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_pwd_lg, "field 'tv_pwd_lg' and method 'pwdlg'");
        target.tv_pwd_lg = Utils.castView(view, R.id.login_pwd_lg, "field 'tv_pwd_lg'", TextView.class);
        view2131298329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pwdlg();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_code_lg, "field 'tv_code_lg' and method 'codelg'");
        target.tv_code_lg = Utils.castView(view, R.id.login_code_lg, "field 'tv_code_lg'", TextView.class);
        view2131298326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.codelg();
            }
        });
        // The password row and the agreement box are fields only; no listener is attached to them
        // here.
        target.relative_pwd = Utils.findRequiredViewAsType(source, R.id.login_relative_pwd, "field 'relative_pwd'", RelativeLayout.class);
        target.agreeBox = Utils.findRequiredViewAsType(source, R.id.login_agree_box, "field 'agreeBox'", CheckBox.class);
        // login_showpwd has no field, only a listener. The cast to CompoundButton throws if the
        // layout puts a different kind of view under that id.
        view = Utils.findRequiredView(source, R.id.login_showpwd, "method 'show'");
        view2131298333 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // p1 is the box's new checked state, forwarded as the visible flag.
                target.show(p1);
            }
        });
        // Register, WeChat, Alipay and forgot-password are bound only as click targets, with no
        // field in the activity.
        view = Utils.findRequiredView(source, R.id.login_register, "method 'register'");
        view2131298330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_weixin, "method 'weixin'");
        view2131298337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.weixin();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_ali, "method 'alipay'");
        view2131298324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.alipay();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_forget, "method 'forget'");
        view2131298327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forget();
            }
        });
    }

    /**
     * After clearing target, it nulls every bound field so the activity no longer holds the views.
     * It then removes each listener through the kept view references and nulls those references
     * too.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is set to null.
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.customhead = null;
        target.tv_agreement = null;
        target.tv_registProtocol = null;
        target.et_tel = null;
        target.et_pwd = null;
        target.tv_sure = null;
        target.tv_pwd_lg = null;
        target.tv_code_lg = null;
        target.relative_pwd = null;
        target.agreeBox = null;

        view2131298323.setOnClickListener(null);
        view2131298323 = null;
        view2131298995.setOnClickListener(null);
        view2131298995 = null;
        view2131298334.setOnClickListener(null);
        view2131298334 = null;
        view2131298329.setOnClickListener(null);
        view2131298329 = null;
        view2131298326.setOnClickListener(null);
        view2131298326 = null;
        ((CompoundButton) view2131298333).setOnCheckedChangeListener(null);
        // The checkbox's listener is removed with setOnCheckedChangeListener(null), matching how
        // it was attached, rather than with a click listener.
        view2131298333 = null;
        view2131298330.setOnClickListener(null);
        view2131298330 = null;
        view2131298337.setOnClickListener(null);
        view2131298337 = null;
        view2131298324.setOnClickListener(null);
        view2131298324 = null;
        view2131298327.setOnClickListener(null);
        view2131298327 = null;
    }
}
