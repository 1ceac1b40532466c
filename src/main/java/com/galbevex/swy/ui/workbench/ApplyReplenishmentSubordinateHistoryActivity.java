/*
 * Shows the current user's subordinate replenishment requests in five tabs. Each tab is a child
 * fragment filtered by a state code (0 for all, then 2 to 5), the same codes the detail screen
 * uses for its states. initData sets up the window, title and tabs, and initListener makes the
 * header's back button close the screen.
 */
package com.galbevex.swy.ui.workbench;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.ui.workbench.fragment.ApplyReplenishmentSubordinateHistoryChildFragment;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;

import java.util.ArrayList;

/**
 * 下级补货审核
 */
public class ApplyReplenishmentSubordinateHistoryActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    SlidingTabLayout sliding;

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @BindView(R.id.viewpager)
    ViewPager viewPager;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_invited;
    }

    /**
     * Fragments and tab titles are matched by position, so both lists must stay in the same order
     * and have the same length.
     */
    private void initTabs() {
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(ApplyReplenishmentSubordinateHistoryChildFragment.newInstance("全部", 0));
        list.add(ApplyReplenishmentSubordinateHistoryChildFragment.newInstance("待付款", 2));
        list.add(ApplyReplenishmentSubordinateHistoryChildFragment.newInstance("待审核", 3));
        list.add(ApplyReplenishmentSubordinateHistoryChildFragment.newInstance("已通过", 4));
        list.add(ApplyReplenishmentSubordinateHistoryChildFragment.newInstance("已作废", 5));
        String[] tabs = {"全部", "待付款", "待审核", "已通过", "已作废"};

        sliding.setViewPager(viewPager, tabs, ApplyReplenishmentSubordinateHistoryActivity.this, list);
        // The "index" extra picks the first tab shown; without it the all-requests tab (index 0)
        // opens.
        sliding.setCurrentTab(getIntent().getIntExtra("index", 0));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs the base setup first, because the bound views used below must already exist.
        super.initData(savedInstanceState);

        getWindow().setBackgroundDrawableResource(R.color.background_color);
        // Registers the activity in the application's list of finishing activities; the App class
        // decides when that list is used.
        App.getInstance().addFinishingActivity(this);

        StatusBarUtils.setStatusBar(this);

        customhead.setText("下级补货审核");

        initTabs();
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(view -> {
            finish();
        });
    }
}
