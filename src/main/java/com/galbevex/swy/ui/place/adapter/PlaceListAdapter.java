/*
 * Binds a list of PlaceBean into item_wuy rows through BaseListAdapter and sets each row's image
 * from the store's cover URL. It keeps its own reference to the same list it hands to the base
 * class.
 */
package com.galbevex.swy.ui.place.adapter;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.mvp.bean.PlaceBean;
import com.galbevex.swy.adapter.CommonViewHolder;

import java.util.List;

//店铺列表
public class PlaceListAdapter extends BaseListAdapter<PlaceBean> {
	private List<PlaceBean> places;

	public PlaceListAdapter(List<PlaceBean> places) {
		super(places, R.layout.item_wuy);
		this.places = places;
	}

	@Override
	protected void bindItem(CommonViewHolder holder, int position) {
		holder.setImageUrl(R.id.wuy_img, places.get(position).storeCoverUrl);
	}
}
