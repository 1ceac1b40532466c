/*
 * Supplies the second section of the invitation list as a fixed layout: items of type
 * InvitationBean.Second get home_invitation_second, and convert binds nothing, so the section
 * shows only what that layout itself holds.
 */
package com.galbevex.swy.ui.home.invitationzone;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.InvitationBean;

/**
 * Describe:第二部分
 */
public class InvitationSecondProvider extends BaseItemProvider<InvitationBean, BaseViewHolder> {

    private Context context;

    public InvitationSecondProvider(Context context) {
        this.context = context;
    }

    @Override
    public int viewType() {
        return InvitationBean.Second;
    }

    @Override
    public int layout() {
        return R.layout.home_invitation_second;
    }

    @Override
    public void convert(BaseViewHolder helper,final InvitationBean item, int position) {

    }

}
