/*
 * Stand-in for lzy ImagePicker (com.lzy.imagepicker.ImagePicker): the shared picker settings that
 * ImageGridActivity reads (selection limit, whether videos are offered, the image loader, crop
 * options).
 */
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_RESULT_VIDEO = "extra_result_video";
    public static final String EXTRA_RESULT_VIDEO_DURATION = "extra_result_video_duration";

    private static ImagePicker mInstance;

    private ImageLoader imageLoader;
    private boolean crop = true;
    private boolean saveRectangle = false;
    private boolean showCamera = true;
    private boolean showVideo = false;
    private int selectLimit = 9;
    private int focusWidth = 280;
    private int focusHeight = 280;
    private int outPutX = 800;
    private int outPutY = 800;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        if (mInstance == null) {
            synchronized (ImagePicker.class) {
                if (mInstance == null) {
                    mInstance = new ImagePicker();
                }
            }
        }
        return mInstance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * These settings are only stored here and nothing in these stubs reads crop, camera, focus
     * size, output size or style, whereas the real picker uses them for a camera tile in the grid
     * and a crop screen.
     */
    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }
}
