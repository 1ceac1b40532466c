/*
 * Lets a user file a new insurance claim or redo an existing one, choosing the mode from Intent
 * extras read in initView. An OrderInfo extra, or a CompensateDetailBean with type "retry", sets
 * authInsuranceId, so the commit tap calls submitClaim. Type "edit" instead sets compensateApplyId
 * and prefills money, explanation and images, so the tap calls resubmitClaim. Images arrive as an
 * "img" extra in onNewIntent or from the ImagePicker grid in onActivityResult, and both paths go
 * through uploadImages. That method compresses them and appends to imageList, the list shared by
 * the adapter and the presenter calls. Presenter results come back through onResult, which
 * finishes the screen on success.
 */
package com.galbevex.swy.ui.insurance;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.dialog.LoadingDialog;
import com.galbevex.swy.mvp.bean.CompensateDetailBean;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.ui.photo.see.PhotoActivity;
import com.galbevex.swy.ui.publish.ShootActivity;
import com.galbevex.swy.ui.publish.adapter.PublishImgAdapter;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ImageCompressUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请理赔
 */
public class ApplyCompensateActivity extends BaseActivity<CompensateContract.CompensateView, InsuranceClaimPresenter>
        implements CompensateContract.CompensateView {
    @BindView(R.id.customhead)
    CustomHeadLayout customHeadLayout;
    @BindView(R.id.activity_apply_compensate_shop_img)
    RoundedImageView ivShopImg;
    @BindView(R.id.activity_apply_compensate_shop_name)
    TextView tvShopName;
    @BindView(R.id.activity_apply_compensate_shop_standard)
    TextView tvShopStandard;
    @BindView(R.id.activity_apply_compensate_shop_mul)
    TextView tvShopMul;
    @BindView(R.id.activity_apply_compensate_no)
    TextView tvInsuranceNo;
    @BindView(R.id.activity_apply_compensate_money)
    EditText etMoney;
    @BindView(R.id.activity_apply_compensate_explain)
    EditText etExplain;

    /**
     * Parsed from the "data" extra; present for a first application.
     */
    private OrderBean.OrderInfo orderInfo;
    /**
     * Parsed from the "CompensateDetailData" extra; present for a retry or an edit.
     */
    private CompensateDetailBean compensateDetail;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private PublishImgAdapter adapter;
    /**
     * Matched in onActivityResult to recognise results from the ImagePicker grid.
     */
    private static final int REQUEST_IMAGE = 1234;

    /**
     * Index 0 opens the camera screen and index 1 the album picker, matching the number passed
     * back by ChoiceDialog.
     */
    private String[] chooseItems = new String[]{"拍摄", "从相册选择"};
    private String imgPath;//图片路径

    /**
     * Holds remote URLs prefilled in edit mode and local compressed paths added later; the same
     * list reaches the adapter and the presenter.
     */
    private List<String> imageList;

    /**
     * -1 means unset; click uses whichever of these two ids is set to decide between a new
     * submission and a resubmission.
     */
    private int authInsuranceId = -1;
    private int compensateApplyId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_compensate;
    }

    @OnClick(R.id.activity_apply_compensate_commit)
    public void click(View view) {
        switch (view.getId()) {
            //提交申请
            case R.id.activity_apply_compensate_commit:
                String money = etMoney.getText().toString();
                String explain = etExplain.getText().toString();

                // authInsuranceId is checked first, so if both ids are set the tap makes a new
                // submission; if neither is set it does nothing. Money is passed on as the raw
                // text.
                if (authInsuranceId != -1) {
                    presenter.submitClaim(context, authInsuranceId, money, imageList, explain);
                } else if (compensateApplyId != -1) {
                    presenter.resubmitClaim(context, compensateApplyId, money, imageList, explain);
                }
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(this);
        customHeadLayout.setLeftClickListener(v -> finish());
        customHeadLayout.setText("申请理赔");
        // Created before the edit branch fills it and before the adapter wraps it, so both see the
        // same list.
        imageList = new ArrayList<>();
        //第一次申请
        orderInfo = GsonUtils.fromJson(getIntent().getStringExtra("data"), OrderBean.OrderInfo.class);
        //重新申请或修改申请
        compensateDetail = GsonUtils.fromJson(getIntent().getStringExtra("CompensateDetailData"), CompensateDetailBean.class);

        if (orderInfo != null) {
            GlideImageUtils.loadImage(ivShopImg, orderInfo.goodsImage);
            tvShopName.setText(orderInfo.goodsName);
            tvShopStandard.setText("规格:" + orderInfo.notos);
            tvShopMul.setText("x" + orderInfo.buyNum);
            tvInsuranceNo.setText(orderInfo.orderAuthInsurance.getInsuranceNo());
            authInsuranceId = orderInfo.orderAuthInsurance.getAuthInsuranceId();
        }

        // Runs after the orderInfo block, so if both extras are present these values overwrite the
        // displayed ones.
        if (compensateDetail != null) {
            GlideImageUtils.loadImage(ivShopImg, compensateDetail.getGoodsImage());
            tvShopName.setText(compensateDetail.getGoodsName());
            tvShopStandard.setText("规格:" + compensateDetail.getNotes());
            tvShopMul.setText("x" + compensateDetail.getBuyNum());
            tvInsuranceNo.setText(compensateDetail.getInsuranceNo());
            if ("edit".equals(getIntent().getStringExtra("type"))) {
                //修改申请
                etMoney.setText(String.valueOf(compensateDetail.getCompensateMoney()));
                etExplain.setText(compensateDetail.getMessage());
                // Only edit mode sets this id; retry sets authInsuranceId instead, so it takes the
                // submitClaim path.
                compensateApplyId = compensateDetail.getCompensateApplyId();

                // fileUrls is a comma-separated string, e.g. "a.jpg,b.jpg" gives two entries;
                // empty or null adds nothing.
                if (!TextUtils.isEmpty(compensateDetail.getFileUrls())) {
                    for (String url : compensateDetail.getFileUrls().split(",")) {
                        imageList.add(url);
                    }
                }

            } else if ("retry".equals(getIntent().getStringExtra("type"))) {
                //重新申请
                authInsuranceId = compensateDetail.getAuthInsuranceId();
            }
        }

        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);

        // Wraps imageList directly, so prefilled images show as soon as the view is set up.
        adapter = new PublishImgAdapter(R.layout.item_upload_voucher, imageList, null);
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        adapter.setOnItemClickListener(pos -> {
            // A position equal to the data size is the cell after the last image: with 3 images,
            // positions 0 to 2 are images and 3 is the add cell.
            if (pos == adapter.getData().size()) {
                //点击添加图片
                ChoiceDialog choiceDialog = new ChoiceDialog(context, chooseItems, number -> {
                    if (number == 0) {
                        Intent intent = new Intent(context, ShootActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("from", "compensate");
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_down_to_up, 0);
                    } else if (number == 1) {
                        ImagePicker.getInstance().setShowVideo(false);
                        // Caps the total at nine: with 4 images already listed, up to 5 more can
                        // be picked.
                        ImagePicker.getInstance().setSelectLimit(9 - adapter.getData().size());
                        startActivityForResult(new Intent(context, ImageGridActivity.class), REQUEST_IMAGE);
                    }
                });
                choiceDialog.show();
            } else {
                // Opens the viewer only when there are images to show.
                if (!ValidateUtils.isEmptyValue(imageList)) {
                    Intent intent = new Intent(context, PhotoActivity.class);
                    intent.putExtra("pos", pos);
                    // The cast relies on the adapter's data being an ArrayList, as imageList is.
                    intent.putStringArrayListExtra("list", (ArrayList<String>) adapter.getData());
                    startActivity(intent);
                    overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
                }
            }
        });

        adapter.setOnDeleteListener(() -> {

        });
    }

    /**
     * 压缩图片后加入列表
     */
    public <T> void uploadImages(List<T> imgItems) {
        // A new dialog per call; the callbacks below show and dismiss it around the compression.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        ImageCompressUtils.compressItems(context, imgItems, false, new ImageCompressUtils.CompressCallback() {
            @Override
            public void onStart() {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onSuccess(List<String> imgList) {
                loadingDialog.dismiss();
                // Appends rather than replaces, so camera and album images accumulate in the order
                // they arrive.
                imageList.addAll(imgList);
                adapter.setData(imageList, null);
            }

            @Override
            public void onError(Throwable e) {
                // On failure imageList is left unchanged.
                ToastUtil.showShortSafe("图片选择失败");
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the grid request carrying ImagePicker's items result code are handled.
        if (requestCode == REQUEST_IMAGE && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && data.hasExtra("extra_result_items")) {
                //压缩多张图片
                Serializable serializableExtra = data.getSerializableExtra("extra_result_items");
                try {
                    // The raw cast can fail; the catch prints the exception and adds nothing.
                    ArrayList selectedImages = (ArrayList) serializableExtra;
                    // A result flagged as video is ignored, so only images are compressed.
                    if (!ValidateUtils.isEmptyValue(selectedImages) &&
                            !data.getBooleanExtra("extra_result_video", false)) {
                        uploadImages(selectedImages);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A single "img" path is wrapped in a one-item list so it uses the same compression path
        // as album picks.
        imgPath = intent.getStringExtra("img");
        if (!TextUtils.isEmpty(imgPath)) {
            //压缩单张图片
            List<String> list = new ArrayList<>();
            list.add(imgPath);
            uploadImages(list);
        }
    }

    @Override
    protected InsuranceClaimPresenter createPresenter() {
        return new InsuranceClaimPresenter();
    }

    @Override
    public <T> void onResult(T t, int type) {

        // Type 0 is a first or retried submission and counts only when t is true; type 1 is an
        // edit. Both post the same RxBus event, then close this screen.
        if (type == 0 && (Boolean) t) {
            ToastUtil.showShort("提交申请成功");
            RxBus.get().post("63", "");

            // Runs the app-level finishing step before finishing this activity.
            App.getInstance().finishAllFinishingActivities();
            finish();
        } else if (type == 1) {
            ToastUtil.showShort("修改申请成功");
            RxBus.get().post("63", "");

            App.getInstance().finishAllFinishingActivities();
            finish();
        }
    }

    @Override
    public void onError(ThdException e, int type) {
        // Both error callbacks only show the exception message; imageList and the form are left as
        // they were.
        ToastUtil.showShort(e.message);
    }

    @Override
    public void onError(ThdException e) {
        ToastUtil.showShort(e.message);
    }
}
