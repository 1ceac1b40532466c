/*
 * Connects SearchActivity to its layout: each annotated field gets its view from the given root.
 * Clicks on the box, the confirm text, the back view and the delete view call edit, sure, back and
 * delete, and editor actions on the box call keyboard. The clickable views are kept so unbind can
 * detach every listener and null every field; a second unbind throws.
 */
package com.galbevex.swy.ui.search;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private SearchActivity target;

  /**
   * These views are held only so unbind can remove their listeners.
   */
  private View viewSearchEdit;

  private View viewSearchSure;

  private View viewSearchBack;

  private View viewSearchDelete;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Without a given root, the activity's decor view is searched, which covers its whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    // The view is looked up once and used for the field and both listeners; the description text
    // appears only in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.search_edit, "field 'et_con', method 'edit', and method 'keyboard'");
    target.et_con = Utils.castView(view, R.id.search_edit, "field 'et_con'", ClearEditText.class);
    viewSearchEdit = view;
    // The debouncing listener drops a repeated click that comes before it re-enables itself, so a
    // quick double tap calls edit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The boolean from keyboard is passed on, so the search action is consumed and other
        // actions fall through.
        return target.keyboard(p1);
      }
    });
    target.tv_loading = Utils.findRequiredViewAsType(source, R.id.search_loading, "field 'tv_loading'", TextView.class);
    target.tv_nadata = Utils.findRequiredViewAsType(source, R.id.search_nadata, "field 'tv_nadata'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_sure, "field 'tv_sure' and method 'sure'");
    target.tv_sure = Utils.castView(view, R.id.search_sure, "field 'tv_sure'", TextView.class);
    viewSearchSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    target.search_more = Utils.findRequiredViewAsType(source, R.id.search_more, "field 'search_more'", CustomTextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.search_flow, "field 'flowLayout'", SearchFlowLayout.class);
    target.linear_search = Utils.findRequiredViewAsType(source, R.id.search_linear, "field 'linear_search'", LinearLayout.class);
    target.keywordRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview_keyword, "field 'keywordRecycler'", RecyclerView.class);
    target.listRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview_list, "field 'listRecycler'", RecyclerView.class);
    target.recommendRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview_recommend, "field 'recommendRecycler'", RecyclerView.class);
    target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.recommend_title, "field 'tvRecommendTitle'", TextView.class);
    // Looked up only for its click handler; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.search_back, "method 'back'");
    viewSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_delete, "method 'delete'");
    viewSearchDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind.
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
    target.recommendRecycler = null;
    target.tvRecommendTitle = null;

    // The editor listener lives on TextView, so the stored View is cast back to remove it.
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
