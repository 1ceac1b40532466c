/*
 * Reads a JSON response for one chat user and, when its "code" is "0", refreshes the RongIM user
 * info cache with the id, name and portrait URI from its "data" object. Parsing failures are
 * caught and printed, and stream errors only log a warning under the app's log tag.
 */
package com.galbevex.swy.base;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.galbevex.swy.utils.LogUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import org.json.JSONObject;

class UserInfoObserver implements Observer<JsonElement> {

    @Override
    public void onComplete() {

    }

    UserInfoObserver(App app) {
        this.app = app;
    }

    /**
     * Used only for its logTag.
     */
    final App app;


    @Override
    public void onNext(JsonElement o) {
        try {
            LogUtil.logWarning(app.logTag, " 获取融云用戶信息成功:  " + o);
            JSONObject root = new JSONObject(o.toString());
            // Any other code, or a missing one, leaves the cache unchanged; a missing key throws
            // and is caught below.
            if ("0".equals(root.getString("code"))) {
                // data is read as a string and parsed again, so this works whether the field holds
                // a nested object or a JSON string.
                JSONObject data = new JSONObject(root.getString("data"));
                //刷新用户缓存数据
                RongIM.getInstance()
                        .refreshUserInfoCache(new UserInfo(data.getString("imUserId"), data.getString("imName"),
                                Uri.parse(data.getString("portraitUri"))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onError(Throwable e) {
        LogUtil.logWarning(app.logTag, " 获取融云用戶信息失败  " + e.getMessage());

    }
}
