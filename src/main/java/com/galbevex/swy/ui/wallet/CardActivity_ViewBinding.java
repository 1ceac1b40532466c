/*
 * Fills CardActivity's three annotated view fields by looking each id up under a root view, which
 * is the window's decor view by default, and clears them on unbind. The description string given
 * to each lookup is used in the error raised when a view is missing or has the wrong type.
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

public class CardActivity_ViewBinding implements Unbinder {
	private CardActivity target;
	
	@UiThread
	public CardActivity_ViewBinding(CardActivity target) {
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public CardActivity_ViewBinding(CardActivity target, View source) {
		this.target = target;
		
		target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		CardActivity target = this.target;
		// unbind works once: target is nulled right after this check, so a second call throws
		// here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.customhead = null;
		target.recyclerView = null;
		target.refreshLayout = null;
	}
}
