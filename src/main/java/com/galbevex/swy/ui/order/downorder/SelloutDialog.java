/*
 * Lists sold-out goods in a dialog and reports the user's choice to a listener. The constructor
 * stores a description, the items and the listener. onCreate inflates the layout, fills a list of
 * image, name and quantity rows, and wires the back and remove views. Neither button dismisses the
 * dialog; the listener gets the dialog and decides whether to close it.
 */
package com.galbevex.swy.ui.order.downorder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.ShopSelloutBean;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.ValidateUtils;

import java.util.List;

public class SelloutDialog extends Dialog {
    private Context context;
    private RecyclerView recyclerView;
    private String description;
    private List<ShopSelloutBean> items;
    private SelloutListener listener;

    /**
     * The list is stored as given, not copied, and read only when onCreate runs, so changes made
     * to it before that are shown.
     */
    public SelloutDialog(@NonNull Context context, String description, List<ShopSelloutBean> items, SelloutListener listener) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.description = description;
        this.items = items;
        this.listener = listener;
    }

    /**
     * A null description shows as empty text instead of the string null.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.description)).setText(description == null ? "" : description);
        recyclerView = findViewById(R.id.recyclerview);
        // When ValidateUtils reports the list as empty, no adapter is set and the list stays
        // blank, while both buttons still work.
        if (!ValidateUtils.isEmptyValue(items)) {
            BaseQuickAdapter<ShopSelloutBean, BaseViewHolder> adapter = new BaseQuickAdapter<ShopSelloutBean, BaseViewHolder>(R.layout.dialog_shop_sellout_item, items) {
                @Override
                protected void convert(BaseViewHolder helper, ShopSelloutBean item) {
                    // The placeholder drawable shows while the image loads or when goodsImage
                    // gives no image.
                    GlideImageUtils.loadImageWithPlaceholder((ImageView) helper.getView(R.id.img), item.goodsImage, R.drawable.img_default);
                    helper.setText(R.id.name, item.goodsName);
                    // Quantity shows with a multiplication sign, so a buyNum of 3 reads ×3.
                    helper.setText(R.id.num, "×" + item.buyNum);
                }
            };
            recyclerView.setAdapter(adapter);
        }
        // back passes false and remove passes true to onAction; with a null listener both taps do
        // nothing and the dialog stays open.
        findViewById(R.id.back).setOnClickListener(v -> {
            if (listener != null)
                listener.onAction(this, false);
        });
        findViewById(R.id.remove).setOnClickListener(v -> {
            if (listener != null)
                listener.onAction(this, true);
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shop_sellout);
        initViews();
    }

    /**
     * Implementations receive the dialog itself, so they can dismiss it after acting on the
     * choice.
     */
    public interface SelloutListener {

        void onAction(Dialog dialog, boolean isRemove);

    }
}
