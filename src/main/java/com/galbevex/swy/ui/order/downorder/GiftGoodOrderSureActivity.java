/*
 * Shows the confirm-order screen for one gift package, works out what the buyer still owes after
 * every discount, and submits the order before handing off to payment. Loading runs as a chain: an
 * address (from the intent, or the first one loaded) requests the order detail; the detail builds
 * the price footer and requests shop coupons; the shop coupon result may then request rights
 * coupons. Coupon picks come back through RxBus subscribers. Every change to coupons, checkboxes
 * or packages goes through refreshPriceDetail, which rewrites the shared amount fields. commit
 * submits the order built from those fields once, and later taps reuse the stored result to reopen
 * payment.
 */
package com.galbevex.swy.ui.order.downorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.order.OrderPresenter;
import com.galbevex.swy.order.OrderService;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.mvp.bean.CommitOrderBean;
import com.galbevex.swy.mvp.bean.CommitOrderSucBean;
import com.galbevex.swy.mvp.bean.CouponListBean;
import com.galbevex.swy.mvp.bean.CouponShopBean;
import com.galbevex.swy.mvp.bean.GiftMallCrimOrderBean;
import com.galbevex.swy.mvp.bean.RightCouponListBean;
import com.galbevex.swy.mvp.bean.SureOrderBean;
import com.galbevex.swy.mvp.bean.SureOrderCouponBean;
import com.galbevex.swy.ui.coupon.CouponDialog;
import com.galbevex.swy.ui.mine.address.AddressActivity;
import com.galbevex.swy.ui.order.downorder.adapter.GiftGoodsAdapter;
import com.galbevex.swy.ui.pay.PayActivity;
import com.galbevex.swy.ui.pay.PayDialog;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.wheel.loadsir.EmptyAddressCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.adapter.HeaderFooterAdapter;
import com.galbevex.swy.dialog.HintDialog2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 礼包商品确认订单
 */
