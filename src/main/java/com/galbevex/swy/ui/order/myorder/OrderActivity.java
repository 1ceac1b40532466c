/*
 * Shows the user's orders as five fragment tabs in a ViewPager driven by a SlidingTabLayout, with
 * titles taken from UiConstants.ORDER_FILTER_NAMES. The tab that opens first comes from the
 * intent's "index" extra. The header's left button finishes the activity.
 */
package com.galbevex.swy.ui.order.myorder;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.ui.order.myorder.child.AllOrderFragment;
import com.galbevex.swy.ui.order.myorder.child.WEOrderFragment;
import com.galbevex.swy.ui.order.myorder.child.WPOrderFragment;
import com.galbevex.swy.ui.order.myorder.child.WROrderFragment;
import com.galbevex.swy.ui.order.myorder.child.WSOrderFragment;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;

import java.util.ArrayList;

/**
 * 我的订单
 */
public class OrderActivity extends BaseActivity {

    /**
     * Filled by OrderActivity_ViewBinding from the ids in activity_order.
     */
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.order_sliding)
    SlidingTabLayout sliding;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawableResource(R.color.background_color);
        App.getInstance().addFinishingActivity(this);
        StatusBarUtils.setStatusBar(this);
        // Sizes the statusBar placeholder view to the status bar height.
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        initTabs();
    }

    private void initTabs() {
        // Fragment order fixes tab positions: it must match ORDER_FILTER_NAMES and the "index"
        // values callers pass, with 0 being the all-orders list.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(AllOrderFragment.newInstance());
        fragmentList.add(WPOrderFragment.newInstance());
        fragmentList.add(WSOrderFragment.newInstance());
        fragmentList.add(WROrderFragment.newInstance());
        fragmentList.add(WEOrderFragment.newInstance());
        sliding.setViewPager(viewPager, UiConstants.ORDER_FILTER_NAMES, OrderActivity.this, fragmentList);
        // Without an "index" extra the first tab is shown.
        sliding.setCurrentTab(getIntent().getIntExtra("index", 0));
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initListener() {
        // The header's left click closes this screen.
        customhead.setLeftClickListener(view -> finish());
    }
}
