// Part of the Facebook SDK stand-in (see com.facebook.FacebookSdk): the login. It signs in the
// account the "facebook_account" setting names with a new token, then loads its profile; no
// account set is a cancel.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.Profile;

import java.util.Collection;

public class LoginManager {
    private static final long TOKEN_LIFETIME = 60L * 24 * 60 * 60 * 1000;
    private static final LoginManager instance = new LoginManager();

    private CallbackManager callbackManager;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        callbackManager.loginCallback = callback;
    }

    /**
     * The behavior is ignored, while the SDK uses it to choose how the login opens.
     */
    public void setLoginBehavior(LoginBehavior loginBehavior) {
    }

    /**
     * Permissions are ignored and no login screen opens; the result comes from a posted step, not
     * through the activity result.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookSdk.sdkInitialize(activity);
        final CallbackManager manager = callbackManager;
        FacebookSdk.post(new LoginStep(manager));
    }

    /** Logout: the token and the profile are dropped. */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    /** Ends the login (token and result), then loads the profile, as the SDK does, one step later. */
    static class LoginStep implements Runnable {
        final CallbackManager manager;

        LoginStep(CallbackManager manager) {
            this.manager = manager;
        }

        @Override
        public void run() {
            final String account = FacebookSdk.account();
            FacebookCallback<LoginResult> callback = manager == null ? null : manager.loginCallback;
            if (account == null) {
                if (callback != null) {
                    callback.onCancel();
                }
                return;
            }
            final String userId = String.valueOf(account.hashCode() & 0x7fffffff);
            AccessToken token = new AccessToken(java.util.UUID.randomUUID().toString(),
                    new java.util.Date(System.currentTimeMillis() + TOKEN_LIFETIME), userId, account);
            AccessToken.setCurrentAccessToken(token);
            if (callback != null) {
                callback.onSuccess(new LoginResult(token));
            }
            FacebookSdk.post(new Runnable() {
                @Override
                public void run() {
                    Profile.setCurrentProfile(new Profile(userId, account));
                }
            });
        }
    }
}
