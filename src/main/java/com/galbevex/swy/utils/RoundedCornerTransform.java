/*
 * A Glide bitmap transformation that center-crops to the requested size and then redraws the
 * result inside a rounded rectangle with the configured radius. The cache key is the class name
 * plus the rounded radius, and equals, hashCode and updateDiskCacheKey all derive from it, so
 * Glide treats two instances with the same rounded radius as one transformation.
 */
package com.galbevex.swy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lzy.imagepicker.util.Utils;

import java.security.MessageDigest;

/**
 * Glide圆角处理
 */
public class RoundedCornerTransform extends CenterCrop {

    private float radius = 10f;

    public RoundedCornerTransform(Context context) {
        this(context, 10);
    }

    public RoundedCornerTransform(Context context, int dp) {
        super();
        // The dp value is converted with Utils.dp2px, replacing the 10f set on the field.
        this.radius = Utils.dp2px(context, dp);
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // ARGB_8888 keeps an alpha channel so the area outside the rounded rectangle can stay
        // transparent.
        Bitmap target = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (target == null)
            target = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return target;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, super.transform(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornerTransform && ((RoundedCornerTransform) o).getCacheKey().equals(getCacheKey());
    }

    @Override
    public int hashCode() {
        return getCacheKey().hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getCacheKey().getBytes(Key.CHARSET));
    }

    public String getCacheKey() {
        // Math.round means radii of 10.2 and 10.4 pixels share a key ending in 10 and therefore
        // share cache entries.
        return RoundedCornerTransform.class.getName() + Math.round(radius);
    }

}
