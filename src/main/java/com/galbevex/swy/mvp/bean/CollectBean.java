/*
 * Plain result holder: a success flag, an operation type code and a message.
 */
package com.galbevex.swy.mvp.bean;

/**
 * 收藏
 */
public class CollectBean {

    public boolean isSuccess;
    public int operFavoriteType;
    public String msg;

}
