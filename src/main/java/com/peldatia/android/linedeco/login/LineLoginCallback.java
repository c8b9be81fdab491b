/*
 * Completes a LINE login started by a LineProvider: it tears down the provider's web view, then
 * routes the SDK result by the value of result.d(). SUCCESS copies the token's b, d, a and c
 * fields into a new AuthUser's access token, refresh token, mid and expiry and hands it to
 * verifyAccessToken. FAILED and CANCELED end the flow through the provider's notify methods.
 */
package com.peldatia.android.linedeco.login;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.util.log.Logger;

class LineLoginCallback implements jp.line.android.sdk.e.d {

    final LineProvider owner;
    final LoginListener callback;

    LineLoginCallback(LineProvider owner, LoginListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void a(jp.line.android.sdk.e.b_2 result) {
        // The web view is paused and destroyed first on every outcome, so it is gone before any
        // listener is told anything.
        if (owner.webView != null) {
            owner.webView.pauseTimers();
            owner.webView.destroy();
        }
        switch (result.d()) {
            case SUCCESS:
                jp.line.android.sdk.f.a_2 accessToken = result.g();
                AuthUser authUser = new AuthUser(owner.loginType);
                authUser.setAccessToken(accessToken.b);
                authUser.setRefreshToken(accessToken.d);
                authUser.setMid(accessToken.a);
                authUser.setLoginExpire(accessToken.c);
                owner.verifyAccessToken(authUser, callback);
                break;
            case FAILED:
                Logger.log(LineProvider.TAG, result.h().getLocalizedMessage(), new Object[]{result.h()});
                owner.notifyError(callback, ErrorType.UNAUTHORIZED);
                break;
            case CANCELED:
                owner.notifyCancel(callback);
                break;
        }
    }
}
