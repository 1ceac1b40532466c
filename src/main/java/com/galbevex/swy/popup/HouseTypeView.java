/*
 * Shows a bottom sheet for choosing a product spec and quantity, then buying it or adding it to
 * the cart. initViews() builds the list and a separate quantity-stepper view. bindSpecList() puts
 * the spec adapter in the list with that stepper as its footer and tracks the selected spec text.
 * bindHouseType() loads the image, price, stock cap and click handlers for one SKU. show() sets
 * the button mode and slides the sheet in. The flags stockOk and areaOk together decide whether
 * the buttons or a no-stock notice appear. buyType, set by show(), controls whether add-to-cart is
 * shown and which type a buy tap passes on.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.HeaderFooterAdapter;
import com.galbevex.swy.entity.HouseType;
import com.galbevex.swy.mvp.bean.HouseTypeBean;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.order.downorder.adapter.HouseTypeAdapter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.OnSingleClickListener;
import com.galbevex.swy.utils.ScreenUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.view.ShopDetailAddSub;

import java.util.List;

/**
 * 类描述：选择商品规格
 */

public class HouseTypeView {
    private Context context;
    private LinearLayout container;

    private View rootView;
    private View background;

    private TextView selectText;
    private TextView inventoryText;
    private ImageView image;
    private TextView buyText;
    private TextView addCartText;
    private MoneyTextView moneyText;
    private TextView vipMoneyText;
    private TextView noShopText;

    private View addPeoView;
    private RecyclerView recyclerView;
    private HouseTypeAdapter specAdapter;

    private ShopDetailAddSub numberView;

    private List<Integer> selectedIds;
    /**
     * Both flags start false, and both must be true for the buttons to appear. areaOk is only set
     * by updateStock(..., 1), so a caller must report the delivery area that way.
     */
    private boolean stockOk;
    private boolean areaOk;
    private String selectedSpec;

    private OnSelectedListener confirmListener;
    private OnAddCartListener addCartListener;

    /**
     * minBuy and maxCount come from the bound HouseType. count keeps its value between binds and
     * is raised to minBuy when lower.
     */
    private int minBuy = 1;
    private int count = 1;
    private int maxCount = 1;
    private int buyType;

    public HouseTypeView(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_housetype, container, false);
        View dissView = rootView.findViewById(R.id.housetype_iv_dis);
        dissView.setOnClickListener(v -> hide());
        container.addView(rootView);

        background = rootView.findViewById(R.id.housetype_background);
        image = rootView.findViewById(R.id.housetype_iv_img);
        buyText = rootView.findViewById(R.id.housetype_tv_buy);
        addCartText = rootView.findViewById(R.id.housetype_tv_addcar);
        noShopText = rootView.findViewById(R.id.housetype_tv_noshop);
        moneyText = rootView.findViewById(R.id.housetype_tv_money);
        vipMoneyText = rootView.findViewById(R.id.housetype_tv_vip_money);
        selectText = rootView.findViewById(R.id.housetype_tv_select);
        inventoryText = rootView.findViewById(R.id.housetype_tv_inventory);

        recyclerView = rootView.findViewById(R.id.housetype_recyclerview);
        DensityUtils2.setHeightRatio(context, recyclerView, 0.2f);

        // The stepper is inflated on its own and later added as the list footer. Because it exists
        // from construction, hide() can read its number before any list is bound.
        View containerView = LayoutInflater.from(context).inflate(R.layout.layout_addpeo, null, false);
        addPeoView = containerView;
        numberView = containerView.findViewById(R.id.addnum_view);

        // Extra layout space so that the spec items are laid out in advance
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return 7666;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * specAdapter is null until bindSpecList() has run.
     */
    public List<Integer> getSelectedIds() {
        return specAdapter.getSelectedIds();
    }

    /**
     * The returned text includes the "已选: " prefix.
     */
    public String getSelectedText() {
        return selectText.getText().toString();
    }

    public boolean isShowing() {
        return container.getVisibility() == View.VISIBLE;
    }

