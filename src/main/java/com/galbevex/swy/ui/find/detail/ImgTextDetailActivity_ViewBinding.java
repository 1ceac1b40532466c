/*
 * Binds an ImgTextDetailActivity's view fields to the views in its layout and sends clicks on
 * seven of them to the activity's single onClick method. The constructor finds each view by id
 * under a root view, casts it to the field's type and stores it on the activity. For each
 * clickable view it also keeps its own reference, so the listener can be removed later. unbind
 * reverses this: it drops the activity reference, nulls every view field and detaches each
 * listener, and it may run only once per binding.
 */
package com.galbevex.swy.ui.find.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CheckedImageView;
import com.galbevex.swy.view.CustomTextView;
import com.galbevex.swy.view.DragFloatView;

public class ImgTextDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks the binding as cleared, and unbind checks
   * for it to reject a second call.
   */
  private ImgTextDetailActivity target;

  /**
   * This field and the six View fields after it keep the clickable views, so unbind can detach
   * their listeners after the activity's typed fields have been nulled.
   */
  private View viewUserPhoto;

  private View viewTvText;

  private View viewIvLike;

  private View viewTvLike;

  private View viewIvCollect;

  private View viewTvCollect;

  private View viewTvSeemsg;

  @UiThread
  public ImgTextDetailActivity_ViewBinding(ImgTextDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgTextDetailActivity_ViewBinding(final ImgTextDetailActivity target, View source) {
    this.target = target;

    View view;
    target.linear_head = Utils.findRequiredViewAsType(source, R.id.linear_head, "field 'linear_head'", RelativeLayout.class);
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    // The view is first found untyped so the same instance can be cast into the typed field and
    // also receive a click listener; the description string names the field and method in the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'iv_userImg' and method 'onClick'");
    target.iv_userImg = Utils.castView(view, R.id.user_photo, "field 'iv_userImg'", RoundedImageView.class);
    viewUserPhoto = view;
    // DebouncingOnClickListener ignores a rapid repeat tap, so a quick double tap does not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same target.onClick, so that method must tell the views
        // apart by v.getId().
        target.onClick(v);
      }
    });
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_userName'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.input_tv_text, "field 'tv_text' and method 'onClick'");
    target.tv_text = Utils.castView(view, R.id.input_tv_text, "field 'tv_text'", TextView.class);
    viewTvText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_iv_like, "field 'iv_like' and method 'onClick'");
    target.iv_like = Utils.castView(view, R.id.input_iv_like, "field 'iv_like'", CheckedImageView.class);
    viewIvLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_tv_like, "field 'tv_like' and method 'onClick'");
    target.tv_like = Utils.castView(view, R.id.input_tv_like, "field 'tv_like'", TextView.class);
    viewTvLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_iv_collect, "field 'iv_collect' and method 'onClick'");
    target.iv_collect = Utils.castView(view, R.id.input_iv_collect, "field 'iv_collect'", CheckedImageView.class);
    viewIvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_tv_collect, "field 'tv_collect' and method 'onClick'");
    target.tv_collect = Utils.castView(view, R.id.input_tv_collect, "field 'tv_collect'", TextView.class);
    viewTvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_tv_seemsg, "field 'tv_seemsg' and method 'onClick'");
    target.tv_seemsg = Utils.castView(view, R.id.input_tv_seemsg, "field 'tv_seemsg'", CustomTextView.class);
    viewTvSeemsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.floatView = Utils.findRequiredViewAsType(source, R.id.imgtext_detail_recommend, "field 'floatView'", DragFloatView.class);
    target.focus = Utils.findRequiredViewAsType(source, R.id.focus, "field 'focus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgTextDetailActivity target = this.target;
    // A second unbind, or one after a failed construction, finds target already null and throws
    // instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field means the activity no longer holds its views after unbind;
    // reading any of them afterwards yields null.
    target.linear_head = null;
    target.statusBar = null;
    target.back = null;
    target.share = null;
    target.iv_userImg = null;
    target.tv_userName = null;
    target.refreshLayout = null;
    target.recyclerview = null;
    target.tv_text = null;
    target.iv_like = null;
    target.tv_like = null;
    target.iv_collect = null;
    target.tv_collect = null;
    target.tv_seemsg = null;
    target.floatView = null;
    target.focus = null;

    // Each anonymous listener captures the activity, so removing the listeners from the saved
    // views releases those references as well.
    viewUserPhoto.setOnClickListener(null);
    viewUserPhoto = null;
    viewTvText.setOnClickListener(null);
    viewTvText = null;
    viewIvLike.setOnClickListener(null);
    viewIvLike = null;
    viewTvLike.setOnClickListener(null);
    viewTvLike = null;
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewTvCollect.setOnClickListener(null);
    viewTvCollect = null;
    viewTvSeemsg.setOnClickListener(null);
    viewTvSeemsg = null;
  }
}
