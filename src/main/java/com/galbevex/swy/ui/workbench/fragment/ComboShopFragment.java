/*
 * Lists combo goods page by page, with a quantity stepper on each row, and turns stepper changes
 * into cart requests through ShopPresenter. newInstance stores type and zType both in fields and
 * in the arguments, and onBundleReady reads them back before it sets up the refresh layout, the
 * divider and the adapter. Every reload goes through loadCombos with the current pageNum and
 * zType. onRetry and initData2 reset pageNum to 1 first, and onResume calls onRetry while the
 * fragment is visible. onSuccess feeds each page to handleResult, and onError falls back to the
 * list or the error page.
 */
package com.galbevex.swy.ui.workbench.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.ComboShopBean;
import com.galbevex.swy.mvp.bean.HouseTypeBean;
import com.galbevex.swy.mvp.bean.NormalShopBean;
import com.galbevex.swy.ui.workbench.contract.ShopContract;
import com.galbevex.swy.ui.workbench.presenter.ShopPresenter;
import com.galbevex.swy.ui.workbench.remote.SkuChooseDialog;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.ShopDetailAddSub;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComboShopFragment extends BaseMvpFragment<ShopContract.View2, ShopPresenter> implements ShopContract.View2 {

    @BindView(R.id.collectplace_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<ComboShopBean.RecordsBean, BaseViewHolder> adapter;
    private int type;
    /**
     * Order type. It is sent with every list, purchase and submit request, and in onSub it picks
     * which delete call runs.
     */
    private int zType;
    /**
     * The adapter is built over the list held here at that moment. onSuccess later points this
     * field at each new page's list, which is not the list the adapter was built with.
     */
    private List<ComboShopBean.RecordsBean> records = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // isVisible is true only while the fragment is added and shown, so hidden tabs do not
        // reload on every resume.
        if (isVisible()) {
            onRetry();
        }
    }

    private void loadCombos() {
        presenter.loadComboShops(context, pageNum, "", zType);
    }

    @Override
    public <T> void onSuccess(T result) {
        // The cast throws ClassCastException if the presenter delivers anything other than a
        // ComboShopBean.
        handleResult(records = ((ComboShopBean) result).getRecords());
        showListOrEmpty(adapter.getData());
        showSuccessPage();
    }

    /**
     * Lets callers reuse this fragment's presenter instance, for example to send cart requests
     * that go through the same presenter.
     */
    public ShopPresenter getShopPresenter() {
        return presenter;
    }

    public static ComboShopFragment newInstance(int type, int orderType) {
        ComboShopFragment fragment = new ComboShopFragment();
        // The fields are set directly for immediate use. The Bundle copies are what onBundleReady
        // relies on after the framework recreates the fragment.
        fragment.type = type;
        fragment.zType = orderType;
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putSerializable("ztype", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collectchild;
    }


    /**
     * fromPull is ignored: the request uses whatever pageNum the base class currently holds.
     */
    @Override
    protected void loadData(boolean fromPull) {
        loadCombos();
    }

    @Override
    protected void initData2() {
        pageNum = 1;
        loadCombos();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onViewInit() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * Loading page first, then page 1, so a retry always replaces the list from the start.
     */
    @Override
    protected void onRetry() {
        showLoading();
        pageNum = 1;
        loadCombos();
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    protected void setLoadSirOptions(Object... options) {
        super.setLoadSirOptions(true);
    }

    @Override
    protected void onBundleReady(Bundle options) {
        if (getArguments() != null) {
            // The values were boxed into Integer by putSerializable. A missing key would give
            // null, and unboxing it here would throw NullPointerException.
            type = (Integer) getArguments().getSerializable("type");
            zType = (Integer) getArguments().getSerializable("ztype");
        }
        setupRefreshLayout(refreshLayout, recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // 10dp is converted to pixels for the current screen density before the gap between rows
        // is drawn.
        recyclerView.addItemDecoration(
                new ColorDividerDecoration(
                        Color.parseColor("#F5F5F5"),
                        DensityUtils2.dp2px(context, 10.0F))
        );
        adapter = new BaseQuickAdapter<ComboShopBean.RecordsBean, BaseViewHolder>(R.layout.item_shop_select_new, records) {
            @Override
            protected void convert(BaseViewHolder helper, ComboShopBean.RecordsBean item) {
                ShopDetailAddSub numberView = (ShopDetailAddSub) helper.getView(R.id.item_shop_select_new_choose_num);
                numberView.setLimitToMin(true);
                // A row not in the cart starts at 0. Otherwise the stepper shows the buyNum of the
                // first checked SKU entry, so that list must be non-empty whenever getIsExistCart
                // is not 0.
                if (item.getIsExistCart() == 0) {
                    numberView.setNumber(0,0);
                } else {
                    numberView.setNumber(item.getCartCheckedSkuVos().get(0).getBuyNum(),0);
                }
                // The listener is attached again on every bind and captures this row's item, so
                // recycled views act on the goods now shown.
                numberView.setonNumberClickListener(new ShopDetailAddSub.OnDetailNumberListener() {
                    @Override
                    public void onAdd(int number) {
                        // Going from 0 to 1 calls purchaseGoods, and any higher count calls
                        // submitGoods. For example, two taps from 0 give onAdd(1), which
                        // purchases, and then onAdd(2), which submits numberView.getNumber().
                        if (number == 1) {
                            presenter.purchaseGoods(context, numberView.getNumber(), 2,zType,item.getSkuId(),item.getGoodsId());
                        } else {
                            presenter.submitGoods(context, numberView.getNumber(),2,zType,item.getSkuId(),item.getGoodsId());
                        }
                    }
                    @Override
                    public void onSub(int number) {
                        // Choosing 0 sends a one-item goods list for this SKU with goodsType "2".
                        // zType 1 calls deletePickUpGoods, 2 calls deleteClientOrderGoods, and any other zType
                        // sends nothing.
                        if(number==0){
                            Map<String,String> goodsMap = new HashMap<>();
                            goodsMap.put("goodsType","2");
                            goodsMap.put("skuId",""+item.getSkuId());
                            List<Map<String,String>> goodsList = new ArrayList<>();
                            goodsList.add(goodsMap);
                            ArrayList<Integer> skuIds = new ArrayList<>();
                            skuIds.add(item.getSkuId());
                            if(zType == 1){
                                presenter.deletePickUpGoods(context,goodsList,skuIds);
                            }else if(zType == 2){
                                presenter.deleteClientOrderGoods(context,goodsList,skuIds);
                            }
                        }else{
                            // Any count still above zero is sent as the new quantity through
                            // submitGoods.
                            presenter.submitGoods(context, numberView.getNumber(),2,zType,item.getSkuId(),item.getGoodsId());
                        }
                    }
                });
                // Stock at or below zero shows the overlay and disables the row. The else branch
                // has to undo all of this because RecyclerView reuses row views, so a disabled
                // state would otherwise carry over to goods that are in stock.
                if (item.getRemainRepertory() <= 0) {//显示没库存的图层icon
                    helper.setVisible(R.id.item_shop_select_new_img_bg, true);
                    helper.setVisible(R.id.item_shop_select_new_img_tv, true);
                    helper.itemView.setClickable(false);
                    helper.itemView.setFocusable(false);
                    helper.itemView.setEnabled(false);
                } else {
                    helper.itemView.setClickable(true);
                    helper.itemView.setFocusable(true);
                    helper.itemView.setEnabled(true);
                    helper.setVisible(R.id.item_shop_select_new_img_bg, false);
                    helper.setVisible(R.id.item_shop_select_new_img_tv, false);
                }
                helper.setText(R.id.item_shop_select_new_kc, "库存:" + item.getRemainRepertory());
                //加减
                helper.setVisible(R.id.item_shop_select_new_choose_num, true);
                // The stepper is always shown, and both parts of the add control are hidden.
                helper.setVisible(R.id.item_shop_select_new_add, false);
                helper.setVisible(R.id.item_shop_select_new_add_num, false);
                GlideImageUtils.loadImage((ImageView) helper.getView(R.id.item_shop_select_new_img), item.getCoverImg());
                helper.setText(R.id.item_shop_select_new_name, item.getComboGoodsName());
                helper.setText(R.id.item_shop_select_new_price, "零售价:" + item.getRetailPriceStr());
            }

            // Asks the server for the standard list of the goods' spuId and opens a
            // SkuChooseDialog only when that list is non-empty, bound to a record with goodsType 2
            // and this fragment's zType.
            private void showSkuDialog(ComboShopBean.RecordsBean goods,View view) {
                Map<String ,Object> map = new HashMap<>();
                map.put("spuId",goods.getGoodsId());
                RetrofitManager.getInstance().
                        createService().
                        queryGoodsStandardListBySpuId(map).
                        compose(RxSchedulers.applySchedulers()).
                        subscribe(new BaseObserver<BaseBean<List<HouseTypeBean>>>(null, context) {

                            @Override
                            protected void onSuccess(BaseBean<List<HouseTypeBean>> body) {
                                // A null or empty list opens no dialog.
                                if(null!= body.data && body.data.size()>0){
                                    SkuChooseDialog skuChooseDialog = new SkuChooseDialog(context,presenter,0,zType);
                                    skuChooseDialog.showHouseTypes(body.data);
                                    NormalShopBean.RecordsBean recordsBean = new NormalShopBean.RecordsBean();
                                    recordsBean.spuId = goods.getGoodsId();
                                    recordsBean.goodsType = 2;
                                    recordsBean.standardValueVoList = body.data;
                                    skuChooseDialog.bindRecord(recordsBean);
                                    skuChooseDialog.showDialog();
                                }
                            }

                            @Override
                            protected void onFailure(ThdException e) {

                            }
                        });
            }


        };
        recyclerView.setAdapter(adapter);
        showLoading();
    }

    /**
     * isSelect and number are ignored. Every change posts the same "41-1" event with a "nothing"
     * payload.
     */
    @Override
    public void onSelectChanged(boolean isSelect, int number) {
        RxBus.get().post("41-1", "nothing");
    }

    @Override
    public void onError(ThdException e) {
        // Passes true to handleResult and forces the load-sir option to true, then picks the list
        // or the error page from the data the adapter already holds before showing the message.
        handleResult(true);
        setLoadSirOptions(true);
        showListOrError(adapter.getData());
        ToastUtil.showShortSafe(e.message);
    }
}
