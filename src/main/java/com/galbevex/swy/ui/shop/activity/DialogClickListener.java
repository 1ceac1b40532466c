package com.galbevex.swy.ui.shop.activity;

import android.content.DialogInterface;

/**
 * Wraps a PTShopDetailActivity.DialogHandler so it can be used as a dialog click listener.
 */
class DialogClickListener implements DialogInterface.OnClickListener {
    final PTShopDetailActivity.DialogHandler listener;

    DialogClickListener(PTShopDetailActivity.DialogHandler listener){
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
