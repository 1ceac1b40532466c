/*
 * Gift coupon screen that shows a header, the user's rights coupons and a row of add-on packages
 * in one list. Each onResume triggers requestData, which asks for the rights coupon info (type 3).
 * That response clears the list, adds the coupon row and then asks for page 1 of the packages with
 * "5", whose response (type 4) appends the package row. So on screen, the coupon row, when
 * present, always comes before the package row. Both rows render through GiftEquityCouponAdapter's
 * providers.
 */
package com.galbevex.swy.ui.vipcenter.giftequitycoupon;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.GiftEquityCouponBean;
import com.galbevex.swy.mvp.bean.RightCouponListBean;
import com.galbevex.swy.ui.vipcenter.VipClubContract;
import com.galbevex.swy.ui.vipcenter.VipClubPresenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼包权益券
 */
public class GiftEquityCouponActivity extends BaseActivity<VipClubContract.View2, VipClubPresenter> implements VipClubContract.View2 {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private GiftEquityCouponAdapter adapter;

    /**
     * Shared with the adapter, which was built over this list. It is rebuilt in showData on each
     * type 3 response.
     */
    private List<GiftEquityCouponBean> coupons = new ArrayList<>();//数据集合

    private View createHeaderView() {
        return LayoutInflater.from(context).inflate(R.layout.gift_equity_coupon_header, recyclerview, false);
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // A transparent 6dp divider works as a gap between the two rows.
        recyclerview.addItemDecoration(new ColorDividerDecoration(context.getResources().getColor(R.color.transparent), DensityUtils2.dp2px(context, 6.0f)));
        recyclerview.setNestedScrollingEnabled(false);


        adapter = new GiftEquityCouponAdapter(context, coupons);

        // The header is added before setAdapter, so it sits above the coupon rows.
        adapter.addHeaderView(createHeaderView());


        recyclerview.setAdapter(adapter);


    }


    @Override
    protected void setLoadParams(Object... params) {
        super.setLoadParams(true, R.id.recyclerview);
    }

    @Override
    protected void initView() {

        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(view -> finish());
        // The right-hand header action opens the purchase record screen through
        // CommonUtils.startActivityIfLogin.
        customhead.setRightClickListener3(view -> CommonUtils.startActivityIfLogin(context, BuyRecordActivity.class));

        initRecyclerView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes counts and packages when the user comes back, for
        // example from the payment screen.
        requestData();
    }

    @Override
    protected void requestData() {
        super.requestData();
        showLoading();
        //请求会员权益数量
        presenter.requestRightsCoupon(context);


    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_equity_coupon;
    }

    @Override
    protected VipClubPresenter createPresenter() {
        return new VipClubPresenter();
    }

    @Override
    public <T> void showData(T data, int type) {
        showSuccess();
        // The list is cleared and redrawn at once, so old rows disappear even when the new info is
        // empty. The package request is sent in either case.
        if (type == 3) {//权益券信息
            coupons.clear();
            adapter.notifyDataSetChanged();
            GiftEquityCouponBean.RightsCouponInfoBean rightsCouponInfoBean = (GiftEquityCouponBean.RightsCouponInfoBean) data;
            if (!ValidateUtils.isEmptyValue(rightsCouponInfoBean)) {
                GiftEquityCouponBean giftEquityCouponBean = new GiftEquityCouponBean(GiftEquityCouponBean.VipCoupon);
                giftEquityCouponBean.rightsCouponInfoBean = rightsCouponInfoBean;
                coupons.add(giftEquityCouponBean);
                // The list passed here is the same one the adapter already holds.
                adapter.setNewData(coupons);
            }
            //请求可增购套餐
            presenter.requestRightCoupons(context, 1, "5");
        } else if (type == 4) {//可增购套餐
            // Appends after the coupon row. Empty package data leaves the list unchanged.
            RightCouponListBean rightCouponListBean = (RightCouponListBean) data;
            if (!ValidateUtils.isEmptyValue(rightCouponListBean)) {
                GiftEquityCouponBean bean = new GiftEquityCouponBean(GiftEquityCouponBean.AddMorePackage);
                bean.addMorePackageBeanList = rightCouponListBean.records;
                coupons.add(bean);

                adapter.notifyDataSetChanged();

            }
        }
        // Runs after both response types, so the empty view appears only when neither row was
        // added.
        showEmptyIfNoData(adapter.getData());


    }

    @Override
    public void onError(ThdException thdException) {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(ThdException e, int type) {
        // Loading ends before the error check, so the error view and toast replace the spinner.
        showSuccess();
        showErrorIfNoData(adapter.getData());
        ToastUtil.showShortSafe(e.message);


    }
}
