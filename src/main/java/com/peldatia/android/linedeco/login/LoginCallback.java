/*
 * Answered by a LoginFlow's checkToken; StoredLoginCheck implements it.
 */
package com.peldatia.android.linedeco.login;

/**
 * Result of a token check: whether the stored login is still valid.
 */
public interface LoginCallback {
    void onResult(boolean valid);
}
