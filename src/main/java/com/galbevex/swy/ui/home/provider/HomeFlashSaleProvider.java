/*
 * Binds the flash-sale row: a background image that opens MSShopListActivity, and a fixed
 * three-column grid of up to three goods. Each good opens its detail page and shows a price, a
 * struck-through single price, and either a state label or a duration. When built with a
 * FragmentActivity, one LifecycleTicker created with a period argument of 1000 drives a
 * RecordsRefreshCallback for each row view. Each tick restamps every record's start time and
 * redraws the grid, so the shown duration counts down. The callback is stored as a tag on the
 * RecyclerView so that a rebind can remove the old one before adding the new one.
 */
package com.galbevex.swy.ui.home.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.ShopActivityListBean;
import com.galbevex.swy.ui.mine.signin.LifecycleTicker;
import com.galbevex.swy.ui.shop.activity.MSShopListActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.utils.TextFormatUtil;
import com.galbevex.swy.view.MoneyTextView;

import java.util.ArrayList;
import java.util.List;

public class HomeFlashSaleProvider extends BaseItemProvider<HomeBean, BaseViewHolder> {
    /**
     * Null when the context is not a FragmentActivity; then no callback is registered and
     * durations stay as first bound.
     */
    private LifecycleTicker countdownTicker;

    public HomeFlashSaleProvider(Context context) {
        if (context instanceof FragmentActivity)
            countdownTicker = new LifecycleTicker((FragmentActivity) context, 1000);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeBean data, int position) {
        GlideImageUtils.loadImageWithPlaceholder((ImageView) helper.getView(R.id.item_home_ms_bg),
                data.activityBean.getImg(),
                R.color.ash_cccccc);
        helper.getView(R.id.item_home_ms_bg)
                .setOnClickListener(v -> mContext.startActivity(new Intent(mContext, MSShopListActivity.class)));

        // Show at most three goods
        if (data.activityBean.recordsBeanList.size() > 3) {
            // The bean's field is replaced by a new list of its first three records. The cut
            // therefore lasts for later binds and for the tick callback, which reads the same
            // field. For example, five records become records 0 to 2, while three or fewer are
            // left untouched.
            List<ShopActivityListBean.RecordsBean> recordsBeanListT = data.activityBean.recordsBeanList;
            data.activityBean.recordsBeanList = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                data.activityBean.recordsBeanList.add(recordsBeanListT.get(i));
            }
        }


        final RecyclerView recyclerView = helper.getView(R.id.item_home_ms_rcv);

        // Scrolling is disabled in both directions so the three cells stay a static row and only
        // the outer list scrolls.
        GridLayoutManager layoutManager =
                new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };

        recyclerView.setLayoutManager(layoutManager);

        // Built on every bind over the bean's possibly shortened list, the same list object the
        // tick callback updates.
        BaseQuickAdapter<ShopActivityListBean.RecordsBean, BaseViewHolder> adapter = new BaseQuickAdapter<ShopActivityListBean.RecordsBean,
                BaseViewHolder>(R.layout.item_ms_shop_home, data.activityBean.recordsBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, ShopActivityListBean.RecordsBean item) {
                helper.itemView
                        .setOnClickListener(v -> GoodsJumpUtils.openGoodsDetail(mContext, String.valueOf(item.getSpuId()), null));

                GlideImageUtils.loadImage((ImageView) helper.getView(R.id.item_ms_shop_home_img), item.getCover());
                ((MoneyTextView) helper.getView(R.id.item_ms_shop_home_money))
                        .setText(CommonUtils.formatPrice(item.getMinPriceStr()));
                TextView tv = helper.getView(R.id.item_ms_shop_home_money2);
                tv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv.setText(CommonUtils.formatPrice(item.getSingleMinPriceStr()));

                TextView tvTime = helper.getView(R.id.item_ms_shop_home_time);
                // State 0 shows a fixed label. Any other state shows the end stamp minus the start
                // stamp, formatted by TextFormatUtil with white for both colours.
                if (item.getState() == 0) {
                    tvTime.setBackgroundResource(R.drawable.corners_ffc410_tlbr);
                    tvTime.setText("即将开始");
                } else {
                    tvTime.setBackgroundResource(R.drawable.gradient_fd579a_5e27fd);
                    // Once a tick has set the start stamp to the current time, this difference is
                    // the time left until the end.
                    tvTime.setText(TextFormatUtil.formatDuration(item.getEndTimeStamp() - item.getStartTimeStamp(), "#ffffff", "#ffffff", 0)
                            .toString());
                }
            }
        };
        recyclerView.setAdapter(adapter);

        // Each bind replaces the listener that this RecyclerView's last bind added, so a row view
        // keeps one listener, for the bean bound to it now.
        if (countdownTicker != null) {
            RecordsRefreshCallback callback = new RecordsRefreshCallback(data, recyclerView);
            // The RecyclerView's own id serves here only as the tag key for the stored callback.
            Object previous = recyclerView.getTag(R.id.item_home_ms_rcv);
            if (previous != null)
                countdownTicker.removeListener((RecordsRefreshCallback) previous);
            recyclerView.setTag(R.id.item_home_ms_rcv, callback);
            countdownTicker.addListener(callback);
        }
    }

    @Override
    public int viewType() {
        return HomeBean.ACTIVITY_MS;
    }

    @Override
    public int layout() {
        return R.layout.item_home_ms;
    }
}
