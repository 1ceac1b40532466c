package com.galbevex.swy.ui.message;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.MsgBean;
import com.galbevex.swy.mvp.bean.MsgTypeBean;
import com.galbevex.swy.mvp.bean.ServiceChatBean;

import io.reactivex.z;

import java.util.List;

/**
 * Model calls return reactive BaseBean responses. The view gets every result through onDataLoaded,
 * with an int type code telling kinds apart.
 */
public interface MessageContract {
    interface MessageModel extends BaseModel {
        z<BaseBean<MsgBean>> getMsgPage(Object... params);

        z<BaseBean<List<MsgTypeBean>>> getMsgTypes(Object... params);

        z<BaseBean> deleteMessage(int id);

        z<BaseBean<ServiceChatBean>> getServiceChat(String uid);

        z<BaseBean<MsgBean>> getMsgRecords(Object... params);
    }

    /**
     * MessagePresenter uses codes 0 record, 1 delete, 2 page, 3 types and 4 service chat.
     */
    interface MessageView extends BaseView {
        <T>void onDataLoaded(T data, int type);
    }
}
