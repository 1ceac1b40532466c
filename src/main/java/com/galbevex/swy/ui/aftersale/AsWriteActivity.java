/*
 * Runs one after-sale form screen in one of three modes, chosen from the intent extras. With no
 * parsable "change" record it is a new application (afterSaleState -1), with a record in state 5
 * it is the return-logistics form, and with any other record it edits an existing application.
 * initView parses the extras, requests freight, builds one request bean per mode and then lets
 * updateViews shape the layout and request the matching reason list. The pickers for cargo state,
 * refund type, reason, courier and proof images write their choices into the shared beans, and
 * commit submits only the bean for the current mode. Presenter replies arrive asynchronously in
 * showResult, where the flag decides whether the data fills a list, drives the price text or
 * closes the screen.
 */
package com.galbevex.swy.ui.aftersale;

import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.dialog.LoadingDialog;
import com.galbevex.swy.dialog.ReasonPickerDialog;
import com.galbevex.swy.mvp.bean.AfterSaleBean;
import com.galbevex.swy.mvp.bean.AfterSaleDetailBean;
import com.galbevex.swy.mvp.bean.LogisticsCompanyBean;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.mvp.bean.OrderReasonBean;
import com.galbevex.swy.ui.evaluate.adapter.EvaluateImageAdapter;
import com.galbevex.swy.ui.photo.see.PhotoActivity;
import com.galbevex.swy.utils.CameraUtils;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DecimalUtils;
import com.galbevex.swy.utils.DecimalUtils2;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ImageCompressUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.wheelview.picker.builder.OptionsPickerBuilder;
import com.galbevex.swy.wheel.wheelview.picker.listener.CustomLayoutListener;
import com.galbevex.swy.wheel.wheelview.picker.listener.OnOptionsSelectListener;
import com.galbevex.swy.wheel.wheelview.picker.view.OptionsPickerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 填写售后申请/修改售后/填写退货物流界面
 */
