/*
 * Renders coupon rows whose look depends on a fixed mode passed in at construction, plus each
 * coupon's type and claim flag. convert first picks which action control is shown and which clicks
 * are reported, then sets the background and label by coupon type. It then calls bindButtonState,
 * which may override the background and button for mode-specific states, and finally binds the
 * expandable remark and the text fields. Expanded remarks are remembered per adapter position in
 * expandedItems, so they survive view recycling.
 */
package com.galbevex.swy.ui.coupon;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.CouponShopBean;

/**
 * @desc 优惠券适配器
 */
public class CouponAdapter extends BaseQuickAdapter<CouponShopBean.CouponBean, BaseViewHolder> {
    //选择的优惠券集合
    private SparseBooleanArray selectedBoxes = new SparseBooleanArray();
    //展开按钮的集合
    private SparseBooleanArray expandedItems = new SparseBooleanArray();
    //图片背景选择
    private int[] backgroundResIds = {R.drawable.coupon_bg1, R.drawable.coupon_bg2, R.drawable.coupon_bg3, R.drawable.coupon_bg0};
    //模式：2 不可用 4 已使用 5 已过期
    private int mode;
    //上下文
    private Context context;
    //控制器
    private CouponPresenter presenter;

    public CouponAdapter(Context context, CouponPresenter presenter, int mode) {
        super(R.layout.item_coupon);
        this.mode = mode;
        this.context = context;
        this.presenter = presenter;
    }


