/*
 * Shows a slide-up cart overlay that lists the chosen SKUs from two groups of goods, with a
 * quantity stepper on each row, a unit count and a money total. The constructor flattens the map's
 * two lists into goodsList and tags every SKU with its group; refreshSummary then fills the totals
 * and binds the adapter. Each stepper change asks the owning fragment's ShopPresenter to add,
 * update or delete the SKU on the server, then rewrites the row's count and the totals locally.
 * Closing runs confirm, which may reload the fragment's goods before hiding.
 */
package com.galbevex.swy.ui.workbench.remote;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.UserPickUpGoodsBean;
import com.galbevex.swy.ui.workbench.fragment.ComboShopFragment;
import com.galbevex.swy.ui.workbench.fragment.NormalShopFragment;
import com.galbevex.swy.ui.workbench.popup.SlideOverlay;
import com.galbevex.swy.ui.workbench.presenter.ShopPresenter;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.view.ShopDetailAddSub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCartDialog {

    private Context context;
    /**
     * Passed to every presenter call. When a count reaches zero it picks the delete endpoint: 1
     * for pick-up goods, 2 for client-order goods, and any other value sends no delete.
     */
    private int type;


    /**
     * Backing list shared by the adapter and the totals, and rows are removed from it in place.
     * Each row's buyNum must parse as an int and its price as a double, or the totals throw.
     */
    private List<UserPickUpGoodsBean.UseableGoodsVoListBean.SkuInfoVoListBeanX> goodsList = new ArrayList<>();
    private BaseQuickAdapter<UserPickUpGoodsBean.UseableGoodsVoListBean.SkuInfoVoListBeanX, BaseViewHolder> goodsAdapter;

    SlideOverlay dialog;
    private View contentView;
    private TextView titleNumText;
    private RecyclerView recyclerView;


    private TextView goodsNumText;
    private MoneyTextView moneyText;

    private Fragment fragment;

    /**
     * Stays null until a stepper is first used, because it is looked up from the fragment only in
     * onAdd and onSub. confirm checks it, so closing before any change skips the reload.
     */
    private ShopPresenter shopListener = null;

    /**
     * The map is read only under "first" and "second", and either key may be absent. The SKU beans
     * are tagged in place, so the caller's objects see the new goods type too.
     */
    public ShopCartDialog(Context context, Map<String, List<UserPickUpGoodsBean.UseableGoodsVoListBean>> map, int type, Fragment fragment) {
        this.context = context;
        this.type = type;
        this.fragment = fragment;
        dialog = new SlideOverlay(context, R.layout.layout_shop_car_list);
        dialog.setCancelable(false);
        contentView = dialog.getContentView();
        titleNumText = contentView.findViewById(R.id.layout_shop_car_list_title_num);
        goodsNumText = (TextView) contentView.findViewById(R.id.ordersure_goodsNum);
        moneyText = (MoneyTextView) contentView.findViewById(R.id.ordersure_tv_money);

        // Both ways of closing go through confirm, so the reload-and-hide step is the same either
        // way.
        dialog.setOnBackgroundClickListener((shadow) -> confirm());
        contentView.findViewById(R.id.layout_cart_choose_type_close)
                .setOnClickListener((close) -> confirm());

        recyclerView = contentView.findViewById(R.id.layout_shop_car_list_rcv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // goods under "first" are tagged as type 1, goods under "second" as type 2
        List<UserPickUpGoodsBean.UseableGoodsVoListBean> list = map.get("first");
        List<UserPickUpGoodsBean.UseableGoodsVoListBean> list1 = map.get("second");
        if (list != null) {
            for (UserPickUpGoodsBean.UseableGoodsVoListBean data : list
            ) {
                // The tag is parsed later with Integer.parseInt for presenter calls and sent as
                // goodsType in delete requests.
                for (int i = 0; i < data.getSkuInfoVoList()
                        .size(); i++) {
                    data.getSkuInfoVoList()
                            .get(i)
                            .setGoodsType("1");
                }
                goodsList.addAll(data.getSkuInfoVoList());
            }
        }
        if (list1 != null) {
            for (UserPickUpGoodsBean.UseableGoodsVoListBean data : list1
            ) {
                for (int i = 0; i < data.getSkuInfoVoList()
                        .size(); i++) {
                    data.getSkuInfoVoList()
                            .get(i)
                            .setGoodsType("2");
                }
                goodsList.addAll(data.getSkuInfoVoList());
            }
        }
        // If both keys are missing, the list is empty and the totals show 0 and 0.0.
        refreshSummary();
    }

    /**
     * Recomputes the totals from goodsList and builds a fresh adapter over the same list. This
     * lets it serve both construction and the refresh after a row is removed.
     */
    private void refreshSummary() {
        // The title counts rows, not units: rows holding 2 and 1 units show 2 here but 3 in
        // goodsNumText.
        titleNumText.setText(String.format("共%d件", goodsList.size()));
        Integer goodsNum = 0;
        Double moneyNum = 0d;
        for (UserPickUpGoodsBean.UseableGoodsVoListBean.SkuInfoVoListBeanX data : goodsList) {
            // Example: buyNum "2" at price "3.5" plus buyNum "1" at price "10" gives goodsNum 3
            // and moneyNum 2*3.5 + 1*10 = 17.0, which is set as the text "17.0".
            goodsNum += Integer.parseInt(data.getBuyNum());
            moneyNum += Integer.parseInt(data.getBuyNum()) * Double.parseDouble(data.getPrice());
        }
        goodsNumText.setText(String.valueOf(goodsNum));
        moneyText.setText(String.valueOf(moneyNum));
        goodsAdapter = new BaseQuickAdapter<UserPickUpGoodsBean.UseableGoodsVoListBean.SkuInfoVoListBeanX, BaseViewHolder>(R.layout.item_shop_choose_new, goodsList) {
            @Override
            protected void convert(BaseViewHolder helper, UserPickUpGoodsBean.UseableGoodsVoListBean.SkuInfoVoListBeanX item) {
                GlideImageUtils.loadImage((ImageView) helper.getView(R.id.item_shop_choose_new_img), item.getSkuImg());
                helper.setText(R.id.item_shop_choose_new_name, item.getSpuName());
                helper.setText(R.id.item_shop_choose_new_size, "库存:");
                helper.setText(R.id.item_shop_choose_new_price, item.getPrice());
                ShopDetailAddSub addSub = (ShopDetailAddSub) helper.getView(R.id.item_shop_choose_new_choose_num);
                addSub.setLimitToMin(true);
                addSub.setNumber(Integer.parseInt(item.getBuyNum()), 0);
                addSub.setonNumberClickListener(new ShopDetailAddSub.OnDetailNumberListener() {
                    // A count of exactly 1 goes to purchaseGoods, and any other count goes to
                    // submitGoods. Both send addSub.getNumber() rather than num, together with the
                    // SKU's parsed group, skuId and spuId.
                    @Override
                    public void onAdd(int num) {
                        // The presenter is re-read from the fragment on every change. A fragment
                        // of neither type leaves shopListener unchanged, and while it is null no
                        // request is sent but the local count still changes.
                        if (fragment instanceof NormalShopFragment) {
                            shopListener = ((NormalShopFragment) fragment).getShopPresenter();
                        }
                        if (fragment instanceof ComboShopFragment) {
                            shopListener = ((ComboShopFragment) fragment).getShopPresenter();
                        }
                        if (shopListener != null) {
                            if (num == 1) {
                                shopListener.purchaseGoods(context, addSub.getNumber(), Integer.parseInt(item.getGoodsType()), type, Integer.parseInt(item.getSkuId()), Integer.parseInt(item.getSpuId()));
                            } else {
                                shopListener.submitGoods(context, addSub.getNumber(), Integer.parseInt(item.getGoodsType()), type, Integer.parseInt(item.getSkuId()), Integer.parseInt(item.getSpuId()));
                            }
                        }
                        // The row is found by its current layout position. The totals are then
                        // recomputed over the whole list without rebuilding the adapter.
                        goodsList.get(helper.getLayoutPosition())
                                .setBuyNum(num + "");
                        Integer goodsNum = 0;
                        Double moneyNum = 0d;
                        for (UserPickUpGoodsBean.UseableGoodsVoListBean.SkuInfoVoListBeanX data : goodsList) {
                            goodsNum += Integer.parseInt(data.getBuyNum());
                            moneyNum += Integer.parseInt(data.getBuyNum()) * Double.parseDouble(data.getPrice());
                        }
                        goodsNumText.setText(String.valueOf(goodsNum));
                        moneyText.setText(String.valueOf(moneyNum));
                    }

                    @Override
                    public void onSub(int num) {
                        if (fragment instanceof NormalShopFragment) {
                            shopListener = ((NormalShopFragment) fragment).getShopPresenter();
                        }
                        if (fragment instanceof ComboShopFragment) {
                            shopListener = ((ComboShopFragment) fragment).getShopPresenter();
                        }
                        if (shopListener != null) {
                            // reaching zero removes the item locally and on the server
                            if (num == 0) {
                                // The row is removed and the adapter rebuilt through
                                // refreshSummary before the delete request is sent, so the list
                                // does not wait for the server.
                                goodsList.remove(helper.getLayoutPosition());
                                goodsAdapter.notifyDataSetChanged();
                                refreshSummary();
                                // The delete payload is a one-element list holding goodsType and
                                // skuId as strings, plus a one-element list holding the numeric
                                // skuId.
                                Map param = new HashMap();
                                param.put("goodsType", item.getGoodsType() + "");
                                param.put("skuId", item.getSkuId() + "");
                                List<Map<String, String>> paramDtos = new ArrayList<>();
                                paramDtos.add(param);
                                List<Integer> skuIds = new ArrayList<>();
                                skuIds.add(Integer.parseInt(item.getSkuId()));
                                if (type == 1) {
                                    shopListener.deletePickUpGoods(context, paramDtos, skuIds);
                                } else if(type == 2){
                                    shopListener.deleteClientOrderGoods(context, paramDtos, skuIds);
                                }
                                // Returning here skips the count update below, since the row is no
                                // longer in the list.
                                return;
                            } else {
                                shopListener.submitGoods(context, addSub.getNumber(), Integer.parseInt(item.getGoodsType()), type, Integer.parseInt(item.getSkuId()), Integer.parseInt(item.getSpuId()));
                            }
                        }
                        // Also reached when shopListener is null, even at zero. In that case the
                        // row stays with buyNum "0" and adds nothing to the totals.
                        goodsList.get(helper.getLayoutPosition())
                                .setBuyNum(num + "");
                        Integer goodsNum = 0;
                        Double moneyNum = 0d;
                        for (UserPickUpGoodsBean.UseableGoodsVoListBean.SkuInfoVoListBeanX data : goodsList) {
                            goodsNum += Integer.parseInt(data.getBuyNum());
                            moneyNum += Integer.parseInt(data.getBuyNum()) * Double.parseDouble(data.getPrice());
                        }
                        goodsNumText.setText(String.valueOf(goodsNum));
                        moneyText.setText(String.valueOf(moneyNum));
                    }
                });
            }
        };
        recyclerView.setAdapter(goodsAdapter);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Reloads page 1 with an empty keyword for whichever fragment type owns the overlay, then
     * hides the overlay. The reload happens only once a stepper change has set shopListener.
     */
    public void confirm(){
        if (shopListener != null) {
            if (fragment instanceof ComboShopFragment) {
                shopListener.loadComboShops(context,1,"",type);
            }
            if (fragment instanceof NormalShopFragment) {
                shopListener.loadNormalShops(context,1,"",type);
            }
        }
        dialog.hide();
    }
}
