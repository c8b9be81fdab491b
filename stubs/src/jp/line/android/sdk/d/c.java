// Part of the LINE SDK stand-in (see jp.line.android.sdk.c_2): the HTTP status of a failed call.
package jp.line.android.sdk.d;

public class c {
    public final int a;

    public c(int status) {
        a = status;
    }
}
