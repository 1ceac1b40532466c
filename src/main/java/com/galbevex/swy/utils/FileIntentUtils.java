/*
 * Builds ACTION_SEND or caller-chosen intents for a local file. The file is exposed through the
 * app's FileProvider with a read grant and a MIME type guessed from its extension. When no
 * activity can take the intent, a toast is shown instead of throwing.
 */
package com.galbevex.swy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 用其他应用分享或打开本地文件(经由应用的 FileProvider)
 */
public class FileIntentUtils {

    private FileIntentUtils() {
    }

    public static void shareFile(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(getMimeType(file));
        intent.putExtra(Intent.EXTRA_STREAM, getUri(context, file));
        // NEW_TASK lets a non-Activity context start the activity. It is set again on the chooser
        // because the chooser Intent is the one actually started.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(Intent.createChooser(intent, "分享").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            ToastUtil.showShortSafe("没有可以分享的应用");
        }
    }

    public static void openFile(Activity activity, File file, String action) {
        Intent intent = new Intent(action);
        intent.setDataAndType(getUri(activity, file), getMimeType(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showShortSafe("没有可以打开此文件的应用");
        }
    }

    private static Uri getUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
    }

    private static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return type == null ? "*/*" : type;
    }
}
