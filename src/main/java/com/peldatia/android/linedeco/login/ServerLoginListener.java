/*
 * Wraps the caller's listener. A provider success starts ApiManager.getUser with the user's access
 * token, and UserLoginCallback continues from there. Provider errors and cancels go straight to
 * the caller, and then AppState is reset.
 */
package com.peldatia.android.linedeco.login;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.callback.ApiManager;

/**
 * The server step of a login: once the provider has signed the user in, the server login
 * (UserLoginCallback) and the coin balance (BalanceCallback) follow, and then the listener is told.
 */
class ServerLoginListener implements LoginListener {

    final AuthServiceProvider provider;
    final LoginListener listener;
    /** True when started by AppState.startLogin, which marked a login in progress. */
    final boolean isLoginRequest;
    /** The login state once the server login is done. */
    final boolean loginState = true;

    ServerLoginListener(AuthServiceProvider provider, LoginListener listener, boolean isLoginRequest) {
        this.provider = provider;
        this.listener = listener;
        this.isLoginRequest = isLoginRequest;
    }

    @Override
    public void onLoginSuccess(AuthUser authUser) {
        // The callback receives this listener and the same AuthUser, so later steps can still
        // reach the caller.
        ApiManager.getUser(provider, authUser, authUser.getAccessToken(), new UserLoginCallback(this, authUser));
    }

    @Override
    public void onLoginError(ErrorType error) {
        // The caller is told first and reset comes after, so loginInProgress is still true during
        // the caller's callback.
        listener.onLoginError(error);
        AppState.reset();
    }

    @Override
    public void onCancel() {
        listener.onCancel();
        AppState.reset();
    }
}
