/*
 * Screen for entering one payment account (a holder name, an account number and a collection QR
 * code image) and saving it through PaymentPresenter. initForm prefills the form from a JSON
 * "data" extra and reads the record id and pay way from the intent; the pay way only chooses the
 * title and hint text. Tapping the image opens a one-image picker, and the pick comes back through
 * onActivityResult to uploadImages. uploadImages compresses it and keeps the first resulting path
 * in qrCodeUrl. Commit checks that all three values are present before calling saveAccount, and a
 * reply with tag 1 closes the screen.
 */
package com.galbevex.swy.ui.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.LoadingDialog;
import com.galbevex.swy.mvp.bean.WorkBenchPaymentInfoBean;
import com.galbevex.swy.ui.workbench.contract.ActionContract;
import com.galbevex.swy.ui.workbench.presenter.PaymentPresenter;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ImageCompressUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class WorkBenchSetPayActivity extends BaseActivity<ActionContract.View2, PaymentPresenter> implements ActionContract.View2 {
    @BindView(R.id.customhead)
    CustomHeadLayout customHeadLayout;
    @BindView(R.id.activity_workbench_set_pay_add)
    ImageView erCode;
    @BindView(R.id.activity_workbench_set_pay_name)
    EditText etName;
    @BindView(R.id.activity_workbench_set_pay_phone)
    EditText etAccount;
    @BindView(R.id.activity_workbench_set_pay_code_hint)
    TextView codeHint;

    /**
     * Starts empty rather than null, so the isEmpty check on commit works before any image is
     * chosen. Later it holds either the prefilled value or the first path returned by compression.
     */
    private String qrCodeUrl="";
    /**
     * -1 when the intent carries no "id" extra; passed to saveAccount unchanged.
     */
    private int recordId;
    private int payWay;
    /**
     * Matched in onActivityResult to pick out the picker's result from other activity results.
     */
    private static final int REQUEST_IMAGE_CODE = 1234;

    private void initForm() {
        String data = getIntent().getStringExtra("data");
        // With no "data" extra the inputs stay blank and qrCodeUrl stays empty, so an image must
        // be picked before commit passes.
        if (!ValidateUtils.isEmptyValue(data)) {
            WorkBenchPaymentInfoBean workBenchPaymentInfoBean = GsonUtils.fromJson(data, WorkBenchPaymentInfoBean.class);
            etAccount.setText(workBenchPaymentInfoBean.getAccountNumber());
            etName.setText(workBenchPaymentInfoBean.getName());
            GlideImageUtils.loadImage(erCode, workBenchPaymentInfoBean.getQrCodeUrl());
            qrCodeUrl=workBenchPaymentInfoBean.getQrCodeUrl();
        }
        recordId=getIntent().getIntExtra("id",-1);
        payWay = getIntent().getIntExtra("payWay",-1);
        // For example, payWay 2 sets the second title and hint. Any value other than 1 or 2,
        // including -1 from a missing extra, falls back to the generic texts.
        if (payWay==1){
            customHeadLayout.setText("微信设置");
            codeHint.setText("请上传微信收款二维码");
        }else if (payWay==2){
            customHeadLayout.setText("支付宝设置");
            codeHint.setText("请上传支付宝收款二维码");
        } else {
            customHeadLayout.setText("设置");
            codeHint.setText("请上传收款二维码");
        }


    }


    @OnClick({R.id.activity_workbench_set_pay_add, R.id.activity_workbench_set_pay_commit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.activity_workbench_set_pay_add:
                // Limits the picker to one image, matching uploadImages, which uses only the first
                // compressed path.
                ImagePicker.getInstance().setSelectLimit(1);
                Intent intent = new Intent(context, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_IMAGE_CODE);//最后一个值作为请求码必须大于0
                break;
            case R.id.activity_workbench_set_pay_commit:
                // Values are trimmed both before this check and before sending, so a name of only
                // spaces counts as missing.
                if (etName.getText().toString().trim().isEmpty()
                        ||etAccount.getText().toString().trim().isEmpty()
                        ||qrCodeUrl.isEmpty()){
                    ToastUtil.showShort("请输入完整信息");
                    return;
                }

                // The outcome arrives later through onResult; nothing here closes the screen.
                presenter.saveAccount(context,recordId,etAccount.getText().toString().trim(),
                        etName.getText().toString().trim(),payWay,qrCodeUrl);

                break;

        }

    }

    /**
     * Generic over T so the raw list from the picker result can be passed straight in. The
     * callbacks below show and dismiss the dialog, update the preview and set qrCodeUrl.
     */
    public <T> void uploadImages(List<T> resultPickerList) {
        LoadingDialog loadingDialog=new LoadingDialog(context);
        ImageCompressUtils.compressItems(context, resultPickerList, true, new ImageCompressUtils.CompressCallback() {
            @Override
            public void onStart() {
                if (loadingDialog!=null){
                    loadingDialog.show();
                }
            }

            @Override
            public void onSuccess(List<String> pathList) {
                loadingDialog.dismiss();
                // Only the first path is read, which fits the one-image limit set before the
                // picker opened.
                GlideImageUtils.loadImage(erCode,pathList.get(0));
                qrCodeUrl=pathList.get(0);
            }

            @Override
            public void onError(Throwable e) {
                // On failure qrCodeUrl keeps its earlier value, so a previously chosen or
                // prefilled code still satisfies the commit check.
                ToastUtil.showShortSafe("图片选择失败");
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: 图片选择页返回的结果码
        if (requestCode == REQUEST_IMAGE_CODE && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null
                && data.hasExtra("extra_result_items")) {
            // 选择的图片集合
            Serializable extra= data.getSerializableExtra("extra_result_items");
            long duration=data.getLongExtra("extra_result_video_duration",0L);
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            try {
                // The raw cast sits inside the try, so a result of another type is caught and
                // printed instead of crashing the screen.
                ArrayList pickedItems = (ArrayList) extra;
                // An empty or missing selection returns without touching the preview or qrCodeUrl.
                if (ValidateUtils.isEmptyValue(pickedItems)){
                    return;
                }
                uploadImages(pickedItems);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_bench_set_pay;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        customHeadLayout.setLeftClickListener(v -> {
            finish();
        });
        initForm();
    }

    @Override
    public <T> void onResult(T data, int tag) {
        // Only tag 1 is acted on: the screen closes and an empty string is posted on RxBus under
        // tag "58" for its subscribers. Other tags are ignored.
        if (tag==1){
            finish();
            RxBus.get().post("58","");
        }
    }

    @Override
    protected PaymentPresenter createPresenter() {
        return new PaymentPresenter();
    }

    @Override
    public void onError(ThdException e) {

    }
}
