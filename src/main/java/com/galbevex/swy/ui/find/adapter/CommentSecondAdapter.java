/*
 * Renders second-level comments like ChildCommentAdapter, but shows the date string as received,
 * passes 0 as the avatar fallback, and opens CommentActivity instead of an inline dialog. A click
 * must pass ClickThrottle, a login check, and a speak flag equal to "0". Only then does it launch
 * the activity with extras naming the article, the target user, the replied comment and the parent
 * node id. refreshChildren replaces the row contents in place and can switch the parent node.
 */
package com.galbevex.swy.ui.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.CommentBean;
import com.galbevex.swy.ui.find.comment.CommentActivity;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;

import java.util.List;

/**
 * @Package com.galbevex.swy.ui.find.adapter
 * @Description:二级评论列表填充
 */
public class CommentSecondAdapter extends BaseListAdapter<CommentBean> {

    private Context context;
    //二级评论
    private List<CommentBean> comments;
    /**
     * Parent node id that is sent as the "pNodeId" extra; refreshChildren replaces it.
     */
    private int parentNodeId;

    public CommentSecondAdapter(Context context, List<CommentBean> comments, int pNodeId) {
        super(comments, R.layout.item_commentsecond);
        this.context = context;
        this.comments = comments;
        parentNodeId=pNodeId;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        // Holders are not recycled, so each row keeps the listener for its own position.
        holder.setIsRecyclable(false);
        if (comments.get(position).toUserNickname != null
                && comments.get(position).toUserNickname.length() > 0) {
            holder.setText(R.id.commentsecond_item_name, ValidateUtils.maskMobileIfValid(comments.get(position).commentUserNickname) + " 回复 " + ValidateUtils.maskMobileIfValid(comments.get(position).toUserNickname));
        } else {
            holder.setText(R.id.commentsecond_item_name, ValidateUtils.maskMobileIfValid(comments.get(position).commentUserNickname));
        }
        holder.setText(R.id.commentsecond_item_con, comments.get(position).commentText);
        // The date string is shown unformatted, unlike the adapters that call
        // DateUtils.reformatDate.
        holder.setText(R.id.commentsecond_item_time, comments.get(position).commentDateStr);
        // 0 is passed where the other comment adapters pass default_user_head.
        holder.setImageUrl(R.id.commentsecond_item_userhead, comments.get(position).headImg, 0);

        holder.setItemClickListener((view) -> {
            // The checks nest in order: throttle, then login, then speak flag. A throttled click
            // does nothing and shows no message.
            if(ClickThrottle.isClickAllowed()){
                if (UserManager.isLoggedIn()) {
                    // Only the value "0" allows replying; any other flag value shows the muted
                    // toast ("您已被禁言", you have been muted).
                    if(UserManager.getFlagSpeak().equals("0")){
                        Intent intent = new Intent(context, CommentActivity.class);
                        intent.putExtra("title", "回复");
                        // Ids are concatenated with "" so they travel as String extras whatever
                        // their field type.
                        intent.putExtra("articleId", "" + comments.get(position).articleId);
                        intent.putExtra("toUid", "" + comments.get(position).commentUserId);
                        intent.putExtra("toNick", comments.get(position).commentUserNickname);
                        intent.putExtra("toHeadImg", comments.get(position).headImg);
                        //上一级的id
                        intent.putExtra("parentCommentId",
                                "" + comments.get(position).commentId);
                        //二级评论时，记住父级评论id
                        intent.putExtra("pNodeId",
                                "" + parentNodeId);
                        context.startActivity(intent);
                    }else{
                        ToastUtil.showShortSafe("您已被禁言，不能进行评论！");
                    }
                } else {
                    // When not logged in, a short Toast ("还未登录", not logged in yet) is shown in
                    // place of opening the activity.
                    Toast.makeText(context, "还未登录，不能评论哦！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //刷新二级评论
    public void refreshChildren(List<CommentBean> secondComments,int pNodeId) {
        // The node id is updated before the redraw, so rows clicked afterwards send the new
        // parent.
        parentNodeId=pNodeId;
        // This clears and refills the very list passed to the constructor, so the caller's list
        // changes too.
        comments.clear();
        comments.addAll(secondComments);
        notifyDataSetChanged();
    }
}
