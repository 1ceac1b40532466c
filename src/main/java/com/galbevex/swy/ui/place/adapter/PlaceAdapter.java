/*
 * Builds a store page as a grid. Position 0 is a banner and position 1 is the store info block.
 * One cell follows per shop item, and when exactly ten items are present a final "more" row opens
 * the full shop list. getItemCount recomputes shopCount, which getItemViewType and the info holder
 * then read, so the count has to be queried before types are asked for. setData swaps in new store
 * info or a new shop list and sends the matching change and insert notifications. The banner, info
 * and more rows span two grid cells through a lookup installed on attach.
 */
package com.galbevex.swy.ui.place.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BannerHolder;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.mvp.bean.BannerBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.PlaceInfoBean;
import com.galbevex.swy.ui.shop.ShopListActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.utils.OnSingleClickListener;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.wheel.viewpager.Banner;
import com.galbevex.swy.adapter.CommonViewHolder;

import java.util.List;

public class PlaceAdapter extends RecyclerView.Adapter<CommonViewHolder> {

	private Context context;
	private LayoutInflater inflater;
	private static final int TYPE_BANNER = 1;
	private static final int TYPE_INFO = 2;
	private static final int TYPE_SHOP = 3;
	private static final int TYPE_MORE = 4;

	private List<HomeBean.ShopInfoBean> shopList;
	private PlaceInfoBean placeInfo;
	/**
	 * Cached by getItemCount. For example, 10 items give 13 rows (banner, info, ten shops, more)
	 * and 7 items give 9 rows.
	 */
	private int shopCount;// item的个数
	private List<BannerBean> banners;

