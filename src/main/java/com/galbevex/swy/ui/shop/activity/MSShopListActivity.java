/*
 * Shows the flash-sale activity screen as a ViewPager of three MSShopListFragment pages under a
 * custom tab strip, each page requesting a different state/willToEnd pair. initView sets up the
 * status bar and the back button, then calls initTabs. initTabs builds the tab labels and the
 * fragments as two index-aligned lists, attaches the pager adapter and hands off to customizeTabs.
 * customizeTabs gives each tab a custom view and moves to the middle page. Tab highlighting lives
 * in updateTabStyle, which is called directly for the starting styles and afterwards from
 * tabSelectListener after a 146 ms delay.
 */
package com.galbevex.swy.ui.shop.activity;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.base.TitledFragmentStatePagerAdapter;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.tablayout.TabLayout;

import java.util.ArrayList;

/**
 * @Description: 秒杀活动列表
 */
public class MSShopListActivity extends BaseActivity {
    @BindView(R.id.customhead)
    CustomHeadLayout customHeadLayout;
    @BindView(R.id.tabLayout)
    com.galbevex.swy.wheel.tablayout.TabLayout home_tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Label pairs, one per tab; entry i must describe the fragment at index i in fragments,
     * because customizeTabs reads recomTabs.get(i) for the tab at position i.
     */
    private ArrayList<HomeBean.RecomTabBean> recomTabs = new ArrayList<>();
    /**
     * Pages backing the ViewPager, in tab order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * 初始化tablayout
     */
    private void initTabs() {
        // Both lists are cleared first, so a repeated call rebuilds three tabs instead of
        // appending to the old ones.
        fragments.clear();
        recomTabs.clear();
        // Tab 0 is labelled "ending soon", with "last rush" as its top text; tab 1 is "on sale
        // now" and tab 2 is "starting soon".
        HomeBean.RecomTabBean recomTabBean = new HomeBean.RecomTabBean();
        recomTabBean.text = "即将结束";
        recomTabBean.topText = "最后疯抢";

        HomeBean.RecomTabBean recomTabBean1 = new HomeBean.RecomTabBean();
        recomTabBean1.text = "正在抢购";
        recomTabBean1.topText = "抢购";

        HomeBean.RecomTabBean recomTabBean2 = new HomeBean.RecomTabBean();
        recomTabBean2.text = "即将开始";
        recomTabBean2.topText = "预告";

        recomTabs.add(recomTabBean);
        recomTabs.add(recomTabBean1);
        recomTabs.add(recomTabBean2);
        // Arguments are (marketingActivityType, state, willToEnd). Every page uses type 2. Tab 0
        // asks for state 1 with willToEnd 1, tab 1 for state 1 with willToEnd 0, and tab 2 for
        // state 0 with willToEnd -1.
        fragments.add(MSShopListFragment.newInstance(2, 1, 1));

        fragments.add(MSShopListFragment.newInstance(2, 1, 0));
        fragments.add(MSShopListFragment.newInstance(2, 0, -1));

        TitledFragmentStatePagerAdapter fragmentPagerAdapter = new TitledFragmentStatePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentPagerAdapter);


        // customizeTabs walks the tabs linked here and indexes recomTabs by their position, so
        // there must be no more tabs than the three label entries.
        home_tablayout.setupWithViewPager(viewPager);
        // A limit of 3 with three pages keeps every page's fragment in memory while swiping
        // between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Must run after setupWithViewPager, because it styles the tabs that call creates.
        customizeTabs();
    }

    private void customizeTabs() {
        for (int i = 0; i < home_tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = home_tablayout.getTabAt(i);
            if (tab != null) {
                // Every tab gets this custom layout; updateTabStyle looks up its text views, so it
                // may only be given tabs that went through this step.
                tab.setCustomView(R.layout.shop_activity_layout_tab_text);
                final TextView tabTopTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_top_text);
                final TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_text);
                final View  lineView=  tab.getCustomView().findViewById(R.id.line);
                // The divider view is hidden only on the first tab.
                if(i==0) {
                    lineView.setVisibility(View.GONE);
                }else
                {
                    lineView.setVisibility(View.VISIBLE);
                }

                tabTopTextView.setText(recomTabs.get(i).topText);
                tabTopTextView.setText(recomTabs.get(i).topText);
                tabTextView.setText(recomTabs.get(i).text);
                tabTextView.setText(recomTabs.get(i).text);
                // Tab 0 starts with the selected style and the other tabs start unselected.
                if (i == 0) {
                    updateTabStyle(home_tablayout.getTabAt(i), true);
                } else {
                    updateTabStyle(home_tablayout.getTabAt(i), false);
                }
            }
        }
        // The listener is attached after the starting styles are set and before the page change,
        // so the move to index 1 goes through it if the tab strip reports a selection.
        home_tablayout.addOnTabSelectedListener(tabSelectListener);
        // The screen opens on the middle "on sale now" page, not on tab 0.
        viewPager.setCurrentItem(1);
    }

    /**
     * Each callback posts its restyle on a new Handler for the calling thread's looper, delayed by
     * 146 ms, and the posted task keeps a reference to the tab it was given.
     */
    private TabLayout.OnTabSelectListener tabSelectListener = new TabLayout.OnTabSelectListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateTabStyle(tab, true);
                }
            }, 146);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateTabStyle(tab, false);
                }
            }, 146);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ms_shoplist;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(this);
        // The back arrow in the custom header closes the activity.
        customHeadLayout.setLeftClickListener(v -> finish());

        initTabs();
    }

    /**
     * These lookups need the custom view set in customizeTabs and sit outside the try block.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
        final TextView tabtopTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_top_text);
        final TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_text);
        try {
            // When selected, the text is coloured and drawn on the rounded background;
            // setSelected(true) also lets any state-list colour or drawable on the label switch to
            // its selected state.
            if (isSelected) {
                if (ValidateUtils.isEmptyValue("#B98349")) {
                    tabtopTextView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    tabTextView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    tabTextView.setBackgroundResource(R.drawable.rounded_9_ff2a34_no_bg);
                } else {
                    tabtopTextView.setTextColor(Color.parseColor("#B98349"));
                    tabTextView.setTextColor(Color.parseColor("#ffffff"));
                    tabTextView.setBackgroundResource(R.drawable.rounded_9_ff2a34_no_bg);

                }
                tabTextView.setSelected(true);
            } else {
                if (ValidateUtils.isEmptyValue("")) {
                    tabtopTextView.setTextColor(context.getResources().getColor(R.color.color_333));
                    tabTextView.setTextColor(context.getResources().getColor(R.color.color_aaa));
                    // Resource id 0 removes the rounded background that the selected style set.
                    tabTextView.setBackgroundResource(0);
                } else {
                    tabtopTextView.setTextColor(Color.parseColor(""));
                    tabTextView.setTextColor(Color.parseColor(""));
                    tabTextView.setBackgroundResource(0);

                }

                tabTextView.setSelected(false);
            }
        } catch (Exception e) {

        }
    }
}
