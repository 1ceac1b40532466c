/*
 * Form screen that either creates a shipping address or edits one passed in, chosen by whether the
 * "title" extra contains "新增". initView reads the extras and, in edit mode, prefills the fields
 * through edit(). The city row opens a picker whose result fills areaName and areaNo, and the
 * header's right button validates the inputs and hands them to AddressPresenter. The presenter
 * reports back through onOperationSuccess or onError; a success posts RxBus events and closes the
 * screen.
 */
package com.galbevex.swy.ui.mine.address;

import android.content.Intent;
import android.view.View;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.ui.city.ECityActivity;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.ClearEditText;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.dialog.HintDialog2;

import java.util.List;

public class AddAddressActivity extends BaseActivity<AddressContract.AddressView, AddressPresenter>
        implements AddressContract.AddressView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.addaddress_et_name)
    ClearEditText et_name;
    @BindView(R.id.addaddress_et_tel)
    ClearEditText et_tel;
    @BindView(R.id.addaddress_tv_city)
    TextView tv_city;
    @BindView(R.id.addaddress_et_address)
    ClearEditText et_address;
    @BindView(R.id.addaddress_switch)
    Switch aSwitch;
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.addaddress_tv_delete)
    TextView tv_delete;

    /**
     * Caller's "type" extra, 1999 when absent; only that value makes finish report result code
     * 1188.
     */
    private int type;

    private String cid;
    private String title;
    /**
     * Starts empty, so saving is refused until a city is picked or an existing address is loaded.
     */
    private String areaName = "";
    /**
     * Sent to the presenter as the string "1" or "0", kept in step with the default-address switch
     * by aswitch.
     */
    private String flagDefault = "0";
    private AddressBean addressBean;
    private String areaNo;
    private String receiverName;
    private String receiverTel;
    private String detailAddress;

    /**
     * Edit mode needs the "address" extra to hold an AddressBean. Its fields seed both the inputs
     * and the area values sent on save, and the delete button becomes visible.
     */
    private void edit() {
        tv_delete.setVisibility(View.VISIBLE);
        addressBean = (AddressBean) getIntent().getSerializableExtra("address");
        areaName = addressBean.areaName;
        areaNo = addressBean.areaNo;
        flagDefault = addressBean.flagDefault;
        et_name.setText(addressBean.name);
        et_tel.setText(addressBean.phone);
        tv_city.setText(addressBean.areaName);
        et_address.setText(addressBean.address);

        // The flag is compared as a string, so only "1" turns the switch on; any other value
        // leaves it off.
        if (flagDefault.equals("1")) {
            aSwitch.setChecked(true);
        } else {
            aSwitch.setChecked(false);
        }
    }

    @OnCheckedChanged(R.id.addaddress_switch)
    public void aswitch(boolean isChecked) {
        if (isChecked) {
            flagDefault = "1";
        } else {
            flagDefault = "0";
        }
    }

    @OnClick(R.id.addaddress_relative_city)
    public void city() {
        // Request code 2001 is matched in onActivityResult.
        startActivityForResult(new Intent(context, ECityActivity.class), 2001);
    }

    @OnClick(R.id.addaddress_tv_delete)
    public void delect() {
        new HintDialog2(context, R.style.BaseDialog, "确定删除该收货地址?", (dialog, isOk) -> {
            // The presenter is called only when the dialog reports confirmation.
            if (isOk) {
                presenter.deleteAddress(context, addressBean.addressId, cid);
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void finish() {
        // Callers that passed no "type" extra get result code 1188 on every exit, whether or not
        // anything was saved.
        if (type == 1999) {
            setResult(1188);
        }
        super.finish();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);

        title = getIntent().getStringExtra("title");
        cid = getIntent().getStringExtra("cid");
        type = getIntent().getIntExtra("type", 1999);
        customhead.setText(title);
        // Any title containing "新增" means add mode; AddressActivity sends "新增收货地址" for this.
        if (title.contains("新增")) {
            tv_delete.setVisibility(View.GONE);
        } else {
            edit();
        }
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(view -> finish());
        customhead.setRightClickListener3(view -> {
            // The trimmed inputs are kept in fields because onOperationSuccess builds its event
            // payload from them.
            receiverName = et_name.getText().toString().trim();
            receiverTel = et_tel.getText().toString().trim();
            detailAddress = et_address.getText().toString().trim();
            // Checks run in order and stop at the first failure, so only one message is shown; the
            // phone check shows its own message.
            if (receiverName.isEmpty()) {
                ToastUtil.showShortSafe("姓名不能为空");
                return;
            }
            if (!ValidateUtils.isValidMobileWithToast(receiverTel)) {
                return;
            }
            if (areaName.isEmpty()) {
                ToastUtil.showShortSafe("地区不能为空");
                return;
            }
            if (detailAddress.isEmpty()) {
                ToastUtil.showShortSafe("详细地址不能为空");
                return;
            }
            if (title.contains("新增")) {
                presenter.addAddress(context, receiverName, receiverTel, areaName, areaNo, detailAddress, flagDefault, cid);
            } else {
                // Edit mode also sends the original addressId so the presenter updates that
                // record.
                presenter.updateAddress(context, addressBean.addressId, receiverName, receiverTel, areaName, areaNo, detailAddress, flagDefault, cid);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2001 && data != null) {
            // A picker result without a "city" extra keeps the previous area.
            if (data.getStringExtra("city") != null) {
                areaName = data.getStringExtra("city");
                areaNo = data.getStringExtra("cityNo");
                tv_city.setText(areaName);
            }
        }
    }

    @Override
    public void onSuccess(List<AddressBean> data) {
    }

    @Override
    public void onError(ThdException e) {
        ToastUtil.showShortSafe(e.message);
    }

    /**
     * Here type is the presenter's operation code and hides the field. Tag "5" is always posted,
     * which makes AddressActivity reload. For codes other than 2 the saved address goes out on tag
     * "25"; code 2 posts tag "5_5" instead.
     */
    @Override
    public void onOperationSuccess(int type) {
        // The payload carries only the name, phone, area name, area number and detail address.
        AddressBean bean = new AddressBean();
        bean.address = detailAddress;
        bean.areaName = areaName;
        bean.name = receiverName;
        bean.phone = receiverTel;
        bean.areaNo = areaNo;
        RxBus.get().post("5", "");
        if (type != 2) {
            RxBus.get().post("25", bean);
        }
        if (type == 2) {
            RxBus.get().post("5_5", "");
        }
        finish();
    }

    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addaddress;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
