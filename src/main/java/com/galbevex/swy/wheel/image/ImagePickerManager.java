package com.galbevex.swy.wheel.image;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePickerManager {

    /**
     * The holder class loads on first getInstance call, so creation is lazy and thread-safe.
     */
    private static class SingletonHolder {

        private static final ImagePickerManager INSTANCE = new ImagePickerManager();
    }

    public static ImagePickerManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Changes the shared ImagePicker, so every later picker launch uses these settings.
     */
    public void configurePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImagePickerLoader());//设置图片加载器
        imagePicker.d(false);
        imagePicker.a(true);
        imagePicker.c(false);
        imagePicker.f(5);
        imagePicker.setStyle(CropImageView.Style.CIRCLE);
        imagePicker.c(800);
        imagePicker.b(800);
        imagePicker.d(800);
        imagePicker.e(800);
    }
}
