/*
 * Shows a titled dialog that lists caller-supplied items in a vertical RecyclerView. The caller's
 * ItemCallback fills each row and receives the tapped item, after which the dialog closes. The
 * dialog layout must contain tv_title, recomment_dis and recyclerview, because setupViews looks up
 * all three.
 */
package com.galbevex.swy.ui.workbench.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.util.Utils;
import com.galbevex.swy.R;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;

import java.util.List;

public class RecommendDialog<T> extends ChoiceDialog{
    private Context context;
    private List<T> data;
    /**
     * Held as a raw type, so its item type is not tied to the dialog's T, and the compiler does
     * not check that bindItem and onItemSelected take the listed items.
     */
    private ItemCallback callback;
    private String title;
    private BaseQuickAdapter<T,BaseViewHolder> adapter;

    public RecommendDialog(Context context, List<T> data,String title,  ItemCallback call) {
        super(context, R.layout.dialog_recomment);
        this.context = context;
        this.data = data;
        this.title = title;
        this.callback = call;
    }

    @Override
    protected void setupViews(View root) {

        TextView tvTitle = root.findViewById(R.id.tv_title);
        // Closes the dialog without calling onItemSelected, so no item is reported.
        root.findViewById(R.id.recomment_dis).setOnClickListener(view -> dismiss());
        tvTitle.setText(title);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerview);
        LinearLayoutManager mlinearLayoutManager = new LinearLayoutManager(context);
        mlinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mlinearLayoutManager.setInitialPrefetchItemCount(5);
        recyclerView.setLayoutManager(mlinearLayoutManager);
        // The guard keeps the 10dp transparent gap from stacking if setupViews runs again on this
        // RecyclerView, since each added decoration adds its own gap.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new ColorDividerDecoration(context.getResources().getColor(R.color.transparent), Utils.dp2px(context, 10)));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        adapter = new BaseQuickAdapter<T,BaseViewHolder>(R.layout.item_auth_agent_level, data) {

            @Override
            protected void convert(BaseViewHolder helper,final T item) {
                // Row binding is left entirely to the callback, so callback must be non-null
                // before any row is drawn.
                callback.bindItem(helper,item);
            }


            @Override
            public int getItemViewType(int position) {
                return super.getItemViewType(position);
            }

        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int i) {
                // The item is taken from the adapter's list at the tapped position, and the
                // callback gets it before the dialog is dismissed.
                callback.onItemSelected(adapter.getData().get(i));
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

    }

    /**
     * Implementations supply both the row binding and the selection handling, so one object serves
     * the whole dialog.
     */
    public interface ItemCallback<T> {

        void bindItem(BaseViewHolder helper,T item);

        void onItemSelected(T item);

    }
}
