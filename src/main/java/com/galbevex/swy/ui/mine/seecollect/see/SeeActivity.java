/*
 * Hosts two pages, a SeeFragment and a CollectFragment, in one NSViewPager that a RadioGroup
 * switches instead of tabs. initView prepares the status bar spacer and then builds the pager.
 * initListener maps each radio button id to a page index, and switchPage moves the pager only when
 * that index is in range. Both read the ButterKnife fields, so the views must be bound before
 * either runs.
 */
package com.galbevex.swy.ui.mine.seecollect.see;

import android.widget.RadioGroup;
import android.widget.Space;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.base.TitledFragmentPagerAdapter;
import com.galbevex.swy.ui.mine.seecollect.collect.CollectFragment;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.NSViewPager;

import java.util.ArrayList;

/**
 * @desc 查看收藏
 */
public class SeeActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.seecollect_viewpager)
    NSViewPager viewpager;
    @BindView(R.id.seecollect_group)
    RadioGroup group;
    private ArrayList<Fragment> fragments;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_see;
    }


    /**
     * Ignores negative indexes and any index not below the pager's current child view count; an
     * exception from the move is printed and the current page stays.
     */
    private void switchPage(int position) {
        try {
            if (position >= 0 && viewpager.getChildCount() > position) {
                viewpager.setCurrentItem(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initFragments() {
        fragments = new ArrayList<>();

        fragments = new ArrayList<>();
        fragments.add(new SeeFragment());
        fragments.add(new CollectFragment());

        viewpager.setAdapter(new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // An offscreen limit equal to the page count (2) keeps both pages alive, so switching back
        // and forth does not rebuild them.
        viewpager.setOffscreenPageLimit(fragments.size());


    }

    @Override
    protected void initListener() {
        group.setOnCheckedChangeListener((group, checkedId) -> {
            // Radio ids other than these two fall through without a page change.
            switch (checkedId) {
                case R.id.seecollect_rb_see:
                    switchPage(0);
                    break;
                case R.id.seecollect_rb_collect:
                    switchPage(1);
                    break;
            }

        });
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        initFragments();
    }

    @OnClick({R.id.seecollect_back})
    public void back() {
        finish();
    }


}
