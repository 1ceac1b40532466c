/*
 * Shows the signed-in user's invite card (avatar, name, level or identity badge, invite code) with
 * a mini-program code image, a copy-code button and a share button. onCreate inflates the layout,
 * and initViews binds the user fields, wires the clicks and calls fetchShareUrl. fetchShareUrl
 * first starts loadSharePoster, then asks the server for the H5 share link and stores it in
 * shareUrl, which onClick later passes to the share helper. loadSharePoster either reuses an image
 * already saved in the external cache directory or makes two chained requests: the first turns the
 * registration path into a scene value, and the second fetches the code image for that scene,
 * which is saved to the cache and shown. dismiss releases the QR-encoding subscription if one
 * exists.
 */
package com.galbevex.swy.ui.vipcenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.galbevex.swy.R;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.SocialShareUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.zxing.core.QrCodeEncoder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 会员邀请码弹框
 */
public class VipCodeDialog extends Dialog implements View.OnClickListener {

    /**
     * onClick casts this to Activity, so the dialog must be created with an Activity for sharing
     * to work.
     */
    private Context context;
    /**
     * Only assigned by showQrCode; dismiss disposes it so the encoding result is not delivered
     * after the dialog closes.
     */
    private Disposable disposable;
    private ImageView codeImage;
    /**
     * Stays null until getH5UrlByType returns non-empty data or showQrCode runs; onClick shares
     * whatever value it holds at tap time.
     */
    private String shareUrl;
    /**
     * Taken once in the constructor; initViews and both URL builders read this snapshot rather
     * than re-reading UserManager.
     */
    private UserBean userInfo;

