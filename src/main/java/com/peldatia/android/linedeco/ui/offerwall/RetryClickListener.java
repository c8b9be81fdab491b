/*
 * Reloads the offerwall's campaigns each time the bound view is clicked.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
     final OfferwallActivity activity;

     RetryClickListener(OfferwallActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(View view) {
          activity.loadCampaigns();
     }
}
