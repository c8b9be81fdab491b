/*
 * Handles each tick of a discount countdown. It reformats the remaining time from the holder's
 * current end time, and once that reads 00:00:00 it stops the timer and sends a local broadcast
 * announcing the expiry, then shows the time.
 */
package com.peldatia.android.linedeco.ui.recycler.viewholder.home;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.peldatia.android.linedeco.bean.DiscountType;
import com.peldatia.android.linedeco.ui.customview.TimerTextListener;
import com.peldatia.android.linedeco.ui.customview.TimerTextView;

class DiscountTimerCallback implements TimerTextListener {
    final LimitedSaleViewHolder holder;

    DiscountTimerCallback(LimitedSaleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onTick(TimerTextView timerTextView) {
        // The field is read on every tick, so a rebind changes what a running timer shows.
        String time = DiscountType.getDiscountTimeString(holder.discountEndTime);
        // 할인 시간이 끝나면 타이머를 멈추고 만료를 알립니다.
        if ("00:00:00".compareTo(time) == 0) {
            timerTextView.stopTimer();
            LocalBroadcastManager.getInstance(timerTextView.getContext())
                    .sendBroadcast(new Intent("com.peldatia.android.linedeco.ui.recycler.viewholder.expiredTimeItem"));
        }
        timerTextView.setText(time);
    }
}
