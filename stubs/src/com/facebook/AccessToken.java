// Part of the Facebook SDK stand-in (see FacebookSdk): the access token of the signed-in account.
package com.facebook;

import java.util.Date;

public class AccessToken {
    private static AccessToken current;

    private final String token;
    private final Date expires;
    final String userId;
    final String account;

    public AccessToken(String token, Date expires, String userId, String account) {
        this.token = token;
        this.expires = expires;
        this.userId = userId;
        this.account = account;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /** Sets the current token and tells the token trackers. */
    public static void setCurrentAccessToken(AccessToken token) {
        // Trackers are called at once even for the same token; the SDK notifies only changes.
        AccessToken old = current;
        current = token;
        AccessTokenTracker.changed(old, token);
    }

    public String getToken() {
        return token;
    }

    public Date getExpires() {
        return expires;
    }
}
