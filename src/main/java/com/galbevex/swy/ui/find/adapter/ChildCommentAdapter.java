/*
 * Renders the replies under one top-level comment, one row per reply, showing the masked author
 * name (plus the masked target name when the reply is addressed to someone), the text, a
 * reformatted time and the avatar. Tapping a row opens an InputBoxDialog. The typed text goes to
 * FindPresenter.submitComment, aimed at that row's author, with the row's own commentId and the
 * stored parent comment id. After sending, the static CommentAdapter.lastCommentId is set to the
 * parent id, not the reply's id.
 */
package com.galbevex.swy.ui.find.adapter;

import android.content.Context;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.CommentBean;
import com.galbevex.swy.ui.find.FindPresenter;
import com.galbevex.swy.ui.find.comment.InputBoxDialog;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.ValidateUtils;

import java.util.List;

/**
 * @Package com.galbevex.swy.ui.find.adapter
 * @Description:二级评论列表填充
 */
public class ChildCommentAdapter extends BaseListAdapter<CommentBean> {

    /**
     * Used both to build the input dialog and as the first argument of submitComment.
     */
    private Context context;
    //子评论
    private List<CommentBean> comments;
    /**
     * Presenter that actually sends replies; CommentAdapter hands its own instance down when it
     * builds this adapter.
     */
    private FindPresenter commentSender;
    /**
     * Id of the top-level comment these replies belong to. It is sent as the last submitComment
     * argument and copied into CommentAdapter.lastCommentId.
     */
    private String parentCommentId;

    public ChildCommentAdapter(Context context, FindPresenter commentSender, List<CommentBean> comments, String parentId) {
        super(comments, R.layout.item_commentsecond);
        this.context = context;
        this.comments = comments;
        this.parentCommentId = parentId;
        this.commentSender=commentSender;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        // Holders are kept out of recycling, so each row keeps the click listener bound for its
        // own position.
        holder.setIsRecyclable(false);
        // A non-null, non-empty toUserNickname produces "author 回复 target" (author replies to
        // target). A null or empty one shows only the author's name.
        if (comments.get(position).toUserNickname != null
                && comments.get(position).toUserNickname.length() > 0) {
            holder.setText(R.id.commentsecond_item_name, ValidateUtils.maskMobileIfValid(comments.get(position).commentUserNickname) + " 回复 " + ValidateUtils.maskMobileIfValid(comments.get(position).toUserNickname));
        } else {
            holder.setText(R.id.commentsecond_item_name, ValidateUtils.maskMobileIfValid(comments.get(position).commentUserNickname));
        }
        holder.setText(R.id.commentsecond_item_con, comments.get(position).commentText);
        // The server date string is reformatted to minute precision for display.
        holder.setText(R.id.commentsecond_item_time, DateUtils.reformatDate(comments.get(position).commentDateStr, "yyyy-MM-dd HH:mm"));
        holder.setImageUrl(R.id.commentsecond_item_userhead, comments.get(position).headImg, R.drawable.default_user_head);

        holder.setItemClickListener((view) -> {
            // The bean is read again when the row is clicked, using the captured position, not at
            // bind time.
            CommentBean commentBean = comments.get(position);

            InputBoxDialog inputDialog = new InputBoxDialog(
                    context, (string) -> {
                //评论人id
                commentSender.submitComment(
                        context, string, commentBean.commentUserId,
                        commentBean.commentUserNickname, commentBean.headImg,
                        commentBean.articleId, commentBean.commentId,
                        parentCommentId);
                // Stores the thread root rather than this reply's id, so lastCommentId always
                // names a top-level comment.
                CommentAdapter.lastCommentId = parentCommentId;
            });
            inputDialog.show();
            inputDialog.setInputHint(
                    "回复 " + ValidateUtils.maskMobileIfValid(commentBean.commentUserNickname));
        });
    }
}
