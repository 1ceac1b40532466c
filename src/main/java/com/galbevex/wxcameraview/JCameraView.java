/*
 * Builds a black view with a single back button in the lower start corner and treats a tap
 * anywhere else as a capture. capture paints the view itself into a bitmap, writes it as a JPEG to
 * the cache directory and hands the bitmap and path to the camera listener. A failed write goes to
 * the error listener instead. onResume checks the permissions that the chosen features need.
 */
package com.galbevex.wxcameraview;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.galbevex.wxcameraview.listener.CameraErrorListener;
import com.galbevex.wxcameraview.listener.CameraListener;
import com.galbevex.wxcameraview.listener.ClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stands in for the WeChat-style camera view (photo on tap, video on hold). This build has no
 * camera engine: the view shows its back button, and when resumed it reports a missing camera or
 * microphone permission. With the camera permission a tap takes a photo of what the view shows and
 * hands its file over; it never reports a recording.
 */
public class JCameraView extends FrameLayout {
    /**
     * Feature values: photo only, video only, or both. Both is the default.
     */
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;

    private int features = BUTTON_STATE_BOTH;
    private int mediaQuality;
    private String saveVideoPath;
    private CameraErrorListener errorListener;
    private CameraListener cameraListener;
    private ClickListener leftClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        ImageView back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        // The button is 48 dp square, with a 48 dp margin on every side.
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.START);
        params.setMargins(size, size, size, size);
        addView(back, params);
        back.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });
        // The back button handles its own taps, so only touches elsewhere reach this capture
        // listener.
        setOnClickListener(v -> capture());
    }

    private void capture() {
        // There is no capture without a listener, when set to video only, or without the camera
        // permission; each case returns silently.
        if (cameraListener == null || features == BUTTON_STATE_ONLY_RECORDER || !granted(Manifest.permission.CAMERA)) {
            return;
        }
        // Bitmap sizes below 1 are not allowed, so a view that is not laid out yet still gives a 1
        // × 1 image.
        Bitmap photo = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(photo));
        // The file name carries the current time in milliseconds, so photos taken in different
        // milliseconds get different files.
        File file = new File(getContext().getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The JPEG is written at quality 90. Try-with-resources closes the stream before the
            // listener is told.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            if (errorListener != null) {
                errorListener.onError();
            }
            return;
        }
        cameraListener.onCaptureSuccess(photo, file.getPath());
    }

    public void setSaveVideoPath(String saveVideoPath) {
        this.saveVideoPath = saveVideoPath;
    }

    /**
     * @param features {@link #BUTTON_STATE_ONLY_CAPTURE}, {@link #BUTTON_STATE_ONLY_RECORDER} or
     *                 {@link #BUTTON_STATE_BOTH}
     */
    public void setFeatures(int features) {
        this.features = features;
    }

    /**
     * @param mediaQuality video bit rate in bits per second
     */
    public void setMediaQuality(int mediaQuality) {
        this.mediaQuality = mediaQuality;
    }

    public void setErrorLisenter(CameraErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setJCameraLisenter(CameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    public void setLeftClickListener(ClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void onResume() {
        if (errorListener == null) {
            return;
        }
        // The microphone is needed for every setting except photo only. A missing camera or
        // microphone permission yields one onPermissionError call.
        boolean needsAudio = features != BUTTON_STATE_ONLY_CAPTURE;
        if (!granted(Manifest.permission.CAMERA) || (needsAudio && !granted(Manifest.permission.RECORD_AUDIO))) {
            errorListener.onPermissionError();
        }
    }

    public void onPause() {
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
