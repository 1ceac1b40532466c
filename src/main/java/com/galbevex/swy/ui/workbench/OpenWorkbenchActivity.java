/*
 * Gates entry to WorkBenchActivity behind an agreement checkbox and a server check. Tapping the
 * open button only shows a toast until the box is ticked; after that it asks the server whether
 * opening is allowed. A true reply shows a dialog with a gradient title whose button moves on to
 * the workbench. Any other reply, or a failure, shows the server's message. The text beside the
 * checkbox opens the agreement page instead.
 */
package com.galbevex.swy.ui.workbench;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.ui.mian.AgreementActivity;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

/**
 * 开通云仓
 */
public class OpenWorkbenchActivity extends BaseActivity {


    @BindView(R.id.customhead)
    CustomHeadLayout customHeadLayout;
    @BindView(R.id.activity_open_workbench_check)
    CheckBox checkBox;


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        customHeadLayout.setLeftClickListener(view -> {
            finish();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_workbench;
    }

    /**
     * Both ids share this handler and are told apart by view id; the binding class wires up the
     * clicks.
     */
    @OnClick({R.id.activity_open_workbench_check_tv, R.id.activity_open_workbench_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.activity_open_workbench_btn:
                // The checkbox gate runs before any network call, so an unticked box never reaches
                // the server.
                if (!checkBox.isChecked()) {
                    ToastUtil.showShort("请先勾选同意云仓协议");
                    return;
                }
                RetrofitManager.getInstance().createService().checkIdentityOpenCloud().compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<Boolean>>(null, context) {
                    @Override
                    protected void onSuccess(BaseBean<Boolean> bean) {
                        // data is a Boolean, so the null check must come first, because unboxing a
                        // null would throw. A false or missing value falls through to the toast.
                        if (bean.data != null && bean.data) {
                            View dialogView = LayoutInflater.from(OpenWorkbenchActivity.this.context).inflate(R.layout.dialog_workben_open, null, false);
                            TextView title = dialogView.findViewById(R.id.dialog_workbench_open_title);
                            // Finishing before starting the workbench leaves this screen off the
                            // back stack, so Back from the workbench skips it.
                            dialogView.findViewById(R.id.dialog_workbench_open_btn).setOnClickListener(view1 -> {
                                OpenWorkbenchActivity.this.finish();
                                OpenWorkbenchActivity.this.startActivity(new Intent(OpenWorkbenchActivity.this.context, WorkBenchActivity.class));
                            });

                            //设置开始颜色 结束颜色
                            int[] colors = new int[]{Color.parseColor("#7A4A30"), Color.parseColor("#CA7E3C")};
                            //设置开始位置 结束位置
                            float[] positions = new float[]{0.0f, 1.0f};
                            //用LinearGradient进行渲染，宽度为文字大小乘文字长度
                            LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, title.getPaint().getTextSize() * title.getText().length(), 0.0f, colors, positions, Shader.TileMode.CLAMP);
                            // For example, a 20 px text size and a six-character title give a 120
                            // px gradient, and CLAMP repeats the end colour beyond that. Setting
                            // the shader on the view's own paint keeps it for every later draw.
                            title.getPaint().setShader(linearGradient);
                            // 重绘
                            title.invalidate();

                            ChoiceDialog makeSureDialog = new ChoiceDialog(OpenWorkbenchActivity.this.context, false, dialogView);
                            // Tapping outside does not close the dialog, so its button is the way
                            // forward.
                            makeSureDialog.setCanceledOnTouchOutside(false);
                            makeSureDialog.showAnimated();
                        } else {
                            ToastUtil.showShort(bean.msg);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        ToastUtil.showShort(e.message);
                    }
                });
                break;
            case R.id.activity_open_workbench_check_tv:
                Intent intent = new Intent(context, AgreementActivity.class);
                // Both extras are passed as strings under the keys AgreementActivity reads.
                intent.putExtra("articleProtocolType", "18");
                intent.putExtra("title", "云仓协议");
                startActivity(intent);
                break;
        }
    }
}
