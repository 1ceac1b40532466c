/*
 * Shows a paged list of goods records, each with a quantity stepper that adds to, updates or
 * removes from a cart or order through ShopPresenter, with zType sent on every request.
 * onBundleReady reads type and zType from the arguments, sets up the refresh layout and list,
 * picks one of two adapters by zType and shows the loading state. initData2, loadData and onRetry
 * all load through requestData, and the reply comes back in onSuccess or onError. A NormalShopBean
 * reply either replaces the list through handleResult or, when pendingRefreshIndex is set,
 * overwrites one page of rows in place. Goods with spec values hide the stepper and show a button
 * that queries their specs and passes the result, with the row's holder and item, to a callback
 * class.
 */
package com.galbevex.swy.ui.workbench.fragment;

import android.graphics.Color;
import android.os.Bundle;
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
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.HouseTypeBean;
import com.galbevex.swy.mvp.bean.NormalShopBean;
import com.galbevex.swy.ui.workbench.contract.ShopContract;
import com.galbevex.swy.ui.workbench.presenter.ShopPresenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.ShopDetailAddSub;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 普通商品层
 */
public class NormalShopFragment extends BaseMvpFragment<ShopContract.View2, ShopPresenter> implements ShopContract.View2 {
    /**
     * Set by newInstance and set again from the arguments in onBundleReady.
     */
    private int type;
    /**
     * Handed to the adapter when it is built; reassigning this field in onSuccess changes the
     * field, not the list object the adapter was given.
     */
    private List<NormalShopBean.RecordsBean> dataList = new ArrayList<>();
    /**
     * Built in onBundleReady by initAdapter or initShopAdapter, so it is null before then;
     * onViewInit, onError and onSuccess all dereference it.
     */
    private BaseQuickAdapter<NormalShopBean.RecordsBean, BaseViewHolder> adapter;
    @BindView(R.id.collectplace_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Order kind from the arguments: it chooses the adapter, is sent with every load, add and
     * update, and picks which delete call onSub makes (1 or 2).
     */
    int zType;
    /**
     * Row index whose page the next NormalShopBean should patch in place; -1 means no row is
     * pending and the reply is a full load.
     */
    int pendingRefreshIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collectchild;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Binds each record: the stepper count from the cart, add and sub handlers that call the
     * presenter, a greyed overlay for unusable goods, the stock text, and either the stepper or a
     * spec button with a summed cart count; spec clicks go to ShopAHouseTypeCallback.
     */
    private void initAdapter() {
        adapter = new BaseQuickAdapter<NormalShopBean.RecordsBean, BaseViewHolder>(R.layout.item_shop_select_new, dataList) {
            @Override
            protected void convert(final BaseViewHolder holder, final NormalShopBean.RecordsBean item) {
                final ShopDetailAddSub addSub = holder.getView(R.id.item_shop_select_new_choose_num);
                addSub.setLimitToMin(true);
                // An item not in the cart shows 0; otherwise the first cart SKU's buyNum is shown,
                // so a non-zero isExistCart expects at least one cart entry.
                if (item.getIsExistCart() == 0) {
                                addSub.setNumber(0, 0);
                } else {
                    addSub.setNumber(item.getCartCheckedSkuVos().get(0).getBuyNum(), 0);
                }

                // The listener is set again on every bind because holders are reused for other
                // rows; each closure captures this bind's item.
                addSub.setonNumberClickListener(new ShopDetailAddSub.OnDetailNumberListener() {
                    @Override
                    public void onAdd(int number) {
                        // A count of 1 after adding is the first unit and goes through
                        // purchaseGoods; higher counts send the new total through submitGoods.
                        // Both read the total from addSub, and the number argument only chooses
                        // the branch.
                        if (number == 1) {
                            presenter.purchaseGoods(context, addSub.getNumber(), item.goodsType, zType, item.goodsSkuBasicVo.skuId, item.spuId);
                        } else {
                            presenter.submitGoods(context, addSub.getNumber(), item.goodsType, zType, item.goodsSkuBasicVo.skuId, item.spuId);
                        }
                    }

                    @Override
                    public void onSub(int number) {
                        // A count of 0 sends a one-entry list of goodsType and skuId as
                        // strings, plus the skuId list. zType 1 updates, zType 2 adds, and any
                        // other zType sends nothing.
                        if (number == 0) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("goodsType", "" + item.goodsType);
                            map.put("skuId", "" + item.goodsSkuBasicVo.skuId);
                            List maps = new ArrayList<>();
                            maps.add(map);

                            ArrayList<Integer> list = new ArrayList<>();
                            list.add(item.goodsSkuBasicVo.skuId);

                            if (zType == 1) {
                                presenter.deletePickUpGoods(context, maps, list);
                            } else if (zType == 2) {
                                presenter.deleteClientOrderGoods(context, maps, list);
                            }
                        } else {
                            // A count still above zero sends the reduced total as an update.
                            presenter.submitGoods(context, addSub.getNumber(), item.goodsType, zType, item.goodsSkuBasicVo.skuId, item.spuId);
                        }
                    }
                });
                // isUsable 0 shows the overlay image and text and disables the row; the else
                // branch undoes all of it, because a reused holder may still carry the disabled
                // state of an earlier item.
                if (item.isUsable == 0) {
                    holder.setVisible(R.id.item_shop_select_new_img_bg, true);
                    holder.setVisible(R.id.item_shop_select_new_img_tv, true);
                    holder.itemView.setClickable(false);
                    holder.itemView.setFocusable(false);
                    holder.itemView.setEnabled(false);
                } else {
                    holder.itemView.setClickable(true);
                    holder.itemView.setFocusable(true);
                    holder.itemView.setEnabled(true);
                    holder.setVisible(R.id.item_shop_select_new_img_bg, false);
                    holder.setVisible(R.id.item_shop_select_new_img_tv, false);

                }
                // Joins stockNum and unit with no space, e.g. 12 and "box" give 库存:12box; the line
                // is left unchanged when the SKU block is null.
                if (item.goodsSkuBasicVo != null) {
                    holder.setText(R.id.item_shop_select_new_kc, "库存:" + item.goodsSkuBasicVo.stockNum + item.unit);
                }
                List<HouseTypeBean> list = item.standardValueVoList;
                // Items with spec values hide the stepper and show the add button plus a badge.
                // The badge starts at "0" so a reused holder never shows an old count. It then
                // shows the sum of buyNum over all cart SKUs, e.g. entries of 2 and 3 show 5, and
                // it is hidden when there are no cart entries.
                if (list != null && list.size() > 0) {
                    holder.setVisible(R.id.item_shop_select_new_choose_num, false);
                    holder.setVisible(R.id.item_shop_select_new_add, true);
                    holder.setVisible(R.id.item_shop_select_new_add_num, true);
                    holder.setText(R.id.item_shop_select_new_add_num,"0");
                    if (item.getCartCheckedSkuVos()!=null&&item.getCartCheckedSkuVos()!=null&&item.getCartCheckedSkuVos().size()>0) {
                        holder.setVisible(R.id.item_shop_select_new_add_num, true);
                        int count=0;
                        for (NormalShopBean.CartCheckedSkuVosBean cartCheckedSkuVosBean : item.getCartCheckedSkuVos()) {
                            count=count+cartCheckedSkuVosBean.getBuyNum();
                        }
                        holder.setText(R.id.item_shop_select_new_add_num,String.valueOf(count));
                    }else {
                        holder.setVisible(R.id.item_shop_select_new_add_num, false);
                    }
                    // Fetches the spec values for this spuId and hands the holder and item to the
                    // callback.
                    holder.getView(R.id.item_shop_select_new_add).setOnClickListener(view -> {
                        Map<String, Object> queryMap = new HashMap<>();
                        queryMap.put("spuId", item.spuId);
                        RetrofitManager.getInstance().createService().queryGoodsStandardListBySpuId(queryMap)
                                .compose(RxSchedulers.applySchedulers()).subscribe(new ShopAHouseTypeCallback(NormalShopFragment.this, null, context, holder, item));
                    });

                } else {
                    // Without spec values the stepper is shown and both the add button and the
                    // badge are hidden.
                    holder.setVisible(R.id.item_shop_select_new_choose_num, true);
                    holder.setVisible(R.id.item_shop_select_new_add, false);
                    holder.setVisible(R.id.item_shop_select_new_add_num, false);
                }
                GlideImageUtils.loadImage((ImageView) holder.getView(R.id.item_shop_select_new_img), item.cover);
                holder.setText(R.id.item_shop_select_new_name, item.spuName);
                holder.setText(R.id.item_shop_select_new_price, "零售价:" + item.price);


            }

        };
    }
    /**
     * Binds rows exactly as initAdapter does and is chosen when zType is 2; the only difference is
     * that spec clicks go to ShopBHouseTypeCallback.
     */
    private void initShopAdapter() {
        adapter = new BaseQuickAdapter<NormalShopBean.RecordsBean, BaseViewHolder>(R.layout.item_shop_select_new, dataList) {
            @Override
            protected void convert(final BaseViewHolder holder, final NormalShopBean.RecordsBean item) {
                final ShopDetailAddSub addSub = holder.getView(R.id.item_shop_select_new_choose_num);
                addSub.setLimitToMin(true);
                if (item.getIsExistCart() == 0) {
                    addSub.setNumber(0, 0);
                } else {
                    addSub.setNumber(item.getCartCheckedSkuVos().get(0).getBuyNum(), 0);
                }

                addSub.setonNumberClickListener(new ShopDetailAddSub.OnDetailNumberListener() {
                    @Override
                    public void onAdd(int number) {
                        if (number == 1) {
                            presenter.purchaseGoods(context, addSub.getNumber(), item.goodsType, zType, item.goodsSkuBasicVo.skuId, item.spuId);
                        } else {
                            presenter.submitGoods(context, addSub.getNumber(), item.goodsType, zType, item.goodsSkuBasicVo.skuId, item.spuId);
                        }
                    }

                    @Override
                    public void onSub(int number) {
                        // zType 1 deletes pick-up goods and zType 2 deletes client-order goods;
                        // onBundleReady builds this adapter only when zType is 2, so the second
                        // branch is the one taken here.
                        if (number == 0) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("goodsType", "" + item.goodsType);
                            map.put("skuId", "" + item.goodsSkuBasicVo.skuId);
                            List maps = new ArrayList<>();
                            maps.add(map);

                            ArrayList<Integer> list = new ArrayList<>();
                            list.add(item.goodsSkuBasicVo.skuId);

                            if (zType == 1) {
                                presenter.deletePickUpGoods(context, maps, list);
                            } else if (zType == 2) {
                                presenter.deleteClientOrderGoods(context, maps, list);
                            }
                        } else {
                            presenter.submitGoods(context, addSub.getNumber(), item.goodsType, zType, item.goodsSkuBasicVo.skuId, item.spuId);
                        }
                    }
                });
                if (item.isUsable == 0) {
                    holder.setVisible(R.id.item_shop_select_new_img_bg, true);
                    holder.setVisible(R.id.item_shop_select_new_img_tv, true);
                    holder.itemView.setClickable(false);
                    holder.itemView.setFocusable(false);
                    holder.itemView.setEnabled(false);
                } else {
                    holder.itemView.setClickable(true);
                    holder.itemView.setFocusable(true);
                    holder.itemView.setEnabled(true);
                    holder.setVisible(R.id.item_shop_select_new_img_bg, false);
                    holder.setVisible(R.id.item_shop_select_new_img_tv, false);

                }
                if (item.goodsSkuBasicVo != null) {
                    holder.setText(R.id.item_shop_select_new_kc, "库存:" + item.goodsSkuBasicVo.stockNum + item.unit);
                }
                List<HouseTypeBean> list = item.standardValueVoList;
                if (list != null && list.size() > 0) {
                    holder.setVisible(R.id.item_shop_select_new_choose_num, false);
                    holder.setVisible(R.id.item_shop_select_new_add, true);
                    holder.setVisible(R.id.item_shop_select_new_add_num, true);
                    holder.setText(R.id.item_shop_select_new_add_num,"0");
                    if (item.getCartCheckedSkuVos()!=null&&item.getCartCheckedSkuVos()!=null&&item.getCartCheckedSkuVos().size()>0) {
                        holder.setVisible(R.id.item_shop_select_new_add_num, true);
                        int count=0;
                        for (NormalShopBean.CartCheckedSkuVosBean cartCheckedSkuVosBean : item.getCartCheckedSkuVos()) {
                            count=count+cartCheckedSkuVosBean.getBuyNum();
                        }
                        holder.setText(R.id.item_shop_select_new_add_num,String.valueOf(count));
                    }else {
                        holder.setVisible(R.id.item_shop_select_new_add_num, false);
                    }
                    holder.getView(R.id.item_shop_select_new_add).setOnClickListener(view -> {
                        Map<String, Object> queryMap = new HashMap<>();
                        queryMap.put("spuId", item.spuId);
                        RetrofitManager.getInstance().createService().queryGoodsStandardListBySpuId(queryMap)
                                .compose(RxSchedulers.applySchedulers()).subscribe(new ShopBHouseTypeCallback(NormalShopFragment.this, null, context, holder, item));
                    });

                } else {
                    holder.setVisible(R.id.item_shop_select_new_choose_num, true);
                    holder.setVisible(R.id.item_shop_select_new_add, false);
                    holder.setVisible(R.id.item_shop_select_new_add_num, false);
                }
                GlideImageUtils.loadImage((ImageView) holder.getView(R.id.item_shop_select_new_img), item.cover);
                holder.setText(R.id.item_shop_select_new_name, item.spuName);
                holder.setText(R.id.item_shop_select_new_price, "零售价:" + item.price);


            }

        };
    }

    /**
     * Keeps the rows already shown: it passes true to handleResult, lets showListOrError choose a
     * view from the current adapter data, then toasts the error's message.
     */
    @Override
    public void onError(ThdException error) {
        handleResult(true);
        showListOrError(adapter.getData());
        ToastUtil.showShortSafe(error.message);
    }

    /**
     * The one path for loading: it sends the current pageNum, an empty string and zType to the
     * presenter, and the reply arrives in onSuccess or onError.
     */
    private void requestData() {
        presenter.loadNormalShops(context, pageNum, "", zType);
    }

    /**
     * Refresh and load-more both arrive here; the flag is ignored, so the page asked for is
     * whatever pageNum holds at the time.
     */
    @Override
    protected void loadData(boolean fromLoadMore) {
        requestData();
    }

    @Override
    protected void initData2() {
        pageNum = 1;
        requestData();
    }

    /**
     * Reads adapter, so it needs onBundleReady to have run first; row taps have no action.
     */
    @Override
    protected void onViewInit() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
        });
    }

    @Override
    protected void onRetry() {
        showLoading();
        pageNum = 1;
        requestData();
    }

    public ShopPresenter getShopPresenter() {
        return presenter;
    }

    /**
     * Sets type and zType on the instance and also stores them under "type" and "ztype" in the
     * arguments, so onBundleReady can restore them when the fragment is recreated.
     */
    public static NormalShopFragment newInstance(int type, int orderType) {
        NormalShopFragment f = new NormalShopFragment();
        f.type = type;
        f.zType = orderType;
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putSerializable("ztype", orderType);
        f.setArguments(args);
        return f;
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter();
    }

    /**
     * Ignores the options passed in and always passes true to the base class.
     */
    @Override
    protected void setLoadSirOptions(Object... objects) {
        super.setLoadSirOptions(true);
    }

    @Override
    protected void onBundleReady(Bundle bundle) {
        // The argument values replace the fields set in newInstance; if arguments exist but a key
        // is missing, unboxing the null throws.
        if (getArguments() != null) {
            type = (Integer) getArguments().getSerializable("type");
            zType = (Integer) getArguments().getSerializable("ztype");
        }
        setupRefreshLayout(refreshLayout, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new ColorDividerDecoration(Color.parseColor("#F5F5F5"), DensityUtils2.dp2px(context, 10.0F)));
        // zType 2 gets the adapter whose spec clicks use ShopBHouseTypeCallback; any other value
        // gets the ShopA one.
        if(zType == 2){
            initShopAdapter();
        }else {
            initAdapter();
        }
        recyclerView.setAdapter(adapter);
        showLoading();
    }

    @Override
    public <T> void onSuccess(T t) {
        if (t instanceof NormalShopBean) {
            NormalShopBean bean = (NormalShopBean) t;
            // Refresh only the page that holds the pending index
            if (pendingRefreshIndex != -1) {
                // Worked case with a pageSize of 10 and pendingRefreshIndex 23: page is 2, so rows
                // 20 to 29 are replaced by records 0 to 9 of the reply, and the loop returns at
                // the first index past the adapter's size.
                int page = pendingRefreshIndex / CommonUtils.pageSize;
                // Cleared before patching, so the next reply is treated as a full load.
                pendingRefreshIndex = -1;
                int start = page * CommonUtils.pageSize;
                for (int i = start; i < (page + 1) * CommonUtils.pageSize; i++) {
                    if (adapter.getData().size() > i) {
                        // i % pageSize turns the adapter index into the position within the reply
                        // page, e.g. row 24 takes record 4.
                        adapter.getData().set(i, bean.records.get(i % CommonUtils.pageSize));
                        adapter.notifyItemChanged(i);
                    } else {
                        return;
                    }
                }
                return;
            }
            // Full load: the records go to handleResult, then showListOrEmpty picks a view from
            // what the adapter now holds.
            dataList = bean.records;
            handleResult(dataList);
            showListOrEmpty(adapter.getData());
            showSuccessPage();
        } else {
            // Any other result type keeps the current list and only ends the refresh, without
            // touching the pending index.
            CommonUtils.finishRefresh(refreshLayout);
            showListOrEmpty(adapter.getData());
        }
    }

    /**
     * Posts "nothing" under the RxBus tag "41-1" on every change, and toasts 加入购物车成功 only when
     * type is 1; the type parameter hides the field of the same name.
     */
    @Override
    public void onSelectChanged(boolean selected, int type) {
        RxBus.get().post("41-1", "nothing");
        if (type == 1) {
            ToastUtil.showShort("加入购物车成功");
        }
    }
}
