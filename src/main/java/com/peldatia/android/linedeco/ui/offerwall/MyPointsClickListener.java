/*
 * Opens the more-detail screen in its my-points view each time the bound view is clicked. It uses
 * startActivity, so no result comes back to the offerwall.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.ui.more.MoreDetailActivity;
import com.peldatia.android.linedeco.ui.more.MoreDetailType;

class MyPointsClickListener implements View.OnClickListener {
     final OfferwallActivity activity;

     MyPointsClickListener(OfferwallActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(View view) {
          Intent intent = new Intent(activity, MoreDetailActivity.class);
          intent.putExtra("moreDetailType", MoreDetailType.MY_POINTS);
          activity.startActivity(intent);
     }
}
