/*
 * Callback type that TimerTextView invokes, passing itself, on every timer tick.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A text view that calls its listener at once and then every interval until stopped; starting
 * again replaces the running timer.
 */
public class TimerTextView extends FontTextView {
    private TimerTextListener listener;
    private long interval;
    /**
     * The first call runs at once from startTimer, and each later run is posted by the previous
     * one on the view's own message queue.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Saves the listener before re-posting, so this tick reports to the listener that was
            // current when it ran.
            TimerTextListener current = listener;
            // Posts the next tick before calling onTick, so a stopTimer made from inside onTick
            // removes that post and the timer ends.
            postDelayed(this, interval);
            current.onTick(TimerTextView.this);
        }
    };

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stopping first removes any pending tick, so two tick chains never run at once. The new
     * listener is called synchronously before this returns.
     */
    public void startTimer(long interval, TimerTextListener listener) {
        stopTimer();
        this.interval = interval;
        this.listener = listener;
        tick.run();
    }

    public void stopTimer() {
        removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending tick so it does not keep firing after the view leaves the window.
        stopTimer();
        super.onDetachedFromWindow();
    }
}
