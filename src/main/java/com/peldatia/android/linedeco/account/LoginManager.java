/*
 * Forwards to AppState, so both always agree on whether a user is signed in.
 */
package com.peldatia.android.linedeco.account;

import com.peldatia.android.linedeco.login.AppState;

/**
 * The login state as the older screens ask for it; it is AppState's.
 */
public class LoginManager {
    public static boolean isLoggedIn() {
        return AppState.isLoggedIn();
    }
}
