/*
 * Coupon screen that first fetches coupon counts and then builds four category tabs from them.
 * initData and onReload call loadCouponNum, which shows the loading state and asks CouponPresenter
 * for the counts; the presenter answers through onDataLoaded with page 4 and a CouponNumBean. From
 * that bean the activity fills couponTypes, the list shared by the tab strip, the drop-down
 * CouponTypePopup and both selection listeners, and only then builds the popup and the tabs. Until
 * that answer arrives typePopup stays null, so the more button does nothing.
 */
package com.galbevex.swy.ui.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.CouponTypeBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CouponTypePopup;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.NSViewPager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 优惠券页面
 */
public class CouponActivity extends BaseActivity<CouponContract.CouponView, CouponPresenter>
        implements CouponContract.CouponView {


    /**
     * Tab titles and selection flags in tab order. The list is rebuilt on each successful count
     * load and is read by setupTabs, the popup and the listeners.
     */
    private List<CouponTypeBean> couponTypes;

    /**
     * Stays null until the first count response arrives; more() checks for this before showing it.
     */
    private CouponTypePopup typePopup;

    @BindView(R.id.coupon_sliding)
    SlidingTabLayout sliding;
    @BindView(R.id.coupon_viewpager)
    NSViewPager viewPager;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.bg)
    View bg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void onReload() {
        super.onReload();
        loadCouponNum();
    }

    @OnClick(R.id.ll_toHistory)
    public void toHistory() {
        CommonUtils.startActivityIfLogin(context, CouponHistoryActivity.class);
    }

    /**
     * Ignores the arguments it is given and always passes true and the ll_content id to the base
     * class.
     */
    @Override
    protected void setLoadParams(Object... objects) {
        super.setLoadParams(true, R.id.ll_content);
    }

    @Override
    protected CouponPresenter createPresenter() {
        return new CouponPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());
        loadCouponNum();
    }

    /**
     * 显示加载状态并请求数据
     */
    private void loadCouponNum() {
        showLoading();
        //优惠券数量查询
        presenter.loadCouponNum(context);
    }


    /**
     * 设置顶部可左右滑动的tab标签
     */
    private void setupTabs() {
        // The titles array is sized from couponTypes, while the four fragments below are listed by
        // hand. Title i pairs with fragment i, so both must keep the same count and the order all,
        // store, rights, goods.
        String[] titles = new String[couponTypes.size()];
        // 构建Fragment数据源
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(UsableFragment.newStoreInstance(3, "", null));
        fragments.add(UsableFragment.newStoreInstance(3, null, "[1,2]"));
        fragments.add(UsableFragment.newStoreInstance(3, "0", "[5]"));
        fragments.add(UsableFragment.newStoreInstance(3, "0", "[7]"));
        // 初始化标题栏
        for (int i = 0; i < couponTypes.size(); i++) {
            titles[i] = couponTypes.get(i).title;
        }
        // 初始化标签栏
        sliding.setViewPager(viewPager, titles, this, fragments);
        // 切换标签时同步选中状态
        sliding.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // Marks only the tapped index as selected; for example, position 2 leaves entries
                // 0, 1 and 3 set to false.
                for (int i = 0; i < couponTypes.size(); i++) {
                    if (i == position) {
                        couponTypes.get(i).isSelected = true;
                    } else {
                        couponTypes.get(i).isSelected = false;
                    }
                }
            }

        });
        // Swiping the pager mirrors the tab-tap handler, so couponTypes records the current page
        // whichever way the page changed.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // 滑动监听
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // 判断当前的位置
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < couponTypes.size(); i++) {
                    if (i == position) {
                        couponTypes.get(i).isSelected = true;
                    } else {
                        couponTypes.get(i).isSelected = false;
                    }
                }
            }

            // 页面状态改变
            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    /**
     * 初始化popup
     */
    private void setupPopup() {
        // The popup receives the same couponTypes list. Choosing a type moves both the tab strip
        // and the pager to that index, and dismissing the popup hides the bg dim layer.
        typePopup = new CouponTypePopup(context, couponTypes);
        // PopupWindow窗口消失时调用
        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bg.setVisibility(View.GONE);
            }
        });

        typePopup.setOnTypeSelectListener(new CouponTypePopup.TypeSelectListener() {
            @Override
            public void onTypeSelected(int position) {
                sliding.setCurrentTab(position);
                viewPager.setCurrentItem(position);
            }
        });
    }


    @OnClick(R.id.more)
    public void more() {
        // Does nothing until the counts have loaded. The dim layer shown here is hidden again by
        // the popup's dismiss listener.
        if (typePopup != null) {
            //刷新数量
            typePopup.updateTypes(couponTypes);
            //显示在某控件下方
            typePopup.showAsDropDown(sliding);
            //显示蒙层
            bg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public <T> void onDataLoaded(T data, int page) {
        // Only page 4 carries the coupon counts; for any other page value the data is ignored and
        // only showSuccess runs.
        if (page == 4) {
            CouponTypeBean.CouponNumBean stateBean = (CouponTypeBean.CouponNumBean) data;
            if (stateBean != null) {
                // 构建标题栏数据源
                couponTypes = new ArrayList<>();
                CouponTypeBean coupon_all = new CouponTypeBean();
                // Each title embeds its count; for example, an allUsableCouponNum of 12 gives
                // "全部(12)". Only the first entry starts as selected, which matches the pager's
                // initial page 0.
                coupon_all.title = "全部(" + stateBean.allUsableCouponNum + ")";
                coupon_all.isSelected = true;
                CouponTypeBean coupon_type1 = new CouponTypeBean();
                coupon_type1.title = "店铺优惠券(" + stateBean.storeCouponNum + ")";
                coupon_type1.isSelected = false;
                CouponTypeBean coupon_type2 = new CouponTypeBean();
                coupon_type2.title = "礼包权益券(" + stateBean.rightsCouponNum + ")";
                coupon_type2.isSelected = false;
                CouponTypeBean coupon_type3 = new CouponTypeBean();
                coupon_type3.title = "商品券(" + stateBean.goodsCouponNum + ")";
                coupon_type3.isSelected = false;

                couponTypes.add(coupon_all);
                couponTypes.add(coupon_type1);
                couponTypes.add(coupon_type2);
                couponTypes.add(coupon_type3);

                // Both of these steps need couponTypes to be filled first.
                setupPopup();
                setupTabs();

            } else {
                showError();
            }
        }
        showSuccess();
    }

    /**
     * Shows the exception's message as a short toast and ends by calling showError.
     */
    @Override
    public void onRequestError(ThdException e, int page) {
        showSuccess();
        ToastUtil.showShortSafe(e.message);
        showError();
    }

    @Override
    public void onError(ThdException e) {
        showError();
    }
}
