/*
 * Receives WeChat SDK callbacks for sign-in and sharing. handleIntent gives each incoming intent
 * to the SDK, which calls back into onResp. A successful authorization whose state is
 * "wechat_login" starts loginWithWeChatCode, which chains three requests: the code is exchanged
 * for an access token, the token fetches the user profile, and the openid is used for the app's
 * own login. The profile is kept in fields until the login reply decides between phone binding for
 * a new user and opening the main screen for a known one. Every outcome finishes the activity,
 * except the 480 dialog, which waits for its confirmation.
 */
package com.galbevex.thd.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.dialog.HintDialog;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.mian.login.BindTelActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.InputMethodLeakFixer;
import com.galbevex.swy.utils.LogUtil;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.rong.RongManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private String tag = WXEntryActivity.class.getSimpleName();

    private IWXAPI api;
    private Context context = this;

    //用户信息
    private String openid, unionid, nickname, headImgUrl;

    /**
     * Passed to the login observer and detached and cleared in onDestroy, so a reply that arrives
     * late goes to a detached holder.
     */
    private BasePresenter requestHolder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK decides from this intent whether onReq or onResp is called.
        handleIntent(getIntent());
        requestHolder = new BasePresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestHolder != null) {
            requestHolder.detachView();
            requestHolder = null;
        }
        InputMethodLeakFixer.fixInputMethodLeak(context);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates getIntent so it returns the newest callback intent before that intent is
        // handled.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    //微信发送取消后回调的函数
    @Override
    public void onResp(BaseResp baseResp) {

        // These stay empty for non-auth responses such as shares, so the ERR_OK branch treats
        // those as a share success.
        String code = "";
        String state = "";
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            code = resp.code;
            state = resp.state;
        }

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.showShortSafe("拒绝了微信登录");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                if (code == null && state == null) {
                    ToastUtil.showShortSafe("登录取消");
                } else {
                    ToastUtil.showShortSafe("分享取消");
                }

                break;
            case BaseResp.ErrCode.ERR_OK:
                // Only a non-empty code together with state "wechat_login" starts login; the
                // activity then stays open until the network chain's callbacks finish it.
                if (!"".equals(code) && "wechat_login".equals(state)) {
                    loginWithWeChatCode(code);

                } else { // 页面分享成功后
                    ToastUtil.showShortSafe("分享成功");
                    finish();
                }

                break;
            default:
                ToastUtil.showShortSafe("未知错误 " + baseResp.errCode);
                finish();
                break;

        }
    }

    /**
     * 处理获取的微信信息
     */
    private void loginWithWeChatCode(String code) {
        // Step one exchanges the one-time authorization code for an access token and openid.
        String s = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" + code + "&grant_type=authorization_code";
        RetrofitManager.getInstance().createService().requestJsonByUrl(s)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(jsonElement -> {
                    // getString throws JSONException when a field is absent; inside flatMap that
                    // ends the stream with an error instead of continuing.
                    JSONObject object = new JSONObject(jsonElement.toString());
                    LogUtil.logWarning(tag, "  微信登陆获取Token  ");
                    String request_url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + object.getString("access_token") + "&openid=" + object.getString("openid");

                    return RetrofitManager.getInstance().createService().getJsonByUrl(request_url);
                })
                .observeOn(Schedulers.io())
                .flatMap(jsonElement -> {

                    LogUtil.logWarning(tag, "userinfo   " + jsonElement.toString());

                    JSONObject object = new JSONObject(jsonElement.toString());
                    // These fields are written on an io thread and read later in onSuccess, which
                    // runs after this step has completed.
                    openid = object.getString("openid");
                    unionid = object.getString("unionid");
                    nickname = object.getString("nickname");
                    headImgUrl = object.getString("headimgurl");

                    Map<String, Object> params = new HashMap<>();
                    // Only openid goes to the app login; unionid, nickname and head image are kept
                    // for the bind screen.
                    params.put("openid", openid);
                    return RetrofitManager.getInstance().createService().weChatLogin(params);
                })
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<JsonElement>(requestHolder, context, "登录中 . . .") {
                    @Override
                    protected void onSuccess(JsonElement result) {

                        try {
                            JSONObject object = new JSONObject(result.toString());
                            // The reply envelope has code, data and msg, all read as strings; any
                            // missing field throws and lands in the catch below, which finishes.
                            String code = object.getString("code");
                            String dataStr = object.getString("data");
                            String msg = object.getString("msg");

                            if ("0".equals(code)) {
                                JSONObject data = new JSONObject(dataStr);
                                // With code "0", isNew chooses the path: true opens phone binding
                                // with the WeChat profile, false treats data as a complete
                                // UserBean.
                                boolean isNew = data.getBoolean("isNew");

                                if (isNew) { // 绑定手机号
                                    Intent intent = new Intent(WXEntryActivity.this, BindTelActivity.class);
                                    intent.putExtra("openid", openid);
                                    intent.putExtra("unionid", unionid);
                                    intent.putExtra("wxname", nickname);
                                    intent.putExtra("wxhead", headImgUrl);

                                    startActivity(intent);
                                } else { // 不需要绑定手机号

                                    // The saved user is in place before the main screen opens and
                                    // the two empty RxBus events "2" and "27_9" are posted; the
                                    // chat connection is then restarted.
                                    UserManager.saveUser(GsonUtils.fromJson(dataStr, UserBean.class));
                                    startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                                    RxBus.get().post("2", "");
                                    RxBus.get().post("27_9", "");

                                    RongManager.reconnect();
                                }
                                finish();
                            } else if ("480".equals(code)) {
                                // For "480", data carries a text and a phone, shown in a dialog
                                // with the phone colored "#03C8AE" and the buttons hidden; the
                                // activity closes only when the listener reports isDefine.
                                String text = new JSONObject(dataStr).getString("text");
                                String phone = new JSONObject(dataStr).getString("phone");
                                HintDialog.getInstance(context, R.style.BaseDialog,
                                        CommonUtils.htmlWithColor(text, phone, "#03C8AE"), (dialog, isDefine) -> {
                                            if (isDefine) {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        }).hideButtons().show();
                            } else {
                                // Any other code closes the screen and shows the server's msg.
                                finish();
                                ToastUtil.showShortSafe(msg);
                            }
                        } catch (JSONException e) {
                            finish();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // Request or server failures show the exception's message and close the
                        // screen.
                        ToastUtil.showShortSafe(e.message);
                        finish();
                    }
                });
    }


    //回调Intent
    private void handleIntent(Intent intent) {
        // The API is created and registered again for every intent. If the SDK reports the intent
        // as not handled, the activity closes; an exception is only printed and leaves it open.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        try {
            boolean b = api.handleIntent(intent, this);
            if (!b) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