    @Override
    protected void convert(BaseViewHolder helper, CouponShopBean.CouponBean item) {
        //复选框显示状态
        if (mode == -1) {
            // In mode -1 the action button is hidden, the check box shows item.isSelected, and
            // taps anywhere on the card are reported as child clicks.
            helper.setGone(R.id.coupon_sure, false);
            helper.setGone(R.id.coupon_box_select, true);
            ((CheckBox) helper.getView(R.id.coupon_box_select)).setChecked(item.isSelected);
            helper.addOnClickListener(R.id.my_card_View);

        } else {
            // In every other mode the action button shows unless the mode is 1, the check box
            // shows only for mode 1, and only the action button reports clicks.
            helper.setGone(R.id.coupon_sure, mode != 1);
            helper.setGone(R.id.coupon_box_select, mode == 1);
            helper.addOnClickListener(R.id.coupon_sure);
        }
        //绑定优惠券样式
        ImageView mImageView = (ImageView) helper.getView(R.id.coupon_bg);
        TextView mSureButton = (TextView) helper.getView(R.id.coupon_sure);

        View mRl_discountCoupon = helper.getView(R.id.rl_discountCoupon);
        TextView mTv_equityCoupon = helper.getView(R.id.tv_equityCoupon);
        TextView mLimitText = helper.getView(R.id.coupon_limit);
        //识别权益券
        if (item.couponType == 5 && item.storeId == 0) {
            // A rights coupon needs couponType 5 and storeId 0; a goods coupon needs couponType 7
            // and storeId 0. Either type with a nonzero store falls through to the discount
            // layout.
            mTv_equityCoupon.setVisibility(View.VISIBLE);
            mTv_equityCoupon.setText("权益券");
            mRl_discountCoupon.setVisibility(View.GONE);
            mImageView.setImageResource(backgroundResIds[1]);
            mImageView.setColorFilter(Color.parseColor("#E9CDAF"));
            mSureButton.setBackgroundResource(R.drawable.coupon_bt_bg);
            mSureButton.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            //识别商品券
        } else if (item.couponType == 7 && item.storeId == 0) {
            mTv_equityCoupon.setVisibility(View.VISIBLE);
            mTv_equityCoupon.setText("商品券");
            mRl_discountCoupon.setVisibility(View.GONE);
            mImageView.setImageResource(backgroundResIds[2]);
            mImageView.setColorFilter(Color.parseColor("#E9CDAF"));
            mSureButton.setBackgroundResource(R.drawable.coupon_bt_bg);
            mSureButton.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            //其他优惠券显示优惠布局
        } else {
            // All three branches set the same tint and button style; only the label, the layout
            // and the background index differ. bindButtonState may replace the background
            // afterward.
            mRl_discountCoupon.setVisibility(View.VISIBLE);
            mTv_equityCoupon.setVisibility(View.GONE);
            mImageView.setImageResource(backgroundResIds[0]);
            mImageView.setColorFilter(Color.parseColor("#E9CDAF"));
            mSureButton.setBackgroundResource(R.drawable.coupon_bt_bg);
            mSureButton.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        //绑定按钮状态样式
        bindButtonState(helper, item);
        //绑定详情按钮事件
        helper.setTag(R.id.coupon_box_detail, helper.getPosition());
        // The position is read from the tag set just above rather than captured, and the checked
        // state is recorded in or removed from expandedItems. The remark shows only while the box
        // is checked and the remark is not empty.
        helper.setOnCheckedChangeListener(R.id.coupon_box_detail, (buttonView, isChecked) -> {
            int position = (int) buttonView.getTag();
            if (isChecked) {
                expandedItems.put(position, true);
            } else {
                expandedItems.delete(position);
            }
            helper.setGone(R.id.coupon_detailinfo, isChecked && !TextUtils.isEmpty(item.remark));
            helper.setText(R.id.coupon_detailinfo, item.remark);
        });
        //设置详情选中状态
        boolean expanded = expandedItems.get(helper.getPosition(), false);
        // Restores the expanded state for this position. The listener is already attached, so a
        // change here runs it and writes the same state back. For example, a row at position 3
        // that was expanded earlier stays checked after recycling and shows its remark if the
        // remark is not empty.
        helper.setChecked(R.id.coupon_box_detail, expanded);
        helper.setGone(R.id.coupon_detailinfo, expanded && !TextUtils.isEmpty(item.remark));
        helper.setText(R.id.coupon_detailinfo, item.remark);
        //优惠券基本信息
        helper.setText(R.id.coupon_money, item.couponValueStr);
        helper.setText(R.id.coupon_info, item.couponDesc);
        //优惠券信息
        helper.setText(R.id.coupon_name, item.couponName);
        //期限
        helper.setText(R.id.coupon_time, item.periodValidity);

    }

    /**
     * 根据模式绑定按钮状态
     *
     * @param helper
     * @param item
     */
    private void bindButtonState(BaseViewHolder helper, CouponShopBean.CouponBean item) {
        TextView mSureButton = (TextView) helper.getView(R.id.coupon_sure);
        switch (mode) {
            // In claim modes 0 and 6, isGet 0 disables and hides the button and shows the
            // coupon_isget stamp, while isGet 1 and 2 show the button with different labels. Any
            // other isGet value leaves the label unchanged but the button enabled.
            case 0:
            case 6:
                mSureButton.setEnabled(item.isGet != 0);
                if (item.isGet == 0) {
                    mSureButton.setText("已领取");
                    helper.setGone(R.id.coupon_sure, false);
                    helper.setGone(R.id.coupon_state, true);
                    helper.setImageResource(R.id.coupon_state, R.drawable.coupon_isget);
                } else if (item.isGet == 1) {
                    mSureButton.setText("立即领取");
                    helper.setGone(R.id.coupon_state, false);
                    helper.setGone(R.id.coupon_sure, true);
                } else if (item.isGet == 2) {
                    mSureButton.setText("继续领取");
                    helper.setGone(R.id.coupon_state, false);
                    helper.setGone(R.id.coupon_sure, true);
                }
                break;
            // Modes 2 and 5 grey out the row with background index 3 and hide the disabled button;
            // only mode 5 adds a stamp, coupon_over_date.
            case 2:
            case 5:
                //颜色灰白
                ((ImageView) helper.getView(R.id.coupon_bg)).setImageResource(backgroundResIds[3]);
                helper.setTextColor(R.id.coupon_name, Color.parseColor("#C8C8C8"));
                helper.setTextColor(R.id.coupon_time, Color.parseColor("#C8C8C8"));
                helper.setTextColor(R.id.coupon_box_detail, Color.parseColor("#C8C8C8"));
                //按钮
                mSureButton.setEnabled(false);
                mSureButton.setVisibility(View.GONE);
                if (mode == 2) {
                    //不可用
                    mSureButton.setText("不可用");
                } else if (mode == 5) {
                    //已过期
                    helper.setGone(R.id.coupon_state, true);
                    helper.setImageResource(R.id.coupon_state, R.drawable.coupon_over_date);
                    mSureButton.setText("已过期");
                }
                break;
            //已使用
            case 4:
                ((ImageView) helper.getView(R.id.coupon_bg)).setImageResource(backgroundResIds[3]);
                // Mode 4 uses the same grey styling and adds the coupon_used stamp. Any mode not
                // listed, such as -1 or 1, keeps the styling set in convert.
                helper.setTextColor(R.id.coupon_name, Color.parseColor("#C8C8C8"));
                helper.setTextColor(R.id.coupon_time, Color.parseColor("#C8C8C8"));
                helper.setTextColor(R.id.coupon_box_detail, Color.parseColor("#C8C8C8"));
                helper.setGone(R.id.coupon_state, true);
                helper.setImageResource(R.id.coupon_state, R.drawable.coupon_used);
                mSureButton.setEnabled(false);
                mSureButton.setVisibility(View.GONE);
                mSureButton.setText("已使用");
                break;
        }
    }
}
