/*
 * Binds InsuranceManagerActivity's header and RecyclerView fields to views found by id, and clears
 * both in unbind. The one-argument constructor searches the window's decor view, so the content
 * view must already be set. A missing or wrongly typed view makes the constructor throw.
 */
package com.galbevex.swy.ui.insurance;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class InsuranceManagerActivity_ViewBinding implements Unbinder {
    private InsuranceManagerActivity target;

    @UiThread
    public InsuranceManagerActivity_ViewBinding(InsuranceManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InsuranceManagerActivity_ViewBinding(InsuranceManagerActivity target, View source) {
        this.target = target;

        target.customHeadLayout = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customHeadLayout'", CustomHeadLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_insurance_manager_rcv, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InsuranceManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so a second unbind call fails the check above with IllegalStateException.
        this.target = null;

        target.customHeadLayout = null;
        target.recyclerView = null;
    }
}
