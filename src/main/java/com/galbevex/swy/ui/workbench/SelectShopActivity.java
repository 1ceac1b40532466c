/*
 * Shows normal goods and gift-pack goods on two tabs, lets the user review the picked goods, and
 * turns the selection into either a confirmation screen or a result for the calling screen.
 * loadGoods fetches goodsType 1 and goodsType 2 through zipPair and sums their quantity and price
 * into the footer. It stores each non-empty list in selectedGoods under "first" (type 1) or
 * "second" (type 2) and keeps the two totals in normalMoney and comboMoney. The commit button
 * reads those keys: with both present it opens a split dialog, otherwise it handles whichever key
 * is present. Events tagged "41-1" rerun loadGoods.
 */
package com.galbevex.swy.ui.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.UserPickUpGoodsBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.workbench.fragment.ComboShopFragment;
import com.galbevex.swy.ui.workbench.fragment.NormalShopFragment;
import com.galbevex.swy.ui.workbench.popup.SlideOverlay;
import com.galbevex.swy.ui.workbench.remote.ShopCartDialog;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择商品界面,主要是提货 处添加商品
 */
public class SelectShopActivity extends BaseActivity {
    //商品类型 分为普通商品和组合商品
    private String[] tabTitles = new String[]{"普通商品", "礼包商品"};
    /**
     * Tab to select first, read from the "index" extra in initData before initTabs runs; defaults
     * to 0.
     */
    private int startIndex;
    /**
     * Normal tab fragment at position 0 and combo tab fragment at position 1; the cart dialog is
     * given the one at the pager's current item.
     */
    private ArrayList<Fragment> fragments;
    /**
     * From the "ztype" extra (default 1); 1 selects the queryUserPickUpGoods endpoint and any
     * other value selects queryClientOrderGoods, and it is also passed to both fragments and the
     * cart dialog.
     */
    private int shopType;

    //控件
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Shows the summed buyNum of every SKU in both goods types.
     */
    @BindView(R.id.ordersure_goodsNum)
    TextView goodsNum;
    /**
     * Shows normalMoney plus comboMoney with two decimals.
     */
    @BindView(R.id.ordersure_tv_money)
    MoneyTextView tvMoney;

    //选择的商品, 可能一次性会提交两种订单, 使用HashMap 归类
    Map<String, List<UserPickUpGoodsBean.UseableGoodsVoListBean>> selectedGoods = new HashMap<>();
    //保留两种订单的消耗金额
    private double normalMoney = 0, comboMoney = 0;

    /**
     * Returns true to opt into event bus use, which the update subscriber relies on.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * 获取到组合商品 跳转提货确认页面
     */
    final void goToComboConfirm(List<UserPickUpGoodsBean.UseableGoodsVoListBean> list) {
        // Builds one entry per store holding storeId, storeName and listComboGoodsDTO, a list of
        // {buyNum, goodsId = skuId}; for example, one store with two SKUs gives one entry with two
        // combo goods.
        HashMap<String, Object> requestParams = new HashMap<>();
        List<Map<String, Object>> comboParamDTO = new ArrayList<>();
        for (UserPickUpGoodsBean.UseableGoodsVoListBean bean : list) {
            Map<String, Object> map = new HashMap<>();
            map.put("storeId", bean.getStoreId());
            map.put("storeName", bean.getStoreName());
            List<Map<String, Object>> comb = new ArrayList<>();
            for (UserPickUpGoodsBean.UseableGoodsVoListBean.SkuInfoVoListBeanX sku : bean.getSkuInfoVoList()) {
                Map<String, Object> mapComb = new HashMap<>();
                mapComb.put("buyNum", sku.getBuyNum());
                mapComb.put("goodsId", sku.getSkuId());
                comb.add(mapComb);
            }
            map.put("listComboGoodsDTO", comb);
            comboParamDTO.add(map);
        }
        // Only an empty store list returns here; a store with no SKUs still adds an entry with an
        // empty combo list.
        if (comboParamDTO.size() == 0) {
            return;
        }
        requestParams.put("comboParamDTO", comboParamDTO);
        // 2 marks a combo order. openTakeGoodsConfirm sends 1 for normal goods.
        requestParams.put("sellerOrderType", 2);

        // The params map travels as a HashMap extra with where_from "combo", and the launch goes
        // through CommonUtils.startIntentIfLogin.
        Intent data = new Intent(context, TakeGoodsConfirmActivity.class);
        data.putExtra("params", requestParams);
        data.putExtra("where_from", "combo");
        CommonUtils.startIntentIfLogin(context, data);
    }

