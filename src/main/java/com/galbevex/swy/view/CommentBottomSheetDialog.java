/*
 * Passes the theme straight to BottomSheetDialog; sheet behaviour such as dragging and dismissal
 * comes from the Material library.
 */
package com.galbevex.swy.view;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet dialog that hosts the comment list.
 */
public class CommentBottomSheetDialog extends BottomSheetDialog {

    public CommentBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
