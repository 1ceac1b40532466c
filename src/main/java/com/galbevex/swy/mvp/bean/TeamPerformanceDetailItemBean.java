/*
 * Serializable holder of an int and two strings, all set in the constructor and left public, so
 * callers can reassign them later.
 */
package com.galbevex.swy.mvp.bean;

import java.io.Serializable;

public class TeamPerformanceDetailItemBean implements Serializable {
    public TeamPerformanceDetailItemBean(int img, String name, String value) {
        this.img = img;
        this.name = name;
        this.value = value;
    }

    public int img;
    public String name;
    public String value;
}
