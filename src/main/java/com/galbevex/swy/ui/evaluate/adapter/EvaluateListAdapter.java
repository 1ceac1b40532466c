/*
 * Binds each review's user name, date, text, avatar and star score into item_evaluate. It then
 * nests a three-column grid that shows that review's images and seller replies through
 * EvaluateImageGridAdapter.
 */
package com.galbevex.swy.ui.evaluate.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.EvaluateBean;
import com.galbevex.swy.view.RatingBar;

import java.util.List;

/**
 * 描述：评论列表adapter
 */
public class EvaluateListAdapter extends BaseListAdapter<EvaluateBean.GoodsEvaluateBean.EvaluateConBean> {

    private Context context;
    private List<EvaluateBean.GoodsEvaluateBean.EvaluateConBean> evaluates;
    /**
     * These are overwritten on every bind, so they refer only to the row bound most recently.
     */
    private EvaluateImageGridAdapter imageAdapter;
    private RecyclerView recyclerView;

    public EvaluateListAdapter(Context context, List<EvaluateBean.GoodsEvaluateBean.EvaluateConBean> evaluates) {
        super(evaluates, R.layout.item_evaluate);
        this.context = context;
        this.evaluates = evaluates;
    }

    /**
     * Each bind creates a new grid manager and inner adapter for that row's data. Nested scrolling
     * is turned off so the inner grid does not scroll separately inside the outer list.
     */
    private void bindImageGrid(CommonViewHolder commonViewHolder, int i) {
        recyclerView = (RecyclerView) commonViewHolder.getView(R.id.evaluate_recyclerview);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        imageAdapter = new EvaluateImageGridAdapter(context, evaluates.get(i).evalImgList, evaluates.get(i).sellerReplyList);
        recyclerView.setAdapter(imageAdapter);
    }

    @Override
    protected void bindItem(CommonViewHolder commonViewHolder, int i) {
        commonViewHolder.setText(R.id.evaluate_username, evaluates.get(i).userName);
        commonViewHolder.setText(R.id.evaluate_time, evaluates.get(i).evaluateDate);
        commonViewHolder.setText(R.id.evaluate_con, evaluates.get(i).evaluateContent);
        // default_user_head is used as the avatar for rows with no usable headImg.
        commonViewHolder.setImageUrl(R.id.evaluate_userimg, evaluates.get(i).headImg,R.drawable.default_user_head);

        RatingBar ratingBar = (RatingBar) commonViewHolder.getView(R.id.shopeva_rating);
        ratingBar.setStar(evaluates.get(i).evaluateScore);
        // Clicks are disabled on the stars, so they only display the score.
        ratingBar.setClickable(false);

        bindImageGrid(commonViewHolder, i);

    }
}
