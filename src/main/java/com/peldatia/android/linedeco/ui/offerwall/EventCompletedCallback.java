/*
 * Handles the reply to the completion submit from the detail screen. On success it clears the
 * install banner flag. If the screen is still alive, it then shows a completion dialog whose
 * dismissal closes the screen with result 2000. On failure it shows a toast whose text depends on
 * whether the error type number is 500.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.view.WindowManager;

import com.peldatia.android.linedeco.LineDecoPreferenceHelper;
import com.peldatia.android.linedeco.R;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.Dummy;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.ui.dialog.CompleteDialog;
import com.peldatia.android.linedeco.util.NavigationUtils;
import com.peldatia.android.linedeco.util.ToastUtil;
import com.peldatia.android.linedeco.util.log.Logger;

class EventCompletedCallback implements ResultCallback<Dummy> {
     final OfferwallDetailActivity activity;

     EventCompletedCallback(OfferwallDetailActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onResult(Dummy success) {
          Logger.debug("OfferwallDetailActivity", "ApiManager.eventCompleted.onResult");

          // The flag is cleared even when the screen has already closed, so later detail screens
          // don't show the complete banner.
          if (LineDecoPreferenceHelper.isDetailOfferwallCpiInstallBanner()) {
               LineDecoPreferenceHelper.setDetailOfferwallCpiInstallBanner(false);
          }

          // The screen may have closed before the reply came; then no dialog is shown.
          if (!NavigationUtils.isActivityAlive(activity)) {
               return;
          }
          CompleteDialog dialog = new CompleteDialog(activity);
          // Taps outside the dialog don't close it, and a dim amount of 0.7 darkens the screen
          // behind it.
          dialog.setCanceledOnTouchOutside(false);
          dialog.setOnDismissListener(new CompleteDismissListener(this));
          WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
          params.dimAmount = 0.7f;
          dialog.getWindow().setAttributes(params);
          dialog.show();
     }

     @Override
     public void onError(ErrorType errorType) {
          Logger.debug("OfferwallDetailActivity", "ApiManager.eventCompleted.onError");
          // Type 500 asks the user to try again, and any other type shows the potential-error
          // text.
          if (errorType.getTypeNo() == 500) {
               ToastUtil.show(activity, activity.getString(R.string.android_error_try_again), 58, 270);
          } else {
               ToastUtil.show(activity, activity.getString(R.string.android_offerwall_potential_error), 58, 270);
          }
     }
}
