/*
 * Turns a LINE SDK request result into a yes/no for a LoginCallback: only a FAILED result whose
 * error the owning LineProvider counts as an auth error yields false.
 */
package com.peldatia.android.linedeco.login;

class AuthCheckCallback implements jp.line.android.sdk.b.c<jp.line.android.sdk.f.h> {

    final LineProvider owner;
    final LoginCallback callback;

    AuthCheckCallback(LineProvider owner, LoginCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void a(jp.line.android.sdk.b.b_2<jp.line.android.sdk.f.h> result) {
        switch (result.b()) {
            case FAILED:
                callback.onResult(!owner.isAuthError(result.d()));
                break;
            // Every status other than FAILED reports true, not only success.
            default:
                callback.onResult(true);
                break;
        }
    }

}
