/*
 * When run, opens a SharePictureDialog built from the SecKillActivity's context and shopDetail
 * fields, plus the message given at construction.
 */
package com.galbevex.swy.ui.shop.activity;

import com.galbevex.swy.dialog.SharePictureDialog;

class PayDialogRunnable implements Runnable {
    final SecKillActivity activity;
    final String message;

    PayDialogRunnable(SecKillActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        new SharePictureDialog(activity.context, activity.shopDetail, message).show();
    }
}
