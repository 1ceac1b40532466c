/*
 * Fills InComeDetailActivity's header, tab strip and pager fields by id under a root view, which
 * is the window's decor view by default, and clears them on unbind. The description string given
 * to each lookup names the field in the error raised when a view is missing or has the wrong type.
 */
package com.galbevex.swy.ui.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class InComeDetailActivity_ViewBinding implements Unbinder {
	private InComeDetailActivity target;
	
	@UiThread
	public InComeDetailActivity_ViewBinding(InComeDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public InComeDetailActivity_ViewBinding(InComeDetailActivity target, View source) {
		this.target = target;
		
		target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
		target.sliding = Utils.findRequiredViewAsType(source, R.id.slidingtab, "field 'sliding'", SlidingTabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		InComeDetailActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulled before the fields are cleared, so a second unbind call throws at the check above.
		this.target = null;
		
		target.customhead = null;
		target.sliding = null;
		target.viewPager = null;
	}
}
