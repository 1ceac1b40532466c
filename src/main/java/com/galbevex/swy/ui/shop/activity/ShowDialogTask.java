/*
 * Builds a SharePictureDialog from the activity's context, its product detail and the given text,
 * and shows it each time run is called.
 */
package com.galbevex.swy.ui.shop.activity;

import com.galbevex.swy.dialog.SharePictureDialog;

class ShowDialogTask implements Runnable {
    final PTShopDetailActivity activity;
    final String text;

    ShowDialogTask(PTShopDetailActivity activity, String text){
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        new SharePictureDialog(activity.context, activity.shopDetail, text).show();
    }
}
