/*
 * Comment record that nests replies through a children list of the same type, forming a tree;
 * childrenCommentCount is a separate number not tied to that list's size.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class CommentBean {

    public String commentDateStr;
    public boolean isUnfold;//是否展开
    public Object toUserId;
    public String commentId;
    public String articleId;
    public String commentText;
    public String toUserNickname;
    public String toHeadImg;
    public String commentUserNickname;
    public int childrenCommentCount;
    public String commentDate;
    public String flagDel;
    public String commentUserId;
    public String parentCommentId;
    public String headImg;
    public String topLevel;
    public List<CommentBean> children;
    public Object article;
}
