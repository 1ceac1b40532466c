/*
 * Shows pushed orders in two tabs whose titles carry counts fetched from the server. onBundleReady
 * builds the two list fragments first. initData2 then requests the counts and, on a successful
 * response with a body, setupTabs attaches the adapter, the pager and the strip. The tabs appear
 * only after that request succeeds, so setupTabs depends on tabFragments already existing and on
 * both views still being bound when the response arrives.
 */
package com.galbevex.swy.ui.workbench.order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.base.TitledFragmentPagerAdapter;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.DeductionOrderNumBean;
import com.galbevex.swy.ui.workbench.order.fragment.CloudPushOrderFragment;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.Arrays;

public class CloudPushOrderWrapFragment extends BaseMvpFragment {

    @BindView(R.id.order_sliding)
    SlidingTabLayout sliding;
    @BindView(R.id.viewpager)
    ViewPager viewPager;


    private ArrayList<Fragment> tabFragments;


    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initData2() {
        RetrofitManager.getInstance().createService().getDeductionOrderNum()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<DeductionOrderNumBean>>(null, context) {
                    @Override
                    protected void onSuccess(BaseBean<DeductionOrderNumBean> data) {
                        // With a null body, or on failure, no adapter is ever set and the pager
                        // stays empty; the failure callback does nothing.
                        if (null != data.data) {
                            setupTabs(data.data);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {

                    }
                });
    }

    @Override
    protected void onBundleReady(Bundle bundle) {
        tabFragments = new ArrayList<>();
        // The arguments 2 and 3 choose each tab's list and must stay in the same order as the two
        // titles built in setupTabs.
        tabFragments.add(CloudPushOrderFragment.newInstance(2));
        tabFragments.add(CloudPushOrderFragment.newInstance(3));
    }

    private void setupTabs(DeductionOrderNumBean bean) {
        // The titles read "completed orders (n)" and "transferred orders (n)"; counts 4 and 1 give
        // 已完成订单(4) and 已转交订单(1), matched to tabFragments by position.
        String[] tabs = new String[]{"已完成订单(" + bean.getDeductionOrderNum1() + ")", "已转交订单(" + bean.getDeductionOrderNum2() + ")"};
        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), tabFragments, new ArrayList<>(Arrays.asList(tabs)));
        viewPager.setAdapter(adapter);
        sliding.setViewPager(viewPager);
        sliding.setCurrentTab(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloud_order_wrap;
    }
}
