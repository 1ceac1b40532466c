/*
 * Shows two tabs of AgentAuditFragment, created with modes 1 and 2 and labelled "合作人授权" and
 * "合作人升级", inside a ViewPager driven by a SlidingTabLayout. The starting tab comes from the
 * intent's "index" extra, which is read in initData before setupFragments runs.
 */
package com.galbevex.swy.ui.workbench;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.ui.workbench.fragment.AgentAuditFragment;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;

import java.util.ArrayList;

public class AgentAuditActivity extends BaseActivity {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * The title order matches the fragment order: the first title goes with mode 1 and the second
     * with mode 2.
     */
    private String[] titles = new String[]{"合作人授权", "合作人升级"};
    private ArrayList<Fragment> fragments;
    /**
     * Starting tab index taken from the intent, 0 when the extra is absent.
     */
    private int index;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_audit;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private void setupFragments() {
        this.fragments = new ArrayList<>();
        this.fragments.add(AgentAuditFragment.newInstance(1));
        this.fragments.add(AgentAuditFragment.newInstance(2));

        // Ties the tabs to the pager, using this activity to host the two fragments.
        this.tablayout.setViewPager(viewpager, titles,   this, fragments);

        tablayout.setCurrentTab(1);
        tablayout.setCurrentTab(index, true);
        // The pager starts on item 0, so it is moved only for a non-zero index; for example, index
        // 1 shows the upgrade tab.
        if (index != 0) {
            viewpager.setCurrentItem(index);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(view -> finish());
        // The index must be read before setupFragments, because that method uses it to choose the
        // tab.
        index = getIntent().getIntExtra("index", 0);
        setupFragments();
    }

}
