/*
 * Lists the user's bound cards by calling BankPresenter.loadUserBankCards on every onResume and
 * putting the result into a BaseQuickAdapter. Tapping a card posts that BankBean on RxBus tag "35"
 * and closes the screen. The add button opens BindBankActivity, and returning from it triggers
 * onResume again, which reloads the list.
 */
package com.galbevex.swy.ui.bank;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.BankBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

/**
 * 我的银行卡：列出已绑定的卡，点选一张带回提现页，也可添加新卡
 */
public class MyBankActivity extends BaseActivity<BankContract.BankView, BankPresenter> implements BankContract.BankView {

    CustomHeadLayout customhead;

    RecyclerView recyclerview;

    private BaseQuickAdapter<BankBean, BaseViewHolder> bankAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bank;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        customhead = findViewById(R.id.customhead);
        recyclerview = findViewById(R.id.recyclerview);
        bankAdapter = new BaseQuickAdapter<BankBean, BaseViewHolder>(R.layout.item_my_bank) {
            @Override
            protected void convert(BaseViewHolder helper, BankBean bean) {
                // A null card number becomes empty so the masking below cannot throw.
                String cardNo = bean.bankCardNo == null ? "" : bean.bankCardNo;
                helper.setText(R.id.mybank_item_name, bean.bankName);
                // Only the last four characters follow the fixed mask; e.g. "6222021234567890"
                // gives "**** **** **** 7890", and a number of four or fewer characters is shown
                // whole.
                helper.setText(R.id.mybank_item_no, "**** **** **** " + (cardNo.length() <= 4 ? cardNo : cardNo.substring(cardNo.length() - 4)));
                GlideImageUtils.loadImage((ImageView) helper.getView(R.id.mybank_item_logo), bean.bankLogo);
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(bankAdapter);
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> finish());
        //选中的卡带回提现页
        bankAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The bean is read from the adapter's current data at the tapped position, then posted
            // before finish so the receiver gets it while this screen closes.
            RxBus.get().post("35", bankAdapter.getData().get(position));
            finish();
        });
        findViewById(R.id.mybank_tv_add).setOnClickListener(v -> startActivity(new Intent(context, BindBankActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView refreshes the list each time the screen returns to
        // the foreground, including after a card is added.
        presenter.loadUserBankCards(context);
    }

    @Override
    protected BankPresenter createPresenter() {
        return new BankPresenter();
    }

    @Override
    public void showUserInfo(UserBean data) {

    }

    @Override
    public <T> void showData(T data, int requestCode) {
        // Unchecked cast: any result reaching showData is treated as the card list, whatever the
        // requestCode.
        bankAdapter.setNewData((List<BankBean>) data);
    }

    @Override
    public void showError(ThdException e, int requestCode) {
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void onError(ThdException e) {
        ToastUtil.showShortSafe(e.message);
    }
}
