/*
 * Stand-in for lzy NineGridView (com.lzy.ninegrid.NineGridView): lays out up to nine images of an
 * adapter in a grid (three columns, two for four images, one image at its own ratio), loads them
 * through the app's ImageLoader and passes taps to the adapter.
 */
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class NineGridView extends ViewGroup {

    private static final int MAX_SIZE = 9;
    private static ImageLoader mImageLoader;

    private final int gridSpacing;
    private float singleImageRatio = 1.0f;
    private int columnCount;
    private int rowCount;
    private int gridWidth;
    private int gridHeight;
    private List<ImageInfo> mImageInfo;
    private NineGridViewAdapter mAdapter;

    public NineGridView(Context context) {
        this(context, null);
    }

    /**
     * The attrs only reach ViewGroup and spacing is fixed at 3dp, whereas the real view reads
     * spacing, single-image size, maximum count and mode from its XML attributes.
     */
    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridSpacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        if (mImageInfo != null && mImageInfo.size() > 0) {
            if (mImageInfo.size() == 1) {
                // A lone image here takes two thirds of the content width, e.g. 900 px gives 600
                // wide and, at ratio 1.5, 400 high; the real view uses its single-image size
                // attribute instead.
                gridWidth = totalWidth * 2 / 3;
                gridHeight = (int) (gridWidth / singleImageRatio);
            } else {
                gridWidth = gridHeight = (totalWidth - gridSpacing * 2) / 3;
            }
            width = gridWidth * columnCount + gridSpacing * (columnCount - 1) + getPaddingLeft() + getPaddingRight();
            height = gridHeight * rowCount + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(gridWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(gridHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mImageInfo == null) return;
        int childrenCount = Math.min(mImageInfo.size(), getChildCount());
        for (int i = 0; i < childrenCount; i++) {
            ImageView childrenView = (ImageView) getChildAt(i);
            int rowNum = i / columnCount;
            int columnNum = i % columnCount;
            int left = (gridWidth + gridSpacing) * columnNum + getPaddingLeft();
            int top = (gridHeight + gridSpacing) * rowNum + getPaddingTop();
            childrenView.layout(left, top, left + gridWidth, top + gridHeight);
            if (mImageLoader != null) {
                mImageLoader.onDisplayImage(getContext(), childrenView, mImageInfo.get(i).thumbnailUrl);
            }
        }
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        mAdapter = adapter;
        List<ImageInfo> imageInfo = adapter.getImageInfo();
        removeAllViews();
        if (imageInfo == null || imageInfo.isEmpty()) {
            mImageInfo = null;
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Images past nine are dropped silently; the real view marks the last cell with a "+n"
        // count of the rest.
        int imageCount = Math.min(imageInfo.size(), MAX_SIZE);
        mImageInfo = imageInfo.subList(0, imageCount);
        rowCount = imageCount / 3 + (imageCount % 3 == 0 ? 0 : 1);
        columnCount = 3;
        if (imageCount == 4) {
            rowCount = 2;
            columnCount = 2;
        } else if (imageCount < 3) {
            rowCount = 1;
            columnCount = imageCount;
        }
        for (int i = 0; i < imageCount; i++) {
            final int position = i;
            ImageView imageView = mAdapter.generateImageView(getContext());
            imageView.setOnClickListener(v -> mAdapter.onImageItemClick(getContext(), NineGridView.this, position, mAdapter.getImageInfo()));
            addView(imageView, generateDefaultLayoutParams());
        }
        requestLayout();
    }

    public void setSingleImageRatio(float ratio) {
        singleImageRatio = ratio;
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public static ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }
}
