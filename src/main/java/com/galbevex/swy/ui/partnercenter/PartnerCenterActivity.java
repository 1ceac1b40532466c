/*
 * Hosts three partner-center tabs (home, equity, team) as fragments in R.id.frameContent, driven
 * by a bottom navigation bar. Tab changes arrive either from navigation item selection or from
 * RxBus string events tagged "1" that carry the tab index. switchTab maps an index to a fragment
 * and calls showFragment, which hides the current fragment and adds or shows the target. The
 * fragment list is built 25 ms after initView, so both routes depend on that delayed setup.
 */
package com.galbevex.swy.ui.partnercenter;

import android.app.ProgressDialog;

import androidx.annotation.IdRes;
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

public class PartnerCenterActivity extends BaseActivity {


    @BindView(R.id.main_navigation)
    BottomNavigationView mainNavigation;

    /**
     * Fixed order: index 0 home, 1 equity, 2 team. This order must match the indices used in
     * initListener and in RxBus events. It stays null until initFragments runs.
     */
    private ArrayList<Fragment> fragments;


    private ProgressDialog progressDialog;

    private int currentIndex = 0;

    private long lastBackTime = 0;

    /**
     * Starts as a blank placeholder so that hide() in showFragment always gets a non-null
     * argument.
     */
    private Fragment currentFragment = new Fragment();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_center;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("1")})
    public void rxBusMain(String s) {
        // The payload is the tab index as text, for example "2" for team. Integer.parseInt throws
        // on non-numeric text, and that call sits outside switchTab's try block.
        switchTab(Integer.parseInt(s));
    }

    /**
     * 改变Tab显示内容
     */
    private void switchTab(int i) {
        // Reselecting the current index does nothing, which also stops the navigation listener
        // from re-running the switch.
        if (i == currentIndex) return;
        try {
            if (i >= 0 && fragments.size() > i) {
                Fragment f = fragments.get(i);
                showFragment(f);
                // Keeps the bar's highlight in step when the switch came from an RxBus event and
                // not from a tap.
                mainNavigation.getMenu().getItem(i).setChecked(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        currentIndex = i;
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // Looks fragments up by their class-name tag, the same tag showFragment adds them with.
        // After recreation the restored instances are reused, so no duplicates are created.
        Fragment home = getSupportFragmentManager().findFragmentByTag(PartnerCenterHomeFragment.class.getName());
        Fragment equity = getSupportFragmentManager().findFragmentByTag(PersonalEquityFragment.class.getName());
        Fragment team = getSupportFragmentManager().findFragmentByTag(TeamManagementFragment.class.getName());
        fragments.add(home != null ? home : new PartnerCenterHomeFragment());
        fragments.add(equity != null ? equity : new PersonalEquityFragment());
        fragments.add(team != null ? team : new TeamManagementFragment());
        FragmentTransaction hideRestored = getSupportFragmentManager().beginTransaction();
        // Starts at 1 because index 0 is shown just below; restored tabs are hidden so that only
        // home is visible.
        for (int j = 1; j < fragments.size(); j++) {
            if (fragments.get(j).isAdded()) hideRestored.hide(fragments.get(j));
        }
        hideRestored.commit();
        showFragment(fragments.get(0));
    }


    public void selectNavItem(@IdRes int res) {
        // Setting the selected id fires the listener in initListener, so this also switches the
        // tab.
        mainNavigation.setSelectedItemId(res);

    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        mainNavigation.setItemIconTintList(null);
        // Fragments are built 25 ms later on the decor view's handler, not inside initView itself.
        getWindow().getDecorView().postDelayed(() -> initFragments(), 25);

    }

    @Override
    protected void initListener() {
        mainNavigation.setOnNavigationItemSelectedListener((item) -> {

            switch (item.getItemId()) {
                case R.id.partner_center_item_home:
                    switchTab(0);
                    break;
                case R.id.partner_center_item_earnings:
                    switchTab(1);
                    break;
                case R.id.partner_center_item_tea:
                    switchTab(2);
                    break;
                default:
                    // Returning false for an unknown id leaves the bar's selection unchanged; true
                    // lets the tapped item show as selected.
                    return false;
            }
            return true;
        });

    }

    /**
     * 显示fragment
     */
    private void showFragment(Fragment current) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // On a fragment's first visit it is added with its class-name tag; on later visits it is
        // only shown again.
        if (!current.isAdded()) {
            if (currentFragment != null) {
                fragmentTransaction.hide((this.currentFragment));
            }
            fragmentTransaction.add(R.id.frameContent, current, current.getClass().getName());
        } else {
            fragmentTransaction.hide((this.currentFragment)).show(current);
        }
        currentFragment = current;
        fragmentTransaction.commit();
    }
}
