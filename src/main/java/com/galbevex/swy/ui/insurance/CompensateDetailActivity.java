/*
 * Shows one insurance claim in full and lets the buyer act on it according to its state. initView
 * reads the claim id from the launching intent and loadData asks the presenter for the details.
 * Presenter results come back through onResult: code 0 stores the bean, renderDetail fills every
 * section, and setStateVisibility then picks which sections and bottom buttons show. Receipt
 * images from the camera or the picker are compressed by uploadImages into the single uploadPaths
 * list, which both receipt grids display and both submit buttons send. Aria download callbacks
 * reach handleDownloadComplete and handleDownloadFail through
 * CompensateDetailActivity$$DownloadListenerProxy, between the register in initView and the
 * unRegister in onDestroy.
 */
package com.galbevex.swy.ui.insurance;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.hwangjr.rxbus.RxBus;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.ninegrid.ImageInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.base.MeiqiaChatLauncher;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.dialog.LoadingDialog;
import com.galbevex.swy.mvp.bean.CompensateDetailBean;
import com.galbevex.swy.mvp.bean.CompensateDownloadBean;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.photo.see.PhotoActivity;
import com.galbevex.swy.ui.publish.ShootActivity;
import com.galbevex.swy.ui.publish.adapter.PublishImgAdapter;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ImageCompressUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.wxcameraview.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description 理赔详情
 */
public class CompensateDetailActivity extends BaseActivity<CompensateContract.CompensateView, InsuranceClaimPresenter> implements CompensateContract.CompensateView {

    /*顶部*/
    @BindView(R.id.customhead)
    CustomHeadLayout customHeadLayout;
    /*理赔状态与商品信息*/
    @BindView(R.id.activity_compensate_state)
    TextView tvState;
    @BindView(R.id.activity_compensate_state1)
    TextView tvState1;
    @BindView(R.id.activity_compensate_shop_img)
    RoundedImageView ivShopImg;
    @BindView(R.id.activity_compensate_shop_name)
    TextView tvShopName;
    @BindView(R.id.activity_compensate_shop_standard)
    TextView tvShopStandard;
    @BindView(R.id.activity_compensate_shop_mul)
    TextView tvShopMul;
    /*理赔信息*/
    @BindView(R.id.activity_compensate_detail_no)
    TextView tvCompensateNo;
    @BindView(R.id.activity_compensate_detail_money)
    TextView tvCompensateMoney;
    @BindView(R.id.activity_compensate_detail_time)
    TextView tvCompensateTime;
    @BindView(R.id.activity_compensate_detail_explain)
    TextView tvCompensateExplain;
    @BindView(R.id.activity_compensate_detail_remind)
    TextView tvRemind;
    @BindView(R.id.activity_compensate_detail_upload)
    RecyclerView recyclerView;

