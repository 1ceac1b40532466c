/*
 * Dialog click listener whose onClick ignores both the dialog and the button pressed; it only
 * stores the FileCallback passed to its constructor.
 */
package com.galbevex.swy.ui.shop.activity;

import android.content.DialogInterface;

import com.galbevex.swy.utils.FileCallback;

class NoopDialogClickListener implements DialogInterface.OnClickListener {
    final FileCallback handler;

    NoopDialogClickListener(FileCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
