/*
 * Lays out a single RecyclerView as three consecutive sections: store rows, then goods rows, then
 * comment rows. getItemCount works out the section sizes and caches them in storeCount, goodsCount
 * and commentCount; getItemViewType and onBindViewHolder then use those cached sizes to turn an
 * adapter position into a section and a section-local index, so they depend on getItemCount having
 * run first. An empty or null comment list still produces one comment row, which shows the no-data
 * view. setComments and setFindData swap in new data and redraw the whole list. Each comment row
 * hosts a nested list of replies driven by CommentSecondAdapter.
 */
package com.galbevex.swy.ui.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.CommentBean;
import com.galbevex.swy.mvp.bean.FindBean;
import com.galbevex.swy.ui.find.comment.CommentActivity;
import com.galbevex.swy.ui.place.detail.PlaceDetailActivity;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.utils.OnSingleClickListener;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

//发现详情页面 店铺 + 商品+评论
public class FindDetailAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * Comment rows come from this list; store and goods rows come from the two lists below, which
     * are taken from the FindBean.
     */
    private List<CommentBean> comments;
    private List<FindBean.StoreBean> stores;
    private List<FindBean.GoodsBean> goods;
    private LayoutInflater inflater;
    private CommentSecondAdapter replyAdapter;
    private Context context;
    private static final int STORE_TYPE = 0;
    private static final int GOODS_TYPE = 1;
    private static final int COMMENT_TYPE = 2;

    /**
     * Section sizes cached by getItemCount and read by getItemViewType and onBindViewHolder.
     */
    private int storeCount, goodsCount, commentCount;
    private RecyclerView commentRecycler;


    /**
     * findBean must not be null because its storeList and goodsList are read directly; either list
     * may be null and then counts as empty.
     */
    public FindDetailAdapter(Context context, List<CommentBean> commentBeans, FindBean findBean) {
        this.context = context;
        comments = commentBeans;
        stores = findBean.storeList;
        goods = findBean.goodsList;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getItemCount() {
        storeCount = stores == null ? 0 : stores.size();
        goodsCount = goods == null ? 0 : goods.size();
        // A null or empty comment list still counts as one row so the no-data placeholder can be
        // shown.
        commentCount = comments == null || comments.size() == 0 ? 1 : comments.size();
        return storeCount + goodsCount + commentCount;
    }

    /**
     * Example: 2 stores, 3 goods and no comments give 6 rows. Positions 0-1 are stores, 2-4 are
     * goods (local 0-2) and 5 is the single comment placeholder (local 0).
     */
    @Override
    public int getItemViewType(int position) {
        if (position >= 0 && position < storeCount) {
            return STORE_TYPE;
        }
        if (position >= storeCount && position < goodsCount + storeCount) {
            return GOODS_TYPE;
        }
        if (position >= goodsCount + storeCount) {
            return COMMENT_TYPE;
        }
        // Only a negative position reaches this fallback.
        return super.getItemViewType(position);
    }


    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CommonViewHolder viewHolder = null;
        View itemView = null;
        switch (viewType) {
            case STORE_TYPE:
                itemView = inflater.inflate(R.layout.item_findd_aboutstore, parent, false);
                viewHolder = new StoreViewHolder(itemView);
                break;
            case GOODS_TYPE:
                itemView = inflater.inflate(R.layout.item_findd_aboutgoods, parent, false);
                viewHolder = new GoodsViewHolder(itemView);
                break;
            case COMMENT_TYPE:
                itemView = inflater.inflate(R.layout.item_comment, parent, false);
                viewHolder = new CommentViewHolder(itemView);
                break;
        }
        return viewHolder;
    }

    /**
     * Clears and refills the held list in place instead of replacing the reference, so a list
     * passed to the constructor is changed as well.
     */
    public void setComments(List<CommentBean> commentBeans) {
        if (comments == null) {
            comments = new ArrayList<>();
        }
        comments.clear();
        comments.addAll(commentBeans);
        notifyDataSetChanged();
    }


    /**
     * Only the references are swapped; the section sizes are recomputed on the next getItemCount
     * call that notifyDataSetChanged triggers.
     */
    public void setFindData(FindBean findBean) {
        stores = findBean.storeList;
        goods = findBean.goodsList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        holder.itemView.setTag(position);
        if (holder instanceof StoreViewHolder) {
            bindStore(holder, position);
        } else if (holder instanceof GoodsViewHolder) {
            // Subtracting the earlier section sizes gives an index into that section's own list;
            // for example, position 3 with 2 stores is goods index 1.
            bindGoods(holder, position - storeCount);
        } else if (holder instanceof CommentViewHolder) {
            bindComment(holder, position - storeCount - goodsCount);
        }
    }

    /**
     * The section header text is shown only on the first store row, so it appears once above the
     * whole group.
     */
    private void bindStore(CommonViewHolder holder, int position) {
        holder.setVisible(R.id.findd_about_text, position == 0);  //几个条目只显示一个
        holder.setText(R.id.findd_about_title, stores.get(position).storeName);
        holder.setImageUrl(R.id.findd_about_img, stores.get(position).storeAvatarUrl);
        holder.setText(R.id.finddetail_housemsg,stores.get(position).areaName);

        // The store number is passed as-is and the store id as a string; PlaceDetailActivity reads
        // both extras.
        holder.setOnClickListener(R.id.findd_about_relative,
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Intent intent = new Intent(context, PlaceDetailActivity.class);
                        intent.putExtra("storeNo", stores.get(position).storeNo);
                        intent.putExtra("storeId", "" + stores.get(position).storeId);
                        context.startActivity(intent);
                    }
                });
    }

    //设置推荐商品内容
    private void bindGoods(CommonViewHolder holder, int position) {
        holder.setVisible(R.id.findd_aboutgoods_text, position == 0);
        holder.setImageUrl(R.id.findd_aboutgoods_img, goods.get(position).goodsImg);
        holder.setText(R.id.findd_aboutgoods_title, goods.get(position).goodsName);

        // Exchangeable goods (isExchange == 1) show their exchange text; all other goods show the
        // price with a yuan sign in front.
        if (goods.get(position).isExchange == 1) {
            holder.setText(R.id.findd_aboutgoods_money, goods.get(position).exchangeInfo);
        } else {
            holder.setText(R.id.findd_aboutgoods_money, "¥" + goods.get(position).price);
        }

        FlowLayout flowLayout = (FlowLayout) holder.getView(R.id.findd_aboutgoods_flow);

        // The tag views are rebuilt on every bind, and removeAllViews stops a reused row from
        // piling up tags from an earlier item. Each tag's colour and background come from the
        // UiConstants arrays at the tag's index i. A non-null but empty list leaves the layout
        // visible with no children.
        if (goods.get(position).givePointList != null) {
            flowLayout.removeAllViews();
            flowLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < goods.get(position).givePointList.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_give, flowLayout, false);
                TextView tv = (TextView) view.findViewById(R.id.give_name);
                tv.setText(goods.get(position).givePointList.get(i));
                tv.setTextColor(context.getResources().getColor(UiConstants.GIVE_COLORS[i]));
                tv.setBackgroundResource(UiConstants.GIVE_BACKGROUNDS[i]);
                flowLayout.addView(view);
            }
        } else {
            flowLayout.setVisibility(View.GONE);
        }

        holder.setItemClickListener(new OnSingleClickListener() {//点击跳转商品详情
            @Override
            public void onSingleClick(View v) {
                GoodsJumpUtils.openGoodsDetail(context, "" + goods.get(position).spuId, null);
            }
        });
    }

    /**
     * position is the index inside the comment section. When there are no comments, the single
     * placeholder row goes down the first branch and never reads the list.
     */
    private void bindComment(CommonViewHolder holder, int position) {
        if (comments == null || comments.size() == 0) {
            holder.setVisible(R.id.comment_item_nodata, true);
            holder.setVisible(R.id.comment_item_relative, false);
            holder.setVisible(R.id.comment_item_recycler, false);
        } else {
            holder.setVisible(R.id.comment_item_nodata, false);
            holder.setVisible(R.id.comment_item_relative, true);
            holder.setVisible(R.id.comment_item_recycler, true);

            // Only the first comment carries the divider and the "评论（n）" count header; the count
            // text is still set on every row, but it is hidden on the rest.
            if (position == 0) {
                holder.setVisible(R.id.comment_item_line, true);
                holder.setVisible(R.id.comment_item_plnum, true);
            } else {
                holder.setVisible(R.id.comment_item_line, false);
                holder.setVisible(R.id.comment_item_plnum, false);
            }
            holder.setText(R.id.comment_item_plnum, "评论（" + comments.size() + "）");
            holder.setText(R.id.comment_item_con, comments.get(position).commentText);
            holder.setText(R.id.comment_item_time, comments.get(position).commentDateStr);
            // The nickname goes through maskMobileIfValid before display, in case it is a phone
            // number.
            holder.setText(R.id.comment_item_name, ValidateUtils.maskMobileIfValid(comments.get(position).commentUserNickname));
            holder.setImageUrl(R.id.comment_item_userhead, comments.get(position).headImg, R.drawable.default_user_head);

            //回复该评论
            holder.setOnClickListener(R.id.comment_item_relative, v -> {
                // Checks are made in this order: click throttle, then login, then speak
                // permission, where flag "0" allows replies. For a reply, both parentCommentId and
                // pNodeId are set to the tapped comment's id.
                if (ClickThrottle.isClickAllowed()) {
                if (UserManager.isLoggedIn()) {
                    if (UserManager.getFlagSpeak().equals("0")) {
                        Intent intent = new Intent(context, CommentActivity.class);
                        intent.putExtra("title", "回复");
                        intent.putExtra("articleId", "" + comments.get(position).articleId);
                        intent.putExtra("toUid", "" + comments.get(position).commentUserId);
                        intent.putExtra("toNick", comments.get(position).commentUserNickname);
                        intent.putExtra("toHeadImg", comments.get(position).headImg);
                        intent.putExtra("parentCommentId", "" + comments.get(position).commentId);
                        intent.putExtra("pNodeId", "" + comments.get(position).commentId);
                        context.startActivity(intent);
                    } else {
                        ToastUtil.showShortSafe("您已被禁言，不能进行评论！");
                    }
                } else {
                    Toast.makeText(context, "还未登录，不能评论哦！", Toast.LENGTH_SHORT).show();
                }
                }
            });


            // A new reply adapter is built on every bind from the comment's children. The comment
            // id is parsed as an int for it.
            List<CommentBean> children = comments.get(position).children;
            replyAdapter = new CommentSecondAdapter(context, children, Integer.parseInt(comments.get(position).commentId));
            ((RecyclerView) holder.getView(R.id.comment_item_recycler)).setAdapter(replyAdapter);
        }
    }

    /**
     * Comment rows are marked non-recyclable, so each one keeps its own holder. The nested reply
     * list gets a linear layout manager, a fixed size and no nested scrolling, so scrolling is
     * handled by the outer list.
     */
    private class CommentViewHolder extends CommonViewHolder {

        public CommentViewHolder(View itemView) {
            super(itemView);
            super.setIsRecyclable(false);
            // The outer commentRecycler field is overwritten by each new comment holder.
            commentRecycler = super.getView(R.id.comment_item_recycler);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            commentRecycler.setHasFixedSize(true);
            commentRecycler.setNestedScrollingEnabled(false);
            commentRecycler.setLayoutManager(layoutManager);
        }
    }

    /**
     * Store and goods holders add nothing to CommonViewHolder; they exist so onBindViewHolder can
     * pick a bind method with instanceof.
     */
    private class StoreViewHolder extends CommonViewHolder {
        public StoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class GoodsViewHolder extends CommonViewHolder {

        public GoodsViewHolder(View itemView) {
            super(itemView);
        }
    }

}
