/*
 * Resolves an image Uri to a file-system path string by reading the "_data" column through the
 * ContentResolver. On Android 4.4 and later getDocumentPath picks the query by the kind of Uri:
 * media and download documents are mapped to a MediaStore or downloads content Uri, plain content
 * Uris are queried directly, and file Uris return their own path. Older versions query the Uri as
 * it is. Uris of other kinds and failed queries return null.
 */
package com.galbevex.swy.utils;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 根据Uri获取图片的绝对路径
 */
public class UriPathUtils {

    /**
     * 根据Uri获取图片绝对路径，解决Android4.4以上版本Uri转换
     * 这里可以管理各个版本的图片路径
     *
     * @param context
     * @param imageUri
     */
    public static String getRealPath(final Context context, final Uri imageUri) {
        String path = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //当前运行的sdk版本大于  Build.VERSION_CODES.KITKAT(android 4.4)
            path = getDocumentPath(context, imageUri);
        } else {
            path = getDataPathFallback(context, imageUri);
        }
        return path;
    }

    /**
     * document类型的uri获取图片真实路径 或者 对应可以只定位可以获取真实路径的uri
     */
    @SuppressLint("NewApi")
    private static String getDocumentPath(final Context context, final Uri imageUri) {
        String retPath = null;
        Uri contentUri = null;
        // Document Uris from any other provider match neither branch and return null.
        if (DocumentsContract.isDocumentUri(context, imageUri)) {
            //document引用的uri
            final String docId = DocumentsContract.getDocumentId(imageUri);//获取document的id
            // For docId "image:42" the part after the colon, "42", becomes the _id argument; the
            // Images table is queried whatever type precedes the colon.
            if (isMediaDocument(imageUri)) {// 此函数其实就是判断下uri内容的内容的authority属性是否为media的
                // 类型格式 content://com.android.providers.media.documents/document/image:XXX
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = new String[]{id};
                retPath = queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
            } else if (isDownloadsDocument(imageUri)) {
                // Download类型的document，转换成 content://downloads/public_downloads/{id} 再查询
                try {
                    contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    retPath = queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // id不是纯数字时无法转换，返回null
                }
            }
        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            // uri是content类型而不是document类型,直接查询
            contentUri = imageUri;
            retPath = queryDataColumn(context, contentUri, null, null);
        } else if ("file".equals(imageUri.getScheme())) {
            // A file Uri already holds the path, so no query is needed.
            return imageUri.getPath();
        }
        return retPath;
    }

    /**
     * api19以下，也就是Android4.4以下，直接查询uri对应的路径
     */
    private static String getDataPathFallback(final Context context, final Uri imageUri) {
        return queryDataColumn(context, imageUri, null, null);
    }

    /**
     * 通过imageUri，获取真实路径
     */
    private static String queryDataColumn(final Context context, final Uri imageUri, final String selection, final String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            //selection：代表where后面的字段。selectionArgs：对应where后面字段的具体值
            cursor = context.getContentResolver().query(imageUri, projection, selection, selectionArgs, null);
            // Only the first row is read; an empty cursor, a missing _data column
            // (getColumnIndexOrThrow throws) or any query error gives null.
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } catch (Exception e) {
            // 查询失败时返回null
        } finally {
            // The cursor is closed on every exit, including the early return from inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 下载文件的uri
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * 媒体文件的uri
     */
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
