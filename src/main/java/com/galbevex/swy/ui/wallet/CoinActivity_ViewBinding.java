/*
 * Wires CoinActivity's eight annotated view fields and its five click buttons under a root view,
 * which is the window's decor view by default. Each button gets a debouncing listener that passes
 * the clicked view to onViewClicked, which tells the buttons apart by id. The button views are
 * kept in fields so unbind can reach them again. unbind clears the activity's fields, then removes
 * each listener and drops the view references, and it throws IllegalStateException if called a
 * second time.
 */
package com.galbevex.swy.ui.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MyScrollView;

public class CoinActivity_ViewBinding implements Unbinder {
	private CoinActivity target;
	
	/**
	 * Kept after binding only so unbind can find each button again and set its listener to null.
	 */
	private View norecordedQuestionView;
	private View freezeQuestionView;
	private View withdrawRecordView;
	private View billDetailView;
	private View bindBankCardView;
	
	@UiThread
	public CoinActivity_ViewBinding(CoinActivity target) {
		// Looking ids up under the decor view lets any view in the activity's window be found.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public CoinActivity_ViewBinding(CoinActivity target, View source) {
		this.target = target;
		
		// Each description names the field being filled, for the error raised when a view is
		// missing or has the wrong type.
		target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
		
		target.allmoney = Utils.findRequiredViewAsType(source, R.id.allmoney, "field 'allmoney'", TextView.class);
		target.tv_balance_text = Utils.findRequiredViewAsType(source, R.id.tv_balance_text, "field 'tv_balance_text'", TextView.class);
		target.tv_givenName = Utils.findRequiredViewAsType(source, R.id.tv_givenName, "field 'tv_givenName'", TextView.class);
		target.tv_ruleName = Utils.findRequiredViewAsType(source, R.id.tv_ruleName, "field 'tv_ruleName'", TextView.class);
		target.tv_norecorded_mony = Utils.findRequiredViewAsType(source, R.id.tv_norecorded_mony, "field 'tv_norecorded_mony'", TextView.class);
		target.tv_freeze_mony = Utils.findRequiredViewAsType(source, R.id.tv_freeze_mony, "field 'tv_freeze_mony'", TextView.class);
		
		View view;
		// Here the description names the handler method instead, since this view only gets a click
		// listener and fills no field.
		view = Utils.findRequiredView(source, R.id.norecorded_question, "method 'onViewClicked'");
		norecordedQuestionView = view;
		// Butter Knife's debouncing listener ignores further clicks until its re-enable step has
		// run on the main thread, so a quick double tap does not open two dialogs or start two
		// activities.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// target is the constructor parameter, so each listener keeps a reference to the
				// activity until it is removed in unbind.
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.freeze_question, "method 'onViewClicked'");
		freezeQuestionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.withdraw_record, "method 'onViewClicked'");
		withdrawRecordView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.bill_detail, "method 'onViewClicked'");
		billDetailView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.bind_bankCard, "method 'onViewClicked'");
		bindBankCardView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}
	
	@Override
	@CallSuper
	public void unbind() {
		CoinActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulled before anything is cleared, so a repeated call stops at the check above.
		this.target = null;
		
		// The activity's fields are cleared first; the button listeners are removed after.
		target.customhead = null;
		target.scrollView = null;
		target.allmoney = null;
		target.tv_balance_text = null;
		target.tv_givenName = null;
		target.tv_ruleName = null;
		target.tv_norecorded_mony = null;
		target.tv_freeze_mony = null;
		
		// Setting the listener to null drops the view's path to the activity held inside the
		// anonymous listener.
		norecordedQuestionView.setOnClickListener(null);
		norecordedQuestionView = null;
		freezeQuestionView.setOnClickListener(null);
		freezeQuestionView = null;
		withdrawRecordView.setOnClickListener(null);
		withdrawRecordView = null;
		billDetailView.setOnClickListener(null);
		billDetailView = null;
		bindBankCardView.setOnClickListener(null);
		bindBankCardView = null;
	}
}
