/*
 * Shows a two-pane category screen: a left list of fifteen numbered category rows and a right
 * sectioned list of goods, both built locally from a fixed JSON sample. Tapping a left row moves
 * the single selection mark, then loadData scrolls the right list to its top and refills it. The
 * right adapter and fillSampleShopList share the shopList field, so the adapter must be built
 * before any refill runs. Back and search taps are routed through search.
 */
package com.galbevex.swy.ui.home.category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.CategoryBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.ui.search.SearchActivity;
import com.galbevex.swy.ui.shop.ShopApi;
import com.galbevex.swy.ui.shop.ShopListPresenter;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomTextView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CategoryActivity extends BaseActivity<ShopApi.ShopCallback, ShopListPresenter> implements ShopApi.ShopCallback {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.left_rv)
    RecyclerView leftRv;
    @BindView(R.id.right_rv)
    RecyclerView rightRv;
    @BindView(R.id.tv_search)
    CustomTextView tv_search;
    @BindView(R.id.statusBar)
    Space statusBar;

    /**
     * Refills the right list with sample data; it uses rightAdapter, so it must run only after
     * initRecyclerViews has built it.
     */
    @Override
    protected void requestData() {
        fillSampleShopList();
    }
    /**
     * Both bound views land here and the view id picks the action; any other id does nothing.
     */
    @OnClick({R.id.iv_back,R.id.tv_search})
    public void search(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;
        }
    }

    @Override
    protected ShopListPresenter createPresenter() {
        return new ShopListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }

    private BaseQuickAdapter<CategoryBean.CategoryLeftBean, BaseViewHolder> leftAdapter;
    /**
     * Index into leftAdapter's data of the one row marked isSelected; it starts at 0 to match row
     * 0 being preselected in initRecyclerViews.
     */
    private int selectedLeftIndex = 0;

    private CategoryRightAdapter rightAdapter;

    /**
     * The right adapter holds this same list, so fillSampleShopList clears and refills it in place.
     */
    private List<CategoryBean.CategoryShopBean> shopList = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        StatusBarUtils.setStatusBar(this);
        // initRecyclerViews must come first, because requestData refills through rightAdapter,
        // which would still be null otherwise.
        initRecyclerViews();
        requestData();
    }

    private void initRecyclerViews() {
        List<CategoryBean.CategoryLeftBean> list = new ArrayList<>();
        // Row 0 starts selected, matching selectedLeftIndex = 0, and every other row starts
        // unselected.
        for (int i = 0; i < 15; i++) {
            CategoryBean.CategoryLeftBean bean = new CategoryBean.CategoryLeftBean();
            bean.title = "生鲜食品"+i;
            if (i == 0) {
                bean.isSelected = true;
            }
            list.add(bean);
        }
        leftAdapter = new BaseQuickAdapter<CategoryBean.CategoryLeftBean, BaseViewHolder>(R.layout.category_left_item, list) {
            @Override
            protected void convert(BaseViewHolder helper, CategoryBean.CategoryLeftBean item) {
                // Selected rows show the flag view on a white background, and others hide it on
                // light grey; setGone with true shows a view and with false hides it.
                if (item.isSelected) {
                    helper.setGone(R.id.flag, true);
                    helper.setBackgroundColor(R.id.rl_item, getResources().getColor(R.color.white));
                } else {
                    helper.setGone(R.id.flag, false);
                    helper.setBackgroundColor(R.id.rl_item, Color.parseColor("#F6F6F6"));
                }
                helper.setText(R.id.title_text, item.title);
                helper.setOnClickListener(R.id.rl_item, view -> {
                    // The row's position is looked up at click time. Example: with row 0 selected,
                    // tapping row 3 marks row 3, clears row 0, stores 3, rebinds all rows and
                    // reloads the right list, while tapping row 3 again returns early.
                    int index = mData.indexOf(item);
                    if (index == selectedLeftIndex) {
                        return;
                    }
                    item.isSelected = true;
                    mData.get(selectedLeftIndex).isSelected = false;
                    selectedLeftIndex = index;

                    // A full refresh rebinds both the old and the new selected row, so their flag
                    // and background both change.
                    notifyDataSetChanged();
                    loadData(true);
                });
            }
        };
        leftRv.setLayoutManager(new LinearLayoutManager(context));
        leftRv.setAdapter(leftAdapter);

        // Eight header entries are built, each followed by five goods parsed from the same JSON
        // sample into HomeBean.ShopInfoBean; this first content is replaced as soon as requestData
        // runs.
        for (int i = 0; i < 8; i++) {
            CategoryBean.CategoryShopBean shopBean = new CategoryBean.CategoryShopBean(true,"柑橘柚橙"+i);
            shopList.add(shopBean);

            for (int j = 0; j < 5; j++) {
                shopBean = new CategoryBean.CategoryShopBean(GsonUtils.fromJson("{\"spuId\":17,\"integralGoodsId\":null,\"storeId\":1,\"spu\":\"120623000010\",\"spuName\":\"示例冷榨亚麻籽油（商品仅供测试）\",\"subhead\":null,\"cover\":\"http://images.example/PC/15/2019-03/29/20190388134919389284.jpg\",\"price\":\"10\",\"originPrice\":\"15\",\"carriageTime\":null,\"sales\":143,\"rightsPrice\":null,\"browseNum\":null,\"sort\":null,\"remainRepertory\":911,\"isUsable\":1,\"flagOwnShop\":\"1\",\"goodsType\":null,\"uptTime\":\"2019-12-26\",\"whiteGroundImg\":\"http://images.example/PC/1/2019-03/29/20190388134915505816.jpg\",\"isUseUserDiscount\":0,\"identityName\":null,\"userDiscountStr\":null,\"rightsPriceStr\":null,\"discountComputeType\":null,\"equityExplain\":null,\"discountDetailInfoVO\":{\"spuId\":17,\"discountType\":1},\"goodsSpuFavoriteId\":null,\"categoryId\":null,\"salePriceStr\":null}",HomeBean.ShopInfoBean.class));
                shopList.add(shopBean);
            }
        }
        rightAdapter = new CategoryRightAdapter(R.layout.item_shop_category, R.layout.item_title_category, shopList);
        rightRv.setLayoutManager(new LinearLayoutManager(context));
        rightRv.setAdapter(rightAdapter);
    }

    @Override
    protected void loadData(boolean pullToRefresh) {
        // A category switch passes true, so the right list scrolls back to its first entry before
        // the refill.
        if (pullToRefresh) {
            rightRv.smoothScrollToPosition(0);
        }
        fillSampleShopList();
    }

    // Refills the right list with sample sections holding a random number of goods
    private void fillSampleShopList() {

        // The list is cleared in place, so the adapter goes on working with the same list object.
        shopList.clear();
        Random random = new Random();
        for (int i = 0; i < 8; i++) {
            CategoryBean.CategoryShopBean shopBean = new CategoryBean.CategoryShopBean(true,"柑橘柚橙"+i);
            shopList.add(shopBean);

            // The bound random.nextInt(6)+1 is redrawn on every pass, so each section gets at
            // least one item, since the first draw is at least 1, and at most six, since no draw
            // exceeds 6.
            for (int m = 0; m<random.nextInt(6 )+1; m++) {
                shopBean = new CategoryBean.CategoryShopBean(GsonUtils.fromJson("{\"spuId\":17,\"integralGoodsId\":null,\"storeId\":1,\"spu\":\"120623000010\",\"spuName\":\"示例冷榨亚麻籽油（商品仅供测试）\",\"subhead\":null,\"cover\":\"http://images.example/PC/15/2019-03/29/20190388134919389284.jpg\",\"price\":\"10\",\"originPrice\":\"15\",\"carriageTime\":null,\"sales\":143,\"rightsPrice\":null,\"browseNum\":null,\"sort\":null,\"remainRepertory\":911,\"isUsable\":1,\"flagOwnShop\":\"1\",\"goodsType\":null,\"uptTime\":\"2019-12-26\",\"whiteGroundImg\":\"http://images.example/PC/1/2019-03/29/20190388134915505816.jpg\",\"isUseUserDiscount\":0,\"identityName\":null,\"userDiscountStr\":null,\"rightsPriceStr\":null,\"discountComputeType\":null,\"equityExplain\":null,\"discountDetailInfoVO\":{\"spuId\":17,\"discountType\":1},\"goodsSpuFavoriteId\":null,\"categoryId\":null,\"salePriceStr\":null}",HomeBean.ShopInfoBean.class));
                shopList.add(shopBean);
            }
        }
        // Hands the refilled list back to the adapter so the right pane redraws.
        rightAdapter.setNewData(shopList);
    }

    @Override
    public <T> void onSuccess(T result, int what) {

    }

    @Override
    public void onFailure(ThdException exception, int what) {
        // The error state is shown first, then the exception message is toasted.
        showError();
        ToastUtil.showShortSafe(exception.message);
    }

    @Override
    public void onError(ThdException exception) {

    }
}
