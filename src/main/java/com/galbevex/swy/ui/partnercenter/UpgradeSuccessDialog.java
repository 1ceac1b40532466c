/*
 * Shows the partner upgrade congratulation dialog for one UpgradeMessageEntity. onCreate sets the
 * layout, then bindViews fills in the identity name, the equity count and a congratulation line.
 * It wires the close view to dismiss the dialog and the upgrade view to open PartnerCenterActivity
 * for a logged-in user before dismissing.
 */
package com.galbevex.swy.ui.partnercenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.UpgradeMessageEntity;
import com.galbevex.swy.utils.CommonUtils;

/**
 * @Description: 升级合伙人弹框
 */
public class UpgradeSuccessDialog extends Dialog {
    private Context context;
    private UpgradeMessageEntity upgradeInfo;

    public UpgradeSuccessDialog(@NonNull Context context, UpgradeMessageEntity upgradeInfo) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.upgradeInfo = upgradeInfo;
    }

    /**
     * This must run after setContentView in onCreate, since findViewById only finds views in the
     * content layout set there.
     */
    private void bindViews() {

        TextView tvName = findViewById(R.id.tv_name);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvNum = findViewById(R.id.tv_num);

        tvName.setText(upgradeInfo.getIdentityTypeName());
        // Concatenating with an empty string makes sure setText receives text, whatever type the
        // count has.
        tvNum.setText(upgradeInfo.getEquityNum() + "");
        // Builds a two-line congratulation with the identity type name filled in for %s.
        tvContent.setText(String.format(
                "恭喜您\n升级成为%s"
                , upgradeInfo.getIdentityTypeName()));

        findViewById(R.id.cancle).setOnClickListener(view -> dismiss());

        findViewById(R.id.tv_upgrade).setOnClickListener(view -> {
            CommonUtils.startActivityIfLogin(context, PartnerCenterActivity.class);
            dismiss();
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_partner_level_up_success);
        bindViews();
    }
}
