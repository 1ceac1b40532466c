/*
 * Connects InvitationZoneActivity's three view fields and the bottom button's click handler to
 * views inside a given root, and removes both in unbind. The one-argument constructor uses the
 * window's decor view as the root, and each lookup fails if its view is missing. The button is
 * kept in a field so that unbind can remove its listener. unbind can run only once and throws on a
 * second call.
 */
package com.galbevex.swy.ui.home.invitationzone;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class InvitationZoneActivity_ViewBinding implements Unbinder {
	private InvitationZoneActivity target;

	private View bottomButton;

	@UiThread
	public InvitationZoneActivity_ViewBinding(InvitationZoneActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public InvitationZoneActivity_ViewBinding(final InvitationZoneActivity target, View source) {
		this.target = target;

		target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
		target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
		target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
		View view;
		view = Utils.findRequiredView(source, R.id.bottom_bt, "method 'onViewClicked'");
		bottomButton = view;
		// The debouncing listener ignores taps that come too close after an earlier one, so a
		// quick double tap calls onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		InvitationZoneActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.customhead = null;
		target.recyclerview = null;
		target.refreshlayout = null;

		// Removing the listener stops the button from calling back into the released activity.
		bottomButton.setOnClickListener(null);
		bottomButton = null;
	}
}
