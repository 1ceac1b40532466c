/*
 * Reads the goods list from the intent and shows it in a two-column grid with the shared
 * recommendation adapter. The base activity shows its empty page when the list is empty. The
 * header's left button closes the screen.
 */
package com.galbevex.swy.wheel.zxing.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.ui.shopcar.ShopCarRecomAdapter;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.loadsir.EmptyShopCallback;

import java.util.List;

/**
 * 扫码商品列表
 * <p>
 * The goods found for a scanned bar code, two per row; a tap opens the goods. ZXingScanActivity
 * passes them as a JSON array in the "list" extra; an empty array shows the empty page.
 */
public class ScanShopListActivity extends BaseActivity {

    private CustomHeadLayout customhead;
    private RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_shop_list;
    }

    @Override
    protected void setLoadParams(Object... params) {
        // The arguments passed in are ignored; the base is always given true and the list view's
        // id.
        super.setLoadParams(true, R.id.recyclerview);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        customhead = findViewById(R.id.customhead);
        recyclerView = findViewById(R.id.recyclerview);

        // The JSON comes straight from the intent, and the same list feeds both the adapter and
        // the empty check.
        List<HomeBean.ShopInfoBean> goods = GsonUtils.parseJsonArray(getIntent().getStringExtra("list"), HomeBean.ShopInfoBean.class);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(new ShopCarRecomAdapter(context, goods, R.layout.home_recom));
        showCallbackIfNoData(goods, EmptyShopCallback.class);
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> finish());
    }
}
