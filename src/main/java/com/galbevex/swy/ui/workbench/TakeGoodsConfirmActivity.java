/*
 * Confirms a goods purchase and checks its cost against the workbench replenish balance. On start
 * it asks the presenter for the user's addresses and uses the first one, or a later one sent on
 * event tag 25. applyAddress then fetches either the combo order list or the SKU order
 * confirmation, depending on sellerOrderType, and also fetches the balance. Those replies fill the
 * goods list, the amount shown, totalPrice, the out-of-area lists and the store payload in
 * orderParams. Commit checks the address, the balance and the delivery area, submits the order
 * once, and opens PayDialog with the returned order's items.
 */
package com.galbevex.swy.ui.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.order.OrderPresenter;
import com.galbevex.swy.order.OrderService;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CommitOrderBean;
import com.galbevex.swy.mvp.bean.TakeGoodsConfirmReal2Bean;
import com.galbevex.swy.mvp.bean.TakeGoodsConfirmRealBean;
import com.galbevex.swy.mvp.bean.WorkbenchHomeBean;
import com.galbevex.swy.mvp.bean.WorkerbenchOrderBean;
import com.galbevex.swy.ui.mine.address.AddressActivity;
import com.galbevex.swy.ui.pay.PayDialog;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.ClearEditText;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakeGoodsConfirmActivity extends
        BaseActivity<OrderService.OrderCallback, OrderPresenter> implements OrderService.OrderCallback {

    @BindView(R.id.activity_takegoods_confirm_check)
    CheckBox cbCheck;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.et_remark)
    ClearEditText etRemark;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.activity_takegoods_confirm_money)
    TextView tvMoney;
    @BindView(R.id.ordersure_tv_money)
    MoneyTextView tvMoneyPayFor;
    @BindView(R.id.tv_name_phone)
    TextView tvNamePhone;

    /**
     * Combo rows from the first group of the combo response; they back the goods list in the combo
     * flow.
     */
    private List<TakeGoodsConfirmRealBean.ListBean> comboItems = new ArrayList<>();
    /**
     * SKU rows gathered from every seller group of the confirmation response; they back the goods
     * list in the normal flow.
     */
    private List<TakeGoodsConfirmReal2Bean.SellerGoodsVOBean.SkuInfoVoListBean> skuItems = new ArrayList<>();
    /**
     * Rows whose dispatch-area flag is 1, rebuilt on each reply; while this list or the next one
     * is non-empty, commit only shows a count dialog.
     */
    private List<TakeGoodsConfirmRealBean.ListBean> outOfAreaComboItems = new ArrayList<>();
    private List<TakeGoodsConfirmReal2Bean.SellerGoodsVOBean.SkuInfoVoListBean> outOfAreaSkuItems = new ArrayList<>();
    /**
     * Body for the order submission: fixed fields from initOrderParams, receiver fields from
     * applyAddress, and the store payload from whichever confirmation reply arrived last.
     */
    private Map<String, Object> orderParams = new HashMap<>();
    /**
     * The query map supplied by the intent and changed in place: it gains isOrderCloud and areaNo,
     * and both confirmation queries send it.
     */
    private Map<String, Object> params;
    /**
     * Replenish amount from the workbench home call; it stays 0 until that call succeeds or when
     * the call returns no data.
     */
    private double balance;

    /**
     * Order returned by the first submission (requestCode 18); once it is set, commit reopens the
     * pay dialog for it instead of submitting again.
     */
    private WorkerbenchOrderBean order;
    /**
     * Amount compared with balance and passed to the pay dialog. The combo flow sums retailPrice ×
     * buyNum over every group; the normal flow takes the server's totalCommodityPrice.
     */
    private double totalPrice;

    @Override
    protected void setLoadParams(Object... params) {
        // Incoming arguments are ignored; the base class always gets true and the id of the
        // content container.
        super.setLoadParams(true, R.id.activity_takegoods_confirm_show);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_takegoods_confirm;
    }

    private void initList() {
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
    }

    private void initOrderParams() {
        // The launching intent must carry a Serializable map under "params", because the next line
        // writes into it.
        params = (Map<String, Object>) getIntent().getSerializableExtra("params");
        params.put("isOrderCloud", 2);

        String whereFrom = getIntent().getStringExtra("where_from");
        orderParams.put("usedPayBalanceAmount", 0); // 余额支付参数
        // Only a where_from equal to "normal" gives type "1" (SKU confirmation). "combo", any
        // other value or a missing extra gives "2" (combo list). applyAddress branches on this
        // string.
        orderParams.put("sellerOrderType", orderTypes[0].equals(whereFrom) ? "1" : "2");
        orderParams.put("paymentClientType", 20);
        orderParams.put("ordersFrom1", "android");
        orderParams.put("orderPayType", 1);
        orderParams.put("isOrderCloud", 2);
        orderParams.put("isCheckedPayBalance", 0);
        orderParams.put("isOrderRalet", 1);
        orderParams.put("appUserId", UserManager.getUserId());
        orderParams.put("appUserName", UserManager.getDisplayName());
    }


    /**
     * Index 0 selects the normal flow in initOrderParams. As an instance field it is set before
     * initView runs, even though it is declared after that method.
     */
    private String[] orderTypes = {"normal", "combo"};

    @Override
    protected void initView() {
        App.getInstance().addActivity(this);
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(view -> finish());
        // The address list comes back through onResult under requestCode 16.
        presenter.loadAddressList(context);
        initList();
        initOrderParams();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // the checkbox stays checked whatever the user does
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked fires the listener again only when the state actually changes, so
                // re-checking from inside the listener does not loop.
                cbCheck.setChecked(true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_address, R.id.ordersure_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
            	Intent intent=new Intent(context, AddressActivity.class);
            	intent.putExtra("type", 1);
                startActivity(intent);
                break;
            // The checks run in this order, and the first one that fails shows a dialog: no areaNo
            // in params, balance below totalPrice (e.g. 50.0 against 58.0), out-of-area combo
            // rows, out-of-area SKU rows. After that the click throttle must allow the tap.
            case R.id.ordersure_commit:
                if (params.get("areaNo") == null) {
                    new HintDialog2(context, "没有收货人信息")
                            .dismissOnSure().hideSureButton().show();
                } else if (balance < totalPrice) {
                    new HintDialog2(context, "货款不够")
                            .dismissOnSure().hideSureButton().show();
                } else if (outOfAreaComboItems.size() > 0) {
                    new HintDialog2(context, "你有" + outOfAreaComboItems.size() + "件商品不再配送区域")
                            .dismissOnSure().hideSureButton().show();
                } else if (outOfAreaSkuItems.size() > 0) {
                    new HintDialog2(context, "你有" + outOfAreaSkuItems.size() + "件商品不再配送区域")
                            .dismissOnSure().hideSureButton().show();
                } else if (com.galbevex.swy.utils.ClickThrottle.isClickAllowed()) {
                    // The first accepted commit submits orderParams, but only after
                    // CommonUtils.checkPayPassword passes; the created order arrives in onResult
                    // under 18.
                    if (order == null) {
                        if(CommonUtils.checkPayPassword(context)) {
                            presenter.submitPurchaseOrder(context, orderParams);
                        }
                    } else {
                        // Later commits reuse the stored order with the current totalPrice;
                        // payment type "7" and the seller order type are passed to the dialog
                        // unchanged.
                        PayDialog payDialog = new PayDialog(context,
                                (ArrayList) order.getOrderItemsList(),
                                totalPrice + "", orderParams.get("sellerOrderType").toString(), null);
                        payDialog.setPaymentType("7");
                        payDialog.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onReload() {
        // Repeats the address request, which runs applyAddress again when it succeeds.
        presenter.loadAddressList(context);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("5")
    })
    public void refreshAddress(String event) {
        // Any event on tag 5 fetches the address list again; the event string itself is not read.
        presenter.loadAddressList(context);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("25")})
    public void setAddress(AddressBean address) {
        // A null event on tag 25 is ignored; otherwise the address goes through applyAddress,
        // which reruns both queries.
        if (address != null) {
            tvNamePhone.setText(address.name + "  " + ValidateUtils.maskMobile(address.phone));
            tvAddress.setText(address.areaName + address.address);
            applyAddress(address);
        }
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public <T> void onResult(T t, int requestCode) {
        // 16 carries the address list: its first entry becomes the delivery address, and an empty
        // or null list switches the screen to the empty-address state.
        if (requestCode == 16) {
            List<AddressBean> addressBeans = (List<AddressBean>) t;
            if (addressBeans != null && addressBeans.size() > 0) {
                showSuccess();
                applyAddress(addressBeans.get(0));
            } else {
                showEmptyAddressIfNoData(addressBeans);
            }
        } else if (requestCode == 18) {
            // 18 carries the order created by submitPurchaseOrder; it is kept so that later
            // commits skip resubmission.
            order = (WorkerbenchOrderBean) t;
            PayDialog payDialog = new PayDialog(context, (ArrayList) order.getOrderItemsList()
                    , totalPrice + "", orderParams.get("sellerOrderType").toString(),null);
            payDialog.setPaymentType("7");
            payDialog.show();
        }
    }

    /**
     * Writes areaNo into params and the receiver fields into orderParams, then starts the
     * confirmation query for the current type and the balance query. Their replies later overwrite
     * totalPrice, the out-of-area lists, the store payload and balance; until then commit uses the
     * previous values, which are zero on first use.
     */
    private void applyAddress(AddressBean addressBean) {
        tvNamePhone.setText(addressBean.name + "  " + ValidateUtils.maskMobile(addressBean.phone));
        tvAddress.setText(addressBean.areaName + addressBean.address);
        params.put("areaNo", addressBean.areaNo);

        orderParams.put("appUserAddress", addressBean.address);
        orderParams.put("appUserAddressName", addressBean.name);
        orderParams.put("appUserAddressPhone", addressBean.phone);
        orderParams.put("areaCode", addressBean.areaNo);

        // Type "2" queries the combo order list; type "1" queries the SKU order confirmation. Any
        // other value skips both.
        if (orderParams.get("sellerOrderType").equals("2")) {
            RetrofitManager.getInstance()
                    .createService()
                    .queryMallCrimOrderList(params)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<List<TakeGoodsConfirmRealBean>>>(null, context) {
                        @Override
                        protected void onSuccess(BaseBean<List<TakeGoodsConfirmRealBean>> t) {
                            comboItems.clear();
                            // Only the first group's rows are shown and summed here; the loop
                            // below walks every group.
                            comboItems.addAll(t.data.get(0).getList());
                            double sum = 0;
                            for (TakeGoodsConfirmRealBean.ListBean listBean : comboItems) {
                                sum += listBean.getBuyNum() * listBean.getRetailPrice();
                            }
                            // Two-decimal display, e.g. 2 × 12.5 + 1 × 3.0 = 28.0 shows as
                            // "28.00".
                            DecimalFormat format = new DecimalFormat("0.00");
                            tvMoneyPayFor.setText(format.format(sum));

                            BaseQuickAdapter goodsAdapter = new BaseQuickAdapter<TakeGoodsConfirmRealBean.ListBean, BaseViewHolder>(R.layout.item_takegoods_confirm, comboItems) {
                                @Override
                                protected void convert(BaseViewHolder helper, TakeGoodsConfirmRealBean.ListBean item) {
                                    GlideImageUtils.loadImage((ImageView) helper.getView(R.id.shop_collectsee_img), item.getCoverImg());
                                    helper.setText(R.id.shop_collectsee_title, item.getComboGoodsName());
                                    helper.setText(R.id.discountComputeType, "净含量：" + item.getGoodsVolume());
                                    helper.setText(R.id.userDiscountStr, "零售价：￥" + item.getRetailPrice());
                                    helper.setText(R.id.tv_buyNum, "x" + item.getBuyNum());
                                }
                            };
                            recyclerview.setAdapter(goodsAdapter);
                            List<CommitOrderBean.BuyGoodsBean> comboPurchaseDTO = new ArrayList<>();

                            outOfAreaComboItems.clear();
                            // Reset before summing, so a repeated address change does not add to
                            // the previous total.
                            totalPrice = 0;
                            for (TakeGoodsConfirmRealBean bean : t.data) {
                                CommitOrderBean.BuyGoodsBean buyGoodsBean = new CommitOrderBean.BuyGoodsBean();
                                buyGoodsBean.storeName = bean.getStoreName();
                                buyGoodsBean.storeId = bean.getStoreId();
                                // The remark is read when the reply arrives; text typed afterwards
                                // is not copied into orderParams.
                                buyGoodsBean.receiverMessage = etRemark.getText().toString();
                                buyGoodsBean.listComboDetailParamDTO = new ArrayList<>();

                                for (TakeGoodsConfirmRealBean.ListBean listBean : bean.getList()) {
                                    // Flag value 1 marks a row as outside the delivery area.
                                    if (listBean.getIsDispatchArea() == 1)
                                        outOfAreaComboItems.add(listBean);
                                    totalPrice += listBean.getRetailPrice() * listBean.getBuyNum();
                                    buyGoodsBean.storeGoodsTotalPrice = (listBean.getTotalCommodityPrice() + listBean.getCostPrice() -
                                            listBean.getRightsPrice()) + "";
                                    // A null coupon count is sent as an empty string.
                                    buyGoodsBean.couponUseCode = listBean.getUseCouponNum() == null ? "" : listBean.getUseCouponNum().toString();

                                    CommitOrderBean.BuyGoodsBean.ListComboDetailParamDTO dto =
                                            new CommitOrderBean.BuyGoodsBean.ListComboDetailParamDTO();

                                    dto.setBuyNum(listBean.getBuyNum());
                                    dto.setNotos("");
                                    dto.setGoodsId(listBean.getGoodsId());
                                    dto.setIsBuyCouponPackage(0);
                                    buyGoodsBean.listComboDetailParamDTO.add(dto);
                                }
                                comboPurchaseDTO.add(buyGoodsBean);
                            }
                            // Replaces any combo payload stored earlier under this key.
                            orderParams.put("comboPurchaseDTO", comboPurchaseDTO);
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                        }
                    });
        } else if (orderParams.get("sellerOrderType").equals("1")){
            RetrofitManager.getInstance()
                    .createService()
                    .queryMallCrimOrderConfirm(params)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<TakeGoodsConfirmReal2Bean>>(null, context) {
                        @Override
                        protected void onSuccess(BaseBean<TakeGoodsConfirmReal2Bean> t) {
                            skuItems.clear();
                            // A null seller list leaves skuItems empty, so the amount shown is
                            // 0.00.
                            if (t.data.getSellerGoodsVO() != null) {
                                for (TakeGoodsConfirmReal2Bean.SellerGoodsVOBean bean : t.data.getSellerGoodsVO()) {
                                    skuItems.addAll(bean.getSkuInfoVoList());
                                }
                            }
                            double sum = 0;
                            for (TakeGoodsConfirmReal2Bean.SellerGoodsVOBean.SkuInfoVoListBean skuInfoVoListBean : skuItems) {
                                sum += skuInfoVoListBean.getBuyNum() * skuInfoVoListBean.getPrice();
                            }
                            DecimalFormat format = new DecimalFormat("0.00");
                            tvMoneyPayFor.setText(format.format(sum));

                            BaseQuickAdapter goodsAdapter = new BaseQuickAdapter<TakeGoodsConfirmReal2Bean.SellerGoodsVOBean.SkuInfoVoListBean, BaseViewHolder>(R.layout.item_takegoods_confirm, skuItems) {
                                @Override
                                protected void convert(BaseViewHolder helper, TakeGoodsConfirmReal2Bean.SellerGoodsVOBean.SkuInfoVoListBean item) {
                                    GlideImageUtils.loadImage((ImageView) helper.getView(R.id.shop_collectsee_img), item.getSkuImg());
                                    helper.setText(R.id.shop_collectsee_title, item.getSpuName());
                                    helper.setText(R.id.discountComputeType, "净含量：" + item.getChooseSkuStandardValue());
                                    helper.setText(R.id.userDiscountStr, "零售价：￥" + item.getPrice());
                                    helper.setText(R.id.tv_buyNum, "x" + item.getBuyNum());
                                }
                            };
                            recyclerview.setAdapter(goodsAdapter);
                            // Unlike the combo flow, the payable total comes from the server
                            // rather than from the row sum shown above.
                            totalPrice = t.data.getTotalCommodityPrice();

                            List<CommitOrderBean.BuyGoodsBean> listMallStore = new ArrayList<>();

                            outOfAreaSkuItems.clear();
                            for (TakeGoodsConfirmReal2Bean.SellerGoodsVOBean bean : t.data.getSellerGoodsVO()) {
                                CommitOrderBean.BuyGoodsBean buyGoodsBean = new CommitOrderBean.BuyGoodsBean();
                                buyGoodsBean.storeName = bean.getStoreName();
                                buyGoodsBean.storeId = bean.getStoreId();
                                buyGoodsBean.receiverMessage = etRemark.getText().toString();
                                // The store total is taken straight from the group, and the coupon
                                // code is always empty in this flow.
                                buyGoodsBean.storeGoodsTotalPrice = bean.getStoreGoodsTotalPrice() + "";
                                buyGoodsBean.couponUseCode = "";
                                buyGoodsBean.listOrderGoodsDetail = new ArrayList<>();

                                for (TakeGoodsConfirmReal2Bean.SellerGoodsVOBean.SkuInfoVoListBean sku : bean.getSkuInfoVoList()) {
                                    if (sku.getIsDispatchArea() == 1)
                                        outOfAreaSkuItems.add(sku);

                                    CommitOrderBean.BuyGoodsBean.GoodsDetailBean detailBean = new CommitOrderBean.BuyGoodsBean.GoodsDetailBean();
                                    detailBean.mcount = sku.getBuyNum();
                                    detailBean.notos = "";
                                    detailBean.goodsSkuId = sku.getSkuId();
                                    detailBean.goodsSpuId = sku.getSpuId();
                                    detailBean.goodsTotalPrice = sku.getPrice() + "";
                                    // Every SKU line is sent with flagOwnShop 1 and an empty note.
                                    detailBean.flagOwnShop = 1;
                                    detailBean.spu = sku.getSpu();
                                    buyGoodsBean.listOrderGoodsDetail.add(detailBean);
                                }
                                listMallStore.add(buyGoodsBean);
                            }
                            orderParams.put("listMallStore", listMallStore);
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                        }
                    });
        }

        // Runs on every address change whatever the order type, refreshing the balance that the
        // commit check reads.
        RetrofitManager.getInstance()
                .createService()
                .getWorkbenchHome(UserManager.getUserId()+"")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<WorkbenchHomeBean>>(null, context) {
                    @Override
                    protected void onSuccess(BaseBean<WorkbenchHomeBean> t) {
                        // Missing data counts as a zero balance. The label uses the double's
                        // default text, so 125.5 shows as "125.5", not with two fixed decimals.
                        if (null == t.data) {
                            balance = 0.00;
                            tvMoney.setText("剩余：" + balance);
                        } else {
                            balance = t.data.getReplenishAmount();
                            tvMoney.setText("剩余：" + balance);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {

                    }
                });
    }

    @Override
    public void onError(ThdException e, int requestCode) {
        // Presenter errors that carry a request code are only toasted; the list, totals and stored
        // order are left as they are.
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void onError(ThdException e) {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
