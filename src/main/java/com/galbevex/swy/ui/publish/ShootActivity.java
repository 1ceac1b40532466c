/*
 * Full-screen camera screen built on JCameraView. The "type" extra picks the mode: 0, also used
 * when the extra is missing, allows photos and video and saves video under the external storage
 * folder "swyVideo". 1 allows photo capture only. After a capture or recording, the "from" extra
 * picks which activity to open; the file path goes in as the "img" or "video" extra, and this
 * screen finishes. The camera view receives the activity's pause and resume calls.
 */
package com.galbevex.swy.ui.publish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.ui.insurance.ApplyCompensateActivity;
import com.galbevex.swy.ui.insurance.CompensateDetailActivity;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.wxcameraview.JCameraView;
import com.galbevex.wxcameraview.listener.CameraErrorListener;
import com.galbevex.wxcameraview.listener.CameraListener;

import java.io.File;

public class ShootActivity extends BaseActivity {

    @BindView(R.id.jcameraview)
    JCameraView jCameraView;

    /**
     * Values other than 0 and 1 match neither branch, so the save path and features keep
     * JCameraView's defaults.
     */
    private int mType;
    private String mFrom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoot;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StatusBarUtils.setStatusBar(this);
        mType=getIntent().getIntExtra("type",0);
        mFrom=getIntent().getStringExtra("from");
        //设置视频保存路径
        if(mType==0){
            jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "swyVideo");
            jCameraView.setFeatures(JCameraView.BUTTON_STATE_BOTH);
            jCameraView.setMediaQuality(2000000);
        }else if(mType==1){
            jCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_CAPTURE);
        }
        // Camera errors only show a toast; the screen stays open.
        jCameraView.setErrorLisenter(new CameraErrorListener() {
            @Override
            public void onPermissionError() {
                ToastUtil.showShortSafe("没有录像权限");
            }

            @Override
            public void onError() {
                ToastUtil.showShortSafe("打开相机失败");
            }
        });
        jCameraView.setJCameraLisenter(new CameraListener() {
            @Override
            public void onCaptureSuccess(Bitmap bitmap, String filepath) {
                // "compensate" opens ApplyCompensateActivity and "compensate_detail" opens
                // CompensateDetailActivity. Anything else, including a missing extra, opens
                // PublishActivity. Calling equals on the literal keeps a null mFrom from throwing.
                // Only the file path is passed on, not the bitmap.
                Intent intent;
                if ("compensate".equals(mFrom)) {
                    intent = new Intent(context, ApplyCompensateActivity.class);
                } else if ("compensate_detail".equals(mFrom)) {
                    intent = new Intent(context, CompensateDetailActivity.class);
                } else {
                    intent = new Intent(context, PublishActivity.class);
                }
                intent.putExtra("img", filepath);
                startActivity(intent);
                finish();
            }

            @Override
            public void onRecordSuccess(String url, Bitmap firstFrame) {
                Intent intent;
                if ("compensate".equals(mFrom)) {
                    intent = new Intent(context, ApplyCompensateActivity.class);
                } else if ("compensate_detail".equals(mFrom)) {
                    intent = new Intent(context, CompensateDetailActivity.class);
                } else {
                    intent = new Intent(context, PublishActivity.class);
                }
                intent.putExtra("video", url);
                startActivity(intent);
                finish();
            }
        });
        jCameraView.setLeftClickListener(() -> ShootActivity.this.finish());
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.out_up_to_down);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the activity's pause and resume to the camera view so its state follows the
        // activity's lifecycle.
        jCameraView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        jCameraView.onResume();
    }
}
