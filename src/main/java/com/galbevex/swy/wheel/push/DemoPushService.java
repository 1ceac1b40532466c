/*
 * Extends the push SDK's PushService, passes start commands straight to it and returns no binder.
 * It also keeps a per-second counter in the static secondsElapsed, which a timer increments and
 * which teardown resets to zero.
 */
package com.galbevex.swy.wheel.push;

import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.PushService;

import java.util.Timer;
import java.util.TimerTask;

public class DemoPushService extends PushService {
    private Timer timer;
    private TimerTask timerTask;
    public static int secondsElapsed;
    private static final int NOTIFICATION_ID = 1;

    private void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                secondsElapsed = secondsElapsed + 1;
            }
        };
        // A zero delay and a 1000 ms period mean the first increment runs at once, then once per
        // second on the timer's own thread.
        timer.schedule(timerTask, 0, 1000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        secondsElapsed = 0;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Stops the timer and resets the counter before the superclass teardown runs.
        stopTimer();
        super.onDestroy();
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent,flags,startId);
    }
}