public class GiftGoodOrderSureActivity extends BaseActivity<OrderService.OrderCallback, OrderPresenter>
        implements OrderService.OrderCallback {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;//头部
    @BindView(R.id.ordersure_recyclerview)
    RecyclerView recyclerview;  //商品列表
    @BindView(R.id.ordersure_tv_money)
    MoneyTextView tv_money;//确认支付金额

    /**
     * Both are set in createAddressHeader. setAddress writes to them without a null check, so it
     * relies on the header having been built first.
     */
    private TextView nameText;
    private TextView addressText;
    /**
     * This and the other coupon views below are bound in initPriceViews, so they stay null until
     * the first order detail arrives; the coupon subscribers null-check some of them for that
     * reason.
     */
    private RelativeLayout couponDiscountLayout;//优惠券
    private TextView couponPriceText;//优惠券金额
    private TextView couponInfoText;//优惠券描述
    private TextView noticeText;
    private TextView shopCouponInfoText;//商品券描述
    private RelativeLayout shopCouponDiscountLayout;//商品券优惠
    private TextView shopCouponPriceText;//商品券金额
    private Switch invoiceSwitch;
    private TextView balanceText;//余额
    private TextView cdText;//C豆
    private TextView allowanceText;//津贴
    private CheckBox upgradeCheckBox;
    private CheckBox balanceCheckBox;//扣除余额
    private CheckBox cdCheckBox;//C豆抵扣
    private CheckBox allowanceCheckBox;//津贴抵扣
    private TextView balancePayPriceText;//余额支付金额
    private TextView cdPayPriceText;//C豆支付金额
    private TextView allowancePayPriceText;//津贴抵扣金额
    private TextView cdLessText;//C豆抵扣金额提示
    /**
     * Inflated once in createFooterView. initPriceViews, showRightsIncrementCoupons and
     * refreshPriceDetail find their rows through it.
     */
    private View footerView;

    /**
     * Holds only the address passed in the intent. Addresses from the loaded list or the RxBus
     * event go to setAddress as its parameter and are never stored here.
     */
    private AddressBean address;
    private GiftGoodsAdapter goodsAdapter;
    private HeaderFooterAdapter sureAdapter;

    /**
     * Backing list handed to goodsAdapter; the detail response adds the single gift item or
     * replaces it.
     */
    private List<GiftMallCrimOrderBean> orderList = new ArrayList<>();
    private Double discountTotal = 0.0;
    /**
     * Read from the "flag" extra and -1 when absent, so only an explicit 0 makes openPayment post
     * its two RxBus events.
     */
    private int orderFlag;
    /**
     * Created once in initData and reused. setAddress fills the address fields and
     * buildCommitOrder fills the rest, so a later address change updates the same object before
     * submission.
     */
    private CommitOrderBean commitOrderBean;
    /**
     * Parsed from the "infos" extra and sent as the only entry of listComboGoodsDTO in every
     * detail request.
     */
    private SureOrderBean.GiftSureOrderBean giftOrderInfo;
    private String storeId;

    /**
     * Stays null until a submission succeeds. Once set, commit stops submitting and only reopens
     * payment.
     */
    private CommitOrderSucBean commitResult;

    /**
     * The first wrap of the detail response and its first item. Nearly every price and coupon
     * calculation reads them, so those paths need the detail response to have arrived.
     */
    private GiftMallCrimOrderBean.GiftMallCrimeOrderBeanWrap orderWrap;
    private GiftMallCrimOrderBean orderBean;

    //    --------------------------------优惠券---------------------------------------------
    private List<CouponShopBean.CouponBean> couponList;//权益券列表
    private List<CouponShopBean.CouponBean> shopCouponList;//商品券列表
    /**
     * These wrappers are serialized into CouponDialog. Their maxSelectNum and the items'
     * isSelected flags are rewritten before each dialog opens.
     */
    private SureOrderCouponBean rightsCouponData;//权益券
    private SureOrderCouponBean shopCouponData;//商品券
    /**
     * Count of chosen shop coupons. Each one covers one unit, valued at retailPrice or
     * rightsPrice.
     */
    private int shopCouponCount;//已选商品券数量

    //    --------------------------------权益加量包---------------------------------------------
    private double selectedRightsPrice; //已选加量包售价
    /**
     * Stays true until the first refresh where C beans qualify. That refresh checks the box once,
     * and later refreshes leave the user's choice alone.
     */
    private boolean autoCheckIntegral = true;//只执行一次校验是否满足C豆
    private String cardCouponType; //选中加量包时为"5"
    /**
     * Rebuilt from orderTotal by every refreshPriceDetail. After buildCommitOrder it holds the
     * parsed displayed total, and commit and openPayment branch on whether it is zero.
     */
    private double cashPayAmount;//需要支付的金额
    private double balancePayAmount;//余额需要支付的金额
    /**
     * Commodity price plus freight, or only the freight when the commodity price is zero or less;
     * for example 100 + 8 gives 108.
     */
    private double orderTotal;//合计产品金额和运费
    /**
     * Sum of couponValue over the rights coupons with isChoose == 1.
     */
    private double couponTotal;//权益券总金额
    private double extraAmount;
    /**
     * Copied from orderBean.balance on each detail load. It is the ceiling for balancePayAmount.
     */
    private double balanceAmount;//账户余额

    //-----------C豆---------
    private double deductionIntegral;
    /**
     * A count of C beans, not money. Dividing it by deductionIntegralCashthan gives the money
     * deducted. It is reset to 0 when the C bean box is unchecked.
     */
    private double integralDeductionAmount;
    /**
     * Set only in initPriceViews, when rights coupons apply. After the shop coupons load, it
     * decides whether rights coupons are requested too.
     */
    private boolean queryRightsCoupon = false;  //是否查询权益券

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ordersure;
    }

    @Override
    protected void onReload() {
        // Reloads the address list; the first address then restarts the detail chain through
        // setAddress.
        showLoading();
        presenter.loadAddressList(context);
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void setLoadParams(Object... params) {
        // Ignores its arguments and always passes true and the ordersure_relative container to the
        // base class.
        super.setLoadParams(true, R.id.ordersure_relative);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        App.getInstance().addFinishingActivity(this);
        getWindow().setBackgroundDrawable(null);
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> GiftGoodOrderSureActivity.this.finish());
        // -1 is the default when the caller sends no flag.
        orderFlag = getIntent().getIntExtra("flag", -1);
        giftOrderInfo = GsonUtils.fromJson(getIntent().getStringExtra("infos"), SureOrderBean.GiftSureOrderBean.class);
        storeId = getIntent().getStringExtra("storeId");
        // Must exist before initAddress and the header, because setAddress writes the address
        // fields into it.
        commitOrderBean = new CommitOrderBean();
        // Runs before createAddressHeader, which passes the intent address straight to setAddress.
        // When it is null, setAddress does nothing and the list request supplies the address
        // instead.
        initAddress();
        goodsAdapter = new GiftGoodsAdapter(context, orderList);
        sureAdapter = new HeaderFooterAdapter<>(goodsAdapter);
        // Header first, then footer. Building the header can already start the detail request,
        // whose handler expects footerView, which is set on the next line before any response can
        // arrive on the main thread.
        sureAdapter.addHeaderView(createAddressHeader());
        sureAdapter.addFooterView(createFooterView());
        recyclerview.setAdapter(sureAdapter);
        presenter.refreshUserInfo(context);

    }

    private View createFooterView() {
        // Inflated against the RecyclerView for layout params but not attached;
        // HeaderFooterAdapter places it. The four labels take the bean and allowance names from
        // CommonUtils.
        footerView = LayoutInflater.from(context).inflate(R.layout.gift_order_sure_footer, recyclerview, false);
        ((TextView) footerView.findViewById(R.id.cd_text)).setText(CommonUtils.getBeanName());
        ((TextView) footerView.findViewById(R.id.cd_text1)).setText(CommonUtils.getBeanName());
        ((TextView) footerView.findViewById(R.id.allowance_text)).setText(CommonUtils.allowanceName);
        ((TextView) footerView.findViewById(R.id.allowance_text1)).setText(CommonUtils.allowanceName);
        return footerView;
    }

    /**
     * 创建收货地址头部
     */
    @SuppressLint("ClickableViewAccessibility")
    private View createAddressHeader() {
        View header = LayoutInflater.from(context).inflate(R.layout.layout_order_address, recyclerview, false);
        nameText = (TextView) header.findViewById(R.id.goods_head_name);
        addressText = (TextView) header.findViewById(R.id.goods_head_address);
        setAddress(address);
        //点击跳转选择地址
        header.findViewById(R.id.ordersure_relative_address).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Intent intent = new Intent(context, AddressActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
            return true;
        });
        return header;
    }

    /**
     * 初始化地址
     */
    private void initAddress() {
        // The loading state stays until the detail response calls showSuccess.
        showLoading();
        address = GsonUtils.fromJson(getIntent().getStringExtra("address"), AddressBean.class);
        // With no address in the intent, the address list is requested and onResult uses its first
        // entry.
        if (address == null) {
            presenter.loadAddressList(context);
        }
    }

    //  ---------------------以上为初始化地址代码-----------------------


    /**
     * 刷新地址
     */
    @Subscribe(
            tags = {@Tag("25")},
            thread = EventThread.MAIN_THREAD
    )
    public void setAddress(AddressBean address) {
        // A null address is ignored. Each non-null address sends a new detail request, so prices
        // and freight are fetched again whenever the address changes.
        if (address != null) {
            // The phone is masked only for display; the full number goes into commitOrderBean.
            nameText.setText(address.name + "  " + ValidateUtils.maskMobile(address.phone));
            addressText.setText(address.areaName + address.address);

            // Request body: a one-element list holding a map of storeId and a one-element
            // listComboGoodsDTO with the gift info.
            List<SureOrderBean.GiftSureOrderBean> goodsInfos = new ArrayList<>();
            goodsInfos.add(giftOrderInfo);

            Map<String, Object> infos = new HashMap<>();
            infos.put("storeId", storeId);
            infos.put("listComboGoodsDTO", goodsInfos);
            List<Map<String, Object>> params = new ArrayList<>();
            params.add(infos);
            // The trailing 2 matches the sellerOrderType that buildCommitOrder sets for gift
            // orders.
            presenter.loadGiftMallOrder(context, address.areaNo, params, 2);
            try {
                commitOrderBean.appUserAddress = address.address;
                commitOrderBean.appUserAddressName = address.name;
                commitOrderBean.appUserAddressPhone = address.phone;
                commitOrderBean.areaCode = address.areaNo;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 权益券选择结果
     */
    @Subscribe(
            tags = {@Tag("39")},
            thread = EventThread.MAIN_THREAD
    )
    public void setCoupon(String json) {
        // Replaces the rights list with the dialog's result and rebuilds couponTotal from the
        // chosen entries. For example, two chosen coupons worth 20 each give 40, shown as a
        // discount of 40.
        couponList = GsonUtils.fromJsonList(json, CouponShopBean.CouponBean.class);
        couponTotal = 0;
        for (CouponShopBean.CouponBean couponBean : couponList) {
            if (couponBean.isChoose == 1) {
                couponTotal += couponBean.couponValue;
            }
        }
        if (couponInfoText != null) {
            if (couponTotal == 0) {
                // With nothing chosen, it shows how many coupons are usable. It reads
                // rightsCouponData before the list is swapped in below.
                couponInfoText.setText(rightsCouponData.userUsableCouponVos.size() + "张可用");
            } else {
                couponInfoText.setText("优惠¥" + CommonUtils.formatPrice(couponTotal));
            }
        }
        if (couponPriceText != null) {
            couponPriceText.setText("-¥" + CommonUtils.formatPrice(couponTotal));
        }
        // Storing the returned list means the next dialog opens with these choices.
        rightsCouponData.userUsableCouponVos = couponList;
        refreshPriceDetail();
    }

    /**
     * 商品券选择结果
     */
    @Subscribe(
            tags = {@Tag("53")},
            thread = EventThread.MAIN_THREAD
    )
    public void setShopCoupon(String json) {
        // Counts the chosen shop coupons. Each is worth one unit at rightsPrice when rights
        // pricing applies, else at retailPrice; 2 chosen at 80 show 160.
        shopCouponList = GsonUtils.fromJsonList(json, CouponShopBean.CouponBean.class);
        shopCouponCount = 0;
        for (CouponShopBean.CouponBean couponBean : shopCouponList) {
            if (couponBean.isChoose == 1) {
                shopCouponCount++;
            }
        }
        double couponValue;
        if (orderBean.isEnjoyRights) {
            couponValue = orderBean.rightsPrice;
        } else {
            couponValue = orderBean.retailPrice;
        }
        if (couponInfoText != null) {
            if (shopCouponCount == 0) {
                shopCouponInfoText.setText(shopCouponData.userUsableCouponVos.size() + "张可用");
            } else {
                shopCouponInfoText.setText("优惠¥" + CommonUtils.formatPrice(shopCouponCount * couponValue));
            }
        }
        if (shopCouponPriceText != null) {
            shopCouponPriceText.setText("-¥" + CommonUtils.formatPrice(couponValue * shopCouponCount));
        }
        // Kept so the next dialog and buildCommitOrder see the same choices.
        shopCouponData.userUsableCouponVos = shopCouponList;
        refreshPriceDetail();
    }

//  ---------------------以下为优惠代码-----------------------

    /**
     * 初始化价格及优惠相关视图
     */
    private void initPriceViews() {

        // The payment method row only shows an info dialog; online payment is the only option
        // offered.
        footerView.findViewById(R.id.ordersure_relative_pay).setOnClickListener(v -> {
            DiscountInfoDialog.newInstance("支付方式", "在线支付").show(getSupportFragmentManager());
        });

//      优惠券
        RelativeLayout couponLayout = (RelativeLayout) footerView.findViewById(R.id.buygoods_relative_coupon);
        TextView couponText = (TextView) footerView.findViewById(R.id.tv_coupon_text);
        TextView couponDiscountText = (TextView) footerView.findViewById(R.id.couponDiscountText);
        RelativeLayout vipLayout = (RelativeLayout) footerView.findViewById(R.id.rl_openVip);
        upgradeCheckBox = (CheckBox) footerView.findViewById(R.id.box_openVip);
        footerView.findViewById(R.id.buygoods_relative_shop_coupon).setOnClickListener(v -> {
            // Does nothing until the shop coupon list has loaded.
            if (ClickThrottle.isClickAllowed()) {
                //7商品券
                if (!ValidateUtils.isEmptyValue(shopCouponData)) {
                    // The cap is recomputed only when rights coupons also exist. Otherwise the
                    // wrapper keeps the maxSelectNum set when shop coupons loaded.
                    if (!ValidateUtils.isEmptyValue(rightsCouponData)) {
                        int selectedRightsCoupon = 0;
                        if (!ValidateUtils.isEmptyValue(rightsCouponData.userUsableCouponVos)) {
                            for (CouponShopBean.CouponBean couponBean : rightsCouponData.userUsableCouponVos) {
                                if (couponBean.isChoose == 1) {
                                    selectedRightsCoupon++;
                                }
                            }
                        }
                        // Shop and rights coupons share the units bought; with buyNum 3 and 1
                        // rights coupon chosen, 2 shop coupons may be chosen.
                        int canSelectShopCoupon = orderBean.buyNum - selectedRightsCoupon;
                        if (!ValidateUtils.isEmptyValue(shopCouponData.userUsableCouponVos)) {
                            int selectedShopCoupon = 0;
                            for (CouponShopBean.CouponBean couponBean : shopCouponData.userUsableCouponVos) {
                                if (couponBean.isChoose == 1) {
                                    selectedShopCoupon++;
                                }
                            }
                            // Every item gets the same isSelected flag: true while free slots
                            // remain, false once full. With canSelect 2 and 2 chosen, all become
                            // false.
                            for (int i = 0; i < shopCouponData.userUsableCouponVos.size(); i++) {
                                if (canSelectShopCoupon > selectedShopCoupon) {
                                    shopCouponData.userUsableCouponVos.get(i).isSelected = true;
                                } else {
                                    shopCouponData.userUsableCouponVos.get(i).isSelected = false;
                                }
                            }
                        }
                        shopCouponData.maxSelectNum = canSelectShopCoupon;
                    }
                    // Opens the coupon dialog as type 7 with the wrapper serialized to JSON.
                    CouponDialog.newInstance(7, "0", GsonUtils.toJson(shopCouponData)).show(getSupportFragmentManager());
                }
            }
        });
        shopCouponInfoText = footerView.findViewById(R.id.tv_shop_coupon_info);
        shopCouponDiscountLayout = (RelativeLayout) footerView.findViewById(R.id.rl_shopCouponDiscount);
        shopCouponPriceText = (TextView) footerView.findViewById(R.id.tv_shopCouponPrice);
        couponDiscountLayout = (RelativeLayout) footerView.findViewById(R.id.rl_couponDiscount);
        couponPriceText = (TextView) footerView.findViewById(R.id.tv_couponPrice);
        couponInfoText = (TextView) footerView.findViewById(R.id.tv_coupon_info);

        //判断是否享受权益价购买 isEnjoyRights
        if (orderBean.isEnjoyRights) {
            couponLayout.setVisibility(View.VISIBLE);
            vipLayout.setVisibility(View.GONE);
            couponDiscountLayout.setVisibility(View.VISIBLE);
            couponText.setText("礼包优惠");
            couponDiscountText.setText("礼包优惠");
            couponInfoText.setText("优惠¥" + CommonUtils.formatPrice(orderBean.comboGoodsAmount));
            couponPriceText.setText("-¥" + CommonUtils.formatPrice(orderBean.comboGoodsAmount));
            // The click only explains the discount; a null identityTypeName is shown as empty.
            couponLayout.setOnClickListener(v -> {
                String identityTypeName = orderBean.identityTypeName == null ? "" : orderBean.identityTypeName;
                DiscountInfoDialog.newInstance(
                        "礼包优惠",
                        "省¥" + CommonUtils.formatPrice(orderBean.comboGoodsAmount)
                                + ":" + identityTypeName + "专享权益")
                        .show(getSupportFragmentManager());
            });
        } else if (orderBean.cardVO == null) {
            couponLayout.setVisibility(View.VISIBLE);
            couponText.setText("权益券");
            vipLayout.setVisibility(View.GONE);
            // Only here is queryRightsCoupon switched on, so rights coupons are requested only for
            // non-rights orders without cardVO.
            if (orderBean.isQueryRightsCoupon) {
                couponLayout.setVisibility(View.VISIBLE);
                couponDiscountLayout.setVisibility(View.VISIBLE);
                queryRightsCoupon = true;
                couponLayout.setOnClickListener(v -> {
                    //5权益券
                    if (ClickThrottle.isClickAllowed() && !ValidateUtils.isEmptyValue(rightsCouponData)) {
                        if (!ValidateUtils.isEmptyValue(shopCouponData)) {
                            // Mirror of the shop coupon cap: units bought minus chosen shop
                            // coupons. With buyNum 2 and 1 shop coupon, 1 rights coupon is
                            // allowed.
                            int canSelectRightsCoupon = orderBean.buyNum - shopCouponCount;
                            if (!ValidateUtils.isEmptyValue(rightsCouponData.userUsableCouponVos)) {
                                int selectedRightsCoupon = 0;
                                for (CouponShopBean.CouponBean couponBean : rightsCouponData.userUsableCouponVos) {
                                    if (couponBean.isChoose == 1) {
                                        selectedRightsCoupon++;
                                    }
                                }
                                for (int i = 0; i < rightsCouponData.userUsableCouponVos.size(); i++) {
                                    if (canSelectRightsCoupon > selectedRightsCoupon) {
                                        rightsCouponData.userUsableCouponVos.get(i).isSelected = true;
                                    } else {
                                        rightsCouponData.userUsableCouponVos.get(i).isSelected = false;
                                    }
                                }
                            }
                            rightsCouponData.maxSelectNum = canSelectRightsCoupon;
                        }
                        CouponDialog.newInstance(5, "0", GsonUtils.toJson(rightsCouponData)).show(getSupportFragmentManager());
                    }
                });
            } else {
                couponLayout.setVisibility(View.GONE);
            }
        } else {
            couponLayout.setVisibility(View.GONE);
        }

        // The balance row is hidden when the account balance is exactly zero.
        footerView.findViewById(R.id.rl_balance).setVisibility(orderBean.balance == 0 ? View.GONE : View.VISIBLE);//没有余额不展示余额

//      余额
        balanceCheckBox = (CheckBox) footerView.findViewById(R.id.box_balance);
//      c豆
        cdCheckBox = (CheckBox) footerView.findViewById(R.id.box_cd);
//        津贴
        allowanceCheckBox = (CheckBox) footerView.findViewById(R.id.box_allowance);
        balanceText = (TextView) footerView.findViewById(R.id.buygoods_balance);
        cdText = (TextView) footerView.findViewById(R.id.buygoods_cd);
        allowanceText = (TextView) footerView.findViewById(R.id.buygoods_allowance);
        balancePayPriceText = (TextView) footerView.findViewById(R.id.tv_yue_pay_price);
        cdPayPriceText = (TextView) footerView.findViewById(R.id.tv_cd_pay_price);
        allowancePayPriceText = (TextView) footerView.findViewById(R.id.tv_allowance_pay_price);
        cdLessText = (TextView) footerView.findViewById(R.id.buygoods_cd_less);

        balanceCheckBox.setOnCheckedChangeListener((b, isChecked) -> {
            // The recalculation is posted 200 ms later on the main thread, so each toggle
            // schedules its own refresh after the listener returns.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                refreshPriceDetail();
            }, 200);
            if (isChecked) {
                footerView.findViewById(R.id.rl_yue_pay).setVisibility(View.VISIBLE);
            } else {
                footerView.findViewById(R.id.rl_yue_pay).setVisibility(View.GONE);
            }
        });
        //  c豆选中事件
        cdCheckBox.setOnCheckedChangeListener((b, isChecked) -> {
            if (isChecked) {
                footerView.findViewById(R.id.rl_cd_pay).setVisibility(View.VISIBLE);
            } else {
                // Unchecking zeroes the C bean count. refreshPriceDetail recomputes it and
                // subtracts it only while the box is checked.
                integralDeductionAmount = 0;
                footerView.findViewById(R.id.rl_cd_pay).setVisibility(View.GONE);
            }
            // Checking while no C beans are deductible forces the box back off. setChecked calls
            // this listener again only when the state really changes.
            if (isChecked && integralDeductionAmount > 0) {
                cdCheckBox.setChecked(true);
            } else {
                cdCheckBox.setChecked(false);
            }
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                refreshPriceDetail();
            }, 200);
        });

        allowanceCheckBox.setOnCheckedChangeListener((b, isChecked) -> {
            if (isChecked) {
                footerView.findViewById(R.id.rl_allowance_pay).setVisibility(View.VISIBLE);
            } else {
                footerView.findViewById(R.id.rl_allowance_pay).setVisibility(View.GONE);
            }
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                refreshPriceDetail();
            }, 200);
        });

        // Setting initial states fires the listeners above, each scheduling a delayed refresh. The
        // balance box is checked and enabled only for a nonzero balance.
        balanceCheckBox.setChecked(orderBean.balance != 0);
        balanceCheckBox.setEnabled(orderBean.balance != 0);
        // Allowance is checked and enabled only when the usable deduction is above zero and the
        // allowance account is opened (flag 1).
        allowanceCheckBox.setChecked(orderBean.getUsableAllowanceDeductionAmount().doubleValue() > 0 && orderBean.isOpeningUseAllowance == 1);//可用抵扣金额>0&&开启津贴账户
        allowanceCheckBox.setEnabled(orderBean.getUsableAllowanceDeductionAmount().doubleValue() > 0 && orderBean.isOpeningUseAllowance == 1);
        if (orderBean.isOpeningUseAllowance != 1) {//未开启津贴
            footerView.findViewById(R.id.rl_allowance).setVisibility(View.GONE);
        }
        footerView.findViewById(R.id.rl_yue_pay).setVisibility(orderBean.balance == 0 ? View.GONE : View.VISIBLE);
        footerView.findViewById(R.id.balance_question).setOnClickListener(v -> {
            new BalanceDialog(context).show();
        });
        footerView.findViewById(R.id.allowance_question).setOnClickListener(v -> {
            // The ratio is shown with trailing zeros trimmed.
            new AllowanceDialog(context, CommonUtils.trimZeros(orderBean.getRatio())).show();
        });
        footerView.findViewById(R.id.cd_question).setOnClickListener(v -> {
            // The dialog shows the same five C bean rules that calcIntegralDeduction applies.
            new CbeansDialog(context,
                    CommonUtils.formatPrice(orderBean.deductionIntegralOrderAmountGreat),
                    CommonUtils.formatPrice(orderBean.deductionIntegralExceedAmountThan),
                    CommonUtils.formatPrice(orderBean.deductionIntegralMinUseNum),
                    CommonUtils.formatPrice(orderBean.deductionIntegralCashthan),
                    orderBean.isMinusenumMulriple).show();

        });

        // The invoice row always shows a notice with only a confirm button, which dismisses it.
        footerView.findViewById(R.id.buygoods_relative_invoice).setOnClickListener(v -> {
            if (ClickThrottle.isClickAllowed()) {
                new HintDialog2(context, R.style.BaseDialog, "暂不支持开发票", (dialog, confirm) -> {
                    if (confirm) {
                        dialog.dismiss();
                    }
                }).hideCancelButton().show();
            }
        });

        ((TextView) footerView.findViewById(R.id.tv_freightPrice)).setText("+¥" + CommonUtils.formatPrice(orderWrap.freightAmount));
        ((TextView) footerView.findViewById(R.id.tv_allPrice)).setText("¥" + CommonUtils.formatPrice(orderBean.totalCommodityPrice));
    }

    /**
     * 展示权益加量包
     */
    private void showRightsIncrementCoupons(List<RightCouponListBean.RightsIncrementCouponBean> rightsPackage) {
        LinearLayout couponRight = (LinearLayout) footerView.findViewById(R.id.ll_rightsIncrementCoupon);
        // A null or empty package list hides the whole package row.
        if (ValidateUtils.isEmptyValue(rightsPackage)) {
            couponRight.setVisibility(View.GONE);
        } else {
            couponRight.setVisibility(View.VISIBLE);
            ((TextView) footerView.findViewById(R.id.tv_rightsIncrementText))
                    .setText(CommonUtils.htmlWrap("99%", "", "选择购买权益加量包，本单更优惠", "#F46700"));
            RecyclerView couponRecycle = (RecyclerView) footerView.findViewById(R.id.recyclerview);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            couponRecycle.setLayoutManager(layoutManager);
            couponRecycle.setAdapter(new BaseQuickAdapter<RightCouponListBean.RightsIncrementCouponBean, BaseViewHolder>(R.layout.rightincrement_package_item, rightsPackage) {
                @Override
                protected void convert(BaseViewHolder holder, RightCouponListBean.RightsIncrementCouponBean item) {
                    holder.setText(R.id.tv_num, "抵用券x" + item.couponNum);
                    holder.setText(R.id.title, item.packageName);
                    ((MoneyTextView) holder.getView(R.id.price))
                            .setText(CommonUtils.formatPrice(item.purchasePrice));
                    TextView oldPrice = (TextView) holder.getView(R.id.oldPrice);
                    oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    // An original price of 0 hides the struck-through old price.
                    if (item.originPrice == 0) {
                        oldPrice.setVisibility(View.GONE);
                    } else {
                        oldPrice.setText("¥" + CommonUtils.formatPrice(item.originPrice));
                    }
                    holder.setText(R.id.title, item.packageName);
                    CheckBox cb = (CheckBox) holder.getView(R.id.box_select);
                    // The listener is cleared before setChecked, so binding a recycled row does
                    // not fire the listener left from the item it showed before.
                    cb.setOnCheckedChangeListener(null);
                    cb.setChecked(item.isSelected);
                    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Single choice: every package is cleared, then only the tapped one
                            // takes the new state, so unchecking leaves none selected. Checking B
                            // while A is selected leaves only B.
                            for (RightCouponListBean.RightsIncrementCouponBean packageBean : getData()) {
                                packageBean.isSelected = false;
                            }
                            item.isSelected = isChecked;
                            if (isChecked) {
                                // "5" is passed to payment as mapCardCouponType while a package is
                                // chosen, and the package price is added to the total.
                                cardCouponType = "5";
                                selectedRightsPrice = item.purchasePrice;//加量包售价
                            } else {
                                cardCouponType = null;
                                selectedRightsPrice = 0;
                            }
                            // Rebinding the rows makes the other checkboxes show their cleared
                            // state.
                            notifyDataSetChanged();
                            refreshPriceDetail();
                        }
                    });
                }
            });
        }
    }

    //    计算并刷新各项抵扣及应付金额
    private void refreshPriceDetail() {
        // Rebuilds the amount due from orderTotal in a fixed order: coupons, then C beans, then
        // allowance, then balance. Each step works on what the previous one left.
        shopCouponDiscountLayout.setVisibility(shopCouponCount == 0 ? View.GONE : View.VISIBLE);
        couponDiscountLayout.setVisibility(couponTotal == 0 && orderBean.comboGoodsAmount == 0 ? View.GONE : View.VISIBLE);
        if (orderBean.isEnjoyRights) {//权益加量包
            // When shop coupons cover every unit, rights coupons are not subtracted. With zero
            // freight nothing is left for cash, so the balance box is forced on and disabled.
            if (shopCouponCount >= orderBean.buyNum) {
                if (orderWrap.freightAmount == 0) {
                    balanceCheckBox.setChecked(true);//余额一定要使用
                }
                balanceCheckBox.setEnabled(orderWrap.freightAmount != 0);//礼包余额置灰
                // Example: orderTotal 208 (200 + 8 freight), comboGoodsAmount 40, and 2 units
                // covered at rightsPrice 80 give 208 - 40 - 160 = 8.
                cashPayAmount = orderTotal - orderBean.comboGoodsAmount - shopCouponCount * orderBean.rightsPrice;
            } else {
                balanceCheckBox.setEnabled(true);//没有选满不置灰判断
                cashPayAmount = orderTotal - couponTotal - orderBean.comboGoodsAmount - shopCouponCount * orderBean.rightsPrice;
            }
        } else {
            if (shopCouponCount >= orderBean.buyNum) {
                balanceCheckBox.setEnabled(orderWrap.freightAmount != 0);//礼包余额置灰
                // Without rights pricing, each shop coupon removes one retailPrice; 108 - 1 × 100
                // leaves 8.
                cashPayAmount = orderTotal - (shopCouponCount * orderBean.retailPrice);
            } else {
                balanceCheckBox.setEnabled(true);//没有选满不置灰判断
                cashPayAmount = orderTotal - couponTotal - (shopCouponCount * orderBean.retailPrice);
            }
            // The package discount row never shows for non-rights orders.
            couponDiscountLayout.setVisibility(View.GONE);
        }
        //计算C豆可抵扣数量
        integralDeductionAmount = calcIntegralDeduction(cashPayAmount - orderWrap.freightAmount, orderBean.deductionIntegral);
        // C beans are unusable when the user has fewer than the minimum, or none. The box is
        // hidden and unchecked.
        if (orderBean.deductionIntegral < orderBean.deductionIntegralMinUseNum || orderBean.deductionIntegral <= 0) {
            cdText.setVisibility(View.VISIBLE);
            cdCheckBox.setVisibility(View.GONE);
            cdCheckBox.setChecked(false);//代表c豆不足 未选中
            cdLessText.setVisibility(View.GONE);
            cdLessText.setText(String.format("共%s，满%s可用",
                    CommonUtils.formatPrice(orderBean.deductionIntegral), (int) orderBean.deductionIntegralMinUseNum));
        } else if (cashPayAmount - orderWrap.freightAmount < orderBean.deductionIntegralOrderAmountGreat) {
            cdText.setVisibility(View.VISIBLE);
            cdCheckBox.setVisibility(View.GONE);
            cdCheckBox.setChecked(false);//订单金额不足，不可使用C豆
            cdLessText.setVisibility(View.GONE);
            cdLessText.setText(String.format("订单金额大于%s元可用(不含运费)",
                    CommonUtils.formatPrice(orderBean.deductionIntegralOrderAmountGreat)));
        } else {
            // The first refresh where C beans qualify checks the box for the user; later refreshes
            // only show it.
            if (autoCheckIntegral) {
                cdCheckBox.setVisibility(View.VISIBLE);
                cdCheckBox.setChecked(true);//代表c豆满足 选中
                autoCheckIntegral = false;
            } else {
                cdCheckBox.setVisibility(View.VISIBLE);
            }
        }
        // Converts the bean count to money; 500 beans at 100 per unit remove 5.
        cashPayAmount -= cdCheckBox.isChecked() ? integralDeductionAmount / orderBean.deductionIntegralCashthan : 0;
        //津贴抵扣金额判断 //若选中c豆抵扣后不余剩，则不减少津贴
        double allowanceDeductionAmount = 0;//本单津贴抵扣金额
        // Allowance is offered only while money is still owed after C beans; otherwise it is
        // hidden and unchecked.
        if (cashPayAmount > 0) {
            allowanceCheckBox.setVisibility(View.VISIBLE);
            if (orderBean.getUsableAllowance().doubleValue() > 0) {//有津贴情况下，
                // Capped by the usable deduction and by the freight-free remainder. Usable 3
                // against a remainder of 65 deducts 3, and it is zero when the account is not
                // opened.
                allowanceDeductionAmount = Math.min(orderBean.getUsableAllowanceDeductionAmount().doubleValue(), cashPayAmount - orderWrap.freightAmount);
                allowanceDeductionAmount = orderBean.isOpeningUseAllowance == 1 ? allowanceDeductionAmount : 0;
                cashPayAmount -= allowanceCheckBox.isChecked() ? allowanceDeductionAmount : 0;
            } else {
                allowanceCheckBox.setVisibility(View.GONE);
                allowanceDeductionAmount = 0;
            }
        } else {
            allowanceCheckBox.setVisibility(View.GONE);
            allowanceCheckBox.setChecked(false);
            allowanceDeductionAmount = 0;
        }
        //余额抵扣判断
        if (balanceAmount >= cashPayAmount) {
            balancePayAmount = cashPayAmount;//余额足够全额支付
            cashPayAmount = 0;
        } else {
            // Otherwise, if the balance covers the goods part, it pays that part and freight stays
            // cash. With cash 72, freight 10 and balance 65, balance pays 62 and cash 10; with
            // balance 20, balance pays 20 and cash 52.
            balancePayAmount = (balanceAmount >= cashPayAmount - orderWrap.freightAmount) ? cashPayAmount - orderWrap.freightAmount : balanceAmount;
            cashPayAmount = cashPayAmount - balancePayAmount;
        }
        balanceCheckBox.setVisibility(balancePayAmount == 0 ? View.GONE : View.VISIBLE);
        // With the box unchecked, the balance share goes back into cash, so the displayed total
        // ignores the balance.
        if (!balanceCheckBox.isChecked()) {//余额未选中，移出待支付
            cashPayAmount += balancePayAmount;
            balancePayAmount = 0;
        }
        // Keeps the box in line with the result: a zero balance share unchecks it.
        balanceCheckBox.setChecked(balancePayAmount != 0);
        balanceText.setText("共¥" + CommonUtils.formatPrice(orderBean.balance) + "，可用¥" + CommonUtils.formatPrice(balancePayAmount));
        // Available allowance is shown as the deducted money times the ratio; 3 at ratio 10 shows
        // 30 against a 3 deduction.
        allowanceText.setText(String.format("共%s，可用%s，抵扣￥%s",
                CommonUtils.formatPrice(orderBean.getUsableAllowance().doubleValue()),
                CommonUtils.formatPrice(allowanceDeductionAmount * orderBean.getRatio()),
                CommonUtils.formatPrice(allowanceDeductionAmount)));
        cdText.setText("共" + CommonUtils.formatPrice(orderBean.deductionIntegral) +
                "，可用" + CommonUtils.formatPrice(integralDeductionAmount) +
                ",抵扣" + CommonUtils.formatPrice(integralDeductionAmount / orderBean.deductionIntegralCashthan) + "元");
        balancePayPriceText.setText("-¥" + CommonUtils.formatPrice(balancePayAmount));
        allowancePayPriceText.setText("-¥" + CommonUtils.formatPrice(allowanceDeductionAmount));
        cdPayPriceText.setText("-¥" + CommonUtils.formatPrice(integralDeductionAmount / orderBean.deductionIntegralCashthan));
        // Shown total = remaining cash + chosen package price + extraAmount; buildCommitOrder
        // parses this text back.
        tv_money.setText(CommonUtils.formatPrice(cashPayAmount + selectedRightsPrice + extraAmount));
    }

    /**
     * c豆计算
     */
    private double calcIntegralDeduction(double afterReduce, double integral) {
        // Also writes the field, which the caller then overwrites with the return value.
        integralDeductionAmount = 0;
        // Returns 0 when the freight-free amount is below the order threshold or the user holds
        // fewer beans than the minimum.
        if (afterReduce < orderBean.deductionIntegralOrderAmountGreat) {
            return 0;
        }
        if (integral < orderBean.deductionIntegralMinUseNum) {
            return 0;
        }
        try {
            //订单可抵扣的最大金额
            double maxDeductionAmount = new BigDecimal(afterReduce * orderBean.deductionIntegralExceedAmountThan / 100).setScale(2, RoundingMode.DOWN).doubleValue();
            //换算为可抵扣的C豆数量
            double deductibleIntegral = maxDeductionAmount * orderBean.deductionIntegralCashthan;
            // With the multiple rule on, 750 beans and a minimum of 100 round down to 700.
            if (orderBean.isMinusenumMulriple == 1) {//按最低使用数量的整数倍抵扣
                deductibleIntegral = (int) (deductibleIntegral / orderBean.deductionIntegralMinUseNum) * orderBean.deductionIntegralMinUseNum;
            }
            if (deductibleIntegral <= integral) {//C豆充足
                integralDeductionAmount = deductibleIntegral;
            } else if (deductibleIntegral > integral) {//C豆不足，使用全部C豆
                integralDeductionAmount = integral;
                if (orderBean.isMinusenumMulriple == 1) {
                    integralDeductionAmount = (int) (integral / orderBean.deductionIntegralMinUseNum) * orderBean.deductionIntegralMinUseNum;
                }
            }
            // The bean count is truncated, never rounded up, to 2 decimals.
            integralDeductionAmount = new BigDecimal(integralDeductionAmount).setScale(2, RoundingMode.DOWN).doubleValue();
        } catch (ArithmeticException e) {
            e.printStackTrace();
            // On arithmetic failure no beans are deducted.
            integralDeductionAmount = 0;
        }
        return integralDeductionAmount;
    }

