/*
 * Thin launchers for camera capture and gallery picking. Unlike CameraUtils, the caller supplies
 * the output URI and the request code.
 */
package com.galbevex.swy.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 调起系统相机或相册选图，结果以 requestCode 返回
 */
public class ImagePickerUtils {

    private ImagePickerUtils() {
    }

    /**
     * 拍照保存到 outputUri
     */
    public static void takePhoto(Activity activity, Uri outputUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // The grant flags let the camera app read and write outputUri when it is a content URI.
        // Creating that URI is the caller's job.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void pickFromAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
