/*
 * Lists the user's shipping addresses, or those for a "cId" extra, and lets the user add, edit or
 * pick one. initView builds the request parameters and starts the first load, and AddressPresenter
 * answers through onSuccess or onError. Tapping an item either returns it to the caller over RxBus
 * tag "25", when the "type" extra is 1, or opens AddAddressActivity to edit it. The header's right
 * button opens that screen to add an address. When it reports success on tag "5", refreshAddress
 * reloads with the same parameters.
 */
package com.galbevex.swy.ui.mine.address;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Space;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.ui.mine.address.adapter.AddressListAdapter;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressActivity extends BaseActivity<AddressContract.AddressView, AddressPresenter> implements
        AddressContract.AddressView {

    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.address_recycler)
    RecyclerView recyclerView;

    /**
     * Item clicks index into this list, so each loaded result replaces it.
     */
    private List<AddressBean> addresses = new ArrayList<>();
    /**
     * Filled once in initView and reused for every reload.
     */
    private Map<String, Object> requestParams = new HashMap<>();
    private AddressListAdapter adapter;
    private String cId;

    @Override
    protected void setLoadParams(Object... objects) {
        // Ignores its arguments and always passes true with the recycler id to the base class.
        super.setLoadParams(true, R.id.address_recycler);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new ColorDividerDecoration());
        adapter = new AddressListAdapter(context, addresses);
        recyclerView.setAdapter(adapter);

        cId = getIntent().getStringExtra("cId");
        // With a cId the request sends isOwn 1 and that cid; without one it sends isOwn 2 and no
        // cid.
        if (cId != null) {
            requestParams.put("isOwn", 1);
            requestParams.put("cid", cId);
        } else {
            requestParams.put("isOwn", 2);
        }

        loadData();
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(view -> finish());
        customhead.setRightClickListener3(view -> {
            Intent intent = new Intent(context, AddAddressActivity.class);
            intent.putExtra("title", "新增收货地址");
            // cId may be null here; AddAddressActivity passes it on unchanged as cid.
            intent.putExtra("cid", cId);
            context.startActivity(intent);
        });
        adapter.setOnItemClickListener((BaseListAdapter.OnItemClickListener) position -> {
            // A "type" extra of 1 means selection mode: the screen closes and the chosen address
            // goes out on tag "25". Any other value, including none, opens the editor.
            int type = getIntent().getIntExtra("type", 0);
            if (type == 1) {
                finish();
                RxBus.get().post("25", addresses.get(position));
            } else {
                Intent intent = new Intent(context, AddAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("address", addresses.get(position));
                intent.putExtra("cid", cId);
                intent.putExtra("title", "编辑收货地址");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onSuccess(List<AddressBean> data) {
        // Keeping the field in step with the adapter makes a clicked position read the same entry
        // that is shown.
        this.addresses = data;
        adapter.replaceData(data);
        showEmptyAddressIfNoData(adapter.getData());
    }

    @Subscribe(tags = {@Tag("5")}, thread = EventThread.MAIN_THREAD)
    public void refreshAddress(String isSuccess) {
        // Reloads without the showLoading call that loadData makes.
        presenter.loadAddressList(context, requestParams);
    }

    @Override
    protected void loadData() {
        showLoading();
        presenter.loadAddressList(context, requestParams);
    }

    @Override
    public void onError(ThdException e) {
        ToastUtil.showShortSafe(e.message);
        // The error state appears only when the adapter holds no entries, so a failed refresh
        // keeps the list already shown.
        showErrorIfNoData(adapter.getData());
    }

    @Override
    public void onOperationSuccess(int type) {
    }

    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
