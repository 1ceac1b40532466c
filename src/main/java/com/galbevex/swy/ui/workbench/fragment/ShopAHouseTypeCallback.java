/*
 * Handles the reply to a house-type lookup for one shop list row. When the reply holds house
 * types, it stores the row's position on the owning fragment and works out the page that row sits
 * on. It then opens a SkuChooseDialog filled with those types and bound to the row's record.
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

class ShopAHouseTypeCallback extends BaseObserver<BaseBean<List<HouseTypeBean>>>
{
    final NormalShopFragment owner;
    final BaseViewHolder holder;
    final NormalShopBean.RecordsBean recordBean;

    ShopAHouseTypeCallback(NormalShopFragment fragment, BasePresenter basePresenter, Context context,
                           BaseViewHolder baseViewHolder, NormalShopBean.RecordsBean cai) {
        super(basePresenter, context);
        this.owner = fragment;
        holder = baseViewHolder;
        recordBean = cai;
    }

    @Override
    protected void onSuccess(BaseBean<List<HouseTypeBean>> bean)
    {
        // A null or empty list changes no fragment state and opens no dialog.
        if (bean.data != null && bean.data.size() > 0)
        {
            owner.pendingRefreshIndex = holder.getLayoutPosition();
            // Integer division gives the 1-based page holding the row; with a page size of 10,
            // position 23 gives 23 / 10 + 1 = 3.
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
