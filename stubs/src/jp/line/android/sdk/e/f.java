// Part of the LINE SDK stand-in (see jp.line.android.sdk.c_2): listener of a new access token.
package jp.line.android.sdk.e;

public interface f {
    void a(jp.line.android.sdk.f.a_2 token);
}
