/*
 * Shows a dialog with a title and a fixed-height vertical list of recommended entries, each drawn
 * as either a goods row or a store row depending on whether its storeBean is empty. The
 * constructor only stores the context, list and title. setupViews finds the views, builds the list
 * and creates the adapter. refreshShops and the click handler both go through that adapter, so
 * they depend on setupViews having run first. Tapping a goods row opens the goods detail by spuId,
 * and tapping a store row starts PlaceDetailActivity with the store's area number and id.
 */
package com.galbevex.swy.ui.find.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.util.Utils;
import com.galbevex.swy.R;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.ui.place.detail.PlaceDetailActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.utils.ScreenUtils;
import com.galbevex.swy.utils.ValidateUtils;

import java.util.List;

public class RecommendShopDialog extends ChoiceDialog {

    private Context dialogContext;
    private List<HomeBean.ShopInfoBean> shops;
    private String title;
    /**
     * Assigned only in setupViews; until then it is null, so refreshShops called earlier would
     * fail with a NullPointerException.
     */
    private BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder> adapter;

    public RecommendShopDialog(Context context, List<HomeBean.ShopInfoBean> shops, String title) {
        super(context, R.layout.dialog_recomment);
        this.dialogContext = context;
        this.shops = shops;
        this.title = title;
    }

    /**
     * Swaps the whole data set through setNewData; the click handler reads from the adapter's
     * data, so taps after a refresh resolve against the new list.
     */
    public void refreshShops(List<HomeBean.ShopInfoBean> shops) {
        adapter.setNewData(shops);
    }

    @Override
    protected void setupViews(View view) {
        TextView tv_title = view.findViewById(R.id.tv_title);
        view.findViewById(R.id.recomment_dis).setOnClickListener(v -> dismiss());
        tv_title.setText(title);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // The list height is fixed at three sevenths of the screen height, with integer
        // arithmetic; for example, a 2,340 px screen gives 7,020 / 7 = 1,002 px.
        params.height = ScreenUtils.getScreenHeight(dialogContext) * 3 / 7;
        recyclerView.setLayoutParams(params);
        LinearLayoutManager layoutManager = new LinearLayoutManager(dialogContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setInitialPrefetchItemCount(5);
        recyclerView.setLayoutManager(layoutManager);

        // The guard stops a second transparent spacer from being added if setupViews runs again on
        // the same view; without it the gaps would stack up.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ColorDividerDecoration(dialogContext.getResources().getColor(R.color.transparent), Utils.dp2px(dialogContext, 10.0F)));
        }
        recyclerView.setNestedScrollingEnabled(false);
        // This is consistent because the height was fixed explicitly above, so changes to the
        // contents never resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);

        // The adapter is built over the same list reference the constructor received.
        adapter = new BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder>(R.layout.item_recom_video_finddetail, shops) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBean.ShopInfoBean item) {
                // Rows are recycled, so the badge is hidden first and shown again only for a
                // matching type; a reused row would otherwise keep an old badge.
                helper.setGone(R.id.item_marketingActivityType, false);
                // Without store info the item is a goods entry, otherwise a store entry
                if (ValidateUtils.isEmptyValue(item.storeBean)) {
                    // Only types 1 and 2 show a badge, each with its own drawable, and any other
                    // value leaves it hidden.
                    if (item.marketingActivityType == 1) {
                        helper.setGone(R.id.item_marketingActivityType, true);
                        GlideImageUtils.loadResourceImage(helper.getView(R.id.item_marketingActivityType), R.drawable.icon_item_pt_logo);
                    } else if (item.marketingActivityType == 2) {
                        helper.setGone(R.id.item_marketingActivityType, true);
                        GlideImageUtils.loadResourceImage(helper.getView(R.id.item_marketingActivityType), R.drawable.icon_item_ms_logo);
                    } else {
                        helper.setGone(R.id.item_marketingActivityType, false);
                    }
                    GlideImageUtils.loadImage(helper.getView(R.id.shoplist_img), item.cover);
                    // The authentication mark is visible only when isSourceAuth is true, and in
                    // that case the title also goes through indentSpanLevel at level 1.
                    helper.setGone(R.id.item_counterfeit_sign_small, item.isSourceAuth());
                    GlideImageUtils.loadImage(helper.getView(R.id.item_counterfeit_sign_small), UiConstants.URL_AUTH_IMG2);
                    if (item.isSourceAuth()) {
                        helper.setText(R.id.shoplist_title, CommonUtils.indentSpanLevel(dialogContext, item.spuName, 1));
                    } else {
                        helper.setText(R.id.shoplist_title, item.spuName);
                    }
                    helper.setText(R.id.shoplist_money, "¥" + item.price);
                } else {
                    GlideImageUtils.loadImage(helper.getView(R.id.shoplist_img), item.storeBean.storeCoverUrl);
                    helper.setText(R.id.shoplist_title, item.storeBean.storeName);
                    // For example, a store with goodsNum 12 reads "共 12 件商品".
                    helper.setText(R.id.shoplist_money, "共 " + item.storeBean.goodsNum + " 件商品");
                }
            }

            @Override
            public int getItemViewType(int position) {
                // This only delegates, so every row uses the single item layout given above.
                return super.getItemViewType(position);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up in the dialog's adapter field, which is the same instance
                // that this listener is registered on.
                HomeBean.ShopInfoBean shopInfo = RecommendShopDialog.this.adapter.getData().get(position);
                if (ValidateUtils.isEmptyValue(shopInfo.storeBean)) {
                    GoodsJumpUtils.openGoodsDetail(dialogContext, shopInfo.spuId + "", null);
                } else {
                    Intent intent = new Intent(dialogContext, PlaceDetailActivity.class);
                    // The "storeNo" extra carries the store's areaNo, and storeId is passed as a
                    // string.
                    intent.putExtra("storeNo", shopInfo.storeBean.areaNo);
                    intent.putExtra("storeId", shopInfo.storeBean.storeId + "");
                    dialogContext.startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
