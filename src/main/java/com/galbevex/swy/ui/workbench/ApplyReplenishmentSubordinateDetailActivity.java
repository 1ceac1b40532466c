/*
 * Shows one replenishment request from a subordinate and lets the current user approve or reject
 * it. initView reads the order id from the intent and asks the presenter for the order detail and
 * for the user's balance. Both answers come back through onResult: type 0 carries the detail and
 * type 7 the balance. Approving needs the stored detail and balance, a server check, a
 * confirmation dialog and the pay password, in that order. Rejecting only needs a confirmation.
 * The audit outcome comes back through onResultWithFlag as type 5, which closes the screen on
 * success.
 */
package com.galbevex.swy.ui.workbench;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.mvp.bean.ApplyReplenishmentDetailBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.TransferMoneyValidateBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.mian.login.SmsActivity;
import com.galbevex.swy.ui.pay.PayDialog;
import com.galbevex.swy.ui.photo.see.PhotoActivity;
import com.galbevex.swy.ui.workbench.contract.ResultContract;
import com.galbevex.swy.ui.workbench.presenter.ReplenishmentPresenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.RoundImageView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ApplyReplenishmentSubordinateDetailActivity extends BaseActivity<ResultContract.View2, ReplenishmentPresenter> implements ResultContract.View2 {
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
    @BindView(R.id.activity_apply_replenishment_detail_subordinate_agree_rl)
    RelativeLayout rlAgree;
    @BindView(R.id.activity_apply_replenishment_detail_subordinate_disagree)
    TextView tvDisagree;

    /**
     * Kept in a field so that the input callback can dismiss the same dialog instance it was
     * created with.
     */
    private PayDialog payPasswordDialog;
    /**
     * Stays null until onResult receives type 0; the call button checks for null before reading
     * the phone.
     */
    private ApplyReplenishmentDetailBean detailBean;
    private String orderId;
    /**
     * Boxed so that null means "not loaded yet"; the approve branch relies on that to request the
     * balance again.
     */
    private Double balance;

    /**
     * Indexed by the order state taken modulo the array length (6): state 3 uses slot 3, and a
     * state of 7 would use slot 1.
     */
    private String[] stateTexts = new String[]{"", "交易完成", "待付款", "待审核", "已通过", "已作废"};
    /**
     * Parallel to stateTexts with the same six slots; slots 0 and 1 hold 0 instead of a drawable
     * id.
     */
    private Integer[] stateIcons = new Integer[]{0, 0, R.drawable.icon_apply_replenishment_subordinate_detail_state2,
            R.drawable.icon_apply_replenishment_subordinate_detail_state3, R.drawable.icon_apply_replenishment_subordinate_detail_state4, R.drawable.icon_apply_replenishment_subordinate_detail_state5};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_replenishment_subrodinate_detail;
    }

    @OnClick({R.id.activity_apply_replenishment_detail_call, R.id.activity_apply_replenishment_detail_subordinate_agree,
            R.id.activity_apply_replenishment_detail_subordinate_disagree})
    public void click(View view) {
        // Handles the three ids that the view binding wires to this method.
        switch (view.getId()) {
            case R.id.activity_apply_replenishment_detail_call: {
                // Returns without any message if the detail hasn't arrived or the phone fails the
                // mobile check.
                if (detailBean == null || detailBean.getPhone() == null || !ValidateUtils.isValidMobile(detailBean.getPhone())) {
                    return;
                }
                // The permission request is asynchronous, so the dial intent runs only in the
                // granted callback; a denial does nothing.
                AndPermission.with(App.getAppContext()).runtime()
                        // 要申请的权限
                        .permission(Manifest.permission.CALL_PHONE)
                        .onGranted(data -> {
                            Intent intent = new Intent();
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call.
                            intent.setAction(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + detailBean.getPhone()));
                            context.startActivity(intent);
                        })
                        .onDenied(data -> {
                        })
                        .start();
                break;
            }
            case R.id.activity_apply_replenishment_detail_subordinate_disagree: {
                // Nothing is sent unless the user confirms; dismissOnSure closes the dialog on
                // that button.
                new HintDialog2(context, "请确认是否审核不通过？点击确定后，该申请将被作废！", new HintDialog2.OnHintConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog, boolean isSure) {
                        if (isSure) {
                            // Decision value 1 is the reject path (the approve path sends 0), and
                            // no pay password is passed.
                            presenter.auditReplenish(context, 1, orderId, UserManager.getUserId(), null, null);
                        }
                    }
                }).dismissOnSure().show();
                break;
            }
            case R.id.activity_apply_replenishment_detail_subordinate_agree: {
                // A tap before the balance arrives only requests it again and returns; the user
                // has to tap again once onResult has stored it.
                if (balance == null) {
                    presenter.loadBalance(context, "" + UserManager.getUserId());
                    return;
                }
                // For example, an amount of 500 against a balance of 300 shows a one-button hint,
                // and no request is made.
                if (detailBean.getReplenishAmount() > balance) {
                    new HintDialog2(context, "您当前的剩余货款不足以划拨，请补充货款后，重新操作。")
                            .hideCancelButton().dismissOnSure().show();
                    return;
                }
                // The validation request needs the receiving user (the applicant from the detail)
                // and the sending user (the current user).
                Map<String, Object> map = new HashMap<>();
                map.put("toUserId", detailBean.getUserId());
                map.put("fromUserId", UserManager.getUserId());
                //验证划转资金接口
                RetrofitManager.getInstance().createService().validateTransferMoney(map)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new BaseObserver<BaseBean<TransferMoneyValidateBean>>(null, context) {
                            @Override
                            protected void onSuccess(BaseBean<TransferMoneyValidateBean> response) {
                                // Shows the message returned by the server; the audit can only
                                // continue from this dialog's confirm button.
                                new HintDialog2(ApplyReplenishmentSubordinateDetailActivity.this.context, response.data.getMsg(), new HintDialog2.OnHintConfirmListener() {
                                    @Override
                                    public void onConfirm(Dialog dialog, boolean isSure) {
                                        if (isSure) {
                                            // The password dialog opens only when
                                            // payPasswordStatus is 1; any other value goes to
                                            // CommonUtils.checkPayPassword, and no audit is sent.
                                            if (UserManager.getCurrentUser().payPasswordStatus == 1) {
                                                payPasswordDialog = new PayDialog(ApplyReplenishmentSubordinateDetailActivity.this.context, new PayDialog.PayInputListener() {
                                                    @Override
                                                    public void onInputFinished(String psd) {
                                                        // Closes the password dialog before the request,
                                                        // then sends decision 0 with the entered password as
                                                        // the last argument.
                                                        payPasswordDialog.dismiss();
                                                        presenter.auditReplenish(ApplyReplenishmentSubordinateDetailActivity.this.context, 0, orderId, UserManager.getUserId(), null, psd);
                                                    }
                                                });
                                                payPasswordDialog.show();
                                            } else {
                                                CommonUtils.checkPayPassword(ApplyReplenishmentSubordinateDetailActivity.this.context);
                                            }
                                        }
                                    }
                                }).setTitleText("确认").dismissOnSure().setSureText("审核通过").show();
                            }

                            @Override
                            protected void onFailure(ThdException e) {

                            }
                        });
                break;
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(this);
        customHeadLayout.setLeftClickListener(v -> {
            finish();
        });

        // getStringExtra returns null if the extra is absent; the value is passed on unchanged to
        // both the detail request and the audit calls.
        orderId = getIntent().getStringExtra("orderId");

        // Both requests start at once, and their answers can reach onResult in either order.
        presenter.loadReplenishDetail(context, orderId);
        presenter.loadBalance(context,""+UserManager.getUserId());
    }

    @Override
    public <T> void onResult(T t, int type) {
        // The casts assume that the presenter pairs type 0 with the detail bean and type 7 with a
        // Double; other types are ignored.
        if (type == 0) {
            detailBean = (ApplyReplenishmentDetailBean) t;
            showDetail(detailBean);
        }else if (type==7){
            balance=(Double) t;
        }
    }

    @Override
    public void onError(ThdException thdException) {

    }

    @Override
    protected ReplenishmentPresenter createPresenter() {
        return new ReplenishmentPresenter();
    }

    @Override
    public <T> void onResultWithFlag(T t, int type, boolean success) {
        // Only type 5 is handled here; any other type is dropped.
        if (type == 5) {
            if (success) {
                // Posts the tag "59" with an empty payload so that RxBus subscribers on that tag
                // can react, then closes the screen.
                RxBus.get().post("59", "");
                finish();
            } else {
                try {
                    // The failure payload is turned into a string and parsed as JSON; a parse
                    // error falls to the catch and is shown as a toast.
                    ResultBean resultBean = GsonUtils.fromJson(t.toString(), ResultBean.class);
                    // Code 0 opens the wrong-password dialog and code 1 is handled like success;
                    // any other code does nothing.
                    if (resultBean.code == 0) {
                        new HintDialog2(context, "支付密码错误", new HintDialog2.OnHintConfirmListener() {
                            @Override
                            public void onConfirm(Dialog dialog, boolean isSure) {
                                // The retry button only dismisses the dialog, so entering the
                                // password again means going back through the approve button.
                                if (isSure) {
                                    dialog.dismiss();
                                } else {
                                    // The cancel button, labelled as forgotten password, opens
                                    // SmsActivity with the user's phone and a title for SMS
                                    // verification.
                                    Intent intent = new Intent(context, SmsActivity.class);
                                    intent.putExtra("tel", UserManager.getPhone());
                                    intent.putExtra("title", "短信验证");
                                    context.startActivity(intent);
                                }
                            }
                        }).setCancelText("忘记密码")
                                .setSureText("重新输入").show();
                    } else if (resultBean.code == 1) {
                        RxBus.get().post("59", "");
                        finish();
                    }
                } catch (Exception e) {
                    ToastUtil.showShort(e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fills every section of the screen from one detail bean; it runs each time onResult receives
     * type 0.
     */
    private void showDetail(ApplyReplenishmentDetailBean t) {
        //补货状态
        tvState.setText(stateTexts[t.getState() % stateTexts.length]);
        ivState.setImageResource(stateIcons[t.getState() % stateTexts.length]);
        //下级审核通过按钮
        rlAgree.setVisibility(View.GONE);
        // For example, state 5 shows a fixed reject notice followed by the update time, and any
        // state outside 2 to 5 clears the text.
        switch (t.getState()) {
            case 2: {
                tvStateInfo.setText(t.getUpdateTime());
                break;
            }
            case 3: {
                tvStateInfo.setText("请确认收到打款后再操作审核通过");
                rlAgree.setVisibility(View.VISIBLE);
                break;
            }
            case 4: {
                tvStateInfo.setText(t.getUpdateTime());
                break;
            }
            case 5: {
                tvStateInfo.setText("审核不通过，申请已作废 " + t.getUpdateTime());
                break;
            }
            default: {
                tvStateInfo.setText("");
                break;
            }
        }
        //用户信息
        findViewById(R.id.activity_apply_replenishment_detail_user_rl).setVisibility(View.VISIBLE);
        tvName1.setText(t.getUserName());
        tvLevel.setText(t.getIdentityTypeName());
        tvPhone.setText(t.getPhone());
        GlideImageUtils.loadImage(ivHead, t.getUserHead());
        //订单金额
        tvMoney.setText(CommonUtils.formatPrice(t.getReplenishAmount()));
        tvDiscount.setText(CommonUtils.formatPrice(t.getDiscount())+"折");
        // Only the actual amount gets a currency sign; the requested amount and the discount are
        // shown as formatted numbers.
        tvMoney1.setText("¥" + CommonUtils.formatPrice(t.getActualAmount()));
        //订单信息
        tvOrder.setText(t.getOrderNo());
        tvApplyTime.setText(t.getCreateTime());
        tvPayType.setText(t.getPaymentMethod());
        tvPayTime.setText(t.getPaymentTime());
        // Proof images arrive as one comma-separated string, so "a.jpg,b.jpg" becomes a horizontal
        // list of two thumbnails.
        if (!ValidateUtils.isEmptyValue(t.getProofImg())) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            String[] strs = t.getProofImg().split(",");
            ArrayList<String> imgs = new ArrayList<>(Arrays.asList(strs));
            recyclerView.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_little_img, imgs) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    GlideImageUtils.loadImage(((ImageView) helper.getView(R.id.item_img)), item);
                    helper.getView(R.id.item_img).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 跳转到查看图片
                            Intent intent = new Intent(context, PhotoActivity.class);
                            // The click position and the full list are passed together, so the
                            // photo viewer opens at the tapped image.
                            intent.putExtra("pos", helper.getLayoutPosition());
                            intent.putStringArrayListExtra("list", imgs);
                            startActivity(intent);
                            overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
                        }
                    });
                }
            });
        } else {
            ((ViewGroup) recyclerView.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * Holds only the code field that onResultWithFlag reads from a failure payload; other JSON
     * fields are not mapped.
     */
    public static class ResultBean {
        public int code;
    }
}
