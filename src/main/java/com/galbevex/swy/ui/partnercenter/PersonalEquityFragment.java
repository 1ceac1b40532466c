/*
 * Hosts two child tabs, cash earnings and points earnings, under a MagicIndicator title bar with
 * no ViewPager. Tapping a title swaps the child shown in fl_container through showFragment, moves
 * the indicator through FragmentContainerHelper and records in cashSelected which tab is active.
 * The header's right text action reads that flag to forward to the matching child's
 * openDetailIfLoaded. Children are tagged by class name, which is how onBundleReady finds and
 * reuses them after a restore.
 */
package com.galbevex.swy.ui.partnercenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.lzy.imagepicker.util.Utils;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class PersonalEquityFragment extends BaseMvpFragment {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * Drives the indicator's selection without a ViewPager, so handlePageSelected has to be called
     * on each tab switch.
     */
    private FragmentContainerHelper indicatorHelper = new FragmentContainerHelper();
    private String[] titles = new String[]{"现金收益", "积分收益"};

    /**
     * Indexes match titles, with 0 for cash and 1 for points; onBundleReady may swap entries for
     * restored instances.
     */
    private Fragment[] fragments = new Fragment[]{
            new CashEquityFragment(),
            new IntegralEquityFragment()};
    /**
     * Child shown in the container at the moment, hidden when another is shown.
     */
    private Fragment currentFragment;
    /**
     * Starts on the cash tab and changes only on a title click.
     */
    private boolean cashSelected = true;

    @Override
    protected void initData2() {

    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode with equal weights of 1 splits the bar width evenly between the two titles.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                // The normal and clip colors are the same, so the text looks alike whether
                // selected or not and only the line marks the selection.
                titleView.setTextColor(getResources().getColor(R.color.color_222));
                titleView.setClipColor(getResources().getColor(R.color.color_222));
                // setTextSize receives a pixel value converted from 14dp.
                titleView.setTextSize(Utils.dp2px(context, 14));
                titleView.setText(titles[index]);
                titleView.setOnClickListener(v -> {
                    // Commits the child swap at once, then moves the indicator and updates the
                    // flag the right header action reads.
                    showFragment(R.id.fl_container, fragments[index]).commit();
                    indicatorHelper.handlePageSelected(index);
                    cashSelected = index == 0;
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#C9934B"));
                // MODE_EXACTLY draws a line of fixed width, 25dp wide and 2dp high, not one sized
                // to the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(Utils.dp2px(context, 2.0f));
                indicator.setLineWidth(Utils.dp2px(context, 25));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1f;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        indicatorHelper.attachMagicIndicator(magicIndicator);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reapplies the status bar style whenever this fragment is shown again after being
            // hidden.
            StatusBarUtils.setStatusBar(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only when visible, so a hidden fragment that resumes leaves the status bar alone.
        if (isVisible()) {
            StatusBarUtils.setStatusBar(getActivity());
        }
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        initIndicator();
        customhead.setLeftClickListener(v -> getActivity().finish());
        // The right-side element is hidden here, but its text-click listener is still set.
        customhead.setRightVis(false);
        customhead.setRightClickListener3(new CustomHeadLayout.OnRightClickListener3() {
            @Override
            public void onRightTextClick(View v) {
                // The casts hold only while index 0 stays the cash child and index 1 the points
                // child.
                if (cashSelected) {
                    ((CashEquityFragment) fragments[0]).openDetailIfLoaded();
                } else {
                    ((IntegralEquityFragment) fragments[1]).openDetailIfLoaded();
                }
            }
        });
        // After a restore the child manager already holds the children, so those instances are
        // reused and the visible one becomes current. Otherwise the cash tab is only added.
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getChildFragmentManager().findFragmentByTag(fragments[i].getClass().getName());
            if (restored != null) {
                fragments[i] = restored;
                if (!restored.isHidden()) currentFragment = restored;
            }
        }
        // Always ends on the cash tab, which matches the default of cashSelected.
        showFragment(R.id.fl_container, fragments[0]).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_equity;
    }

    // Hides the current child fragment and adds or shows the given one
    protected FragmentTransaction showFragment(int containId, Fragment f) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (!f.isAdded()) {
            if (currentFragment != null) ft.hide(currentFragment);
            // The tag is the class name, the same key onBundleReady looks up on restore.
            ft.add(containId, f, f.getClass().getName());
        } else {
            // Already added: hides the current child and reveals f in one transaction.
            ft.hide(currentFragment).show(f);
        }
        // currentFragment is updated before the caller finishes the returned transaction. Both
        // callers call commit() on it straight away.
        currentFragment = f;
        return ft;
    }

}
