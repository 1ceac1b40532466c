/*
 * Runnable that opens a SharePictureDialog with the new shop detail activity's context, its
 * shopDetail and the stored title, reading those activity fields only when run executes.
 */
package com.galbevex.swy.ui.shop;

import com.galbevex.swy.dialog.SharePictureDialog;

class ShopDetailNewShowTask implements Runnable {
    final ShopDetailNewActivity activity;
    final String title;

    ShopDetailNewShowTask(ShopDetailNewActivity shopDetailNewActivity, String str) {
        this.activity = shopDetailNewActivity;
        this.title = str;
    }

    @Override
    public void run() {
        new SharePictureDialog(this.activity.context, this.activity.shopDetail, this.title).show();
    }
}
