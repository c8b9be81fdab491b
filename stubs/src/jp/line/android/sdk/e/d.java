// Part of the LINE SDK stand-in (see jp.line.android.sdk.c_2): listener of a finished login.
package jp.line.android.sdk.e;

public interface d {
    void a(b_2 future);
}
