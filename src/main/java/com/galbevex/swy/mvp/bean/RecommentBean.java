package com.galbevex.swy.mvp.bean;

/**
 * The recommendation data of a video article.
 */
public class RecommentBean {
}