public class AsWriteActivity extends BaseActivity<AfterSaleContract.AfterSaleView, AfterSalePresenter> implements AfterSaleContract.AfterSaleView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.aswrite_tv_state)
    TextView tv_state;
    @BindView(R.id.aswrite_tv_type)
    TextView tv_type;
    @BindView(R.id.aswrite_infoname)
    TextView tv_infoname;
    @BindView(R.id.aswrite_tv_money)
    TextView tv_money;
    @BindView(R.id.aswrite_tv_freight)
    TextView tv_freight;
    @BindView(R.id.asgoods_name)
    TextView tv_name;
    @BindView(R.id.asgoods_standard)
    TextView tv_standard;
    @BindView(R.id.asgoods_img)
    ImageView iv_img;
    @BindView(R.id.aswrite_et_info)
    EditText et_info;
    @BindView(R.id.aswrite_linear_write)
    LinearLayout linear_write;
    @BindView(R.id.aswrite_relative_state)
    RelativeLayout relative_state;
    @BindView(R.id.aswrite_relative_type)
    RelativeLayout relative_type;
    @BindView(R.id.asdetail_et_wlnum)
    EditText et_wlnum;
    @BindView(R.id.asdetail_tv_wl)
    TextView tv_wl;
    @BindView(R.id.aswrite_tv_reason)
    TextView tv_reason;
    @BindView(R.id.asgoods_root)
    RelativeLayout relative_asgoods;
    @BindView(R.id.aswrite_logistics)
    View view_logistics;
    @BindView(R.id.asdetail_et_tel)
    EditText et_tel;
    @BindView(R.id.aswrite_recycler)
    RecyclerView recyclerView;
    /**
     * When this is null, freight is requested with afterSaleDetail.orderNo instead, and the goods
     * panel falls back to the record, so one of the two extras has to parse.
     */
    private OrderBean.OrderInfo orderInfo;
    private AfterSaleBean.ApplyASBean applyBean;//申请售后参数封装
    private AfterSaleBean.ChangeASBean changeBean;//修改售后参数封装
    private AfterSaleBean.ReturnGoodsBean returnGoodsBean;//填写物流参数封装
    /**
     * -1 when no record was passed in, otherwise copied from it; -1 selects the apply path, 5 the
     * return-logistics path and any other value the edit path in updateViews and commit.
     */
    private int afterSaleState;
    private String title;
    /**
     * The array index plus one is the cargoState code written to the beans, so "已收到货" is 1 and
     * "未收到货" is 2; updateViews maps a stored code back with cargoState - 1.
     */
    private String[] cargoStateOptions = {"已收到货", "未收到货"};
    /**
     * The index plus one is likewise the refundType code: 1 for "仅退款" and 2 for "退货退款", matching
     * what updateViews sets and displays.
     */
    private String[] refundTypeOptions = {"仅退款", "退货退款"};
    /**
     * Stays null until the presenter answers with flag 7; while it is null, logistics()
     * re-requests the list instead of opening a picker.
     */
    private List<LogisticsCompanyBean> logisticsCompanyList;
    private AfterSaleDetailBean afterSaleDetail;
    /**
     * Cached so repeated taps reuse one dialog; it is set back to null whenever the reason list
     * may change, so the next tap builds a dialog from the new list.
     */
    private ReasonPickerDialog reasonDialog;
    //选择原因
    private List<OrderReasonBean> reasonList;
    private OptionsPickerView optionsPicker;
    /**
     * The adapter is built over this same list, so URLs added to it appear once
     * notifyDataSetChanged is called.
     */
    private List<String> proofList;
    private EvaluateImageAdapter proofAdapter;
    private static final int REQUEST_CODE_PICK_IMAGE = 1234; // 选择图片的请求码
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aswrite;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected AfterSalePresenter createPresenter() {
        return new AfterSalePresenter();
    }

    @Override
    protected void initView() {
        // 去除默认背景
        getWindow().setBackgroundDrawable(null);
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());
        title = getIntent().getStringExtra("title");
        // A missing or unparsable extra leaves the field null, and the null checks below then
        // choose the mode and the data sources.
        orderInfo = GsonUtils.fromJson(getIntent().getStringExtra("info"), OrderBean.OrderInfo.class);
        afterSaleDetail = GsonUtils.fromJson(getIntent().getStringExtra("change"), AfterSaleDetailBean.class);
        afterSaleState = afterSaleDetail == null ? -1 : afterSaleDetail.afterSaleState;
        if (orderInfo != null) {
            // The reply comes back as flag 8 and decides whether freight is counted in the
            // displayed refund.
            presenter.getFreight(context, orderInfo.orderNo);
        } else {
            presenter.getFreight(context, afterSaleDetail.orderNo);
        }
        // All three beans are built whatever the mode, because the pickers write into several of
        // them at once and commit picks which one to send.
        applyBean = new AfterSaleBean.ApplyASBean(orderInfo);
        returnGoodsBean = new AfterSaleBean.ReturnGoodsBean();
        changeBean = new AfterSaleBean.ChangeASBean(afterSaleDetail);
        // Runs after the beans exist, since it sets applyBean.refundType in apply mode.
        updateViews();
        initProofList();
    }

    @OnClick(R.id.commit)
    public void commit() {
        // The cargo-state check applies only when both the form block and the state row are shown,
        // e.g. a refund-only application for an order with carriedIsShip 2.
        if (ValidateUtils.isEmptyValue(tv_state) && linear_write.getVisibility() == View.VISIBLE && relative_state.getVisibility() == View.VISIBLE) {
            ToastUtil.showShort("请选择货物状态");
            return;
        }
        // The logistics form (state 5) has no reason row, so it skips this check.
        if (ValidateUtils.isEmptyValue(tv_reason) && afterSaleState != 5) {
            ToastUtil.showShort("请选择退款原因");
            return;
        }
        // Drops rapid repeat taps so that one press sends one request.
        if (ClickThrottle.isClickAllowed()) {
            if (afterSaleState == -1) {
                applyBean.userMessage = et_info.getText().toString().trim();
                presenter.applyAfterSale(context, applyBean);
            } else if (afterSaleState == 5) {
                returnGoodsBean.afterSaleListId = afterSaleDetail.afterSaleListId;
                // The logistics form sends its fields as typed, without trimming, together with
                // the courier chosen in logistics().
                returnGoodsBean.courierNumber = et_wlnum.getText().toString();
                returnGoodsBean.returnGoodsMobile = et_tel.getText().toString();
                returnGoodsBean.returnGoodsMessage = et_info.getText().toString();
                presenter.returnGoods(context, returnGoodsBean);
            } else {
                changeBean.userMessage = et_info.getText().toString().trim();
                presenter.changeAfterSale(context, changeBean);
            }
        }
    }


    private void updateViews() {
        customhead.setText(title);
        // In apply mode the title passed in decides the refund type: "仅退款" sets refundType 1, and
        // any other title sets 2.
        if (afterSaleState == -1) {
            if ("仅退款".equals(title)) {
                // The cargo-state row appears only for carriedIsShip 2. With carriedIsShip 1 the
                // reasons for code "8" are fetched at once; otherwise they wait until state()
                // records a cargo state.
                relative_state.setVisibility(orderInfo.carriedIsShip == 2 ? View.VISIBLE : View.GONE);
                applyBean.refundType = 1;
                if (orderInfo.carriedIsShip == 1) {
                    presenter.getOrderReasons(context, "8");
                }
            } else {
                presenter.getOrderReasons(context, "6");
                relative_state.setVisibility(View.GONE);
                applyBean.refundType = 2;
            }
        } else if (afterSaleState == 5) {
            // Companies are requested up front so the courier picker can open on the first tap
            // once flag 7 has arrived.
            presenter.getLogisticsCompanies(context);
            tv_infoname.setText("退货说明");
            customhead.setText("填写退货物流");
            linear_write.setVisibility(View.GONE);
            view_logistics.setVisibility(View.VISIBLE);
        } else {
            relative_type.setVisibility(View.VISIBLE);
            // A cargoState of 0 means none was recorded, so the row stays hidden; a stored 2 shows
            // cargoStateOptions[1], "未收到货".
            relative_state.setVisibility(afterSaleDetail.cargoState != 0 ? View.VISIBLE : View.GONE);
            if (afterSaleDetail.cargoState != 0)
                tv_state.setText(cargoStateOptions[afterSaleDetail.cargoState - 1]);
            tv_type.setText(afterSaleDetail.refundType == 1 ? "仅退款" : "退货退款");
            tv_reason.setText(afterSaleDetail.afterSaleName);
            et_info.setText(afterSaleDetail.userMessage);
            // 按退款类型获取原因列表
            if ("仅退款".equals(tv_type.getText().toString()) && afterSaleDetail.goodsLogisticsState == 1) {
                presenter.getOrderReasons(context, "8");
            } else if ("退货退款".equals(tv_type.getText().toString())) {
                presenter.getOrderReasons(context, "6");
            }
        }

        // The goods panel prefers the order's data; in logistics and edit modes it uses the record
        // and shows an empty spec when goodsFullSpecs is null.
        if (orderInfo != null) {
            tv_name.setText(orderInfo.goodsName);
            tv_standard.setText("规格: " + orderInfo.notos);
            GlideImageUtils.loadImage(iv_img, orderInfo.goodsImage);
        } else if (afterSaleDetail != null) {
            tv_name.setText(afterSaleDetail.goodsTitle);
            tv_standard.setText("规格: " + (afterSaleDetail.goodsFullSpecs == null ? "" : afterSaleDetail.goodsFullSpecs));
            GlideImageUtils.loadImage(iv_img, afterSaleDetail.goodsImg);
        }
        relative_asgoods.setBackgroundResource(R.color.white);
        relative_asgoods.setPadding(
                DensityUtils2.dp2px(context, 15), DensityUtils2.dp2px(context, 20),
                DensityUtils2.dp2px(context, 15), DensityUtils2.dp2px(context, 20));
    }

    /**
     * 原因滚轮选择器
     */
    private void initReasonPicker(List list) {
        optionsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                // A selection writes into both the apply and change beans. Only the one matching
                // afterSaleState is submitted.
                applyBean.afterSaleId = reasonList.get(options1).afterSaleId;
                applyBean.afterSaleName = reasonList.get(options1).afterSaleName;
                changeBean.afterSaleId = reasonList.get(options1).afterSaleId;
                changeBean.afterSaleName = reasonList.get(options1).afterSaleName;
                tv_reason.setText(reasonList.get(options1).afterSaleName);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomLayoutListener() {
            @Override
            public void customLayout(View view) {
            }
        }).isDialog(true).setOutSideCancelable(false).build();
        optionsPicker.setPicker(reasonList);
    }


    @OnClick(R.id.aswrite_logistics)
    public void logistics() {
        if (ClickThrottle.isClickAllowed()) {
            if (logisticsCompanyList != null) {
                List<String> expressNames = new ArrayList<>();
                for (LogisticsCompanyBean companyBean : logisticsCompanyList) {
                    // The names are built in list order, so the chosen position indexes both
                    // expressNames and logisticsCompanyList, and shipCode takes that company's
                    // expressNum.
                    expressNames.add(companyBean.expressName);
                }
                new ChoiceDialog(context, expressNames, position -> {
                    tv_wl.setText(expressNames.get(position));
                    returnGoodsBean.logisticsCompany = expressNames.get(position);
                    returnGoodsBean.shipCode = logisticsCompanyList.get(position).expressNum;
                }).show();
            } else {
                // When the list has not arrived yet, the tap only re-requests it, and the user has
                // to tap again after flag 7 fills it.
                presenter.getLogisticsCompanies(context);
            }
        }
    }

    @OnClick(R.id.aswrite_relative_reason)
    public void reason() {
        // A visible cargo-state row must be filled first, because the reason list depends on the
        // chosen state; until then the tap is ignored without a message.
        if (relative_state.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv_state.getText().toString())) {
            return;
        }
        if (ClickThrottle.isClickAllowed()) {
            if (reasonList != null) {
                List<String> reasons = new ArrayList<>();
                for (OrderReasonBean orderReason : reasonList) {
                    reasons.add(orderReason.afterSaleName);
                }
                if (reasonDialog == null) {
                    // The new dialog preselects the current reason text, and its callback copies
                    // the chosen reason's id and name into both applyBean and changeBean before
                    // updating the label.
                    reasonDialog = new ReasonPickerDialog(context, reasons, tv_reason.getText().toString(), position -> {
                        applyBean.afterSaleId = reasonList.get(position).afterSaleId;
                        applyBean.afterSaleName = reasonList.get(position).afterSaleName;
                        changeBean.afterSaleId = reasonList.get(position).afterSaleId;
                        changeBean.afterSaleName = reasonList.get(position).afterSaleName;
                        tv_reason.setText(reasonList.get(position).afterSaleName);
                    });
                    reasonDialog.show();
                } else {
                    // A reused dialog keeps the list it was built with, so only the current text
                    // needs to be selected again.
                    reasonDialog.setSelectedText(tv_reason.getText().toString());
                    reasonDialog.show();
                }
            }
        }
    }

    @OnClick(R.id.aswrite_relative_state)
    public void state() {
        if (ClickThrottle.isClickAllowed()) {
            new ChoiceDialog(context, cargoStateOptions, position -> {
                // Picking the state already shown does nothing. A real change stores position + 1
                // (index 1 gives cargoState 2), clears the reason and the cached dialog because
                // the old reason came from the other state's list, and requests list "5" for
                // received goods or "4" otherwise.
                if (!cargoStateOptions[position].equals(tv_state.getText().toString())) {
                    tv_state.setText(cargoStateOptions[position]);
                    applyBean.cargoState = position + 1;
                    changeBean.cargoState = position + 1;
                    tv_reason.setText("");
                    reasonDialog = null;
                    if (cargoStateOptions[position].equals("已收到货")) {
                        presenter.getOrderReasons(context, "5");
                    } else {
                        presenter.getOrderReasons(context, "4");
                    }
                }
            }).show();
        }
    }

    @OnClick(R.id.aswrite_relative_type)
    public void type() {
        if (ClickThrottle.isClickAllowed() && afterSaleDetail != null) {
            // A goodsLogisticsState of 1 locks the refund type, so the tap is ignored.
            if (afterSaleDetail.goodsLogisticsState == 1) {
                return;
            }
            new ChoiceDialog(context, refundTypeOptions, position -> {
                boolean typeChanged = !refundTypeOptions[position].equals(tv_type.getText().toString());
                tv_type.setText(refundTypeOptions[position]);
                // refundType is rewritten even when the choice is unchanged; only a real change
                // clears the reason, the dialog and the list.
                changeBean.refundType = position + 1;
                if (typeChanged) {
                    // The old reason belonged to the other type's reason list.
                    tv_reason.setText("");
                    reasonDialog = null;
                    reasonList = null;
                }
                if ("仅退款".equals(refundTypeOptions[position])) {
                    // Refund-only shows the state row only for goodsLogisticsState 2 and refetches
                    // reasons only if a state is already chosen; otherwise reasonList stays null
                    // until state() requests one.
                    relative_state.setVisibility(afterSaleDetail.goodsLogisticsState == 2 ? View.VISIBLE : View.GONE);
                    if (typeChanged && relative_state.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(tv_state.getText().toString())) {
                        presenter.getOrderReasons(context, "已收到货".equals(tv_state.getText().toString()) ? "5" : "4");
                    }
                } else {
                    relative_state.setVisibility(View.GONE);
                    if (typeChanged) {
                        presenter.getOrderReasons(context, "6");
                    }
                }
            }).show();
        }
    }


    @Override
    public <T> void showResult(T data, int flag) {
        if (flag == 1) {//申请售后
            // The new record id arrives as a Double and is converted to int for AsDetailActivity,
            // e.g. 42.0 becomes 42; the type chooser and this screen are then closed.
            double afterSaleId = (Double) data;
            Intent intent = new Intent(context, AsDetailActivity.class);
            intent.putExtra("id", new Double(afterSaleId).intValue());
            startActivity(intent);
            if (AsTypeActivity.instance != null) {
                AsTypeActivity.instance.finish();
            }
            finish();
        } else if (flag == 5) {//修改售后
            ToastUtil.showShortSafe("修改成功");
            // Posts "30" on RxBus and closes the open detail screen together with this one; the
            // flag 6 branch below does the same after a logistics submission.
            RxBus.get().post("30", "");
            if (AsDetailActivity.instance != null) {
                AsDetailActivity.instance.finish();
            }
            finish();
        } else if (flag == 6) {
            ToastUtil.showShortSafe("提交成功");
            RxBus.get().post("30", "");
            if (AsDetailActivity.instance != null) {
                AsDetailActivity.instance.finish();
            }
            finish();
        } else if (flag == 7) {
            // Each reply replaces the earlier list; the reasonDialog cache is not touched here, so
            // state() and type() reset it themselves.
            logisticsCompanyList = (List<LogisticsCompanyBean>) data;
        } else if (flag == 0) {//获取原因
            reasonList = (List<OrderReasonBean>) data;
        } else if (flag == 8) {
            int carriedIsShip = (Integer) data; //判断订单售后时 对应隐藏/显示运费
            if (orderInfo != null) {
                // Exchange orders subtract the per-unit integral deduction for every unit:
                // goodsActualPrice 50, usedIntegralDeductAmount 2 and buyNum 3 give 50 - 6 = 44
                // after formatPrice, with usedIntegral × buyNum shown as the integral.
                showPrice(orderInfo.isExchange == 1 ? Double.valueOf(CommonUtils.formatPrice(orderInfo.goodsActualPrice - orderInfo.usedIntegralDeductAmount * orderInfo.buyNum)) : orderInfo.goodsActualPrice,
                        orderInfo.freightAmount, orderInfo.usedIntegral * orderInfo.buyNum, orderInfo.integralTypeName, carriedIsShip);
            } else if (afterSaleDetail != null) {
                // For integralTypeId 2 the record's refundIntegral is set to zero in place before
                // it is displayed.
                if (afterSaleDetail.integralTypeId == 2) {
                    afterSaleDetail.refundIntegral = 0.0;
                }
                showPrice(afterSaleDetail.refundAmount, afterSaleDetail.freightPrice, afterSaleDetail.refundIntegral, afterSaleDetail.refundIntegralStr, carriedIsShip);
            }
        }
    }

    /**
     * 展示退款金额
     *
     * @param refundMoney    退款金额
     * @param freightPrice   运费
     * @param refundIntegral 退积分
     * @param refundIntegralStr 积分
     * @param carriedIsShip  为1时计入运费
     */
    private void showPrice(double refundMoney, double freightPrice, double refundIntegral, String refundIntegralStr, int carriedIsShip) {
        // Example: refundMoney 10 and freightPrice 6 with carriedIsShip 1 pass 16 to priceSpan and
        // show a freight of 6; any other carriedIsShip shows 10 and a freight of 0.
        freightPrice = carriedIsShip == 1 ? freightPrice : 0.00;
        SpannableString refundPrices = CommonUtils.priceSpan(DecimalUtils2.add(refundMoney, freightPrice) , refundIntegral, refundIntegralStr);
        tv_money.setText(refundPrices);
        // The span is concatenated into a String here, so this second label gets its text without
        // the span's styling.
        tv_freight.setText("最多" + refundPrices +"，含发货邮费¥"+ DecimalUtils.formatTwoDecimals(freightPrice));
    }

    @Override
    public void onError(ThdException e) {

    }

    @Override
    public void showError(ThdException e, int flag) {
        // Every failed request only shows the exception's message; no form state is changed.
        ToastUtil.showShortSafe(e.message);
    }


    /**
     * 设置图片列表
     */
    private void initProofList() {
        proofList = new ArrayList<>();
        // Existing proofs are a comma-separated string, stored as "a, b" by the listeners below,
        // so each URL is trimmed. They are loaded only when editing an application, not on the
        // logistics form.
        if (afterSaleDetail != null && 5 != afterSaleDetail.afterSaleState && !TextUtils.isEmpty(afterSaleDetail.refundProofs)) {
            for (int i = 0; i < afterSaleDetail.refundProofs.split(",").length; i++) {
                proofList.add(afterSaleDetail.refundProofs.split(",")[i].trim());
            }
        }
        // 图片上传适配器
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter shares proofList, so additions made in uploadImages show up in it.
        proofAdapter = new EvaluateImageAdapter(proofList, 1);
        recyclerView.setAdapter(proofAdapter);

        proofAdapter.setOnItemClickListener((BaseListAdapter.OnItemClickListener) position -> {
            // A position equal to the data size is treated as the add-image cell; any other
            // position opens the viewer on the whole list, starting at that image.
            if (proofList == null || position != proofAdapter.getData().size()) {
                // 查看大图
                Intent intent = new Intent(context, PhotoActivity.class);
                intent.putExtra("pos", position);
                intent.putStringArrayListExtra("list", (ArrayList<String>) proofAdapter.getData());
                startActivity(intent);
                overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
            } else {
                // 初始化底部对话框
                new ChoiceDialog(context, UiConstants.PHOTO_CHOICE_NAMES, choice -> {
                    // 拍照
                    if (choice == 0) CameraUtils.openCamera(AsWriteActivity.this);
                    else if (choice == 1) {// 从相册选取
                        // 设置最多选5张
                        com.lzy.imagepicker.ImagePicker.getInstance().setSelectLimit(5 - proofAdapter.getData().size());
                        Intent intent = new Intent(context, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE); // 打开相册
                    }
                }).show();
            }
        });
        proofAdapter.setDeleteListener(() -> {
            // List.toString gives "[a, b]", and removing the brackets leaves "a, b", the
            // comma-and-space form that initProofList splits and trims.
            String proofs = proofAdapter.getData().toString().replace("[", "").replace("]", "");
            // The string goes into all three beans so that whichever mode submits carries the
            // current list.
            applyBean.refundProofs = proofs;
            returnGoodsBean.returnGoodsProofs = proofs;
            changeBean.refundProofs = proofs;
        });
    }

    /**
     * 压缩上传图片
     *
     * @param pathList 图片路径
     */
    public void uploadImages(List<String> pathList) {
        // A new dialog is created for each upload, and both callbacks dismiss it.
        loadingDialog = new LoadingDialog(context);
        ImageCompressUtils.compressItems(context, pathList, true, new ImageCompressUtils.CompressCallback() {
            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void onSuccess(List<String> urlList) {
                // Uploaded URLs are inserted at the front of the list, ahead of the existing
                // proofs.
                proofList.addAll(0, urlList);
                proofAdapter.notifyDataSetChanged();
                loadingDialog.dismiss();
                // The same bracket-stripped string as in the delete listener refreshes the proofs
                // of all three beans.
                String proofs = proofAdapter.getData().toString().replace("[", "").replace("]", "");
                applyBean.refundProofs = proofs;
                returnGoodsBean.returnGoodsProofs = proofs;
                changeBean.refundProofs = proofs;
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the proof list and the beans stay as they were.
                ToastUtil.showShortSafe("图片选择失败");
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery results arrive with ImagePicker's RESULT_CODE_ITEMS and carry the chosen items
        // under "extra_result_items"; each ImageItem's path is sent to uploadImages.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                if (data.hasExtra("extra_result_items")) {
                    Serializable serializableExtra = data.getSerializableExtra("extra_result_items");
                    try {
                        List<ImageItem> list = (ArrayList<ImageItem>) serializableExtra;
                        if (!ValidateUtils.isEmptyValue(list)) {
                            List<String> pathList = new ArrayList<>();
                            for (ImageItem imageItem : list) {
                                pathList.add(imageItem.path);
                            }
                            uploadImages(pathList);
                        }
                    } catch (Exception e) {
                        // A failing cast is caught and printed, which leaves the proofs unchanged.
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == CameraUtils.REQUEST_CAMERA && resultCode == RESULT_OK && CameraUtils.cameraPath != null) {
            uploadImages(Arrays.asList(CameraUtils.cameraPath));
        }
    }


}
