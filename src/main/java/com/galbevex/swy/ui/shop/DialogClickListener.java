/*
 * Dialog button listener whose onClick takes no action for any button; it only keeps the
 * FileCallback it was built with in owner.
 */
package com.galbevex.swy.ui.shop;

import android.content.DialogInterface;

import com.galbevex.swy.utils.FileCallback;

/**
 * dialog 点击事件，点击后不做处理
 */
class DialogClickListener implements DialogInterface.OnClickListener {

    final FileCallback owner;

    DialogClickListener(FileCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
