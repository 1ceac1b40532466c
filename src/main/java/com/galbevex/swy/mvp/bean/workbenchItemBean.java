/*
 * Holds an int icon, a title and remarks, all set once by the constructor.
 */
package com.galbevex.swy.mvp.bean;

public class workbenchItemBean {
    private int icon;
    private String title;
    private String remarks;

    public workbenchItemBean(int icon, String title, String remarks) {
        this.icon = icon;
        this.title = title;
        this.remarks = remarks;
    }
}
