/*
 * Facebook button handler for the login popup: starts a Facebook login through AppState with the
 * stored activity and listener, then dismisses the popup.
 */
package com.peldatia.android.linedeco.login;

import android.app.Activity;
import android.view.View;

final class FacebookLoginClickListener implements View.OnClickListener {


    final Activity activity;
    final LoginListener callback;
    final LoginPopupWindow popup;

    FacebookLoginClickListener(Activity activity, LoginListener callback, LoginPopupWindow popup) {
        this.activity = activity;
        this.callback = callback;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Unlike the LINE and cancel buttons, no event is tracked here.
        AppState.startLogin(AuthServiceProvider.FACEBOOK, activity, callback);
        popup.dismiss();
    }
    
}
