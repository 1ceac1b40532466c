/*
 * Adapts LifecycleTicker callbacks to a TaskCenterOwner. Each tick calls owner.onTick(), and the
 * finish that follows lifecycle destruction is handed to TickListenerHelper.handleFinish.
 */
package com.galbevex.swy.ui.mine.signin;

public final class CountdownTickAdapter implements LifecycleTicker.TickListener {

    private final TaskCenterOwner owner;

    public CountdownTickAdapter(TaskCenterOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onTick() {
        owner.onTick();
    }

    @Override
    public void onFinish() {
        TickListenerHelper.handleFinish(this);
    }
}
