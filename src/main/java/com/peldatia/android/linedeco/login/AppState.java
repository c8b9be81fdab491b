/*
 * Holds the login state in static fields shared by the whole process. startLogin and checkLogin
 * take a cached LoginFlow for the provider and give it a listener that finishes the login with the
 * server. setLoginState saves or clears the stored session and broadcasts ACTION_LOGIN_CHANGED.
 * logout clears the user and the balance, while reset clears only the in-progress flags.
 */
package com.peldatia.android.linedeco.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.LineDecoPreferenceHelper;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseCoinBalance;

import java.util.EnumMap;
import java.util.Map;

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
    /** One flow per provider, so its SDK listeners are registered once. */
    private static final Map<AuthServiceProvider, LoginFlow> flows = new EnumMap<AuthServiceProvider, LoginFlow>(AuthServiceProvider.class);

    /** Local broadcast sent when the login state changes; the home tab reloads on it. */
    public static final String ACTION_LOGIN_CHANGED = "com.peldatia.android.linedeco.ui.main.LineDecoActivity.change_login_tab";

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Saves the state (the session id, or the stored user cleared) and tells the screens.
     */
    public static void setLoginState(boolean loggedIn) {
        // The flag is set before the preferences and the broadcast, so receivers of
        // ACTION_LOGIN_CHANGED already read the new value from isLoggedIn.
        AppState.loggedIn = loggedIn;
        if (loggedIn && currentUser != null) {
            // The session id joins the provider name and the user id: a LINE_APP user "u42" is
            // stored as "LINE_APP:u42". Logging in with no current user saves nothing but still
            // broadcasts.
            LineDecoPreferenceHelper.setAuthSessionId(currentUser.getProvider().name() + ":" + currentUser.getUserId());
        } else if (!loggedIn) {
            LineDecoPreferenceHelper.clearUserLoginData();
        }
        LocalBroadcastManager.getInstance(LineDecoApplication.getAppContext()).sendBroadcast(new Intent(ACTION_LOGIN_CHANGED));
    }

    public static void startLogin(AuthServiceProvider provider, Activity activity, LoginListener listener) {
        startLogin(provider, activity, listener, false);
    }

    /**
     * Signs in with the provider's SDK, then with the server (ServerLoginListener). A relogin signs out of
     * the provider first, so its login is made afresh.
     */
    public static void startLogin(AuthServiceProvider provider, Activity activity, LoginListener listener, boolean relogin) {
        LoginFlow loginFlow = createFlow(provider);
        // ServerLoginListener calls reset on an error or a cancel, which clears this flag again.
        loginInProgress = true;
        if (relogin) {
            loginFlow.cleanup();
        }
        loginFlow.login(activity, new ServerLoginListener(provider, listener, true));
    }

    private static LoginFlow createFlow(AuthServiceProvider provider) {
        // Both LINE providers fall to the default branch and each gets its own LineProvider,
        // cached under its own enum value, so LINE_ACCOUNT and LINE_APP never share an instance.
        LoginFlow flow = flows.get(provider);
        if (flow == null) {
            switch (provider) {
                case FACEBOOK:
                    flow = new FacebookProvider();
                    break;
                case WECHAT:
                    flow = new WeChatProvider();
                    break;
                default:
                    flow = new LineProvider(provider);
                    break;
            }
            flows.put(provider, flow);
        }
        return flow;
    }

    /**
     * Checks the stored user's token with its provider: a valid one restores the login, else the
     * relogin popup is shown on the activity. Does nothing when no user is stored.
     */
    public static void checkLogin(Activity activity, LoginListener listener) {
        // With no stored user the method returns without any callback, so the listener hears
        // nothing.
        AuthUser user = LineDecoPreferenceHelper.loadAuthUser();
        if (user != null) {
            createFlow(user.getProvider()).checkToken(new StoredLoginCheck(user, activity, listener));
        }
    }

    /**
     * Signs out of the provider and of the app.
     */
    public static void logout() {
        AuthUser user = currentUser;
        if (user != null) {
            // The provider session is ended while currentUser still names its provider; clearing
            // the user first would leave no flow to sign out of.
            createFlow(user.getProvider()).cleanup();
        }
        currentUser = null;
        coinBalance = null;
        // setLoginState(false) clears the stored login data and broadcasts, so the screens reload
        // as logged out.
        setLoginState(false);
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
        // Also clears the dialogDismissed flag that PopupDismissListener sets, so the next login
        // starts with it false.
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
        // isMainActive follows the host, so it is true exactly while a host is registered.
        isMainActive = host != null;
    }
}
