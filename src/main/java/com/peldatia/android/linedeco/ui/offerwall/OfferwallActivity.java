/*
 * onCreate builds the list and the state view, then requests the campaigns. Results from a
 * campaign's detail screen either reload the whole list or update one row's install flag in place.
 * The state view must exist before loadCampaigns runs, because loading starts by setting it to
 * LOADING.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.callback.ApiManager;
import com.peldatia.android.linedeco.ui.base.BaseActivity;
import com.peldatia.android.linedeco.ui.common.StateView;
import com.peldatia.android.linedeco.ui.common.ViewState;

/**
 * The offerwall: the campaigns that earn points, completed installs first. A row opens the
 * campaign's detail (request 1001); "My points" opens the points screen.
 */
public class OfferwallActivity extends BaseActivity {
     OfferwallAdapter adapter;
     ListView listView;
     StateView stateView;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_offerwall);
          getTitleView().setText(R.string.android_offerwall_title_top);
          listView = (ListView) findViewById(R.id.offerwall_listview);
          findViewById(R.id.offerwall_my_points).setOnClickListener(new MyPointsClickListener(this));
          stateView = StateView.create(this);
          // The state view sits inside the list frame, where it shows the loading state and the
          // retry control.
          stateView.attachTo((ViewGroup) findViewById(R.id.offerwall_list_frame));
          stateView.setOnRetryClickListener(new RetryClickListener(this));
          loadCampaigns();
     }

     /**
      * Asks for the campaigns of the banner that opened the screen (both extras may be absent).
      */
     void loadCampaigns() {
          stateView.setState(ViewState.LOADING);
          // Both extras come from the launching intent and are passed on unchanged; getStringExtra
          // gives null for an extra that is absent.
          ApiManager.getCampaigns(getIntent().getStringExtra("bannerType"), getIntent().getStringExtra("bannerDetailType"),
                    new CampaignListCallback(this));
     }

     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          super.onActivityResult(requestCode, resultCode, data);
          // Results for any other request code go only to the superclass.
          if (requestCode != 1001) {
               return;
          }
          // Result code 2000 reloads the whole list, which shows the loading state again.
          if (resultCode == 2000) {
               // the reward was claimed: the list is read again
               loadCampaigns();
          } else if (resultCode == Activity.RESULT_OK && data != null && adapter != null) {
               // The returned package name picks the row to update, and only a non-negative index
               // updates one.
               int index = adapter.indexOfPackage(data.getStringExtra("package_name"));
               if (index >= 0) {
                    // The flag is false when the extra is missing. The row is redrawn from the
                    // changed campaign without a new request.
                    adapter.getCampaign(index).setInstallComplete(data.getBooleanExtra("isInstalled", false));
                    adapter.notifyDataSetChanged();
               }
          }
     }

     @Override
     protected void onResume() {
          // The screen name passed is the simple class name, "OfferwallActivity".
          resumeWithScreenName(OfferwallActivity.class.getSimpleName());
     }
}
