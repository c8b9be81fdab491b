/*
 * Finishes a LINE token refresh for one session user. On failure it ends the flow with REAUTHORIZE
 * when the provider counts the error as an auth error, otherwise with UNAUTHORIZED. On success it
 * copies the result's d and c fields into the session's user id and nickname and ends the flow
 * with success.
 */
package com.peldatia.android.linedeco.login;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.util.log.Logger;

class TokenRefreshCallback implements jp.line.android.sdk.b.c<jp.line.android.sdk.f.h> {

    final LineProvider owner;
    final AuthUser session;
    final LoginListener callback;
    
    TokenRefreshCallback(LineProvider owner, AuthUser session, LoginListener callback) {
        this.owner = owner;
        this.session = session;
        this.callback = callback;
    }
    
    @Override
    public void a(jp.line.android.sdk.b.b_2<jp.line.android.sdk.f.h> result) {
        // Other statuses notify nothing and so never reach finishLogin.
        switch (result.b()) {
            case FAILED:
                Logger.log(LineProvider.TAG, result.d().getLocalizedMessage(), new Object[]{result.d()});
                if (owner.isAuthError(result.d())) {
                    owner.notifyError(callback, ErrorType.REAUTHORIZE);
                } else {
                    owner.notifyError(callback, ErrorType.UNAUTHORIZED);
                }

                break;
            case SUCCESS:
                jp.line.android.sdk.f.h profile = result.c();
                session.setUserId(profile.d);
                session.setNickname(profile.c);
                // Carries over whether this flow was started by an explicit login call.
                session.setLoginStarted(owner.loginStarted);
                owner.notifySuccess(callback, session);
                break;
        }
    }

}
