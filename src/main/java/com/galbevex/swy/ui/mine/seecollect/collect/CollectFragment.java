/*
 * Shows three collection lists, the place, house and text child fragments, in a pager driven by a
 * sliding tab bar. initData2 builds the fragment list and passes it with the titles to the tab
 * layout, which connects each tab to the pager page at the same index.
 */
package com.galbevex.swy.ui.mine.seecollect.collect;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.ui.mine.seecollect.child.CollectChildHouseFragment;
import com.galbevex.swy.ui.mine.seecollect.child.CollectChildPlaceFragment;
import com.galbevex.swy.ui.mine.seecollect.child.CollectChildTextFragment;

import java.util.ArrayList;

public class CollectFragment extends BaseMvpFragment {

    @BindView(R.id.collect_viewpager)
    ViewPager viewPager;
    @BindView(R.id.collect_sliding)
    SlidingTabLayout tablayout;

    /**
     * The order must match the fragments added in initData2: tab i shows fragment i, so reordering
     * one array without the other mislabels the tabs.
     */
    private String[] titles = {"店铺", "商品", "文章"};


    @Override
    protected void onBundleReady(Bundle bundle) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect;

    }


    @Override
    protected void initData2() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(CollectChildPlaceFragment.newInstance(1));
        fragments.add(CollectChildHouseFragment.newInstance(1));

        fragments.add(CollectChildTextFragment.newInstance(1));

        if (getActivity() != null) {
            tablayout.setViewPager(viewPager, titles, getActivity(), fragments);
        } else {
            tablayout.setViewPager(viewPager, titles, requireActivity(), fragments);
        }
    }

}
