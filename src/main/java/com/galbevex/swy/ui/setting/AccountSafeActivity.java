/*
 * Shows the account-security screen and runs the Alipay and WeChat bind and unbind flows for the
 * cached user. On every resume it fills the masked phone number, the bound or unbound text and the
 * nickname rows from UserManager's cached UserBean. Alipay binding first fetches an auth sign from
 * the server and hands it to PayUtils, which calls bindAlipay with an auth code that is then
 * posted to the server. WeChat binding sends a SendAuth request, and the bind data comes back
 * through the RxBus subscriber authority. After a successful bind, the cached user's flag is set
 * to 1 and saved, and loadBindStatus fetches that provider's nickname and id to redraw the name
 * rows. Unbinding is confirmed in a dialog, and the reply is handled by AliUnbindCallback or
 * WechatUnbindCallback.
 */
package com.galbevex.swy.ui.setting;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.setting.changepwd.ChangePwdActivity;
import com.galbevex.swy.ui.setting.changetel.ChangeTelActivity;
import com.galbevex.swy.ui.setting.realname.RealNameActivity;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.PayUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.CustomTextView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccountSafeActivity extends BaseActivity {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @BindView(R.id.accsafe_tel)
    CustomTextView tv_tel;// 手机
    @BindView(R.id.accsafe_ali)
    CustomTextView accsafe_ali;// 支付宝
    @BindView(R.id.accsafe_wx)
    CustomTextView accsafe_wx;// 微信

    /**
     * Type codes for loadBindStatus that pick which provider's fields to refresh: 1 selects
     * Alipay, and any other value falls through to the WeChat branch.
     */
    private final int aliType=1;
    private final int wechatType=2;
    /**
     * These hold an empty string rather than null when the user has no nickname, so the name rows
     * never show "null".
     */
    private String aliNickname;
    private String wechatNickname;
    @BindView(R.id.tv_bindzfb_name)
    TextView tv_bindzfb_name;
    @BindView(R.id.tv_bindwx_name)
    TextView tv_bindwx_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accountsafe;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(view -> finish());
    }

    /**
     * The rows are refilled on every resume rather than once in initView, so coming back from a
     * sub-screen or an auth flow shows the latest cached state.
     */
    @Override
    protected void onResume() {
        super.onResume();

        UserBean user = UserManager.getCurrentUser();
        // The phone row is filled even when no user is cached; in that case the provider rows keep
        // whatever text the layout gives them.
        tv_tel.setText(ValidateUtils.maskMobile(UserManager.getPhone()));
        if(!ValidateUtils.isEmptyValue(user)){
            // A flag value of 1 means bound; any other value, including 0, shows the unbound text.
            accsafe_ali.setText(user.flagBandingAli==1?"已绑定":"未绑定");
            accsafe_wx.setText(user.flagBandingWechat==1?"已绑定":"未绑定");
            aliNickname = ValidateUtils.isEmptyValue(user.aliNickname) ? "" : user.aliNickname;
            wechatNickname = ValidateUtils.isEmptyValue(user.wechatNickname) ? "" : user.wechatNickname;
            // The name rows depend on the provider id, not on the flag: with aliUserId or
            // wechatAppId present they show the nickname, which may be empty, and otherwise a
            // prompt to bind one's own account.
            tv_bindzfb_name.setText(ValidateUtils.isEmptyValue(user.aliUserId) ? "请绑定本人支付宝账号" : this.aliNickname);
            tv_bindwx_name.setText(ValidateUtils.isEmptyValue(user.wechatAppId) ? "请绑定本人微信账号" : this.wechatNickname);
        }
    }

    @OnClick(R.id.accsafe_relative_realname)//真实姓名
    public void realname() {
        Intent intent = new Intent(context, RealNameActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.accsafe_relative_guanl)//账号管理
    public void guanl() {
        Intent intent = new Intent(context, AccountGlActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.accsafe_relative_changepwd)//修改密码
    public void changepwd() {
        Intent intent = new Intent(context, ChangePwdActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.accsafe_relative_changetel)//修改手机号
    public void changetel() {
        Intent intent = new Intent(context, ChangeTelActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.accsafe_relative_cancel)//注销账号
    public void cancel() {
    }


    @OnClick(R.id.accsafe_relative_bindzfb)//绑定支付宝
    public void bindzfb() {
        // Nothing happens when no user is cached. When the Alipay flag is 1 the tap offers to
        // unbind, and otherwise it starts the bind flow.
        if(!ValidateUtils.isEmptyValue(UserManager.getCurrentUser())){
            if(UserManager.getCurrentUser().flagBandingAli==1){
                new HintDialog2(context,"要解除与支付宝账号的绑定吗?",(dialog, confirm) -> {
                    // The unbind request, keyed by appUserId, is sent only on confirm. The dialog
                    // is dismissed as soon as the request is subscribed, not when the reply
                    // arrives.
                    if(confirm){
                        Map<String, Object> map = new HashMap<>();
                        map.put("appUserId", UserManager.getUserId());
                        RetrofitManager.getInstance().createService().unbindAliPay(map)
                                .compose(RxSchedulers.applySchedulers())
                                .subscribe(new AliUnbindCallback(this,new BasePresenter<>(),context,false));
                        dialog.dismiss();
                    }
                }).setCancelText("取消").emphasizeButtons().show();
            }else{
                // The reply is parsed as raw JSON instead of a typed bean, so code, data and msg
                // must all be present. If any is missing, getString throws, the catch only prints
                // the trace and no message is shown.
                RetrofitManager.getInstance().createService().getAliPayAuthSign().compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<JsonElement>(new BasePresenter(), context, true) {
                    @Override
                    protected void onSuccess(JsonElement data) {
                        try {
                            JSONObject json = new JSONObject(data.toString());
                            String code = json.getString("code");
                            String dataStr = json.getString("data");
                            String msg = json.getString("msg");

                            // Code "0" means success, and data is itself parsed again as a JSON
                            // object. If it has no aliPayAuthSign key, the flow stops silently.
                            if ("0".equals(code)) {
                                JSONObject dataJSon = new JSONObject(dataStr);
                                if(dataJSon.has("aliPayAuthSign")){
                                    String aliPayAuthSign = dataJSon.getString("aliPayAuthSign");
                                    // bindAlipay is passed as the callback, so the auth code
                                    // produced by the Alipay auth step comes back into bindAlipay
                                    // below.
                                    PayUtils payutil = new PayUtils(AccountSafeActivity.this, AccountSafeActivity.this::bindAlipay);
                                    payutil.authAli(aliPayAuthSign, 2);
                                }
                            } else {
                                ToastUtil.showShortSafe(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        ToastUtil.showShortSafe(e.message);
                    }
                });
            }
        }
    }

    /**
     * An empty auth code is ignored. Otherwise the code is posted together with the user id, which
     * is sent under the key userId here, while the other calls in this class use appUserId.
     */
    public void bindAlipay(String authCode){
        if(!ValidateUtils.isEmptyValue(authCode)){
            Map<String,Object> map = new HashMap<>();
            map.put("userId",UserManager.getUserId());
            map.put("authCode",authCode);
            RetrofitManager.getInstance().createService().bindAliPay(map)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<Boolean>>(new BasePresenter(), context, true) {
                        @Override
                        protected void onSuccess(BaseBean<Boolean> bean) {
                            // A null bean does nothing. Null data shows the server msg, true means
                            // bound, and false means this Alipay account is already tied to
                            // another user.
                            if(bean != null){
                                if(bean.data != null){

                                    if(bean.data){
                                        ToastUtil.showShortSafe("支付宝绑定成功");
                                        // The flag is set and saved before loadBindStatus runs, so
                                        // a later onResume shows "bound" even if the status query
                                        // fails.
                                        UserBean userBean = UserManager.getCurrentUser();
                                        userBean.flagBandingAli=1;
                                        UserManager.saveUser(userBean);
                                        accsafe_ali.setText("已绑定");
                                        loadBindStatus(aliType);
                                    }else{
                                        ToastUtil.showShortSafe("该用户已经被绑定，请尝试其他账户或者先解绑");
                                    }
                                }else{
                                    ToastUtil.showShortSafe(bean.msg);
                                }
                            }
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            ToastUtil.showShortSafe(e.message);
                        }
                    });
        }
    }

    @OnClick(R.id.accsafe_relative_bindwx)//绑定微信
    public void bindwx() {
        // This follows the same branch as bindzfb: no cached user means nothing happens, flag 1
        // offers to unbind, and anything else starts the authorization.
        if (!ValidateUtils.isEmptyValue(UserManager.getCurrentUser())) {
            if(UserManager.getCurrentUser().flagBandingWechat==1){
                new HintDialog2(context,"要解除与微信账号的绑定吗?",(dialog, confirm) -> {
                    if(confirm){
                        Map<String, Object> map = new HashMap<>();
                        map.put("appUserId", UserManager.getUserId());
                        // As with Alipay, the dialog is dismissed right after the request is
                        // subscribed.
                        RetrofitManager.getInstance().createService().unbindWechat(map)
                                .compose(RxSchedulers.applySchedulers())
                                .subscribe(new WechatUnbindCallback(this,new BasePresenter<>(),context,false));
                        dialog.dismiss();
                    }
                }).setCancelText("取消").emphasizeButtons().show();
            }else{
                //弹出权限框
                SendAuth.Req req = new SendAuth.Req();
                // Only the user-info scope is requested. The result is not handled here;
                // authority, subscribed to bus tag "62", takes the bind data.
                req.scope = "snsapi_userinfo";
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                req.state = "wechat_authorization";
                api.sendReq(req);
            }
        }
    }

    @Subscribe(
            tags = {@Tag("62")},//绑定微信
            thread = EventThread.MAIN_THREAD
    )
    public void authority(String json) {
        // Runs on the main thread for each tag "62" event. The JSON payload becomes a map,
        // appUserId is added to it, and the whole map is the bindWechat body, so every key the
        // payload carries is sent to the server.
        Map<String, Object> map = GsonUtils.fromJsonToMap(json);
        map.put("appUserId", UserManager.getUserId());
        RetrofitManager.getInstance().createService().bindWechat(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Boolean>>(new BasePresenter(), context, true) {
                    @Override
                    protected void onSuccess(BaseBean<Boolean> data) {
                        // Null data shows the server msg. True marks the cached user as bound and
                        // refreshes the names, and false means this WeChat account is already
                        // bound to another user.
                        if (data.data == null) {
                            ToastUtil.showShortSafe(data.msg);
                        } else if (data.data) {
                            ToastUtil.showShortSafe("微信绑定成功");
                            UserBean userBean = UserManager.getCurrentUser();
                            userBean.flagBandingWechat=1;
                            UserManager.saveUser(userBean);
                            accsafe_wx.setText("已绑定");
                            loadBindStatus(wechatType);
                        } else {
                            ToastUtil.showShortSafe("该用户已经被绑定，请尝试其他账户或者先解绑");
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        ToastUtil.showShortSafe(e.message);
                    }
                });
    }
    /**
     * Queries the server status and copies only the chosen provider's nickname and id into the
     * cached user, leaving the other provider's cached values untouched. For example, type 1
     * copies aliNickname and aliUserId, while type 2 copies wechatNickname and wechatAppId. Both
     * name rows are then redrawn using the same rules as onResume.
     */
    private void loadBindStatus(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("appUserId", UserManager.getUserId());
        RetrofitManager.getInstance().createService().queryUserStatus(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<UserBean>>(new BasePresenter(), context, false) {
                    @Override
                    protected void onSuccess(BaseBean<UserBean> data) {
                        // Only data itself is checked here; data.data is read without a check.
                        if(data != null){
                            UserBean user = UserManager.getCurrentUser();
                            if(aliType == type){//支付宝
                                user.aliNickname = data.data.aliNickname;
                                user.aliUserId = data.data.aliUserId;
                            }else{//微信
                                user.wechatNickname = data.data.wechatNickname;
                                user.wechatAppId = data.data.wechatAppId;
                            }
                            // The user is saved before it is read back through getCurrentUser, so
                            // the redraw below sees the new values.
                            UserManager.saveUser(user);
                            aliNickname = ValidateUtils.isEmptyValue(UserManager.getCurrentUser().aliNickname) ? "" : UserManager.getCurrentUser().aliNickname;
                            tv_bindzfb_name.setText(ValidateUtils.isEmptyValue(UserManager.getCurrentUser().aliUserId) ? "请绑定本人支付宝账号" : aliNickname);
                            wechatNickname = ValidateUtils.isEmptyValue(UserManager.getCurrentUser().wechatNickname) ? "" : UserManager.getCurrentUser().wechatNickname;
                            tv_bindwx_name.setText(ValidateUtils.isEmptyValue(UserManager.getCurrentUser().wechatAppId) ? "请绑定本人微信账号" : wechatNickname);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        ToastUtil.showShortSafe(e.message);
                    }
                });
    }
}
