/*
 * Handles a dialog button click by starting the system Settings screen, using the Context of the
 * dialog that was clicked.
 */
package com.galbevex.swy.ui.shop;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.galbevex.swy.utils.FileCallback;

/**
 * "设置" button of the save-picture permission dialog: opens the system settings.
 */
public class SettingsClickListener implements DialogInterface.OnClickListener {

    final FileCallback callback;

    public SettingsClickListener(FileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ((Dialog) dialogInterface).getContext().startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
}
