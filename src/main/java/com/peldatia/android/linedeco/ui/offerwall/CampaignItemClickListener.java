/*
 * Opens the campaign detail screen when a list row is tapped, and waits for its result under
 * request code 1001.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.content.Intent;
import android.view.View;

class CampaignItemClickListener implements View.OnClickListener {
     final OfferwallAdapter adapter;
     final int position;

     CampaignItemClickListener(OfferwallAdapter adapter, int position) {
          this.adapter = adapter;
          this.position = position;
     }

     @Override
     public void onClick(View view) {
          Intent intent = new Intent(adapter.activity, OfferwallDetailActivity.class);
          // The campaign is read from the adapter's list at click time, so the row's position must
          // still be valid then.
          intent.putExtra("BaseCampaign", adapter.campaigns.get(position));
          adapter.activity.startActivityForResult(intent, 1001);
     }
}
