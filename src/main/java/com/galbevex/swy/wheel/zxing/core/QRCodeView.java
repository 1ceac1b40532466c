/*
 * Ties the camera to two things that can arrive in either order: the surface (surfaceCreated and
 * surfaceDestroyed) and the opened camera (openCamera). The preview starts when the second of the
 * two is there. startTask runs after startScanDelayed's delay: it checks the permission, opens the
 * camera and asks for one frame. onPreviewFrame decodes that frame and asks for the next one only
 * when nothing was read. stopCamera and release cancel a pending start and give the camera back.
 */
package com.galbevex.swy.wheel.zxing.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * Scan area: the back camera's preview with the scan frame over it. Each preview frame asked for
 * is decoded with zxing until a code is read; its text goes to the delegate, and scanning starts
 * again only with the next startScanDelayed. Starting a scan without the camera permission asks
 * the delegate to obtain it.
 */
public class QRCodeView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private final SurfaceView preview;
    private final ScanBoxView scanBoxView;
    private final MultiFormatReader reader = new MultiFormatReader();
    private ScanResultDelegate delegate;
    private Camera camera;
    private boolean surfaceReady;
    /**
     * Does nothing once the delegate is gone, so a start that fires after release opens no camera.
     */
    private final Runnable startTask = () -> {
        if (delegate == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            delegate.startScanWithPermission();
            return;
        }
        openCamera();
        if (camera != null) {
            // A one-shot callback delivers a single frame, so frames are decoded one at a time and
            // never queue up.
            camera.setOneShotPreviewCallback(this);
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
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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
        // A pending start is dropped first, so repeated calls leave only the last delay in effect.
        removeCallbacks(startTask);
        postDelayed(startTask, delay);
    }

    public void stopCamera() {
        removeCallbacks(startTask);
        if (camera != null) {
            // The frame callback is cleared before the preview stops and the camera is released.
            // The field is then nulled so that openCamera opens a fresh camera next time.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void release() {
        stopCamera();
        delegate = null;
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() takes the first back-facing camera. When it fails, camera stays null
            // and the scan simply does not start.
            camera = Camera.open();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (camera != null) {
            // A 90-degree turn shows the landscape sensor image upright on a portrait screen.
            camera.setDisplayOrientation(90);
            if (surfaceReady) {
                startPreview();
            }
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Without a surface the preview stops, but the camera stays open; surfaceCreated restarts
        // the preview on it.
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /**
     * Decodes one NV21 preview frame; without a code in it the next frame is asked for.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        String result = decode(data, size.width, size.height);
        if (result == null) {
            // After a result no frame is asked for, so scanning rests until the next
            // startScanDelayed.
            camera.setOneShotPreviewCallback(this);
        } else if (delegate != null) {
            delegate.onScanResult(result);
        }
    }

    private String decode(byte[] data, int width, int height) {
        try {
            // The whole frame is the luminance area. NV21 data begins with its width × height
            // luminance bytes, and those are what the source reads.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            // The reset in finally clears the reader's state after every frame, whether read or
            // not. A frame that is unreadable or has the wrong size yields null.
            reader.reset();
        }
    }
}
