/*
 * Shows one subordinate user's details and lets the user edit gender, birthday, WeChat number and
 * WeChat image. initData reads the userId extra and requests the detail. onSuccess fills the views
 * and puts the operator's id and the subordinate's id into params. Each edit handler updates its
 * view and puts only the changed field into the shared params map, and the save button sends that
 * map through the presenter. A Boolean result is taken as a successful save. The image goes
 * through camera or album, then crop, then upload, and only the uploaded result's data reaches
 * params.
 */
package com.galbevex.swy.ui.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.SubordinateDetailBean;
import com.galbevex.swy.ui.workbench.contract.SubordinateDetailContract;
import com.galbevex.swy.ui.workbench.presenter.SubordinateDetailPresenter;
import com.galbevex.swy.utils.CameraUtils;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.FileUploadUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.CustomTextView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.wheelview.picker.builder.TimePickerBuilder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 标题：下级详细资料 编辑
 */
public class SubordinateDetailActivity extends BaseActivity<SubordinateDetailContract.View2, SubordinateDetailPresenter> implements SubordinateDetailContract.View2 {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.iv_userImg)
    RoundedImageView ivUser;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.activity_subordinate_detail_phone)
    TextView tvPhone;
    @BindView(R.id.activity_subordinate_detail_dl_name)
    TextView tvName;
    @BindView(R.id.activity_subordinate_detail_dl_level)
    TextView tvLevel;
    @BindView(R.id.activity_subordinate_detail_upper)
    TextView tvUpper;
    @BindView(R.id.activity_subordinate_detail_recommend)
    TextView tvRecommend;
    @BindView(R.id.activity_subordinate_detail_money)
    CustomTextView tvMoney;
    @BindView(R.id.activity_subordinate_detail_sex)
    CustomTextView tvSex;
    @BindView(R.id.activity_subordinate_detail_birth)
    CustomTextView tvBirth;
    @BindView(R.id.activity_subordinate_detail_wx)
    CustomTextView tvWX;
    @BindView(R.id.activity_subordinate_detail_wx_img)
    ImageView ivWX;
    @BindView(R.id.tv_upgrade)
    TextView tvUpgrade;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Set from the intent in initData. It is -1 when the extra is missing, and that value is still
     * sent as the request id.
     */
    private int userId;

    /**
     * Every case except the WeChat number editor opens its dialog only when ClickThrottle allows
     * it. The bound click listeners also filter rapid repeats.
     */
    @OnClick({R.id.activity_subordinate_detail_birth, R.id.activity_subordinate_detail_wx_img, R.id.activity_subordinate_detail_sex, R.id.activity_subordinate_detail_wx, R.id.tv_save})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.activity_subordinate_detail_sex:
                // The gender code sent is the chosen index in this array, 0 to 2. onSuccess maps
                // codes back to the same labels.
                String[] sex = new String[]{"保密", "男", "女"};
                if (ClickThrottle.isClickAllowed()) {
                    new ChoiceDialog(context, sex, position -> {
                        tvSex.setText(sex[position]);
                        params.put("gender", position);
                    }).show();
                }
                break;
            case R.id.activity_subordinate_detail_birth:
                if (ClickThrottle.isClickAllowed()) {
                    // The chosen date is formatted the same way for display and for the request,
                    // so the field shows exactly what will be saved.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    new TimePickerBuilder(context, (date, view1) -> {
                        tvBirth.setText(format.format(date));
                        params.put("birthday", format.format(date));
                    }).setCyclic(true).setSubmitColor(getResources().getColor(R.color.colorPrimary))
                            .setCancelColor(getResources().getColor(R.color.colorPrimary))
                            .build()
                            .show();
                }
                break;
            case R.id.activity_subordinate_detail_wx:
                // The editor is pre-filled with the current WeChat number, with the cursor at its
                // end. Confirming with an empty field only shows a toast and leaves the dialog
                // open, so an empty number never reaches params.
                final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_editor, null);
                final ChoiceDialog dialog = new ChoiceDialog(context, R.style.BottomKeyboardDialog, dialogView);
                EditText mEdit = dialogView.findViewById(R.id.editor_dialog_edit);
                TextView tvDis = dialogView.findViewById(R.id.editor_dialog_dis);
                TextView tvSure = dialogView.findViewById(R.id.editor_dialog_sure);

                mEdit.setText(tvWX.getText());
                mEdit.setSelection(tvWX.getText().length());

                tvSure.setOnClickListener(v -> {
                    if (!ValidateUtils.isEmptyValue(mEdit)) {
                        tvWX.setText(ValidateUtils.getViewText(mEdit));
                        params.put("wechatNo", ValidateUtils.getViewText(mEdit));
                        dialog.dismiss();
                    } else ToastUtil.showShortSafe("不能为空");
                });
                tvDis.setOnClickListener(v -> dialog.dismiss());
                dialog.show();
                break;
            case R.id.activity_subordinate_detail_wx_img:
                if (ClickThrottle.isClickAllowed()) {
                    // Position 0 opens the camera and position 1 opens the album. Any other
                    // position does nothing. The picked image comes back through onActivityResult.
                    new ChoiceDialog(context, UiConstants.PHOTO_CHOICE_NAMES, position -> {
                        if (position == 0)
                            CameraUtils.openCamera(this);
                        else if (position == 1)
                            CameraUtils.openAlbum(this);
                    }).show();
                }
                break;
            case R.id.tv_save:
                // Sends only the fields edited so far, plus the two ids that onSuccess added.
                presenter.updateSubordinate(context, params);
                break;
        }
    }

    /**
     * Shared by the click handlers, the upload callback and onSuccess. Each key is overwritten on
     * repeat edits, so only the latest value of each field is saved.
     */
    private Map<String, Object> params = new HashMap<>();

    /**
     * The image path runs camera or album, then crop, then upload. A camera photo is read from
     * CameraUtils.tempUri, while an album pick uses the URI returned in the result intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CameraUtils.REQUEST_CAMERA:
                if (resultCode == RESULT_OK) {
                    if (CameraUtils.tempUri != null) {
                        CameraUtils.cropImage(this, CameraUtils.tempUri);
                    }
                }
                break;

            case CameraUtils.REQUEST_ALBUM:
                if (resultCode == RESULT_OK && data.getData() != null) {
                    CameraUtils.cropImage(this, data.getData());
                }
                break;

            case CameraUtils.REQUEST_CROP:
                if (resultCode == RESULT_OK & CameraUtils.cropImagePath != null) {
                    // The cropped image is shown at once, but wechatImg enters params only when
                    // the upload succeeds. A save tapped before that does not include the new
                    // image.
                    GlideImageUtils.loadImageWithPlaceholder(ivWX, CameraUtils.cropImagePath, R.drawable.default_user_head);
                    FileUploadUtils.uploadFile(CameraUtils.cropImagePath, "-1", "0").subscribe(new BaseObserver<BaseBean>(presenter, context, true) {
                        @Override
                        protected void onSuccess(BaseBean baseBean) {
                            // Stores the string form of the upload response's data as the image
                            // value to save.
                            params.put("wechatImg",baseBean.data.toString());
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            ToastUtil.showShortSafe(e.message);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public <T> void onSuccess(T result) {
        if (result instanceof SubordinateDetailBean) {
            SubordinateDetailBean detailBean = (SubordinateDetailBean) result;
            tvUserName.setText(detailBean.getName());
            GlideImageUtils.loadImageWithPlaceholder(ivUser, detailBean.getHeadImg(), R.drawable.default_user_head);
            tvPhone.setText(detailBean.getPhone());
            tvName.setText(detailBean.getIdentityNo());
            tvLevel.setText(detailBean.getUserIdentify());
            // Code 0 and code 1 have their own labels, and any other code shows the third label.
            tvSex.setText(detailBean.getGender() == 0 ? "保密" : detailBean.getGender() == 1 ? "男" : "女");
            tvRecommend.setText(detailBean.getInviteUserName());
            tvBirth.setText(detailBean.getBirthday());
            tvWX.setText(detailBean.getWechatNo());
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // The amount is shown with exactly two decimals, so 5 shows as 5.00.
            tvMoney.setText(decimalFormat.format(detailBean.getReplenishAmount()));
            tvUpper.setText(detailBean.getInviteUserName());
            GlideImageUtils.loadImage(ivWX, detailBean.getWechatImg());

            // The ids are added only once the detail has loaded. The subordinate's id comes from
            // the bean, not from the intent extra.
            params.put("operationUserId", UserManager.getUserId());
            params.put("userId", detailBean.getUserId());
        } else if (result instanceof Boolean) {
            ToastUtil.showShort("保存成功");
        }
    }

    @Override
    public void onError(ThdException e) {

    }

    @Override
    protected void requestData() {
        // The int id is sent as a string, so a missing extra is requested as "-1".
        presenter.loadSubordinateDetail(context, String.valueOf(userId));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(view -> {
            finish();
        });
        userId = getIntent().getIntExtra("userId", -1);
        requestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subordinate_detail;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected SubordinateDetailPresenter createPresenter() {
        return new SubordinateDetailPresenter();
    }
}
