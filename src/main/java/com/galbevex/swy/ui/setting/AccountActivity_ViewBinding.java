/*
 * Connects AccountActivity's annotated fields and click methods to views in its layout. The
 * constructor looks up each required view by id, casting it to the field's type where a field
 * exists. It keeps each clickable view and attaches a DebouncingOnClickListener that forwards to
 * head, sure, name, sex or birth. unbind nulls the target's fields and detaches those listeners; a
 * second call throws IllegalStateException.
 */
package com.galbevex.swy.ui.setting;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.CustomTextView;

public class AccountActivity_ViewBinding implements Unbinder {
    private AccountActivity target;

    /**
     * These views are kept so unbind can remove their listeners without looking them up again.
     */
    private View viewUserImg;
    private View viewSure;
    private View viewNickname;
    private View viewSex;
    private View viewBirth;

    @UiThread
    public AccountActivity_ViewBinding(AccountActivity target) {
        // The decor view is the search root, so the activity's layout must already be set for the
        // required lookups to find their ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountActivity_ViewBinding(final AccountActivity target, View source) {
        this.target = target;

        View view;
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        // This id serves both a field and a click method, so it is looked up once as a plain View,
        // cast for the field, and then given the listener.
        view = Utils.findRequiredView(source, R.id.account_userimg, "field 'iv_userimg' and method 'head'");
        target.iv_userimg = Utils.castView(view, R.id.account_userimg, "field 'iv_userimg'", RoundedImageView.class);
        viewUserImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.head();
            }
        });
        target.tv_userName = Utils.findRequiredViewAsType(source, R.id.account_userName, "field 'tv_userName'", CustomTextView.class);
        target.tv_tel = Utils.findRequiredViewAsType(source, R.id.account_tel, "field 'tv_tel'", CustomTextView.class);
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.account_nickname, "field 'tv_nickname'", CustomTextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.account_sex, "field 'tv_sex'", CustomTextView.class);
        target.tv_birth = Utils.findRequiredViewAsType(source, R.id.account_birth, "field 'tv_birth'", CustomTextView.class);
        target.tv_invite = Utils.findRequiredViewAsType(source, R.id.account_invite, "field 'tv_invite'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.account_sure, "field 'bt_sure' and method 'sure'");
        target.bt_sure = Utils.castView(view, R.id.account_sure, "field 'bt_sure'", Button.class);
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sure();
            }
        });
        // The nickname, sex and birth rows get only click bindings and no fields; name alone
        // receives the clicked view.
        view = Utils.findRequiredView(source, R.id.account_relative_nickname, "method 'name'");
        viewNickname = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.name(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_relative_sex, "method 'sex'");
        viewSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sex();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_relative_birth, "method 'birth'");
        viewBirth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.birth();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountActivity target = this.target;
        // Clearing target first makes any later unbind call fail here instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.iv_userimg = null;
        target.tv_userName = null;
        target.tv_tel = null;
        target.tv_nickname = null;
        target.tv_sex = null;
        target.tv_birth = null;
        target.tv_invite = null;
        target.bt_sure = null;

        // Detaching the listeners drops their references to the old target.
        viewUserImg.setOnClickListener(null);
        viewUserImg = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
        viewNickname.setOnClickListener(null);
        viewNickname = null;
        viewSex.setOnClickListener(null);
        viewSex = null;
        viewBirth.setOnClickListener(null);
        viewBirth = null;
    }
}
