/*
 * Shows and edits the current user's profile: avatar, user name, phone, nickname, gender, birthday
 * and inviter. initView reads the "type" extra to choose which header buttons and whether the
 * confirm button appear, then asks the presenter for user and invitation data. showUserInfo fills
 * the profile fields, and showData with type 1 fills the inviter line. Each edit handler sets its
 * text view first and then sends one presenter.editUserInfo call with an action name and a
 * one-element argument array. The avatar goes from camera or album, to crop, to onActivityResult,
 * then compress and upload; the cropped path sits in the static CameraUtils.cropImagePath until
 * onDestroy clears it.
 */
package com.galbevex.swy.ui.setting;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.contract.UserCenterContract;
import com.galbevex.swy.mvp.presenter.MinePresenter;
import com.galbevex.swy.mvp.bean.InvitationBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.utils.CameraUtils;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.ImageCompressUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.CustomTextView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.wheelview.picker.builder.TimePickerBuilder;
import com.galbevex.swy.wheel.wheelview.picker.view.TimePickerView;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.dialog.LoadingDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class AccountActivity extends BaseActivity<UserCenterContract.UserCenterView, MinePresenter>
        implements UserCenterContract.UserCenterView {


    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.account_userimg)
    RoundedImageView iv_userimg;
    @BindView(R.id.account_userName)
    CustomTextView tv_userName;
    @BindView(R.id.account_tel)
    CustomTextView tv_tel;
    @BindView(R.id.account_nickname)
    CustomTextView tv_nickname;
    @BindView(R.id.account_sex)
    CustomTextView tv_sex;
    @BindView(R.id.account_birth)
    CustomTextView tv_birth;
    @BindView(R.id.account_invite)
    CustomTextView tv_invite;
    @BindView(R.id.account_sure)//进入类型为0时才显示
    Button bt_sure;

    /**
     * The array index doubles as the gender code: showUserInfo parses bean.gender as an index, and
     * sex() sends the picked index back as a string, so "1" shows sexOptions[1].
     */
    private String sexOptions[] = {"保密", "男", "女"};
    private int entryType;//进入类型：0 显示确定按钮，其他隐藏

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        // A missing "type" extra defaults to 1, so only an explicit 0 shows the confirm button and
        // the right header button and hides the left one.
        entryType = getIntent().getIntExtra("type", 1);
        if (entryType == 0) {
            customhead.setLeftVis(false);
            customhead.setRightVis(true);
            bt_sure.setVisibility(View.VISIBLE);
        } else {
            customhead.setLeftVis(true);
            customhead.setRightVis(false);
            bt_sure.setVisibility(View.GONE);
        }
        //返回键
        customhead.setLeftClickListener(v -> onBackPressed());
        // Both header buttons go through this class's onBackPressed rather than finish(), so the
        // RxBus posts there run whichever button is visible.
        customhead.setRightClickListener3(v -> onBackPressed());

        //请求个人信息
        presenter.loadUserInfo(context);
        presenter.loadInvitationInfo(context);
    }

    @Override
    public void showUserInfo(UserBean bean) {

        // A null bean leaves every field as it was.
        if (bean == null) {
            return;
        }

        tv_userName.setText(bean.userName);
        tv_tel.setText(bean.phone);
        tv_nickname.setText(bean.nickname);
        // The hint only shows while the nickname text is empty.
        tv_nickname.setHint("没有昵称");
        tv_birth.setText(bean.birthday);

        // An empty gender keeps whatever text tv_sex already had.
        if (!ValidateUtils.isEmptyValue(bean.gender)) {
            tv_sex.setText(sexOptions[Integer.parseInt(bean.gender)]);
        }

        //如果本地存在就用本地的
        String cameraHead = CameraUtils.cropImagePath;
        // A cropped local avatar from this screen wins over the server's headImg, so the picked
        // image stays on screen while the upload runs and after a later reload, until onDestroy
        // clears the path.
        if (cameraHead != null) {
            GlideImageUtils.loadImageWithPlaceholder(iv_userimg, cameraHead, R.drawable.default_user_head);
        } else {
            GlideImageUtils.loadImageWithPlaceholder(iv_userimg, bean.headImg, R.drawable.default_user_head);
        }
    }

    @Override
    public <T> void showData(T data, int type) {
        // Only type 1 is handled; other types are ignored.
        switch (type) {
            case 1:
                InvitationBean.InvitationInfoBean invitationInfoBean = (InvitationBean.InvitationInfoBean) data;
                // An empty bean leaves tv_invite unchanged, while a bean with flagInviteUser false
                // clears it.
                if (!ValidateUtils.isEmptyValue(invitationInfoBean)) {
                    if (invitationInfoBean.flagInviteUser) {
                        String referenceIdentity = invitationInfoBean.referenceIdentity;
                        // Each part has a fallback: a null referenceIdentity becomes userLevelName
                        // and a null nickname becomes userName, joined with one space.
                        if (referenceIdentity == null) {
                            referenceIdentity = invitationInfoBean.userLevelName;
                        }
                        String nickname = invitationInfoBean.nickname;
                        if (nickname == null)
                            nickname = invitationInfoBean.userName;
                        tv_invite.setText(referenceIdentity + " " + nickname);
                    } else {
                        tv_invite.setText("");
                    }
                }
                break;
        }
    }

    @Override
    public void onError(ThdException e) {
        // Reloading the cached user puts back the nickname, the birthday and, when a gender is
        // stored, the sex text that the edit handlers changed before their request.
        ToastUtil.showShortSafe(e.message);
        //失败时重新显示本地保存的用户信息
        if (UserManager.getCurrentUser() != null)
            showUserInfo(UserManager.getCurrentUser());
    }

    @OnClick(R.id.account_userimg)
    public void head() {
        // ClickThrottle drops rapid repeat taps; position 0 opens the camera and 1 the album, and
        // both results come back through onActivityResult.
        if (ClickThrottle.isClickAllowed()) {
            ChoiceDialog dialog = new ChoiceDialog(context, UiConstants.PHOTO_CHOICE_NAMES, position -> {
                if (position == 0) {//拍照
                    CameraUtils.openCamera(this);
                } else if (position == 1) {//从图库中获取
                    CameraUtils.openAlbum(this);
                }
            });
            dialog.show();
        }
    }

    /**
     * 上传头像
     *
     * @param localImages
     */
    public void uploadHeadImg(List<String> localImages) {
        // The loading dialog is shown in onStart and dismissed on success or error. Only the first
        // compressed path is sent as "editHeadImg", and an empty result sends nothing.
        LoadingDialog loadingDialog = new LoadingDialog(context);
        ImageCompressUtils.compressItems(context, localImages, true, new ImageCompressUtils.CompressCallback() {
            @Override
            public void onSuccess(List<String> compressed) {
                loadingDialog.dismiss();
                if (compressed.size() > 0) {
                    presenter.editUserInfo(context, "editHeadImg", new Object[]{compressed.get(0)});
                }
            }

            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtil.showShortSafe(throwable.getMessage());
                loadingDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.account_relative_nickname)
    public void name(View view) {

        //动态添加底部弹出框
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_editor, null);
        // The dialog is prefilled with the current nickname and the cursor is placed at its end.
        // Unlike the other handlers, this one is not gated by ClickThrottle.
        ChoiceDialog editDialog = new ChoiceDialog(context, R.style.BottomKeyboardDialog, dialogView);
        EditText editText = dialogView.findViewById(R.id.editor_dialog_edit);
        TextView disText = dialogView.findViewById(R.id.editor_dialog_dis);
        TextView sureText = dialogView.findViewById(R.id.editor_dialog_sure);

        editText.setText(tv_nickname.getText());
        editText.setSelection(tv_nickname.getText().length());

        sureText.setOnClickListener(v -> {
            // Empty input keeps the dialog open with a toast. Otherwise the text view changes
            // before the request, and onError reverts it from the cached user.
            if (!ValidateUtils.isEmptyValue(editText)) {
                tv_nickname.setText(ValidateUtils.getViewText(editText));
                presenter.editUserInfo(context, "editNickname", new Object[]{ValidateUtils.getViewText(editText)});
                editDialog.dismiss();
            } else {
                ToastUtil.showShortSafe("昵称不能为空");
            }
        });

        disText.setOnClickListener(v -> editDialog.dismiss());

        editDialog.show();
    }

    @OnClick(R.id.account_relative_sex)
    public void sex() {
        if (ClickThrottle.isClickAllowed()) {

            // Picking index 2 shows sexOptions[2] and sends "2", the same form showUserInfo parses
            // back.
            ChoiceDialog dialog = new ChoiceDialog(context, sexOptions, position -> {
                tv_sex.setText(sexOptions[position]);
                presenter.editUserInfo(context, "editGender", new Object[]{"" + position});
            });
            dialog.show();
        }
    }

    @OnClick(R.id.account_relative_birth)
    public void birth() {
        if (ClickThrottle.isClickAllowed()) {
            // The range runs from the current day and time in 1916 to exactly 24 hours ago, and
            // the picker opens on that last day.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar startCal = Calendar.getInstance();
            startCal.set(Calendar.YEAR, 1916);
            Calendar endCal = Calendar.getInstance();
            // 24 * 60 * 60 * 1000 = 86,400,000 ms, which still fits in an int before it is
            // subtracted.
            endCal.setTimeInMillis(endCal.getTimeInMillis() - 24 * 60 * 60 * 1000);

            //时间选择器
            TimePickerView pvTime = new TimePickerBuilder(context, (date, v) -> {
                // The displayed text and the sent value share the yyyy-MM-dd format, so the block
                // below can parse it back the next time the picker opens.
                tv_birth.setText(format.format(date));
                presenter.editUserInfo(context, "editBirthday", new Object[]{format.format(date)});
            })
                    .setFullScreen(true)//是否全屏
                    .setRangeDate(startCal, endCal)//设置时间范围
                    .setDate(endCal)//默认显示前一天
                    .setTitleBgColor(getResources().getColor(R.color.colorPrimary))// 标题背景颜色
                    .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                    .build();

            // When tv_birth holds a yyyy-MM-dd date, the picker opens on that date. Text that does
            // not parse, such as an empty field, is caught here and leaves the picker on
            // yesterday.
            try {
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dateFormat.parse(tv_birth.getText().toString()));
                pvTime.setDate(calendar);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            pvTime.show();
        }
    }

    @OnClick(R.id.account_sure)
    public void sure() {
        // This goes through onBackPressed so the confirm button fires the same RxBus posts as the
        // header buttons.
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and album results both lead to cropping: the camera with the saved tempUri and
        // the album with the returned URI. Only the crop result triggers the preview and upload.
        switch (requestCode) {
            case CameraUtils.REQUEST_CAMERA://拍摄照片
                if (resultCode == RESULT_OK && CameraUtils.tempUri != null) {
                    CameraUtils.cropImage(this, CameraUtils.tempUri);
                }
                break;
            case CameraUtils.REQUEST_ALBUM://从照片中选择照片
                if (resultCode == RESULT_OK && data.getData() != null) {
                    CameraUtils.cropImage(this, data.getData());
                }
                break;
            case CameraUtils.REQUEST_CROP://裁剪照片
                if (resultCode == RESULT_OK && CameraUtils.cropImagePath != null) {
                    // The preview is shown before the upload finishes. Because cropImagePath stays
                    // set, later showUserInfo calls keep this image even when the upload fails.
                    GlideImageUtils.loadImageWithPlaceholder(iv_userimg, CameraUtils.cropImagePath, R.drawable.default_user_head);
                    //上传头像
                    uploadHeadImg(Arrays.asList(CameraUtils.cropImagePath));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The super call runs first, and the posts follow it. When SettingActivity.instance is
        // null and entryType is 0, both events are posted.
        super.onBackPressed();
        if (SettingActivity.instance == null) {
            RxBus.get().post("2", "");
        }

        if (entryType == 0) {
            RxBus.get().post("32", "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁再设置为空，否则如果换头像失败，本地头像就是上次请求成功的头像，给人的感觉就是又修改成功了
        CameraUtils.cropImagePath = null;
    }
}
