/*
 * Text-only tab entry for the FlycoTabLayout library; both icon methods return 0, so no icon
 * resource is given.
 */
package com.galbevex.swy.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 只有文字的标签
 */
public class TabEntity implements CustomTabEntity {
    private String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
