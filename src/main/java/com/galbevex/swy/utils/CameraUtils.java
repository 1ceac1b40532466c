/*
 * Launches camera capture, gallery picking and the CROP action with fixed request codes. It
 * records the output locations in static fields for later result handling. openCamera and
 * cropImage each create a timestamped file under the app's pictures directory and expose it
 * through the FileProvider with read and write grants. Because the fields are static, a new call
 * overwrites the previous target before the earlier result is handled.
 */
package com.galbevex.swy.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 拍照(请求码 5001)、相册选图(5002)、裁剪(5003)。拍照保存在 cameraPath(tempUri)，裁剪结果保存在 cropImagePath。
 */
public class CameraUtils {

    public static final int REQUEST_CAMERA = 5001;
    public static final int REQUEST_ALBUM = 5002;
    public static final int REQUEST_CROP = 5003;

    /**
     * Absolute path of the last file handed to the camera. It is set together with tempUri on each
     * openCamera call.
     */
    public static String cameraPath;
    public static Uri tempUri;
    public static String cropImagePath;

    private CameraUtils() {
    }

    public static void openCamera(Activity activity) {
        File file = new File(getImageDir(activity), "IMG_" + System.currentTimeMillis() + ".jpg");
        cameraPath = file.getAbsolutePath();
        tempUri = getUri(activity, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void openAlbum(Activity activity) {
        // No output file is involved here. The chosen image comes back as the result Intent's
        // data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * 裁剪为 1:1 的图片
     */
    public static void cropImage(Activity activity, Uri uri) {
        File file = new File(getImageDir(activity), "CROP_" + System.currentTimeMillis() + ".jpg");
        cropImagePath = file.getAbsolutePath();
        // The extras ask for a 1:1 region scaled to 300x300. The result is written as JPEG to
        // outputUri rather than returned inside the result Intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        Uri outputUri = getUri(activity, file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // Listing the output URI in ClipData as well makes the grant flags cover it, not only the
        // input data URI.
        intent.setClipData(ClipData.newRawUri("output", outputUri));
        intent.putExtra("outputFormat", "JPEG");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    private static File getImageDir(Activity activity) {
        // Falls back to internal files/pictures when getExternalFilesDir returns null.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(activity.getFilesDir(), "pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static Uri getUri(Activity activity, File file) {
        // The authority must equal the package name plus ".FileProvider", and the file must lie in
        // a configured provider path. Otherwise getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", file);
    }
}
