/*
 * Binds guess-you-like goods as image tiles, capped at four, and tapping a tile opens that goods
 * item's detail page by its spu id.
 */
package com.galbevex.swy.ui.home.adapter;

import android.content.Context;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.mvp.bean.GuessLikeGoodsBean;
import com.galbevex.swy.utils.GoodsJumpUtils;

import java.util.List;

public class GuessLikeAdapter extends BaseListAdapter<GuessLikeGoodsBean> {

    private Context context;
    private GuessLikeActionListener listener;

    public GuessLikeAdapter(Context context, List<GuessLikeGoodsBean> items) {
        super(items, R.layout.item_guess_like);
        this.context = context;
    }

    @Override
    protected void bindItem(CommonViewHolder viewHolder, final int position) {
        // The image URL comes from the base adapter's list through getData(), read fresh for each
        // bind.
        viewHolder.setImageUrl(R.id.item_guess_like_img, getData().get(position).getImage());

        // The item is looked up again when the tap happens and its spu id is turned into a string.
        // Any exception from the lookup or the navigation is printed rather than thrown, so a
        // stale position cannot crash the tap handler.
        viewHolder.setOnClickListener(R.id.item_relative, view -> {
            try {
                GoodsJumpUtils.openGoodsDetail(context,
                        String.valueOf(getData().get(position).getSpuId()),
                        null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    // Shows at most four items
    @Override
    public int getItemCount() {
        // With an empty list this is 0. With ten goods it is 4, so positions 4 to 9 are never
        // bound.
        return Math.min(getData().size(), 4);
    }

    public void setListener(GuessLikeActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(final int position) {
        // Returning the position gives every row its own view type, so rows at different positions
        // never share a type.
        return position;
    }

    public interface GuessLikeActionListener {
        void onAction();
    }
}
