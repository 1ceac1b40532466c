/*
 * Runs a repeating tick every intervalMs milliseconds for a set of listeners while at least one is
 * registered. Each tick either calls onTick on every listener and sends the next message, or, once
 * the optional LifecycleOwner is DESTROYED, calls onFinish on each listener and stops. Calls must
 * come from the main thread, because the set is unsynchronized.
 */
package com.galbevex.swy.ui.mine.signin;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashSet;

public class LifecycleTicker {

    private final HashSet<TickListener> listeners = new HashSet<>();

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // An empty set ends the chain, since no new message is sent. The next addListener
            // starts it again.
            if (listeners.isEmpty()) {
                return;
            }
            if (lifecycleOwner != null && lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                // Iterates over a snapshot so callbacks may remove listeners. The contains check
                // skips any listener removed earlier in the same pass.
                Object[] objects = listeners.toArray();
                for (Object object : objects) {
                    if (listeners.contains(object)) {
                        ((TickListener) object).onFinish();
                    }
                }
                return;
            }
            Object[] objects = listeners.toArray();
            for (Object object : objects) {
                if (listeners.contains(object)) {
                    ((TickListener) object).onTick();
                }
            }
            sendEmptyMessageDelayed(1, intervalMs);
        }
    };

    private final int intervalMs;

    @Nullable
    private final LifecycleOwner lifecycleOwner;

    @MainThread
    public LifecycleTicker(@Nullable LifecycleOwner lifecycleOwner, int intervalMs) {
        this.lifecycleOwner = lifecycleOwner;
        this.intervalMs = intervalMs;
    }

    @MainThread
    public void addListener(@NonNull TickListener listener) {
        if (listeners.size() == 0) {
            // Clearing a message still pending from the last chain keeps two chains from running
            // at once, which would tick twice per interval.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, intervalMs);
        }
        listeners.add(listener);
    }

    @MainThread
    public boolean removeListener(@NonNull TickListener listener) {
        // Removing the last listener leaves the pending message in place. It fires once, finds the
        // set empty and stops.
        return listeners.remove(listener);
    }

    @MainThread
    public void stop() {
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    public interface TickListener {

        void onTick();

        /**
         * 生命周期销毁时回调
         */
        void onFinish();
    }
}
