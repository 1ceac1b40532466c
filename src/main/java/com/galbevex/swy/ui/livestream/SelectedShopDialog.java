/*
 * Shows a bottom sheet of nine rows that the user can reorder by dragging. convertView builds and
 * numbers the rows, then links an ImportShopAdapter and an ItemTouchHelper built on
 * ItemDragCallback in both directions. The helper attaches to the list, and the adapter keeps the
 * helper so its drag handles can start drags.
 */
package com.galbevex.swy.ui.livestream;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.dialog.BaseDialog;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.ui.livestream.adapter.ImportShopAdapter;
import com.galbevex.swy.ui.livestream.adapter.ItemDragCallback;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectedShopDialog extends BaseDialog {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_import_shop_selected;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setAnimStyle(R.style.AnimBottom).setOutCancel(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void convertView(CommonViewHolder holder, BaseDialog dialog) {
        holder.getView(R.id.dialog_selected_shop_cancel).setOnClickListener(v -> dismiss());
        // Commit closes the dialog first, then shows a short "edit" toast.
        holder.getView(R.id.dialog_selected_shop_commit).setOnClickListener(v -> {
            dismiss();
            ToastUtil.showShort("edit");
        });

        RecyclerView recyclerView = holder.getView(R.id.recyclerview);

        // Passes a 0.52 ratio to DensityUtils2.setHeightRatio, as ImportShopDialog does for its
        // list.
        DensityUtils2.setHeightRatio(context, recyclerView, 0.52f);

        List<BaseBean> beans = new ArrayList<>();
        beans.add(new BaseBean());
        beans.add(new BaseBean());
        beans.add(new BaseBean());
        beans.add(new BaseBean());
        beans.add(new BaseBean());
        beans.add(new BaseBean());
        beans.add(new BaseBean());
        beans.add(new BaseBean());
        beans.add(new BaseBean());
        // index must equal the list position, because the adapter displays index + 1 and moveItem
        // rewrites it after every swap. For example, the row at position 4 shows 5.
        for (int i = 0; i < beans.size(); i++) {
            beans.get(i).index = i;
        }
        // The three-argument constructor uses the item_import_shop_2 row layout instead of the
        // default item_import_shop.
        ImportShopAdapter adapter = new ImportShopAdapter(context, beans, R.layout.item_import_shop_2);
        recyclerView.setAdapter(adapter);
        ItemDragCallback itemDragCallback = new ItemDragCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(itemDragCallback);
        // Must be set before any drag handle is touched, because the adapter ignores handle
        // touches while its helper is null.
        adapter.setItemTouchHelper(touchHelper);
        touchHelper.attachToRecyclerView(recyclerView);
    }
}