    /**
     * Reports the current spec text and number with selectionChanged false, then runs the same
     * slide-out as the other sheet and hides the container at the end.
     */
    public void hide() {
        if (confirmListener != null) {
            confirmListener.onSelected(selectedSpec, String.valueOf(numberView.getNumber()), false);
        }

        container.setBackgroundResource(R.color.transparent);
        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationY", 0.0F, ScreenUtils.getScreenHeight(context));
        animator.setDuration(300).start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                container.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each call builds a new adapter and wrapper, so earlier selections and listeners on the old
     * adapter are dropped.
     */
    public void bindSpecList(List<HouseTypeBean> list) {
        specAdapter = new HouseTypeAdapter(context, list, selectedIds);
        HeaderFooterAdapter<HouseTypeAdapter> wrapper = new HeaderFooterAdapter<>(specAdapter);
        wrapper.addFooterView(addPeoView);
        recyclerView.setAdapter(wrapper);

        selectedSpec = CommonUtils.joinList(specAdapter.getSelectedNames(), ",", " ; ");
        // The selection line is hidden when the spec list is empty or null.
        selectText.setVisibility(ValidateUtils.isEmptyValue(list) ? View.GONE : View.VISIBLE);
        selectText.setText("已选: " + selectedSpec);
        // Every selection change is reported with selectionChanged true. hide() reports the same values with
        // false.
        specAdapter.setOnSelectListener((ids, arrys) -> {
            selectedSpec = CommonUtils.joinList(arrys, ",", " ; ");
            selectText.setText("已选: " + selectedSpec);
            if (confirmListener != null) {
                confirmListener.onSelected(selectedSpec, String.valueOf(numberView.getNumber()), true);
            }
        });
    }

    /**
     * A null houseType binds nothing and leaves the previous handlers in place.
     */
    public void bindHouseType(HouseType houseType) {
        if (houseType != null) {
            GlideImageUtils.loadImage(image, houseType.skuImg);
            minBuy = houseType.minBuy;
            // maxCount is the stock unless a positive exchange limit is lower. For example, stock
            // 10 with limit 0 gives 10, limit 3 gives 3, and limit 20 gives 10.
            if (houseType.exchangeLimit <= 0 || houseType.stockNum < houseType.exchangeLimit) {
                maxCount = houseType.stockNum;
            } else {
                maxCount = houseType.exchangeLimit;
            }

            // For example, minBuy 5 with a kept count of 1 raises count to 5 before the stepper,
            // price and stock check use it.
            count = count < minBuy ? minBuy : count;
            numberView.setNumber(count, minBuy);
            bindPrice(moneyText, houseType, count);
            inventoryText.setText("库存: " + houseType.stockNum);
            updateStock(count <= houseType.stockNum, 0);

            // The stepper's side 0 is disabled once count reaches maxCount. Both callbacks below
            // repeat this check after every step.
            numberView.setEnabled(count < maxCount, 0);
            // Every step reprices, because a ladder tier may change with the quantity, and
            // rechecks the count against stock.
            numberView.setonNumberClickListener(new ShopDetailAddSub.OnDetailNumberListener() {
                @Override
                public void onSub(int num) {
                    count = num;
                    bindPrice(moneyText, houseType, count);
                    updateStock(num <= houseType.stockNum, 0);
                    numberView.setEnabled(num < maxCount, 0);
                }

                @Override
                public void onAdd(int num) {
                    count = num;
                    bindPrice(moneyText, houseType, count);
                    updateStock(num <= houseType.stockNum, 0);
                    numberView.setEnabled(num < maxCount, 0);
                }
            });

            // Add-to-cart passes type 0. Unlike buying, it does not hide the sheet when the user
            // must log in.
            addCartText.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (UserManager.isLoggedIn()) {
                        if (addCartListener != null) {
                            addCartListener.onAddCart(houseType, count, 0);
                        }
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            });

            // The "立即购买" label is set by setButtonState() only for buy_type 2, and then a tap
            // passes type 1. Any other label passes the buyType stored by show().
            buyText.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (UserManager.isLoggedIn()) {
                        if (addCartListener != null) {
                            if (buyText.getText().toString().equals("立即购买")) {
                                addCartListener.onAddCart(houseType, count, 1);
                            } else {
                                addCartListener.onAddCart(houseType, count, buyType);
                            }
                        }
                    } else {
                        hide();
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            });
        }
    }

    /**
     * A blank exchangeIntegralStr selects cash pricing with optional ladder tiers; otherwise the
     * price is shown in points. Each tier bound is parsed with Integer.valueOf, so a non-numeric
     * bound throws NumberFormatException.
     */
    private void bindPrice(MoneyTextView moneyText, HouseType houseType, int count) {
        if (houseType != null) {
            if (ValidateUtils.isEmptyValue(houseType.exchangeIntegralStr)) {
                String price = houseType.skuPrice;
                List<HouseType.LadderVoListBean> array = houseType.spuLadderVoList;
                if (1 == houseType.isExistLadder && array != null) {
                    // Every tier is checked, and the last one that contains count wins. For
                    // example, tiers 1–9 at "10.00" and 10–99 at "8.00" with count 12 give "8.00".
                    for (HouseType.LadderVoListBean ladder : array) {
                        int min = Integer.valueOf(ladder.numMin);
                        int max = Integer.valueOf(ladder.numMax);
                        if (min <= count && count <= max) {
                            price = ladder.intervalPrice;
                        }
                    }
                }

                if (houseType.isExchange == 0) {
                    // For example, price "20.00" with userDiscount 85 gives 20 × 85 / 100 = 17.0,
                    // shown after "折后价¥" once formatted.
                    if (houseType.isUseUserDiscount == 1) {
                        vipMoneyText.setVisibility(View.VISIBLE);
                        double disPrice = Double.valueOf(price) * houseType.userDiscount / 100;
                        String actualPrice = CommonUtils.formatPrice(disPrice);
                        vipMoneyText.setText("折后价¥" + actualPrice);
                    } else {
                        vipMoneyText.setVisibility(View.GONE);
                    }
                } else {
                    // Exchange goods hide the currency icon but still show the cash price.
                    moneyText.setIconVis(false);
                }

                moneyText.setText(CommonUtils.formatPrice(price));
            } else {
                moneyText.setIconVis(false);
                // An amount of exactly "0" shows points only. Any other amount appends "+", the
                // formatted amount and "元".
                if ("0".equals(houseType.exchangeAmountStr)) {
                    moneyText.setText(houseType.exchangeIntegralStr + CommonUtils.exchangeIntegralName);
                } else {
                    moneyText.setText(houseType.exchangeIntegralStr + CommonUtils.exchangeIntegralName + "+" + CommonUtils.formatPrice(houseType.exchangeAmountStr) + "元");
                }
            }
        }
    }

    public HouseTypeAdapter getAdapter() {
        return specAdapter;
    }

    /**
     * flag sets stockOk through updateStock() type 0. content only labels the single button used
     * when buy_type is not 2.
     */
    public void show(int buy_type, boolean flag, String content) {
        this.buyType = buy_type;
        setButtonState(buy_type, content);
        updateStock(flag, 0);

        background.setFocusable(true);
        container.setVisibility(View.VISIBLE);

        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationY", ScreenUtils.getScreenHeight(context), 0.0F);
        animator.setDuration(300).start();
        // The dim tint arrives 260 ms in, just before the 300 ms slide ends.
        new Handler().postDelayed(() -> container.setBackgroundResource(R.color.transparent_30), 260);

        background.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                hide();
            }
        });
    }

    /**
     * buy_type 2 splits the bar into add-to-cart and buy-now halves. Any other type shows one
     * full-width button labelled with content, or "确定" when content is blank.
     */
    public void setButtonState(int buy_type, String content) {
        if (buy_type == 2) {
            addCartText.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_20_left_no_stroke_theme_bg));
            buyText.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_20_right_no_theme_bg));
            addCartText.setVisibility(View.VISIBLE);
            buyText.setText("立即购买");
        } else {
            buyText.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_20_no_theme_bg));
            addCartText.setVisibility(View.GONE);
            if (ValidateUtils.isEmptyValue(content)) {
                buyText.setText("确定");
            } else {
                buyText.setText(content);
            }
        }
    }

    /**
     * Type 0 sets the stock flag and type 1 the area flag. Any other type only reapplies the
     * current state. When both checks fail, the area message is written last, so it is the one
     * shown.
     */
    public void updateStock(boolean ok, int type) {
        if (type == 0) {
            stockOk = ok;
        } else if (type == 1) {
            areaOk = ok;
        }

        if (stockOk && areaOk) {
            // Add-to-cart is shown only when buyType is neither 0 nor 1.
            addCartText.setVisibility(buyType == 0 || buyType == 1 ? View.GONE : View.VISIBLE);
            buyText.setVisibility(View.VISIBLE);
            noShopText.setVisibility(View.GONE);
        } else {
            if (!stockOk) {
                noShopText.setText("暂无库存");
            }

            if (!areaOk) {
                noShopText.setText("该商品不在配送区域内");
            }

            addCartText.setVisibility(View.GONE);
            buyText.setVisibility(View.GONE);
            noShopText.setVisibility(View.VISIBLE);
        }
    }

    public void setOnConfirmListener(OnSelectedListener listener) {
        this.confirmListener = listener;
    }

    public void setOnAddCartListener(OnAddCartListener listener) {
        this.addCartListener = listener;
    }

    public interface OnSelectedListener {
        void onSelected(String text, String num, boolean selectionChanged);
    }

    /**
     * type is 0 from add-to-cart, 1 from the "立即购买" button, or otherwise the buyType stored by
     * show().
     */
    public interface OnAddCartListener {
        void onAddCart(HouseType bean, int num, int type);
    }
}
