/*
 * Reloads all home cells when the expired-time local broadcast arrives, and the new load drops
 * discount items whose period has ended.
 */
package com.peldatia.android.linedeco.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ExpiredTimeReceiver extends BroadcastReceiver {

    final HomeFragment home;

    ExpiredTimeReceiver(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        home.loadCells();
    }
}
