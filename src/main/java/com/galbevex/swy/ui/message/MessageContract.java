/*
 * Defines the MVP model and view for the message screens. The model returns observables of
 * BaseBean-wrapped responses, and the view gets every result through one generic callback.
 */
package com.galbevex.swy.ui.message;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.MsgBean;
import com.galbevex.swy.mvp.bean.MsgTypeBean;
import com.galbevex.swy.mvp.bean.ServiceChatBean;

import io.reactivex.Observable;

import java.util.List;

public interface MessageContract {
    interface MessageModel extends BaseModel {
        Observable<BaseBean<MsgBean>> getMsgPage(Object... params);

        Observable<BaseBean<List<MsgTypeBean>>> getMsgTypes(Object... params);

        Observable<BaseBean> deleteMessage(int id);

        Observable<BaseBean<ServiceChatBean>> getServiceChat(String uid);

        Observable<BaseBean<MsgBean>> getMsgRecords(Object... params);
    }

    /**
     * MessagePresenter tags results by type: 0 records, 1 deletion, 2 message page, 3 message
     * types, 4 service chat info.
     */
    interface MessageView extends BaseView {
        <T>void onDataLoaded(T data, int type);
    }
}
