/*
 * Dialog button listener that stores the FileCallback it is given; its onClick takes no action and
 * uses neither that reference nor the clicked button index.
 */
package com.galbevex.swy.ui.shop;

import android.content.DialogInterface;

import com.galbevex.swy.utils.FileCallback;

class IntegralDetailClickListener implements DialogInterface.OnClickListener {
    final FileCallback dialog;

    IntegralDetailClickListener(FileCallback integralDetailDialog) {
        this.dialog = integralDetailDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
