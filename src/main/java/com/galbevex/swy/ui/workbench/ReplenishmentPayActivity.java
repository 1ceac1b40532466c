/*
 * Shows the amount due on a replenishment request, lets the user pick a payment channel and
 * submits the choice through ReplenishmentPresenter. initData builds the proof-image strip and
 * calls loadPaymentInfo, which parses the "data" extra into replenishmentInfo and asks the
 * presenter for either bank details or the parent user's payment accounts. Replies arrive in
 * onResult by request code: 3 carries the account list, 4 a JSON bank record and 2 a finished
 * submission. The radio listener keeps payMethod in step with the visible panel. click reads
 * payMethod, the account text and selectedImages, which onActivityResult fills through
 * processImages.
 */
package com.galbevex.swy.ui.workbench;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.dialog.LoadingDialog;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.ApplyReplenishmentInfoBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.WorkBenchPaymentInfoBean;
import com.galbevex.swy.ui.workbench.adapter.PublishImageAdapter;
import com.galbevex.swy.ui.workbench.contract.ResultContract;
import com.galbevex.swy.ui.workbench.contract.ResultDispatcher;
import com.galbevex.swy.ui.workbench.presenter.ReplenishmentPresenter;
import com.galbevex.swy.utils.FileUploadUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ImageCompressUtils;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.TextFormatUtil;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.XRadioGroup;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplenishmentPayActivity extends BaseActivity<ResultContract.View2, ReplenishmentPresenter> implements ResultContract.View2 {

    @BindView(R.id.customhead)
    CustomHeadLayout customHeadLayout;
    @BindView(R.id.activity_replenishment_rcv)
    RecyclerView recyclerView;
    @BindView(R.id.radio_group)
    XRadioGroup radioGroup;
    @BindView(R.id.activity_replenishment_cl_wx)
    ConstraintLayout clWX;
    @BindView(R.id.activity_replenishment_cl_ali)
    ConstraintLayout clAli;
    @BindView(R.id.activity_replenishment_cl_other)
    ConstraintLayout clOther;
    @BindView(R.id.activity_replenishment_cl_other_bank)
    LinearLayout llOtherBank;
    @BindView(R.id.activity_replenishment_money)
    TextView tvMoney;
    @BindView(R.id.activity_replenishment_name_wx)
    TextView wxName;
    @BindView(R.id.activity_replenishment_phone_wx)
    TextView wxAccount;
    @BindView(R.id.activity_replenishment_code_wx)
    ImageView wxCode;
    @BindView(R.id.activity_replenishment_name_ali)
    TextView aliName;
    @BindView(R.id.activity_replenishment_phone_ali)
    TextView aliAccount;
    @BindView(R.id.activity_replenishment_code_ali)
    ImageView aliCode;
    @BindView(R.id.activity_replenishment_pay_bankAccount)
    TextView tvBankAccount;
    @BindView(R.id.activity_replenishment_pay_bankAccountName)
    TextView tvBankAccountName;
    @BindView(R.id.activity_replenishment_pay_bankName)
    TextView tvBankName;

    /**
     * Compressed file paths of the chosen proof images. imageAdapter holds this same list
     * instance, each pick replaces its contents, and its size gates the offline submit.
     */
    private List<String> selectedImages = new ArrayList<>();
    private PublishImageAdapter imageAdapter;
    private ApplyReplenishmentInfoBean replenishmentInfo;
    /**
     * Read from the "isPlatform" extra and false by default. When true, bank details are requested
     * instead of accounts, the offline option is preselected and onResult ignores account entries.
     */
    private boolean isPlatform;
    //1 微信 2支付宝 3线下
    private int payMethod = -1;
    /**
     * Indexed by payMethod (1, 2 or 3, per the comment above), so index 0 is only a placeholder;
     * click reads it only after rejecting payMethod <= 0, which covers the initial -1.
     */
    private String[] payMethodNames = {"","微信","支付宝","线下"};
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        // Registers this screen so that finishAllFinishingActivities, called after a successful
        // submit, closes it with the rest of the flow.
        App.getInstance().addFinishingActivity(this);
        customHeadLayout.setLeftClickListener(v -> finish());

        // Horizontal strip of proof thumbnails; the adapter gets selectedImages itself, so
        // processImages can refill that list and hand it back.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = new PublishImageAdapter(selectedImages);
        recyclerView.setAdapter(imageAdapter);

        // initListener uses imageAdapter and isPlatform, both set in this method, so initListener
        // has to run after initData.
        loadPaymentInfo();
    }


    private void loadPaymentInfo() {
        Intent intent = getIntent();
        String data = intent.getStringExtra("data");
        isPlatform = intent.getBooleanExtra("isPlatform", false);
        // A null result is handled throughout: the amount is then left unshown, the parent id
        // falls back to an int extra, and click creates an empty bean before submitting.
        replenishmentInfo = GsonUtils.fromJson(data, ApplyReplenishmentInfoBean.class);
        if (replenishmentInfo != null) {
            tvMoney.setText("¥" + CommonUtils.formatPrice(replenishmentInfo.getActualAmount()));
        }
        if (isPlatform) {
            // Platform payments fetch bank details, answered in onResult with code 4, instead of
            // the parent user's accounts.
            presenter.loadPaymentStatus(context);
        } else {
            if (replenishmentInfo!=null){
                presenter.loadPaymentInfo(context, replenishmentInfo.getParentUserId());
            }else {
                // Without a parsed bean, the id comes from the "getParentUserId" int extra, which
                // is 0 when that extra is absent.
                presenter.loadPaymentInfo(context, getIntent().getIntExtra("getParentUserId",0));
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each copy button copies the current text of its field, so it copies whatever onResult
        // last filled in, or the layout's own text if no account arrived.
        findViewById(R.id.activity_replenishment_clip_wx).setOnClickListener(v -> TextFormatUtil.copyToClipboard(context, wxName.getText().toString()));
        findViewById(R.id.activity_replenishment_clip_phone_wx).setOnClickListener(v -> TextFormatUtil.copyToClipboard(context, wxAccount.getText().toString()));
        findViewById(R.id.activity_replenishment_clip_ali).setOnClickListener(v -> TextFormatUtil.copyToClipboard(context, aliName.getText().toString()));
        findViewById(R.id.activity_replenishment_clip_phone_ali).setOnClickListener(v -> TextFormatUtil.copyToClipboard(context, aliAccount.getText().toString()));
        // Keeps exactly one of the three panels visible and records the matching payMethod; an id
        // not listed here leaves both the panels and payMethod unchanged.
        radioGroup.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, int checkId) {
                switch (checkId) {
                    case R.id.radio_ali:
                        clWX.setVisibility(View.GONE);
                        clAli.setVisibility(View.VISIBLE);
                        clOther.setVisibility(View.GONE);
                        payMethod = 2;
                        break;
                    case R.id.radio_wx:
                        clWX.setVisibility(View.VISIBLE);
                        clAli.setVisibility(View.GONE);
                        clOther.setVisibility(View.GONE);
                        payMethod = 1;
                        break;
                    case R.id.radio_other:
                        clWX.setVisibility(View.GONE);
                        clAli.setVisibility(View.GONE);
                        clOther.setVisibility(View.VISIBLE);
                        payMethod = 3;
                        break;
                    default:
                        break;
                }
            }
        });
        // Tapping any thumbnail opens the picker with a limit of 3; the returned set replaces the
        // current images instead of adding to them.
        imageAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ImagePicker.getInstance().setSelectLimit(3);
                Intent intent = new Intent(context, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_IMAGE_PICK);
            }
        });
        // Platform mode shows the bank fields and preselects the offline option, whose submit
        // requires at least one proof image.
        if (isPlatform) {
            llOtherBank.setVisibility(View.VISIBLE);
            radioGroup.check(R.id.radio_other);
        }
    }

    // 跳转图片选择器的请求码
    private static final int REQUEST_IMAGE_PICK = 1234;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only picker results with ImagePicker.RESULT_CODE_ITEMS are handled, so a cancelled pick
        // leaves selectedImages untouched.
        if (requestCode == REQUEST_IMAGE_PICK && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && data.hasExtra("extra_result_items")) {
                // 获取选中的图片列表
                Serializable result = data.getSerializableExtra("extra_result_items");

                long videoDuration = data.getLongExtra("extra_result_video_duration", 0);

                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                dateFormat.setTimeZone(java.util.TimeZone.getTimeZone("GMT+00:00"));
                try {
                    // A result that is not an ArrayList throws here; the catch below swallows it
                    // and the current selection stays as it was.
                    ArrayList imageItems = (ArrayList) result;
                    // 压缩并显示选中的图片
                    if (!ValidateUtils.isEmptyValue(imageItems)) {
                        processImages(imageItems);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Compresses the picked items into file paths. onStart shows the loading dialog, onSuccess
     * replaces selectedImages with the new paths and pushes them to the adapter, and onError shows
     * a toast and closes the dialog. An empty paths list clears the proof images.
     */
    public <T> void processImages(List<T> imageItems) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        ImageCompressUtils.compressItems(context, imageItems, false, new ImageCompressUtils.CompressCallback() {
            @Override
            public void onSuccess(List<String> paths) {
                loadingDialog.dismiss();
                selectedImages.clear();
                selectedImages.addAll(paths);
                imageAdapter.setItems(selectedImages);
            }

            @Override
            public void onStart() {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShortSafe("图片选择失败");
                loadingDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.activity_replenishment_commit)
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.activity_replenishment_commit) {
            if (payMethod <= 0) {
                ToastUtil.showShort("请选择付款方式");
                return;
            }
            if (payMethod == 3 && selectedImages.size() == 0) {
                ToastUtil.showShort("请上传支付凭证");
                return;
            }
        }else{
            return;
        }
        // The prompt names the chosen channel via payMethodNames, e.g. payMethod 2 picks the entry
        // at index 2.
        HintDialog2 dialog2 = new HintDialog2(context, "请确认是否已完成" + payMethodNames[payMethod] + "付款？", new HintDialog2.OnHintConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // With no bean from the intent, an empty one is submitted carrying only the
                    // fields set below.
                    if (replenishmentInfo == null) replenishmentInfo = new ApplyReplenishmentInfoBean();
                    switch (payMethod) {
                        case 1:
                            replenishmentInfo.setPaymentMethod(payMethod);
                            replenishmentInfo.setAccountNumber(wxAccount.getText().toString());
                            break;
                        case 2:
                            replenishmentInfo.setAccountNumber(aliAccount.getText().toString());
                            break;
                        case 3:
                            FileUploadUtils.uploadFiles(selectedImages, "-1", "0")
                                    .compose(RxSchedulers.applySchedulers())
                                    .subscribe(new BaseObserver<BaseBean>(null, context) {
                                        @Override
                                        protected void onSuccess(BaseBean result) {
                                            Object data = result.data;
                                            if (data != null) {
                                                // The upload's data is cast to a list of strings;
                                                // listToPlainString joins them into the single
                                                // proofImg field.
                                                List<String> baseResult = (List<String>) data;
                                                replenishmentInfo.setProofImg(ValidateUtils.listToPlainString(baseResult));
                                                replenishmentInfo.setPaymentMethod(payMethod);
                                                replenishmentInfo.setType(2);
                                                // Uses the activity's context explicitly because
                                                // this code runs inside the anonymous observer.
                                                presenter.submitReplenish(ReplenishmentPayActivity.this.context,replenishmentInfo);
                                            } else {
                                                ToastUtil.showShort(result.msg);
                                            }
                                        }

                                        @Override
                                        protected void onFailure(ThdException e) {

                                        }
                                    });
                            // Returning here keeps the shared submit below from running before the
                            // upload has finished.
                            return;
                    }
                    // Shared submit for cases 1 and 2; type 2 is also set on the offline path
                    // inside the upload callback.
                    replenishmentInfo.setPaymentMethod(payMethod);
                    replenishmentInfo.setType(2);
                    presenter.submitReplenish(context,replenishmentInfo);
                }
            }
        });
        dialog2.dismissOnSure().show();
    }

    @Override
    protected ReplenishmentPresenter createPresenter() {
        return new ReplenishmentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replenishment_pay;
    }

    @Override
    public <T> void onResult(T object, int requestCode) {
        if (requestCode == 3) {
            List<WorkBenchPaymentInfoBean> dataList = (List<WorkBenchPaymentInfoBean>) object;
            for (WorkBenchPaymentInfoBean bean : dataList) {
                // Only entries with state 0 and pay way 1 or 2 are shown, and only outside
                // platform mode. If several match, the last one in the list wins because each
                // writes into the same views.
                if (bean.getPayWay() == 1 && bean.getState() == 0 && !isPlatform) {
                    findViewById(R.id.activity_replenishment_wx).setVisibility(View.VISIBLE);
                    wxName.setText(bean.getName());
                    wxAccount.setText(bean.getAccountNumber());
                    GlideImageUtils.loadImage(wxCode,bean.getQrCodeUrl());
                }
                if (bean.getPayWay() == 2 && bean.getState() == 0 && !isPlatform) {
                    findViewById(R.id.activity_replenishment_ali).setVisibility(View.VISIBLE);
                    aliName.setText(bean.getName());
                    aliAccount.setText(bean.getAccountNumber());
                    GlideImageUtils.loadImage(aliCode,bean.getQrCodeUrl());
                }
            }
        } else if (requestCode == 2) {
            // Code 2 marks a finished submission: it opens the history list, then closes every
            // registered activity, this one included.
            startActivity(new Intent(context, ApplyReplenishmentHistoryActivity.class));
            App.getInstance().finishAllFinishingActivities();
        }else if (requestCode == 4) {
            if (object != null){
                try {
                    // Code 4 carries the bank record as JSON text. getString throws when a key is
                    // missing, so fields before that key are filled and later ones keep their old
                    // text; for example, a missing "bankAccount" still fills the account name.
                    JSONObject jsonObject = new JSONObject(object.toString());
                    tvBankAccountName.setText(jsonObject.getString("bankAccountName"));
                    tvBankAccount.setText(jsonObject.getString("bankAccount"));
                    tvBankName.setText(jsonObject.getString("bankName"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onError(ThdException e) {

    }

    @Override
    public <T> void onResultWithFlag(T object, int requestCode, boolean success) {
        // Flagged results go to ResultDispatcher, with this activity passed as the target.
        ResultDispatcher.dispatchResult(this, object, requestCode, success);
    }

}
