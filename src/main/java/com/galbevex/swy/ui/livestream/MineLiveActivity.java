/*
 * Hub screen for the user's live streaming. initView applies the status bar style and makes the
 * header's left button finish the screen. Four taps route through click: create, order-push list
 * and withdraw go through CommonUtils.startActivityIfLogin, while history only shows a toast. The
 * four bound money and count text views are not filled by this code.
 */
package com.galbevex.swy.ui.livestream;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.ui.bank.withdraw.WithdrawActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;

public class MineLiveActivity extends BaseActivity {
    @BindView(R.id.customhead)
    CustomHeadLayout headLayout;
    @BindView(R.id.activity_mine_live_money_total)
    TextView tvTotalMoney;
    @BindView(R.id.activity_mine_live_money)
    TextView tvMoney;
    @BindView(R.id.activity_mine_live_order_push)
    TextView tvPushNum;
    @BindView(R.id.activity_mine_live_money_waiting)
    TextView tvWaitMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_live;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(this);
        headLayout.setLeftClickListener(v -> {
            finish();
        });
    }

    @OnClick({R.id.activity_mine_live_create,
                R.id.activity_mine_live_history,
                R.id.activity_mine_live_push_list,
                R.id.activity_mine_live_withdraw_bt})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.activity_mine_live_create:                            //发起直播
                // Each navigating case passes this screen's context and the destination class. Ids
                // outside the four in @OnClick match no case and do nothing.
                CommonUtils.startActivityIfLogin(context, CreateLiveActivity.class);
                break;
            case R.id.activity_mine_live_history:                            //直播记录
                ToastUtil.showShort("history");
                break;
            case R.id.activity_mine_live_push_list:                            //订单推送记录
                CommonUtils.startActivityIfLogin(context, LiveOrderPushActivity.class);
                break;
            case R.id.activity_mine_live_withdraw_bt:                            //提现
                CommonUtils.startActivityIfLogin(context, WithdrawActivity.class);
                break;
        }
    }
}