//  ---------------------以上为优惠部分代码-----------------------


    /**
     * 提交订单生成订单
     */
    @OnClick(R.id.ordersure_button_commit)
    public void commit() {
        // A click throttle guards this path.
        if (ClickThrottle.isClickAllowed()) {
            if (goodsAdapter == null) {
                return;
            }
            // Submission is allowed only when the adapter's freight type is the text "可配送"; any
            // other value shows a dialog naming that type.
            if (!goodsAdapter.getFreightType().equals("可配送")) {
                new HintDialog2(context, "商品【" + goodsAdapter.getFreightType() + "】配送范围无法覆盖您选择的收货地址，请更换其他商品",
                        (dialog, confirm) -> dialog.dismiss()).hideCancelButton().show();
                return;
            }
            // A negative amount due blocks submission with a failure toast.
            if (cashPayAmount < 0) {//用于正常不应该出现负数情况
                ToastUtil.showShortSafe("订单提交失败");
                return;
            }
            // The first successful submission stores commitResult; after that the button only
            // reopens payment for the same order.
            if (commitResult == null) {
                // An order needing no online payment goes ahead only if checkPayPassword returns
                // true.
                if (0 == cashPayAmount) {//无需在线支付
                    if (CommonUtils.checkPayPassword(context)) {
                        if (orderBean == null) {
                            return;
                        }
                        buildCommitOrder();
                        // onResult's submit-success branch stores commitResult and calls
                        // openPayment.
                        presenter.commitOrder(context, commitOrderBean);
                    }
                } else {
                    buildCommitOrder();
                    presenter.commitOrder(context, commitOrderBean);
                }
            } else {
                openPayment();
            }
        }
    }

    private void openPayment() {
        // Payment types come from commitOrderBean flags, so they reflect the moment of building,
        // not the current checkboxes.
        List<String> payway = new ArrayList<>();//支付方式
        if (commitOrderBean.isCheckedPayDeductionIntegral == 1) {
            payway.add("3");//C豆支付
        }
        if (commitOrderBean.usedPayBalanceAmount != 0) {
            payway.add("5");//余额支付
        }
        if (commitOrderBean.isCheckedPayAllowance == 1) {
            payway.add("8");//津贴支付
        }
        // Nothing left to pay online: PayDialog receives the order numbers, the balance share as
        // text, "2" and the package type. Otherwise PayActivity gets the server's timeout and
        // total.
        if (0 == cashPayAmount) {
            PayDialog dialog = new PayDialog(context, commitResult.orderItemsList, balancePayAmount + "", "2", cardCouponType);
            if (payway.size() > 0) {
                dialog.setPaymentType(ValidateUtils.listToPlainString(payway));
            }
            dialog.show();
        } else {
            Intent intent = new Intent(context, PayActivity.class);
            intent.putExtra("flag", true);
            intent.putExtra("time", commitResult.orderTimeOut);
            intent.putExtra("money", commitResult.orderAmountTotal);
            intent.putExtra("usedPayBalance", commitOrderBean.usedPayBalanceAmount + "");
            intent.putStringArrayListExtra("orderNo", commitResult.orderItemsList);
            intent.putExtra("sellerOrderType", "2");
            intent.putExtra("mapCardCouponPackage", cardCouponType);
            if (payway.size() > 0) {
                intent.putExtra("paytype", ValidateUtils.listToPlainString(payway));
            }
            startActivity(intent);
        }
        // With flag 0, empty events go to tags "29" and "27_9" after payment is launched.
        if (orderFlag == 0) {
            RxBus.get().post("29", "");
            RxBus.get().post("27_9", "");
        }
    }

    /**
     * 组装提交订单参数
     */
    private void buildCommitOrder() {
        // One purchase entry. isBuyCouponPackage is always 0 and notos empty; the receiver message
        // is the adapter's first message.
        CommitOrderBean.ComboPurchaseDTOBean comboDetailParamDTOS = new CommitOrderBean.ComboPurchaseDTOBean();
        comboDetailParamDTOS.storeId = orderBean.storeId;
        comboDetailParamDTOS.storeName = orderBean.storeName;
        comboDetailParamDTOS.buyNum = orderBean.buyNum;
        comboDetailParamDTOS.goodsId = orderBean.goodsId;
        comboDetailParamDTOS.receiverMessage = goodsAdapter.getFirstMessage();
        comboDetailParamDTOS.isUpgrade = upgradeCheckBox.isChecked() ? 1 : 0;
        comboDetailParamDTOS.isBuyCouponPackage = 0;
        comboDetailParamDTOS.notos = "";

        // Chosen rights coupons are sent as code type 1 and chosen shop coupons as type 2;
        // unchosen ones are skipped.
        List<CommitOrderBean.CouponUseCodeDTOBean> couponUseCodeList = new ArrayList<>();
        if (!ValidateUtils.isEmptyValue(couponList)) {//权益券
            for (CouponShopBean.CouponBean couponBean : couponList) {
                if (couponBean.isChoose == 1) {
                    CommitOrderBean.CouponUseCodeDTOBean itemData = new CommitOrderBean.CouponUseCodeDTOBean();
                    itemData.couponCodeType = 1;
                    itemData.couponUseCode = couponBean.couponUseCode;
                    couponUseCodeList.add(itemData);
                }
            }
        }
        if (!ValidateUtils.isEmptyValue(shopCouponList)) {//商品券
            for (CouponShopBean.CouponBean couponBean : shopCouponList) {
                if (couponBean.isChoose == 1) {
                    CommitOrderBean.CouponUseCodeDTOBean itemData = new CommitOrderBean.CouponUseCodeDTOBean();
                    itemData.couponCodeType = 2;
                    itemData.couponUseCode = couponBean.couponUseCode;
                    couponUseCodeList.add(itemData);
                }
            }
        }

        CommitOrderBean.ComboPurchaseWrapDTOBean comboPurchaseWrapDTOBean = new CommitOrderBean.ComboPurchaseWrapDTOBean();
        comboPurchaseWrapDTOBean.couponUseCodeList = couponUseCodeList;
        List<CommitOrderBean.ComboPurchaseDTOBean> goodsListVOs = new ArrayList<>();
        goodsListVOs.add(comboDetailParamDTOS);
        comboPurchaseWrapDTOBean.listComboDetailParamDTO = goodsListVOs;
        comboPurchaseWrapDTOBean.storeId = orderBean.storeId;

        // A fresh list on each build, so repeated builds never pile up entries.
        commitOrderBean.comboPurchaseDTO = new ArrayList<>();
        commitOrderBean.comboPurchaseDTO.add(comboPurchaseWrapDTOBean);
        commitOrderBean.sellerOrderType = 2;//礼包商品

        try {
            // The amount submitted is re-read from the displayed total, so it includes
            // selectedRightsPrice and extraAmount on top of the computed remainder. If the text
            // does not parse, the computed cashPayAmount stays. This assignment also decides which
            // branch openPayment takes.
            cashPayAmount = Double.parseDouble(tv_money.getText());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
//       在线支付金额
        commitOrderBean.usedCashPaymentAmount = cashPayAmount;
//       余额抵扣金额
        commitOrderBean.usedPayBalanceAmount = balancePayAmount;
//       是否勾选余额抵扣
        commitOrderBean.isCheckedPayBalance = balanceCheckBox.isChecked() && balancePayAmount > 0 ? 1 : 0;
//       是否勾选C豆抵扣
        commitOrderBean.isCheckedPayDeductionIntegral = cdCheckBox.isChecked() ? 1 : 0;
//       是否勾选津贴抵扣
        commitOrderBean.isCheckedPayAllowance = allowanceCheckBox.isChecked() ? 1 : 0;

    }

    @Override
    public void onError(ThdException e) {
    }

    @Override
    public <T> void onResult(T data, int requestCode) {
        // Address list result: the first address is used, and an empty list shows the
        // empty-address page.
        if (requestCode == 16) {
            @SuppressWarnings("all")
            List<AddressBean> addresses = (List<AddressBean>) data;
            if (!ValidateUtils.isEmptyValue(addresses)) {
                setAddress(addresses.get(0));
            } else {
//                没有地址
                showCallback(EmptyAddressCallback.class);
            }
        } else if (requestCode == 17) {  //代表获取详情成功
            // Detail result. Loading ends before the empty check, so an empty response leaves the
            // screen unfilled.
            showSuccess();

            @SuppressWarnings("all")
            List<GiftMallCrimOrderBean.GiftMallCrimeOrderBeanWrap> goodsList = (List<GiftMallCrimOrderBean.GiftMallCrimeOrderBeanWrap>) data;
            if (goodsList == null || goodsList.size() == 0) {
                return;
            }
            orderWrap = goodsList.get(0);
            // Only the first wrap and its first item are used.
            orderBean = orderWrap.list.get(0);
            if (!ValidateUtils.isEmptyValue(orderBean)) {
                goodsAdapter.setFreightPrice(String.valueOf(orderWrap.freightAmount));
                // The first load adds the item; later loads for another address replace it.
                if (goodsAdapter.getItemCount() == 0) {
                    goodsAdapter.addItem(orderBean);
                } else {
                    goodsAdapter.setItem(0, orderBean);
                }
                sureAdapter.notifyDataSetChanged();
                // Must run before refreshPriceDetail, which uses the views and checkboxes bound
                // here.
                initPriceViews();
                orderTotal = orderBean.totalCommodityPrice;
                // Example: commodity 0 with freight 8 gives 8; commodity 100 with freight 8 gives
                // 108.
                if (orderTotal <= 0) {
                    orderTotal = orderWrap.freightAmount;
                } else {
                    orderTotal += orderWrap.freightAmount;
                }
                balanceAmount = orderBean.balance;
                refreshPriceDetail();
                //加载商品券
                List<Integer> list = new ArrayList<>();
                list.add(orderBean.goodsId);
                // Requests shop coupons (type 7, the type the shop coupon dialog uses) for this
                // goods id.
                presenter.loadCouponList(context, "0", pageIndex, "[7]", "0", "2", list);
            }
        } else if (requestCode == 18) {//提交成功
            // Round trip through JSON turns the generic response into CommitOrderSucBean.
            commitResult = GsonUtils.fromJson(GsonUtils.toJson(data), CommitOrderSucBean.class);
            openPayment();
        } else if (requestCode == 21) {//权益券
            CouponListBean listBean = (CouponListBean) data;
            if (listBean != null) {
                couponTotal = 0;
                if (!ValidateUtils.isEmptyValue(listBean.records)) {
                    couponList = listBean.records;
                    for (int i = 0; i < listBean.records.size(); i++) {
                        CouponShopBean.CouponBean item = listBean.records.get(i);
                        // Each rights coupon is worth the retail-minus-rights difference; retail
                        // 100 and rights 80 make each worth 20.
                        item.couponValue = orderBean.retailPrice - orderBean.rightsPrice;
                        // Preselects coupons for the units shop coupons leave; buyNum 3 with 1
                        // shop coupon preselects 2 for a total of 40.
                        if (i < orderBean.buyNum - shopCouponCount) {
                            listBean.records.get(i).isChoose = 1;
                            couponTotal += listBean.records.get(i).couponValue;
                        }
                    }
                    rightsCouponData = new SureOrderCouponBean();
                    rightsCouponData.userUsableCouponVos = listBean.records;
                    rightsCouponData.maxSelectNum = orderBean.buyNum - shopCouponCount;//最大勾选数量
                }
            }
            if (couponInfoText != null) {
                if (rightsCouponData == null ||
                        rightsCouponData.userUsableCouponVos == null ||
                        rightsCouponData.userUsableCouponVos.size() == 0) {
                    couponInfoText.setText("无可用权益券");
                } else {
                    couponInfoText.setText("优惠¥" + CommonUtils.formatPrice(couponTotal));
                }
            }
            if (couponPriceText != null) {
                couponPriceText.setText("-¥" + CommonUtils.formatPrice(couponTotal));
            }
            refreshPriceDetail();
        } else if (requestCode == 22) {//加量包
            // Package list result; null shows nothing.
            RightCouponListBean couponBean = (RightCouponListBean) data;
            if (!ValidateUtils.isEmptyValue(couponBean)) {
                showRightsIncrementCoupons(couponBean.records);
            }
        } else if (requestCode == 23) {//商品券
            CouponListBean listBean = (CouponListBean) data;
            double couponValue = 0;
            // Each shop coupon is worth one unit's price under the pricing that applies.
            if (!orderBean.isEnjoyRights) {
                couponValue = orderBean.retailPrice;
            } else {
                couponValue = orderBean.rightsPrice;
            }
            if (listBean != null) {
                shopCouponCount = 0;
                if (!ValidateUtils.isEmptyValue(listBean.records)) {
                    shopCouponList = listBean.records;
                    for (int i = 0; i < listBean.records.size(); i++) {
                        listBean.records.get(i).couponValue = couponValue;
                        // Preselects up to buyNum; with buyNum 2 and three coupons, the first two
                        // are chosen and the count is 2.
                        if (i < orderBean.buyNum) {
                            listBean.records.get(i).isChoose = 1;
                            shopCouponCount += 1;
                        }
                    }
                    shopCouponData = new SureOrderCouponBean();
                    shopCouponData.userUsableCouponVos = listBean.records;
                    shopCouponData.maxSelectNum = orderBean.buyNum;//最大勾选数量
                }
            }
            if (shopCouponInfoText != null) {
                if (shopCouponData == null ||
                        shopCouponData.userUsableCouponVos == null ||
                        shopCouponData.userUsableCouponVos.size() == 0) {
                    shopCouponInfoText.setText("无可用商品券");
                } else {
                    shopCouponInfoText.setText("优惠¥" + CommonUtils.formatPrice(shopCouponCount * couponValue));
                }
            }
            if (shopCouponPriceText != null) {
                shopCouponPriceText.setText("-¥" + CommonUtils.formatPrice(couponValue * shopCouponCount));
            }
            // Rights coupons are requested only after shop coupons load, so their preselection can
            // use shopCouponCount.
            if (queryRightsCoupon) {
                presenter.loadCouponList(context, "0", pageIndex, "[5]", "0", null, null);
            }
            refreshPriceDetail();
        }
    }

    @Override
    public void onError(ThdException e, int requestCode) {
        // Shows the error page only while the adapter has no data, then toasts the message.
        showErrorIfNoData(goodsAdapter.getData());
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    protected boolean useEventBus() {
        // True, so BaseActivity treats this screen as an event bus user; the three @Subscribe
        // handlers above take address and coupon results.
        return true;
    }
}
