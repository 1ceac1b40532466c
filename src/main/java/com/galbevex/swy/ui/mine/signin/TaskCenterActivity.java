/*
 * Shows the task-center layout and makes the left button of its custom header close the activity;
 * ButterKnife injects the header field from the customhead id.
 */
package com.galbevex.swy.ui.mine.signin;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.view.CustomHeadLayout;

public class TaskCenterActivity extends BaseActivity {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_center;
    }

    @Override
    protected void initView() {
        super.initView();
        customhead.setLeftClickListener(view -> finish());

    }
}
