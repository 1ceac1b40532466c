/*
 * Shows one replenishment application. initView reads the order id from the launching intent and
 * asks the presenter to load it. When onResult later receives flag 0, the returned bean is stored
 * and bindDetail fills the status header, director card, amounts, order and payment fields, and a
 * strip of proof images. The call button reads that stored bean, so it does nothing until a result
 * has arrived.
 */
package com.galbevex.swy.ui.workbench;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.ApplyReplenishmentDetailBean;
import com.galbevex.swy.ui.photo.see.PhotoActivity;
import com.galbevex.swy.ui.workbench.contract.ResultContract;
import com.galbevex.swy.ui.workbench.contract.ResultDispatcher;
import com.galbevex.swy.ui.workbench.presenter.ReplenishmentPresenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.RoundImageView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.Arrays;

public class ApplyReplenishmentDetailActivity extends BaseActivity<ResultContract.View2, ReplenishmentPresenter> implements ResultContract.View2 {

    @BindView(R.id.customhead)
    CustomHeadLayout customHeadLayout;
    @BindView(R.id.activity_apply_replenishment_detail_state)
    TextView tvState;
    @BindView(R.id.activity_apply_replenishment_detail_state_icon)
    ImageView ivState;
    @BindView(R.id.activity_apply_replenishment_detail_state_time)
    TextView tvStateInfo;
    @BindView(R.id.activity_apply_replenishment_detail_head)
    RoundImageView ivHead;
    @BindView(R.id.activity_apply_replenishment_detail_name1)
    TextView tvName1;
    @BindView(R.id.activity_apply_replenishment_detail_user_name2)
    TextView tvName2;
    @BindView(R.id.activity_apply_replenishment_detail_level)
    TextView tvLevel;
    @BindView(R.id.activity_apply_replenishment_detail_phone)
    TextView tvPhone;
    @BindView(R.id.activity_apply_replenishment_detail_money)
    TextView tvMoney;
    @BindView(R.id.activity_apply_replenishment_detail_money1)
    TextView tvMoney1;
    @BindView(R.id.activity_apply_replenishment_detail_discount)
    TextView tvDiscount;
    @BindView(R.id.activity_apply_replenishment_detail_order)
    TextView tvOrder;
    @BindView(R.id.activity_apply_replenishment_detail_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.activity_apply_replenishment_detail_pay_type)
    TextView tvPayType;
    @BindView(R.id.activity_apply_replenishment_detail_pay_time)
    TextView tvPayTime;
    @BindView(R.id.activity_apply_replenishment_detail_rcv)
    RecyclerView recyclerView;

    /**
     * Read from the "orderId" intent extra in initView; it is null when the extra is absent.
     */
    private String orderId;

    /**
     * Set in onResult just before binding, and null until the first flag-0 result arrives, which
     * the call handler checks.
     */
    private ApplyReplenishmentDetailBean bean;

    /**
     * Indexed by state modulo 6, so codes 1 to 5 get their own label and index 0 is blank; a state
     * of 8 gives 8 % 6 = 2 and shows the label of state 2.
     */
    private String[] stateTexts = new String[]{"", "交易完成", "待付款", "待审核", "已通过", "已作废"};
    /**
     * Parallel to stateTexts: only states 3, 4 and 5 have a drawable, and the entries for 0 to 2
     * pass resource id 0.
     */
    private Integer[] stateIcons = new Integer[]{0, 0, 0, R.drawable.icon_apply_replenishment_detail_state3,
            R.drawable.icon_apply_replenishment_detail_state4, R.drawable.icon_apply_replenishment_detail_state5};

    /**
     * Returns silently when no detail is loaded or the director phone fails the mobile check.
     * Otherwise it requests the CALL_PHONE runtime permission and, once granted, opens the dialer
     * with a tel: URI for that phone; a denial does nothing.
     */
    @OnClick(R.id.activity_apply_replenishment_detail_call)
    public void click(View view){
        if (view.getId() == R.id.activity_apply_replenishment_detail_call){
            if (bean == null || bean.getDirectorPhone() == null || !ValidateUtils.isValidMobile(bean.getDirectorPhone())) return;

            com.yanzhenjie.permission.AndPermission.with(App.getAppContext()).runtime().permission(Manifest.permission.CALL_PHONE)
                    .onGranted(data -> {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        Uri uri = Uri.parse("tel:" + bean.getDirectorPhone());
                        intent.setData(uri);
                        context.startActivity(intent);
                    })
                    .onDenied(data -> {})
                    .start();
        }
    }

