/*
 * Binds each collected goods row with its name, cover image and price. It shows at most one of
 * three markers according to discountType: "2" shows gift, "1" shows dis, "0" shows sub, and any
 * other value, or null, hides all three.
 */
package com.galbevex.swy.ui.mine.collect2;

import android.content.Context;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.view.MoneyTextView;

import java.util.List;

public class CollectShopAdapter extends BaseListAdapter<HomeBean.ShopInfoBean> {
    private Context context;
    private List<HomeBean.ShopInfoBean> shops=null;

    public CollectShopAdapter(Context context,List<HomeBean.ShopInfoBean> shops) {
        super(shops, R.layout.item_shop_collectsee);
        this.shops = shops;
        this.context = context;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {

        holder.setText(R.id.shop_collectsee_title, shops.get(position).goodsName);
        holder.setImageUrl(R.id.shop_collectsee_img, shops.get(position).coverImg);
        // The literal comes first in each equals call, so a null discountType hides the marker
        // instead of throwing.
        holder.setVisible(R.id.gift,"2".equals(shops.get(position).discountType));
        holder.setVisible(R.id.dis,"1".equals(shops.get(position).discountType));
        holder.setVisible(R.id.sub,"0".equals(shops.get(position).discountType));
        // The cast requires the layout to declare a MoneyTextView for this id.
        MoneyTextView priceView = (MoneyTextView) holder.getView(R.id.shop_collectsee_money);
        priceView.setText(shops.get(position).price);

        holder.setOnClickListener(R.id.find_like, view -> {
        });

    }

}
