/*
 * Bottom-sheet dialog whose content and wiring depend on which constructor built it: a text choice
 * list, a share icon grid, a product parameter list, a discount notice, or a read-only list of
 * cart goods. Each constructor stores its data in its own field and records the layout id in
 * layoutType. onCreate then calls setupViews, which compares layoutType against known layout ids
 * to pick its branch. Taps in the two string layouts go back through OnChoiceListener and close
 * the dialog. showAnimated and dismissAnimated wrap the normal show and dismiss with a scale
 * animation of contentView.
 */
package com.galbevex.swy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.ShopCarBean;
import com.galbevex.swy.mvp.bean.ShopDetailBean;
import com.galbevex.swy.ui.home.ActivityListActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Only the first constructor can set bottomAligned to false; every other constructor leaves it at
 * true, so those dialogs always sit at the bottom at full width.
 */
public class ChoiceDialog extends Dialog {
    private View contentView;
    private boolean bottomAligned = true; // 控制是否底部显示
    /**
     * Layout id that picks the setupViews branch. Constructors that take a ready-made view leave
     * it at 0. A resource id is never 0, so no branch runs and the caller wires that view itself.
     */
    protected int layoutType;
    /**
     * Labels for the choice list and the share grid; the list branch replaces null with an empty
     * list before use.
     */
    private List<String> items;
    private OnChoiceListener listener;
    private Context context;
    private String discountText;
    private ShopDetailBean.DiscountDetailInfoVOBean discountInfo;
    private List<ShopDetailBean.ShopParamBean> params;
    private List<ShopCarBean.GoodsInfoBean> goods;
    /**
     * Printed in the goods header as given; it is not derived from goods.size().
     */
    private int goodsCount;
    /**
     * Wraps a caller-built view with the BaseDialog theme. Passing bottomAligned as false makes
     * onCreate skip the bottom gravity and full-width layout, and layoutType stays 0, so
     * setupViews adds nothing.
     */
    public ChoiceDialog(Context context, boolean bottomAligned, View contentView) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.bottomAligned = bottomAligned;
        this.contentView = contentView;
    }

    /**
     * Inflates layoutId without a parent; if it is one of the handled layouts, setupViews wires
     * it, but no data fields are set here.
     */
    public ChoiceDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        this.context = context;
        layoutType = layoutId;
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    public ChoiceDialog(Context context, int themeResId, View contentView) {
        super(context, themeResId);
        layoutType = 0;
        this.context = context;
        this.contentView = contentView;
    }

    public ChoiceDialog(Context context, int layoutId) {
        super(context, R.style.BottomDialog);
        this.context = context;
        layoutType = layoutId;
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    public ChoiceDialog(Context context, View contentView) {
        super(context, R.style.BottomDialog);
        layoutType = 0;
        this.contentView = contentView;
        this.context = context;
    }
    /**
     * Text choice list in dialog_common; the listener receives the tapped index into items.
     */
    public ChoiceDialog(Context context, List<String> items, OnChoiceListener listener) {
        super(context, R.style.BottomDialog);
        this.items = items;
        this.context = context;
        this.layoutType = R.layout.dialog_common;
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(layoutType, null, false);
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the array, so later changes to the array's
     * elements show up in the dialog.
     */
    public ChoiceDialog(Context context, String[] items, OnChoiceListener listener) {
        super(context, R.style.BottomDialog);
        this.items = Arrays.asList(items);
        this.context = context;
        this.layoutType = R.layout.dialog_common;
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(layoutType, null, false);
    }

    /**
     * Same as the array form but with a caller-chosen layout, such as dialog_share for the icon
     * grid; an id outside the handled set gets no wiring.
     */
    public ChoiceDialog(Context context, int layoutType, String[] items,
                        OnChoiceListener listener) {
        super(context, R.style.BottomDialog);
        this.items = Arrays.asList(items);
        this.context = context;
        this.layoutType = layoutType;
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(layoutType, null, false);
    }

    public ChoiceDialog(Context context, List<ShopCarBean.GoodsInfoBean> goods,int goodsCount) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.goods = goods;
        this.goodsCount = goodsCount;
        layoutType = R.layout.dialog_shoplist;
        contentView = LayoutInflater.from(context).inflate(layoutType, null, false);
    }

    public ChoiceDialog(Context context,List<ShopDetailBean.ShopParamBean> params) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.params = params;
        layoutType = R.layout.dialog_param;
        contentView = LayoutInflater.from(context).inflate(layoutType, null, false);
    }

    /**
     * Both discount constructors use dialog_discount; setupViews uses discountInfo when it is
     * non-null and falls back to discountText otherwise.
     */
    public ChoiceDialog(Context context,String discountText) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.discountText = discountText;
        layoutType = R.layout.dialog_discount;
        contentView = LayoutInflater.from(context).inflate(layoutType, null, false);
    }

    public ChoiceDialog(Context context,ShopDetailBean.DiscountDetailInfoVOBean discountInfo) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.discountInfo = discountInfo;
        layoutType = R.layout.dialog_discount;
        contentView = LayoutInflater.from(context).inflate(layoutType, null, false);
    }

    /**
     * Forwards to Dialog.dismiss only while showing, so a second call, such as an item tap
     * followed by the end of dismissAnimated's animation, does nothing.
     */
    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A minimum width far above any screen makes the content measure as wide as the window
        // allows, so the dialog spans the full width.
        contentView.setMinimumWidth(10000);
        // The no-title feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        if (bottomAligned) {
            // 设置弹窗的位置和尺寸
            Window window = getWindow();
            Objects.requireNonNull(window).setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Runs after setContentView so the views looked up by id belong to the window's content.
        setupViews(contentView);
    }

    protected void setupViews(View contentView) {
        if (layoutType == R.layout.dialog_common) {
            TextView disTv = contentView.findViewById(R.id.reason_dis);
            RecyclerView recyclerView = contentView.findViewById(R.id.reason_recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView
                    .addItemDecoration(new ColorDividerDecoration());
            if (items == null) {
                items = new ArrayList<>();
            }
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            // Six 49dp rows fit exactly in 294dp, so up to six items show without scrolling and
            // more scroll inside a capped height; for example 4 items give 196dp and 9 items stay
            // at 294dp.
            if (items.size() > 6) {
                layoutParams.height = DensityUtils2.dp2px(context,294);
            } else {
                layoutParams.height = DensityUtils2.dp2px(context,49 * items.size());
            }
            recyclerView.setLayoutParams(layoutParams);

            BaseListAdapter mAdapter = new ChoiceListAdapter(context, items, 0);
            recyclerView.setAdapter(mAdapter);
            // With no listener, a tap neither reports nor closes the dialog; only the dismiss text
            // then closes it from this list.
            mAdapter.setOnItemClickListener(i -> {
                if (listener != null) {
                    listener.onChoiceSelected(i);
                    dismiss();
                }
            });
            disTv.setOnClickListener(v -> dismiss());
        } else if (layoutType == R.layout.dialog_share) {
            TextView disTv = contentView.findViewById(R.id.share_dis);
            RecyclerView recyclerView = contentView.findViewById(R.id.share_recycler);
            // The column count is the item count up to 3 and 4 beyond that; for example 2 items
            // give 2 columns, and 5 items give 4 columns with the fifth on a second row.
            recyclerView.setLayoutManager(new GridLayoutManager(context, items.size() > 3 ? 4 :
                    items.size()));
            BaseListAdapter mAdapter = new ChoiceListAdapter(context, items, 1);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(i -> {
                if (listener != null) {
                    listener.onChoiceSelected(i);
                    dismiss();
                }
            });
            disTv.setOnClickListener(v -> dismiss());
        }else if (layoutType == R.layout.dialog_param) {
            TextView title = contentView.findViewById(R.id.dialog_param_title);
            TextView disTv = contentView.findViewById(R.id.dialog_param_dis);
            RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview);
            View closeView = contentView.findViewById(R.id.housetype_iv_dis);
            closeView.setOnClickListener(v -> dismiss());
            if (params == null) {
                params = new ArrayList<>();
            }
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            // Above seven rows the height comes from DensityUtils2.setHeightRatio with 0.58.
            // Otherwise each row gets 52dp, so 3 parameters give 156dp.
            if (params.size() > 7) {
                DensityUtils2.setHeightRatio(context,recyclerView,0.58f);
            } else {
                layoutParams.height = DensityUtils2.dp2px(context, 52 * params.size());
                recyclerView.setLayoutParams(layoutParams);
            }
            ShopParamAdapter mAdapter = new ShopParamAdapter(params);
            recyclerView
                    .addItemDecoration(new ColorDividerDecoration(Color.parseColor("#F5F5F5"),DensityUtils2.dp2px(context,1)));
            recyclerView.setAdapter(mAdapter);
            // The title, the bottom text and the close icon all only dismiss.
            title.setOnClickListener(v -> {
                dismiss();
            });
            disTv.setOnClickListener(v -> {
                dismiss();
            });

        }else if (layoutType == R.layout.dialog_discount) {
            CustomTextView discountInfoTv = contentView.findViewById(R.id.discounts_info);
            TextView discountName = contentView.findViewById(R.id.discounts_name);
            View closeView = contentView.findViewById(R.id.housetype_iv_dis);
            View disView = contentView.findViewById(R.id.dialog_param_dis);
            closeView.setOnClickListener(v -> dismiss());
            disView.setOnClickListener(v -> dismiss());
            // A plain text notice gets no click handler and passes 0 to setDrawableRight; only the
            // discountInfo path opens ActivityListActivity.
            if (discountInfo == null) {
                discountInfoTv.setText(discountText);
                discountInfoTv.setDrawableRight(0);
            } else {
                discountInfoTv.setText(discountInfo.activityTitle);
                // Type codes 0, 1 and 2 map to three fixed labels; any other code leaves the name
                // empty.
                discountName.setText(discountInfo.discountType == 0 ? "满减" : discountInfo.discountType == 1 ? "满折" :
                        discountInfo.discountType == 2 ? "满赠" :"");
                discountInfoTv.setOnClickListener(v -> {
                    Intent intent = new Intent(context, ActivityListActivity.class);
                    // The activity id is sent as a string extra under the key discountActivityId.
                    intent.putExtra("discountActivityId"+"",discountInfo.discountActivityId+"");
                    context.startActivity(intent);
                });
            }
        } else if (layoutType == R.layout.dialog_shoplist){
            TextView num = contentView.findViewById(R.id.tv_goods_num);
            RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview);
            View closeView = contentView.findViewById(R.id.iv_dis);
            closeView.setOnClickListener(v -> dismiss());
            num.setText("共" + goodsCount + "件");
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            // The height is a fixed 490dp whatever the number of goods, so longer lists scroll
            // inside it.
            layoutParams.height = DensityUtils2.dp2px(context, 490);
            recyclerView.setLayoutParams(layoutParams);
            // Anonymous adapter that binds each goods row; being an inner class, it can call this
            // dialog's createIndentedText from convert.
            recyclerView.setAdapter(new BaseQuickAdapter<ShopCarBean.GoodsInfoBean,BaseViewHolder>(R.layout.layout_oder_sure_goodslist_item,goods) {
                @Override
                protected void convert(BaseViewHolder holder, ShopCarBean.GoodsInfoBean goodsInfoBean) {
                    GlideImageUtils.loadImageWithPlaceholder((ImageView) holder.getView(R.id.goods_img), goodsInfoBean.skuImg, R.drawable.img_default);
                    // goods_nobuy shows for any isDispatchArea value other than 0.
                    if (goodsInfoBean.isDispatchArea == 0) {
                        holder.setVisible(R.id.goods_nobuy, false);
                    } else {
                        holder.setVisible(R.id.goods_nobuy, true);
                    }
                    // Only isUseUserDiscount equal to 1 shows the member row with identity name
                    // and discount text. In both branches the spec row shows only when
                    // chooseSkuStandardValue is non-empty.
                    if (goodsInfoBean.isUseUserDiscount == 1) {
                        holder.setVisible(R.id.ll_vip,true);
                        holder.setText(R.id.shopcar_child_identityName, goodsInfoBean.identityName);
                        holder.setText(R.id.shopcar_child_discount, goodsInfoBean.userDiscountStr);
                        holder.setVisible(R.id.goods_type,!ValidateUtils.isEmptyValue(goodsInfoBean.chooseSkuStandardValue));
                    } else {
                        holder.setVisible(R.id.ll_vip,false);
                        holder.setGone(R.id.goods_type,!ValidateUtils.isEmptyValue(goodsInfoBean.chooseSkuStandardValue));
                    }
                    // Gift rows show the gift badge and indent the first line of the name by 32dp
                    // through createIndentedText.
                    if (goodsInfoBean.isGift) {
                        holder.setGone(R.id.giftGood,true);
                        holder.setText(R.id.goods_name,createIndentedText(goodsInfoBean.spuName));
                    } else {
                        holder.setGone(R.id.giftGood,false);
                        holder.setText(R.id.goods_name, goodsInfoBean.spuName);
                    }
                    holder.setText(R.id.goods_num, "x" + goodsInfoBean.buyNum);
                    // The spec text is set on every row, including rows where the spec view was
                    // hidden above.
                    holder.setText(R.id.goods_type, "规格: " + goodsInfoBean.chooseSkuStandardValue);
                    ((TextView) holder.getView(R.id.goods_money)).setText("¥" + CommonUtils.formatPrice(Double.valueOf(goodsInfoBean.price)));
                    holder.setVisible(R.id.tv_isSupportAfterSales,goodsInfoBean.isSupportAfterSales == 1);
                }
            });
        }
    }

    // 显示弹窗并启动缩放动画
    public void showAnimated() {
        super.show(); // 调用系统的 show() 方法显示弹窗
        // The animation runs on contentView rather than the window, so the window appears at once
        // while its content grows.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0, 1, 0, 1, // 缩放比例
                ScaleAnimation.RELATIVE_TO_SELF, 0.5F, // 以自身中心为缩放中心
                ScaleAnimation.RELATIVE_TO_SELF, 0.5F
        );
        scaleAnimation.setDuration(500); // 动画时长
        contentView.startAnimation(scaleAnimation); // 为弹窗的内容视图设置动画
    }

    // 关闭弹窗并启动缩放动画
    public void dismissAnimated() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1, 0, 1, 0, // 缩放比例
                ScaleAnimation.RELATIVE_TO_SELF, 0.5F, // 以自身中心为缩放中心
                ScaleAnimation.RELATIVE_TO_SELF, 0.5F
        );
        scaleAnimation.setDuration(240); // 动画时长
        // dismiss waits for onAnimationEnd so the content stays visible while it shrinks; the
        // window closes about 240 ms after the call.
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override

            public void onAnimationStart(Animation animation) {}

            @Override

            public void onAnimationEnd(Animation animation) {
                dismiss(); // 动画结束后关闭弹窗
            }

            @Override

            public void onAnimationRepeat(Animation animation) {}
        });

        contentView.startAnimation(scaleAnimation); // 为弹窗的内容视图设置动画
    }

    private SpannableString createIndentedText(String text) {
        SpannableString spannableString = new SpannableString(text);
        int indent = DensityUtils2.dp2px(context, 32); // 设置缩进宽度

        // 仅首行缩进，其余行不缩进
        LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(indent, 0);
        // The span covers the whole string with a 32dp first-line margin and 0 for wrapped lines,
        // so only the first line shifts right.
        spannableString.setSpan(leadingMarginSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * position is the index into items of the tapped row.
     */
    public interface OnChoiceListener {
        void onChoiceSelected(int position);
    }
}
