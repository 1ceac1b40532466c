/*
 * Fills item_invited rows from invited-user records: an avatar with a default placeholder, the
 * user name with the real name in parentheses, and the phone followed by a reformatted creation
 * date. A button shows the director invite count and opens InvitedSubrodinateActivity for that
 * user.
 */
package com.galbevex.swy.ui.mine.other;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.InvitedUserBean;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.ValidateUtils;

import java.util.List;

public class InvitedUserAdapter extends BaseListAdapter<InvitedUserBean.AppInvitedUserVOPageBean.RecordBean> {
    private Context context;
    /**
     * When false, the button is hidden on every row, whatever the count.
     */
    private boolean showInviteButton;
    private String code;

    /**
     * The raw List is not type-checked; bindItem reads each element as a RecordBean.
     */
    public InvitedUserAdapter(List datas, Context context, String code, boolean showInviteButton) {
        super(datas, R.layout.item_invited);
        this.context = context;
        this.code = code;
        this.showInviteButton = showInviteButton;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        InvitedUserBean.AppInvitedUserVOPageBean.RecordBean item = getData().get(position);

        GlideImageUtils.loadImageWithPlaceholder((ImageView) holder.getView(R.id.item_invited_head), item.getHeadUrl(), R.drawable.default_user_head);

        // For user name "abc" and name "x", the row shows "abc(x)". An empty name leaves just
        // "abc".
        if (ValidateUtils.isEmptyValue(item.getName()))
            holder.setText(R.id.item_invited_name, item.getUserName());
        else
            holder.setText(R.id.item_invited_name, item.getUserName() + "(" + item.getName() + ")");

        // createTime must match "yyyy-MM-dd HH:mm:ss". It is shown as "yyyy年MM月dd日", after the
        // phone and two spaces.
        holder.setText(R.id.item_invited_phone_time, item.getPhone() + "  " +
                DateUtils.convertPattern(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));

        // A null count or a false showInviteButton hides the button. A count of 0 still shows the
        // button, as "推荐0人".
        if (item.getDirectorInviteNum() == null || !showInviteButton) {
            holder.setVisible(R.id.item_invited_btn, false);
        } else {
            holder.setVisible(R.id.item_invited_btn, true);
            holder.setText(R.id.item_invited_btn, "推荐" + item.getDirectorInviteNum() + "人");
        }

        // The listener is set on every bind, even when the button is hidden. It captures this
        // row's item, so a recycled view opens the user it last displayed.
        holder.getView(R.id.item_invited_btn).setOnClickListener(v -> {
            Intent intent = new Intent(context, InvitedSubrodinateActivity.class);
            intent.putExtra("index", 1);
            intent.putExtra("userId", item.getUserId());
            context.startActivity(intent);
        });
    }

}
