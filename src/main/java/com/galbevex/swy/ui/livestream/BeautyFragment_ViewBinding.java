/*
 * Binds BeautyFragment's recyclerView by id from a root view passed in by the caller, and unbind
 * nulls that field again. unbind may run only once: it clears target, so a second call throws
 * IllegalStateException.
 */
package com.galbevex.swy.ui.livestream;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;

public class BeautyFragment_ViewBinding implements Unbinder {
    private BeautyFragment target;

    @UiThread
    public BeautyFragment_ViewBinding(BeautyFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BeautyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
