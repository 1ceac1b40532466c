/*
 * Read-only data for one video article: id, title, content, cover and video url, creator name and
 * avatar, a goods id and name, an int isGreat flag and three counters.
 */
package com.galbevex.swy.mvp.bean;

public class ShortVideoBean {
    private int articleId;
    private String title;
    private String content;
    private String cover;
    private String videoUrl;
    private String createBy;
    private String createHead;
    private String goodsId;
    private String goodsName;
    private int isGreat;
    /**
     * The support, discuss and share counts are Strings, so changing one locally needs parsing and
     * reformatting, and the bean has no setter to store the result.
     */
    private String supportCount;
    private String discussCount;
    private String shareCount;

    public int getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateHead() {
        return createHead;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getIsGreat() {
        return isGreat;
    }

    public String getSupportCount() {
        return supportCount;
    }

    public String getDiscussCount() {
        return discussCount;
    }

    public String getShareCount() {
        return shareCount;
    }
}
