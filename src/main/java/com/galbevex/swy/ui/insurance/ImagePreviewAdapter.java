/*
 * Binds each ImageInfo to an image cell that loads its bigImageUrl. Tapping a cell opens
 * ImagePreviewActivity on the whole list at the tapped index, with transitions turned off. The
 * constructor also reads the status bar height by reflection into a field.
 */
package com.galbevex.swy.ui.insurance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class ImagePreviewAdapter extends BaseListAdapter<ImageInfo> {
    private Context context;
    private int statusBarHeight;

    public ImagePreviewAdapter(List<ImageInfo> items, int simpleImage, Context context) {
        super(items, simpleImage);
        this.context = context;
        // Computed once per adapter; it stays -1 if the reflective lookup fails.
        statusBarHeight = getStatusBarHeight(context);
    }

    @Override
    protected void bindItem(CommonViewHolder holder, final int position) {
        holder.setImageUrl(R.id.simple_image, getData().get(position).bigImageUrl);
        holder.setOnClickListener(R.id.simple_image, v -> {
            Intent intent = new Intent(context, ImagePreviewActivity.class);
            Bundle bundle = new Bundle();
            // The whole list goes as one extra, so getData() must return a Serializable list such
            // as ArrayList, or this cast throws ClassCastException.
            bundle.putSerializable("IMAGE_INFO", (Serializable) getData());
            bundle.putInt("CURRENT_ITEM", position);
            intent.putExtras(bundle);
            // The next line casts context to Activity to set zero enter and exit animations, so
            // the adapter needs an Activity context.
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(0, 0);
        });
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    public int getStatusBarHeight(Context context) {
        // 获得状态栏高度
        int result = -1;
        try {
            // Reads the framework's internal status_bar_height resource id by reflection and
            // converts it to pixels; any exception is printed and the method returns -1.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int id = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
