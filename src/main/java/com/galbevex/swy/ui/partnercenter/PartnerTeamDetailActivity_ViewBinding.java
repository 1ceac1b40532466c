/*
 * Wires the activity's three @BindView fields to views found by id, and clears them again on
 * unbind. The one-argument constructor looks the views up in the window's decor view, while the
 * two-argument one searches the given root. Each lookup is required, so a missing id or a wrong
 * view type throws with the field named in the message.
 */
package com.galbevex.swy.ui.partnercenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class PartnerTeamDetailActivity_ViewBinding implements Unbinder {
	private PartnerTeamDetailActivity target;

	@UiThread
	public PartnerTeamDetailActivity_ViewBinding(PartnerTeamDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PartnerTeamDetailActivity_ViewBinding(PartnerTeamDetailActivity target, View source) {
		this.target = target;

		target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
		target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PartnerTeamDetailActivity target = this.target;
		// A second unbind throws, because target is nulled after the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.customhead = null;
		target.refreshlayout = null;
		target.mRecyclerView = null;
	}
}
