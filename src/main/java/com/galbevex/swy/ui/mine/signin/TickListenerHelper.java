/*
 * Static finish hook to which CountdownTickAdapter forwards its onFinish callback.
 */
package com.galbevex.swy.ui.mine.signin;

public final class TickListenerHelper {

    public static void handleFinish(LifecycleTicker.TickListener listener) {
    }
}
