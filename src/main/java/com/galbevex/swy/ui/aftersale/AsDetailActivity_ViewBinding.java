/*
 * Wires AsDetailActivity's after-sale detail screen to its layout. The constructor looks up each
 * view by resource id under a root view and stores it in the matching activity field. It also
 * attaches debounced click listeners to four of those views, and each listener forwards the
 * clicked view to the activity's off method. unbind reverses this by nulling every view field and
 * detaching those four listeners, and it may run only once per instance. Both steps run on the UI
 * thread, and the constructor must run after the activity's content view is set so the ids
 * resolve.
 */
package com.galbevex.swy.ui.aftersale;

import android.view.View;
import android.widget.LinearLayout;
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
import com.galbevex.swy.view.CountDownTextView;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.CustomTextView;

public class AsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  private AsDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The same view also sits in the
   * activity's tv_off field, which unbind clears separately.
   */
  private View viewOff;

  private View viewChange;

  private View viewKf;

  private View viewTel;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's whole window
   * hierarchy can be found. Called before setContentView, the first required lookup throws.
   */
  @UiThread
  public AsDetailActivity_ViewBinding(AsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it, and each listener
   * keeps the activity reachable until unbind detaches it.
   */
  @UiThread
  public AsDetailActivity_ViewBinding(final AsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // missing from source. The typed variant also throws when the view is not of the given class,
    // so a layout change that drops or retypes a view fails here rather than later.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.asdetail_state, "field 'tv_state'", TextView.class);
    target.tv_countdown = Utils.findRequiredViewAsType(source, R.id.asdetail_countdown, "field 'tv_countdown'", CountDownTextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.asgoods_img, "field 'iv_img'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.asgoods_name, "field 'tv_name'", TextView.class);
    target.tv_standard = Utils.findRequiredViewAsType(source, R.id.asgoods_standard, "field 'tv_standard'", TextView.class);
    // Clickable views are looked up once as plain View and then cast into the field, so the same
    // instance both fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.asdetail_tv_off, "field 'tv_off' and method 'off'");
    target.tv_off = Utils.castView(view, R.id.asdetail_tv_off, "field 'tv_off'", TextView.class);
    viewOff = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap calls off once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.off(v);
      }
    });
    // The change, customer-service and telephone buttons share tv_off's handler. The clicked view
    // passed to off is the only thing that tells the four apart.
    view = Utils.findRequiredView(source, R.id.asdetail_tv_change, "field 'tv_change' and method 'off'");
    target.tv_change = Utils.castView(view, R.id.asdetail_tv_change, "field 'tv_change'", CustomTextView.class);
    viewChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.off(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.asdetail_tv_kf, "field 'tv_kf' and method 'off'");
    target.tv_kf = Utils.castView(view, R.id.asdetail_tv_kf, "field 'tv_kf'", TextView.class);
    viewKf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.off(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.asdetail_tv_tel, "field 'tv_tel' and method 'off'");
    target.tv_tel = Utils.castView(view, R.id.asdetail_tv_tel, "field 'tv_tel'", TextView.class);
    viewTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.off(v);
      }
    });
    target.linear_info = Utils.findRequiredViewAsType(source, R.id.asdetail_linear_info, "field 'linear_info'", LinearLayout.class);
    target.linear_bottom = Utils.findRequiredViewAsType(source, R.id.asdetail_linear_bottom, "field 'linear_bottom'", LinearLayout.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.asdetail_tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.asdetail_tv_money, "field 'tv_money'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.asdetail_tv_info, "field 'tv_info'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.asdetail_tv_time, "field 'tv_time'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.asdetail_tv_number, "field 'tv_number'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.asdetail_tv_num, "field 'tv_num'", TextView.class);
    // txt_view, address_view, win_view and fail_view are bound as plain View with no cast, so
    // their layout class can change without touching this code.
    target.txt_view = Utils.findRequiredView(source, R.id.asdetail_text, "field 'txt_view'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.as_text_title, "field 'tv_title'", TextView.class);
    target.tv_con = Utils.findRequiredViewAsType(source, R.id.as_text_con, "field 'tv_con'", TextView.class);
    target.address_view = Utils.findRequiredView(source, R.id.asdetail_address, "field 'address_view'");
    target.tv_adress_name = Utils.findRequiredViewAsType(source, R.id.as_adress_name, "field 'tv_adress_name'", TextView.class);
    target.tv_adress_msg = Utils.findRequiredViewAsType(source, R.id.as_adress_msg, "field 'tv_adress_msg'", TextView.class);
    target.win_view = Utils.findRequiredView(source, R.id.asdetail_win, "field 'win_view'");
    target.tv_win_allmoney = Utils.findRequiredViewAsType(source, R.id.asdetail_win_allmoney, "field 'tv_win_allmoney'", TextView.class);
    target.tv_win_moneyname = Utils.findRequiredViewAsType(source, R.id.asdetail_win_moneyname, "field 'tv_win_moneyname'", TextView.class);
    target.tv_win_money = Utils.findRequiredViewAsType(source, R.id.asdetail_win_money, "field 'tv_win_money'", TextView.class);
    target.tv_win_jfname = Utils.findRequiredViewAsType(source, R.id.asdetail_win_jfname, "field 'tv_win_jfname'", TextView.class);
    target.tv_win_integral = Utils.findRequiredViewAsType(source, R.id.asdetail_win_integral, "field 'tv_win_integral'", TextView.class);
    target.relative_money = Utils.findRequiredViewAsType(source, R.id.asdetail_relative_money, "field 'relative_money'", RelativeLayout.class);
    target.relative_integral = Utils.findRequiredViewAsType(source, R.id.asdetail_relative_integral, "field 'relative_integral'", RelativeLayout.class);
    target.fail_view = Utils.findRequiredView(source, R.id.asdetail_fail, "field 'fail_view'");
    target.tv_fail_merchant = Utils.findRequiredViewAsType(source, R.id.asdetail_fail_merchant, "field 'tv_fail_merchant'", TextView.class);
    target.tv_fail_terrace = Utils.findRequiredViewAsType(source, R.id.asdetail_fail_terrace, "field 'tv_fail_terrace'", TextView.class);
    // rl_win is only bound here; no adapter or layout manager is set on it in this code.
    target.rl_win = Utils.findRequiredViewAsType(source, R.id.rl_win, "field 'rl_win'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and nulls the field before clearing anything. A second unbind
    // call then hits the null check and throws instead of running on a released activity.
    AsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.tv_state = null;
    target.tv_countdown = null;
    target.iv_img = null;
    target.tv_name = null;
    target.tv_standard = null;
    target.tv_off = null;
    target.tv_change = null;
    target.tv_kf = null;
    target.tv_tel = null;
    target.linear_info = null;
    target.linear_bottom = null;
    target.tv_reason = null;
    target.tv_money = null;
    target.tv_info = null;
    target.tv_time = null;
    target.tv_number = null;
    target.tv_num = null;
    target.txt_view = null;
    target.tv_title = null;
    target.tv_con = null;
    target.address_view = null;
    target.tv_adress_name = null;
    target.tv_adress_msg = null;
    target.win_view = null;
    target.tv_win_allmoney = null;
    target.tv_win_moneyname = null;
    target.tv_win_money = null;
    target.tv_win_jfname = null;
    target.tv_win_integral = null;
    target.relative_money = null;
    target.relative_integral = null;
    target.fail_view = null;
    target.tv_fail_merchant = null;
    target.tv_fail_terrace = null;
    target.rl_win = null;

    // Listeners are removed through the views kept in this object, because the activity fields no
    // longer hold them. Dropping the listeners releases their captured reference to the activity.
    viewOff.setOnClickListener(null);
    viewOff = null;
    viewChange.setOnClickListener(null);
    viewChange = null;
    viewKf.setOnClickListener(null);
    viewKf = null;
    viewTel.setOnClickListener(null);
    viewTel = null;
  }
}
