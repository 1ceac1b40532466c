/*
 * Lets the user turn points into allowance. initView asks the presenter for the exchange config,
 * and showResult keeps it and fills the available-points, ratio and hint texts. A text watcher
 * holds the input at 0 when the points are below the minimum and caps it at config.maxValue()
 * otherwise. Commit checks that the input times the ratio reaches the minimum, then shows a reused
 * confirm dialog whose confirm button sends the point amount. A result of the convert type shows a
 * toast and closes the screen.
 */
package com.galbevex.swy.ui.wallet;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.mvp.bean.AllowanceConfig;
import com.galbevex.swy.mvp.bean.TradeRecordPageBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.utils.SimpleTextWatcher;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.DecimalInputFilter;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class AllowanceConvertActivity extends BaseActivity<WalletContract.WalletContractView, AllowancePresenter> implements WalletContract.WalletContractView {
    @BindView(R.id.activity_allowance_convert_price)
    EditText etMoney;
    @BindView(R.id.activity_allowance_convert_cfg)
    TextView tvCFG;
    @BindView(R.id.activity_allowance_convert_ratio)
    TextView tvRatio;
    @BindView(R.id.customhead)
    CustomHeadLayout customHeadLayout;

    /**
     * Null until the config result arrives; meanwhile "all" writes 0, commit does nothing and the
     * watcher forces non-empty input to 0.
     */
    private AllowanceConfig config;
    /**
     * Built on the first valid commit and reused after that; its confirm button reads etMoney when
     * pressed, so later edits are what get sent.
     */
    private ChoiceDialog convertDialog;

    @OnClick({R.id.activity_allowance_convert_all,R.id.activity_allowance_convert_commit,
            R.id.activity_allowance_convert_show})
    public void click(View v){
        switch (v.getId()){
            case R.id.activity_allowance_convert_all://全部兑换
                // Fills in the maximum only when the available points reach the minimum; otherwise
                // it writes 0.
                if (config!=null&&config.exchangeIntegral>=config.exchangeIntegralNum){
                    etMoney.setText(config.maxValue());
                    // Moves the cursor to the end of the inserted text.
                    etMoney.setSelection(config.maxValue().length());
                }else{
                    etMoney.setText("0");
                    etMoney.setSelection(1);
                }
                break;
            case R.id.activity_allowance_convert_commit://兑换
                String input=etMoney.getText().toString();
                // A commit before the config arrives is ignored without feedback.
                if (config==null){return;}
                if (ValidateUtils.isEmptyValue(input)){
                    ToastUtil.showShortSafe(CommonUtils.trimZeros(config.exchangeIntegralNum)+"积分起兑，请满足条件后兑换");
                    return;
                }
                // Example: with exchangeThan 100 and exchangeIntegralNum 500, an input of 4 gives
                // 400 < 500 and shows the toast, while 5 gives 500 and passes.
                if(Double.parseDouble(input)*config.exchangeThan<config.exchangeIntegralNum){
                    ToastUtil.showShortSafe(CommonUtils.trimZeros(config.exchangeIntegralNum)+"积分起兑，请满足条件后兑换");
                    return;
                }
                if (convertDialog==null){
                    View view= LayoutInflater.from(context).inflate(R.layout.dialog_hint_allowance_convert,null);
                    view.findViewById(R.id.hint_cancel).setOnClickListener(v1 -> convertDialog.dismiss());
                    view.findViewById(R.id.hint_sure).setOnClickListener(v1 -> {
                        convertDialog.dismiss();
                        // Sends points, not allowance. For example, 5 × 100 = 500, formatted by
                        // formatPrice and passed to exchangeIntegral.
                        double count=Double.parseDouble(etMoney.getText().toString());
                        // config cannot be null here, because the dialog is built only after the
                        // null check above.
                        count*=config.exchangeThan;
                        presenter.exchangeIntegral(context, CommonUtils.formatPrice(count));
                    });
                    convertDialog = new ChoiceDialog(context,false,view);
                    convertDialog.show();
                }else{
                    convertDialog.show();
                }

                break;
            case R.id.activity_allowance_convert_show://兑换记录
                CommonUtils.startActivityIfLogin(context, AllowanceDetailActivity.class);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allowance_convert;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(this);
        customHeadLayout.setLeftClickListener(view -> finish());
        etMoney.setFilters(new InputFilter[]{new DecimalInputFilter()});
        // The config comes back through showResult with type AllowanceConfig.type.
        presenter.loadExchangeConfig(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        etMoney.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChange(String s) {
                // nothing can be exchanged: any non-empty input is reset to 0
                if (config==null||config.exchangeIntegral<config.exchangeIntegralNum){
                    // The watcher removes itself before setText and adds itself back afterwards,
                    // so its own edit does not run it again and loop.
                    etMoney.removeTextChangedListener(this);
                    etMoney.setText(!s.equals("")?"0":s);
                    etMoney.addTextChangedListener(this);
                    return;
                }
                if (!TextUtils.isEmpty(s)){
                    try {
                        // Example: if maxValue() is "12.5" and the user types 20, the toast shows
                        // the cap and the text becomes 12.5 with the cursor at the end.
                        double count=Double.parseDouble(s);
                        double maxCount=Double.parseDouble(config.maxValue());
                        if (count>maxCount){
                            ToastUtil.showLongSafe("最多可兑换津贴"+config.maxValue());
                            etMoney.removeTextChangedListener(this);
                            etMoney.setText(config.maxValue());
                            etMoney.setSelection(config.maxValue().length());
                            etMoney.addTextChangedListener(this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected AllowancePresenter createPresenter() {
        return new AllowancePresenter();
    }

    @Override
    public void showUserInfo(UserBean userBean) {

    }

    @Override
    public <T> void showResult(T data, int type) {
        // The same callback serves both requests, and the type value tells the config load apart
        // from the exchange result.
        if (type==AllowanceConfig.type){
            config= (AllowanceConfig) data;
            tvCFG.setText(CommonUtils.htmlWrap(CommonUtils.trimZeros(config.exchangeIntegralNum),"可用积分"+CommonUtils.trimZeros(config.exchangeIntegral)+"，最少","起兑换","#333333"));
            // exchangeThan is the number of points per single allowance, the same factor the
            // commit check and the confirm button multiply by.
            tvRatio.setText(String.format("(%s积分兑换1个津贴)",CommonUtils.trimZeros(config.exchangeThan)));
            // The hint repeats the rule used by the "all" button and the watcher: below the
            // minimum the user can exchange 0.
            if (config.exchangeIntegral>=config.exchangeIntegralNum){
                etMoney.setHint("最多可兑换"+config.maxValue()+"津贴");
            }else{
                etMoney.setHint("最多可兑换0津贴");
            }
        }else if (type==AllowanceConfig.convertType){
            ToastUtil.showShortSafe("兑换成功");
            // Closing returns to the allowance screen, whose onResume loads the figures again.
            finish();
        }
    }

    @Override
    public void onError(ThdException e) {

    }

    @Override
    public void showTradeRecords(TradeRecordPageBean pageBean) {

    }
}
