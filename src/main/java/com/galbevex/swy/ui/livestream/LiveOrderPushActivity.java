/*
 * Shows six default BaseBean rows through OrderPushAdapter using the item_live_order_push layout.
 * initView applies the status bar style, makes the header's left button finish the screen, and
 * attaches the adapter to recyclerView after binding.
 */
package com.galbevex.swy.ui.livestream;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.ui.livestream.adapter.OrderPushAdapter;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveOrderPushActivity extends BaseActivity {
    @BindView(R.id.customhead)
    CustomHeadLayout headLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_order_push;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(this);
        headLayout.setLeftClickListener(v -> {
            finish();
        });
        List<BaseBean> baseBeans = new ArrayList<>();
        baseBeans.add(new BaseBean());
        baseBeans.add(new BaseBean());
        baseBeans.add(new BaseBean());
        baseBeans.add(new BaseBean());
        baseBeans.add(new BaseBean());
        baseBeans.add(new BaseBean());
        // Every bean is a freshly built default object, so all six rows bind from the same default
        // field values.
        recyclerView.setAdapter(new OrderPushAdapter(baseBeans, R.layout.item_live_order_push));
    }
}
