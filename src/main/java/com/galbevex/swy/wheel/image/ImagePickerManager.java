/*
 * Gives the app one shared instance that applies a fixed setup to the global ImagePicker: no
 * camera, circular crop, up to five images, and an 800 by 800 crop frame and output.
 */
package com.galbevex.swy.wheel.image;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePickerManager {

    /**
     * The nested holder class creates INSTANCE only when getInstance first reads it, and the JVM
     * initializes a class only once.
     */
    private static class SingletonHolder {

        private static final ImagePickerManager INSTANCE = new ImagePickerManager();
    }

    public static ImagePickerManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * This changes the process-wide ImagePicker singleton, so it has to run before the picker
     * opens. Any setter called on the picker afterwards replaces these values.
     */
    public void configurePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImagePickerLoader());//设置图片加载器
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(false);
        imagePicker.setSelectLimit(5);
        imagePicker.setStyle(CropImageView.Style.CIRCLE);
        // The focus size equals the output size, so the 800-pixel crop frame is saved without
        // scaling.
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(800);
        imagePicker.setOutPutY(800);
    }
}
