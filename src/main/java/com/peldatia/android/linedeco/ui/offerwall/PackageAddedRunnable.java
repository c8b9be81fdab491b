/*
 * Runs on the detail screen's UI thread for one package-added broadcast. It takes the package name
 * from the intent's data URI. When that name equals the campaign's package, it shows the complete
 * banner if the banner flag is set, switches the button text and marks the app as installed.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.peldatia.android.linedeco.LineDecoPreferenceHelper;
import com.peldatia.android.linedeco.R;

class PackageAddedRunnable implements Runnable {
     final PackageAddedReceiver receiver;
     final Intent intent;

     PackageAddedRunnable(PackageAddedReceiver receiver, Intent intent) {
          this.receiver = receiver;
          this.intent = intent;
     }

     @Override
     public void run() {
          Uri data = intent.getData();
          if (data == null) {
               return;
          }
          String packageName = data.getSchemeSpecificPart();

          // equals is called on the campaign's package name, so that name must be non-null here.
          if (receiver.activity.campaign.getPackageName().equals(packageName)) {
               if (LineDecoPreferenceHelper.isDetailOfferwallCpiInstallBanner()) {
                    receiver.activity.completeLayout.setVisibility(View.VISIBLE);
               }
               receiver.activity.downloadButton.setText(receiver.activity.getString(R.string.android_offerwall_detail_button2));
               receiver.activity.isInstalled = true;
          }
     }
}
