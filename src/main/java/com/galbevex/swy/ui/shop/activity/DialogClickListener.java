package com.galbevex.swy.ui.shop.activity;

import android.content.DialogInterface;

import com.galbevex.swy.utils.FileCallback;

/**
 * Wraps a FileCallback so it can be used as a dialog click listener.
 */
class DialogClickListener implements DialogInterface.OnClickListener {
    final FileCallback listener;

    DialogClickListener(FileCallback listener){
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
