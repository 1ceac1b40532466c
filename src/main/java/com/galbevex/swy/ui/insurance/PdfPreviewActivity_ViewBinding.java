/*
 * Binds PdfPreviewActivity's header and PDFView fields to their views by id, and nulls them in
 * unbind. The one-argument constructor searches the window's decor view. A missing or wrongly
 * typed view fails the bind, and a second unbind throws IllegalStateException.
 */
package com.galbevex.swy.ui.insurance;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class PdfPreviewActivity_ViewBinding implements Unbinder {
    private PdfPreviewActivity target;

    @UiThread
    public PdfPreviewActivity_ViewBinding(PdfPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PdfPreviewActivity_ViewBinding(PdfPreviewActivity target, View source) {
        this.target = target;

        target.customHeadLayout = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customHeadLayout'", CustomHeadLayout.class);
        target.pdfPreview = Utils.findRequiredViewAsType(source, R.id.pdf_preview, "field 'pdfPreview'", PDFView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PdfPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so the binding is marked spent once the check passes.
        this.target = null;

        target.customHeadLayout = null;
        target.pdfPreview = null;
    }
}
