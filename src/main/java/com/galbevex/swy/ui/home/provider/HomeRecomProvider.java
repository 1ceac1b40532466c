/*
 * Renders the recommendation row as a tab strip over a ViewPager of HomeRecomListFragment pages,
 * with one tab and one page for each entry of hotGoodsArea.values. The views, adapter and lists
 * live in fields, so each bind rebuilds tabBeans and fragments in place. After the first bind, one
 * TitledFragmentPagerAdapter is reused and told notifyDataSetChanged. Tab text colours come from
 * the area's menu colours and fall back to resource colours. Every page selection is posted on
 * RxBus.
 */
package com.galbevex.swy.ui.home.provider;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.base.TitledFragmentPagerAdapter;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.ui.home.HomeRecomListFragment;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.tablayout.TabLayout;

import java.util.ArrayList;

public class HomeRecomProvider extends BaseItemProvider<HomeBean, BaseViewHolder> {

    private TabLayout tabLayout;

    private ViewPager viewPager;
    private TitledFragmentPagerAdapter pagerAdapter;

    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * These are the top line and subline for each tab. They are rebuilt on every bind, and
     * initTabs reads them by tab index.
     */
    private ArrayList<HomeBean.RecomTabBean> tabBeans = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Both colour strings go to Color.parseColor, which throws on malformed text. An empty value
     * falls back to resource colours.
     */
    private String selectedColor;
    private String unselectedColor;

    private int lastIndex;
    private int selectedIndex;
    private Context context;
    private FragmentManager fragmentManager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public HomeRecomProvider(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Uses the viewPager stored by convert, so it must only be called after the row has been bound
     * at least once.
     */
    public void selectPage(int index) {
        selectedIndex = index;
        viewPager.setCurrentItem(index, true);
    }

    @Override
    public int layout() {
        return R.layout.home_recom_list;
    }

    @Override
    public int viewType() {
        return HomeBean.RECOM;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeBean data, int position) {
        tabLayout = (TabLayout) helper.getView(R.id.home_recom_tablayout);
        viewPager = (ViewPager) helper.getView(R.id.home_recom_viewpager);

        // Both lists are cleared first so a rebind does not add a second set of tabs and pages.
        tabBeans.clear();
        fragments.clear();
        for (HomeBean.HotGoodsAreaBean.HotGoodsAreaValuesBean bean : data.hotGoodsArea.values) {
            HomeBean.RecomTabBean tabBean = new HomeBean.RecomTabBean();
            tabBean.topText = bean.name;
            tabBean.text = bean.subheading;
            tabBeans.add(tabBean);
            // Every page is created with the same arguments, (1, "", "", 0). The tab's own data is
            // not passed to its fragment.
            fragments.add(HomeRecomListFragment.newInstance(1, "", "", 0));
        }

        HomeBean.HotGoodsAreaBean hotGoodsAreaBean = data.hotGoodsArea;
        selectedColor = hotGoodsAreaBean.menuSelectedColor;
        unselectedColor = hotGoodsAreaBean.menuUncheckedColor;

        DisplayMetrics metrics = context.getApplicationContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // The pager height is the screen height minus 80dp. For example, if 80dp converts to 240px
        // on a 1920px-high screen, the pager gets 1680px.
        params.height = metrics.heightPixels - DensityUtils2.dp2px(context, 80.0F);
        viewPager.setLayoutParams(params);
        if (pagerAdapter == null) {
            pagerAdapter = new TitledFragmentPagerAdapter(fragmentManager, fragments);
            // The offscreen limit of 2 keeps two pages on each side of the current one alive, and
            // it is set only when the adapter is first created.
            viewPager.setOffscreenPageLimit(2);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        viewPager.setAdapter(pagerAdapter);
        // initTabs reads the tabs that tabLayout holds after this call, so the call must come
        // first.
        tabLayout.setupWithViewPager(viewPager);

        initTabs();
    }

    private void initTabs() {
        // Tab i is paired with tabBeans.get(i), so the tab count must not exceed the number of
        // beans.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            final TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.home_recom_layout_tab_text);
                final TextView topText = tab.getCustomView().findViewById(R.id.tab_item_top_text);
                final TextView text = tab.getCustomView().findViewById(R.id.tab_item_text);
                View line = tab.getCustomView().findViewById(R.id.line);
                // The divider line is hidden on the first tab and shown on every later one.
                if (i == 0) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                topText.setText(tabBeans.get(i).topText);
                topText.setText(tabBeans.get(i).topText);
                text.setText(tabBeans.get(i).text);
                text.setText(tabBeans.get(i).text);
                // The first tab starts in the selected style to match the pager's initial page.
                if (i == 0) {
                    updateTabStyle(tabLayout.getTabAt(i), true);
                } else {
                    updateTabStyle(tabLayout.getTabAt(i), false);
                }
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab selectedTab) {
                // The style change is applied 146 ms after the selection instead of at once. Tab i
                // is unselected the same way.
                new Handler().postDelayed(() -> updateTabStyle(selectedTab, true), 146);
            }

            @Override
            public void onTabReselected(TabLayout.Tab reselectedTab) {

            }

            @Override
            public void onTabUnselected(final TabLayout.Tab unselectedTab) {
                new Handler().postDelayed(() -> updateTabStyle(unselectedTab, false), 146);
            }
        });

        // One listener instance is kept, and removing it before adding it leaves exactly one copy
        // on the pager across rebinds.
        if (pageChangeListener == null) {
            pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The selected page index is posted as a string under the tag "42".
                RxBus.get().post("42", String.valueOf(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
            };
        }
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * A selected tab colours both texts with selectedColor, or with colorPrimary if that is empty.
     * An unselected tab uses unselectedColor for both, or the 333 and 999 resource colours.
     */
    private void updateTabStyle(final TabLayout.Tab tab, boolean isSelected) {
        final TextView topText = tab.getCustomView().findViewById(R.id.tab_item_top_text);
        final TextView text = tab.getCustomView().findViewById(R.id.tab_item_text);
        if (isSelected) {
            if (ValidateUtils.isEmptyValue(selectedColor)) {
                topText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                text.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                topText.setTextColor(Color.parseColor(selectedColor));
                text.setTextColor(Color.parseColor(selectedColor));
            }
            // The selected state of the lower text lets any selector in the tab layout follow the
            // current selection.
            text.setSelected(true);
        } else {
            if (ValidateUtils.isEmptyValue(unselectedColor)) {
                topText.setTextColor(context.getResources().getColor(R.color.color_333));
                text.setTextColor(context.getResources().getColor(R.color.color_999));
            } else {
                topText.setTextColor(Color.parseColor(unselectedColor));
                text.setTextColor(Color.parseColor(unselectedColor));
            }
            text.setSelected(false);
        }
    }

}
