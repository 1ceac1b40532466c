/*
 * Connects RedEnvelopeWarActivity to its layout. The constructor finds each required view by id
 * and stores it in the activity's fields. It also attaches debounced listeners to four views, the
 * open button, the second no-permission text, the show view and the rule view, and all four call
 * the same click(View). unbind clears the activity fields, then detaches those four listeners, and
 * may run only once. A view that is both a field and a click target is found once and cast, so the
 * field and the listener refer to the same object.
 */
package com.galbevex.swy.ui.mine.signin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;

public class RedEnvelopeWarActivity_ViewBinding implements Unbinder {
  private RedEnvelopeWarActivity target;

  /**
   * Click targets are kept here, apart from the activity fields, so unbind can still reach them to
   * remove listeners after it has nulled the activity's references.
   */
  private View btnOpenView;

  private View noPermissionTwoView;

  private View showView;

  private View showRuleView;

  @UiThread
  public RedEnvelopeWarActivity_ViewBinding(RedEnvelopeWarActivity target) {
    // The decor view covers the whole window, so every id below is resolved against the full
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedEnvelopeWarActivity_ViewBinding(final RedEnvelopeWarActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails at once, naming the quoted field, if the id is absent or
    // the view has another class. A layout change therefore shows up here rather than as a later
    // null.
    target.back = Utils.findRequiredViewAsType(source, R.id.activity_red_envelope_war_back, "field 'back'", AppCompatImageView.class);
    target.customHeadLayout = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customHeadLayout'", CustomHeadLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.activity_red_envelope_war_balance, "field 'tvBalance'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.activity_red_envelope_war_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.activity_red_envelope_war_time, "field 'tvTime'", TextView.class);
    // These three are ConstraintLayout Group helpers, which change the visibility of all the views
    // they reference together.
    target.groupTimeOver = Utils.findRequiredViewAsType(source, R.id.time_over_show, "field 'groupTimeOver'", Group.class);
    target.groupActivityFinish = Utils.findRequiredViewAsType(source, R.id.activity_finish_gone, "field 'groupActivityFinish'", Group.class);
    target.notActivity = Utils.findRequiredViewAsType(source, R.id.is_not_activity, "field 'notActivity'", Group.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.activity_red_envelope_war_center_title, "field 'centerTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.activity_red_envelope_war_money, "field 'tvMoney'", MoneyTextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.activity_red_envelope_war_num, "field 'tvNum'", TextView.class);
    target.imgGif = Utils.findRequiredViewAsType(source, R.id.img_gif, "field 'imgGif'", ImageView.class);
    target.temp = Utils.findRequiredViewAsType(source, R.id.temp, "field 'temp'", ImageView.class);
    // findRequiredView followed by castView lets one lookup serve both the btnOpen field and its
    // listener; the description names both uses, so an error points at either.
    view = Utils.findRequiredView(source, R.id.activity_red_envelope_war_btn, "field 'btnOpen' and method 'click'");
    target.btnOpen = Utils.castView(view, R.id.activity_red_envelope_war_btn, "field 'btnOpen'", ImageView.class);
    btnOpenView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through, so click must tell the four sources apart by the view
        // it receives.
        target.click(v);
      }
    });
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.activity_red_envelope_war_shadow, "field 'ivShadow'", ImageView.class);
    target.clFinish = Utils.findRequiredViewAsType(source, R.id.activity_red_envelope_war_finish_cl, "field 'clFinish'", ConstraintLayout.class);
    target.clNotMoney = Utils.findRequiredViewAsType(source, R.id.activity_red_envelope_war_finish_not_money, "field 'clNotMoney'", ConstraintLayout.class);
    target.finishMoney = Utils.findRequiredViewAsType(source, R.id.activity_red_envelope_war_finish_money, "field 'finishMoney'", MoneyTextView.class);
    target.finishContent = Utils.findRequiredViewAsType(source, R.id.activity_red_envelope_war_finish_content, "field 'finishContent'", TextView.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.activity_red_envelope_war_root, "field 'clRoot'", ConstraintLayout.class);
    target.noPermissionOne = Utils.findRequiredViewAsType(source, R.id.activity_red_envelope_war_no_permission1, "field 'noPermissionOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_red_envelope_war_no_permission2, "field 'noPermissionTwo' and method 'click'");
    target.noPermissionTwo = Utils.castView(view, R.id.activity_red_envelope_war_no_permission2, "field 'noPermissionTwo'", TextView.class);
    noPermissionTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The show and rule views have no activity field; they are looked up here only to receive
    // clicks.
    view = Utils.findRequiredView(source, R.id.activity_red_envelope_war_show, "method 'click'");
    showView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_red_envelope_war_show_rule, "method 'click'");
    showRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedEnvelopeWarActivity target = this.target;
    // A second call finds target null and throws, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.customHeadLayout = null;
    target.tvBalance = null;
    target.tvContent = null;
    target.tvTime = null;
    target.groupTimeOver = null;
    target.groupActivityFinish = null;
    target.notActivity = null;
    target.centerTitle = null;
    target.tvMoney = null;
    target.tvNum = null;
    target.imgGif = null;
    target.temp = null;
    target.btnOpen = null;
    target.ivShadow = null;
    target.clFinish = null;
    target.clNotMoney = null;
    target.finishMoney = null;
    target.finishContent = null;
    target.clRoot = null;
    target.noPermissionOne = null;
    target.noPermissionTwo = null;

    // Listeners are removed after the fields are cleared. Each anonymous listener captures the
    // activity, so a listener left attached would keep the activity reachable from its view.
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
    noPermissionTwoView.setOnClickListener(null);
    noPermissionTwoView = null;
    showView.setOnClickListener(null);
    showView = null;
    showRuleView.setOnClickListener(null);
    showRuleView = null;
  }
}
