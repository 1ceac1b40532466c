/*
 * Wires DownloadDetailActivity's three display fields and its two click targets to views found
 * under a root view, and undoes that wiring in unbind. Each lookup fails if the id is missing or
 * the view has the wrong type. Both buttons route to the activity's single click method, which
 * branches on the view id.
 */
package com.galbevex.swy.ui.partnercenter.material;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;

public class DownloadDetailActivity_ViewBinding implements Unbinder {
  private DownloadDetailActivity target;

  /**
   * Kept so that unbind can detach this view's listener; viewOpen is held for the same reason.
   */
  private View viewBack;

  private View viewOpen;

  @UiThread
  public DownloadDetailActivity_ViewBinding(DownloadDetailActivity target) {
    // The one-argument form searches the window's decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadDetailActivity_ViewBinding(final DownloadDetailActivity target, View source) {
    this.target = target;

    View view;
    target.fileName = Utils.findRequiredViewAsType(source, R.id.activity_file_open_name, "field 'fileName'", TextView.class);
    target.fileSize = Utils.findRequiredViewAsType(source, R.id.activity_file_open_size, "field 'fileSize'", TextView.class);
    target.fileType = Utils.findRequiredViewAsType(source, R.id.activity_file_open_type, "field 'fileType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_file_open_back, "method 'click'");
    viewBack = view;
    // The debouncing listener ignores a click that comes too soon after another one, on top of the
    // throttle inside click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_file_open_btn, "method 'click'");
    viewOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadDetailActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileName = null;
    target.fileSize = null;
    target.fileType = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOpen.setOnClickListener(null);
    viewOpen = null;
  }
}
