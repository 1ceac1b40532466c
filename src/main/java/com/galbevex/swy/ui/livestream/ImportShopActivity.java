/*
 * Lists products for import with a select-all checkbox. initView applies the status bar style,
 * makes the header's left button finish the screen, then runs initList. initList builds eight
 * rows, attaches ImportShopAdapter and keeps two-way sync through each BaseBean's code field: a
 * row check stores 1 or 0 and recomputes the select-all box, and tapping the box writes one value
 * to every row and redraws. Tapping tvShow opens SelectedShopDialog.
 */
package com.galbevex.swy.ui.livestream;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.ui.livestream.adapter.ImportShopAdapter;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;

import java.util.ArrayList;
import java.util.List;

public class ImportShopActivity extends BaseActivity {
    @BindView(R.id.customhead)
    CustomHeadLayout headLayout;
    @BindView(R.id.activity_import_shop_show)
    TextView tvShow;
    @BindView(R.id.activity_import_shop_cb)
    CheckBox cbSelectAll;
    @BindView(R.id.activity_import_shop_commit)
    TextView tvCommit;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Created in initList, so it is null until initView has run.
     */
    private ImportShopAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_import_shop;
    }

    /**
     * Filled in initList with eight empty BaseBean rows.
     */
    List<BaseBean> items;

    private void initList() {

        items = new ArrayList<>();
        items.add(new BaseBean());
        items.add(new BaseBean());
        items.add(new BaseBean());
        items.add(new BaseBean());
        items.add(new BaseBean());
        items.add(new BaseBean());
        items.add(new BaseBean());

        items.add(new BaseBean());

        adapter = new ImportShopAdapter(context, items, R.layout.item_import_shop_1);
        recyclerView.setAdapter(adapter);

        // Example with eight rows: codes 1,1,0,... stop the scan at index 2 with selectAll false,
        // while all eight set to 1 run the scan to the end with selectAll true. An empty list
        // leaves selectAll false.
        adapter.setOnItemCheckedListener((checked, position) -> {
            items.get(position).code = checked ? 1 : 0;
            // checked only when the scan stops on an item whose code is 1
            boolean selectAll = false;
            for (int i = 0; i < items.size(); i++) {
                int code = items.get(i).code;
                selectAll = code == 1;
                if (code == 0) {
                    break;
                }
            }
            cbSelectAll.setChecked(selectAll);
        });

        cbSelectAll.setOnClickListener(v -> {
            // CheckBox toggles its state before calling the click listener, so isChecked already
            // holds the state the user just chose.
            if (cbSelectAll.isChecked()) {
                for (int i = items.size() - 1; i >= 0; i--) {
                    items.get(i).code = 1;
                }
            } else {
                for (int i = items.size() - 1; i >= 0; i--) {
                    items.get(i).code = 0;
                }
            }

            // Redraws every row so each checkbox matches the code just written, since the adapter
            // reads selection from the beans.
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(this);
        headLayout.setLeftClickListener(v -> {
            finish();
        });
        // initList dereferences recyclerView and cbSelectAll, so it must run after they are
        // bound.
        initList();
    }

    @OnClick({R.id.activity_import_shop_show})
    public void click(View view) {
        // Only tvShow is routed here by @OnClick, so any other id does nothing.
        if (view.getId() == R.id.activity_import_shop_show) {
            new SelectedShopDialog().show(getSupportFragmentManager());
        }
    }
}
