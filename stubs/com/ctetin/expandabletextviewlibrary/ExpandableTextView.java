/*
 * Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary.ExpandableTextView): a
 * TextView that shows its content cut to a few lines and toggles between the
 * short and the whole text when tapped (or reports the tap to a listener instead).
 */
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ctetin.expandabletextviewlibrary.model.StatusType;

public class ExpandableTextView extends AppCompatTextView {

    private static final int DEFAULT_MAX_LINE = 4;

    private StatusType mStatus = StatusType.STATUS_CONTRACT;
    private OnExpandOrContractClickListener expandOrContractClickListener;
    private boolean needRealExpandOrContract = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Any tap on the view toggles it, and no expand or contract label is drawn, unlike the
        // library, which adds a tappable expand or contract text after the content for this.
        setOnClickListener(v -> {
            StatusType next = mStatus == StatusType.STATUS_CONTRACT ? StatusType.STATUS_EXPAND : StatusType.STATUS_CONTRACT;
            if (needRealExpandOrContract) {
                mStatus = next;
                applyStatus();
            }
            if (expandOrContractClickListener != null) {
                expandOrContractClickListener.onClick(next);
            }
        });
        applyStatus();
    }

    public void setContent(String content) {
        setText(content);
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener, boolean needRealExpandOrContract) {
        this.expandOrContractClickListener = listener;
        this.needRealExpandOrContract = needRealExpandOrContract;
    }

    private void applyStatus() {
        if (mStatus == StatusType.STATUS_CONTRACT) {
            setMaxLines(DEFAULT_MAX_LINE);
            setEllipsize(TextUtils.TruncateAt.END);
        } else {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        }
    }

    public interface OnExpandOrContractClickListener {
        void onClick(StatusType type);
    }
}
