/*
 * Builds a multi-type list of points sections, where each IntegralBean's itemType chooses which
 * registered provider lays it out and binds it. Two providers are registered: the task provider,
 * which also receives the lifecycle ticker and the presenter, and the exchange provider.
 */
package com.galbevex.swy.ui.wallet.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.galbevex.swy.mvp.bean.IntegralBean;
import com.galbevex.swy.ui.mine.signin.LifecycleTicker;
import com.galbevex.swy.ui.wallet.AllowancePresenter;

import java.util.List;

public class IntegralAdapter extends MultipleItemRvAdapter<IntegralBean,BaseViewHolder> {
    private Context context;
    private LifecycleTicker signInContract;
    private AllowancePresenter walletPresenter;
    public IntegralAdapter(Context context, List<IntegralBean> data, LifecycleTicker signInContract, AllowancePresenter walletPresenter){
        super(data);
        this.context = context;
        this.signInContract = signInContract;
        this.walletPresenter = walletPresenter;
        // finishInitialize must run after the fields are assigned, because it triggers
        // registerItemProvider, which builds the providers from context, signInContract and
        // walletPresenter.
        finishInitialize();
    }
    @Override
    protected int getViewType(IntegralBean itemBean) {
        // The value must match some provider's viewType(), such as IntegralBean.Exchange for the
        // exchange provider.
        return itemBean.itemType;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new IntegralTaskProvider(context,signInContract,walletPresenter));
        mProviderDelegate.registerProvider(new IntegralExchangeProvider(context));
    }
}
