/*
 * Shows the details of one earnings record. initData reads the record id and type from the intent,
 * then loadData shows a loading state and asks DashboardPresenter for that record's detail. The
 * result comes back through onResult: request code 0 is cast to CJSYDetailBean and written into
 * the text views by showDetail. onError clears the loading state and shows the exception message
 * in a toast.
 */
package com.galbevex.swy.ui.workbench;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.BillRecordPageBean;
import com.galbevex.swy.mvp.bean.CJSYDetailBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.workbench.contract.WalletContract;
import com.galbevex.swy.ui.workbench.presenter.DashboardPresenter;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.text.DecimalFormat;

/**
 * 收益明细
 */
public class CJSYDetailActivity extends BaseActivity<WalletContract.View2, DashboardPresenter> implements WalletContract.View2 {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.wallect_d_name)
    TextView tv_name;//标题
    @BindView(R.id.wallect_d_sym)
    TextView tv_sym;//符号
    @BindView(R.id.wallect_d_money)
    TextView tv_money;//金额
    @BindView(R.id.wallect_d_unit)
    TextView tv_unit;//单位
    @BindView(R.id.wallect_d_type)
    TextView tv_type;//类型
    @BindView(R.id.wallect_d_paytype)
    TextView tv_paytype;//支付方式
    @BindView(R.id.wallect_d_jyname)
    TextView tv_jyname;//交易对象
    @BindView(R.id.wallect_d_remark)
    TextView tv_remark;//收益来源
    @BindView(R.id.wallect_d_creattime)
    TextView tv_creattime;//创建时间
    @BindView(R.id.wallect_d_orderno)
    TextView tv_orderno;//订单号
    @BindView(R.id.wallect_d_jyno)
    TextView tv_jyno;//交易单号
    @BindView(R.id.wallect_d_suretime)
    TextView tv_suretime;//完成日期
    @BindView(R.id.wallect_d_future)
    TextView tv_future;//预期收益时间
    @BindView(R.id.wallect_d_account)
    TextView tv_account;//入账时间
    @BindView(R.id.wallect_d_relative_orderno)
    RelativeLayout relative_orderno;
    @BindView(R.id.rl_wallect_d_future)
    RelativeLayout rlWallectDFuture;
    @BindView(R.id.rl_wallect_d_account)
    RelativeLayout rlWallectDAccount;
    @BindView(R.id.rl_wallect_d_suretime)
    RelativeLayout rlWallectDSuretime;
    @BindView(R.id.rl_orderDetail)
    RelativeLayout rl_orderDetail;
    @BindView(R.id.orderDetail)
    TextView orderDetail;
    @BindView(R.id.tv_patType)
    TextView tv_patType;
    @BindView(R.id.activity_cjsy_detail_sy_title)
    TextView tvSYR;

    private boolean isLoaded;

    /**
     * Read from the intent extra "id", defaulting to 0 when it is missing, and passed to
     * loadCjsyDetail.
     */
    private int recordId;
    private int recordType;
    private String[] stateLabels = new String[]{"未入账", "已入账", "不计入"};
    private String[] stateColors = new String[]{"#666666", "#085ac8", "#FF0344"};

    private String[] sourceLabels = new String[]{"余额", "积分", "微信", "支付宝"};

    @Override
    protected void setLoadParams(Object... objects) {
        // Ignores the passed arguments and always forwards true to BaseActivity.
        super.setLoadParams(true);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The loading state shown here is cleared by showSuccess in onResult or onError.
        showLoading();
        presenter.loadCjsyDetail(context, recordId);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);

        tvSYR.setText("收益");

        customhead.setLeftClickListener((v) -> {
            finish();
        });
        // Both extras default to 0 when absent. loadData must run after this line because it reads
        // recordId.
        recordId = getIntent().getIntExtra("id", 0);
        recordType = getIntent().getIntExtra("type", 0);
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cjsy_detail;
    }

    @Override
    protected DashboardPresenter createPresenter() {
        return new DashboardPresenter();
    }

    /**
     * A null bean leaves every view as the layout set it. Otherwise only the fields below are
     * filled, and the other bound views keep their layout text.
     */
    private void showDetail(CJSYDetailBean data) {
        if (data == null) {
            return;
        }
        tv_paytype.setText(data.profitTypeStr);
        tv_jyname.setText(data.purchaseUser);
        tv_remark.setText(data.incomesExpensesDescribe);
        tv_creattime.setText(data.createTime);
        tv_orderno.setText(data.orderNo);
        tv_jyno.setText(data.tradeNo);
        tv_suretime.setText(data.updateTime);

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // A plus sign is added only for positive values, so 12.5 shows +12.50, 0 shows 0.00, and
        // -3 keeps its own minus and shows -3.00.
        tv_money.setText((data.profitValue > 0 ? "+" : "") + decimalFormat.format(data.profitValue));
    }

    @Override
    public <T> void onResult(T result, int requestCode) {
        // The loading state is cleared first, whatever the request code.
        showSuccess();
        switch (requestCode) {
            case 0:
                // Request code 0 is the detail request; the cast expects the presenter to deliver
                // a CJSYDetailBean with it.
                CJSYDetailBean data = (CJSYDetailBean) result;
                if (!ValidateUtils.isEmptyValue(data))
                    showDetail(data);
                break;
        }
    }

    @Override
    public void onError(ThdException exception) {
        showSuccess();
        ToastUtil.showShortSafe(exception.message);
    }

    /**
     * Required by WalletContract.View2; this screen does nothing with a bill page.
     */
    @Override
    public void onBillPageLoaded(BillRecordPageBean page) {

    }

    /**
     * Required by WalletContract.View2; this screen does nothing with user data.
     */
    @Override
    public void onUserLoaded(UserBean user) {

    }
}
