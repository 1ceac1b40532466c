/*
 * Binds the third section of the invitation list, type InvitationBean.Third with layout
 * home_invitation_third: it copies the successful-invite count and reward from the item's
 * thirdBean into two text views and points the "more" link at InvitationRecordActivity.
 */
package com.galbevex.swy.ui.home.invitationzone;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.InvitationBean;
import com.galbevex.swy.utils.CommonUtils;

/**
 * Describe:第三部分 成功邀请数量和奖励
 */
public class InvitationThirdProvider extends BaseItemProvider<InvitationBean, BaseViewHolder> {
    private Context context;
    public InvitationThirdProvider(Context context) {
        this.context = context;
    }

    @Override
    public int viewType() {
        return InvitationBean.Third;
    }


    @Override
    public void convert(BaseViewHolder helper, final InvitationBean item, int position) {
        // Both values are read through thirdBean, so any item of type Third must carry a non-null
        // thirdBean or this bind throws a NullPointerException.
        helper.setText(R.id.success_num,item.thirdBean.successInvateNum);
        helper.setText(R.id.reward,item.thirdBean.reward);
        helper.setOnClickListener(R.id.tv_more, view -> {
            CommonUtils.startActivityIfLogin(context, InvitationRecordActivity.class);
        });
    }

    @Override
    public int layout() {
        return R.layout.home_invitation_third;
    }
}
