/*
 * Runnable that opens a share-picture dialog built from the activity's current goods and a given
 * share URL; share() posts it to run 300 ms later.
 */
package com.galbevex.swy.ui.shop.getwelfare;

import com.galbevex.swy.dialog.SharePictureDialog;
import com.galbevex.swy.mvp.bean.WelfareHomeBean;

class ShareImageTask implements Runnable {
    final WelfareShopDetailActivity activity;
    final String shareUrl;

    ShareImageTask(WelfareShopDetailActivity activity, String shareUrl) {
        this.activity = activity;
        this.shareUrl = shareUrl;
    }

    @Override
    public void run() {
        new SharePictureDialog(this.activity.context, WelfareHomeBean.RelGiftGoodVo.covertBean(activity.goods), shareUrl).show();
    }
}