    /*凭证列表*/
    @BindView(R.id.activity_compensate_detail_receipt_rcv)
    RecyclerView receiptRecyclerView;
    @BindView(R.id.activity_compensate_detail_receipt_bank)
    EditText etReceiptBank;
    @BindView(R.id.activity_compensate_detail_receipt_no)
    EditText etReceiptNo;
    @BindView(R.id.activity_compensate_detail_receipt_name)
    EditText etReceiptName;
    @BindView(R.id.activity_compensate_detail_info_seller)
    ConstraintLayout clSellerInfo;
    /*商家处理*/
    @BindView(R.id.activity_compensate_detail_info_seller_state)
    TextView tvSellerState;
    @BindView(R.id.activity_compensate_detail_info_seller_reason_t)
    TextView tvSellerReasonTitle;
    @BindView(R.id.activity_compensate_detail_info_seller_reason)
    TextView tvSellerReason;
    @BindView(R.id.activity_compensate_detail_info_seller_time)
    TextView tvSellerTime;
    @BindView(R.id.activity_compensate_detail_info_seller_upload)
    RecyclerView sellerRecyclerView;
    @BindView(R.id.activity_compensate_detail_info_seller_upload_t)
    TextView tvSellerUploadTitle;
    /*凭证上传*/
    @BindView(R.id.activity_compensate_detail_receipt_cl)
    ConstraintLayout clReceipt;
    @BindView(R.id.activity_compensate_detail_receipt_add_cl)
    ConstraintLayout clAddReceipt;
    @BindView(R.id.activity_compensate_detail_receipt_add_upload)
    RecyclerView receiptAddRecyclerView;
    /*收款信息*/
    @BindView(R.id.activity_compensate_detail_info_withdraw)
    ConstraintLayout clWithdrawInfo;
    @BindView(R.id.activity_compensate_detail_info_withdraw_name)
    TextView tvWithdrawName;
    @BindView(R.id.activity_compensate_detail_info_withdraw_bank)
    TextView tvWithdrawBank;
    @BindView(R.id.activity_compensate_detail_info_withdraw_no)
    TextView tvWithdrawNo;
    /*理赔凭证*/
    @BindView(R.id.activity_compensate_detail_info_lp)
    ConstraintLayout clLPSign;
    @BindView(R.id.activity_compensate_detail_info_lp_upload)
    RecyclerView lpRecyclerView;
    /*保险公司定损信息*/
    @BindView(R.id.activity_compensate_detail_info_insurance_company)
    ConstraintLayout clCompany;
    @BindView(R.id.activity_compensate_detail_info_insurance_company_state)
    TextView tvInsuranceCompanyState;
    @BindView(R.id.activity_compensate_detail_info_insurance_company_reason)
    TextView tvInsuranceCompanyReason;
    @BindView(R.id.activity_compensate_detail_info_insurance_company_reason_t)
    TextView tvInsuranceCompanyReasonType;
    @BindView(R.id.activity_compensate_detail_info_insurance_company_money_t)
    TextView tvInsuranceCompanyMoneyTitle;
    @BindView(R.id.activity_compensate_detail_info_insurance_company_money)
    TextView tvInsuranceCompanyMoney;
    @BindView(R.id.activity_compensate_detail_info_insurance_company_time)
    TextView tvInsuranceCompanyTime;
    @BindView(R.id.activity_compensate_detail_info_insurance_company_upload)
    RecyclerView insuranceRecyclerView;
    @BindView(R.id.activity_compensate_detail_info_insurance_company_upload_t)
    TextView tvInsuranceCompanyUploadType;
    /*打款信息*/
    @BindView(R.id.activity_compensate_detail_info_remit)
    ConstraintLayout clRemit;
    @BindView(R.id.activity_compensate_detail_info_remit_no)
    TextView tvRemitNo;
    @BindView(R.id.activity_compensate_detail_info_remit_time)
    TextView tvRemitTime;
    @BindView(R.id.activity_compensate_detail_info_remit_upload)
    RecyclerView remitRecyclerView;
    /*底部按钮*/
    @BindView(R.id.compensate_detail_tv_cancel)
    RelativeLayout rlCancel;
    @BindView(R.id.compensate_detail_tv_retry)
    RelativeLayout rlRetry;
    @BindView(R.id.compensate_detail_tv_edit)
    RelativeLayout rlEdit;
    @BindView(R.id.compensate_detail_tv_download)
    RelativeLayout rlDownload;

    /**
     * The same list instance is handed to both receipt adapters, so adding to it or clearing it
     * changes what both grids hold, and both commit buttons send it.
     */
    private List<String> uploadPaths;/*上传的路径*/
    /**
     * Indexed by applyState % 12, so it must keep exactly twelve entries, one per index.
     */
    private String[] stateTitles = new String[]{
            "", "", "", "", "",
            "", "", "", "", "", "", ""};
    /**
     * Uses the same index as stateTitles, so entry n describes applyState n; indexes 7 to 11 share
     * one text.
     */
    private String[] stateDescriptions = new String[]{
            "您已成功发起理赔申请，请耐心等待商家处理",
            "商家拒绝理赔申请，理赔已关闭",
            "商家已同意理赔申请，请上传理赔凭证供保险公司审核",
            "您已提交理赔资料，保险公司将与您联系进行资料审核",
            "资料审核不通过，保险公司拒绝理赔，理赔已关闭",
            "",
            "保险公司已打款，理赔完成",
            "您已撤消理赔申请，理赔已关闭",
            "您已撤消理赔申请，理赔已关闭",
            "您已撤消理赔申请，理赔已关闭",
            "您已撤消理赔申请，理赔已关闭",
            "您已撤消理赔申请，理赔已关闭"
    };

