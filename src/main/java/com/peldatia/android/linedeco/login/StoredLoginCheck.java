/*
 * Carries the stored user, activity and listener from AppState.checkLogin to the answer of the
 * provider's token check.
 */
package com.peldatia.android.linedeco.login;

import android.app.Activity;

import com.peldatia.android.linedeco.LineDecoApplication;

/**
 * Outcome of the stored user's token check: a valid token signs in with the server again, an
 * invalid one shows the relogin popup for the user's provider.
 */
class StoredLoginCheck implements LoginCallback {

    final AuthUser user;
    final Activity activity;
    final LoginListener listener;

    StoredLoginCheck(AuthUser user, Activity activity, LoginListener listener) {
        this.user = user;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean valid) {
        // Set in both branches, so the server login and the relogin popup both act on the stored
        // user.
        AppState.currentUser = user;
        if (valid) {
            new ServerLoginListener(user.getProvider(), listener, false).onLoginSuccess(user);
        } else {
            // Posted to the main handler, so the popup is built on the main thread whatever thread
            // the check answers on.
            LineDecoApplication.getMainHandler().post(new LoginDialogRunnable(false, activity, listener));
        }
    }
}
