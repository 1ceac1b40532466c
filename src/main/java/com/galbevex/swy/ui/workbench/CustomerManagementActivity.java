/*
 * Shows the signed-in user's customers with order count, order amount, a registration badge and an
 * inactive marker. After the list and its count header are set up, initData requests customers by
 * user id through CustomerPresenter, whose answer arrives in onSuccess and replaces the list.
 * Tapping a row opens AddCustomerActivity with that customer as JSON, and the add button opens it
 * empty; either one returning result code REQUEST_CODE clears and reloads the list. Pull refresh
 * and load-more are off, so the list is fetched again through loadData, onRetry or that result.
 */
package com.galbevex.swy.ui.workbench;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.CustomerManagementListBean;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.workbench.contract.CustomerManagementContract;
import com.galbevex.swy.ui.workbench.presenter.CustomerPresenter;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerManagementActivity extends BaseActivity<CustomerManagementContract.View2, CustomerPresenter> implements CustomerManagementContract.View2 {
    /**
     * Request code for AddCustomerActivity, also expected back as its result code before a reload.
     */
    public static final int REQUEST_CODE = 1188;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.collectplace_recycler)
    RecyclerView recyclerView;
    private BaseQuickAdapter<CustomerManagementListBean, BaseViewHolder> adapter;
    private List<CustomerManagementListBean> customerList;
    private View headerView;

    private void initRecyclerView() {
        initRefreshAndList(refreshLayout, recyclerView);
        // Turns off both pull gestures; it runs after initRefreshAndList, so these settings are
        // the ones that remain.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        customerList = new ArrayList<>();
        adapter = new BaseQuickAdapter<CustomerManagementListBean, BaseViewHolder>(R.layout.item_customer_manage, customerList) {

            @Override
            protected void convert(BaseViewHolder helper, CustomerManagementListBean item) {
                TextView tvType = helper.getView(R.id.item_customer_manager_user_type);
                helper.setText(R.id.item_customer_manage_name, item.getCustomerName());
                helper.setText(R.id.item_customer_manage_phone, item.getPhone());
                // The order count is turned into text by appending "", because setText with a
                // plain int would be read as a string resource id.
                helper.setText(R.id.item_customer_manage_num, item.getTradeOrderNum() + "");
                // The amount is always shown with two decimals: 12.5 becomes "12.50" and 3 becomes
                // "3.00".
                DecimalFormat format = new DecimalFormat("0.00");
                helper.setText(R.id.item_customer_manage_price, format.format(item.getTradeOrderAmount()));
                // Type 1 gets the grey 未注册 badge, and type 2 the highlighted badge with the
                // identity text; other values set nothing.
                if (item.getType() == 1) {
                    tvType.setBackgroundColor(Color.parseColor("#f5f5f5"));
                    tvType.setTextColor(Color.parseColor("#666666"));
                    tvType.setText("未注册");
                } else if (item.getType() == 2) {
                    tvType.setBackground(getResources().getDrawable(R.drawable.rounded_2_no_fff7e9_bg));
                    tvType.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvType.setText(item.getUserIdentify());
                }
                // A non-null, non-empty head image URL is loaded. Otherwise a bundled avatar is
                // picked by sex: 1 gives the man, 2 the woman, and anything else the default.
                if(item.getHeadImg()!=null&&!ValidateUtils.isEmptyValue(item.getHeadImg())) {
                    GlideImageUtils.loadImage(helper.getView(R.id.shop_collectsee_img), item.getHeadImg());
                }else {
                    if (item.getSex() == 1) {
                        GlideImageUtils.loadResourceImage(helper.getView(R.id.shop_collectsee_img), R.drawable.icon_un_registe_default_man);
                    } else if (item.getSex() == 2) {
                        GlideImageUtils.loadResourceImage(helper.getView(R.id.shop_collectsee_img), R.drawable.icon_un_registe_default_woman);
                    } else {
                        GlideImageUtils.loadResourceImage(helper.getView(R.id.shop_collectsee_img), R.drawable.icon_un_registe_default_txwz);
                    }
                }
                // isEffective 1 hides the inactive marker and makes the row clickable and enabled;
                // any other value shows the marker. The tap listener below is set in both cases.
                if (item.isEffective == 1) {
                    helper.setVisible(R.id.item_customer_manage_useless, false);
                    helper.itemView.setClickable(true);
                    helper.itemView.setEnabled(true);
                } else {
                    helper.setVisible(R.id.item_customer_manage_useless, true);
                }
                // A signed-in tap sends the whole customer as JSON under "data" so
                // AddCustomerActivity can edit it. Without login the user goes to login and no
                // result is awaited.
                helper.itemView.setOnClickListener(v -> {
                    if (UserManager.isLoggedIn()) {
                        Intent intent = new Intent(context, AddCustomerActivity.class);
                        intent.putExtra("data", GsonUtils.toJson(item));
                        startActivityForResult(intent, REQUEST_CODE);
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                });
            }
        };
        // Header carrying the 共N位客户 count, which onSuccess rewrites after each load.
        headerView = LayoutInflater.from(context)
                .inflate(R.layout.item_customer_manage_header, null);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reload hook called by the base class; returnBefore is ignored and the whole list is
     * requested again.
     */
    @Override
    protected void loadData(boolean returnBefore) {
        loadCustomerList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a matching request and result code reload; a cancelled edit leaves the list as it
        // is. Clearing first removes old rows while the new request is pending.
        if (requestCode == REQUEST_CODE && resultCode == REQUEST_CODE) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            loadCustomerList();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_management;
    }

    @Override
    protected CustomerPresenter createPresenter() {
        return new CustomerPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> {
            finish();
        });
        initRecyclerView();
        loadCustomerList();
    }

    @Override
    public void onActionDone(Boolean success, int requestCode) {

    }

    @Override
    public <T> void onSuccess(T result) {
        // Null leaves customerList untouched and only refreshes the empty state and the count. A
        // List replaces customerList and goes to setListData; 5 customers give 共5位客户. Other types
        // are ignored.
        if (result == null) {
            showEmptyIfNoData(customerList);
            TextView tv = headerView.findViewById(R.id.item_customer_manage_header_num);
            tv.setText(String.format("共%d位客户", customerList.size()));
        }
        if (result instanceof List) {
            customerList = (List<CustomerManagementListBean>) result;
            setListData(customerList);
            showEmptyIfNoData(customerList);
            TextView tv = headerView.findViewById(R.id.item_customer_manage_header_num);
            tv.setText(String.format("共%d位客户", customerList.size()));
        }
    }

    @Override
    public void onError(ThdException e) {

    }

    @OnClick(R.id.tv_addCus)
    public void onViewClicked(View view) {
        // Opens AddCustomerActivity without the "data" extra that a row tap supplies.
        if (view.getId() == R.id.tv_addCus) {
            if (UserManager.isLoggedIn()) {
                startActivityForResult(new Intent(context, AddCustomerActivity.class), REQUEST_CODE);
            } else {
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        }
    }

    /**
     * 初始化接口请求信息
     */
    protected void loadCustomerList() {
        Map<String, Object> params = new HashMap<>();
        // The only request parameter is affiliationUserId, the signed-in user's id.
        params.put("affiliationUserId", UserManager.getUserId());
        presenter.loadCustomerList(context, params);
    }

    @Override
    protected void setLoadParams(Object... params) {
        // Ignores the given params and always passes true and the refresh layout id to the base
        // class.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void onRetry() {
        // Shows the loading state, resets the inherited pageIndex to 1 and requests the full list
        // again.
        showLoading();
        pageIndex = 1;
        loadCustomerList();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
