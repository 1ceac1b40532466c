/*
 * Form screen that authorizes a level for another user identified by phone number. Typing an
 * 11-digit phone calls checkPhoneRegistered, and a Boolean result lands in phoneUnregistered.
 * Tapping the level field either shows an invite dialog or runs checkInInviteLine;
 * onInviteLineResult then fetches levels, and a List result opens a picker that fills money, level
 * name and levelId. Submit checks the text fields and sends them with the picked images. Presenter
 * results arrive through onSuccess and are told apart by runtime type. Two image slots are filled
 * through a picker followed by compression: one WX image and up to three pz images.
 */
package com.galbevex.swy.ui.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.dialog.LoadingDialog;
import com.galbevex.swy.dialog.RemindSuccessDialog;
import com.galbevex.swy.mvp.bean.AuthAgentLevelBean;
import com.galbevex.swy.mvp.bean.AuthValidateBean;
import com.galbevex.swy.ui.pay.PayDialog;
import com.galbevex.swy.ui.photo.see.PhotoActivity;
import com.galbevex.swy.ui.workbench.adapter.UploadImageAdapter;
import com.galbevex.swy.ui.workbench.contract.AuthContract;
import com.galbevex.swy.ui.workbench.presenter.AgentAuthPresenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ImageCompressUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.wheelview.picker.builder.OptionsPickerBuilder;
import com.galbevex.swy.wheel.wheelview.picker.listener.OnOptionsSelectListener;
import com.galbevex.swy.wheel.wheelview.picker.view.OptionsPickerView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the View2 callback target for the presenter built in createPresenter; clicks and the
 * phone watcher drive the presenter calls.
 */
public class AddAuthorizationActivity extends BaseActivity<AuthContract.View2, AgentAuthPresenter> implements AuthContract.View2 {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    /**
     * Filled from the picked level's join money with two decimals; an empty value blocks submit.
     */
    @BindView(R.id.activity_add_authorization_money)
    EditText etMoney;

    @BindView(R.id.activity_add_authorization_card)
    EditText etCard;

    @BindView(R.id.activity_add_authorization_name)
    EditText etName;

    @BindView(R.id.activity_add_authorization_phone)
    EditText etPhone;
    @BindView(R.id.activity_add_authorization_wx)
    EditText etWX;

    /**
     * Cleared on every phone edit, so a level must be picked again after the phone changes; an
     * empty level blocks submit.
     */
    @BindView(R.id.activity_add_authorization_level)
    TextView tvLevel;
    @BindView(R.id.activity_add_authorization_wx_hint)
    TextView tvWXHint;
    @BindView(R.id.tv_pz_hintText)
    TextView tv_pz_hintText;

    @BindView(R.id.recyclerview_wx)
    RecyclerView recyclerview_wx;

    @BindView(R.id.recyclerview_pz)
    RecyclerView recyclerview_pz;

    private UploadImageAdapter wxAdapter;

    private UploadImageAdapter pzAdapter;


    /**
     * Backs wxAdapter and is replaced wholesale on each WX pick, since that picker allows one
     * image.
     */
    private List<String> wxList;

    /**
     * Backs pzAdapter; each new pick is appended to what is already there.
     */
    private List<String> pzList;

    /**
     * Compressed WX image path sent on submit; null until a pick succeeds and reset to null once
     * the WX list empties.
     */
    private String wxImagePath;

    @BindView(R.id.iv_addWx)
    ImageView iv_addWx;

    @BindView(R.id.iv_addPz)
    ImageView iv_addPz;


    /**
     * These request codes tell onActivityResult and handleSelectedImages which image slot a picker
     * result belongs to.
     */
    private static final int REQUEST_CODE_WX = 2;
    private static final int REQUEST_CODE_PZ = 4;


    /**
     * Holds the last Boolean result and defaults to false; while true, the level field shows an
     * invite dialog instead of the team check.
     */
    boolean phoneUnregistered;
    /**
     * Sent with submit; stays 0 until a level is picked and is not reset when the phone changes.
     */
    private int levelId;
    PayDialog payPasswordDialog;

