/*
 * Binds the advert row of the home list by showing the first advertAreaList entry as an image. A
 * single click hands that entry's linkType, functionalType and value to
 * HomeNavigator.handleRouteLink. The host multi-type adapter picks this provider by viewType() and
 * inflates layout().
 */
package com.galbevex.swy.ui.home.provider;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.ui.home.HomeNavigator;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.OnSingleClickListener;

public class HomeAdvertProvider extends BaseItemProvider<HomeBean, BaseViewHolder> {
    private Context context;

    public HomeAdvertProvider(Context context) {
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeBean data, int position) {
        // Only index 0 is read, so the list must hold at least one entry; get(0) throws
        // IndexOutOfBoundsException on an empty list, and later entries are never shown.
        GlideImageUtils.loadImage(helper.getView(R.id.home_admentimg), data.advertAreaList.get(0).img);

        helper.setOnClickListener(R.id.home_admentimg, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The entry is read at click time from the bean captured by this bind, and each
                // bind sets a new listener.
                HomeNavigator.handleRouteLink(context, data.advertAreaList.get(0).linkType,
                        data.advertAreaList.get(0).functionalType, data.advertAreaList.get(0).value);
            }
        });
    }

    @Override
    public int viewType() {
        return HomeBean.ADMENT;
    }

    @Override
    public int layout() {
        return R.layout.home_adment;
    }
}
