/*
 * Shows the confirmation screen after a welfare gift is claimed, with one button to the order list
 * and one back to the main screen. The header's back arrow calls onBackPressed, the same path as
 * the system back key. That method posts an RxBus event and then asks App to finish every activity
 * registered as finishing, which includes the order confirmation screen.
 */
package com.galbevex.swy.ui.shop.getwelfare;

import android.content.Intent;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;

public class SuccessActivity extends BaseActivity {
    @BindView(R.id.customhead)
    CustomHeadLayout customHeadLayout;

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(this);

        customHeadLayout.setLeftClickListener(view -> onBackPressed());

        // The order screen is opened with a null argument and the value 2; what they select is
        // decided inside CommonUtils.
        findViewById(R.id.activity_welfare_success_show).setOnClickListener(view -> CommonUtils.openOrderActivity(context, null, 2));
        findViewById(R.id.activity_welfare_success_home).setOnClickListener(view -> {
            // Posts "0" under the RxBus tag "1" before MainActivity starts; this screen itself is
            // not finished here.
            RxBus.get().post("1", "0");
            startActivity(new Intent(context, MainActivity.class));
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so this screen is already finishing when tag "64"
        // is posted and the registered activities are closed.
        RxBus.get().post("64", "");
        App.getInstance().finishAllFinishingActivities();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare_success;
    }
}
