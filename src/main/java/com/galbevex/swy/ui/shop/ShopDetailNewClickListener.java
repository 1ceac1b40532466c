package com.galbevex.swy.ui.shop;

import android.content.DialogInterface;

/**
 * Keeps a reference to its dialog, so the dialog stays reachable as long as this listener is held.
 */
class ShopDetailNewClickListener implements DialogInterface.OnClickListener {
    final ShopDetailNewActivity.ShopDetailNewConfirmDialog dialog;

    ShopDetailNewClickListener(ShopDetailNewActivity.ShopDetailNewConfirmDialog shopDetailNewConfirmDialog) {
        this.dialog = shopDetailNewConfirmDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
