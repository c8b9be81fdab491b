/*
 * On the login-tab local broadcast, rebuilds the home list only when AppState's login state
 * differs from the one it was built for, so repeated broadcasts cause no extra reloads.
 */
package com.peldatia.android.linedeco.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.login.AppState;

class LoginStateReceiver extends BroadcastReceiver {

    final HomeFragment home;

    LoginStateReceiver(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (home.loggedIn != AppState.isLoggedIn()) {
            home.onLoginChanged();
        }
    }
}
