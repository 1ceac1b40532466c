/*
 * Theme id and title, both held as strings.
 */
package com.galbevex.swy.mvp.bean;

public class IdeaThemeBean {

    public String themeId;
    public String themeTitle;
}
