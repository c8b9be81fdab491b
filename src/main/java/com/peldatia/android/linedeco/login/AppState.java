package com.peldatia.android.linedeco.login;

import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseCoinBalance;

/**
 * Process-wide login state: whether the user is logged in, the current user, the coin balance,
 * the login in progress, and the main screen while it is active.
 */
public class AppState {
    public static AuthUser currentUser;
    public static boolean loginInProgress;
    public static boolean dialogDismissed;
    public static boolean isMainActive;
    private static boolean loggedIn;
    private static BasePurchaseCoinBalance coinBalance;
    private static MainActivityHost mainHost;

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static void setLoginState(boolean loggedIn) {
        AppState.loggedIn = loggedIn;
    }

    public static AuthUser getCurrentUser() {
        return currentUser;
    }

    public static void setCoinBalance(BasePurchaseCoinBalance coinBalance) {
        AppState.coinBalance = coinBalance;
    }

    /**
     * Ends the login in progress; the login state and the current user stay.
     */
    public static void reset() {
        loginInProgress = false;
        dialogDismissed = false;
    }

    public static MainActivityHost getMainHost() {
        return mainHost;
    }

    /**
     * The main screen registers itself here while it is active, and passes null when it goes.
     */
    public static void setMainHost(MainActivityHost host) {
        mainHost = host;
        isMainActive = host != null;
    }
}
