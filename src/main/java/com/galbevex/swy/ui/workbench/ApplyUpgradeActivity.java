/*
 * Collects an agent's upgrade request. At start it asks the presenter for the selectable levels;
 * picking one in a wheel picker fills the level, fee and supervisor fields. Proof images come from
 * ImagePicker and are compressed before their paths join picPaths. Submitting requires every field
 * and at least one image, asks for confirmation in a HintDialog2, then sends the amount, the
 * chosen level, the joined image paths and the user id to the presenter. Presenter results come
 * back through onSuccess, which tells a level list from a submit outcome by the runtime type of
 * the data.
 */
package com.galbevex.swy.ui.workbench;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.galbevex.swy.mvp.bean.AgentUpgradeAgentListBean;
import com.galbevex.swy.ui.photo.see.PhotoActivity;
import com.galbevex.swy.ui.workbench.adapter.UploadImageAdapter;
import com.galbevex.swy.ui.workbench.contract.AgentUpgradeTaskContract;
import com.galbevex.swy.ui.workbench.presenter.AgentUpgradePresenter2;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ApplyUpgradeActivity extends BaseActivity<AgentUpgradeTaskContract.View2, AgentUpgradePresenter2> implements AgentUpgradeTaskContract.View2 {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview_pz)
    RecyclerView recyclerview_pz;
    @BindView(R.id.iv_addPz)
    ImageView iv_addPz;
    @BindView(R.id.tv_pz_hintText)
    TextView tv_pz_hintText;
    @BindView(R.id.activity_apply_upgrade_level)
    TextView tvLevel;
    @BindView(R.id.activity_apply_upgrade_money)
    EditText etMoney;
    @BindView(R.id.activity_apply_upgrade_upper)
    EditText etUpper;


    /**
     * Assigned in onSuccess when a List arrives; while it is null or empty, tapping the level row
     * shows a toast instead of opening the picker.
     */
    private List<AgentUpgradeAgentListBean> levelList;
    /**
     * Set only inside the picker's selection callback; the submit confirm callback reads its level
     * id, level name and supervisor id.
     */
    private AgentUpgradeAgentListBean selectedLevel;

    private UploadImageAdapter picAdapter;
    /**
     * Paths of the compressed proof images. The adapter is built on this same list and is handed
     * it again after each addition, and its size decides whether submission is allowed.
     */
    private List<String> picPaths;

    /**
     * Request code for ImageGridActivity; onActivityResult checks it, and so does the compression
     * callback.
     */
    private static final int REQUEST_PICK_IMAGE = 2;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_upgrade;
    }

    @Override
    protected AgentUpgradePresenter2 createPresenter() {
        return new AgentUpgradePresenter2();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener((v) -> {
            finish();
        });
        //初始化凭证上传图片
        initImageList();
        //调用接口加载等级列表
        presenter.loadAgentList(context, UserManager.getUserId() + "");
    }


    private void initImageList() {
        picPaths = new ArrayList<>();
        recyclerview_pz.setHasFixedSize(true);
        recyclerview_pz.setNestedScrollingEnabled(false);
        picAdapter = new UploadImageAdapter(picPaths);
        recyclerview_pz.setAdapter(picAdapter);
        // Tapping a thumbnail opens PhotoActivity at that position with the adapter's full path
        // list; the cast requires the adapter's data to be an ArrayList.
        picAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(context, PhotoActivity.class);
            intent.putExtra("pos", position);
            intent.putStringArrayListExtra("list", (ArrayList<String>) picAdapter.getData());
            startActivity(intent);
            overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
        });
        picAdapter.setOnDeleteListener(new UploadImageAdapter.OnDeleteListener() {
            @Override
            public void onDelete() {
                // Runs after the adapter removes an image, so the add button and the empty-list
                // hint are re-evaluated; the hint shows again only when no image is left.
                iv_addPz.setVisibility(picAdapter.getData().size() > 3 ? View.GONE : View.VISIBLE);
                tv_pz_hintText.setVisibility(picAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }


    @OnClick({R.id.iv_addPz, R.id.activity_apply_upgrade_level, R.id.ordersure_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //添加凭证图片
            case R.id.iv_addPz:
                // ImagePicker is a shared instance, so video is turned off and the limit is reset
                // on every open; with two images held the limit is 3 - 2 = 1.
                ImagePicker.getInstance().setShowVideo(false);
                ImagePicker.getInstance().setSelectLimit(3 - picAdapter.getData().size());
                startActivityForResult(new Intent(context, ImageGridActivity.class), REQUEST_PICK_IMAGE);
                break;
            //选择等级弹框
            case R.id.activity_apply_upgrade_level:
                if (levelList != null && levelList.size() > 0) {
                    OptionsPickerView pvOptions = new OptionsPickerBuilder(ApplyUpgradeActivity.this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int optionsSelect, int options2, int options3, View v) {
                            // The first-column index maps straight into levelList, the same list
                            // passed to setPicker below, so the level name, fee, supervisor and
                            // selectedLevel all come from one entry.
                            tvLevel.setText(levelList.get(optionsSelect).getLevelName());
                            // The fee always shows two decimals, so 1500 becomes 1500.00.
                            DecimalFormat df = new DecimalFormat("0.00");
                            etMoney.setText(df.format(levelList.get(optionsSelect).getJoinMoney()) + "");
                            etUpper.setText(levelList.get(optionsSelect).getSupervisorUserName());
                            selectedLevel = levelList.get(optionsSelect);
                        }
                    }).setOutSideCancelable(true).isDialog(false).build();
                    pvOptions.setPicker(levelList);
                    pvOptions.show();
                } else {
                    ToastUtil.showShort("暂无可选等级");
                }
                break;
            //提交申请
            case R.id.ordersure_commit:
                // Only emptiness is checked here: level text, fee text, supervisor text and at
                // least one image path.
                if (tvLevel.getText().toString().isEmpty() || etMoney.getText().toString().isEmpty() ||
                        etUpper.getText().toString().isEmpty() || picPaths.size() <= 0) {
                    ToastUtil.showShort("信息不全");
                } else {
                    new HintDialog2(context, "为了避免申请被拒，建议先打款给直属上级（"
                            + etUpper.getText().toString() + "）后再申请升级",
                            new HintDialog2.OnHintConfirmListener() {
                                @Override
                                public void onConfirm(Dialog dialog, boolean isConfirm) {
                                    if (isConfirm) {
                                        // Submission happens only on confirm; the image paths are
                                        // joined into a single string by
                                        // ValidateUtils.listToPlainString.
                                        presenter.upgradeAgent(context, etMoney.getText().toString(),
                                                selectedLevel.getLevelId(), selectedLevel.getLevelName(),
                                                ValidateUtils.listToPlainString(picPaths), selectedLevel.getSupervisorUserId(), UserManager.getUserId());
                                    }
                                }
                            }).setSureColor(Color.parseColor("#c08f50"))
                            .setSureText("提交申请").dismissOnSure().show();
                }
                break;
        }
    }


    @Override
    public <T> void onSuccess(T data) {
        // Both presenter results arrive here. A List is taken as the level list through an
        // unchecked cast, and a Boolean is taken as the submit outcome.
        if (data instanceof List) {
            levelList = (List<AgentUpgradeAgentListBean>) data;
        } else if (data instanceof Boolean) {
            // Only true shows the success dialog, whose confirm closes this screen; false changes
            // nothing.
            if ((Boolean) data) {
                new RemindSuccessDialog(context, "申请成功", new RemindSuccessDialog.ConfirmCallback() {
                    @Override
                    public void call() {
                        finish();
                    }
                }).show();
            }
        }
    }

    @Override
    public void onError(ThdException e) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image request returning ImagePicker's items result code is handled; cancelled
        // picks and other codes fall through.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && data.hasExtra("extra_result_items")) {
                try {
                    // The items extra is cast without a type check. Any exception in this block is
                    // caught and only printed, so the image list stays unchanged.
                    ArrayList items = (ArrayList) data.getSerializableExtra("extra_result_items");
                    if (!ValidateUtils.isEmptyValue(items)) {
                        // A selection flagged as video is skipped.
                        if (!data.getBooleanExtra("extra_result_video", false)) {
                            handleSelectedImages(items, requestCode);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 处理选择的图片
     */
    public <T> void handleSelectedImages(final List<T> items, int requestCode) {
        // The loading dialog is shown from onStart, and it is dismissed on both success and error.
        LoadingDialog loadingDialog = new LoadingDialog(context);
        ImageCompressUtils.compressItems(context, items, true, new ImageCompressUtils.CompressCallback() {
            @Override
            public void onSuccess(List<String> paths) {
                loadingDialog.dismiss();
                // New paths are appended, so repeated picks add up. At three images the add button
                // hides (size > 2), and the hint hides once any image exists.
                if (requestCode == REQUEST_PICK_IMAGE) {
                    picPaths.addAll(paths);
                    picAdapter.setItems(picPaths);
                    iv_addPz.setVisibility(picAdapter.getData().size() > 2 ? View.GONE : View.VISIBLE);
                    tv_pz_hintText.setVisibility(picAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onStart() {
                if (loadingDialog != null)
                    loadingDialog.show();
            }

            @Override
            public void onError(Throwable e) {
                // On failure nothing is added to picPaths; the user gets a toast and the loading
                // dialog closes.
                ToastUtil.showShortSafe("图片选择失败");
                loadingDialog.dismiss();
            }
        });
    }
}