	public PlaceAdapter(Context mContext, PlaceInfoBean placeInfo, List<HomeBean.ShopInfoBean> shopList) {
		this.context = mContext;
		this.shopList = shopList;
		this.placeInfo = placeInfo;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getItemCount() {
		shopCount = shopList == null ? 0 : shopList.size();
		// Only a count of exactly ten adds the more row; 9 or 11 items get just the two header
		// rows.
		if (shopCount == 10) {
			return shopCount + 3;
		} else {
			return shopCount + 2;
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Relies on shopCount as last set by getItemCount, not on the current list size.
		if (shopCount == 10) {
			if (position == 0) {//头部广告
				return TYPE_BANNER;
			} else if (position == 1) {
				return TYPE_INFO;
			} else if ((position >= 2) && (position < getItemCount() - 1)) {
				return TYPE_SHOP;
			} else if (position == getItemCount() - 1) {
				return TYPE_MORE;
			}
		} else {
			//头部广告
			if (position == 0) {
				return TYPE_BANNER;
			} else if (position == 1) {
				return TYPE_INFO;
			} else if (position >= 2) {
				return TYPE_SHOP;
			}
		}
		return super.getItemViewType(position);
	}

	@Override
	public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		// The RecyclerView must already use a GridLayoutManager; any other manager makes this cast
		// throw.
		GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
		manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				int type = getItemViewType(position);
				switch (type) {
					// Shop cells take one span; the banner, info and more rows take two.
					default:
						return 1;
					case TYPE_BANNER:
					case TYPE_INFO:
					case TYPE_MORE:
						return 2;
				}
			}
		});
	}

	/**
	 * position here is an index into shopList, not an adapter position.
	 */
	private void bindShopItem(CommonViewHolder holder, int position) {
		if(shopList.get(position).marketingActivityType == 1){
			holder.setVisible(R.id.item_marketingActivityType,true);
			GlideImageUtils.loadResourceImage((ImageView) holder.getView(R.id.item_marketingActivityType), R.drawable.icon_item_pt_logo);
		}else if(shopList.get(position).marketingActivityType == 2){
			holder.setVisible(R.id.item_marketingActivityType,true);
			GlideImageUtils.loadResourceImage((ImageView) holder.getView(R.id.item_marketingActivityType), R.drawable.icon_item_ms_logo);
		}else {
			holder.setVisible(R.id.item_marketingActivityType,false);
		}

		holder.setVisible(R.id.item_counterfeit_sign, shopList.get(position).isSourceAuth());
		GlideImageUtils.loadImage((ImageView) holder.getView(R.id.item_counterfeit_sign_small), UiConstants.URL_AUTH_IMG2);
		LinearLayout linearLayout = holder.getView(R.id.home_recom_linear);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
		// Even indices get 15dp on the left and 5dp on the right, and odd ones get the mirror
		// image. Index 4 therefore sits at the left edge, and each pair of cells shares a 10dp gap
		// between them; top and bottom are 5dp.
		params.setMargins(DensityUtils2.dp2px(context, position % 2 == 0 ? 15f : 5f), DensityUtils2.dp2px(context, 5f),
				DensityUtils2.dp2px(context, position % 2 == 0 ? 5f : 15f), DensityUtils2.dp2px(context, 5f));
		linearLayout.setLayoutParams(params);
		holder.setImageUrl(R.id.home_recom_img, shopList.get(position).cover, 0);
		MoneyTextView homeRecomMoney = holder.getView(R.id.home_recom_money);
		// Exchange items show their exchangeInfo text in place of the price prefixed with ¥.
		if (shopList.get(position).isExchange == 1) {
			homeRecomMoney.setText(shopList.get(position).exchangeInfo);
		} else {
			homeRecomMoney.setText("¥" + shopList.get(position).price);
		}
		if ("1".equals(shopList.get(position).flagOwnShop)) { //自营商品，显示
			holder.setVisible(R.id.ownShop, true);
			holder.setText(R.id.home_recom_name, CommonUtils.indentSpan(context, shopList.get(position).spuName));
		} else {//非自营商品
			holder.setVisible(R.id.ownShop, false);
			holder.setText(R.id.home_recom_name, shopList.get(position).spuName);
		}
		// The label reads 指导价 only for type 2 and 折扣价 for any other type. Type 2 switches the two
		// discount views through setGone, type 1 shows userDiscount with userDiscountStr, and any
		// other type hides both.
		if (shopList.get(position).isUseUserDiscount == 1) {
			holder.setText(R.id.discountComputeType,
					shopList.get(position).discountComputeType == 2 ? "指导价" : "折扣价");
			if (shopList.get(position).discountComputeType == 2) {
				holder.setGone(R.id.userDiscount, false);
				holder.setGone(R.id.userDiscount_, true);
			} else if (shopList.get(position).discountComputeType == 1) {
				holder.setVisible(R.id.userDiscount_, false);
				holder.setVisible(R.id.userDiscount, true);
				holder.setText(R.id.userDiscountStr, shopList.get(position).userDiscountStr);
			} else {
				holder.setVisible(R.id.userDiscount_, false);
				holder.setVisible(R.id.userDiscount, false);
			}
		} else {
			holder.setVisible(R.id.userDiscount, false);
			holder.setVisible(R.id.userDiscount_, false);
		}
		// discountType "2", "1" and "0" each show exactly one of gift, dis and sub; any other
		// value hides all three.
		if (!ValidateUtils.isEmptyValue(shopList.get(position).discountDetailInfoVO)) {
			holder.setVisible(R.id.gift, "2".equals(shopList.get(position).discountDetailInfoVO.discountType));
			holder.setVisible(R.id.dis, "1".equals(shopList.get(position).discountDetailInfoVO.discountType));
			holder.setVisible(R.id.sub, "0".equals(shopList.get(position).discountDetailInfoVO.discountType));
		} else {
			holder.setVisible(R.id.gift, false);
			holder.setVisible(R.id.dis, false);
			holder.setVisible(R.id.sub, false);
		}
		// The click looks up spuId with the list index captured at bind time and passes it as a
		// string.
		holder.setItemClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				GoodsJumpUtils.openGoodsDetail(context, shopList.get(position).spuId + "", null);
			}
		});
	}

	@NonNull
	@Override
	public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		switch (viewType) {
			case TYPE_BANNER:
				return new BannerViewHolder(inflater.inflate(R.layout.layout_placebanner, parent, false));
			case TYPE_INFO:
				return new InfoViewHolder(inflater.inflate(R.layout.layout_placeinfo, parent, false));
			case TYPE_SHOP:
				return new ShopViewHolder(inflater.inflate(R.layout.place_shop_list_item, parent, false));
			case TYPE_MORE:
				return new MoreViewHolder(inflater.inflate(R.layout.layout_more, parent, false));
		}
		return null;
	}

	/**
	 * A PlaceInfoBean replaces the store info and refreshes row 0 only; a List replaces the shop
	 * list.
	 */
	public <T> void setData(T obj) {
		if (obj instanceof PlaceInfoBean) {
			placeInfo = (PlaceInfoBean) obj;
			notifyItemChanged(0);
		} else if (obj instanceof List) {
			// oldCount has to be read before the swap, because getItemCount derives from shopList.
			// For example, an empty old list gives 2; ten new items then change row 1, change an
			// empty range at 2, and insert 11 rows from position 2.
			int oldCount = getItemCount();
			shopList = (List<HomeBean.ShopInfoBean>) obj;
			notifyItemChanged(1);
			notifyItemRangeChanged(2, oldCount - 2);
			notifyItemRangeInserted(oldCount, getItemCount() - oldCount);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
		holder.itemView.setTag(position);
		if (holder instanceof ShopViewHolder) {
			// Shop rows start after the two header rows, so 2 is subtracted to get the list index.
			bindShopItem(holder, position - 2);
		}
	}

	/**
	 * Reads placeInfo.banners once, when the holder is created, and also stores them in the
	 * adapter's banners field. A null list leaves the banner unset; otherwise it starts with
	 * autoplay off and a number indicator on the right.
	 */
	class BannerViewHolder extends CommonViewHolder {
		public BannerViewHolder(View view) {
			super(view);
			banners = placeInfo.banners;

			if (banners != null) {
				Banner banner = (Banner) getView(R.id.banner);
				banner
						.setAutoPlay(false)
						.setIndicatorStyle(Banner.INDICATOR_NUMBER)
						.setIndicatorGravity(Banner.GRAVITY_RIGHT)
						.setImagesAndHolder(banners, BannerHolder::new)
						.start();
			}
		}
	}

	/**
	 * Filled once at creation from the current placeInfo. The shop title shows only when shopCount
	 * is non-zero.
	 */
	class InfoViewHolder extends CommonViewHolder {
		public InfoViewHolder(View view) {
			super(view);
			TextView infotxt = getView(R.id.placeinfo_txt);
			// The text is replaced only when it differs from what the view already shows.
			if (!infotxt.getText().equals(placeInfo.sellerService)) {
				infotxt.setText(placeInfo.sellerService);
			}
			setText(R.id.placeinfo_name, placeInfo.storeName);
			setVisible(R.id.placeinfo_shoptitle, (shopCount != 0));
		}
	}

	class ShopViewHolder extends CommonViewHolder {
		public ShopViewHolder(View view) {
			super(view);
		}
	}

	class MoreViewHolder extends CommonViewHolder {
		public MoreViewHolder(View view) {
			super(view);
			// Opens ShopListActivity with the store name as "title" and the storeId converted to a
			// string as "storeId".
			setOnClickListener(R.id.more_shop, v -> {
				Intent intent = new Intent(context, ShopListActivity.class);
				intent.putExtra("title", placeInfo.storeName);//标题title
				intent.putExtra("storeId", placeInfo.storeId + "");
				context.startActivity(intent);
			});
		}
	}
}
