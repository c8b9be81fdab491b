/*
 * One listener serves all of the popup's buttons. It picks out the close button by identity and
 * treats any other view as the go action.
 */
package com.peldatia.android.linedeco.ui.push;

import android.view.View;

/**
 * "Go" opens the banner's link and closes the popup; close saves the reopen choice and shows the
 * next banner.
 */
class EventPopupClickListener implements View.OnClickListener {
    final EventPopup popup;

    EventPopupClickListener(EventPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        if (view == popup.closeButton) {
            popup.saveDismissChoice();
            popup.showNext();
        } else {
            popup.openBanner();
            // Only the go path marks the popup dismissed and finishes it; the close path leaves it
            // running.
            popup.dismissed = true;
            popup.finish();
        }
    }
}
