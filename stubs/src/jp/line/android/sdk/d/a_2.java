// Part of the LINE SDK stand-in (see jp.line.android.sdk.c_2): API error kinds.
package jp.line.android.sdk.d;

public enum a_2 {
    NOT_FOUND_ACCESS_TOKEN,
    INVALID_ACCESS_TOKEN
}
