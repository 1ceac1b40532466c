/*
 * Shows a list of banks for the user to pick from. initData sets up the list and asks the
 * presenter for the available banks, showData fills the adapter with the result, and tapping a row
 * posts that BankBean on RxBus and closes the screen. The picked bank reaches whatever listens on
 * the bus, not an activity result.
 */
package com.galbevex.swy.ui.bank;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.BankBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class SelectBankActivity extends BaseActivity<BankContract.BankView, BankPresenter> implements BankContract.BankView {
    private SelectBankAdapter bankAdapter;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private List<BankBean> bankList;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(view -> finish());
        // showData replaces bankList wholesale; this empty list only keeps the field non-null
        // until the response arrives.
        bankList = new ArrayList<>();
        bankAdapter = new SelectBankAdapter();
        recyclerview.setAdapter(bankAdapter);
        recyclerview.addItemDecoration(new ColorDividerDecoration());
        presenter.loadBankCards(context);
    }

    @Override
    protected void initListener() {
        bankAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The bank is posted under tag "34". The item is read from the adapter's current data,
            // so it is the BankBean shown at that position.
            RxBus.get().post("34", adapter.getData().get(position));
            finish();
        });
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected BankPresenter createPresenter() {
        return new BankPresenter();
    }

    @Override
    public void showUserInfo(UserBean bean) {

    }


    @Override
    public <T> void showData(T data, int requestCode) {
        // Every requestCode is treated as the bank list; only loadBankCards is called here, and it
        // delivers a List of BankBean.
        bankList = (List<BankBean>) data;
        bankAdapter.setNewData(bankList);
    }

    @Override
    public void showError(ThdException e, int requestCode) {
        ToastUtil.showShortSafe(e.message);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_bank;
    }

    @Override
    public void onError(ThdException e) {

    }

}
