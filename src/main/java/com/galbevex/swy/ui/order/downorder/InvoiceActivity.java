/*
 * Invoice options screen. One radio group toggles the invoice message section, another toggles the
 * tax-number row and its hint. The confirm button only closes the screen with finish(), and none
 * of the entered text is read here.
 */
package com.galbevex.swy.ui.order.downorder;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.ClearEditText;
import com.galbevex.swy.view.CustomHeadLayout;

public class InvoiceActivity extends BaseActivity {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.invoice_linear_msg)
    LinearLayout linear_msg;
    @BindView(R.id.invoice_tv_msg)
    TextView tv_msg;
    @BindView(R.id.invoice_taitou)
    ClearEditText et_taitou;
    @BindView(R.id.invoice_shuinum)
    ClearEditText et_shuinum;
    @BindView(R.id.invoice_relative_num)
    RelativeLayout relative_num;
    @BindView(R.id.invoice_detail)
    RelativeLayout relative_detail;
    @BindView(R.id.statusBar)
    Space statusBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(null);
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setStatusBarHeight(context,statusBar);
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> finish());
    }

    @OnCheckedChanged({R.id.invoice_rb_dianzi,R.id.invoice_rb_paper,R.id.invoice_rb_no})
    public void needInvoice(CompoundButton view, boolean ischeck){
        switch (view.getId()){
            case R.id.invoice_rb_dianzi:
                if(ischeck){//是
                    tv_msg.setVisibility(View.VISIBLE);
                    linear_msg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.invoice_rb_paper:
                if(ischeck){
                    tv_msg.setVisibility(View.VISIBLE);
                    linear_msg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.invoice_rb_no:
                if(ischeck){//否
                    tv_msg.setVisibility(View.GONE);
                    linear_msg.setVisibility(View.GONE);
                }
                break;
        }
    }

    @OnCheckedChanged({R.id.invoice_rb_people,R.id.invoice_rb_qiye,R.id.invoice_rb_noqiye})
    public void invoiceType(CompoundButton view, boolean ischeck){
        switch (view.getId()){
            case R.id.invoice_rb_people:
                if(ischeck){
                    relative_num.setVisibility(View.GONE);
                }
                break;
            case R.id.invoice_rb_qiye:
                if(ischeck){
                    et_shuinum.setHint("必填，可稍后提供");
                    relative_num.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.invoice_rb_noqiye:
                if(ischeck){
                    et_shuinum.setHint("非必填");
                    relative_num.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @OnClick(R.id.invoice_btn_sure)
    public void sure(){
        finish();
    }
}
