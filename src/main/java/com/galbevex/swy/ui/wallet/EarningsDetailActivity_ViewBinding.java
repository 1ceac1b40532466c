/*
 * Fills EarningsDetailActivity's three annotated view fields by id under a root view, which is the
 * window's decor view by default, and clears them on unbind. The description string given to each
 * lookup names the field in the error raised when a view is missing or has the wrong type.
 */
package com.galbevex.swy.ui.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class EarningsDetailActivity_ViewBinding implements Unbinder {
	private EarningsDetailActivity target;
	
	@UiThread
	public EarningsDetailActivity_ViewBinding(EarningsDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public EarningsDetailActivity_ViewBinding(EarningsDetailActivity target, View source) {
		this.target = target;
		
		target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
		target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		EarningsDetailActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulled before the fields are cleared, so a second unbind call throws at the check above.
		this.target = null;
		
		target.customhead = null;
		target.recyclerView = null;
		target.refreshlayout = null;
	}
}
