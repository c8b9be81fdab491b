/*
 * LINE button handler for the relogin popup: starts a LINE_APP login through AppState with an
 * extra true argument and dismisses the popup, without tracking an event.
 */
package com.peldatia.android.linedeco.login;

import android.app.Activity;
import android.view.View;

final class ReloginLineClickListener implements View.OnClickListener {

    final Activity activity;
    final LoginListener callback;
    final LoginPopupWindow popup;

    ReloginLineClickListener(Activity activity, LoginListener callback, LoginPopupWindow popup) {
        this.activity = activity;
        this.callback = callback;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        AppState.startLogin(AuthServiceProvider.LINE_APP, activity, callback, true);
        popup.dismiss();
    }
    
}
