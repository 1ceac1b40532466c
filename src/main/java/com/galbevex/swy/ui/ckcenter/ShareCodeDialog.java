/*
 * Shows a dialog with the user's profile, invitation code and a QR code for a share link, and
 * shares that link when the share button is tapped. onCreate inflates the layout and fills the
 * views. The QR comes from a two-step chain: a network call fetches the H5 base URL (type 1), then
 * generateQrCode appends the user's details, stores the result in shareUrl and encodes the QR
 * bitmap on an io thread. onClick depends on shareUrl, so sharing does nothing until that chain
 * succeeds, and dismiss disposes the encoding job.
 */
package com.galbevex.swy.ui.ckcenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galbevex.swy.R;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CkCenterBean;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.SocialShareUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.zxing.core.QrCodeEncoder;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public class ShareCodeDialog extends Dialog implements View.OnClickListener {
    /**
     * Cast to Activity when sharing, so the dialog must be built with an Activity context.
     */
    private Context context;
    private CkCenterBean centerBean;
    /**
     * Holds only the QR-encoding subscription; the H5 URL request is not tracked here.
     */
    private Disposable disposable;
    private String shareUrl;

    public ShareCodeDialog(@NonNull Context context, CkCenterBean centerBean) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.centerBean = centerBean;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Disposing after dismiss stops a QR encode that finishes later from posting a bitmap into
        // the closed dialog's ImageView.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    @Override
    public void onClick(View v) {
        // shareUrl is set only in generateQrCode, so taps before the H5 URL arrives, or after that
        // request failed, are ignored.
        if (shareUrl == null)
            return;
        String title = "优选家" + UserManager.getNickname() + "邀您加入";
        SocialShareUtils.shareWebpageAsync((Activity) context, shareUrl, title, context.getResources().getString(R.string.share_friend_d),
                "", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vipcode);
        initViews();
    }

    private void initViews() {
        ImageView backimg = (ImageView) findViewById(R.id.dvip_backimg);
        ImageView userimg = (ImageView) findViewById(R.id.dvip_userimg);
        ImageView codeimg = (ImageView) findViewById(R.id.dvip_codeimg);
        ImageView userlogo = (ImageView) findViewById(R.id.dvip_userlogo);
        TextView usertype = (TextView) findViewById(R.id.dvip_usertype);
        TextView username = (TextView) findViewById(R.id.dvip_username);
        TextView codenum = (TextView) findViewById(R.id.dvip_codenum);
        TextView share = (TextView) findViewById(R.id.dvip_share);
        ImageView dis = (ImageView) findViewById(R.id.dvip_dis);

        username.setText(UserManager.getContactName(true));
        // The logo is hidden when identityLogo is empty, but loadImage is still called with it.
        userlogo.setVisibility(ValidateUtils.isEmptyValue(centerBean.identityLogo) ? View.GONE : View.VISIBLE);
        GlideImageUtils.loadImage(userlogo, centerBean.identityLogo);
        GlideImageUtils.loadImageWithPlaceholder(userimg, UserManager.getHeadImg(), R.drawable.default_user_head);
        usertype.setText(centerBean.identityName);
        if (ValidateUtils.isEmptyValue(centerBean.invitationCode)) {
            codenum.setVisibility(View.GONE);
        } else {
            codenum.setVisibility(View.VISIBLE);
        }
        // The text is set even when the view is hidden, so an empty code is masked only by the
        // GONE visibility.
        codenum.setText("邀请码 " + centerBean.invitationCode);

        dis.setOnClickListener(v -> dismiss());
        share.setOnClickListener(this);

        //生成二维码
        RetrofitManager.getInstance().createService().getH5UrlByType(1).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<String>>(new BasePresenter(), context, true) {
                    @Override
                    protected void onSuccess(BaseBean<String> data) {
                        generateQrCode(codeimg, data.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // On failure the QR stays empty and shareUrl stays null, which keeps the
                        // share button inert.
                        ToastUtil.showShortSafe(e.message);
                    }
                });
    }

    private void generateQrCode(ImageView imageView, String codeUrl) {
        // Only nickname and identityName pass through Uri.encode; invitationCode and headImg are
        // appended raw. For example, a nickname "A B" is added as name=A%20B.
        shareUrl = codeUrl + "?name=" + Uri.encode(UserManager.getNickname())
                + "&inviteCode=" + centerBean.invitationCode + "&headImg=" + UserManager.getHeadImg()
                + "&identityName=" + Uri.encode(centerBean.identityName);
        disposable = Observable.just(shareUrl)
                .flatMap(s -> {
                    // 170 dp is converted to pixels for the current display; at density 3.0 this
                    // is 510 px.
                    int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 170, context.getResources().getDisplayMetrics());
                    return Observable.just(QrCodeEncoder.createQrCode(s, size,
                            context.getResources().getColor(R.color.black)));
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> GlideImageUtils.loadBitmapImage(imageView, bitmap, R.drawable.default_user_head)
                        , e -> ToastUtil.showShortSafe("邀请码显示失败"));
    }

}
