/*
 * Cancel button handler for the login popup: records the cancel event, then dismisses the popup,
 * which plays its exit animations before the window closes.
 */
package com.peldatia.android.linedeco.login;

import android.view.View;

import com.peldatia.android.linedeco.event.EventName;
import com.peldatia.android.linedeco.event.EventTracker;

final class CancelLoginClickListener implements View.OnClickListener {

    final LoginPopupWindow popup;

    CancelLoginClickListener(LoginPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        EventTracker.track(EventName.DETAIL_LOGIN_CANCEL);
        popup.dismiss();
    }
    
}
