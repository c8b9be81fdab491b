// Part of the LINE SDK stand-in (see jp.line.android.sdk.c_2): a failed API call.
package jp.line.android.sdk.d;

public class b_2 extends Exception {
    public final a_2 a;
    public final c c;

    public b_2(a_2 kind, int status) {
        super(kind.name());
        a = kind;
        c = status == 0 ? null : new c(status);
    }

    /** Whether the access token was rejected as expired or revoked. */
    public boolean a() {
        return c != null && c.a == 401;
    }
}
