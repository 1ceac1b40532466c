/*
 * Runs the order confirmation screen. It reads the chosen goods and an optional address from the
 * launching intent, asks the presenter for the store-split order, usable coupons and freight, and
 * shows them in a recycler list with an address header and a payment footer. Presenter replies
 * come back through onResult, keyed by request code: 16 address list, 17 order, 18 submitted
 * order, 20 coupons, 23 freight. RxBus events bring a new address, a coupon choice or an order
 * refresh. refreshPrices recomputes the amounts after each change and needs mallOrder and the
 * footer views that bindPayViews binds. Submitting fills commitOrder from the adapter and those
 * amounts, then openPayment hands off to a pay dialog or PayActivity.
 */
package com.galbevex.swy.ui.order.downorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.galbevex.swy.order.OrderService;
import com.galbevex.swy.order.OrderPresenter;
import com.galbevex.swy.adapter.HeaderFooterAdapter;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.mvp.bean.CommitOrderBean;
import com.galbevex.swy.mvp.bean.CommitOrderSucBean;
import com.galbevex.swy.mvp.bean.CouponShopBean;
import com.galbevex.swy.mvp.bean.MallCrimOrderBean;
import com.galbevex.swy.mvp.bean.OrderFreightPriceBean;
import com.galbevex.swy.mvp.bean.PTAttendGroupBookingBean;
import com.galbevex.swy.mvp.bean.ShopCarBean;
import com.galbevex.swy.mvp.bean.SureOrderBean;
import com.galbevex.swy.mvp.bean.SureOrderCouponBean;
import com.galbevex.swy.mvp.bean.SureOrderListBean;
import com.galbevex.swy.ui.coupon.CouponDialog;
import com.galbevex.swy.ui.mine.address.AddressActivity;
import com.galbevex.swy.ui.order.downorder.adapter.BuyGoodsAdapter;
import com.galbevex.swy.ui.pay.PayActivity;
import com.galbevex.swy.ui.pay.PayDialog;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.view.RoundImageView;
import com.galbevex.swy.wheel.loadsir.EmptyAddressCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own presenter callback, so every presenter response for this screen arrives
 * in onResult or one of the onError methods below.
 */
