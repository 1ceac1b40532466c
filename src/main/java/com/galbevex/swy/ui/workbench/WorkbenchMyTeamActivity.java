/*
 * Shows two tabs of SubordinateFragment in a ViewPager under a sliding tab strip, opening on the
 * tab given by the "index" extra. updateTabTitle lets other code rewrite a tab's title with a new
 * count.
 */
package com.galbevex.swy.ui.workbench;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.ui.workbench.fragment.SubordinateFragment;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;

import java.util.ArrayList;

public class WorkbenchMyTeamActivity extends BaseActivity {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private ArrayList<Fragment> fragments;
    /**
     * The initial titles show a count of 0 until updateTabTitle replaces them.
     */
    private String[] tabTitles = {"直属下级（0）", "推荐下级（0）"};
    private int initialTab;//对应的tabIndex

    private void initTabs() {
        fragments = new ArrayList<>();


        // The first tab gets newInstance(2) and the second newInstance(1); this order must match
        // tabTitles.
        fragments.add(SubordinateFragment.newInstance(2));
        fragments.add(SubordinateFragment.newInstance(1));

        tablayout.setViewPager(viewpager, tabTitles, this, fragments);
        tablayout.setCurrentTab(1);
        tablayout.setCurrentTab(initialTab, true);
        // Index 0 is the pager's default item, so only other indices need an explicit move.
        if(initialTab!=0){
            viewpager.setCurrentItem(initialTab);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_workbench_myteam;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(
                v -> {
                    finish();
                }
        );
        // Defaults to 0, the first tab, when the extra is absent.
        initialTab = getIntent().getIntExtra("index",0);
        initTabs();
    }

    public void updateTabTitle(int index,int num){
        // Index 0 gets the first tab's label and any other index gets the second. For example,
        // updateTabTitle(1, 5) shows the second label followed by (5).
        tablayout.getTitleView(index).setText((index==0?"直属下级(":"推荐下级(")+num+")");
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
