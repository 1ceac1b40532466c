/*
 * Shows one form that either creates a customer or edits an existing one, depending on whether the
 * launching intent carries the customer as JSON in "data". In edit mode, initData fills the fields
 * from that JSON and also asks the server for details, which supply the order count. Choices made
 * in the sex, birthday and remark dialogs collect in the shared params map, and the save tap adds
 * name, phone, owner and optional WeChat and id before handing the map to the presenter. The
 * presenter reports back through onActionDone, which closes the screen with result code 1188 when
 * the save or delete succeeds.
 */
package com.galbevex.swy.ui.workbench;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CustomerManagementListBean;
import com.galbevex.swy.ui.mine.address.AddAddressActivity;
import com.galbevex.swy.ui.mine.address.AddressActivity;
import com.galbevex.swy.ui.workbench.contract.CustomerManagementContract;
import com.galbevex.swy.ui.workbench.order.CloudOrderActivity;
import com.galbevex.swy.ui.workbench.presenter.CustomerPresenter;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.wheelview.picker.builder.TimePickerBuilder;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 新建客户 编辑客户
 */
public class AddCustomerActivity extends BaseActivity<CustomerManagementContract.View2, CustomerPresenter>
        implements CustomerManagementContract.View2 {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.activity_add_customer_type)
    TextView tvType;
    @BindView(R.id.activity_add_customer_name)
    EditText tvName;
    @BindView(R.id.activity_add_customer_phone)
    EditText tvPhone;
    @BindView(R.id.activity_add_customer_wx)
    EditText tvWX;
    @BindView(R.id.activity_add_customer_sex)
    TextView tvSex;
    @BindView(R.id.activity_add_customer_birth)
    TextView tvBirth;
    @BindView(R.id.activity_add_customer_address)
    TextView tvAddress;
    @BindView(R.id.activity_add_customer_order)
    TextView tvOrder;
    @BindView(R.id.activity_add_customer_market)
    TextView tvMarket;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    private BaseQuickAdapter<Object, BaseViewHolder> adapter;
    /**
     * String form of the customer id. It is set only in edit mode and stays null for a new
     * customer, so the save request carries "cid" only when editing.
     */
    private String cid;
    /**
     * Shared across taps, so a sex, birthday or remark picked earlier is still in the map when
     * save is tapped, and keys stay in it across repeated saves.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Detail record from the server. It stays null until the details request succeeds, and the
     * order tap relies on that.
     */
    private CustomerManagementListBean customerBean;

    @OnClick({R.id.activity_add_customer_sex, R.id.activity_add_customer_birth, R.id.tv_save
            , R.id.activity_add_customer_market, R.id.activity_add_customer_order
            , R.id.tv_delete, R.id.activity_add_customer_address})
    public void click(View view) {
        // Every bound view routes here, and the branch is chosen by the id of the tapped view.
        switch (view.getId()) {
            case R.id.activity_add_customer_address:
                // With no stored addresses the tap opens the add-address form directly; otherwise
                // it opens the address list. This row is hidden for a new customer, so customer is
                // non-null whenever it can be tapped.
                if (customer.getUserAddressList() == null || customer.getUserAddressList().size() == 0) {
                    Intent intent = new Intent(context, AddAddressActivity.class);
                    intent.putExtra("title", "新增收货地址");
                    intent.putExtra("type", 1);
                    intent.putExtra("cid", cid);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, AddressActivity.class);
                    intent.putExtra("type", 1);
                    // The list screen receives the id under the key "cId", while the add form
                    // above receives it under "cid".
                    intent.putExtra("cId", cid);
                    startActivity(intent);
                }
                break;
            case R.id.activity_add_customer_order:
                // Until the details request has returned a count above zero, this only shows a "no
                // orders" toast; for example, a count of 0 or a pending request gives the toast.
                if (customerBean == null || customerBean.getOrderCustomerNumber()<=0) {
                    ToastUtil.showShort("暂无订单");
                } else {
                    Intent intent = new Intent(context, CloudOrderActivity.class);
                    intent.putExtra("customerId",""+customerBean.getCId());
                    // The order list is started through a helper that takes the login state into
                    // account, and the customer id is passed as a string.
                    CommonUtils.startIntentIfLogin(context, intent);
                }

                break;
            case R.id.tv_delete:
                new HintDialog2(context, "确认删除吗", new HintDialog2.OnHintConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog, boolean isConfirm) {
                        // The delete request is sent only after the user confirms, and
                        // dismissOnSure closes the dialog on confirm.
                        if (isConfirm) {
                            String name = tvName.getText().toString();
                            String phone = tvPhone.getText().toString();
                            Map<String, Object> params = new HashMap<>();
                            params.put("affiliationUserId", UserManager.getUserId());
                            // cid is always numeric here, because delete is visible only in edit
                            // mode, where cid comes from String.valueOf on the customer id.
                            params.put("id", Integer.parseInt(cid));
                            presenter.deleteCustomer(context, params);
                        }
                    }
                }).dismissOnSure().show();
                break;
            case R.id.tv_save:
                String name = tvName.getText().toString();
                String phone = tvPhone.getText().toString();
                String wx = tvWX.getText().toString();
                // Both name and phone must be non-empty, and break exits the switch without
                // sending anything.
                if (name.isEmpty() || phone.isEmpty()) {
                    ToastUtil.showShort("手机号和姓名不能为空");
                    break;
                }

                params.put("customerName", name);
                params.put("phone", phone);
                params.put("affiliationUserId", UserManager.getUserId());
                // WeChat is added only when it is non-empty. Clearing the field after a save
                // therefore leaves the earlier value in the shared map.
                if (!wx.isEmpty()) params.put("wechatNum", wx);
                if (cid != null) params.put("cid", cid);
                presenter.addCustomer(context, params);
                break;
            case R.id.activity_add_customer_sex:
                String[] strings = new String[]{"男", "女"};
                // The choice dialog opens only when ClickThrottle allows the tap, so fast repeated
                // taps do not stack dialogs.
                if (ClickThrottle.isClickAllowed()) {
                    new ChoiceDialog(context, strings, integer -> {
                        tvSex.setText(strings[integer]);
                        // The dialog returns a zero-based index, stored one-based: picking "女"
                        // gives index 1 and sex 2, which matches the 1 and 2 cases in initData.
                        params.put("sex", integer + 1);
                    }).show();
                }
                break;
            case R.id.activity_add_customer_birth:
                if (ClickThrottle.isClickAllowed()) {
                    // The date is shown and sent as a four-digit year, two-digit month and
                    // two-digit day joined by dashes.
                    final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    new TimePickerBuilder(context, (date, v) -> {
                        tvBirth.setText(format.format(date));
                        params.put("birthday", format.format(date));
                    }).setCyclic(true).setSubmitColor(getResources().getColor(R.color.colorPrimary)).setCancelColor(getResources().getColor(R.color.colorPrimary)).build().show();
                }
                break;
            case R.id.activity_add_customer_market:
                View view1 = LayoutInflater.from(context).inflate(R.layout.dialog_editor, null);
                ChoiceDialog dialog = new ChoiceDialog(context, R.style.BottomKeyboardDialog, view1);

                EditText text = view1.findViewById(R.id.editor_dialog_edit);
                // The editor is prefilled with the remark from the launching JSON. It is not
                // prefilled with a remark typed earlier in this session.
                text.setText(customer.getRemark());
                TextView time_dis = view1.findViewById(R.id.editor_dialog_dis);
                TextView time_sure = view1.findViewById(R.id.editor_dialog_sure);
                time_sure.setOnClickListener(v -> {
                    // An empty entry keeps the dialog open and changes nothing, so this path
                    // cannot clear a remark. Cancel closes the dialog without touching params.
                    if (!ValidateUtils.isEmptyValue(text)) {
                        tvMarket.setText(ValidateUtils.getViewText(text));
                        params.put("remark", ValidateUtils.getViewText(text));
                        dialog.dismiss();
                    }
                });
                time_dis.setOnClickListener(v -> dialog.dismiss());
                dialog.show();
                break;
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("25")})
    public void setAddress(AddressBean addressBean) {
    }

    CustomerManagementListBean customer = null;

    @Override
    protected CustomerPresenter createPresenter() {
        return new CustomerPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_customer;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(view -> finish());

        String data = getIntent().getStringExtra("data");

        if (data != null) {
            // Edit mode: the customer passed in as JSON fills the form right away, while the
            // details request below runs asynchronously.
            customer = GsonUtils.fromJson(data, CustomerManagementListBean.class);

            Map<String, Object> params = new HashMap<>();
            params.put("affiliationUserId", UserManager.getUserId());
            params.put("id", customer.getCId());

            RetrofitManager.getInstance()
                    .createService()
                    .getCustomerInfoDetails(params)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<CustomerManagementListBean>>(presenter, context) {
                        @Override
                        protected void onSuccess(BaseBean<CustomerManagementListBean> baseBean) {
                            // The order text is built only on success, and the empty onFailure
                            // leaves the row's layout text in place. For a count of 3, txt is
                            // "已有3", the span from index 2 to 3 colors the "3", and the row reads
                            // "已有3个订单".
                            customerBean = baseBean.data;
                            String txt = String.format("已有%d", baseBean.data.getOrderCustomerNumber());
                            SpannableString spannableString = new SpannableString(txt + "个订单");
                            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AddCustomerActivity.this.context, R.color.colorPrimary)), 2, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            tvOrder.setText(spannableString);
                        }

                        @Override
                        protected void onFailure(ThdException e) {

                        }
                    });

            // A customer whose isEffective is not 1 gets read-only basic fields. Disabled sex and
            // birthday views also stop opening their pickers, because disabled views do not
            // deliver clicks.
            if (customer.isEffective != 1) {//非有效
                tvName.setEnabled(false);
                tvPhone.setEnabled(false);
                tvWX.setEnabled(false);
                tvSex.setEnabled(false);
                tvBirth.setEnabled(false);
            }
            cid = String.valueOf(customer.getCId());
            // A type of 1 shows "未注册", and any other value shows "已注册".
            tvType.setText(customer.getType() == 1 ? "未注册" : "已注册");
            tvName.setText(customer.getCustomerName());
            tvPhone.setText(customer.getPhone());
            tvWX.setText(customer.getWechatNum());
            // Only 1 and 2 set a label; any other value leaves the sex text as the layout defines
            // it.
            switch (customer.getSex()) {
                case 1:
                    tvSex.setText("男");
                    break;
                case 2:
                    tvSex.setText("女");
                    break;
            }
            tvBirth.setText(customer.getBirthday());
            tvMarket.setText(customer.getRemark());

            if (customer.getUserAddressList() != null) {
                // For two addresses, txt is "已填写2", the span from index 3 to 4 colors the "2", and
                // the row reads "已填写2个地址". If the list is null, the row keeps its layout text.
                String txt = String.format("已填写%d", customer.getUserAddressList().size());
                SpannableString spannableString = new SpannableString(txt + "个地址");
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), 3, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAddress.setText(spannableString);
            }
        } else {
            // New customer mode hides delete and the parent rows of type, address, orders and
            // remark. Those rows need an existing customer, because their taps read customer or
            // cid.
            tv_delete.setVisibility(View.GONE);
            (((View) (tvType).getParent())).setVisibility(View.GONE);
            (((View) (tvAddress).getParent())).setVisibility(View.GONE);
            (((View) (tvOrder).getParent())).setVisibility(View.GONE);
            (((View) (tvMarket).getParent())).setVisibility(View.GONE);
        }
    }


    @Override
    public <T> void onSuccess(T t) {

    }

    @Override
    public void onError(ThdException e) {

    }

    @Override
    public void onActionDone(Boolean result, int type) {
        // Type 1 reports the save result and type 2 the delete result. In both cases a false
        // result leaves the screen open without a message.
        if (type == 1) {
            if (result) {
                ToastUtil.showShort("添加成功");
                // Result code 1188 tells the caller that the customer data changed.
                setResult(1188);
                finish();
            }
        } else if (type == 2) {
            if (result) {
                ToastUtil.showShort("删除成功");
                setResult(1188);
                finish();
            }
        }
    }
}
