/*
 * Shows the history of replenishment applications as five swipeable tabs. Each tab is a child
 * fragment created with its title and a state code: 0 for all, then 2 to 5, matching the codes the
 * detail screen labels. The tab layout is bound to the view pager with these fragments, and the
 * starting tab comes from the launching intent.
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
import com.galbevex.swy.ui.workbench.fragment.ApplyReplenishmentHistoryChildFragment;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;

import java.util.ArrayList;

public class ApplyReplenishmentHistoryActivity extends BaseActivity {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.tablayout)
    SlidingTabLayout sliding;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(view -> finish());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.background_color);
        App.getInstance().addFinishingActivity(this);
        StatusBarUtils.setStatusBar(this);
        customhead.setText("申请补货记录");
        initTabs();
    }

    private void initTabs() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(ApplyReplenishmentHistoryChildFragment.newInstance("全部", 0));
        fragments.add(ApplyReplenishmentHistoryChildFragment.newInstance("待付款", 2));
        fragments.add(ApplyReplenishmentHistoryChildFragment.newInstance("待审核", 3));
        fragments.add(ApplyReplenishmentHistoryChildFragment.newInstance("已通过", 4));
        fragments.add(ApplyReplenishmentHistoryChildFragment.newInstance("已作废", 5));
        String[] titles = new String[]{"全部", "待付款", "待审核", "已通过", "已作废"};
        sliding.setViewPager(viewPager, titles, this, fragments);
        // The "index" extra is a tab position, not a state code, and defaults to 0; for example,
        // index 2 opens the third tab, whose fragment was created with state 3.
        sliding.setCurrentTab(getIntent().getIntExtra("index", 0));
    }

    @Override
    protected int getLayoutId() {
        // This layout must supply the customhead, tablayout and viewpager ids bound above.
        return R.layout.activity_invited;
    }

}
