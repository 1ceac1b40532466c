/*
 * Shows a refreshable list inside a header whose left button closes the screen. The list holds ten
 * empty strings built locally in initView; nothing is loaded.
 */
package com.galbevex.swy.ui.shop;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.ui.shop.shopcard.ShopSpecAdapter;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopSpecificActivity extends BaseActivity {


    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    private ShopSpecAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopspe;
    }

    private List<String> items = new ArrayList<>();

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        initRefreshAndList(refreshlayout, recyclerview);

        // Adds ten entries, so ShopSpecAdapter shows ten rows.
        for (int i = 0; i < 10; i++) {
            items.add("");
        }

        adapter = new ShopSpecAdapter(items);
        recyclerview.setAdapter(adapter);

    }

    @Override
    protected void initListener() {
        // The header's left button finishes the activity.
        customhead.setLeftClickListener(v -> {
            finish();
        });
    }


}
