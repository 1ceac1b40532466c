/*
 * Shows the allowance records as four swipeable tabs. initView sets the title and a tab width of
 * about a quarter of the screen, then pairs the titles with AllowanceDetailFragment pages in a
 * ViewPager and opens the first tab.
 */
package com.galbevex.swy.ui.wallet;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.utils.ScreenUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;

import java.util.ArrayList;

public class AllowanceDetailActivity extends BaseActivity {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.slidingtab)
    SlidingTabLayout sliding;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Tab titles by position; initTabs must supply fragments in the same order.
     */
    private String[] tabTitles = {"全部","已入账","待入账","已过期"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allowance_detail;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        customhead.setText("津贴领取记录");
        // A quarter of the screen width in pixels is converted to dp, and 5 is subtracted,
        // presumably to leave room for padding.
        sliding.setTabWidth(com.stx.xmarqueeview.DisplayUtil.px2dip(this,ScreenUtils.getScreenWidth(this)/4.0F)-5);
        initTabs();
    }


    @Override
    protected void initListener() {
        customhead.setLeftClickListener(view -> finish());
    }

    private void initTabs() {
        // fragment types follow the tab titles: all, recorded, pending, expired
        ArrayList<Fragment> mTabEntities = new ArrayList<>();
        // Positions 1 and 2 use types 2 and 1, so a tab's position is not its type, and reordering
        // tabTitles needs this list reordered as well.
        mTabEntities.add(AllowanceDetailFragment.newInstance(0));
        mTabEntities.add(AllowanceDetailFragment.newInstance(2));
        mTabEntities.add(AllowanceDetailFragment.newInstance(1));
        mTabEntities.add(AllowanceDetailFragment.newInstance(3));
        sliding.setViewPager(viewPager, tabTitles, this, mTabEntities);
        sliding.setCurrentTab(0);
    }
}
