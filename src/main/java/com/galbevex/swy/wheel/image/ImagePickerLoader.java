/*
 * Lets the image picker library load its thumbnails through the app's Glide helper, resized to
 * whatever width and height the picker asks for.
 */
package com.galbevex.swy.wheel.image;

import android.app.Activity;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;
import com.galbevex.swy.utils.GlideImageUtils;

public class ImagePickerLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String imagePath, ImageView imageView, int width, int height) {
        GlideImageUtils.loadResizedImage(imageView, imagePath, width, height);
    }

    /**
     * This is empty, so a cache-clear request from the picker frees nothing.
     */
    @Override
    public void clearMemoryCache() {

    }
}
