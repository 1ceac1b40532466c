/*
 * Relays a LifecycleTicker to a GroupMarqueeAdapter, so each tick redraws the countdowns on its
 * bound views, and hands finishing over to TickListenerHelper.handleFinish.
 */
package com.galbevex.swy.ui.shop.shopcard;

import com.galbevex.swy.ui.mine.signin.LifecycleTicker;
import com.galbevex.swy.ui.mine.signin.TickListenerHelper;

public final class AdapterRefreshListener implements LifecycleTicker.TickListener {

    public AdapterRefreshListener(GroupMarqueeAdapter adapter) {
        this.adapter = adapter;
    }

    private final GroupMarqueeAdapter adapter;

    @Override
    public final void onTick() {
        adapter.refreshItemViews();
    }

    @Override
    public void onFinish() {
        TickListenerHelper.handleFinish(this);
    }
}
