/*
 * Binds the fragment's header and indicator fields by id from the given root view and clears both
 * on unbind. There is no one-argument constructor, so the caller must pass the fragment's inflated
 * view. Each lookup is required and throws with the field named if the view is missing or of
 * another type.
 */
package com.galbevex.swy.ui.partnercenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PersonalEquityFragment_ViewBinding implements Unbinder {
	private PersonalEquityFragment target;

	@UiThread
	public PersonalEquityFragment_ViewBinding(PersonalEquityFragment target, View source) {
		this.target = target;

		target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
		target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PersonalEquityFragment target = this.target;
		// Calling unbind a second time throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.customhead = null;
		target.magicIndicator = null;
	}
}
