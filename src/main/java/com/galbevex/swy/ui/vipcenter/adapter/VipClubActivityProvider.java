/*
 * Binds the VIP activity row of the multi-type club list, taking its title, subtitle and image
 * from item.vipActivityBean. Tapping the image opens ShopListActivity with that activity's
 * equityId.
 */
package com.galbevex.swy.ui.vipcenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.VipClubBean;
import com.galbevex.swy.ui.shop.ShopListActivity;
import com.galbevex.swy.utils.GlideImageUtils;

/**
 * vip活动
 */
public class VipClubActivityProvider extends BaseItemProvider<VipClubBean, BaseViewHolder> {

    private Context context;
    public VipClubActivityProvider(Context context) {
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, VipClubBean item, int position) {
        // Rows of this view type must carry a non-null vipActivityBean, because every field is
        // read from it without a check.
        helper.setText(R.id.title, item.vipActivityBean.name);
        helper.setText(R.id.subtitle, item.vipActivityBean.tipText);
        GlideImageUtils.loadImage((ImageView)helper.getView(R.id.img), item.vipActivityBean.imgUrl);
        helper.setOnClickListener(R.id.img, view -> {
            // Uses the base provider's mContext rather than the context field passed to the
            // constructor.
            Intent intent = new Intent(mContext, ShopListActivity.class);
            intent.putExtra("equityId", item.vipActivityBean.equityId);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int viewType() {
        return VipClubBean.VipActivity;
    }

    @Override
    public int layout() {
        return R.layout.vip_club_vip_activity;
    }
}
