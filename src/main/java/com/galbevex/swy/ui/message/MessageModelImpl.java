/*
 * Builds the query maps for the message endpoints and returns the Retrofit observables without
 * subscribing. Every paged query adds the current user's id as oId. Callers must pass positional
 * params in the order each method reads them.
 */
package com.galbevex.swy.ui.message;

import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.MsgBean;
import com.galbevex.swy.mvp.bean.MsgTypeBean;
import com.galbevex.swy.mvp.bean.ServiceChatBean;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageModelImpl implements MessageContract.MessageModel {

    @Override
    public Observable<BaseBean<MsgBean>> getMsgPage(Object... params) {
        Map<String, Object> map = new HashMap<>();
        // params[0] is the class type and params[1] the page number, while the page size is fixed
        // at "10".
        map.put("classType", params[0]);
        map.put("current", params[1]);
        map.put("size", "10");
        map.put("oId", UserManager.getUserId());
        return RetrofitManager.getInstance().createService().queryAppMessageRecordPage(map);
    }

    @Override
    public Observable<BaseBean<List<MsgTypeBean>>> getMsgTypes(Object... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("oId", UserManager.getUserId());
        map.put("current", params[0]);
        // A second param overrides the size. For example, (2, "20") asks for page 2 with 20 items,
        // and (2) gives size "10".
        if (params.length == 2){
            map.put("size", params[1]);
        }else {
            map.put("size", "10");
        }
        return RetrofitManager.getInstance().createService().queryTypeMessage(map);
    }

    @Override
    public Observable<BaseBean> deleteMessage(int id) {
        return RetrofitManager.getInstance().createService().deleteMessageRecord(id);
    }

    @Override
    public Observable<BaseBean<ServiceChatBean>> getServiceChat(String uid) {
        return RetrofitManager.getInstance().createService().queryImCustomerInfoMap(uid);
    }

    @Override
    public Observable<BaseBean<MsgBean>> getMsgRecords(Object... params) {
        Map<String, Object> map = new HashMap<>();
        // Expects exactly two params. For example, loadMsgRecord(ctx, 1, 1) sends current 1 and
        // size 1.
        map.put("current", params[0]);
        map.put("size", params[1]);
        map.put("oId", UserManager.getUserId());
        return RetrofitManager.getInstance().createService().queryMessageRecordPage(map);
    }
}
