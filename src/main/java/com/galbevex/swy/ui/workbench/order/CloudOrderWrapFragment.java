/*
 * Shows one customer's orders as five swipeable tabs: an all-orders list followed by four filtered
 * lists. newInstance stores the customer id in the arguments, onBundleReady copies it into
 * customerId, and initData2 builds the pager from it. setupTabs therefore needs the bundle to have
 * been read first, or every child list gets a null id. The child fragments are held by a pager
 * adapter on the child fragment manager, each with the same id.
 */
package com.galbevex.swy.ui.workbench.order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.base.TitledFragmentPagerAdapter;
import com.galbevex.swy.ui.workbench.order.fragment.CloudAllOrderFragment;
import com.galbevex.swy.ui.workbench.order.fragment.CloudWEOrderFragment;
import com.galbevex.swy.ui.workbench.order.fragment.CloudWPOrderFragment;
import com.galbevex.swy.ui.workbench.order.fragment.CloudWROrderFragment;
import com.galbevex.swy.ui.workbench.order.fragment.CloudWSOrderFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class CloudOrderWrapFragment extends BaseMvpFragment {

  @BindView(R.id.order_sliding)
  SlidingTabLayout sliding;
  @BindView(R.id.viewpager)
  ViewPager viewPager;

  private String                    customerId;

  public static Fragment newInstance(String customerId) {
    CloudOrderWrapFragment cloudOrderWrapFragment = new CloudOrderWrapFragment();
    Bundle bundle = new Bundle();
    bundle.putString("customerId", customerId);
    cloudOrderWrapFragment.setArguments(bundle);
    return cloudOrderWrapFragment;
  }

  @Override
  protected boolean isEventBusEnabled() {
    return true;
  }

  private void setupTabs() {
    ArrayList<Fragment> fragments = new ArrayList<>();
    fragments.add(CloudAllOrderFragment.newInstance(customerId));
    fragments.add(CloudWPOrderFragment.newInstance(customerId));
    fragments.add(CloudWSOrderFragment.newInstance(customerId));
    fragments.add(CloudWROrderFragment.newInstance(customerId));
    fragments.add(CloudWEOrderFragment.newInstance(customerId));

    // Titles pair with fragments by position, so ORDER_FILTER_NAMES must hold five names in the
    // same order as the fragments added above.
    TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), fragments, new ArrayList<>(Arrays.asList(UiConstants.ORDER_FILTER_NAMES)));
    viewPager.setAdapter(adapter);
    sliding.setViewPager(viewPager);

    // newInstance never puts "index", so the first tab opens unless some other caller adds that
    // argument; the default 0 also covers a missing key.
    sliding.setCurrentTab(getArguments().getInt("index", 0));
  }

  @Override
  protected void onBundleReady(Bundle bundle) {
    customerId = getArguments().getString("customerId");
  }

  @Override
  protected void initData2() {
    setupTabs();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_cloud_order_wrap;
  }
}
