/*
 * Result callbacks of the camera view: the photo's bitmap with its file path, or a recording.
 */
package com.galbevex.wxcameraview.listener;

import android.graphics.Bitmap;

/**
 * Told when a photo has been taken or a video recorded and saved.
 */
public interface CameraListener {
    void onCaptureSuccess(Bitmap bitmap, String filePath);

    void onRecordSuccess(String url, Bitmap firstFrame);
}