    /**
     * 生成普通商品的参数 跳转提货确认页面
     */
    private void openTakeGoodsConfirm() {

        // Every caller reaches this only after checking that "first" is present, so list is
        // non-null here.
        List<UserPickUpGoodsBean.UseableGoodsVoListBean> list = selectedGoods.get("first");

        HashMap<String, Object> requestParams = new HashMap<>();
        List<Map<String, Object>> goodsSkuPurchaseParamDTOList = new ArrayList<>();

        // Flattens SKUs across stores, one entry {skuId, skuIdBuyNum: {skuId: buyNum}} each; for
        // example, two stores with one and two SKUs give three entries.
        for (UserPickUpGoodsBean.UseableGoodsVoListBean item : list) {
            List<UserPickUpGoodsBean.UseableGoodsVoListBean.SkuInfoVoListBeanX> sub = item.getSkuInfoVoList();
            for (UserPickUpGoodsBean.UseableGoodsVoListBean.SkuInfoVoListBeanX itemSku : sub) {
                Map<String, Object> rtnItem = new HashMap<>();
                rtnItem.put("skuId", itemSku.getSkuId());
                Map<String, Object> skuIdBuyNum = new HashMap<>();
                skuIdBuyNum.put(itemSku.getSkuId(), itemSku.getBuyNum());
                rtnItem.put("skuIdBuyNum", skuIdBuyNum);
                goodsSkuPurchaseParamDTOList.add(rtnItem);
            }
        }

        // With no SKUs at all, no confirmation screen is opened.
        if (goodsSkuPurchaseParamDTOList.size() == 0) {
            return;
        }
        requestParams.put("listGoodSkuParam", goodsSkuPurchaseParamDTOList);
        requestParams.put("sellerOrderType", 1);

        Intent data = new Intent(context, TakeGoodsConfirmActivity.class);
        data.putExtra("params", requestParams);
        data.putExtra("where_from", "normal");
        CommonUtils.startIntentIfLogin(context, data);
    }

    /**
     * 初始化TabLayout
     */
    private void initTabs() {
        // Must be read before the fragments are built and before loadGoods picks an endpoint.
        shopType = getIntent().getIntExtra("ztype", 1);
        fragments = new ArrayList<>();
        fragments.add(NormalShopFragment.newInstance(1, shopType));
        fragments.add(ComboShopFragment.newInstance(2, shopType));
        //初始化TAB选项卡
        tablayout.setViewPager(viewpager, tabTitles, this, fragments);
        // The tab is moved to 1 and then to startIndex, so the final selection is startIndex.
        tablayout.setCurrentTab(1);
        tablayout.setCurrentTab(startIndex, true);
        // The pager is moved only for a non-zero index, because ViewPager already starts at page
        // 0.
        if (startIndex != 0)
            viewpager.setCurrentItem(startIndex);
        loadGoods();
    }


