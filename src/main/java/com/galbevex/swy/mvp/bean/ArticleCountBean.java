/*
 * Article and social counters for a profile; isFollowed is an int flag.
 */
package com.galbevex.swy.mvp.bean;

public class ArticleCountBean {

    public int draftCount;
    public int fansCount;
    public int followerCount;
    public int isFollowed;
    public int publishCount;
    public int unApprovalCount;
}
