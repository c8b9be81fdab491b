/*
 * Facebook button handler for the relogin popup; it starts a Facebook login through AppState and
 * dismisses the popup, doing the same as FacebookLoginClickListener.
 */
package com.peldatia.android.linedeco.login;

import android.app.Activity;
import android.view.View;

final class ReloginFacebookClickListener implements View.OnClickListener {

    final Activity activity;
    final LoginListener callback;
    final LoginPopupWindow popup;

    ReloginFacebookClickListener(Activity activity, LoginListener callback, LoginPopupWindow popup) {
        this.activity = activity;
        this.callback = callback;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        AppState.startLogin(AuthServiceProvider.FACEBOOK, activity, callback);
        popup.dismiss();
    }
    
}
