/*
 * Receives the results that the WeChat SDK hands back after a share or an OAuth sign-in, and turns
 * them into app actions. Each incoming intent, from onCreate or onNewIntent, goes through
 * handleIntent to the SDK, which calls back onResp. onResp picks a path by the error code and by
 * the state string of an auth response. A login state exchanges the code for a token, fetches the
 * profile, then calls the backend login and opens either phone binding or the main screen. An
 * authorization state fetches the same profile and posts it on the event bus, and most paths close
 * the activity once handled.
 */
package com.galbevex.swy.wxapi;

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
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.mian.login.BindTelActivity;
import com.galbevex.swy.utils.InputMethodLeakFixer;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.LogUtil;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.rong.RongManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Presenter handed to the login observer; it is detached and cleared in onDestroy.
     */
    private BasePresenter requestHolder;
    private String tag = "WXEntryActivity";
    private Context context = this;
    private IWXAPI wxApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
        requestHolder = new BasePresenter<>();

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

    ///////////////////////////////////////////////////////////////////////////
// 手机App分享或授权后回调处理
///////////////////////////////////////////////////////////////////////////
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so that later getIntent calls see this callback
        // rather than the launch intent; the new intent then goes to the SDK just as in onCreate.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Set on the first successful callback and never reset in this class, so a second ERR_OK
     * delivered to the same instance, for example through onNewIntent, is ignored.
     */
    private boolean isHandling = false;

    /**
     * Requests started from the SDK side are accepted and ignored; only responses drive this
     * activity.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // With empty defaults, a response that is not an auth result, such as a share, never
        // matches the login or authorization branches.
        String code = "";
        String state = "";
        if (resp instanceof SendAuth.Resp) {
            final SendAuth.Resp authResp = (SendAuth.Resp) resp;
            code = authResp.code;
            state = authResp.state;
        }
        // For example, ERR_OK with code abc and state wechat_login calls loginWithCode; the same
        // code with state wechat_authorization calls authorizeWithCode; a share result leaves code
        // empty, shows the share-success toast and finishes.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (!isHandling) {
                    isHandling = true;
                    if (!"".equals(code) && "wechat_login".equals(state)) {
                        loginWithCode(code);
                    } else if (!"".equals(code) && "wechat_authorization".equals(state)) {
                        authorizeWithCode(code);
                    } else {
                        ToastUtil.showShortSafe("分享成功");
                        finish();
                    }
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                if (code == null && state == null) {
                    ToastUtil.showShortSafe("登录取消");
                } else {
                    ToastUtil.showShortSafe("分享取消");
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.showShortSafe("拒绝了微信登录");
                finish();
                break;
            // Any other error code is shown as its number in the toast before closing.
            default:
                ToastUtil.showShortSafe("未知错误 " + resp.errCode);
                finish();
                break;
        }
    }

    /**
     * 微信请求 app 传递数据
     */
    private void handleIntent(Intent intent) {
        // The API object is created and registered again for every incoming intent, and the field
        // keeps only the latest one. handleIntent dispatches to onReq or onResp on this activity.
        // A false result means the intent was not an SDK callback, so the activity closes. An
        // exception is only printed and leaves the activity open.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        try {
            if (!wxApi.handleIntent(intent, this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Profile values captured by the userinfo step of loginWithCode and read later in its success
     * callback to fill the extras for the phone-binding screen.
     */
    private String openId;
    private String unionId;
    private String nickName;
    private String headImgUrl;

    private void loginWithCode(String code) {
        // First of three chained requests: the code from the auth response is exchanged for an
        // access token and openid.
        String codeUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code";
        // The token exchange, profile fetch and backend login run in sequence on IO threads, each
        // flatMap starting the next request from the previous body; applySchedulers then sets the
        // threads on which the observer with its loading message receives the result.
        RetrofitManager.getInstance()
                .createService()
                .requestJsonByUrl(codeUrl)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(jsonElement -> {
                    // getString throws JSONException when access_token or openid is missing, for
                    // example in an error body; the exception fails the stream, so the later
                    // requests never run.
                    JSONObject jsonObject = new JSONObject(jsonElement.toString());
                    LogUtil.logWarning(tag, "  微信登陆获取Token  ");
                    String userinfo = "https://api.weixin.qq.com/sns/userinfo?access_token=" + jsonObject.getString("access_token") + "&openid=" + jsonObject.getString("openid");//网络请求获取授权信息
                    return RetrofitManager.getInstance().createService().getJsonByUrl(userinfo);
                })
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(jsonElement -> {
                    LogUtil.logWarning(tag, "userinfo   " + jsonElement.toString());
                    JSONObject jsonObject = new JSONObject(jsonElement.toString());
                    openId = jsonObject.getString("openid");
                    // unionid, nickname and headimgurl must all be present too, or the chain ends
                    // here.
                    unionId = jsonObject.getString("unionid");
                    nickName = jsonObject.getString("nickname");
                    headImgUrl = jsonObject.getString("headimgurl");
                    // Only openid goes to the backend; the other profile values stay on the
                    // activity.
                    Map<String, Object> params = new HashMap<>();
                    params.put("openid", openId);
                    return RetrofitManager.getInstance().createService().weChatLogin(params);
                })
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<JsonElement>(requestHolder, context, "登录中 . . .") {
                    @Override
                    protected void onSuccess(JsonElement mBaseBean) {
                        try {
                            JSONObject json = new JSONObject(mBaseBean.toString());
                            // code, data and msg must all exist in the response; otherwise the
                            // JSONException branch closes the activity without a toast.
                            String code = json.getString("code");
                            String data = json.getString("data");
                            String msg = json.getString("msg");
                            if ("0".equals(code)) {//登录成功
                                // isNew true sends the profile to phone binding; otherwise data is
                                // parsed as the user and saved before the main screen opens.
                                if (new JSONObject(data).getBoolean("isNew")) {
                                    Intent intent = new Intent(WXEntryActivity.this, BindTelActivity.class);
                                    intent.putExtra("openid", openId);
                                    intent.putExtra("unionid", unionId);
                                    intent.putExtra("wxname", nickName);
                                    intent.putExtra("wxhead", headImgUrl);
                                    startActivity(intent);
                                } else {
                                    UserBean userbean = GsonUtils.fromJson(data, UserBean.class);
                                    UserManager.saveUser(userbean);
                                    startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                                    // The event bus posts carry empty payloads under tags 2 and
                                    // 27_9, and the messaging connection is then reconnected.
                                    RxBus.get().post("2", "");
                                    RxBus.get().post("27_9", "");
                                    RongManager.reconnect();
                                }

                                // The login report runs for new and existing users alike; it has
                                // its own presenter and empty callbacks, so its outcome does not
                                // change this flow.
                                RetrofitManager.getInstance().createService().appLoginActive()
                                        .compose(RxSchedulers.applySchedulers())
                                        .subscribe(new BaseObserver<BaseBean<Object>>(new BasePresenter(), WXEntryActivity.this.context) {
                                            @Override
                                            protected void onSuccess(BaseBean<Object> mBaseBean) {

                                            }

                                            @Override
                                            protected void onFailure(ThdException e) {

                                            }
                                        });

                                // finish runs as soon as the report request starts, not after it
                                // completes.
                                finish();
                            } else if ("480".equals(code)) {
                                // Code 480 carries a text and a phone, which are passed with a
                                // color to build the dialog message.
                                String text = new JSONObject(data).getString("text");
                                String phone = new JSONObject(data).getString("phone");

                                // The cancel button is hidden, so confirming is the only path in
                                // this branch that closes the activity.
                                new HintDialog2(WXEntryActivity.this.context, com.galbevex.swy.R.style.BaseDialog, CommonUtils.htmlWithColor(text, phone, "#03C8AE"), (dialog, isConfirm) -> {
                                    if (isConfirm) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                }).hideCancelButton()
                                        .show();

                            } else {
                                // Any other code closes the activity and shows the server message.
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
                        ToastUtil.showShortSafe(e.message);
                        finish();
                    }
                });
    }

    private void authorizeWithCode(String code) {
        // Same token exchange and profile fetch as loginWithCode, but no backend login follows.
        String codeUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code";
        RetrofitManager.getInstance().createService()
                .requestJsonByUrl(codeUrl)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(jsonElement -> {
                    JSONObject jsonObject = new JSONObject(jsonElement.toString());
                    LogUtil.logWarning(tag, "  微信登陆获取Token  ");
                    String userinfo = "https://api.weixin.qq.com/sns/userinfo?access_token=" + jsonObject.getString("access_token") + "&openid=" + jsonObject.getString("openid");//网络请求获取授权信息
                    return RetrofitManager.getInstance().createService().getJsonByUrl(userinfo);
                })
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<JsonElement>(null, context) {
                    @Override
                    protected void onSuccess(JsonElement mBaseBean) {
                        // The raw profile JSON is posted under tag 62 for its subscribers, then
                        // the activity closes.
                        RxBus.get().post("62", mBaseBean.toString());
                        finish();
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // A failed token or profile request shows the error message and closes.
                        ToastUtil.showShort(e.message);
                        finish();
                    }
                });
    }


}
