/*
 * Binds the activity's view fields to layout views by id and connects three of them to its click
 * methods, then clears everything on unbind. The constructor searches the given root, the window's
 * decor view by default, and Butter Knife throws when an id is missing or has the wrong type. The
 * checkbox, checkout button and discount-detail row are also kept here so unbind can remove their
 * listeners. unbind works once; target is nulled on the first call, so a second call throws.
 */
package com.galbevex.swy.ui.shopcar;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;

public class ShopCarActivity_ViewBinding implements Unbinder {
    private ShopCarActivity target;

    /**
     * Held only so unbind can remove these click listeners; the other bound views get none here.
     */
    private View allBoxView;
    private View sureView;
    private View discDetailView;

    @UiThread
    public ShopCarActivity_ViewBinding(ShopCarActivity target) {
        // Searches from the decor view, so the activity's layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopCarActivity_ViewBinding(ShopCarActivity target, View source) {
        this.target = target;

        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.relative_bottom = Utils.findRequiredViewAsType(source, R.id.shopcar_relative_bottom, "field 'relative_bottom'", RelativeLayout.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.shopcar_money, "field 'tv_money'", MoneyTextView.class);

        // Found untyped first so the same view can be cast into the field and also get the
        // listener; the string names field and method for the error message.
        View checkBoxView = Utils.findRequiredView(source, R.id.shopcar_allbox, "field 'checkBox' and method 'allSelect'");
        target.checkBox = Utils.castView(checkBoxView, R.id.shopcar_allbox, "field 'checkBox'", CheckBox.class);
        allBoxView = checkBoxView;
        // DebouncingOnClickListener drops a repeat click that arrives before the next frame, so a
        // quick double tap toggles select-all only once.
        checkBoxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.allSelect();
            }
        });

        View tvSureView = Utils.findRequiredView(source, R.id.shopcar_sure, "field 'tv_sure' and method 'goBuy'");
        target.tv_sure = Utils.castView(tvSureView, R.id.shopcar_sure, "field 'tv_sure'", TextView.class);
        sureView = tvSureView;
        tvSureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBuy();
            }
        });

        target.shopcarDiscAll = Utils.findRequiredViewAsType(source, R.id.shopcar_discAll, "field 'shopcarDiscAll'", TextView.class);

        View shopcarDiscDetailView = Utils.findRequiredView(source, R.id.shopcar_discDetail, "field 'shopcarDiscDetail' and method 'onViewClicked'");
        target.shopcarDiscDetail = Utils.castView(shopcarDiscDetailView, R.id.shopcar_discDetail, "field 'shopcarDiscDetail'", LinearLayout.class);
        discDetailView = shopcarDiscDetailView;
        shopcarDiscDetailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        target.shopcarDiscount = Utils.findRequiredViewAsType(source, R.id.shopcar_discount, "field 'shopcarDiscount'", LinearLayout.class);
        target.shopcarDiscDetailIcon = Utils.findRequiredViewAsType(source, R.id.shopcar_discDetail_icon, "field 'shopcarDiscDetailIcon'", ImageView.class);
        // Plain lookups with no listener; the activity sets their clicks in initEvent.
        target.shopcar_delete=butterknife.internal.Utils.findRequiredViewAsType(source, R.id.shopcar_delete, "field 'shopcar_delete'", TextView.class);

        target.shopcar_tocollecte=butterknife.internal.Utils.findRequiredViewAsType(source, R.id.shopcar_tocollecte, "field 'shopcar_tocollecte'", TextView.class);

        target.shopcar_ll_sum=butterknife.internal.Utils.findRequiredViewAsType(source, R.id.shopcar_ll_sum, "field 'shopcar_ll_sum'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ShopCarActivity target = this.target;
        // The null check makes a second unbind fail loudly instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's hold on the views.
        target.customhead = null;
        target.refreshlayout = null;
        target.recyclerview = null;
        target.relative_bottom = null;
        target.tv_money = null;
        target.checkBox = null;
        target.tv_sure = null;
        target.shopcarDiscAll = null;
        target.shopcarDiscDetail = null;
        target.shopcarDiscount = null;
        target.shopcarDiscDetailIcon = null;

        target.shopcar_delete=null;
        target.shopcar_tocollecte=null;
        target.shopcar_ll_sum=null;
        // Removing each listener ends the view's hold on target, so no late click calls into the
        // activity.
        allBoxView.setOnClickListener(null);
        allBoxView = null;
        sureView.setOnClickListener(null);
        sureView = null;
        discDetailView.setOnClickListener(null);
        discDetailView = null;
    }
}
