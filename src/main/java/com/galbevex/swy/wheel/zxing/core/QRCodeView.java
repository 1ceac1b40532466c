package com.galbevex.swy.wheel.zxing.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/**
 * Scan area: the scan frame over the camera preview. This build has no camera engine, so no code
 * is ever decoded and onScanResult is never called from here. Starting a scan without the camera
 * permission asks the delegate to obtain it.
 */
public class QRCodeView extends FrameLayout {
    private final ScanBoxView scanBoxView;
    private ScanResultDelegate delegate;
    private final Runnable startTask = () -> {
        if (delegate != null && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            delegate.startScanWithPermission();
        }
    };

    public interface ScanResultDelegate {
        /**
         * A code was read; result is its text.
         */
        void onScanResult(String result);

        /**
         * The camera permission is missing: obtain it, then start the scan again.
         */
        void startScanWithPermission();
    }

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(GONE);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(ScanResultDelegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void showScanBox() {
        scanBoxView.setVisibility(VISIBLE);
    }

    /**
     * Starts scanning after the delay in milliseconds.
     */
    public void startScanDelayed(int delay) {
        removeCallbacks(startTask);
        postDelayed(startTask, delay);
    }

    public void stopCamera() {
        removeCallbacks(startTask);
    }

    public void release() {
        stopCamera();
        delegate = null;
    }
}