public class OrderSureActivity extends BaseActivity<OrderService.OrderCallback, OrderPresenter> implements OrderService.OrderCallback {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.ordersure_tv_money)
    MoneyTextView tv_money;
    @BindView(R.id.ordersure_recyclerview)
    RecyclerView recyclerview;

    /**
     * Shows each store's goods. commit also asks it for the freight status, and fillCommitOrder
     * has it build the CommitOrderBean.
     */
    private BuyGoodsAdapter goodsAdapter;
    /**
     * Inflated once in initData. bindPayViews looks up every payment view inside it, so it must
     * exist before request 17 is handled.
     */
    private View footerView;
    /**
     * Wraps goodsAdapter so the address header and payment footer scroll with the goods. Changes
     * to header or footer content are announced through this wrapper.
     */
    private HeaderFooterAdapter orderAdapter;
    private TextView consigneeNameText;
    private TextView consigneeAddressText;
    private TextView sellerNameText;
    /**
     * These footer views stay null until bindPayViews runs, so refreshPrices and fillCommitOrder
     * must only run after the first order response.
     */
    private CheckBox cdBox;
    private CheckBox allowanceBox;
    private CheckBox balanceBox;
    private TextView balancePayPriceText;
    private TextView cdPayPriceView;
    private TextView allowancePayPriceView;
    private TextView balanceText;
    private TextView cdText;
    private TextView allowanceText;
    /**
     * 优惠券总金额
     */
    private double couponDiscount;
    /**
     * Created in initData before the header is built, because setAddress writes the consignee
     * fields into it. fillCommitOrder later adds the amounts and payment flags, and openPayment
     * reads those flags back.
     */
    private CommitOrderBean commitOrder;
    /**
     * Set once the server accepts an order (request 18). While it is non-null, commit reopens
     * payment instead of submitting a second order.
     */
    private CommitOrderSucBean commitResult;
    /**
     * Parsed from the "infos" extra and sent with every order load. Element 0's
     * activityOperateType decides whether member discount and coupons apply.
     */
    private List<SureOrderBean> sureOrders = new ArrayList<>();
    /**
     * Replaced by mallOrder.sellerGoodsVO on each order response, then handed to goodsAdapter.
     */
    private List<SureOrderListBean> sellerGoods = new ArrayList<>();
    /**
     * 订单的支付总金额
     */
    private double totalPayable;
    /**
     * In practice this holds a bean count from calcIntegralDeduction, not money. refreshPrices
     * divides it by deductionIntegralCashthan to get the amount it takes off the cash due.
     */
    private double deductionAmount;//需要抵扣的畅豆的金额（可以为0）
    private Double cachedAmount = 0.0;
    /**
     * 实际支付的金额，需要传给后台
     **/
    private double cashPaymentAmount;
    /**
     * Lets refreshPrices tick the bean box automatically only the first time the bean rules allow
     * it. Later passes leave the user's choice alone.
     */
    private boolean firstCheck = true;
    /**
     * Copied from mallOrder.balance at the start of every refreshPrices pass.
     */
    private double balance = 0D;
    /**
     * 实际支付的余额
     */
    private double usedBalance = 0D;

    private TextView freightText; //总运费
    private MallCrimOrderBean mallOrder;
    /**
     * Holds one entry per store, built in request 17. setCoupon rewrites each entry's
     * orderTotalAmount with that store's chosen coupons subtracted and sends the list for a
     * freight quote.
     */
    private List<OrderFreightPriceBean> freightPriceList;
    private RelativeLayout couponLayout;
    private TextView couponPriceText;
    private TextView cdLessText;
    private TextView couponInfoText;
    /**
     * Comes from the "address" extra or from the first saved address in request 16. setOrdersure
     * does nothing while this is null.
     */
    private AddressBean address;
    private Switch pointSwitch;
    /**
     * Intent extra, -1 when absent; checked in openPayment.
     */
    private int flag;
    /**
     * Holds the coupon list last received, from the coupon query or from the coupon dialog.
     * Entries with isChoose == 1 count toward couponDiscount and are passed to buildCommitOrder.
     */
    private List<CouponShopBean.CouponBean> selectedCoupons;
    /**
     * Set by request 20. setCoupon and the coupon row's click handler read it, so coupon selection
     * depends on the query having answered.
     */
    private SureOrderCouponBean couponInfo;
    /**
     * Built fresh on each order response and passed, as JSON, to CouponDialog so the dialog can
     * query with the same goods.
     */
    private SureOrderCouponBean.QueryUseableCouponBean couponQuery;

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void setLoadParams(Object... params) {
        // Always passes true and the ordersure_relative view id to the base class; the params
        // handed in are ignored.
        super.setLoadParams(true, R.id.ordersure_relative);
    }

    /**
     * 提交订单接口转到支付页面
     */
    @OnClick(R.id.tv_commit)
    public void commit() {
        // Repeated taps inside the throttle window are dropped, so one tap submits at most once.
        if (ClickThrottle.isClickAllowed()) {
            if (null == goodsAdapter) return;
            // Any freight status other than 可配送 stops submission. The user gets a one-button hint
            // naming that status.
            if (!goodsAdapter.getFreightType().equals("可配送")) {
                new HintDialog2(context, "商品【" + goodsAdapter.getFreightType() + "】配送范围无法覆盖您选择的收货地址，请更换其他商品",
                        (dialog, isOk) -> dialog.dismiss()).hideCancelButton().show();
                return;
            }
            // A negative cash amount, for example when coupons exceed the goods price, blocks
            // submission with only a toast.
            if (cashPaymentAmount < 0) {
                ToastUtil.showShortSafe("订单提交失败");
                return;
            }
            // An order already accepted is not sent again; the payment step is simply reopened.
            if (commitResult != null) {
                openPayment();
                return;
            }
            // A zero cash amount later opens PayDialog in openPayment, so submission waits for
            // CommonUtils.checkPayPassword; when it returns false nothing is sent.
            if (0 == cashPaymentAmount) {
                //判断用户是否已经设置过支付密码
                if (CommonUtils.checkPayPassword(context)) {
                    fillCommitOrder();
                    presenter.commitOrder(context, commitOrder);
                }
            } else {
                // Cash is still owed here, so PayActivity takes the payment and no pay-password
                // check is made first.
                fillCommitOrder();
                presenter.commitOrder(context, commitOrder);
            }

        }
    }

    @Override
    protected void onReload() {
        // Reloading restarts from the address list; the result arrives as request 16 and then
        // drives the order load.
        showLoading();
        presenter.loadAddressList(context);
    }

    /**
     * Receives addresses on bus tag 25 and is also called directly from the header and from
     * request 16. A null bean changes nothing. Each address reloads the order for its area code,
     * and that response rebuilds the freight and coupon requests.
     */
    @Subscribe(tags = {@Tag("25")}, thread = EventThread.MAIN_THREAD)
    public void setAddress(AddressBean addressBean) {
        if (addressBean != null) {
            address = addressBean;
            consigneeNameText.setText(addressBean.name + "  " + ValidateUtils.maskMobile(addressBean.phone));
            consigneeAddressText.setText(addressBean.areaName + addressBean.address);
            /*id  城市代码*/
            presenter.loadMallOrder(context, addressBean.areaNo, sureOrders, 1);
            // Any exception while copying the address into commitOrder is printed and ignored. The
            // labels above stay updated either way.
            try {
                commitOrder.appUserAddress = addressBean.address;
                commitOrder.appUserAddressName = addressBean.name;
                commitOrder.appUserAddressPhone = addressBean.phone;
                commitOrder.areaCode = addressBean.areaNo;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(tags = {@Tag("39")}, thread = EventThread.MAIN_THREAD)
    public void setCoupon(String json) {
        selectedCoupons = GsonUtils.parseJsonArray(json, CouponShopBean.CouponBean.class);
        couponDiscount = 0;
        // Each store entry is reset to its full goods total first, so picking coupons again does
        // not subtract earlier coupons twice.
        if (!ValidateUtils.isEmptyValue(freightPriceList)) {
            for (OrderFreightPriceBean freightPriceBean : freightPriceList) {
                // mallOrder must already be loaded here; freightPriceList is only non-empty after
                // request 17.
                for (SureOrderListBean sellerGood : mallOrder.sellerGoodsVO) {
                    if (sellerGood.storeId == freightPriceBean.storeId) {
                        freightPriceBean.orderTotalAmount = sellerGood.storeGoodsTotalPrice;
                    }
                }
            }
        }
        if (!ValidateUtils.isEmptyValue(selectedCoupons)) {
            for (CouponShopBean.CouponBean selectedCoupon : selectedCoupons) {
                if (selectedCoupon.isChoose == 1) {
                    couponDiscount += selectedCoupon.couponValue;//优惠券总金额
                    if (!ValidateUtils.isEmptyValue(freightPriceList)) {
                        for (OrderFreightPriceBean freightPriceBean : freightPriceList) {
                            if (freightPriceBean.storeId == selectedCoupon.storeId) {
                                // Example: a store total of 100 with a chosen coupon worth 10 for
                                // that store becomes the formatted value of 90. Two coupons on one
                                // store are both subtracted.
                                freightPriceBean.orderTotalAmount = CommonUtils.formatPrice(Double.valueOf(freightPriceBean.orderTotalAmount) - selectedCoupon.couponValue);
                            }
                        }
                    }
                }
            }
        }
        if (null != couponInfoText) {
            // With nothing chosen, the label counts the list from the previous couponInfo, because
            // the new selection is only stored back further down.
            if (couponDiscount == 0) {
                if (ValidateUtils.isEmptyValue(couponInfo.userUsableCouponVos)) {
                    couponInfoText.setText("无可用优惠券");
                } else {
                    couponInfoText.setText(couponInfo.userUsableCouponVos.size() + "张可用");
                }
            } else {
                couponInfoText.setText("优惠¥" + CommonUtils.formatPrice(Double.valueOf(couponDiscount)));
            }
        }

        if (null != couponPriceText) {
            couponPriceText.setText("-¥" + CommonUtils.formatPrice(Double.valueOf(couponDiscount)));
        }
        // Stored back so the next CouponDialog opens with these choices marked.
        couponInfo.userUsableCouponVos = selectedCoupons;
        // The answer arrives as request 23 and only updates the freight labels.
        presenter.loadFreightPrice(context, freightPriceList);
        refreshPrices();

    }

    @Subscribe(tags = {@Tag("52")}, thread = EventThread.MAIN_THREAD)
    public void setOrdersure(String obj) {
        // address is set by setAddress, so before that this event does nothing.
        if (address != null) {
            ValidateUtils.isEmptyValue(obj);
            presenter.loadMallOrder(context, address.areaNo, sureOrders, 1);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        App.getInstance().addFinishingActivity(this);
        getWindow().setBackgroundDrawable(null);
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());
        flag = getIntent().getIntExtra("flag", -1);
        // Later code reads element 0 of this list, so the extra must hold at least one order.
        sureOrders = GsonUtils.parseJsonArray(getIntent().getStringExtra("infos"), SureOrderBean.class);
        commitOrder = new CommitOrderBean();
        initAddress();
        goodsAdapter = new BuyGoodsAdapter(context, sellerGoods, getSupportFragmentManager());
        orderAdapter = new HeaderFooterAdapter<>(goodsAdapter);
        orderAdapter.addHeaderView(createAddressHeader());
        orderAdapter.addFooterView(createFooterView());
        recyclerview.setAdapter(orderAdapter);
        presenter.refreshUserInfo(context);
    }

    /*读取传入的地址，没有则请求地址列表*/
    private void initAddress() {
        showLoading();
        address = GsonUtils.fromJson(getIntent().getStringExtra("address"), AddressBean.class);
        if (address == null) {
            presenter.loadAddressList(context);
        }
    }

    /*创建尾布局*/
    private View createFooterView() {
        // Inflating against recyclerview without attaching gives the footer the right layout
        // params; HeaderFooterAdapter adds it later.
        footerView = LayoutInflater.from(context).inflate(R.layout.order_sure_footer, recyclerview, false);
        ((TextView) footerView.findViewById(R.id.cd_text)).setText(CommonUtils.getBeanName());
        ((TextView) footerView.findViewById(R.id.cd_text1)).setText(CommonUtils.getBeanName());
        ((TextView) footerView.findViewById(R.id.allowance_text)).setText(CommonUtils.allowanceName);
        ((TextView) footerView.findViewById(R.id.allowance_text1)).setText(CommonUtils.allowanceName);
        return footerView;
    }

    /* 创建地址头布局*/
    @SuppressLint("ClickableViewAccessibility")
    private View createAddressHeader() {
        // Builds the header with the consignee details and, for group buying, a seat grid. It also
        // applies the current address, which starts the order load when one is known.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_address, recyclerview, false);
        String groupInfo = getIntent().getStringExtra("groupInfo");
        // A missing extra and the literal string "null" both mean there is no group, and the team
        // section stays hidden.
        if (groupInfo != null && !"null".equals(groupInfo)) {
            view.findViewById(R.id.layout_order_address_team_cl).setVisibility(View.VISIBLE);
            TextView who = view.findViewById(R.id.layout_order_address_team_who);

            PTAttendGroupBookingBean ptAttendGroupBookingBean = GsonUtils.fromJson(groupInfo, PTAttendGroupBookingBean.class);
            if (!ValidateUtils.isEmptyValue(ptAttendGroupBookingBean.getGroupName())) {
                who.setText("已为您加入 " + ptAttendGroupBookingBean.getGroupName());
            } else {
                who.setText("您正在发起拼团");
            }
            List<PTAttendGroupBookingBean.JoinedUserVosBean> members = ptAttendGroupBookingBean.getJoinedUserVos();
            // Pads the joined members with nulls up to the group size, so empty seats render.
            // Example: 2 joined with getNum 5 adds 3 null seats.
            for (int i = members.size(); i < ptAttendGroupBookingBean.getNum(); i++) {
                members.add(null);
            }
            RecyclerView rcv = view.findViewById(R.id.layout_order_address_rcv);
            // Seats are laid out up to five per row; fewer members give a narrower grid.
            rcv.setLayoutManager(new GridLayoutManager(context, Math.min(members.size(), 5)));
            rcv.setAdapter(new BaseQuickAdapter<PTAttendGroupBookingBean.JoinedUserVosBean, BaseViewHolder>(R.layout.item_cluster_detail_user, members) {
                @Override
                protected void convert(BaseViewHolder helper, PTAttendGroupBookingBean.JoinedUserVosBean item) {
                    // Only the first seat shows the title view.
                    if (helper.getLayoutPosition() == 0) {
                        helper.setVisible(R.id.item_cluster_detail_user_title, true);
                    } else {
                        helper.setVisible(R.id.item_cluster_detail_user_title, false);
                    }
                    RoundImageView rivHead = helper.getView(R.id.item_cluster_detail_user_head);
                    // A null item is an empty seat padded in above. It gets no border and the
                    // empty-head drawable.
                    if (item == null) {
                        rivHead.setBorderThickness(0);
                        GlideImageUtils.loadResourceImage(rivHead, R.drawable.icon_cluster_empty_head);
                    } else {
                        rivHead.setBorderThickness(rivHead.dpToPx(1.0F));
                        rivHead.setBorderOutsideColor(0xfff3560a);
                        GlideImageUtils.loadImageWithPlaceholder(rivHead, item.getHeadImg(), R.drawable.default_user_head);
                    }
                }
            });
        }
        consigneeNameText = view.findViewById(R.id.goods_head_name);
        consigneeAddressText = view.findViewById(R.id.goods_head_address);
        // With a null address this does nothing, and request 16 fills the header later.
        setAddress(address);
        // Opens AddressActivity with type 1 when the finger lifts. Returning true consumes every
        // touch on the address row.
        view.findViewById(R.id.ordersure_relative_address).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Intent i = new Intent(context, AddressActivity.class);
                i.putExtra("type", 1);
                startActivity(i);
            }
            return true;
        });
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ordersure;
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public <T> void onResult(T data, int requestCode) {
        // The first saved address is used. With none, the empty-address page is shown instead of
        // the order.
        if (requestCode == 16) {

            List<AddressBean> addresses = (List<AddressBean>) data;
            if (!ValidateUtils.isEmptyValue(addresses)) {
                setAddress(addresses.get(0));
            } else {
                showCallback(EmptyAddressCallback.class);
            }
        } else if (requestCode == 17) {
            showSuccess();
            mallOrder = (MallCrimOrderBean) data;
            // An empty order response leaves the screen as it was and sends no coupon or freight
            // request.
            if (ValidateUtils.isEmptyValue(mallOrder)) return;
            couponQuery = new SureOrderCouponBean.QueryUseableCouponBean();
            couponQuery.userId = UserManager.getUserId();
            List<SureOrderCouponBean.GoodsDtosBean> goodsDtos = new ArrayList<>();
            freightPriceList = new ArrayList<>();
            // For each store, gift goods from its discount activities are first appended to its
            // item list. Then coupon and freight request entries are built from the non-gift
            // items.
            if (!ValidateUtils.isEmptyValue(mallOrder.sellerGoodsVO)) {
                for (SureOrderListBean sellerGood : mallOrder.sellerGoodsVO) {
                    if (!ValidateUtils.isEmptyValue(sellerGood.listOrderDiscountActivityVO)) {
                        for (SureOrderListBean.ListOrderDiscountActivityVOBean activityVOBean : sellerGood.listOrderDiscountActivityVO) {
                            if (!ValidateUtils.isEmptyValue(activityVOBean.activityGiftGoodsVOList)) {
                                for (SureOrderListBean.ListOrderDiscountActivityVOBean.ActivityGiftGoodsVOListBean giftGoodsVOListBean : activityVOBean.activityGiftGoodsVOList) {
                                    ShopCarBean.GoodsInfoBean goodsInfoBean = new ShopCarBean.GoodsInfoBean();
                                    goodsInfoBean.spuId = giftGoodsVOListBean.giftGoodsId;
                                    goodsInfoBean.skuId = giftGoodsVOListBean.chooseSkuId;
                                    goodsInfoBean.spuName = giftGoodsVOListBean.giftGoodsName;
                                    goodsInfoBean.skuImg = giftGoodsVOListBean.skuImg;
                                    // The chained assignment sets both isStockLack and buyNum to
                                    // the gift's goodsNumber.
                                    goodsInfoBean.isStockLack = goodsInfoBean.buyNum = giftGoodsVOListBean.goodsNumber;
                                    goodsInfoBean.isGift = true;
                                    // Gifts are appended to the store's own list so goodsAdapter
                                    // shows them with the paid goods.
                                    sellerGood.skuInfoVoList.add(goodsInfoBean);
                                }
                            }
                        }
                    }
                    //优惠券接口参数

                    SureOrderCouponBean.GoodsDtosBean goodsDtosBean = new SureOrderCouponBean.GoodsDtosBean();
                    goodsDtosBean.orderTotalAmout = sellerGood.storeGoodsTotalPrice;
                    goodsDtosBean.storeId = sellerGood.storeId;

                    List<SureOrderCouponBean.SpuPriceDtosBean> spuPriceDtosBeans = new ArrayList<>();
                    List<OrderFreightPriceBean.FreightPriceSkuDtoListBean> freightPriceSkuDtoLists = new ArrayList<>();
                    List<OrderFreightPriceBean.FreightPriceSpuDtoListBean> freightPriceSpuDtoLists = new ArrayList<>();

                    for (ShopCarBean.GoodsInfoBean skuInfoVo : sellerGood.skuInfoVoList) {
                        // Gifts take no part in coupon or freight pricing, so they are left out of
                        // both requests.
                        if (skuInfoVo.isGift) continue;
                        SureOrderCouponBean.SpuPriceDtosBean spuPriceDtosBean = new SureOrderCouponBean.SpuPriceDtosBean();
                        spuPriceDtosBean.buyNum = skuInfoVo.buyNum;
                        spuPriceDtosBean.categoryId = skuInfoVo.categoryId;
                        spuPriceDtosBean.goodsTotalPrice = skuInfoVo.goodsTotalPrice;
                        spuPriceDtosBean.skuId = skuInfoVo.skuId;
                        spuPriceDtosBean.spuId = skuInfoVo.spuId;
                        spuPriceDtosBeans.add(spuPriceDtosBean);

                        OrderFreightPriceBean.FreightPriceSkuDtoListBean freightPriceSkuDtoListBean = new OrderFreightPriceBean.FreightPriceSkuDtoListBean();
                        freightPriceSkuDtoListBean.buyNum = skuInfoVo.buyNum;
                        freightPriceSkuDtoListBean.skuId = skuInfoVo.skuId;
                        freightPriceSkuDtoListBean.skuTotalPrice = skuInfoVo.goodsTotalPrice;
                        freightPriceSkuDtoListBean.spuId = skuInfoVo.spuId;
                        freightPriceSkuDtoLists.add(freightPriceSkuDtoListBean);

                        OrderFreightPriceBean.FreightPriceSpuDtoListBean freightPriceSpuDtoListBean = new OrderFreightPriceBean.FreightPriceSpuDtoListBean();
                        freightPriceSpuDtoListBean.buyNum = skuInfoVo.buyNum;
                        freightPriceSpuDtoListBean.spuId = skuInfoVo.spuId;
                        freightPriceSpuDtoLists.add(freightPriceSpuDtoListBean);
                    }
                    goodsDtosBean.spuPriceDtos = spuPriceDtosBeans;
                    goodsDtos.add(goodsDtosBean);
                    OrderFreightPriceBean freightPriceBean = new OrderFreightPriceBean();

                    // The city code comes from commitOrder.areaCode, which setAddress fills before
                    // the order is loaded.
                    freightPriceBean.cityCode = commitOrder.areaCode;
                    freightPriceBean.freightPriceSkuDtoList = freightPriceSkuDtoLists;
                    freightPriceBean.freightPriceSpuDtoList = freightPriceSpuDtoLists;
                    freightPriceBean.goodsType = 1;
                    freightPriceBean.orderTotalAmount = sellerGood.storeGoodsTotalPrice;
                    freightPriceBean.storeId = sellerGood.storeId;
                    freightPriceList.add(freightPriceBean);
                }
            }
            couponQuery.goodsDtos = goodsDtos;
            // Coupons are only queried for normal orders. When activityOperateType is set, the
            // coupon row is hidden in bindPayViews as well.
            if (!ValidateUtils.isEmptyValue(couponQuery) && null == sureOrders.get(0).activityOperateType) {
                //优惠券查询接口
                presenter.loadUsableCoupons(context, couponQuery);
            }

            sellerGoods = mallOrder.sellerGoodsVO;
            // The wrapper is notified as well as the inner adapter because the list also holds the
            // header and footer.
            goodsAdapter.replaceData(sellerGoods);
            orderAdapter.notifyDataSetChanged();
            // Payment views must be bound before refreshPrices, which uses them without null
            // checks.
            bindPayViews(mallOrder);
            refreshPrices();
        } else if (requestCode == 18) {
            // Converting through JSON turns the response into CommitOrderSucBean whatever its
            // runtime type. openPayment then needs its order numbers and amounts.
            commitResult = GsonUtils.fromJson(GsonUtils.toJson(data), CommitOrderSucBean.class);
            openPayment();

        } else if (requestCode == 20) {
            // Sums the coupons the server already marked as chosen. Example: chosen coupons of 5
            // and 10 give couponDiscount 15 and maxSelectNum 2.
            couponInfo = (SureOrderCouponBean) data;
            couponDiscount = 0;
            int selectedNum = 0;
            selectedCoupons = couponInfo.userUsableCouponVos;
            if (!ValidateUtils.isEmptyValue(selectedCoupons)) {
                for (CouponShopBean.CouponBean userUsableCouponVo : couponInfo.userUsableCouponVos) {
                    if (userUsableCouponVo.isChoose == 1) {
                        selectedNum++;
                        couponDiscount += userUsableCouponVo.couponValue;
                    }
                }
                couponInfo.maxSelectNum = selectedNum;
                if (null != couponInfoText) {
                    if (couponInfo.userUsableCouponVos.size() == 0) {
                        couponInfoText.setText("无可用优惠券");
                    } else {
                        couponInfoText.setText("优惠¥" + CommonUtils.formatPrice(Double.valueOf(couponDiscount)));
                    }
                }
                if (null != couponPriceText) {
                    couponPriceText.setText("-¥" + CommonUtils.formatPrice(Double.valueOf(couponDiscount)));
                }
            } else {
                couponInfoText.setText("无可用优惠券");
            }
            refreshPrices();
        } else if (requestCode == 23) {
            // Adds up the per-store freight, writes each store's freight as a string onto its
            // goods group for the adapter, and shows the total. mallOrder.freightAmount, which
            // refreshPrices uses, stays as loaded.
            List<OrderFreightPriceBean.FreightPriceBean> freightPrices = (List<OrderFreightPriceBean.FreightPriceBean>) data;
            if (!ValidateUtils.isEmptyValue(freightPrices)) {
                double freightAmount = 0;
                for (OrderFreightPriceBean.FreightPriceBean freightPrice : freightPrices) {
                    freightAmount += freightPrice.freightPrice;
                    if (!ValidateUtils.isEmptyValue(mallOrder.sellerGoodsVO)) {
                        for (SureOrderListBean sellerGood : mallOrder.sellerGoodsVO) {
                            if (sellerGood.storeId == freightPrice.storeId) {
                                sellerGood.freightPrice = freightPrice.freightPrice + "";
                            }
                        }
                    }
                }
                freightText.setText("+¥" + CommonUtils.formatPrice(Double.valueOf(freightAmount)));
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(ThdException e) {


    }

    @Override
    public void onError(ThdException e, int requestCode) {
        showErrorIfNoData(goodsAdapter.getData());
        ToastUtil.showShortSafe(e.message);
    }

    private void openPayment() {
        // Builds the payment-method codes from the submitted flags: "3" for beans, "5" for a
        // non-zero balance and "8" for allowance. They are joined with
        // ValidateUtils.listToPlainString only when at least one applies.
        List<String> payMethods = new ArrayList<>();
        String mallSource = "1";
        if (commitOrder.isCheckedPayDeductionIntegral == 1) {
            payMethods.add("3");
        }
        if (commitOrder.usedPayBalanceAmount != 0) {
            payMethods.add("5");
        }
        if (commitOrder.isCheckedPayAllowance == 1) {
            payMethods.add("8");
        }
        // Nothing left to pay in cash means the order is settled inside PayDialog. Otherwise
        // PayActivity gets the timeout, total, used balance and order numbers.
        if (0 == cashPaymentAmount) {
            PayDialog payDialog = new PayDialog(context, commitResult.orderItemsList, usedBalance + "", mallSource, null);
            if (payMethods.size() > 0) {
                payDialog.setPaymentType(ValidateUtils.listToPlainString(payMethods));
            }
            payDialog.show();
        } else {
            Intent payIntent = new Intent(context, PayActivity.class);
            payIntent.putExtra("flag", true);
            payIntent.putExtra("time", commitResult.orderTimeOut);
            payIntent.putExtra("money", commitResult.orderAmountTotal);
            payIntent.putExtra("usedPayBalance", commitOrder.usedPayBalanceAmount + "");
            payIntent.putStringArrayListExtra("orderNo", commitResult.orderItemsList);
            payIntent.putExtra("sellerOrderType", mallSource);
            if (payMethods.size() > 0) {
                payIntent.putExtra("paytype", ValidateUtils.listToPlainString(payMethods));
            }
            startActivity(payIntent);
        }

        // The "29" and "27_9" events, with empty payloads, are posted only when the launching
        // intent passed flag 0.
        if (flag == 0) {
            RxBus.get().post("29", "");
            RxBus.get().post("27_9", "");
        }
    }

    /*处理提交订单的实体*/
    private void fillCommitOrder() {
        // The adapter builds the per-store order from the chosen coupons. The amounts below are
        // then taken from this screen's state.
        commitOrder = goodsAdapter.buildCommitOrder(selectedCoupons, commitOrder);
        commitOrder.sellerOrderType = 1;

        try {
            // The cash amount is re-read from the displayed text so the submitted value matches
            // what the user sees. If parsing fails, the last computed value stays.
            cashPaymentAmount = Double.parseDouble(tv_money.getText());
        } catch (Exception e) {
            e.printStackTrace();
        }
        commitOrder.usedCashPaymentAmount = cashPaymentAmount;
        commitOrder.usedPayBalanceAmount = usedBalance;
        // Balance counts as chosen only when the box is ticked and refreshPrices actually assigned
        // some balance.
        commitOrder.isCheckedPayBalance = balanceBox.isChecked() && usedBalance > 0 ? 1 : 0;
        commitOrder.isCheckedPayDeductionIntegral = cdBox.isChecked() ? 1 : 0;
        commitOrder.isCheckedPayAllowance = allowanceBox.isChecked() ? 1 : 0;
    }

    /*创建支付布局*/
    private void bindPayViews(MallCrimOrderBean orderBean) {
        footerView.findViewById(R.id.ordersure_relative_pay).setOnClickListener(v -> {
            DiscountInfoDialog.newInstance("支付方式", "在线支付").show(((AppCompatActivity) context).getSupportFragmentManager());
        });

        RelativeLayout relativeLayout_balance = footerView.findViewById(R.id.rl_balance);
        // The balance row is hidden entirely when the user has no balance.
        relativeLayout_balance.setVisibility(orderBean.balance == 0 ? View.GONE : View.VISIBLE);
        balanceBox = footerView.findViewById(R.id.box_balance);
        cdBox = footerView.findViewById(R.id.box_cd);
        allowanceBox = footerView.findViewById(R.id.box_allowance);

        balanceText = footerView.findViewById(R.id.buygoods_balance);
        cdText = footerView.findViewById(R.id.buygoods_cd);
        allowanceText = footerView.findViewById(R.id.buygoods_allowance);
        balancePayPriceText = footerView.findViewById(R.id.tv_yue_pay_price);
        cdPayPriceView = footerView.findViewById(R.id.tv_cd_pay_price);
        allowancePayPriceView = footerView.findViewById(R.id.tv_allowance_pay_price);
        cdLessText = footerView.findViewById(R.id.buygoods_cd_less);
        couponLayout = footerView.findViewById(R.id.rl_couponDiscount);
        couponPriceText = footerView.findViewById(R.id.tv_couponPrice);
        couponInfoText = footerView.findViewById(R.id.tv_coupon_info);
        freightText = footerView.findViewById(R.id.tv_freightPrice);
        freightText.setText("+¥" + CommonUtils.formatPrice(Double.valueOf(orderBean.freightAmount)));

        balanceBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The price refresh is posted 200 ms later instead of run directly inside the
            // listener.
            new Handler(Looper.getMainLooper()).postDelayed(this::refreshPrices, 200);
            if (isChecked) {
                footerView.findViewById(R.id.rl_yue_pay).setVisibility(View.VISIBLE);
            } else {
                footerView.findViewById(R.id.rl_yue_pay).setVisibility(View.GONE);
            }
        });

        cdBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                footerView.findViewById(R.id.rl_cd_pay).setVisibility(View.VISIBLE);

            } else {
                deductionAmount = 0D;
                footerView.findViewById(R.id.rl_cd_pay).setVisibility(View.GONE);
            }
            // A tick only stays while deductionAmount is positive. Otherwise the box is unticked
            // again, which re-enters this listener once with false and zeroes deductionAmount.
            if (isChecked && deductionAmount > 0) {
                cdBox.setChecked(true);
            } else {
                cdBox.setChecked(false);
            }
            new Handler(Looper.getMainLooper()).postDelayed(this::refreshPrices, 200);
        });

        allowanceBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                footerView.findViewById(R.id.rl_allowance_pay).setVisibility(View.VISIBLE);
            } else {
                footerView.findViewById(R.id.rl_allowance_pay).setVisibility(View.GONE);
            }
            new Handler(Looper.getMainLooper()).postDelayed(this::refreshPrices, 200);
            // Allowance changes refresh prices at once and again after 200 ms.
            refreshPrices();
        });
        // Allowance starts ticked and usable only when the order offers a positive deduction and
        // isOpeningUseAllowance is 1. Setting it here fires the listener above, so prices are
        // computed straight away.
        allowanceBox.setChecked(orderBean.getUsableAllowanceDeductionAmount().doubleValue() > 0 && orderBean.isOpeningUseAllowance == 1);
        allowanceBox.setEnabled(orderBean.getUsableAllowanceDeductionAmount().doubleValue() > 0 && orderBean.isOpeningUseAllowance == 1);
        if (orderBean.isOpeningUseAllowance != 1) {
            footerView.findViewById(R.id.rl_allowance).setVisibility(View.GONE);
        }
        // Balance starts ticked and enabled only for a non-zero balance; refreshPrices may untick
        // it when none is needed.
        balanceBox.setChecked(orderBean.balance != 0);
        balanceBox.setEnabled(orderBean.balance != 0);
        footerView.findViewById(R.id.rl_yue_pay).setVisibility(orderBean.balance != 0 ? View.VISIBLE : View.GONE);
        footerView.findViewById(R.id.balance_question).setOnClickListener(v -> {
            new BalanceDialog(context).show();
        });

        footerView.findViewById(R.id.allowance_question).setOnClickListener(v -> new AllowanceDialog(context, CommonUtils.trimZeros(orderBean.getRatio())).show());

        footerView.findViewById(R.id.cd_question).setOnClickListener(v -> {
            new CbeansDialog(context,
                    CommonUtils.formatPrice(orderBean.deductionIntegralOrderAmountGreat)
                    , CommonUtils.formatPrice(orderBean.deductionIntegralExceedAmountThan)
                    , CommonUtils.formatPrice(orderBean.deductionIntegralMinUseNum)
                    , CommonUtils.formatPrice(orderBean.deductionIntegralCashthan), orderBean.isMinusenumMulriple
            ).show();
        });
        // The coupon dialog opens in mode 2 with the query and the current coupon list. Until
        // request 20 has answered, taps do nothing.
        footerView.findViewById(R.id.buygoods_relative_coupon).setOnClickListener(v -> {
            if (ClickThrottle.isClickAllowed()) {
                if (ValidateUtils.isEmptyValue(couponInfo)) {
                    return;
                }
                CouponDialog.newInstance(2,
                        GsonUtils.toJson(couponQuery),
                        GsonUtils.toJson(couponInfo)).show(((AppCompatActivity) context).getSupportFragmentManager());
            }
        });
        footerView.findViewById(R.id.buygoods_relative_invoice).setOnClickListener(v -> {
            if (ClickThrottle.isClickAllowed()) {
                new HintDialog2(context, R.style.BaseDialog, "暂不支持开发票", (dialog, isOk) -> {
                    if (isOk) {
                        dialog.dismiss();
                    }
                }).hideCancelButton().show();
            }
        });
        //会员折扣
        View rlVipLayout = footerView.findViewById(R.id.buygoods_relative_vipDis);
        View vipDiscountLayout = footerView.findViewById(R.id.rl_vipDiscount);
        // Activity orders hide member discount and the coupon row, matching refreshPrices, which
        // skips the member discount for them.
        if (sureOrders.get(0).activityOperateType != null) {
            rlVipLayout.setVisibility(View.GONE);
            vipDiscountLayout.setVisibility(View.GONE);
            footerView.findViewById(R.id.buygoods_relative_coupon).setVisibility(View.GONE);
        } else {
            if (orderBean.memberDiscountAmount == 0) {
                rlVipLayout.setVisibility(View.GONE);
                vipDiscountLayout.setVisibility(View.GONE);
            } else {
                rlVipLayout.setVisibility(View.VISIBLE);
                vipDiscountLayout.setVisibility(View.VISIBLE);
            }
            TextView tvVipLayout = footerView.findViewById(R.id.tv_vipDis_info);
            footerView.findViewById(R.id.buygoods_relative_coupon).setVisibility(View.VISIBLE);
            String info;
            if (ValidateUtils.isEmptyValue(UserManager.getCurrentUser().userIdentify)) {
                info = "省¥" + CommonUtils.formatPrice(orderBean.memberDiscountAmount) + "," + orderBean.identityTypeName + "专享价";
            } else {
                info = "省¥" + CommonUtils.formatPrice(orderBean.memberDiscountAmount) + "," + orderBean.identityTypeName + "专享价";

            }
            tvVipLayout.setText(info);
            rlVipLayout.setOnClickListener(v -> {
                DiscountInfoDialog.newInstance("折扣优惠", info).show(((AppCompatActivity) context).getSupportFragmentManager());
            });
            ((TextView) footerView.findViewById(R.id.tv_vipDiscount)).setText("-¥" + CommonUtils.formatPrice(orderBean.memberDiscountAmount));
        }

        //满减
        View reductionLayout = footerView.findViewById(R.id.rl_reduction);
        // The reduction row appears only when the order has a non-zero reduction amount.
        if (orderBean.verticalReductionAmount == 0) {
            reductionLayout.setVisibility(View.GONE);
        } else {
            reductionLayout.setVisibility(View.VISIBLE);
            ((TextView) footerView.findViewById(R.id.tv_reduction)).setText("-¥" + CommonUtils.formatPrice(orderBean.verticalReductionAmount));
        }
        ((TextView) footerView.findViewById(R.id.tv_allPrice)).setText("¥" + CommonUtils.formatPrice(orderBean.totalCommodityPrice));
    }

    /**
     * 刷新订单价格
     * <p>
     * 需要更改总价
     */
    private void refreshPrices() {
        //计算商品价格
        double goodsAmount = mallOrder.totalCommodityPrice - (sureOrders.get(0).activityOperateType != null ? 0 : mallOrder.memberDiscountAmount);//活动 无会员折扣
        // Example: goods 100, member discount 10 and reduction 5 give 85; with freight 8 the
        // payable total is 93. Goods at or below zero leave only the freight payable.
        goodsAmount = goodsAmount - mallOrder.verticalReductionAmount;
        if (goodsAmount <= 0) {
            totalPayable = mallOrder.freightAmount;
        } else {
            totalPayable = goodsAmount + mallOrder.freightAmount;
        }
        balance = mallOrder.balance;
        //优惠券
        if (null != couponLayout) {
            couponLayout.setVisibility(couponDiscount == 0 ? View.GONE : View.VISIBLE);
        }
        //1.现在该笔支付还需要支付的金额
        cashPaymentAmount = totalPayable - couponDiscount;
        //2.计算畅豆可用数量及抵扣金额
         /*1、订单支付时，金额大于订单满畅豆金额（成交金额减去商品运费）且使用畅豆数量在订单可使用畅豆个数（根据取整规则处理）范围内的订单可用*/
        deductionAmount = calcIntegralDeduction(cashPaymentAmount - mallOrder.freightAmount, mallOrder.deductionIntegral);
        //3、可用个数不满足最小使用数量或者可用金额不满足最小接受订单金额，规则不可用并灰化
        if (mallOrder.deductionIntegral < mallOrder.deductionIntegralMinUseNum || mallOrder.deductionIntegral <= 0) {
            cdText.setVisibility(View.VISIBLE);
            cdBox.setVisibility(View.GONE);
            cdBox.setChecked(false);
            cdLessText.setVisibility(View.GONE);
            cdLessText.setText(String.format("共%s，满%s可用", CommonUtils.formatPrice(mallOrder.deductionIntegral), (int) mallOrder.deductionIntegralMinUseNum));
        } else if ((cashPaymentAmount - mallOrder.freightAmount) < mallOrder.deductionIntegralOrderAmountGreat) {
            cdText.setVisibility(View.VISIBLE);
            cdBox.setVisibility(View.GONE);
            cdBox.setChecked(false);
            cdLessText.setVisibility(View.GONE);
            cdLessText.setText(String.format("订单金额大于%s元可用(不含运费)", CommonUtils.formatPrice(mallOrder.deductionIntegralOrderAmountGreat)));
        } else if (firstCheck) {
            cdBox.setVisibility(View.VISIBLE);
            cdBox.setChecked(true);
            firstCheck = false;
        } else {
            cdBox.setVisibility(View.VISIBLE);
        }

        //4.使用畅豆后,余下需要支付的金额
        if (cdBox.isChecked()) {
            // The bean count is converted to money here. Example: 300 beans at a cashthan rate of
            // 100 take 3 off.
            cashPaymentAmount -= (deductionAmount / mallOrder.deductionIntegralCashthan);
        }
        double allowance = 0;
        // Allowance only applies while cash is still owed. Otherwise its box is hidden and
        // unticked.
        if (cashPaymentAmount > 0) {
            allowanceBox.setVisibility(View.VISIBLE);
            if (mallOrder.getUsableAllowance().doubleValue() > 0) {
                // Allowance covers at most the goods part: the smaller of the offered deduction
                // and the cash due less freight. It drops to zero when allowance use is not
                // opened.
                allowance = Math.min(mallOrder.getUsableAllowanceDeductionAmount().doubleValue(), cashPaymentAmount - mallOrder.freightAmount);
                if (mallOrder.isOpeningUseAllowance != 1) {
                    allowance = 0;
                }
                cashPaymentAmount -= allowanceBox.isChecked() ? allowance : 0;
            } else {
                allowanceBox.setVisibility(View.GONE);
            }
        } else {
            allowanceBox.setVisibility(View.GONE);
            allowanceBox.setChecked(false);
        }

        //余额足够支付剩余金额时全部用余额
        if (balance >= cashPaymentAmount) {
            usedBalance = cashPaymentAmount;//使用余额的数量
            cashPaymentAmount = 0D;
        } else {
            //余额只抵扣不含运费的部分
            double amountWithoutFreight = (cashPaymentAmount - mallOrder.freightAmount);
            if (balance < amountWithoutFreight) {
                usedBalance = balance;//可用数量
            } else {
                usedBalance = amountWithoutFreight;
            }
            cashPaymentAmount = (amountWithoutFreight - usedBalance) + mallOrder.freightAmount;
        }
        // With the balance box off, the amount it would cover goes back into cash and none is
        // used.
        if (!balanceBox.isChecked()) {
            cashPaymentAmount += usedBalance;
            usedBalance = 0;
        }
        // A ticked box with nothing to spend is unticked. Any change here fires the balance
        // listener, which posts another refresh.
        balanceBox.setChecked(usedBalance != 0);
        // The usable allowance shown is the money deduction times the order's ratio.
        allowanceText.setText(String.format("共%s，可用%s，抵扣￥%s", CommonUtils.formatPrice(mallOrder.getUsableAllowance()), CommonUtils.formatPrice(allowance * mallOrder.getRatio()), CommonUtils.formatPrice(allowance)));
        balanceText.setText("共¥" + CommonUtils.formatPrice(mallOrder.balance) + "，可用¥" + CommonUtils.formatPrice(usedBalance));
        cdText.setText("共" + CommonUtils.formatPrice(mallOrder.deductionIntegral) + "，可用" + CommonUtils.formatPrice(deductionAmount) + ",抵扣" + CommonUtils.formatPrice(deductionAmount / mallOrder.deductionIntegralCashthan) + "元");
        balancePayPriceText.setText("-¥" + CommonUtils.formatPrice(usedBalance));
        cdPayPriceView.setText("-¥" + CommonUtils.formatPrice(deductionAmount / mallOrder.deductionIntegralCashthan));
        allowancePayPriceView.setText("-¥" + CommonUtils.formatPrice(allowance));
        tv_money.setText(CommonUtils.formatPrice(cashPaymentAmount));
    }

    /**
     * 畅豆最多多少金额
     *
     * @param goodsTotalPrice 总金额
     * @param cBean           畅豆数量
     * @return bean可以抵扣多少金额 0 则不可以 默认0
     */
    private double calcIntegralDeduction(double goodsTotalPrice, double cBean) {

        /**
         * 商品金额-平台优惠-1.畅豆个数满足最小使用数量否则提示 共{cBean}，满{mallOrder.deductionIntegralMinUseNum}可用
         * 2.满足条件后畅豆可用个数大于最小使用数量的前提下判断订单金额是否大于 >= mallOrder.deductionIntegralOrderAmountGreat
         * 否则提示 订单金额大于{mallOrder.deductionIntegralOrderAmountGreat}元可用（不含运费）
         * 3.订单金额>= mallOrder.deductionIntegralOrderAmountGreat  且 畅豆可用个>= mallOrder.deductionIntegralMinUseNum 按照公式计算可用畅豆金额cashBeam
         * 商品金额的百分比=====》即 订单金额总数*mallOrder.deductionIntegralExceedAmountThan=可用畅豆金额
         * 4.订单可用畅豆金额 cashBeam=可用畅豆金额可*mallOrder.deductionIntegralCashthan
         */
        deductionAmount = 0D;
        // Besides returning the result, this also writes the deductionAmount field. Below the
        // order threshold, freight excluded, no beans are used.
        if (goodsTotalPrice < mallOrder.deductionIntegralOrderAmountGreat)
            return deductionAmount;
        if (cBean < mallOrder.deductionIntegralMinUseNum) return deductionAmount;
        try {
            // The usable share is the given percent of the amount, truncated to 2 decimals, then
            // turned into beans. Example: 70 at 10 percent is 7.00, and at a cashthan rate of 100
            // that is 700 beans.
            double proportion = new BigDecimal((goodsTotalPrice * mallOrder.deductionIntegralExceedAmountThan / 100)).setScale(2, RoundingMode.DOWN).doubleValue();
            double cashBeam = proportion * mallOrder.deductionIntegralCashthan;
            // Under the multiple rule, the count is rounded down to a whole multiple of the
            // minimum. Example: 700 with a minimum of 300 becomes 600.
            if (mallOrder.isMinusenumMulriple == 1) {
                cashBeam = ((int) (cashBeam / mallOrder.deductionIntegralMinUseNum)) * mallOrder.deductionIntegralMinUseNum;
            }
            // The user's own beans cap the result, rounded down to a multiple again if required.
            // Example: 600 needed, 500 held, minimum 300 gives 300.
            if (cashBeam <= cBean) {
                deductionAmount = cashBeam;
            } else if (cashBeam > cBean) {
                //畅豆不够
                deductionAmount = cBean;
                if (mallOrder.isMinusenumMulriple == 1) {
                    deductionAmount = ((int) (cBean / mallOrder.deductionIntegralMinUseNum)) * mallOrder.deductionIntegralMinUseNum;
                }
            }
            // The final count is truncated to 2 decimals before it is returned.
            deductionAmount = new BigDecimal(deductionAmount).setScale(2, RoundingMode.DOWN).doubleValue();
        } catch (ArithmeticException e) {
            e.printStackTrace();
            return 0D;
        }
        return deductionAmount;
    }
}
