/*
 * Shows a bottom sheet inside the given container with a product image, a price, a stock limit and
 * a quantity stepper, and lets the user buy. The constructor inflates the sheet and adds it to the
 * container. bind() fills in the values and wires the stepper and the buy button. show() records a
 * position and slides the container up. hide() reports the SKU and number to the selected listener
 * and slides the container down. The count field survives between bind() calls, and the position
 * passed to the latest show() is the one handed to onBuy.
 */
package com.galbevex.swy.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevex.swy.R;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.order.downorder.adapter.HouseTypeAdapter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.OnSingleClickListener;
import com.galbevex.swy.utils.ScreenUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.view.ShopDetailAddSub;

import java.util.List;

/**
 * 类描述：选择商品规格
 */

public class BigGiftHouseTypeView {
    private Context context;
    private LinearLayout container;

    private View rootView;
    private View background;

    private TextView inventoryText;
    private ImageView image;
    private TextView buyText;
    private MoneyTextView moneyText;

    private View spareView;
    private HouseTypeAdapter selectAdapter;

    private ShopDetailAddSub addSubView;

    private List<Integer> selectedIds;
    private boolean selected;
    private boolean expanded;

    private OnSelectedListener selectedListener;
    private OnBuyListener buyListener;

    /**
     * bind() resets minCount to 1 on every call, but count keeps its last value and is only raised
     * to 1 if it has dropped below.
     */
    private int minCount = 1;
    private int count = 1;
    private int position;
    private String skuId;

    public BigGiftHouseTypeView(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
        initViews();
    }

    private void initViews() {
        // The sheet is inflated against the container so its layout params apply, but with
        // attachToRoot false, so it is added explicitly below.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_biggift_housetype, container, false);
        View dissView = rootView.findViewById(R.id.housetype_iv_dis);
        dissView.setOnClickListener(v -> hide());
        container.addView(rootView);

        background = rootView.findViewById(R.id.housetype_background);
        inventoryText = rootView.findViewById(R.id.housetype_tv_inventory);

        image = rootView.findViewById(R.id.housetype_iv_img);
        buyText = rootView.findViewById(R.id.housetype_tv_buy);
        moneyText = rootView.findViewById(R.id.housetype_tv_money);

        addSubView = rootView.findViewById(R.id.addnum_view);
        // The sheet lists no spec groups, so its selection is empty.
        selectAdapter = new HouseTypeAdapter(context, null, selectedIds);
    }

    /**
     * The adapter is created in initViews(), so this can be called at any time after construction.
     */
    public List<Integer> getSelectedIds() {
        return selectAdapter.getSelectedIds();
    }

    /**
     * Visibility is read from the container, not from the inflated sheet.
     */
    public boolean isShowing() {
        return container.getVisibility() == View.VISIBLE;
    }

    /**
     * Reports the current SKU and number with selectionChanged false before sliding out. The container stays
     * VISIBLE until the animation ends, so isShowing() is still true during the slide.
     */
    public void hide() {
        if (selectedListener != null) {
            selectedListener.onSelected(skuId, String.valueOf(addSubView.getNumber()), false);
        }

        // The dim tint is cleared before the slide begins, so the sheet moves away over a clear
        // background.
        container.setBackgroundResource(R.color.transparent);
        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationY", 0.0F, ScreenUtils.getScreenHeight(context));
        animator.setDuration(300).start();
        // The listener is attached after start(), but the end callback only arrives after the 300
        // ms run, so it still fires and hides the container.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                container.setVisibility(View.GONE);
            }
        });
    }

    /**
     * For example, limit 5 with a kept count of 1 shows "库存: 5", sets the stepper to 1, and leaves
     * side 0 enabled because 1 < 5; with limit 1, side 0 starts disabled.
     */
    public void bind(String image_url, Double price, int limit) {
        GlideImageUtils.loadImage(image, image_url);
        minCount = 1;
        count = count < 1 ? 1 : count;

        inventoryText.setText("库存: " + limit);
        addSubView.setNumber(count, minCount);
        moneyText.setText(CommonUtils.formatPrice(price));

        // Side 0 of the stepper follows the upper limit and side 1 follows minCount, judging by
        // which check each callback passes.
        addSubView.setEnabled(count < limit, 0);
        addSubView.setonNumberClickListener(new ShopDetailAddSub.OnDetailNumberListener() {
            @Override
            public void onSub(int num) {
                count = num;
                addSubView.setEnabled(num > minCount, 1);
                addSubView.setEnabled(num < limit, 0);
            }

            @Override
            public void onAdd(int num) {
                count = num;
                addSubView.setEnabled(num < limit, 0);
            }
        });

        // Each bind() replaces this handler. A logged-in tap reports count and the position from
        // the last show(). Otherwise LoginActivity is opened. The sheet is hidden either way.
        buyText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (UserManager.isLoggedIn()) {
                    if (buyListener != null) {
                        buyListener.onBuy(count, position);
                    }
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                hide();
            }
        });
    }

    public HouseTypeAdapter getAdapter() {
        return selectAdapter;
    }

    /**
     * The position is only stored here and used later by the buy handler.
     */
    public void show(int position, boolean showMoney) {
        this.position = position;
        background.setFocusable(true);
        container.setVisibility(View.VISIBLE);

        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationY", ScreenUtils.getScreenHeight(context), 0.0F);
        animator.setDuration(300).start();
        // The container is dimmed 260 ms in, just before the 300 ms slide ends; the Handler is
        // bound to the calling thread's looper.
        new Handler().postDelayed(() -> container.setBackgroundResource(R.color.transparent_30), 260);

        // Tapping the dim area outside the sheet hides it through the same path as the close icon.
        background.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                hide();
            }
        });
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setOnBuyListener(OnBuyListener listener) {
        this.buyListener = listener;
    }

    /**
     * From the code shown, selectionChanged is false when the call comes from hide().
     */
    public interface OnSelectedListener {
        void onSelected(String sku, String num, boolean selectionChanged);
    }

    public interface OnBuyListener {
        void onBuy(int num, int position);
    }
}
