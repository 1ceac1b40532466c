/*
 * Shows a slide-up dialog where the user picks a SKU of one goods item and sets how many go into
 * the cart. bindRecord stores the item and loads a first SKU, showHouseTypes fills the house type
 * list, and each change of selection reloads that SKU's image, price and stock. For a SKU in
 * stock, its cart count decides whether an add button or a count stepper shows; adding, stepping
 * and clearing are sent through the ShopPresenter. Closing or confirming reloads the goods list
 * and hides the dialog.
 */
package com.galbevex.swy.ui.workbench.remote;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.popup.HouseTypeView.OnAddCartListener;
import com.galbevex.swy.popup.HouseTypeView.OnSelectedListener;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.HouseTypeBean;
import com.galbevex.swy.mvp.bean.NormalShopBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.workbench.adapter.HouseTypeAdapter;
import com.galbevex.swy.ui.workbench.popup.SlideOverlay;
import com.galbevex.swy.ui.workbench.presenter.ShopPresenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomTextView;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.view.ShopDetailAddSub;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SKU选择弹框
 */

public class SkuChooseDialog {

    /**
     * selectedNumber holds the count from the last stepper tap and stockNum the stock of the SKU
     * loaded last; each SKU load compares them for the stepper's first setEnabled argument.
     */
    private int maxNumber = 0, selectedNumber = 0, stockNum = 1;
    private String selectedText;
    private HouseTypeAdapter skuAdapter;
    private CustomTextView addButton;
    private MoneyTextView moneyText;
    private TextView stockText, emptyText, selectText, nameText;
    private RecyclerView recycler;
    private ShopDetailAddSub addSub;
    private ImageView skuImage;
    SlideOverlay dialog;
    private Context context;
    private List<Integer> selectedStandardIds;
    /**
     * Set by bindRecord; its spuId and goodsType feed every request here, so bindRecord must run
     * before a SKU loads or a house type changes.
     */
    private NormalShopBean.RecordsBean record;
    private int shopType;
    /**
     * 1 sends deletions to the pick-up list and 2 to the client order list; it also goes out as
     * manageGoodsType when the cart count is read.
     */
    private int manageType;
    private OnSelectedListener selectListener;
    private OnAddCartListener valueListener;
    /**
     * Performs the cart writes and the final list reload; this dialog only decides when to call
     * it.
     */
    private ShopPresenter cartManager;

    /**
     * sku选择 弹框
     */
    public SkuChooseDialog(Context context, ShopPresenter cartManager, int shopType, int manageType) {
        this.context = context;
        this.manageType = manageType;
        this.cartManager = cartManager;
        this.shopType = shopType;

        dialog = new SlideOverlay(context, R.layout.layout_cart_choose_type);
        dialog.setCancelable(false);
        recycler = dialog.getContentView().findViewById(R.id.layout_cart_choose_type_rcv);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        selectText = dialog.getContentView().findViewById(R.id.layout_cart_choose_type_select);
        skuImage = dialog.getContentView().findViewById(R.id.layout_cart_choose_type_img);
        addSub = dialog.getContentView().findViewById(R.id.layout_cart_choose_type_add);
        addSub.setLimitToMin(true);
        addButton = dialog.getContentView().findViewById(R.id.layout_cart_choose_type_add1);
        emptyText = dialog.getContentView().findViewById(R.id.layout_cart_choose_type_no);
        stockText = dialog.getContentView().findViewById(R.id.layout_cart_choose_type_stock);
        nameText = dialog.getContentView().findViewById(R.id.layout_cart_choose_type_name);
        moneyText = dialog.getContentView().findViewById(R.id.layout_cart_choose_type_money);

        dialog.getContentView().findViewById(R.id.layout_cart_choose_type_commit).setOnClickListener(v -> submit());
        // Close also runs submit, so dismissing the dialog reloads the goods list as well.
        dialog.getContentView().findViewById(R.id.layout_cart_choose_type_close).setOnClickListener(v -> submit());
    }