    /**
     * 加载已选商品, 刷新数量和总价
     */
    private void loadGoods() {
        // The two requests differ only in goodsType, so pair.first always carries type 1 (normal)
        // and pair.second type 2 (gift pack).
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("goodsType", 1);
        requestParams.put("userId", UserManager.getUserId());
        Map<String, Object> requestParams2 = new HashMap<>();
        requestParams2.put("goodsType", 2);
        requestParams2.put("userId", UserManager.getUserId());
        Observable goodsRequest;
        if (shopType == 1) {
            goodsRequest = zipPair(RetrofitManager.getInstance().createService().queryUserPickUpGoods(
                    requestParams),
                    RetrofitManager.getInstance().createService().queryUserPickUpGoods(requestParams2));
        } else {
            goodsRequest = zipPair(
                    RetrofitManager.getInstance().createService().queryClientOrderGoods(requestParams),
                    RetrofitManager.getInstance().createService().queryClientOrderGoods(requestParams2));
        }
        goodsRequest.compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<Pair<BaseBean<UserPickUpGoodsBean>, BaseBean<UserPickUpGoodsBean>>>(null, context) {

            @Override
            protected void onSuccess(Pair<BaseBean<UserPickUpGoodsBean>, BaseBean<UserPickUpGoodsBean>> pair) {
                // Totals are reset on every load so that repeated refreshes do not accumulate.
                int num = 0;
                normalMoney = 0;
                comboMoney = 0;
                // Both responses must carry non-null data; only the goods lists inside may be
                // null.
                List<UserPickUpGoodsBean.UseableGoodsVoListBean> beanList = pair.first.data.getUseableGoodsVoList();
                List<UserPickUpGoodsBean.UseableGoodsVoListBean> beanList2 = pair.second.data.getUseableGoodsVoList();

                // Both lists empty shows zero totals, drops both selections and returns.
                if ((beanList == null || beanList.size() == 0) && (beanList2 == null || beanList2.size() == 0)) {
                    goodsNum.setText("0");
                    tvMoney.setText("0.00");
                    selectedGoods.remove("first");
                    selectedGoods.remove("second");
                    return;
                }

                // Each SKU adds buyNum to the count and buyNum × price to normalMoney; for
                // example, buyNum "3" at price "12.5" adds 3 and 37.5. Both values arrive as
                // strings, and a non-numeric one throws NumberFormatException here.
                if (beanList != null) {
                    for (UserPickUpGoodsBean.UseableGoodsVoListBean item : beanList) {
                        for (UserPickUpGoodsBean.UseableGoodsVoListBean.SkuInfoVoListBeanX itemSku : item.getSkuInfoVoList()) {
                            num += Integer.parseInt(itemSku.getBuyNum());
                            normalMoney += Integer.parseInt(itemSku.getBuyNum()) * Double.parseDouble(itemSku.getPrice());
                        }
                    }
                }
                // Gift-pack SKUs add to the same shared count, but their cost goes into
                // comboMoney.
                if (beanList2 != null) {
                    for (UserPickUpGoodsBean.UseableGoodsVoListBean item : beanList2) {
                        for (UserPickUpGoodsBean.UseableGoodsVoListBean.SkuInfoVoListBeanX itemSku : item.getSkuInfoVoList()) {
                            num += Integer.parseInt(itemSku.getBuyNum());
                            comboMoney += Integer.parseInt(itemSku.getBuyNum()) * Double.parseDouble(itemSku.getPrice());
                        }
                    }
                }

                goodsNum.setText("" + num);
                // For example, 37.5 + 20 is shown as "57.50".
                DecimalFormat df = new DecimalFormat("0.00");
                tvMoney.setText(df.format(normalMoney + comboMoney));

                // Only non-empty lists are stored, so onViewClicked can treat a non-null key as a
                // real selection.
                if (beanList != null && beanList.size() > 0) {
                    selectedGoods.put("first", beanList);
                } else {
                    selectedGoods.remove("first");
                }
                if (beanList2 != null && beanList2.size() > 0) {
                    selectedGoods.put("second", beanList2);
                } else {
                    selectedGoods.remove("second");
                }
            }

            @Override
            protected void onFailure(ThdException throwable) {

            }
        });
    }

    /**
     * 选择两种订单
     */
    private void showBuySplitDialog() {
        // Opened only when both keys are present, so both selectedGoods.get calls below return
        // lists.
        SlideOverlay overlay = new SlideOverlay(context, R.layout.dialog_buy_split);
        TextView tvRegularCount = (TextView) overlay.findView(R.id.dialog_buy_split_pt_count);
        TextView tvPrice = (TextView) overlay.findView(R.id.dialog_buy_split_pt_price);
        TextView tvCommit = (TextView) overlay.findView(R.id.dialog_buy_split_pt_commit);
        TextView tvRegularCount2 = (TextView) overlay.findView(R.id.dialog_buy_split_lb_count);
        TextView tvPrice2 = (TextView) overlay.findView(R.id.dialog_buy_split_lb_price);
        TextView tvCommit2 = (TextView) overlay.findView(R.id.dialog_buy_split_lb_commit);

        // The count shown is the number of SKUs in the first store of each list, not the summed
        // buyNum.
        tvRegularCount.setText(String.format("普通商品（共%d件）", selectedGoods.get("first").get(0).getSkuInfoVoList().size()));
        // The totals are shown as plain double text, for example 57.5, unlike the two-decimal
        // footer.
        tvPrice.setText(normalMoney + "");
        tvRegularCount2.setText(String.format("礼包商品（共%d件）", selectedGoods.get("second").get(0).getSkuInfoVoList().size()));
        tvPrice2.setText(comboMoney + "");


        overlay.show();

        overlay.findView(R.id.dialog_buy_split_pt_rl).setOnClickListener(v -> {

        });
        overlay.findView(R.id.dialog_buy_split_lb_rl).setOnClickListener(v -> {

        });
        // Builds one {buyNum, comboGoodsNo = spu} entry per gift-pack SKU across stores, then
        // calls purchaseNowForComboGoodsByCloud and hands the result to SelectShopCallback
        // together with the list.
        tvCommit2.setOnClickListener(v -> {
            overlay.hide();
            //礼包商品
            List<UserPickUpGoodsBean.UseableGoodsVoListBean> list = selectedGoods.get("second");
            Map<String, Object> requestParams = new HashMap<>();
            List<Map<String, Object>> purchaseGoodsDtos = new ArrayList<>();
            for (UserPickUpGoodsBean.UseableGoodsVoListBean item : list) {
                List<UserPickUpGoodsBean.UseableGoodsVoListBean.SkuInfoVoListBeanX> sub = item.getSkuInfoVoList();
                for (UserPickUpGoodsBean.UseableGoodsVoListBean.SkuInfoVoListBeanX itemSku : sub) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("buyNum", itemSku.getBuyNum());
                    map.put("comboGoodsNo", itemSku.getSpu());
                    purchaseGoodsDtos.add(map);
                }
            }
            // The overlay is already hidden when an empty SKU list ends the click here.
            if (purchaseGoodsDtos.size() == 0) {
                return;
            }
            requestParams.put("purchaseGoodsDtos", purchaseGoodsDtos);
            RetrofitManager.getInstance().createService().purchaseNowForComboGoodsByCloud(requestParams).compose(RxSchedulers.applySchedulers()).subscribe(
                    new SelectShopCallback(this, null, context, list));

        });
        // A launch from ConsumerOrderSureActivity is recognised by its class toString in the
        // "from" extra; that caller gets the normal list back as JSON with type "first", and any
        // other launch opens the confirmation screen.
        tvCommit.setOnClickListener(v -> {
            overlay.hide();
            //生成普通商品的订单
            if (ConsumerOrderSureActivity.class.toString().equals(getIntent().getStringExtra("from"))) {
                //直接返回 提货确认页面
                Intent data = getIntent();
                // The launching intent is reused as the result data and returned with result code
                // 5566.
                data.putExtra("type", "first");
                data.putExtra("data", GsonUtils.toJson(selectedGoods.get("first")));
                setResult(5566, data);
                finish();
            } else {
                //跳转提货确认页面
                openTakeGoodsConfirm();
            }
        });
    }

    /**
     * Both bound views share this handler, and the view id picks the branch.
     */
    @OnClick({R.id.iv_bag, R.id.ordersure_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ordersure_commit: //选择商品确认
                // A click refused by ClickThrottle returns before any navigation or request.
                if (!com.galbevex.swy.utils.ClickThrottle.isClickAllowed())
                    return;
                //跳转到确认界面
                if (selectedGoods.get("first") != null && selectedGoods.get("second") != null) {
                    //都不为空 ,弹窗选择订单消耗类型
                    showBuySplitDialog();
                } else {
                    //普通商品订单不为空, 直接生成订单
                    if (selectedGoods.get("first") != null) {
                        if (ConsumerOrderSureActivity.class.toString().equals(getIntent().getStringExtra("from"))) {
                            //直接返回 提货确认页面
                            Intent data = getIntent();
                            data.putExtra("type", "first");
                            data.putExtra("data", GsonUtils.toJson(selectedGoods.get("first")));
                            setResult(5566, data);
                            finish();
                        } else {
                            //跳转提货确认页面
                            openTakeGoodsConfirm();
                        }

                    }
                    //礼包商品订单不为空
                    if (selectedGoods.get("second") != null) {
                        // For gift packs, the purchase request must succeed before the list is
                        // returned or goToComboConfirm runs.
                        List<UserPickUpGoodsBean.UseableGoodsVoListBean> comboGoods = selectedGoods.get("second");
                        Map<String, Object> requestParams = new HashMap<>();
                        List<Map<String, Object>> purchaseGoodsDtos = new ArrayList<>();
                        for (UserPickUpGoodsBean.UseableGoodsVoListBean item : comboGoods) {
                            List<UserPickUpGoodsBean.UseableGoodsVoListBean.SkuInfoVoListBeanX> sub = item.getSkuInfoVoList();
                            for (UserPickUpGoodsBean.UseableGoodsVoListBean.SkuInfoVoListBeanX itemSku : sub) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("buyNum", itemSku.getBuyNum());
                                map.put("comboGoodsNo", itemSku.getSpu());
                                purchaseGoodsDtos.add(map);
                            }
                        }
                        if (purchaseGoodsDtos.size() == 0) {
                            return;
                        }
                        requestParams.put("purchaseGoodsDtos", purchaseGoodsDtos);
                        RetrofitManager.getInstance().createService()
                                .purchaseNowForComboGoodsByCloud(requestParams)
                                .compose(RxSchedulers.applySchedulers())
                                .subscribe(new BaseObserver<BaseBean>(null, context) {
                                    // On success, returns type "second" with the gift-pack JSON to
                                    // ConsumerOrderSureActivity, or passes the same list to
                                    // goToComboConfirm.
                                    @Override
                                    protected void onSuccess(BaseBean baseBean) {
                                        //处理礼包商品下单
                                        if (ConsumerOrderSureActivity.class.toString().equals(getIntent().getStringExtra("from"))) {
                                            //直接返回 提货确认页面
                                            Intent data = getIntent();
                                            data.putExtra("type", "second");
                                            data.putExtra("data", GsonUtils.toJson(selectedGoods.get("second")));
                                            setResult(5566, data);
                                            finish();
                                        } else {
                                            goToComboConfirm(comboGoods);
                                        }
                                    }

                                    @Override
                                    protected void onFailure(ThdException e) {
                                        // A failure only shows the error message, and nothing is
                                        // navigated.
                                        ToastUtil.showShort(e.message);

                                    }
                                });
                    }
                }
                break;
            case R.id.iv_bag://购物车
                //前往购物车  selectedGoods
                new ShopCartDialog(context, selectedGoods, shopType, fragments.get(viewpager.getCurrentItem())).show();
                break;
        }
    }

    /**
     * 刷新数据
     */
    @Subscribe(tags = {@Tag("41-1")}, thread = EventThread.MAIN_THREAD)
    public void update(String message) {
        // Any event tagged "41-1" reloads the selection; the message text is not used.
        loadGoods();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //修改状态栏
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());
        // Must be set before initTabs, which reads startIndex.
        startIndex = getIntent().getIntExtra("index", 0);
        initTabs();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_shop;
    }


    /**
     * 先订阅第一个请求, 再与第二个请求的结果合并成 Pair
     */
    public static <T, T1> Observable<Pair<T, T1>> zipPair(Observable<T> first,
                                                 Observable<T1> second) {
        // Returns null when either argument is null.
        if (first != null && second != null) {
            // flatMap subscribes to second only after first emits, so the requests run one after
            // the other; if first emits A and second emits B, the result is Pair(A, B).
            return first.flatMap(t -> Observable.zip(Observable.just(t), second, Pair::new));
        } else {
            return null;
        }
    }
}
