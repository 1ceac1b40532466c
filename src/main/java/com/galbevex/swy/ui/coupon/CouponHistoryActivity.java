/*
 * History screen with two fixed tabs, used and expired, each backed by its own fragment. initData
 * sets the status bar, makes the header's left button finish the activity, and builds the tabs.
 */
package com.galbevex.swy.ui.coupon;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.NSViewPager;

import java.util.ArrayList;

/**
 * @desc 优惠券历史页面
 */
public class CouponHistoryActivity extends BaseActivity {

    @BindView(R.id.coupon_sliding)
    SlidingTabLayout sliding;
    @BindView(R.id.coupon_viewpager)
    NSViewPager viewPager;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_history;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());
        initTabs();
    }

    /**
     * 初始化标签页
     */
    private void initTabs() {
        // 构建标题栏数据源
        String[] mTitles = {"已使用", "已过期"};
        // 构建Fragment数据源
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The fragment order must match mTitles. The arguments 4 and 5 match the mode values that
        // CouponAdapter renders as used and expired.
        fragments.add(UnusableFragment.newInstance(4, "", ""));
        fragments.add(StaleFragment.newInstance(5));
        // 初始化标签栏
        sliding.setViewPager(viewPager, mTitles, this, fragments);
    }

}
