/*
 * Connects a LifecycleTicker to one OrderListAdapter and is registered by
 * OrderListAdapter.bindTicker. On finish it passes itself to TickListenerHelper.handleFinish.
 */
package com.galbevex.swy.ui.order.myorder;

import com.galbevex.swy.ui.mine.signin.LifecycleTicker;
import com.galbevex.swy.ui.mine.signin.TickListenerHelper;

/**
 * Forwards every tick to OrderListAdapter.refreshGroupCountdowns, which advances the group-buy countdowns.
 */
public final class OrderSigninListener implements LifecycleTicker.TickListener {
    /**
     * Strong reference: the adapter stays reachable while the ticker holds this listener.
     */
    private final OrderListAdapter owner;

    public OrderSigninListener(OrderListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onTick() {
        owner.refreshGroupCountdowns();
    }

    @Override
    public void onFinish() {
        TickListenerHelper.handleFinish(this);

    }
}
