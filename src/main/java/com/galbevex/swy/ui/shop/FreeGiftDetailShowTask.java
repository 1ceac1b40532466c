/*
 * Runnable that opens a SharePictureDialog with the free-gift detail activity's context, its
 * shopDetail and the stored title, reading those activity fields only when run executes.
 */
package com.galbevex.swy.ui.shop;

import com.galbevex.swy.dialog.SharePictureDialog;

class FreeGiftDetailShowTask implements Runnable {
    final FreeGiftDetailActivity activity;
    final String title;

    FreeGiftDetailShowTask(FreeGiftDetailActivity freeGiftDetailActivity, String str) {
        this.activity = freeGiftDetailActivity;
        this.title = str;
    }

    @Override
    public void run() {
        new SharePictureDialog(this.activity.context, this.activity.shopDetail, this.title).show();
    }
}
