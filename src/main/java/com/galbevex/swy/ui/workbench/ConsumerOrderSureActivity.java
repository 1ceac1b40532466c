/*
 * Builds and submits a workbench purchase order for a chosen customer. Goods come back from
 * SelectShopActivity as JSON, and setupOrderData turns it into four things: pickUpGoodsList, the
 * flat skuList shown in the RecyclerView, the confirm-query map orderParams and the shared submit
 * map commitParams. The customer and address arrive through the bus handler setAddress. On commit,
 * sellerOrderType picks a confirm query ("2" for combo goods, "1" for normal goods) that prices
 * the order; the total is checked against the balance from loadPayTypes and the delivery-area
 * flags, and then either PayDialog opens with a cached order or the presenter submits the order.
 * Presenter replies land in onResult, which caches the order for request code 18 and applies row
 * count edits for codes above 10000.
 */
package com.galbevex.swy.ui.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.order.OrderService;
import com.galbevex.swy.order.OrderPresenter;
import com.galbevex.swy.entity.PayType;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CommitOrderBean;
import com.galbevex.swy.mvp.bean.CustomerManagementListBean;
import com.galbevex.swy.mvp.bean.TakeGoodsConfirmReal2Bean;
import com.galbevex.swy.mvp.bean.TakeGoodsConfirmRealBean;
import com.galbevex.swy.mvp.bean.UserPickUpGoodsBean;
import com.galbevex.swy.mvp.bean.WorkbenchHomeBean;
import com.galbevex.swy.mvp.bean.WorkerbenchOrderBean;
import com.galbevex.swy.ui.city.ECityActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.pay.PayDialog;
import com.galbevex.swy.ui.workbench.adapter.WorkbenchPayAdapter;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.ClearEditText;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.view.ShopDetailAddSub;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OrderCallback so that presenter replies come back to onResult and onError, told apart
 * by request code.
 */
