/*
 * Renders an article's top-level comments. Each row has a toggle that expands or collapses a
 * nested list of replies built with ChildCommentAdapter. Tapping a comment opens an input dialog
 * whose text is sent through FindPresenter.submitComment, using that comment's id as both the
 * replied-to id and the parent id. The static lastCommentId then records that id; this adapter and
 * ChildCommentAdapter both write to it. Expansion state lives in each CommentBean's isUnfold flag.
 * Replies not loaded yet are fetched with queryArticleSecondComment on the first expand, stored on
 * the bean, and drawn when the whole list redraws.
 */
package com.galbevex.swy.ui.find.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CommentBean;
import com.galbevex.swy.ui.find.FindPresenter;
import com.galbevex.swy.ui.find.comment.InputBoxDialog;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.OnSingleClickListener;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

/**
 * @Package com.galbevex.swy.ui.find.adapter
 */
public class CommentAdapter extends BaseListAdapter<CommentBean> {

    private Context context;
    private FindPresenter commentSender;
    /**
     * 最近的评论id
     */
    public static String lastCommentId;

    /**
     * The list is held only by the base adapter; every later read goes through getData().
     */
    public CommentAdapter(Context context, FindPresenter commentSender, List<CommentBean> data) {
        super(data, R.layout.layout_comment);
        this.context = context;
        this.commentSender = commentSender;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        // Holders are not recycled, so listeners that capture position stay tied to their own row.
        holder.setIsRecyclable(false);
        holder.setText(R.id.comment_item_con, getData().get(position).commentText);
        holder.setText(R.id.comment_item_time, DateUtils.reformatDate(getData().get(position).commentDateStr, "yyyy-MM-dd HH:mm"));
        holder.setText(R.id.comment_item_name, ValidateUtils.maskMobileIfValid(getData().get(position).commentUserNickname));



        holder.setImageUrl(R.id.comment_item_userhead, getData().get(position).headImg, R.drawable.default_user_head);

        // Only the comment_item_relative area starts a reply, not the whole row.
        holder.setOnClickListener(R.id.comment_item_relative, (view) -> {
            CommentBean commentBean = getData().get(position);

            InputBoxDialog inputDialog = new InputBoxDialog(
                    context, (string) -> {
                //评论人id
                commentSender.submitComment(
                        context, string, commentBean.commentUserId,
                        commentBean.commentUserNickname, commentBean.headImg,
                        commentBean.articleId, commentBean.commentId,
                        commentBean.commentId);
                // For a top-level comment the replied-to id and the parent id are the same, so
                // lastCommentId gets this comment's own id.
                lastCommentId = commentBean.commentId;
            });
            inputDialog.show();
            inputDialog.setInputHint(
                    "回复 " + ValidateUtils.maskMobileIfValid(commentBean.commentUserNickname));
        });

        //子评论设置
        holder.setVisible(R.id.comment_item_recycler, getData().get(position).isUnfold);
        //处理二级评论展开、合并按钮
        if (!getData().get(position).isUnfold) {
            // The label follows the flag. With childrenCommentCount 3, a collapsed row reads
            // "展开3条评论" (expand 3 comments) and an expanded row reads "收起3条评论" (collapse 3
            // comments).
            holder.setText(R.id.layout_comment_second,
                    String.format("展开%d条评论", getData().get(position).childrenCommentCount));
        } else {
            holder.setText(R.id.layout_comment_second,
                    String.format("收起%d条评论", getData().get(position).childrenCommentCount));
        }
        // The toggle is hidden whenever the count is 0, even if children happen to be loaded.
        holder.setVisible(R.id.layout_comment_second, getData().get(position).childrenCommentCount > 0);
        // A new nested adapter is built on every bind, but only once children are loaded.
        if (!ValidateUtils.isEmptyValue(getData().get(position).children)) {
            setupChildComments(holder, getData().get(position).children, getData().get(position).commentId);
        }
        holder.setOnClickListener(R.id.layout_comment_second, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The flag flips before any loading. If children are already present, a full
                // redraw is enough to show or hide them.
                getData().get(position).isUnfold = !getData().get(position).isUnfold;
                if (!ValidateUtils.isEmptyValue(getData().get(position).children)) {
                    notifyDataSetChanged();
                } else {
                    // Replies are fetched only when none are cached. The result is written onto
                    // the bean, so later toggles skip the network.
                    RetrofitManager.getInstance().createService()
                            .queryArticleSecondComment(getData().get(position).commentId)
                            .compose(RxSchedulers.applySchedulers())
                            .subscribe(new BaseObserver<BaseBean<List<CommentBean>>>(null, context, true
                            ) {
                                @Override
                                protected void onSuccess(BaseBean<List<CommentBean>> stringBaseBean) {
                                    // A null payload leaves the rows as drawn, even though
                                    // isUnfold has already flipped.
                                    if (stringBaseBean.data != null) {
                                        getData().get(position).children = stringBaseBean.data;
                                        // The full redraw reruns bindItem, which now finds
                                        // children and builds the nested list.
                                        notifyDataSetChanged();
                                    }
                                }

                                @Override
                                protected void onFailure(ThdException e) {

                                }
                            });
                }
            }
        });
    }

    /**
     * Turning off nested scrolling keeps the inner list from taking scroll gestures, so it moves
     * with the outer list.
     */
    private void setupChildComments(CommonViewHolder holder, List<CommentBean> data, String commentId) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.comment_item_recycler);
        recyclerView.setNestedScrollingEnabled(false);
        // The top-level commentId becomes the child adapter's parent id, so every reply sent from
        // inside it points at this thread.
        ChildCommentAdapter secondCommentAdapter = new ChildCommentAdapter(context, commentSender, data, commentId);
        recyclerView.setAdapter(secondCommentAdapter);
    }
}
