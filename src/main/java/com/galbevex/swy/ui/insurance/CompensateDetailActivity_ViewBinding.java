/*
 * Connects a CompensateDetailActivity to its layout through ButterKnife. The constructor finds
 * each required view by id, stores it in the activity's fields, and attaches debounced click
 * listeners that all lead to the activity's single click(View) method. unbind undoes this: it
 * clears the fields and detaches the listeners, and it may be called only once. The seven
 * clickable views are also kept in this class, because unbind still needs them after the
 * activity's own references are cleared.
 */
package com.galbevex.swy.ui.insurance;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class CompensateDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value marks this binding as already
     * spent.
     */
    private CompensateDetailActivity target;

    /**
     * These raw clickable views are kept so unbind can remove their listeners. Three of them
     * (receiptCommitView, receiptAddCommitView, kfView) have no matching activity field, so these
     * fields are the only references to them.
     */
    private View cancelView;
    private View retryView;
    private View editView;
    private View downloadView;
    private View receiptCommitView;
    private View receiptAddCommitView;
    private View kfView;

    @UiThread
    public CompensateDetailActivity_ViewBinding(CompensateDetailActivity target) {
        // Searches under the window's decor view, so the activity's content must already be set.
        // If it is not, the required lookups below find nothing and the constructor fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompensateDetailActivity_ViewBinding(final CompensateDetailActivity target, View source) {
        // Each lookup is by id under source. A missing id, or a view of the wrong class, fails
        // with an exception whose message includes the quoted description. Fields assigned before
        // that failure stay assigned.
        this.target = target;

        // These assignments write straight into the activity, so its bound fields cannot be
        // private.
        target.customHeadLayout = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customHeadLayout'", CustomHeadLayout.class);
        target.clReceipt = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_receipt_cl, "field 'clReceipt'", ConstraintLayout.class);
        target.clAddReceipt = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_receipt_add_cl, "field 'clAddReceipt'", ConstraintLayout.class);
        target.clSellerInfo = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_info_seller, "field 'clSellerInfo'", ConstraintLayout.class);
        target.clWithdrawInfo = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_info_withdraw, "field 'clWithdrawInfo'", ConstraintLayout.class);
        target.clLPSign = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_info_lp, "field 'clLPSign'", ConstraintLayout.class);
        target.clCompany = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_info_insurance_company, "field 'clCompany'", ConstraintLayout.class);
        target.clRemit = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_info_remit, "field 'clRemit'", ConstraintLayout.class);
        // For a view that is both a field and a click source, the view is found once as a plain
        // View and cast separately to RelativeLayout for the field. The uncast view is kept for
        // unbind, and the description names both uses so an error points at either.
        View view = Utils.findRequiredView(source, R.id.compensate_detail_tv_cancel, "field 'rlCancel' and method 'click'");
        target.rlCancel = Utils.castView(view, R.id.compensate_detail_tv_cancel, "field 'rlCancel'", RelativeLayout.class);
        cancelView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending in the same main-thread pass. That guard is shared by every debounced
        // listener, so quick taps on two different buttons also collapse into one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener here calls the same click(View), so the activity must tell the
                // buttons apart from v alone. A new button needs both a listener here and a
                // matching case in click.
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.compensate_detail_tv_retry, "field 'rlRetry' and method 'click'");
        target.rlRetry = Utils.castView(view, R.id.compensate_detail_tv_retry, "field 'rlRetry'", RelativeLayout.class);
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.compensate_detail_tv_edit, "field 'rlEdit' and method 'click'");
        target.rlEdit = Utils.castView(view, R.id.compensate_detail_tv_edit, "field 'rlEdit'", RelativeLayout.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.compensate_detail_tv_download, "field 'rlDownload' and method 'click'");
        target.rlDownload = Utils.castView(view, R.id.compensate_detail_tv_download, "field 'rlDownload'", RelativeLayout.class);
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The display fields from here on get no listeners, so unbind only has to null them.
        target.tvState = Utils.findRequiredViewAsType(source, R.id.activity_compensate_state, "field 'tvState'", TextView.class);
        target.tvState1 = Utils.findRequiredViewAsType(source, R.id.activity_compensate_state1, "field 'tvState1'", TextView.class);
        target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.activity_compensate_shop_img, "field 'ivShopImg'", RoundedImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.activity_compensate_shop_name, "field 'tvShopName'", TextView.class);
        target.tvShopStandard = Utils.findRequiredViewAsType(source, R.id.activity_compensate_shop_standard, "field 'tvShopStandard'", TextView.class);
        target.tvShopMul = Utils.findRequiredViewAsType(source, R.id.activity_compensate_shop_mul, "field 'tvShopMul'", TextView.class);
        target.tvCompensateNo = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_no, "field 'tvCompensateNo'", TextView.class);
        target.tvCompensateMoney = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_money, "field 'tvCompensateMoney'", TextView.class);
        target.tvCompensateTime = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_time, "field 'tvCompensateTime'", TextView.class);
        target.tvCompensateExplain = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_explain, "field 'tvCompensateExplain'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_upload, "field 'recyclerView'", RecyclerView.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_remind, "field 'tvRemind'", TextView.class);
        target.sellerRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_info_seller_upload, "field 'sellerRecyclerView'", RecyclerView.class);
        target.receiptRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_receipt_rcv, "field 'receiptRecyclerView'", RecyclerView.class);
        // These three receipt inputs are bound as EditText. If the layout declares a different
        // widget class for them, the bind fails at this point.
        target.etReceiptName = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_receipt_name, "field 'etReceiptName'", EditText.class);
        target.etReceiptBank = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_receipt_bank, "field 'etReceiptBank'", EditText.class);
        target.etReceiptNo = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_receipt_no, "field 'etReceiptNo'", EditText.class);
        target.tvSellerState = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_info_seller_state, "field 'tvSellerState'", TextView.class);
        target.tvSellerReason = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_info_seller_reason, "field 'tvSellerReason'", TextView.class);
        target.tvSellerReasonTitle = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_info_seller_reason_t, "field 'tvSellerReasonTitle'", TextView.class);
        target.tvSellerTime = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_info_seller_time, "field 'tvSellerTime'", TextView.class);
        target.tvSellerUploadTitle = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_info_seller_upload_t, "field 'tvSellerUploadTitle'", TextView.class);
        target.receiptAddRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_receipt_add_upload, "field 'receiptAddRecyclerView'", RecyclerView.class);
        target.tvWithdrawName = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_info_withdraw_name, "field 'tvWithdrawName'", TextView.class);
        target.tvWithdrawBank = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_info_withdraw_bank, "field 'tvWithdrawBank'", TextView.class);
        target.tvWithdrawNo = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_info_withdraw_no, "field 'tvWithdrawNo'", TextView.class);
        target.lpRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_info_lp_upload, "field 'lpRecyclerView'", RecyclerView.class);
        target.tvInsuranceCompanyState = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_info_insurance_company_state, "field 'tvInsuranceCompanyState'", TextView.class);
        target.tvInsuranceCompanyMoney = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_info_insurance_company_money, "field 'tvInsuranceCompanyMoney'", TextView.class);
        target.tvInsuranceCompanyMoneyTitle = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_info_insurance_company_money_t, "field 'tvInsuranceCompanyMoneyTitle'", TextView.class);
        target.tvInsuranceCompanyTime = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_info_insurance_company_time, "field 'tvInsuranceCompanyTime'", TextView.class);
        target.tvInsuranceCompanyReason = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_info_insurance_company_reason, "field 'tvInsuranceCompanyReason'", TextView.class);
        target.tvInsuranceCompanyReasonType = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_info_insurance_company_reason_t, "field 'tvInsuranceCompanyReasonType'", TextView.class);
        target.tvInsuranceCompanyUploadType = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_info_insurance_company_upload_t, "field 'tvInsuranceCompanyUploadType'", TextView.class);
        target.insuranceRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_info_insurance_company_upload, "field 'insuranceRecyclerView'", RecyclerView.class);
        target.tvRemitNo = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_info_remit_no, "field 'tvRemitNo'", TextView.class);
        target.tvRemitTime = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_info_remit_time, "field 'tvRemitTime'", TextView.class);
        target.remitRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_compensate_detail_info_remit_upload, "field 'remitRecyclerView'", RecyclerView.class);
        // Bound only for its click. No activity field receives this view, so receiptCommitView
        // holds its only reference here.
        view = Utils.findRequiredView(source, R.id.activity_compensate_detail_receipt_commit, "method 'click'");
        receiptCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_compensate_detail_receipt_add_commit, "method 'click'");
        receiptAddCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        // This is the last listener. Any clickable id added to the constructor must also be
        // detached in unbind, or its anonymous listener keeps a reference to the activity.
        view = Utils.findRequiredView(source, R.id.compensate_detail_tv_kf, "method 'click'");
        kfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * A second call throws IllegalStateException, because target is already null by then.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local variable so the field can be nulled first while the resets below still
        // reach the activity.
        CompensateDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before any reset, so the binding counts as spent as soon as the check passes.
        this.target = null;

        // After this, the activity's bound fields read null. Code that runs after unbind must not
        // use them.
        target.customHeadLayout = null;
        target.clReceipt = null;
        target.clAddReceipt = null;
        target.clSellerInfo = null;
        target.clWithdrawInfo = null;
        target.clLPSign = null;
        target.clCompany = null;
        target.clRemit = null;
        target.rlCancel = null;
        target.rlRetry = null;
        target.rlEdit = null;
        target.rlDownload = null;
        target.tvState = null;
        target.tvState1 = null;
        target.ivShopImg = null;
        target.tvShopName = null;
        target.tvShopStandard = null;
        target.tvShopMul = null;
        target.tvCompensateNo = null;
        target.tvCompensateMoney = null;
        target.tvCompensateTime = null;
        target.tvCompensateExplain = null;
        target.recyclerView = null;
        target.tvRemind = null;
        target.sellerRecyclerView = null;
        target.receiptRecyclerView = null;
        target.etReceiptName = null;
        target.etReceiptBank = null;
        target.etReceiptNo = null;
        target.tvSellerState = null;
        target.tvSellerReason = null;
        target.tvSellerReasonTitle = null;
        target.tvSellerTime = null;
        target.tvSellerUploadTitle = null;
        target.receiptAddRecyclerView = null;
        target.tvWithdrawName = null;
        target.tvWithdrawBank = null;
        target.tvWithdrawNo = null;
        target.lpRecyclerView = null;
        target.tvInsuranceCompanyState = null;
        target.tvInsuranceCompanyMoney = null;
        target.tvInsuranceCompanyMoneyTitle = null;
        target.tvInsuranceCompanyTime = null;
        target.tvInsuranceCompanyReason = null;
        target.tvInsuranceCompanyReasonType = null;
        target.tvInsuranceCompanyUploadType = null;
        target.insuranceRecyclerView = null;
        target.tvRemitNo = null;
        target.tvRemitTime = null;
        target.remitRecyclerView = null;

        // Each anonymous listener captured target, so removing it breaks the view-to-activity link
        // before the view field is dropped. These calls rely on the constructor having completed,
        // which set all seven views.
        cancelView.setOnClickListener(null);
        cancelView = null;
        retryView.setOnClickListener(null);
        retryView = null;
        editView.setOnClickListener(null);
        editView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
        receiptCommitView.setOnClickListener(null);
        receiptCommitView = null;
        receiptAddCommitView.setOnClickListener(null);
        receiptAddCommitView = null;
        kfView.setOnClickListener(null);
        kfView = null;
    }
}
