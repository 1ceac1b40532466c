/*
 * Stand-in for Luban (top.zibin.luban.Luban): compresses images off the main thread. A file not
 * larger than ignoreBy KB is handed back as it is; a larger one is decoded at a reduced sample
 * size (longest side at most 1280 px) and written as a JPEG into the cache directory.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Luban {

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private static final int MAX_SIDE = 1280;

    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreBy = 100;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Builder with(Context context) {
        return new Builder(new Luban(context));
    }

    private File compress(String path) throws IOException {
        File source = new File(path);
        if (!source.exists()) {
            throw new IOException("No such file: " + path);
        }
        if (source.length() <= ignoreBy * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Only halves the sampling until both sides fit in 1280 px (a 4000x3000 image goes 1, 2, 4
        // and decodes at 1000x750); the library uses its own size rule and also turns JPEGs
        // upright by their EXIF orientation.
        int sampleSize = 1;
        while (options.outWidth / sampleSize > MAX_SIDE || options.outHeight / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode image: " + path);
        }
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + source.getName().replaceAll("\\.\\w+$", "") + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    private void launch() {
        final Handler handler = new Handler(Looper.getMainLooper());
        final OnCompressListener l = listener;
        final List<String> todo = new ArrayList<>(paths);
        if (l != null) {
            l.onStart();
        }
        EXECUTOR.execute(() -> {
            for (String path : todo) {
                try {
                    final File file = compress(path);
                    if (l != null) {
                        handler.post(() -> l.onSuccess(file));
                    }
                } catch (final IOException | RuntimeException e) {
                    if (l != null) {
                        handler.post(() -> l.onError(e));
                    }
                }
            }
        });
    }

    public static class Builder {
        private final Luban luban;

        Builder(Luban luban) {
            this.luban = luban;
        }

        public Builder load(String path) {
            luban.paths.add(path);
            return this;
        }

        public Builder load(List<String> paths) {
            luban.paths.addAll(paths);
            return this;
        }

        public Builder ignoreBy(int size) {
            luban.ignoreBy = size;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            luban.listener = listener;
            return this;
        }

        public void launch() {
            luban.launch();
        }
    }
}