    @Override
    protected ReplenishmentPresenter createPresenter() {
        return new ReplenishmentPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(this);
        customHeadLayout.setLeftClickListener(view -> finish());
        orderId = getIntent().getStringExtra("orderId");
        presenter.loadReplenishDetail(context, orderId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_replenishment_detail;
    }

    @Override
    public <T> void onResult(T result, int flag) {
        if (flag == 0){
            bindDetail(bean = (ApplyReplenishmentDetailBean)result);
        }
    }

    @Override
    public void onError(ThdException e) {

    }

    /**
     * State 3 shows a fixed hint, 4 the update time, 5 a rejection note plus the update time, and
     * any other state an empty line.
     */
    private void bindDetail(ApplyReplenishmentDetailBean bean){
        tvState.setText(stateTexts[bean.getState() % 6]);
        ivState.setImageResource(stateIcons[bean.getState() % 6]);
        switch (bean.getState()){
            case 3:
                tvStateInfo.setText("可联系直属上级完成审核");
                break;
            case 4:
                tvStateInfo.setText(bean.getUpdateTime());
                break;
            case 5:
                tvStateInfo.setText("审核不通过，申请已作废 " + bean.getUpdateTime());
                break;
            default:
                tvStateInfo.setText("");
        }
        tvName1.setText(bean.getDirectorUserName());
        // A director id of zero or less shows only the second name label with the platform icon; a
        // positive id reveals the user row with level, phone and the director's own head image.
        if (bean.getDirectorUserId() <= 0){
            tvName2.setVisibility(View.VISIBLE);
            tvName2.setText(bean.getDirectorUserName());
            GlideImageUtils.loadImage(ivHead, bean.getPlatFormIcon());
        }else {
            findViewById(R.id.activity_apply_replenishment_detail_user_rl).setVisibility(View.VISIBLE);
            tvName1.setText(bean.getDirectorUserName());
            tvLevel.setText(bean.getDirectorIdentityTypeName());
            tvPhone.setText(bean.getDirectorPhone());
            GlideImageUtils.loadImage(ivHead, bean.getDirectorHeadUrl());
        }
        // The amount, discount and actual amount arrive as text and are parsed to Double before
        // formatting.
        tvMoney.setText(CommonUtils.formatPrice(Double.valueOf(bean.getReplenishAmount())));
        tvDiscount.setText(CommonUtils.formatPrice(Double.valueOf(bean.getDiscount())) + "折");
        tvMoney1.setText("¥" + CommonUtils.formatPrice(Double.valueOf(bean.getActualAmount())));
        tvOrder.setText(bean.getOrderNo());
        tvApplyTime.setText(bean.getCreateTime());
        tvPayType.setText(bean.getPaymentMethod());
        tvPayTime.setText(bean.getPaymentTime());
        // Proof images arrive as one comma-separated string, so "a.jpg,b.jpg" becomes two
        // horizontal thumbnails; an empty value hides the list's parent container instead.
        if (!ValidateUtils.isEmptyValue(bean.getProofImg())){
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            String[] array = bean.getProofImg().split(",");
            ArrayList<String> images = new ArrayList<>(Arrays.asList(array));
            recyclerView.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_little_img, images) {
                @Override
                protected void convert(BaseViewHolder h, String item) {
                    GlideImageUtils.loadImage((ImageView)h.getView(R.id.item_img), item);
                    h.getView(R.id.item_img).setOnClickListener(v -> {
                        Intent intent = new Intent(context, PhotoActivity.class);
                        // Passing the position at click time together with the full list lets
                        // PhotoActivity open on the tapped image and page through the rest.
                        intent.putExtra("pos", h.getLayoutPosition());
                        intent.putStringArrayListExtra("list", images);
                        startActivity(intent);
                        overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
                    });
                }
            });
        }else {
            ((ViewGroup)recyclerView.getParent()).setVisibility(View.GONE);
        }
    }

    @Override
    public <T> void onResultWithFlag(T result, int flag, boolean success) {
        ResultDispatcher.dispatchResult(this, result, flag, success);
    }
}
