/*
 * A broadcast receiver for the widget pack screen: every broadcast it receives makes the activity
 * redraw the pack's favourite state, and it reads nothing from the intent.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Held for the whole life of the widget pack detail; shows the pack's current favourite state
 * again.
 */
class LikeReceiver extends BroadcastReceiver {
    final WidgetPackDetailActivity activity;

    LikeReceiver(WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.updateFavoriteState();
    }
}
