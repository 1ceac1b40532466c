/*
 * Hosts a two-tab order screen. A MagicIndicator strip shows the tab titles, and tapping a title
 * swaps the matching fragment into fl_container and moves the indicator. initView reads customerId
 * from the intent, builds the two fragments, builds the tabs and shows the first fragment. The
 * tabs' click handlers index the fragments array, so it must be filled before any tap. Fragments
 * are added once and afterwards only hidden and shown, so each keeps its state across switches.
 */
package com.galbevex.swy.ui.workbench.order;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.lzy.imagepicker.util.Utils;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.ui.workbench.order.fragment.CloudAllOrderFragment;
import com.galbevex.swy.ui.workbench.order.fragment.CloudWEOrderFragment;
import com.galbevex.swy.ui.workbench.order.fragment.CloudWPOrderFragment;
import com.galbevex.swy.ui.workbench.order.fragment.CloudWROrderFragment;
import com.galbevex.swy.ui.workbench.order.fragment.CloudWSOrderFragment;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * @describe:云仓订单主页面
 */
public class CloudOrderActivity  extends BaseActivity {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    private Fragment currentFragment;
    private Fragment[] fragments;

    private String customerId;
    /**
     * Tab i opens fragments[i], so the titles' order must match the fragments array and both must
     * have the same length.
     */
    private String[] tabTitles = { "云仓订单","我推广的"};

    /**
     * No ViewPager drives the strip, so this helper is told about selections by hand to move the
     * indicator.
     */
    private FragmentContainerHelper indicatorHelper = new FragmentContainerHelper();
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    private void initTabs() {
        CommonNavigator navigator = new CommonNavigator(context);
        // Adjust mode spreads the titles across the full width, each getting the equal weight
        // returned by getTitleWeight.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.color_333));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.white));
                clipPagerTitleView.setTextSize(Utils.dp2px(context,14));
                clipPagerTitleView.setText(tabTitles[index]);
                // Tapping switches the visible fragment and commits at once, then moves the
                // indicator. Tapping the tab already shown goes through the hide-then-show branch
                // and leaves it visible.
                clipPagerTitleView.setOnClickListener(v -> {
                    switchFragment(R.id.fl_container,fragments[index]).commit();
                    indicatorHelper.handlePageSelected(index);
                });

                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // 初始化
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setRoundRadius(Utils.dp2px(context, 15));
                indicator.setFillColor(ContextCompat.getColor(context, R.color.colorPrimary));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        magicIndicator.setNavigator(navigator);

        indicatorHelper.attachMagicIndicator(magicIndicator);
    }

    private void initFragments(){
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CloudAllOrderFragment.newInstance(customerId));
        fragments.add(CloudWPOrderFragment.newInstance(customerId));
        fragments.add(CloudWSOrderFragment.newInstance(customerId));
        fragments.add(CloudWROrderFragment.newInstance(customerId));
        fragments.add(CloudWEOrderFragment.newInstance(customerId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order1;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawableResource(R.color.background_color);
        App.getInstance().addFinishingActivity(this);
        StatusBarUtils.setStatusBar(this);

        // Null when the launching intent has no customerId extra; it is passed to the first tab's
        // fragment as is.
        customerId = getIntent().getStringExtra("customerId");

        fragments = new Fragment[2];
        fragments[0] = CloudOrderWrapFragment.newInstance(customerId);
        fragments[1] =  new CloudPushOrderWrapFragment();


        // Tabs are built after the fragments exist. The first fragment is then shown directly,
        // since nothing else adds a fragment before the first tap.
        initTabs();

        switchFragment(R.id.fl_container, fragments[0]).commit();

    }

    @Override
    protected void initListener() {


        customhead.setLeftClickListener(view -> finish());

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    /**
     * Returns an uncommitted transaction that the caller must commit. A fragment not yet added is
     * added with its class name as tag, hiding the current one if any; an added fragment is shown
     * while the current one is hidden. currentFragment is updated before commit, so it names the
     * fragment about to be visible.
     */
    protected FragmentTransaction switchFragment(int containerViewId, Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {//第一次使用切换（add）
            if (currentFragment != null) {
                transaction.hide(currentFragment);//先将其隐藏
            }
            transaction.add(containerViewId, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);//隐藏当前的fragment，显示下一个
        }
        currentFragment = targetFragment;
        return transaction;
    }

}
