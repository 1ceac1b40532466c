/*
 * Holds one CountDownTimer at a time: setStart replaces any running timer and forwards each tick
 * and the finish to the caller's listener, and the timer field is cleared when a countdown ends or
 * is cancelled. The view never changes its own text; the listener does that.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that runs a countdown and reports each tick and the end to its listener, which sets
 * the text.
 */
public class CountDownTextView extends AppCompatTextView {
    /**
     * Null whenever no countdown is running.
     */
    private CountDownTimer timer;

    public interface CountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts counting down from millisInFuture, ticking every countDownInterval ms. A countdown
     * already running on this view is cancelled first.
     */
    public void setStart(Context context, long millisInFuture, long countDownInterval, final CountDownListener listener) {
        // Cancelling first keeps two timers from driving the same listener.
        cancelTimer();
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // Cleared before the listener is told, so a listener that calls setStart again
                // keeps its fresh timer, and cancelTimer() after the end does nothing.
                timer = null;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
