// Part of the LINE SDK stand-in (see jp.line.android.sdk.c_2): the auth manager. A login signs in
// the account the "line_account" setting names with a new token; no account set is a cancel.
package jp.line.android.sdk.e;

import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.line.android.sdk.c_2;

public class a_2 {
    private static final long TOKEN_LIFETIME = 30L * 24 * 60 * 60 * 1000;

    private final List<f> listeners = new CopyOnWriteArrayList<f>();
    private jp.line.android.sdk.f.a_2 token;
    private String owner;
    private Context context;

    /** Login through the web page (LINE account): the same local account. */
    public b_2 a(Activity activity) {
        return login(activity);
    }

    /** Login through the LINE app. */
    public b_2 login(final Activity activity) {
        final b_2 future = new b_2();
        if (activity != null) {
            context = activity.getApplicationContext();
        }
        c_2.post(new Runnable() {
            @Override
            public void run() {
                String account = c_2.account(context);
                if (account == null) {
                    future.finish(b_2.Progress.CANCELED, null, null);
                    return;
                }
                owner = account;
                token = new jp.line.android.sdk.f.a_2("u" + Integer.toHexString(account.hashCode()),
                        UUID.randomUUID().toString(), System.currentTimeMillis() + TOKEN_LIFETIME,
                        UUID.randomUUID().toString());
                for (f listener : listeners) {
                    listener.a(token);
                }
                future.finish(b_2.Progress.SUCCESS, token, null);
            }
        });
        return future;
    }

    /** Logout: the token is dropped. */
    public void c() {
        token = null;
        owner = null;
    }

    public void a(f listener) {
        listeners.add(listener);
    }

    public void b(f listener) {
        listeners.remove(listener);
    }

    public jp.line.android.sdk.f.a_2 token() {
        return token;
    }

    public String owner() {
        return owner;
    }

    public Context context() {
        return context;
    }
}
