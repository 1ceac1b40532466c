/*
 * A Runnable that blocks on Glide's download-only request. It reports the cached file, or a
 * failure, to the callback on the same thread that ran it.
 */
package com.galbevex.swy.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 在当前线程用 Glide 下载图片到缓存文件：成功时回调 onFinish(文件)，失败时回调 onFailure()。
 * 需在后台线程执行。
 */
public class FileDownloadTask implements Runnable {

    private final Context context;
    private final String url;
    private final FileCallback callback;

    public FileDownloadTask(Context context, String url, FileCallback callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        File file = null;
        try {
            // submit().get() waits for the load to finish, and Glide rejects this wait on the main
            // thread. Any exception, such as a load error or an interruption, leaves file null,
            // which leads to onFailure.
            file = Glide.with(context.getApplicationContext()).downloadOnly().load(url).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (file != null && file.exists()) {
            callback.onFinish(file);
        } else {
            callback.onFailure();
        }
    }
}
