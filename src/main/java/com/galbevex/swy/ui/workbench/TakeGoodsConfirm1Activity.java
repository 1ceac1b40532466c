/*
 * Shows an address list on a take-goods confirmation screen, reusing the address layout and
 * AddressPresenter. initView prepares the status bar, the header's back button and the list, then
 * asks the presenter for addresses with isOwn set to 2. The presenter answers through onSuccess,
 * which swaps the list contents, or through onError, which shows the message as a toast. In both
 * cases the base class is then handed the adapter's data, so an empty list can switch the screen
 * to its empty or error state.
 */
package com.galbevex.swy.ui.workbench;

import android.widget.Space;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.ui.mine.address.AddressContract;
import com.galbevex.swy.ui.mine.address.AddressPresenter;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakeGoodsConfirm1Activity extends BaseActivity<AddressContract.AddressView, AddressPresenter> implements AddressContract.AddressView {
    BaseListAdapter adapter;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.address_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.statusBar)
    Space statusBar;
    private List<AddressBean> addresses = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void setLoadParams(Object... params) {
        // Any arguments passed in are ignored; the base class always receives true and the list's
        // view id.
        super.setLoadParams(true, R.id.address_recycler);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        // The Space view is sized to the status bar height, so the header starts below the
        // translucent bar.
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        App.getInstance().addActivity(this);
        customhead.setLeftClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new ColorDividerDecoration());
        // The adapter starts out holding the addresses field, and each row uses the take-goods
        // item layout.
        adapter = new BaseListAdapter<AddressBean>(addresses, R.layout.item_takegoods_confirm) {

            @Override
            protected void bindItem(CommonViewHolder holder, int p) {

            }
        };
        recyclerView.setAdapter(adapter);

        // The result comes back through onSuccess or onError.
        Map<String, Object> params = new HashMap<>();
        params.put("isOwn", 2);
        presenter.loadAddressList(context, params);
    }

    @Override
    public void onSuccess(List<AddressBean> addressList) {
        // Keeps the field pointing at the newest list so it matches what the adapter now shows.
        addresses = addressList;
        adapter.replaceData(addressList);
        // Checked after replaceData, so an empty response switches the screen to its empty-address
        // state.
        showEmptyAddressIfNoData(adapter.getData());
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onOperationSuccess(int pos) {

    }

    @Override
    public void onError(ThdException e) {
        ToastUtil.showShortSafe(e.message);
        // Only a list that is still empty switches to the error state; rows from an earlier
        // success stay visible under the toast.
        showErrorIfNoData(adapter.getData());
    }

    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter();
    }

}
