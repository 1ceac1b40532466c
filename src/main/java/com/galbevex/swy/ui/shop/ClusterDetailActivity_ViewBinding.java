/*
 * Wires a ClusterDetailActivity's views and click handlers under ButterKnife's Unbinder contract.
 * The constructor looks up each required view by id in the source view, stores typed references in
 * the activity's fields, and attaches debouncing click listeners that forward to the activity's
 * share, more and click methods. The eight clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners later. unbind clears the activity's view fields
 * and every stored listener, and a second call throws.
 */
package com.galbevex.swy.ui.shop;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;

public class ClusterDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private ClusterDetailActivity target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor. The seven View fields
   * below serve the same purpose.
   */
  private View viewShare;

  private View viewMore;

  private View viewShopName;

  private View viewCommit;

  private View viewRule;

  private View viewRule1;

  private View viewShowOrder;

  private View viewAgain;

  @UiThread
  public ClusterDetailActivity_ViewBinding(ClusterDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist somewhere in
    // the activity's window hierarchy. findRequiredView raises an exception when one is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClusterDetailActivity_ViewBinding(final ClusterDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once untyped, cast for the activity field if
    // there is one, saved for unbind, and then given a listener.
    View view;
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.shopdetail_back, "field 'imgBack'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.shopdetail_share, "field 'ib_share' and method 'share'");
    target.ib_share = Utils.castView(view, R.id.shopdetail_share, "field 'ib_share'", ImageButton.class);
    viewShare = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before the main thread has
    // finished with the first one, so a quick double tap calls share once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_more, "field 'ib_more' and method 'more'");
    target.ib_more = Utils.castView(view, R.id.shopdetail_more, "field 'ib_more'", ImageButton.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.more();
      }
    });
    target.ivShopHead = Utils.findRequiredViewAsType(source, R.id.activity_cluster_detail_shop_img, "field 'ivShopHead'", ImageView.class);
    target.tvGroupNumNeed = Utils.findRequiredViewAsType(source, R.id.activity_cluster_detail_num, "field 'tvGroupNumNeed'", TextView.class);
    target.tvShopName1 = Utils.findRequiredViewAsType(source, R.id.activity_cluster_detail_shop_name1, "field 'tvShopName1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_cluster_detail_shop_name, "field 'tvShopName' and method 'click'");
    target.tvShopName = Utils.castView(view, R.id.activity_cluster_detail_shop_name, "field 'tvShopName'", TextView.class);
    viewShopName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // click receives the tapped view, so a single handler method can tell the shop name,
        // commit, rule, rule1, show-order and again views apart by id.
        target.click(v);
      }
    });
    target.tvFinishNum = Utils.findRequiredViewAsType(source, R.id.activity_cluster_detail_shop_finish_num, "field 'tvFinishNum'", TextView.class);
    target.tvGroupPrice = Utils.findRequiredViewAsType(source, R.id.activity_cluster_detail_shop_group_price, "field 'tvGroupPrice'", TextView.class);
    target.tvSinglePrice = Utils.findRequiredViewAsType(source, R.id.activity_cluster_detail_shop_single_price, "field 'tvSinglePrice'", TextView.class);
    target.linear_view = Utils.findRequiredViewAsType(source, R.id.shopdetail_view, "field 'linear_view'", LinearLayout.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.activity_cluster_detail_counter, "field 'tvTimer'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.partRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_cluster_detail_rcv, "field 'partRecycleView'", RecyclerView.class);
    target.partRecycleView1 = Utils.findRequiredViewAsType(source, R.id.activity_cluster_detail_rcv1, "field 'partRecycleView1'", RecyclerView.class);
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_cluster_detail_recommend_rcv, "field 'recommendRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_cluster_detail_commit, "field 'tvCommit' and method 'click'");
    target.tvCommit = Utils.castView(view, R.id.activity_cluster_detail_commit, "field 'tvCommit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.ivClusterSuc = Utils.findRequiredViewAsType(source, R.id.activity_cluster_detail_state, "field 'ivClusterSuc'", ImageView.class);
    target.tvClusterSuc = Utils.findRequiredViewAsType(source, R.id.activity_cluster_detail_state_tv, "field 'tvClusterSuc'", TextView.class);
    // These four views have no field on the activity. Only their click listener is bound, so the
    // description string names just the method.
    view = Utils.findRequiredView(source, R.id.activity_cluster_detail_rule, "method 'click'");
    viewRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_cluster_detail_rule1, "method 'click'");
    viewRule1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_cluster_detail_show_order, "method 'click'");
    viewShowOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_cluster_detail_again, "method 'click'");
    viewAgain = view;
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
    ClusterDetailActivity target = this.target;
    // A null target means unbind already ran, so a second release fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a later call fails at the check above even if a step below
    // throws.
    this.target = null;

    target.statusBar = null;
    target.imgBack = null;
    target.ib_share = null;
    target.ib_more = null;
    target.ivShopHead = null;
    target.tvGroupNumNeed = null;
    target.tvShopName1 = null;
    target.tvShopName = null;
    target.tvFinishNum = null;
    target.tvGroupPrice = null;
    target.tvSinglePrice = null;
    target.linear_view = null;
    target.tvTimer = null;
    target.smartRefreshLayout = null;
    target.partRecycleView = null;
    target.partRecycleView1 = null;
    target.recommendRecyclerView = null;
    target.tvCommit = null;
    target.ivClusterSuc = null;
    target.tvClusterSuc = null;

    // The anonymous listeners capture the activity. Detaching them stops views that outlive the
    // activity from keeping it reachable.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewShopName.setOnClickListener(null);
    viewShopName = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
    viewRule1.setOnClickListener(null);
    viewRule1 = null;
    viewShowOrder.setOnClickListener(null);
    viewShowOrder = null;
    viewAgain.setOnClickListener(null);
    viewAgain = null;
  }
}