    /**
     * Call after bindRecord, because the change listener reads record.spuId. Each change sends
     * spuId with the chosen value ids to loadSkuDetail, rewrites the label and passes the label
     * and the current stepper count to selectListener if one is set.
     */
    public void showHouseTypes(List<HouseTypeBean> data) {
        skuAdapter = new HouseTypeAdapter(context, data, selectedStandardIds, this);
        recycler.setAdapter(skuAdapter);
        selectedText = CommonUtils.joinList(skuAdapter.getSelectedNames(), ",", " ; ");
        // With no house types the label is hidden, though its text is still set.
        selectText.setVisibility(ValidateUtils.isEmptyValue(data)?View.GONE:View.VISIBLE);
        selectText.setText("已选: " + selectedText);
        skuAdapter.setOnHouseTypeChangeListener((selectedIds, selectedValues) -> {
            Map<String,Object> param = new HashMap<>();
            param.put("spuId",record.spuId);
            param.put("standardValueIdList", selectedIds);
            loadSkuDetail(param);
            selectedText = CommonUtils.joinList(selectedValues,",", " ; ");
            selectText.setText("已选: " + selectedText);
            if (selectListener != null)
                selectListener.onSelected(selectedText, String.valueOf(addSub.getNumber()),true);
        });
    }


    public void showDialog() {
        dialog.show();
    }

