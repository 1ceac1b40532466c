/*
 * Shows a share card built from one picture of an image list passed in the intent, the user's
 * name, avatar and invite code, and a QR code. The QR link comes from a network request;
 * loadQrCode then encodes it with a logo on an IO thread, shows the bitmap on the main thread, and
 * keeps the subscription so that onDestroy can dispose it. The header's right button opens a share
 * dialog, which snapshots the content layout with captureView and passes the bitmap and the chosen
 * position to the share helper.
 */
package com.galbevex.swy.ui.find;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.lzy.ninegrid.ImageInfo;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.SocialShareUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.zxing.core.QrCodeEncoder;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;

public class FindShareActivity extends BaseActivity {
    @BindView(R.id.customhead)
    CustomHeadLayout customHeadLayout;

    @BindView(R.id.activity_find_share_content)
    ConstraintLayout content;
    @BindView(R.id.activity_find_share_img)
    ImageView img;
    @BindView(R.id.activity_find_share_head)
    ImageView head;
    @BindView(R.id.activity_find_share_name)
    TextView name;
    @BindView(R.id.activity_find_share_er_code)
    ImageView ivCode;
    @BindView(R.id.activity_find_share_code_tv)
    TextView tvCode;

    private View rootView;

    /**
     * Subscription made by loadQrCode; disposed in onDestroy if it is still running.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_share;
    }

    /**
     * Returns a copy of the view's drawing cache, or null if no cache could be built, and restores
     * the view's cache settings afterwards.
     */
    private Bitmap captureView(View view){
        boolean cacheEnabled;
        int backgroundColor;
        Bitmap cacheBitmap = null;

        // Clear the focus so the cursor is not shown.
        view.clearFocus();
        // Clear the pressed state so the button is not shown.
        view.setPressed(false);

        // Save the view's cache state so we can restore it later
        cacheEnabled = view.willNotCacheDrawing();
        // The saved flag is the view's willNotCacheDrawing value; caching is then turned on so the
        // cache can be built even for a view that opts out.
        view.setWillNotCacheDrawing(false);

        // Reset the cache, if needed
        backgroundColor = view.getDrawingCacheBackgroundColor();
        // The capture uses background colour 0 (transparent); if another colour was set before,
        // the old cache is destroyed so that it is rebuilt with the new colour.
        view.setDrawingCacheBackgroundColor(0);
        if (backgroundColor != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap0 = view.getDrawingCache();
        if (cacheBitmap0 == null) {
            return null;
        }
        // A new bitmap is made from the cache before destroyDrawingCache below releases the cache.
        cacheBitmap = Bitmap.createBitmap(cacheBitmap0);
        // Clean up the cache and restore the view
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(cacheEnabled);
        view.setDrawingCacheBackgroundColor(backgroundColor);
        return cacheBitmap;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        super.initView();
        Intent intent = getIntent();
        // IMAGE_INFO has to hold a list and CURRENT_ITEM (default 0) an index into it; the big
        // image URL at that index is loaded with placeholder argument 0.
        List<ImageInfo> imgArrays=(List<ImageInfo>)  intent.getSerializableExtra("IMAGE_INFO");
        int index=intent.getIntExtra("CURRENT_ITEM",0);
        GlideImageUtils.loadImageWithPlaceholder(img,imgArrays.get(index).bigImageUrl,0);

        name.setText(UserManager.getDisplayName());
        tvCode.setText(UserManager.getInviteCode());
        GlideImageUtils.loadImageWithPlaceholder(head,UserManager.getHeadImg(),R.drawable.default_user_head);

        customHeadLayout.setLeftClickListener(view -> finish());
        // The share callback captures the content layout when the user taps, so the snapshot holds
        // the QR code only if it has loaded by then.
        customHeadLayout.setRightClickListener1(view -> new ChoiceDialog(context,R.layout.dialog_share, UiConstants.SHARE_TITLES_WX,
                position -> SocialShareUtils.shareImageAsync((Activity) context,captureView(content),position)).show());

        // getH5UrlByType(1) fetches the link that the QR code encodes; on success its data string
        // goes to loadQrCode, on failure its message is shown as a toast.
        RetrofitManager.getInstance()
                .createService()
                .getH5UrlByType(1)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<String>>(new BasePresenter(),context,true){
                    @Override
                    protected void onSuccess(BaseBean<String> s) {
                        loadQrCode(ivCode,s.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        ToastUtil.showShortSafe(e.message);
                    }
                })
        ;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a live subscription is disposed, so a QR code that finishes after the screen closes
        // does not reach its views.
        if (disposable != null && !disposable.isDisposed()){
                disposable.dispose();
        }
    }

    private void loadQrCode(ImageView iv,String url){
        disposable = Observable.just(url)
                .flatMap(data -> {
                    // The QR side is 62 dp converted to pixels and truncated to an int; for
                    // example, at density 3.0 that gives 186 px.
                    int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 62, context.getResources().getDisplayMetrics());
                    Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_ercode_logo_ok);
                    return Observable.just(QrCodeEncoder.createQrCode(data, size, context.getResources().getColor(R.color.black), logoBitmap));
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    // A failure in encoding or display shows a toast through the error consumer.
                    GlideImageUtils.loadBitmapImage(iv,bitmap,R.drawable.img_default);
                }, e -> ToastUtil.showShortSafe("\u9080\u8bf7\u7801\u663e\u793a\u5931\u8d25"))
        ;
    }

}
