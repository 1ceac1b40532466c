/*
 * Builds one page of the membership-level banner: createView inflates the page and keeps its child
 * views in fields, and bindView fills them from a MemberListBean. The current field chooses the
 * state: 0 is the user's current level, with upgrade progress or a top-level message; 2 is a level
 * already reached; any other value is a level not yet reached, showing its growth threshold. Each
 * path sets the visibility of all three state containers, because the same views are rebound with
 * different data.
 */
package com.galbevex.swy.ui.vipcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.VipClubBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.viewpager.holder.BannerViewHolder;

/**
 * The view fields are filled by createView, so bindView must only be called after createView on
 * the same instance.
 */
public class VipMemberListItemView implements BannerViewHolder<VipClubBean.MemberListBean> {

    private TextView reachedText,currentLabel,vipNameText,lastLevelText,classNumText,nextLevelText,reachNumText;
    private ImageView equityImage;
    private ProgressBar progressBar;
    private RelativeLayout currentLayout;
    private LinearLayout notReachLayout;

    @Override
    public View createView(Context context) {
        // Inflated without a parent, so the layout's root layout params are not applied at this
        // point.
        View view = LayoutInflater.from(context).inflate(R.layout.item_vipmenber, null);
        reachedText = (TextView) view.findViewById(R.id.reached);
        currentLayout = (RelativeLayout) view.findViewById(R.id.current_layout);
        notReachLayout = (LinearLayout) view.findViewById(R.id.linear_not_reach);
        equityImage = (ImageView) view.findViewById(R.id.vipequity_img);
        vipNameText = (TextView) view.findViewById(R.id.vipequity_name);
        currentLabel = (TextView) view.findViewById(R.id.vip_current);
        lastLevelText = (TextView) view.findViewById(R.id.last_class);
        classNumText = (TextView) view.findViewById(R.id.class_num);
        nextLevelText = (TextView) view.findViewById(R.id.next_class);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        reachNumText = (TextView) view.findViewById(R.id.reach_num);
        return view;
    }

    @Override
    public void bindView(Context context, int position, VipClubBean.MemberListBean data) {
        vipNameText.setText(data.levelName);
        GlideImageUtils.loadImage(equityImage, data.levelBackgroundImg);
        if(data.current==0){
            currentLabel.setText("当前等级");
            // In this case both the progress layout and the not-reached layout are hidden and only
            // the reached text is shown.
            if(data.nextGrowupExp==0){//已达成最高等级
                currentLayout.setVisibility(View.GONE);
                notReachLayout.setVisibility(View.GONE);
                reachedText.setVisibility(View.VISIBLE);
                reachedText.setText("已达成最高等级");
            }else{
                currentLayout.setVisibility(View.VISIBLE);
                reachedText.setVisibility(View.GONE);
                notReachLayout.setVisibility(View.GONE);
                //当前等级
                lastLevelText.setText(data.membershipLevel);
                // The remaining points are the level threshold minus the user's levelExperience;
                // with a threshold of 500 and 320 earned, this reads "还有180点升级", and the bar below
                // gets max 500 and progress 320 after the int casts, which drop any fraction.
                classNumText.setText("还有"+ CommonUtils.trimZeros(data.nextGrowupExp-UserManager.getCurrentUser().levelExperience)+"点升级");
                nextLevelText.setText(data.nextMembershipLevel);
                progressBar.setMax((int)data.nextGrowupExp);
                progressBar.setProgress((int)UserManager.getCurrentUser().levelExperience);
            }
        }else {
            currentLayout.setVisibility(View.GONE);
            // The progress layout is hidden above for both non-current states.
            if(data.current==2){//已达成
                notReachLayout.setVisibility(View.GONE);
                reachedText.setVisibility(View.VISIBLE);
                currentLabel.setText("已达成");
                reachedText.setText("已达成该等级");
            }else{
                reachedText.setVisibility(View.GONE);
                notReachLayout.setVisibility(View.VISIBLE);
                currentLabel.setText("未达成");
                reachNumText.setText(CommonUtils.trimZeros(data.growupExp));
            }
        }
    }
}
