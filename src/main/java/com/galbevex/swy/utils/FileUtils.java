/*
 * Copies a file byte for byte and builds timestamped video paths in app-specific storage, creating
 * directories as needed.
 */
package com.galbevex.swy.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件复制与生成文件路径
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 复制文件，目标目录不存在时先创建；失败返回 false
     */
    public static boolean copyFile(File source, File target) {
        // A null argument or missing source returns false before any directory is created or
        // target opened.
        if (source == null || target == null || !source.exists()) {
            return false;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // FileOutputStream truncates an existing target. Both streams are closed by
        // try-with-resources, even when an IOException is thrown.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 应用视频目录下以当前时间命名的 mp4 路径
     */
    public static String generateVideoFilePath(Context context) {
        // Falls back to internal files/video when external app storage is unavailable. Only the
        // path is built; no file is created.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "video");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "VID_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }
}
