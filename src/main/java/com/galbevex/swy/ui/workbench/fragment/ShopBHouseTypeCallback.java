/*
 * Reacts to a house-type lookup made for a single shop row. If the reply carries at least one
 * house type, it saves the row's layout position on the fragment and derives the row's page
 * number. It then shows a SkuChooseDialog with the types and that row's record.
 */
package com.galbevex.swy.ui.workbench.fragment;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.HouseTypeBean;
import com.galbevex.swy.mvp.bean.NormalShopBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.ui.workbench.remote.SkuChooseDialog;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

class ShopBHouseTypeCallback extends BaseObserver<BaseBean<List<HouseTypeBean>>>
{
    final NormalShopFragment owner;
    final BaseViewHolder holder;
    final NormalShopBean.RecordsBean recordBean;

    ShopBHouseTypeCallback(NormalShopFragment fragment, BasePresenter basePresenter, Context context,
                           BaseViewHolder baseViewHolder, NormalShopBean.RecordsBean cai) {
        super(basePresenter, context);
        this.owner = fragment;
        holder = baseViewHolder;
        recordBean = cai;
    }

    @Override
    protected void onSuccess(BaseBean<List<HouseTypeBean>> bean)
    {
        // No dialog opens and pendingRefreshIndex is left alone when data is null or holds no
        // entries.
        if (bean.data != null && bean.data.size() > 0)
        {
            owner.pendingRefreshIndex = holder.getLayoutPosition();

            // The position is turned into a 1-based page by integer division; with a page size of
            // 20, position 45 gives 45 / 20 + 1 = 3.
            int index = owner.pendingRefreshIndex / CommonUtils.pageSize + 1;
            SkuChooseDialog chooseDialog = new SkuChooseDialog(owner.context, owner.presenter, index, owner.zType);
            chooseDialog.showHouseTypes(bean.data);
            chooseDialog.bindRecord(recordBean);
            chooseDialog.showDialog();
        }
    }

    @Override
    protected void onFailure(ThdException e)
    {

    }
}
