/*
 * onError reports a photo that failed to save; onPermissionError reports missing camera or
 * microphone access.
 */
package com.galbevex.wxcameraview.listener;

/**
 * Told when the camera cannot be opened, or when the camera or microphone permission is missing.
 */
public interface CameraErrorListener {
    void onError();

    void onPermissionError();
}
