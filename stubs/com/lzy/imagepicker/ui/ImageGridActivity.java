/*
 * Stand-in for lzy ImagePicker (com.lzy.imagepicker.ui.ImageGridActivity): a grid of the device's
 * images (and videos, when the picker offers them) from the MediaStore. Tapping images selects up
 * to the picker's limit and the done button returns them with result code 1004 under
 * "extra_result_items"; tapping a video returns it alone, flagged "extra_result_video".
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGridActivity extends Activity {

    private final List<ImageItem> items = new ArrayList<>();
    private final Map<ImageItem, Long> videoDurations = new HashMap<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private ImagePicker imagePicker;
    private Button doneButton;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePicker = ImagePicker.getInstance();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneButton = new Button(this);
        doneButton.setOnClickListener(v -> returnItems(selected, false, 0));
        root.addView(doneButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GridView gridView = new GridView(this);
        gridView.setNumColumns(4);
        gridView.setGravity(Gravity.CENTER);
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // Unlike the real picker, which asks for storage permission at runtime and groups images
        // into folders, this reads all images in one query; a RuntimeException from the query only
        // shows a toast and leaves the grid empty.
        query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
        if (imagePicker.isShowVideo()) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
        }
        final int size = getResources().getDisplayMetrics().widthPixels / 4;
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public ImageItem getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            // Each cell is only a thumbnail with a red background when selected; the real grid
            // also has a camera tile when showCamera is set, a check box per image and a
            // tap-to-preview screen.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int padding = Utils.dp2px(ImageGridActivity.this, 2);
                imageView.setPadding(padding, padding, padding, padding);
                ImageItem item = items.get(position);
                imageView.setBackgroundColor(selected.contains(item) ? Color.RED : Color.TRANSPARENT);
                if (imagePicker.getImageLoader() != null) {
                    imagePicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, imageView, size, size);
                }
                return imageView;
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> onItemTap(items.get(position)));
        updateDoneButton();
    }

    private void query(Uri uri, boolean video) {
        String[] projection = video
                ? new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DURATION}
                : new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT};
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                item.name = cursor.getString(1);
                item.size = cursor.getLong(2);
                item.mimeType = cursor.getString(3);
                item.addTime = cursor.getLong(4);
                if (video) {
                    videoDurations.put(item, cursor.getLong(5));
                } else {
                    item.width = cursor.getInt(5);
                    item.height = cursor.getInt(6);
                }
                if (item.path != null) {
                    items.add(item);
                }
            }
        } catch (RuntimeException e) {
            Toast.makeText(this, "没有读取相册的权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every image tap toggles selection, so the real picker's crop step after picking is never
     * taken, whatever setCrop stored.
     */
    private void onItemTap(ImageItem item) {
        if (videoDurations.containsKey(item)) {
            ArrayList<ImageItem> video = new ArrayList<>();
            video.add(item);
            returnItems(video, true, videoDurations.get(item));
            return;
        }
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= imagePicker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + imagePicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(item);
        }
        adapter.notifyDataSetChanged();
        updateDoneButton();
    }

    private void updateDoneButton() {
        doneButton.setText("完成(" + selected.size() + "/" + imagePicker.getSelectLimit() + ")");
        doneButton.setEnabled(!selected.isEmpty());
    }

    private void returnItems(ArrayList<ImageItem> result, boolean video, long duration) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, result);
        data.putExtra(ImagePicker.EXTRA_RESULT_VIDEO, video);
        data.putExtra(ImagePicker.EXTRA_RESULT_VIDEO_DURATION, duration);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }
}
