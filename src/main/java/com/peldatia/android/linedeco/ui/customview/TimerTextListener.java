package com.peldatia.android.linedeco.ui.customview;

/**
 * Called on every tick of a TimerTextView.
 */
public interface TimerTextListener {
    void onTick(TimerTextView timerTextView);
}
