/*
 * Displays the local PDF named by the "file" intent extra. It opens on page 0 with swiping,
 * double-tap zoom and antialiasing turned on, and the header's left button finishes the screen.
 */
package com.galbevex.swy.ui.insurance;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;

import java.io.File;

public class PdfPreviewActivity extends BaseActivity {

    @BindView(R.id.customhead)
    CustomHeadLayout customHeadLayout;
    @BindView(R.id.pdf_preview)
    PDFView pdfPreview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf_preview;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBar(this);
        customHeadLayout.setLeftClickListener(v -> finish());

        // The extra is required, because a null path makes new File throw NullPointerException
        // before anything loads.
        String path = getIntent().getStringExtra("file");
        pdfPreview.fromFile(new File(path))
                .defaultPage(0)
                .enableAntialiasing(true)
                .enableSwipe(true)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                    }
                })
                .enableDoubletap(true)
                .load();
    }
}
