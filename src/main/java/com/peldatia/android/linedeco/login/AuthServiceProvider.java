/*
 * Enumerates the sign-in providers; their name() is written into the stored session id.
 */
package com.peldatia.android.linedeco.login;

/**
 * Sign-in providers. Stored in the preferences by name().
 */
public enum AuthServiceProvider {
    LINE_ACCOUNT,
    LINE_APP,
    FACEBOOK,
    WECHAT
}
