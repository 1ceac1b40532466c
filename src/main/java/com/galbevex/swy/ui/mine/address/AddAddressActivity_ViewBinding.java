/*
 * Connects AddAddressActivity's annotated fields and handler methods to its layout. The
 * constructor looks up each required view in the source view, casts it to the field's type, stores
 * it on the activity, and attaches listeners that call delect, aswitch and city. unbind reverses
 * this: it nulls the fields, detaches the listeners and drops the target, so it may run only once
 * per binding.
 */
package com.galbevex.swy.ui.mine.address;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.ClearEditText;
import com.galbevex.swy.view.CustomHeadLayout;

public class AddAddressActivity_ViewBinding implements Unbinder {
    private AddAddressActivity target;

    /**
     * The views that carry listeners, kept so unbind can detach them.
     */
    private View view2131296755;
    private View view2131296758;
    private View view2131296756;

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        // Binds against the activity window's decor view, so the content layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        View view;
        target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        // A missing id fails at once with this description instead of leaving the field null.
        view = Utils.findRequiredView(source, R.id.addaddress_tv_delete, "field 'tv_delete' and method 'delect'");
        target.tv_delete = Utils.castView(view, R.id.addaddress_tv_delete, "field 'tv_delete'", TextView.class);
        view2131296758 = view;
        // DebouncingOnClickListener collapses rapid repeated taps into a single call, so a quick
        // double tap opens the delete dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delect();
            }
        });
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.addaddress_tv_city, "field 'tv_city'", TextView.class);
        view = Utils.findRequiredView(source, R.id.addaddress_switch, "field 'aSwitch' and method 'aswitch'");
        target.aSwitch = Utils.castView(view, R.id.addaddress_switch, "field 'aSwitch'", Switch.class);
        view2131296756 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Forwards the new checked state, which aswitch turns into flagDefault.
                target.aswitch(p1);
            }
        });
        target.et_name = Utils.findRequiredViewAsType(source, R.id.addaddress_et_name, "field 'et_name'", ClearEditText.class);
        target.et_tel = Utils.findRequiredViewAsType(source, R.id.addaddress_et_tel, "field 'et_tel'", ClearEditText.class);
        target.et_address = Utils.findRequiredViewAsType(source, R.id.addaddress_et_address, "field 'et_address'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.addaddress_relative_city, "method 'city'");
        view2131296755 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.city();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAddressActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.customhead = null;
        target.tv_delete = null;
        target.tv_city = null;
        target.aSwitch = null;
        target.et_name = null;
        target.et_tel = null;
        target.et_address = null;

        // The anonymous listeners hold the activity through target, so detaching them stops the
        // views from keeping it reachable.
        view2131296758.setOnClickListener(null);
        view2131296758 = null;
        ((CompoundButton) view2131296756).setOnCheckedChangeListener(null);
        view2131296756 = null;
        view2131296755.setOnClickListener(null);
        view2131296755 = null;
    }
}
