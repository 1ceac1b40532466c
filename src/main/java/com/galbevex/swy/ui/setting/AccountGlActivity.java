/*
 * A settings screen whose header's left button closes it; its only other binding, the accountgl_wx
 * row, calls glwx, which has an empty body.
 */
package com.galbevex.swy.ui.setting;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;

public class AccountGlActivity extends BaseActivity {


    @BindView(R.id.customhead)
    CustomHeadLayout customhead;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_accountgl;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        // finish() here skips any back-press handling, so nothing is posted on exit.
        customhead.setLeftClickListener(v -> finish());
    }


    @OnClick(R.id.accountgl_wx)
    public void glwx() {
    }


}
