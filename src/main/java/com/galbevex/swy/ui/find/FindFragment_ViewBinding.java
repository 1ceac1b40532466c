/*
 * Connects FindFragment's views and click handlers to an inflated layout and disconnects them
 * again. The constructor looks up each required view, which throws if the view is missing or of
 * the wrong type. Clicks on the avatar and the search text go to search, and the floating button
 * goes to addFind, all through debouncing listeners. unbind nulls the fragment's fields and
 * removes those listeners, and calling it a second time throws.
 */
package com.galbevex.swy.ui.find;

import android.view.View;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.wheel.tablayout.TabLayout;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * The three clicked views are kept so that unbind can detach their listeners.
   */
  private View viewUserPhoto;

  private View viewTvSearch;

  private View viewFindDragfloat;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.find_viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.find_tablayout, "field 'tabLayout'", TabLayout.class);
    // The avatar is both a bound field and a click source, so it is found once and then cast to
    // its field type.
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'user_photo' and method 'search'");
    target.user_photo = Utils.castView(view, R.id.user_photo, "field 'user_photo'", RoundedImageView.class);
    viewUserPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_dragfloat, "method 'addFind'");
    viewFindDragfloat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addFind();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // Clearing target straight after this check makes a second unbind fail here instead of running
    // on already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.user_photo = null;

    viewUserPhoto.setOnClickListener(null);
    viewUserPhoto = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewFindDragfloat.setOnClickListener(null);
    viewFindDragfloat = null;
  }
}
