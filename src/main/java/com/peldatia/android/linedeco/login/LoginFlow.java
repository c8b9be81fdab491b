/*
 * Drives one provider's login: login() either shows the join-agreement dialog or marks the flow
 * started and runs the popup and provider steps in that order. Results reach the listener directly
 * or, for a LoginResultHandler, as Handler messages on its looper. reportLogin copies fresh token
 * data into the current AppState user, saves it and reserves a purchase.
 */
package com.peldatia.android.linedeco.login;

import android.app.Activity;

import com.peldatia.android.linedeco.LineDecoPreferenceHelper;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.callback.ApiManager;

/**
 * Base for one provider's login. Subclasses supply the popup, provider login and cleanup steps, and every
 * notify method ends the flow through finishLogin.
 */
public abstract class LoginFlow {

    /**
     * Set once in the constructor; LineLoginCallback reads it when it builds an AuthUser.
     */
    protected AuthServiceProvider loginType;
    /**
     * Set true only by login() past the agreement check and never reset here; TokenRefreshCallback
     * copies it onto the session user.
     */
    protected boolean loginStarted;

    public LoginFlow(AuthServiceProvider loginType) {
        this.loginType = loginType;
    }

    /**
     * A null activity skips the join-agreement check and goes straight to the popup and provider login
     * steps. Without prior agreement, only the confirm dialog is shown and nothing else runs.
     */
    public final void login(Activity activity, LoginListener loginListener) {
        if (activity != null && !isJoinAgreed()) {
            LoginConfirmDialog loginConfirmDialog = new LoginConfirmDialog(this, activity, activity, loginListener);
            loginConfirmDialog.show();
            return;
        }

        loginStarted = true;
        showPopup(activity);
        loginWithProvider(activity, loginListener);
    }

    private boolean isJoinAgreed() {
        return LineDecoPreferenceHelper.isUserJoinAgreed();
    }

    public void onStart() {
    }

    private boolean isHandlerCallback(LoginListener listener) {
        return listener instanceof LoginResultHandler;
    }

    /**
     * Delivers success and then calls finishLogin; with a LoginResultHandler the listener runs
     * later on the handler's looper, so finishLogin runs before the listener does.
     */
    protected final void notifySuccess(LoginListener listener, AuthUser user) {
        if (isHandlerCallback(listener)) {
            ((LoginResultHandler) listener).sendSuccess(user);
        } else {
            listener.onLoginSuccess(user);
        }
        finishLogin();
    }

    protected final void notifyError(LoginListener listener, ErrorType type) {
        if (isHandlerCallback(listener)) {
            ((LoginResultHandler) listener).sendError(type);
        } else {
            listener.onLoginError(type);
        }
        finishLogin();
    }

    protected final void notifyCancel(LoginListener listener) {
        if (isHandlerCallback(listener)) {
            ((LoginResultHandler) listener).sendCancel();
        } else {
            listener.onCancel();
        }
        finishLogin();
    }

    /**
     * Does nothing when there is no current user. Otherwise the purchase reservation goes out with
     * the user's id before the new token fields are stored, then the user is saved to preferences
     * and set as AppState.currentUser.
     */
    protected void reportLogin(AuthServiceProvider provider, String accessToken, String refreshToken, String nickName, long expire) {
        AuthUser authUser = AppState.getCurrentUser();
        if (authUser != null) {
            ApiManager.reservePurchase(authUser.getUserId(), accessToken, nickName, null);
            authUser.setAccessToken(accessToken);
            authUser.setRefreshToken(refreshToken);
            authUser.setLoginExpire(expire);
            authUser.setProvider(provider);
            authUser.setNickname(nickName);
            LineDecoPreferenceHelper.saveAuthUser(authUser);
            AppState.currentUser = authUser;
        }
    }

    protected abstract void showPopup(Activity activity);

    protected abstract void checkToken(LoginCallback callback);

    protected abstract void loginWithProvider(Activity activity, LoginListener callback);

    protected abstract void finishLogin();

    protected abstract void cleanup();

}
