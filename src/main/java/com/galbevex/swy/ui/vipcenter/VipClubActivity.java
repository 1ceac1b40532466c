/*
 * Hosts three member-club pages behind a bottom navigation bar and swaps them inside the
 * frameContent container. To switch, it hides the page currently shown, then shows the chosen page
 * or adds it if it isn't there yet. The pages are built in a callback posted 25 ms after initView.
 * That callback first removes any pages the fragment manager restored, then opens the tab given by
 * the "mCurrent" extra. Both a tap on the navigation bar and a bus event tagged "47", which
 * carries the tab index as text, go through selectTab. selectTab ignores a repeat of the current
 * index, and currentFragment tracks which page is visible.
 */
package com.galbevex.swy.ui.vipcenter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.utils.StatusBarUtils;

import java.util.ArrayList;

public class VipClubActivity extends BaseActivity {

    @BindView(R.id.main_navigation)
    BottomNavigationView mainNavigation;
    /**
     * This list stays null until initFragments runs. Its order is tab order.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Starts at -1, so the first selectTab call is never treated as a repeat, even for index 0.
     */
    private int currentIndex = -1;
    private long lastBackTime = 0;
    /**
     * Starts as a Fragment that is never added, so currentFragment is not null on the first
     * switch.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * The tab to open once the pages exist. initView reads it from the intent and it defaults to
     * 0.
     */
    private int initialIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_club;
    }

    /**
     * 切换页面
     */
    private void selectTab(int index) {
        //如果点击的还是原页面直接return
        if (index == currentIndex) {
            return;
        }
        try {
            // An index outside 0 to size-1 switches nothing. Any exception thrown while switching
            // is caught and only printed.
            if (index >= 0 && fragments.size() > index) {
                switchFragment(fragments.get(index));
                // The matching menu item is checked here so the bar stays in step when the switch
                // comes from the bus event rather than a tap.
                mainNavigation.getMenu().getItem(index).setChecked(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // currentIndex is stored even when the index was out of range. A later call with that same
        // index is then ignored by the check at the top.
        currentIndex = index;
    }


    private void initFragments() {
        // Pages restored by the framework after recreation are removed so new instances do not overlap them.
        FragmentTransaction restoredTransaction = getSupportFragmentManager().beginTransaction();
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getId() == R.id.frameContent) {
                restoredTransaction.remove(restored);
            }
        }
        // Fragment transactions run in the order they are committed, so these removals take effect
        // before switchFragment adds the new pages.
        restoredTransaction.commit();
        fragments = new ArrayList<>();
        // Index 0 is the home page. Indexes 1 and 2 are the upgrade page created with arguments 2
        // and 3, matching the three menu ids handled in initListener.
        fragments.add(new VipClubHomeFragment());
        fragments.add(VipClubUpgradeFragment.newInstance(2, "", "升级攻略"));
        fragments.add(VipClubUpgradeFragment.newInstance(3, "", "全部会员"));
        selectTab(initialIndex);
    }


    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        mainNavigation.setItemIconTintList(null);
        // For example, an extra value of 2 opens the all-members tab, and a missing extra opens
        // the home tab.
        initialIndex = getIntent().getIntExtra("mCurrent", 0);
        // initFragments runs 25 ms later on the main thread, through the decor view's message
        // queue.
        getWindow().getDecorView().postDelayed(() -> initFragments(), 25);
    }


    @Override
    protected void initListener() {
        // Returning true lets the bar mark the tapped item. Any other id returns false and leaves
        // the selection unchanged.
        mainNavigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.vip_club_item_home:
                    selectTab(0);
                    return true;
                case R.id.vip_club_item_upgrade:
                    selectTab(1);
                    return true;
                case R.id.vip_club_item_all:
                    selectTab(2);
                    return true;
            }
            return false;
        });
    }

    @Override
    protected boolean useEventBus() {
        // Turning the bus on is what lets rxBusMain below receive events tagged "47".
        return true;
    }

    /**
     * The event text must be a tab index such as "1". Integer.parseInt throws
     * NumberFormatException on any other text, and this call sits outside selectTab's try block.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("47")
    })
    public void rxBusMain(String event) {
        //跳转到第几个页
        selectTab(Integer.parseInt(event));
    }

    /**
     * 切换指定Fragment
     * 已添加的直接显示，未添加的先添加
     */
    private void switchFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // On a page's first visit it is added with its class name as the tag. Both upgrade pages
        // are the same class, so they end up with the same tag.
        if (!fragment.isAdded()) {
            // 隐藏当前的fragment
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            fragmentTransaction.add(R.id.frameContent, fragment, fragment.getClass().getName());
        } else {
            // A page that is already added is only shown again, so its views and state carry over
            // between visits.
            fragmentTransaction
                    .hide(currentFragment)
                    .show(fragment);
        }
        // currentFragment is set before the commit runs, so it already names the page that will be
        // visible when the next switch hides it.
        currentFragment = fragment;
        fragmentTransaction.commit();
    }

}
