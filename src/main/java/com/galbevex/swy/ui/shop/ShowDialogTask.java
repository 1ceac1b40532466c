/*
 * Runnable that shows a SharePictureDialog built from the activity's context and shopDetail plus
 * the given message. It reads those activity fields when run, not when constructed.
 */
package com.galbevex.swy.ui.shop;

import com.galbevex.swy.dialog.SharePictureDialog;

/**
 * 显示 BigGiftDetailActivity 的分享图片弹窗
 */
class ShowDialogTask implements Runnable {

    final BigGiftDetailActivity activity;
    final String message;

    ShowDialogTask(BigGiftDetailActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        new SharePictureDialog(activity.context, activity.shopDetail, message).show();
    }
}
