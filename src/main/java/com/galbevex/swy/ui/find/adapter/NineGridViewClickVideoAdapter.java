/*
 * Grid adapter for video posts. A tap on any grid cell opens VideoDetailActivity with the stored
 * article id, whichever cell was tapped. At construction it also reads the status bar height by
 * reflection on the platform's internal dimen class, and keeps -1 if that lookup fails.
 */
package com.galbevex.swy.ui.find.adapter;

import android.content.Context;
import android.content.Intent;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;
import com.galbevex.swy.ui.find.detail.VideoDetailActivity;

import java.lang.reflect.Field;
import java.util.List;

public class NineGridViewClickVideoAdapter extends NineGridViewAdapter {

    /**
     * Status bar height in pixels from getStatusBarHeight, or -1 when the reflective lookup
     * failed.
     */
    private int statusHeight;
    private String articleId;

    public NineGridViewClickVideoAdapter(Context context, List<ImageInfo> imageInfo,String articleId) {
        super(context, imageInfo);
        statusHeight=getStatusBarHeight(context);
        this.articleId=articleId;
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int i, List<ImageInfo> list) {
        // The tapped index and image list are ignored; only articleId is passed on.
        Intent intent=new Intent(context, VideoDetailActivity.class);
        intent.putExtra("articleId",articleId);
        context.startActivity(intent);
    }

    /**
     * 获取通知栏高度
     */
    public int getStatusBarHeight(Context mContext) {
        // -1 is kept and returned if any reflective step or resource lookup throws.
        int result = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object obj = clazz.newInstance();
            Field field = clazz.getField("status_bar_height");
            // The static field holds a resource id. Its string form is parsed back to an int
            // before being resolved to a pixel size.
            int resourceId = Integer.parseInt(field.get(obj).toString());
            result = mContext.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