    /**
     * Must run before any picker result is handled, because handleSelectedImages writes into the
     * lists and adapters created here; initData calls it first.
     */
    private void initImageLists() {
        wxList = new ArrayList<>();
        recyclerview_wx.setHasFixedSize(true);
        recyclerview_wx.setNestedScrollingEnabled(false);
        wxAdapter = new UploadImageAdapter(wxList);
        recyclerview_wx.setAdapter(wxAdapter);
        // A tap opens the full-screen viewer at that index; the cast requires getData to return an
        // ArrayList.
        wxAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(context, PhotoActivity.class);
            intent.putExtra("pos", position);
            intent.putStringArrayListExtra("list", (ArrayList<String>) wxAdapter.getData());
            startActivity(intent);
            overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
        });

        wxAdapter.setOnDeleteListener(new UploadImageAdapter.OnDeleteListener() {
            @Override
            public void onDelete() {
                // After a delete, the add button and hint come back only when no WX image remains.
                iv_addWx.setVisibility(wxAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
                tvWXHint.setVisibility(wxAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
                if (wxAdapter.getData().isEmpty()) {
                    wxImagePath = null;
                }
            }
        });


        pzList = new ArrayList<>();
        recyclerview_pz.setHasFixedSize(true);
        recyclerview_pz.setNestedScrollingEnabled(false);
        pzAdapter = new UploadImageAdapter(pzList);
        recyclerview_pz.setAdapter(pzAdapter);
        pzAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(context, PhotoActivity.class);
            intent.putExtra("pos", position);
            intent.putStringArrayListExtra("list", (ArrayList<String>) pzAdapter.getData());
            startActivity(intent);
            overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
        });

        pzAdapter.setOnDeleteListener(new UploadImageAdapter.OnDeleteListener() {
            @Override
            public void onDelete() {
                // After a delete the add button is visible unless more than three images remain,
                // and the hint returns once the list is empty; selectedPzPaths is then rebuilt
                // from the adapter.
                iv_addPz.setVisibility(pzAdapter.getData().size() > 3 ? View.GONE : View.VISIBLE);
                tv_pz_hintText.setVisibility(pzAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
                selectedPzPaths.clear();
                selectedPzPaths.addAll(pzAdapter.getData());

            }
        });

    }

    /**
     * Refilled from the pz adapter's list after each pz change. This list, not pzList, is what submit sends.
     */
    private List<String> selectedPzPaths = new ArrayList<>();


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results for the two request codes that carry an items extra are handled
        // here.
        if ((requestCode == REQUEST_CODE_WX || requestCode == REQUEST_CODE_PZ) && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && data.hasExtra("extra_result_items")) {
            Serializable serializable = data.getSerializableExtra("extra_result_items");
            try {
                // The cast sits inside try, so a payload of another type is caught and printed
                // instead of crashing the screen.
                ArrayList imgList = (ArrayList) serializable;
                // Video results and empty selections are ignored.
                if (!ValidateUtils.isEmptyValue(imgList) && !data.getBooleanExtra("extra_result_video", false)) {
                    //选中了照片
                    handleSelectedImages(imgList, requestCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public <T> void onSuccess(T result) {

        // Example: a Boolean true marks the phone unregistered, a List opens the level picker, and
        // an AuthValidateBean decides between a message and the payment step.
        if (result instanceof Boolean) {
            phoneUnregistered = (Boolean) result;
        } else if (result instanceof List) {
            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The chosen row options1 supplies money, name and id; e.g. a join money of
                    // 1000 shows as "1000.00".
                    List<AuthAgentLevelBean> list = (List<AuthAgentLevelBean>) result;
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    etMoney.setText(decimalFormat.format(list.get(options1).getJoinMoney()));
                    tvLevel.setText(list.get(options1).getLevelName());
                    levelId = list.get(options1).getLevelId();
                }
            })
                    .setOutSideCancelable(true)
                    .isDialog(false)
                    .build();
            pvOptions.setPicker((List) result);
            pvOptions.show();
        } else if (result instanceof AuthValidateBean) {
            AuthValidateBean data = (AuthValidateBean) result;
            // resultType 1 shows the message with only a dismiss. resultType 0 asks for
            // confirmation, then opens the pay password dialog when payPasswordStatus is 1 and
            // calls checkPayPassword otherwise. Other values do nothing.
            if (data.getResultType() == 1) {
                new HintDialog2(context, data.getMsg(), (dialog, isOk) -> dialog.dismiss()).hideSureButton().show();
            } else if (data.getResultType() == 0) {
                new HintDialog2(context, data.getMsg(), (dialog, isOk) -> {
                    dialog.dismiss();
                    if (isOk) {
                        if (UserManager.getCurrentUser().payPasswordStatus == 1) {
                            payPasswordDialog = new PayDialog(context, new AddAuthorizationPayCallback(this));
                            payPasswordDialog.show();
                        } else {
                            CommonUtils.checkPayPassword(context);
                        }
                    }
                }).show();
            }
        }
    }

    @OnClick({R.id.activity_add_authorization_level, R.id.iv_addWx, R.id.ordersure_commit, R.id.iv_addPz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_add_authorization_level:
                // An unregistered phone stops here with an invite dialog; no team check or level
                // fetch happens.
                if (phoneUnregistered) {
                    new HintDialog2(context, "该手机号未注册,请先邀请改用户注册后再授权,或者邀请他成为合作人",
                            (dialog, isOk) -> {
                                dialog.dismiss();
                                if (isOk) {
                                    ToastUtil.showShort("diaozhuan");
                                }
                            }).setSureText("邀请合作人").show();
                } else {
                    // Only an 11-character phone starts the team-line check, whose answer comes
                    // back in onInviteLineResult.
                    if (etPhone.getText().length() == 11) {
                        presenter.checkInInviteLine(context, etPhone.getText().toString(), String.valueOf(UserManager.getUserId()));
                    } else {
                        ToastUtil.showShort("手机号格式不正确");
                    }
                }
                break;
            case R.id.iv_addWx:
                ImagePicker.getInstance().setShowVideo(false);
                // The WX slot takes one image per pick.
                ImagePicker.getInstance().setSelectLimit(1);
                startActivityForResult(new Intent(context, ImageGridActivity.class), REQUEST_CODE_WX);

                break;
            case R.id.iv_addPz:
                ImagePicker.getInstance().setShowVideo(false);
                // The limit is three minus what is attached; e.g. with two images the picker
                // allows one more.
                ImagePicker.getInstance().setSelectLimit(3 - pzAdapter.getData().size());
                startActivityForResult(new Intent(context, ImageGridActivity.class), REQUEST_CODE_PZ);

                break;
            case R.id.ordersure_commit:
                // Requires name, card, money and level to be non-empty and the phone to be exactly
                // 11 characters; images and the WX text are not checked here.
                if (etName.getText().toString().isEmpty() || etCard.getText().toString().isEmpty() ||
                        etPhone.getText().toString().length() != 11 || tvLevel.getText().toString().isEmpty() ||
                        etMoney.getText().toString().isEmpty()) {
                    ToastUtil.showShort("填写数据不完整");
                } else {
                    // The pz paths are joined into one string by listToPlainString; wxImagePath is
                    // null if no WX image was attached.
                    presenter.submitAgentAuth(context, etCard.getText().toString(), etMoney.getText().toString(), levelId,
                            tvLevel.getText().toString(), ValidateUtils.listToPlainString(selectedPzPaths), etName.getText().toString(), etPhone.getText().toString(),
                            UserManager.getUserId(), wxImagePath, etWX.getText().toString());
                }
                break;
        }
    }

    // 调用图片压缩工具的方法
    public <T> void handleSelectedImages(List<T> items, final int requestCode) {
        // A new loading dialog is created per call, shown from onStart and dismissed on either
        // success or error.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        ImageCompressUtils.compressItems(context, items, true, new ImageCompressUtils.CompressCallback() {
            @Override
            public void onStart() {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onSuccess(List<String> compressedPaths) {
                // 压缩成功，更新UI
                loadingDialog.dismiss();
                // WX results replace the list and take the first compressed path as wxImagePath.
                if (requestCode == REQUEST_CODE_WX) {
                    wxList.clear();
                    wxList.addAll(compressedPaths);
                    wxAdapter.setItems(wxList);
                    wxImagePath = compressedPaths.get(0);
                    iv_addWx.setVisibility(wxAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
                    tvWXHint.setVisibility(wxAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
                } else if (requestCode == REQUEST_CODE_PZ) {
                    // pz results are appended and mirrored into selectedPzPaths; the add button
                    // hides once more than two images are attached, i.e. at the three-image cap.
                    pzList.addAll(compressedPaths);
                    pzAdapter.setItems(pzList);
                    iv_addPz.setVisibility(pzAdapter.getData().size() > 2 ? View.GONE : View.VISIBLE);
                    tv_pz_hintText.setVisibility(pzAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);

                    selectedPzPaths.clear();
                    selectedPzPaths.addAll(pzAdapter.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShortSafe("图片选择失败");
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onApplyResult(Boolean success) {
        // A false result does nothing, leaving the form as it is.
        if (success) {
            new RemindSuccessDialog(context, "授权成功", () -> {
                finish();
            }).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_authorization;
    }

    @Override
    protected AgentAuthPresenter createPresenter() {
        return new AgentAuthPresenter();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The image lists are set up before the phone watcher is attached.
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());
        initImageLists();
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check fires each time the text reaches exactly 11 characters; other lengths
                // skip it, so phoneUnregistered keeps the value from the last check.
                if (s.length() == 11) {
                    presenter.checkPhoneRegistered(context, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the level text, while levelId and the money field keep their
                // previous values.
                tvLevel.setText("");
            }
        });
    }

    @Override
    public void onInviteLineResult(Boolean isMember) {
        // A user outside the caller's team gets a close-only dialog; a team member triggers the
        // level fetch, whose list comes back through onSuccess.
        if (!isMember) {
            new HintDialog2(context, "您和该用户不属于一个团队，不可对该用户进行授权！", (dialog, isOk) -> dialog.dismiss()).setCancelText("关闭").hideSureButton().show();
        } else {
            presenter.fetchAgentLevels(context, etPhone.getText().toString());
        }
    }

    @Override
    public void onError(ThdException e) {

    }
}
