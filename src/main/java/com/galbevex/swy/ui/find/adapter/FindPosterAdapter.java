/*
 * Binds poster records into list rows: the platform avatar, the poster image, the platform name,
 * the time and the text. The copy button puts the row's displayed text on the clipboard. Tapping
 * the poster opens FindShareActivity with that one image when the user is logged in, and the login
 * screen otherwise.
 */
package com.galbevex.swy.ui.find.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.lzy.ninegrid.ImageInfo;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.PosterBean;
import com.galbevex.swy.ui.find.FindShareActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

public class FindPosterAdapter extends BaseListAdapter<PosterBean.RecordsBean> {

    /**
     * Refers to the same list that is handed to the superclass, so both read the same records.
     */
    private List<PosterBean.RecordsBean> posters;
    private Context context;


    public FindPosterAdapter(Context context1, List<PosterBean.RecordsBean> list) {
        super(list, R.layout.item_find_poster);
        posters = list;
        context = context1;
    }
    /**
     * Same as the other constructor, but the row layout is chosen by the caller.
     */
    public FindPosterAdapter(Context context1, List<PosterBean.RecordsBean> list,int layoutId) {
        super(list, layoutId);
        posters = list;
        context = context1;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        ImageView head = holder.getImageView(R.id.item_find_poster_head);
        ImageView poster = holder.getImageView(R.id.item_find_poster_poster);

        GlideImageUtils.loadImageWithPlaceholder(head, posters.get(position).getPlatformIcon(), R.drawable.default_user_head);
        GlideImageUtils.loadImageWithPlaceholder(poster, posters.get(position).getUrl(), R.drawable.default_user_head);
        holder.setText(R.id.item_find_poster_name, posters.get(position).getPlatformName());
        holder.setText(R.id.item_find_poster_time, posters.get(position).getCreateTime());
        // The content is decoded from HTML twice. The first pass turns escaped entities into
        // markup and the second renders that markup as plain text; for example,
        // "&lt;b&gt;Hi&lt;/b&gt;" becomes "<b>Hi</b>" and then "Hi", which is then trimmed.
        holder.setText(R.id.item_find_poster_content, Html.fromHtml(Html.fromHtml(posters.get(position).getContent()).toString()).toString().trim());
        // What is copied is the text already shown in the content view, so it is the decoded form,
        // not the raw HTML.
        holder.getView(R.id.item_find_poster_clip).setOnClickListener(v -> {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", holder.getTextString(R.id.item_find_poster_content));
// 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            ToastUtil.showShort("复制成功");
        });

        holder.getView(R.id.item_find_poster_poster).setOnClickListener(v -> {
            String userInfo = posters.get(position).getUrl();

            // The same URL serves as both thumbnail and full-size image, because the viewer is
            // given exactly one image.
            ImageInfo thumb = new ImageInfo();
            thumb.setThumbnailUrl(userInfo);
            thumb.setBigImageUrl(userInfo);
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            imageInfo.add(thumb);
            if (UserManager.isLoggedIn()) {
                Intent intent = new Intent(context, FindShareActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("IMAGE_INFO", imageInfo);
                // The start index is 0 because the image list has a single entry.
                bundle.putInt("CURRENT_ITEM", 0);
                intent.putExtras(bundle);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(0, 0);
            } else {
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        });

    }
}
