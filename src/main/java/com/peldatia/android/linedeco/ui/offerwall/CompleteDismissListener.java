/*
 * Closes the detail screen with result code 2000 once the completion dialog is dismissed, however
 * it is dismissed.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.content.DialogInterface;

class CompleteDismissListener implements DialogInterface.OnDismissListener {
     final EventCompletedCallback parent;

     CompleteDismissListener(EventCompletedCallback parent) {
          this.parent = parent;
     }

     @Override
     public void onDismiss(DialogInterface dialog) {
          parent.activity.setResult(2000);
          parent.activity.finish();
     }
}
