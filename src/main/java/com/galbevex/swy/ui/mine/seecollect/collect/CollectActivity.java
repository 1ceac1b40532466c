/*
 * Hosts four swipeable collection lists under a sliding tab bar and opens on the tab given by the
 * intent's "index" extra. initView reads that extra first, then initFragments builds the fragment
 * list and hands it with the titles to the tab layout, which wires up the pager.
 */
package com.galbevex.swy.ui.mine.seecollect.collect;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.ui.mine.seecollect.child.CollectChildHouseFragment;
import com.galbevex.swy.ui.mine.seecollect.child.CollectChildPersonFragment;
import com.galbevex.swy.ui.mine.seecollect.child.CollectChildPlaceFragment;
import com.galbevex.swy.ui.mine.seecollect.child.CollectChildTextFragment;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;

import java.util.ArrayList;

public class CollectActivity extends BaseActivity {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private ArrayList<Fragment> fragments;
    /**
     * Titles must stay in the same order as the four fragments added in initFragments(), since tab i shows
     * fragment i.
     */
    private String[] titles = {"商品", "店铺", "达人","内容"};

    private int index;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());

        // A missing extra selects the first tab (0). The value must be read before initFragments
        // runs, because that method uses it to pick the starting tab.
        index = getIntent().getIntExtra("index", 0);

        initFragments();
    }

    @Override
    protected void initListener() {

    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(CollectChildHouseFragment.newInstance(1));
        fragments.add(CollectChildPlaceFragment.newInstance(1));
        fragments.add(CollectChildPersonFragment.newInstance(0));
        fragments.add(CollectChildTextFragment.newInstance(1));

        tablayout.setViewPager(viewpager, titles, this, fragments);
        // The tab layout is first set to tab 1 and then to the requested index with the second
        // argument true.
        tablayout.setCurrentTab(1);
        tablayout.setCurrentTab(index, true);
        // The pager is moved directly only for a nonzero index; index 0 relies on the two
        // setCurrentTab calls above.
        if (index != 0) {
            viewpager.setCurrentItem(index);
        }
    }
}
