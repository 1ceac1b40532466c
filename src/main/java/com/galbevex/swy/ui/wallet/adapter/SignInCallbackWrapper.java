/*
 * Adapts an IntegralTaskProvider.ItemCallback to a LifecycleTicker tick listener: each tick is
 * forwarded to the callback, while finishing is handed to TickListenerHelper with this wrapper
 * rather than the callback.
 */
package com.galbevex.swy.ui.wallet.adapter;

import com.galbevex.swy.ui.mine.signin.LifecycleTicker;
import com.galbevex.swy.ui.mine.signin.TickListenerHelper;

public final class SignInCallbackWrapper implements LifecycleTicker.TickListener {
    private final IntegralTaskProvider.ItemCallback callback;

    public SignInCallbackWrapper(IntegralTaskProvider.ItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onTick() {
        callback.onTick();
    }

    @Override
    public void onFinish() {
        TickListenerHelper.handleFinish(this);
    }
}
