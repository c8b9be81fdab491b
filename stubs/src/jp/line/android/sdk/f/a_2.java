// Part of the LINE SDK stand-in (see jp.line.android.sdk.c_2): an access token.
package jp.line.android.sdk.f;

public class a_2 {
    /** The user's mid. */
    public final String a;
    /** The token. */
    public final String b;
    /** When it expires, epoch milliseconds. */
    public final long c;
    /** The refresh token. */
    public final String d;

    public a_2(String mid, String token, long expire, String refreshToken) {
        a = mid;
        b = token;
        c = expire;
        d = refreshToken;
    }
}
