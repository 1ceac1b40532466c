/*
 * Binds a list of strings to item_commondialog rows in one of two modes chosen by shareType. Mode
 * 0 shows each string as full-width plain text; mode 1 shows it as a compact share tile with an
 * icon picked by matching the label. ChoiceDialog uses mode 0 for its choice list and mode 1 for
 * its share grid, while taps reach callers through BaseListAdapter's click listener. whiteIcons,
 * set only by the five-argument constructor, switches the text colour and the first three icons to
 * white variants.
 */
package com.galbevex.swy.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.BaseListAdapter;

import java.util.List;

public class ChoiceListAdapter extends BaseListAdapter<String> {
    private Context context;
    private List<String> items;
    private int shareType; // 0文本列表，1分享
    /**
     * Defaults to false, giving color_666 text and the coloured icons.
     */
    private boolean whiteIcons;

    /**
     * Always uses item_commondialog and leaves whiteIcons false.
     */
    public ChoiceListAdapter(Context context, List<String> items, int shareType) {
        super(items, R.layout.item_commondialog);
        this.context = context;
        this.items = items;
        this.shareType = shareType;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        // Both modes replace the row's layout params, so the same row fills the list width in mode
        // 0 and wraps its content in mode 1.
        RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.item_common_relative);
        if (shareType == 0) {
            relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.setVisible(R.id.item_msg, true);
            holder.setVisible(R.id.item_sharemsg, false);
            holder.setText(R.id.item_msg, items.get(position));
        } else if (shareType == 1) {
            relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.setVisible(R.id.item_msg, false);
            holder.setVisible(R.id.item_sharemsg, true);
            holder.setTextColor(R.id.item_sharemsg, ContextCompat.getColor(context, whiteIcons ? R.color.white : R.color.color_666));
            // Icons are chosen by exact label text. A label matching none of the six sets no share
            // text, and the last three labels use one icon whatever whiteIcons is. A shareType
            // other than 0 or 1 binds nothing.
            if ("微信好友".equals(items.get(position))) {
                holder.setTextWithDrawable(R.id.item_sharemsg, items.get(position), whiteIcons ?
                        R.drawable.icon_wx_white : R.drawable.weix, 2);
            } else if ("朋友圈".equals(items.get(position))) {
                holder.setTextWithDrawable(R.id.item_sharemsg, items.get(position), whiteIcons ?
                        R.drawable.icon_pyq_white : R.drawable.wx_friend, 2);
            } else if ("QQ".equals(items.get(position))) {
                holder.setTextWithDrawable(R.id.item_sharemsg, items.get(position), whiteIcons ?
                        R.drawable.icon_qq_white : R.drawable.qq, 2);
            } else if ("微博".equals(items.get(position))) {
                holder.setTextWithDrawable(R.id.item_sharemsg, items.get(position), R.drawable.weibo, 2);
            } else if ("分享图片".equals(items.get(position))) {
                holder.setTextWithDrawable(R.id.item_sharemsg, items.get(position), R.drawable.share_picture, 2);
            } else if ("复制链接".equals(items.get(position))) {
                holder.setTextWithDrawable(R.id.item_sharemsg, items.get(position), R.drawable.share_url, 2);
            }
        }
    }
    /**
     * Takes a caller-chosen layout, which must still contain the ids that bindItem looks up.
     */
    public ChoiceListAdapter(Context context, @LayoutRes int layoutResId, List<String> items, int shareType,boolean whiteIcons) {
        super(items, layoutResId);
        this.context = context;
        this.items = items;
        this.shareType = shareType;
        this.whiteIcons = whiteIcons;
    }
}
