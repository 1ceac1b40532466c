/*
 * Runs a camera scan screen and acts on each decoded code. A result that passes URL validation is
 * opened with an ACTION_VIEW intent. Anything else is sent to the server as a barcode lookup, and
 * the goods list that comes back decides between a list screen and a single goods detail. The
 * QRCodeView is started in onStart, stopped in onStop and released in onDestroy. This activity is
 * the view's delegate, so the view calls back into onScanResult and startScanWithPermission.
 */
package com.galbevex.swy.wheel.zxing.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.Space;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.zxing.core.QRCodeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扫一扫
 */

public class ZXingScanActivity extends BaseActivity implements QRCodeView.ScanResultDelegate {

    private static final int requestCode = 666;
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.zxingcode_view)
    QRCodeView mQRCodeView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_zxingcode;
    }

    @Override
    protected void initView() {
        // 沉浸式状态栏
        StatusBarUtils.setStatusBarHeight(this, statusBar);

        // The scan box sits 160 dp below the status bar. For example, if dp2px gives 480 px and
        // the status bar is 72 px, the offset is 552 px.
        int topoffset = DensityUtils2.dp2px(context, 160.0F) + StatusBarUtils.getStatusBarHeight(context);
        mQRCodeView.getScanBoxView().setTopOffset(topoffset);

        // 设置扫描二维码的代理
        mQRCodeView.setDelegate(this);
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan box is shown again whenever any launched activity returns, whatever the request
        // or result code.
        mQRCodeView.showScanBox();
    }

    @Override
    protected void onDestroy() {
        // The view is released before super.onDestroy, while the activity's views are still in
        // place.
        mQRCodeView.release();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This pairs with stopCamera in onStop, so the camera runs only while the screen is
        // visible. The 25 ms delay applies on every start.
        mQRCodeView.startScanDelayed(25);
        mQRCodeView.showScanBox();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }


    /**
     * Vibrates once for 200 ms. On API 26 and later it uses VibrationEffect, and on older versions
     * it uses the plain duration overload. It returns without vibrating if there is no vibrator
     * service.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200L, 143));
        } else {
            vibrator.vibrate(200L);
        }
    }

    @Override
    public void onScanResult(String result) {

        vibrate();

        // Scanning is re-armed 3000 ms later, before the result is handled. If the lookup below
        // fails, the activity stays open and this delayed restart resumes scanning.
        mQRCodeView.startScanDelayed(3000);


        if (ValidateUtils.isValidUrl(result)) {

            String url = result;
            if (result.startsWith("www.")) {
                url = "http://" + url;
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);


        } else {

            Map<String, Object> params = new HashMap<>();
            params.put("barCode", result);
            RetrofitManager.getInstance().createService()
                    .queryGoodsBySkuBarCode(params)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<List<HomeBean.ShopInfoBean>>>(null, context, true) {
                        @Override
                        protected void onSuccess(BaseBean<List<HomeBean.ShopInfoBean>> mBaseBean) {

                            List<HomeBean.ShopInfoBean> data = mBaseBean.data;

                            // With more than one match, the list screen gets all items as JSON
                            // under "list". With exactly one, the goods detail opens with that
                            // item's spuId turned into a string. A null or empty list also goes to
                            // the list screen.
                            if (!ValidateUtils.isEmptyValue(data)) {

                                if (data.size() > 1) {

                                    Intent intent = new Intent(ZXingScanActivity.this.context, ScanShopListActivity.class);
                                    intent.putExtra("list", GsonUtils.toJson(data));
                                    ZXingScanActivity.this.context.startActivity(intent);

                                } else {

                                    GoodsJumpUtils.openGoodsDetail(ZXingScanActivity.this.context, data.get(0).spuId + "", null);

                                }

                            } else {

                                Intent intent = new Intent(ZXingScanActivity.this.context, ScanShopListActivity.class);
                                intent.putExtra("list", GsonUtils.toJson(data));
                                ZXingScanActivity.this.context.startActivity(intent);
                            }

                            // Every success branch ends here, so a completed lookup always closes
                            // the scanner. onFailure only shows the error message.
                            ZXingScanActivity.this.finish();
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            ToastUtil.showShortSafe(e.message);
                        }
                    });


        }
    }


    @Override
    public void startScanWithPermission() {
        // The camera is stopped, and 166 ms later the camera permission group is requested. If
        // granted, scanning restarts after 25 ms. If denied, a long toast shows the code_noper
        // string and the camera stays off.
        mQRCodeView.stopCamera();
        new Handler().postDelayed(() -> {
            com.yanzhenjie.permission.AndPermission.with(context)
                    .runtime()
                    .permission(com.yanzhenjie.permission.runtime.Permission.Group.CAMERA)
                    .onGranted(permissions ->
                            mQRCodeView.startScanDelayed(25))
                    .onDenied(permissions -> ToastUtil.showLongSafe(getResources().getString(R.string.code_noper)))
                    .start();
        }, 166L);
    }


}
