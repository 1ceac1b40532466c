/*
 * Shows a level-up dialog with the new level's name and logo from a VipLevelUpInfoBean, plus
 * controls to open the VIP club screen or close. The bean is stored by the constructor and only
 * read when onCreate inflates the layout.
 */
package com.galbevex.swy.ui.vipcenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.VipLevelUpInfoBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;

public class VipLevelUpDialog extends Dialog {

    private Context context;
    private VipLevelUpInfoBean levelInfo;

    public VipLevelUpDialog(@NonNull Context context, VipLevelUpInfoBean levelUpInfo) {
        super(context, R.style.BaseDialog);
        this.context = context;
        levelInfo = levelUpInfo;
    }

    private void initView() {
        TextView name = findViewById(R.id.tv_vipName);
        ImageView icon = findViewById(R.id.iv_vipLogo);
        // CommonUtils.startActivityIfLogin decides whether VipClubActivity actually opens; the
        // dialog stays open either way.
        findViewById(R.id.tv_tosee).setOnClickListener(v -> CommonUtils.startActivityIfLogin(context, VipClubActivity.class));

        findViewById(R.id.iv_dis).setOnClickListener(v -> dismiss());

        // The bean is read here, during onCreate, so it must be non-null by the time the dialog is
        // shown.
        name.setText(levelInfo.levelName);
        // The detail_bg drawable is shown while the logo loads.
        GlideImageUtils.loadImageWithPlaceholder(icon, levelInfo.levelLogo, R.drawable.detail_bg);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_vip_level_up);
        initView();
    }
}
