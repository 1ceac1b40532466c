/*
 * Screen for setting up a live stream, built from the activity_create_live layout, with the status
 * bar style applied in initView. Five buttons route through one click method. Beauty and
 * add-product open BeautyDialog and ImportShopDialog on the support fragment manager, while
 * upload, reverse and start only show a short toast with their id name. The bound microphone
 * checkbox, upload image and text views, and title field are not read by this code.
 */
package com.galbevex.swy.ui.livestream;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;

public class CreateLiveActivity extends BaseActivity {
    @BindView(R.id.activity_create_live_microphone)
    CheckBox cbMicrophone;
    @BindView(R.id.activity_create_live_upload_icon)
    ImageView ivUploadIcon;
    @BindView(R.id.activity_create_live_upload_img)
    ImageView ivUploadImg;
    @BindView(R.id.activity_create_live_upload_tv)
    TextView tvUpload;
    @BindView(R.id.activity_create_live_et_input)
    EditText etTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_live;
    }

    /**
     * Returns whatever BaseActivity decides, so overriding changes nothing yet.
     */
    @Override
    protected boolean useEventBus() {
        return super.useEventBus();
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(this);
    }

    @OnClick({R.id.activity_create_live_upload_rl,
            R.id.activity_create_live_reverse,
            R.id.activity_create_live_beauty,
            R.id.activity_create_live_add_shop,
            R.id.activity_create_live_start})
    public void click(View view) {
        // Ids other than the five listed in @OnClick match no case and do nothing. Each dialog
        // case builds a new dialog instance on every tap.
        switch (view.getId()) {
            case R.id.activity_create_live_upload_rl:                 //上传图片
                ToastUtil.showShort("activity_create_live_upload_rl");
                break;
            case R.id.activity_create_live_reverse:                 //翻转
                ToastUtil.showShort("activity_create_live_reverse");
                break;
            case R.id.activity_create_live_beauty:                 //美颜
                new BeautyDialog().show(getSupportFragmentManager());
                break;
            case R.id.activity_create_live_add_shop:                 //添加商品
                new ImportShopDialog().show(getSupportFragmentManager());
                break;
            case R.id.activity_create_live_start:                 //开始直播
                ToastUtil.showShort("activity_create_live_start");
                break;
        }
    }
}
