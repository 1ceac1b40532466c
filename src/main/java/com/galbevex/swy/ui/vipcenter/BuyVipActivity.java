/*
 * Checkout screen for buying a membership card. initData reads the card id and an optional gift
 * from the intent, then requestData asks the presenter for card details and the saved addresses.
 * showData handles each reply by task id, and the card reply starts a third request for the
 * level's equities. The confirm button checks the gift, address, member fields and agreement box,
 * builds commitOrder and submits it. The commit reply stores orderSuc and calls goPay, which reads
 * both commitOrder and orderSuc, so an order must be built and committed before any payment step.
 */
package com.galbevex.swy.ui.vipcenter;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.mvp.bean.BuyVipBean;
import com.galbevex.swy.mvp.bean.CommitOrderBean;
import com.galbevex.swy.mvp.bean.CommitOrderSucBean;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.mvp.bean.VipClubBean;
import com.galbevex.swy.ui.mian.AgreementActivity;
import com.galbevex.swy.ui.mine.address.AddressActivity;
import com.galbevex.swy.ui.partnercenter.PartnerEquityDetailActivity;
import com.galbevex.swy.ui.pay.PayActivity;
import com.galbevex.swy.ui.pay.PayDialog;
import com.galbevex.swy.ui.shop.FreeGiftDetailActivity;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.wheelview.picker.builder.TimePickerBuilder;
import com.galbevex.swy.wheel.wheelview.picker.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 购买VIP
 */
