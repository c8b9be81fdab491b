/*
 * Handles the reply to the ticket submit made when the landing URL is opened. On success for an
 * install campaign, it records a time mark for the campaign's package, which the list and detail
 * screens compare against one day. On failure, it shows a try-again toast.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import com.peldatia.android.linedeco.LineDecoPreferenceHelper;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.CampaignType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.Dummy;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.util.ToastUtil;
import com.peldatia.android.linedeco.util.log.Logger;

class TicketCallback implements ResultCallback<Dummy> {
     final OfferwallDetailActivity activity;

     TicketCallback(OfferwallDetailActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onResult(Dummy success) {
          Logger.debug("OfferwallDetailActivity", "ApiManager.createUserCampaignTicket.onResult");

          // Only install campaigns are checked against a mark later, so no mark is stored for
          // other types.
          if (activity.campaign.getCampaignType() == CampaignType.CPI_INSTALL) {
               LineDecoPreferenceHelper.markOfferwallTime(activity.campaign.getPackageName());
          }
     }

     @Override
     public void onError(ErrorType errorType) {
          Logger.debug("OfferwallDetailActivity", "ApiManager.createUserCampaignTicket.onError");

          ToastUtil.show(activity, activity.getString(R.string.android_error_try_again), 58, 270);
     }
}