    /**
     * Labels for the add-image choice dialog; its callback treats index 0 as the camera and index
     * 1 as the album.
     */
    private String[] pickOptions = new String[]{"", ""};

    /**
     * Matched in onActivityResult to recognise results coming back from ImageGridActivity.
     */
    private static final int IMAGE_PICK_REQUEST_CODE = 1234;

    private PublishImgAdapter receiptAdapter;
    private PublishImgAdapter receiptAddAdapter;
    /**
     * Null until the first detail result arrives through onResult; the click handlers,
     * uploadImages and both commit buttons dereference it, so they rely on that load having
     * finished.
     */
    private CompensateDetailBean detailBean;
    /**
     * Stays -1 when the launching intent lacks the extra, in which case loadData requests id "-1".
     */
    private int compensateApplyId = -1;
    /**
     * Built once, when the material list first arrives as onResult code 3, and reused afterwards,
     * so the list is fetched only on the first download tap.
     */
    private ChoiceDialog downloadDialog;
    /**
     * Kept so the download-all button and handleDownloadComplete can reach the open dialog's list;
     * null until that dialog is built.
     */
    private CompensateDownloadAdapter downloadAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compensate_detail;
    }

    @OnClick({R.id.compensate_detail_tv_cancel, R.id.compensate_detail_tv_edit, R.id.compensate_detail_tv_retry
            , R.id.compensate_detail_tv_download, R.id.activity_compensate_detail_receipt_commit, R.id.activity_compensate_detail_receipt_add_commit
            , R.id.compensate_detail_tv_kf
    })
    public void click(View v) {
        // Every branch except download and chat reads detailBean, so these buttons need the detail
        // result to have arrived first.
        switch (v.getId()) {
            case R.id.compensate_detail_tv_cancel:
                // The withdrawal request is sent only after the user confirms and ClickThrottle
                // allows the click, which filters rapid repeat taps.
                new HintDialog2(context, "您将撤销本次申请，撤销后如需理赔，需重新发起理赔申请。", (dialog, isOk) -> {
                    if (isOk) {
                        if (ClickThrottle.isClickAllowed())
                            presenter.withdrawClaim(context, detailBean.getCompensateApplyId() + "");
                    }
                }).dismissOnSure().show();
                break;
            case R.id.compensate_detail_tv_retry:
                // Retry and edit both open ApplyCompensateActivity with the whole claim serialized
                // to JSON; only the "type" extra, "retry" or "edit", tells them apart.
                App.getInstance().addFinishingActivity(this);
                Intent intent1 = new Intent(context, ApplyCompensateActivity.class);
                intent1.putExtra("type", "retry");
                intent1.putExtra("CompensateDetailData", GsonUtils.toJson(detailBean));
                context.startActivity(intent1);
                break;
            case R.id.compensate_detail_tv_edit:
                App.getInstance().addFinishingActivity(this);
                Intent intent = new Intent(context, ApplyCompensateActivity.class);
                intent.putExtra("type", "edit");
                intent.putExtra("CompensateDetailData", GsonUtils.toJson(detailBean));
                context.startActivity(intent);
                break;
            case R.id.compensate_detail_tv_download:
                // The first tap asks the presenter for the material list, whose answer in onResult
                // code 3 builds and shows the dialog; later taps reopen that same dialog without
                // fetching again.
                if(ClickThrottle.isClickAllowed()){
                    if(downloadDialog == null){
                        presenter.loadDownloadList(context);
                    }else {
                        downloadDialog.show();
                    }
                }
                break;
            case R.id.activity_compensate_detail_receipt_commit:
                // State 2 form: bank, account number and name come from the edit fields the user
                // typed, sent together with the collected receipt paths.
                presenter.submitPayment(context, detailBean.getCompensateApplyId(), etReceiptBank.getText().toString(), uploadPaths, etReceiptNo.getText().toString(), etReceiptName.getText().toString());
                break;
            case R.id.activity_compensate_detail_receipt_add_commit:
                // State 3 form: the account details are taken from the stored claim rather than
                // from edit fields, so only the image list comes from the user.
                presenter.submitPayment(context, detailBean.getCompensateApplyId(), detailBean.getAccountBank(), uploadPaths, detailBean.getReceiveAccount(), detailBean.getReceiveName());
                break;

            case R.id.compensate_detail_tv_kf:
                // Chat needs a signed-in user; without one, the login screen opens instead.
                if (UserManager.isLoggedIn()) {
                    new MeiqiaChatLauncher((Activity) context, null);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(this);
        // Registers this activity with Aria so the annotated download handlers receive callbacks;
        // onDestroy balances it with unRegister.
        Aria.download(this).register();
        customHeadLayout.setLeftClickListener(v -> finish());
        customHeadLayout.setText("");

        compensateApplyId = getIntent().getIntExtra("compensateApplyId", -1);
        // Created before the adapters because both of them wrap this same list.
        uploadPaths = new ArrayList<>();
        receiptRecyclerView.setHasFixedSize(true);
        receiptRecyclerView.setNestedScrollingEnabled(false);
        // Both receipt areas use three-column grids, and nested scrolling is off so they scroll
        // with the enclosing page.
        receiptRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        receiptAdapter = new PublishImgAdapter(R.layout.item_upload_voucher, uploadPaths, null);
        receiptRecyclerView.setAdapter(receiptAdapter);
        receiptAddRecyclerView.setHasFixedSize(true);
        receiptAddRecyclerView.setNestedScrollingEnabled(false);
        receiptAddRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        receiptAddAdapter = new PublishImgAdapter(R.layout.item_upload_voucher, uploadPaths, null);
        receiptAddRecyclerView.setAdapter(receiptAddAdapter);
        // Runs after the adapters exist, because the detail result reaches renderDetail, which
        // writes to receiptAddAdapter.
        loadData();
    }

    /**
     * Compresses the given items, paths or picker results, and appends the resulting paths to
     * uploadPaths. The loading dialog shows in onStart and is dismissed on success or on error.
     * Only the grid for the current state is refreshed, receiptAdapter in state 2 and
     * receiptAddAdapter in state 3; in any other state the paths are still appended but no grid is
     * refreshed.
     */
    public <T> void uploadImages(List<T> photos) {
        LoadingDialog dialog = new LoadingDialog(context);
        ImageCompressUtils.compressItems(context, photos, false, new ImageCompressUtils.CompressCallback() {
            @Override
            public void onSuccess(List<String> paths) {
                dialog.dismiss();
                uploadPaths.addAll(paths);
                if (detailBean.getApplyState() == 2) {
                    receiptAdapter.setData(uploadPaths, null);
                } else if (detailBean.getApplyState() == 3) {
                    receiptAddAdapter.setData(uploadPaths, null);
                }
            }

            @Override
            public void onStart() {
                if (dialog != null) {
                    dialog.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a compression failure a toast is shown and the dialog is closed, and nothing
                // is appended to uploadPaths.
                ToastUtil.showShortSafe("");
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A click at a position equal to the data size, one past the last image, opens the
        // add-image choice; any lower position previews the images.
        receiptAdapter.setOnItemClickListener(position -> {
            if (position == receiptAdapter.getData().size()) {
                new ChoiceDialog(context, pickOptions, type -> {
                    if (type == 0) {// 拍照
                        // The camera path starts ShootActivity without a request code; onNewIntent
                        // is where a single "img" path is accepted.
                        Intent intent = new Intent(context, ShootActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("from", "compensate_detail");
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_down_to_up, 0);
                    } else if (type == 1) {// 相册选择
                        ImagePicker.getInstance().setShowVideo(false);
                        // The picker limit is what remains of nine; with 4 images held, at most 5
                        // more can be picked.
                        ImagePicker.getInstance().setSelectLimit(9 - receiptAdapter.getData().size());
                        startActivityForResult(new Intent(context, ImageGridActivity.class), IMAGE_PICK_REQUEST_CODE);
                    }
                }).show();
            } else {
                // Opens PhotoActivity at the tapped position over the whole path list; nothing
                // happens while uploadPaths is empty.
                if (!ValidateUtils.isEmptyValue(uploadPaths)) {
                    Intent intent = new Intent(context, PhotoActivity.class);
                    intent.putExtra("pos", position);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) receiptAdapter.getData());
                    startActivity(intent);
                    overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
                }
            }
        });
        receiptAdapter.setOnDeleteListener(() -> {
        });

        // Same add and preview behaviour for the state 3 grid; the size check, the picker limit
        // and the preview list are all read from receiptAdapter's data.
        receiptAddAdapter.setOnItemClickListener(position -> {
            if (position == receiptAdapter.getData().size()) {
                new ChoiceDialog(context, pickOptions, type -> {
                    if (type == 0) {// 拍照
                        Intent intent = new Intent(context, ShootActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("from", "compensate_detail");
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_down_to_up, 0);
                    } else if (type == 1) {// 相册选择
                        ImagePicker.getInstance().setShowVideo(false);
                        ImagePicker.getInstance().setSelectLimit(9 - receiptAdapter.getData().size());
                        startActivityForResult(new Intent(context, ImageGridActivity.class), IMAGE_PICK_REQUEST_CODE);
                    }
                }).show();
            } else {
                if (!ValidateUtils.isEmptyValue(uploadPaths)) {
                    Intent intent = new Intent(context, PhotoActivity.class);
                    intent.putExtra("pos", position);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) receiptAdapter.getData());
                    startActivity(intent);
                    overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
                }
            }
        });
        receiptAddAdapter.setOnDeleteListener(() -> {
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results carrying the picker's items code are handled. The cast sits in
        // try/catch, so an unexpected extra type is logged instead of crashing. Empty selections
        // and video results are ignored.
        if (requestCode == IMAGE_PICK_REQUEST_CODE && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (null != data && data.hasExtra("extra_result_items")) {
                Serializable result = data.getSerializableExtra("extra_result_items");
                ArrayList photos;
                try {
                    photos = (ArrayList) result;
                    if (!ValidateUtils.isEmptyValue(photos) && !data.getBooleanExtra("extra_result_video", false)) {
                        uploadImages(photos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView, so Aria stops delivering callbacks to this
        // activity.
        Aria.download(this).unRegister();
    }

    /**
     * The last image path delivered through onNewIntent.
     */
    private String imageUrl;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        imageUrl = intent.getStringExtra("img");

        // A non-empty "img" extra is wrapped as a one-item list and goes through the same
        // compression and append steps as picker results.
        if (!TextUtils.isEmpty(imageUrl)) {
            List<String> paths = new ArrayList<>();
            paths.add(imageUrl);
            uploadImages(paths);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The id is sent as a string, and the answer arrives in onResult with code 0.
        presenter.loadCompensateDetail(context, String.valueOf(compensateApplyId));
    }

    @Override
    public <T> void onResult(T data, int which) {
        // Dispatches presenter results by code. 0 is the claim detail. 1 and 2 each show a toast,
        // post event "63" on RxBus and close the screen. 3 is the downloadable material list. Any
        // other code is ignored.
        if (which == 0) {/*理赔详情*/
            // The bean is stored before rendering because later button handlers and uploadImages
            // read it.
            detailBean = (CompensateDetailBean) data;
            renderDetail(detailBean);
        } else if (which == 1) {
            ToastUtil.showShort("");
            RxBus.get().post("63", "");
            finish();
        } else if (which == 2) {
            ToastUtil.showShort("");
            RxBus.get().post("63", "");
            finish();
        }else if(which == 3){/*下载资料列表*/
            // Builds the download dialog and its adapter from this list; the fields then keep them
            // for later taps and for the completion callback.
            List<CompensateDownloadBean> downloadBeans = (List<CompensateDownloadBean>) data;
            View downloadView = LayoutInflater.from(context).inflate(R.layout.dialog_download, null);
            RecyclerView downListView = downloadView.findViewById(R.id.dialog_download_list);
            downListView.setLayoutManager(new LinearLayoutManager(context));
            downloadAdapter = new CompensateDownloadAdapter(downloadBeans, context);
            downListView.setAdapter(downloadAdapter);
            View downloadAll = downloadView.findViewById(R.id.download_all);
            downloadView.findViewById(R.id.download_cancel).setOnClickListener(view -> {
                downloadDialog.dismiss();
            });
            downloadAll.setOnClickListener(view -> {
                if(downloadAdapter != null){
                    // Download-all starts one task per material. The suffix is the last "/"
                    // segment of the URL with a dot in front: "files/report.pdf" gives
                    // ".report.pdf", so a material named "Claim" is saved as downloadDir +
                    // "Claim.report.pdf". A URL with no "/" gets ".file" instead.
                    for(CompensateDownloadBean downloadBean : downloadBeans){
                        String downUrl = downloadBean.getMaterialUrl();
                        String[] names = downUrl.split("/");
                        String format = ".file";
                        if(names.length > 1){
                            format ="."+names[names.length-1];
                        }
                        downloadAdapter.startDownload(context,downloadBean.getMaterialUrl(), downloadAdapter.downloadDir+downloadBean.getMaterialName()+format);

                    }
                }
            });
            downloadDialog = new ChoiceDialog(context,false,downloadView);
            downloadDialog.show();
        }
    }

    @Override
    public void onError(ThdException exception) {

    }

    @Override
    public void onError(ThdException exception, int which) {

    }

    @Override
    protected InsuranceClaimPresenter createPresenter() {
        return new InsuranceClaimPresenter();
    }

    /**
     * 按理赔状态（{@link CompensateDetailBean#getApplyState()}）切换各区域的显示
     *
     * @param flag 0 已发起；1 商家拒绝；2 商家同意理赔；3 已提交凭证；4 保险公司拒绝；6 保险公司已打款；7-11 用户撤销
     */
    private void setStateVisibility(int flag) {
        // Everything is hidden first, so each state shows only its own set; a flag with no case
        // below, such as 11, leaves every section and button hidden.
        tvRemind.setVisibility(View.GONE);
        clReceipt.setVisibility(View.GONE);
        clAddReceipt.setVisibility(View.GONE);
        clSellerInfo.setVisibility(View.GONE);
        clWithdrawInfo.setVisibility(View.GONE);
        clLPSign.setVisibility(View.GONE);
        clCompany.setVisibility(View.GONE);
        clRemit.setVisibility(View.GONE);

        rlCancel.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        rlEdit.setVisibility(View.GONE);
        rlDownload.setVisibility(View.GONE);
        switch (flag) {
            case 0:
                tvRemind.setVisibility(View.VISIBLE);
                rlCancel.setVisibility(View.VISIBLE);
                rlEdit.setVisibility(View.VISIBLE);
                break;
            case 1:
                clSellerInfo.setVisibility(View.VISIBLE);
                rlRetry.setVisibility(View.VISIBLE);
                break;
            // State 2 is the only state showing the editable receipt form clReceipt, and state 3
            // the only one showing clAddReceipt; these are the two grids uploadImages refreshes.
            case 2:
                clSellerInfo.setVisibility(View.VISIBLE);
                clReceipt.setVisibility(View.VISIBLE);
                rlCancel.setVisibility(View.VISIBLE);
                rlDownload.setVisibility(View.VISIBLE);
                break;
            case 3:
                clSellerInfo.setVisibility(View.VISIBLE);
                clAddReceipt.setVisibility(View.VISIBLE);
                clWithdrawInfo.setVisibility(View.VISIBLE);
                rlCancel.setVisibility(View.VISIBLE);
                rlDownload.setVisibility(View.VISIBLE);
                break;
            case 4:
                clSellerInfo.setVisibility(View.VISIBLE);
                clWithdrawInfo.setVisibility(View.VISIBLE);
                clLPSign.setVisibility(View.VISIBLE);
                clCompany.setVisibility(View.VISIBLE);
                rlRetry.setVisibility(View.VISIBLE);
                break;
            // State 5 shows the same four review sections as state 4 but no bottom button.
            case 5:
                clSellerInfo.setVisibility(View.VISIBLE);
                clWithdrawInfo.setVisibility(View.VISIBLE);
                clLPSign.setVisibility(View.VISIBLE);
                clCompany.setVisibility(View.VISIBLE);
                break;
            case 6:
                clSellerInfo.setVisibility(View.VISIBLE);
                clWithdrawInfo.setVisibility(View.VISIBLE);
                clLPSign.setVisibility(View.VISIBLE);
                clCompany.setVisibility(View.VISIBLE);
                clRemit.setVisibility(View.VISIBLE);
                break;
            // States 7 to 10 each show retry plus a growing set of earlier sections, from none in
            // state 7 to the same four as state 5 in state 10.
            case 7:
                rlRetry.setVisibility(View.VISIBLE);
                break;
            case 8:
                rlRetry.setVisibility(View.VISIBLE);
                clSellerInfo.setVisibility(View.VISIBLE);
                break;
            case 9:
                rlRetry.setVisibility(View.VISIBLE);
                clSellerInfo.setVisibility(View.VISIBLE);
                clWithdrawInfo.setVisibility(View.VISIBLE);
                break;
            case 10:
                rlRetry.setVisibility(View.VISIBLE);
                clSellerInfo.setVisibility(View.VISIBLE);
                clWithdrawInfo.setVisibility(View.VISIBLE);
                clLPSign.setVisibility(View.VISIBLE);
                clCompany.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void renderDetail(CompensateDetailBean bean) {
        // The list is cleared and refilled from the server list so that a reload does not
        // duplicate paths; only receiptAddAdapter is given the refilled list here.
        uploadPaths.clear();
        if (bean.getBuyerUploadFileUrl() != null) {
            uploadPaths.addAll(bean.getBuyerUploadFileUrl());
            receiptAddAdapter.setData(uploadPaths, null);
        }
        // applyState % 12 keeps the index inside both twelve-entry arrays; for example, state 13
        // reads entry 1.
        tvState.setText(stateTitles[bean.getApplyState() % 12]);// 求理赔状态
        tvState1.setText(stateDescriptions[bean.getApplyState() % 12]);// 状态描述
        GlideImageUtils.loadImage(ivShopImg, bean.getGoodsImage());
        tvShopName.setText(bean.getGoodsName());// 物品名称
        tvShopStandard.setText(bean.getNotes() + "");// 物品标准
        tvShopMul.setText(bean.getBuyNum() + "");// 购买数量
        tvCompensateNo.setText(bean.getInsuranceNo());
        tvCompensateMoney.setText(bean.getCompensateMoney() + "");
        tvCompensateTime.setText(bean.getUpdateTime());
        tvCompensateExplain.setText(bean.getMessage());
        // 上传的附件
        List<ImageInfo> imageInfos = new ArrayList<>();
        // Buyer attachments come as one comma-separated string, so "a.jpg,b.jpg" gives two preview
        // items, each using the same URL as its thumbnail and its large image.
        if (!TextUtils.isEmpty(bean.getFileUrls())) {
            for (String url : bean.getFileUrls().split(",")) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl(url);
                imageInfo.setBigImageUrl(url);
                imageInfos.add(imageInfo);
            }
        }
        // A new layout manager and adapter are set on every render instead of updating the
        // previous ones.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        ImagePreviewAdapter afterSaleReasonAdapter = new ImagePreviewAdapter(imageInfos, R.layout.item_simple_image, context);
        recyclerView.setAdapter(afterSaleReasonAdapter);
        // 商家处理
        tvSellerState.setText((bean.getSellerAgree() == 1 ? "" : ""));
        tvSellerReasonTitle.setText((bean.getSellerAgree() == 1 ? "" : ""));
        tvSellerReason.setText(bean.getSellerRemark());
        tvSellerTime.setText(bean.getSellerUpdateTime());
        // For seller and insurer images, a null list hides the section's title and grid, while an
        // empty non-null list keeps both visible with no items.
        if (bean.getSellerFileUrl() == null) {
            tvSellerUploadTitle.setVisibility(View.GONE);
            sellerRecyclerView.setVisibility(View.GONE);
        } else {
            tvSellerUploadTitle.setVisibility(View.VISIBLE);
            sellerRecyclerView.setVisibility(View.VISIBLE);
            List<ImageInfo> sellerImgs = new ArrayList<>();
            for (String url : bean.getSellerFileUrl()) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(url);
                info.setBigImageUrl(url);
                sellerImgs.add(info);
            }
            sellerRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            ImagePreviewAdapter afterSaleReasonAdapter1 = new ImagePreviewAdapter(sellerImgs, R.layout.item_simple_image, context);
            sellerRecyclerView.setAdapter(afterSaleReasonAdapter1);
        }

        tvWithdrawName.setText(bean.getReceiveName());
        tvWithdrawBank.setText(bean.getAccountBank());
        tvWithdrawNo.setText(bean.getReceiveAccount());

        // Buyer uploads are shown again, read-only, in a four-column grid for the claim-voucher
        // section.
        if (bean.getBuyerUploadFileUrl() != null) {
            List<ImageInfo> sellerImgs = new ArrayList<>();
            for (String url : bean.getBuyerUploadFileUrl()) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(url);
                info.setBigImageUrl(url);
                sellerImgs.add(info);
            }
            lpRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            ImagePreviewAdapter afterSaleReasonAdapter1 = new ImagePreviewAdapter(sellerImgs, R.layout.item_simple_image, context);
            lpRecyclerView.setAdapter(afterSaleReasonAdapter1);
        }

        tvInsuranceCompanyMoney.setText(bean.getExamineMoney() + "");// 定损金额

        // The assessed amount and its title show only when the insurer agreed; the amount text is
        // set either way.
        tvInsuranceCompanyMoney.setVisibility(bean.getInsureAgree() ? View.VISIBLE : View.GONE);
        tvInsuranceCompanyMoneyTitle.setVisibility(bean.getInsureAgree() ? View.VISIBLE : View.GONE);

        tvInsuranceCompanyState.setText((bean.getInsureAgree() ? "" : ""));

        tvInsuranceCompanyReason.setText(bean.getInsureRemark());// 定损原因
        tvInsuranceCompanyReasonType.setText((bean.getInsureAgree() ? "" : ""));
        tvInsuranceCompanyTime.setText(bean.getInsureUpdateTime());

        if (bean.getInsureFileUrl() == null) {
            tvInsuranceCompanyUploadType.setVisibility(View.GONE);
            insuranceRecyclerView.setVisibility(View.GONE);
        } else {
            tvInsuranceCompanyUploadType.setVisibility(View.VISIBLE);
            insuranceRecyclerView.setVisibility(View.VISIBLE);
            List<ImageInfo> sellerImgs = new ArrayList<>();
            for (String url : bean.getInsureFileUrl()) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(url);
                info.setBigImageUrl(url);
                sellerImgs.add(info);
            }
            insuranceRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            ImagePreviewAdapter afterSaleReasonAdapter1 = new ImagePreviewAdapter(sellerImgs, R.layout.item_simple_image, context);
            insuranceRecyclerView.setAdapter(afterSaleReasonAdapter1);
        }
        // - 打款信息

        tvRemitNo.setText(bean.getBillNo());
        tvRemitTime.setText(bean.getPayTime());

        // Remittance images are set only when present, and a null list leaves the grid's earlier
        // adapter in place.
        if (bean.getMakeMoneyVoucher() != null) {
            List<ImageInfo> sellerImgs = new ArrayList<>();
            for (String url : bean.getMakeMoneyVoucher()) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(url);
                info.setBigImageUrl(url);
                sellerImgs.add(info);
            }
            remitRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            ImagePreviewAdapter afterSaleReasonAdapter1 = new ImagePreviewAdapter(sellerImgs, R.layout.item_simple_image, context);
            remitRecyclerView.setAdapter(afterSaleReasonAdapter1);
        }

        // Visibility is applied last, after every section has been filled for the current bean.
        setStateVisibility(bean.getApplyState());
    }

    /**
     * Reached through the listener proxy when an Aria task finishes. The list is refreshed only
     * when the saved file lies under the public Downloads directory and the download dialog has
     * already been built.
     */
    @Download.onTaskComplete
    void handleDownloadComplete(DownloadTask task) {
        Logger.log("", "onTaskComplete");
        if (task.getFilePath().contains(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath())) {
            if (downloadAdapter != null) {
                downloadAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * A failure only shows a toast; the task is not started again.
     */
    @Download.onTaskFail
    void handleDownloadFail(DownloadTask task) {
        ToastUtil.showShortSafe("");
    }
}
