/*
 * Bridges MessageModelImpl and the message view. Each load method subscribes to a model observable
 * through RxSchedulers and a BaseObserver tied to this presenter. Success is forwarded as
 * onDataLoaded with a fixed type code the view switches on. Failures of every request go to the
 * view's onError.
 */
package com.galbevex.swy.ui.message;

import android.content.Context;

import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.MsgBean;
import com.galbevex.swy.mvp.bean.MsgTypeBean;
import com.galbevex.swy.mvp.bean.ServiceChatBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

public class MessagePresenter extends BasePresenter<MessageContract.MessageView> {
    private MessageModelImpl model;
    public MessagePresenter() {
        this.model = new MessageModelImpl();
    }

    public void loadMsgPage(Context context, String type, int current) {
        // The page number is sent as a string. Results arrive as type 2 with the whole MsgBean.
        model.getMsgPage(type, current + "").compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<MsgBean>>(this, context) {
            @Override
            protected void onSuccess(BaseBean<MsgBean> msgBeanBaseBean) {
                getView().onDataLoaded(msgBeanBaseBean.data, 2);
            }

            @Override
            protected void onFailure(ThdException e) {
                getView().onError(e);
            }
        });
    }

    public void loadMsgTypes(Context context, int current) {
        // Passing one param leaves the model's default size of "10". Results arrive as type 3.
        model.getMsgTypes(current + "").compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<List<MsgTypeBean>>>(this, context) {
            @Override
            protected void onSuccess(BaseBean<List<MsgTypeBean>> listBaseBean) {
                getView().onDataLoaded(listBaseBean.data, 3);
            }

            @Override
            protected void onFailure(ThdException e) {
                getView().onError(e);
            }
        });
    }

    public void loadMsgRecord(Context context, int current, int size) {
        // Current and size are passed as ints, and size also decides the shape of the result
        // below.
        model.getMsgRecords(current, size).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<MsgBean>>(this, context) {
            @Override
            protected void onSuccess(BaseBean<MsgBean> msgBeanBaseBean) {
                // With a page size of 1 only the latest record is delivered
                if (size == 1) {
                    MsgBean msg = msgBeanBaseBean.data;
                    // With no records, null is delivered, and MessageListActivity then shows the
                    // empty page if there are no conversations either.
                    if (msg.records.size() >= 1){
                        getView().onDataLoaded(msg.records.get(0), 0);
                    }else {
                        getView().onDataLoaded(null, 0);
                    }
                } else {
                    // For any size other than 1 the view receives the whole MsgBean, not one
                    // record.
                    getView().onDataLoaded(msgBeanBaseBean.data, 0);
                }
            }

            @Override
            protected void onFailure(ThdException e) {
                getView().onError(e);
            }
        });
    }

    public void deleteMessage(Context context, int msgid) {
        model.deleteMessage(msgid).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean>(this, context, true) {
            @Override
            protected void onSuccess(BaseBean baseBean) {
                // The deletion response data is forwarded as type 1.
                getView().onDataLoaded(baseBean.data, 1);
            }

            @Override
            protected void onFailure(ThdException e) {
                getView().onError(e);
            }
        });
    }

    public void loadServiceChat(Context context, String uid) {
        model.getServiceChat(uid).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<ServiceChatBean>>(this, context) {
            @Override
            protected void onSuccess(BaseBean<ServiceChatBean> bean) {
                // The customer service chat info is forwarded as type 4.
                getView().onDataLoaded(bean.data,4);
            }

            @Override
            protected void onFailure(ThdException e) {
                getView().onError(e);
            }
        });
    }
}
