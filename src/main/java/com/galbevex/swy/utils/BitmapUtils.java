/*
 * Masks a nine-patch into a fixed square and saves bitmaps as JPEG files under external storage.
 * maskBitmap stretches the nine-patch to a 500x500 square and then draws a second bitmap only
 * inside that shape. Both save methods follow the same steps: create a folder, name the file by
 * timestamp, compress at quality 60, then ask the media scanner to index the file. They differ
 * only in the folder and in returning a boolean or the saved path.
 */
package com.galbevex.swy.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    public static Bitmap maskBitmap(Bitmap mBitmap, Bitmap mask_bm) {
        // Output size is fixed at 500x500 whatever the input sizes; ARGB_8888 keeps the alpha
        // channel that the SRC_IN step depends on.
        Bitmap bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        //绘制新的图形
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        Rect dstRect = new Rect(0, 0, 500, 500);
        Rect srcRect = new Rect(0, 0, mask_bm.getWidth(), mask_bm.getHeight());
        // mBitmap must carry nine-patch chunk data, as a compiled .9 image does, for the stretch
        // to follow its patches.
        NinePatch patch = new NinePatch(mBitmap, mBitmap.getNinePatchChunk(), null);
        paint.setAntiAlias(true);
        patch.draw(canvas, dstRect);
        // SRC_IN keeps the source pixels only where the destination, the nine-patch drawn just
        // above, has alpha. This is why the order matters: drawing mask_bm first would leave
        // nothing to clip against.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The whole of mask_bm is scaled to fill the 500x500 square before clipping.
        canvas.drawBitmap(mask_bm, srcRect, dstRect, paint);
        return bitmap;
    }

    public static boolean saveToMoorFolder(Context context, Bitmap bitmap) {
        String folderRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "moor";
        File shotFolder = new File(folderRoot);
        if (!shotFolder.exists()) {
            shotFolder.mkdir();
        }
        // The name is the current time in milliseconds plus .jpg, which keeps names apart between
        // calls made at different times.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(shotFolder, fileName);

        try {
            FileOutputStream stream = new FileOutputStream(file);
            // Quality 60 of 100 trades detail for size. A false compress result becomes the return
            // value, but the file is still broadcast to the scanner.
            boolean compressResult = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            stream.flush();
            stream.close();
            //通知系统相册刷新
            Uri uri = Uri.fromFile(file);
            // The scan broadcast makes the new file visible to gallery apps.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (compressResult)
                return true;
            else
                return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
    public static String saveToAppFolder(Context context, Bitmap bitmap) {
        String folderRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "examplecorp";
        File shotFolder = new File(folderRoot);
        if (!shotFolder.exists()) {
            shotFolder.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(shotFolder, fileName);

        try {
            FileOutputStream stream = new FileOutputStream(file);
            boolean compressResult = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            stream.flush();
            stream.close();
            //通知系统相册刷新
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // Returns the absolute path of the saved file, or an empty string when compression
            // reports failure or writing throws.
            return compressResult?folderRoot + "/" + fileName:"" ;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
