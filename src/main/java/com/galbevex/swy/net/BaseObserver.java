/*
 * An RxJava Observer base that turns each network result into one call of onSuccess or onFailure
 * and keeps an optional loading dialog open around the request. onSubscribe registers the
 * Disposable with the presenter and shows the dialog. onNext routes BaseBean items by their code,
 * and onError converts the throwable to a ThdException and routes it by its code. Code 479 on the
 * error path logs the user out and opens the login screen, and code 480 on either path shows a
 * hint dialog instead of calling onFailure. Subclasses supply only onSuccess and onFailure.
 */
package com.galbevex.swy.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.dialog.HintDialog;
import com.galbevex.swy.dialog.SessionUtils;
import com.galbevex.swy.disposable.DisposableRegistry;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.LogUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.BaseException;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 观察者
 */
public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * May be null; then onSubscribe skips registering the Disposable.
     */
    private BasePresenter presenter;
    /**
     * Stays null unless a constructor builds it; showDialog and dismissDialog both check for null,
     * so the two-argument constructor runs with no dialog.
     */
    private Dialog loadingDialog;
    /**
     * handleTokenExpired and showErrorDialog cast this to Activity to finish it.
     */
    private Context context;
    /**
     * Points to the update dialog while it is open; its listener sets it back to null after a
     * choice.
     */
    private SessionUtils alertDialog;

    public BaseObserver(BasePresenter basePresenter, Context context) {
        this.context = context;
        this.presenter = basePresenter;
    }

    /**
     * The dialog built here is passed canCancel false, so back press and outside touches don't
     * close it.
     */
    public BaseObserver(BasePresenter basePresenter, Context context, String message) {
        this.context = context;
        this.presenter = basePresenter;
        this.loadingDialog = createLoadingDialog(context, message, false);
    }

    /**
     * With showLoading false no dialog is built; with true it shows the default waiting text and
     * cannot be cancelled.
     */
    public BaseObserver(BasePresenter basePresenter, Context context, boolean showLoading) {
        this.context = context;
        this.presenter = basePresenter;
        if (showLoading)
            this.loadingDialog = createLoadingDialog(context, "请稍后...", false);
    }

    /**
     * Here showLoading is passed as canCancel, so a dialog is always built and the flag only
     * decides whether back press or an outside touch can close it.
     */
    public BaseObserver(BasePresenter basePresenter, Context context, String message,
                        boolean showLoading) {
        this.context = context;
        this.presenter = basePresenter;
        this.loadingDialog = createLoadingDialog(context, message, showLoading);
    }

    /**
     * The Disposable is handed to the presenter first so it can be disposed with the presenter,
     * then the dialog is shown before any item arrives.
     */
    @Override
    public void onSubscribe(Disposable d) {
        if (presenter != null) {
            presenter.addDisposable(d);
        }
        showDialog();
    }

    /**
     * onNext already dismisses after each item, so for a stream of several items the dialog closes
     * after the first one.
     */
    @Override
    public void onComplete() {
        dismissDialog();
    }

    /**
     * 成功回调
     */
    protected abstract void onSuccess(T data);

    /**
     * 失败回调
     */
    protected abstract void onFailure(ThdException throwable);

    /**
     * Errors never reach onComplete, so the dialog is closed here. For 479, onFailure runs before
     * the logout and redirect; for 480 onFailure is skipped and only the hint dialog appears.
     */
    @Override
    public void onError(Throwable throwable) {
        ThdException thdException = BaseException.toThdException(throwable);
        LogUtil.logWarning("HttpResult", "error-->  " + thdException.toString());
        dismissDialog();
        switch (thdException.code) {
            // token过期统一处理
            case 479:
                onFailure(thdException);
                handleTokenExpired();
                break;
            case 480:
                showErrorDialog(thdException.message, thdException.otherMsg);
                break;
            default:
                onFailure(thdException);
                break;
        }
    }

    @Override
    public void onNext(T t) {
        if (t != null) {
            if (t instanceof BaseBean) {
                BaseBean baseBean = (BaseBean) t;
                LogUtil.logWarning("HttpResult", "onNext-->  " + baseBean.toString());
                // Codes 0, 94 and 95 count as success; any code not listed, other than -10,
                // becomes a ThdException carrying the bean's msg and code.
                switch (baseBean.code) {
                    case 0:
                    case 94:
                    case 95:
                        onSuccess(t);
                        break;
                    case 480:
                        try {
                            // The bean is serialized with Gson and parsed back so the data object
                            // can be read by key whatever T is; a missing data, text or phone key
                            // throws JSONException, which is only printed, so neither callback
                            // runs.
                            JSONObject json = new JSONObject(GsonUtils.toJson(t));
                            JSONObject datascope = json.getJSONObject("data");
                            String text = datascope.getString("text");
                            String phone = datascope.getString("phone");
                            showErrorDialog(text, phone);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        // -10 is caught inside default rather than as its own case, and it never
                        // reaches onFailure.
                        if (baseBean.code == -10) {
                            dismissDialog();
                            if (App.getCurrentActivity() != null) {
                                // The local and the field point to the same dialog. Literal
                                // backslash-n pairs in msg become real line breaks, so a msg of
                                // a\nb shows as two lines.
                                SessionUtils updateDialog = alertDialog = SessionUtils.createUpdateDialog(App.getCurrentActivity(), baseBean.msg.replace("\\n", "\n"), new SessionUtils.UpdateListener() {
                                    @Override
                                    public void onResult(Dialog dialog, boolean choose) {
                                        if (choose) {
                                            Uri uri = Uri.parse(baseBean.android_url);
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            // The intent is started from the application object,
                                            // not an Activity, which Android only allows with
                                            // FLAG_ACTIVITY_NEW_TASK.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            App.getInstance().startActivity(intent);
                                        }
                                        alertDialog = null;
                                    }
                                }).setVersion(baseBean.android_version_num);
                                // When s_force_update is 1 the cancel button is removed.
                                if (baseBean.s_force_update == 1) {
                                    updateDialog.hideCancel();
                                }
                                // Prevents showing the same dialog a second time.
                                if (!alertDialog.isShowing())
                                    alertDialog.show();
                            }
                            // Returns early, skipping the final dismissDialog, which already ran
                            // at the top of this branch.
                            return;
                        }
                        onFailure(new ThdException(baseBean.msg, baseBean.code));
                        break;
                }
            } else {
                // 任何自定义标识码的请求，均直接回调成功
                onSuccess(t);
            }
        } else {
            // A null item is reported as a failure with a generic try-again message.
            onFailure(new ThdException("请求失败，请稍后再试"));
        }
        // Runs after every branch except -10, which returned above.
        dismissDialog();
    }

    /**
     * 清除用户信息，并跳转到登录页面
     */
    private void handleTokenExpired() {
        // Steps in order: logout, clear pending subscriptions, toast, start LoginActivity, then
        // finish the current activity unless its toString contains MainActivity, so that screen
        // stays in the back stack. An exception from the cast or the start is logged and
        // swallowed.
        UserManager.logout();
        // 清除所有未处理的订阅事件
        DisposableRegistry.getInstance().clear();
        Toast.makeText(context, "登录过期，请重新登录", Toast.LENGTH_SHORT).show();
        try {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            Activity activity = (Activity) context;
            if (!activity.toString().contains("MainActivity") && !activity.isFinishing())
                activity.finish();
        } catch (Exception e) {
            LogUtil.logWarning("HttpResult", "token无效,跳转登录页失败-->  " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 取消loading对话框
     */
    private void dismissDialog() {
        // An exception from dismiss is printed and swallowed so the calling callback carries on.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示loading对话框
     */
    private void showDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            try {
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示带提示文字和电话的对话框，确认后已登录用户退出并跳转登录页
     */
    private void showErrorDialog(String text, String phone) {
        // The phone string is rendered with text in colour #03C8AE by CommonUtils.htmlWithColor
        // and the buttons are hidden. On confirm, only a logged-in user is logged out, the current
        // activity finished unless it is MainActivity, and LoginActivity started; a guest just
        // sees the dialog close.
        dismissDialog();
        // 清除所有未处理的订阅事件
        DisposableRegistry.getInstance().clear();
        try {
            HintDialog.getInstance(context, R.style.BaseDialog,
                    CommonUtils.htmlWithColor(text, phone, "#03C8AE"),
                    (dialog, choose) -> {
                        if (choose) {
                            dialog.dismiss();
                            if (UserManager.isLoggedIn()) {
                                UserManager.logout();
                                Activity activity = (Activity) context;
                                if (!activity.toString().contains("MainActivity") && !activity.isFinishing())
                                    activity.finish();
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }
                        }
                    }).hideButtons().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到自定义的全屏进度条
     */
    public Dialog createLoadingDialog(Context context, String msg,
                                      boolean canCancel) {
        // Inflated with a null parent, so layout params on the root of dialog_loading are not
        // applied; canCancel sets both back-press and outside-touch cancelling.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null);
        TextView title = v.findViewById(R.id.loading_title);
        title.setText(msg);
        Dialog loadingDialog = new Dialog(context, R.style.LoadingDialog);
        loadingDialog.setCanceledOnTouchOutside(canCancel);
        loadingDialog.setCancelable(canCancel);
        loadingDialog.setContentView(v);
        return loadingDialog;
    }
}
