// Part of the Facebook SDK stand-in (see com.facebook.FacebookSdk).
package com.facebook.login;

public enum LoginBehavior {
    SSO_WITH_FALLBACK
}
