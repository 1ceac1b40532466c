/*
 * Plain holder of a selection's type, id and display name, all set in the constructor.
 */
package com.galbevex.swy.entity;

/**
 * 发布页选择结果：type 0 商品、1 店铺、2 地址
 */
public class UtilBean {
    public int type;
    public String id;
    public String name;

    public UtilBean(int type, String id, String name) {
        this.type = type;
        this.id = id;
        this.name = name;
    }
}
