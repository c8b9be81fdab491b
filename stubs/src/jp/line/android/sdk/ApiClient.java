// Stand-in for the LINE SDK's API client (part of the LINE SDK stand-in, see c_2): answers the
// profile of the signed-in local account; the token fails once the setting names another account.
package jp.line.android.sdk;

public class ApiClient {
    private final jp.line.android.sdk.e.a_2 authManager;

    ApiClient(jp.line.android.sdk.e.a_2 authManager) {
        this.authManager = authManager;
    }

    /** Reads the profile of the token's owner and hands the answer to the listener. */
    public void b(final jp.line.android.sdk.b.c<jp.line.android.sdk.f.h> listener) {
        c_2.post(new Runnable() {
            @Override
            public void run() {
                jp.line.android.sdk.f.a_2 token = authManager.token();
                String account = c_2.account(authManager.context());
                if (token == null) {
                    listener.a(jp.line.android.sdk.b.b_2.<jp.line.android.sdk.f.h>failed(
                            new jp.line.android.sdk.d.b_2(jp.line.android.sdk.d.a_2.NOT_FOUND_ACCESS_TOKEN, 0)));
                } else if (!authManager.owner().equals(account) || token.c < System.currentTimeMillis()) {
                    listener.a(jp.line.android.sdk.b.b_2.<jp.line.android.sdk.f.h>failed(
                            new jp.line.android.sdk.d.b_2(jp.line.android.sdk.d.a_2.INVALID_ACCESS_TOKEN, 401)));
                } else {
                    listener.a(jp.line.android.sdk.b.b_2.succeeded(new jp.line.android.sdk.f.h(account, token.a)));
                }
            }
        });
    }
}
