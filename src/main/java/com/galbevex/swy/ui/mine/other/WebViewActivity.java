/*
 * Hosts a web page or inline HTML in MyWebView and exposes this activity to page script as
 * "OCModel". Its @JavascriptInterface methods open native screens, start sharing or card-buying
 * flows, or send users to login. initView picks the content from the intent extras: "url" if
 * present, otherwise "webtxt" with "title". For jump "other-module", it also installs a client
 * that copies a stored string into localStorage on every same-origin page start. File-chooser
 * requests park their callback in uploadMessageArray until onActivityResult or the sheet's cancel
 * answers it, and the back button walks the web history before closing.
 */
package com.galbevex.swy.ui.mine.other;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.home.HomeNavigator;
import com.galbevex.swy.ui.home.integralzone.IntegralZoneActivity;
import com.galbevex.swy.ui.home.invitationzone.InvitationRecordActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.shop.FreeGiftDetailActivity;
import com.galbevex.swy.ui.vipcenter.BuyVipActivity;
import com.galbevex.swy.ui.vipcenter.VipClubActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ImagePickerUtils;
import com.galbevex.swy.utils.PrefsUtils;
import com.galbevex.swy.utils.SocialShareUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.ActionSheetDialog;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MyWebView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.web_mywebview)
    MyWebView webView;
    /**
     * Start url from the intent. The other-module client also compares each newly started page
     * against it.
     */
    private String url;
    private String webTxt;

    /**
     * Request codes for startActivityForResult; onActivityResult also sends code 5001 down the
     * image path.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 100;
    private static final int REQUEST_CODE_VIDEO = 120;

    /**
     * Pending file-chooser callbacks. Whichever is set gets answered once and is then nulled, so a
     * later result cannot reach it again.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageArray;
    /**
     * Target the camera was told to write to; it is used as the result when the camera returns no
     * data Uri.
     */
    private Uri photoUri;
    /**
     * Decides whether a file-chooser request starts video capture or shows the photo sheet.
     */
    private boolean videoMode = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        SoftKeyboardHelper.attach(this).addGlobalLayoutListener();
        url = getIntent().getStringExtra("url");
        webTxt = getIntent().getStringExtra("webtxt");
        String type = getIntent().getStringExtra("jump");
        // Without a url, the HTML in webTxt is rendered and the caller's title fills the header.
        // With a url, the header shows a loading text and is handed to the web view through
        // setTitle.
        if (TextUtils.isEmpty(url)) {
            webView.loadHtmlContent(webTxt);
            customhead.setText(getIntent().getStringExtra("title"));
        } else {
            customhead.setText("加载中...");
            webView.setWebCache(context, false);
            webView.loadUrl(url);
            webView.setTitle(customhead);
        }
        // 设置本地调用对象及其接口
        webView.addJavascriptInterface(this, "OCModel");
        //给webview配置UA
        String userAgent = webView.getSettings().getUserAgentString();
        // The marker is appended to the existing user agent rather than replacing it, so the
        // system part of the string is kept.
        userAgent += "; swy";
        webView.getSettings().setUserAgentString(userAgent);

        //打开h5 chrome调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Remote content debugging is turned on only for debuggable builds on API 19 and up,
            // where this method exists.
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Only callers passing jump "other-module" get this client; for everyone else, no client
        // is set here.
        if (type != null && type.equals("other-module")) {
            webView.setWebViewClient(new WebViewClient() {
                // Per-client flag so the pre-KitKat path reloads at most once. Without it, each
                // reload would start the page again and trigger yet another reload.
                private boolean reloaded = false;

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Only pages that sameOrigin matches against the start url receive the stored
                    // content. Other sites reached by navigation get nothing.
                    if (!WebViewNoTitleActivity.sameOrigin(WebViewActivity.this.url, url)) {
                        return;
                    }
                    WebView temp_webview = view;
                    String userContent = PrefsUtils.getString("USER_H5_KEY", "");
                    // 转义后再拼接进脚本，避免内容破坏脚本
                    String quotedContent = JSONObject.quote(userContent);
                    String jsString = "window.localStorage.setItem('userContent'," + quotedContent + ");";
                    String jsUrl = "javascript:(function({var localStorage = window.localStorage;localStorage.setItem('userContent'," + quotedContent + ")})()";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // On KitKat and later, the script runs directly in the current page
                        // without navigating.
                        temp_webview.evaluateJavascript(jsString, null);
                    } else {
                        // Older versions inject through a javascript: url, then reload the page
                        // once.
                        temp_webview.loadUrl(jsUrl);
                        if (!reloaded) {
                            reloaded = true;
                            temp_webview.reload();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> finish());
        //配置文件上传及视频录制
        webView.setFileChooser((webView, fileCallback, fileChooserParams) -> {
            uploadMessageArray = fileCallback;
            if (videoMode) {
                startVideoCapture();
            } else {
                showPhotoChooser();
            }
            return true;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker code and 5001 share this path; a result arriving with no pending callback is
        // ignored.
        if (requestCode == REQUEST_CODE_PICK_IMAGE || requestCode == 5001) {
            if (uploadMessage == null && uploadMessageArray == null) return;
            // A cancelled result or one without data becomes null.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // The array callback goes through the full multi-Uri handling, while the single
            // callback gets one Uri or null.
            if (uploadMessageArray != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == REQUEST_CODE_VIDEO) {
            if (uploadMessage == null && uploadMessageArray == null) {
                return;
            }
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (uploadMessageArray != null) {
                // A cancelled capture is answered with an empty array rather than left pending, so
                // the page's request is closed either way.
                if (resultCode == RESULT_OK) {
                    uploadMessageArray.onReceiveValue(new Uri[]{result});
                    uploadMessageArray = null;
                } else {
                    uploadMessageArray.onReceiveValue(new Uri[]{});
                    uploadMessageArray = null;
                }

            } else if (uploadMessage != null) {
                if (resultCode == RESULT_OK) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                } else {
                    // The single-Uri callback reports a cancelled capture as Uri.EMPTY.
                    uploadMessage.onReceiveValue(Uri.EMPTY);
                    uploadMessage = null;
                }
            }
        }
    }

    private void startVideoCapture() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 asks the camera for high quality, and the duration limit caps recording at 10
        // seconds.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        startActivityForResult(intent, REQUEST_CODE_VIDEO);
    }

    private void showPhotoChooser() {
        // The sheet cannot be dismissed by back or by an outside touch, so it closes only through
        // an item or its cancel button. Cancel answers any pending callback with null.
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setOnCancelListener(() -> {
                    //相册选择和拍照取消清除
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                    if (uploadMessageArray != null) {
                        uploadMessageArray.onReceiveValue(null);
                        uploadMessageArray = null;
                    }
                })
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, which -> {
                    //拍照
                    File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
                    photoUri = Uri.fromFile(photoFile);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoUri = FileProvider.getUriForFile(WebViewActivity.this, getPackageName() + ".FileProvider", photoFile);
                    }
                    // Camera and album share REQUEST_CODE_PICK_IMAGE, so handleFileChooserResult
                    // tells them apart only by whether the result carries a data Uri.
                    ImagePickerUtils.takePhoto(WebViewActivity.this, photoUri, REQUEST_CODE_PICK_IMAGE);
                })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, which -> {
                    //相册选择
                    ImagePickerUtils.pickFromAlbum(WebViewActivity.this, REQUEST_CODE_PICK_IMAGE);
                })
                .show();
    }

    @Override
    public void finish() {
        // Overriding finish lets the header's back button step back through web history first. The
        // activity closes only when no history remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release is called only when the bound view exists.
        if (webView != null) webView.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here: it steps back in web history or goes to the
        // default handler, and true is returned either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on the WebView's script thread, not the UI thread. Logged-in users fetch the H5 url of
     * type 1 and share it with their name, invite code, head image and level as query parameters;
     * anyone else is sent to login.
     */
    @JavascriptInterface
    public void pushImmediately() {
        if (UserManager.isLoggedIn()) {
            UserBean user = UserManager.getCurrentUser();
            RetrofitManager.getInstance().createService().getH5UrlByType(1)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<String>>(new BasePresenter(), context) {
                        @Override
                        protected void onSuccess(BaseBean<String> bean) {
                            // Only the name and identityName pass through Uri.encode; inviteCode
                            // and headImg are appended as they are.
                            String url = bean.data + "?name=" + Uri.encode(UserManager.getMaskedName()) + "&inviteCode=" + user.inviteCode + "&headImg=" + UserManager.getHeadImg() + "&identityName=" + Uri.encode(user.userLevelName);
                            String title = "食无忧" + UserManager.getMaskedName() + "邀您加入";
                            SocialShareUtils.shareWebpageAsync((Activity) WebViewActivity.this.context, url, title,
                                    WebViewActivity.this.context.getResources().getString(R.string.share_friend_d), "", 0);
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            ToastUtil.showShortSafe(e.message);
                        }
                    });
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @JavascriptInterface
    public void pushScoresCenter() {
        Intent intent = new Intent(context, IntegralZoneActivity.class);
        context.startActivity(intent);
    }

    /**
     * Overload for pages that send only a card id; the second argument becomes null in the
     * BuyVipActivity extra.
     */
    @JavascriptInterface
    public void pushToBuyCard(String cardId) {
        pushToBuyCard(cardId, null);
    }

    @JavascriptInterface
    public void pushToGifts(String cardId) {
        Intent intent = new Intent(context, FreeGiftDetailActivity.class);
        intent.putExtra("giftId", cardId);
        startActivity(intent);
    }

    @JavascriptInterface
    public void pushToMemberHome() {
        CommonUtils.startActivityIfLogin(context, VipClubActivity.class);
    }

    @JavascriptInterface
    public void viewInvitation() {
        CommonUtils.startActivityIfLogin(context, InvitationRecordActivity.class);
    }

    /**
     * Expects JSON carrying functionalType, value and linkType; for example,
     * {"functionalType":"a","value":"b","linkType":"2"} routes with "2". getString throws when a
     * key is missing, so such input is only logged. An empty linkType falls back to "1" before
     * HomeNavigator routes the link.
     */
    @JavascriptInterface
    public void webPushPublic(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            String functionalType = jsonObj.getString("functionalType");
            String value = jsonObj.getString("value");
            String linkType = jsonObj.getString("linkType");
            if (ValidateUtils.isEmptyValue(linkType)) {
                linkType = "1";
            }
            HomeNavigator.handleRouteLink(context, linkType, functionalType, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Users who are not logged in go to login. Otherwise the server is asked whether this user may
     * buy the card. True opens BuyVipActivity with cardId and the second argument passed through;
     * anything else shows an already-a-member toast.
     */
    @JavascriptInterface
    public void pushToBuyCard(String cardId, String GiftGoodsSupplyOrderVo) {
        if (!UserManager.isLoggedIn()) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("cardId", cardId);
            params.put("userId", UserManager.getUserId());
            RetrofitManager.getInstance().createService().checkBuyCard(params)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<Boolean>>(null, context) {
                        @Override
                        protected void onSuccess(BaseBean<Boolean> bean) {
                            // bean.data is a Boolean, so it is checked for null before unboxing; a
                            // null reply falls to the toast branch.
                            if (bean.data != null && bean.data) {
                                Intent intent = new Intent(WebViewActivity.this.context, BuyVipActivity.class);
                                intent.putExtra("cardId", cardId);
                                intent.putExtra("GiftGoodsSupplyOrderVo", GiftGoodsSupplyOrderVo);
                                WebViewActivity.this.context.startActivity(intent);
                            } else {
                                ToastUtil.showShortSafe("您已是该会员，无需购买");
                            }
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            ToastUtil.showShortSafe(e.message);
                        }
                    });
        }
    }

    @TargetApi(21)
    private void handleFileChooserResult(int requestCode,
                                         int resultCode, Intent intent) {
        // A cancelled result leaves results null, and that null is delivered to the page as is.
        if (requestCode == REQUEST_CODE_PICK_IMAGE
                && uploadMessageArray != null) {
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                // With no data Uri, the camera wrote to photoUri, so that Uri is the single
                // result.
                if (intent == null || intent.getData() == null) {
                    results = new Uri[]{photoUri};
                } else {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    // Multiple selections arrive in ClipData, one Uri per item, in the order
                    // given.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    // A non-null data string replaces any ClipData list with its single parsed
                    // Uri.
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            // The callback is answered exactly once and then cleared, so a later result cannot
            // reach it.
            uploadMessageArray.onReceiveValue(results);
            uploadMessageArray = null;
        }
    }

}
