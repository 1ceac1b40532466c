/*
 * Builds a three-page tab view. initData2 creates the child fragments and hands them, with the
 * fixed titles, to the SlidingTabLayout, which drives the bound ViewPager. Bundle arguments are
 * ignored.
 */
package com.galbevex.swy.ui.mine.seecollect.see;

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

/**
 * @desc 查看
 */
public class SeeFragment extends BaseMvpFragment {


    @BindView(R.id.see_sliding)
    SlidingTabLayout tablayout;
    @BindView(R.id.see_viewpager)
    ViewPager viewPager;

    /**
     * Titles pair with pages by index, so this order must match the fragments added in initData2:
     * place, house, text.
     */
    private String[] titles = new String[]{"店铺", "商品", "文章"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_see;
    }


    @Override
    protected void onBundleReady(Bundle bundle) {

    }

    @Override
    protected void initData2() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(CollectChildPlaceFragment.newInstance(0));
        fragments.add(CollectChildHouseFragment.newInstance(0));
        fragments.add(CollectChildTextFragment.newInstance(0));


        // Passes the hosting activity, so this call needs the fragment to be attached.
        tablayout.setViewPager(viewPager, titles, getActivity(), fragments);


    }

}
