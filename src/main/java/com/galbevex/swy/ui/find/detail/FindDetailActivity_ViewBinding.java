/*
 * Binds the activity's views by id, wires the like, collect and comment taps to its methods, and
 * undoes both in unbind. Each required lookup fails if the view is missing or of another type. The
 * three clickable views are kept in fields only so that unbind can detach their listeners.
 */
package com.galbevex.swy.ui.find.detail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CheckedImageView;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MyWebView;

public class FindDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind; null marks bindings that were already released.
   */
  private FindDetailActivity target;

  private View viewCollect;

  private View viewLike;

  private View viewComment;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set.
   */
  @UiThread
  public FindDetailActivity_ViewBinding(FindDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindDetailActivity_ViewBinding(final FindDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup serves both the field and its listener.
    View view;
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.findd_head_title, "field 'tv_title'", TextView.class);
    target.iv_userhead = Utils.findRequiredViewAsType(source, R.id.findd_head_userhead, "field 'iv_userhead'", RoundedImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.findd_head_username, "field 'tv_username'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.findd_head_time, "field 'tv_time'", TextView.class);
    target.tv_likenum = Utils.findRequiredViewAsType(source, R.id.findd_head_likenum, "field 'tv_likenum'", TextView.class);
    target.tv_seenum = Utils.findRequiredViewAsType(source, R.id.findd_head_seenum, "field 'tv_seenum'", TextView.class);
    target.viewline = Utils.findRequiredView(source, R.id.findd_head_line, "field 'viewline'");
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.findd_webview, "field 'myWebView'", MyWebView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.findd_recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.findd_iv_like, "field 'iv_like' and method 'like'");
    target.iv_like = Utils.castView(view, R.id.findd_iv_like, "field 'iv_like'", CheckedImageView.class);
    viewLike = view;
    // Each tap passes through ButterKnife's debouncing listener before reaching like().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
    view = Utils.findRequiredView(source, R.id.findd_iv_collect, "field 'iv_collect' and method 'collect'");
    target.iv_collect = Utils.castView(view, R.id.findd_iv_collect, "field 'iv_collect'", CheckedImageView.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    target.relative_bottom = Utils.findRequiredViewAsType(source, R.id.findd_relative_bottom, "field 'relative_bottom'", RelativeLayout.class);
    // The comment view binds only a method, so there is no field to assign; the view is kept only
    // for unbind.
    view = Utils.findRequiredView(source, R.id.findd_tv_comment, "method 'comment'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindDetailActivity target = this.target;
    // A second unbind throws, since target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.customhead = null;
    target.tv_title = null;
    target.iv_userhead = null;
    target.tv_username = null;
    target.tv_time = null;
    target.tv_likenum = null;
    target.tv_seenum = null;
    target.viewline = null;
    target.myWebView = null;
    target.recyclerView = null;
    target.iv_like = null;
    target.iv_collect = null;
    target.relative_bottom = null;

    // Listeners are detached and the view references dropped, which ends the link between the
    // views and this binding.
    viewLike.setOnClickListener(null);
    viewLike = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
  }
}
