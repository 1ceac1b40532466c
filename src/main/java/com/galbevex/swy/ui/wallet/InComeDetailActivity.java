/*
 * Shows income and expense details for one integral in three tabs. Each tab is an InComeFragment
 * built from a tab flag, the detailType extra and the integralId extra. A detailType of 1 gives a
 * general title and 2 titles the page after the integral that integralId matches; other values
 * leave the title unset. Both extras are read before initTabs runs, because the fragments are
 * created with them.
 */
package com.galbevex.swy.ui.wallet;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;

import java.util.ArrayList;

public class InComeDetailActivity extends BaseActivity {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.slidingtab)
    SlidingTabLayout sliding;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * The order must match the fragments built in initTabs.
     */
    private String[] tabTitles = {"全部","收入","支出"};

    /**
     * Read from the intent in initView before the tabs are built; may be null when the extra is
     * absent.
     */
    private String integralId;
    private int detailType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_incomedetail;
    }

    private void initTabs() {
        ArrayList<Fragment> fragments=new ArrayList<>();
        // Flags 0, 1 and -1 line up with the titles 全部 (all), 收入 (income) and 支出 (expense).
        fragments.add(InComeFragment.newInstance(0,detailType,integralId));
        fragments.add(InComeFragment.newInstance(1,detailType,integralId));
        fragments.add(InComeFragment.newInstance(-1,detailType,integralId));

        sliding.setViewPager(viewPager,tabTitles,this,fragments);
        // The first tab, 全部, is selected at start.
        sliding.setCurrentTab(0);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);

        // Defaults to 1 when the extra is absent; CoinActivity passes 2 together with the cash
        // integral id.
        detailType = getIntent().getIntExtra("detailType", 1);
        integralId = getIntent().getStringExtra("integralId");

        if (detailType == 1) {
            customhead.setText("收支明细");
        } else if (detailType == 2) {
            // The token is checked first; a missing integralId matches neither field and gets the
            // exchangeIntegralName title.
            if (CommonUtils.deductionIntegralId.equals(integralId)) {
                customhead.setText(CommonUtils.getBeanName() + "明细");
            } else if (CommonUtils.nearCashIntegralId.equals(integralId)){
                customhead.setText(CommonUtils.nearCashIntegralName + "明细");
            } else {
                customhead.setText(CommonUtils.exchangeIntegralName + "明细");
            }
        }

        initTabs();
    }

    @Override
    protected void initEvent() {
        customhead.setLeftClickListener(v -> finish());
    }
}
