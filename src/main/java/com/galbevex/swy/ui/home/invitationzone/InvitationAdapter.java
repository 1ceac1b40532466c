/*
 * Drives the invitation page list by choosing a row layout for each InvitationBean from its
 * itemType. Five providers are registered, one for each type constant, and each one receives the
 * context stored here.
 */
package com.galbevex.swy.ui.home.invitationzone;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.galbevex.swy.mvp.bean.InvitationBean;

import java.util.List;

public class InvitationAdapter extends MultipleItemRvAdapter<InvitationBean, BaseViewHolder> {

    private Context context;

    public InvitationAdapter(Context context, List<InvitationBean> data) {

        super(data);
        // The context has to be assigned before finishInitialize, which runs registerItemProvider
        // and so passes this context to every provider.
        this.context = context;

        finishInitialize();
    }

    @Override
    protected int getViewType(InvitationBean invitationBean) {
        // The value is matched against the registered providers' viewType; for example, a bean
        // built with InvitationBean.Fifth is drawn by FifthItemProvider.
        return invitationBean.itemType;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new FirstItemProvider(context));
        mProviderDelegate.registerProvider(new InvitationSecondProvider(context));
        mProviderDelegate.registerProvider(new InvitationThirdProvider(context));
        mProviderDelegate.registerProvider(new InvitationFourthProvider(context));
        mProviderDelegate.registerProvider(new FifthItemProvider(context));
    }
}
