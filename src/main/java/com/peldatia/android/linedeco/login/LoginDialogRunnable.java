/*
 * Builds and shows the login or relogin popup when run, and ties its dismissal to AppState.
 */
package com.peldatia.android.linedeco.login;

import android.app.Activity;

import com.peldatia.android.linedeco.R;

final class LoginDialogRunnable implements Runnable {
  final boolean       isLogin;
  final Activity      activity;
  final LoginListener listener;

  LoginDialogRunnable(final boolean isLogin, final Activity activity, final LoginListener listener) {
    this.isLogin = isLogin;
    this.activity = activity;
    this.listener = listener;
  }

  @Override
  public void run() {
    // isLogin true gives the login popup with the invite-login message; false gives the relogin
    // popup.
    final LoginPopupWindow popup =
        isLogin ? LoginPopupFactory.createLoginPopup(activity, true, R.string.more_invite_login_message, listener)
            : LoginPopupFactory.createReloginPopup(activity, listener);

    if (AppState.currentUser != null) {
      popup.setEnabledType(AppState.currentUser.getProvider());
    }
    // Two dismiss hooks are set: DialogDismissCallback marks AppState.dialogDismissed, and
    // PopupDismissListener handles the popup's own dismiss event.
    popup.setDismissCallback(new DialogDismissCallback(this));

    popup.setOnDismissListener(new PopupDismissListener(this));


    popup.showOnActivity();
  }

}
