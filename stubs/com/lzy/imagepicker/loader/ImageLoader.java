/*
 * Stand-in for lzy ImagePicker (com.lzy.imagepicker.loader.ImageLoader): how the picker shows a
 * thumbnail; the app supplies the implementation.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