    /**
     * 加载Sku详情【商品详情】
     */
    public void loadSkuDetail(Map<String,Object> param) {
        // On failure the previous SKU's image, price and stock stay on screen, but the add
        // controls are hidden.
        RetrofitManager.getInstance().createService().queryGoodsSkuByStandardInfo(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<NormalShopBean.GoodsSkuBasicVoBean>>(null, context) {
                    // Each successful load rebinds the add button and stepper listeners to this
                    // SKU, so later taps act on the SKU shown last.
                    @Override
                    protected void onSuccess(BaseBean<NormalShopBean.GoodsSkuBasicVoBean> data) {
                        NormalShopBean.GoodsSkuBasicVoBean sku = data.data;
                        GlideImageUtils.loadImage(skuImage, sku.skuImg);
                        stockText.setText("库存:" + sku.stockNum);
                        // With stock, loadBuyNum decides whether the add button or the stepper
                        // shows. With none, the empty label shows and the add controls are hidden.
                        if (sku.stockNum > 0) {
                            // If the cart reply arrives after this handler, its buyNum replaces
                            // the count set a few lines below.
                            loadBuyNum(sku.skuId);
                            emptyText.setVisibility(View.GONE);
                        } else {
                            emptyText.setVisibility(View.VISIBLE);
                            addButton.setVisibility(View.GONE);
                            addSub.setVisibility(View.GONE);
                        }

                        moneyText.setText(sku.skuPrice);
                        stockNum = sku.stockNum;
                        addSub.setNumber(selectedNumber, maxNumber);
                        // With stock 3, a count of 3 passes false here; a count of 2 passes true.
                        addSub.setEnabled(selectedNumber<stockNum,0);

                        // Adding from zero shows the stepper at 1 and purchases one unit of this
                        // SKU.
                        addButton.setOnClickListener(v -> {
                            addButton.setVisibility(View.GONE);
                            addSub.setVisibility(View.VISIBLE);
                            addSub.setNumber(1, maxNumber);
                            cartManager.purchaseGoods(context,1,record.goodsType,manageType,sku.skuId,record.spuId);
                        });

                        addSub.setonNumberClickListener(new ShopDetailAddSub.OnDetailNumberListener() {
                            @Override
                            public void onSub(int number) {
                                selectedNumber = number;
                                addSub.setEnabled(number < stockNum,0);
                                // At zero the SKU leaves the cart and the add button returns; any
                                // other count overwrites the cart quantity with the stepper
                                // number. Stepping 2 down to 1 submits 1; stepping 1 down to 0
                                // sends the delete.
                                if (number == 0) {
                                    addButton.setVisibility(View.VISIBLE);
                                    addSub.setVisibility(View.GONE);

                                    //清除购物车
                                    Map<String,String> cartMap = new HashMap<>();
                                    cartMap.put("goodsType", "" + record.goodsType);
                                    cartMap.put("skuId", "" + sku.skuId);

                                    List<Map<String, String>> skuInfos = new ArrayList<>();
                                    skuInfos.add(cartMap);

                                    List<Integer> skuIds = new ArrayList<>();
                                    skuIds.add(sku.skuId);
                                    // A manageType other than 1 or 2 sends no delete, though the
                                    // add button still returns.
                                    if(manageType == 1){
                                        cartManager.deletePickUpGoods(context,skuInfos,skuIds);
                                    }else if(manageType == 2){
                                        cartManager.deleteClientOrderGoods(context,skuInfos,skuIds);
                                    }

                                } else {
                                    //更新购物车
                                    cartManager.submitGoods(context,addSub.getNumber(),record.goodsType,manageType,sku.skuId,record.spuId);
                                }
                            }

                            @Override
                            public void onAdd(int number) {
                                selectedNumber = number;
                                addSub.setEnabled(number < stockNum,0);
                                // A count of 1 is not sent to the cart.
                                if (number != 1) {
                                    //更新购物车
                                    cartManager.submitGoods(context,addSub.getNumber(),record.goodsType,manageType,sku.skuId,record.spuId);
                                }
                            }
                        });

                    }

                    @Override
                    protected void onFailure(ThdException ex) {
                        addButton.setVisibility(View.GONE);
                        addSub.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 商品购买数量 （购物车）
     */
    private void loadBuyNum(int skuId) {
        // Runs only for SKUs in stock; it reads this user's count for the SKU in the list chosen
        // by manageType.
        Map<String, Object> param = new HashMap<>();
        param.put("goodsType", record.goodsType);
        param.put("manageGoodsType", manageType);
        param.put("skuId", skuId);
        param.put("userId", UserManager.getUserId());
        RetrofitManager.getInstance().createService().getCartSkuInfo(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<NormalShopBean.GoodsBuyNumBean>>(cartManager, context) {
                    @Override
                    protected void onSuccess(BaseBean<NormalShopBean.GoodsBuyNumBean> data) {
                        // A positive count shows the stepper at that count and zero shows the add
                        // button; buyNum 2 shows the stepper at 2.
                        if (data.data.buyNum > 0) {
                            addSub.setVisibility(View.VISIBLE);
                            addButton.setVisibility(View.GONE);
                        } else {
                            addButton.setVisibility(View.VISIBLE);
                            addSub.setVisibility(View.GONE);
                        }
                        addSub.setNumber(data.data.buyNum, maxNumber);
                    }

                    // A failed count lookup changes nothing, so whichever control was visible
                    // before stays.
                    @Override
                    protected void onFailure(ThdException ex) {

                    }
                });

    }


    /**
     *  商品选定绑定
     */
    public void bindRecord(NormalShopBean.RecordsBean record){
        // Sets record, so it must precede showHouseTypes and any SKU load. With no groups, or one
        // group holding one value, only spuId is sent; otherwise the first value id of every group
        // also goes as standardValueIdList.
        this.nameText.setText(record.spuName);
        this.record = record;
        Map<String, Object> param = new HashMap<>();
        param.put("spuId", record.spuId);
        List<Integer> standardIds = new ArrayList<>();
        // Two groups, or one group with three values, add one id per group; one group with one
        // value adds none. Once this branch runs, get(0) is read from every group, so each needs
        // at least one value.
        if(record.standardValueVoList.size() > 1 || (record.standardValueVoList.size() == 1 && record.standardValueVoList.get(0).relSkuStandardValueVoList.size() > 1)){
            for(HouseTypeBean houseTypeBean : record.standardValueVoList)
                standardIds.add(houseTypeBean.relSkuStandardValueVoList.get(0).valueId);
            param.put("standardValueIdList", standardIds);
        }
        loadSkuDetail(param);
    }

    /**
     *  选择完成
     */
    public void submit(){
        // The reload is requested before hiding and runs even when the cart did not change.
        cartManager.loadNormalShops(context,shopType,"",manageType);
        dialog.hide();
    }
}
