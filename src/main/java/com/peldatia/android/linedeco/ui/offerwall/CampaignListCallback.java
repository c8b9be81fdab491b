/*
 * Turns a campaign list reply into the offerwall list. Campaigns with no landing URL are dropped.
 * An install campaign whose package is on the device is kept only if its package has a nonzero
 * time mark at most 24 hours old, and is then flagged complete. Every other kept campaign is
 * flagged not complete. Completed campaigns come first, then the rest, each group in server order,
 * and a new adapter is built over that list. An error switches the state view to its error state.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.content.pm.PackageInfo;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.LineDecoPreferenceHelper;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.CampaignType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCampaign;
import com.peldatia.android.linedeco.bean.serverapi.BaseCampaignList;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.util.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

class CampaignListCallback implements ResultCallback<BaseCampaignList> {
     final OfferwallActivity activity;

     CampaignListCallback(OfferwallActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onResult(BaseCampaignList result) {
          // The reply can arrive after the screen has gone, and then its views are not touched.
          if (!NavigationUtils.isActivityAlive(activity)) {
               return;

          }
          // A null result leaves the list and the state view as they are.
          if (result != null) {
               List<BaseCampaign> camps = result.getCampaigns();

               ArrayList<BaseCampaign> finished = new ArrayList<BaseCampaign>();
               ArrayList<BaseCampaign> other = new ArrayList<BaseCampaign>();

               // Installed package names are gathered once, so each campaign check is a list
               // lookup.
               List<PackageInfo> infos = LineDecoApplication.getPackageManagerStatic().getInstalledPackages(0);
               ArrayList<String> pkgNames = new ArrayList<String>();
               for (int i = 0; i < infos.size(); i++) {
                    pkgNames.add(infos.get(i).packageName);
               }

               for (int i = 0; i < camps.size(); i++) {
                    BaseCampaign camp = camps.get(i);

                    if (camp.getLandingUrl() == null || camp.getLandingUrl().isEmpty()) {
                         continue;
                    }

                    String pkg = camp.getPackageName();

                    if (camp.getCampaignType() == CampaignType.CPI_INSTALL) {    //CPI_INSTALL인 경우
                         if (pkgNames.contains(pkg)) {   //참여했거나 참여중인 상품

                              long referrerTime = LineDecoPreferenceHelper.getOfferwallTime(pkg);
                              long current = System.currentTimeMillis();

                              // 24 * 3600 * 1000 is 86,400,000 ms, one day, and it fits in an int.
                              // For example, a mark 23 hours old keeps the campaign as complete,
                              // and a mark 25 hours old is cleared. A zero mark is treated as
                              // none.
                              if (referrerTime != 0 && current - referrerTime <= 24 * 3600 * 1000) {
                                   camp.setInstallComplete(true);  //COMPLETED
                                   finished.add(camp);
                              } else {
                                   // no or expired record: forget it and leave the campaign out
                                   LineDecoPreferenceHelper.clearOfferwallTime(pkg);
                              }
                         } else {  //참여한 적이 없음
                              camp.setInstallComplete(false);
                              other.add(camp);
                         }
                    } else {  // other Camp
                         camp.setInstallComplete(false);
                         other.add(camp);
                    }
               }

               // finished now holds the completed campaigns followed by the others, and this
               // merged list is what the adapter shows.
               finished.addAll(other);


               // The activity is passed as both the owner and the context.
               activity.adapter = new OfferwallAdapter(activity, activity, R.id.offerwall_listview, finished);
               activity.listView.setAdapter(activity.adapter);

               /* state set */
               if (activity.stateView != null) {
                    activity.stateView.setState(ViewState.CONTENT);
               }
          }
     }

     @Override
     public void onError(ErrorType errorType) {
          if (NavigationUtils.isActivityAlive(activity)) {
               activity.stateView.setStateWithError(ViewState.ERROR, errorType);
          }
     }
}