    public VipCodeDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog);
        this.context = context;
        userInfo = UserManager.getCurrentUser();
    }

    /**
     * The null check covers dialogs where showQrCode never ran and no subscription exists.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        // The description comes from a string resource; the empty string and 0 are passed through
        // to the share helper unchanged.
        String sharedTitle = "好物汇" + UserManager.getMaskedName() + "邀您加入";
        SocialShareUtils.shareWebpageAsync((Activity) context, shareUrl, sharedTitle,
                context.getResources().getString(R.string.share_friend_d),
                "", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vipcode_temp);
        initViews();
    }


    /**
     * The whole registration path is URL-encoded in UTF-8 so it can sit inside the scene as the
     * value of url; for example, "/pagesMembers/register?name=..." becomes
     * "%2FpagesMembers%2Fregister%3Fname%3D...", and the scene becomes
     * "type=share&url=%2FpagesMembers...".
     */
    private void loadSharePoster(){
        String path = "/pagesMembers/register?name=" + UserManager.getMaskedName() + "&" +
                "inviteCode=" + UserManager.getInviteCode() + "&" +
                "title=" + UserManager.getMaskedName() + "会员邀请您加入";
        String scene = null;
        try {
            scene = URLEncoder.encode(path, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If encoding fails, no request is made and the code image stays empty.
        if(scene==null) return;
        Map map = new HashMap<>();
        map.put("scene","type=share&url=" + scene);
        // 二维码图片按日期和用户缓存
        File file = new File(context.getExternalCacheDir(),DateUtils.formatCurrentDateTime().replace(" ","") + UserManager.getUserId());
        // On a cache hit, Glide shows the saved file and neither request is sent.
        if(file.exists()){
            Glide.with(context).load(file).into(codeImage);
        }else{
            // The first request registers the scene map, and its string data is used as the scene
            // of the code image request; failures of either request are ignored silently.
            RetrofitManager.getInstance().createService()
                    .saveMiniProgramScene(map)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<String>>(null,context) {
                        @Override
                        protected void onSuccess(BaseBean<String> datas) {
                            // The second request runs only when code is 0 and data is non-empty;
                            // otherwise the image area stays blank.
                            if(datas.code==0&&!ValidateUtils.isEmptyValue(datas.data)){
                                Map map = new HashMap<>();
                                map.put("scene",datas.data);
                                // pages/home is the page the mini-program code points to, with the
                                // server-issued scene attached.
                                map.put("page","pages/home");
                                RetrofitManager.getInstance().createService()
                                        .getMiniProgramCode(map)
                                        .compose(RxSchedulers.applySchedulers())
                                        .subscribe(new BaseObserver<ResponseBody>(null,VipCodeDialog.this.context) {
                                            @Override
                                            protected void onSuccess(ResponseBody datas) {
                                                try{
                                                    // Decodes the response stream, writes it as a
                                                    // quality-100 JPEG under the cache name, then shows
                                                    // the same in-memory bitmap; any exception is
                                                    // printed and the image is left empty.
                                                    Bitmap bitmap = BitmapFactory.decodeStream(datas.byteStream());
                                                    File file = new File(VipCodeDialog.this.context.getExternalCacheDir(),DateUtils.formatCurrentDateTime().replace(" ","") + UserManager.getUserId());
                                                    FileOutputStream out = new FileOutputStream(file);
                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                                    out.flush();
                                                    out.close();
                                                    VipCodeDialog.this.codeImage.setImageBitmap(bitmap);
                                                }catch (Exception e){e.printStackTrace();}
                                            }

                                            @Override
                                            protected void onFailure(ThdException ex) {}
                                        });
                            }
                        }
                        @Override
                        protected void onFailure(ThdException ex) {}
                    });
        }
    }


    /**
     * Must run after setContentView, because every findViewById here reads the inflated dialog
     * layout.
     */
    private void initViews() {
        ImageView backImg = findViewById(R.id.dvip_backimg);
        ImageView userHeadImg = findViewById(R.id.dvip_userimg);
        codeImage = findViewById(R.id.dvip_codeimg);
        ImageView userLogo = findViewById(R.id.dvip_userlogo);
        TextView userTypeText = findViewById(R.id.dvip_usertype);
        TextView userNameText = findViewById(R.id.dvip_username);
        TextView userCodeText = findViewById(R.id.dvip_codenum);
        TextView shareText = findViewById(R.id.dvip_share);
        ImageView closeImage = findViewById(R.id.dvip_dis);
        TextView copyCodeText = findViewById(R.id.order_other_copy);
        userNameText.setText(UserManager.getContactName(true));
        // The badge is visible only when both levelLogo and partnerIdentityTypeIcon are non-empty;
        // the next line prefers the partner icon and falls back to levelLogo, so a user with only
        // levelLogo gets that image loaded but hidden.
        userLogo.setVisibility(ValidateUtils.isEmptyValue(userInfo.levelLogo) || ValidateUtils.isEmptyValue(userInfo.partnerIdentityTypeIcon) ? View.GONE : View.VISIBLE);
        GlideImageUtils.loadImage(userLogo, ValidateUtils.isEmptyValue(userInfo.partnerIdentityTypeIcon) ? userInfo.levelLogo : userInfo.partnerIdentityTypeIcon);
        GlideImageUtils.loadImageWithPlaceholder(userHeadImg, UserManager.getHeadImg(), R.drawable.default_user_head);
        // The identity text is preferred, with the level name as fallback when it is empty.
        userTypeText.setText(ValidateUtils.isEmptyValue(userInfo.userIdentify) ? userInfo.userLevelName : userInfo.userIdentify);
        // The code text and copy button are hidden when there is no invite code, but the text
        // below is still set in both cases.
        if (ValidateUtils.isEmptyValue(userInfo.inviteCode)){
            userCodeText.setVisibility(View.GONE);
            copyCodeText.setVisibility(View.GONE);
        }else {
            userCodeText.setVisibility(View.VISIBLE);
            copyCodeText.setVisibility(View.VISIBLE);
        }
        userCodeText.setText("邀请码 " + userInfo.inviteCode);
        closeImage.setOnClickListener(view -> dismiss());
        shareText.setOnClickListener(this);
        copyCodeText.setOnClickListener(v ->{
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // A null invite code is copied as "0".
            cm.setPrimaryClip(ClipData.newPlainText("text", userInfo.inviteCode==null?"0":userInfo.inviteCode));
            ToastUtil.showShort("复制成功");
        });
        fetchShareUrl();
    }

    /**
     * The poster load is started before the share-link request, so the two run independently and
     * the image does not wait for shareUrl.
     */
    private void fetchShareUrl() {
        loadSharePoster();
        RetrofitManager.getInstance().createService()
                .getH5UrlByType(1)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<String>>(new BasePresenter(), context, true) {
                    @Override
                    protected void onSuccess(BaseBean<String> entity) {
                        if (!ValidateUtils.isEmptyValue(entity.data)) {
                            // Only the name and the level name go through Uri.encode; the invite
                            // code and head image URL are appended as they are.
                            VipCodeDialog.this.shareUrl = entity.data + "?name=" + Uri.encode(UserManager.getMaskedName())
                                    + "&inviteCode=" + VipCodeDialog.this.userInfo.inviteCode
                                    + "&headImg=" + UserManager.getHeadImg() + "&identityName=" + Uri.encode(VipCodeDialog.this.userInfo.userLevelName);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException ex) {
                        // On failure, shareUrl keeps its previous value and the server message is
                        // shown.
                        ToastUtil.showShortSafe(ex.message);
                    }
                });
    }

    /**
     * Builds the same shareUrl as fetchShareUrl, encodes it into a black QR bitmap on the io
     * scheduler and loads it on the main thread. The size is 170dp converted to pixels, for
     * example 510px at a density of 3.0. An error only shows a toast.
     */
    private void showQrCode(String url) {
        shareUrl = url + "?name=" + Uri.encode(UserManager.getMaskedName())
                + "&inviteCode=" + userInfo.inviteCode
                + "&headImg=" + UserManager.getHeadImg() + "&identityName=" + Uri.encode(userInfo.userLevelName);
        disposable = Observable
                .just(shareUrl)
                .flatMap(content -> Observable.just(QrCodeEncoder.createQrCode(content,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 170, context.getResources().getDisplayMetrics()),
                        context.getResources().getColor(R.color.black))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    GlideImageUtils.loadBitmapImage(codeImage, bitmap, R.drawable.default_user_head);
                }, throwable -> {
                    ToastUtil.showShortSafe("邀请码显示失败");
                });
    }
}
