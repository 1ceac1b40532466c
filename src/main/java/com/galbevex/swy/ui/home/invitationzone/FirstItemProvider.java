/*
 * Renders the First-type row, which shows the reward for the inviter and the reward for the
 * invited friend, both taken from the bean's firstBean. Each half is shown only when its amount
 * has a value, which matches bindInviteInfo filling an amount only when that reward flag is set.
 */
package com.galbevex.swy.ui.home.invitationzone;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.InvitationBean;
import com.galbevex.swy.utils.ValidateUtils;

public class FirstItemProvider extends BaseItemProvider<InvitationBean, BaseViewHolder> {

    private Context context;

    public FirstItemProvider(Context context) {

        this.context = context;
    }

    @Override
    public int layout() {
        return R.layout.home_invitation_first;
    }

    @Override
    public int viewType() {
        return InvitationBean.Fist;
    }

    @Override
    public void convert(BaseViewHolder helper, InvitationBean item, int position) {

        // With this library's setGone, true makes the view visible and false hides it, so the
        // negation shows each block only when its number is non-empty.
        helper.setGone(R.id.ll_you, !ValidateUtils.isEmptyValue(item.firstBean.youNum));
        helper.setGone(R.id.ll_friend, !ValidateUtils.isEmptyValue(item.firstBean.friendNum));

        helper.setText(R.id.you_num, item.firstBean.youNum);
        helper.setText(R.id.you_type, item.firstBean.youType);

        helper.setText(R.id.friend_num, item.firstBean.friendNum);
        helper.setText(R.id.friend_type, item.firstBean.friendType);

        helper.setText(R.id.you_num, item.firstBean.youNum);
    }
}
