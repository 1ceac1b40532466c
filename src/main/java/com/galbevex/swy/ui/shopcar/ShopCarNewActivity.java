/*
 * Hosts the shopping cart in its own activity with the activity_shopcar layout, setting the status
 * bar style in initView.
 */
package com.galbevex.swy.ui.shopcar;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.utils.StatusBarUtils;

public class ShopCarNewActivity extends BaseActivity {
    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopcar;
    }
}
