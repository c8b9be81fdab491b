/*
 * Passes each package-added broadcast for the detail screen to its UI thread, where a runnable
 * updates the screen if the package matches.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PackageAddedReceiver extends BroadcastReceiver {
     final OfferwallDetailActivity activity;

     PackageAddedReceiver(OfferwallDetailActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onReceive(Context context, Intent intent) {
          activity.runOnUiThread(new PackageAddedRunnable(this, intent));
     }
}
