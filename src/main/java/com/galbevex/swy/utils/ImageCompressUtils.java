/*
 * Compresses local images with Luban and, in the upload variants, sends each compressed file
 * through FileUploadUtils, then hands the collected paths or server values to a CompressCallback.
 * Every call builds its own result list, and the Luban and upload callbacks append to it as each
 * file finishes, so entries follow completion order rather than input order. Success is reported
 * once the list reaches the expected count, while each compression or upload failure is forwarded
 * to onError separately. bitmapToBase64 is an independent helper that turns an in-memory bitmap
 * into Base64 text.
 */
package com.galbevex.swy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.lzy.imagepicker.bean.ImageItem;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Image compression helpers that report through CompressCallback. Each call collects its results
 * in a list of its own.
 */
public class ImageCompressUtils {

    /**
     * Log tag shared by every listener in this class.
     */
    private static String TAG = "CompressUtils";


    /**
     * 压缩一组 path
     */
    public static void compressFiles(Context context, final List<String> paths, CompressCallback callback) {
        // Filled by onSuccess as Luban delivers each output file; reaching paths.size() entries is
        // the only signal that the batch is complete, so if one file fails, onSuccess is never
        // called for the batch.
        final ArrayList<String> compressedPaths = new ArrayList<>();
        // Unlike compressItems, this method never calls callback.onStart; ignoreBy(188) is Luban's
        // size threshold in KB, below which a file is returned as it is instead of being
        // recompressed.
        Luban.with(context).load(paths)
                .ignoreBy(188)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        LogUtil.logWarning(TAG, "图片压缩成功 " + file);

                        compressedPaths.add(file.getPath());

                        // Example: with three input paths the callback fires on the third success
                        // and carries the three output paths in the order they finished.
                        if (compressedPaths.size() == paths.size()) {
                            callback.onSuccess(compressedPaths);
                        }

                    }

                    @Override
                    public void onStart() {
                        LogUtil.logWarning(TAG, "开始压缩 图片 ---->");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Called once for each failing file, so a batch with two bad images
                        // reports two errors.
                        callback.onError(e);
                        LogUtil.logWarning(TAG, "图片压缩失败 " + e.getMessage());
                    }
                })
                .launch();
    }

    /**
     * 压缩单个 path 并上传
     */
    public static void compressItem(Context context, String path, CompressCallback callback) {
        compressItems(context, Arrays.asList(path), true, callback);
    }

    /**
     * 压缩一组 path，upload 为 true 时并上传
     */
    public static <T> void compressItems(Context context, final List<T> items, boolean upload, CompressCallback callback) {
        // An empty or missing list ends at once with a null result and no onStart, so callers must
        // accept null in onSuccess.
        if (ValidateUtils.isEmptyValue(items)) {
            callback.onSuccess((List<String>) null);
            return;
        }
        List<String> paths = new ArrayList<>();
        // Accepts plain path strings or image-picker ImageItem entries; items of any other type
        // add no path.
        for (T item : items) {
            if (item instanceof String) {
                paths.add(((String) item));
            } else if (item instanceof ImageItem) {
                paths.add(((ImageItem) item).path);
            }
        }

        // Holds local output paths when upload is false, or the upload responses' data values when
        // it is true.
        final ArrayList<String> compressedPaths = new ArrayList<>();
        callback.onStart();
        // Uses a 300 KB threshold, larger than the 188 in compressFiles, so more small images pass
        // through without recompression.
        Luban.with(context).load(paths)
                .ignoreBy(300)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        if (upload) {
                            // Each compressed file is uploaded as soon as Luban delivers it, and
                            // the list records results in the order the responses arrive, not the
                            // order of items.
                            FileUploadUtils
                                    .uploadFile(file.getPath(), "-1", "0")
                                    .subscribe(new BaseObserver<BaseBean>(new BasePresenter(), context) {
                                        @Override
                                        protected void onSuccess(BaseBean baseBean) {
                                            LogUtil.logWarning(TAG, "图片压缩并-上传成功  " + baseBean.data);

                                            // Stores the server's data value through toString
                                            // instead of the local path, so with upload the
                                            // callback receives what the server returned for each
                                            // file.
                                            compressedPaths.add(baseBean.data.toString());

                                            // Completion is counted against the original items
                                            // list, e.g. two items need two successful uploads
                                            // before onSuccess fires.
                                            if (compressedPaths.size() == items.size()) {
                                                callback.onSuccess(compressedPaths);
                                            }

                                        }

                                        @Override
                                        protected void onFailure(ThdException e) {
                                            // Upload failures reach the same onError as
                                            // compression failures, as a ThdException.
                                            callback.onError(e);
                                            LogUtil.logWarning(TAG, "图片上传失败 " + e.getMessage());
                                        }
                                    });
                        } else {
                            LogUtil.logWarning(TAG, "图片压缩成功  " + file.getPath());

                            compressedPaths.add(file.getPath());

                            if (compressedPaths.size() == items.size()) {
                                callback.onSuccess(compressedPaths);
                            }
                        }


                    }

                    @Override
                    public void onStart() {
                        LogUtil.logWarning(TAG, "开始压缩 图片 ---->");
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                        LogUtil.logWarning(TAG, "图片压缩失败 " + e.getMessage());
                    }
                })
                .launch();
    }

    /**
     * Single-path version that always uploads: it compresses one image and, once the upload
     * succeeds, calls onSuccess with a one-element list holding the server's data value; a null
     * path ends immediately with onSuccess(null) and no onStart.
     */
    public static void compressAndUpload(Context context, String path, CompressCallback callback) {
        if (path == null) {
            callback.onSuccess((List<String>) null);
            return;
        }

        final ArrayList<String> compressedPaths = new ArrayList<>();
        callback.onStart();
        Luban.with(context).load(path)
                .ignoreBy(300)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onSuccess(File file) {

                        LogUtil.logWarning(TAG, "图片压缩成功  " + file.getName() + "  --  " + file.getAbsolutePath());

                        FileUploadUtils
                                .uploadFile(file.getPath(), "-1", "0")
                                .subscribe(new BaseObserver<BaseBean>(new BasePresenter(), context) {
                                    @Override
                                    protected void onSuccess(BaseBean baseBean) {
                                        LogUtil.logWarning(TAG, "图片压缩并-上传成功  " + baseBean.data);

                                        compressedPaths.add(baseBean.data.toString());
                                        callback.onSuccess(compressedPaths);
                                    }

                                    @Override
                                    protected void onFailure(ThdException e) {
                                        callback.onError(e);
                                        LogUtil.logWarning(TAG, "图片上传失败 " + e.getMessage());


                                    }
                                });

                    }

                    @Override
                    public void onStart() {
                        LogUtil.logWarning(TAG, "开始压缩 图片 ---->");
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                        LogUtil.logWarning(TAG, "图片压缩失败 " + e.getMessage());
                    }
                })
                .launch();

    }

    /**
     * bitmap转成base64字符串
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; Base64.DEFAULT wraps its output
        // across lines, so callers that need a single-line string must remove the breaks.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Receives results from every compress method; onSuccess can get null when there was nothing
     * to compress, and only compressItems and compressAndUpload call onStart.
     */
    public interface CompressCallback {
        void onSuccess(List<String> compressedPaths);

        void onStart();

        void onError(Throwable e);
    }

}
