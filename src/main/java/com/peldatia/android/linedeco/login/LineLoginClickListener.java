/*
 * LINE button handler for the login popup: starts a LINE_APP login through AppState, records the
 * LINE login event, then dismisses the popup.
 */
package com.peldatia.android.linedeco.login;

import android.app.Activity;
import android.view.View;

import com.peldatia.android.linedeco.event.EventName;
import com.peldatia.android.linedeco.event.EventTracker;

final class LineLoginClickListener implements View.OnClickListener {

    final Activity activity;
    final LoginListener callback;
    final LoginPopupWindow popup;

    LineLoginClickListener(Activity activity, LoginListener callback, LoginPopupWindow popup) {
        this.activity = activity;
        this.callback = callback;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Unlike the relogin LINE button, this call does not pass the extra true argument.
        AppState.startLogin(AuthServiceProvider.LINE_APP, activity, callback);
        EventTracker.track(EventName.DETAIL_LOGIN_LINE);
        popup.dismiss();
    }
    
}
