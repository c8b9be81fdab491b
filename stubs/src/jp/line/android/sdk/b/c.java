// Part of the LINE SDK stand-in (see jp.line.android.sdk.c_2): listener of an API answer.
package jp.line.android.sdk.b;

public interface c<T> {
    void a(b_2<T> future);
}