public class ConsumerOrderSureActivity extends BaseActivity<OrderService.OrderCallback, OrderPresenter> implements OrderService.OrderCallback {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.pay_recyclerview)
    RecyclerView payRecyclerView;
    @BindView(R.id.et_cus_name)
    TextView tvCusName;
    @BindView(R.id.et_rec_name)
    TextView tvRecName;
    @BindView(R.id.et_rec_address)
    TextView tvRecAddress;
    @BindView(R.id.rl_rec_person)
    RelativeLayout rl_rec_person;
    @BindView(R.id.switch_rec)
    Switch switch_rec;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ordersure_tv_money)
    MoneyTextView tvMoney;
    @BindView(R.id.tv_cus_real_price)
    MoneyTextView tvMoney1;
    @BindView(R.id.ordersure_sum_num)
    TextView tvSumNum;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.et_remark)
    ClearEditText etRemark;

    /**
     * Set in setAddress. commitOrder will not proceed while it is null, and it copies the area
     * number, address, name and phone from it into both requests.
     */
    private CustomerManagementListBean.UserAddressListBean selectedAddress;
    /**
     * Created in loadPayTypes once the workbench home data arrives, and null until then.
     */
    private WorkbenchPayAdapter payTypeAdapter;
    private BaseQuickAdapter<UserPickUpGoodsBean.UseableGoodsVoListBean.SkuInfoVoListBeanX, BaseViewHolder> goodsAdapter;
    /**
     * Body of the confirm queries, rebuilt on every setupOrderData call. It holds the goods in the
     * layout for the order type, and commitOrder adds areaNo to it just before the query.
     */
    private Map<String, Object> orderParams;
    private List<PayType> payTypes = new ArrayList<>();
    /**
     * Goods groups parsed from the selector's JSON. Null means nothing is chosen: commitOrder
     * checks for it and the clear button restores it.
     */
    private List<UserPickUpGoodsBean.UseableGoodsVoListBean> pickUpGoodsList;
    /**
     * All groups' SKUs flattened in group order. The goods adapter is built on this list, so it is
     * cleared and refilled in place rather than reassigned.
     */
    private List<UserPickUpGoodsBean.UseableGoodsVoListBean.SkuInfoVoListBeanX> skuList = new ArrayList<>();
    /**
     * Combo items that the confirm query marks with isDispatchArea 1. It is cleared at the start
     * of each confirmation, and its size goes into the hint.
     */
    private List<TakeGoodsConfirmRealBean.ListBean> dispatchUnavailableList = new ArrayList<>();
    /**
     * Normal-order SKUs marked with isDispatchArea 1, cleared and counted the same way as the
     * combo list.
     */
    private List<TakeGoodsConfirmReal2Bean.SellerGoodsVOBean.SkuInfoVoListBean> dispatchUnavailableSkuList = new ArrayList<>();
    /**
     * Total from the latest confirm query. It is also the PayDialog amount when a code-18 reply
     * arrives later in onResult.
     */
    private double totalPrice;
    /**
     * Order returned with request code 18. While it is set, commits open PayDialog instead of
     * submitting, and setAddress and setupOrderData reset it to null.
     */
    private WorkerbenchOrderBean workbenchOrder;
    /**
     * Balance from the workbench home data. It stays 0.0 until loadPayTypes succeeds, so before
     * then any positive total fails the balance check.
     */
    private double replenishAmount;
    /**
     * Submit body shared by setupOrderData, setAddress, commitOrder and onResult. Its String
     * sellerOrderType, "1" or "2", picks the confirm query, and onResult reads it back to pick the
     * order type.
     */
    private Map<String, Object> commitParams = new HashMap<>();
    private String[] orderTypes = {"normal", "combo"};
    /**
     * clickedPosition and newBuyNum are stored by the row quantity listeners before the presenter
     * call, so that onResult can apply the confirmed change to the right row.
     */
    private int clickedPosition;
    private int newBuyNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cconsumer_ordersure;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean useEventBus() {
        // setAddress is an @Subscribe handler, so this activity takes part in the event bus.
        return true;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void setLoadParams(Object... objects) {
        // Ignores the arguments passed in and always forwards true together with the goods
        // RecyclerView id to the base class.
        super.setLoadParams(true, R.id.recyclerview);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers with App's list of finishing activities. The receiver row is hidden below
        // until setAddress shows it.
        App.getInstance().addFinishingActivity(this);
        getWindow().setBackgroundDrawable(null);
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());

        presenter.refreshUserInfo(context);

        ((View) tvRecName.getParent()).setVisibility(View.GONE);

        // The goods adapter must exist before any selector result arrives, because setupOrderData
        // calls notifyDataSetChanged on it.
        initList();
        loadPayTypes();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The switch only shows or hides the receiver row. commitOrder still requires
        // selectedAddress either way.
        switch_rec.setOnCheckedChangeListener((buttonView, isChecked) -> rl_rec_person.setVisibility(isChecked ? View.VISIBLE : View.GONE));
    }

    @OnClick({R.id.tv_rec_area, R.id.tv_shop_clear, R.id.tv_shop_add, R.id.ordersure_commit, R.id.tv_contacts})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_contacts:
                CommonUtils.startActivity(context, CartCustomerChooseActivity.class);
                break;
            case R.id.tv_rec_area:
                // The city result comes back in onActivityResult under request code 2001.
                startActivityForResult(new Intent(context, ECityActivity.class), 2001);
                break;
            case R.id.tv_shop_clear:
                // Clearing empties the displayed rows and the selected goods and resets the labels to zero.
                skuList.clear();
                // With pickUpGoodsList null, commitOrder asks for goods again. orderParams and
                // commitParams keep their earlier entries until the next selection.
                pickUpGoodsList = null;
                goodsAdapter.notifyDataSetChanged();
                tvSumNum.setText(String.format("共%d件商品", 0));
                tvMoney.setText("0.00");
                tvMoney1.setText("0.00");
                tvTotalNum.setText("订单商品");
                break;
            case R.id.tv_shop_add:
                // Adding goods needs a login. The selector gets ztype 2 and answers request 5555
                // with result code 5566, which carries the goods JSON.
                if (UserManager.isLoggedIn()) {
                    Intent intent = new Intent(context, SelectShopActivity.class);
                    intent.putExtra("from", ConsumerOrderSureActivity.class.toString());
                    intent.putExtra("ztype", 2);
                    startActivityForResult(intent, 5555);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.ordersure_commit:
                // commitOrder runs only when ClickThrottle lets this click through.
                if (com.galbevex.swy.utils.ClickThrottle.isClickAllowed()) {
                    commitOrder();
                }

                break;
        }
    }

    //设置收货人信息
    @Subscribe(tags = {@Tag("25")}, thread = EventThread.MAIN_THREAD)
    public void setAddress(Pair<CustomerManagementListBean, Integer> value) {
        // The customer becomes commitParams' customerInfoDTO with isSelectedBtn 1. workbenchOrder
        // is then dropped, so the next commit submits a fresh order for this customer.
        CustomerManagementListBean customer = value.first;
        Map<String, Object> map = new HashMap<>();
        map.put("customerName", customer.getCustomerName());
        map.put("id", customer.getCId());
        map.put("isSelectedBtn", 1);
        map.put("phone", customer.getPhone());
        commitParams.put("customerInfoDTO", map);
        workbenchOrder = null;

        // value.second indexes the customer's address list and must be in range; for example, a
        // second of 0 picks the first address.
        selectedAddress = value.first.getUserAddressList().get(value.second);
        ((View) tvRecName.getParent()).setVisibility(View.VISIBLE);
        // A null customer or receiver name falls back to a default label, and the phone follows
        // after a space.
        tvCusName.setText((value.first.getCustomerName() == null ? "默认" : value.first.getCustomerName()) + " " + value.first.getPhone());
        tvRecName.setText((selectedAddress.getName() != null ? selectedAddress.getName() : "默认") + " " + selectedAddress.getPhone());
        tvRecAddress.setText(selectedAddress.getAreaName() + selectedAddress.getAddress());
    }

    private void initList() {
        recyclerview.setLayoutManager(new LinearLayoutManager(context));

        // Rows bind to skuList. Each bind attaches a new quantity listener that captures that
        // row's holder and item, so the position read at click time matches the row.
        goodsAdapter = new BaseQuickAdapter<UserPickUpGoodsBean.UseableGoodsVoListBean.SkuInfoVoListBeanX, BaseViewHolder>(R.layout.item_shop_select_new, skuList) {
            @Override
            protected void convert(BaseViewHolder holder, UserPickUpGoodsBean.UseableGoodsVoListBean.SkuInfoVoListBeanX item) {
                ShopDetailAddSub addSub = holder.getView(R.id.item_shop_select_new_choose_num);
                // buyNum is held as a String and must parse as an integer, or the bind throws.
                addSub.setNumber(Integer.parseInt(item.getBuyNum()), 0);
                addSub.setonNumberClickListener(new ShopDetailAddSub.OnDetailNumberListener() {
                    @Override
                    public void onAdd(int num) {
                        // Only the intended count is saved here. skuList itself changes only when
                        // onResult receives the presenter's reply.
                        newBuyNum = num;
                        clickedPosition = holder.getLayoutPosition();
                        // A new count of 1 goes through addClientOrderGoods and every other count
                        // through updateClientOrderGoodsNum. The cast unboxes the Integer that
                        // setupOrderData stored as 1 or 2.
                        if (num == 1)
                            presenter.addClientOrderGoods(context, addSub.getNumber(), (int) orderParams.get("sellerOrderType"), 2, Integer.parseInt(item.getSkuId()), Integer.parseInt(item.getSpuId()));
                        else
                            presenter.updateClientOrderGoodsNum(context, addSub.getNumber(), (int) orderParams.get("sellerOrderType"), 2, Integer.parseInt(item.getSkuId()), Integer.parseInt(item.getSpuId()));
                    }

                    @Override
                    public void onSub(int number) {
                        newBuyNum = number;
                        clickedPosition = holder.getLayoutPosition();
                        //批量检查商品是否可购买
                        if (number == 0) {
                            // A count of 0 sends a one-entry delete list, holding goodsType "2"
                            // and the SKU id as a string, plus the same id in an Integer list.
                            Map<String, String> params = new HashMap<>();
                            params.put("goodsType", "2");
                            params.put("skuId", item.getSkuId() + "");
                            List<Map<String, String>> list = new ArrayList<>();
                            list.add(params);
                            ArrayList<Integer> skuIdList = new ArrayList<>();
                            skuIdList.add(Integer.parseInt(item.getSkuId()));
                            presenter.deleteClientOrderGoods(context, list, skuIdList);
                        } else {
                            presenter.updateClientOrderGoodsNum(context, addSub.getNumber(), (int) orderParams.get("sellerOrderType"), 2, Integer.parseInt(item.getSkuId()), Integer.parseInt(item.getSpuId()));
                        }
                    }
                });
                GlideImageUtils.loadImage(holder.getView(R.id.item_shop_select_new_img), item.getSkuImg());
                holder.setText(R.id.item_shop_select_new_name, item.getSpuName());
                // The row shows only the dk price, its stand label and the quantity stepper; the
                // plain price and the add controls are hidden.
                holder.setVisible(R.id.item_shop_select_new_price, false);
                holder.setVisible(R.id.item_shop_select_new_dk_price, true);
                holder.setVisible(R.id.item_shop_select_new_dk_stand, true);
                holder.setText(R.id.item_shop_select_new_dk_price, item.getPrice());
                holder.setVisible(R.id.item_shop_select_new_choose_num, true);
                holder.setVisible(R.id.item_shop_select_new_add, false);
                holder.setVisible(R.id.item_shop_select_new_add_num, false);
            }
        };
        recyclerview.setAdapter(goodsAdapter);
    }

    private void loadPayTypes() {
        // Fetches workbench home data for the current user id. On success it adds one pre-selected
        // PayType, stores the balance and builds the pay adapter with the balance as a string.
        // Each success appends another entry to payTypes. Item clicks do nothing, and onFailure
        // here does nothing.
        RetrofitManager.getInstance().createService().getWorkbenchHome(UserManager.getUserId() + "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<WorkbenchHomeBean>>(null, context) {
                    @Override
                    protected void onSuccess(BaseBean<WorkbenchHomeBean> data) {
                        payTypes.add(new PayType("货款支付", true));
                        replenishAmount = data.data.getReplenishAmount();
                        payTypeAdapter = new WorkbenchPayAdapter(payTypes, data.data.getReplenishAmount() + "");
                        payRecyclerView.setAdapter(payTypeAdapter);
                        payTypeAdapter.setOnItemClickListener(new WorkbenchPayAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                            }
                        });
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2001:
                if (data != null) {
                    if (data.getStringExtra("city") != null) {
                        String areaName = data.getStringExtra("city");
                        String areaNo = data.getStringExtra("cityNo");
                    }
                }
                break;
            case 5555:
                // Only result code 5566 is handled. Its Intent carries "type" ("first" or
                // "second") and the goods JSON under "data".
                switch (resultCode) {
                    case 5566:
                        String type = data.getStringExtra("type");
                        String goodsList = data.getStringExtra("data");
                        setupOrderData(goodsList, type);
                        break;
                }
        }
    }

    private void setupOrderData(String goodsList, String type) {
        // JSON that is null leaves all state as it was. Otherwise the cached order is dropped, the
        // JSON is parsed into groups, and the type picks the orderParams layout.
        if (goodsList == null) return;
        workbenchOrder = null;
        pickUpGoodsList = new Gson().fromJson(goodsList, new TypeToken<List<UserPickUpGoodsBean.UseableGoodsVoListBean>>() {
        }.getType());
        // For "second", orderParams gets one entry per store, with storeId, storeName and a
        // listComboGoodsDTO of buyNum and goodsId pairs, and sellerOrderType set to 2.
        if ("second".equals(type)) {
            orderParams = new HashMap<>();
            orderParams.put("isOrderCloud", 2);
            List<Map<String, Object>> comboList = new ArrayList<>();
            for (UserPickUpGoodsBean.UseableGoodsVoListBean data : pickUpGoodsList) {
                Map<String, Object> params = new HashMap<>();
                params.put("storeId", data.getStoreId());
                params.put("storeName", data.getStoreName());
                List<Map<String, Object>> list = new ArrayList<>();
                for (UserPickUpGoodsBean.UseableGoodsVoListBean.SkuInfoVoListBeanX infoVoListBean : data.getSkuInfoVoList()) {
                    Map<String, Object> gdMap = new HashMap<>();
                    gdMap.put("buyNum", infoVoListBean.getBuyNum());
                    gdMap.put("goodsId", infoVoListBean.getSkuId());
                    list.add(gdMap);
                }
                params.put("listComboGoodsDTO", list);

                comboList.add(params);
            }
            orderParams.put("comboParamDTO", comboList);
            orderParams.put("sellerOrderType", 2);
            orderParams.put("isOrderCloud", 2);
            orderParams.put("isOrderRalet", 2);
        } else if ("first".equals(type)) {
            // For "first", orderParams gets one entry per SKU: its skuId and a one-key map from
            // skuId to buyNum, for example skuId "7" with skuIdBuyNum {"7": "3"}. sellerOrderType
            // is set to 1.
            orderParams = new HashMap<>();
            orderParams.put("isOrderCloud", 2);
            List<Map<String, Object>> normalList = new ArrayList<>();
            for (UserPickUpGoodsBean.UseableGoodsVoListBean goodsBean : pickUpGoodsList) {
                for (UserPickUpGoodsBean.UseableGoodsVoListBean.SkuInfoVoListBeanX skuBean : goodsBean.getSkuInfoVoList()) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("skuId", skuBean.getSkuId());
                    Map<String, Object> skuIdBuyNum = new HashMap<>();
                    skuIdBuyNum.put(skuBean.getSkuId(), skuBean.getBuyNum());
                    params.put("skuIdBuyNum", skuIdBuyNum);
                    normalList.add(params);
                }
            }
            orderParams.put("listGoodSkuParam", normalList);
            orderParams.put("sellerOrderType", 1);
        }

        // These keys are overwritten on every call. Type "first" maps to sellerOrderType "1", and
        // any other type maps to "2".
        commitParams.put("usedPayBalanceAmount", 0);
        commitParams.put("sellerOrderType", type.equals("first") ? "1" : "2");
        commitParams.put("paymentClientType", 20);
        commitParams.put("ordersFrom1", "android");
        commitParams.put("orderPayType", 1);
        commitParams.put("isOrderCloud", 2);
        commitParams.put("isCheckedPayBalance", 0);
        commitParams.put("isOrderRalet", 2);
        commitParams.put("appUserId", UserManager.getUserId());
        commitParams.put("appUserName", UserManager.getDisplayName());


        // This local total shadows the field and only feeds the labels. The field is set in
        // commitOrder's callbacks.
        double totalPrice = 0;
        skuList.clear();

        for (UserPickUpGoodsBean.UseableGoodsVoListBean goodsBean : pickUpGoodsList) {
            skuList.addAll(goodsBean.getSkuInfoVoList());
        }
        int totalNum = 0;
        // Example: SKUs with buyNum "2" at "10.5" and buyNum "1" at "3" give totalNum 3 and a
        // total of 24.0. The labels then show "24.00" and "订单商品 (2)".
        for (UserPickUpGoodsBean.UseableGoodsVoListBean.SkuInfoVoListBeanX skuInfoVoListBeanX : skuList) {
            totalNum += Integer.parseInt(skuInfoVoListBeanX.getBuyNum());
            totalPrice += Integer.parseInt(skuInfoVoListBeanX.getBuyNum()) * Double.parseDouble(skuInfoVoListBeanX.getPrice());
        }
        goodsAdapter.notifyDataSetChanged();
        tvSumNum.setText(String.format("共%d件商品", totalNum));
        DecimalFormat df = new DecimalFormat("0.00");
        tvMoney.setText(df.format(totalPrice));
        tvMoney1.setText(df.format(totalPrice));
        tvTotalNum.setText("订单商品 (" + skuList.size() + ")");
        // Hands the refreshed list to the base class's empty-state handling.
        showEmptyIfNoData(skuList);
    }

    private void commitOrder() {
        // An order needs both an address and chosen goods. Otherwise a hint dialog is shown and no
        // query is sent.
        if (selectedAddress == null) {
            new HintDialog2(context, "还未选择收货人信息").hideSureButton().dismissOnSure().show();
            return;
        }
        if (pickUpGoodsList == null) {
            new HintDialog2(context, "先选择商品").hideSureButton().dismissOnSure().show();
            return;
        }
        // orderParams exists whenever pickUpGoodsList is set, because setupOrderData builds both.
        // The area number goes into the query, and the address fields go into the submit body.
        orderParams.put("areaNo", selectedAddress.getAreaNo());
        commitParams.put("appUserAddress", selectedAddress.getAddress());
        commitParams.put("appUserAddressName", selectedAddress.getName());
        commitParams.put("appUserAddressPhone", selectedAddress.getPhone());
        commitParams.put("areaCode", selectedAddress.getAreaNo());
        // Combo orders ("2") are priced by queryMallCrimOrderList, which returns one entry per
        // store.
        if (commitParams.get("sellerOrderType").equals("2")) {
            RetrofitManager.getInstance().createService().queryMallCrimOrderList(orderParams)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<List<TakeGoodsConfirmRealBean>>>(null, context) {
                        @Override
                        protected void onSuccess(BaseBean<List<TakeGoodsConfirmRealBean>> data) {
                            // start each confirmation from a clean state
                            totalPrice = 0;
                            dispatchUnavailableList.clear();
                            dispatchUnavailableSkuList.clear();
                            List<CommitOrderBean.BuyGoodsBean> buyGoodsBeans = new ArrayList<>();
                            // Each store becomes a BuyGoodsBean that carries the current remark
                            // text and one combo detail per item.
                            for (TakeGoodsConfirmRealBean datum : data.data) {
                                CommitOrderBean.BuyGoodsBean body = new CommitOrderBean.BuyGoodsBean();
                                body.storeName = datum.getStoreName();
                                body.storeId = datum.getStoreId();
                                body.receiverMessage = etRemark.getText().toString();
                                body.listComboDetailParamDTO = new ArrayList<>();

                                for (TakeGoodsConfirmRealBean.ListBean listBean : datum.getList()) {
                                    //检查配送区域商品
                                    if (listBean.getIsDispatchArea() == 1) {
                                        dispatchUnavailableList.add(listBean);
                                    }

                                    // The total is the sum of retailPrice times buyNum; for
                                    // example, 5.0 × 3 + 2.5 × 2 = 20.0.
                                    totalPrice = totalPrice + listBean.getRetailPrice() * listBean.getBuyNum();
                                    // storeGoodsTotalPrice and couponUseCode are set on every
                                    // pass, so the store keeps the values from its last item. For
                                    // example, a commodity price of 50 minus a cost of 10 and
                                    // rights of 5 gives 35. A null coupon number becomes an empty
                                    // string.
                                    body.storeGoodsTotalPrice = listBean.getTotalCommodityPrice() - listBean.getCostPrice() - listBean.getRightsPrice() + "";
                                    body.couponUseCode=listBean.getUseCouponNum()==null?"":listBean.getUseCouponNum().toString();
                                    //组装combo参数
                                    CommitOrderBean.BuyGoodsBean.ListComboDetailParamDTO listComboDetailParamDTO = new CommitOrderBean.BuyGoodsBean.ListComboDetailParamDTO();
                                    listComboDetailParamDTO.setBuyNum(listBean.getBuyNum());
                                    listComboDetailParamDTO.setNotos("");
                                    listComboDetailParamDTO.setGoodsId(listBean.getGoodsId());
                                    listComboDetailParamDTO.setIsBuyCouponPackage(0);
                                    body.listComboDetailParamDTO.add(listComboDetailParamDTO);
                                }
                                buyGoodsBeans.add(body);
                            }
                            commitParams.put("comboPurchaseDTO", buyGoodsBeans);
                            // The balance check runs first and is strict, so a total equal to the
                            // balance passes. A balance of 20.0 against a total of 24.0 stops
                            // here.
                            if (replenishAmount < totalPrice) {
                                new HintDialog2(context, "货款不够").hideSureButton().dismissOnSure().show();
                                return;
                            }
                            // In this branch only dispatchUnavailableList is filled, so the SKU
                            // list stays empty after the clear and only this area check can stop
                            // the order.
                            if (dispatchUnavailableList.size() > 0) {
                                new HintDialog2(context, "你有" + dispatchUnavailableList.size() + "件商品不再配送区域").hideSureButton().dismissOnSure().show();
                                return;
                            }
                            if (dispatchUnavailableSkuList.size() > 0) {
                                new HintDialog2(context, "你有" + dispatchUnavailableSkuList.size() + "件商品不再配送区域").hideSureButton().dismissOnSure().show();
                                return;
                            }
                            // After a request-code-18 result has cached workbenchOrder, later
                            // commits open PayDialog directly until the goods or address change.
                            // Otherwise the order is requested
                            // only after the pay password check passes. The amount goes in as a
                            // plain double string, such as "31.0", not "31.00".
                            if (workbenchOrder != null) {
                                //工作台支付页面
                                PayDialog dialog = new PayDialog(context, (ArrayList) (workbenchOrder.getOrderItemsList()), totalPrice + "", commitParams.get("sellerOrderType").toString(), null);
                                dialog.setPaymentType("7");
                                dialog.show();
                            } else {
                                if (CommonUtils.checkPayPassword(context)) {
                                    presenter.submitPurchaseOrder(context, commitParams);
                                }
                            }
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                        }
                    });
        } else if (commitParams.get("sellerOrderType").equals("1")) {
            // Normal orders ("1") are priced by queryMallCrimOrderConfirm, whose single reply
            // holds the overall total and a list of stores.
            RetrofitManager.getInstance().createService().queryMallCrimOrderConfirm(orderParams)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<TakeGoodsConfirmReal2Bean>>(null, context) {
                        @Override
                        protected void onSuccess(BaseBean<TakeGoodsConfirmReal2Bean> data) {
                            // start each confirmation from a clean state
                            dispatchUnavailableList.clear();
                            dispatchUnavailableSkuList.clear();
                            // The server's total replaces any earlier value instead of being
                            // summed here.
                            totalPrice = data.data.getTotalCommodityPrice();
                            List<CommitOrderBean.BuyGoodsBean> buyGoodsBeans = new ArrayList<>();
                            for (TakeGoodsConfirmReal2Bean.SellerGoodsVOBean sellerGoodsVOBean : data.data.getSellerGoodsVO()) {
                                CommitOrderBean.BuyGoodsBean body = new CommitOrderBean.BuyGoodsBean();
                                body.storeName = sellerGoodsVOBean.getStoreName();
                                body.storeId = sellerGoodsVOBean.getStoreId();
                                body.receiverMessage = etRemark.getText().toString();
                                body.storeGoodsTotalPrice = sellerGoodsVOBean.getStoreGoodsTotalPrice() + "";
                                body.couponUseCode = "";
                                body.listOrderGoodsDetail = new ArrayList<>();
                                for (TakeGoodsConfirmReal2Bean.SellerGoodsVOBean.SkuInfoVoListBean listBean : sellerGoodsVOBean.getSkuInfoVoList()) {
                                    if (listBean.getIsDispatchArea() == 1) {
                                        dispatchUnavailableSkuList.add(listBean);
                                    }
                                    // Each SKU becomes a GoodsDetailBean holding its count, SKU
                                    // and SPU ids, spu and price as a string, with flagOwnShop set
                                    // to 1.
                                    CommitOrderBean.BuyGoodsBean.GoodsDetailBean listOrderGoodsDetail = new CommitOrderBean.BuyGoodsBean.GoodsDetailBean();
                                    listOrderGoodsDetail.mcount = listBean.getBuyNum();
                                    listOrderGoodsDetail.notos = "";
                                    listOrderGoodsDetail.goodsSkuId = listBean.getSkuId();
                                    listOrderGoodsDetail.goodsSpuId = listBean.getSpuId();
                                    listOrderGoodsDetail.goodsTotalPrice = listBean.getPrice() + "";
                                    listOrderGoodsDetail.flagOwnShop = 1;
                                    listOrderGoodsDetail.spu = listBean.getSpu();

                                    body.listOrderGoodsDetail.add(listOrderGoodsDetail);
                                }


                                buyGoodsBeans.add(body);
                            }
                            commitParams.put("listMallStore", buyGoodsBeans);
                            if (replenishAmount < totalPrice) {
                                new HintDialog2(context, "货款不够").hideSureButton().dismissOnSure().show();
                                return;
                            }
                            // In this branch the combo list stays empty after the clear, so only
                            // the SKU check below can stop the order.
                            if (dispatchUnavailableList.size() > 0) {
                                new HintDialog2(context, "你有" + dispatchUnavailableList.size() + "件商品不再配送区域").hideSureButton().dismissOnSure().show();
                                return;
                            }
                            if (dispatchUnavailableSkuList.size() > 0) {
                                new HintDialog2(context, "你有" + dispatchUnavailableSkuList.size() + "件商品不再配送区域").hideSureButton().dismissOnSure().show();
                                return;
                            }
                            // Same ending as the combo branch: a cached order opens PayDialog, and
                            // otherwise the submit happens only after the pay password check
                            // passes.
                            if (workbenchOrder != null) {
                                //工作台支付页面
                                PayDialog dialog = new PayDialog(context, (ArrayList) (workbenchOrder.getOrderItemsList()), totalPrice + "", commitParams.get("sellerOrderType").toString(), null);
                                dialog.setPaymentType("7");
                                dialog.show();
                            } else {
                                if (CommonUtils.checkPayPassword(context)) {
                                    presenter.submitPurchaseOrder(context, commitParams);
                                }
                            }
                        }

                        @Override
                        protected void onFailure(ThdException e) {

                        }
                    });
        }

    }

    @Override
    public <T> void onResult(T data, int requestCode) {
        // Request code 18 carries the submitted order. It is cached, and PayDialog opens with
        // payment type "7" and the totalPrice field from the last confirm query.
        switch (requestCode) {
            case 18:
                workbenchOrder = (WorkerbenchOrderBean) data;
                PayDialog dialog = new PayDialog(context, (ArrayList) (workbenchOrder.getOrderItemsList()), totalPrice + "", commitParams.get("sellerOrderType").toString(), null);
                dialog.setPaymentType("7");
                dialog.show();
                break;
        }
        // Codes above 10000 are quantity replies. A remainder of 2 removes the clicked row, and
        // any other remainder writes newBuyNum into it; for example, 10002 removes and 10001
        // updates.
        if (requestCode > 10000) {
            if (requestCode % 10000 != 2) {
                skuList.get(clickedPosition).setBuyNum(String.valueOf(newBuyNum));
            } else {
                // remove(Object) drops the first equal element from each group. The removed bean
                // came from those group lists, so the rebuilt JSON no longer holds it.
                UserPickUpGoodsBean.UseableGoodsVoListBean.SkuInfoVoListBeanX removed = skuList.remove(clickedPosition);
                for (UserPickUpGoodsBean.UseableGoodsVoListBean goods : pickUpGoodsList) {
                    goods.getSkuInfoVoList().remove(removed);
                }
            }
            // Round-tripping pickUpGoodsList through JSON rebuilds orderParams, skuList and
            // commitParams, and clears workbenchOrder so that the next commit submits again. The
            // order type comes from commitParams' "1" or "2".
            setupOrderData(new Gson().toJson(pickUpGoodsList), "1".equals(commitParams.get("sellerOrderType")) ? "first" : "second");
            int totalNum = 0;
            double totalMoney = 0;
            // Count and amount are summed again from skuList for the labels. tvTotalNum keeps the
            // row count that setupOrderData wrote.
            for (UserPickUpGoodsBean.UseableGoodsVoListBean.SkuInfoVoListBeanX skuInfoVoListBeanX : skuList) {
                totalNum += Integer.parseInt(skuInfoVoListBeanX.getBuyNum());
                totalMoney += Integer.parseInt(skuInfoVoListBeanX.getBuyNum()) * Double.parseDouble(skuInfoVoListBeanX.getPrice());
            }
            goodsAdapter.notifyDataSetChanged();
            tvSumNum.setText(String.format("共%d件商品", totalNum));
            DecimalFormat df = new DecimalFormat("0.00");
            tvMoney.setText(df.format(totalMoney));
            tvMoney1.setText(df.format(totalMoney));
        }
    }

    @Override
    public void onError(ThdException e, int requestCode) {
        // Errors that come with a request code are shown as a short toast of the exception's
        // message.
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void onError(ThdException message) {

    }
}
