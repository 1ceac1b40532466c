/*
 * A podium card for one of the top three ranks, built from an inflated layout whose pieces are
 * filled through chained setters. setRank drives the rank-specific look: it picks the background
 * drawable and accent colour from parallel three-element arrays, shifts the background down by
 * rank, and shows the crown only for rank 1. The accent colour is applied to the avatar border and
 * to a circle behind the rank number.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.lzy.imagepicker.util.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.utils.GlideImageUtils;

public class TeamPerformanceRankView extends FrameLayout {

    private TextView rankText;
    private TextView nameText;
    private TextView amountText;
    private RoundedImageView headImage;
    private View rankBackground;
    private ImageView crownIcon;
    /**
     * Indexes 0, 1 and 2 match ranks 1, 2 and 3, in the same order as rankColors.
     */
    private Drawable[] rankDrawables = {getResources().getDrawable(R.drawable.team_rank_eeca98_bg)
            , getResources().getDrawable(R.drawable.team_rank_eeeeee_bg)
            , getResources().getDrawable(R.drawable.team_rank_ffeae8_bg)};
    private int[] rankColors = new int[]{Color.parseColor("#EABD7E"), Color.parseColor("#E9EAEE"), Color.parseColor("#FAD7CD")};

    public TeamPerformanceRankView(Context context) {
        this(context, null);
    }

    public TeamPerformanceRankView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeamPerformanceRankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_team_performance_rank, this, true);
        rankBackground = view.findViewById(R.id.bg_view);
        headImage = view.findViewById(R.id.iv_pic_one);
        crownIcon = view.findViewById(R.id.iv_king);
        rankText = view.findViewById(R.id.tv_rank);
        nameText = view.findViewById(R.id.tv_name);
        amountText = view.findViewById(R.id.tv_amount);
    }

    public TeamPerformanceRankView setRank(int rank) {
        // rank must be 1 to 3, since any other value indexes outside the three-element arrays and
        // throws ArrayIndexOutOfBoundsException.
        int zeroBasedRank = rank -1;
        // The cast requires bg_view to sit inside a RelativeLayout in the inflated layout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rankBackground.getLayoutParams();
        // 27 plus 10 per place, in dp through Utils.dp2px: rank 1 gives 27 and rank 3 gives 47.
        layoutParams.topMargin = Utils.dp2px(getContext(), 27 + zeroBasedRank*10);
        rankBackground.setLayoutParams(layoutParams);
        // Background and colour come from the same zero-based index, so rank 2 gets the second
        // drawable and E9EAEE.
        setRankDrawable(rankDrawables[zeroBasedRank]);
        setRankColor(rankColors[zeroBasedRank]);
        if(1 == rank){
            crownIcon.setVisibility(VISIBLE);
        }else {
            crownIcon.setVisibility(GONE);
        }
        rankText.setText(rank + "");
        return this;
    }

    public TeamPerformanceRankView setName(String name) {
        nameText.setText(name);
        return this;
    }

    public TeamPerformanceRankView setAmount(String amount) {
        // Puts the ¥ sign in front of the given string as it is, with no number formatting.
        amountText.setText("¥" + amount);
        return this;
    }

    public TeamPerformanceRankView setHeadImage(String url) {
        GlideImageUtils.loadImageWithPlaceholder(headImage, url, R.drawable.default_user_head);
        return this;
    }

    public void setRankDrawable(Drawable drawable) {
        rankBackground.setBackground(drawable);
    }

    public TeamPerformanceRankView setRankColor(@ColorInt int color) {
        headImage.setBorderColor(color);
        // mutate() gives this view its own drawable state, so recolouring the circle does not
        // change other users of the same resource.
        GradientDrawable rankTextBg = (GradientDrawable) getResources().getDrawable(R.drawable.circle_no_fbe3c0_bg).mutate();
        rankTextBg.setColor(color);
        rankText.setBackground(rankTextBg);
        return this;
    }
}
