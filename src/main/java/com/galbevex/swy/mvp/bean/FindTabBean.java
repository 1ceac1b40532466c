package com.galbevex.swy.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One discovery tab with its metadata and the articles shown under it.
 */
public class FindTabBean implements Serializable {

    /**
     * createTime : 2018-07-26 16:57:20
     * allowDelete : 0
     * positionId : 5
     * memberPublishingArea : 0
     * title : 我的日志
     * categoryId : 1
     * flagDel : 0
     * updateBy : null
     * uptTime : 2018-07-26 16:57:20
     * sort : 5
     * createBy : 1
     */

    public String createTime;
    public int allowDelete;
    public int positionId;
    public int memberPublishingArea;
    public String title;
    public int categoryId;
    public String flagDel;
    /**
     * String here, and null in the sample. FindBean declares updateBy as Object.
     */
    public String updateBy;
    public String uptTime;
    public int sort;
    public String categoryCover;
    /**
     * String here, while FindBean.createBy is an int.
     */
    public String createBy;

    /**
     * "createTime": "2018-07-27 10:36:31",－－时间（文章页面不显示）
     * "favoriteCount": 0, — 收藏数量（如果有则显示）
     * "commentCount": 1, –已有评论数量
     * "articleType": 2, —– 文章类型 视频 图片 文章
     * "isFavorite": "0", –是否点赞或收藏 0未点赞 1或2已收藏
     * "approvalStatus": 1, –是否认证(1-已认证)
     */

    public List<FindBean> articleList;

}
