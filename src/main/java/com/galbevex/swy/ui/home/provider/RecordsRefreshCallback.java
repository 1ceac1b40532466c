/*
 * Tick listener for one flash-sale row. Each tick sets every record's start stamp to the current
 * time and redraws the grid, so durations computed as end minus start count down. On finish it
 * hands itself to TickListenerHelper.handleFinish.
 */
package com.galbevex.swy.ui.home.provider;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.ShopActivityListBean;
import com.galbevex.swy.ui.mine.signin.LifecycleTicker;
import com.galbevex.swy.ui.mine.signin.TickListenerHelper;

import java.util.Calendar;
import java.util.List;

public final class RecordsRefreshCallback implements LifecycleTicker.TickListener {
    private final HomeBean bean;
    private final RecyclerView recyclerView;

    public RecordsRefreshCallback(HomeBean bean, RecyclerView recyclerView) {
        this.bean = bean;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onTick() {
        // The field is read on each tick, so a list replaced on the bean is picked up.
        List<ShopActivityListBean.RecordsBean> recordsBeanList = bean.activityBean.recordsBeanList;
        for (int i = 0; i < recordsBeanList.size(); i++) {
            recordsBeanList.get(i).setStartTimeStamp(Calendar.getInstance().getTimeInMillis());
        }
        // Needs the RecyclerView to hold an adapter, which the provider sets before it registers
        // this callback.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        TickListenerHelper.handleFinish(this);
    }
}
