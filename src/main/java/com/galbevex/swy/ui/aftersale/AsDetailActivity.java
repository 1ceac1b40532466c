/*
 * Shows one after-sale request: loadDetail asks the presenter for the detail using whichever
 * intent extra is present. The result comes back through showResult type 2, which stores it in
 * detail, then runs bindDetailInfo and updateStatusUi; updateStatusUi calls refreshStateViews
 * first. The cancel and modify buttons set one of two flags and reload the detail, so the action
 * is judged against the freshly fetched state rather than the one on screen. A successful cancel
 * arrives as showResult type 4, which posts a bus event and closes the screen.
 */
package com.galbevex.swy.ui.aftersale;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.RxBus;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.mvp.bean.AfterSaleDetailBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.DecimalUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CountDownTextView;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.CustomTextView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class AsDetailActivity extends BaseActivity<AfterSaleContract.AfterSaleView, AfterSalePresenter> implements AfterSaleContract.AfterSaleView {


    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.asgoods_img)
    RoundedImageView iv_img;
    @BindView(R.id.asgoods_name)
    TextView tv_name;
    @BindView(R.id.asgoods_standard)
    TextView tv_standard;
    @BindView(R.id.asdetail_linear_info)
    LinearLayout linear_info;
    @BindView(R.id.asdetail_linear_bottom)
    LinearLayout linear_bottom;

    @BindView(R.id.asdetail_tv_money)
    TextView tv_money;
    @BindView(R.id.asdetail_tv_reason)
    TextView tv_reason;

    @BindView(R.id.asdetail_state)
    TextView tv_state;
    @BindView(R.id.asdetail_tv_info)
    TextView tv_info;
    @BindView(R.id.asdetail_tv_tel)
    TextView tv_tel;
    @BindView(R.id.asdetail_tv_kf)
    TextView tv_kf;
    @BindView(R.id.asdetail_tv_time)
    TextView tv_time;
    @BindView(R.id.asdetail_tv_num)
    TextView tv_num;
    @BindView(R.id.asdetail_tv_off)
    TextView tv_off;
    @BindView(R.id.asdetail_tv_change)
    CustomTextView tv_change;
    @BindView(R.id.asdetail_tv_number)
    TextView tv_number;
    @BindView(R.id.asdetail_countdown)
    CountDownTextView tv_countdown;

    @BindView(R.id.asdetail_relative_money)
    RelativeLayout relative_money;
    @BindView(R.id.asdetail_relative_integral)
    RelativeLayout relative_integral;


    @BindView(R.id.asdetail_address)
    View address_view;
    @BindView(R.id.as_adress_name)
    TextView tv_adress_name;
    @BindView(R.id.as_adress_msg)
    TextView tv_adress_msg;

    @BindView(R.id.asdetail_text)
    View txt_view;
    @BindView(R.id.as_text_title)
    TextView tv_title;
    @BindView(R.id.as_text_con)
    TextView tv_con;

    @BindView(R.id.asdetail_win)
    View win_view;
    @BindView(R.id.asdetail_fail)
    View fail_view;
    @BindView(R.id.asdetail_fail_merchant)
    TextView tv_fail_merchant;
    @BindView(R.id.asdetail_fail_terrace)
    TextView tv_fail_terrace;

    @BindView(R.id.rl_win)
    RecyclerView rl_win;
    @BindView(R.id.asdetail_win_allmoney)
    TextView tv_win_allmoney;
    @BindView(R.id.asdetail_win_jfname)
    TextView tv_win_jfname;
    @BindView(R.id.asdetail_win_moneyname)
    TextView tv_win_moneyname;
    @BindView(R.id.asdetail_win_integral)
    TextView tv_win_integral;
    @BindView(R.id.asdetail_win_money)
    TextView tv_win_money;

    /**
     * Latest detail delivered by showResult type 2; null until the first load returns or if a null
     * result arrives, and off() refuses every button while it is null.
     */
    private AfterSaleDetailBean detail;

    /**
     * Static handle to the live screen, set in initView and reset to null in onDestroy.
     */
    public static AsDetailActivity instance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asdetail;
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
        instance = this;

        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(view -> finish());

        // Fires the first request; the views stay unfilled until showResult receives type 2.
        loadDetail();
    }

    /**
     * Together with modifyFlag, records which button caused the pending reload; each click branch
     * sets one flag and clears the other, so after a click at most one is true.
     */
    private boolean cancelFlag; //点击后先重新查询一次详情，再按最新状态处理

    @OnClick({R.id.asdetail_tv_off, R.id.asdetail_tv_change, R.id.asdetail_tv_kf, R.id.asdetail_tv_tel})
    public void off(View view) {
        // Every button reads detail (store id, phone or the later state check), so clicks are
        // rejected before any data has arrived.
        if (detail == null) {
            ToastUtil.showShort("数据异常");
            return;
        }

        switch (view.getId()) {
            // Neither branch acts on the detail shown on screen; each sets its flag and reloads,
            // and showResult decides what to do once the fresh state is known.
            case R.id.asdetail_tv_off:           // 撤销申请
                cancelFlag = true;
                modifyFlag = false;
                loadDetail();
                break;
            case R.id.asdetail_tv_change:        // 修改申请
                cancelFlag = false;
                modifyFlag = true;
                loadDetail();
                break;
            case R.id.asdetail_tv_kf:           // 联系商家
                presenter.startServiceChat(context, detail.storeId, 2);
                break;
            case R.id.asdetail_tv_tel:          // 商家电话
                CommonUtils.showCallDialog(context, "商家电话 ", detail.storePhone);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts tag "31" with an empty payload on every destroy, whatever the outcome, so
        // subscribers to that tag hear about each exit from this screen.
        RxBus.get().post("31", "");

        if (instance != null)
            instance = null;
    }

    public void loadDetail() {

        // Extras are checked in priority order id, orderDetailId, orderNo; the id path passes an
        // empty order detail id and the orderDetailId path passes id 0. With none of the three, no
        // request is sent and the screen stays empty.
        if (getIntent().hasExtra("id"))
            presenter.loadAfterSaleDetail(context, getIntent().getIntExtra("id", 0), "");
        else if (getIntent().hasExtra("orderDetailId"))
            presenter.loadAfterSaleDetail(context, 0, getIntent().getStringExtra("orderDetailId"));
        else if (getIntent().hasExtra("orderNo"))
            presenter.getAfterSaleDetail(context, getIntent().getStringExtra("orderNo"));
    }

    private boolean modifyFlag;


    @Override
    public <T> void showResult(T result, int type) {
        // Type 2 carries the detail and type 4 confirms a cancel; any other type is ignored here.
        switch (type) {
            case 2:
                detail = (AfterSaleDetailBean) result;
                if (detail != null) {
                    bindDetailInfo();
                    updateStatusUi();

                    // Only states 1 and 5 allow cancel or modify. For example, the user taps
                    // cancel while the screen still shows state 1 but the server now reports state
                    // 3: no dialog opens and the state-changed toast appears instead.
                    if (detail.afterSaleState == 1 || detail.afterSaleState == 5) {
                        if (cancelFlag) {
                            // The cancel request is sent only when the dialog reports isOk; it
                            // uses afterSaleListId from the freshly loaded detail.
                            new HintDialog2(context, "您将撤销本次申请，撤销后不可重新发起售后申请。确定继续吗？", (dialog, isOk) -> {
                                if (isOk) {
                                    presenter.cancelAfterSale(context, detail.afterSaleListId);
                                    dialog.dismiss();
                                }
                            }).setTitleText("确认撤销售后申请？").show();
                        }
                        if (modifyFlag) {
                            Intent intent = new Intent(context, AsWriteActivity.class);
                            intent.putExtra("title", "修改申请");
                            // The whole detail is passed to the edit screen as a JSON string under
                            // the "change" key.
                            intent.putExtra("change", GsonUtils.toJson(detail));
                            startActivity(intent);
                        }
                    } else {
                        if (cancelFlag || modifyFlag)
                            ToastUtil.showLongSafe("售后单状态已变更");
                    }
                }
                break;
            case 4:
                // Posts tag "30" before finishing; onDestroy will then also post "31", so both
                // events fire on a successful cancel.
                ToastUtil.showShortSafe("撤销申请成功");
                RxBus.get().post("30", "");
                finish();
                break;
        }
    }

    /**
     * Fills the fields that do not depend on the state; it runs on every detail load, before
     * updateStatusUi.
     */
    private void bindDetailInfo() {
        tv_name.setText(detail.goodsTitle);

        GlideImageUtils.loadImage(iv_img, detail.goodsImg);
        tv_money.setText("¥" + CommonUtils.formatPrice(detail.refundAmount));
        tv_reason.setText(CommonUtils.colorSpan("退款原因:  ", detail.afterSaleName, "#333333"));
        // goodsNum is joined with an empty string to turn the number into text for the span.
        tv_num.setText(CommonUtils.colorSpan("申请件数:  ", detail.goodsNum + "", "#333333"));
        tv_time.setText(CommonUtils.colorSpan("申请时间:  ", detail.createTime, "#333333"));
        tv_number.setText(CommonUtils.colorSpan("退款编号:  ", detail.refundNo, "#333333"));

        // A null or empty user message hides the whole row rather than showing a bare label.
        if (TextUtils.isEmpty(detail.userMessage))
            tv_info.setVisibility(View.GONE);
        else {
            tv_info.setVisibility(View.VISIBLE);
            tv_info.setText(CommonUtils.colorSpan("退款说明:  ", detail.userMessage, "#333333"));
        }

        // Restarting here means every reload replaces the previous timer with one built from the
        // new state and overTimeStr.
        startCountdown();

    }

    /**
     * Sets the header text and icon and the bottom buttons for each state, after refreshStateViews
     * has laid out the panels. An unknown state falls to default and leaves the header and buttons
     * as they were.
     */
    private void updateStatusUi() {
        refreshStateViews();

        switch (detail.afterSaleState) {
            case 1:         // 等待商家处理
                tv_state.setText("等待商家处理");
                tv_state.setCompoundDrawablesWithIntrinsicBounds(R.drawable.as_wait, 0, 0, 0);
                linear_bottom.setVisibility(View.VISIBLE);
                break;
            case 2:         // 退款成功
                tv_state.setText("退款成功");
                tv_state.setCompoundDrawablesWithIntrinsicBounds(R.drawable.as_win, 0, 0, 0);
                linear_bottom.setVisibility(View.GONE);
                break;
            case 3:         // 等待平台处理
                tv_state.setText("等待平台处理");
                tv_state.setCompoundDrawablesWithIntrinsicBounds(R.drawable.as_wait, 0, 0, 0);
                tv_off.setVisibility(View.GONE);
                tv_change.setVisibility(View.GONE);
                tv_tel.setVisibility(View.VISIBLE);
                linear_bottom.setVisibility(View.VISIBLE);
                // State 3 is the only state that hides the countdown view.
                tv_countdown.setVisibility(View.GONE);
                break;
            case 4:         // 退款失败
                tv_state.setText("退款失败");
                tv_state.setCompoundDrawablesWithIntrinsicBounds(R.drawable.as_fail, 0, 0, 0);
                tv_off.setVisibility(View.GONE);
                tv_change.setVisibility(View.GONE);
                tv_tel.setVisibility(View.VISIBLE);
                linear_bottom.setVisibility(View.VISIBLE);
                break;
            case 5:         // 待退货
                tv_state.setText("请退货并填写物流信息");
                tv_state.setCompoundDrawablesWithIntrinsicBounds(R.drawable.as_sales, 0, 0, 0);
                linear_info.setVisibility(View.GONE);
                // In the return-goods state the change button becomes a centered two-line label
                // with no left icon; it keeps the same click handler.
                tv_change.setDrawableLeft(0);
                tv_change.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                tv_change.setText("我已寄出\n填写物流单号");
                linear_bottom.setVisibility(View.VISIBLE);
                break;
            case 6:         // 等待商家收货、退款
                tv_state.setText("等待商家收货并退款");
                tv_state.setCompoundDrawablesWithIntrinsicBounds(R.drawable.as_wait, 0, 0, 0);
                tv_off.setVisibility(View.GONE);
                tv_change.setVisibility(View.GONE);
                tv_tel.setVisibility(View.VISIBLE);
                linear_bottom.setVisibility(View.VISIBLE);
                break;
            case 7:         // 退款关闭
                tv_state.setText("退款关闭");
                tv_state.setCompoundDrawablesWithIntrinsicBounds(R.drawable.as_fail, 0, 0, 0);
                linear_bottom.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新相关状态的UI
     */
    private void refreshStateViews() {
        /*
         * 1.等待商家处理
         * 2.退款成功
         * 3.等待平台处理
         * 4.退款失败
         * 5.待退货
         * 6.等待商家收货并退款
         * 7.退款关闭
         */
        if (detail.afterSaleState == 2 || detail.afterSaleState == 4) {
            // States 2 and 4 hide the text panel; their details appear in the win and fail panels
            // further down.
            txt_view.setVisibility(View.GONE);
        } else {
            txt_view.setVisibility(View.VISIBLE);

            if (detail.afterSaleState == 1) {
                // refundType 1 chooses the as_refund title; any other value chooses as_thtk.
                if (detail.refundType == 1)
                    tv_title.setText(context.getText(R.string.as_refund));
                else
                    tv_title.setText(context.getText(R.string.as_thtk));
                tv_con.setText(context.getText(R.string.as_msg1));
            } else if (detail.afterSaleState == 3) {
                tv_title.setText(context.getText(R.string.as_platform));
                tv_con.setText(context.getText(R.string.as_msg4));
            } else if (detail.afterSaleState == 5) {
                tv_title.setText(context.getText(R.string.as_agree));
                tv_con.setText(context.getText(R.string.as_msg2));
            } else if (detail.afterSaleState == 6) {
                tv_title.setText(context.getText(R.string.as_wait));
                // as_msg3 is a format string whose two placeholders are filled, in order, with the
                // logistics company and the courier number.
                tv_con.setText(String.format(context.getText(R.string.as_msg3).toString(), detail.logisticsCompany, detail.courierNumber));
            } else if (detail.afterSaleState == 7) {
                // For a closed refund the remarks text replaces the title and the body line is
                // hidden.
                tv_con.setVisibility(View.GONE);
                tv_title.setText(detail.remarks);
            }
        }

        // 待退货
        if (detail.afterSaleState == 5) {
            address_view.setVisibility(View.VISIBLE);
            try {   // 拆分收货地址
                String[] strings = detail.returnGoodsAddress.split("&");
                if (strings.length >= 4) {
                    tv_adress_name.setText(strings[2] + "　" + strings[3]);
                    tv_adress_msg.setText(strings[1]);
                }
            } catch (Exception e) {
                // Fallback text shown when splitting the address throws, such as when
                // returnGoodsAddress is null.
                tv_adress_name.setText("没有收货地址或获取收货地址失败");
                e.printStackTrace();
            }
        } else
            address_view.setVisibility(View.GONE);

        // 退款成功
        if (detail.afterSaleState == 2) {
            win_view.setVisibility(View.VISIBLE);
            tv_win_allmoney.setText("¥" + CommonUtils.formatPrice(detail.refundAmount));
            // A new layout manager and adapter are built each time state 2 is refreshed, bound to
            // the current refundList.
            rl_win.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            rl_win.setAdapter(new BaseQuickAdapter<AfterSaleDetailBean.RefundWay, BaseViewHolder>(R.layout.item_as_win, detail.refundList) {

                // Indexed directly by refundWay; only ways 1, 2 and 5 are ever looked up, so the
                // empty entries are never read.
                String[] wayNames = {"", "微信", "支付宝", "", "", "余额"};

                @Override
                protected void convert(BaseViewHolder helper, AfterSaleDetailBean.RefundWay item) {
                    // Ways 1, 2 and 5 take their label from wayNames; any other way uses the
                    // item's own refundIntegralName.
                    if (item.refundWay == 1 || item.refundWay == 2 || item.refundWay == 5)
                        helper.setText(R.id.asdetail_win_jfname, "退回" + wayNames[item.refundWay]);
                    else
                        helper.setText(R.id.asdetail_win_jfname, "退回" + item.refundIntegralName);

                    // Ways 1, 2 and 5 show a yen amount with two decimals; other ways show the
                    // bare amount with trailing zeros stripped and no currency sign.
                    if (item.refundWay == 1 || item.refundWay == 2 || item.refundWay == 5)
                        helper.setText(R.id.asdetail_win_integral, CommonUtils.yenSpan("¥" + DecimalUtils.formatTwoDecimals(item.refundAmount)));
                    else
                        helper.setText(R.id.asdetail_win_integral, DecimalUtils.stripTrailingZeros(item.refundAmount));
                }
            });
        } else
            win_view.setVisibility(View.GONE);

        // 退款失败
        if (detail.afterSaleState == 4) {
            fail_view.setVisibility(View.VISIBLE);
            tv_fail_merchant.setText(detail.sellerHandleRemarks);            // 商家处理备注
            tv_fail_terrace.setText(detail.platHandleRemarks);              // 平台处理备注
        } else
            fail_view.setVisibility(View.GONE);
    }

    @Override
    public void showError(ThdException error, int code) {
        // Errors reported with code 8 are silent; every other code shows the error message as a
        // toast.
        if (code != 8)
            ToastUtil.showShortSafe(error.message);
    }

    @Override
    public void onError(ThdException error) {

    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        // Cancelling first ensures only one timer drives the view, even when the detail is
        // reloaded.
        tv_countdown.cancelTimer();

        // States 2, 4 and 7 are final, so the view shows uptTime as plain text and no timer
        // starts.
        if (detail.afterSaleState == 2 || detail.afterSaleState == 4 || detail.afterSaleState == 7) //退款成功 退款失败 退款关闭 不用倒计时
            tv_countdown.setText(detail.uptTime);
        else
            tv_countdown.setStart(context, DateUtils.parseDurationMillis(detail.overTimeStr), 1000L, new CountDownTextView.CountDownListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The suffix depends on the state: 1 adds 自动确认, 6 adds 自动收货, and other states
                    // such as 5 show only 剩余 followed by the duration.
                    String text = "";
                    if (detail.afterSaleState == 1)
                        text = "自动确认";
                    else if (detail.afterSaleState == 6)
                        text = "自动收货";
                    tv_countdown.setText("剩余" + DateUtils.formatDuration(millisUntilFinished) + text);
                }

                @Override
                public void onFinish() {
                    // When time runs out, state 6 shows 已自动收货 and every other counting state shows
                    // 已超时.
                    tv_countdown.setText(detail.afterSaleState == 6 ? "已自动收货" : "已超时");
                }
            });
    }

}