public class BuyVipActivity extends BaseActivity<VipClubContract.View2, VipClubPresenter> implements VipClubContract.View2 {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.card_vipName)
    TextView cardVipName;
    @BindView(R.id.card_buyPrice)
    MoneyTextView cardBuyPrice;
    @BindView(R.id.card_orPrice)
    TextView cardOrPrice;
    @BindView(R.id.card_date)
    TextView cardDate;
    @BindView(R.id.card_activityPrice)
    TextView cardActivityPrice;
    @BindView(R.id.card_disPrice)
    TextView cardDisPrice;
    @BindView(R.id.card_originalPrice)
    TextView cardOriginalPrice;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.card_name)
    TextView tvName;
    @BindView(R.id.card_gender_nan)
    RadioButton rbNan;
    @BindView(R.id.card_gender_nv)
    RadioButton rbNv;
    @BindView(R.id.tv_vipName)
    TextView tv_vipName;
    @BindView(R.id.tv_moreEquity)
    TextView tv_moreEquity;
    @BindView(R.id.activity_buy_vip_box_balance)
    CheckBox boxBalance;
    @BindView(R.id.buyvip_allbox)
    CheckBox buyvipAllbox;
    @BindView(R.id.item_recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.buy_vip_sure)
    TextView buyVipSure;
    @BindView(R.id.activity_buy_vip_addr_ll)
    RelativeLayout llAddress;
    @BindView(R.id.activity_buy_vip_addr_empty)
    TextView tvAddrEmpty;
    @BindView(R.id.activity_buy_vip_addr_name)
    TextView tvAddrNamePhone;
    @BindView(R.id.activity_buy_vip_addr_address)
    TextView tvAddress;
    @BindView(R.id.activity_buy_vip_addr_more)
    ImageView ivAddrMore;
    @BindView(R.id.activity_buy_vip_gift_ll)
    LinearLayout llGift;
    @BindView(R.id.activity_buy_vip_gift_txt)
    TextView tvGift;
    @BindView(R.id.card_birth)
    TextView tvBirth;
    @BindView(R.id.activity_buy_vip_balance)
    TextView tvBalance;

    /**
     * Read from the "cardId" extra. It is sent to loadCardInfo, copied into the committed order
     * and passed on to PayActivity.
     */
    private String cardId;

    /**
     * Stays null when the extra is missing or cannot be parsed. A null gift hides the gift and
     * address rows and makes the confirm button show a toast and stop.
     */
    private OrderBean.GiftGoodsBean giftGoods;

    /**
     * Stays null until the address list returns or a tag "25" event arrives. Confirm refuses to
     * proceed while it is null.
     */
    private AddressBean address;
    /**
     * Starts at the full card price in bindCardInfo and is recalculated when the balance box is
     * toggled. A value of exactly 0 sends confirm through the pay-password check.
     */
    private double payAmount;// 支付实际金额
    /**
     * Equals min(balance, card price). For example, a balance of 150 on a 100 card gives 100,
     * while a balance of 30 gives 30.
     */
    private double balanceDeduction;// 余额抵扣金额
    private BaseQuickAdapter<VipClubBean.GradeEquityBean, BaseViewHolder> equityAdapter;
    private CommitOrderBean commitOrder;// 提交的订单信息
    /**
     * Once it is set, later confirm taps skip the commit and call goPay directly with the stored
     * order numbers.
     */
    private CommitOrderSucBean orderSuc;// 提交成功的订单信息
    /**
     * Set from the card details. payAmount, the order amounts and the money handed to payment are
     * all worked out from it.
     */
    private double buyPrice;// 卡售价
    @BindView(R.id.shopcar_relative_bottom)
    RelativeLayout shopcarRelativeBottom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_vip;
    }

    public View inflateItem(int resId, ViewGroup viewgroup) {
        // Passing attachToRoot false means viewgroup only supplies layout params. The caller must
        // add the returned view itself.
        return LayoutInflater.from(context).inflate(resId, viewgroup, false);
    }

    protected void initRecyclerView() {
        // Vertical scrolling is turned off so the list itself does not scroll.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);

        equityAdapter = new BaseQuickAdapter<VipClubBean.GradeEquityBean, BaseViewHolder>(R.layout.buy_vip_quity_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, VipClubBean.GradeEquityBean item) {
                // Entries with flagUnlock "1" show the active icon. Any other value shows the
                // initial icon.
                if ("1".equals(item.flagUnlock)) {
                    GlideImageUtils.loadImage((ImageView) helper.getView(R.id.image), item.equityActiveIcon);
                } else {
                    GlideImageUtils.loadImage((ImageView) helper.getView(R.id.image), item.equityInitIcon);
                }
                helper.setText(R.id.title, item.equityName);
                helper.setText(R.id.text, item.equitySubtitle);
            }
        };

        // A tap opens a dialog with that entry's explanation text, found by its adapter position.
        equityAdapter.setOnItemClickListener((adapter, view, position) -> {
            VipClubBean.GradeEquityBean item = this.equityAdapter.getData().get(position);
            new EquityExplainDialog(context, item.equityExplain).show();
        });

        recyclerview.setAdapter(equityAdapter);
    }

    @Override
    protected VipClubPresenter createPresenter() {
        return new VipClubPresenter();
    }

    @Override
    protected void setLoadParams(Object... params) {
        // The incoming params are ignored. The same fixed arguments are always sent to the base
        // class.
        super.setLoadParams(true, R.id.root_layout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        App.getInstance().addFinishingActivity(this);

        customhead.setLeftClickListener(view -> finish());

        cardId = getIntent().getStringExtra("cardId");
        // Underlines the empty-address prompt.
        tvAddrEmpty.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Any exception while parsing the extra is caught and leaves giftGoods null instead of
        // crashing the screen.
        try {
            giftGoods = GsonUtils.fromJson(getIntent().getStringExtra("GiftGoodsSupplyOrderVo"), OrderBean.GiftGoodsBean.class);
        } catch (Exception e) {
            giftGoods = null;
            e.printStackTrace();
        }
        // Without a gift, both the gift row and the address row are hidden.
        if (giftGoods != null) {
            tvGift.setText(giftGoods.giftGoodsName);
        } else {
            llGift.setVisibility(View.GONE);
            llAddress.setVisibility(View.GONE);
        }

        initRecyclerView();// 初始化权益列表

        requestData();// 网络请求
    }

    @Override
    protected void requestData() {
        // Both requests run together, and their replies arrive in showData under task ids 7 and
        // 16.
        showLoading();
        presenter.loadCardInfo(context, cardId); // 查看会员卡详情
        presenter.requestAddresses(context);
    }

    @Override
    public <T> void showData(T t, int taskId) {
        // Every reply clears the loading state first. Task 7 is card details, 5 is equities, 16 is
        // addresses and 18 is the commit result.
        showSuccess();
        if (taskId == 7) {
            BuyVipBean cardInfo = (BuyVipBean) t;
            if (!ValidateUtils.isEmptyValue(cardInfo)) {
                bindCardInfo(cardInfo);// 根据卡详情页的属性设置
                // The equity list depends on the card's userLevelId, so it is only requested after
                // valid card details arrive.
                presenter.requestGradeEquity(context, String.valueOf(cardInfo.userLevelId)); // 获取会员等级权益列表
            }
        } else if (taskId == 5) {
            List<VipClubBean.GradeEquityBean> list = (List<VipClubBean.GradeEquityBean>) t;
            if (!ValidateUtils.isEmptyValue(list)) {
                // Only entries with flagUnlock "1" are kept. For example, three entries flagged
                // "1", "0", "1" show two rows.
                List<VipClubBean.GradeEquityBean> child = new ArrayList<>();
                for (VipClubBean.GradeEquityBean datum : list) {
                    if ("1".equals(datum.flagUnlock)) {
                        child.add(datum);
                    }
                }
                equityAdapter.setNewData(child);
            }
        } else if (taskId == 16) {
            List<AddressBean> list = (List<AddressBean>) t;
            if (!ValidateUtils.isEmptyValue(list)) {
                // The first saved address becomes the default. An empty list leaves address null
                // and the empty prompt visible.
                setAddress(list.get(0));
            }
        } else if (taskId == 18) {
            // 提交订单
            orderSuc = GsonUtils.fromJson(GsonUtils.toJson(t), CommitOrderSucBean.class);
            // commitOrder was built just before this order was submitted, so goPay can read it
            // here.
            goPay();
        }
    }

    /**
     * 根据卡详情页的属性设置
     */
    private void bindCardInfo(BuyVipBean cardBean) {
        /* -------------------- 卡信息 ---------------*/
        tv_vipName.setText(cardBean.cardName);
        cardVipName.setText(cardBean.cardName);

        // The label and buyPrice both come from cardBuyPrice. Later payment amounts use buyPrice,
        // not the label text.
        cardBuyPrice.setText(CommonUtils.formatPrice(cardBean.cardBuyPrice));
        buyPrice = cardBean.cardBuyPrice;
        // An original price of 0 hides both strikethrough labels. A nonzero value shows them as
        // "¥" plus the formatted price.
        if (cardBean.cardOriginalPrice != 0) {
            cardOrPrice.setVisibility(View.VISIBLE);
            cardOrPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            cardOrPrice.setText("¥" + CommonUtils.formatPrice(cardBean.cardOriginalPrice));

            cardOriginalPrice.setVisibility(View.VISIBLE);
            cardOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            cardOriginalPrice.setText("¥" + CommonUtils.formatPrice(cardBean.cardOriginalPrice));
        } else {
            cardOrPrice.setVisibility(View.GONE);
            cardOriginalPrice.setVisibility(View.GONE);
        }
        // An effective value of -1 shows a permanent label. Any other value is shown as a number
        // of years, so 2 becomes "2年".
        cardDate.setText(cardBean.effective == -1 ? "永久有效" : cardBean.effective + "年");
        // With no positive balance the box is unchecked and hidden, so the deduction can never be
        // applied.
        if (cardBean.balance <= 0) {
            boxBalance.setChecked(false);
            boxBalance.setVisibility(View.GONE);
        }
        // Worked example: a balance of 30 on a price of 100 gives a deduction of 30, and the label
        // reads 可用￥30.00，抵扣￥30.00.
        balanceDeduction = Math.min(cardBean.balance, cardBean.cardBuyPrice);

        /*-------------------- 底部价格等信息------------------------ */
        tvBalance.setText(String.format("可用￥%.2f，抵扣￥%.2f", cardBean.balance, balanceDeduction));
        cardActivityPrice.setText("¥" + CommonUtils.formatPrice(cardBean.cardBuyPrice));
        cardOrPrice.setText("¥" + CommonUtils.formatPrice(cardBean.cardOriginalPrice));
        cardDisPrice.setText("¥" + CommonUtils.formatPrice(cardBean.cardBuyPrice));

        // 付款金额
        payAmount = cardBean.cardBuyPrice;
        // The button starts at the full price. It only changes when the balance box listener
        // fires.
        buyVipSure.setText("立即支付¥" + CommonUtils.formatPrice(payAmount));

        tv_moreEquity.setOnClickListener(v -> CommonUtils.startActivityIfLogin(context, PartnerEquityDetailActivity.class));


        /* -------------------- 会员信息 ---------------*/
        tvName.setText(cardBean.name);
        // Gender 1 checks the first button and 2 checks the second. Any other value leaves both
        // unchecked, and confirm then asks for complete info.
        if (cardBean.gender == 1) rbNan.setChecked(true);
        if (cardBean.gender == 2) rbNv.setChecked(true);
        // An empty birthday leaves the text blank with a hint, which confirm treats as missing.
        if (ValidateUtils.isEmptyValue(cardBean.birthday)) {
            tvBirth.setHint("请选择生日");
        } else {
            tvBirth.setText(cardBean.birthday);
        }
    }

    @Override
    protected void initListener() {
        // With a price of 100 and a deduction of 30, checking the box gives 70 and unchecking it
        // restores 100. A deduction equal to the price gives 0.
        boxBalance.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                payAmount = buyPrice - balanceDeduction;
                buyVipSure.setText("立即支付¥" + CommonUtils.formatPrice(payAmount));
            } else {
                payAmount = buyPrice;
                buyVipSure.setText("立即支付¥" + CommonUtils.formatPrice(payAmount));
            }
        });
    }

    @OnClick({R.id.buy_vip_sure, R.id.card_birth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy_vip_sure:
                // Throttled taps return before any checks run.
                if (!ClickThrottle.isClickAllowed()) return;

                if (giftGoods == null) {//没有赠品，不能点击
                    ToastUtil.showShortSafe("赠品信息不对");
                    return;
                }
                if (address == null) {
                    ToastUtil.showShortSafe("请选择收货地址");
                    return;
                }
                String name = tvName.getText().toString();
                String birth = tvBirth.getText().toString();
                // Name and birth are read from the views, and one gender button must be checked.
                if (ValidateUtils.isEmptyValue(name) || ValidateUtils.isEmptyValue(birth) || (!rbNan.isChecked() && !rbNv.isChecked())) {
                    ToastUtil.showShortSafe("请完整填写用户信息");
                    return;
                }

                // The agreement box must be checked before anything is committed or paid.
                boolean selected = buyvipAllbox.isChecked();
                if (selected) {
                    if (orderSuc == null) {
                        // A zero amount is only committed after checkPayPassword returns true.
                        // Otherwise nothing is sent.
                        if (0d == payAmount) {
                            //判断是否设置支付密码

                            if (CommonUtils.checkPayPassword(context)) {
                                buildCommitOrder();
                                presenter.commitOrder(context, commitOrder);
                            }
                        } else {
                            buildCommitOrder();
                            presenter.commitOrder(context, commitOrder);
                        }
                        // Returns here because the commit reply (task 18) is what calls goPay.
                        return;
                    }
                    // Reached only after an earlier commit. It reuses orderSuc and commitOrder
                    // rather than submitting again.
                    goPay();
                } else {
                    ToastUtil.showShortSafe("请先阅读并勾选用户协议");
                }
                break;

            case R.id.card_birth:
                if (ClickThrottle.isClickAllowed()) {
                    // The picker runs from a year-1916 date to yesterday and opens on yesterday.
                    // Only the year of startDate is changed, so its month and day are today's.
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                    // 时间选择器
                    Calendar startDate = Calendar.getInstance();
                    startDate.set(Calendar.YEAR, 1916);
                    Calendar endDate = Calendar.getInstance();
                    // Subtracts 24 hours in milliseconds. The long cast keeps the multiplication
                    // in long arithmetic.
                    endDate.setTimeInMillis(endDate.getTimeInMillis() - (long)24 * 3600 * 1000);
                    TimePickerView pvCustomTime = new TimePickerBuilder(context, (date, v) -> tvBirth.setText(sf.format(date))).setCyclic(true)
                            .setRangeDate(startDate, endDate)
                            .setDate(endDate)
                            .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                            .setCancelColor(getResources().getColor(R.color.colorPrimary))
                            .build();
                    // If the current text parses as yyyy-MM-dd, the picker opens on that date.
                    // Empty or unparsable text throws, and the picker keeps yesterday.
                    try {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar startTimeCal = Calendar.getInstance();
                        Date startT = format.parse(tvBirth.getText().toString());
                        startTimeCal.setTime(startT);
                        pvCustomTime.setDate(startTimeCal);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    pvCustomTime.show();
                }
                break;
        }
    }

    /**
     * Depends on commitOrder and orderSuc both being set, which only happens after
     * buildCommitOrder and a task 18 reply.
     */
    private void goPay() {
        // An order committed with the balance covering the whole price opens PayDialog and keeps
        // this screen. Otherwise PayActivity is opened and this activity finishes. Both receive
        // buyPrice, not payAmount.
        if (commitOrder.isCheckedPayBalance == 1 && 0d == commitOrder.usedCashPaymentAmount) {
            PayDialog payDialog = new PayDialog(context, orderSuc.orderItemsList, buyPrice + "", "4", null);
            payDialog.show();
        } else {
            Intent intent = new Intent(context, PayActivity.class);
            intent.putExtra("flag", true);
            intent.putExtra("money",buyPrice + "");
            intent.putExtra("cardId", cardId + "");
            intent.putExtra("sellerOrderType", "4");
            intent.putExtra("mapCardCouponPackage","4");
            intent.putStringArrayListExtra("orderNo", orderSuc.orderItemsList);
            startActivity(intent);
            // The checkout is closed once the payment screen has been started.
            finish();
        }
    }

    //构建提交参数
    private void buildCommitOrder() {
        // A new object is built on every commit, so edits made between attempts are picked up.
        commitOrder = new CommitOrderBean();
        commitOrder.appUserAddress = address.address;
        commitOrder.appUserAddressName = address.name;
        commitOrder.appUserAddressPhone = address.phone;
        commitOrder.areaCode = address.areaNo;
        // Both amounts use balanceDeduction whether or not the box is checked, and the flag below
        // records the box. For example, price 100 and deduction 30 give cash 70 and balance 30.
        commitOrder.usedCashPaymentAmount = buyPrice - balanceDeduction;
        commitOrder.usedPayBalanceAmount = balanceDeduction;
        commitOrder.isCheckedPayBalance = boxBalance.isChecked() ? 1 : 0;
        // Confirm already requires a gift, so the card and member fields are always filled on that
        // path.
        if (giftGoods != null) {
            commitOrder.cardId = cardId;
            commitOrder.chooseGiftGoodsId = giftGoods.giftGoodsId;
            commitOrder.birthday = tvBirth.getText().toString();
            commitOrder.name = tvName.getText().toString();
            // An unchecked first button is sent as 2. Confirm has already required one of the two
            // to be checked.
            commitOrder.gender = rbNan.isChecked() ? 1 : 2;
        }
    }

    @OnClick(R.id.tv_agreement)
    public void onAgreementClicked() {
        Intent intent = new Intent(context, AgreementActivity.class);
        // Opens the agreement page with protocol type "12" and a fixed title.
        intent.putExtra("articleProtocolType", "12");
        intent.putExtra("title", "示例商城VIP会员服务协议");
        startActivity(intent);
    }

    // 选择地址
    @OnClick(R.id.activity_buy_vip_addr_ll)
    public void selectAddress() {
        Intent intent = new Intent(context, AddressActivity.class);
        // Opens the address list with type 1. setAddress also receives AddressBean events posted
        // with tag "25".
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * Called directly with the first saved address, and also on the main thread for tag "25"
     * events. It hides the empty prompt, shows the address views and masks the phone number.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("25")})
    public void setAddress(AddressBean addr) {
        this.address = addr;
        tvAddrEmpty.setVisibility(View.GONE);
        tvAddress.setVisibility(View.VISIBLE);
        tvAddrNamePhone.setVisibility(View.VISIBLE);
        ivAddrMore.setVisibility(View.VISIBLE);
        tvAddress.setText(addr.areaName + addr.address);
        tvAddrNamePhone.setText(addr.name + " " + ValidateUtils.maskMobile(addr.phone));
    }

    // 赠品详情
    @OnClick(R.id.activity_buy_vip_gift_ll)
    public void showGift() {
        // The gift row is hidden when giftGoods is null, so a tap here normally has a gift to
        // show.
        Intent intent = new Intent(context, FreeGiftDetailActivity.class);
        intent.putExtra("giftId", String.valueOf(giftGoods.giftGoodsId));
        startActivity(intent);
    }

    @Override
    public void showError(ThdException e, int taskId) {
        // Clears the loading state and shows the server message. It does not switch to an error
        // view.
        showSuccess();
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void onError(ThdException e) {
        // Unlike the task-specific handler, this one also calls the base showError().
        showSuccess();
        showError();
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    protected boolean useEventBus() {
        // Returns true so the base activity uses the event bus that setAddress depends on for tag
        // "25" events.
        return true;
    }
}
