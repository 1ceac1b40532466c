/*
 * Binds MaterialCenterActivity's header, search field, tab layout and pager from a root view, and
 * forwards search-field editor actions to the activity's keyboard method. unbind clears all of
 * these again.
 */
package com.galbevex.swy.ui.partnercenter.material;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.tablayout.TabLayout;

public class MaterialCenterActivity_ViewBinding implements Unbinder {
  private MaterialCenterActivity target;

  /**
   * Held so that unbind can remove the editor listener from this view.
   */
  private View viewSearch;

  @UiThread
  public MaterialCenterActivity_ViewBinding(MaterialCenterActivity target) {
    // Using the decor view means the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialCenterActivity_ViewBinding(final MaterialCenterActivity target, View source) {
    this.target = target;

    View view;
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.activity_material_center_custom_head, "field 'headLayout'", CustomHeadLayout.class);
    // One lookup serves both the search field and its editor listener, and castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.activity_material_center_search, "field 'search' and method 'keyboard'");
    target.search = Utils.castView(view, R.id.activity_material_center_search, "field 'search'", TextView.class);
    viewSearch = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The boolean from keyboard tells the text view whether the action was consumed.
        return target.keyboard(actionId);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialCenterActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.search = null;
    target.tabLayout = null;
    target.viewPager = null;

    ((TextView) viewSearch).setOnEditorActionListener(null);
    viewSearch = null;
  }
}
