/*
 * Subclass of ChoiceDialog that, each time the dialog starts, scrolls its reason list to the entry
 * equal to the current selection. The list is kept here as well as passed to the parent so the
 * selected text can be looked up by position.
 */
package com.galbevex.swy.dialog;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;

import java.util.List;

/**
 * 原因选择框：底部列表，打开时滚动到当前已选的原因。
 */
public class ReasonPickerDialog extends ChoiceDialog {

    private final List<String> reasons;
    /**
     * Compared by equals against the reasons; it can be changed between showings.
     */
    private String selectedText;

    public ReasonPickerDialog(Context context, List<String> reasons, String selectedText, OnChoiceListener listener) {
        super(context, reasons, listener);
        this.reasons = reasons;
        this.selectedText = selectedText;
    }

    /**
     * Takes effect at the next onStart, i.e. the next time the dialog is shown.
     */
    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
    }

    @Override
    protected void onStart() {
        super.onStart();
        RecyclerView recyclerView = findViewById(R.id.reason_recycler);
        // indexOf returns the first equal entry; a null or unknown selectedText gives -1 and no
        // scrolling.
        int index = reasons == null ? -1 : reasons.indexOf(selectedText);
        // The list view is looked up by id and may be absent, in which case nothing happens.
        if (recyclerView != null && index >= 0) {
            recyclerView.scrollToPosition(index);
        }
    }
}
