// Part of the LINE SDK stand-in (see jp.line.android.sdk.c_2): a user's profile.
package jp.line.android.sdk.f;

public class h {
    /** The display name. */
    public final String c;
    /** The mid. */
    public final String d;

    public h(String displayName, String mid) {
        c = displayName;
        d = mid;
    }
}
