/*
 * Counts down toward a discount end time: each tick writes the remaining time into the
 * TimerTextView, and when that reads 00:00:00 it stops the timer and sends an in-app local
 * broadcast announcing the expiry.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.peldatia.android.linedeco.bean.DiscountType;

final class DiscountTimerCallback implements TimerTextListener {

    final long endTime;

    DiscountTimerCallback(final long endTime) {
        this.endTime = endTime;
    }

    @Override
    public void onTick(final TimerTextView timerTextView) {
        final String timeString = DiscountType.getDiscountTimeString(this.endTime);
        if ("00:00:00".compareTo(timeString) == 0) {
            timerTextView.stopTimer();
            final Intent intent = new Intent("com.peldatia.android.linedeco.ui.recycler.viewholder.expiredTimeItem");
            LocalBroadcastManager.getInstance(timerTextView.getContext()).sendBroadcast(intent);
        }
        // This runs after the stop as well, so the final 00:00:00 is still shown.
        timerTextView.setText(timeString);
    }
}
