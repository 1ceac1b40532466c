/*
 * Connects SearchWLActivity's fields and click handlers to the views of its layout. The
 * constructor finds each required view by id, casts it to the field's type and stores it. It then
 * attaches DebouncingOnClickListener wrappers that call edit, sure, back and delete, plus an
 * editor-action listener that returns keyboard's result. Views carrying listeners are kept so that
 * unbind can detach them after nulling the fields.
 */
package com.galbevex.swy.ui.search;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.ClearEditText;
import com.galbevex.swy.view.CustomTextView;

public class SearchWLActivity_ViewBinding implements Unbinder {
  private SearchWLActivity target;

  private View viewSearchBack;

  private View viewSearchEdit;

  private View viewSearchSure;

  private View viewSearchDelete;

  @UiThread
  public SearchWLActivity_ViewBinding(SearchWLActivity target) {
    // With no source given, lookups search the activity's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchWLActivity_ViewBinding(final SearchWLActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    // One view backs three bindings, so it is found once and reused for the field, the click and
    // the editor action. The description names them in the exception thrown when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.search_edit, "field 'et_con', method 'edit', and method 'keyboard'");
    target.et_con = Utils.castView(view, R.id.search_edit, "field 'et_con'", ClearEditText.class);
    viewSearchEdit = view;
    // The debouncing wrapper ignores rapid repeat taps, so a double tap calls edit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edit();
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The returned value tells the field whether the action was consumed.
        return target.keyboard(actionId);
      }
    });
    target.tv_loading = Utils.findRequiredViewAsType(source, R.id.search_loading, "field 'tv_loading'", TextView.class);
    target.tv_nadata = Utils.findRequiredViewAsType(source, R.id.search_nadata, "field 'tv_nadata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_sure, "field 'tv_sure' and method 'sure'");
    target.tv_sure = Utils.castView(view, R.id.search_sure, "field 'tv_sure'", TextView.class);
    viewSearchSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sure();
      }
    });
    target.search_more = Utils.findRequiredViewAsType(source, R.id.search_more, "field 'search_more'", CustomTextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.search_flow, "field 'flowLayout'", SearchFlowLayout.class);
    target.linear_search = Utils.findRequiredViewAsType(source, R.id.search_linear, "field 'linear_search'", LinearLayout.class);
    target.keywordRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview_keyword, "field 'keywordRecycler'", RecyclerView.class);
    target.listRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview_list, "field 'listRecycler'", RecyclerView.class);
    // Back and delete only carry click handlers, so no field is set for them.
    view = Utils.findRequiredView(source, R.id.search_back, "method 'back'");
    viewSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_delete, "method 'delete'");
    viewSearchDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWLActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.statusBar = null;
    target.et_con = null;
    target.tv_loading = null;
    target.tv_nadata = null;
    target.tv_sure = null;
    target.search_more = null;
    target.flowLayout = null;
    target.linear_search = null;
    target.keywordRecycler = null;
    target.listRecycler = null;

    // Listeners are removed from the kept views so they no longer call into the activity.
    viewSearchEdit.setOnClickListener(null);
    ((TextView) viewSearchEdit).setOnEditorActionListener(null);
    viewSearchEdit = null;
    viewSearchSure.setOnClickListener(null);
    viewSearchSure = null;
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewSearchDelete.setOnClickListener(null);
    viewSearchDelete = null;
  }
}
