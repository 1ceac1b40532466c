/*
 * Lists the user's identity codes and opens a share dialog for the tapped one. initData builds the
 * adapter on codeList and starts the load through onReload. The result arrives as flag 3 and
 * replaces codeList and the adapter data together, so a tapped position indexes the same list the
 * dialog reads.
 */
package com.galbevex.swy.ui.ckcenter;

import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.CkCenterBean;
import com.galbevex.swy.ui.ckcenter.vip.VipCodeAdapter;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class VipCodeActivity extends BaseActivity<CkCenterContract.CkCenterView, CkCenterPresenter> implements CkCenterContract.CkCenterView{
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.vipcode_share)
    Button bt_share;

    private VipCodeAdapter adapter;
    private List<CkCenterBean> codeList = new ArrayList<>();

    @Override
    protected void setLoadParams(Object... params) {
        super.setLoadParams(true, R.id.vipcode_relative);
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> {
            finish();
        });
        // Uses the adapter created in initData, so initData must run before this method.
        adapter.setOnItemClickListener(position -> {
            new ShareCodeDialog(context, codeList.get(position)).show();
        });
    }

    @Override
    protected void onReload() {
        showLoading();
        // Shows the loading state and asks the presenter for the records; it serves both the first
        // load and retries.
        presenter.loadCenterRecords(context);
    }

    @OnClick(R.id.vipcode_share)
    public void share(){
        // The share button only prompts the user to pick an identity; sharing starts from tapping
        // a list item.
        ToastUtil.showShortSafe("请先选择分享的身份");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);

        adapter = new VipCodeAdapter(codeList);
        recyclerview.setAdapter(adapter);
        onReload();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vipcode;
    }

    @Override
    protected CkCenterPresenter createPresenter() {
        return new CkCenterPresenter();
    }

    @Override
    public <T> void onDataLoaded(T data, int flag) {
        if(flag == 3){
            // codeList is reassigned to the loaded list, so item clicks read the same entries the
            // adapter shows.
            codeList = (List<CkCenterBean>)data;
            adapter.replaceData(codeList);
            showEmptyIfNoData(adapter.getData());
        }
    }

    @Override
    public void onLoadError(ThdException e, int flag) {
        // On failure the list keeps its earlier data; the error state appears only when the list
        // is empty.
        ToastUtil.showShortSafe(e.message);
        showErrorIfNoData(adapter.getData());
    }

    @Override
    public void onError(ThdException e) {

    }
}
