/*
 * A title with an optional snippet; the one-argument constructor leaves Snippet null.
 */
package com.galbevex.swy.mvp.bean;

public class PoiBean {
    public String title;
    public String Snippet;

    public PoiBean(String title) {
        this.title = title;
    }

    public PoiBean(String title, String snippet) {
        this.title = title;
        this.Snippet = snippet;
    }
}
