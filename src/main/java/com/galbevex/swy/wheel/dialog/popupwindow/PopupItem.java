package com.galbevex.swy.wheel.dialog.popupwindow;

/**
 * One row of a {@link PopupMenu}: the id the click handler switches on, an icon and a title.
 */
public class PopupItem {
    public int id;
    public int icon;
    public String title;

    public PopupItem(int id, int icon, String title) {
        this.id = id;
        this.icon = icon;
        this.title = title;
    }
}
