package com.galbevex.swy.ui.shop;

import android.content.DialogInterface;

/**
 * Keeps a reference to its dialog, so the dialog stays reachable as long as this listener is held.
 */
class IntegralDetailClickListener implements DialogInterface.OnClickListener {
    final IntegralDetailActivity.IntegralDetailDialog dialog;

    IntegralDetailClickListener(IntegralDetailActivity.IntegralDetailDialog integralDetailDialog) {
        this.dialog = integralDetailDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
