/*
 * Handles the result of a LINE SDK request made during server authentication and reports to a
 * ResultCallback. Failures become an ErrorType error; success writes the result's d field into the
 * current AppState user as its user id and reports true.
 */
package com.peldatia.android.linedeco.login;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.callback.ResultCallback;
import com.peldatia.android.linedeco.util.log.Logger;

final class ServerAuthCallback implements jp.line.android.sdk.b.c<jp.line.android.sdk.f.h> {

    final ResultCallback callback;

    ServerAuthCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(jp.line.android.sdk.b.b_2<jp.line.android.sdk.f.h> result) {
        // Statuses other than FAILED and SUCCESS fall through with no callback at all.
        switch (result.b()) {
            case FAILED:
                Logger.log(LineProvider.TAG, result.d().getLocalizedMessage(), new Object[]{result.d()});
                // An expired token reports UNAUTHORIZED; every other failure UNKNOWN_ERROR.
                ErrorType error = ErrorType.UNKNOWN_ERROR;
                if (result.d() instanceof jp.line.android.sdk.d.b_2) {
                    jp.line.android.sdk.d.b_2 lineException = (jp.line.android.sdk.d.b_2) result.d();
                    if (lineException.a()) {
                        error = ErrorType.UNAUTHORIZED;
                    } else {
                        jp.line.android.sdk.d.a_2 err = lineException.a;
                        switch (err) {
                            default:
                                break;
                        }
                    }
                }
                callback.onError(error);
                break;
            case SUCCESS:
                jp.line.android.sdk.f.h profile = result.c();
                AuthUser authUser = AppState.getCurrentUser();
                // With no current user there is nothing to store the id on, so success is reported
                // as UNAUTHORIZED.
                if (authUser == null) {
                    callback.onError(ErrorType.UNAUTHORIZED);
                } else {
                    authUser.setUserId(profile.d);
                    callback.onResult(true);
                }
                break;
        }
    }

}
