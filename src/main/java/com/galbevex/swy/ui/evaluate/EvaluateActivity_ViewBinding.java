/*
 * Wires the five views that EvaluateActivity declares with @BindView into its fields and clears
 * them on unbind. The one-argument constructor searches from the activity window's decor view.
 * Each lookup uses findRequiredViewAsType, which throws if the id is missing or the view has
 * another type.
 */
package com.galbevex.swy.ui.evaluate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.EvaluateListView;

public class EvaluateActivity_ViewBinding implements Unbinder {
    private EvaluateActivity target;

    @UiThread
    public EvaluateActivity_ViewBinding(EvaluateActivity target) {
        // Uses the whole window as the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluateActivity_ViewBinding(EvaluateActivity target, View source) {
        this.target = target;

        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.linear_shop = Utils.findRequiredViewAsType(source, R.id.evaluate_linearshop, "field 'linear_shop'", LinearLayout.class);
        target.linear_store = Utils.findRequiredViewAsType(source, R.id.evaluate_linearstore, "field 'linear_store'", LinearLayout.class);
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.evaluate_text, "field 'tv_text'", TextView.class);
        target.evaListView = Utils.findRequiredViewAsType(source, R.id.evaluate_listview, "field 'evaListView'", EvaluateListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateActivity target = this.target;
        // unbind works only once; a second call finds target null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customhead = null;
        target.linear_shop = null;
        target.linear_store = null;
        target.tv_text = null;
        target.evaListView = null;
    }

}
