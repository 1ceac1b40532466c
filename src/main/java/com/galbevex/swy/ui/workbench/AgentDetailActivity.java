/*
 * Shows one agent application record and lets the reviewer agree to it or refuse it. initData
 * reads recordId and state from the intent and asks the presenter for the detail. Every presenter
 * reply comes back through onSuccess, which tells replies apart by runtime type. A detail bean
 * fills the screen, a List opens a refusal-reason picker, a true Boolean confirms whatever
 * pendingAction recorded, and an AuthValidateBean decides whether a pay-password step follows.
 * pendingAction is the state that links a button press to the Boolean reply that arrives later.
 */
package com.galbevex.swy.ui.workbench;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.dialog.RemindSuccessDialog;
import com.galbevex.swy.mvp.bean.AgentAuditDetailBean;
import com.galbevex.swy.mvp.bean.AgentRefuseReasonBean;
import com.galbevex.swy.mvp.bean.AuthValidateBean;
import com.galbevex.swy.ui.pay.PayDialog;
import com.galbevex.swy.ui.workbench.contract.AgentUpgradeContract;
import com.galbevex.swy.ui.workbench.presenter.AgentUpgradePresenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.wheelview.picker.builder.OptionsPickerBuilder;
import com.galbevex.swy.wheel.wheelview.picker.listener.OnOptionsSelectListener;
import com.galbevex.swy.wheel.wheelview.picker.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AgentDetailActivity extends BaseActivity<AgentUpgradeContract.View2, AgentUpgradePresenter> implements AgentUpgradeContract.View2 {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @BindView(R.id.activity_agent_detail_user_img)
    RoundedImageView ivUser;
    @BindView(R.id.activity_agent_detail_card_img)
    ImageView ivCard;
    @BindView(R.id.activity_agent_detail_rcv)
    RecyclerView recyclerView;

    @BindView(R.id.activity_agent_detail_name)
    TextView tvName;
    @BindView(R.id.activity_agent_detail_phone)
    TextView tvPhone;
    @BindView(R.id.activity_agent_detail_card)
    TextView tvCard;
    @BindView(R.id.activity_agent_detail_wx)
    TextView tvWX;
    @BindView(R.id.activity_agent_detail_access_type)
    TextView tvAccessType;
    @BindView(R.id.activity_agent_detail_access_level)
    TextView tvAccessLevel;
    @BindView(R.id.activity_agent_detail_upper)
    TextView tvUpper;
    @BindView(R.id.activity_agent_detail_recommend)
    TextView tvRecommend;
    @BindView(R.id.activity_agent_detail_money)
    TextView tvMoney;
    @BindView(R.id.activity_agent_detail_time)
    TextView tvTime;
    @BindView(R.id.activity_agent_detail_note)
    TextView tvNote;

    /**
     * The last detail loaded. It stays null until the first detail reply, and the agree button
     * does nothing while it is null.
     */
    AgentAuditDetailBean auditDetail;

    /**
     * Agree sends STATE_AGREE and a picked refusal sends STATE_REFUSE. State 1 is the only value
     * that keeps the two buttons visible.
     */
    private static final int STATE_PENDING = 1;
    private static final int STATE_AGREE = 2;
    private static final int STATE_REFUSE = 3;

    /**
     * Set just before a request is sent, so the later true Boolean knows which dialog to show.
     * While it is still 0, a true reply shows nothing.
     */
    private int pendingAction;
    private String refuseReason;
    /**
     * The record id from the intent, or -1 when the extra is missing. It is sent as a string on
     * every detail load.
     */
    private int recordId;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_detail;
    }

    @Override
    protected AgentUpgradePresenter createPresenter() {
        return new AgentUpgradePresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());

        // Both extras default to -1, which is not STATE_PENDING, so a missing state hides both
        // buttons.
        recordId = getIntent().getIntExtra("recordId", -1);
        int state = getIntent().getIntExtra("state", -1);
        if (state != STATE_PENDING) {
            findViewById(R.id.activity_agent_detail_agree).setVisibility(View.GONE);
            findViewById(R.id.activity_agent_detail_refuse).setVisibility(View.GONE);
        }
        // The detail is fetched even when the buttons are hidden. Its reply can also hide them if
        // the server state is no longer pending.
        presenter.loadAuditDetail(context, recordId + "");
    }

    @OnClick({R.id.activity_agent_detail_agree, R.id.activity_agent_detail_refuse})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.activity_agent_detail_agree:
                // Agree is ignored until the detail has loaded, because the request needs the
                // record id and remarks from it.
                if (auditDetail == null) {
                    break;
                }
                // Recorded before the request, so the Boolean reply is matched to this action.
                pendingAction = STATE_AGREE;
                // Sends the record's own remarks together with STATE_AGREE and the current user
                // id.
                presenter.validateAudit(context, auditDetail.getRecordId(), auditDetail.getRemarks(), STATE_AGREE,
                        UserManager.getUserId());
                break;
            case R.id.activity_agent_detail_refuse:
                // Refusing first fetches the reason list. The refusal itself is sent only after a
                // reason is picked in the picker built in onSuccess.
                presenter.loadRefuseReasons(context);
                break;
        }
    }

    @Override
    public <T> void onSuccess(T data) {
        // All replies share one callback and are told apart by instanceof. A detail bean, a List,
        // a Boolean and an AuthValidateBean each take their own branch below.
        if (data instanceof AgentAuditDetailBean) {
            auditDetail = (AgentAuditDetailBean) data;
            // The server state overrides the intent state. Buttons hidden in initData never
            // reappear, and shown buttons are hidden once the record leaves state 1, for example
            // on the reload that follows a successful agree.
            if (auditDetail.getState() != STATE_PENDING) {
                findViewById(R.id.activity_agent_detail_agree).setVisibility(View.GONE);
                findViewById(R.id.activity_agent_detail_refuse).setVisibility(View.GONE);
            }
            tvName.setText(auditDetail.getName());
            tvPhone.setText(auditDetail.getPhone());
            tvCard.setText(auditDetail.getIdentityCard());
            tvWX.setText(auditDetail.getWechatNo());
            tvAccessType.setText("申请授权");
            tvAccessLevel.setText(auditDetail.getLevelName());
            tvUpper.setText(auditDetail.getSupervisorUserName());
            tvRecommend.setText(auditDetail.getInviteUserName());
            // The amount is concatenated with an empty string to turn it into text for the view.
            tvMoney.setText(auditDetail.getJoinMoney() + "");
            tvTime.setText(auditDetail.getCreateTime());

            GlideImageUtils.loadImageWithPlaceholder(ivUser, auditDetail.getHeadImg(), R.drawable.default_user_head_unlogin);
            GlideImageUtils.loadImage(ivCard, auditDetail.getWechatImg());

            // Payment images are laid out in a three-column grid.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

            List<String> images = new ArrayList<>();
            // getMoneyImg() holds comma-separated image URLs, so "a.jpg,b.jpg" becomes two grid
            // cells in that order.
            Collections.addAll(images, auditDetail.getMoneyImg().split(","));

            // Each cell loads its URL into the image view of item_base_img. A new adapter is built
            // on every detail reply.
            BaseQuickAdapter<String, BaseViewHolder> accessAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_base_img, images) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    GlideImageUtils.loadImage((ImageView) helper.getView(R.id.activity_agent_detail_access_img), item);
                }
            };
            recyclerView.setAdapter(accessAdapter);
        }

        if (data instanceof List) {
            // Any List reply is treated as refusal reasons. The cast is unchecked.
            List<AgentRefuseReasonBean> reasons = (List<AgentRefuseReasonBean>) data;
            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    pendingAction = STATE_REFUSE;
                    // options1 is the index of the picked row, in the same order as the list
                    // passed to setPicker.
                    refuseReason = reasons.get(options1).getAfterSaleName();
                    // pendingAction is set before this call, so a true reply shows the refusal
                    // dialog rather than the agree dialog.
                    presenter.submitAudit(context, auditDetail.getRecordId(), reasons.get(options1).getAfterSaleName(), STATE_REFUSE,
                            UserManager.getUserId());
                }
            })
                    .setOutSideCancelable(true)
                    .isDialog(false)
                    .build();

            pvOptions.setPicker(reasons);
            pvOptions.show();
        }

        // A false Boolean falls through, so nothing is shown for it here.
        if (data instanceof Boolean && (boolean) data) {
            if (pendingAction == STATE_AGREE) {
                // The message combines the name currently on screen with the level name from the
                // last detail. Closing the dialog reloads the record, which hides the buttons once
                // its state has changed.
                Dialog alertDialog = new RemindSuccessDialog(context, "您已成功授权" + tvName.getText().toString() + "为" + auditDetail.getLevelName() + "！",
                        () -> presenter.loadAuditDetail(context, recordId + ""));
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            } else if (pendingAction == STATE_REFUSE) {
                // Confirming reloads the record, so the screen shows its new state.
                new HintDialog2(context, "您已拒绝" + auditDetail.getName() + "的申请", new HintDialog2.OnHintConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog, boolean isConfirm) {
                        presenter.loadAuditDetail(context, recordId + "");
                    }
                }).hideTitle()
                        .hideCancelButton()
                        .show();
            }
        }

        if (data instanceof AuthValidateBean) {
            final AuthValidateBean validateBean = (AuthValidateBean) data;

            // resultType 1 only shows the message with a single button. resultType 0 asks for
            // confirmation before moving on to payment. Other values show nothing.
            if (validateBean.getResultType() == 1) {
                new HintDialog2(context, validateBean.getMsg(),
                        (dialog, isConfirm) -> dialog.dismiss()).hideCancelButton().show();
            } else if (validateBean.getResultType() == 0) {
                new HintDialog2(context, validateBean.getMsg(),
                        (dialog, isConfirm) -> {
                            dialog.dismiss();
                            // Only the confirm choice continues. Any other choice just closes the
                            // dialog.
                            if (isConfirm) {
                                // With payPasswordStatus 1, a PayDialog opens with a callback
                                // bound to this activity. Any other value is passed to
                                // CommonUtils.checkPayPassword instead.
                                if (UserManager.getCurrentUser().payPasswordStatus == 1) {
                                    payPasswordDialog = new PayDialog(context, new AgentDetailPayCallback(this));
                                    payPasswordDialog.show();
                                } else {
                                    CommonUtils.checkPayPassword(context);
                                }
                            }
                        }).show();
            }
        }
    }

    @Override
    public void onError(ThdException throwable) {

    }

    /**
     * Holds the most recent pay dialog. Each confirmed validation replaces it with a new one.
     */
    PayDialog payPasswordDialog;
}
