/*
 * Binds the hot goods area header row, setting its title text from hotGoodsArea.names.
 */
package com.galbevex.swy.ui.home.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.HomeBean;

public class HomeHotAreaProvider extends BaseItemProvider<HomeBean, BaseViewHolder> {
    private Context context;
    private int firstPosition;

    public HomeHotAreaProvider(Context context) {
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeBean data, int position) {
        // firstPosition keeps the lowest position seen so far, and while it is zero or below (it
        // starts at 0) it takes the next position. For example, binds at 7 then 5 leave 5, and a
        // later 9 keeps 5.
        if (firstPosition <= 0 || position < firstPosition)
            firstPosition = position;

        // Rows bound before the lowest recorded position are skipped.
        if(position<firstPosition){
            return;
        }

        helper.setText(R.id.home_hotGoodsAreaName, data.hotGoodsArea.names);
    }

    @Override
    public int layout() {
        return R.layout.home_wy;
    }

    @Override
    public int viewType() {
        return HomeBean.WYST;
    }
}
