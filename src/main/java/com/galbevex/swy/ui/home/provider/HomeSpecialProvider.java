package com.galbevex.swy.ui.home.provider;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lzy.imagepicker.util.Utils;
import com.galbevex.swy.R;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.ui.home.HomeNavigator;
import com.galbevex.swy.ui.home.adapter.SpecialAdapter;
import com.galbevex.swy.utils.GlideImageUtils;

/**
 * Shows one custom area per bound position, indexed by the position minus the position of the
 * first row of its run of custom area rows. All nested horizontal lists share one view pool.
 */
public class HomeSpecialProvider extends BaseItemProvider<HomeBean, BaseViewHolder> {

    private Context context;
    private int firstPosition;
    private RecyclerView.RecycledViewPool recycledViewPool;
    private HomeBean.CustomAreaGoodsVoListBean currentArea;

    public HomeSpecialProvider(Context context, RecyclerView.RecycledViewPool recycledViewPool) {
        this.context = context;
        this.recycledViewPool = recycledViewPool;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeBean data, int position) {
        // The first row of the run of custom area rows that holds this position maps to the first
        // custom area, so the index follows the rows when rows are inserted above them.
        firstPosition = position;
        while (firstPosition > 0 && mData.get(firstPosition - 1).itemType == viewType()) {
            firstPosition--;
        }

        // For example, if the run starts at 4, binding 6 reads area 2. Each area needs at
        // least one indexSetDetailsList entry for the header.
        currentArea = data.customAreaGoodsVoList.get(position - firstPosition);

        GlideImageUtils.loadImage(helper.getView(R.id.home_special_img), currentArea.indexSetDetailsList.get(0).img);
        helper.setText(R.id.home_special_name, currentArea.indexSetDetailsList.get(0).title);

        RecyclerView recyclerView = helper.getView(R.id.home_special_recyclerview);

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        manager.setInitialPrefetchItemCount(5);
        recyclerView.setLayoutManager(manager);

        // The holder's RecyclerView is reused on rebind. Checking the count keeps a second divider
        // from being added.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ColorDividerDecoration(context.getResources().getColor(R.color.transparent), Utils
                    .dp2px(context, 10f)));
        }
        // Sharing the pool passed in lets the nested lists reuse item views with each other.
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        SpecialAdapter specialAdapter =
                new SpecialAdapter(context, data.customAreaGoodsVoList.get(position - firstPosition).listAdvertisingDetailsList, data.customAreaGoodsVoList.get(position - firstPosition).indexSetDetailsList.get(0).value);

        recyclerView.setAdapter(specialAdapter);


        helper.setOnClickListener(R.id.home_special_top, v -> {
            try {
                // The index is worked out again at click time. Any failure is only logged.
                HomeBean.CustomAreaGoodsVoListBean.IndexSetDetailsBean bean = data.customAreaGoodsVoList.get(position - firstPosition).indexSetDetailsList
                        .get(0);
                HomeNavigator.handleRouteLink(context, bean.linkType, bean.functionalType, bean.value);
            } catch (Exception e) {
                e.printStackTrace();
            }


        });
    }

    @Override
    public int viewType() {
        return HomeBean.SPECIAL;
    }

    @Override
    public int layout() {
        return R.layout.home_special;
    }
}
