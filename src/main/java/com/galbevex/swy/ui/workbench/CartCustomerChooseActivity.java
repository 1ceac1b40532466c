/*
 * Lists the signed-in user's customers so one can be chosen for the cart. initData sets the header
 * title, builds the list with a count header, then asks CustomerPresenter for customers keyed by
 * the user id; the presenter answers through onSuccess, which swaps in the list and updates the
 * count. Tapping a customer who has addresses posts that customer, paired with 0, on RxBus tag
 * "25" and closes the screen. A customer with no address is sent to the address form instead.
 * Returning from that form or the add-customer screen with result code REQUEST_CODE clears and
 * reloads the list.
 */
package com.galbevex.swy.ui.workbench;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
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
import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.CustomerManagementListBean;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.mine.address.AddAddressActivity;
import com.galbevex.swy.ui.workbench.adapter.AddressAdapter;
import com.galbevex.swy.ui.workbench.contract.CustomerManagementContract;
import com.galbevex.swy.ui.workbench.presenter.CustomerPresenter;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartCustomerChooseActivity extends BaseActivity<CustomerManagementContract.View2, CustomerPresenter> implements CustomerManagementContract.View2  {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.collectplace_recycler)
    RecyclerView recyclerView;
    /**
     * Adapter over customerList, with headerView added above its items.
     */
    private BaseQuickAdapter<CustomerManagementListBean, BaseViewHolder> adapter;
    private List<CustomerManagementListBean> customerList;
    private View headerView;
    /**
     * Request code for both child screens; onActivityResult reloads only when the result code also
     * equals this same value.
     */
    public static final int REQUEST_CODE = 1188;

    /**
     * Must run after the views are bound and before loadCustomerList, because onSuccess writes into
     * headerView.
     */
    private void initRecyclerView() {
        initRefreshAndList(refreshLayout, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        customerList = new ArrayList<>();
        adapter = new BaseQuickAdapter<CustomerManagementListBean, BaseViewHolder>(R.layout.item_cart_customer_choose, customerList) {

            @Override
            protected void convert(BaseViewHolder helper, CustomerManagementListBean item) {
                // Avatar placeholder chosen by sex: 1 gives the man icon, 2 the woman icon, and
                // any other value keeps the default; it is passed as the placeholder for the
                // remote head image.
                int resourceId = R.drawable.icon_un_registe_default_txwz;
                switch (item.getSex()) {
                    case 1:
                        resourceId = R.drawable.icon_un_registe_default_man;
                        break;
                    case 2:
                        resourceId = R.drawable.icon_un_registe_default_woman;
                        break;
                }
                GlideImageUtils.loadImageWithPlaceholder(helper.getView(R.id.shop_collectsee_img),
                        item.getHeadImg(), resourceId);

                TextView tvType = helper.getView(R.id.item_customer_manager_user_type);
                helper.setText(R.id.item_customer_manage_name, item.getCustomerName());
                helper.setText(R.id.item_customer_manage_phone, item.getPhone());

                RecyclerView addressRecy = helper.getView(R.id.item_cart_custom_choose_rcv);
                addressRecy.setLayoutManager(new LinearLayoutManager(context));
                // Rows are recycled, so the nested address list is detached on every bind;
                // otherwise addresses expanded for an earlier customer would show under this one.
                addressRecy.setAdapter(null);

                // Type 1 gets the grey 未注册 badge, and type 2 the highlighted badge with the user's
                // identity text; other type values set nothing here.
                if (item.getType() == 1) {
                    tvType.setBackgroundColor(Color.parseColor("#f5f5f5"));
                    tvType.setTextColor(Color.parseColor("#666666"));
                    tvType.setText("未注册");
                } else if (item.getType() == 2) {
                    tvType.setBackground(getResources().getDrawable(R.drawable.rounded_2_no_fff7e9_bg));
                    tvType.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvType.setText(item.getUserIdentify());
                }

                // Expects getUserAddressList to be non-null. With at least one address the qt and
                // mr views show and the add view hides; with none it is the reverse, matching what
                // a row tap does below.
                if (item.getUserAddressList().size() > 0) {
                    helper.setVisible(R.id.item_cart_custom_choose_qt, true);
                    helper.setVisible(R.id.item_cart_custom_choose_mr, true);
                    helper.setVisible(R.id.item_cart_custom_choose_add, false);
                } else {
                    helper.setVisible(R.id.item_cart_custom_choose_qt, false);
                    helper.setVisible(R.id.item_cart_custom_choose_mr, false);
                    helper.setVisible(R.id.item_cart_custom_choose_add, true);
                }

                // Tapping qt fills the nested list with this customer's addresses through
                // AddressAdapter; it stays filled until the row is bound again.
                helper.getView(R.id.item_cart_custom_choose_qt).setOnClickListener(v -> {
                    AddressAdapter addressAdapter = new AddressAdapter(context, item.getUserAddressList(), item);
                    addressRecy.setAdapter(addressAdapter);
                });

                // Not signed in goes to login. Signed in with addresses: post the customer and 0
                // on tag "25", then finish so the chooser closes. Without addresses: open
                // AddAddressActivity for a result, so the reload in onActivityResult picks up the
                // new address.
                helper.itemView.setOnClickListener(v-> {
                    if (UserManager.isLoggedIn()) {
                        if (item.getUserAddressList().size()>0) {
                            RxBus.get().post("25", new Pair(item, 0));
                            finish();
                        } else {
                            Intent intent = new Intent(context, AddAddressActivity.class);
                            intent.putExtra("title", "新增收货地址");
                            // The customer id is turned into a String extra by concatenating it
                            // with "".
                            intent.putExtra("cid", item.getCId()+"");
                            intent.putExtra("type", 1999);
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                });
            }


        };
        // Header showing 共N位客户; inflated with a null parent, then added to the adapter before the
        // adapter is attached to the RecyclerView.
        headerView = LayoutInflater.from(context)
                .inflate(R.layout.item_customer_manage_header, null);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal 1188; any other request or result, including a cancelled child
        // screen, does nothing. Clearing first removes stale rows while the new request runs.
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
        // The header's back arrow only closes the chooser and posts nothing.
        customhead.setLeftClickListener(v -> {
            finish();
        });
        customhead.setText("选择客户");
        initRecyclerView();
        loadCustomerList();
    }


    @Override
    public void onActionDone(Boolean success, int requestCode) {

    }

    /**
     * result is untyped. Null keeps the current list, passes it to setListData again and refreshes
     * the empty state and the count. A List replaces customerList outright and goes to
     * setListData; for a list of 3 the header reads 共3位客户. Any other type is ignored, and null
     * never reaches the List branch because instanceof is false for null.
     */
    @Override
    public <T> void onSuccess(T result) {
        if (result == null) {
            setListData(customerList);
            showEmptyIfNoData(customerList);
            TextView tv = headerView.findViewById(R.id.item_customer_manage_header_num);
            tv.setText(String.format("共%d位客户", customerList.size()));
        }

        if(result instanceof  List){
            customerList = (List<CustomerManagementListBean>) result;
            setListData(customerList);
            showEmptyIfNoData(customerList);

            TextView tv = headerView.findViewById(R.id.item_customer_manage_header_num);
            tv.setText(String.format("共%d位客户", customerList.size()));
        }
    }

    @Override
    public void onError(ThdException thdException) {

    }

    /**
     * Add-customer button; if AddCustomerActivity returns result code REQUEST_CODE,
     * onActivityResult reloads the list.
     */
    @OnClick(R.id.tv_addCus)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_addCus) {
            if (UserManager.isLoggedIn()) {
                startActivityForResult(new Intent(context, AddCustomerActivity.class), REQUEST_CODE);
            } else {
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        }
    }

    /**
     * Ignores the given params and always passes true and the refresh layout id to the base class.
     */
    @Override
    protected void setLoadParams(Object... params) {
        super.setLoadParams(true, R.id.refreshlayout);
    }

    /**
     * 初始化接口请求信息
     */
    protected void loadCustomerList() {
        // The only request parameter is affiliationUserId, the signed-in user's id from
        // UserManager.
        Map<String, Object> params = new HashMap<>();
        params.put("affiliationUserId", UserManager.getUserId());
        presenter.loadCustomerList(context, params);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
