/*
 * Connects AllCityActivity's annotated fields to views by id and wires the search box to three
 * things: its field, keyboard() for editor actions, and afterTextChanged() for edits. It also
 * routes clicks on the dismiss text to dis(). unbind removes each listener and clears each field,
 * keeping the references it needs to do so.
 */
package com.galbevex.swy.ui.city;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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
import com.galbevex.swy.view.SideIndexBar;

public class AllCityActivity_ViewBinding implements Unbinder {
  private AllCityActivity target;

  private View editView;
  private TextWatcher textWatcher;
  private View disView;

  @UiThread
  public AllCityActivity_ViewBinding(AllCityActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCityActivity_ViewBinding(final AllCityActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.allcity_recycler, "field 'recyclerView'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.allcity_bar, "field 'indexBar'", SideIndexBar.class);
    // One lookup serves the field and both listeners. The same view is kept in editView so unbind
    // can detach exactly these listeners.
    view = Utils.findRequiredView(source, R.id.allcity_et_edit, "field 'et_search', method 'keyboard', and method 'afterTextChanged'");
    target.et_search = Utils.castView(view, R.id.allcity_et_edit, "field 'et_search'", EditText.class);
    editView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is forwarded. keyboard's boolean becomes the handled flag, so search
        // is consumed and other actions fall through to default handling.
        return target.keyboard(p1);
      }
    });
    // Only the after-change callback reaches the activity; the other two callbacks do nothing.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.tv_center = Utils.findRequiredViewAsType(source, R.id.allcity_tv_center, "field 'tv_center'", TextView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.allcity_relative, "field 'relative'", RelativeLayout.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.allcity_search_recycler, "field 'searchRecyclerView'", RecyclerView.class);
    // The dismiss text has no field of its own and is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.allcity_tv_dis, "method 'dis'");
    disView = view;
    // Debouncing drops rapid repeat taps, so dis() is not triggered twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dis();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCityActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.recyclerView = null;
    target.indexBar = null;
    target.et_search = null;
    target.tv_center = null;
    target.relative = null;
    target.searchRecyclerView = null;

    ((TextView) editView).setOnEditorActionListener(null);
    ((TextView) editView).removeTextChangedListener(textWatcher);
    // The watcher is nulled only after it has been removed, since removal needs this exact
    // instance.
    textWatcher = null;
    editView = null;
    // Detaching the click listener means the view no longer holds a path back to the activity.
    disView.setOnClickListener(null);
    disView = null;
  }
}
