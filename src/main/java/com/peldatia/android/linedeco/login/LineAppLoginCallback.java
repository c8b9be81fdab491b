/*
 * Receives a LINE SDK login result and, when it is non-null, reports it to the owning LineProvider
 * as a LINE_APP login with no nickname.
 */
package com.peldatia.android.linedeco.login;

class LineAppLoginCallback implements jp.line.android.sdk.e.f {

    final LineProvider owner;

    LineAppLoginCallback(LineProvider owner) {
        this.owner = owner;
    }

    @Override
    public void a(jp.line.android.sdk.f.a_2 result) {
        if (result != null) {
            owner.reportLogin(AuthServiceProvider.LINE_APP, result.b, result.d, null, result.c);
        }
    }

}
