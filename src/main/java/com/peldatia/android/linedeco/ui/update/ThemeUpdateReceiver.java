/*
 * Dispatches a local broadcast by its action. ACTION_REFRESH goes to onRefreshRequested with the
 * showRecommend extra, which defaults to false. Any other action counts as an update, and its item
 * extra goes to onPackUpdated.
 */
package com.peldatia.android.linedeco.ui.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the broadcasts of ThemeUpdateBroadcast to its listener. An updated item of another type
 * than the listener's is the listener's to skip by its own checks.
 */
class ThemeUpdateReceiver<T> extends BroadcastReceiver {
    final ThemeUpdateListener<T> listener;

    ThemeUpdateReceiver(ThemeUpdateListener<T> listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        if (ThemeUpdateBroadcast.ACTION_REFRESH.equals(intent.getAction())) {
            listener.onRefreshRequested(this, intent.getBooleanExtra(ThemeUpdateBroadcast.EXTRA_SHOW_RECOMMEND, false));
        } else {
            try {
                // Because of erasure the cast to T checks nothing here. A listener implemented
                // with a concrete type casts in its bridge method, and the ClassCastException
                // thrown there is caught below. A missing item arrives as null.
                listener.onPackUpdated(this, (T) intent.getSerializableExtra(ThemeUpdateBroadcast.EXTRA_ITEM));
            } catch (ClassCastException ignore) {
                // an update of another deco type
            }
        }
    }
}
