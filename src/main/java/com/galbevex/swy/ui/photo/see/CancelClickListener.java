package com.galbevex.swy.ui.photo.see;

import android.content.DialogInterface;

import com.galbevex.swy.utils.FileCallback;

/**
 * Cancel button handler for the permission dialog. A click does nothing beyond the dialog's own
 * dismissal.
 */
class CancelClickListener implements DialogInterface.OnClickListener {

    final FileCallback owner;

    /**
     * Instantiates a new Cancel click listener.
     *
     * @param owner the owner
     */
    CancelClickListener(FileCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
